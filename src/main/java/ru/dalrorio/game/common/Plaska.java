package ru.dalrorio.game.common;

import ru.dalrorio.game.GetTexture;

/**
 * Plate under a label, or a plate with its text in the picture. Its numbers are not Button's.
 */
public class Plaska extends Kartinka {

    public void setButton(int n) {
        // The method name matches Button's, but n picks "plaska"+n from atlasPlaski.
        region = GetTexture.atlasPlaski.findRegion("plaska" + n);
    }
}
