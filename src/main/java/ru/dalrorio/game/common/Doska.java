package ru.dalrorio.game.common;

import ru.dalrorio.game.GetTexture;

/**
 * Piece of the board art. The top pieces are turned round their bottom-left corner; a tap passes
 * through to the squares.
 */
public class Doska extends Kartinka {

    public Doska() {
        // The board art lies over the Kvadrat squares, so it must not take the tap.
        skvoznoj = true;
    }

    /**
     * All board pieces come from atlasDoska by name; a misspelt name leaves region null and the
     * piece invisible.
     */
    private void kusok(String name) {
        region = GetTexture.atlasDoska.findRegion(name);
    }

    public void doskaWhite() {
        kusok("doskaWhite");
    }

    public void doskaBlack() {
        kusok("doskaBlack");
    }

    public void bortLevo() {
        kusok("bortLevo");
    }

    public void bortSeredina() {
        kusok("bortSeredina");
    }

    public void bortPravo() {
        kusok("bortPravo");
    }

    public void domikNiz() {
        kusok("domikNiz");
    }

    public void domikVerch() {
        kusok("domikVerch");
    }

    public void bortNiz() {
        kusok("bortNiz");
    }

    public void bortVerch() {
        kusok("bortVerch");
    }
}
