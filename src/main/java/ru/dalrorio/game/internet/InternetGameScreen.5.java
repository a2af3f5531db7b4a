package ru.dalrorio.game.internet;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.List;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.KubikAnimation;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.MoveAlongAction;
import ru.dalrorio.game.common.VidPodskazka;
import ru.dalrorio.game.pojo.Chip;

public class InternetGameScreen implements Screen{
    //стейдж
    private Stage stage;

    //1. размер экрана
    float sceneWidth;
    float sceneHeight;

    //звук
    boolean soundOff;
    Sound soundKubik;

    //кубики для анимации броска
    Kubik kubikOdinSprite, kubikDvaSprite;
    Kubik kusOdinSprite, kusDvaSprite;

    //для массива кубиков, поиска
    ArrayList<Kubik> diceArray = new ArrayList<Kubik>();

    //размер квадрата
    float kvadratWidth;
    float kvadratHeight;

    //сохраняем ходы
    List<Chip> chipsMoveList = new ArrayList<Chip>();

    //список фишек
    ArrayList<Fiska> arrayFiski = new ArrayList<Fiska>();

    //фишка которой должны сходить
    Fiska fiskaMove = null;

    //анимация фишки
    float tempKvadratPosX;
    float tempKvadratPosY;
    float posFiskaX;
    float posFiskaY;
    float distance;
    boolean fiskaInAction = false;

    //вичисления для стека
    int skolkoFisekNaKvadrate;
    float visotaDlaChodaFiski;

    //есть ли ещё возможные ходы
    boolean mozetChoditVikid;
    boolean estKudaChodit;

    //сколько осталось пройти при куше
    int skolKvadratovOstalosDlaChodakus;

    //чей ход
    int VIBORCERN, chejChod;

    //для вывода числа на кубике
    int kubikOdin, kubikDva;

    //первые ходы черных кус
    boolean vzalSGolovi;
    boolean cernPrvijChod;

    enum GameTurn
    {
        DRAW,
        GET_MY_DICE,
        GET_OPPONENT_DICE,
        GET_OPPONENT_CHIPS_MOVE,
        I_MUST_MOVE_CHIPS,
        SEND_CHIPS_MOVE,
        FINISH,
        GOT_AND_WAIT
    }
    GameTurn gameTurn;


    float posXDrawCern;
    float posXDrawBel;
    float moveXDrawCern;
    float moveXDrawBel;

    //выпал куш
    boolean kus;

    //чем играет
    int storonaVibor;

    /**
     * Opening dice roll for the move order: shows the black die (dice1) first, then chains into
     * moveDrawDiceWhite for the white die (dice2). gameTurn is held at GOT_AND_WAIT until the
     * second die finishes, so the turn logic cannot advance mid-animation.
     */
    public void moveDrawDiceBlack(final int dice1, final int dice2){
        gameTurn = GameTurn.GOT_AND_WAIT;
            if(!soundOff) soundKubik.play();
            kubikOdinSprite = new Kubik();

            kubikOdinSprite.setZIndex(500);

            kubikOdinSprite.setPosition(moveXDrawCern, sceneHeight/2);
            switchKubik(kubikOdinSprite, dice1);

            final KubikAnimation kubikAnimation1 = new KubikAnimation();
            kubikAnimation1.setSize(kvadratWidth,kvadratWidth);
            kubikAnimation1.setPosition(posXDrawCern, sceneHeight/2);
            stage.addActor(kubikAnimation1);


            // The static Kubik sprite is added only after the 0.5 s slide ends, and the second die
            // starts only then, so the two dice never animate at once.
            kubikAnimation1.addAction(Actions.sequence(Actions.moveTo(moveXDrawCern,  sceneHeight / 2, 0.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    if(!soundOff) soundKubik.stop();
                    kubikAnimation1.remove();

                    stage.addActor(kubikOdinSprite);

                    moveDrawDiceWhite(dice1, dice2);
                }
            })));

    }

    //движение второго кубика
    public void moveDrawDiceWhite(final int dice1, final int dice2){
        if(!soundOff) soundKubik.play();
            kubikDvaSprite = new Kubik();

            kubikDvaSprite.setZIndex(500);

            kubikDvaSprite.setPosition(moveXDrawBel, sceneHeight/2);
            switchKubik(kubikDvaSprite, dice2);

            final KubikAnimation kubikAnimation2 = new KubikAnimation();
            kubikAnimation2.setSize(kvadratWidth,kvadratWidth);
            kubikAnimation2.setPosition(posXDrawBel, sceneHeight/2);
            stage.addActor(kubikAnimation2);


            // Order matters here: the face sprite appears, the animation actor fades to clear, the
            // faces stay visible for 1 s, then everything is removed and the first move is
            // decided.
            kubikAnimation2.addAction(Actions.sequence(Actions.moveTo(moveXDrawBel,  sceneHeight / 2, 0.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    stage.addActor(kubikDvaSprite);
                    if(!soundOff) soundKubik.stop();

                }
            }),Actions.color(Color.CLEAR), Actions.delay(1),Actions.run(new Runnable() {
                @Override
                public void run() {
                    kubikOdinSprite.remove();
                    kubikDvaSprite.remove();

                    kubikAnimation2.remove();
                    // The higher black die gives the first move to this side (GET_MY_DICE). A tie
                    // also goes to GET_OPPONENT_DICE, because only a strict greater-than passes.
                    if (dice1 > dice2) {
                        gameTurn = GameTurn.GET_MY_DICE;
                    }
                    else{
                        gameTurn = GameTurn.GET_OPPONENT_DICE;
                    }
                }
            })));

    }

    /**
     * Variant of the opening roll that flies the die in from off-screen on the left, starting one
     * square width past the edge. It grows from scale 0.001 to full size when it arrives.
     */
    public void moveDrawDiceBlackOld(final int dice1, final int dice2){
        kubikOdinSprite = new Kubik();

        kubikOdinSprite.setZIndex(500);

        kubikOdinSprite.setPosition(0 - kvadratWidth, sceneHeight / 2);
        // Only this variant adds the die to diceArray.
        diceArray.add(kubikOdinSprite);
        switchKubik(kubikOdinSprite, dice1);
        stage.addActor(kubikOdinSprite);
        kubikOdinSprite.setScale(0.001f);
        if(!soundOff) soundKubik.play();
        kubikOdinSprite.addAction(
                Actions.sequence(
                        Actions.moveTo(kvadratWidth * 2, sceneHeight / 2, 0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {


                                kubikOdinSprite.setScale(1f);
                                if (!soundOff) soundKubik.stop();
                                // This variant still chains into moveDrawDiceWhite, not
                                // moveDrawDiceWhiteOld.
                                moveDrawDiceWhite(dice1, dice2);
                            }
                        })

                ));

    }

    /**
     * The mirror of moveDrawDiceBlackOld. It starts one square width past the right edge and stops
     * at 12 square widths. It applies the same rule: a strict greater-than wins, and a tie goes to
     * the opponent.
     */
    public void moveDrawDiceWhiteOld(final int dice1, final int dice2){

        kubikDvaSprite = new Kubik();

        kubikDvaSprite.setZIndex(500);

        kubikDvaSprite.setPosition(sceneWidth + kvadratWidth, sceneHeight / 2);
        diceArray.add(kubikDvaSprite);
        switchKubik(kubikDvaSprite, dice2);
        stage.addActor(kubikDvaSprite);
        kubikDvaSprite.setScale(0.001f);
        if(!soundOff) soundKubik.play();
        kubikDvaSprite.addAction(
                Actions.sequence(
                        Actions.moveTo(kvadratWidth * 12, sceneHeight / 2, 0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {


                                kubikDvaSprite.setScale(1f);
                                if (!soundOff) soundKubik.stop();
                                if (dice1 > dice2) {
                                    gameTurn = GameTurn.GET_MY_DICE;
                                }
                                else{
                                    gameTurn = GameTurn.GET_OPPONENT_DICE;
                                }
                            }
                        })
                ));
    }

    //массив возможных ходов
    ArrayList<VidPodskazka> arrayvVidPodskazka = new ArrayList<VidPodskazka>();

    /*
                                            ДВИЖЕНИЕ ФИШКИ ЧЕРНЫХ
     */
    public void moveFiskuCern(Kvadrat kvadrat, Fiska fiskaDlaChoda){

        // Capture the source and target now, before the piece's square fields are overwritten
        // below. The completion action runs later and needs the old values.
        final int move_from = fiskaDlaChoda == null ? -1 : fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;
        final int move_to = kvadrat == null ? -1 : kvadrat.nomerKvadratCern;


        System.out.println("log moveFiskuCern()");
        try {


            if (fiskaDlaChoda == null||kvadrat==null) {

                for (VidPodskazka vidPodskazka: arrayvVidPodskazka) {
                    if (vidPodskazka != null) {
                        vidPodskazka.remove();
                    }
                }
                arrayvVidPodskazka.clear();

                chejChod = VIBORCERN;
            } else {

                // Set while the piece is flying. It is cleared only in the completion action,
                // which lets other code see that a move is still in progress.
                fiskaInAction = true;
                if(kus) prozracnostKusCern();

                    skolkoFisekNaKvadrate = 0;
                    visotaDlaChodaFiski = 0;

                    //1.1.1 если черный KUS и черные ещё не ходили
                    if (cernPrvijChod) {
                        if(kus){
                            if (kubikOdin == 6 || kubikOdin == 4 || kubikOdin == 3) {
                                vzalSGolovi = false;
                                cernPrvijChod = false;
                            }
                        }
                    }

                    //ищем и считаем сколько фишек на кодном квадрате
                    for (int i = 0; i < arrayFiski.size(); i++) {
                        if ((arrayFiski.get(i)).naKotoromKvadrateFiskaDlaCern == kvadrat.nomerKvadratCern) {
                            skolkoFisekNaKvadrate++;                                                       //получаем кол-во фишек на текущем квадрате
                        }
                    }

                    //оживляем фишку
                    fiskaDlaChoda.setZIndex(300);
                    //вдагваем задаем фишке новый квадрат из выбранного квадрата
                    fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern = kvadrat.nomerKvadratCern;
                    fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel = kvadrat.nomerKvadratBel;

                    //теперь расчитываем в какой момент перемещать фишку в каком порядке, расчитываем позицию кодного квадрата и позицию фишки
                    tempKvadratPosX = kvadrat.getX();
                    tempKvadratPosY = kvadrat.getY();
                    posFiskaX = fiskaDlaChoda.getX();
                    posFiskaY = fiskaDlaChoda.getY();


                    //Первым заходит за экран, то есть расчитываем позицию для ортисовки всех укладывающихся фишек на всех квадратах
                    //здесь мы выясняем откуда начинаем ортисовывать стек фишек
                    if (storonaVibor == 2) {//white
                        if (kvadrat.nomerKvadratCern < 13) {//сверху
                            visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
                        } else {//
                            visotaDlaChodaFiski = kvadratWidth / 2 + 0 + ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
                        }
                    } else {//black
                        if (kvadrat.nomerKvadratCern < 13) {//сверху
                            visotaDlaChodaFiski = kvadratWidth / 2 + 0 + ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
                        } else {//
                            visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
                        }
                    }


                    distance = tempKvadratPosX - posFiskaX;

                    //тут мы рисуем дугу для перемещения фишки
                    Vector2[] vectors = new Vector2[3];
                    vectors[0] = new Vector2(posFiskaX, posFiskaY);
                    vectors[1] = new Vector2(posFiskaX + (distance / 2), kvadratHeight);
                    vectors[2] = new Vector2(tempKvadratPosX, visotaDlaChodaFiski);
                    Bezier<Vector2> bezier = new Bezier<Vector2>();
                    bezier.set(vectors);
                    fiskaDlaChoda.addAction(
                            Actions.sequence(
                                    MoveAlongAction.obtain(bezier, 0.4f),
                                    new Action() {

                                        @Override
                                        public boolean act(float t) {


                                            // The move is queued in chipsMoveList only once the
                                            // animation completes, using the from and to captured
                                            // before the reassignment.
                                            Chip chip = new Chip();
                                            chip.setChip_from(move_from);
                                            chip.setChip_to(move_to);
                                            chipsMoveList.add(chip);

                                            //делаем фишку тень, а у новых назначаем поверх
                                            fiskaDlaChoda.zPosition = skolkoFisekNaKvadrate + 1;
                                            fiskaInAction = false;
                                            fiskaMove = null;

                                            // Decides whether black keeps moving or hands over.
                                            // When all pieces are home, bear-off moves are
                                            // checked. Otherwise the ordinary move check runs.
                                            // Non-doubles use the sum of remaining dice (kubikOdin
                                            // + kubikDva). Doubles use
                                            // skolKvadratovOstalosDlaChodakus. When no move or no
                                            // pips remain, the turn ends through brosokBel.
                                            if (vseFiskiDomaProverkaCern()) {
                                                proverkaMogutHoditVikidCern();
                                                if (!kus) {
                                                    if (mozetChoditVikid && kubikOdin + kubikDva > 0) {
                                                        chejChod = VIBORCERN;
                                                    } else {
                                                        brosokBel();
                                                    }
                                                }
                                                if (kus) {
                                                    if (mozetChoditVikid && skolKvadratovOstalosDlaChodakus > 0) {
                                                        chejChod = VIBORCERN;
                                                    } else {
                                                        brosokBel();
                                                    }

                                                }
                                            } else {
                                                // When the roll is not doubles, the check after the
                                                // first move is used. When it is doubles, the
                                                // general proverkaCernMogutHodit is used instead.
                                                if (!kus) {
                                                    proverkaCernMogutHoditPoslePervogoChoda();
                                                    if (estKudaChodit && kubikOdin + kubikDva > 0) {
                                                        chejChod = VIBORCERN;
                                                    } else {
                                                        brosokBel();
                                                    }
                                                }
                                                if (kus) {
                                                    proverkaCernMogutHodit();

                                                    if (estKudaChodit && skolKvadratovOstalosDlaChodakus > 0) {
                                                        chejChod = VIBORCERN;
                                                    } else {
                                                        brosokBel();
                                                    }

                                                }
                                            }
                                            return true;
                                        }
                                    }

                            )
                    );



            }


        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Moves an opponent (white) piece to a square along the same arc. It returns silently on null
     * input and does not record a Chip or change whose turn it is.
     */
    public void moveFiskuBel(Kvadrat kvadrat, Fiska fiska){
        if(fiska==null||kvadrat==null) return;
        try {

            skolkoFisekNaKvadrate = 0;
            visotaDlaChodaFiski = 0;

                //ищем и считаем сколько фишек на кодном квадрате
                for (int i = 0; i < arrayFiski.size(); i++) {
                    if ((arrayFiski.get(i)).naKotoromKvadrateFiskaDlaBel == kvadrat.nomerKvadratBel) {
                        skolkoFisekNaKvadrate++;                                                       //получаем кол-во фишек на текущем квадрате
                    }
                }

                //оживляем фишку
                fiska.setZIndex(300);

                //делаем фишку тень, а у новых назначаем поверх
                fiska.zPosition = skolkoFisekNaKvadrate + 1;

                //вдагваем задаем фишке новый квадрат из выбранного квадрата
                fiska.naKotoromKvadrateFiskaDlaCern = kvadrat.nomerKvadratCern;
                fiska.naKotoromKvadrateFiskaDlaBel = kvadrat.nomerKvadratBel;

                //теперь расчитываем в какой момент перемещать фишку в каком порядке, расчитываем позицию кодного квадрата и позицию фишки
                tempKvadratPosX = kvadrat.getX();
                tempKvadratPosY = kvadrat.getY();
                posFiskaX = fiska.getX();
                posFiskaY = fiska.getY();

                //Первым заходит за экран, то есть расчитываем позицию для ортисовки всех укладывающихся фишек на всех квадратах
                //здесь мы выясняем откуда начинаем ортисовывать стек фишек
                if (storonaVibor == 2) {//white
                    // The top and bottom choice is the mirror of the black branch, because white
                    // square numbers run the other way.
                    if (kvadrat.nomerKvadratBel < 13) {//сверху
                        visotaDlaChodaFiski = kvadratWidth / 2 + 0 + ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
                    } else {//снизу
                        visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
                    }
                } else {//black
                    if (kvadrat.nomerKvadratBel < 13) {//сверху
                        visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
                    } else {//
                        visotaDlaChodaFiski = kvadratWidth / 2 + 0 + ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
                    }
                }

                distance = tempKvadratPosX - posFiskaX;

                //тут мы рисуем дугу для перемещения фишки
                Vector2[] vectors = new Vector2[3];
                vectors[0] = new Vector2(posFiskaX, posFiskaY);
                vectors[1] = new Vector2(posFiskaX + (distance / 2), kvadratHeight);
                vectors[2] = new Vector2(tempKvadratPosX, visotaDlaChodaFiski);

                Bezier<Vector2> bezier = new Bezier<Vector2>();
                bezier.set(vectors);

                fiska.addAction(
                        Actions.sequence(
                                MoveAlongAction.obtain(bezier, 0.4f),
                                new Action() {
                                    @Override
                                    public boolean act(float t) {
                                        fiskaMove = null;

                                        return true;
                                    }
                                }
                        )
                );

            }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Bears off a white piece. The white square number 25 marks a piece that is off the board, and
     * -1 marks no black-numbered square. The piece is taken out of play (vIgre = false)
     * immediately, before it is animated.
     */
    public void moveFiskuBelVikid(Fiska fiska){
        if(fiska==null) return;
        try {

            skolkoFisekNaKvadrate = 0;
            visotaDlaChodaFiski = 0;

            //ищем и считаем сколько фишек на кодном квадрате
            for (int i = 0; i < arrayFiski.size(); i++) {
                // Counts pieces already borne off, so this one stacks after them in the tray.
                if ((arrayFiski.get(i)).naKotoromKvadrateFiskaDlaBel == 25) {
                    skolkoFisekNaKvadrate++;                                                       //получаем кол-во фишек на текущем квадрате
                }
            }

            //оживляем фишку
            fiska.setZIndex(300);

            fiska.naKotoromKvadrateFiskaDlaCern = -1;
            fiska.naKotoromKvadrateFiskaDlaBel = 25;
            fiska.vIgre = false;

            //теперь расчитываем в какой момент перемещать фишку в каком порядке, расчитываем позицию кодного квадрата и позицию фишки
            if (storonaVibor == 2) {
                tempKvadratPosX = 0;
                tempKvadratPosY = kvadratWidth;
            }else {
                tempKvadratPosX = sceneWidth - kvadratWidth;
                tempKvadratPosY = 0;
            }
            posFiskaX = fiska.getX();
            posFiskaY = fiska.getY();

            //Первым заходит за экран, то есть расчитываем позицию для ортисовки всех укладывающихся фишек на всех квадратах
            //здесь мы выясняем откуда начинаем ортисовывать стек фишек
            if (tempKvadratPosX == 0) {//white
                    visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
            } else {//black
                    visotaDlaChodaFiski = kvadratWidth / 2 + 0 + ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
            }

            distance = tempKvadratPosX - posFiskaX;

            //тут мы рисуем дугу для перемещения фишки
            Vector2[] vectors = new Vector2[3];
            vectors[0] = new Vector2(posFiskaX, posFiskaY);
            vectors[1] = new Vector2(posFiskaX + (distance / 2), kvadratHeight);
            vectors[2] = new Vector2(tempKvadratPosX, visotaDlaChodaFiski);

            Bezier<Vector2> bezier = new Bezier<Vector2>();
            bezier.set(vectors);

            fiska.addAction(
                    Actions.sequence(
                            MoveAlongAction.obtain(bezier, 0.4f),
                                        new Action() {
                                            @Override
                                            public boolean act(float t) {
                                                // Dice are raised to Z 1000 after each bear-off,
                                                // which keeps them above pieces that were lifted to
                                                // 300.
                                                setZIndexKubiki();
                                                fiskaMove = null;

                                                return true;
                                            }
                                        }
                                )
                            );
                        }
            catch (Exception e){
            e.printStackTrace();
            }
    }

    /**
     * Puts every existing die sprite above the pieces. Dice that were never created (null) are
     * skipped.
     */
    public void setZIndexKubiki(){
                    if(kubikOdinSprite!=null) {
                        kubikOdinSprite.setZIndex(1000);
                    }
                    if(kubikDvaSprite!=null) {
                        kubikDvaSprite.setZIndex(1000);
                    }
                    if(kusOdinSprite!=null) {
                        kusOdinSprite.setZIndex(1000);
                    }
                    if(kusDvaSprite!=null) {
                        kusDvaSprite.setZIndex(1000);
                    }

    }

    /**
     * Bears off a black piece. A null piece acts as cancel, the same as in moveFiskuCern. The
     * black square number 25 means borne off. The pieces are counted before this one is
     * reassigned, so it does not count itself.
     */
    void moveFiskuCernVikid(Fiska fiska){
        final int move_from = fiska == null ? -1 : fiska.naKotoromKvadrateFiskaDlaCern;
        try {
        if (fiska==null) {
            for (VidPodskazka vidPodskazka: arrayvVidPodskazka) {
                    if (vidPodskazka != null) {
                        vidPodskazka.remove();
                    }
                }
            arrayvVidPodskazka.clear();
            chejChod = VIBORCERN;
        }
        else {

            fiskaInAction = true;
            if(kus) prozracnostKusCern();

            skolkoFisekNaKvadrate = 0;
            visotaDlaChodaFiski = 0;

                //ищем и считаем сколько фишек на кодном квадрате
                for (int i = 0; i < arrayFiski.size(); i++) {
                    if ((arrayFiski.get(i)).naKotoromKvadrateFiskaDlaCern == 25) {
                        skolkoFisekNaKvadrate++;                                                       //получаем кол-во фишек на текущем квадрате
                    }
                }

                //теперь расчитываем в какой момент перемещать фишку в каком порядке, расчитываем позицию кодного квадрата и позицию фишки
                if (storonaVibor == 2) {//white
                    // This tray is the mirror of white's bear-off tray: the right edge when
                    // storonaVibor is 2, and the left edge otherwise.
                    tempKvadratPosX = sceneWidth - kvadratWidth;
                }
                else{//black
                    tempKvadratPosX = 0;
                }

                posFiskaX = fiska.getX();
                posFiskaY = fiska.getY();

                //Первым заходит за экран, то есть расчитываем позицию для ортисовки всех укладывающихся фишек на всех квадратах
                //здесь мы выясняем откуда начинаем ортисовывать стек фишек
                if (tempKvadratPosX == 0) {//white
                    visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
                } else {//черное
                    visotaDlaChodaFiski = kvadratWidth / 2 + 0 + ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15) * skolkoFisekNaKvadrate;
                }

                distance = tempKvadratPosX - posFiskaX;

                //делаем фишку тень, а у новых назначаем поверх
                fiska.setZIndex(300);
                    fiska.zPosition = skolkoFisekNaKvadrate + 1;
                fiska.vIgre = false;
                fiska.naKotoromKvadrateFiskaDlaCern = 25;
                fiska.naKotoromKvadrateFiskaDlaBel = -1;

                //тут мы рисуем дугу для перемещения фишки
                Vector2[] vectors = new Vector2[3];
                vectors[0] = new Vector2(posFiskaX, posFiskaY);
                vectors[1] = new Vector2(posFiskaX + (distance / 2), kvadratHeight);
                vectors[2] = new Vector2(tempKvadratPosX, visotaDlaChodaFiski);

                Bezier<Vector2> bezier = new Bezier<Vector2>();
                bezier.set(vectors);

                // The flight lasts 0.5 s, slightly longer than the 0.4 s used for board moves.
                fiska.addAction(Actions.sequence(
                        MoveAlongAction.
                                obtain(bezier, 0.5f),
                                new Action() {
                                    @Override
                                    public boolean act(float t) {

                                        // The move is recorded with 25 as the target, which the
                                        // receiver must read as a bear-off.
                                        Chip chip = new Chip();
                                        chip.setChip_from(move_from);
                                        chip.setChip_to(25);
                                        chipsMoveList.add(chip);
                                        fiskaInAction = false;
                                        fiskaMove = null;

                                        // For non-doubles, if the pips are spent the turn passes
                                        // straight away. Otherwise bear-off moves are checked. For
                                        // doubles, the same check uses the remaining squares of
                                        // the doubles roll, and 0 or less ends the turn.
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
                                        }

                                        else {
                                            if(skolKvadratovOstalosDlaChodakus <= 0){
                                                System.out.println("skolKvadratovOstalosDlaChodakus <= 0");
                                                brosokBel();
                                            }else{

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
                                }
                            )
                    );

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
