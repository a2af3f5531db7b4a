package ru.dalrorio.game.mobile;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;

import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.KubikAnimation;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.MoveAlongAction;

public class PhoneGameScreen implements Screen {

    final MyGame game;
    private Stage stage;
    ArrayList<Fiska> arrayFiski;
    Kubik kubikOdinSprite, kubikDvaSprite, kusOdinSprite, kusDvaSprite;
    int kubikOdin, kubikDva;
    Fiska fiskaDlaBroskaAndWin;
    int VIBORCERN;
    Kvadrat tempKvadrat;
    Common hodWin;
    Fiska fiskaDlaChoda;
    Vector2[] cp;
    Bezier bezier;
    boolean fiskaInAction;
    float tempKvadratPosX, tempKvadratPosY, posFiskaX, posFiskaY, distance, visotaDlaChodaFiski;
    int storonaVibor, skolkoFisekNaKvadrate;
    float sceneHeight;
    boolean soundOff;
    Sound soundKubik;
    float kvadratWidth, kvadratHeight;
    KubikAnimation kubikAnimation1,kubikAnimation2;
    int kusCetireKubika;
    boolean kus;
    int skolKvadratovOstalosDlaChodakus, kakojkus;
    boolean vzalSGolovi, cernPrvijChod, vseFiskiDomaCern;
    boolean estKudaChodit;
    boolean mozetChoditVikid;
    long hodKubikBolsij;
    long hodKubikMensij;
    long hodKubikDvaDvPat;
    long hodKubikOdinDvPat;
    long bolsijKubik;
    long mensijKubik;
    float kubikiPosXanimCern;
    float kubikiPosXanimBel;
    float kubik1PosYanimCern;
    float kubik1PosYanimBel;
    float kubik2PosYanimCern;
    float kubik2PosYanimBel;
    float kubikiMoveToXanimCern;
    float kubikiMoveToXanimBel;
    float kubik1MoveToYanimCern;
    float kubik1MoveToYanimBel;
    float kubik2MoveToYanimCern;
    float kubik2MoveToYanimBel;
    float kusiPosXBel;
    float kusiPosYBel;
    float kusi1MoveToYanimBel;
    float kusi2MoveToYanimBel;
    int chejChod;


    /**
     * Rolls white's dice. Two animated dice slide for 0.5 s from the start positions to the target
     * positions. Then static sprites showing the rolled values replace them and are moved back.
     * The static sprites are built here but added to the stage only in the final callback, so they
     * never appear alongside the animated dice.
     */
    public void animaciaKubikovBel() {
        if (!soundOff) {
            soundKubik.play();
        }

        kubikOdinSprite = new Kubik();
        kubikOdinSprite.setZIndex(500);
        kubikOdinSprite.setPosition(kubikiMoveToXanimBel,kubik1MoveToYanimBel);
        switchKubik(kubikOdinSprite, kubikOdin);
        kubikDvaSprite = new Kubik();
        kubikDvaSprite.setZIndex(500);
        kubikDvaSprite.setPosition(kubikiMoveToXanimBel,kubik2MoveToYanimBel);
        switchKubik(kubikDvaSprite, kubikDva);

        kubikAnimation1 = new KubikAnimation();
        kubikAnimation1.setSize(kvadratWidth,kvadratWidth);
        kubikAnimation1.setPosition(kubikiPosXanimBel,kubik1PosYanimBel);
        stage.addActor(kubikAnimation1);
        // Only the second animation carries the finishing callback. Both last 0.5 s, so the first
        // has also arrived when it runs.
        kubikAnimation1.addAction(sequence(moveTo(kubikiMoveToXanimBel,kubik1MoveToYanimBel,0.5f)));
        kubikAnimation2 = new KubikAnimation();
        kubikAnimation2.setSize(kvadratWidth,kvadratWidth);
        kubikAnimation2.setPosition(kubikiPosXanimBel,kubik2PosYanimBel);
        stage.addActor(kubikAnimation2);
        kubikAnimation2.addAction(sequence(moveTo(kubikiMoveToXanimBel,kubik2MoveToYanimBel,0.5f),run(new Runnable() {
            @Override
            public void run() {
                // The roll sound is cut off here so it never outlasts the animation.
                soundKubik.stop();
                kubikAnimation1.remove();
                kubikAnimation2.remove();
                stage.addActor(kubikOdinSprite);
                stage.addActor(kubikDvaSprite);

                // The dice return to the points they were thrown from, which are the start
                // coordinates of this animation.
                animationMoveKubikiBackBel(kubikiPosXanimBel,kubik1PosYanimBel,kubik2PosYanimBel);

            }
        })));

    }

    /**
     * Black's roll works the same way as white's. It also first removes the winner marker and
     * piece shown from the previous round, if either exists.
     */
    public void animaciaKubikovCern() {

        if (hodWin != null) {
            hodWin.remove();
        }
        if (fiskaDlaBroskaAndWin != null) {
            fiskaDlaBroskaAndWin.remove();
        }

        if (!soundOff) {
            soundKubik.play();
        }

        kubikOdinSprite = new Kubik();
        kubikOdinSprite.setZIndex(500);
        kubikOdinSprite.setPosition(kubikiMoveToXanimCern,kubik1MoveToYanimCern);
        switchKubik(kubikOdinSprite, kubikOdin);
        kubikDvaSprite = new Kubik();
        kubikDvaSprite.setZIndex(500);
        kubikDvaSprite.setPosition(kubikiMoveToXanimCern,kubik2MoveToYanimCern);
        switchKubik(kubikDvaSprite, kubikDva);

        kubikAnimation1 = new KubikAnimation();
        kubikAnimation1.setSize(kvadratWidth,kvadratWidth);
        kubikAnimation1.setPosition(kubikiPosXanimCern,kubik1PosYanimCern);
        stage.addActor(kubikAnimation1);
        kubikAnimation1.addAction(sequence(moveTo(kubikiMoveToXanimCern,kubik1MoveToYanimCern,0.5f)));
        kubikAnimation2 = new KubikAnimation();
        kubikAnimation2.setSize(kvadratWidth,kvadratWidth);
        kubikAnimation2.setPosition(kubikiPosXanimCern,kubik2PosYanimCern);
        stage.addActor(kubikAnimation2);
        kubikAnimation2.addAction(sequence(moveTo(kubikiMoveToXanimCern,kubik2MoveToYanimCern,0.5f),run(new Runnable() {
            @Override
            public void run() {
                soundKubik.stop();
                kubikAnimation1.remove();
                kubikAnimation2.remove();
                stage.addActor(kubikOdinSprite);
                stage.addActor(kubikDvaSprite);

                animationMoveKubikiBackCern(kubikiPosXanimCern,kubik1PosYanimCern,kubik2PosYanimCern);

            }
        })));

    }

    /**
     * Values outside 1 to 6 leave the sprite's face unchanged.
     */
    public void switchKubik(Kubik kubik, int kubikZnachenie) {
        switch (kubikZnachenie) {
            case 1:
                kubik.kubikO();
                break;
            case 2:
                kubik.kubikD();
                break;
            case 3:
                kubik.kubikT();
                break;
            case 4:
                kubik.kubikC();
                break;
            case 5:
                kubik.kubikP();
                break;
            case 6:
                kubik.kubikS();
                break;
        }
    }

    public void animationMoveKubikiBackBel(final float moveKubikiToX, final float moveKubikaDvaToY, final float moveKubikaTriToY) {


        // The continuation hangs only on the first die. Both moves share the same delay and
        // duration, so the second die finishes at the same moment. A doubles roll shows the two
        // extra dice before play continues; any other roll goes straight on.
        kubikOdinSprite.addAction(sequence(delay(0.5f), moveTo(moveKubikiToX, moveKubikaDvaToY, 0.5f), run(new Runnable() {
            @Override
            public void run() {

                if (!kus) {
                    posleBroskaBel();
                }
                else {
                    animaciaKusBel();
                }

            }
        })));
        kubikDvaSprite.addAction(sequence(delay(0.5f), moveTo(moveKubikiToX, moveKubikaTriToY, 0.5f)));

    }

    /**
     * These are the two extra dice for a doubles roll. Both show kubikOdin, since on doubles both
     * dice carry the same value. They start stacked at one point and spread to their own heights.
     */
    public void animaciaKusBel() {


        kusOdinSprite = new Kubik();
        kusOdinSprite.setZIndex(500);
        kusOdinSprite.setPosition(kusiPosXBel,kusiPosYBel);
        switchKubik(kusOdinSprite, kubikOdin);
        stage.addActor(kusOdinSprite);

        kusDvaSprite = new Kubik();
        kusDvaSprite.setZIndex(500);
        kusDvaSprite.setPosition(kusiPosXBel,kusiPosYBel);
        switchKubik(kusDvaSprite, kubikOdin);
        stage.addActor(kusDvaSprite);

        kusOdinSprite.addAction(sequence(moveTo(kusiPosXBel, kusi1MoveToYanimBel, 0.5f), run(new Runnable() {
            @Override
            public void run() {


                // As with the normal roll, the continuation sits only on the first sprite because
                // both moves last 0.5 s.
                posleBroskaBel();


            }
        })));
        kusDvaSprite.addAction(sequence(moveTo(kusiPosXBel, kusi2MoveToYanimBel, 0.5f)));



    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The stage is advanced and drawn after the clear, so actions and the drawn frame stay in
        // step.
        stage.act();
        stage.draw();
        game.batch.begin();


        game.batch.end();

    }

    public void prozracnostKubikOdinCern() {
        kubikOdinSprite.getColor().a = 0.5f;
    }

    public void prozracnostKubikDvaCern() {
        kubikDvaSprite.getColor().a = 0.5f;
    }

    public void prozracnostKusCern() {
        // This is integer division: the steps still owed divided by the die value gives the moves
        // left out of four. For example, with kakojkus 3, a remaining 12 gives 4 and nothing is
        // dimmed, and 9 gives 3, which dims the first die. kakojkus must be nonzero whenever this
        // runs.
        if (skolKvadratovOstalosDlaChodakus / kakojkus <= 3) kubikOdinSprite.getColor().a = 0.5f;
        if (skolKvadratovOstalosDlaChodakus / kakojkus <= 2) kubikDvaSprite.getColor().a = 0.5f;
        if (skolKvadratovOstalosDlaChodakus / kakojkus <= 1) kusOdinSprite.getColor().a = 0.5f;
        if (skolKvadratovOstalosDlaChodakus / kakojkus <= 0) kusDvaSprite.getColor().a = 0.5f;

    }

    public void prozracnostKusBel() {
        // A count of 4 already dims one die and a count of 1 dims all four. Each lower count adds
        // one more dimmed sprite.
        if (kusCetireKubika <= 4) kubikOdinSprite.getColor().a = 0.5f;
        if (kusCetireKubika <= 3) kubikDvaSprite.getColor().a = 0.5f;
        if (kusCetireKubika <= 2) kusOdinSprite.getColor().a = 0.5f;
        if (kusCetireKubika <= 1) kusDvaSprite.getColor().a = 0.5f;
    }

    public void prozracnostKubikOdinBel() {
        kubikOdinSprite.getColor().a = 0.5f;
    }

    public void prozracnostKubikDvaBel() {
        kubikDvaSprite.getColor().a = 0.5f;
    }

    /**
     * Moves fiskaDlaChoda to tempKvadrat along a curve. When the curve ends, the method decides
     * whether black keeps the turn or white rolls.
     */
    public void moveFiskuCern() {

        if (kus) {
            prozracnostKusCern();
        }

        skolkoFisekNaKvadrate = 0;
        visotaDlaChodaFiski = 0;

        if (cernPrvijChod) {
            // On black's first turn, doubles of 6, 4 or 3 end the first-move state and clear
            // vzalSGolovi.
            if (kus && (kubikOdin == 6 || kubikOdin == 4 || kubikOdin == 3)) {
                vzalSGolovi = false;
                cernPrvijChod = false;
            }
        }

        // The pieces on the target are counted before this piece's square is reassigned, so the
        // moving piece is not counted in its own stack.
        for (int i = 0; i < arrayFiski.size(); i++) {
            if (arrayFiski.get(i).naKotoromKvadrateFiskaDlaCern == tempKvadrat.nomerKvadratCern) {
                skolkoFisekNaKvadrate++;
            }
        }
        fiskaInAction = true;
        fiskaDlaChoda.setZIndex(300);

        fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern = tempKvadrat.nomerKvadratCern;

        fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel = tempKvadrat.nomerKvadratBel;

        tempKvadratPosX = tempKvadrat.getX();
        tempKvadratPosY = tempKvadrat.getY();
        posFiskaX = fiskaDlaChoda.getX();
        posFiskaY = fiskaDlaChoda.getY();
        // storonaVibor 2 mirrors the board, which swaps which half, squares 1 to 12 or 13 to 24,
        // is stacked from the top.
        if (storonaVibor == 2) {

            if (tempKvadrat.nomerKvadratCern < 13) {
                // Each piece already on the square shifts the landing point by one fifteenth of
                // the free column height. For example, kvadratWidth 40 and kvadratHeight 300 give
                // (300 − 40 − 10) / 15 ≈ 16.7 per piece, so a third piece lands about 33 units in
                // from the edge.
                visotaDlaChodaFiski = sceneHeight - (kvadratWidth * 1.5f) - ((kvadratHeight - kvadratWidth - (kvadratWidth / 4)) / 15 * skolkoFisekNaKvadrate);
            } else {
                visotaDlaChodaFiski = 0 + kvadratWidth / 2 + ((kvadratHeight - kvadratWidth - (kvadratWidth / 4)) / 15 * skolkoFisekNaKvadrate);
            }
        } else {
            if (tempKvadrat.nomerKvadratCern < 13) {
                visotaDlaChodaFiski = 0 + kvadratWidth / 2 + ((kvadratHeight - kvadratWidth - (kvadratWidth / 4)) / 15 * skolkoFisekNaKvadrate);
            } else {
                visotaDlaChodaFiski = sceneHeight - (kvadratWidth * 1.5f) - ((kvadratHeight - kvadratWidth - (kvadratWidth / 4)) / 15 * skolkoFisekNaKvadrate);
            }
        }

        distance = tempKvadratPosX - posFiskaX;


        // arc from the current position through the middle of the board to the target square
        cp = new Vector2[]{new Vector2(posFiskaX, posFiskaY), new Vector2(posFiskaX + distance / 2, kvadratHeight), new Vector2(tempKvadratPosX, visotaDlaChodaFiski)};
        bezier.set(cp);


        MoveAlongAction bezierMove = MoveAlongAction.obtain(bezier, 0.3f);


        Action finishMove = new Action() {
            @Override
            public boolean act(float delta) {
                // The stack position is one above the pieces counted before the move, which keeps
                // the arriving piece on top.
                fiskaDlaChoda.zPosition = skolkoFisekNaKvadrate + 1;

                // This is cleared only after the curve finishes, so fiskaInAction stays true for
                // the whole flight.
                fiskaInAction = false;

                // The home check runs again after each move until all black pieces are home, since
                // the move just made may have brought in the last one.
                if (!vseFiskiDomaCern) {
                    vseFiskiDomaProverkaCern();
                }
                if (!vseFiskiDomaCern) {


                    if (!kus) {
                        proverkaCernMogutHoditPoslePervogoChoda();
                        // The turn passes to white when black has no legal move or no dice value
                        // left. Otherwise black keeps the choice.
                        if (!estKudaChodit || kubikOdin + kubikDva <= 0) {
                            brosokBel();
                        } else {
                            chejChod = VIBORCERN;
                        }
                    }

                    if (kus) {
                        proverkaCernMogutHodit();
                        if (!estKudaChodit || skolKvadratovOstalosDlaChodakus <= 0) {
                            brosokBel();
                        } else {
                            chejChod = VIBORCERN;
                        }
                    }
                }
                if (vseFiskiDomaCern) {

                    proverkaMogutHoditVikidCern();
                    if (!kus) {
                        if (!mozetChoditVikid || kubikOdin + kubikDva <= 0) {
                            brosokBel();
                        } else {
                            chejChod = VIBORCERN;
                        }
                    }

                    if (kus) {
                        if (!mozetChoditVikid || skolKvadratovOstalosDlaChodakus <= 0) {
                            brosokBel();
                        } else {
                            chejChod = VIBORCERN;
                        }
                    }

                }
                return true;
            }
        };
        fiskaDlaChoda.addAction(sequence(bezierMove, finishMove));
    }

    public void proverkaMogutHoditVikidCern() {
        mozetChoditVikid = false;
        // A die bears a piece off exactly from square 25 minus its value. For example, a 4 bears
        // off from square 21.
        hodKubikOdinDvPat = 25 - kubikOdin;
        hodKubikDvaDvPat = 25 - kubikDva;
        if (kubikOdin >= kubikDva) {
            bolsijKubik = kubikOdin;
            mensijKubik = kubikDva;
        } else {
            bolsijKubik = kubikDva;
            mensijKubik = kubikOdin;
        }

        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska tempFiska;
            tempFiska = arrayFiski.get(i);
            tempFiska.mozetHodit = false;
            if (tempFiska.cernie && tempFiska.vIgre) {
                if (tempFiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat || tempFiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat) {
                    tempFiska.mozetHodit = true;
                }
            }
        }
        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska tempFiska;
            tempFiska = arrayFiski.get(i);
            if (tempFiska.cernie && tempFiska.mozetHodit && tempFiska.vIgre) {
                mozetChoditVikid = true;
            }
        }
        // Overshooting with the smaller die is tried only when no exact bear-off exists. The
        // larger die is tried only if that also fails.
        if (!mozetChoditVikid) {
            // A die already used up is zero and is skipped.
            if (mensijKubik != 0) {
                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska tempFiska;
                    tempFiska = arrayFiski.get(i);
                    if (tempFiska.cernie && tempFiska.vIgre) {
                        tempFiska.mozetPojtiNaMensij = true;
                        hodKubikMensij = tempFiska.naKotoromKvadrateFiskaDlaCern + mensijKubik;
                        // A throw past square 25 is allowed only if no black piece stands on a
                        // lower square than this one. Any black piece below it forbids the move.
                        if (hodKubikMensij > 25) {
                            long max = tempFiska.naKotoromKvadrateFiskaDlaCern;
                            for (int j = 0; j < arrayFiski.size(); j++) {
                                Fiska tempFiska1;
                                tempFiska1 = arrayFiski.get(j);
                                if (tempFiska1.cernie) {
                                    if (tempFiska1.naKotoromKvadrateFiskaDlaCern < max) {
                                        tempFiska.mozetPojtiNaMensij = false;
                                    }
                                }
                            }
                            if (tempFiska.mozetPojtiNaMensij) {
                            }
                        } else {
                            for (int j = 0; j < arrayFiski.size(); j++) {
                                Fiska tempFiska1;
                                tempFiska1 = arrayFiski.get(j);
                                // A square already holding a white piece, in black's numbering,
                                // blocks the landing.
                                if (tempFiska1.belie && hodKubikMensij == (tempFiska1.naKotoromKvadrateFiskaDlaCern)) {
                                    tempFiska.mozetPojtiNaMensij = false;
                                }
                                if (tempFiska.mozetPojtiNaMensij) {
                                }
                            }
                        }
                    }
                }
                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska tempFiska;
                    tempFiska = arrayFiski.get(i);
                    if (tempFiska.cernie && tempFiska.mozetPojtiNaMensij && tempFiska.vIgre) {
                        mozetChoditVikid = true;
                    }
                }
            }
        }
        if (!mozetChoditVikid) {
            if (bolsijKubik != 0) {
                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska tempFiska;
                    tempFiska = arrayFiski.get(i);
                    if (tempFiska.cernie && tempFiska.vIgre) {
                        tempFiska.mozetPojtiNaBolsij = true;
                        hodKubikBolsij = tempFiska.naKotoromKvadrateFiskaDlaCern + bolsijKubik;
                        if (hodKubikBolsij > 25) {
                            long max = tempFiska.naKotoromKvadrateFiskaDlaCern;
                            for (int j = 0; j < arrayFiski.size(); j++) {
                                Fiska tempFiska1;
                                tempFiska1 = arrayFiski.get(j);
                                if (tempFiska1.cernie) {
                                    if (tempFiska1.naKotoromKvadrateFiskaDlaCern < max) {
                                        tempFiska.mozetPojtiNaBolsij = false;
                                    }
                                }
                            }
                            if (tempFiska.mozetPojtiNaBolsij) {
                            }
                        } else {
                            for (int j = 0; j < arrayFiski.size(); j++) {
                                Fiska tempFiska1;
                                tempFiska1 = arrayFiski.get(j);
                                if (tempFiska1.belie && hodKubikBolsij == (tempFiska1.naKotoromKvadrateFiskaDlaCern)) {
                                    tempFiska.mozetPojtiNaBolsij = false;
                                }
                                if (tempFiska.mozetPojtiNaBolsij) {
                                }
                            }
                        }
                    }
                }
                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska tempFiska;
                    tempFiska = arrayFiski.get(i);
                    if (tempFiska.cernie && tempFiska.mozetPojtiNaBolsij && tempFiska.vIgre) {
                        mozetChoditVikid = true;
                    }
                }
            }
        }
    }

    /**
     * A black piece counts as home only on squares above 18. One piece outside makes the result
     * false.
     */
    public void vseFiskiDomaProverkaCern() {
        vseFiskiDomaCern = true;
        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska tempFiska;
            tempFiska = arrayFiski.get(i);
            if (tempFiska.cernie) {
                tempFiska.fiskaDoma = false;

                if (tempFiska.naKotoromKvadrateFiskaDlaCern > 18) {
                    tempFiska.fiskaDoma = true;

                }
            }
        }
        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska tempFiska;
            tempFiska = arrayFiski.get(i);
            if (tempFiska.cernie) {
                if (!tempFiska.fiskaDoma) {
                    vseFiskiDomaCern = false;
                }
            }

        }
    }

}
