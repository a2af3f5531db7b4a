/*
 * Runs one online match of a two-dice race game with 15 chips per side over 24 squares; the local
 * player moves the black chips, and the opponent's white chips are replayed from server data.
 * render calls switchRequest about every two seconds, and gameTurn picks which server call is
 * made: the opening draw, either player's dice, the opponent's chip move, sending the player's
 * move, or polling the clock. Replies update controlTurn and post actor changes to the render
 * thread, while dice and chip animations end by setting gameTurn or chejChod to move the match on.
 * Taps on squares run through vibiraemFiskuCern and then hodCern or hodCernVikid, which check the
 * move, record it in chipsMoveList and animate it; brosokBel then queues that list for
 * setPlayerMove. finishGame sets FINISH, which sends no request, and shows the result overlay.
 */
package ru.dalrorio.game.internet;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import retrofit2.Call;
import retrofit2.Response;
import ru.dalrorio.game.GetTexture;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Avatar;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Doska;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.KubikAnimation;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.Menu;
import ru.dalrorio.game.common.MoveAlongAction;
import ru.dalrorio.game.common.MyRectangle;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.common.RamkaTime;
import ru.dalrorio.game.common.Smile;
import ru.dalrorio.game.common.Uzor;
import ru.dalrorio.game.common.VidPodskazka;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.ProfileRequest;
import ru.dalrorio.game.network.request.SetGameRequest;
import ru.dalrorio.game.network.request.SetSmileRequest;
import ru.dalrorio.game.network.responce.GameResponse;
import ru.dalrorio.game.network.responce.SetPlayerMoveResponse;
import ru.dalrorio.game.network.responce.StatusResponse;
import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.pojo.Chip;
import ru.dalrorio.game.pojo.Draw;
import ru.dalrorio.game.pojo.Finish;
import ru.dalrorio.game.pojo.Game;
import ru.dalrorio.game.pojo.Square;
import ru.dalrorio.game.pojo.Turns;
import ru.dalrorio.game.pojo.User;
import ru.dalrorio.game.util.SharedStore;

// Игра через интернет

public class InternetGameScreen implements Screen {

    /**
     * Sizes the board grid from the window at creation: 15 equal columns and two rows, each half
     * the screen height. At 1280 × 720 a column is about 85.33 px wide and a row 360 px tall, and
     * most positions, chip sizes and arcs below are multiples of these two values. The stage
     * becomes the input processor before createPeremen builds the actors. The StretchViewport
     * keeps these world units when the window later changes size.
     */
    public InternetGameScreen(final MyGame game) {
        this.game = game;
        this.stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
        sceneHeight = Gdx.graphics.getHeight();
        sceneWidth = Gdx.graphics.getWidth();
        kvadratWidth = sceneWidth / 15f;
        kvadratHeight = sceneHeight / 2f;
        Gdx.input.setInputProcessor(this.stage);
        createPeremen();
    }

    /**
     * Создание переменных
     */
    public void createPeremen() {
        // Resets the per-match flags and the phase codes before any actor exists. The touch
        // handler compares chejChod with VIBORCERN (3) and CHODCERN (4), so these two values must
        // stay distinct from each other and from BROSOKBEL (100), the code for a handed-over turn.
        konecIgri = false;//Флаг окончания игры

        mozetHoditKubikOdin = true;//Флаг показывает если первый кубик можно срендерить
        mozetHoditKubikDva = true;//Флаг показывает если второй кубик можно срендерить

        biliKusiCern = false;//Ф-ия показывающая что сначала не нельзя кусить исчо
        uzePeresliKCern = false;//Ф-ия показывающая что можно кусить уже
        cernPrvijChod = true;//Первый ход для черных

        proverkaKubikOdinCern = 0;//Отмечает сколько фисок моего кубика остается снять с дорожки
        proverkaKubikDvaCern = 0;//Отмечает сколько фисок моего кубика остается снять с дорожки

        ROZIGRISCHODACERN = 0;//Ходят черные и расыгрывают кто ходит первым
        ROZIGRISCHODABEL = 1;//Ходят белые и расыгрывают кто ходит первым
        VIBORCERN = 3;//Белы расыграли и черные выбирают сколько кубиков
        CHODCERN = 4;//Ход черных

        mozetChoditVikid = false;//ф-ия проверяет может ли фиска вигнать пару фисок соперника и сходить
        estKudaChodit = false;//Ф-ия показывает что на одном из кубиков фиска могет ходить

        otkriliMenu = false;//ф-ия показывает что меню открыто

        kus = false;//ф-ия показывает что возможно кусить
        kvadratZanatKonec = false;//ф-ия проверяет заняты ли конечные квадраты
        kvadratZanatkubikOdin = false;//ф-ия показывает что выбранный ход для 1 кубика заняти соперником
        kvadratZanatkubikDva = false;//ф-ия показывает что выбранный ход для 2 кубика заняти соперником
        moznoVibratFisku = false;//Ф-ия показывает что можно выбрать фиску для хода
        zanatyLiKvadratyPoDoroge = false;//ф-ия показывает что все квадраты в пути заняты соперником

        mozetChoditVikid = false;//Ф-ия показывает что можно и нельзя с вигона сходить
        estKudaChodit = false;//Ф-ия показывает что на одном из кубиков фиска могет ходить

        mozetStavitSestoj = false;//Ф-ия проверяет можно ставать в сестой ли нет
        proverkaSest = false;//ф-ия которая проверяет есть ли в сестом месте чужие фиски
        vzalSGolovi = false;//ф-ия проверяет снята ли фиска с головы
        startGame();
    }

    /**
     * Запуск игры: опции, звуки, доска, фиски, меню и надписи
     */
    public void startGame() {
        //Данные из опций
        doskaColorVibor = SharedStore.getInstance().getBoardColor();//Отмечает цвет доски
        // The saved options are read before anything is built. storonaVibor decides which of the
        // two mirrored layouts is used for squares, chips, draw dice and roll dice. soundOff is
        // checked before each dice or win sound is played, so turning the sound off in the menu
        // takes effect from the next sound on.
        fiskaColorVibor = SharedStore.getInstance().getChipColor();//Отмечает цвет фиски
        storonaVibor = SharedStore.getInstance().getSide();
        soundOff = SharedStore.getInstance().getSoundOff();
        soundKubik = Gdx.audio.newSound(Gdx.files.internal("diceSound.mp3"));
        soundWin = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        // Vertical step between chips in the starting stacks: the row height minus one and a half
        // columns, divided by 15. At 1280 × 720 this is (360 − 85.33 − 42.67) / 15 ≈ 15.47 px, so
        // the fifteenth chip of a stack sits about 216.5 px from the first.
        fiskaStartHeightPos = (kvadratHeight - kvadratWidth - kvadratWidth / 2f) / 15f;

        // storonaVibor 2 builds the layout where black starts at the top of column 13 and white at
        // the bottom of column 1; any other value gives the mirrored layout. The same test is
        // repeated in the move, bear-off and hint code, so both branches must agree on which row
        // holds which square numbers.
        if (storonaVibor == 2) {
            sozdaemKvadratySprava();
        } else {
            sozdaemKvadratySleva();
        }

        sozdaemDosku();//Создаем доску

        //Фиски
        if (storonaVibor == 2) {//Если справа
            // Right layout: the player's draw die rolls in from the right edge and stops at column
            // 12, and the opponent's rolls in from the left edge to column 2. moveDrawDiceBlack
            // and moveDrawDiceWhite read these four values.
            posXDrawBel = 0;
            moveXDrawBel = kvadratWidth * 2f;
            posXDrawCern = sceneWidth;
            moveXDrawCern = kvadratWidth * 12f;
            //Создаем подсказку для кусей
            //Позиция для куси справа
            kusiPosXBel = 0;
            // kubikiPosX… with kubik1/2PosY… is where the rolling dice start and where their faces
            // return. kubikiMoveToX… with kubik1/2MoveToY… is the turning point, 2.5 columns from
            // the left or at column 11.5. The kusi… values place the two extra dice of a double
            // next to them. In this layout the white set sits low on the left edge and the black
            // set high on the right edge; at 720 px height the black dice start at about 293 px
            // and 379 px.
            kusiPosYBel = kvadratWidth * 3f;
            kusi1MoveToYanimBel = kvadratWidth * 2f;
            kusi2MoveToYanimBel = kvadratWidth * 1f;
            kubikiPosXanimBel = 0;
            kubik1PosYanimBel = kvadratWidth * 4f;
            kubik2PosYanimBel = kvadratWidth * 3f;
            kubikiMoveToXanimBel = kvadratWidth * 2.5f;
            kubik1MoveToYanimBel = kvadratWidth * 4f;
            kubik2MoveToYanimBel = kvadratWidth * 3f;
            //
            kusiPosXCern = sceneWidth - kvadratWidth;
            kusiPosYCern = sceneHeight - kvadratWidth * 4f;
            kusi1MoveToYanimCern = sceneHeight - kvadratWidth * 3f;
            kusi2MoveToYanimCern = sceneHeight - kvadratWidth * 2f;
            kubikiPosXanimCern = sceneWidth - kvadratWidth;
            kubik1PosYanimCern = sceneHeight - kvadratWidth * 5f;
            kubik2PosYanimCern = sceneHeight - kvadratWidth * 4f;
            kubikiMoveToXanimCern = kvadratWidth * 11.5f;
            kubik1MoveToYanimCern = sceneHeight - kvadratWidth * 5f;
            kubik2MoveToYanimCern = sceneHeight - kvadratWidth * 4f;

            // The chips are created after the squares, and their starting square numbers must
            // match the numbering chosen above: each side starts on its own square 1.
            sozdaemFiskiSpravaBel();
            sozdaemFiskiSpravaCern();
        } else {//Если слева
            // The left layout mirrors the right one. The player's draw die goes from the left edge
            // to column 2 and the opponent's from the right edge to column 12. The white dice
            // group moves to the high right edge and the black group to the low left edge.
            posXDrawBel = sceneWidth;
            moveXDrawBel = kvadratWidth * 12f;
            posXDrawCern = 0;
            moveXDrawCern = kvadratWidth * 2f;
            //Создаем подсказку для кусей
            //Позиция для куси слева
            kusiPosXBel = sceneWidth - kvadratWidth;
            kusiPosYBel = sceneHeight - kvadratWidth * 4f;
            kusi1MoveToYanimBel = sceneHeight - kvadratWidth * 3f;
            kusi2MoveToYanimBel = sceneHeight - kvadratWidth * 2f;
            kubikiPosXanimBel = sceneWidth - kvadratWidth;
            kubik1PosYanimBel = sceneHeight - kvadratWidth * 5f;
            kubik2PosYanimBel = sceneHeight - kvadratWidth * 4f;
            kubikiMoveToXanimBel = kvadratWidth * 11.5f;
            kubik1MoveToYanimBel = sceneHeight - kvadratWidth * 5f;
            kubik2MoveToYanimBel = sceneHeight - kvadratWidth * 4f;

            kusiPosXCern = 0;
            kusiPosYCern = kvadratWidth * 3f;
            kusi1MoveToYanimCern = kvadratWidth * 2f;
            kusi2MoveToYanimCern = kvadratWidth * 1f;
            kubikiPosXanimCern = 0;
            kubik1PosYanimCern = kvadratWidth * 4f;
            kubik2PosYanimCern = kvadratWidth * 3f;
            kubikiMoveToXanimCern = kvadratWidth * 2.5f;
            kubik1MoveToYanimCern = kvadratWidth * 4f;
            kubik2MoveToYanimCern = kvadratWidth * 3f;

            sozdaemFiskiSlevaBel();
            sozdaemFiskiSlevaCern();
        }
        // fiskaVid starts as a marker that is not on the stage; vibiraemFiskuCern creates a new
        // one each time a chip is picked.
        fiskaVid = new VidPodskazka();

        // The menu, the stage listener and the starting state are set before the server is
        // contacted. gameTurn starts at DRAW, so the first polls ask for the opening draw.
        // getGameTurn checks once whether a match already in progress must resume at a later
        // state.
        sozdaemMenu();
        addStageListener();
        gameTurn = GameTurn.DRAW;
        getGameTurn();
        createAvatarOpponent();
        createSmileUser();
        createLabelInfo(" ");
        createLabelError(" ");
        createLabelGameInfo(" ");
        // Unless the getGameTurn reply has already changed gameTurn, it is still DRAW here, so the
        // clock frame starts at its default top position.
        createRamkaTime();
        createLabelDebug();
    }

    public void createAvatarOpponent() {
        // The avatar sits in the top middle column and shows avatar 0 until getOpponentProfile
        // loads the opponent's. Its name is what the touch handler matches to open the opponent
        // panel.
        avatarOpponent = new Avatar();
        avatarOpponent.setAvatar(0);
        avatarOpponent.setName("avatarOpponent");
        avatarOpponent.setSize(kvadratWidth, kvadratWidth);
        avatarOpponent.setPosition(kvadratWidth * 7f, sceneHeight - kvadratWidth);

        stage.addActor(avatarOpponent);
    }

    public void createRamkaTime() {
        // The frame starts at image 60 on the opponent's side. It is moved by gameTurn: to the top
        // while the opponent rolls or moves, and to the bottom while the player does. setRamkaTime
        // repeats this placement on each poll reply.
        ramkaTime = new RamkaTime();
        ramkaTime.setImage(60);
        ramkaTime.setSize(kvadratWidth, kvadratWidth);
        ramkaTime.setPosition(kvadratWidth * 7f, sceneHeight - kvadratWidth);//Позиция по умолчанию как у аватара соперника
        if (gameTurn == GameTurn.GET_OPPONENT_CHIPS_MOVE || gameTurn == GameTurn.GET_OPPONENT_DICE) {//Если ход соперника рамка времени сверху
            ramkaTime.setPosition(kvadratWidth * 7f, sceneHeight - kvadratWidth);
        } else if (gameTurn == GameTurn.I_MUST_MOVE_CHIPS || gameTurn == GameTurn.GET_MY_DICE) {//Если ход игрока рамка времени снизу
            ramkaTime.setPosition(kvadratWidth * 7f, 0f);
        }
        stage.addActor(ramkaTime);
    }

    /**
     * Called with the server's time_left from each poll reply. In DRAW, SEND_CHIPS_MOVE, FINISH
     * and GOT_AND_WAIT the frame stays where it was. Values below 1 leave the last image in place,
     * so a reply with 0 does not change the picture.
     */
    public void setRamkaTime(int secondToStart) {
        if (gameTurn == GameTurn.GET_OPPONENT_CHIPS_MOVE || gameTurn == GameTurn.GET_OPPONENT_DICE) {//Если ход соперника рамка времени сверху
            ramkaTime.setPosition(kvadratWidth * 7f, sceneHeight - kvadratWidth);
        } else if (gameTurn == GameTurn.I_MUST_MOVE_CHIPS || gameTurn == GameTurn.GET_MY_DICE) {//Если ход игрока рамка времени снизу
            ramkaTime.setPosition(kvadratWidth * 7f, 0f);
        }
        if (secondToStart >= 1) {
            ramkaTime.setImage(secondToStart);
        }
    }

    /**
     * The player's smile button sits in the bottom middle column, under the opponent's avatar. Its
     * texture follows the smile-off preference, and the smile handlers swap between the same two
     * textures when that preference changes.
     */
    public void createSmileUser() {
        smileUser = new Common();
        if (!SharedStore.getInstance().getPreferencesSmileOff()) {
            smileUser.setTexture(14);
        } else {
            smileUser.setTexture(15);
        }
        smileUser.setName("smileUser");
        smileUser.setSize(kvadratWidth, kvadratWidth);
        smileUser.setPosition(kvadratWidth * 7f, 0f);
        stage.addActor(smileUser);
    }

    /**
     * labelInfo is cleared first so an info line and an error do not overlap in the centre. The
     * four centre labels share one box, six columns wide, which at 1280 px starts at x = 640 − 256
     * = 384. They are made untouchable so that stage.hit passes taps through them to the squares
     * underneath.
     */
    public void createLabelError(String errorText) {
        if (labelInfo != null) {
            labelInfo.setText(" ");
        }//clear old text
        labelError = new Label(errorText, game.labelStyle);
        labelError.setSize(kvadratWidth * 6f, kvadratWidth);
        labelError.setPosition(sceneWidth / 2f - (kvadratWidth * 6f) / 2f, sceneHeight / 2f);
        labelError.setAlignment(Align.center);
        labelError.setTouchable(Touchable.disabled);
        labelError.setZIndex(1000);
        stage.addActor(labelError);
    }

    public void createLabelGameInfo(String infoText) {
        labelGameInfo = new Label(infoText, game.labelStyle);
        labelGameInfo.setSize(kvadratWidth * 6f, kvadratWidth);
        labelGameInfo.setPosition(sceneWidth / 2f - (kvadratWidth * 6f) / 2f, sceneHeight / 2f);
        labelGameInfo.setAlignment(Align.center);
        labelGameInfo.setTouchable(Touchable.disabled);
        labelGameInfo.setZIndex(1000);
        stage.addActor(labelGameInfo);
    }

    public void createLabelInfo(String infoText) {
        labelInfo = new Label(infoText, game.labelStyle);
        labelInfo.setSize(kvadratWidth * 6f, kvadratWidth);
        labelInfo.setPosition(sceneWidth / 2f - (kvadratWidth * 6f) / 2f, sceneHeight / 2f);
        labelInfo.setAlignment(Align.center);
        labelInfo.setTouchable(Touchable.disabled);
        labelInfo.setZIndex(1000);
        stage.addActor(labelInfo);
    }

    /**
     * labelDebug receives the connection message from the board checks in getPlayerDice and
     * getOpponentChipsMove when local chips disagree with the server. finishGame clears it.
     */
    public void createLabelDebug() {
        labelDebug = new Label(" ", game.labelStyle);
        labelDebug.setSize(kvadratWidth * 6f, kvadratWidth);
        labelDebug.setPosition(sceneWidth / 2f - (kvadratWidth * 6f) / 2f, sceneHeight / 2f);
        labelDebug.setAlignment(Align.center);
        labelDebug.setTouchable(Touchable.disabled);
        labelDebug.setZIndex(1000);
        stage.addActor(labelDebug);
    }

    //Переменные
    ArrayList<Smile> smileArray = new ArrayList<>();

    /**
     * Last turn taken from the server. getOpponentDice and getPlayerDice accept a roll only while
     * its dice are null and its turn number is lower than the server's. getOpponentChipsMove
     * replays a move only for the same turn number and while its move is null. setPlayerMove and
     * the end of a replay set the dice back to null, which arms the next roll.
     */
    Turns controlTurn = new Turns();
    /**
     * Becomes non-null once the opening draw is taken, so later draw replies are ignored while the
     * draw animation runs.
     */
    ArrayList<Draw> controlDraw = null;
    /**
     * Dice actors of the rolls. getPlayerDice, getOpponentDice and the resume path in getGameTurn
     * remove them from the stage before a new roll is shown.
     */
    ArrayList<Kubik> diceArray = new ArrayList<>();
    /**
     * The player's steps for the current turn, one Chip each with black square numbers and 25 for
     * a bear-off. The end actions of moveFiskuCern and moveFiskuCernVikid fill it, and
     * setPlayerMove sends it and clears it once the server reports success.
     */
    List<Chip> chipsMoveList = new ArrayList<>();
    /**
     * The opponent's steps taken from the server in getOpponentChipsMove; their chip_from and
     * chip_to are matched against white square numbers.
     */
    ArrayList<Chip> chipsMoveListOpponent = new ArrayList<>();
    /**
     * All square actors: the 24 playing squares plus one bear-off cell per side. Each playing
     * square carries both numberings, so lookups search by nomerKvadratCern or nomerKvadratBel.
     */
    ArrayList<Kvadrat> arrayKvadraty = new ArrayList<>();
    /**
     * All 30 chips. cernie and belie tell the sides apart, and zPosition orders each stack: the
     * chip with the highest value on a square is its top chip, the one that moves.
     */
    ArrayList<Fiska> arrayFiski = new ArrayList<>();
    /**
     * Markers shown while a chip is picked; they are removed after a move is tried or when another
     * chip is picked.
     */
    ArrayList<VidPodskazka> arrayVidPodskazka = new ArrayList<>();

    boolean opponentOpened = false;

    /**
     * Local input phase: VIBORCERN waits for the player to pick a chip, CHODCERN waits for a
     * target square, and BROSOKBEL marks the turn as handed over. Board taps are handled only in
     * the first two.
     */
    int chejChod;
    int scetFisekSest;
    int proverkaDlaKusaSest;
    int kvadratkubikOdin;
    int kvadratkubikDva;
    boolean kvadratSopernikaZanatBelimiBel;
    boolean kvadratSopernikaZanatCernimiBel;


    int hodKubikDvPat;
    long hodKubikDvaDvPat;
    /**
     * Landing squares in black numbering for the smaller and larger die during the bear-off
     * checks; a value above 25 means the die overshoots the bear-off.
     */
    long hodKubikMensij;
    long hodKubikBolsij;

    /**
     * Dice placement values set in startGame for the chosen side. The …Bel set is used for the
     * opponent's roll and the …Cern set for the player's.
     */
    float kusiPosXBel;
    float kusiPosYBel;
    float kusi1MoveToYanimBel;
    float kusi2MoveToYanimBel;
    float kubikiPosXanimBel;
    float kubik1PosYanimBel;
    float kubik2PosYanimBel;
    float kubikiMoveToXanimBel;
    float kubik1MoveToYanimBel;
    float kubik2MoveToYanimBel;
    float kusiPosXCern;
    float kusiPosYCern;
    float kusi1MoveToYanimCern;
    float kusi2MoveToYanimCern;
    float kubikiPosXanimCern;
    float kubik1PosYanimCern;
    float kubik2PosYanimCern;
    float kubikiMoveToXanimCern;
    float kubik1MoveToYanimCern;
    float kubik2MoveToYanimCern;

    /**
     * Face sprites of the latest roll: two per roll, plus two more for a double. Each roll
     * replaces these references, and setZIndexKubiki lifts them after a white bear-off.
     */
    Kubik kusOdinSprite;
    Kubik kusDvaSprite;
    Kubik kubikOdinSprite;
    Kubik kubikDvaSprite;
    /**
     * Die values of the player's current roll, 1 to 6. A used die is set to 0, and the move checks
     * treat 0 as spent. On a double both keep their value, and skolKvadratovOstalosDlaChodaKusCern
     * tracks what is left instead.
     */
    int kubikOdin;
    int kubikDva;
    int kusCetireKubika;

    boolean kvadratZanatKonec;//ф-ия проверяет заняти ли конечные квадраты
    boolean kvadratZanatkubikOdin;//ф-ия показывает что заняти соперником фисками
    boolean kvadratZanatkubikDva;//ф-ия показывает что заняти соперником фисками
    boolean zanatyLiKvadratyPoDoroge;//ф-ия показывает что квадраты в пути заняти соперником
    boolean estKudaChodit;//ф-ия показывает что на одном из кубиков фиска могет ходить
    boolean mozetChoditVikid;

    /**
     * Scratch square number for the stepping loops in hodCern, hodCernVikid and the hint methods.
     */
    int proverka;
    boolean proverkaSest;//ф-ия которая проверяет есть ли в сестом месте чужие фиски
    boolean vzalSGolovi;//ф-ия проверяет снята ли фиска с головы

    Random rand;//Рандом

    int ROZIGRISCHODACERN;//Ходят черные и розыгрывают кто ходит первым
    int ROZIGRISCHODABEL;//Ходят белые и розыгрывают кто ходит первым
    int VIBORCERN;//Белы розыграли и черные выбирают сколько кубиков
    int CHODCERN;//Ход черных

    //для квадратов!
    int skolKvadratovOstalosDlaChodaKusBel;
    /**
     * Distance left on a double: four times the die at the roll, reduced by each move. A double 3
     * starts at 12; moving 6 squares leaves 6.
     */
    int skolKvadratovOstalosDlaChodaKusCern;

    boolean biliKusiCern;//Ф-ия показывающая что сначала не нельзя кусить исчо
    boolean uzePeresliKCern;//Ф-ия показывающая что можно кусить уже
    boolean cernPrvijChod;//Первый ход для черных

    boolean mozetHoditKubikOdin;//Флаг показывает если первый кубик можно срендерить
    boolean mozetHoditKubikDva;//Флаг показывает если второй кубик можно срендерить

    int skolkoFisekStoitVrad;//Количество фисок не дающий ходить
    int nomerKvadrataCiklVerchCern;//Отмечает номер квадрата в цикле и запоминать его назад
    int nomerKvadrataCiklNizCern;//Отмечает номер квадрата в цикле и запоминать его назад
    int nomerKvadrataCiklVerchBel;//Отмечает номер квадрата в цикле и запоминать его назад
    int nomerKvadrataCiklNizBel;//Отмечает номер квадрата в цикле и запоминать его назад
    int kvadratyKolChod;//Отмечает пройдено ли количество квадратов из кубиков
    int nomerKvadrat;//Отмечает номер квадратика

    float posFiskaX;//Получаем координаты фиски
    float posFiskaY;//Получаем координаты фиски
    float fiskaStartHeightPos;
    int fiskiCount = 15;//Максимальное количество фисок
    /**
     * Die value of the current double for each side; the double checks step through squares in
     * multiples of it.
     */
    int kakojKusBel;
    int kakojKusCern;
    boolean kus;//Возможно ли вообще кусить
    /**
     * Counts getOpponentDice replies that bring no new opponent roll. From the sixth such reply,
     * about ten seconds of polling, a waiting message is shown; a new roll resets the count.
     */
    int opponentLostConnectionCount;
    boolean estNapervomKvadrateBel;


    float tempKvadratPosX;//Запоминаем начальные координаты фиски
    float tempKvadratPosY;//Запоминаем начальные координаты фиски
    int storonaVibor;//Отмечает сторону для игры
    boolean otkriliMenu;//ф-ия показывает что меню открыто
    boolean moznoVibratFisku;
    final MyGame game;
    private Stage stage;
    /**
     * Column width and row height, set once in the constructor. resize only updates the viewport,
     * so these stay in the units of the first window.
     */
    float kvadratWidth;
    float kvadratHeight;
    float sceneWidth;
    float sceneHeight;
    int ostalosHodovkus;
    int proverkaKubikOdinCern;//Отмечает сколько фисок моего кубика остается снять с дорожки
    int proverkaKubikDvaCern;//Отмечает сколько фисок моего кубика остается снять с дорожки
    int hodKubikOdin;//для одинаковых кубиков!
    int hodKubikDva;//для одинаковых кубиков!
    long hodKubikOdinDvPat;
    long hodKubikOdinDvaDvPat;
    int hodKubikOstalsa;
    float moveXDrawCern;
    float posXDrawBel;
    float posXDrawCern;
    float moveXDrawBel;
    int kvadratDlaHodaBel;
    int kudaChoditViborIgrokaDlaProverSest;
    int kudaChoditViborIgrokaNomerKvBelProverkaSest;
    int hodKubikOdinCern;
    int hodKubikDvaCern;

    int hodKubikBel;
    boolean mozetStavitSestoj;

    /**
     * Phase code for a handed-over turn. It lies outside VIBORCERN and CHODCERN, so board taps are
     * ignored until the next roll sets VIBORCERN again.
     */
    int BROSOKBEL = 100;

    /**
     * Poll timer for render: startTime marks the last one-second tick, and count lets
     * switchRequest run on every second tick.
     */
    long startTime = 0;
    int count = 0;
    boolean soundOff;

    /**
     * Larger and smaller die of the current roll, refreshed each time a bear-off check or bear-off
     * hint runs.
     */
    long bolsijKubik;
    long mensijKubik;


    Common smileUser;
    Common smileOffOn;

    /**
     * Server-sync states. DRAW, GET_MY_DICE, GET_OPPONENT_DICE, GET_OPPONENT_CHIPS_MOVE,
     * SEND_CHIPS_MOVE and I_MUST_MOVE_CHIPS each map to one request in switchRequest. FINISH and
     * GOT_AND_WAIT have none, so polling stops in those states.
     */
    enum GameTurn {DRAW, GET_MY_DICE, GET_OPPONENT_DICE, GET_OPPONENT_CHIPS_MOVE, I_MUST_MOVE_CHIPS, SEND_CHIPS_MOVE, FINISH, GOT_AND_WAIT}

    GameTurn gameTurn;


    int game_id;
    /**
     * Taken from the first reply that carries it and sent with each smile; 0 means not known yet.
     */
    int game_room_id = 0;
    /**
     * 0 until a reply gives the stake. The info panel and the finish texts read it.
     */
    int bet = 0;
    String betText = "\u0441\u0442\u0430\u0432\u043a\u0430 ";
    Button buttonFinish;

    int kvadratKusOdinDva;
    /**
     * End square of a move that uses both dice, in black numbering.
     * proverkaKvadrataNaZanatostDlaCernich sets it, and hodCern compares it with the tapped
     * square.
     */
    int kvadratKubikOdinDva;
    int doskaColorVibor;
    int fiskaColorVibor;

    /**
     * Scratch values shared by the chip arcs: target height, top-of-stack zPosition and the chip
     * count on the target. As fields they hold only what the last caller set.
     */
    float visotaDlaChodaFiski;
    int verhFiskaZPosition;
    int skolkoFisekNaKvadrate;

    /**
     * Backing panel of the opponent info. It is removed by a tap on it, by a second avatar tap, by
     * opening the smile palette, by an incoming smile and by a new chip pick.
     */
    Plaska plaskaCommon;
    Doska doskaNew;
    Kvadrat kvadratVerch;
    Kvadrat kvadratNiz;
    /**
     * Actor under the last touch; the smile branch casts it to read the smile id.
     */
    Actor actor;

    /**
     * opponent_id is learned from the draw data. While opponent stays null and the id is known,
     * switchRequest asks for the profile on each poll.
     */
    int opponent_id = 0;
    User opponent = null;

    Menu knopkaMenu;
    Menu knopkaSoundOff;
    Menu knopkaSoundOn;
    Menu knopkaExit;

    Sound soundKubik;
    Sound soundWin;
    int kvadratDlaHodaKsopernikuBel;

    float distance;
    boolean smileOpened = false;

    Label labelInfo;
    Label labelError;
    Label labelGameInfo;
    Label labelFinish;

    Fiska fiskaBel;
    Fiska fiskaCern;
    VidPodskazka fiskaVid;

    /**
     * opponent Id for check in game turn request
     */
    int player1_id_for_check = 0;

    /**
     * info about opponent to display
     */
    Avatar avatarOpponent;
    RamkaTime ramkaTime;
    boolean konecIgri;
    /**
     * Chip in flight or picked: for the player, the chip chosen in VIBORCERN; for the replay, the
     * white chip being moved. The end action of each arc sets it to null, and the replay loop in
     * getOpponentChipsMove waits for that.
     */
    Fiska fiskaMove = null;
    /**
     * True while one of the player's chips is flying. Board taps are ignored until the chip's end
     * action clears it, so a second move cannot start in mid-flight.
     */
    boolean fiskaInAction = false;

    Label labelDebug;


    /**
     * One listener on the whole stage handles board and menu taps: it finds the touched actor with
     * stage.hit and acts on its name. The UI names are tested first. The board part runs only when
     * no player chip is in flight and the phase is VIBORCERN or CHODCERN.
     */
    public void addStageListener(){
        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                actor = null;
                try {
                    // The listener sits on the stage root, so x and y are stage coordinates, which
                    // stage.hit expects. Passing false makes hit skip untouchable actors, which is
                    // why the centre labels do not block taps on the board.
                    actor = stage.hit(x, y, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (actor != null) {
                    String name = actor.getName();

                    // Leaving goes straight to the rating screen; this branch sends no request to
                    // the server.
                    if(name == "knopkaExit") {
                        game.setScreen(new InternetRatingScreen(game));
                    }

                    if(name == "knopkaMenu") {
                        otkrivaemMenu();
                    }

                    // Both sound buttons carry the name knopkaSoundOn (see sozdaemMenu), so this
                    // one test covers whichever of the two is on screen.
                    if(name == "knopkaSoundOn") {
                        soundOnOff();
                    }

                    // Toggle inside the smile palette. It flips the saved smile-off preference,
                    // closes the palette and swaps the player's smile button texture to show the
                    // new state. While smiles are off, showSmile drops smiles sent by the
                    // opponent.
                    if(name == "smileOffOn") {
                        if(!SharedStore.getInstance().getPreferencesSmileOff()) {
                            SharedStore.getInstance().setPreferencesSmileOff(true);
                            smileOpened = false;
                            for (Smile smile : smileArray) {
                                smile.remove();
                            }

                            if (smileOffOn != null) {
                                smileOffOn.remove();
                            }

                            if (smileUser != null) {
                                smileUser.setTexture(15);
                            }
                            game.showToast("Смайлы отключены");
                        } else {
                            SharedStore.getInstance().setPreferencesSmileOff(false);
                            smileOpened = false;
                            for (Smile smile : smileArray) {
                                smile.remove();
                            }

                            if (smileOffOn != null) {
                                smileOffOn.remove();
                            }

                            if (smileUser != null) {
                                smileUser.setTexture(14);
                            }
                            game.showToast("Смайлы включены");
                        }
                    }

                    // The player's smile button opens the palette and closes the opponent panel
                    // first, so the two do not overlap; a second tap closes the palette.
                    if(name == "smileUser") {
                        // смайлы
                        if (!smileOpened) {
                            smileOpened = true;
                            labelInfo.setText(" ");
                            opponentOpened = false;
                            labelGameInfo.setText(" ");
                            if (plaskaCommon != null) {
                                plaskaCommon.remove();
                            }

                            createSmiles();
                        } else {
                            smileOpened = false;
                            for (Smile smile : smileArray) {
                                smile.remove();
                            }
                            if (smileOffOn != null) {
                                smileOffOn.remove();
                            }
                        }
                    }

                    // Picking a smile sends it to the server, clears the palette and shows the
                    // chosen smile enlarged in the centre during a 2-second scale. The end action
                    // removes each actor in smileArray, the enlarged one included. Picking a smile
                    // while smiles are off switches them back on.
                    if(name == "smile") {
                        System.out.println("smile");
                        int smile_id = ((Smile) actor).getSmile_id();

                        for (Smile smile : smileArray) {
                            smile.remove();
                        }

                        System.out.println("smile_chosed " + smile_id);
                        setSmile(smile_id);
                        Smile smileBig = new Smile();
                        smileBig.setImage(smile_id);
                        smileBig.setName("smileShow");
                        smileBig.setSize(kvadratWidth * 2, kvadratWidth * 2);
                        smileBig.setPosition(sceneWidth / 2 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
                        smileBig.setZIndex(1000);
                        smileBig.setOrigin(Align.center);
                        stage.addActor(smileBig);

                        smileArray.add(smileBig);


                        smileBig.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        smileOpened = false;
                                        for (Smile smile : smileArray) {
                                            smile.remove();
                                        }
                                    }
                                })));

                        if (smileOffOn != null) {
                            smileOffOn.remove();
                        }
                        if(SharedStore.getInstance().getPreferencesSmileOff()) {
                            if (smileUser != null) {
                                smileUser.setTexture(14);
                            }
                            SharedStore.getInstance().setPreferencesSmileOff(false);
                        }
                    }

                    // Closes the smile palette, then toggles the opponent panel. Before the
                    // profile arrives a tap only shows a toast; getOpponentProfile opens the panel
                    // itself when the profile loads.
                    if(name == "avatarOpponent") {
                        /// смайлы
                        smileOpened = false;
                        for(Smile smile: smileArray) {
                            smile.remove();
                        }
                        if(smileOffOn != null) {
                            smileOffOn.remove();
                        }

                        if(!opponentOpened) {
                            if (opponent != null) {
                                openGameInfo();
                            } else {
                                game.showToast("НЕТ ДАННЫХ");
                            }
                        } else {
                            opponentOpened = false;
                            labelGameInfo.setText(" ");
                            if (plaskaCommon != null) {
                                plaskaCommon.remove();
                            }
                        }
                    }



                    // Board taps: the hit actor is matched to a square by name. In VIBORCERN the
                    // tap picks the top chip of that square; in CHODCERN it tries to move the
                    // picked chip there. The black bear-off cell is named kvadratVerch1 in both
                    // layouts. A tap on it goes to hodCernVikid only when all black chips are
                    // home; otherwise it is passed to hodCern like any other square.
                    if(!fiskaInAction) {
                        if(chejChod == VIBORCERN || chejChod == CHODCERN) {
                                for (Kvadrat kvadrat : arrayKvadraty) {
                                    if (kvadrat == null) continue;
                                    if(kvadrat.getName() == null) continue;

                                    // hodCern and hodCernVikid set chejChod back to VIBORCERN when
                                    // they refuse a move. The hints are cleared in either case, so
                                    // the next tap normally starts a new pick.
                                    if(kvadrat.getName() == name) {
                                        if(chejChod == VIBORCERN) {
                                            fiskaMove = vibiraemFiskuCern(kvadrat);
                                        } else if(chejChod == CHODCERN && fiskaMove != null) {

                                            if(name == "kvadratVerch1" && vseFiskiDomaProverkaCern() == true) {
                                                hodCernVikid(fiskaMove);
                                            } else {
                                                hodCern(kvadrat, fiskaMove);
                                            }

                                            for (VidPodskazka vidPodskazka : arrayVidPodskazka) {
                                                if (vidPodskazka == null) continue;
                                                vidPodskazka.remove();
                                            }

                                            arrayVidPodskazka.clear();
                                        }
                                        // Returning after the matched square stops the search, so
                                        // one tap acts on one square.
                                        return true;
                                    }
                                }
                            }
                    }

                } else {
                    System.out.println("actor is null");
                }
                return true;
            }
        });
    }

    /**
     * Needs opponent to be non-null; both callers check or set it first. Shows the stake and the
     * opponent's record over a panel that spans the height between the avatar and the smile
     * button; a bet still at 0 is shown as 100. A tap on the panel closes it, and because the
     * label is untouchable, taps on the text also reach the panel.
     */
    private void openGameInfo() {
        opponentOpened = true;

        labelGameInfo.setText(" ");
        if (plaskaCommon != null) {
            plaskaCommon.remove();
        }

        /*
        выводим инфу о партии и опоненте
         */

        if(bet == 0) {
            betText = "СТАВКА В ИГРЕ\n100";
        } else {
            betText = "СТАВКА В ИГРЕ\n" + bet;
        }

        labelGameInfo.setText(betText +
                "\nимя " + opponent.getName() +
                "\nмонеты " + opponent.getCoins() +
                "\nпобед " + opponent.getWin() +
                "\nмарсом " + opponent.getMars() +
                "\nкоксом " + opponent.getKoks() +
                "\nдом. марсом " + opponent.getHome_mars() +
                "\nпоражений " + opponent.getLost() +
                "\nпобегов " + opponent.getRun());

        plaskaCommon = new Plaska();
        plaskaCommon.setButton(25);
        plaskaCommon.setName("plaskaCommon");
        plaskaCommon.setSize(labelGameInfo.getWidth(), sceneHeight - kvadratWidth * 2.4f);
        plaskaCommon.setPosition(labelGameInfo.getX(), kvadratWidth * 1.2f);
        stage.addActor(plaskaCommon);
        // The label is raised after the panel is added, so the text is drawn above the panel.
        labelGameInfo.setZIndex(1000);

        plaskaCommon.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                opponentOpened = false;
                labelGameInfo.setText(" ");
                if (plaskaCommon != null) {
                    plaskaCommon.remove();
                }
                return true;
            }
        });
    }

    private void showSmile(final int smileImage) {
        // The smile is shown on the render thread: replies call this from a network thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Does nothing while the player has smiles switched off. Otherwise it closes the
                // palette and the opponent panel, then shows the received smile the same way a
                // picked one is shown and removes it after the 2-second scale.
                if(!SharedStore.getInstance().getPreferencesSmileOff()) {

                    for (Smile smile : smileArray) {
                        smile.remove();
                    }

                    if (smileOffOn != null) {
                        smileOffOn.remove();
                    }

                    opponentOpened = false;
                    labelGameInfo.setText(" ");
                    if (plaskaCommon != null) {
                        plaskaCommon.remove();
                    }

                    Smile smileBig = new Smile();
                    smileBig.setImage(smileImage);
                    smileBig.setName("smileShow");
                    smileBig.setSize(kvadratWidth * 2, kvadratWidth * 2);
                    smileBig.setPosition(sceneWidth / 2 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
                    smileBig.setZIndex(1000);
                    smileBig.setOrigin(Align.center);
                    smileArray.add(smileBig);
                    stage.addActor(smileBig);
                    smileBig.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    for (Smile smile : smileArray) {
                                        smile.remove();
                                    }
                                }
                            })));

                }
            }
        });
    }

    /**
     * Lays out one button per region of the smile atlas in rows of seven, starting at column 4
     * just above the centre and going down one column per row. i = 0 starts row 1 at column 0, i =
     * 6 is row 1 column 6, and i = 7 starts row 2. The on/off toggle sits centred at the height of
     * row 4, and its texture is the opposite of the player's smile button.
     */
    private void createSmiles() {
        int smile_row = 0;
        int smile_column = 0;
        for (int i = 0; i < GetTexture.atlasSmile.getRegions().size; i++) {
            if ((i % 7) == 0) {
                smile_row = smile_row + 1;
                smile_column = 0;
            } else {
                smile_column = smile_column + 1;
            }

            Smile smile = new Smile();
            smile.setImage(i);
            smile.setSmile_id(i);
            smile.setName("smile");
            smile.setSize(kvadratWidth, kvadratWidth);
            smile.setPosition(kvadratWidth * 4 + kvadratWidth * smile_column, sceneHeight / 2 + kvadratWidth * 1.5f - kvadratWidth * smile_row);
            smile.setZIndex(1000);
            stage.addActor(smile);
            smileArray.add(smile);
        }

        smileOffOn = new Common();

        if(!SharedStore.getInstance().getPreferencesSmileOff()) {
            smileOffOn.setTexture(15);
        } else {
            smileOffOn.setTexture(14);
        }
        smileOffOn.setName("smileOffOn");
        smileOffOn.setSize(kvadratWidth, kvadratWidth);
        smileOffOn.setPosition(sceneWidth / 2 - (kvadratWidth / 2), sceneHeight / 2 + kvadratWidth * 1.5f - kvadratWidth * 4);
        stage.addActor(smileOffOn);
    }

    /**
     * Called by render about every two seconds. It first asks for the opponent's profile while
     * only the id is known, then sends the one request that matches gameTurn. FINISH and
     * GOT_AND_WAIT have no case, so in those states only the profile request can still go out.
     */
    public void switchRequest() {

        if(opponent == null) {
            if(opponent_id != 0) {
                getOpponentProfile(opponent_id);
            }
        }

        switch (gameTurn) {

            case DRAW:
                getDraw();
                break;
                case GET_MY_DICE:
                getPlayerDice();
                break;
                case GET_OPPONENT_DICE:
                getOpponentDice();
                break;
                case GET_OPPONENT_CHIPS_MOVE:
                getOpponentChipsMove();
                break;
            case SEND_CHIPS_MOVE:
                setPlayerMove();
                break;
            case I_MUST_MOVE_CHIPS:
                getTimeLeft();
                break;
        }
    }

    /**
     * A server error shows a message and a failed call is dropped. Either way the next poll asks
     * again, because opponent is still null.
     */
    private void getOpponentProfile(int user_id) {
        ProfileRequest profileRequest = new ProfileRequest();
        profileRequest.setUser_id(user_id);

        game.getClient().getProfile(profileRequest).enqueue(new FCallback<User>() {
            @Override
            public void onSuccess(Call<User> call, final Response<User> response) {
                // An empty body is ignored. A loaded profile sets the avatar and opens the info
                // panel at once, on the render thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if(response.body() != null) {
                            opponent = response.body();
                            avatarOpponent.setAvatar(opponent.getAvatar());
                            openGameInfo();
                        }
                    }
                });
            }

            @Override
            public void onServerError(Call<User> call, String message) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }

            @Override
            public void onFail(Call<User> call, Throwable t) {

            }
        });
    }

    /**
     * Runs once at start to resume a match already in progress from the last entry of the turn
     * list. For the player's entry, missing dice give GET_MY_DICE, and dice without a move give
     * I_MUST_MOVE_CHIPS with the roll put back on screen. For the opponent's entry the same tests
     * give GET_OPPONENT_DICE or GET_OPPONENT_CHIPS_MOVE. A turn 1 entry while the screen is still
     * in DRAW is left to the draw flow.
     */
    private void getGameTurn() {
        AuthDataObject loginData = new AuthDataObject();

        game.getClient().getGame(loginData).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                if((response.body() != null)&&(response.body().getGame() != null)&&(response.body().getGame().getTurns() != null)) {
                    // the opening draw turn is handled elsewhere
                    if(!((response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getTurn() == 1) &&
                            (gameTurn == GameTurn.DRAW))) {
                        if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getPlayer_id() == SharedStore.getInstance().getUserId()) {
                            if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice() == null) {
                                gameTurn = GameTurn.GET_MY_DICE;
                            } else if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getMove() == null) {
                                gameTurn = GameTurn.I_MUST_MOVE_CHIPS;

                                if ((response.body().getGame().getTurns() != null) && (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice() != null)) {
                                    gameTurn = GameTurn.I_MUST_MOVE_CHIPS;

                                    // the dice actors are changed on the render thread, not on this network thread
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The restored roll goes through moveDiceBlack like a
                                            // fresh roll, so the head chip and the double state
                                            // are set again before the dice animation and the move
                                            // check run.
                                            for (Kubik kubik : diceArray) {
                                                if (kubik == null) continue;
                                                kubik.remove();
                                            }
                                            chejChod = VIBORCERN;
                                            kubikOdin = 0;
                                            kubikDva = 0;
                                            kubikOdin = (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice1());
                                            kubikDva = (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice2());

                                            moveDiceBlack();
                                        }
                                    });
                                }

                            }
                        } else {
                            if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice() == null) {
                                gameTurn = GameTurn.GET_OPPONENT_DICE;
                            } else if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getMove() == null) {
                                gameTurn = GameTurn.GET_OPPONENT_CHIPS_MOVE;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String message) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    /**
     * Polled while the player must move: it updates the clock frame, shows a smile sent by the
     * opponent, and ends the match if the server reports it finished. Apart from finishGame it
     * leaves gameTurn alone; leaving this state is up to brosokBel after the player's moves.
     */
    private void getTimeLeft() {
        AuthDataObject loginData = new AuthDataObject();

        game.getClient().getGame(loginData).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                labelError.setText(" ");

                if((response.body() != null)&&(response.body().getFinish() != null)&&(response.body().getFinish().getFinished())) {
                    finishGame(response.body().getFinish());
                }

                if((response.body() != null)) {

                    setRamkaTime(response.body().getTime_left());

                    // A smile_id of −1 means the reply carries no smile; any other id goes to
                    // showSmile, which also applies the player's smile-off setting.
                    if(response.body().getSmile_id() != -1) {
                        showSmile(response.body().getSmile_id());
                    }
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String message) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    /**
     * Sends the chosen smile with game_room_id. Replies and errors are ignored, so a lost smile is
     * not sent again.
     */
    private void setSmile(int smile_id) {
        SetSmileRequest setSmileRequest = new SetSmileRequest();
        setSmileRequest.setSmile_id(smile_id);
        setSmileRequest.setGame_room_id(game_room_id);

        game.getClient().setSmile(setSmileRequest).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {

            }

            @Override
            public void onServerError(Call<StatusResponse> call, String message) {

            }

            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {

            }
        });
    }

    // индикатор стадии игры

    // контроль за игровыми сообщениями

    private void getDraw() {

        // Polled in DRAW until the opening roll appears. controlDraw is set before the animation
        // is posted, so later replies in this state are skipped. The same reply fills opponent_id,
        // player1_id_for_check, game_room_id and bet while they are still 0; if neither draw entry
        // holds the user id, controlDraw stays null and the next poll tries again.
        game.getClient().getGame(new AuthDataObject())
                .enqueue(new FCallback<GameResponse>() {
                             @Override
                             public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                                 labelError.setText(" ");


                                 if (controlDraw == null && response.body() != null && response.body().getGame() != null && response.body().getGame().getDraw() != null) {
                                     if (response.body().getGame().getDraw().get(0).getPlayer_id() == SharedStore.getInstance().getUserId()) {
                                         controlDraw = (ArrayList<Draw>) response.body().getGame().getDraw();
                                         // Our own dice go first and the opponent's second,
                                         // whichever index the server gave us.
                                         // the dice actors are changed on the render thread, not on this network thread
                                         Gdx.app.postRunnable(new Runnable() {
                                             @Override
                                             public void run() {
                                                 moveDrawDiceBlack(response.body().getGame().getDraw().get(0).getDice(), response.body().getGame().getDraw().get(1).getDice());
                                             }
                                         });
                                     } else if (response.body().getGame().getDraw().get(1).getPlayer_id() == SharedStore.getInstance().getUserId()) {
                                         controlDraw = (ArrayList<Draw>) response.body().getGame().getDraw();
                                         // the dice actors are changed on the render thread, not on this network thread
                                         Gdx.app.postRunnable(new Runnable() {
                                             @Override
                                             public void run() {
                                                 moveDrawDiceBlack(response.body().getGame().getDraw().get(1).getDice(), response.body().getGame().getDraw().get(0).getDice());
                                             }
                                         });
                                     }

                                     // opponent_id is taken from the draw entry that is not the
                                     // user's, and setting it lets switchRequest start loading the
                                     // profile.
                                     if (opponent_id == 0) {
                                         game_id = response.body().getGame_room_id();

                                         if (response.body().getGame().getDraw().get(0).getPlayer_id() == SharedStore.getInstance().getUserId()) {
                                             opponent_id = response.body().getGame().getDraw().get(1).getPlayer_id();
                                         } else {
                                             opponent_id = response.body().getGame().getDraw().get(0).getPlayer_id();
                                         }
                                     }

                                     // player1_id_for_check takes the first draw entry's id,
                                     // whoever that is; getPlayerDice uses it to pick the seat
                                     // column of the server board.
                                     if (player1_id_for_check == 0) {
                                         player1_id_for_check = response.body().getGame().getDraw().get(0).getPlayer_id();
                                     }

                                     if (game_room_id == 0) {
                                         game_room_id = response.body().getGame_room_id();
                                     }

                                     if (bet == 0) {
                                         bet = response.body().getBet();
                                     }
                                 }
                             }

                             @Override
                             public void onFail(Call<GameResponse> call, Throwable t) {
                                 labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");

                             }

                             @Override
                             public void onServerError(Call<GameResponse> call, String message) {
                                 labelError.setText("ОШИБКА СЕРВЕРА");
                             }
                         }
                );
    }

    /**
     * Polled in GET_MY_DICE. Besides the clock, smile and finish checks, it waits for a last turn
     * that belongs to the user, has two non-zero dice, is newer than controlTurn and has not been
     * taken yet. It then stores that turn, compares the server board with the local chips, and
     * starts the roll on the render thread only when they match.
     */
    private void getPlayerDice() {

        game.getClient().getPlayerDice(new AuthDataObject())
                .enqueue(new FCallback<GameResponse>() {
                             @Override
                             public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                                 labelError.setText(" ");

                                 if (response.body() != null && response.body().getFinish() != null && response.body().getFinish().getFinished()) {
                                     finishGame(response.body().getFinish());
                                 }

                                 if (response.body() != null) {
                                     // обновляем таймер хода
                                     setRamkaTime(response.body().getTime_left());
                                     // проверяем смайлик
                                     if (response.body().getSmile_id() != -1) {
                                         showSmile(response.body().getSmile_id());
                                     }
                                 }

                                 // проверяем что хода не было и может прийти подтверждение, что был
                                 if (response.body() != null && response.body().getGame() != null && response.body().getGame().getTurns() != null &&
                                         response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice() != null
                                         && response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getPlayer_id() == SharedStore.getInstance().getUserId() &&
                                         (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice1() != 0) &&
                                         (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice2() != 0) &&
                                         (controlTurn.getTurn() < response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getTurn()) &&
                                         (controlTurn.getDice() == null)
                                 ) {

                                     // controlTurn is updated before the render thread switches
                                     // gameTurn. Polls that arrive in between fail the
                                     // controlTurn.getDice() == null test and do not start the
                                     // roll a second time.
                                     controlTurn.setTurn(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getTurn());
                                     controlTurn.setDice(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice());
                                     controlTurn.setMove(null);

                                     if (game_room_id == 0) {
                                         game_room_id = response.body().getGame_room_id();
                                     }

                                     if (bet == 0) {
                                         bet = response.body().getBet();
                                     }


                                     // проверка переходящих фишек
                                     boolean peredhodFiski = false;

                                     // Board check, skipped when the reply has no board or
                                     // player1_id_for_check is still 0. Squares with square_id 0
                                     // or no chips are skipped. A square whose square_id is the
                                     // user's is compared with the count of local black chips; any
                                     // other square is compared with white chips. Both counts use
                                     // the black-numbered square given by the user's seat column.
                                     // For example, if the server lists 3 of the user's chips on a
                                     // square and only 2 local black chips have that number, the
                                     // check fails.
                                     if (response.body().getBoard() != null && response.body().getBoard().getSquares() != null && player1_id_for_check != 0) {
                                         for (Square square : response.body().getBoard().getSquares()) {
                                             if (square.getSquare_id() != 0 && square.getShips_amount() != 0) {

                                                 // считаем на свой квадрат или соперника
                                                 if (player1_id_for_check == SharedStore.getInstance().getUserId()) {
                                                     // я первый
                                                     if (square.getSquare_id() == SharedStore.getInstance().getUserId()) {
                                                         // это мой квадрат
                                                         int myFiskiOnQuad = 0;
                                                         for (Fiska fiska : arrayFiski) {
                                                             if (fiska.cernie) {
                                                                 if (fiska.naKotoromKvadrateFiskaDlaCern == square.getSquare_num_player1()) {
                                                                     myFiskiOnQuad++;
                                                                 }
                                                             }
                                                         }

                                                         if (myFiskiOnQuad != square.getShips_amount()) {
                                                             peredhodFiski = true;
                                                             break;
                                                         }
                                                     } else {
                                                         // соперника квадрат
                                                         int opponentFiskiOnQuad = 0;
                                                         for (Fiska fiska : arrayFiski) {
                                                             if (fiska.belie) {
                                                                 if (fiska.naKotoromKvadrateFiskaDlaCern == square.getSquare_num_player1()) {
                                                                     opponentFiskiOnQuad++;
                                                                 }
                                                             }
                                                         }
                                                         if (opponentFiskiOnQuad != square.getShips_amount()) {
                                                             peredhodFiski = true;
                                                             break;
                                                         }
                                                     }
                                                 } else {
                                                     // соперник я второй
                                                     if (square.getSquare_id() == SharedStore.getInstance().getUserId()) {
                                                         // это мой квадрат
                                                         int myFiskiOnQuad = 0;
                                                         for (Fiska fiska : arrayFiski) {
                                                             if (fiska.cernie) {
                                                                 if (fiska.naKotoromKvadrateFiskaDlaCern == square.getSquare_num_player2()) {
                                                                     myFiskiOnQuad++;
                                                                 }
                                                             }
                                                         }

                                                         if (myFiskiOnQuad != square.getShips_amount()) {
                                                             peredhodFiski = true;
                                                             break;
                                                         }


                                                     } else {
                                                         // соперника квадрат
                                                         int opponentFiskiOnQuad = 0;
                                                         for (Fiska fiska : arrayFiski) {
                                                             if (fiska.belie) {
                                                                 if (fiska.naKotoromKvadrateFiskaDlaCern == square.getSquare_num_player2()) {
                                                                     opponentFiskiOnQuad++;
                                                                 }
                                                             }
                                                         }
                                                         if (opponentFiskiOnQuad != square.getShips_amount()) {
                                                             peredhodFiski = true;
                                                             break;
                                                         }
                                                     }
                                                 }
                                             }
                                         }
                                     }

                                     // If the check passes, the roll goes ahead. If it fails, the
                                     // state becomes GOT_AND_WAIT, which has no request, so
                                     // polling stops and labelDebug shows the connection message.
                                     if (peredhodFiski == false) {
                                         // the dice actors are changed on the render thread, not on this network thread
                                         Gdx.app.postRunnable(new Runnable() {
                                             @Override
                                             public void run() {
                                                 // gameTurn changes here on the render thread, in the
                                                 // same step that starts the dice, so getTimeLeft
                                                 // polling begins together with the roll. Setting
                                                 // VIBORCERN replaces the BROSOKBEL left by the
                                                 // previous turn.
                                                 gameTurn = GameTurn.I_MUST_MOVE_CHIPS;

                                                 // удаляем кубики сразу
                                                 for (int i = 0; i < diceArray.size(); i++) { // очищаем и убираем с экрана кубики
                                                     if (diceArray.get(i) != null) {
                                                         diceArray.get(i).remove();
                                                     }
                                                 }
                                                 chejChod = VIBORCERN;
                                                 kubikOdin = 0;
                                                 kubikDva = 0;

                                                 kubikOdin = response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice1();
                                                 kubikDva = response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice2();
                                                 moveDiceBlack();
                                             }
                                         });
                                     } else {
                                         gameTurn = GameTurn.GOT_AND_WAIT;
                                         labelDebug.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
                                     }
                                 }
                             }

                             @Override
                             public void onFail(Call<GameResponse> call, Throwable t) {
                                 labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");

                             }

                             @Override
                             public void onServerError(Call<GameResponse> call, String message) {
                                 labelError.setText("ОШИБКА СЕРВЕРА");
                             }
                         }
                );
    }



    /**
     * Polled in GET_OPPONENT_DICE. A roll is accepted only when the last turn belongs to the
     * opponent, both dice are non-zero, its number is above controlTurn's, and controlTurn has no
     * dice yet. gameTurn stays GET_OPPONENT_DICE until the white dice animation sets
     * GET_OPPONENT_CHIPS_MOVE; meanwhile the stored dice stop later replies from starting the roll
     * again.
     */
    private void getOpponentDice() {
        game.getClient().getOpponentDice(new AuthDataObject())
                .enqueue(new FCallback<GameResponse>() {
                             @Override
                             public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                                 labelError.setText(" ");

                                 // Incremented on each successful reply in this state, and reset
                                 // only when a new opponent roll arrives.
                                 opponentLostConnectionCount++;

                                 if (opponentLostConnectionCount > 5) {
                                     labelError.setText("ЖДЕМ БРОСОК СОПЕРНИКА");
                                 }
                                 if (response.body() != null) {
                                     setRamkaTime(response.body().getTime_left());
                                     if (response.body().getSmile_id() != -1) {
                                         showSmile(response.body().getSmile_id());

                                     }
                                 }


                                 // проверяем на ход
                                 if (response.body() != null && response.body().getGame() != null && response.body().getGame().getTurns() != null &&
                                         response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1) != null &&
                                         response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice() != null
                                         && (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice1() != 0) &&
                                         (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice2() != 0) &&
                                         (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getPlayer_id() != SharedStore.getInstance().getUserId()) &&
                                         (controlTurn.getTurn() < response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getTurn()) &&
                                         (controlTurn.getDice() == null) // это если пришел ход, но изменений еще не обработали
                                 ) {

                                     opponentLostConnectionCount = 0;

                                     if (game_room_id == 0) {
                                         game_room_id = response.body().getGame_room_id();
                                     }

                                     if (bet == 0) {
                                         bet = response.body().getBet();
                                     }

                                     controlTurn.setTurn(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getTurn());
                                     controlTurn.setDice(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice());

                                     // Our previous dice are cleared before the opponent's roll is
                                     // drawn in place of them, on the render thread, not on this network thread.
                                     Gdx.app.postRunnable(new Runnable() {
                                         @Override
                                         public void run() {
                                             for (int i = 0; i < diceArray.size(); i++) { // очищаем и убираем с экрана кубики
                                                 if (diceArray.get(i) != null) {
                                                     diceArray.get(i).remove();
                                                 }
                                             }

                                             moveDiceWhite(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice1(),
                                                     response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice2());
                                         }
                                     });


                                 }

                                 // A finish flag ends the game even while we are waiting for the
                                 // opponent's roll. Once the opponent's roll is taken, the finish
                                 // waits for its move to be replayed (getOpponentChipsMove).
                                 if (response.body() != null && response.body().getFinish() != null && response.body().getFinish().getFinished() && controlTurn.getDice() == null) {

                                     finishGame(response.body().getFinish());
                                 }

                                 // определяем соперника по драву
                                 if (opponent_id == 0 && response.body() != null && response.body().getGame() != null && response.body().getGame().getDraw() != null) {
                                     if (response.body().getGame().getDraw().get(0).getPlayer_id() == SharedStore.getInstance().getUserId()) {
                                         opponent_id = response.body().getGame().getDraw().get(1).getPlayer_id();
                                     } else {
                                         opponent_id = response.body().getGame().getDraw().get(0).getPlayer_id();
                                     }

                                 }


                             }

                             @Override
                             public void onFail(Call<GameResponse> call, Throwable t) {
                                 labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");

                             }

                             @Override
                             public void onServerError(Call<GameResponse> call, String message) {
                                 labelError.setText("ОШИБКА СЕРВЕРА");
                             }
                         }
                );
    }



    /**
     * Replaces the finish button with two choices under the result text. One opens an external
     * page through Gdx.net.openURI and then leaves; the other leaves at once; both go to the
     * rating screen. The finish button stores setShowComment(true) before calling this, so the
     * prompt is not offered again while that flag stays set.
     */
    private void createComment() {
        if (buttonFinish != null)
            buttonFinish.remove();
        // labelFinish exists here, because finishGame creates it before the button that leads to
        // this method can be tapped.
        labelFinish.setText("Нам нужен Ваш\nкомментарий!\nОценить игру?");


        Button buttonUniversal = new Button();
        buttonUniversal.setButton(15);
        buttonUniversal.setSize(game.kvadrat16 * 3, game.kvadrat16 * 3);
        buttonUniversal.setPosition(sceneWidth / 2 + game.kvadrat16 * 0.5f, sceneHeight / 2 - game.kvadrat16 * 5.5f);

        buttonUniversal.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // переходим в маркет
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=ru.dalrorio.game");
                game.setScreen(new InternetRatingScreen(game));
                return true;
            }
        });
        stage.addActor(buttonUniversal);

        Button buttonExit = new Button();
        buttonExit.setButton(17);
        buttonExit.setSize(game.kvadrat16 * 3, game.kvadrat16 * 3);
        buttonExit.setPosition(sceneWidth / 2 - game.kvadrat16 * 3.5f, sceneHeight / 2 - game.kvadrat16 * 5.5f);

        buttonExit.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new InternetRatingScreen(game));
                return true;
            }
        });
        stage.addActor(buttonExit);

    }

	/**
	 * Starts the opponent's roll: the top white chip of white square 1 gets vIgre, the double
	 * state is set for white, and the dice animation runs. A double 5 gives a white distance of
	 * 20. kus is shared with the player's checks; animationMoveKubikiBackBel reads it to decide on
	 * the extra dice, and moveDiceBlack sets it again at the player's next roll.
	 */
	public void moveDiceWhite(final int kubik1,int kubik2) {
		verhFiskaZPosition = 0;
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska fiska = arrayFiski.get(i);
			if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1) {
				if (fiska.zPosition > verhFiskaZPosition) {
					verhFiskaZPosition = fiska.zPosition;
				}
			}
		}
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska fiska = arrayFiski.get(i);
			if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1) {
				if (fiska.zPosition == verhFiskaZPosition) {
					fiska.vIgre = true;
				}
			}
		}
		if (kubik1 == kubik2) {
			kusCetireKubika = 4;
			kus = true;
			kakojKusBel = kubik1;
			skolKvadratovOstalosDlaChodaKusBel = kakojKusBel * 4;
		} else {
			kus = false;
		}
		animaciaKubikovBel(kubik1, kubik2);
	}

	/**
	 * Prepares the player's roll from kubikOdin and kubikDva, which the caller sets first. On
	 * black square 1, vIgre is set only here and when the chips are created. The top chip gets it;
	 * on a first-roll double 6, 4 or 3, the chip with zPosition 14, second from the top of the
	 * starting stack, gets it too. A double sets kus and kakojKusCern, and a distance of four
	 * times the die, so double 4 gives 16.
	 */
	public void moveDiceBlack() {
		uzePeresliKCern = false;
		verhFiskaZPosition = 0;
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska fiska = arrayFiski.get(i);
			if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaCern == 1) {
				if (fiska.zPosition > verhFiskaZPosition) {
					verhFiskaZPosition = fiska.zPosition;
				}
			}
		}
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska fiska = arrayFiski.get(i);
			if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaCern == 1) {
				if (fiska.zPosition == verhFiskaZPosition) {
					fiska.vIgre = true;
				}
			}
		}
		proverkaKubikOdinCern = kubikOdin;
		proverkaKubikDvaCern = kubikDva;
		vzalSGolovi = false;
		if (kubikOdin == kubikDva) {
			if (cernPrvijChod) {
				if (kubikOdin == 6 || kubikOdin==4 || kubikOdin==3) {
					for (int i = 0; i < arrayFiski.size(); i++) {
						Fiska fiska = arrayFiski.get(i);
						if (fiska.cernie && fiska.zPosition == 14) {
							fiska.vIgre = true;
						}
					}
				}
			}
			kus = true;
			kakojKusCern = kubikOdin;
			biliKusiCern = true;
			skolKvadratovOstalosDlaChodaKusCern = kakojKusCern * 4;
		} else {
			kus = false;
		}
		animaciaKubikovCern();
	}

	/**
	 * Sets FINISH at once, which stops polling, then builds the result overlay on the render
	 * thread. The overlay has a dimming layer over the whole stage, for the winner two extra
	 * actors named flash and kubok (the first scaling up and down forever), the result plate with
	 * its text, and the button that leaves the match. showAd is called 2 s later.
	 */
	private void finishGame(final Finish finish) {
		gameTurn = GameTurn.FINISH;
		labelDebug.setText(" ");
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				MyRectangle rectBlack = new MyRectangle(0, 0, stage.getWidth(), stage.getHeight(), Color.BLACK);
				rectBlack.setSize(stage.getWidth(), stage.getHeight());
				rectBlack.setPosition(0, 0);
				rectBlack.addAction(Actions.alpha(.8f));
				rectBlack.setName("darkRect");
				stage.addActor(rectBlack);

				if (finish.getPlayer_id() == SharedStore.getInstance().getUserId()) {
					Common common = new Common();
					common.setTexture(5);
					common.setSize(game.kvadrat16 * 10, game.kvadrat16 * 10);
					common.setPosition(sceneWidth / 2 - game.kvadrat16 * 5, sceneHeight / 2 - game.kvadrat16 * 2);
					common.setName("flash");
					common.setOrigin(Align.center);
					stage.addActor(common);

					SequenceAction sequenceAction = new SequenceAction();
					sequenceAction.addAction(Actions.scaleTo(1.4f, 1.4f, 3f));
					sequenceAction.addAction(Actions.scaleTo(1.0f, 1.0f, 2.5f));
					RepeatAction repeatAction = Actions.forever(sequenceAction);

					common.addAction(repeatAction);

					Common common1 = new Common();
					common1.setSize(game.kvadrat16 * 16, game.kvadrat16 * 5);
					common1.setPosition(sceneWidth / 2 - game.kvadrat16 * 8, sceneHeight / 2 - game.kvadrat16 * 2);
					common1.setTexture(4);
					common1.setName("coins");

					Common common2 = new Common();
					common2.setSize(game.kvadrat16 * 5, game.kvadrat16 * 5);
					common2.setPosition(sceneWidth / 2 - game.kvadrat16 * 2.5f, sceneHeight / 2 + game.kvadrat16 * 1);
					common2.kubok();
					common2.setName("kubok");
					stage.addActor(common2);
				}

				Plaska labelWin = new Plaska();
				labelWin.setButton(10);

				labelWin.setSize(game.kvadrat16 * (12), game.kvadrat16 * 3);
				labelWin.setPosition((sceneWidth / 2 - game.kvadrat16 * (6)), (sceneHeight / 2 - game.kvadrat16 * 2));
				labelWin.setName("plaska");
				stage.addActor(labelWin);

				buttonFinish = new Button();
				buttonFinish.setButton(15);
				buttonFinish.setSize(game.kvadrat16 * (3), game.kvadrat16 * 3);
				buttonFinish.setPosition(sceneWidth / 2 - game.kvadrat16 * (1.5f),
						sceneHeight / 2 - game.kvadrat16 * (5.5f));
				buttonFinish.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						// The comment prompt is offered only to the winner, on Android, after the
						// app has been opened more than 3 times and before the prompt has been
						// shown; everyone else goes straight to the rating screen.
						if (finish.getPlayer_id() == SharedStore.getInstance().getUserId()  && !SharedStore.getInstance().getShowComment()  && Gdx.app.getType().equals(Application.ApplicationType.Android) && SharedStore.getInstance().getOpenTimes() > 3) {
							SharedStore.getInstance().setShowComment(true);
							createComment();
						} else {
							game.setScreen(new InternetRatingScreen(game));
						}
						return true;
					}
				});
				stage.addActor(buttonFinish);

				if (!soundOff) {
					soundWin.play();
				}

				labelFinish = new Label(" ", game.labelStyle);
				labelFinish.setSize(labelWin.getWidth(), labelWin.getHeight());
				labelFinish.setPosition(labelWin.getX(), labelWin.getY());
				labelFinish.setAlignment(Align.center);
				labelFinish.setTouchable(Touchable.disabled);
				labelFinish.setZIndex(1000);
				stage.addActor(labelFinish);

				// The finish reason picks the text, with the bet shown as won or lost; reasons
				// other than run and win leave labelFinish blank.
				switch (finish.getFinished_reason()) {
					case "run":
						if (finish.getPlayer_id() == SharedStore.getInstance().getUserId()) {
							labelFinish.setText("ПОБЕДА!\nСОПЕРНИК СБЕЖАЛ\n+" + bet);
						} else {
							labelFinish.setText("ПОРАЖЕНИЕ!\nВРЕМЯ ВЫШЛО\n-" + bet);
						}
						break;
					case "win":
						if (finish.getPlayer_id() == SharedStore.getInstance().getUserId()) {
							labelFinish.setText("ПОБЕДА!\n+" + bet);
						} else {
							labelFinish.setText("ПОРАЖЕНИЕ!\n-" + bet);
						}
						break;
				}

				stage.addAction(Actions.sequence(Actions.delay(2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						showAd();
					}
				})));
			}
		});
	}

	/**
	 * Polled in GET_OPPONENT_CHIPS_MOVE. It reads the second-to-last turn entry, which must be the
	 * opponent's, carry a move, match the turn number stored by getOpponentDice and not have been
	 * replayed yet. Each Chip is replayed in order: the top white chip on chip_from (white
	 * numbering) moves to chip_to, or is borne off when chip_to is 25, and the loop pauses until
	 * it lands. After the last step the match either finishes or returns to GET_MY_DICE with
	 * controlTurn's dice cleared.
	 */
	private void getOpponentChipsMove() {
		game.getClient().getOpponentChipsMove(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
			@Override
			public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
				labelError.setText(" ");

				if (response.body() != null) {
					setRamkaTime(response.body().getTime_left());
					if (response.body().getSmile_id() != -1) {
						showSmile(response.body().getSmile_id());
					}
				}

				if (response.body() != null && response.body().getGame() != null) {
					if (response.body().getGame().getTurns() != null) {
						if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 2).getMove() != null) {
							if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 2).getPlayer_id() != SharedStore.getInstance().getUserId()) {
								if (controlTurn.getTurn() == response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 2).getTurn()) {
									if (controlTurn.getMove() == null) {
										// The move is stored in controlTurn before the replay
										// starts, so polls that arrive during the replay see a
										// non-null move and skip it.
										controlTurn.setMove(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 2).getMove());
										chipsMoveListOpponent = (ArrayList<Chip>) response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 2).getMove();
										if (chipsMoveListOpponent.size() >  0) {
											for (int i = 0; i < chipsMoveListOpponent.size(); i++) {
												Chip chip = chipsMoveListOpponent.get(i);

												// The stack top is found again for each step,
												// because an earlier step may have changed which
												// chip is on top of chip_from.
												verhFiskaZPosition = 0;
												for (int j = 0; j < arrayFiski.size(); j++) {
													Fiska fiska = arrayFiski.get(j);
													if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == chip.getChip_from()) {
														if (fiska.zPosition > verhFiskaZPosition) {
															verhFiskaZPosition = fiska.zPosition;
														}
													}
												}
												for (Fiska fiska : arrayFiski) {
													if (fiska.naKotoromKvadrateFiskaDlaBel == chip.getChip_from()) {
														if (fiska.zPosition == verhFiskaZPosition) {
															for (int j = 0; j < arrayKvadraty.size(); j++) { // хождение для белых
																Kvadrat kvadratBel = arrayKvadraty.get(j);
																if (kvadratBel != null) {
																	if (chip.getChip_to() == 25 && kvadratBel.getName() == "kvadratBelVikid") {

																		// A white bear-off is replayed only when no white
																		// chip is below white square 19. Otherwise the state
																		// becomes GOT_AND_WAIT, which stops polling, and
																		// labelDebug shows the connection message.
																		boolean errorBySomeChipIsNotAtHome = false;

																		for (Fiska fiska1 : arrayFiski) {
																			if (fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel < 19) {
																				if (!errorBySomeChipIsNotAtHome) {
																					errorBySomeChipIsNotAtHome = true;
																				}
																			}
																		}

																		if (!errorBySomeChipIsNotAtHome) {
																			// the chip is moved on the render thread, not on this network thread
																			Gdx.app.postRunnable(new Runnable() {
																				@Override
																				public void run() {
																					moveFiskuBelVikid(fiska);
																				}
																			});
																		} else {
																			gameTurn = GameTurn.GOT_AND_WAIT;
																			labelDebug.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
																			System.out.println("errorBySomeChipIsNotAtHome == true");
																		}

																	} else {
																		if (kvadratBel.nomerKvadratBel == chip.getChip_to()) {
																			// A step onto a square where a local black chip
																			// stands is not replayed.
																			boolean errorBySomeChipIsInGoalFromWhite = false;
																			for (Fiska fiska1 : arrayFiski) {
																				if (fiska1.cernie) {
																					if (fiska1.naKotoromKvadrateFiskaDlaBel == chip.getChip_to()) {
																						if (!errorBySomeChipIsInGoalFromWhite) {
																							errorBySomeChipIsInGoalFromWhite = true;
																						}
																					}
																				}
																			}

																			if (!errorBySomeChipIsInGoalFromWhite) {
																				// fiskaMove marks the chip as in flight, so only the
																				// first matching square starts a move; the end
																				// action of moveFiskuBel clears it.
																				if (fiskaMove == null) {
																					fiskaMove = fiska;
																					Gdx.app.postRunnable(new Runnable() {
																						@Override
																						public void run() {
																							moveFiskuBel(kvadratBel, fiska);
																						}
																					});
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}

												// The pause blocks this callback's thread, not the
												// render thread, which lets the posted animation run
												// and clear fiskaMove. The bear-off branch does not
												// set fiskaMove, so it gets only the fixed 600 ms.
												try {
													TimeUnit.MILLISECONDS.sleep(600);
													// on a slow frame rate the chip is still flying: wait until it lands, or the next one is skipped
													while (fiskaMove != null) TimeUnit.MILLISECONDS.sleep(100);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}

												if (chipsMoveListOpponent.size() > 0) {
													if (i == chipsMoveListOpponent.size() - 1) {

														// The finish flag is checked only after the last
														// step, so the whole move is shown before the result
														// overlay appears.
														if (response.body().getFinish() != null && response.body().getFinish().getFinished()) {
															finishGame(response.body().getFinish());
														} else {
															chipsMoveListOpponent.clear();
															gameTurn = GameTurn.GET_MY_DICE;
															controlTurn.setDice(null);
														}
													}
												}
											}
										} else {
											// An empty move list skips the replay and ends the
											// same way: finish, or back to GET_MY_DICE.
											if (response.body().getFinish() != null && response.body().getFinish().getFinished()) {
												finishGame(response.body().getFinish());
											} else {
												chipsMoveListOpponent.clear();
												gameTurn = GameTurn.GET_MY_DICE;
												controlTurn.setDice(null);
											}
										}
									}
								}
							}
						}
					}
				}

				// A finish reported while no replay is pending still ends the match here, unless
				// an earlier step already set FINISH.
				if (response.body() != null) {
					if (response.body().getFinish() != null) {
						if (gameTurn!=GameTurn.FINISH) {
							if (response.body().getFinish().getFinished()) {
								finishGame(response.body().getFinish());
							}
						}
					}
				}

			}

			@Override
			public void onFail(Call<GameResponse> call, Throwable t) {
				labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
			}

			@Override
			public void onServerError(Call<GameResponse> call, String message) {
				labelError.setText("ОШИБКА СЕРВЕРА");
			}
		});
	}


	/**
	 * Called on each poll while in SEND_CHIPS_MOVE, so a failed call or a reply with status false
	 * is retried about two seconds later with the same chipsMoveList. The turn number comes from
	 * controlTurn, stored when the player's roll was accepted. On success the list is cleared and
	 * the screen waits for the opponent's roll with controlTurn's dice cleared; a finish flag in
	 * the reply takes precedence.
	 */
	private void setPlayerMove() {
		System.out.println("controlTurn.getTurn() " + controlTurn.getTurn());
		Turns turnSetMove = new Turns();
		turnSetMove.setMove(chipsMoveList);
		turnSetMove.setTurn(controlTurn.getTurn());
		SetGameRequest setGameRequest = new SetGameRequest();
		setGameRequest.setTurn(turnSetMove);
		game.getClient().setPlayerMove(setGameRequest).enqueue(new FCallback<SetPlayerMoveResponse>() {
			@Override
			public void onSuccess(Call<SetPlayerMoveResponse> call, Response<SetPlayerMoveResponse> response) {
				labelError.setText(" ");

				if (response.body() != null && response.body().getFinish() != null && response.body().getFinish().getFinished()) {
					finishGame(response.body().getFinish());
				}

				if (gameTurn!=GameTurn.FINISH) {
					if (response.body().getStatus()) {
						chipsMoveList.clear();
						gameTurn = GameTurn.GET_OPPONENT_DICE;
						controlTurn.setDice(null);
					}
				}
			}

			@Override
			public void onFail(Call<SetPlayerMoveResponse> call, Throwable t) {
				labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
			}

			@Override
			public void onServerError(Call<SetPlayerMoveResponse> call, String message) {
				labelError.setText("ОШИБКА СЕРВЕРА");
			}
		});
	}

    //стейдж

    //1. размер экрана

    //звук

    //кубики для анимации броска

    //для массива кубиков, поиска

    //размер квадрата

    //сохраняем ходы

    //список фишек

    //фишка которой должны сходить

    //анимация фишки

    //вичисления для стека

    //есть ли ещё возможные ходы

    //сколько осталось пройти при куше

    //чей ход

    //для вывода числа на кубике

    //первые ходы черных кус

    //выпал куш

    //чем играет

    public void moveDrawDiceBlack(final int dice1, final int dice2){
        // Shows the opening draw. GOT_AND_WAIT stops the draw polling while the two dice roll in
        // one after the other: the player's die slides from posXDrawCern to moveXDrawCern in 0.5
        // s, then moveDrawDiceWhite does the same for the opponent's die.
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
        // Second half of the draw animation. The opponent's die face is added when its rolling
        // placeholder arrives, then the winner of the draw is decided.
        if(!soundOff) soundKubik.play();
            kubikDvaSprite = new Kubik();

            kubikDvaSprite.setZIndex(500);

            kubikDvaSprite.setPosition(moveXDrawBel, sceneHeight/2);
            switchKubik(kubikDvaSprite, dice2);

            final KubikAnimation kubikAnimation2 = new KubikAnimation();
            kubikAnimation2.setSize(kvadratWidth,kvadratWidth);
            kubikAnimation2.setPosition(posXDrawBel, sceneHeight/2);
            stage.addActor(kubikAnimation2);


            // After the face is shown, the placeholder is made transparent and kept for a 1 s
            // delay so both faces stay visible; then both faces and the placeholder are removed.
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
                    // The higher die rolls first. 5 against 3 gives GET_MY_DICE; 3 against 5, or a
                    // tie such as 4 against 4, gives GET_OPPONENT_DICE.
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
     * Draw animation with the die entering from off-screen left at a near-zero scale and sliding
     * to column 2; it is set to full size when it lands and hands over to moveDrawDiceWhite. The
     * die is also added to diceArray.
     */
    public void moveDrawDiceBlackOld(final int dice1, final int dice2){
        kubikOdinSprite = new Kubik();

        kubikOdinSprite.setZIndex(500);

        kubikOdinSprite.setPosition(0 - kvadratWidth, sceneHeight / 2);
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
                                moveDrawDiceWhite(dice1, dice2);
                            }
                        })

                ));

    }

    /**
     * Same pattern for the opponent's die, from off-screen right to column 12; its landing decides
     * the first roller the same way moveDrawDiceWhite does.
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

    /*
                                            ДВИЖЕНИЕ ФИШКИ ЧЕРНЫХ
     */
    public void moveFiskuCern(Kvadrat kvadrat, Fiska fiskaDlaChoda){

        // move_from and move_to are read before the chip's square numbers change below, so the
        // recorded Chip keeps the square the chip left. A null chip or square only clears the
        // hints and returns to VIBORCERN.
        final int move_from = fiskaDlaChoda == null ? -1 : fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;
        final int move_to = kvadrat == null ? -1 : kvadrat.nomerKvadratCern;


        System.out.println("log moveFiskuCern()");
        try {


            if (fiskaDlaChoda == null||kvadrat==null) {

                for (VidPodskazka vidPodskazka: arrayVidPodskazka) {
                    if (vidPodskazka != null) {
                        vidPodskazka.remove();
                    }
                }
                arrayVidPodskazka.clear();

                chejChod = VIBORCERN;
            } else {

                fiskaInAction = true;
                // hodCern has already taken this move from the double's distance, so the dice are
                // dimmed for what is left.
                if(kus) prozracnostKusCern();

                    skolkoFisekNaKvadrate = 0;
                    visotaDlaChodaFiski = 0;

                    //1.1.1 если черный KUS и черные ещё не ходили
                    if (cernPrvijChod) {
                        // Clearing cernPrvijChod on the first move of a first-roll double 6, 4 or
                        // 3 stops moveDiceBlack from freeing the chip with zPosition 14 on later
                        // doubles.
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

                                        // Runs once after the arc and returns true to finish. It
                                        // records the step in chipsMoveList, puts the chip above
                                        // those counted on the target, frees input by clearing
                                        // fiskaInAction and fiskaMove, and then decides whether
                                        // the turn continues.
                                        @Override
                                        public boolean act(float t) {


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
                                            // skolKvadratovOstalosDlaChodaKusCern. When no move or no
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
                                                    if (mozetChoditVikid && skolKvadratovOstalosDlaChodaKusCern > 0) {
                                                        chejChod = VIBORCERN;
                                                    } else {
                                                        brosokBel();
                                                    }

                                                }
                                            } else {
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

                                                    if (estKudaChodit && skolKvadratovOstalosDlaChodaKusCern > 0) {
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
     * Replays one opponent step. The chips on the target are counted in white numbering, the chip
     * is placed on top of that stack, both its numberings are updated, and it flies the same kind
     * of arc. In the right layout white squares below 13 are on the bottom row, the mirror of
     * moveFiskuCern. The end action only clears fiskaMove, which releases the wait in
     * getOpponentChipsMove.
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
     * Bears off a white chip. It is stacked above the chips already at white 25, given white
     * number 25 and black number −1, so it matches none of the black-numbered square tests, and
     * vIgre is cleared. The bear-off column is the left edge in the right layout and the right
     * edge otherwise.
     */
    public void moveFiskuBelVikid(Fiska fiska){
        if(fiska==null) return;
        try {

            skolkoFisekNaKvadrate = 0;
            visotaDlaChodaFiski = 0;

            //ищем и считаем сколько фишек на кодном квадрате
            for (int i = 0; i < arrayFiski.size(); i++) {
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
                                                // The dice are lifted back above the chip that just
                                                // landed at the edge.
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
     * An index above the child count moves an actor to the end of the stage's draw order, so the
     * dice are drawn last. The null checks matter because the two double sprites exist only after
     * a double has been rolled.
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
     * Bears off the player's chip. The step is recorded as chip_from → 25, the chip gets black
     * number 25 and white number −1, and vIgre is cleared so it cannot be picked again. The
     * bear-off column is the right edge in the right layout and the left edge otherwise; this arc
     * takes 0.5 s, against 0.4 s for ordinary moves.
     */
    void moveFiskuCernVikid(Fiska fiska){
        final int move_from = fiska == null ? -1 : fiska.naKotoromKvadrateFiskaDlaCern;
        try {
        if (fiska==null) {
            for (VidPodskazka vidPodskazka: arrayVidPodskazka) {
                    if (vidPodskazka != null) {
                        vidPodskazka.remove();
                    }
                }
            arrayVidPodskazka.clear();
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

                fiska.addAction(Actions.sequence(
                        MoveAlongAction.
                                obtain(bezier, 0.5f),
                                new Action() {
                                    @Override
                                    public boolean act(float t) {

                                        // 25 is also the value that getOpponentChipsMove reads as
                                        // a bear-off in the opponent's steps.
                                        Chip chip = new Chip();
                                        chip.setChip_from(move_from);
                                        chip.setChip_to(25);
                                        chipsMoveList.add(chip);
                                        fiskaInAction = false;
                                        fiskaMove = null;

                                        // Without a double, both dice at 0 end the turn; otherwise
                                        // another bear-off with the remaining die is looked for.
                                        // With a double, the remaining distance decides the same
                                        // way. Only bear-off checks run here, because this path is
                                        // reached only after all black chips are home.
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
                                            if(skolKvadratovOstalosDlaChodaKusCern <= 0){
                                                System.out.println("skolKvadratovOstalosDlaChodaKusCern <= 0");
                                                brosokBel();
                                            }else{

                                                System.out.println("skolKvadratovOstalosDlaChodaKusCern <= 0");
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

    /**
     * Clears to black, polls, then advances and draws the stage. Each tick needs more than 1 000
     * 000 000 ns (one second) since the last; count reaches 2 on the second tick, so requests go
     * out about every two seconds, or less often when frames are slow.
     */
    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // poll the server every second tick
        if (TimeUtils.timeSinceNanos(startTime) > 1000000000) {
            count++;

            if (count > 1) {
                count = 0;


                switchRequest();
            }
            startTime = TimeUtils.nanoTime();
        }

        // Actions run inside stage.act on the render thread before the frame is drawn, including
        // the end actions that record moves and change gameTurn or chejChod.
        stage.act();
        stage.draw();
        game.batch.begin();

        game.batch.end();
    }


    /**
     * Hands the turn over by setting the state that sends the chip move. chejChod is set to
     * BROSOKBEL (100). A chip picked while the dice were still rolling is let go, or the replay
     * of the opponent's chips would wait for it.
     */
    public void brosokBel() {
        System.out.println("brosokBel()");

        gameTurn = GameTurn.SEND_CHIPS_MOVE;
        chejChod = BROSOKBEL;
        fiskaMove = null;

    }


    /**
     * Runs when the roll animation ends, after the extra dice for a double. If all black chips are
     * home it looks for bear-off moves, otherwise for ordinary moves. When none exists, the turn
     * is handed over at once through brosokBel, with no steps recorded for this roll.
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
     * Sets the face for die values 1 to 6; any other value, such as 0, leaves the new Kubik's own
     * default face.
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
     * Opponent roll animation. The face actors are created at the turning point and added to
     * diceArray, while two rolling placeholders slide from the edge to that point in 0.5 s. When
     * they arrive they are swapped for the faces, which then slide back to the edge. Only the
     * second placeholder's action does the swap, because both slides take the same time.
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
                    animationMoveKubikiBackBel(kubikiPosXanimBel, kubik1PosYanimBel, kubik2PosYanimBel, kub1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        }
                }
            })));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a 0.5 s pause the faces slide back over 0.5 s. The first die's action then moves on to
     * GET_OPPONENT_CHIPS_MOVE, or first shows the extra dice of a double.
     */
    public void animationMoveKubikiBackBel(float posX, float pos1,float pos2, final int kus1) {
        System.out.println("animationMoveKubikiBackBel");
        kubikOdinSprite.addAction(sequence(delay(0.5f), moveTo(posX, pos1, 0.5f),   run(new Runnable() {
            @Override
            public void run() {

                if (gameTurn == GameTurn.FINISH) return; // a reply has finished the game meanwhile
                if (!kus) {
                    gameTurn = GameTurn.GET_OPPONENT_CHIPS_MOVE;
                } else {
                    animaciaKusBel(kus1);
                }

            }
        })));
        kubikDvaSprite.addAction(sequence(delay(0.5f), moveTo(posX, pos2, 0.5f)));
    }

    /**
     * Two more faces of the double value slide out from the same point to two spots in 0.5 s; the
     * state changes only after that, so the replay starts once all four dice are shown.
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
                if (gameTurn != GameTurn.FINISH) gameTurn = GameTurn.GET_OPPONENT_CHIPS_MOVE;
            }
        })));
        kusDvaSprite.addAction(sequence(moveTo(kusiPosXBel, kusi2MoveToYanimBel, 0.5f)));
    }

    /**
     * Half alpha marks a spent die; the dice of the next roll are new actors at full alpha.
     */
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

    /**
     * Dims the four dice of a double in turn as the distance runs out, using the number of whole
     * die steps left. With kakojKusCern 3 and 12 left nothing is dimmed; 9 left (3 steps) dims the
     * first die, 6 dims two, 3 dims three and 0 dims all four.
     */
    public void prozracnostKusCern() {
        if (kubikOdinSprite != null) {
            // These ratios use integer division by kakojKusCern, which is zero until a kus value is
            // set; in that state this line throws ArithmeticException.
            if ( skolKvadratovOstalosDlaChodaKusCern / kakojKusCern <= 3) {
                kubikOdinSprite.getColor().a = 0.5f;
            }
        }

        if (kubikDvaSprite != null) {
            if ( skolKvadratovOstalosDlaChodaKusCern / kakojKusCern <= 2) {
                kubikDvaSprite.getColor().a = 0.5f;
            }
        }

        if (kusOdinSprite != null) {
            if ( skolKvadratovOstalosDlaChodaKusCern / kakojKusCern <= 1) {
                kusOdinSprite.getColor().a = 0.5f;
            }
        }

        if (kusDvaSprite != null) {
            if ( skolKvadratovOstalosDlaChodaKusCern / kakojKusCern <= 0) {
                kusDvaSprite.getColor().a = 0.5f;
            }
        }
    }

    /**
     * Sets mozetChoditVikid when some playable black chip can still use a die while bearing off.
     * It tries an exact bear-off, then the smaller die, then the larger die, and stops at the
     * first that succeeds. It also leaves the per-chip flags mozetHodit, mozetPojtiNaMensij and
     * mozetPojtiNaBolsij for the chips it checked.
     */
    public void proverkaMogutHoditVikidCern() {

        mozetChoditVikid = false;
        // A spent die gives 25 − 0 = 25, which matches only borne-off chips, and those have vIgre
        // false, so a spent die finds no exact bear-off.
        hodKubikOdinDvPat =  25 - kubikOdin;
        hodKubikDvaDvPat =  25 - kubikDva;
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

            if (!mozetChoditVikid && mensijKubik != 0) {
                // ishu kub men'shij

                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska fiska = arrayFiski.get(i);
                    if (fiska.cernie && fiska.vIgre) {
                        fiska.mozetPojtiNaMensij = true;
                        // A smaller-die move counts when it stays on the board (up to 25) with no
                        // white chip on the landing square, or when it overshoots 25 with no black
                        // chip below this one. Chip on 22, dice 6 and 2: no exact fit (19 and 23),
                        // but 22 + 2 = 24, free of white, makes a move possible.
                        hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaCern + mensijKubik;

                        if (hodKubikMensij > 25) {
                            long kvadratFiski = fiska.naKotoromKvadrateFiskaDlaCern;
                            for (int j = 0; j < arrayFiski.size(); j++) {
                                Fiska fiska1 = arrayFiski.get(j);
                                if (fiska1.cernie) {
                                    if (fiska1.naKotoromKvadrateFiskaDlaCern < kvadratFiski) {
                                        fiska.mozetPojtiNaMensij = false;
                                    }
                                }
                            }
                            if (fiska.mozetPojtiNaMensij) {

                            } else {

                            }
                        } else {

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

        // The larger die is tried only when neither an exact bear-off nor the smaller die works,
        // using the same two rules. For the last black chip on the board, on 20, with dice 6 and 2
        // and white on 22: 20 + 6 = 26 overshoots with nothing behind, so a bear-off is possible.
        if (!mozetChoditVikid && bolsijKubik != 0) {
            // ishu kub bol'shij

            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.cernie && fiska.vIgre) {
                    fiska.mozetPojtiNaBolsij = true;
                    hodKubikBolsij = fiska.naKotoromKvadrateFiskaDlaCern + bolsijKubik;

                    if (hodKubikBolsij > 25) {
                        long kvadratFiski = fiska.naKotoromKvadrateFiskaDlaCern;
                        for (int j = 0; j < arrayFiski.size(); j++) {
                            Fiska fiska1 = arrayFiski.get(j);
                            if (fiska1.cernie) {
                                if (fiska1.naKotoromKvadrateFiskaDlaCern < kvadratFiski) {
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
     * True when no black chip is below black square 19; borne-off chips at 25 count as home. The
     * bear-off paths are entered only when this is true.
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
     * Used after a move that spent one die; it checks the die still left, kubikOdin if non-zero,
     * else kubikDva. A playable black chip can move when its landing square is at most 24 and has
     * no white chip. Landings past 24 do not count, because this runs only while some black chip
     * is still outside home. With both dice at 0 the landing would be the chip's own square, so
     * moveFiskuCern also requires kubikOdin + kubikDva > 0.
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
     * Sets estKudaChodit when some playable black chip can use either die alone: landing square at
     * most 24 and free of white. Chip on 10, dice 3 and 5, white on 13: die 3 is blocked but 15 is
     * free, so the chip can move. The two die flags are fields reused per chip, so after the loop
     * they hold the result for the last chip checked.
     */
    public void proverkaCernMogutHodit() {

        estKudaChodit = false;

        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            if (fiska.cernie && fiska.vIgre) {

                hodKubikOdinCern = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
                hodKubikDvaCern = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;

                fiska.mozetHodit = false;

                mozetHoditKubikOdin = true;
                mozetHoditKubikDva = true;

                for (int l = 0; l < arrayFiski.size(); l++) {
                    Fiska fiska1 = arrayFiski.get(l);
                    if (fiska1.belie) {
                        if (hodKubikOdinCern == fiska1.naKotoromKvadrateFiskaDlaCern) {
                            mozetHoditKubikOdin = false;
                        }
                    }
                }
                if (hodKubikOdinCern > 24) {
                    mozetHoditKubikOdin = false;
                }

                for (int l = 0; l < arrayFiski.size(); l++) {
                    Fiska fiska1 = arrayFiski.get(l);
                    if (fiska1.belie) {
                        if (hodKubikDvaCern == fiska1.naKotoromKvadrateFiskaDlaCern) {
                            mozetHoditKubikDva = false;
                        }
                    }
                }
                if (hodKubikDvaCern > 24) {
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

        // Decides mozetStavitSestoj for moving fiski to the square whose white number hodCern
        // stored. Black chips on consecutive squares on both sides of the target are counted in
        // white numbering, leaving out the moving chip; 5 or more refuse the move. Target 10 with
        // single black chips on 7, 8, 9, 11 and 12 counts 5 and is refused; without the chip on 7
        // it is allowed.
        mozetStavitSestoj = true;
        skolkoFisekStoitVrad = 0;
        if (!kus) {

            kudaChoditViborIgrokaDlaProverSest = kudaChoditViborIgrokaNomerKvBelProverkaSest;

            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.belie) {
                    // If any white chip is past the target square, a block is allowed, so the
                    // method returns early with mozetStavitSestoj still true.
                    if (fiska.naKotoromKvadrateFiskaDlaBel > kudaChoditViborIgrokaDlaProverSest) {

                        mozetStavitSestoj = true;
                        return;
                    }
                }
            }

            proverkaSest = true;
            scetFisekSest = 1;
            // The scan walks outward one square per find: scetFisekSest grows each time a chip is
            // found on target + scetFisekSest, and the outer loop repeats until a full pass finds
            // none, so the chips' order in arrayFiski does not matter.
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

            // labelInfo shows the refusal, and hodCern reads mozetStavitSestoj right after this
            // call.
            if (skolkoFisekStoitVrad >= 5) {
                mozetStavitSestoj = false;
                labelInfo.setText("Нельзя закрыть 6 фишек");
            }
        } else {

            // Kus move: the chip advances in steps of kakojKusCern, and every intermediate landing
            // square up to the target is checked for a six-block. Starting on 5 with a target of
            // 14 and kakojKusCern 3, the squares checked are 8, 11 and 14.
            kudaChoditViborIgrokaDlaProverSest = kudaChoditViborIgrokaNomerKvBelProverkaSest;
            // The loop runs only when the chip moves forward in white numbering. Each intermediate
            // landing is counted on its own, and the first one that would make six refuses the
            // move.
            proverkaDlaKusaSest = fiski.naKotoromKvadrateFiskaDlaBel + kakojKusCern;

            if (fiski.naKotoromKvadrateFiskaDlaBel < kudaChoditViborIgrokaDlaProverSest) {
                while (proverkaDlaKusaSest < kudaChoditViborIgrokaDlaProverSest + kakojKusCern) {

                    skolkoFisekStoitVrad = 0;
                    for (int i = 0; i < arrayFiski.size(); i++) {
                        Fiska fiska = arrayFiski.get(i);
                        if (fiska.belie) {
                            // As for a single move, any white chip past the target permits the
                            // block.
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


                    if (skolkoFisekStoitVrad >= 5) {
                        mozetStavitSestoj = false;
                        labelInfo.setText("Нельзя закрыть 6 фишек");
                        return;
                    }

                    proverkaDlaKusaSest = proverkaDlaKusaSest + kakojKusCern;
                }
            }
        }
    }

/**
 * Tries to bear off the picked chip when the black bear-off cell is tapped. Without a double, an
 * exact die or dice sum is accepted first; otherwise an overshoot with the smaller die, then the
 * larger, each only with no black chip below this one. The die used is dimmed and set to 0. Chip
 * on 23 with dice 5 and 4: no exact fit (20, 21, 16), and 23 + 4 = 27 overshoots with nothing
 * behind, so the 4 is spent.
 */
public void hodCernVikid(Fiska fiska){
    hodKubikOdinDvPat = 25-kubikOdin;
    hodKubikDvaDvPat = 25 - kubikDva;
    hodKubikOdinDvaDvPat = 25-(kubikOdin+kubikDva);
    kvadratKusOdinDva = fiska.naKotoromKvadrateFiskaDlaCern + ( kubikOdin * 2);
    // Distance to the bear-off in black numbering; for a chip on 19 it is 6.
    kvadratyKolChod = 25- fiska.naKotoromKvadrateFiskaDlaCern;
    if (kubikOdin >= kubikDva){ bolsijKubik = kubikOdin; mensijKubik = kubikDva;}
    else { bolsijKubik = kubikDva; mensijKubik = kubikOdin;}
    fiska.mozetPojtiNaBolsij = true;
    fiska.mozetPojtiNaMensij = true;
    if (fiska.cernie == true && fiska.vIgre == true) {
        if (kus == false) {
            // An exact roll is accepted (with both dice only when a square on the way is free);
            // the overshoot branch below is tried only when no die fits exactly.
            if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat || fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat ||
                    fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
                // with both dice the checker stops on one die's square first: as in hodCern, one of them must be free of white
                if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
                    proverkaKvadrataNaZanatostDlaCernich(fiska);
                    if (kvadratZanatkubikOdin && kvadratZanatkubikDva) {
                        chejChod = VIBORCERN;
                        return;
                    }
                }
                if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat) {
                    prozracnostKubikOdinCern();
                    kubikOdin = 0;
                }
                if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat) {
                    prozracnostKubikDvaCern();
                    kubikDva = 0;
                }
                Gdx.app.log("hodKubikOdinDvaDvPat1", "log");
                if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
                    Gdx.app.log("hodKubikOdinDvaDvPat2", "log");
                    prozracnostKubikOdinCern();
                    prozracnostKubikDvaCern();
                    kubikOdin = 0;
                    kubikDva = 0;
                }
                moveFiskuCernVikid(fiska);
            } else {
                // Reached only when no die fits exactly. The smaller die is tried first; when it
                // already overshoots but a black chip stands below, the larger die is not tried,
                // since it would overshoot too.
                hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaCern + mensijKubik;
                if (hodKubikMensij > 25) {
                    long kvadratFiski = fiska.naKotoromKvadrateFiskaDlaCern;
                    for (int i = 0; i < arrayFiski.size(); i++) {
                        Fiska x = arrayFiski.get(i);
                        if (x.cernie && x.naKotoromKvadrateFiskaDlaCern < kvadratFiski) {
                            fiska.mozetPojtiNaMensij = false;
                        }
                    }
                    if (fiska.mozetPojtiNaMensij) {
                        mozetChoditVikid = true;
                        // In this branch the dice differ and neither is 0, so exactly one of the
                        // two tests matches and one die is spent.
                        if (kubikOdin == mensijKubik) {
                            prozracnostKubikOdinCern();
                            kubikOdin = 0;
                        }
                        if (kubikDva == mensijKubik) {
                            prozracnostKubikDvaCern();
                            kubikDva = 0;
                        }
                        moveFiskuCernVikid(fiska);
                    } else {
                        chejChod = VIBORCERN;
                    }
                } else {
                    // The larger die is tried when the smaller one stays on the board. Chip on 20
                    // with dice 6 and 2: 22 stays on the board, 26 overshoots, and with no black
                    // chip below 20 the 6 is spent. When neither die passes 25, no branch applies:
                    // chejChod stays CHODCERN and the chip stays picked.
                    hodKubikBolsij = fiska.naKotoromKvadrateFiskaDlaCern + bolsijKubik;
                    if (hodKubikBolsij > 25) {
                        long kvadratFiski = fiska.naKotoromKvadrateFiskaDlaCern;
                        for (int i = 0; i < arrayFiski.size(); i++) {
                            Fiska x = arrayFiski.get(i);
                            if (x.cernie && x.naKotoromKvadrateFiskaDlaCern < kvadratFiski) {
                                fiska.mozetPojtiNaBolsij = false;
                            }
                        }
                        if (fiska.mozetPojtiNaBolsij) {
                            mozetChoditVikid = true;
                            if (kubikOdin == bolsijKubik) {
                                prozracnostKubikOdinCern();
                                kubikOdin = 0;
                            }
                            if (kubikDva == bolsijKubik) {
                                prozracnostKubikDvaCern();
                                kubikDva = 0;
                            }
                            moveFiskuCernVikid(fiska);
                        } else {
                            chejChod = VIBORCERN;
                        }
                    }
                }
            }
        } else {
            // When kus is set, both dice hold kakojKusCern, so an exact fit is tested against
            // kubikOdin alone.
            if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat) {
                if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat) {
                    skolKvadratovOstalosDlaChodaKusCern = skolKvadratovOstalosDlaChodaKusCern - kubikOdin;
                }
                moveFiskuCernVikid(fiska);
            } else {
                // With a double, one step that overshoots is allowed when no black chip stands
                // below. A chip on 24 with double 3 reaches 27 and spends 3 of the distance.
                hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
                if (hodKubikMensij > 25) {
                    long kvadratFiski = fiska.naKotoromKvadrateFiskaDlaCern;
                    for (int i = 0; i < arrayFiski.size(); i++) {
                        Fiska x = arrayFiski.get(i);
                        if (x.cernie && x.naKotoromKvadrateFiskaDlaCern < kvadratFiski) {
                            fiska.mozetPojtiNaMensij = false;
                        }
                    }
                    if (fiska.mozetPojtiNaMensij) {
                        skolKvadratovOstalosDlaChodaKusCern = skolKvadratovOstalosDlaChodaKusCern - kubikOdin;
                        moveFiskuCernVikid(fiska);
                    } else {
                        chejChod = VIBORCERN;
                    }

                } else {
                    // With equal dice the distance must be a whole multiple of kakojKusCern, up to
                    // four steps, e.g. kakojKusCern 3 allows 3, 6, 9 or 12.
                    if (kvadratyKolChod == kakojKusCern || kvadratyKolChod == (kakojKusCern * 2) ||
                            kvadratyKolChod == (kakojKusCern * 3) || kvadratyKolChod == (kakojKusCern * 4)) {
                        //proverka kvadraty po doroge chtobi nebili
                        if (skolKvadratovOstalosDlaChodaKusCern >= kvadratyKolChod) {
                            // Chip on 19 with double 3 and at least 6 left: 25 − 19 = 6 = 2 × 3,
                            // squares 22 and 25 are checked for white, and 6 is taken from the
                            // remaining distance.
                            zanatyLiKvadratyPoDoroge = false;
                            proverka = fiska.naKotoromKvadrateFiskaDlaCern + kakojKusCern;
                            // Every square reached by whole kakojKusCern steps below 25 + kakojKusCern is
                            // checked; a white checker on any of them blocks the move.
                            while (proverka < kakojKusCern + 25) {
                                for (int i = 0; i < arrayFiski.size(); i++) {
                                    Fiska y = arrayFiski.get(i);
                                    if (y.belie && y.naKotoromKvadrateFiskaDlaCern == proverka) {
                                        zanatyLiKvadratyPoDoroge = true;
                                    }
                                }
                                proverka = proverka + kakojKusCern;
                            }
                            if (zanatyLiKvadratyPoDoroge == false) {
                                skolKvadratovOstalosDlaChodaKusCern = skolKvadratovOstalosDlaChodaKusCern - kvadratyKolChod;
                                moveFiskuCernVikid(fiska);
                            } else {
                                chejChod = VIBORCERN;
                            }

                        } else {chejChod = VIBORCERN;}
                    } else {chejChod = VIBORCERN;}
                }
            }
        }
    }
}
    /**
     * Tries to move the picked chip to the tapped square. kvadratyKolChod is the distance in black
     * numbering, and proverkaSestFisekCern runs first so mozetStavitSestoj is ready for both
     * branches. Without a double, the distance must equal an unused die or the sum, the target
     * must be ahead, and the landing must be free of white. For the sum, the end square and at
     * least one of the two intermediate squares must be free. The dice used are dimmed and set to
     * 0.
     */
    public void hodCern(Kvadrat kvadrat, Fiska fiska){
        int nomerKvadratCern = kvadrat.nomerKvadratCern;
        kudaChoditViborIgrokaNomerKvBelProverkaSest = kvadrat.nomerKvadratBel;
        kvadratKusOdinDva = fiska.naKotoromKvadrateFiskaDlaCern + ( kubikOdin * 2);
        kvadratyKolChod = nomerKvadratCern- fiska.naKotoromKvadrateFiskaDlaCern;
        proverkaSestFisekCern(fiska);
        if (kus == false) {
            if (mozetStavitSestoj == true) {
            if (kvadratyKolChod == kubikOdin || kvadratyKolChod == kubikDva ||
                    kvadratyKolChod == (kubikOdin + kubikDva)) {
                proverkaKvadrataNaZanatostDlaCernich(fiska);
                if (nomerKvadratCern > fiska.naKotoromKvadrateFiskaDlaCern) {
                    // The sum test comes before the single-die tests and zeroes both dice, so a
                    // move is applied once when one die is already 0. Chip on 5 with dice 0 and 3:
                    // the sum square 8 matches first, and the die-two test then sees kubikDva at
                    // 0.
                    if (nomerKvadratCern == kvadratKubikOdinDva) {
                        if (kvadratZanatKonec == false) {
                            if (kvadratZanatkubikOdin == true && kvadratZanatkubikDva == true) {
                                //сходить в конец ne vozmozhno
                                chejChod = VIBORCERN;
                            } else {
                                kubikOdin = 0;
                                kubikDva = 0;
                                prozracnostKubikOdinCern();
                                prozracnostKubikDvaCern();
                                //сходить туда
                                moveFiskuCern(kvadrat, fiska);
                            }
                        } else {
                            chejChod = VIBORCERN;
                        }
                    }
                    if (nomerKvadratCern == kvadratkubikOdin && kubikOdin != 0) {
                        if (kvadratZanatkubikOdin == false) {
                            prozracnostKubikOdinCern();
                            kubikOdin = 0;
                            moveFiskuCern(kvadrat, fiska);

                        } else {
                            chejChod = VIBORCERN;
                        }
                    }
                    if (nomerKvadratCern == kvadratkubikDva && kubikDva != 0) {
                        if (kvadratZanatkubikDva == false) {
                            // moveFiskuCern only starts the flight here. Its end action, which
                            // reads kubikDva, runs after the 0.4 s arc, by which time kubikDva is
                            // already 0.
                            moveFiskuCern(kvadrat, fiska);
                            prozracnostKubikDvaCern();
                            kubikDva = 0;
                        } else {
                            chejChod = VIBORCERN;
                        }
                    }
                } else {
                    chejChod = VIBORCERN;
                }
            } else {
                // не подходящее число, на которое можно ходить
                chejChod = VIBORCERN;
            }
        } else {
            labelInfo.setText( "Нельза закрыть 6 фишек");
            chejChod = VIBORCERN;
        }}
        // Equal dice: the route advances in steps of kakojKusCern, and skolKvadratovOstalosDlaChodaKusCern
        // bounds the total distance for this turn.
        if (kus == true) {
            if (mozetStavitSestoj == true) {
            if (kvadratyKolChod == kakojKusCern || kvadratyKolChod == (kakojKusCern*2) ||
                    kvadratyKolChod == (kakojKusCern*3) || kvadratyKolChod == (kakojKusCern*4)) {
                //proverka kvadraty po doroge chtobi nebili
                if (skolKvadratovOstalosDlaChodaKusCern>=kvadratyKolChod){
                    // Chip on 3 with double 2 and 8 left, tapped square 9: the distance is 6 = 3
                    // steps, squares 5, 7 and 9 are checked for white, and on success 2 remain.
                    zanatyLiKvadratyPoDoroge = false;
                    proverka = fiska.naKotoromKvadrateFiskaDlaCern + kakojKusCern;
                    while (proverka < kakojKusCern+nomerKvadratCern){
                        for (int i =0; i < arrayFiski.size(); i ++) {
                            Fiska y = arrayFiski.get(i);
                            if (y.belie && y.naKotoromKvadrateFiskaDlaCern == proverka){
                                zanatyLiKvadratyPoDoroge = true;
                            }}
                        proverka = proverka+kakojKusCern;
                    }
                    if (zanatyLiKvadratyPoDoroge == false && nomerKvadratCern > fiska.naKotoromKvadrateFiskaDlaCern ){
                        skolKvadratovOstalosDlaChodaKusCern = skolKvadratovOstalosDlaChodaKusCern - kvadratyKolChod;
                        moveFiskuCern(kvadrat, fiska);
                    }else {
                        chejChod = VIBORCERN; }
                }else{ chejChod = VIBORCERN;}
            } else{ chejChod = VIBORCERN; }
        } else { chejChod = VIBORCERN;}}
    }

    /**
     * Works out the three landing squares of the picked chip in black numbering (die one, die two,
     * both) and flags each one that holds a white chip. Chip on 4 with dice 5 and 2 gives squares
     * 9, 6 and 11. hodCern, hodCernVikid and both hint methods read these fields right after
     * calling it.
     */
    public void proverkaKvadrataNaZanatostDlaCernich(Fiska fiska){
        kvadratkubikOdin = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
        kvadratkubikDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;
        kvadratKubikOdinDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin + kubikDva;
        kvadratZanatKonec = false;
        kvadratZanatkubikOdin = false;
        kvadratZanatkubikDva = false;
        for (int i =0; i < arrayFiski.size(); i ++) {
            Fiska y = arrayFiski.get(i);
            if (y.belie && y.naKotoromKvadrateFiskaDlaCern == kvadratKubikOdinDva){
                kvadratZanatKonec = true;
            }
            if (y.belie && kvadratkubikOdin == y.naKotoromKvadrateFiskaDlaCern){
               kvadratZanatkubikOdin = true; }
            if (y.belie && kvadratkubikDva == y.naKotoromKvadrateFiskaDlaCern){
                kvadratZanatkubikDva = true;
            }
        }
    }

    /**
     * Places target markers for the picked chip while some black chip is outside home. Each marker
     * goes on the top or bottom edge, matching the row its square is on in the chosen layout.
     */
    public void podskazkaCern(Kvadrat kvadrat, Fiska fiska) {
        int naKubikOdin = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
        int naKubikDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;
        int naKubikOdinDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva + kubikOdin;
        if (kus == true){
        // With a double, a marker goes on each step square up to the remaining distance, and the
        // first square holding a white chip ends the method, so no marker appears beyond it. Chip
        // on 3, double 2, 8 left: 5, 7, 9 and 11; white on 9 leaves markers on 5 and 7 only.
        ostalosHodovkus = fiska.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodaKusCern;
            proverka = (fiska.naKotoromKvadrateFiskaDlaCern + kakojKusCern);
            while (proverka <= ostalosHodovkus) {
                for (int i = 0; i < arrayKvadraty.size(); i++) {
                    Kvadrat x = arrayKvadraty.get(i);
                    if (x.nomerKvadratCern == proverka){
                        for (int g =0; g < arrayFiski.size(); g ++) {
                            Fiska y = arrayFiski.get(g);
                            if (y.belie && y.naKotoromKvadrateFiskaDlaCern == proverka) {
                                return;
                            }}
                   VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                            if (proverka < 13){
                                if(storonaVibor==2) {
                                    vidPodskazka.podskazkaVerch();
                                    vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1));
                                } else { vidPodskazka.podskazkaNiz();
                                    vidPodskazka.setPosition(x.getX(), 0);
                                } } else {
                                if(storonaVibor==2) {
                                    vidPodskazka.podskazkaNiz();
                                    vidPodskazka.setPosition(x.getX(), 0);
                                } else { vidPodskazka.podskazkaVerch();
                                    vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1));
                                } }
                              stage.addActor(vidPodskazka);
                            arrayVidPodskazka.add(vidPodskazka); }}
                proverka = proverka+kakojKusCern;
            }
        }else {

            // Without a double, markers go on each single-die square that is free of white. The
            // sum square gets one when it is free, differs from both single squares, and at least
            // one of them is free. A spent die points at the chip's own square, which is skipped.
            proverkaKvadrataNaZanatostDlaCernich(fiska);
        for (int i =0; i < arrayKvadraty.size(); i ++) {
            Kvadrat x = arrayKvadraty.get(i);
            if (x.nomerKvadratCern == naKubikOdin && kvadratZanatkubikOdin == false && x.nomerKvadratCern !=
                    fiska.naKotoromKvadrateFiskaDlaCern){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                    if (x.nomerKvadratCern < 13){
                     if(storonaVibor==2) { vidPodskazka.podskazkaVerch();
                     vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1));
                     } else { vidPodskazka.podskazkaNiz();
                     vidPodskazka.setPosition(x.getX(), 0); } } else {
                     if(storonaVibor==2) { vidPodskazka.podskazkaNiz();
                     vidPodskazka.setPosition(x.getX(), 0);
                     } else { vidPodskazka.podskazkaVerch();
                     vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1)); }}
                stage.addActor(vidPodskazka);
                arrayVidPodskazka.add(vidPodskazka); }
            if (x.nomerKvadratCern == naKubikDva && kvadratZanatkubikDva == false && x.nomerKvadratCern !=
                    fiska.naKotoromKvadrateFiskaDlaCern){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                if (x.nomerKvadratCern < 13){
                    if(storonaVibor==2) { vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1));
                    } else { vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(x.getX(), 0); } } else {
                    if(storonaVibor==2) { vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(x.getX(), 0);
                    } else { vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1)); }}
                stage.addActor(vidPodskazka);
                arrayVidPodskazka.add(vidPodskazka); }
            if (x.nomerKvadratCern == naKubikOdinDva && kvadratZanatKonec == false && x.nomerKvadratCern !=
                    fiska.naKotoromKvadrateFiskaDlaCern && x.nomerKvadratCern !=
                    naKubikOdin && x.nomerKvadratCern !=
                    naKubikDva && (kvadratZanatkubikOdin == false || kvadratZanatkubikDva == false)){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                if (x.nomerKvadratCern < 13){
                    if(storonaVibor==2) { vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1));
                    } else { vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(x.getX(), 0); } } else {
                    if(storonaVibor==2) { vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(x.getX(), 0);
                    } else { vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1)); }}
                stage.addActor(vidPodskazka);
                arrayVidPodskazka.add(vidPodskazka); }
        }
    }}

    /**
     * Handles the pick tap: clears old hints and the info panel, then looks for the top black chip
     * of the tapped square. That chip is returned, and chejChod becomes CHODCERN, only when it has
     * vIgre; bear-off or ordinary hints are shown, plus a marker on the chip. Otherwise it returns
     * null and the handler keeps waiting for a pick, for example when the top chip of square 1 has
     * not been freed by this roll.
     */
    public Fiska vibiraemFiskuCern(Kvadrat kvadrat){
        for (VidPodskazka vpod : arrayVidPodskazka) {
            if (vpod != null) {
                vpod.remove();
            }
        }
        opponentOpened = false;
        labelGameInfo.setText(" ");
        if (plaskaCommon != null) plaskaCommon.remove();
        labelInfo.setText(" ");

        verhFiskaZPosition = 0;
        moznoVibratFisku = true;
        if (kvadrat.nomerKvadratCern != 1) {
            moznoVibratFisku = true;
        }else if (vzalSGolovi) moznoVibratFisku = false;
        if (kvadrat != null && moznoVibratFisku) {
            // top checker of the black stack on this square
            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);
                if ((fiska.cernie) && (fiska.naKotoromKvadrateFiskaDlaCern ==
                        kvadrat.nomerKvadratCern) && (fiska.zPosition > verhFiskaZPosition)) {
                    verhFiskaZPosition = fiska.zPosition;
                }
            }
            for (Fiska fiska : arrayFiski) {
                if (fiska.cernie && fiska.vIgre && fiska.naKotoromKvadrateFiskaDlaCern ==
                        kvadrat.nomerKvadratCern && fiska.zPosition == verhFiskaZPosition) {
                        if (vseFiskiDomaProverkaCern()){
                            podskazkaCernVikid(fiska);
                        }else { podskazkaCern(kvadrat, fiska); }
                chejChod = CHODCERN;
                fiskaVid = new VidPodskazka();
                fiskaVid.setPosition(fiska.getX(), (fiska.getY()));
                fiskaVid.fiskaVid();
                fiskaVid.setZIndex(501);
                stage.addActor(fiskaVid);
                arrayVidPodskazka.add(fiskaVid);
                    return fiska;

                }

            }
        }
        return  null;
    }

    /**
     * Places markers for the picked chip once all black chips are home. The bear-off cell is
     * marked for an exact die, or for an overshoot with the smaller or larger die when no black
     * chip stands below; board squares reachable with the dice are marked too. Here every marker
     * goes on the edge of the home row: the bottom in the right layout, the top otherwise.
     */
    public void podskazkaCernVikid(Fiska fiski){

        int index1,index2;

        index1 = fiski.naKotoromKvadrateFiskaDlaCern + kubikOdin;
        index2 = fiski.naKotoromKvadrateFiskaDlaCern + kubikDva;

                if( kubikOdin >= kubikDva ) {
                    bolsijKubik = kubikOdin;
                    mensijKubik = kubikDva;}
                else{
                    bolsijKubik = kubikDva;
                    mensijKubik = kubikOdin;}

        //Если фишка стоит на 25 минус кубик, её можно вывести из дома
        hodKubikOdinDvPat = 25 - kubikOdin;
        hodKubikDvaDvPat = 25 - kubikDva;


        if( fiski.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat || fiski.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat ) {

            //podskazka
            VidPodskazka podskazka = new VidPodskazka();
            podskazka.setZIndex(501);
            // position
            if(storonaVibor==2) {
                podskazka.podskazkaNiz();
                podskazka.setPosition(sceneWidth - kvadratWidth, 0); }
            else{
                podskazka.podskazkaVerch();
                podskazka.setPosition( 0 ,sceneHeight - kvadratWidth); }


            // add to stage
            stage.addActor(podskazka);
            arrayVidPodskazka.add(podskazka);



        }


        // Chip on 23, dice 4 and 1: no exact fit (21 and 24), and the smaller die reaches 24,
        // still on the board. The larger reaches 27, so with no black chip below 23 the bear-off
        // cell is marked, while square 24 is marked further down as a board target.
        hodKubikMensij = fiski.naKotoromKvadrateFiskaDlaCern + mensijKubik;


        fiski.mozetPojtiNaMensij = true;

        if( hodKubikMensij > 25){
            long kvadratFiski = fiski.naKotoromKvadrateFiskaDlaCern;
            for(int i = 0 ; i < arrayFiski.size() ; i++){
                Fiska fiskaSzadi = arrayFiski.get(i);
                if(fiskaSzadi.cernie && fiskaSzadi.naKotoromKvadrateFiskaDlaCern < kvadratFiski ){ fiski.mozetPojtiNaMensij = false;}}

            if(fiski.mozetPojtiNaMensij){
                //podskazka
                VidPodskazka podskazka = new VidPodskazka();
                podskazka.setZIndex(501);
                // position
                if(storonaVibor==2) {
                    podskazka.podskazkaNiz();
                    podskazka.setPosition(sceneWidth - kvadratWidth, 0); }
                else{
                    podskazka.podskazkaVerch();
                    podskazka.setPosition(0,sceneHeight - kvadratWidth); }
                // add to stage
                stage.addActor(podskazka);
                arrayVidPodskazka.add(podskazka);
            }

        }

        hodKubikBolsij = fiski.naKotoromKvadrateFiskaDlaCern + bolsijKubik;

        fiski.mozetPojtiNaBolsij = true;

        if( hodKubikBolsij > 25){
            long kvadratFiski = fiski.naKotoromKvadrateFiskaDlaCern;
            for(int i = 0 ; i < arrayFiski.size() ; i++){
                Fiska fiskaSzadi = arrayFiski.get(i);
                if(fiskaSzadi.cernie && fiskaSzadi.naKotoromKvadrateFiskaDlaCern < kvadratFiski){ fiski.mozetPojtiNaBolsij = false;}
            }

            if(fiski.mozetPojtiNaBolsij){

                //podskazka
                VidPodskazka podskazka = new VidPodskazka();
                podskazka.setZIndex(501);
                // position
                if(storonaVibor==2) {
                    podskazka.podskazkaNiz();
                    podskazka.setPosition(sceneWidth - kvadratWidth, 0); }
                else{
                    podskazka.podskazkaVerch();
                    podskazka.setPosition(0,sceneHeight - kvadratWidth); }
                // add to stage
                stage.addActor(podskazka);
                arrayVidPodskazka.add(podskazka); // List for Podskazka
            }

        }
        // In kus mode the checker steps forward kakojKusCern squares at a time, up to
        // skolKvadratovOstalosDlaChodaKusCern squares beyond where it stands. The loop assumes
        // kakojKusCern is positive; zero or a negative value would never reach the limit.
        if(kus){
            //Последний квадрат, до которого можно дойти на куш

            ostalosHodovkus = fiski.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodaKusCern;

            //Первый проверяемый квадрат

            proverka = fiski.naKotoromKvadrateFiskaDlaCern + kakojKusCern;

            //Мы должны проверить все квадраты до наш позиции плюс количество кубиков

            while(proverka <= ostalosHodovkus){

                for(int i = 0; i < arrayKvadraty.size(); i++){

                    Kvadrat kvadrat = arrayKvadraty.get(i);

                    if(kvadrat.nomerKvadratCern == proverka){

                        //STENA ... PROVERAEM STENI

                        for(int f = 0 ;  f < arrayFiski.size() ;f++ ){
                            Fiska chuzayaFiska = arrayFiski.get(f);
                            if( chuzayaFiska.belie  && chuzayaFiska.naKotoromKvadrateFiskaDlaCern == proverka){
                                return;}
                        }

                        //podskazka
                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        // position
                        if(storonaVibor==2) {
                            podskazka.podskazkaNiz();
                            podskazka.setPosition(kvadrat.getX(), 0); }
                        else{
                            podskazka.podskazkaVerch();
                            podskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth); }
                        // add to stage
                        stage.addActor(podskazka);
                        arrayVidPodskazka.add(podskazka); // List for Podskazka
                    }
                }
                proverka = proverka + kakojKusCern;

            }

        }else{
            // Without a double, the board targets are the single-die squares index1 and index2 and
            // their sum, with the same occupancy rules as podskazkaCern; bear-offs are marked by
            // the checks above and the sum test below.
            proverkaKvadrataNaZanatostDlaCernich(fiski);


            for(int i = 0 ; i < arrayKvadraty.size(); i++) {
                //ITERIUEM PO ALL KVADRATOV CERNIH

                Kvadrat kvadrat = arrayKvadraty.get(i);
                if(kvadrat.nomerKvadratCern == index1 && kvadratZanatkubikOdin == false) {
                    if (kvadrat.nomerKvadratCern == fiski.naKotoromKvadrateFiskaDlaCern) { //DO NOTHING
                    } else {
                        //podskazka
                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        // position
                        if(storonaVibor==2) {
                            podskazka.podskazkaNiz();
                            podskazka.setPosition(kvadrat.getX(), 0); }
                        else{
                            podskazka.podskazkaVerch();
                            podskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth); }
                        // add to stage
                        stage.addActor(podskazka);
                        arrayVidPodskazka.add(podskazka); // List for Podskazka
                    }
                }
                if(kvadrat.nomerKvadratCern == index2 && kvadratZanatkubikDva == false) {
                    if (kvadrat.nomerKvadratCern == fiski.naKotoromKvadrateFiskaDlaCern) { //DO NOTHING
                    } else {
                        //podskazka
                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        // position
                        if(storonaVibor==2) {
                            podskazka.podskazkaNiz();
                            podskazka.setPosition(kvadrat.getX(), 0); }
                        else{
                            podskazka.podskazkaVerch();
                            podskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth); }
                        // add to stage
                        stage.addActor(podskazka);
                        arrayVidPodskazka.add(podskazka); // List for Podskazka
                    }
                }

                else if(kvadrat.nomerKvadratCern == fiski.naKotoromKvadrateFiskaDlaCern + kubikDva + kubikOdin && kvadratZanatKonec == false ) {
                    //Ход на сумму кубиков, если хотя бы один промежуточный квадрат свободен

                    if(kvadrat.nomerKvadratCern == index1) { }
                    else if(kvadrat.nomerKvadratCern == index2){ }
                    else if(kvadratZanatkubikOdin == true && kvadratZanatkubikDva == true){}
                    else{

                        if (kvadrat.nomerKvadratCern == fiski.naKotoromKvadrateFiskaDlaCern) { //DO NOTHING
                        } else {
                            //podskazka
                            VidPodskazka podskazka = new VidPodskazka();
                            podskazka.setZIndex(501);
                            // position
                            if(storonaVibor==2) {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(kvadrat.getX(), 0); }
                            else{
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth); }
                            // add to stage
                            stage.addActor(podskazka);
                            arrayVidPodskazka.add(podskazka); // List for Podskazka
                        }
                    }

                }

            }
            // A sum landing exactly on 25 marks the bear-off cell when at least one of the two
            // intermediate squares has no white chip; a chip on 20 with dice 3 and 2 gives 25.
            if(fiski.naKotoromKvadrateFiskaDlaCern+kubikOdin+kubikDva == 25 && (kvadratZanatkubikOdin == false || kvadratZanatkubikDva == false) ) {
                //podskazka
                VidPodskazka podskazka = new VidPodskazka();
                podskazka.setZIndex(501);

                // position
                if(storonaVibor==2) {
                    podskazka.podskazkaNiz();
                    podskazka.setPosition(sceneWidth - kvadratWidth, 0); }
                else{
                    podskazka.podskazkaVerch();
                    podskazka.setPosition(0 ,sceneHeight - kvadratWidth); }
                // add to stage
                stage.addActor(podskazka);
                arrayVidPodskazka.add(podskazka);
            }
        }
    }

    /**
     * Player's roll animation, the mirror of animaciaKubikovBel using the …Cern positions and
     * kubikOdin and kubikDva. It ends in posleBroskaCern, going through animaciaKusCern first for
     * a double.
     */
    public void animaciaKubikovCern() {

        if(soundOff != true) {
            soundKubik.play();
        }

        kubikOdinSprite = new Kubik();
        kubikOdinSprite.setZIndex(500);
        kubikOdinSprite.setPosition(kubikiMoveToXanimCern,kubik1MoveToYanimCern);

        switchKubik(kubikOdinSprite,kubikOdin);
        diceArray.add(kubikOdinSprite);

        kubikDvaSprite = new Kubik();
        kubikDvaSprite.setZIndex(500);
        kubikDvaSprite.setPosition(kubikiMoveToXanimCern,kubik2MoveToYanimCern);
        switchKubik(kubikDvaSprite,kubikDva);
        diceArray.add(kubikDvaSprite);


        final KubikAnimation kubikAnimation1 = new KubikAnimation();
        kubikAnimation1.setSize(kvadratWidth,kvadratWidth);
        kubikAnimation1.setPosition(kubikiPosXanimCern,kubik1PosYanimCern);
        stage.addActor(kubikAnimation1);

        kubikAnimation1.addAction(sequence(moveTo(kubikiMoveToXanimCern, kubik1MoveToYanimCern, 0.5f)));


        final KubikAnimation kubikAnimation2 = new KubikAnimation();
        kubikAnimation2.setSize(kvadratWidth,kvadratWidth);
        kubikAnimation2.setPosition(kubikiPosXanimCern,kubik2PosYanimCern);
        stage.addActor(kubikAnimation2);

        kubikAnimation2.addAction(sequence(moveTo(kubikiMoveToXanimCern, kubik2MoveToYanimCern, 0.5f), run(new Runnable() {
            @Override
            public void run() {
                if(soundKubik != null) {
                    soundKubik.stop();
                }
                kubikAnimation1.remove();
                kubikAnimation2.remove();
                stage.addActor(kubikOdinSprite);
                stage.addActor(kubikDvaSprite);
                animationMoveKubikiBackCern(kubikiPosXanimCern,kubik1PosYanimCern,kubik2PosYanimCern);
            }
        })));
    }

    /**
     * The parameters shadow the fields with the same names, and animaciaKubikovCern passes those
     * fields, so the faces slide back to their edge start points. The first die's end action
     * continues the turn: posleBroskaCern for an ordinary roll, or the extra dice first for a
     * double.
     */
    public void animationMoveKubikiBackCern(float kubikiPosXanimCern, float kubik1PosYanimCern, float kubik2PosYanimCern){

        kubikOdinSprite.addAction(sequence(delay(0.5f),moveTo(kubikiPosXanimCern,kubik1PosYanimCern, 0.5f),run(new Runnable() {
            @Override
            public void run() {

                if(kus != true) {
                    posleBroskaCern();
                }
                else{
                    animaciaKusCern();
                }
            }})));

        kubikDvaSprite.addAction(sequence(delay(0.5f),moveTo(kubikiPosXanimCern,kubik2PosYanimCern,0.5f)));

    }

    /**
     * Shows the two extra dice of a double, both with kubikOdin's face. posleBroskaCern waits for
     * the first one's 0.5 s slide, so the move check starts once all four dice are visible.
     */
    public void animaciaKusCern(){

        kusOdinSprite = new Kubik();
        kusOdinSprite.setZIndex(500);
        kusOdinSprite.setPosition(kusiPosXCern,kusiPosYCern);

        switchKubik(kusOdinSprite,kubikOdin);
        stage.addActor(kusOdinSprite);
        diceArray.add(kusOdinSprite);

        kusDvaSprite = new Kubik();
        kusDvaSprite.setZIndex(500);
        kusDvaSprite.setPosition(kusiPosXCern,kusiPosYCern);

        switchKubik(kusDvaSprite,kubikOdin);
        stage.addActor(kusDvaSprite);
        diceArray.add(kusDvaSprite);

        kusOdinSprite.addAction(sequence(moveTo(kusiPosXCern, kusi1MoveToYanimCern, 0.5f),run(new Runnable() {
            @Override
            public void run() {

                posleBroskaCern();

            }})));


        kusDvaSprite.addAction(sequence(moveTo(kusiPosXCern, kusi2MoveToYanimCern, 0.5f)));
    }

    /**
     * Left layout, black: 15 chips stacked up from the bottom edge at column 1, zPosition 1 to 15,
     * all on black square 1, which is white square 13. Only the top chip (i = 14, zPosition 15)
     * starts with vIgre. fiskaColorVibor 2 swaps the two chip looks, so the player's chips can
     * look white while still being the cernie set.
     */
    public void sozdaemFiskiSlevaCern(){
        int I_Z = 0; //напрвления оси Z для переноcа поверх других фишек

        I_Z++;

        for( int i = 0 ; i < fiskiCount ; i++ ){
            fiskaCern = new Fiska();
            //Create
            fiskaCern.setSize(kvadratWidth,kvadratWidth);

            if(fiskaColorVibor==2) {
                fiskaCern.fiskaBel(); }else{fiskaCern.fiskaCern();
            }

            fiskaCern.zPosition = I_Z;

            I_Z++;

            fiskaCern.cernie = true;

            if(i == 14) {
                fiskaCern.vIgre = true;
            }

            // Position
            fiskaCern.setPosition(kvadratWidth, kvadratWidth/2 + i * fiskaStartHeightPos);

            fiskaCern.naKotoromKvadrateFiskaDlaCern = 1;
            fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;

            switch(i) {
                case 0 : break;
                case 1 : break;
                case 2 : break;
                case 3 : break;
                default: break;
            }
            // add to Array and Stage
            arrayFiski.add(fiskaCern);
            stage.addActor(fiskaCern);
        }
    }

    /**
     * Left layout, white: stacked down from the top edge at column 13, on white square 1 (black
     * square 13), with the same zPosition and vIgre rules as the black set.
     */
    public void sozdaemFiskiSlevaBel(){
        int I_Z = 0;

        I_Z++;

        for( int i = 0 ; i < fiskiCount ; i++ ){
            fiskaBel = new Fiska();
            //Create
            fiskaBel.setSize(kvadratWidth,kvadratWidth);

            if(fiskaColorVibor==2) { fiskaBel.fiskaCern(); }else{ fiskaBel.fiskaBel();}

            fiskaBel.zPosition = I_Z;
            I_Z++;

            fiskaBel.belie = true;

            if(i == 14) {
                fiskaBel.vIgre = true;
            }

            // Position
            fiskaBel.setPosition(sceneWidth-kvadratWidth*2, sceneHeight-kvadratWidth*1.5f - i * fiskaStartHeightPos );

            fiskaBel.naKotoromKvadrateFiskaDlaCern = 13;
            fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;

            switch(i) {
                case 0 : break;
                case 1 : break;
                case 2 : break;
                case 3 : break;
                default: break;
            }
            // add to Array and Stage
            arrayFiski.add(fiskaBel);
            stage.addActor(fiskaBel);
        }
    }

    /**
     * Right layout, black: stacked down from the top edge at column 13, where
     * sozdaemKvadratySprava puts black square 1.
     */
    public void sozdaemFiskiSpravaCern(){
        int I_Z = 0;

        I_Z++;

        for( int i = 0 ; i < fiskiCount ; i++ ){
            fiskaCern = new Fiska();
            //Create
            fiskaCern.setSize(kvadratWidth,kvadratWidth);
            if(fiskaColorVibor==2) { fiskaCern.fiskaBel(); }else{fiskaCern.fiskaCern();}
            // Position
            fiskaCern.setPosition(sceneWidth-kvadratWidth*2, sceneHeight-kvadratWidth*1.5f - i * fiskaStartHeightPos );

            fiskaCern.naKotoromKvadrateFiskaDlaCern = 1;
            fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;

            fiskaCern.zPosition = I_Z;
            I_Z++;

            fiskaCern.cernie = true;

            if(i == 14) {
                fiskaCern.vIgre = true;
            }

            switch(i) {
                case 0 : break;
                case 1 : break;
                case 2 : break;
                case 3 : break;
                default: break;
            }
            // add to Array and Stage
            arrayFiski.add(fiskaCern);
            stage.addActor(fiskaCern);
        }
    }

    /**
     * Right layout, white: stacked up from the bottom edge at column 1, where
     * sozdaemKvadratySprava puts white square 1.
     */
    public void sozdaemFiskiSpravaBel(){
        int I_Z = 0;

        I_Z++;

        for( int i = 0 ; i < fiskiCount ; i++ ){

            fiskaBel = new Fiska();
            //Create
            fiskaBel.setSize(kvadratWidth,kvadratWidth);
            if(fiskaColorVibor==2) { fiskaBel.fiskaCern(); }else{fiskaBel.fiskaBel();}

            fiskaBel.zPosition = I_Z;
            I_Z++;

            fiskaBel.belie = true;

            if(i == 14) {
                fiskaBel.vIgre = true;
            }
            // Position
            fiskaBel.setPosition(kvadratWidth, kvadratWidth/2 + i * fiskaStartHeightPos );

            fiskaBel.naKotoromKvadrateFiskaDlaCern = 13;
            fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;

            switch(i) {
                case 0 : break;
                case 1 : break;
                case 2 : break;
                case 3 : break;

                default: break;
            }
            // add to Array and Stage
            arrayFiski.add(fiskaBel);
            stage.addActor(fiskaBel);
        }
    }

    @Override
    public void show() {

    }

    /**
     * Decorates the twelve playing columns, with the pattern 0, 1, 2, 2, 1, 0 on each half. The
     * top pieces are rotated 180° about their origin, the lower-left corner by libGDX default. So
     * a piece placed at x = 2 columns and y = sceneHeight covers column 1, hanging down from the
     * top edge.
     */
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

    /**
     * Builds the board art in draw order: two background halves, rails at columns 0, 7 and 14, the
     * column decorations, small pieces at each playing column's bottom and top edge, then edge
     * rails spanning columns 1–6 and 8–13. A saved board colour of 2 picks the dark halves.
     */
    public void sozdaemDosku() {
        doskaNew = new Doska();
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

        sozdaemUzory();

        // i covers columns 0 to 13 and skips the two rail columns, leaving the twelve playing
        // columns. Each top piece is placed one column to the right, because its 180° rotation
        // draws it to the left of its position.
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

    /**
     * Right layout squares, one bottom and one top per playing column. From left to right, bottom
     * squares count black 13–24 and white 1–12, and top squares count black 12 down to 1 and white
     * 24 down to 13. Column 0's top cell is the white bear-off, and column 14's bottom cell is the
     * black bear-off named kvadratVerch1. Ordinary top cells are named from kvadratVerch3 upward,
     * so the name kvadratVerch1 is not reused.
     */
    public void sozdaemKvadratySprava() {
        nomerKvadrataCiklNizCern = 13;
        nomerKvadrataCiklNizBel = 1;
        nomerKvadrataCiklVerchCern = 12;
        nomerKvadrataCiklVerchBel = 24;

        nomerKvadrat = 1;

        for (int i = 0; i < 15; i++) {
            if (i != 0 && i != 7) {
                if (i != 14) {
                    kvadratNiz = new Kvadrat();
                    // Each square covers a whole half column, sceneWidth / 15 by sceneHeight / 2,
                    // so a tap anywhere in that half selects it; at 1280 × 720 that is about 85 ×
                    // 360 px.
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

    /**
     * Left layout squares. From left to right, bottom squares count black 1–12 and white 13–24,
     * and top squares count black 24 down to 13 and white 12 down to 1. Column 0's top cell is the
     * black bear-off, kvadratVerch1, and column 14's bottom cell is the white bear-off.
     */
    public void sozdaemKvadratySleva() {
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

    /**
     * Creates the menu buttons but adds only the menu button to the stage; otkrivaemMenu adds and
     * removes the exit and sound buttons. Both sound buttons share one spot in the middle of the
     * screen, so only one of them is added at a time.
     */
    public void sozdaemMenu() {
        knopkaMenu = new Menu();
        knopkaMenu.sandwic();
        knopkaMenu.setSize(kvadratWidth, kvadratWidth);
        knopkaMenu.setName("knopkaMenu");
        knopkaMenu.setZIndex(300);
        knopkaMenu.setPosition(sceneWidth - kvadratWidth, sceneHeight - kvadratWidth);
        stage.addActor(knopkaMenu);

        knopkaSoundOn = new Menu();
        knopkaSoundOn.soundOn();
        knopkaSoundOn.setSize(kvadratWidth, kvadratWidth);
        knopkaSoundOn.setName("knopkaSoundOn");
        knopkaSoundOn.setZIndex(300);
        knopkaSoundOn.setPosition(sceneWidth - kvadratWidth * 5.5f, sceneHeight / 2 - kvadratWidth * 0.5f);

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
     * Flips soundOff, swaps which of the two sound buttons is on the stage, and saves the choice
     * so later screens and matches start with it.
     */
    public void soundOnOff() {
        if (soundOff) {
            soundOff = false;
            if (knopkaSoundOff != null) {
                knopkaSoundOff.remove();
            }
            stage.addActor(knopkaSoundOn);

            SharedStore.getInstance().setSoundOff(soundOff);
        } else {
            soundOff = true;
            if (knopkaSoundOn != null) {
                knopkaSoundOn.remove();
            }
            stage.addActor(knopkaSoundOff);

            SharedStore.getInstance().setSoundOff(soundOff);
        }
    }

    /**
     * Opening adds the exit button and the sound button for the current state. Closing removes all
     * three; removing a button that is not on the stage has no effect.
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
        // Updates the StretchViewport to the new window with the camera centred. The world units
        // stay those of the first window, so the sizes computed in the constructor still fit.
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
        // Called by MyGame.setScreen once the match is left; the sounds stay, a late reply may play them.
        stage.dispose();
    }

    /**
     * Called 2 s after the result overlay appears. Without a service interface the ad is skipped.
     */
    public void showAd() {
        if (game.serviceInterface != null) {
            game.serviceInterface.showInterstitialAd();
        }
    }


    private void createChips(Game game) {

    }
}
