package androidx.activity.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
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
    Activity activity;
    g_2 registry;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        registry = new g_2(activity);
    }

    @Test
    public void registeredKeyLaunchesAndItsAnswerIsDeliveredOnce() {
        registry.c("key", null, new PermissionContract(0), new PermissionCallback(null)).launch2("permission");
        assertEquals(0x10000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {"permission"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(registry.d.contains("key"));
        assertTrue(registry.a(0x10000, Activity.RESULT_CANCELED, null));
        assertFalse(registry.d.contains("key"));
        assertFalse(registry.a(0x10000, Activity.RESULT_CANCELED, null));
    }

    @Test
    public void unregisteredOrFailedLaunchesAreNotKept() {
        ResultContract contract = new ResultContract() {
            public Intent createIntent(Context context, Object input) {
                return new Intent(input.toString());
            }

            public Object parseResult(int resultCode, Intent intent) {
                return null;
            }
        };
        registry.c("other", null, null, null);
        d_2 launcher = registry.c("key", null, contract, null);
        launcher.launch2("ACTION");
        assertEquals(0x10001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        registry.d.clear();
        try {
            launcher.launch2(null);
            fail();
        } catch (NullPointerException expected) {
            assertTrue(registry.d.isEmpty());
        }
        try {
            new d_2(registry, "unregistered", contract, 0).launch2("ACTION");
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(registry.d.isEmpty());
        }
    }

    @Test
    public void intentSenderRequestSurvivesAParcel() {
        IntentSender sender = new IntentSender(new Binder());
        Parcel parcel = Parcel.obtain();
        new IntentSenderRequest(sender, new Intent("F"), 3, 1).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        IntentSenderRequest restored = IntentSenderRequest.CREATOR.createFromParcel(parcel);
        assertEquals(sender, restored.intentSender);
        assertEquals("F", restored.fillInIntent.getAction());
        assertEquals(3, restored.flagsMask);
        assertEquals(1, restored.flagsValues);
    }
}
