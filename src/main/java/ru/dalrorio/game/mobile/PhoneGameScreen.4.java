package ru.dalrorio.game.mobile;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Random;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.KubikAnimation;
import ru.dalrorio.game.common.MoveAlongAction;
import ru.dalrorio.game.util.SharedStore;

public class PhoneGameScreen implements Screen {

    int BROSOKBEL;

    int VIBORBEL;
    int VIBORCERN;

    boolean kus, vseSkinul, uzePeresliKBel, biliKusiBel, vseFiskiDomaBel, vseFiskiDomaCern, mozetStavitSestoj, kvadratSopernikaZanatCernimiBel, vibralFiskuDlaHodaBel,
            fiskaInAction, estKudaChodit, konecIgri, mozetChoditVikid, soundOff;

    int kubikOdin, kubikDva, chejChod, storonaVibor, proverkaKubikOdinBel, proverkaKubikDvaBel, skolkoFisekNaKvadrate, kusCetireKubika,
            kudaChoditViborIgrokaDlaProverSest, verhFiskaZPosition, projgris, hodKubikBel, kubikDlaHodaBel, kakojKus, kvadratDlaHodaBel,
            skolKvadratovOstalosDlaChodaKus, fiskaColorVibor;
    float sceneWidth, sceneHeight;
    float posFiskaX, posFiskaY, distance, visotaDlaChodaFiski, posXDrawBel, posXDrawCern, moveXDrawBel, moveXDrawCern,
            tempKvadratPosX, tempKvadratPosY, kvadratWidth, kvadratHeight;
    ArrayList<Fiska> arrayFiski;
    Fiska fiskaBel, fiskaDlaChoda, fiskaCern, fiskaDlaBroskaAndWin;
    KubikAnimation kubikAnimation1, kubikAnimation2;
    Kubik kubikOdinSprite, kubikDvaSprite, kusOdinSprite, kusDvaSprite;
    Common hodWin;
    Sound soundKubik, soundWin;
    Random rand;
    private Stage stage;

    Bezier bezier;

    Vector2 [] cp;

    public void moveFiskuBelVikid() {
        skolkoFisekNaKvadrate = 0;


        visotaDlaChodaFiski = 0;

        if (kus)
            prozracnostKusBel();
        else {
            if (kubikOdin == 0)
                prozracnostKubikOdinBel();
            if (kubikDva == 0)
                prozracnostKubikDvaBel();
        }

        // Count the pieces already on point 25 before the moving piece is moved there, so its own
        // position does not shift its place in the stack.
        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            if (fiska.naKotoromKvadrateFiskaDlaBel == 25)
                skolkoFisekNaKvadrate++;
        }


        fiskaInAction = true;
        fiskaDlaChoda.setZIndex(300);
        // A piece that is off the board counts as point 25 for white and 0 for black, and vIgre is
        // cleared so it cannot be picked again.
        fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern = 0;
        fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel = 25;
        fiskaDlaChoda.vIgre = false;
        // Assume the game is won; the check after the animation clears this if any white piece is
        // still below point 25.
        vseSkinul = true;

        if (storonaVibor == 2) {
            tempKvadratPosX = 0;
            tempKvadratPosY = kvadratWidth;
        } else {
            tempKvadratPosX = sceneWidth - kvadratWidth;
            tempKvadratPosY = 0;
        }

        posFiskaX = fiskaDlaChoda.getX();
        posFiskaY = fiskaDlaChoda.getY();

        // tempKvadratPosX is 0 only when storonaVibor == 2, so this chooses the stack direction by
        // board side.
        if (tempKvadratPosX == 0) {
            // Target y for a borne-off piece: each piece already on the bear-off square (25)
            // raises the stack by (kvadratHeight - kvadratWidth - kvadratWidth/4) / 15, so up to
            // 15 pieces fill the column without overlapping.
            visotaDlaChodaFiski = (sceneHeight - (kvadratWidth * 1.5f) - ((kvadratHeight - kvadratWidth - kvadratWidth/4) / 15) * skolkoFisekNaKvadrate);
        } else {
            // Same step as above, but on this side the stack grows upward from half a square above
            // the bottom edge.
            visotaDlaChodaFiski = (kvadratWidth/2 + 0 + ((kvadratHeight - kvadratWidth - kvadratWidth/4) / 15) * skolkoFisekNaKvadrate);
        }

        distance = tempKvadratPosX - posFiskaX;

        cp = new Vector2 [] {
                new Vector2(posFiskaX,posFiskaY),

                new Vector2(posFiskaX +distance/2,kvadratHeight),

                new Vector2(tempKvadratPosX,visotaDlaChodaFiski),
        };

        bezier.set(cp);
        MoveAlongAction moveF = MoveAlongAction.obtain(bezier,0.3f);

        // This runs only after the move animation ends, so the win check and the turn change see
        // the piece's final state.
        Action proverka = new Action() {
            @Override
            public boolean act(float delta) {
                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska fiska = arrayFiski.get(i);
                    if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel < 25) {
                        vseSkinul = false;
                    }
                }
                fiskaInAction = false;
                // konecIgri guards against a second win being counted and a second win screen
                // being built for the same game.
                if (vseSkinul && !konecIgri) {
                    konecIgri = true;
                    projgris++;

                    SharedStore.getInstance().setLost(projgris);
                    System.out.println("SharedStore.getInstance().getLost() " + SharedStore.getInstance().getLost());

                    fiskaDlaBroskaAndWin = new Fiska();
                    fiskaDlaBroskaAndWin.setSize(kvadratWidth * 3, kvadratWidth * 3);
                    fiskaDlaBroskaAndWin.setPosition(sceneWidth / 2 - kvadratWidth * 1.5f, sceneHeight / 2 - kvadratWidth * 1.5f);

                    if (fiskaColorVibor == 2)
                        fiskaDlaBroskaAndWin.fiskaCern();
                    else
                        fiskaDlaBroskaAndWin.fiskaBel();

                    stage.addActor(fiskaDlaBroskaAndWin);
                    hodWin = new Common();
                    hodWin.setPosition(sceneWidth / 2 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
                    hodWin.setSize(kvadratWidth * 2, kvadratWidth * 2);
                    hodWin.kubok();
                    hodWin.setName("kubokWin");
                    stage.addActor(hodWin);

                    otkrivaemMenu();

                    stage.addAction(Actions.sequence(
                            Actions.delay(2),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    showAd();

                                }
                            })
                    ));

                    if (!soundOff) {
                        soundWin.play();
                    }
                } else {
                    if (!kus) {
                        if (kubikOdin + kubikDva == 0) {
                            brosokCern();
                        } else {
                            proverkaMogutHoditVikidBel();
                            if (mozetChoditVikid) {
                                chejChod = VIBORBEL;
                            } else {
                                brosokCern();
                            }
                        }
                    } else {
                        // During a double, kusCetireKubika counts the moves that remain; at zero
                        // or below, no further bear-off move is tried.
                        if (kusCetireKubika <= 0) {
                            System.out.println("brosokCern();3");
                        } else {
                            proverkaMogutHoditVikidBel();
                            if (mozetChoditVikid) {
                                chejChod = VIBORBEL;
                            } else {
                                System.out.println("brosokCern();4");
                            }
                        }
                    }
                }
                return true;
            }
        };
        fiskaDlaChoda.addAction(Actions.sequence(moveF,proverka));
    }

    public void hodKubikDvaBel() {
        stage.addAction(Actions.sequence(
                Actions.delay(1),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // A die value of 0 means it has already been used, so control passes
                        // straight to black's roll.
                        if (kubikDva != 0) {
                            kubikDlaHodaBel = kubikDva;
                            hodFiskiSGoloviBel();
                            // Each move helper zeros kubikDva only when it makes a move, so a
                            // value still non-zero means that strategy failed and the next one is
                            // tried in order: from the head, toward the opponent, with a top
                            // piece, then homeward.
                            if (kubikDva == 0) {

                                if (!vseFiskiDomaBel) {//если есть фиски ка куче
                                    if (kubikOdin == 0)
                                        brosokCern();
                                    else
                                        hodKubikOdinBel();
                                } else {//если все фиски дома
                                    hodKubikOdinVikidBel();
                                }
                            } else {
                                hodKsoperniku();//вторая попытка тратя только число
                                if (kubikDva == 0) {

                                    if (!vseFiskiDomaBel) {//если есть фиски ка куче
                                        if (kubikOdin == 0)
                                            brosokCern();
                                        else
                                            hodKubikOdinBel();
                                    } else {//если все фиски дома
                                        hodKubikOdinVikidBel();
                                    }
                                } else {

                                    hodVerhFiskoj();
                                    if (kubikDva == 0) {

                                        if (!vseFiskiDomaBel) {//если есть фиски ка куче
                                            if (kubikOdin == 0)
                                                brosokCern();
                                            else
                                                hodKubikOdinBel();
                                        } else {//если все фиски дома
                                            hodKubikOdinVikidBel();
                                        }
                                    } else {

                                        bezimDomojBel();
                                        if (kubikDva == 0) {


                                            if (!vseFiskiDomaBel) {//если есть фиски ка куче
                                                if (kubikOdin == 0)
                                                    brosokCern();
                                                else
                                                    hodKubikOdinBel();
                                            } else {//если все фиски дома
                                                hodKubikOdinVikidBel();
                                            }
                                        } else {
                                            brosokCern();
                                        }
                                    }
                                }
                            }
                        } else {
                            brosokCern();
                        }
                    }
                })
        ));
    }

    public void hodVerhFiskoj() {
        // Points 2 to 17 are scanned from the lowest up; the first one that holds more than one
        // white piece and allows a legal move ends the search.
        for (int j = 2; j < 18; j++) {
            int fiskiNaKvadrate = 0;
            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == j)
                    fiskiNaKvadrate++;
            }

            if (fiskiNaKvadrate > 1) {
                verhFiskaZPosition = 0;

                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska fiska = arrayFiski.get(i);
                    // Only the topmost piece of a stack can move, so the highest z-position on the
                    // point picks the piece.
                    if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == j && fiska.zPosition > verhFiskaZPosition)
                        verhFiskaZPosition = fiska.zPosition;
                }
                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska fiska = arrayFiski.get(i);
                    if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == j && fiska.zPosition == verhFiskaZPosition) {
                        vibralFiskuDlaHodaBel = true;
                        fiskaDlaChoda = fiska;
                    }
                }

                kvadratSopernikaZanatCernimiBel = false;
                mozetStavitSestoj = false;

                hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;
                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska fiska = arrayFiski.get(i);
                    // A point taken by any black piece blocks the move.
                    if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaBel == hodKubikBel) {
                        kvadratSopernikaZanatCernimiBel = true;
                    }
                }
                kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;
                if (!kvadratSopernikaZanatCernimiBel) {
                    // The six-in-a-row rule is checked only when the target point is free, and the
                    // move is made only if mozetStavitSestoj stays false.
                    proverkaSestFisekBel();

                    if (mozetStavitSestoj && vibralFiskuDlaHodaBel) {
                        kvadratDlaHodaBel = hodKubikBel;
                        vibralFiskuDlaHodaBel = false;

                        // If both dice show the same value, both are zeroed by one move.
                        if (kubikDlaHodaBel == kubikOdin)
                            kubikOdin = 0;
                        if (kubikDlaHodaBel == kubikDva)
                            kubikDva = 0;

                        hodBel();
                        return;
                    }
                }
            }
        }
    }

    public void posleBroskaCern() {
        // The home check is skipped once it has passed, because vseFiskiDomaCern only needs to
        // become true once.
        if (!vseFiskiDomaCern) {
            vseFiskiDomaProverkaCern();
        }
        if (vseFiskiDomaCern) {
            proverkaMogutHoditVikidCern();
            if (mozetChoditVikid) {
                chejChod = VIBORCERN;
            } else {
                brosokBel();
            }
        } else {
            proverkaCernMogutHodit();   // проверяем возможные фишки для хода

            if (estKudaChodit) {
                chejChod = VIBORCERN;
            } else {
                brosokBel();
            }
        }
    }

    public void posleBroskaBel() {
        // Once all white pieces are home, white goes straight to bearing off without the normal
        // move check.
        if (vseFiskiDomaBel) {
            chejChod = VIBORBEL;
            hodKubikOdinVikidBel();
        } else {
            proverkaBelMogutHodit();
            if (estKudaChodit) {
                chejChod = VIBORBEL;
                hodKubikOdinBel();
            } else {
                brosokCern();
            }
        }
    }

    public void brosokKubikovBel() {
        // As on the black side, the all-home check runs only until it has passed.
        if (!vseFiskiDomaBel) {
            vseFiskiDomaProverkaBelij();
        }

        // uzePeresliKBel is cleared on every call, even when it is not white's turn to roll.
        uzePeresliKBel = false;
        if (chejChod == BROSOKBEL) {
            if (kusOdinSprite != null)
                kusOdinSprite.remove();
            if (kusDvaSprite != null)
                kusDvaSprite.remove();
            if (kubikOdinSprite != null)
                kubikOdinSprite.remove();
            if (kubikDvaSprite != null)
                kubikDvaSprite.remove();

            verhFiskaZPosition = 0;
            // Find the highest z-position among white pieces on point 1; only that topmost piece
            // is marked as in play, so one piece at a time can leave the starting stack.
            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1 && fiska.zPosition > verhFiskaZPosition)
                    verhFiskaZPosition = fiska.zPosition;
            }

            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1 && fiska.zPosition == verhFiskaZPosition) {
                    fiska.vIgre = true;
                }
            }

            // Re-roll until the first die differs from its value on the previous white roll, so
            // the same face never appears on that die twice in a row; proverkaKubikOdinBel holds
            // that previous value.
            do {
                kubikOdin = rand.nextInt(6) + 1;
            } while (proverkaKubikOdinBel == kubikOdin);

            do {
                kubikDva = rand.nextInt(6) + 1;
            } while (proverkaKubikDvaBel == kubikDva);

            // A double is allowed only if the previous white roll was not a double; when
            // biliKusiBel is set, both dice are re-rolled until they differ, so white never gets
            // two doubles in a row.
            if (kubikOdin == kubikDva) {
                if (biliKusiBel) {
                    // This re-roll ignores the previous-value checks above, so after it a die may
                    // repeat its last face.
                    while (kubikOdin == kubikDva) {
                        kubikOdin = rand.nextInt(6) + 1;
                        kubikDva = rand.nextInt(6) + 1;
                    }
                    biliKusiBel = false;
                }
            } else
                biliKusiBel = false;

            proverkaKubikOdinBel = kubikOdin;
            proverkaKubikDvaBel = kubikDva;

            // chejChod cannot have changed since the check above, so this branch always runs when
            // the outer one does.
            if (chejChod == BROSOKBEL) {
                if (kubikOdin == kubikDva) {
                    // A double gives four moves of the same value, e.g. a roll of 3 and 3 leaves 3
                    // * 4 = 12 points to travel.
                    kusCetireKubika = 4;
                    kus = true;
                    kakojKus = kubikOdin;
                    biliKusiBel = true;
                    skolKvadratovOstalosDlaChodaKus = kakojKus * 4;
                } else
                    kus = false;
                animaciaKubikovBel();
            }
        }
    }

    /**
     * Opening roll: each side throws one die in turn, and the win screen actors from the last game
     * are removed first.
     */
    public void rozigrisCern() {
        if (hodWin != null)
            hodWin.remove();
        if (fiskaDlaBroskaAndWin != null)
            fiskaDlaBroskaAndWin.remove();

        if (!soundOff)
            soundKubik.play();

        kubikOdinSprite = new Kubik();
        kubikOdinSprite.setZIndex(500);
        kubikOdinSprite.setPosition(moveXDrawCern, sceneHeight / 2);
        switchKubik(kubikOdinSprite, kubikOdin);

        kubikAnimation1 = new KubikAnimation();
        kubikAnimation1.setSize(kvadratWidth, kvadratWidth);
        kubikAnimation1.setPosition(posXDrawCern, sceneHeight / 2);
        stage.addActor(kubikAnimation1);
        kubikAnimation1.addAction(
                Actions.sequence(
                        Actions.moveTo(moveXDrawCern, sceneHeight / 2, 0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (!soundOff)
                                    soundKubik.stop();
                                kubikAnimation1.remove();
                                stage.addActor(kubikOdinSprite);
                                // White's die is thrown only after black's animation ends, so the
                                // two sounds and animations never overlap.
                                rozigrisBel();
                            }
                        })
                )
        );
    }

    public void rozigrisBel() {
        if (!soundOff)
            soundKubik.play();

        kubikDvaSprite = new Kubik();
        kubikDvaSprite.setZIndex(500);
        kubikDvaSprite.setPosition(moveXDrawBel, sceneHeight / 2);
        switchKubik(kubikDvaSprite, kubikDva);

        kubikAnimation2 = new KubikAnimation();
        kubikAnimation2.setSize(kvadratWidth, kvadratWidth);
        kubikAnimation2.setPosition(posXDrawBel, sceneHeight / 2);
        stage.addActor(kubikAnimation2);
        kubikAnimation2.addAction(
                Actions.sequence(
                        Actions.moveTo(moveXDrawBel, sceneHeight / 2, 0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                stage.addActor(kubikDvaSprite);
                                if (!soundOff)
                                    soundKubik.stop();
                            }
                        }),
                        Actions.color(Color.CLEAR),
                        Actions.delay(1),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                kubikOdinSprite.remove();
                                kubikDvaSprite.remove();
                                kubikAnimation2.remove();
                                // The higher die starts the game; a tie goes to white.
                                if (kubikOdin > kubikDva)
                                    brosokCern();
                                else
                                    brosokBel();//только белые
                            }
                        })
                )
        );
    }
}
