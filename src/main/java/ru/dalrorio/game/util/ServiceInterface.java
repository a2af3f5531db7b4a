/*
 * Platform services the shared game code calls: toasts, alert dialogs with an AlertDialogCallback,
 * orientation, interstitial and rewarded video ads, and named events.
 */
package ru.dalrorio.game.util;

public interface ServiceInterface {

    void showToast(String text);

    void showInterstitialAd();

    void showAlertDialog(AlertDialogCallback callback);

    void setOrientation(String orientation);

    void loadRewardedVideoAd();

    void showRewardedVideoAd();

    boolean hasVideoLoaded();

    void setVideoEventListener(VideoEventListener videoEventListener);

    void fabricEvent(String eventName);
}
