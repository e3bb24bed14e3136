package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import android.os.RemoteException;
import client.ClientComponent;
import client.VideoCallbacks;
import client.VideoControllerService;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class GmsPartsTest {
    interface Call {
        void run() throws Exception;
    }

    VideoCallbacks kept;
    boolean locked = true;
    Il il;

    @Test
    public void videoCallbacksGoToDelegateUnderLock() {
        il = new Il(new VideoControllerService() {
            public void W2(VideoCallbacks c) {
                locked &= Thread.holdsLock(il.h);
                kept = c;
            }

            public VideoCallbacks c() {
                locked &= Thread.holdsLock(il.h);
                return kept;
            }
        }, new Ja(1, 2));
        VideoCallbacks cb = new VideoCallbacks() {};
        il.W2(cb);
        assertSame(cb, kept);
        assertSame(cb, il.c());
        assertTrue(locked);
        assertEquals(1, il.b(), 0);
        assertEquals(2, il.f(), 0);
        Il none = new Il(null, null);
        none.W2(cb);
        assertNull(none.c());
        assertEquals(0, none.b() + none.f(), 0);
    }

    @Test
    public void otherVideoCallsThrow() {
        Il v = new Il(null, null);
        for (Call c : new Call[] {v::e, v::g, v::p, v::s, v::a, v::i, v::l, v::m, () -> v.P(true)}) {
            try {
                c.run();
                fail();
            } catch (Exception e) {
                assertTrue(e instanceof RemoteException);
            }
        }
    }

    @Test
    public void mapOfProviderValuesIsUnmodifiable() {
        LinkedHashMap<String, qI> in = new LinkedHashMap<>();
        in.put("a", kI.a(1));
        in.put("b", kI.a("x"));
        Map m = new lI(in).j();
        assertEquals(Map.of("a", 1, "b", "x"), m);
        assertThrows(UnsupportedOperationException.class, () -> m.put("c", 3));
    }

    @Test
    public void holderComponentReadOnEachCall() {
        kl h = new kl();
        ll p = new ll(h);
        ClientComponent one = new ClientComponent() {}, two = new ClientComponent() {};
        h.j = one;
        assertSame(one, p.j());
        h.j = two;
        assertSame(two, p.j());
    }
}
