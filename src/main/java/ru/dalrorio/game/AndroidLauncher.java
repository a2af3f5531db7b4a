/*
 * Hosts the libGDX game inside an Android activity and acts as its ServiceInterface, so game code
 * reaches ads, analytics, toasts, dialogs and screen orientation through one object. onCreate
 * starts crash reporting, hands the game to libGDX, initialises AdMob and begins loading both a
 * rewarded video and an interstitial. Rewarded-ad results come back through the
 * RewardedVideoAdListener callbacks and are passed on to the VideoEventListener the game
 * registers. Calls that touch views or ad objects are posted with runOnUiThread, because libGDX
 * game code runs on its own render thread.
 */
package ru.dalrorio.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import io.fabric.sdk.android.Fabric;

import ru.dalrorio.game.util.AlertDialogCallback;
import ru.dalrorio.game.util.ServiceInterface;
import ru.dalrorio.game.util.VideoEventListener;

public class AndroidLauncher extends AndroidApplication implements RewardedVideoAdListener, ServiceInterface {
    private RewardedVideoAd rewardedVideoAd;
    private static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String REWARDED_VIDEO_AD_UNIT_ID = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    private InterstitialAd mInterstitialAd;
    /**
     * Set only by onRewardedVideoAdLoaded and cleared in onRewardedVideoAdClosed, so it can lag
     * behind rewardedVideoAd.isLoaded().
     */
    private boolean is_video_ad_loaded;
    private VideoEventListener vel;
    /**
     * The first back press sets this flag and a delayed runnable clears it 2000 ms later. A second
     * press while it is true closes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        MyGame game = new MyGame(this);
        initialize(game, config);

        String appId = "YOUR_ADMOB_APP_ID";
        MobileAds.initialize(this, appId);
        setupRewarded();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Every close starts a new load, so an interstitial is normally ready for the next
        // showInterstitialAd call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd(REWARDED_VIDEO_AD_UNIT_ID, new AdRequest.Builder().build());
    }

    public void setupRewarded() {
        // Must run before any loadRewardedVideoAd call, since that method uses rewardedVideoAd
        // without a null check.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    @Override
    public boolean hasVideoLoaded() {
        // A true flag answers at once. Otherwise this call returns false and, on the UI thread,
        // starts a new load unless the SDK already holds a loaded ad. A later call can then return
        // true once onRewardedVideoAdLoaded fires.
        if (is_video_ad_loaded) {
            return true;
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (!rewardedVideoAd.isLoaded()) {
                        loadRewardedVideoAd();
                    }
                }
            });
            return false;
        }
    }


    @Override
    public void showRewardedVideoAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                // With no ad ready, nothing is shown and a load starts instead. The caller gets no
                // signal of which branch ran.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    loadRewardedVideoAd();
                }
            }
        });
    }



    @Override
    public void onRewarded(RewardItem reward) {
        // The reward type and amount go to the game's listener. With no listener registered, the
        // reward is dropped.
        if (vel != null) {
            vel.onRewardedEvent(reward.getType(), reward.getAmount());
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Clears the flag so hasVideoLoaded reports false until the next load finishes, then
        // starts that load before telling the game the ad closed.
        is_video_ad_loaded = false;
        loadRewardedVideoAd();
        if (vel != null) {
            vel.onRewardedVideoAdClosedEvent();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The listener is notified before the flag is set, so a hasVideoLoaded call made from
        // inside onRewardedVideoAdLoadedEvent still returns false.
        if (vel != null) {
            vel.onRewardedVideoAdLoadedEvent();
        }
        is_video_ad_loaded = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void setVideoEventListener(VideoEventListener vel) {
        // Replaces any earlier listener; passing null silences all rewarded-video events.
        this.vel = vel;

    }

    @Override
    public void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                // When no interstitial has loaded yet, for example right after start-up or after a
                // failed load, showing is skipped and only a debug line is logged.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
    }

    @Override
    public void setOrientation(String orientation) {
        // Only the exact string "landscape" selects landscape. Any other value, including a
        // different case, gives portrait, and null throws NullPointerException.
        if(orientation.equals("landscape")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void fabricEvent(String eventName) {
        // Only the two listed names log an Answers custom event, each under its own fixed label.
        // Any other name is ignored.
        switch (eventName)
        {
            case "fiskaDlaChoda":
                Answers.getInstance().logCustom(new CustomEvent("fiskaDlaChoda null"));
                break;
            case "tempKvadrat":
                Answers.getInstance().logCustom(new CustomEvent("tempKvadrat nill"));
                break;
            default:
                break;
        }

    }

    @Override
    public void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    @Override
    public void showAlertDialog(final AlertDialogCallback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                alert.setTitle("Test");
                alert.setMessage("Testing");
                // Both button callbacks run on the Android UI thread, not on the libGDX render
                // thread.
                alert.setPositiveButton("OKAY", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callback.positiveButtonPressed();
                    }
                });

                alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        callback.negativeButtonPressed();
                    }
                });
                AlertDialog dialog = alert.create();
                dialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Нажмите НАЗАД еще раз что бы выйти", Toast.LENGTH_SHORT).show();

        // The Handler is created on the UI thread, where onBackPressed runs, so the reset also
        // happens there. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and
        // 2500 ms only show the toast twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

}
