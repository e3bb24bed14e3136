package androidx.activity.result;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Insets;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.internal.ads.*;
import com.jalrivio.rockstar.ringtone.R;
import constraint.ConstraintSnapshot;
import insets.WindowInsetsHolder;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class I2Test {
    final Context app = RuntimeEnvironment.getApplication();
    final i_2 x = new i_2();

    @Test
    public void hashesDistinctNgramsUpToLimit() {
        List<String> grams = new ArrayList<>();
        x.j = new l5() {
            @Override
            public byte[] b(String s) {
                grams.add(s);
                return s.getBytes();
            }
        };
        x.h = 4;
        x.i = 2;
        String out = x.a(new ArrayList<>(List.of("Tom's DOG ran", "rock'n roll")),
                new ArrayList<>(List.of(new k5(1), new k5(0))));
        assertEquals(Set.of("tom 's", "'s dog", "dog ran", "rock n"), new HashSet<>(grams));
        assertEquals(String.join("", grams), new String(Base64.decode(out, Base64.URL_SAFE)));
    }

    @Test
    public void sendsClearcutLogOnlyWhenEnabled() {
        zx log = new zx();
        x.k = log;
        x.j = new byte[] {5};
        x.h = 3;
        x.i = 4;
        x.b();
        assertTrue(log.a.sent.isEmpty());
        log.b = true;
        x.b();
        assertArrayEquals(new Object[] {x.j, 3, 4}, log.a.sent.get(0));
        log.a = new zx.Logger() {
            @Override
            public void D1(byte[] p) throws RemoteException {
                throw new RemoteException();
            }
        };
        x.b();
        assertTrue(log.a.sent.isEmpty());
        assertEquals("Clearcut log failed", ShadowLog.getLogsForTag("GASS").get(0).msg);
    }

    @Test
    public void appliesTopInsetAsHeightAndPadding() {
        View v = new View(app);
        v.setLayoutParams(new FrameLayout.LayoutParams(10, 10));
        v.setPadding(1, 2, 3, 4);
        x.j = v;
        x.h = 56;
        x.i = 8;
        WindowInsetsHolder in = new WindowInsetsHolder(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, 0)).build());
        assertSame(in, x.onApplyWindowInsets(v, in));
        x.onApplyWindowInsets(v, in);
        assertEquals(80, v.getLayoutParams().height);
        assertEquals(List.of(1, 32, 3, 4), List.of(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()));
        x.h = -1;
        x.onApplyWindowInsets(v, in);
        assertEquals(80, v.getLayoutParams().height);
    }

    static XmlResourceParser state(String layout) {
        Robolectric.AttributeSetBuilder b = Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@id/selection");
        return (XmlResourceParser) (layout == null ? b : b.addAttribute(android.R.attr.layout, layout)).build();
    }

    @Test
    public void readsConstraintStateFromXml() {
        i_2 s = new i_2(app, state(null));
        assertEquals(R.id.selection, s.h);
        assertEquals(-1, s.i);
        s = new i_2(app, state("@drawable/disc"));
        assertEquals(R.drawable.disc, s.i);
        assertNull(s.k);
        // No layout of the app is a ConstraintLayout: its root tag is made one when inflated.
        Context c = new ContextThemeWrapper(app, 0);
        LayoutInflater.from(c).setFactory2(new LayoutInflater.Factory2() {
            public View onCreateView(View parent, String name, Context cx, AttributeSet a) {
                return parent == null && name.equals("LinearLayout") ? new ConstraintLayout(cx, a) : null;
            }

            public View onCreateView(String name, Context cx, AttributeSet a) {
                return null;
            }
        });
        s = new i_2(c, state("@layout/bottom_sheet_1"));
        assertEquals(R.layout.bottom_sheet_1, s.i);
        Map<Integer, FrameLayout.LayoutParams> k = ((ConstraintSnapshot) s.k).constraints;
        assertEquals(List.of(R.id.btn_download, R.id.btn_cancel), new ArrayList<>(k.keySet()));
        assertEquals(-1, k.get(R.id.btn_cancel).width);
        assertEquals(-2, k.get(R.id.btn_cancel).height);
    }
}
