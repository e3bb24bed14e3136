/*
 * Tests DependencyContainer: build copies each of its seven slots into a field of an Sf and
 * refuses when one of four required slots is null, and a static helper writes the newest time into
 * the offline_signal_statistics table.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.gms.internal.ads.Bu;
import com.google.android.gms.internal.ads.Sf;
import com.google.android.gms.internal.ads.Vf;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.jk;
import com.google.android.gms.internal.ads.kl;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.si;
import com.google.android.gms.internal.ads.y6;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DependencyContainerTest {
    final DependencyContainer container = new DependencyContainer(0);

    /**
     * Fills all seven slots with fresh objects so each check starts from a complete container.
     */
    void fill() {
        container.factory = new Vf();
        container.config = new dh();
        container.settings = new kl();
        container.modules = new jk();
        container.extras = new si();
        container.webView = new Bu();
        container.services = new lu();
    }

    @Test
    public void buildsFromSlots() {
        fill();
        Sf component = container.build();
        // The slots land in Sf fields a, b, c, f, g, i and j.
        assertSame(container.factory, component.a);
        assertSame(container.config, component.b);
        assertSame(container.settings, component.c);
        assertSame(container.modules, component.f);
        assertSame(container.extras, component.g);
        assertSame(container.webView, component.i);
        assertSame(container.services, component.j);
        // factory, webView and services are optional: build still succeeds with them null and
        // passes the null through.
        container.factory = null;
        container.webView = null;
        container.services = null;
        assertNull(container.build().a);
    }

    @Test
    public void refusesMissingRequiredSlot() throws Exception {
        // Each round refills everything and nulls one slot through reflection on its public field,
        // so only that slot is missing.
        for (String slot : new String[] {"modules", "extras", "settings", "config"}) {
            fill();
            Object kept = DependencyContainer.class.getField(slot).get(container);
            DependencyContainer.class.getField(slot).set(container, null);
            try {
                container.build();
                fail(slot);
            } catch (IllegalStateException thrown) {
                // The message names the missing slot's class, as "<canonical name> must be set".
                assertEquals(kept.getClass().getCanonicalName() + " must be set", thrown.getMessage());
            }
        }
    }

    @Test
    public void storesNewestSuccessfulTime() {
        SQLiteDatabase database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT, value INTEGER)");
        database.execSQL("INSERT INTO offline_signal_statistics VALUES (?, ?), (?, ?)",
                new Object[] {"last_successful_request_time", 7, "other", 7});
        // Neither entry has 2 as its first argument, and the empty list has no entries, so both
        // calls leave the stored 7 as it was.
        DependencyContainer.updateLastSuccessfulRequest(database, new ArrayList<>(List.of(new y6(1, 90), new y6(3, 80))));
        DependencyContainer.updateLastSuccessfulRequest(database, new ArrayList<>());
        assertEquals("7,7", values(database));
        DependencyContainer.updateLastSuccessfulRequest(database,
                new ArrayList<>(List.of(new y6(2, 50), new y6(1, 90), new y6(2, 60), new y6(2, 40))));
        assertEquals("60,7", values(database));
    }

    static String values(SQLiteDatabase database) {
        // group_concat joins every value in the table with commas, so one string checks both rows.
        try (Cursor cursor = database.rawQuery("SELECT group_concat(value) FROM offline_signal_statistics", null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
