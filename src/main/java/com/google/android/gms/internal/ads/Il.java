/*
 * Wraps a VideoControllerService and a Ja so that video calls can be answered from two sources.
 * Callback registration and lookup go to the delegate under the lock h, so only one such delegate
 * call runs at a time. The two float getters read the Ja without locking and fall back to 0.0f
 * when it is absent. Every other video query or command throws RemoteException instead of doing
 * anything.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import client.VideoCallbacks;
import client.VideoControllerBase;
import client.VideoControllerService;

public final class Il extends VideoControllerBase {
    public final VideoControllerService i;
    public final Ja j;
    /**
     * Lock object that guards only the delegate calls in W2 and c.
     */
    public final Object h = new Object();

    public Il(VideoControllerService delegate, Ja videoController) {
        this.i = delegate;
        this.j = videoController;
    }

    @Override
    public final void W2(VideoCallbacks callbacks) {
        synchronized (h) {
            VideoControllerService delegate = this.i;
            // A null delegate drops the callbacks without any error.
            if (delegate != null) {
               delegate.W2(callbacks);
            }
        }
    }

    @Override
    public final VideoCallbacks c() {
        synchronized (h) {
            VideoControllerService delegate = this.i;
            if (delegate == null) {
                return null;
            }
            VideoCallbacks c = delegate.c();
            return c;
        }
    }

    @Override
    public final float b() {
        Ja videoController = this.j;
        // Returns 0.0f when no Ja was supplied, so callers get a number rather than an exception.
        return videoController != null ? videoController.f() : 0.0f;
    }

    @Override
    public final float f() {
        Ja videoController = this.j;
        return videoController != null ? videoController.g() : 0.0f;
    }

    @Override
    public final float e() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final int g() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean p() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean s() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean a() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void i() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void l() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void m() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void P(boolean mute) throws RemoteException {
        throw new RemoteException();
    }
}
