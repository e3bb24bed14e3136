package androidx.activity.result;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Binder;
import android.os.Parcel;
import contract.PermissionContract;
import contract.ResultContract;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import permission.PermissionCallback;

@RunWith(RobolectricTestRunner.class)
public class ResultLauncherTest {
    Activity a;
    g_2 r;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        r = new g_2(a);
    }

    @Test
    public void registeredKeyLaunchesAndItsAnswerIsDeliveredOnce() {
        r.c("k", null, new PermissionContract(0), new PermissionCallback(null)).launch2("p");
        assertEquals(0x10000, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {"p"}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertTrue(r.d.contains("k"));
        assertTrue(r.a(0x10000, Activity.RESULT_CANCELED, null));
        assertFalse(r.d.contains("k"));
        assertFalse(r.a(0x10000, Activity.RESULT_CANCELED, null));
    }

    @Test
    public void unregisteredOrFailedLaunchesAreNotKept() {
        ResultContract c = new ResultContract() {
            public Intent createIntent(Context x, Object in) { return new Intent(in.toString()); }
            public Object parseResult(int code, Intent i) { return null; }
        };
        r.c("a", null, null, null);
        d_2 l = r.c("k", null, c, null);
        l.launch2("X");
        assertEquals(0x10001, shadowOf(a).getNextStartedActivityForResult().requestCode);
        r.d.clear();
        try {
            l.launch2(null);
            fail();
        } catch (NullPointerException e) {
            assertTrue(r.d.isEmpty());
        }
        try {
            new d_2(r, "x", c, 0).launch2("X");
            fail();
        } catch (IllegalStateException e) {
            assertTrue(r.d.isEmpty());
        }
    }

    @Test
    public void intentSenderRequestSurvivesAParcel() {
        IntentSender s = new IntentSender(new Binder());
        Parcel p = Parcel.obtain();
        new IntentSenderRequest(s, new Intent("F"), 3, 1).writeToParcel(p, 0);
        p.setDataPosition(0);
        IntentSenderRequest q = IntentSenderRequest.CREATOR.createFromParcel(p);
        assertEquals(s, q.intentSender);
        assertEquals("F", q.fillInIntent.getAction());
        assertEquals(3, q.flagsMask);
        assertEquals(1, q.flagsValues);
    }
}
