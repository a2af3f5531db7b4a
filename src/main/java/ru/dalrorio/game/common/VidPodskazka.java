package ru.dalrorio.game.common;

import com.badlogic.gdx.Gdx;

import ru.dalrorio.game.GetTexture;

/**
 * Move hint on a point, or the ring round the chosen chip. One board cell in size; a tap passes
 * through it.
 */
public class VidPodskazka extends Kartinka {

    public VidPodskazka() {
        // Lies over points and chips, so the tap must reach the square below.
        skvoznoj = true;
        // Same cell size as Kubik: a fifteenth of the screen width.
        setSize(Gdx.graphics.getWidth() / 15f, Gdx.graphics.getWidth() / 15f);
    }

    public void podskazkaNiz() {
        region = GetTexture.atlasVidilenie.findRegion("podskazkaNiz");
    }

    public void podskazkaVerch() {
        region = GetTexture.atlasVidilenie.findRegion("podskazkaVerch");
    }

    public void fiskaVid() {
        region = GetTexture.atlasVidilenie.findRegion("fiskaVid");
    }
}
