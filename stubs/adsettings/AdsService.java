// Stand-in for Google Mobile Ads: the ads service the settings forward a configuration to.
package adsettings;

import android.os.RemoteException;

public interface AdsService {
    void setConfiguration(SetConfigRequest request) throws RemoteException;
}
