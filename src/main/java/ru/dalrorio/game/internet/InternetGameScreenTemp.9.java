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

/**
 * Screen for a networked game. It draws a 15-column board: columns 0, 7 and 14 are the side and
 * middle rails, and columns 1–6 and 8–13 hold the playing points.
 */
public class InternetGameScreenTemp implements Screen {

    /**
     * Turn phases of a networked game. Each value names whose dice or chip move is awaited, and in
     * which direction the data flows.
     */
    enum GameTurn {
        DRAW,   //не выбрана сторона
        GET_MY_DICE,
        GET_OPPONENT_DICE,
        GET_OPPONENT_CHIPS_MOVE,   //ходит фишкам противник
        I_MUST_MOVE_CHIPS,     //я хожу фишками
        SEND_CHIPS_MOVE,
        FINISH,  //улетает приз
        GOT_AND_WAIT     //ожидать сервак - очки/позор
    }


    Doska doskaNew;

    int nomerKvadrat;

    int nomerKvadrataCiklNizCern;
    int nomerKvadrataCiklNizBel;

    int nomerKvadrataCiklVerchCern;
    int nomerKvadrataCiklVerchBel;

    final MyGame game;
    private Stage stage;

    float sceneWidth;
    float sceneHeight;
    float kvadratWidth;
    float kvadratHeight;

    boolean otkriliMenu;

    boolean soundOff;

    Menu knopkaExit;

    Menu knopkaSoundOn;
    Menu knopkaSoundOff;
    Menu knopkaMenu;

    ArrayList<Kvadrat> arrayKvadraty = new ArrayList<>();
    Kvadrat kvadratVerch;
    Kvadrat kvadratNiz;

    /**
     * Adds one ornament per point column along the bottom and top edges. The image indices run
     * 0,1,2,2,1,0 in each six-column block, so every block is symmetric.
     */
    public void sozdaemUzory () {

        Uzor uzor;

        uzor = new Uzor();
        uzor.setImage(0);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth, 0);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(1);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 2, 0);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(2);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 3, 0);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(2);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 4, 0);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(1);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 5, 0);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(0);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 6, 0);
        stage.addActor(uzor);

        uzor = new Uzor();
        uzor.setImage(0);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 8, 0);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(1);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 9, 0);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(2);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 10, 0);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(2);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 11, 0);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(1);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 12, 0);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(0);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 13, 0);
        stage.addActor(uzor);

        // An actor's origin defaults to its lower-left corner, so after a 180° turn it extends
        // left and down from its position. Placing it at column n+1 with y = sceneHeight makes it
        // cover column n along the top edge. Positions 2–7 and 9–14 therefore cover columns 1–6
        // and 8–13.
        uzor = new Uzor();
        uzor.setImage(0);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 2, sceneHeight);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(1);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 3, sceneHeight);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(2);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 4, sceneHeight);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(2);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 5, sceneHeight);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(1);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 6, sceneHeight);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(0);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 7, sceneHeight);
        stage.addActor(uzor);

        uzor = new Uzor();
        uzor.setImage(0);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 9, sceneHeight);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(1);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 10, sceneHeight);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(2);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 11, sceneHeight);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(2);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 12, sceneHeight);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(1);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 13, sceneHeight);
        stage.addActor(uzor);
        uzor = new Uzor();
        uzor.setImage(0);
        uzor.rotateBy(180);
        uzor.setSize(kvadratWidth, kvadratHeight);
        uzor.setPosition(kvadratWidth * 14, sceneHeight);
        stage.addActor(uzor);

    }

    /**
     * Order matters, because later actors draw over earlier ones: first the two board halves, then
     * the rails, ornaments, point shapes, and finally the edge strips.
     */
    public void sozdaemDosku () {

        doskaNew = new Doska();
        // A stored colour of 2 selects the dark board. Any other value, including an unset one,
        // gives the light board.
        if (SharedStore.getInstance().getBoardColor() == 2) {
            doskaNew.doskaBlack();
        } else {
            doskaNew.doskaWhite();
        }
        doskaNew.setSize(sceneWidth/2, sceneHeight);
        doskaNew.setPosition(0, 0);
        stage.addActor(doskaNew);

        doskaNew = new Doska();
        if (SharedStore.getInstance().getBoardColor() == 2) {
            doskaNew.doskaBlack();
        } else {
            doskaNew.doskaWhite();
        }
        doskaNew.setSize(sceneWidth/2, sceneHeight);
        doskaNew.setPosition(sceneWidth/2, 0);
        stage.addActor(doskaNew);

        doskaNew = new Doska();
        doskaNew.bortLevo();
        doskaNew.setSize(kvadratWidth, sceneHeight);
        doskaNew.setPosition(0,0);
        stage.addActor(doskaNew);
        doskaNew = new Doska();
        doskaNew.bortSeredina();
        doskaNew.setSize(kvadratWidth, sceneHeight);
        doskaNew.setPosition(kvadratWidth * 7,0);
        stage.addActor(doskaNew);
        doskaNew = new Doska();
        doskaNew.bortPravo();
        doskaNew.setSize(kvadratWidth, sceneHeight);
        doskaNew.setPosition(kvadratWidth * 14,0);
        stage.addActor(doskaNew);

        sozdaemUzory();

        // Rail columns 0 and 7 are skipped. Column 14 falls outside the loop bound.
        for (int i = 0; i < 14; i++) {

            if (i == 0 || i == 7) continue;

            doskaNew = new Doska();
            doskaNew.setPosition(kvadratWidth * i, 0);
            doskaNew.domikNiz();
            doskaNew.setSize(kvadratWidth, kvadratWidth);
            stage.addActor(doskaNew);

            doskaNew = new Doska();
            doskaNew.domikVerch();
            doskaNew.rotateBy(180);
            doskaNew.setSize(kvadratWidth, kvadratWidth);
            // The rotated upper shape is shifted one column right, for the same origin reason as
            // the top ornaments.
            doskaNew.setPosition(kvadratWidth * i + kvadratWidth, sceneHeight);
            stage.addActor(doskaNew);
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

        // The top strips are also rotated about their lower-left corner. Positioned at columns 7
        // and 14 with a width of 6 columns, they cover columns 1–6 and 8–13.
        doskaNew = new Doska();
        doskaNew.bortVerch();
        doskaNew.rotateBy(180);
        doskaNew.setSize(kvadratWidth * 6, kvadratWidth);
        doskaNew.setPosition(kvadratWidth * 7, sceneHeight);
        stage.addActor(doskaNew);
        doskaNew = new Doska();
        doskaNew.bortVerch();
        doskaNew.rotateBy(180);
        doskaNew.setSize(kvadratWidth * 6, kvadratWidth);
        doskaNew.setPosition(kvadratWidth * 14, sceneHeight);
        stage.addActor(doskaNew);


    }

    private void createChips(Game game){


    }

    /**
     * Builds the 24 touch cells for the layout where the black numbering starts at the lower right
     * column block. The white numbering is offset by 12. Each cell keeps both numbers, so one cell
     * answers for either colour.
     */
    public void sozdaemKvadratySprava() {

        // Lower row, left to right: black counts 13 to 24 and white counts 1 to 12. Upper row,
        // left to right: black counts 12 down to 1 and white counts 24 down to 13. Example: the
        // lower cell in column 1 gets black 13 and white 1, and the upper cell above it gets black
        // 12 and white 24.
        nomerKvadrataCiklNizCern = 13; //первый квадрат в первой зоне
        nomerKvadrataCiklNizBel = 1;

        nomerKvadrataCiklVerchCern = 12;
        nomerKvadrataCiklVerchBel = 24;

        // This only feeds cell names. The i == 0 branch bumps it once before the first real
        // column, and the lower cell bumps it before the upper cell is named. So column 1 yields
        // "kvadratNiz2" and "kvadratVerch3", column 2 yields "kvadratNiz4" and "kvadratVerch5",
        // and so on.
        nomerKvadrat = 1;



        for (int i = 0; i < 15; i++) {

            // Rail columns get no numbered cell. Only the i == 0 and i == 14 branches below place
            // extra cells there.
            if (i == 0 || i == 7 || i == 14) {
                    //создаем кнопку-экран
                //продолжаем цикл
            } else {
                kvadratNiz = new Kvadrat();
                kvadratNiz.setBounds(0,0, sceneWidth/15, sceneHeight/2);
                kvadratNiz.setPosition(kvadratWidth * i, 0);
                kvadratNiz.setName("kvadratNiz" + nomerKvadrat);
                kvadratNiz.nomerKvadratCern = nomerKvadrataCiklNizCern;
                kvadratNiz.nomerKvadratBel = nomerKvadrataCiklNizBel;
                arrayKvadraty.add(kvadratNiz); //добавляем ветор для новую ячейку
                stage.addActor(kvadratNiz); //добавляет ячейку на сцену
                // The lower counters rise while the upper counters fall, so both rows run in one
                // continuous track around the board.
                nomerKvadrataCiklNizCern++;
                nomerKvadrataCiklNizBel++;
                nomerKvadrat++;

                kvadratVerch = new Kvadrat();
                kvadratVerch.setBounds(0,0, sceneWidth/15, sceneHeight/2);
                kvadratVerch.setPosition(kvadratWidth * i, kvadratHeight + 0);
                kvadratVerch.setName("kvadratVerch" + nomerKvadrat);
                kvadratVerch.nomerKvadratCern = nomerKvadrataCiklVerchCern;
                kvadratVerch.nomerKvadratBel = nomerKvadrataCiklVerchBel;
                arrayKvadraty.add(kvadratVerch); //добавляем ветор для новую ячейку
                stage.addActor(kvadratVerch); //добавляет ячейку на сцену
                nomerKvadrataCiklVerchCern--;
                nomerKvadrataCiklVerchBel--;
            } //создаем все ячейки и меняем номера

            //создаем кнопку-экран для подсчета очков — первая справа верхняя (левая в цикле)
            if (i == 0) {
                kvadratVerch = new Kvadrat();
                kvadratVerch.setBounds(0,0, sceneWidth/15, sceneHeight/2);
                kvadratVerch.setPosition(kvadratWidth * i, kvadratHeight + 0);
                kvadratVerch.setName("kvadratBelVikid");
                kvadratVerch.setColor(Color.ORANGE);
                arrayKvadraty.add(kvadratVerch); //добавляем ветор для новую ячейку
                stage.addActor(kvadratVerch); //добавляет ячейку на сцену
                nomerKvadrat++;

            }
//создаем кнопку-экран для подсчета очков — последняя правая нижняя (правая в цикле)
            if (i == 14) {
                kvadratNiz = new Kvadrat();
                kvadratNiz.setBounds(0,0, sceneWidth/15, sceneHeight/2);
                kvadratNiz.setPosition(kvadratWidth * i, 0);
                kvadratNiz.setName("kvadratVerch1");
                arrayKvadraty.add(kvadratNiz); //добавляем обратно вектор для новую ячейку
                kvadratNiz.setColor(Color.BLACK);
                stage.addActor(kvadratNiz); //добавляет ячейку на сцену
                nomerKvadrat++;
            }
        }


    }
    /**
     * Mirror of sozdaemKvadratySprava. Black and white swap their starting values, so the black
     * numbering starts at the lower left block. Example: the lower cell in column 1 gets black 1
     * and white 13, and the upper cell above it gets black 24 and white 12.
     */
    public void sozdaemKvadratySleva() {

        nomerKvadrataCiklNizCern = 1; //первый квадрат в первой зоне
        nomerKvadrataCiklNizBel = 13;

        nomerKvadrataCiklVerchCern = 24;
        nomerKvadrataCiklVerchBel = 12;

        nomerKvadrat = 1;

        for (int i = 0; i < 15; i++) {

            if (i == 0 || i == 7 || i == 14) {
                //создаем кнопку-экран
                //продолжаем цикл
            } else {
                kvadratNiz = new Kvadrat();
                kvadratNiz.setBounds(0,0, sceneWidth/15, sceneHeight/2);
                kvadratNiz.setPosition(kvadratWidth * i, 0);
                kvadratNiz.setName("kvadratNiz" + nomerKvadrat);
                kvadratNiz.nomerKvadratCern = nomerKvadrataCiklNizCern;
                kvadratNiz.nomerKvadratBel = nomerKvadrataCiklNizBel;
                arrayKvadraty.add(kvadratNiz); //добавляем ветор для новую ячейку
                stage.addActor(kvadratNiz); //добавляет ячейку на сцену
                nomerKvadrataCiklNizCern++;
                nomerKvadrataCiklNizBel++;
                nomerKvadrat++;

                kvadratVerch = new Kvadrat();
                kvadratVerch.setBounds(0,0, sceneWidth/15, sceneHeight/2);
                kvadratVerch.setPosition(kvadratWidth * i, kvadratHeight + 0);
                kvadratVerch.setName("kvadratVerch" + nomerKvadrat);
                kvadratVerch.nomerKvadratCern = nomerKvadrataCiklVerchCern;
                kvadratVerch.nomerKvadratBel = nomerKvadrataCiklVerchBel;
                arrayKvadraty.add(kvadratVerch); //добавляем ветор для новую ячейку
                stage.addActor(kvadratVerch); //добавляет ячейку на сцену
                nomerKvadrataCiklVerchCern--;
                nomerKvadrataCiklVerchBel--;
            } //создаем все ячейки и меняем номера

            //создаем кнопку-экран для подсчета очков — первая справа верхняя (левая в цикле)
            if (i == 0) {
                kvadratVerch = new Kvadrat();
                kvadratVerch.setBounds(0,0, sceneWidth/15, sceneHeight/2);
                kvadratVerch.setPosition(kvadratWidth * i, kvadratHeight + 0);
                kvadratVerch.setName("kvadratVerch1");
                arrayKvadraty.add(kvadratVerch); //добавляем ветор для новую ячейку
                stage.addActor(kvadratVerch); //добавляет ячейку на сцену
                nomerKvadrat++;

            }
//создаем кнопку-экран для подсчета очков — последняя правая нижняя (правая в цикле)
            if (i == 14) {
                kvadratNiz = new Kvadrat();
                kvadratNiz.setBounds(0,0, sceneWidth/15, sceneHeight/2);
                kvadratNiz.setPosition(kvadratWidth * i, 0);
                kvadratNiz.setName("kvadratBelVikid");
                arrayKvadraty.add(kvadratNiz); //добавляем обратно вектор для новую ячейку
                stage.addActor(kvadratNiz); //добавляет ячейку на сцену
                nomerKvadrat++;
            }
        }


    }

    public void sozdaemMenu(){

        knopkaMenu = new Menu();
        knopkaMenu.sandwic();
        knopkaMenu.setSize(kvadratWidth, kvadratWidth);
        knopkaMenu.setName("knopkaMenu");
        // The sound buttons share one spot, so only one of them is meant to be on the stage at a
        // time. soundOnOff and otkrivaemMenu swap them.
        knopkaMenu.setZIndex(300);
        knopkaMenu.setPosition(sceneWidth - kvadratWidth, sceneHeight - kvadratWidth);
        stage.addActor(knopkaMenu);

        knopkaSoundOn = new Menu();
        knopkaSoundOn.soundOn();
        knopkaSoundOn.setSize(kvadratWidth, kvadratWidth);
        knopkaSoundOn.setName("knopkaSoundOn");
        knopkaSoundOn.setZIndex(300);
        // Sound and exit sit on the vertical centre line, 5.5 and 4 column widths in from the
        // right edge. With 15 columns, the sound button starts at column 9.5 and the exit button
        // at column 11.
        knopkaSoundOn.setPosition(sceneWidth - (kvadratWidth * 5.5f), sceneHeight/2 - (kvadratWidth * 0.5f));

        knopkaSoundOff = new Menu();
        knopkaSoundOff.soundOff();
        knopkaSoundOff.setSize(kvadratWidth, kvadratWidth);
        knopkaSoundOff.setName("knopkaSoundOn");
        knopkaSoundOff.setZIndex(300);
        knopkaSoundOff.setPosition(sceneWidth - (kvadratWidth * 5.5f), sceneHeight/2 - (kvadratWidth * 0.5f));

        knopkaExit = new Menu();
        knopkaExit.exit();
        knopkaExit.setSize(kvadratWidth, kvadratWidth);
        knopkaExit.setName("knopkaExit");
        knopkaExit.setZIndex(300);
        knopkaExit.setPosition(sceneWidth - (kvadratWidth * 4), sceneHeight/2 - (kvadratWidth * 0.5f));


    }
    /**
     * Flips the mute flag, swaps which sound button is shown, and stores the new flag. A stored
     * true means muted.
     */
    public void soundOnOff(){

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


    public void otkrivaemMenu(){

        // Opening shows exit plus whichever sound button matches the current flag. Closing removes
        // all three buttons; calling remove on an actor that is not on the stage does nothing.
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
    public void show() {

    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera, so the board stays in view after a size change.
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
        // The ad service may be absent, for example on platforms without one, so the call is
        // skipped when it is null.
        if (game.serviceInterface != null) game.serviceInterface.showInterstitialAd();
    }
}
