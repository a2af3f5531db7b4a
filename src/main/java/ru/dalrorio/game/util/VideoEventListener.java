package ru.dalrorio.game.util;

/**
 * Receives rewarded video events from the platform; each event is delivered to a single registered
 * listener.
 */
public interface VideoEventListener {
    // Methods for the rewarded video
    void onRewardedEvent(String type, int amount);
    void onRewardedVideoAdLoadedEvent();
    void onRewardedVideoAdClosedEvent();

}
