// Stand-in for Google Mobile Ads: a clearcut log channel; b says whether logging is on, a builds and sends events.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.ArrayList;

public final class zx {
    public boolean b;
    public Logger a = new Logger();

    /** Builds one event (payload and two codes); N0() logs it into sent, b() starts the next one. */
    public static class Logger {
        public final ArrayList<Object[]> sent = new ArrayList<>();
        public byte[] payload;
        public int eventCode;
        public int eventFlow;

        public void D1(byte[] payload) throws RemoteException {
            this.payload = payload;
        }

        public void U(int eventCode) throws RemoteException {
            this.eventCode = eventCode;
        }

        public void y(int eventFlow) throws RemoteException {
            this.eventFlow = eventFlow;
        }

        public void N0() throws RemoteException {
            sent.add(new Object[] {payload, eventCode, eventFlow});
        }

        public void b() throws RemoteException {
            payload = null;
            eventCode = 0;
            eventFlow = 0;
        }
    }
}
