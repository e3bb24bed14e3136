// Stand-in for Google Mobile Ads: the controller of a native ad's (test) video.
package ads;

import android.os.RemoteException;

public class VideoControllerBinder {
    public boolean paused;

    public void pause() throws RemoteException {
        paused = true;
    }
}
