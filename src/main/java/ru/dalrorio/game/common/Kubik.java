package ru.dalrorio.game.common;

import com.badlogic.gdx.Gdx;

import ru.dalrorio.game.GetTexture;

/**
 * Die face. It is one board cell in size unless set, shows 1 until a face is chosen, and lets a
 * tap pass through.
 */
public class Kubik extends Kartinka {

    public Kubik() {
        skvoznoj = true;
        // A fifteenth of the screen width on both sides; at 1280 wide that is about 85.3 pixels.
        setSize(Gdx.graphics.getWidth() / 15f, Gdx.graphics.getWidth() / 15f);
        // Start on face 1, so region is set before the first draw.
        kubikO();
    }

    /**
     * n is the face 1..6 as it appears in the region name.
     */
    private void grani(int n) {
        region = GetTexture.atlasKubiki.findRegion("kubik" + n);
    }

    public void kubikO() {
        grani(1);
    }

    public void kubikD() {
        grani(2);
    }

    public void kubikT() {
        grani(3);
    }

    public void kubikC() {
        grani(4);
    }

    public void kubikP() {
        grani(5);
    }

    public void kubikS() {
        grani(6);
    }
}
