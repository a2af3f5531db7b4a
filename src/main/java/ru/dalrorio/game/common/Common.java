package ru.dalrorio.game.common;

import ru.dalrorio.game.GetTexture;

/**
 * Decorations and small icons of the menus and games: background, logo, spinner, cup, smile switch.
 */
public class Common extends Kartinka {

    public void setTexture(int n) {
        // An n with no "common"+n region leaves region null, and the actor draws nothing.
        region = GetTexture.atlasCommon.findRegion("common" + n);
    }

    public void kubok() {
        region = GetTexture.atlasCommon.findRegion("kubok");
    }

    public void hodKubiki() {
        region = GetTexture.atlasCommon.findRegion("hodKubiki");
    }
}
