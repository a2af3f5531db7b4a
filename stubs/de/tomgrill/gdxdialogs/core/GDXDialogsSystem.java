// Stand-in for gdx-dialogs' GDXDialogsSystem (native dialogs for libGDX; the library is not served
// on Maven Central): install() hands out the stand-in dialog factory.
package de.tomgrill.gdxdialogs.core;

public class GDXDialogsSystem {

    public static GDXDialogs install() {
        return new GDXDialogs();
    }
}
