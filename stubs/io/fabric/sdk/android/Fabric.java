// Stand-in for Fabric (the SDK is not served here): starting it writes each kit's name to the
// Android log under the tag "Fabric".
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    /**
     * Starts no kit and returns nothing, unlike Fabric's with(), which returns the Fabric
     * instance.
     */
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "Started " + kit.getClass().getSimpleName());
        }
    }
}
