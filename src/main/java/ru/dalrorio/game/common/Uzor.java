package ru.dalrorio.game.common;

import ru.dalrorio.game.GetTexture;

/**
 * Ornament column of a board half (0 outer, 1 second, 2 inner); a tap passes through it.
 */
public class Uzor extends Kartinka {

    public Uzor() {
        // Overlays the board, so taps pass through to the squares.
        skvoznoj = true;
    }

    public void setImage(int n) {
        region = GetTexture.atlasUzor.findRegion("uzor" + n);
    }
}
