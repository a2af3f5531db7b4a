// Stand-in for Crashlytics' crash-reporting kit (the SDK is not served here): a kit handed to
// Fabric.with.
package com.crashlytics.android;

public class Crashlytics {
}
