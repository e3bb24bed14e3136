/*
 * Plays one audio track streamed from a URL given in the launch intent, and offers download and
 * set-as-sound actions through two bottom sheets. onCreate reads the intent extras, registers the
 * download-complete receiver, prepares the MediaPlayer asynchronously and wires every button to a
 * PlayerClickListener whose number selects the action. Storage permission is requested only on
 * older platforms. onResume then rechecks storage and write-settings access and enables the set
 * button only when both are held. Each onResume also starts a new native ad load into the
 * placeholder when ads are enabled, and onDestroy releases the player and unregisters the
 * receiver.
 */
package com.jalrivio.rockstar.ringtone;

import app.ads.listeners.NativeRefreshListener;

import admob.NativeLoader;
import admob.VideoSettings;

import ads.AdManager;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.PostedTask;
import androidx.activity.result.NativeAdBinder;
import androidx.activity.result.RegisteredLauncher;

import bridge.ActivityHolder;

import checks.Checks;

import client.AdListenerAdapter;
import client.ClientFactory;
import client.ClientRegistry;
import client.EmptyLoader;
import client.FallbackLoaderService;
import client.LoaderBuilder;
import client.LoaderBuilderTask;
import client.RequestData;
import client.RequestParcels;
import client.RequestSpec;
import client.VideoSettingsParcel;

import common.CompositeHandler;

import compat.ContextPermissions;

import contract.PermissionContract;

import com.google.android.gms.internal.ads.Pd;
import com.google.android.gms.internal.ads.S8;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.ua;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ringtone.listener.DialogDismissListener;
import app.ringtone.listener.PlaybackCompletionListener;
import app.ringtone.listener.PlaybackPreparedListener;
import app.ringtone.listener.PlayerClickListener;

import holders.AdHolder;

import manager.VersionCheck;

import natives.NativeAdState;

import permission.PermissionCallback;

import rationale.RationaleCheck;

import sheet.SheetDialog;

import common.BaseActivity;
import support.DownloadReceiver;

import java.io.IOException;
import java.util.ArrayList;

public class PlayerActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Copied from the intent extras in onCreate; each one falls back to "1" when its key is
     * absent.
     */
    public String title, url, prefix, trackNo;

    public ImageView playButton, setButton;
    public MediaPlayer mediaPlayer;
    public long lastUpdateTime;
    public SheetDialog firstSheet, secondSheet;
    public AdHolder adHelper;
    public Dialog loadingDialog;
    /**
     * Updated in onResume; permissionsGranted becomes true only once both storage and
     * write-settings access are seen there.
     */
    public boolean hasStoragePermission = false, hasWriteSettings = false, permissionsGranted = false;

    /**
     * Registered for download-complete broadcasts in onCreate and unregistered in onDestroy; the
     * two calls must stay paired, or unregisterReceiver throws.
     */
    public final DownloadReceiver downloadReceiver = new DownloadReceiver(8, this);
    /**
     * Created in the constructor because result launchers must be registered before the activity
     * is started; each instance takes the next local request code for its key.
     */
    public final RegisteredLauncher permissionLauncher;

    /**
     * Its lists grow in onResume: loadedFlags gets one entry per ad load, and that entry's index
     * identifies the load.
     */
    public NativeAdState nativeAdState;
    public AdManager adManager;

    public PlayerActivity() {
        PermissionContract contract = new PermissionContract(0);
        PermissionCallback callback = new PermissionCallback(this);
        permissionLauncher =
                resultRegistry.register(
                        "activity_rq#" +  nextLocalRequestCode.getAndIncrement(), this, contract, callback);
    }

    /**
     * Replaces any earlier loadingDialog reference without dismissing that dialog; the PostedTask
     * runs 2000 ms (2 s) later on the calling thread's looper, so this must be called from a
     * looper thread.
     */
    public static void showLoadingDialog(PlayerActivity playerActivity) {
        playerActivity.loadingDialog = new Dialog(playerActivity);
        playerActivity.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        playerActivity.loadingDialog.setCancelable(true);
        playerActivity.loadingDialog.setContentView(R.layout.dialog_loading);
        playerActivity.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        playerActivity.loadingDialog.setOnDismissListener(new DialogDismissListener());
        playerActivity.loadingDialog.show();

        new Handler().postDelayed(new PostedTask(20, playerActivity), 2000);
    }

    @Override
    public final void onBackPressed() {
        // Releases the player before leaving so that audio stops at once; onDestroy also releases
        // it.
        if(mediaPlayer != null)
            mediaPlayer.release();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        // Assumes the launching intent carries extras; otherwise getExtras returns null and the
        // reads below throw.
        Bundle data = getIntent().getExtras();

        trackNo = data.getString("NO", "1");
        title = data.getString("TITLE", "1");
        url = data.getString("URL", "1");
        prefix = data.getString("PREFIX", "1");


        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        this.registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED);


        // The instance is kept, but onResume reads only static AdManager members such as context
        // and nativeAdUnitId.
        adManager = new AdManager(getApplicationContext(), this);
        nativeAdState = new NativeAdState();
        // All four lists start empty; onResume appends to loadedFlags, so the lists must exist
        // before the first resume.
        nativeAdState.nativeAds = new ArrayList<>();
        nativeAdState.adLoaders = new ArrayList<>();
        nativeAdState.adViews = new ArrayList<>();
        nativeAdState.loadedFlags = new ArrayList<>();
        Log.d("JUMP", "NATIVE| CLASS LOADED.");

        adHelper = new AdHolder();
        adHelper.load();
        adHelper.listener = new ActivityHolder(this);

        //actionbar related components
        TextView songTitle = findViewById(R.id.song_title);
        songTitle.setText(title);
        songTitle.setSelected(true);

        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new PlayerClickListener(this, 1));



        //initialize mediaplayer
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 0));
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this, 0));
            // prepareAsync returns at once, and PlaybackPreparedListener runs when the stream is
            // ready. If setDataSource throws, the error is only printed and the player stays
            // unprepared, so no prepared callback arrives.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //media control components
        playButton = findViewById(R.id.button_play);
        // The number passed to each PlayerClickListener selects which action that one listener
        // class performs for the button.
        playButton.setOnClickListener(new PlayerClickListener(this, 2));

        ImageView shareButton = findViewById(R.id.button_repeat);
        shareButton.setOnClickListener(new PlayerClickListener(this, 3));

        //download bottomsheet
        View downloadSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_1, null);
        firstSheet = new SheetDialog(this);
        firstSheet.setContentView(downloadSheetView);

        BottomSheetBehavior.from((View) downloadSheetView.getParent());

        TextView confirmButton = downloadSheetView.findViewById(R.id.btn_download);
        TextView cancelButton = downloadSheetView.findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(new PlayerClickListener(this, 5));
        cancelButton.setOnClickListener(new PlayerClickListener(this, 6));

        // One full turn around the view's centre every 18000 ms (18 s), restarting forever; the
        // linear interpolator keeps the speed even across the turn.
        Animation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(18000);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        ImageView imageView = findViewById(R.id.iv_selector);
        imageView.setAnimation(rotateAnimation);


        //set bottomsheet
        View setSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_2, null);
        secondSheet = new SheetDialog(this);
        secondSheet.setContentView(setSheetView);

        BottomSheetBehavior.from((View) setSheetView.getParent());

        // Reuses the two locals for the second sheet's buttons, which are found through the dialog
        // after its content is set.
        confirmButton = secondSheet.findViewById(R.id.btn_set);
        cancelButton = secondSheet.findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(new PlayerClickListener(this, 7));
        cancelButton.setOnClickListener(new PlayerClickListener(this, 0));

        setButton = findViewById(R.id.button_set);
        setButton.setOnClickListener(new PlayerClickListener(this, 4));


        // The check below skips the permission request on API 33 and above: whether or not storage
        // is granted there, the code goes straight to the write-settings step.
        Log.d("IRIN-PERMISSION", "Check");
        //check storage permissions

        if (ContextPermissions.check(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 33) {
            boolean shouldShowRationale;
            if ((VersionCheck.isAtLeastT() || !TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                shouldShowRationale =  RationaleCheck.shouldShow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                shouldShowRationale = false;
            }

            // The rationale result changes only which log line is written; both branches launch
            // the same request through permissionLauncher.
            if (shouldShowRationale) {
                Log.d("IRIN-PERMISSION", "Rationale");
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                Log.d("IRIN-PERMISSION", "Request");
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            Log.d("IRIN-PERMISSION", "Granted");
            // With storage covered, the next step is the system write-settings screen, which
            // requestWriteSettings opens only if access is still missing.
            requestWriteSettings();
        }
    }

    @Override
    public final void onDestroy() {
        if(mediaPlayer != null)
            mediaPlayer.release();
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }


    @Override
    public final void onResume() {
        super.onResume();


        // A new native ad load starts on every resume while ads are enabled, so returning to the
        // activity refreshes the ad.
        if(AdManager.isAdsEnabled()) {
            FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);

            NativeAdState nativeAdHelper = nativeAdState;

            String adUnitId = AdManager.nativeAdUnitId;
            Log.d("JUMP", "NATIVE REFRESH| REFRESH FUNCTION.");

            ((ArrayList) nativeAdHelper.loadedFlags).add(Boolean.FALSE);

            // Index of the flag just added, shared by the binder and the refresh listener so that
            // both update this load's slot; for example, the first resume uses 0 and the second
            // uses 1.
            int index = ((ArrayList) nativeAdHelper.loadedFlags).size() - 1;

            Context context = AdManager.context;
            // AdManager.context must be set before an ad load starts.
            Checks.notNull(context, "context cannot be null");
            ClientFactory clientFactory = ClientRegistry.instance.factory;
            ua adapterCreator = new ua();

            // The builder is created for AdManager's context and the native ad unit id; the steps
            // below add listeners and options before build().
            LoaderBuilder loaderBuilder = (LoaderBuilder) new LoaderBuilderTask(clientFactory, context, adUnitId, adapterCreator).execute(context, false);
            // The binder receives the shared state, the slot index, the layout to inflate and the
            // container that holds the ad view.
            NativeAdBinder adViewBinder = new NativeAdBinder();
            adViewBinder.k = nativeAdHelper;
            adViewBinder.h = index;
            adViewBinder.i = R.layout.native_summary;
            adViewBinder.j = adContainer;
            // Each builder step catches its own RemoteException and only logs it, so a failed step
            // leaves that setting out while the remaining steps still run.
            try {
                loaderBuilder.addNativeAdListener(new S8(1, adViewBinder));
            } catch (RemoteException e) {
                Pd.h("Failed to add google native ad listener", e);
            }
            // The ad's video starts muted, without custom controls or click-to-expand; these
            // settings go into the options parcel below.
            VideoSettings nativeAdOptions = new VideoSettings();
            nativeAdOptions.startMuted = true;
            nativeAdOptions.customControlsRequested = false;
            nativeAdOptions.clickToExpandRequested = false;
            try {
                loaderBuilder.setNativeAdOptions(new a8(4, false, -1, false, 1, new VideoSettingsParcel(nativeAdOptions), false, 0, 0, false, 0));
            } catch (RemoteException e) {
                Pd.h("Failed to specify native ad options", e);
            }

            try {
                loaderBuilder.setAdListener(new AdListenerAdapter(new NativeRefreshListener(nativeAdHelper, index)));
            } catch (RemoteException e) {
                Pd.h("Failed to set AdListener.", e);
            }
            NativeLoader adLoader;
            try {
                adLoader = new NativeLoader(context, loaderBuilder.build());
            } catch (RemoteException e) {
                Pd.e("Failed to build AdLoader.", e);
                // Fall back to a loader that does nothing so the load call below stays safe
                adLoader = new NativeLoader(context, new FallbackLoaderService(new EmptyLoader()));
            }
            RequestData requestData = (RequestData) new CompositeHandler(12).payload;
            try {
                // Sends the request through the loader's service; a RemoteException is logged and
                // nothing else happens.
                adLoader.service.loadAds(RequestParcels.create(adLoader.context, new RequestSpec(requestData)), 2);
            } catch (RemoteException e) {
                Pd.e("Failed to load ads.", e);
            }
        }

        // From API 33 storage counts as held without a check, which matches onCreate never
        // requesting it there.
        if (ContextPermissions.check(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= 33)
            hasStoragePermission = true;

        // Rechecked on each resume, so returning from the settings screen that
        // requestWriteSettings opened picks up newly granted access.
        if (Settings.System.canWrite(this))
            hasWriteSettings = true;

        // The set button turns fully opaque only once both kinds of access are seen.
        if (hasStoragePermission && hasWriteSettings) {
            setButton.setAlpha(1f);
            permissionsGranted = true;
        }
    }

    public final void requestWriteSettings() {
        // Does nothing when write-settings access is already held.
        if (!Settings.System.canWrite(this)) {
            Intent goToSettings = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package: URI opens the settings page for this app only, and
            // FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
            goToSettings.setData(Uri.parse("package:" + getPackageName()));
            goToSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToSettings);
        }
    }
}
