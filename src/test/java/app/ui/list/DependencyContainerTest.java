package app.ui.list;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.gms.internal.ads.*;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DependencyContainerTest {
    final DependencyContainer c = new DependencyContainer(0);

    void fill() {
        c.factory = new Vf();
        c.config = new dh();
        c.settings = new kl();
        c.modules = new jk();
        c.extras = new si();
        c.webView = new Bu();
        c.services = new lu();
    }

    @Test
    public void buildsFromSlots() {
        fill();
        Sf s = c.build();
        assertSame(c.factory, s.a);
        assertSame(c.config, s.b);
        assertSame(c.settings, s.c);
        assertSame(c.modules, s.f);
        assertSame(c.extras, s.g);
        assertSame(c.webView, s.i);
        assertSame(c.services, s.j);
        c.factory = c.webView = c.services = null;
        assertNull(c.build().a);
    }

    @Test
    public void refusesMissingRequiredSlot() throws Exception {
        for (String slot : new String[] {"modules", "extras", "settings", "config"}) {
            fill();
            Object kept = DependencyContainer.class.getField(slot).get(c);
            DependencyContainer.class.getField(slot).set(c, null);
            try {
                c.build();
                fail(slot);
            } catch (IllegalStateException e) {
                assertEquals(kept.getClass().getCanonicalName() + " must be set", e.getMessage());
            }
        }
    }

    @Test
    public void storesNewestSuccessfulTime() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT, value INTEGER)");
        db.execSQL("INSERT INTO offline_signal_statistics VALUES ('last_successful_request_time', 7), ('other', 7)");
        DependencyContainer.updateLastSuccessfulRequest(db, new ArrayList<>(List.of(new y6(1, 90), new y6(3, 80))));
        DependencyContainer.updateLastSuccessfulRequest(db, new ArrayList<>());
        assertEquals("7,7", values(db));
        DependencyContainer.updateLastSuccessfulRequest(db,
                new ArrayList<>(List.of(new y6(2, 50), new y6(1, 90), new y6(2, 60), new y6(2, 40))));
        assertEquals("60,7", values(db));
    }

    static String values(SQLiteDatabase db) {
        try (Cursor k = db.rawQuery("SELECT group_concat(value) FROM offline_signal_statistics", null)) {
            k.moveToFirst();
            return k.getString(0);
        }
    }
}
