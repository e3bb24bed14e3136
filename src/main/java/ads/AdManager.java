package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's ad settings: the context and activity ads load and show on, the interstitial pacing
 * defaults and the ad unit ids (the ad SDK's published test units).
 */
public class AdManager {
    public static Context context;
    public static Activity activity;
    public static int defaultInterSpace = 3;
    public static int defaultInterSpaceCount = 1;
    public static String interstitialAdUnit = "ca-app-pub-3940256099942544/1033173712";
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static String rewardedInterstitialAdUnit = "ca-app-pub-3940256099942544/5354046379";

    public AdManager(Context context, Activity activity) {
        AdManager.context = context.getApplicationContext();
        AdManager.activity = activity;
    }

    /**
     * True once the time SplashActivity wrote to "DELAY"/"FUTURE_DATE_STRING" has passed; false
     * while it is absent or unparsable.
     */
    public static boolean isAdsEnabled() {
        String date = context.getSharedPreferences("DELAY", Context.MODE_PRIVATE)
                .getString("FUTURE_DATE_STRING", null);
        if (date == null) {
            return false;
        }
        try {
            Date from = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
            return !new Date().before(from);
        } catch (ParseException e) {
            return false;
        }
    }
}
