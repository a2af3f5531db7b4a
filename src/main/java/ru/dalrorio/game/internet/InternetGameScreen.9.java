package ru.dalrorio.game.internet;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Doska;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.Menu;
import ru.dalrorio.game.common.Uzor;
import ru.dalrorio.game.pojo.Game;
import ru.dalrorio.game.util.SharedStore;

public class InternetGameScreen implements Screen {
    final MyGame game;
    private Stage stage;
    float sceneWidth, sceneHeight, kvadratWidth, kvadratHeight;
    Doska doskaNew;
    Kvadrat kvadratVerch, kvadratNiz;
    ArrayList<Kvadrat> arrayKvadraty = new ArrayList<>();
    int nomerKvadrataCiklVerchCern, nomerKvadrataCiklVerchBel;
    int nomerKvadrataCiklNizCern, nomerKvadrataCiklNizBel;
    int nomerKvadrat;
    Menu knopkaMenu;
    Menu knopkaSoundOn;
    Menu knopkaSoundOff;
    Menu knopkaExit;
    boolean otkriliMenu;
    boolean soundOff;

    @Override
    public void show() {

    }

    public void sozdaemUzory() {
        Uzor uzor1 = new Uzor();
        uzor1.setImage(0);
        uzor1.setSize(kvadratWidth, kvadratHeight);
        uzor1.setPosition(kvadratWidth, 0.0f);
        stage.addActor(uzor1);

        Uzor uzor2 = new Uzor();
        uzor2.setImage(1);
        uzor2.setSize(kvadratWidth, kvadratHeight);
        uzor2.setPosition(kvadratWidth * 2, 0.0f);
        stage.addActor(uzor2);

        Uzor uzor3 = new Uzor();
        uzor3.setImage(2);
        uzor3.setSize(kvadratWidth, kvadratHeight);
        uzor3.setPosition(kvadratWidth * 3, 0.0f);
        stage.addActor(uzor3);

        Uzor uzor4 = new Uzor();
        uzor4.setImage(2);
        uzor4.setSize(kvadratWidth, kvadratHeight);
        uzor4.setPosition(kvadratWidth * 4, 0.0f);
        stage.addActor(uzor4);

        Uzor uzor5 = new Uzor();
        uzor5.setImage(1);
        uzor5.setSize(kvadratWidth, kvadratHeight);
        uzor5.setPosition(kvadratWidth * 5, 0.0f);
        stage.addActor(uzor5);

        Uzor uzor6 = new Uzor();
        uzor6.setImage(0);
        uzor6.setSize(kvadratWidth, kvadratHeight);
        uzor6.setPosition(kvadratWidth * 6, 0.0f);
        stage.addActor(uzor6);

        // Column 7, the middle rail, gets no tile, so x jumps from 6 to 8 columns.
        Uzor uzor7 = new Uzor();
        uzor7.setImage(0);
        uzor7.setSize(kvadratWidth, kvadratHeight);
        uzor7.setPosition(kvadratWidth * 8, 0.0f);
        stage.addActor(uzor7);

        Uzor uzor8 = new Uzor();
        uzor8.setImage(1);
        uzor8.setSize(kvadratWidth, kvadratHeight);
        uzor8.setPosition(kvadratWidth * 9, 0.0f);
        stage.addActor(uzor8);

        Uzor uzor9 = new Uzor();
        uzor9.setImage(2);
        uzor9.setSize(kvadratWidth, kvadratHeight);
        uzor9.setPosition(kvadratWidth * 10, 0.0f);
        stage.addActor(uzor9);

        Uzor uzor10 = new Uzor();
        uzor10.setImage(2);
        uzor10.setSize(kvadratWidth, kvadratHeight);
        uzor10.setPosition(kvadratWidth * 11, 0.0f);
        stage.addActor(uzor10);

        Uzor uzor11 = new Uzor();
        uzor11.setImage(1);
        uzor11.setSize(kvadratWidth, kvadratHeight);
        uzor11.setPosition(kvadratWidth * 12, 0.0f);
        stage.addActor(uzor11);

        Uzor uzor12 = new Uzor();
        uzor12.setImage(0);
        uzor12.setSize(kvadratWidth, kvadratHeight);
        uzor12.setPosition(kvadratWidth * 13, 0.0f);
        stage.addActor(uzor12);

        // The top row is rotated 180 degrees around the bottom-left corner. Its x is one column to
        // the right of the column it covers, and its y is the scene height. So "kvadratWidth * 2"
        // covers column 1, matching the bottom row, and the skip to 9 leaves out column 7.
        Uzor uzor13 = new Uzor();
        uzor13.setImage(0);
        uzor13.rotateBy(180.0f);
        uzor13.setSize(kvadratWidth, kvadratHeight);
        uzor13.setPosition(kvadratWidth * 2, sceneHeight);
        stage.addActor(uzor13);

        Uzor uzor14 = new Uzor();
        uzor14.setImage(1);
        uzor14.rotateBy(180.0f);
        uzor14.setSize(kvadratWidth, kvadratHeight);
        uzor14.setPosition(kvadratWidth * 3, sceneHeight);
        stage.addActor(uzor14);

        Uzor uzor15 = new Uzor();
        uzor15.setImage(2);
        uzor15.rotateBy(180.0f);
        uzor15.setSize(kvadratWidth, kvadratHeight);
        uzor15.setPosition(kvadratWidth * 4, sceneHeight);
        stage.addActor(uzor15);

        Uzor uzor16 = new Uzor();
        uzor16.setImage(2);
        uzor16.rotateBy(180.0f);
        uzor16.setSize(kvadratWidth, kvadratHeight);
        uzor16.setPosition(kvadratWidth * 5, sceneHeight);
        stage.addActor(uzor16);

        Uzor uzor17 = new Uzor();
        uzor17.setImage(1);
        uzor17.rotateBy(180.0f);
        uzor17.setSize(kvadratWidth, kvadratHeight);
        uzor17.setPosition(kvadratWidth * 6, sceneHeight);
        stage.addActor(uzor17);

        Uzor uzor18 = new Uzor();
        uzor18.setImage(0);
        uzor18.rotateBy(180.0f);
        uzor18.setSize(kvadratWidth, kvadratHeight);
        uzor18.setPosition(kvadratWidth * 7, sceneHeight);
        stage.addActor(uzor18);

        Uzor uzor19 = new Uzor();
        uzor19.setImage(0);
        uzor19.rotateBy(180.0f);
        uzor19.setSize(kvadratWidth, kvadratHeight);
        uzor19.setPosition(kvadratWidth * 9, sceneHeight);
        stage.addActor(uzor19);

        Uzor uzor20 = new Uzor();
        uzor20.setImage(1);
        uzor20.rotateBy(180.0f);
        uzor20.setSize(kvadratWidth, kvadratHeight);
        uzor20.setPosition(kvadratWidth * 10, sceneHeight);
        stage.addActor(uzor20);

        Uzor uzor21 = new Uzor();
        uzor21.setImage(2);
        uzor21.rotateBy(180.0f);
        uzor21.setSize(kvadratWidth, kvadratHeight);
        uzor21.setPosition(kvadratWidth * 11, sceneHeight);
        stage.addActor(uzor21);

        Uzor uzor22 = new Uzor();
        uzor22.setImage(2);
        uzor22.rotateBy(180.0f);
        uzor22.setSize(kvadratWidth, kvadratHeight);
        uzor22.setPosition(kvadratWidth * 12, sceneHeight);
        stage.addActor(uzor22);

        Uzor uzor23 = new Uzor();
        uzor23.setImage(1);
        uzor23.rotateBy(180.0f);
        uzor23.setSize(kvadratWidth, kvadratHeight);
        uzor23.setPosition(kvadratWidth * 13, sceneHeight);
        stage.addActor(uzor23);

        Uzor uzor24 = new Uzor();
        uzor24.setImage(0);
        uzor24.rotateBy(180.0f);
        uzor24.setSize(kvadratWidth, kvadratHeight);
        uzor24.setPosition(kvadratWidth * 14, sceneHeight);
        stage.addActor(uzor24);
    }

    public void sozdaemDosku() {
        doskaNew = new Doska();
        // A board colour of 2 selects the dark board, and any other value selects the light one.
        // Both halves read the setting separately.
        if (SharedStore.getInstance().getBoardColor() == 2) {
            doskaNew.doskaBlack();
        } else {
            doskaNew.doskaWhite();
        }
        doskaNew.setSize(sceneWidth / 2, sceneHeight);
        doskaNew.setPosition(0, 0);
        stage.addActor(doskaNew);

        doskaNew = new Doska();
        if (SharedStore.getInstance().getBoardColor() == 2) {
            doskaNew.doskaBlack();
        } else {
            doskaNew.doskaWhite();
        }
        doskaNew.setSize(sceneWidth / 2, sceneHeight);
        doskaNew.setPosition(sceneWidth / 2, 0);
        stage.addActor(doskaNew);

        // The rails come after the two halves, so the stage draws them on top.
        doskaNew = new Doska();
        doskaNew.bortLevo();
        doskaNew.setSize(kvadratWidth, sceneHeight);
        doskaNew.setPosition(0, 0);
        stage.addActor(doskaNew);

        doskaNew = new Doska();
        doskaNew.bortSeredina();
        doskaNew.setSize(kvadratWidth, sceneHeight);
        doskaNew.setPosition(kvadratWidth * 7, 0);
        stage.addActor(doskaNew);

        doskaNew = new Doska();
        doskaNew.bortPravo();
        doskaNew.setSize(kvadratWidth, sceneHeight);
        doskaNew.setPosition(kvadratWidth * 14, 0);
        stage.addActor(doskaNew);

        // The pattern tiles come after the rails but before the triangles and edges, so anything
        // added later is drawn over them.
        sozdaemUzory();

        // Columns 0 and 7 hold the rail pieces, so they get no point triangles. Each upper
        // triangle is turned 180 degrees around its bottom-left corner. Because of that it is
        // anchored one column to the right, at scene height, so it lands in column i along the top
        // edge.
        for (int i = 0; i < 14; i++) {
            if (i != 0 && i != 7) {
                doskaNew = new Doska();
                doskaNew.setPosition(kvadratWidth * i, 0);
                doskaNew.domikNiz();
                doskaNew.setSize(kvadratWidth, kvadratWidth);
                stage.addActor(doskaNew);

                doskaNew = new Doska();
                doskaNew.domikVerch();
                doskaNew.rotateBy(180.0f);
                doskaNew.setSize(kvadratWidth, kvadratWidth);
                doskaNew.setPosition(kvadratWidth * i + kvadratWidth, sceneHeight);
                stage.addActor(doskaNew);
            }
        }

        doskaNew = new Doska();
        doskaNew.bortNiz();
        doskaNew.setSize(kvadratWidth * 6, kvadratWidth);
        doskaNew.setPosition(kvadratWidth, 0);
        stage.addActor(doskaNew);

        doskaNew = new Doska();
        doskaNew.bortNiz();
        doskaNew.setSize(kvadratWidth * 6, kvadratWidth);
        doskaNew.setPosition(kvadratWidth * 8, 0);
        stage.addActor(doskaNew);

        // These edges are turned 180 degrees as well, so each one is anchored at its right-hand
        // end. With x at 7 columns, the strip covers columns 1 to 6. With x at 14, it covers
        // columns 8 to 13.
        doskaNew = new Doska();
        doskaNew.bortVerch();
        doskaNew.rotateBy(180.0f);
        doskaNew.setSize(kvadratWidth * 6, kvadratWidth);
        doskaNew.setPosition(kvadratWidth * 7, sceneHeight);
        stage.addActor(doskaNew);

        doskaNew = new Doska();
        doskaNew.bortVerch();
        doskaNew.rotateBy(180.0f);
        doskaNew.setSize(kvadratWidth * 6, kvadratWidth);
        doskaNew.setPosition(kvadratWidth * 14, sceneHeight);
        stage.addActor(doskaNew);
    }

    public void sozdaemKvadratySprava() {
        // Lower points count up from the left and upper points count down, so each column holds
        // two numbers per colour. In column 1, black gets 13 below and 12 above, and white gets 1
        // below and 24 above. In column 13, black gets 24 below and 1 above.
        nomerKvadrataCiklNizCern = 13;
        nomerKvadrataCiklNizBel = 1;
        nomerKvadrataCiklVerchCern = 12;
        nomerKvadrataCiklVerchBel = 24;

        nomerKvadrat = 1;

        // Columns 0 to 14 span the board. Columns 0 and 7 are the left and middle rails and get no
        // point squares; column 14 gets a single lower square. Every other column gets one lower
        // and one upper point square.
        for (int i = 0; i < 15; i++) {
            if (i != 0 && i != 7) {
                if (i != 14) {
                    kvadratNiz = new Kvadrat();
                    // Bounds start at the origin and the next line moves the square; only width
                    // and height are set here, a fifteenth of the scene width by half its height.
                    kvadratNiz.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
                    kvadratNiz.setPosition(kvadratWidth * i, 0);
                    kvadratNiz.setName("kvadratNiz" + nomerKvadrat);
                    kvadratNiz.nomerKvadratCern = nomerKvadrataCiklNizCern;
                    kvadratNiz.nomerKvadratBel = nomerKvadrataCiklNizBel;
                    arrayKvadraty.add(kvadratNiz);
                    stage.addActor(kvadratNiz);

                    nomerKvadrataCiklNizCern++;
                    nomerKvadrataCiklNizBel++;

                    // nomerKvadrat advances between the lower and upper square, so in column 1 the
                    // lower square is named "kvadratNiz1" and the upper one "kvadratVerch2".
                    nomerKvadrat++;

                    kvadratVerch = new Kvadrat();
                    kvadratVerch.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
                    kvadratVerch.setPosition(kvadratWidth * i, 0 + kvadratHeight);
                    kvadratVerch.setName("kvadratVerch" + nomerKvadrat);
                    kvadratVerch.nomerKvadratCern = nomerKvadrataCiklVerchCern;
                    kvadratVerch.nomerKvadratBel = nomerKvadrataCiklVerchBel;
                    arrayKvadraty.add(kvadratVerch);
                    stage.addActor(kvadratVerch);

                    nomerKvadrataCiklVerchCern--;
                    nomerKvadrataCiklVerchBel--;
                }
            }

            // This runs in the same pass as column 0 and puts an orange square over its upper
            // half, named "kvadratBelVikid". It gets no point numbers, so both stay at their field
            // defaults.
            if (i == 0) {
                kvadratVerch = new Kvadrat();
                kvadratVerch.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
                kvadratVerch.setPosition(kvadratWidth * i, 0 + kvadratHeight);
                kvadratVerch.setName("kvadratBelVikid");
                kvadratVerch.setColor(Color.ORANGE);
                arrayKvadraty.add(kvadratVerch);
                stage.addActor(kvadratVerch);

                nomerKvadrat++;
            }

            // Column 14 gets one black square on its lower half and no point numbers.
            if (i == 14) {
                kvadratNiz = new Kvadrat();
                kvadratNiz.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
                kvadratNiz.setPosition(kvadratWidth * i, 0);
                kvadratNiz.setName("kvadratVerch" + 1);
                arrayKvadraty.add(kvadratNiz);
                kvadratNiz.setColor(Color.BLACK);

                stage.addActor(kvadratNiz);

                nomerKvadrat++;
            }
        }
    }

    public void sozdaemKvadratySleva() {
        // The numbering here is the mirror of sozdaemKvadratySprava, with black and white starting
        // points swapped. In column 1, black gets 1 below and 24 above, and white gets 13 below
        // and 12 above.
        nomerKvadrataCiklNizCern = 1;
        nomerKvadrataCiklNizBel = 13;
        nomerKvadrataCiklVerchCern = 24;
        nomerKvadrataCiklVerchBel = 12;

        nomerKvadrat = 1;

        for (int i = 0; i < 15; i++) {
            if (i != 0 && i != 7) {
                if (i != 14) {
                    kvadratNiz = new Kvadrat();
                    kvadratNiz.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
                    kvadratNiz.setPosition(kvadratWidth * i, 0);
                    kvadratNiz.setName("kvadratNiz" + nomerKvadrat);
                    kvadratNiz.nomerKvadratCern = nomerKvadrataCiklNizCern;
                    kvadratNiz.nomerKvadratBel = nomerKvadrataCiklNizBel;
                    arrayKvadraty.add(kvadratNiz);
                    stage.addActor(kvadratNiz);

                    nomerKvadrataCiklNizCern++;
                    nomerKvadrataCiklNizBel++;

                    nomerKvadrat++;

                    kvadratVerch = new Kvadrat();
                    kvadratVerch.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
                    kvadratVerch.setPosition(kvadratWidth * i, 0 + kvadratHeight);
                    kvadratVerch.setName("kvadratVerch" + nomerKvadrat);
                    kvadratVerch.nomerKvadratCern = nomerKvadrataCiklVerchCern;
                    kvadratVerch.nomerKvadratBel = nomerKvadrataCiklVerchBel;
                    arrayKvadraty.add(kvadratVerch);
                    stage.addActor(kvadratVerch);

                    nomerKvadrataCiklVerchCern--;
                    nomerKvadrataCiklVerchBel--;
                }
            }

            // Compared with sozdaemKvadratySprava, the two extra squares are swapped. Column 0
            // gets the upper square and column 14 gets "kvadratBelVikid" on its lower half.
            // Neither square is recoloured.
            if (i == 0) {
                kvadratVerch = new Kvadrat();
                kvadratVerch.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
                kvadratVerch.setPosition(kvadratWidth * i, 0 + kvadratHeight);
                kvadratVerch.setName("kvadratVerch" + 1);
                arrayKvadraty.add(kvadratVerch);
                stage.addActor(kvadratVerch);

                nomerKvadrat++;
            }

            if (i == 14) {
                kvadratNiz = new Kvadrat();
                kvadratNiz.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
                kvadratNiz.setPosition(kvadratWidth * i, 0);
                kvadratNiz.setName("kvadratBelVikid");
                arrayKvadraty.add(kvadratNiz);
                stage.addActor(kvadratNiz);

                nomerKvadrat++;
            }
        }
    }

    public void sozdaemMenu() {
        knopkaMenu = new Menu();
        knopkaMenu.sandwic();
        knopkaMenu.setSize(kvadratWidth, kvadratWidth);
        knopkaMenu.setName("knopkaMenu");
        // This z-index is set before the button has a parent, and addActor then places it last
        // among the stage's children, so it is drawn over everything added before it.
        knopkaMenu.setZIndex(300);
        knopkaMenu.setPosition(sceneWidth - kvadratWidth, sceneHeight - kvadratWidth);
        stage.addActor(knopkaMenu);

        // The sound and exit buttons are only built here. otkrivaemMenu and soundOnOff add them to
        // the stage.
        knopkaSoundOn = new Menu();
        knopkaSoundOn.soundOn();
        knopkaSoundOn.setSize(kvadratWidth, kvadratWidth);
        knopkaSoundOn.setName("knopkaSoundOn");
        knopkaSoundOn.setZIndex(300);
        knopkaSoundOn.setPosition(sceneWidth - kvadratWidth * 5.5f, sceneHeight / 2 - kvadratWidth * 0.5f);

        // This button shares its name with knopkaSoundOn, so a lookup by the name "knopkaSoundOn"
        // can return either button, depending on which one is on the stage.
        knopkaSoundOff = new Menu();
        knopkaSoundOff.soundOff();
        knopkaSoundOff.setSize(kvadratWidth, kvadratWidth);
        knopkaSoundOff.setName("knopkaSoundOn");
        knopkaSoundOff.setZIndex(300);
        knopkaSoundOff.setPosition(sceneWidth - kvadratWidth * 5.5f, sceneHeight / 2 - kvadratWidth * 0.5f);

        knopkaExit = new Menu();
        knopkaExit.exit();
        knopkaExit.setSize(kvadratWidth, kvadratWidth);
        knopkaExit.setName("knopkaExit");
        knopkaExit.setZIndex(300);
        knopkaExit.setPosition(sceneWidth - kvadratWidth * 4, sceneHeight / 2 - kvadratWidth * 0.5f);
    }

    /**
     * This flips soundOff, swaps which sound button sits on the stage and saves the new flag. It
     * adds a button even when the menu is closed. Calling it before sozdaemMenu passes null to
     * addActor.
     */
    public void soundOnOff() {
        if (soundOff) {
            soundOff = false;
            if (knopkaSoundOff != null) {
                knopkaSoundOff.remove();
            }
            stage.addActor(knopkaSoundOn);

            SharedStore.getInstance().setSound(soundOff);
        } else {
            soundOff = true;
            if (knopkaSoundOn != null) {
                knopkaSoundOn.remove();
            }
            stage.addActor(knopkaSoundOff);

            SharedStore.getInstance().setSound(soundOff);
        }
    }

    /**
     * Each call toggles between opening and closing the menu. On opening, the exit button and the
     * one sound button that matches soundOff are added. On closing, all three buttons are removed.
     * Removing a button that has no parent does nothing.
     */
    public void otkrivaemMenu() {
        if (!otkriliMenu) {
            stage.addActor(knopkaExit);
            if (soundOff) {
                stage.addActor(knopkaSoundOff);
            } else {
                stage.addActor(knopkaSoundOn);
            }
            otkriliMenu = true;
        } else {
            if (knopkaExit != null) {
                knopkaExit.remove();
            }
            if (knopkaSoundOff != null) {
                knopkaSoundOff.remove();
            }
            if (knopkaSoundOn != null) {
                knopkaSoundOn.remove();
            }
            otkriliMenu = false;
        }
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the new viewport size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }

    public void showAd() {
        // serviceInterface can be null, and in that case no ad is shown.
        if (game.serviceInterface != null) {
            game.serviceInterface.showInterstitialAd();
        }
    }

    /**
     * These are the turn states of an online match.
     */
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

    private void createChips(Game game) {

    }
}
