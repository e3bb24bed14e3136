// Stand-in for Google Mobile Ads: the base of a video controller service, with its remaining operations.
package client;

import android.os.RemoteException;

public abstract class VideoControllerBase implements VideoControllerService {
    public abstract float b();

    public abstract float f();

    public abstract float e() throws RemoteException;

    public abstract int g() throws RemoteException;

    public abstract boolean p() throws RemoteException;

    public abstract boolean s() throws RemoteException;

    public abstract boolean a() throws RemoteException;

    public abstract void i() throws RemoteException;

    public abstract void l() throws RemoteException;

    public abstract void m() throws RemoteException;

    public abstract void P(boolean mute) throws RemoteException;
}
