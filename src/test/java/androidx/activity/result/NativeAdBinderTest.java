/*
 * Checks four separate behaviours of NativeAdBinder that all work through its fields h, i, j and
 * k: turning words into n-grams and a URL-safe Base64 string, sending a log only when enabled,
 * turning a top system-bar inset into view height and padding, and reading an id and a resource
 * reference from XML attributes. Each test first sets the fields that behaviour reads, then calls
 * it and checks the result, the fields, or the view it changed.
 */
package androidx.activity.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
import com.google.android.gms.internal.ads.k5;
import com.google.android.gms.internal.ads.l5;
import com.google.android.gms.internal.ads.zx;
import com.jalrivio.rockstar.ringtone.R;
import constraint.ConstraintSnapshot;
import insets.WindowInsetsHolder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeAdBinderTest {
    final Context app = RuntimeEnvironment.getApplication();
    final NativeAdBinder subject = new NativeAdBinder();

    @Test
    public void hashesDistinctNgramsUpToLimit() {
        List<String> grams = new ArrayList<>();
        // Puts an l5 in j whose b records each gram in call order and returns the gram's own
        // bytes, so the encoded result can be checked against plain text.
        subject.j = new l5() {
            @Override
            public byte[] b(String gram) {
                grams.add(gram);
                return gram.getBytes();
            }
        };
        subject.h = 4;
        subject.i = 2;
        String encoded = subject.hashNgrams(new ArrayList<>(List.of("Tom's DOG ran", "rock'n roll")),
                new ArrayList<>(List.of(new k5(1), new k5(0))));
        // Four two-word grams, lower-cased, with the apostrophe splitting "Tom's" and "rock'n"
        // into separate words; "n roll" is not expected, so the test expects output to stop at
        // four, the value of h. Compared as a set, so order is not checked here.
        assertEquals(Set.of("tom 's", "'s dog", "dog ran", "rock n"), new HashSet<>(grams));
        // Because b returned the gram bytes, decoding the result must give the grams joined in the
        // order b was called.
        assertEquals(String.join("", grams), new String(Base64.decode(encoded, Base64.URL_SAFE)));
    }

    @Test
    public void sendsClearcutLogOnlyWhenEnabled() {
        zx log = new zx();
        subject.k = log;
        subject.j = new byte[] {5};
        subject.h = 3;
        subject.i = 4;
        // The flag b has not been set yet, so sendLog must send nothing.
        subject.sendLog();
        assertTrue(log.a.sent.isEmpty());
        log.b = true;
        subject.sendLog();
        // One send, carrying j, h and i in that order.
        assertArrayEquals(new Object[] {subject.j, 3, 4}, log.a.sent.get(0));
        // A logger whose D1 throws RemoteException: sendLog must catch it and log a failure under
        // tag GASS rather than throw.
        log.a = new zx.Logger() {
            @Override
            public void D1(byte[] payload) throws RemoteException {
                throw new RemoteException();
            }
        };
        subject.sendLog();
        assertTrue(log.a.sent.isEmpty());
        assertEquals("Clearcut log failed", ShadowLog.getLogsForTag("GASS").get(0).msg);
    }

    @Test
    public void appliesTopInsetAsHeightAndPadding() {
        View view = new View(app);
        view.setLayoutParams(new FrameLayout.LayoutParams(10, 10));
        view.setPadding(1, 2, 3, 4);
        subject.j = view;
        subject.h = 56;
        subject.i = 8;
        // A 24-pixel top system-bar inset; h = 56 and i = 8 are the values it is added to.
        WindowInsetsHolder insets = new WindowInsetsHolder(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, 0)).build());
        assertSame(insets, subject.onApplyWindowInsets(view, insets));
        // Applied a second time to show the effect is not cumulative: height stays 56 + 24 = 80
        // and top padding 8 + 24 = 32, not 104 and 56, while the other paddings keep their values.
        subject.onApplyWindowInsets(view, insets);
        assertEquals(80, view.getLayoutParams().height);
        assertEquals(List.of(1, 32, 3, 4), List.of(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()));
        // A negative h leaves the height as it was.
        subject.h = -1;
        subject.onApplyWindowInsets(view, insets);
        assertEquals(80, view.getLayoutParams().height);
    }

    static XmlResourceParser state(String layout) {
        Robolectric.AttributeSetBuilder attributes = Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@id/selection");
        if (layout != null) {
            attributes.addAttribute(android.R.attr.layout, layout);
        }
        return (XmlResourceParser) attributes.build();
    }

    @Test
    public void readsConstraintStateFromXml() {
        // With no layout attribute i is -1; a drawable reference sets i to its id, but k stays
        // null, as k is only filled in the layout case below.
        NativeAdBinder state = new NativeAdBinder(app, state(null));
        assertEquals(R.id.selection, state.h);
        assertEquals(-1, state.i);
        state = new NativeAdBinder(app, state("@drawable/disc"));
        assertEquals(R.drawable.disc, state.i);
        assertNull(state.k);
        // No layout of the app is a ConstraintLayout: its root tag is made one when inflated.
        Context context = new ContextThemeWrapper(app, 0);
        LayoutInflater.from(context).setFactory2(new LayoutInflater.Factory2() {
            public View onCreateView(View parent, String name, Context viewContext, AttributeSet attrs) {
                // Only the root LinearLayout, the one with no parent, is swapped; returning null
                // leaves every other view to normal inflation.
                return parent == null && name.equals("LinearLayout") ? new ConstraintLayout(viewContext, attrs) : null;
            }

            public View onCreateView(String name, Context viewContext, AttributeSet attrs) {
                return null;
            }
        });
        state = new NativeAdBinder(context, state("@layout/bottom_sheet_1"));
        assertEquals(R.layout.bottom_sheet_1, state.i);
        // The snapshot keeps one entry per child id, in the order asserted, with btn_cancel's
        // width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT).
        Map<Integer, FrameLayout.LayoutParams> constraints = ((ConstraintSnapshot) state.k).constraints;
        assertEquals(List.of(R.id.btn_download, R.id.btn_cancel), new ArrayList<>(constraints.keySet()));
        assertEquals(-1, constraints.get(R.id.btn_cancel).width);
        assertEquals(-2, constraints.get(R.id.btn_cancel).height);
    }
}
