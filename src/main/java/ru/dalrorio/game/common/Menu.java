package ru.dalrorio.game.common;

import ru.dalrorio.game.GetTexture;

/**
 * In-game menu icon; the screens find it by its name.
 */
public class Menu extends Kartinka {

    public void sandwic() {
        region = GetTexture.atlasMenu.findRegion("sandwic");
    }

    /**
     * soundOn and soundOff only swap the picture; they change no sound state.
     */
    public void soundOn() {
        region = GetTexture.atlasMenu.findRegion("soundOn");
    }

    public void soundOff() {
        region = GetTexture.atlasMenu.findRegion("soundOff");
    }

    public void exit() {
        region = GetTexture.atlasMenu.findRegion("exit");
    }
}
