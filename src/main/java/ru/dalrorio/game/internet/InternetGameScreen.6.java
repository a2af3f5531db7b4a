package ru.dalrorio.game.internet;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.KubikAnimation;

public class InternetGameScreen implements Screen {

    final MyGame game;
    private Stage stage;

    ArrayList<Kubik> diceArray = new ArrayList<Kubik>();
    ArrayList<Fiska> arrayFiski = new ArrayList<Fiska>();

    Kubik kubikOdinSprite;
    Kubik kubikDvaSprite;
    Kubik kusOdinSprite;
    Kubik kusDvaSprite;

    boolean soundOff;

    Sound soundKubik;
    long startTime = 0;
    int count = 0;

    boolean proverkaSest;
    int skolkoFisekStoitVrad;
    int scetFisekSest;

    int chejChod;

    int hodkubikOdin;
    int hodkubikDva;

    float kvadratWidth;

    boolean mozetStavitSestoj;

    int proverkaDlaKusaSest;

    int skolKvadratovOstalosDlaChodakus;

    Label labelInfo;

    boolean mozetChoditVikid;

    boolean estKudaChodit;

    int hodKubikOstalsa;


    int kakojkus;


    float kubikiPosXanimBel;
    float kubik1PosYanimBel;
    float kubik2PosYanimBel;
    float kubikiMoveToXanimBel;
    float kubik1MoveToYanimBel;
    float kubik2MoveToYanimBel;

    float kusiPosXBel;
    float kusiPosYBel;
    float kusi1MoveToYanimBel;
    float kusi2MoveToYanimBel;


    int kudaChoditViborIgrokaNomerKvBelProverkaSest;
    int kudaChoditViborIgrokaDlaProverSest;

    int BROSOKBEL = 100;
    int VIBORCERN;


    boolean kus;

    int kubikOdin;
    int kubikDva;

    boolean mozetHoditKubikOdin;
    boolean mozetHoditKubikDva;

    long hodKubikOdinDvPat;
    long hodKubikDvaDvPat;
    long hodKubikMensij;
    long hodKubikBolsij;
    long mensijKubik;
    long bolsijKubik;

    GameTurn gameTurn;

    enum GameTurn {
        DRAW,
        GET_MY_DICE,
        GET_OPPONENT_DICE,
        GET_OPPONENT_CHIPS_MOVE,
        I_MUST_MOVE_CHIPS,
        SEND_CHIPS_MOVE,
        FINISH,
        GOT_AND_WAIT
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // poll the server every second tick
        if (TimeUtils.timeSinceNanos(startTime) > 1000000000) {
            // count is bumped once per elapsed second and reset after reaching 2, so
            // switchRequest() runs about every two seconds, not every frame.
            count++;

            if (count > 1) {
                count = 0;


                switchRequest();
            }
            // startTime is reset on every elapsed second, not only when a request is sent, so the
            // seconds keep counting for the next pair.
            startTime = TimeUtils.nanoTime();
        }

        stage.act();
        stage.draw();
        game.batch.begin();

        game.batch.end();
    }


    /**
     * Hands the turn over by setting the state that sends the chip move. chejChod is set to
     * BROSOKBEL (100).
     */
    public void brosokBel() {
        System.out.println("brosokBel()");

        gameTurn = GameTurn.SEND_CHIPS_MOVE;
        chejChod = BROSOKBEL;

    }


    /**
     * After black's dice: if all black chips are home, check bearing off, otherwise check ordinary
     * moves. If black has no move, the turn passes at once through brosokBel().
     */
    public void posleBroskaCern() {

        if (vseFiskiDomaProverkaCern()) {

            proverkaMogutHoditVikidCern();

            if (mozetChoditVikid) {
                chejChod = VIBORCERN;
            } else {
                brosokBel();
            }
        } else {

            proverkaCernMogutHodit();

            if (estKudaChodit) {
                chejChod = VIBORCERN;

            } else {

                brosokBel();

            }
        }
    }

    /**
     * Values outside 1..6 leave the sprite face unchanged.
     */
    public void switchKubik(Kubik kubik, int i) {
        switch (i) {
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

    /**
     * The final dice sprites go into diceArray right away but are added to the stage only when the
     * second roll animation ends. This keeps them from showing during the 0.5 s roll.
     */
    public void animaciaKubikovBel(int kub1, int kub2) {
        System.out.println("animaciaKubikovBel1");
        try {
            if (!soundOff) {
                soundKubik.play();
            }
            kubikOdinSprite = new Kubik();
            kubikOdinSprite.setZIndex(500);
            kubikOdinSprite.setPosition(kubikiMoveToXanimBel, kubik1MoveToYanimBel);
            switchKubik(kubikOdinSprite, kub1);
            diceArray.add(kubikOdinSprite);
            System.out.println("animaciaKubikovBel2");
            kubikDvaSprite = new Kubik();
            kubikDvaSprite.setZIndex(500);
            kubikDvaSprite.setPosition(kubikiMoveToXanimBel, kubik2MoveToYanimBel);
            switchKubik(kubikDvaSprite, kub2);
            diceArray.add(kubikDvaSprite);
            System.out.println("animaciaKubikovBel3");
            final KubikAnimation kubikAnimation1 = new KubikAnimation();
            kubikAnimation1.setSize(kvadratWidth, kvadratWidth);
            kubikAnimation1.setPosition(kubikiPosXanimBel, kubik1PosYanimBel);
            stage.addActor(kubikAnimation1);
            kubikAnimation1.addAction(sequence(moveTo(kubikiMoveToXanimBel, kubik1MoveToYanimBel, 0.5f)));
            System.out.println("animaciaKubikovBel4");
            final KubikAnimation kubikAnimation2 = new KubikAnimation();
            kubikAnimation2.setSize(kvadratWidth, kvadratWidth);
            kubikAnimation2.setPosition(kubikiPosXanimBel, kubik2PosYanimBel);
            stage.addActor(kubikAnimation2);
            final int finalDice1 = kub1;
            // Only the second animation carries the callback. Both moves last 0.5 s, so the swap
            // happens once both have arrived.
            kubikAnimation2.addAction(sequence( moveTo(kubikiMoveToXanimBel, kubik2MoveToYanimBel, 0.5f), run(new Runnable() {
                @Override
                public void run() {
                    System.out.println("animaciaKubikovBel1 run");
                    try {
                    if (!soundOff) {
                        soundKubik.stop();
                    }
                    kubikAnimation1.remove();
                    kubikAnimation2.remove();


                    stage.addActor(kubikOdinSprite);
                    stage.addActor(kubikDvaSprite);
                    animationMoveKubikiBackBel(kubikiPosXanimBel, kubik1PosYanimBel, kubik2PosYanimBel, finalDice1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        }
                }
            })));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void animationMoveKubikiBackBel(float dice1, float pos1,float pos2, final int kus1) {
        System.out.println("animationMoveKubikiBackBel");
        // Only the first die's sequence moves the game on. Without a kus the turn waits for the
        // opponent's chip move, and with one the kus dice are shown first.
        kubikOdinSprite.addAction(sequence(delay(0.5f), moveTo(dice1, pos1, 0.5f),   run(new Runnable() {
            @Override
            public void run() {

                if (!kus) {
                    gameTurn = GameTurn.GET_OPPONENT_CHIPS_MOVE;
                } else {
                    animaciaKusBel(kus1);
                }

            }
        })));
        kubikDvaSprite.addAction(sequence(delay(0.5f), moveTo(dice1, pos2, 0.5f)));
    }

    /**
     * Both kus sprites show the same value, kus1, and start at the same point before splitting to
     * their own Y targets. Only the first sprite's arrival changes gameTurn.
     */
    public void animaciaKusBel(int kus1) {

        kusOdinSprite = new Kubik();
        kusOdinSprite.setZIndex(500);
        kusOdinSprite.setPosition(kusiPosXBel, kusiPosYBel);
        switchKubik(kusOdinSprite, kus1);
        stage.addActor(kusOdinSprite);
        diceArray.add(kusOdinSprite);

        kusDvaSprite = new Kubik();
        kusDvaSprite.setZIndex(500);
        kusDvaSprite.setPosition(kusiPosXBel, kusiPosYBel);
        switchKubik(kusDvaSprite, kus1);
        stage.addActor(kusDvaSprite);

        diceArray.add(kusDvaSprite);


        kusOdinSprite.addAction(sequence(moveTo(kusiPosXBel, kusi1MoveToYanimBel, 0.5f),   run(new Runnable() {
            @Override
            public void run() {
                gameTurn = GameTurn.GET_OPPONENT_CHIPS_MOVE;
            }
        })));
        kusDvaSprite.addAction(sequence(moveTo(kusiPosXBel, kusi2MoveToYanimBel, 0.5f)));
    }

    public void prozracnostKubikOdinCern() {
        if (kubikOdinSprite != null) {
            kubikOdinSprite.getColor().a = 0.5f;
        }
    }

    public void prozracnostKubikDvaCern() {
        if (kubikDvaSprite != null) {
            kubikDvaSprite.getColor().a = 0.5f;
        }
    }

    public void prozracnostKusCern() {
        if (kubikOdinSprite != null) {
            // These ratios use integer division by kakojkus, which is zero until a kus value is
            // set; in that state this line throws ArithmeticException.
            if ( skolKvadratovOstalosDlaChodakus / kakojkus <= 3) {
                kubikOdinSprite.getColor().a = 0.5f;
            }
        }

        if (kubikDvaSprite != null) {
            if ( skolKvadratovOstalosDlaChodakus / kakojkus <= 2) {
                kubikDvaSprite.getColor().a = 0.5f;
            }
        }

        if (kusOdinSprite != null) {
            if ( skolKvadratovOstalosDlaChodakus / kakojkus <= 1) {
                kusOdinSprite.getColor().a = 0.5f;
            }
        }

        if (kusDvaSprite != null) {
            if ( skolKvadratovOstalosDlaChodakus / kakojkus <= 0) {
                kusDvaSprite.getColor().a = 0.5f;
            }
        }
    }

    public void proverkaMogutHoditVikidCern() {

        mozetChoditVikid = false;
        // A black chip on square 25 - die value can be borne off exactly with that die. With a 4,
        // that is a chip on 21.
        hodKubikOdinDvPat =  25 - kubikOdin;
        hodKubikDvaDvPat =  25 - kubikDva;
        // On a tie both fields get the same value, so the smaller-die and larger-die passes below
        // check the same number.
        if (kubikOdin >= kubikDva) {
            bolsijKubik = kubikOdin;
            mensijKubik = kubikDva;
        } else {
            bolsijKubik = kubikDva;
            mensijKubik = kubikOdin;
        }

        // exact bear-off with either die

        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            fiska.mozetHodit = false;
            if (fiska.cernie && fiska.vIgre) {
                if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat || fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat) {
                    fiska.mozetHodit = true;
                }
            }
        }

        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            if (fiska.cernie && fiska.mozetHodit && fiska.vIgre) {
                mozetChoditVikid = true;
            }
        }

            // The smaller-die pass runs only if no exact bear-off was found. A zero die means it
            // has already been used, and then this pass is skipped.
            if (!mozetChoditVikid && mensijKubik != 0) {
                // ishu kub men'shij

                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska fiska = arrayFiski.get(i);
                    if (fiska.cernie && fiska.vIgre) {
                        fiska.mozetPojtiNaMensij = true;
                        hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaCern + mensijKubik;

                        // A move past 25 overshoots the board. It stays allowed only while no
                        // black chip is on a lower square than this one, so an overshoot is
                        // permitted only from the rearmost black chip.
                        if (hodKubikMensij > 25) {
                            long luvFiskiSammi = fiska.naKotoromKvadrateFiskaDlaCern;
                            for (int j = 0; j < arrayFiski.size(); j++) {
                                Fiska fiska1 = arrayFiski.get(j);
                                if (fiska1.cernie) {
                                    if (fiska1.naKotoromKvadrateFiskaDlaCern < luvFiskiSammi) {
                                        fiska.mozetPojtiNaMensij = false;
                                    }
                                }
                            }
                            if (fiska.mozetPojtiNaMensij) {

                            } else {

                            }
                        } else {

                            // Inside the board, the target square must not hold a white chip. The
                            // comparison uses the black-side numbering of white chips.
                            for (int l = 0; l < arrayFiski.size(); l++) {
                                Fiska fiska1 = arrayFiski.get(l);
                                if (fiska1.belie && hodKubikMensij == fiska1.naKotoromKvadrateFiskaDlaCern) {
                                    fiska.mozetPojtiNaMensij = false;
                                }
                                if (fiska.mozetPojtiNaMensij) {
                                } else {
                                }
                            }
                        }
                    }
                }

                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska fiska = arrayFiski.get(i);

                    if (fiska.cernie && fiska.mozetPojtiNaMensij && fiska.vIgre) {
                        mozetChoditVikid = true;

                    }
                }
            }

        // The larger-die pass runs only when neither the exact check nor the smaller-die pass
        // allowed a move. It repeats the same overshoot and blocking rules with bolsijKubik.
        if (!mozetChoditVikid && bolsijKubik != 0) {
            // ishu kub bol'shij

            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.cernie && fiska.vIgre) {
                    fiska.mozetPojtiNaBolsij = true;
                    hodKubikBolsij = fiska.naKotoromKvadrateFiskaDlaCern + bolsijKubik;

                    if (hodKubikBolsij > 25) {
                        long luvFiskiSammi = fiska.naKotoromKvadrateFiskaDlaCern;
                        for (int j = 0; j < arrayFiski.size(); j++) {
                            Fiska fiska1 = arrayFiski.get(j);
                            if (fiska1.cernie) {
                                if (fiska1.naKotoromKvadrateFiskaDlaCern < luvFiskiSammi) {
                                    fiska.mozetPojtiNaBolsij = false;
                                }
                            }
                        }
                        if (fiska.mozetPojtiNaBolsij) {

                        } else {

                        }
                    } else {

                        for (int l = 0; l < arrayFiski.size(); l++) {
                            Fiska fiska1 = arrayFiski.get(l);
                            if (fiska1.belie && hodKubikBolsij == fiska1.naKotoromKvadrateFiskaDlaCern) {
                                fiska.mozetPojtiNaBolsij = false;
                            }
                            if (fiska.mozetPojtiNaBolsij) {
                            } else {
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);

                if (fiska.cernie && fiska.mozetPojtiNaBolsij && fiska.vIgre) {
                    mozetChoditVikid = true;

                }
            }
        }

    }

    /**
     * Returns true when every black chip is on square 19 or higher. Chips outside the game are not
     * excluded, and an empty list also gives true.
     */
    public boolean vseFiskiDomaProverkaCern() {
        for (Fiska fiska : arrayFiski) {
            if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaCern < 19) {
                return false;
            }
        }
        return true;
    }

    /**
     * Used after one die is spent. kubikOdin being zero marks it as used, so the remaining value
     * is taken from kubikDva.
     */
    public void proverkaCernMogutHoditPoslePervogoChoda() {
        estKudaChodit = false;
        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            if (fiska.cernie && fiska.vIgre) {
                if (kubikOdin != 0) {
                    hodKubikOstalsa = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
                } else {
                    hodKubikOstalsa = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;
                }

                // Each in-game black chip starts as movable and is cleared by a white chip on the
                // target square or by a target past 24. The > 24 check sits inside the loop but
                // does not depend on fiska1.
                fiska.mozetHodit = true;
                for (int j = 0; j < arrayFiski.size(); j++) {
                    Fiska fiska1 = arrayFiski.get(j);
                    if (fiska1.belie) {
                        if (hodKubikOstalsa == fiska1.naKotoromKvadrateFiskaDlaCern) {
                            fiska.mozetHodit = false;
                        }
                    }
                    if (hodKubikOstalsa > 24) {
                        fiska.mozetHodit = false;
                    }
                }

            }
        }

        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            if (fiska.cernie && fiska.vIgre) {
                if (fiska.mozetHodit) {
                    estKudaChodit = true;
                }
            }
        }
    }

    /**
     * Sets estKudaChodit when at least one in-game black chip can move by either die. A target
     * square is blocked by any white chip on it, and anything past 24 is out, because bearing off
     * is handled only by proverkaMogutHoditVikidCern.
     */
    public void proverkaCernMogutHodit() {

        estKudaChodit = false;

        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            if (fiska.cernie && fiska.vIgre) {

                hodkubikOdin = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
                hodkubikDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;

                // The movable flag is cleared first so that a stale value from an earlier check
                // never survives. mozetHoditKubikOdin and mozetHoditKubikDva are reused for every
                // chip.
                fiska.mozetHodit = false;

                mozetHoditKubikOdin = true;
                mozetHoditKubikDva = true;

                for (int l = 0; l < arrayFiski.size(); l++) {
                    Fiska fiska1 = arrayFiski.get(l);
                    if (fiska1.belie) {
                        if (hodkubikOdin == fiska1.naKotoromKvadrateFiskaDlaCern) {
                            mozetHoditKubikOdin = false;
                        }
                    }
                }
                if (hodkubikOdin > 24) {
                    mozetHoditKubikOdin = false;
                }

                for (int l = 0; l < arrayFiski.size(); l++) {
                    Fiska fiska1 = arrayFiski.get(l);
                    if (fiska1.belie) {
                        if (hodkubikDva == fiska1.naKotoromKvadrateFiskaDlaCern) {
                            mozetHoditKubikDva = false;
                        }
                    }
                }
                if (hodkubikDva > 24) {
                    mozetHoditKubikDva = false;
                }

                if (mozetHoditKubikOdin || mozetHoditKubikDva) {
                    fiska.mozetHodit = true;
                }

            }
        }

        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);

            if (fiska.cernie && fiska.vIgre) {
                if (fiska.mozetHodit) {
                    estKudaChodit = true;
                }
            }
        }
    }

    // checks whether the move would build a block of six black chips in a row
    public void proverkaSestFisekCern(Fiska fiski) {

        mozetStavitSestoj = true;
        skolkoFisekStoitVrad = 0;
        // Single move: count the unbroken black chips directly above and below the target square.
        // Five neighbours plus the moved chip would make six in a row.
        if (!kus) {

            kudaChoditViborIgrokaDlaProverSest = kudaChoditViborIgrokaNomerKvBelProverkaSest;

            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.belie) {
                    // If any white chip is past square 18, a block is allowed, so the method
                    // returns early with mozetStavitSestoj still true.
                    if (fiska.naKotoromKvadrateFiskaDlaBel > 18) {

                        mozetStavitSestoj = true;
                        return;
                    }
                }
            }

            proverkaSest = true;
            scetFisekSest = 1;
            // Each pass over the list can find at most the next adjacent square, so the loop
            // repeats until a pass finds none. With chips on target+1, +2 and +3, this gives 3.
            while (proverkaSest) {
                proverkaSest = false;
                for (int j = 0; j < arrayFiski.size(); j++) {
                    Fiska fiska1 = arrayFiski.get(j);
                    if (fiska1.cernie) {
                        if (fiska1 != fiski) {
                            if (fiska1.naKotoromKvadrateFiskaDlaBel == kudaChoditViborIgrokaDlaProverSest + scetFisekSest) {
                                skolkoFisekStoitVrad++;
                                scetFisekSest++;
                                proverkaSest = true;

                            }
                        }
                    }
                }
            }

            proverkaSest = true;
            scetFisekSest = 1;
            while (proverkaSest) {
                proverkaSest = false;
                for (int j = 0; j < arrayFiski.size(); j++) {
                    Fiska fiska1 = arrayFiski.get(j);
                    if (fiska1.cernie) {
                        if (fiska1 != fiski) {
                            if (fiska1.naKotoromKvadrateFiskaDlaBel == kudaChoditViborIgrokaDlaProverSest - scetFisekSest) {
                                skolkoFisekStoitVrad++;
                                scetFisekSest++;
                                proverkaSest = true;

                            }
                        }
                    }
                }
            }

            // Counts from both directions are added together. With 2 above and 3 below the total
            // is 5, which makes six with the moved chip, so the move is refused.
            if (skolkoFisekStoitVrad >= 5) {
                mozetStavitSestoj = false;
                labelInfo.setText("Нельзя закрыть 6 фишек");
            }
        } else {

            // Kus move: the chip advances in steps of kakojkus, and every intermediate landing
            // square up to the target is checked for a six-block. Starting on 5 with a target of
            // 14 and kakojkus 3, the squares checked are 8, 11 and 14.
            kudaChoditViborIgrokaDlaProverSest = kudaChoditViborIgrokaNomerKvBelProverkaSest;
            proverkaDlaKusaSest = fiski.naKotoromKvadrateFiskaDlaBel + kakojkus;

            // Only forward moves are checked. If the target is not above the chip's square,
            // mozetStavitSestoj stays true.
            if (fiski.naKotoromKvadrateFiskaDlaBel < kudaChoditViborIgrokaDlaProverSest) {
                while (proverkaDlaKusaSest < kudaChoditViborIgrokaDlaProverSest + kakojkus) {

                    // The counter is reset for each step, so every landing square is judged on its
                    // own neighbours.
                    skolkoFisekStoitVrad = 0;
                    for (int i = 0; i < arrayFiski.size(); i++) {
                        Fiska fiska = arrayFiski.get(i);
                        if (fiska.belie) {
                            // Here the early allow uses the target square instead of 18: any white
                            // chip past the target permits the block.
                            if (fiska.naKotoromKvadrateFiskaDlaBel > kudaChoditViborIgrokaDlaProverSest) {
                                mozetStavitSestoj = true;
                                return;
                            }
                        }
                    }

                    proverkaSest = true;
                    scetFisekSest = 1;
                    while (proverkaSest) {
                        proverkaSest = false;
                        for (int j = 0; j < arrayFiski.size(); j++) {
                            Fiska fiska1 = arrayFiski.get(j);
                            if (fiska1.cernie) {
                                if (fiska1 != fiski) {
                                    if (fiska1.naKotoromKvadrateFiskaDlaBel == proverkaDlaKusaSest + scetFisekSest) {
                                        skolkoFisekStoitVrad++;
                                        scetFisekSest++;
                                        proverkaSest = true;

                                    }
                                }
                            }
                        }
                    }

                    proverkaSest = true;
                    scetFisekSest = 1;
                    while (proverkaSest) {
                        proverkaSest = false;
                        for (int j = 0; j < arrayFiski.size(); j++) {
                            Fiska fiska1 = arrayFiski.get(j);
                            if (fiska1.cernie) {
                                if (fiska1 != fiski) {
                                    if (fiska1.naKotoromKvadrateFiskaDlaBel == proverkaDlaKusaSest - scetFisekSest) {
                                        skolkoFisekStoitVrad++;
                                        scetFisekSest++;
                                        proverkaSest = true;

                                    }
                                }
                            }
                        }
                    }


                    // The first landing square that would complete six stops the whole kus move,
                    // and the message is shown.
                    if (skolkoFisekStoitVrad >= 5) {
                        mozetStavitSestoj = false;
                        labelInfo.setText("Нельзя закрыть 6 фишек");
                        return;
                    }

                    proverkaDlaKusaSest = proverkaDlaKusaSest + kakojkus;
                }
            }
        }
    }



}
