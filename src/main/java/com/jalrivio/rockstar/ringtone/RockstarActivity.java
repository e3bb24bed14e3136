/*
 * Lists a fixed set of ringtone entries, plays one shared audio preview, and on a row tap either
 * goes through the interstitial ad path or opens PlayerActivity for that row. onCreate sets the ad
 * click interval in the "ADS" preferences, loads the interstitial, builds one row per parsed song,
 * starts preparing the preview stream and wires the header and bottom-sheet menu to
 * RockstarMenuListener instances told apart by an integer code. onClick stores the tapped row's
 * tag and title in selectedNo and selectedTitle, and openPlayer reads them to build the stream
 * URL, so openPlayer relies on an earlier click. The MediaPlayer and views are public so the
 * listener objects given this activity can reach them.
 */
package com.jalrivio.rockstar.ringtone;

import ads.AdManager;
import app.ads.listeners.Retryable;
import common.BaseActivity;
import common.StringUtils;
import interstitial.FullScreenAd;
import app.ringtone.listener.PlaybackCompletionListener;
import app.ringtone.listener.PlaybackPreparedListener;
import app.ringtone.listener.RockstarMenuListener;
import listeners.InterstitialListener;
import main.InterstitialController;
import model.Song;
import sheet.SheetDialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.OwnerBackPressedCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RockstarActivity extends BaseActivity implements View.OnClickListener {
    public InterstitialController interstitialAd;
    public MediaPlayer mediaPlayer;
    /**
     * Raw list of Song objects built from songsJson in onCreate; entries are cast back to Song on
     * read, and list position i-1 matches the row tag i.
     */
    public ArrayList songs;
    public SheetDialog menuSheet;
    public ImageView playImage;
    public LottieAnimationView loadingAnimation;
    /**
     * Set by onClick from the row's tag, a 1-based string such as "7"; openPlayer turns it into
     * the file name.
     */
    public String selectedNo;
    public String selectedTitle;
    /**
     * Row whose background currently uses the selected drawable; it starts as the first row so the
     * first click has a row to reset.
     */
    public View selectedView;
    public static final int DEFAULT_INDEX = 0;
    public String encodedAppName;
    /**
     * Parsed once in onCreate into 22 songs; a malformed entry or one without "name" would throw
     * out of onCreate.
     */
    public final String songsJson = "[" +
            "{\"name\":\"LISA - ROCKSTAR 1\"}," +
            "{\"name\":\"LISA - ROCKSTAR 2\"}," +
            "{\"name\":\"LISA - ROCKSTAR 3\"}," +
            "{\"name\":\"LISA - ROCKSTAR 4\"}," +
            "{\"name\":\"LISA - ROCKSTAR 5\"}," +
            "{\"name\":\"LISA - ROCKSTAR 6\"}," +
            "{\"name\":\"LISA - ROCKSTAR 7\"}," +
            "{\"name\":\"LISA - ROCKSTAR 8\"}," +
            "{\"name\":\"LISA - ROCKSTAR 9\"}," +
            "{\"name\":\"LISA - ROCKSTAR 10\"}," +
            "{\"name\":\"LISA - ROCKSTAR 11\"}," +
            "{\"name\":\"LISA - ROCKSTAR 12\"}," +
            "{\"name\":\"LISA - ROCKSTAR 13\"}," +
            "{\"name\":\"Lisa - Rockstar (Teaser) 1\"}," +
            "{\"name\":\"Lisa - Rockstar (Teaser) 2\"}," +
            "{\"name\":\"Lisa - Rockstar (Teaser) 3\"}," +
            "{\"name\":\"Lisa - Rockstar (Teaser) 4\"}," +
            "{\"name\":\"Lisa - Rockstar (Teaser) 5\"}," +
            "{\"name\":\"Lisa - Rockstar (Teaser) 6\"}," +
            "{\"name\":\"Lisa - Rockstar (Teaser) 7\"}," +
            "{\"name\":\"Lisa - Rockstar (Teaser) 8\"}," +
            "{\"name\":\"Lisa - Rockstar (Teaser) Track\"}" +
            "]";

    public final String baseUrl = "https://media-host.example/ringtone/lisarockstar/";

    public final String filePrefix = "rockstar";
    /**
     * A width-1 string format: a tag such as "12" is already at least one character long, so it
     * comes back unchanged and the space-to-zero replace in openPlayer has nothing to change.
     */
    public final String fileNameFormat = "%1s";
    public int index = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rockstar);
        String plainTextData = StringUtils.join(
                getResources().getString(getApplicationContext().getResources().getIdentifier
                        ("app_full_name", "string", getApplicationContext().getPackageName())),
                "|",
                getResources().getString(getApplicationContext().getResources().getIdentifier
                        ("dev_name", "string", getApplicationContext().getPackageName())));
        // Base64 of the platform-default bytes of the app name and developer name joined by "|",
        // both looked up as string resources by name at run time.
        encodedAppName = Base64.getEncoder().encodeToString(plainTextData.getBytes());
        new AdManager(getApplicationContext(), this);
        loadingAnimation = findViewById(R.id.animation_view);
        interstitialAd = new InterstitialController(21);
        // Show an interstitial on every third click
        Log.d("JUMP", "INTER SPACE| SET INTER SPACE FUNCTION.");
        AdManager.defaultInterSpace = 3;
        Context spaceContext = AdManager.context;
        spaceContext.getApplicationContext();
        // commit() writes synchronously, so onClick reads the new values even if it runs right
        // away.
        SharedPreferences.Editor spaceEditor = spaceContext.getSharedPreferences("ADS", MODE_PRIVATE).edit();
        spaceEditor.putInt("inter_space", AdManager.defaultInterSpace);
        spaceEditor.commit();
        Log.d("JUMP", "INTER SPACE| SET INTER COUNT FUNCTION.");
        // With a space of 3 and a starting count of 1, successive clicks with a loaded ad move the
        // count 1→2, 2→3, then 3→0, and the next click shows the ad at 0; the show branch in
        // onClick does not rewrite the counter.
        AdManager.defaultInterSpaceCount = 1;
        Context countContext = AdManager.context;
        countContext.getApplicationContext();
        SharedPreferences.Editor countEditor = countContext.getSharedPreferences("ADS", MODE_PRIVATE).edit();
        countEditor.putInt("inter_space_count", AdManager.defaultInterSpaceCount);
        countEditor.commit();
        // Loading starts before any rows exist, so the ad can be ready by the first tap; while
        // loadedAd is still null, onClick goes straight to openPlayer.
        interstitialAd.load(AdManager.interstitialAdUnit);
        // Whenever onClick advances the counter instead of showing the ad, it calls run() on this
        // slot through a Retryable cast, so the slot object must implement Retryable.
        interstitialAd.slot = new InterstitialListener(this);
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(songsJson);
        } catch (JSONException e) {
            // JSON errors are rethrown unchecked, which aborts onCreate; with the constant
            // songsJson these branches only fire if that string is edited into invalid JSON.
            throw new RuntimeException(e);
        }
        songs = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jSong = null;
            try {
                jSong = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            Song song = new Song();
            try {
                song.name = jSong.getString("name");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            songs.add(song);
        }

        LinearLayout linearLayout = findViewById(R.id.tints);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The loop is 1-based so each row's tag is the string of i while its song comes from index
        // i-1; the row tagged "1" shows the first name.
        for (int i = 1; i <= songs.size(); i++) {
            View view = layoutInflater
                    .inflate(R.layout.song_component,
                            null);
            LinearLayout selection = view.findViewById(R.id.selection);
            // The tag and content description carry the number and title to onClick, which calls
            // toString on both, so every clickable row needs both set.
            selection.setTag(String.valueOf(i));
            selection.setContentDescription(String.valueOf(((Song) (songs.get(i - 1))).name));
            selection.setOnClickListener(this);
            if (i == 1) {
                selectedView = selection;
            }
            TextView textView = view.findViewById(R.id.song_name);
            textView.setText(((Song) (songs.get(i - 1))).name);
            linearLayout.addView(view);
        }
        new AdManager(getApplicationContext(), this);
        // The preview on this screen is a single full-song file, independent of the selected row;
        // the per-row file URL is only built in openPlayer.
        String url = baseUrl + "fullsong.mp3";
        Log.d("JUMP", url);
        // The loading animation is shown while prepareAsync runs; the prepared and completion
        // listeners receive this activity and code 1.
        loadingAnimation.playAnimation();
        loadingAnimation.setVisibility(View.VISIBLE);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
        try {
            // Set the data source
            mediaPlayer.setDataSource(url);
            // Set a listener for when the MediaPlayer is prepared
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this, 1));
            // Prepare the MediaPlayer
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // If setDataSource throws, the error is only printed, prepareAsync is never called,
            // and the loading animation stays visible.
            e.printStackTrace();
        }
        playImage = findViewById(R.id.play_image);
        LinearLayout playerLayout = findViewById(R.id.player_layout);
        playerLayout.setOnClickListener(new RockstarMenuListener(this, 2));
        View sheetView = getLayoutInflater().inflate(R.layout.navigation_view_layout, null);
        menuSheet = new SheetDialog(this);
        menuSheet.setContentView(sheetView);
        BottomSheetBehavior.from((View) sheetView.getParent());
        TextView privacy = sheetView.findViewById(R.id.privacy);
        privacy.setOnClickListener(new RockstarMenuListener(this, 4));
        TextView other = sheetView.findViewById(R.id.other);
        other.setOnClickListener(new RockstarMenuListener(this, 5));
        TextView exit = sheetView.findViewById(R.id.exit);
        exit.setOnClickListener(new RockstarMenuListener(this, 6));
        TextView share = sheetView.findViewById(R.id.share);
        share.setOnClickListener(new RockstarMenuListener(this, 0));
        TextView appVersion = sheetView.findViewById(R.id.appVersion);
        // The version label is the localized resource text, looked up by name, followed by a fixed
        // version string.
        appVersion.setText(getResources().getString(getResources().getIdentifier("menu_app_version", "string", getPackageName())) + " : 24.4.13.2");
        TextView rate = sheetView.findViewById(R.id.rate);
        rate.setOnClickListener(new RockstarMenuListener(this, 1));
        ImageView profile = findViewById(R.id.profile);
        profile.setOnClickListener(new RockstarMenuListener(this, 3));
        TextView playerTitle = findViewById(R.id.player_title);
        playerTitle.setSelected(true);
        TextView playerName = findViewById(R.id.player_name);
        playerName.setSelected(true);
        getOnBackPressedDispatcher().addCallback(this, new OwnerBackPressedCallback(this, true, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources when the activity goes away; nothing else in this
        // class releases it.
        mediaPlayer.release();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Both values are stored before any branch runs because openPlayer reads them from these
        // fields rather than from the view.
        selectedNo = view.getTag().toString();
        selectedTitle = view.getContentDescription().toString();
        // Pausing stops the preview before the screen changes and puts the play icon and loading
        // animation back in their idle state.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playImage.setImageResource(R.drawable.play_song);
            loadingAnimation.cancelAnimation();
            loadingAnimation.setVisibility(View.GONE);
        }
        // Show the interstitial when its click interval is reached, otherwise go to the player
        Log.d("JUMP", "INTER SPACE| IS INTER SPACE LOADED FUNCTION.");
        // Without a loaded ad the click goes straight to openPlayer, and the counter in
        // preferences is left untouched.
        if (interstitialAd.loadedAd != null) {
            Log.d("JUMP", "INTER SPACE| LOADED.");
            Log.d("JUMP", "INTER SPACE| SHOW FUNCTION.");
            Context context = AdManager.context;
            context.getApplicationContext();
            SharedPreferences sp = context.getSharedPreferences("ADS", MODE_PRIVATE);
            // The values are reread from "ADS" on every click, falling back to the AdManager
            // defaults when absent, so the counter persists across activities and launches.
            int interSpace = sp.getInt("inter_space", AdManager.defaultInterSpace);
            int interSpaceCount = sp.getInt("inter_space_count", AdManager.defaultInterSpaceCount);
            // A count of 0 means the interval has been reached; the ad is shown and the counter is
            // not changed here.
            if (interSpaceCount == 0) {
                Log.d("JUMP", "INTER SPACE| SHOW CONDITION.");
                if (interstitialAd.loadedAd != null) {
                    Log.d("JUMP", "INTER SPACE| TO BE SHOW.");
                    ((FullScreenAd) interstitialAd.loadedAd).show(AdManager.activity);
                } else {
                    Log.d("JUMP", "INTER| SPACE TO BE LOAD.");
                    interstitialAd.load((String) interstitialAd.payload);
                }
            } else {
                Log.d("JUMP", "INTER| SPACE SPACE CONDITION.");
                SharedPreferences.Editor editor = sp.edit();
                // A count equal to the space wraps to 0 so the next click shows the ad; for
                // example, with space 3 a count of 3 stores 0, while a count of 2 stores 3.
                if (interSpaceCount == interSpace) {
                    editor.putInt("inter_space_count", 0);
                } else {
                    interSpaceCount++;
                    editor.putInt("inter_space_count", interSpaceCount);
                }
                // The new count is stored before the slot runs, so the next click sees it.
                editor.commit();
                Log.d("JUMP", "INTER SPACE| TO CONTINUE.");
                ((Retryable) interstitialAd.slot).run();
            }
        } else {
            Log.d("JUMP", "INTER SPACE| IS NOT LOAD.");
            openPlayer();
        }
        // The old row is reset before selectedView is reassigned; swapping these steps would reset
        // the new row and leave the previous one highlighted.
        selectedView.setBackground(getResources().getDrawable(R.drawable.design_selection));
        selectedView = view;
        view.setBackground(getResources().getDrawable(R.drawable.design_selected));
    }

    public final void openPlayer() {
        // Trace: selectedNo "7" gives "7" and the URL baseUrl + "rockstar7.mp3"; the same prefix
        // is also passed as the PREFIX extra.
        String fileName = String.format(fileNameFormat, selectedNo).replace(' ', '0');
        String url = baseUrl + filePrefix + fileName + ".mp3";
        Log.d("JUMP", url);
        // PlayerActivity is started with four string extras under the keys NO, TITLE, URL and
        // PREFIX.
        Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
        intent.putExtra("NO", selectedNo);
        intent.putExtra("TITLE", selectedTitle);
        intent.putExtra("URL", url);
        intent.putExtra("PREFIX", filePrefix);
        startActivity(intent);
    }
}
