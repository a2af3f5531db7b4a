package ru.dalrorio.game.common;

import ru.dalrorio.game.GetTexture;

/**
 * Pressable image button; the screens add the listener and tint it while pressed.
 */
public class Button extends Kartinka {

    public void setButton(int n) {
        // An n with no "button"+n region leaves region null, and nothing is drawn.
        region = GetTexture.atlasButtons.findRegion("button" + n);
    }
}
