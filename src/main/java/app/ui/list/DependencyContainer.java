/*
 * Keeps loosely typed parts in Object fields and assembles them into an Sf in build(). Each
 * constructor fills a different subset of fields: the int one fills none, the no-arg one fills
 * settings and config with SimpleMap, and the four-argument one fills the rest.
 * updateLastSuccessfulRequest uses no fields and writes one statistic to an SQLite database.
 */
package app.ui.list;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import collections.SimpleMap;

import com.google.android.gms.internal.ads.Bu;
import com.google.android.gms.internal.ads.IH;
import com.google.android.gms.internal.ads.Sf;
import com.google.android.gms.internal.ads.Vf;
import com.google.android.gms.internal.ads.dh;
import com.google.android.gms.internal.ads.i4;
import com.google.android.gms.internal.ads.i7;
import com.google.android.gms.internal.ads.ia;
import com.google.android.gms.internal.ads.jk;
import com.google.android.gms.internal.ads.kl;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.mn;
import com.google.android.gms.internal.ads.qi;
import com.google.android.gms.internal.ads.si;
import com.google.android.gms.internal.ads.tw;
import com.google.android.gms.internal.ads.y6;

import java.util.ArrayList;
import java.util.HashMap;

public final class DependencyContainer implements qi {
    public Object services;
    public Object factory;
    public Object modules;
    public Object settings;
    public Object config;
    public Object webView;
    public Object extras;

    public DependencyContainer(int flags) {
    }

    public DependencyContainer() {
        this.settings = new SimpleMap();
        this.config = new SimpleMap();
    }

    /**
     * Takes the largest B() among items whose S() is 2 and writes it into the
     * last_successful_request_time row. For example, items (S,B) = (2,100), (1,500), (2,300) give
     * 300. The item with B of 500 is skipped because its S is 1.
     */
    public static final void updateLastSuccessfulRequest(
            SQLiteDatabase sqLiteDatabase, ArrayList items) {
        int count = items.size();
        int index = 0;
        long time = 0;
        for (index = 0; index < count; index++) {
            y6 we = (y6) items.get(index);
            // The running maximum starts at 0, so only a positive B() can be picked.
            if (we.S() == 2 && we.B() > time) {
                time = we.B();
            }
        }
        // With no qualifying item, an empty list, or no positive B(), the table is left unchanged.
        if (time != 0L) {
            ContentValues values = new ContentValues();
            values.put("value", time);
            sqLiteDatabase.update(
                    "offline_signal_statistics",
                    values,
                    "statistic_name = 'last_successful_request_time'",
                    null);
        }
    }

    /**
     * Each of the four fields is first passed with its class to IH.Q, then all seven fields are
     * cast. A field holding another type makes its cast throw ClassCastException.
     */
    public Sf build() {
        IH.Q((jk) this.modules, jk.class);
        IH.Q((si) this.extras, si.class);
        IH.Q((kl) this.settings, kl.class);
        IH.Q((dh) this.config, dh.class);

        return new Sf(
                (Vf) this.factory,
                (dh) this.config,
                (kl) this.settings,
                new mn(9),
                new ia(26),
                (jk) this.modules,
                (si) this.extras,
                new i4(19),
                (Bu) this.webView,
                (lu) this.services);
    }

    public DependencyContainer(i7 factory, WebView webView, String settings, tw config) {
        this.services = new ArrayList<>();
        this.modules = new HashMap<>();
        this.factory = factory;
        this.webView = webView;
        this.config = config;
        this.settings = settings;
        this.extras = "";
    }
}
