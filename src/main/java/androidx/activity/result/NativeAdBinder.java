/*
 * Each constructor and method gives the fields h, i, j and k its own meaning. The parsing
 * constructor reads h and i from two styled attributes, and when i names a layout it keeps in k a
 * snapshot cloned from that inflated layout. hashNgrams gathers up to h distinct i-word grams from
 * sorted text entries and writes j's bytes for each gram into a Base64 stream. sendLog passes j, h
 * and i through the object in k. onApplyWindowInsets adds the top inset to base height h and base
 * padding i of view j. populateNativeAdView binds an ad inflated from layout i into container j
 * once for slot h, tracking state in k.
 */
package androidx.activity.result;

import adevents.NativeAdLoadListener;

import ads.AdMediaContent;
import ads.VideoControllerBinder;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.RemoteException;
import android.util.Base64OutputStream;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdManager;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Eh;
import com.google.android.gms.internal.ads.Pd;
import com.google.android.gms.internal.ads.Ym;
import com.google.android.gms.internal.ads.a3;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.k5;
import com.google.android.gms.internal.ads.l5;
import com.google.android.gms.internal.ads.lv;
import com.google.android.gms.internal.ads.sb;
import com.google.android.gms.internal.ads.tF;
import com.google.android.gms.internal.ads.zx;
import com.jalrivio.rockstar.ringtone.R;

import constraint.ConstraintSnapshot;
import constraint.StyleableIds;

import insets.InsetsListener;
import insets.WindowInsetsHolder;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import natives.NativeAdState;

import video.AdVideoController;

/**
 * Binds a loaded native ad into its container; it also applies top insets, reads a state element
 * and hashes n-grams. The four fields hold different types depending on the constructor and method
 * used. Each method casts them to what it needs, so it must be called only on an instance built
 * for it.
 */
public final class NativeAdBinder implements InsetsListener, NativeAdLoadListener {
    public int h;
    public Object j;
    public int i;
    public Object k;

    /**
     * Stores the four values unchanged, with no checks.
     */
    public NativeAdBinder(int h, ArrayList j, int i, a3 k) {
        this.h = h;
        this.j = j;
        this.i = i;
        this.k = k;
    }

    /**
     * Attribute index 0 sets h to a resource id and index 1 sets i, and j starts as an empty list.
     * An absent attribute leaves h at 0 or i at -1, because each current value is the default
     * passed to getResourceId.
     */
    public NativeAdBinder(Context context, XmlResourceParser defResTag) {
        j = new ArrayList();
        i = -1;
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(defResTag), StyleableIds.stateAttrs);
        int indexCount = attributes.getIndexCount();
        // Only attributes present in the element are visited, through getIndex.
        for (int index = 0; index < indexCount; ++index) {
            int attr = attributes.getIndex(index);
            if (attr == 0) {
                h = attributes.getResourceId(attr, h);
                continue;
            }
            if (attr != 1) continue;
            i = attributes.getResourceId(attr, i);
            String resourceTypeName = context.getResources().getResourceTypeName(i);
            context.getResources().getResourceName(i);
            // k is set only when i names a layout resource; otherwise k stays null.
            if (!"layout".equals(resourceTypeName)) continue;
            k = new ConstraintSnapshot();
            // Inflated with no parent; its root must be a ConstraintLayout or the cast throws
            // ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(i, null);
            ((ConstraintSnapshot) k).cloneFrom(constraintLayout);
        }
        // The TypedArray must not be read after recycle.
        attributes.recycle();
    }

    /**
     * entries is sorted in place with the tF(3) comparator, so the caller's list order changes.
     * Each entry's field e indexes texts; that text is NFKC-normalized, lowercased under Locale.US
     * and split on newlines. Grams of i consecutive words from the array lv.R0 returns are added
     * to a set until it holds h entries; with i = 2 and words [a, b, c] the grams are "a b" and "b
     * c".
     */
    public final String hashNgrams(ArrayList texts, ArrayList entries) {
        Collections.sort(entries, new tF(3));
        HashSet<String> hashSet = new HashSet<String>();
        outer:
        for (int entryIndex = 0; entryIndex < entries.size(); entryIndex++) {
            // Each entry's e must be a valid index into texts, or get throws.
            String[] lines = Normalizer.normalize((CharSequence) texts.get(((k5) entries.get(entryIndex)).e), Normalizer.Form.NFKC)
                    .toLowerCase(Locale.US).split("\n");
            for (String line : lines) {
                if (line.contains("'")) {
                    // Split possessive "'s" off the word and blank out other apostrophes.
                    StringBuilder stringBuilder = new StringBuilder(line);
                    boolean changed = false;
                    // Scanning starts at index 1 and stops two before the end, so apostrophes at
                    // the first or last position stay. Tracing "it's": at pos 2 the next char is s
                    // and ends the line, so a space is inserted, giving "it 's", and pos jumps
                    // past the s. In "don't" the following t fails the test, so the apostrophe
                    // becomes a space: "don t".
                    for (int pos = 1; pos + 2 <= stringBuilder.length(); ++pos) {
                        if (stringBuilder.charAt(pos) != '\'') continue;
                        if (stringBuilder.charAt(pos - 1) == ' ') {
                            stringBuilder.setCharAt(pos, ' ');
                        } else if ((stringBuilder.charAt(pos + 1) == 's' || stringBuilder.charAt(pos + 1) == 'S') && (pos + 2 == stringBuilder.length() || stringBuilder.charAt(pos + 2) == ' ')) {
                            stringBuilder.insert(pos, ' ');
                            pos += 2;
                        } else {
                            stringBuilder.setCharAt(pos, ' ');
                        }
                        changed = true;
                    }
                    if (changed) {
                        String replaced = stringBuilder.toString();
                        // The rewritten line also overwrites whatever k held before.
                        k = replaced;
                        line = replaced;
                    }
                }
                String[] words = lv.R0(line, true);
                // Lines with fewer than i words add no grams.
                if (words.length < i) continue;
                // Collect word n-grams of length i until h distinct ones are found.
                for (int start = 0; start < words.length; ++start) {
                    String gram = "";
                    int count = 0;
                    while (count < i && start + count < words.length) {
                        if (count > 0) {
                            gram = gram + " ";
                        }
                        gram = gram + String.valueOf(words[start + count]);
                        ++count;
                    }
                    // A short window means the remaining starts are shorter still, so the line is
                    // finished.
                    if (count < i) {
                        break;
                    }
                    hashSet.add(gram);
                    // Reaching h distinct grams ends processing of every remaining text at once.
                    if (hashSet.size() >= h) {
                        break outer;
                    }
                }
                if (hashSet.size() >= h) break outer;
            }
        }
        // Only eh.j, cast to a Base64OutputStream, and eh.toString are used here.
        Eh eh = new Eh(8);
        for (String gram : hashSet) {
            try {
                // j must hold an l5 for this call. The bytes from its b for each gram are written
                // in the set's iteration order, which has no fixed order.
                byte[] hash = ((l5) this.j).b(gram);
                ((Base64OutputStream) eh.j).write(hash);
            }
            catch (IOException ioException) {
                Pd.e("Error while writing hash to byteStream", ioException);
                // The first write failure stops the loop, and whatever eh holds so far is still
                // returned.
                break;
            }
        }
        return eh.toString();
    }

    /**
     * Synchronized on this instance. Nothing is sent unless k's flag b is true; then j as a byte
     * array, h and i pass through k's a, followed by N0 and b. A RemoteException from any call is
     * logged and skips the calls after it.
     */
    public final synchronized void sendLog() {
        try {
            zx logger = (zx) this.k;
            if (logger.b) {
                logger.a.D1((byte[]) this.j);
                ((zx) this.k).a.U(this.h);
                ((zx) this.k).a.y(this.i);
                ((zx) this.k).a.N0();
                ((zx) this.k).a.b();
            }
        }
        catch (RemoteException remoteException) {
            Log.d("GASS", "Clearcut log failed", remoteException);
        }
    }

    @Override
    public final WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsets) {
        // Only the top value of the insets for mask 7 is used.
        int topInset = windowInsets.impl.getInsets(7).top;
        View target = (View) this.j;
        // A negative h leaves the height alone; otherwise the height is h plus the inset, so h 56
        // with a top inset of 24 gives 80. Keeping the base values in h and i, apart from the
        // view, stops repeated passes from stacking insets.
        if (this.h >= 0) {
            target.getLayoutParams().height = this.h + topInset;
            // Setting the same params object again makes the view request a new layout.
            target.setLayoutParams(target.getLayoutParams());
        }
        // Top padding is always i plus the inset, whatever h holds.
        target.setPadding(target.getPaddingLeft(), this.i + topInset, target.getPaddingRight(), target.getPaddingBottom());
        // The same insets are returned, so they remain available to later consumers.
        return windowInsets;
    }

    @Override
    public final void populateNativeAdView(sb nativeAd) {
        NativeAdState manager = (NativeAdState) this.k;
        // loadedFlags must already hold an entry at index h, or get throws
        // IndexOutOfBoundsException.
        boolean alreadyLoaded = (Boolean) ((ArrayList) manager.loadedFlags).get(this.h);
        if (!alreadyLoaded) {
            manager.counter = 1;
            Log.d("JUMP", "NATIVE REFRESH| RETURN LOADED. ID: " + this.h + ", T: " + manager.counter);
            Log.d("JUMP", "NATIVE| FIRST LOADED. ID: " + this.h + ", T: " + manager.counter);
            ((ArrayList) manager.loadedFlags).set(this.h, Boolean.TRUE);
            // AdManager.activity must be set before this runs.
            NativeAdView nativeAdView = (NativeAdView) AdManager.activity.getLayoutInflater().inflate(this.i, null);
            Log.d("JUMP", "NATIVE| POPULATE FUNCTION");
            // Each asset view is registered with the ad view by id before any content is set.
            nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
            // A RemoteException leaves the headline null, which the TextView shows as empty text.
            String headline = null;
            try {
                headline = nativeAd.a.p();
            }
            catch (RemoteException remoteException) {
                Pd.e("", remoteException);
            }
            ((TextView) nativeAdView.getHeadlineView()).setText(headline);
            nativeAdView.getMediaView().setMediaContent(nativeAd.b());
            if (nativeAd.a() == null) {
                // INVISIBLE keeps the body's space in the layout, while a missing icon uses GONE
                // and frees its space.
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.a());
            }
            String callToAction = null;
            try {
                callToAction = nativeAd.a.s();
            }
            catch (RemoteException remoteException) {
                Pd.e("", remoteException);
            }
            // Each optional string is fetched twice, once for the null test and once for the text,
            // so a failure on the second fetch sets null text. A null call to action leaves the
            // button's text and visibility as inflated.
            if (callToAction != null) {
                String callToActionText = null;
                try {
                    callToActionText = nativeAd.a.s();
                }
                catch (RemoteException remoteException) {
                    Pd.e("", remoteException);
                }
                ((Button) nativeAdView.getCallToActionView()).setText(callToActionText);
            }
            if (nativeAd.c == null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.c.b);
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            String price = null;
            try {
                price = nativeAd.a.G();
            }
            catch (RemoteException remoteException) {
                Pd.e("", remoteException);
            }
            if (price == null) {
                nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                String priceText = null;
                try {
                    priceText = nativeAd.a.G();
                }
                catch (RemoteException remoteException) {
                    Pd.e("", remoteException);
                }
                ((TextView) nativeAdView.getPriceView()).setText(priceText);
            }
            String store = null;
            try {
                store = nativeAd.a.z();
            }
            catch (RemoteException remoteException) {
                Pd.e("", remoteException);
            }
            if (store == null) {
                nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                String storeText = null;
                try {
                    storeText = nativeAd.a.z();
                }
                catch (RemoteException remoteException) {
                    Pd.e("", remoteException);
                }
                ((TextView) nativeAdView.getStoreView()).setText(storeText);
            }
            if (nativeAd.c() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.c().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            String advertiser = null;
            try {
                advertiser = nativeAd.a.l();
            }
            catch (RemoteException remoteException) {
                Pd.e("", remoteException);
            }
            if (advertiser == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                String advertiserText = null;
                try {
                    advertiserText = nativeAd.a.l();
                }
                catch (RemoteException remoteException) {
                    Pd.e("", remoteException);
                }
                ((TextView) nativeAdView.getAdvertiserView()).setText(advertiserText);
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // The ad is attached only after every asset view has been filled.
            nativeAdView.setNativeAd(nativeAd);
            AdMediaContent mediaContent = nativeAd.b();
            f8 content = mediaContent.content;
            AdVideoController videoController = mediaContent.videoController;
            try {
                // A non-null g() becomes the controller's delegate; a RemoteException skips this
                // and leaves the delegate as it was.
                if (content.g() != null) {
                    videoController.setDelegate(content.g());
                }
            }
            catch (RemoteException remoteException) {
                Pd.e("Exception occurred while getting video controller", remoteException);
            }
            // Holding the controller's lock keeps the delegate from changing between the null
            // check and pause.
            synchronized (videoController.lock) {
                VideoControllerBinder delegate = (VideoControllerBinder) videoController.delegate;
                if (delegate != null) {
                    try {
                        delegate.pause();
                    }
                    catch (RemoteException remoteException) {
                        Pd.e("Unable to call pause on video controller.", remoteException);
                    }
                }
            }
            boolean hasDelegate;
            synchronized (videoController.lock) {
                hasDelegate = videoController.delegate != null;
            }
            // Lifecycle callbacks tied to the state in k are attached only when a delegate exists.
            if (hasDelegate) {
                Ym ym = new Ym(manager);
                videoController.setLifecycleCallbacks(ym);
            }
            ((FrameLayout) this.j).removeAllViews();
            ((FrameLayout) this.j).addView(nativeAdView);
            ((FrameLayout) this.j).setVisibility(View.VISIBLE);
        } else {
            // Slot h was already bound, so the new ad is not shown.
            Log.d("JUMP", "NATIVE REFRESH| RETURN LOADED. ID: " + this.h + ", T: " + manager.counter);
            Log.d("JUMP", "NATIVE REFRESH| NOT USE LOADED. ID: " + this.h + ", T: " + manager.counter);
        }
        // Runs on both branches.
        manager.counter++;
    }

    /**
     * Leaves h and i at 0 and j and k null, so fields must be assigned before any method is
     * called.
     */
    public NativeAdBinder() {}
}
