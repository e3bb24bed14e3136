/*
 * Tests ActivityResultRegistry and RegisteredLauncher on a Robolectric activity: registering a key
 * gives it a request code, launching records the key in launchedKeys, and dispatching the answer
 * for that code removes it. Failed or unregistered launches must leave launchedKeys empty, and
 * IntentSenderRequest must come back unchanged after a Parcel round trip.
 */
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
    ActivityResultRegistry registry;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        registry = new ActivityResultRegistry(activity);
    }

    @Test
    public void registeredKeyLaunchesAndItsAnswerIsDeliveredOnce() {
        // The first key registered gets request code 0x10000, and launching asks the activity for
        // the permission under that code.
        registry.register("key", null, new PermissionContract(0), new PermissionCallback(null)).launch("permission");
        assertEquals(0x10000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {"permission"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(registry.launchedKeys.contains("key"));
        // The first dispatch finds the launched key and consumes it; the second finds nothing and
        // returns false, so an answer is delivered once.
        assertTrue(registry.dispatchResult(0x10000, Activity.RESULT_CANCELED, null));
        assertFalse(registry.launchedKeys.contains("key"));
        assertFalse(registry.dispatchResult(0x10000, Activity.RESULT_CANCELED, null));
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
        // Registered first, "other" takes 0x10000, so "key" gets the next code, 0x10001.
        registry.register("other", null, null, null);
        RegisteredLauncher launcher = registry.register("key", null, contract, null);
        launcher.launch("ACTION");
        assertEquals(0x10001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Cleared after the good launch so the checks below see only what failing launches leave
        // behind.
        registry.launchedKeys.clear();
        try {
            // createIntent calls toString on null and throws, and the key must not be recorded.
            launcher.launch(null);
            fail();
        } catch (NullPointerException expected) {
            assertTrue(registry.launchedKeys.isEmpty());
        }
        try {
            // A launcher for a key that was never registered throws IllegalStateException on
            // launch.
            new RegisteredLauncher(registry, "unregistered", contract, 0).launch("ACTION");
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(registry.launchedKeys.isEmpty());
        }
    }

    @Test
    public void intentSenderRequestSurvivesAParcel() {
        IntentSender sender = new IntentSender(new Binder());
        Parcel parcel = Parcel.obtain();
        new IntentSenderRequest(sender, new Intent("F"), 3, 1).writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0);
        IntentSenderRequest restored = IntentSenderRequest.CREATOR.createFromParcel(parcel);
        assertEquals(sender, restored.intentSender);
        assertEquals("F", restored.fillInIntent.getAction());
        assertEquals(3, restored.flagsMask);
        assertEquals(1, restored.flagsValues);
    }
}
