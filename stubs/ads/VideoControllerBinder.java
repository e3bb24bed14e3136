// Stand-in for Google Mobile Ads: the controller of a native ad's (test) video.
package ads;

import android.os.RemoteException;

public class VideoControllerBinder {
    /** A test ad's video does not play, so there is nothing to pause. */
    public void pause() throws RemoteException {
    }
}
