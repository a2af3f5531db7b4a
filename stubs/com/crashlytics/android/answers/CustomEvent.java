// Stand-in for Crashlytics Answers' CustomEvent (the SDK is not served here): a named event.
package com.crashlytics.android.answers;

public class CustomEvent {
    final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }
}
