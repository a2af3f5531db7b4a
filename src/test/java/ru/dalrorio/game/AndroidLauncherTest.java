/*
 * Robolectric tests of AndroidLauncher; each test starts a fresh activity. They check its window
 * flags, the hooks the game calls, the logged analytics events, the ad flows and the back-button
 * exit. Calls the game would make from its render thread go through fromGameThread, so the UI work
 * they post has run before any assert. Results are read through shadows: log lines by tag, the
 * latest toast and dialog, and the activity's orientation and finishing state.
 */
package ru.dalrorio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ru.dalrorio.game.util.AlertDialogCallback;
import ru.dalrorio.game.util.VideoEventListener;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * Drives the activity through create, start and resume, so the game and ads are set up before
     * the test acts.
     */
    private static AndroidLauncher start() {
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /** The game calls the ServiceInterface from its render thread; the UI work then runs on the main looper. */
    private static void fromGameThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
        // Joining first means the call has posted its work; idling then runs it, so asserts can
        // follow at once.
        idle();
    }

    private static void idle() {
        // Runs the tasks now due on the main looper; tasks delayed into the future stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps only the message text of each entry with this tag, in order, so asserts compare plain
     * strings.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startStartsCrashReportingFullscreenGameAndAds() {
        AndroidLauncher activity = start();

        assertEquals(List.of("Started Crashlytics"), log("Fabric"));
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The activity itself is the libGDX Application and is handed to MyGame as its service
        // interface.
        assertSame(activity, Gdx.app);
        assertSame(activity, ((MyGame) activity.getApplicationListener()).serviceInterface);
        // Both ad kinds start loading at start-up; contains is used because they share the tag.
        assertTrue(log("Ads").contains("Rewarded video loading: YOUR_REWARDED_VIDEO_AD_UNIT_ID"));
        assertTrue(log("Ads").contains("Interstitial loading: YOUR_INTERSTITIAL_AD_UNIT_ID"));
    }

    @Test
    public void platformHooksShowToastDialogAndSetOrientation() throws InterruptedException {
        final AndroidLauncher activity = start();

        fromGameThread(() -> activity.showToast("Привет"));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Привет", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());

        final List<String> pressed = new ArrayList<>();
        final AlertDialogCallback callback = new AlertDialogCallback() {
            @Override
            public void positiveButtonPressed() {
                pressed.add("OKAY");
            }

            @Override
            public void negativeButtonPressed() {
                pressed.add("NO");
            }
        };
        // The dialog is opened once per button, so the order in pressed shows which callback each
        // click reached.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            fromGameThread(() -> activity.showAlertDialog(callback));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Test", shadowOf(dialog).getTitle().toString());
            assertEquals("Testing", shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            idle();
        }
        assertEquals(List.of("OKAY", "NO"), pressed);

        // Called on the test thread without idling, so the orientation must change at once.
        activity.setOrientation("landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.setOrientation("portrait");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void fabricEventLogsOnlyTheKnownNames() {
        AndroidLauncher activity = start();

        // Only the two known names log a line, each with its own fixed suffix; any other name logs
        // nothing.
        activity.fabricEvent("fiskaDlaChoda");
        activity.fabricEvent("tempKvadrat");
        activity.fabricEvent("other");

        assertEquals(List.of("fiskaDlaChoda null", "tempKvadrat nill"), log("Answers"));
    }

    @Test
    public void rewardedVideoRewardsTheListenerAndLoadsTheNext() throws InterruptedException {
        final AndroidLauncher activity = start();
        final List<String> events = new ArrayList<>();
        activity.setVideoEventListener(new VideoEventListener() {
            @Override
            public void onRewardedEvent(String type, int amount) {
                events.add("reward " + type + " " + amount);
            }

            @Override
            public void onRewardedVideoAdLoadedEvent() {
                events.add("loaded");
            }

            @Override
            public void onRewardedVideoAdClosedEvent() {
                events.add("closed");
            }
        });
        // Lets the load begun at start-up complete, so a video is ready before it is shown.
        idle();
        assertTrue(activity.hasVideoLoaded());

        fromGameThread(activity::showRewardedVideoAd);
        // Showing pays the reward and closes; the next load then completes while the looper
        // drains, so loaded comes last.
        assertEquals(List.of("reward coins 100", "closed", "loaded"), events);
        assertTrue(activity.hasVideoLoaded());

        // Shown and closed, with the next video not loaded yet: nothing to show, a load starts instead.
        events.clear();
        activity.showRewardedVideoAd();
        // A single task is enough for the reward and close but leaves the following load
        // unfinished.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(List.of("reward coins 100", "closed"), events);
        assertFalse(activity.hasVideoLoaded());
        // Counts the ad lines so far, so the next one can be checked to be the new load request.
        int loads = log("Ads").size();
        activity.showRewardedVideoAd();
        assertEquals("Rewarded video loading: YOUR_REWARDED_VIDEO_AD_UNIT_ID", log("Ads").get(loads));
        idle();
        // No reward may follow the call made while nothing was loaded.
        assertFalse(events.subList(2, events.size()).contains("reward coins 100"));
        assertTrue(activity.hasVideoLoaded());
    }

    @Test
    public void interstitialIsShownWhenLoadedAndReloadedAfterClosing() {
        AndroidLauncher activity = start();
        // After this drain the start-up interstitial is ready, so the first call shows it.
        idle();

        activity.showInterstitialAd();
        // Comes before the reload finishes, so it only logs the not-loaded line, once.
        activity.showInterstitialAd();
        assertEquals(List.of("The interstitial wasn't loaded yet."), log("TAG"));
        idle();
        activity.showInterstitialAd();

        List<String> ads = log("Ads");
        int first = ads.indexOf("Interstitial shown: YOUR_INTERSTITIAL_AD_UNIT_ID");
        int second = ads.lastIndexOf("Interstitial shown: YOUR_INTERSTITIAL_AD_UNIT_ID");
        // The line right after the first show must be a new load request.
        assertEquals("Interstitial loading: YOUR_INTERSTITIAL_AD_UNIT_ID", ads.get(first + 1));
        assertTrue(second > first + 1);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        String hint = "Нажмите НАЗАД еще раз что бы выйти";
        AndroidLauncher activity = start();
        activity.onBackPressed();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 1999 ms is still inside the two-second window, so this press finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        AndroidLauncher later = start();
        later.onBackPressed();
        // At 2000 ms the window has passed, so this press shows the hint again instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        later.onBackPressed();
        assertFalse(later.isFinishing());
        // One hint from the first activity and two from the second.
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
