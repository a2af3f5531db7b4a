package ru.dalrorio.game.common;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import ru.dalrorio.game.GetTexture;

/**
 * Touch square of a board point, under the board art; the screens find it by its name.
 */
public class Kvadrat extends Kartinka {
    /**
     * Point number 1..24 for black and for white; 0 on the bear-off squares.
     */
    public int nomerKvadratCern;
    public int nomerKvadratBel;

    public Kvadrat() {
        // Unlike the overlays it keeps skvoznoj false, because it is the touch target.
        region = new TextureRegion(GetTexture.textureKvadrat);
    }
}
