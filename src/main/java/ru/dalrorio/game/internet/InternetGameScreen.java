package ru.dalrorio.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Avatar;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Doska;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.Menu;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.common.RamkaTime;
import ru.dalrorio.game.common.Smile;
import ru.dalrorio.game.common.VidPodskazka;
import ru.dalrorio.game.pojo.Chip;
import ru.dalrorio.game.pojo.Draw;
import ru.dalrorio.game.pojo.Turns;
import ru.dalrorio.game.pojo.User;
import ru.dalrorio.game.util.SharedStore;

public class InternetGameScreen implements Screen {

    /**
     * Order matters here. The scene sizes must be set before createPeremen(), because it ends in
     * startGame(), and that builds every actor from kvadratWidth and kvadratHeight.
     */
    public InternetGameScreen(final MyGame game) {
        this.game = game;
        this.stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
        sceneHeight = (float) Gdx.graphics.getHeight();
        sceneWidth = (float) Gdx.graphics.getWidth();
        // The board is 15 square-widths across, and each half is half the screen high. For a
        // 1500x800 screen, kvadratWidth is 100 and kvadratHeight is 400.
        kvadratWidth = sceneWidth / 15f;
        kvadratHeight = sceneHeight / 2f;
        // The stage takes all input, so every touch goes through its actors and listeners.
        Gdx.input.setInputProcessor(this.stage);
        // This also starts the game, so building the screen resets all state flags and creates
        // every actor in one step.
        createPeremen();
    }

    /**
     * Создание переменных
     */
    public void createPeremen() {
        // These flags are reset on every createPeremen() call, before startGame() rebuilds the
        // board from them.
        konecIgri = false;//Флаг окончания игры

        mozetHoditKubikOdin = true;//Флаг показывает если первый кубик можно срендерить
        mozetHoditKubikDva = true;//Флаг показывает если второй кубик можно срендерить

        biliKusiCern = false;//Ф-ия показывающая что сначала не нельзя кусить исчо
        uzePeresliKCern = false;//Ф-ия показывающая что можно кусить уже
        cernPrvijChod = true;//Первый ход для черных

        proverkaKubikOdinCern = 0;//Отмечает сколько фисок моего кубика остается снять с дорожки
        proverkaKubikDvaCern = 0;//Отмечает сколько фисок моего кубика остается снять с дорожки

        // Phase codes are 0, 1, 3 and 4. Code that compares against them must use these exact
        // values.
        ROZIGRISCHODACERN = 0;//Ходят черные и расыгрывают кто ходит первым
        ROZIGRISCHODABELN = 1;//Ходят белые и расыгрывают кто ходит первым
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
        fiskaColorVibor = SharedStore.getInstance().getChipColor();//Отмечает цвет фиски
        storonaVibor = SharedStore.getInstance().getSide();
        soundOff = SharedStore.getInstance().getSound();
        // Both sounds are created on every startGame() call.
        soundKubik = Gdx.audio.newSound(Gdx.files.internal("diceSound.mp3"));
        soundWin = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        // This is the vertical step between stacked chips. It is the half-height minus one and a
        // half squares, split over 15 chips. With 100x400 squares: (400 - 100 - 50) / 15 ≈ 16.7.
        fiskaStartHeightPos = (kvadratHeight - kvadratWidth - kvadratWidth / 2f) / 15f;

        // Only the value 2 selects the right-hand layout. Any other stored side, including an
        // unset one, gives the left layout.
        if (storonaVibor == 2) {
            sozdaemKvadratySprava();
        } else {
            sozdaemKvadratySleva();
        }

        // The board is created after the squares, so the squares' positions are already known when
        // it is laid out.
        sozdaemDosku();//Создаем доску

        //Фиски
        if (storonaVibor == 2) {//Если справа
            posXDrawBel = 0;
            // The draw dice move to column 2 or column 12 depending on side. At kvadratWidth 100
            // that is x = 200 or x = 1200.
            moveXDrawBel = kvadratWidth * 2f;
            posXDrawCern = sceneWidth;
            moveXDrawCern = kvadratWidth * 12f;
            //Создаем подсказку для кусей
            //Позиция для куси справа
            kusiPosXBel = 0;
            kusiPosYBel = kvadratWidth * 3f;
            kusi1MoveToYanimBel = kvadratWidth * 2f;
            kusi2MoveToYanimBel = kvadratWidth * 1f;
            kubikiPosXanimBel = 0;
            kubik1PosYanimBel = kvadratWidth * 4f;
            kubik2PosYanimBel = kvadratWidth * 3f;
            // The dice stop half a square past column 2. At kvadratWidth 100 that is x = 250.
            kubikiMoveToXanimBel = kvadratWidth * 2.5f;
            kubik1MoveToYanimBel = kvadratWidth * 4f;
            kubik2MoveToYanimBel = kvadratWidth * 3f;
            //
            kusiPosXCern = sceneWidth - kvadratWidth;
            // Black's hint stack is measured down from the top edge, and white's up from the
            // bottom.
            kusiPosYCern = sceneHeight - kvadratWidth * 4f;
            kusi1MoveToYanimCern = sceneHeight - kvadratWidth * 3f;
            kusi2MoveToYanimCern = sceneHeight - kvadratWidth * 2f;
            kubikiPosXanimCern = sceneWidth - kvadratWidth;
            kubik1PosYanimCern = sceneHeight - kvadratWidth * 5f;
            kubik2PosYanimCern = sceneHeight - kvadratWidth * 4f;
            // This mirrors 2.5 from the other edge: 14 - 2.5 = 11.5, so x = 1150 at kvadratWidth
            // 100.
            kubikiMoveToXanimCern = kvadratWidth * 11.5f;
            kubik1MoveToYanimCern = sceneHeight - kvadratWidth * 5f;
            kubik2MoveToYanimCern = sceneHeight - kvadratWidth * 4f;

            // Chips are created after every animation coordinate is set, and in the branch that
            // matches the chosen side.
            sozdaemFiskiSpravaBel();
            sozdaemFiskiSpravaCern();
        } else {//Если слева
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
        fiskaVid = new VidPodskazka();

        sozdaemMenu();
        addStageListener();
        // gameTurn must be DRAW before createRamkaTime() runs. DRAW matches neither branch there,
        // so the timer frame keeps its default top position.
        gameTurn = GameTurn.DRAW;
        getGameTurn();
        createAvatarOpponent();
        createSmileUser();
        // labelInfo is created before labelError because createLabelError() clears labelInfo's
        // text when it is not null.
        createLabelInfo(" ");
        createLabelError(" ");
        createLabelGameInfo(" ");
        // The timer frame is created after the avatar and smile, so it is added on top of them in
        // the same spot.
        createRamkaTime();
        createLabelDebug();
    }

    /**
     * The opponent avatar sits at column 7 along the top edge, one square in size. At kvadratWidth
     * 100 that is x = 700.
     */
    public void createAvatarOpponent() {
        avatarOpponent = new Avatar();
        avatarOpponent.setAvatar(0);
        avatarOpponent.setName("avatarOpponent");
        avatarOpponent.setSize(kvadratWidth, kvadratWidth);
        avatarOpponent.setPosition(kvadratWidth * 7f, sceneHeight - kvadratWidth);

        stage.addActor(avatarOpponent);
    }

    public void createRamkaTime() {
        ramkaTime = new RamkaTime();
        // The frame starts at 60.
        ramkaTime.setImage(60);
        ramkaTime.setSize(kvadratWidth, kvadratWidth);
        ramkaTime.setPosition(kvadratWidth * 7f, sceneHeight - kvadratWidth);//Позиция по умолчанию как у аватара соперника
        // Top position during the opponent's turn, bottom position during the player's turn. In
        // any other state the frame keeps the position set just above.
        if (gameTurn == GameTurn.GET_OPPONENT_CHIPS_MOVE || gameTurn == GameTurn.GET_OPPONENT_DICE) {//Если ход соперника рамка времени сверху
            ramkaTime.setPosition(kvadratWidth * 7f, sceneHeight - kvadratWidth);
        } else if (gameTurn == GameTurn.I_MUST_MOVE_CHIPS || gameTurn == GameTurn.GET_MY_DICE) {//Если ход игрока рамка времени снизу
            ramkaTime.setPosition(kvadratWidth * 7f, 0f);
        }
        stage.addActor(ramkaTime);
    }

    /**
     * This moves the frame to the side whose turn it is. It changes the image only for values of 1
     * or more, so 0 or negative seconds leave the last image shown.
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

    public void createSmileUser() {
        smileUser = new Common();
        // Texture 14 is used while smiles are enabled and 15 when the stored setting turns them
        // off.
        if (!SharedStore.getInstance().getPreferencesSmileOff()) {
            smileUser.setTexture(14);
        } else {
            smileUser.setTexture(15);
        }
        smileUser.setName("smileUser");
        smileUser.setSize(kvadratWidth, kvadratWidth);
        // The player's smile is at column 7 on the bottom edge, the same spot the timer frame
        // takes on the player's turn.
        smileUser.setPosition(kvadratWidth * 7f, 0f);
        stage.addActor(smileUser);
    }

    /**
     * Creating the error label blanks the info label first, so only one message shows in the
     * shared centre spot. Each call adds a new label to the stage and does not reuse the old one.
     */
    public void createLabelError(String errorText) {
        if (labelInfo != null) {
            labelInfo.setText(" ");
        }//clear old text
        labelError = new Label(errorText, game.labelStyle);
        labelError.setSize(kvadratWidth * 6f, kvadratWidth);
        // All message labels share one centred box six squares wide at mid-height. At width 1500
        // and kvadratWidth 100, x = 750 - 300 = 450.
        labelError.setPosition(sceneWidth / 2f - (kvadratWidth * 6f) / 2f, sceneHeight / 2f);
        labelError.setAlignment(Align.center);
        // Messages ignore touches so they never block taps on the board underneath.
        labelError.setTouchable(Touchable.disabled);
        labelError.setZIndex(1000);
        stage.addActor(labelError);
    }

    /**
     * Like the other message labels, each call adds a new actor to the stage.
     */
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
     * This holds the turn state and the draw results exchanged with the opponent.
     */
    Turns controlTurn = new Turns();
    /**
     * This stays null until a draw result is received.
     */
    ArrayList<Draw> controlDraw = null;
    ArrayList<Kubik> diceArray = new ArrayList<>();
    List<Chip> chipsMoveList = new ArrayList<>();
    ArrayList<Chip> chipsMoveListOpponent = new ArrayList<>();
    ArrayList<Kvadrat> arrayKvadraty = new ArrayList<>();
    ArrayList<Fiska> arrayFiski = new ArrayList<>();
    ArrayList<VidPodskazka> arrayvVidPodskazka = new ArrayList<>();

    boolean opponentOpened = false;

    int chejChod;
    int scetFisekSest;
    int proverkaDlaKusaSest;
    int kvadratkubikOdin;
    int kvadratkubikDva;
    boolean kvadratSopernikaZanatBelimiBel;
    boolean kvadratSopernikaZanatCernimiBel;


    int hodKubikDvPat;
    long hodKubikDvaDvPat;
    long hodKubikMensij;
    long hodKubikBolsij;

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

    Kubik kusOdinSprite;
    Kubik kusDvaSprite;
    Kubik kubikOdinSprite;
    Kubik kubikDvaSprite;
    int kubikOdin;
    int kubikDva;
    int kusCetireKubika;

    boolean kvadratZanatKonec;//ф-ия проверяет заняти ли конечные квадраты
    boolean kvadratZanatkubikOdin;//ф-ия показывает что заняти соперником фисками
    boolean kvadratZanatkubikDva;//ф-ия показывает что заняти соперником фисками
    boolean zanatyLiKvadratyPoDoroge;//ф-ия показывает что квадраты в пути заняти соперником
    boolean estKudaChodit;//ф-ия показывает что на одном из кубиков фиска могет ходить
    boolean mozetChoditVikid;

    int proverka;
    boolean proverkaSest;//ф-ия которая проверяет есть ли в сестом месте чужие фиски
    boolean vzalSGolovi;//ф-ия проверяет снята ли фиска с головы

    Random rand;//Рандом

    int ROZIGRISCHODACERN;//Ходят черные и розыгрывают кто ходит первым
    int ROZIGRISCHODABELN;//Ходят белые и розыгрывают кто ходит первым
    int VIBORCERN;//Белы розыграли и черные выбирают сколько кубиков
    int CHODCERN;//Ход черных

    //для квадратов!
    int skolKvadratovOstalosDlaChodaKus;
    int skolKvadratovOstalosDlaChodakus;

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
    /**
     * The 15 here matches the divisor used for the chip stack step in startGame().
     */
    int fiskiCount = 15;//Максимальное количество фисок
    int kakojKus;
    int kakojkus;
    boolean kus;//Возможно ли вообще кусить
    int opponentLostConnectionCount;
    boolean estNapervomKvadrateBel;


    float tempKvadratPosX;//Запоминаем начальные координаты фиски
    float tempKvadratPosY;//Запоминаем начальные координаты фиски
    int storonaVibor;//Отмечает сторону для игры
    boolean otkriliMenu;//ф-ия показывает что меню открыто
    boolean moznoVibratFisku;
    final MyGame game;
    private Stage stage;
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
    int hodkubikOdin;
    int hodkubikDva;

    int hodKubikBel;
    boolean mozetStavitSestoj;

    /**
     * 100 is kept well apart from the phase codes 0 to 4, so the two can never be confused.
     */
    int BROSOKBEL = 100;

    long startTime = 0;
    int count = 0;
    boolean soundOff;

    long bolsijKubik;
    long mensijKubik;


    Common smileUser;
    Common smileOffOn;

    /**
     * These are the network turn states. The timer frame's position follows the opponent-side and
     * player-side states.
     */
    enum GameTurn {DRAW, GET_MY_DICE, GET_OPPONENT_DICE, GET_OPPONENT_CHIPS_MOVE, I_MUST_MOVE_CHIPS, SEND_CHIPS_MOVE, FINISH, GOT_AND_WAIT}

    GameTurn gameTurn;


    int game_id;
    /**
     * 0 means no room or bet has been assigned yet.
     */
    int game_room_id = 0;
    int bet = 0;
    String betText = "\u0441\u0442\u0430\u0432\u043a\u0430 ";
    Button buttonFinish;

    int kvadratKusOdinDva;
    int kvadratKubikOdinDva;
    int doskaColorVibor;
    int fiskaColorVibor;

    float visotaDlaChodaFiski;
    int verhFiskaZPosition;
    int skolkoFisekNaKvadrate;

    Plaska plaskaCommon;
    Doska doskaNew;
    Kvadrat kvadratVerch;
    Kvadrat kvadratNiz;
    Actor actor;

    /**
     * 0 and null mean no opponent is known yet.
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
    Fiska fiskaMove = null;
    /**
     * This marks when a chip is being moved, so other input can wait until it is done.
     */
    boolean fiskaInAction = false;

    Label labelDebug;


}
