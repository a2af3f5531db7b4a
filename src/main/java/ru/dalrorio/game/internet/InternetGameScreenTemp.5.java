package ru.dalrorio.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.MoveAlongAction;
import ru.dalrorio.game.common.VidPodskazka;
import ru.dalrorio.game.pojo.Chip;

public class InternetGameScreenTemp implements Screen {
    final MyGame game;
    private Stage stage;

    enum GameTurn {
        DRAW, GET_MY_DICE, GET_OPPONENT_DICE, GET_OPPONENT_CHIPS_MOVE,
        I_MUST_MOVE_CHIPS, SEND_CHIPS_MOVE, FINISH, GOT_AND_WAIT
    }

    List<Chip> chipsMoveList = new ArrayList<>();
    Kubik kubikDvaSprite, kubikOdinSprite, kusOdinSprite, kusDvaSprite;
    boolean vzalSGolovi, cernPrvijChod, mozetChoditVikid, kus, estKudaChodit, fiskaInAction = false;
    int storonaVibor, chejChod, kubikOdin, kubikDva, VIBORCERN, skolkoFisekNaKvadrate,
            skolKvadratovOstalosDlaChodakus, BROSOKBEL = 100;
    ArrayList<VidPodskazka> arrayvVidPodskazka = new ArrayList<>();
    ArrayList<Fiska> arrayFiski = new ArrayList<>();
    int count = 0;
    long startTime = 0;
    float sceneHeight, sceneWidth, kvadratWidth, kvadratHeight, posFiskaX, posFiskaY;
    float tempKvadratPosX, tempKvadratPosY, visotaDlaChodaFiski, distance;
    Fiska fiskaMove = null;
    GameTurn gameTurn;


    // Показываем на кубике грань со значением i
    public void switchKubik(Kubik kub, int i) {
        switch (i) {
            case 1:
                kub.kubikO();
                break;
            case 2:
                kub.kubikD();
                break;
            case 3:
                kub.kubikT();
                break;
            case 4:
                kub.kubikC();
                break;
            case 5:
                kub.kubikP();
                break;
            case 6:
                kub.kubikS();
                break;
        }
    }

    /**
     * 1000 puts the dice above the chips, which are raised only to 300 while moving.
     */
    public void setZIndexKubiki() {// Поднимаем кубики поверх остальных актёров
        if (kubikOdinSprite != null) {
            kubikOdinSprite.setZIndex(1000);
        }
        if (kubikDvaSprite != null) {
            kubikDvaSprite.setZIndex(1000);
        }
        if (kusOdinSprite != null) {
            kusOdinSprite.setZIndex(1000);
        }
        if (kusDvaSprite != null) {
            kusDvaSprite.setZIndex(1000);
        }
    }

    public void moveFiskuCern(Kvadrat kvadrat, Fiska fiskaDlaChoda) {

        // Captured before the fields below are overwritten, because the Chip record built after
        // the animation needs the square the move started from.
        int move_from = fiskaDlaChoda != null ? fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern : 0;
        int move_to = kvadrat != null ? kvadrat.nomerKvadratCern : 0;

        System.out.println("log moveFiskuCern()");

        try {
            // A null chip or square means no move is made: the hints are removed and black goes
            // back to choosing.
            if (fiskaDlaChoda == null || kvadrat == null) {
                for (VidPodskazka g : arrayvVidPodskazka) {
                    if (g != null) {
                        g.remove();
                    }
                }
                arrayvVidPodskazka.clear();
                chejChod = VIBORCERN;
            } else {
                fiskaInAction = true;

                if (kus) {
                    prozracnostKusCern();
                }

                skolkoFisekNaKvadrate = 0;
                visotaDlaChodaFiski = 0;

                if (cernPrvijChod) {
                    if (kus) {
                        // On black's first move with kus, only a 6, 4 or 3 on kubikOdin clears the
                        // first-move flags.
                        if (kubikOdin == 6 || kubikOdin == 4 || kubikOdin == 3) {
                            vzalSGolovi = false;
                            cernPrvijChod = false;
                        }
                    }
                }
                // Определяем сколько фишек на Данной Клетке
                for (int i = 0; i < arrayFiski.size(); i++)
                    if (arrayFiski.get(i).naKotoromKvadrateFiskaDlaCern == kvadrat.nomerKvadratCern) {
                        skolkoFisekNaKvadrate++;

                    }

                // Lifted above the other chips so it is drawn on top while it flies.
                fiskaDlaChoda.setZIndex(300);
                fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern = kvadrat.nomerKvadratCern;// новая позиция
                fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel = kvadrat.nomerKvadratBel;
                tempKvadratPosX = kvadrat.getX();
                tempKvadratPosY = kvadrat.getY();
                posFiskaX = fiskaDlaChoda.getX();
                posFiskaY = fiskaDlaChoda.getY();
                // координаты для перемещения фишек с одной клетки на другую

                if (storonaVibor == 2) {
                    if (kvadrat.nomerKvadratCern < 13)
                        visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;
                    else
                        visotaDlaChodaFiski = 0 + kvadratWidth / 2.f + (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;
                } else {
                    if (kvadrat.nomerKvadratCern < 13)
                        visotaDlaChodaFiski = 0 + kvadratWidth / 2.f + (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;

                    else
                        visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;

                }


                distance = tempKvadratPosX - posFiskaX;

                // Quadratic Bezier: start at the chip, control point halfway along x but lifted to
                // kvadratHeight so the chip arcs over the board, end at the target column and
                // stack height.
                Vector2[] controlPoints = {new Vector2(posFiskaX, posFiskaY), new Vector2(posFiskaX + (distance / 2), kvadratHeight), new Vector2(tempKvadratPosX, visotaDlaChodaFiski)};


                Bezier<Vector2> curve = new Bezier<>();

                curve.set(controlPoints);
                fiskaDlaChoda.addAction(Actions.sequence(MoveAlongAction.obtain(curve, 0.4f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {

                                // Runs once when the curve finishes; returning true ends the
                                // sequence. The move is only recorded in chipsMoveList after the
                                // chip has landed.
                                Chip chip = new Chip();
                                chip.setChip_from(move_from);
                                chip.setChip_to(move_to);
                                chipsMoveList.add(chip);

                                // skolkoFisekNaKvadrate is a shared field read at animation end,
                                // so another move starting in the meantime would change the value
                                // used here.
                                fiskaDlaChoda.zPosition = skolkoFisekNaKvadrate + 1;

                                fiskaInAction = false;


                                fiskaMove = null;

                                // After each landed move, decide whether black keeps the turn
                                // (chejChod = VIBORCERN) or hands it over via brosokBel(). With
                                // kus the remaining squares count is checked; otherwise the sum of
                                // the unused dice.
                                if (vseFiskiDomaProverkaCern()) {
                                    proverkaMogutHoditVikidCern();
                                    if (!kus) {
                                        if (mozetChoditVikid
                                                && kubikOdin + kubikDva > 0) {
                                            chejChod = VIBORCERN;
                                        } else {

                                             brosokBel();
                                        }


                                    }
                                    if (kus) {
                                        if (mozetChoditVikid
                                                && skolKvadratovOstalosDlaChodakus > 0) {
                                            chejChod = VIBORCERN;
                                        } else {
                                            brosokBel();
                                        }
                                    }

                                } else {

                                    if (!kus) {
                                        proverkaCernMogutHoditPoslePervogoChoda();
                                        if (estKudaChodit
                                                && kubikOdin + kubikDva > 0) {
                                            chejChod = VIBORCERN;
                                        } else {

                                             brosokBel();
                                        }

                                    }

                                    if (kus) {
                                        proverkaCernMogutHodit();
                                        if (estKudaChodit
                                                && skolKvadratovOstalosDlaChodakus > 0) {
                                            chejChod = VIBORCERN;
                                        } else {
                                            brosokBel();

                                        }
                                    }
                                }

                                return true;
                            }
                        }));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void moveFiskuBel(Kvadrat kvadrat, Fiska fiska) {
        // Null input is ignored here, unlike the black variant, which resets the hint state.
        if (fiska == null || kvadrat == null) {
            return;
        }
        try {
            skolkoFisekNaKvadrate = 0;
            visotaDlaChodaFiski = 0;
            // Определяем сколько фишек на Данной Клетке
            for (int i = 0; i < arrayFiski.size(); i++)
                if (arrayFiski.get(i).naKotoromKvadrateFiskaDlaBel == kvadrat.nomerKvadratBel) {
                    skolkoFisekNaKvadrate++;

                }

            fiska.setZIndex(300);
            // For white, zPosition is set right away rather than when the animation ends.
            fiska.zPosition = skolkoFisekNaKvadrate + 1;
            fiska.naKotoromKvadrateFiskaDlaCern = kvadrat.nomerKvadratCern;// новая позиция
            fiska.naKotoromKvadrateFiskaDlaBel = kvadrat.nomerKvadratBel;
            tempKvadratPosX = kvadrat.getX();
            tempKvadratPosY = kvadrat.getY();
            posFiskaX = fiska.getX();
            posFiskaY = fiska.getY();
            // координаты для перемещения фишек с одной клетки на другую

            if (storonaVibor == 2) {
                if (kvadrat.nomerKvadratBel < 13)
                    visotaDlaChodaFiski = 0 + kvadratWidth / 2.f + (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;
                else
                    visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;

            } else {
                if (kvadrat.nomerKvadratBel < 13)
                    visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;
                else
                    visotaDlaChodaFiski = 0 + kvadratWidth / 2.f + (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;

            }

            distance = tempKvadratPosX - posFiskaX;

            Vector2[] controlPoints = {new Vector2(posFiskaX, posFiskaY), new Vector2(posFiskaX + (distance / 2), kvadratHeight), new Vector2(tempKvadratPosX, visotaDlaChodaFiski)};

            Bezier<Vector2> curve = new Bezier<>();

            curve.set(controlPoints);
            fiska.addAction(Actions.sequence(MoveAlongAction.obtain(curve, 0.4f),
                    new Action() {
                        @Override
                        public boolean act(float delta) {

                            fiskaMove = null;

                            return true;
                        }
                    }));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void moveFiskuBelVikid(Fiska fiska) {
        if (fiska == null) {
            return;
        }

        try {
            skolkoFisekNaKvadrate = 0;
            visotaDlaChodaFiski = 0;
            // Определяем сколько фишек на Данной Клетке
            for (int i = 0; i < arrayFiski.size(); i++)
                if (arrayFiski.get(i).naKotoromKvadrateFiskaDlaBel == 25) {
                    skolkoFisekNaKvadrate++;

                }

            fiska.setZIndex(300);
            fiska.naKotoromKvadrateFiskaDlaCern = 0;// новая позиция
            fiska.naKotoromKvadrateFiskaDlaBel = 25;
            // Marks the chip as out of play once it is borne off.
            fiska.vIgre = false;

            // The off-board tray sits in the opposite corner depending on the board side chosen.
            if (storonaVibor == 2) {
                tempKvadratPosX = 0;
                tempKvadratPosY = kvadratWidth;
            } else {
                tempKvadratPosX = sceneWidth - kvadratWidth;
                tempKvadratPosY = 0;
            }

            posFiskaX = fiska.getX();
            posFiskaY = fiska.getY();

            // The tray's stacking direction follows its column: the left edge stacks down from the
            // top, the right edge stacks up from the bottom.
            if (tempKvadratPosX == 0) {
                visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;
            } else {
                visotaDlaChodaFiski = 0 + kvadratWidth / 2.f + (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;
            }
            distance = tempKvadratPosX - posFiskaX;

            Vector2[] controlPoints = {new Vector2(posFiskaX, posFiskaY), new Vector2(posFiskaX + (distance / 2), kvadratHeight), new Vector2(tempKvadratPosX, visotaDlaChodaFiski)};
            Bezier<Vector2> curve = new Bezier<>();
            curve.set(controlPoints);

            fiska.addAction(Actions.sequence(MoveAlongAction.obtain(curve, 0.4f),
                    new Action() {
                        @Override
                        public boolean act(float delta) {

                            // Brings the dice back above the chip that was just lifted to z-index
                            // 300.
                            setZIndexKubiki();

                            fiskaMove = null;
                            return true;
                        }
                    }));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    void moveFiskuCernVikid(Fiska fiska) {

        // Read before the chip is moved to 25, so the record keeps the square it was borne off
        // from.
        int move_from = fiska != null ? fiska.naKotoromKvadrateFiskaDlaCern : 0;

        try {

            if (fiska == null) {

                for (VidPodskazka g : arrayvVidPodskazka) {
                    if (g != null) {
                        g.remove();
                    }
                }

                arrayvVidPodskazka.clear();
                chejChod = VIBORCERN;
            } else {
                fiskaInAction = true;

                if (kus) {
                    prozracnostKusCern();
                }

                skolkoFisekNaKvadrate = 0;
                visotaDlaChodaFiski = 0;

                // Определяем сколько фишек на Данной Клетке
                for (int i = 0; i < arrayFiski.size(); i++) {
                    // Counts chips already borne off by black to place this one on top of the
                    // pile.
                    if (arrayFiski.get(i).naKotoromKvadrateFiskaDlaCern == 25) {
                        skolkoFisekNaKvadrate++;

                    }
                }
                if (storonaVibor == 2) {
                    tempKvadratPosX = sceneWidth - kvadratWidth;
                } else {
                    tempKvadratPosX = 0;
                }
                posFiskaX = fiska.getX();
                posFiskaY = fiska.getY();

                if (tempKvadratPosX == 0) {
                    visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;
                } else {
                    visotaDlaChodaFiski = 0 + kvadratWidth / 2.f + (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;
                }
                distance = tempKvadratPosX - posFiskaX;

                fiska.setZIndex(300);

                fiska.zPosition = skolkoFisekNaKvadrate + 1;

                // Position is set to 25 before the animation starts, so later checks see the chip
                // as borne off even while it is still flying.
                fiska.vIgre = false;

                fiska.naKotoromKvadrateFiskaDlaCern = 25;
                fiska.naKotoromKvadrateFiskaDlaBel = 0;

                Vector2[] controlPoints = {new Vector2(posFiskaX, posFiskaY), new Vector2(posFiskaX + (distance / 2), kvadratHeight), new Vector2(tempKvadratPosX, visotaDlaChodaFiski)};
                Bezier<Vector2> curve = new Bezier<>();
                curve.set(controlPoints);

                // Bearing off takes 0.5 s, a little longer than the 0.4 s for a normal move.
                fiska.addAction(Actions.sequence(MoveAlongAction.obtain(curve, 0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {

                                Chip chip = new Chip();
                                chip.setChip_from(move_from);
                                chip.setChip_to(25);

                                chipsMoveList.add(chip);
                                fiskaInAction = false;
                                fiskaMove = null;
                                // When no dice are left without kus, the turn passes at once;
                                // otherwise it passes only if no further bear-off move is
                                // possible.
                                if (!kus) {
                                    if (kubikOdin + kubikDva == 0) {
                                        brosokBel();

                                    } else {
                                        proverkaMogutHoditVikidCern();
                                        if (mozetChoditVikid) {




                                            chejChod = VIBORCERN;


                                        } else {
                                            brosokBel();
                                        }
                                    }
                                } else {
                                    // With kus the turn ends when no squares are left to move.
                                    if (!(skolKvadratovOstalosDlaChodakus > 0)) {
                                        System.out.println("skolKvadratovOstalosDlaChodakus <= 0");

                                        brosokBel();
                                    } else {
                                        System.out.println("skolKvadratovOstalosDlaChodakus <= 0");
                                        proverkaMogutHoditVikidCern();
                                        if (mozetChoditVikid) {
                                            System.out.println("mozetChoditVikid == true");

                                            chejChod = VIBORCERN;

                                        } else {

                                            brosokBel();
                                        }
                                    }
                                }
                                return true;
                            }
                        }));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void render(float delta) {
        // Clears to opaque black every frame before the stage draws.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Fires at most once per second of wall time; with count, switchRequest() runs only on
        // every second tick, so about every two seconds. startTime starts at 0, so the first frame
        // always passes the check.
        if (TimeUtils.timeSinceNanos(startTime) > 1000000000) {
            count++;
            if (count > 1) {
                count = 0;
                switchRequest();
            }
            startTime = TimeUtils.nanoTime();
        }

        // act() advances the chip Bezier actions; their completion callbacks run from here.
        stage.act();
        stage.draw();

        game.batch.begin();

        game.batch.end();
    }


    public void brosokBel() {
        System.out.println("brosokBel()");
        // Ends black's turn: the collected moves are queued for sending and chejChod is set to the
        // white-roll state.
        gameTurn = GameTurn.SEND_CHIPS_MOVE;
        chejChod = BROSOKBEL;
    }

    /**
     * Called after black rolls. If all chips are home, bear-off moves are checked, otherwise
     * ordinary moves. With nothing possible the turn passes straight to white.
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
}
