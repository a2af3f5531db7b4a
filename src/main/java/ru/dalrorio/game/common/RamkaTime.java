package ru.dalrorio.game.common;

import com.badlogic.gdx.math.MathUtils;

import ru.dalrorio.game.GetTexture;

/**
 * Turn timer frame over the player's cell; a tap passes through it.
 */
public class RamkaTime extends Kartinka {

    public RamkaTime() {
        skvoznoj = true;
    }

    /**
     * Shows the frame for the seconds left, 1 to 60.
     */
    public void setImage(int sekundy) {
        // Clamped to 1..60: 0 or less shows ramka1, 75 shows ramka60.
        region = GetTexture.atlasRamka.findRegion("ramka" + MathUtils.clamp(sekundy, 1, 60));
    }
}
