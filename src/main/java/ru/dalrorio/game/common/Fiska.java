package ru.dalrorio.game.common;

import ru.dalrorio.game.GetTexture;

/**
 * Chip. The drawn colour (fiskaBel/fiskaCern) is apart from the side it plays for (belie/cernie);
 * the screens keep the rest of its state in the public fields. A tap passes through it.
 */
public class Fiska extends Kartinka {
    /**
     * The side the chip plays for; it does not follow which of fiskaBel or fiskaCern set its
     * picture.
     */
    public boolean belie, cernie;
    /**
     * Point the chip stands on, in black's and in white's numbering.
     */
    public int naKotoromKvadrateFiskaDlaCern, naKotoromKvadrateFiskaDlaBel;
    /**
     * Height in the stack on its point, from 1; the highest is the top chip.
     */
    public int zPosition;
    /**
     * The chip may be chosen and moved.
     */
    public boolean vIgre;
    public boolean mozetHodit, mozetPojtiNaMensij, mozetPojtiNaBolsij;
    public boolean fiskaDoma, naTretejCetverti, naVtorojCetverti;

    public Fiska() {
        // Chips ignore hits, so a tap reaches the square under the stack.
        skvoznoj = true;
    }

    public void fiskaBel() {
        region = GetTexture.atlasFiski.findRegion("fiskaBel");
    }

    public void fiskaCern() {
        region = GetTexture.atlasFiski.findRegion("fiskaCern");
    }
}
