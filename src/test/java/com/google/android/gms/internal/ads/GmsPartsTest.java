/*
 * Three plain JUnit tests that build their objects directly and check them with assertions, with
 * no Android runtime. Only the first test uses the fields: its anonymous delegate writes kept and
 * folds a lock check into locked on every call, and the assertions afterwards read both.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import client.ClientComponent;
import client.VideoCallbacks;
import client.VideoControllerService;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class GmsPartsTest {
    VideoCallbacks kept;
    /**
     * Starts true and is only ever ANDed, so a single call made without the monitor leaves it
     * false for good.
     */
    boolean locked = true;
    Il controller;

    @Test
    public void videoCallbacksGoToDelegateUnderLock() {
        controller = new Il(new VideoControllerService() {
            public void W2(VideoCallbacks callbacks) {
                // Thread.holdsLock is true only while the calling thread owns the monitor of
                // controller.h, so this records whether the delegate was entered from inside a
                // block synchronized on that object.
                locked &= Thread.holdsLock(controller.h);
                kept = callbacks;
            }

            public VideoCallbacks c() {
                locked &= Thread.holdsLock(controller.h);
                return kept;
            }
        }, new Ja(1, 2));
        VideoCallbacks callbacks = new VideoCallbacks() {};
        controller.W2(callbacks);
        assertSame(callbacks, kept);
        assertSame(callbacks, controller.c());
        assertTrue(locked);
        assertEquals(1, controller.b(), 0);
        assertEquals(2, controller.f(), 0);
        Il withoutDelegate = new Il(null, null);
        withoutDelegate.W2(callbacks);
        assertNull(withoutDelegate.c());
        assertEquals(0, withoutDelegate.b() + withoutDelegate.f(), 0);
    }

    @Test
    public void mapOfProviderValuesIsUnmodifiable() {
        LinkedHashMap<String, qI> providers = new LinkedHashMap<>();
        providers.put("first", kI.a(1));
        providers.put("second", kI.a("text"));
        Map values = new lI(providers).j();
        // Map.equals compares entries, so the insertion order of the LinkedHashMap plays no part
        // here.
        assertEquals(Map.of("first", 1, "second", "text"), values);
        assertThrows(UnsupportedOperationException.class, () -> values.put("third", 3));
    }

    @Test
    public void holderComponentReadOnEachCall() {
        kl holder = new kl();
        ll provider = new ll(holder);
        ClientComponent first = new ClientComponent() {};
        ClientComponent second = new ClientComponent() {};
        holder.j = first;
        assertSame(first, provider.j());
        // The second assertSame can pass only if the value is read from holder.j at call time
        // rather than taken once at construction.
        holder.j = second;
        assertSame(second, provider.j());
    }
}
