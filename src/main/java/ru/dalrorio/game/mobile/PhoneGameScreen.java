/*
 * Runs one backgammon-style race game: the player moves the black pieces by tapping, and the code
 * plays the white pieces, on a board of 24 squares built from scene2d actors. The constructor
 * builds the stage and calls createPeremen, which resets every flag and calls startGame to lay out
 * squares, board, pieces, dice positions and menu and to attach the single touch listener. The
 * listener drives black through the phase code in chejChod: opening roll, roll, choosing a piece
 * with hints (vibiraemFiskuCern), then moving it (hodCern, or hodCernVikid to bear off). White's
 * turn starts in brosokBel and runs through timed stage actions into a chain of move strategies
 * that pass the turn back through brosokCern. Every Fiska keeps its square in both sides'
 * numberings, 1 to 24 with 25 on the owner's side once borne off, and moves fly along a Bezier arc
 * while fiskaInAction blocks taps.
 */
package ru.dalrorio.game.mobile;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;
import java.util.Random;

import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Doska;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.KubikAnimation;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.Menu;
import ru.dalrorio.game.common.MoveAlongAction;
import ru.dalrorio.game.common.Uzor;
import ru.dalrorio.game.common.VidPodskazka;
import ru.dalrorio.game.util.SharedStore;




/**
 * Phone game screen: sets up the board, the chips, the dice, the menu buttons
 * and the touch handling for a game.
 */
public class PhoneGameScreen implements Screen{

    /**
     * Owning game; it supplies labelStyle for the info label, the batch used in render,
     * serviceInterface for ads and setScreen for leaving this screen.
     */
    final MyGame game;
    /**
     * The one stage for every actor; the constructor makes it the input processor, so its listener
     * is the only way taps arrive.
     */
    private Stage stage;
    float sceneHeight;
    float sceneWidth;
    /**
     * Width of one of the 15 board columns (sceneWidth / 15); it is also the side of a piece, a
     * die, a hint and a menu button.
     */
    float kvadratWidth;
    /**
     * Half the screen height: each Kvadrat covers a whole half-column, and every move arc passes
     * through this height halfway across.
     */
    float kvadratHeight;

    /**
     * The 24 point squares plus the bear-off tray tile named kvadratVerch1; taps are matched to
     * squares here by name, and white moves by white square number.
     */
    ArrayList<Kvadrat> arrayKvadraty;
    /**
     * Every piece of both colours; the belie and cernie flags, the two square numbers, zPosition
     * and vIgre on each Fiska hold the whole board state, and all rules scan this list linearly.
     */
    ArrayList<Fiska> arrayFiski;

    /**
     * Last piece made by the stack builders; only a working variable while the board is set up.
     */
    Fiska fiskaCern;
    Fiska fiskaBel;

    /**
     * Dice sprites: the two rolled dice and, on a double, two extra kus dice with the same face;
     * moves dim them to half alpha and the next roll removes them.
     */
    Kubik kubikOdinSprite;
    Kubik kubikDvaSprite;
    Kubik kusOdinSprite;
    Kubik kusDvaSprite;

    /**
     * Chip marker removed when a new piece is chosen; hodCern also reuses it as a loop variable
     * while clearing arrayVidPodskazka.
     */
    VidPodskazka fiskaVid;

    /**
     * Every hint marker now on the stage; hodCern empties it at each move attempt so no hint from
     * the last choice stays.
     */
    ArrayList<VidPodskazka> arrayVidPodskazka;
    /**
     * Three control points of the current move arc: start, mid-board control and landing spot.
     */
    Vector2[] cp;
    /**
     * True when black's last roll was a double; brosokKubikovCern then rerolls a second double in
     * a row.
     */
    boolean biliKusiCern;
    /**
     * Set once the turn has been handed to black; brosokCern ignores further calls until
     * brosokKubikovCern clears it, so the several paths that end white's turn give black one roll.
     */
    boolean uzePeresliKCern;
    /**
     * True once every piece of that colour is beyond square 18 of its own numbering, that is on 19
     * to 24 or borne off at 25; it switches that side to bearing off.
     */
    boolean vseFiskiDomaCern;
    boolean vseFiskiDomaBel;
    /**
     * Black's first-move flag; while it is true a 6, 4 or 3 double also puts the second head piece
     * in play.
     */
    boolean cernPrvijChod;
    /**
     * White's first-move flag, cleared by white's first move of the game.
     */
    boolean belPrvijChod;
    /**
     * Cached answer of vseFiskiNaVtorojCetvertiProverkaBel; once true, hodFiskiSGoloviBel runs
     * white's runners from the third quarter instead.
     */
    boolean vseFiskiNaVtorojCetverti;
    /**
     * Answer of vseFiskiBolseVtorojProverkaBel; createPeremen starts it at true.
     */
    boolean vseFiskiNaTretejCetverti;

    /**
     * Phase codes for chejChod, set to 0 to 7 in createPeremen; the touch listener switches on the
     * literal values 0, 2, 3 and 4, while white's codes only park the phase during white's turn.
     */
    int ROZIGRISCHODACERN;
    int ROZIGRISCHODABEL;
    int BROSOKCERN;
    int VIBORCERN;
    int CHODCERN;
    int BROSOKBEL;
    int VIBORBEL;
    int CHODBEL;
    /**
     * Current phase; taps act only in black's opening-roll, roll, choose and move phases.
     */
    int chejChod;
    /**
     * One curve object reused by every move; bezier.set replaces its points each time.
     */
    Bezier bezier;
    boolean touchKvadrat;
    /**
     * Whether the exit and sound buttons are on the stage; otkrivaemMenu flips it.
     */
    boolean otkriliMenu;
    /**
     * Actor under the latest touch, from stage.hit.
     */
    Actor actor;

    /**
     * Answer of the bear-off checks: true when some piece of the side checked can still use a
     * remaining die.
     */
    boolean mozetChoditVikid;
    /**
     * Answer of the ordinary move checks for the side last checked.
     */
    boolean estKudaChodit;
    boolean estNapervomKvadrateBel;
    /**
     * Furthest black square a double can still reach: the piece's square plus the points left.
     */
    int ostalosHodovkus;
    /**
     * Set by the first bear-off that empties a side, so win and loss tallies count once per game.
     */
    boolean konecIgri;
    boolean kvadratSopernikaZanatBelimiBel;
    boolean kvadratSopernikaZanatCernimiBel;

    /**
     * Target of the chosen black move in white's numbering; proverkaSestFisekCern counts black
     * pieces by their white numbers against it.
     */
    int kudaChoditViborIgrokaNomerKvBelProverkaSest;
    /**
     * Target used by the six-in-a-row checks; white's routines put a black-numbered target here,
     * proverkaSestFisekCern copies the white-numbered one in.
     */
    int kudaChoditViborIgrokaDlaProverSest;
    /**
     * Points black still has in a double: four times the die at the roll, less each move's length;
     * the turn passes at 0 or below.
     */
    int skolKvadratovOstalosDlaChodaKusCern;
    /**
     * Four times white's double, set at the roll.
     */
    int skolKvadratovOstalosDlaChodaKusBel;
    /**
     * Bear-off squares: 25 minus a die, or minus both dice, is the square from which that die
     * takes a piece exactly to 25.
     */
    long hodKubikDvaDvPat;
    long hodKubikOdinDvPat;
    long hodKubikOdinDvaDvPat;
    int hodKubikDvPat;
    /**
     * Targets for the smaller and larger die in the bear-off checks.
     */
    long hodKubikMensij;
    long hodKubikBolsij;

    //сообщение что нельзя закрыть больше 6 фишек на одном квадрате
    Label labelInfo;

    boolean moznoVibratFisku;
    /**
     * Set when a white piece sits on any landing square of a black double move, which refuses the
     * move.
     */
    boolean zanatyLiKvadratyPoDoroge;

    /**
     * Scratch for the highest zPosition on a square; only the piece holding it, the top of that
     * stack, is ever moved.
     */
    int verhFiskaZPosition;

    Random rand;

    /**
     * Answer of the six-in-a-row checks: false when the move would leave six pieces of one colour
     * on consecutive squares, five neighbours plus the mover.
     */
    boolean mozetStavitSestoj;
    boolean proverkaSest;
    int proverkaDlaKusaSest;
    int scetFisekSest;

    /**
     * Black square of the chosen piece, stored by vibiraemFiskuCern; hodCern and
     * proverkaKvadrataNaZanatostDlaCernich measure every target from it.
     */
    int naKotoromKvadrateFiska;

    float distance;
    int doskaColorVibor;
    /**
     * Value 2 swaps the images: black pieces get the white image and white pieces the black one.
     */
    int fiskaColorVibor;
    int storonaVibor; // как будт мы играем за белых или за черных
    boolean soundOff;
    /**
     * Value 1 makes black roll by tapping the throw button; any other value rolls black's dice by
     * itself.
     */
    int brosokVibor;
    /**
     * Result tallies read from SharedStore; the game end increments one or more and writes them
     * back.
     */
    int pobed, mars, domMars, koks, projgris;

    /**
     * Set when a white strategy has put a candidate into fiskaDlaChoda; a strategy moves only
     * while it is true.
     */
    boolean vibralFiskuDlaHodaBel;

    /**
     * Running suffix for square names while the squares are built.
     */
    int nomerKvadrat;
    /**
     * True while the current roll is a double, played as four moves of the same value.
     */
    boolean kus;
    int kakojKusBel;
    /**
     * Head flag shared by both colours: white sets it after taking its head piece, each black roll
     * clears it, and a first-move 6, 4 or 3 double clears it once more so a second head piece may
     * go.
     */
    boolean vzalSGolovi;

    String nameOfactor;
    /**
     * Square being scanned by the bezimDomoj routines.
     */
    int kvadratDlaProverkiDvuhFisekBel;

    long mensijKubik;
    long bolsijKubik;

    int hodKubikOstalsa;
    /**
     * Scratch square for loops that step along a black double by kakojKusCern.
     */
    int proverka;
    /**
     * Previous value of each die per side; the next roll of that die is drawn again until it
     * differs, and 0 at the start leaves the first roll free.
     */
    int proverkaKubikDvaCern;
    int proverkaKubikOdinCern;
    int proverkaKubikDvaBel;
    int proverkaKubikOdinBel;
    /**
     * True while a piece flies along its arc; the touch listener ignores every tap until the arc's
     * end action clears it.
     */
    boolean fiskaInAction;

    int hodKubikOdinCern;
    int hodKubikDvaCern;

    int kvadratDlaHodaKsopernikuBel;
    boolean biliKusiBel, uzePeresliKBel;
    /**
     * White target in white's numbering; hodBel looks the square up by it.
     */
    int kvadratDlaHodaBel;

    /**
     * Landing square for moveFiskuBel and moveFiskuCern; it must be set just before they run, as
     * hodBel and hodCern do while looping over the squares.
     */
    Kvadrat tempKvadrat;
    Sound soundKubik;
    Sound soundWin;

    float tempKvadratPosX;
    float tempKvadratPosY;
    int hodKubikOdin;
    int hodKubikDva;
    int kvadratKubikDvaproverka;

    /**
     * Large chip shown behind the throw button; at game end a new one in the winner's image
     * replaces it.
     */
    Fiska fiskaDlaBroskaAndWin;
    /**
     * Piece being moved, chosen by taps for black and by the strategy scans for white; it starts
     * as a blank Fiska so the white scans can read its numbers before any piece is picked.
     */
    Fiska fiskaDlaChoda;
    /**
     * Throw button named kubikKnopka; at game end a trophy named kubokWin takes its place, a name
     * the listener does not react to.
     */
    Common hodWin;

    /**
     * Target of the white candidate: its white square plus kubikDlaHodaBel.
     */
    int hodKubikBel;

    Kvadrat kvadratVerch;
    Kvadrat kvadratNiz;

    float posFiskaX;
    float posFiskaY;
    /**
     * Targets of the chosen black piece for die one, die two and their sum, filled in by
     * proverkaKvadrataNaZanatostDlaCernich.
     */
    int kvadratkubikOdin;
    int kvadratkubikDva;
    int kvadratKubikOdinProverka;
    int kvadratKubikOdinDvaProverka;
    int kvadratFiskiBolsijDvPat;
    int kvadratKubikOdinDva;
    int kvadratKusOdinDva;
    Doska doskaNew;

    /**
     * Landing height that puts a moved piece just past the stack already on its target.
     */
    float visotaDlaChodaFiski;
    /**
     * Vertical gap between pieces of a starting stack, set in startGame.
     */
    float fiskaStartHeightPos;
    int fiskiCount = 15;

    int nomerKvadrataCiklNizCern;
    int nomerKvadrataCiklVerchCern;
    int nomerKvadrataCiklNizBel;
    int nomerKvadrataCiklVerchBel;

    /**
     * Menu button, shown at all times, and the exit and two sound buttons it reveals.
     */
    Menu knopkaMenu;
    Menu knopkaExit;
    Menu knopkaSoundOn;
    Menu knopkaSoundOff;
    /**
     * Set at the start of each bear-off and cleared at its end unless that side is now empty;
     * while it is set, brosokCern and brosokBel do nothing.
     */
    boolean vseSkinul;

    int kusCetireKubika;

    //Анимацция кубика
    KubikAnimation kubikAnimation1;
    KubikAnimation kubikAnimation2;

    /**
     * Current die values; a die used this turn is set to 0, which is how the move code tells which
     * die is still left.
     */
    int kubikOdin;
    int kubikDva;
    int kubikOdinDlaHodaNazad;
    int kubikDvaDlaHodaNazad;
    /**
     * Die value the white routines are trying now; a strategy adds it to a square and zeroes the
     * matching die when it moves.
     */
    int kubikDlaHodaBel;
    /**
     * Length of the chosen black move: target square minus start square.
     */
    int kvadratyKolChod;
    /**
     * Pieces already on a landing square, used for the mover's zPosition and landing height.
     */
    int skolkoFisekNaKvadrate;
    int skolkoFisekStoitVrad;
    private float elapsedTime;

    /**
     * Start and end spots of each side's dice animations, filled in by startGame from storonaVibor
     * so each side's dice come from its own edge.
     */
    float kubik1PosYanimBel;
    float kubik1PosYanimCern;
    float kubik2PosYanimBel;
    float kubik2PosYanimCern;
    float kubikiMoveToXanimBel;
    float kubikiMoveToXanimCern;
    float kubikiPosXanimBel;
    float kubikiPosXanimCern;
    float kubik1MoveToYanimBel;
    float kubik1MoveToYanimCern;
    float kubik2MoveToYanimBel;
    float kubik2MoveToYanimCern;

    float kusi1MoveToYanimBel;
    float kusi1MoveToYanimCern;
    float kusi2MoveToYanimBel;
    float kusi2MoveToYanimCern;
    float kusiPosYBel;
    float kusiPosYCern;
    float kusiPosXBel;
    float kusiPosXCern;

    /**
     * Start and end x of the opening-roll dice for each side.
     */
    float moveXDrawBel;
    float moveXDrawCern;
    float posXDrawBel;
    float posXDrawCern;

    /**
     * Black target square in black's numbering, or 25 when bearing off.
     */
    int kudaChoditViborIgroka;
    boolean mozetHoditKubikOdin;
    boolean mozetHoditKubikDva;
    /**
     * White-occupancy flags for the sum target and the two die targets of the chosen black piece.
     */
    boolean kvadratZanatKonec;
    boolean kvadratZanatkubikOdin;
    boolean kvadratZanatkubikDva;

    /**
     * Face value of black's double.
     */
    int kakojKusCern;
    boolean nasliKvadratSdvuaBel;
    boolean estFiskiViseVikidBel;



    /**
     * Sizes everything in pixels from Gdx.graphics; the StretchViewport stretches that layout to
     * whatever the window later becomes. Example: a 1500 by 720 screen gives kvadratWidth 100 and
     * kvadratHeight 360.
     */
    public PhoneGameScreen(MyGame game) {
        super();
        this.game = game;

        stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));

        sceneHeight = Gdx.graphics.getHeight();
        sceneWidth = Gdx.graphics.getWidth();
        kvadratWidth = sceneWidth / 15f;
        kvadratHeight = sceneHeight / 2f;

        // The stage takes input before startGame adds the one listener that all taps go through.
        Gdx.input.setInputProcessor(stage);
        createPeremen();
    }

    /**
     * Resets every turn and rule flag for a fresh game, then calls startGame; kubikOdin and
     * kubikDva end at 0 so the distinct-dice loop in startGame runs at least once.
     */
    public void createPeremen(){
        konecIgri = false;
        elapsedTime=0;
        mozetHoditKubikOdin = true;
        mozetHoditKubikDva = true;
        biliKusiCern = false;
        uzePeresliKCern = false;
        vseFiskiDomaCern = false;
        cernPrvijChod = true;
        proverkaKubikOdinCern = 0;
        proverkaKubikDvaCern = 0;
        vseFiskiDomaCern = false;
        biliKusiBel = false;
        uzePeresliKBel = false;
        vseFiskiDomaBel = false;
        belPrvijChod = true;
        proverkaKubikOdinBel = 0;
        proverkaKubikDvaBel = 0;
        vseFiskiNaVtorojCetverti = false;
        // Starts true, unlike vseFiskiNaVtorojCetverti.
        vseFiskiNaTretejCetverti = true;

        // The touch listener's switches use these same numbers as literals, so changing a code
        // here means changing those cases as well.
        ROZIGRISCHODACERN = 0;
        ROZIGRISCHODABEL = 1;
        BROSOKCERN = 2;
        VIBORCERN = 3;
        CHODCERN = 4;

        BROSOKBEL = 5;
        VIBORBEL = 6;
        CHODBEL = 7;

        mozetChoditVikid = false;
        estKudaChodit = false;
        vseSkinul = false;
        touchKvadrat = false;
        otkriliMenu = false;
        kus = false;
        kvadratZanatKonec = false;
        kvadratZanatkubikOdin = false;
        kvadratZanatkubikDva = false;
        moznoVibratFisku = false;
        zanatyLiKvadratyPoDoroge = false;
        mozetChoditVikid = false;
        estKudaChodit = false;
        mozetStavitSestoj = false;
        proverkaSest = false;
        vzalSGolovi = false;
        fiskaInAction = false;
        kubikOdin = 0;
        kubikDva = 0;
        startGame();
    }
    /**
     * Reads the saved settings and builds the game in an order later steps rely on: squares first,
     * as piece and hint code reads them, then board art, pieces and dice positions, then the throw
     * button, the opening dice, the menu and the listener.
     */
    public void startGame(){

        doskaColorVibor = SharedStore.getInstance().getBoardColor();
        fiskaColorVibor = SharedStore.getInstance().getChipColor();
        storonaVibor = SharedStore.getInstance().getSide();
        soundOff = SharedStore.getInstance().getSoundOff();
        brosokVibor = SharedStore.getInstance().getBrosok();
        pobed = SharedStore.getInstance().getWin();
        mars = SharedStore.getInstance().getWinMars();
        domMars = SharedStore.getInstance().getWinHomeMars();
        koks = SharedStore.getInstance().getWinKoks();
        projgris = SharedStore.getInstance().getLost();

        // Both sounds belong to this screen and are released in dispose.
        soundKubik = Gdx.audio.newSound(Gdx.files.internal("diceSound.mp3"));
        soundWin = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        // Gap between stacked pieces at setup: the half-column less one piece and a half, shared
        // among 15. With kvadratWidth 100 and kvadratHeight 360 that is (260 − 50) / 15 = 14
        // pixels.
        fiskaStartHeightPos = ((kvadratHeight - kvadratWidth) - (kvadratWidth / 2f))/ 15f;

        bezier = new Bezier();
        arrayKvadraty = new ArrayList<Kvadrat>();
        arrayFiski = new ArrayList<Fiska>();
        arrayVidPodskazka = new ArrayList<VidPodskazka>();

        // Side 2 puts black's start at the top right and white's at the bottom left; any other
        // value mirrors this.
        if (storonaVibor == 2){
            sozdaemKvadratySprava();
        }else {
            sozdaemKvadratySleva();
        }
        sozdaemDosku();

        if (storonaVibor == 2){

            // Side 2: white's opening die flies from the left edge to column 2 and black's from
            // the right edge to column 12; white's roll dice enter from the left edge, black's
            // from the right.
            posXDrawBel = 0;
            moveXDrawBel = kvadratWidth * 2f;
            posXDrawCern = sceneWidth;
            moveXDrawCern = kvadratWidth * 12f;

            kusiPosXBel = 0;
            kusiPosYBel = kvadratWidth * 3f;
            kusi1MoveToYanimBel = kvadratWidth * 2f;
            kusi2MoveToYanimBel = kvadratWidth;

            kubikiPosXanimBel = 0;
            kubik1PosYanimBel = kvadratWidth * 4f;
            kubik2PosYanimBel = kvadratWidth * 3f;
            kubikiMoveToXanimBel = kvadratWidth * 2.5f;
            kubik1MoveToYanimBel = kvadratWidth * 4f;
            kubik2MoveToYanimBel = kvadratWidth * 3f;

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

            sozdaemFiskiSpravaBel();
            sozdaemFiskiSpravaCern();
        }else {
            // Mirror of the side-2 layout: white's dice come from the right edge, black's from the
            // left.
            posXDrawBel = sceneWidth;
            moveXDrawBel = kvadratWidth * 12f;
            posXDrawCern = 0;
            moveXDrawCern = kvadratWidth * 2f;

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
            kusi2MoveToYanimCern = kvadratWidth;

            kubikiPosXanimCern = 0;
            kubik1PosYanimCern = kvadratWidth * 4f;
            kubik2PosYanimCern = kvadratWidth * 3f;
            kubikiMoveToXanimCern = kvadratWidth * 2.5f;
            kubik1MoveToYanimCern = kvadratWidth * 4f;
            kubik2MoveToYanimCern = kvadratWidth * 3f;

            sozdaemFiskiSlevaBel();
            sozdaemFiskiSlevaCern();
        }

        // Throw button, two columns square at the centre; the listener reacts to its name
        // kubikKnopka.
        hodWin = new Common();
        hodWin.setPosition(sceneWidth/2 - kvadratWidth,sceneHeight/2 - kvadratWidth);
        hodWin.setSize(kvadratWidth * 2,kvadratWidth * 2);
        hodWin.setName("kubikKnopka");
        hodWin.hodKubiki();
        
        // Big chip behind the button, chosen the same way as black's pieces so it shows black's
        // image.
        fiskaDlaBroskaAndWin = new Fiska();
        fiskaDlaBroskaAndWin.setSize(kvadratWidth * 2, kvadratWidth * 2);
        fiskaDlaBroskaAndWin.setPosition(sceneWidth/2 - kvadratWidth, sceneHeight/2 - kvadratWidth);
        if (fiskaColorVibor == 2){
            fiskaDlaBroskaAndWin.fiskaBel();
        }else {
            fiskaDlaBroskaAndWin.fiskaCern();
        }
        fiskaDlaBroskaAndWin.setSize(kvadratWidth * 2, kvadratWidth * 2);

        stage.addActor(fiskaDlaBroskaAndWin);
        stage.addActor(hodWin);

        // fiskaDlaChoda starts as a blank Fiska so white's scans can read its square before any
        // real piece is chosen.
        fiskaVid = new VidPodskazka();
        fiskaDlaChoda = new Fiska();

        // The opening roll needs two different values, because rozigrisBel gives the first turn to
        // the higher of kubikOdin (black's die) and kubikDva (white's), and a tie would always go
        // to white.
        rand = new Random();
        //изначально кубики должны выпадать на разную сумму
        while (kubikOdin == kubikDva){
            kubikOdin = rand.nextInt(6)+1;
            kubikDva = rand.nextInt(6)+1;
        }
        //сообщение что нельзя закрыть больше 6 фишек на одном квадрате
        labelInfo = new Label("Нельзя закрыть 6 фишек", game.labelStyle );
        labelInfo.setSize(kvadratWidth * 2f, kvadratWidth);
        labelInfo.setPosition(sceneWidth / 2f - kvadratWidth, sceneHeight / 2f);
        labelInfo.setAlignment(Align.center);
        labelInfo.setTouchable(Touchable.disabled);
        labelInfo.setZIndex(1000);
        labelInfo.setColor(Color.WHITE);

        sozdaemMenu();

        // The game opens in black's opening-roll phase, waiting for a tap on the throw button.
        chejChod = ROZIGRISCHODACERN;

        // The only input handler. Taps are ignored while fiskaInAction is set. The tapped actor's
        // name chooses the action; the == tests compare references and match because each name was
        // set from the same string literal in this class, which Java interns. The chejChod switch
        // after the name tests then treats the tap as choosing or moving a black piece.
        stage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!fiskaInAction){
                    actor = stage.hit(x,y,false);
                    if (actor != null){
                        nameOfactor = actor.getName();
                        // Restart and exit swap in a new screen, after which this one is disposed.
                        if (nameOfactor == "knopkaRestart"){
                            game.setScreen(new PhoneGameScreen(game));
                        }
                        if (nameOfactor == "knopkaExit"){
                            game.setScreen(new PhoneRatingScreen(game));
                        }
                        if (nameOfactor == "knopkaMenu"){
                            otkrivaemMenu();
                        }
                        if (nameOfactor == "knopkaSoundOn"){
                            soundOnOff();
                        }
                        //если игрок нажал на кнопку броска кубиков
                        if (nameOfactor == "kubikKnopka"){
                            // The button acts only in phase 0, the opening roll, and phase 2,
                            // black's own roll.
                            switch (chejChod){
                                case 0:
                                    rozigrisCern();
                                    break;
                                case 2:
                                    brosokKubikovCern();
                                    break;
                            }
                        }
                        // Phase 3 reads the tap as choosing a piece by its square, phase 4 as
                        // choosing the target; a refused move sets phase 3 again, so the next tap
                        // chooses afresh.
                        switch (chejChod){
                            case 3:
                                vibiraemFiskuCern();
                                break;
                            case 4:
                                hodCern();
                                break;
                        }
                    }
                }
                // Returning true claims the touch, so the stage keeps giving this pointer's later
                // events to the listener.
                return true;
            }
        });
    }

    /**
     * Creates the menu, sound and exit buttons; only the menu button goes on the stage now, the
     * others come and go with otkrivaemMenu.
     */
    public void sozdaemMenu(){

        knopkaMenu = new Menu();
        knopkaMenu.sandwic();
        knopkaMenu.setSize(kvadratWidth,kvadratWidth);
        knopkaMenu.setName("knopkaMenu");
        knopkaMenu.setZIndex(300);
        knopkaMenu.setPosition(sceneWidth - kvadratWidth,sceneHeight  - kvadratWidth);
        //кнопка меню сразу добавляется на стейдж, остальные кнопки
        //добавляются на стейдж, когда нажимаешь кнопку меню
        stage.addActor(knopkaMenu);

        //кнопка, которой можно выключить звук
        knopkaSoundOn = new Menu();
        knopkaSoundOn.soundOn();
        knopkaSoundOn.setSize(kvadratWidth,kvadratWidth);
        knopkaSoundOn.setName("knopkaSoundOn");
        knopkaSoundOn.setZIndex(300);
        // Both sound buttons share one spot, so swapping them looks like a single button changing
        // its face.
        knopkaSoundOn.setPosition(sceneWidth  - (kvadratWidth * 5.5f),
                sceneHeight / 2 - kvadratWidth * 0.5f);

        knopkaSoundOff = new Menu();
        knopkaSoundOff.soundOff();
        knopkaSoundOff.setSize(kvadratWidth,kvadratWidth);
        // The mute button carries the name knopkaSoundOn as well, so a tap on either sound button
        // reaches soundOnOff.
        knopkaSoundOff.setName("knopkaSoundOn");
        knopkaSoundOff.setZIndex(300);
        knopkaSoundOff.setPosition(sceneWidth  - (kvadratWidth * 5.5f),
                sceneHeight / 2 - kvadratWidth * 0.5f);

        // Exit sits one and a half columns right of the sound button, at mid height.
        knopkaExit = new Menu();
        knopkaExit.exit();
        knopkaExit.setSize(kvadratWidth,kvadratWidth);
        knopkaExit.setName("knopkaExit");
        knopkaExit.setZIndex(300);
        knopkaExit.setPosition(sceneWidth  - (kvadratWidth * 4),
                sceneHeight / 2 - kvadratWidth * 0.5f);
    }
    /**
     * Flips soundOff, swaps in the button for the new state at the same spot, and saves the choice
     * in SharedStore so the next game starts with it.
     */
    public void soundOnOff(){
        if (soundOff){
            soundOff = false;
            if (knopkaSoundOff != null){
                knopkaSoundOff.remove();
            }
            stage.addActor(knopkaSoundOn);
            SharedStore.getInstance().setSoundOff(soundOff);
        }else {
            soundOff = true;
            if (knopkaSoundOn != null){
                knopkaSoundOn.remove();
            }
            stage.addActor(knopkaSoundOff);
            SharedStore.getInstance().setSoundOff(soundOff);
        }

    }
    /**
     * Toggles the exit and sound buttons; a game end calls it too so the exit button shows, and if
     * the menu is open at that moment this call closes it.
     */
    public void otkrivaemMenu(){
        if (!otkriliMenu){
            stage.addActor(knopkaExit);
            if (soundOff) {
                stage.addActor(knopkaSoundOff);
            }else {
                stage.addActor(knopkaSoundOn);
            }
            otkriliMenu = true;
        }else {
            if (knopkaExit != null)
            knopkaExit.remove();
            if (knopkaSoundOff != null){
                knopkaSoundOff.remove();
            }
            if (knopkaSoundOn != null){
                knopkaSoundOn.remove();
            }
            otkriliMenu = false;
        }

    }


    /**
     * Sets vseFiskiNaVtorojCetverti when every white piece is beyond white square 6. The first
     * pass stores each piece's naVtorojCetverti, the second folds them together; a borne-off
     * piece, at 25, counts as beyond.
     */
    public void vseFiskiNaVtorojCetvertiProverkaBel(){
        //сначала считаем, что все белые фишки стоят на второй четверти
        //дальше заходим в цикл и начинаем перелистывать массив с фишками
        vseFiskiNaVtorojCetverti = true;
        // A white piece on 1 to 6 is still in the first quarter, so its flag stays false.
        for (int i = 0; i< arrayFiski.size();i++){
            Fiska fiska = arrayFiski.get(i);
            //проверяем на какой они стоят клетке
            //если на первых шести клетках то фишка не на второй четверти
            if (fiska.belie){
				fiska.naVtorojCetverti = false;
				if (fiska.naKotoromKvadrateFiskaDlaBel > 6){
					fiska.naVtorojCetverti = true;
				}
            }
        }
        //дальше еще раз переберем все фишки: если хоть одна белая не на второй четверти, сбрасываем флаг
        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            if (fiska.belie){
                if (fiska.naVtorojCetverti == false) {
                    vseFiskiNaVtorojCetverti = false;
                }
            }

        }
    }


	/**
	 * Same two-pass test with the limit 12, into naTretejCetverti and vseFiskiNaTretejCetverti.
	 */
	public void vseFiskiBolseVtorojProverkaBel(){
		// Проверка что все фишки белых ушли дальше 12 квадрата
		vseFiskiNaTretejCetverti = true;

		for(int i =0; i<arrayFiski.size(); i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie){
				fiska.naTretejCetverti = false;
				if(fiska.naKotoromKvadrateFiskaDlaBel>12){
					fiska.naTretejCetverti = true;
				}
			}
		}
		for(int i =0; i<arrayFiski.size(); i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie && fiska.naTretejCetverti == false){
				vseFiskiNaTretejCetverti = false;
			}
		}
	}


	/**
	 * Same two-pass test with the limit 18: pieces on 19 to 24 and borne-off ones at 25 count as
	 * home.
	 */
	public void vseFiskiDomaProverkaBelij(){
		// Проверка все ли фишки дошли до дома
		vseFiskiDomaBel = true;
		for(int i =0; i<arrayFiski.size(); i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie){
				fiska.fiskaDoma = false;
				if(fiska.naKotoromKvadrateFiskaDlaBel>18){
					fiska.fiskaDoma = true;
				}
			}
		}
		for(int i =0; i<arrayFiski.size(); i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie && fiska.fiskaDoma == false){
				vseFiskiDomaBel = false;
			}
		}
	}

	/**
	 * Decides whether white can still play a die while bearing off, into mozetChoditVikid. The
	 * dice are sorted into bolsijKubik and mensijKubik; a used die is 0 and its pass is skipped.
	 * For each white piece in play, a target beyond 25 is allowed only with no white piece on a
	 * lower square, any other target only if no black piece stands there. Example: dice 0 and 4
	 * with a lone white piece on 23: only the larger die runs, 27 is past 25 and nothing is
	 * behind, so true.
	 */
	public void proverkaMogutHoditVikidBel(){
		// Проверка на возможность ходить только вывод

		mozetChoditVikid = false;

		hodKubikDvPat = 25 - hodKubikBel;
		if(kubikOdin>=kubikDva){
			bolsijKubik = kubikOdin;
			mensijKubik = kubikDva;
		} else {
			bolsijKubik = kubikDva;
			mensijKubik = kubikOdin;
		}

		for(int i = 0;i<arrayFiski.size();i++){
			Fiska fiska = arrayFiski.get(i);
			fiska.mozetHodit = false;
			if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == hodKubikDvPat){
				fiskaDlaChoda = fiska;
			}
		}

		for(int i = 0;i<arrayFiski.size();i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie && fiska.mozetHodit && fiska.vIgre){
				mozetChoditVikid = true;
			}
		}

		// The smaller die is tried first; the larger die runs only if no piece could use it.
		if(mozetChoditVikid == false && mensijKubik!=0){
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska.vIgre){
					fiska.mozetPojtiNaMensij = true;
					hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaBel + mensijKubik;

					// Past 25 means leaving with a die larger than needed, which needs every other
					// white piece to be on its square or further on.
					if(hodKubikMensij>25){

						long naKvadrateFiski = fiska.naKotoromKvadrateFiskaDlaBel;
						for(int k = 0;k<arrayFiski.size();k++){
							Fiska fiska1 = arrayFiski.get(k);
							if(fiska1.belie){
								if(fiska1.naKotoromKvadrateFiskaDlaBel<naKvadrateFiski){
									fiska.mozetPojtiNaMensij=false;
								}
							}
						}
					} else {
						for(int k = 0;k<arrayFiski.size();k++){
							Fiska fiska1 = arrayFiski.get(k);
							if(fiska1.cernie){
								if(hodKubikMensij == fiska1.naKotoromKvadrateFiskaDlaBel){
									fiska.mozetPojtiNaMensij=false;
								}
							}
						}
					}
				}
			}
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska.mozetPojtiNaMensij && fiska.vIgre){
					mozetChoditVikid = true;
				}
			}
		}
			// Larger die, same two rules.
			if(mozetChoditVikid == false && bolsijKubik!=0){
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska.vIgre){
					fiska.mozetPojtiNaBolsij = true;
					hodKubikBolsij = fiska.naKotoromKvadrateFiskaDlaBel + bolsijKubik;

					if(hodKubikBolsij>25){

						long naKvadrateFiski = fiska.naKotoromKvadrateFiskaDlaBel;
						for(int k = 0;k<arrayFiski.size();k++){
							Fiska fiska1 = arrayFiski.get(k);
							if(fiska1.belie){
								if(fiska1.naKotoromKvadrateFiskaDlaBel<naKvadrateFiski){
									fiska.mozetPojtiNaBolsij=false;
								}
							}
						}

					} else {
						for(int k = 0;k<arrayFiski.size();k++){
							Fiska fiska1 = arrayFiski.get(k);
							if(fiska1.cernie){
								if(hodKubikBolsij == fiska1.naKotoromKvadrateFiskaDlaBel){
									fiska.mozetPojtiNaBolsij=false;
								}
							}
						}
					}
				}
			}
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska.mozetPojtiNaBolsij && fiska.vIgre){
					mozetChoditVikid = true;
				}
			}
		}

	}

	/**
	 * Sets estKudaChodit if any white piece in play can move with either die. A target is refused
	 * when a black piece stands on it, compared in white's numbering, or when it passes 24, since
	 * this test is for ordinary moves. Example: a piece on 20 with dice 3 and 6: 23 works unless
	 * black holds it, 26 never does.
	 */
	public void proverkaBelMogutHodit(){
		estKudaChodit = false;
		for(int i = 0;i<arrayFiski.size();i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie && fiska.vIgre){
				hodKubikOdin = fiska.naKotoromKvadrateFiskaDlaBel + kubikOdin;
				hodKubikDva = fiska.naKotoromKvadrateFiskaDlaBel + kubikDva;
				fiska.mozetHodit = false;
				mozetHoditKubikOdin = true;
				mozetHoditKubikDva = true;

				for(int k = 0;k<arrayFiski.size();k++){
					Fiska fiska1 = arrayFiski.get(k);
					if(fiska1.cernie){
						if(hodKubikOdin == fiska1.naKotoromKvadrateFiskaDlaBel){
							mozetHoditKubikOdin=false;
						}
					}
				}
				// Bearing off is left to the bear-off checks, so 25 and beyond are refused here.
				if(hodKubikOdin>24){
					mozetHoditKubikOdin = false;
				}

				for(int k = 0;k<arrayFiski.size();k++){
					Fiska fiska1 = arrayFiski.get(k);
					if(fiska1.cernie){
						if(hodKubikDva == fiska1.naKotoromKvadrateFiskaDlaBel){
							mozetHoditKubikDva=false;
						}
					}
				}
				if(hodKubikDva>24){
					mozetHoditKubikDva = false;
				}
				if(mozetHoditKubikOdin == true || mozetHoditKubikDva == true) {
					fiska.mozetHodit = true;
				}
			}
		}
		for(int i = 0;i<arrayFiski.size();i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie && fiska.vIgre){
				if(fiska.mozetHodit){
					estKudaChodit = true;
				}
			}
		}

	}

	/**
	 * Decides mozetStavitSestoj for a white move to kudaChoditViborIgrokaDlaProverSest; callers
	 * give that target in black's numbering, and the white pieces are counted by their black
	 * numbers too. If any black piece is past black square 18 the move is always allowed.
	 * Otherwise it counts consecutive squares holding white pieces just ahead of and just behind
	 * the target, leaving out the mover.
	 */
	public void proverkaSestFisekBel(){
		mozetStavitSestoj = true;
		skolkoFisekStoitVrad = 0;

		//Если кто-то из чёрных продвинулся дальше 18 квадрата, ставить можно без ограничений
		for(int i = 0;i<arrayFiski.size();i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.cernie){
				if(fiska.naKotoromKvadrateFiskaDlaCern>18){
					mozetStavitSestoj = true;
					return;
				}
			}
		}

		//Считаем белые фишки, стоящие подряд впереди целевого квадрата
		proverkaSest = true;
		// scetFisekSest is the distance from the target of the next square looked for.
		scetFisekSest = 1;
		// Each match moves the looked-for square one further, so a square counts once however many
		// pieces stand on it, and the walk stops at the first empty square. Example: target 11
		// with white on 12, 13, 14 and on 10 counts 3 + 1 = 4 and allows the move; one more white
		// piece on 9 makes 5 and refuses it.
		while (proverkaSest){
			proverkaSest = false;
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska!=fiskaDlaChoda && fiska.naKotoromKvadrateFiskaDlaCern == kudaChoditViborIgrokaDlaProverSest+scetFisekSest){
					skolkoFisekStoitVrad=skolkoFisekStoitVrad+1;
					scetFisekSest = scetFisekSest + 1;
					proverkaSest = true;
				}
			}
		}
		//Считаем белые фишки, стоящие подряд позади целевого квадрата
		proverkaSest = true;
		scetFisekSest = 1;
		while (proverkaSest){
			proverkaSest = false;
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska!=fiskaDlaChoda && fiska.naKotoromKvadrateFiskaDlaCern == kudaChoditViborIgrokaDlaProverSest-scetFisekSest){
					skolkoFisekStoitVrad=skolkoFisekStoitVrad+1;
					scetFisekSest = scetFisekSest + 1;
					proverkaSest = true;
				}
			}
		}
		// Five neighbours plus the mover would be six in a row.
		if(skolkoFisekStoitVrad>=5){
			mozetStavitSestoj = false;
		}
	}


	/**
	 * White's first strategy for kubikDlaHodaBel: moves the top piece off the head, white square
	 * 1, at most once per turn as guarded by vzalSGolovi. With no white piece left on the head it
	 * runs the runners instead: bezimDomojBel while some white piece is still in the first
	 * quarter, then bezimDomojSTretejCetverti.
	 */
	public void hodFiskiSGoloviBel(){
		// Вытащить фишки из головы (если все фишки дошли до 4 четверти до идти в дом)

		estNapervomKvadrateBel = false;
		verhFiskaZPosition = 0;

		// Nothing at all is tried once the head has been used this turn; the caller moves on to
		// its next strategy.
		if(vzalSGolovi==false){
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1){
					estNapervomKvadrateBel = true;
				}
			}
			if(estNapervomKvadrateBel){
				verhFiskaZPosition = 0;
				for(int i = 0;i<arrayFiski.size();i++){
					Fiska fiska = arrayFiski.get(i);
					// The top piece of the head stack is the one with the highest zPosition.
					if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1 && fiska.zPosition> verhFiskaZPosition){
						verhFiskaZPosition = fiska.zPosition;
					}
				}
				for(int i = 0;i<arrayFiski.size();i++){
					Fiska fiska = arrayFiski.get(i);
					if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1 && fiska.zPosition == verhFiskaZPosition){
						vibralFiskuDlaHodaBel = true;
						fiskaDlaChoda = fiska;
					}
				}
				kvadratSopernikaZanatCernimiBel = false;
				mozetStavitSestoj = false;
				// The target in white's numbering is 1 plus the die; the six-in-a-row check gets
				// it in black's numbering, 13 plus the die, since white's head is black square 13.
				hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;
				for(int i = 0;i<arrayFiski.size();i++){
					Fiska fiska = arrayFiski.get(i);
					if(fiska.cernie && fiska.naKotoromKvadrateFiskaDlaBel == hodKubikBel){
						kvadratSopernikaZanatCernimiBel = true;
					}
				}
				kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;
				if(kvadratSopernikaZanatCernimiBel == false){
					proverkaSestFisekBel();
					if(mozetStavitSestoj && vibralFiskuDlaHodaBel){
						kvadratDlaHodaBel = hodKubikBel;
						// The head is closed before hodBel runs because moveFiskuBel may reopen it
						// on white's first move with a 6, 4 or 3 double, letting one more head
						// piece go.
						vzalSGolovi = true;
						// The roll marks only the top head chip in play; a second one taken on a first
						// double must be in play too, or the checks for a possible move pass over it.
						fiskaDlaChoda.vIgre = true;
						vibralFiskuDlaHodaBel = false;
						// Zeroing the used die is how the callers learn that this strategy moved;
						// on a double both dice hold the value and both are zeroed.
						if(kubikDlaHodaBel == kubikOdin){
							kubikOdin = 0;
						}
						if(kubikDlaHodaBel == kubikDva){
							kubikDva = 0;
						}
						// One move per call; the caller then goes on with the other die or the
						// next round.
						hodBel();
						return;
					}
				}

			}else{
				// The quarter flag is refreshed only while it is false, and bezimDomojBel still
				// runs on this pass.
				if(vseFiskiNaVtorojCetverti==false) {
					vseFiskiNaVtorojCetvertiProverkaBel();

					bezimDomojBel();

				} else {
					bezimDomojSTretejCetverti();
				}

				if(vseFiskiNaTretejCetverti){

				}
			}
		}
	}

	/**
	 * Flies fiskaDlaChoda to tempKvadrat. It dims the used dice, then changes both square numbers
	 * before the arc starts, so strategy scans made while the piece is still flying already see it
	 * on its target. fiskaInAction blocks taps until the arc's end action.
	 */
	public void moveFiskuBel(){

		skolkoFisekNaKvadrate = 0;
		visotaDlaChodaFiski = 0;

		if(kus){
			prozracnostKusBel();
		} else {
			if(kubikOdin == 0){
				prozracnostKubikOdinBel();
			}
			if(kubikDva == 0){
				prozracnostKubikDvaBel();
			}
		}

		// On white's first move of the game, a 6, 4 or 3 double reopens the head once;
		// belPrvijChod is cleared by any first move, so this can happen only on that move.
		if(belPrvijChod && kus && (kakojKusBel == 6 || kakojKusBel == 4 || kakojKusBel == 3)){
			vzalSGolovi=false;
			belPrvijChod = false;
		}
		belPrvijChod = false;

		// Counts pieces already on the target, any colour, before this piece's own numbers change;
		// the count gives its zPosition and landing height.
		for(int i = 0;i<arrayFiski.size();i++){
			if(arrayFiski.get(i).naKotoromKvadrateFiskaDlaBel == tempKvadrat.nomerKvadratBel){
				skolkoFisekNaKvadrate = skolkoFisekNaKvadrate+1;
			}
		}
		fiskaInAction = true;
		fiskaDlaChoda.setZIndex(300);
		// One above the stack makes this piece the top one for later stack scans.
		fiskaDlaChoda.zPosition = skolkoFisekNaKvadrate+1;

		fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern = tempKvadrat.nomerKvadratCern;
		fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel = tempKvadrat.nomerKvadratBel;

		tempKvadratPosX = tempKvadrat.getX();
		tempKvadratPosY = tempKvadrat.getY();
		posFiskaX = fiskaDlaChoda.getX();
		posFiskaY = fiskaDlaChoda.getY();

		if(vseFiskiDomaBel==false){
			vseFiskiDomaProverkaBelij();
		}

		// Side 2 has white squares 1 to 12 in the bottom row, stacking upward from half a piece
		// above the bottom edge, and 13 to 24 in the top row, stacking down from one and a half
		// pieces below the top. The step is (kvadratHeight − 1.25 × kvadratWidth) / 15; with 100
		// and 360 it is 15.67, so a third piece on a bottom square lands at 50 + 2 × 15.67 ≈ 81.3.
		if(storonaVibor==2){
			if(tempKvadrat.nomerKvadratBel<13){
				visotaDlaChodaFiski = (kvadratWidth/2)
						+ (((kvadratHeight-kvadratWidth-(kvadratWidth/4))/15) * skolkoFisekNaKvadrate);
			} else {
				visotaDlaChodaFiski = sceneHeight-(kvadratWidth*1.5f)
						- (((kvadratHeight-kvadratWidth-(kvadratWidth/4))/15) * skolkoFisekNaKvadrate);

			}
		} else {
			if(tempKvadrat.nomerKvadratBel<13){
				visotaDlaChodaFiski = sceneHeight-(kvadratWidth*1.5f)
						- (((kvadratHeight-kvadratWidth-(kvadratWidth/4))/15) * skolkoFisekNaKvadrate);
			} else {
				visotaDlaChodaFiski = (kvadratWidth/2)
						+ (((kvadratHeight-kvadratWidth-(kvadratWidth/4))/15) * skolkoFisekNaKvadrate);
			}
		}

		// Horizontal distance to the target; half of it places the arc's control point.
		distance = tempKvadratPosX - posFiskaX;

		// Quadratic Bezier from the piece, through a point halfway across at mid-screen height, to
		// the landing spot, so the piece arcs across the middle of the board.
		cp = new Vector2[] {
				new Vector2(posFiskaX, posFiskaY),
				new Vector2(posFiskaX+(distance/2), kvadratHeight),
				new Vector2(tempKvadratPosX, visotaDlaChodaFiski)
		};

		bezier.set(cp);

		// The arc takes 0.3 seconds; the action after it clears fiskaInAction.
		MoveAlongAction action = MoveAlongAction.obtain(bezier, 0.3f);
			Action move = new Action() {

				public boolean act(float delta) {
					fiskaInAction = false;

					return true;
				}
			};

			fiskaDlaChoda.addAction(Actions.sequence(action, move));

	}

	/**
	 * Finds the square whose white number is kvadratDlaHodaBel and moves fiskaDlaChoda there; the
	 * callers' targets lie between 2 and 24, each of which exists once.
	 */
	public void hodBel(){

		for(int i = 0;i<arrayKvadraty.size();i++){
			tempKvadrat = arrayKvadraty.get(i);
			if(tempKvadrat.nomerKvadratBel == kvadratDlaHodaBel){
				moveFiskuBel();
			}
		}
	}

	/**
	 * White's second strategy: for white squares 18 down to 14, which are black squares 6 down to
	 * 2 (black number equals white number minus 12), it looks for one held by neither colour and
	 * moves onto it the top piece of the square exactly one die behind. The first square whose
	 * move passes the six-in-a-row check is taken.
	 */
	public void hodKsoperniku(){
		kvadratDlaHodaKsopernikuBel = 18;

			// The loop stops before 13, which is black's head.
			while(kvadratDlaHodaKsopernikuBel>13){

				kvadratSopernikaZanatCernimiBel = false;
				kvadratSopernikaZanatBelimiBel = false;
				for(int i = 0;i<arrayFiski.size();i++){
					Fiska fiska = arrayFiski.get(i);
					if(fiska.cernie && fiska.naKotoromKvadrateFiskaDlaBel == kvadratDlaHodaKsopernikuBel){
						kvadratSopernikaZanatCernimiBel = true;
					}
				}
				if(kvadratSopernikaZanatCernimiBel==false){
					for(int i = 0;i<arrayFiski.size();i++){
						Fiska fiska = arrayFiski.get(i);
						if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == kvadratDlaHodaKsopernikuBel){
							kvadratSopernikaZanatBelimiBel = true;
						}
					}

					if(kvadratSopernikaZanatBelimiBel==false){
						for(int i = 0;i<arrayFiski.size();i++){
							Fiska fiska = arrayFiski.get(i);
							// Any white piece exactly one die behind the target starts the search;
							// the piece actually moved is the top one of that source square.
							if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel == kvadratDlaHodaKsopernikuBel){

								verhFiskaZPosition = 0;
								//проверка на предмет самой верхней фишки
								for(int j = 0;j<arrayFiski.size();j++){
									Fiska fiska1 = arrayFiski.get(j);
									if(fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaHodaKsopernikuBel-kubikDlaHodaBel && fiska1.zPosition> verhFiskaZPosition){
										verhFiskaZPosition = fiska1.zPosition;
									}
								}
								//поиск фишки на основе предыдущей проверки
								for(int j = 0;j<arrayFiski.size();j++){
									Fiska fiska1 = arrayFiski.get(j);
									if(fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaHodaKsopernikuBel-kubikDlaHodaBel && fiska1.zPosition == verhFiskaZPosition){
										vibralFiskuDlaHodaBel = true;
										fiskaDlaChoda = fiska1;
									}
								}

								//Проверка сможет ли он туда встать
								kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;
								proverkaSestFisekBel();

								// On success the die is zeroed and the search stops; otherwise the
								// next lower square is tried.
								if(mozetStavitSestoj && vibralFiskuDlaHodaBel){
									vibralFiskuDlaHodaBel = false;
									kvadratDlaHodaBel = kvadratDlaHodaKsopernikuBel;
									if(kubikDlaHodaBel == kubikOdin){
										kubikOdin = 0;
									}
									if(kubikDlaHodaBel == kubikDva){
										kubikDva = 0;
									}
									hodBel();

									return;
								}
							}
						}

					}
				}

				//переходим к предыдущему квадрату
				kvadratDlaHodaKsopernikuBel = kvadratDlaHodaKsopernikuBel - 1;
			}

	}

	/**
	 * Plays die two while every white piece is home, half a second on so the last arc can finish.
	 * It tries an exact bear-off, then one with a larger die, then a move inside home, stopping at
	 * the first that zeroes kubikDva; every path then hands the turn to black.
	 */
	public void hodKubikDvaVikidBel(){
		kubikDlaHodaBel = kubikDva;
		vibralFiskuDlaHodaBel = false;
		stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
			public void run() {

				hodVikidDvPatBel();

				if(kubikDva == 0){
					// After a bear-off vseSkinul stays set until the arc ends, so this call does
					// nothing then, and the end action in moveFiskuBelVikid gives black the turn
					// instead.
					brosokCern();
					return;
				}
				hodVikidBolsDvPatBel();

				if(kubikDva == 0){
					brosokCern();
					return;
				}
				hodDomaBel();
				if(kubikDva == 0){
					brosokCern();
					return;
				}else{
					brosokCern();
				}

			}
		})));
	}

    /**
     * When kus is true, kakojKusBel is the die value that is replayed, and kusCetireKubika is how
     * many of those moves are still to play.
     */

    public void hodVikidBolsDvPatBel() {
        // Bears off with a die larger than needed: a white piece whose square plus the die passes
        // 25 may leave only when no white piece stands on a lower square. The top piece of that
        // square goes. Example: die 6 with the last white pieces on 21 and 23: 21 + 6 = 27,
        // nothing lower, so a piece leaves 21.
        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel > 25) {
                int naKvadrateFiskiBel = fiska.naKotoromKvadrateFiskaDlaBel;
                boolean estFiskiBelPozadi = false;
                for (int n = 0; n < arrayFiski.size(); n++) {
                    Fiska fiska1 = arrayFiski.get(n);
                    if ((fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel < naKvadrateFiskiBel)) {
                        estFiskiBelPozadi = true;
                    }
                }

                // Only the rearmost white square can pass this test.
                if (estFiskiBelPozadi == false) {
                    int vibirayemiyKvadrat = fiska.naKotoromKvadrateFiskaDlaBel;
                    verhFiskaZPosition = 0;
                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if (fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel == vibirayemiyKvadrat && fiska1.zPosition > verhFiskaZPosition) {
                            verhFiskaZPosition = fiska1.zPosition;
                        }
                    }
                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if (fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel == vibirayemiyKvadrat && fiska1.zPosition == verhFiskaZPosition) {
                            vibralFiskuDlaHodaBel = true;
                            fiskaDlaChoda = fiska1;
                        }
                    }
                    hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;
                    // A piece already borne off sits on 25 and is never taken again.
                    if (vibralFiskuDlaHodaBel && fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel != 25) {
                        kvadratDlaHodaBel = hodKubikBel;

                        vibralFiskuDlaHodaBel = false;
                        // Only one die is zeroed: kubikOdin when it equals the die tried, else
                        // kubikDva.
                        if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
                        else kubikDva = 0;
                        moveFiskuBelVikid();
                        return;
                    }
                }
            }
        }
    }
    //------------------------



    public void bezimDomojSverhuBel() {
        // Same scan as bezimDomojBel: from square 2 upward, the top piece of the first square
        // whose die target is below 25, free of black and allowed by the six-in-a-row check moves.
        vibralFiskuDlaHodaBel = false;

        kvadratDlaProverkiDvuhFisekBel = 2;

        nasliKvadratSdvuaBel = false;

        boolean NetNaKudaBezatBel = false;

        while ((nasliKvadratSdvuaBel == false) && (NetNaKudaBezatBel == false)) {
            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);

                if ((fiska.belie) && (fiska.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel)) {
                    verhFiskaZPosition = 0;

                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition > verhFiskaZPosition)) {
                            verhFiskaZPosition = fiska1.zPosition;
                        }
                    }
                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition == verhFiskaZPosition)) {
                            // Targets of 25 or more are left to the bear-off routines.
                            if (fiska1.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel < 25) {
                                vibralFiskuDlaHodaBel = true;
                                fiskaDlaChoda = fiska1;
                            }
                        }
                    }

                }
            }

// dlya tekushey fiski opredelyayu kud'a ona dolzhna bezhat' bel
            kvadratSopernikaZanatCernimiBel = false;
            mozetStavitSestoj = false;
            hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;

            for (int n = 0; n < arrayFiski.size(); n++) {
                Fiska fiska = arrayFiski.get(n);

                if ((fiska.cernie) && (fiska.naKotoromKvadrateFiskaDlaBel == hodKubikBel)) {
                    kvadratSopernikaZanatCernimiBel = true;
                }
            }

            kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;

            if (kvadratSopernikaZanatCernimiBel == false) {
                proverkaSestFisekBel();
                if ((mozetStavitSestoj == true) && (vibralFiskuDlaHodaBel == true)) {
                    kvadratDlaHodaBel = hodKubikBel;

                    vibralFiskuDlaHodaBel = false;

                    if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
                    if (kubikDlaHodaBel == kubikDva) kubikDva = 0;

                    // dvigayus'  k hodu
                    hodBel();
                    return;
                }
            }
            // Past square 24 the loop ends with the die unused.
            kvadratDlaProverkiDvuhFisekBel++;
            if (kvadratDlaProverkiDvuhFisekBel >= 25) NetNaKudaBezatBel = true;
        }
    }

    /**
     * White's fallback move: scanning white squares 2 to 24 in order, the top piece of the first
     * square whose die target is below 25, not held by black and allowed by the six-in-a-row check
     * moves. Starting low moves the rearmost pieces first. Square 1 is left out, so head moves go
     * only through hodFiskiSGoloviBel and its once-per-turn limit.
     */
    public void bezimDomojBel() {
        Gdx.app.log("bezimDomojBel", "log");
        vibralFiskuDlaHodaBel = false;

        // Scan start; the loop ends by moving, or by passing 24 with the die left non-zero for the
        // caller to see.
        kvadratDlaProverkiDvuhFisekBel = 2;

        nasliKvadratSdvuaBel = false;

        boolean NetNaKudaBezatBel = false;

        while ((nasliKvadratSdvuaBel == false) && (NetNaKudaBezatBel == false)) {
            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);

                if ((fiska.belie) && (fiska.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel)) {
                    verhFiskaZPosition = 0;

                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition > verhFiskaZPosition)) {
                            verhFiskaZPosition = fiska1.zPosition;
                        }
                    }
                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition == verhFiskaZPosition)) {
                            // Targets of 25 or more belong to bearing off, which this routine does
                            // not do.
                            if (fiska1.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel < 25) {
                                vibralFiskuDlaHodaBel = true;
                                fiskaDlaChoda = fiska1;
                            }
                        }
                    }

                }
            }

// dlya tekushey fiski opredelyayu kud'a ona dolzhna bezhat' bel
            kvadratSopernikaZanatCernimiBel = false;
            mozetStavitSestoj = false;
            hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;

            for (int n = 0; n < arrayFiski.size(); n++) {
                Fiska fiska = arrayFiski.get(n);

                if ((fiska.cernie) && (fiska.naKotoromKvadrateFiskaDlaBel == hodKubikBel)) {
                    kvadratSopernikaZanatCernimiBel = true;
                }
            }

            // The six check wants the target in black's numbering.
            kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;

            if (kvadratSopernikaZanatCernimiBel == false) {
                proverkaSestFisekBel();
                if ((mozetStavitSestoj == true) && (vibralFiskuDlaHodaBel == true)) {
                    kvadratDlaHodaBel = hodKubikBel;

                    vibralFiskuDlaHodaBel = false;

                    if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
                    if (kubikDlaHodaBel == kubikDva) kubikDva = 0;

                    // dvigayus'  k hodu
                    hodBel();
                    return;
                }
            }
            // Next square; reaching 25 ends the scan.
            kvadratDlaProverkiDvuhFisekBel++;
            if (kvadratDlaProverkiDvuhFisekBel >= 25) NetNaKudaBezatBel = true;
        }
    }

    /**
     * Runner scan once every white piece has passed square 6: squares 18 down to 14, nearest home
     * first, with the same tests as bezimDomojBel; it stops without a move on reaching 13.
     */
    public void bezimDomojSTretejCetverti() {
        vibralFiskuDlaHodaBel = false;

        // Scan start, the highest square of white's third quarter.
        kvadratDlaProverkiDvuhFisekBel = 18;

        nasliKvadratSdvuaBel = false;

        boolean NetNaKudaBezatBel = false;

        while ((nasliKvadratSdvuaBel == false) && (NetNaKudaBezatBel == false)) {
            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);

                if ((fiska.belie) && (fiska.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel)) {
                    verhFiskaZPosition = 0;

                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition > verhFiskaZPosition)) {
                            verhFiskaZPosition = fiska1.zPosition;
                        }
                    }
                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition == verhFiskaZPosition)) {
                            if (fiska1.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel<25) {
                                vibralFiskuDlaHodaBel = true;
                                fiskaDlaChoda = fiska1;
                            }
                        }
                    }

                }
            }

// dlya tekushey fiski opredelyayu kud'a ona dolzhna bezhat' bel
            kvadratSopernikaZanatCernimiBel = false;
            mozetStavitSestoj = false;
            hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;

            for (int n = 0; n < arrayFiski.size(); n++) {
                Fiska fiska = arrayFiski.get(n);

                if ((fiska.cernie) && (fiska.naKotoromKvadrateFiskaDlaBel == hodKubikBel)) {
                    kvadratSopernikaZanatCernimiBel = true;
                }
            }

            kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;

            if (kvadratSopernikaZanatCernimiBel == false) {
                proverkaSestFisekBel();
                if ((mozetStavitSestoj == true) && (vibralFiskuDlaHodaBel == true)) {
                    kvadratDlaHodaBel = hodKubikBel;

                    vibralFiskuDlaHodaBel = false;

                    if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
                    if (kubikDlaHodaBel == kubikDva) kubikDva = 0;

                    // dvigayus'  k hodu
                    hodBel();
                    return;
                }
            }
            // Next square down; 13 ends the scan.
            kvadratDlaProverkiDvuhFisekBel--;
            if (kvadratDlaProverkiDvuhFisekBel <= 13) NetNaKudaBezatBel = true;
        }
    }

    // dva hoda bel
    public void hodKubikOdinBel() {
        // Drives die one for white when not bearing off. Without a double it tries, in order, the
        // head, black's start quarter, a top piece from a stack and the rearmost runner, and as
        // soon as one zeroes kubikOdin it goes on to die two, through the bear-off driver if that
        // move brought every piece home. If nothing used die one, die two still gets its try, or
        // the turn passes when die two is already spent.
        kubikDlaHodaBel = kubikOdin;
        vibralFiskuDlaHodaBel = false;

        // hodFiskiSGoloviBel may run the runner strategies by itself when the head is empty.
        if(!kus) {
            // 1 fiski s golovi
            hodFiskiSGoloviBel();
            if (kubikOdin == 0) {
                if(vseFiskiDomaBel){
                    hodKubikDvaVikidBel();
                }else{
                    hodKubikDvaBel();
                }
            } else {
                // 2 vybit' fiski sopernika
                hodKsoperniku();
                if (kubikOdin == 0) {
                    if(vseFiskiDomaBel){
                        hodKubikDvaVikidBel();
                    }else{
                        hodKubikDvaBel();
                    }
                } else {
                    hodVerhFiskoj();

                    if (kubikOdin == 0) {
                        if(vseFiskiDomaBel){
                            hodKubikDvaVikidBel();
                        }else{
                            hodKubikDvaBel();
                        }
                    } else {
                        bezimDomojBel();

                        if (kubikOdin == 0) {
                            if(vseFiskiDomaBel){
                                hodKubikDvaVikidBel();
                            }else{
                                hodKubikDvaBel();
                            }
                        } else {
                            if (kubikDva == 0) {
                                brosokCern();
                            } else {
                                if(vseFiskiDomaBel){
                                    hodKubikDvaVikidBel();
                                }else{
                                    hodKubikDvaBel();
                                }
                            }
                        }
                    }
                }
            }
        }else{
            // A double plays as up to four delayed rounds of kakojKusBel. Each round runs the same
            // chain and, on success, calls this method again, which only schedules the next round
            // half a second later; so the decrement below runs before that round starts, and the
            // round after the fourth finds 0 and passes the turn. A round that finds no move
            // passes the turn at once.
            stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                @Override
                public void run () {
                    if (kusCetireKubika > 0) {
                        // Each round restores kubikOdin to the double's value, since the round
                        // before zeroed it.
                        kubikOdin=kakojKusBel;
                        kubikDlaHodaBel = kubikOdin;
                        // 1 fiski s golovi
                        hodFiskiSGoloviBel();
                        if (kubikOdin == 0) {
                            if(!vseFiskiDomaBel){
                                hodKubikOdinBel();
                            }else{
                                hodKubikOdinVikidBel();
                            }
                        } else {
                            // 2 vybit' fiski sopernika
                            hodKsoperniku();
                            if (kubikOdin == 0) {
                                if(!vseFiskiDomaBel){
                                    hodKubikOdinBel();
                                }else{
                                    hodKubikOdinVikidBel();
                                }
                            } else {
                                hodVerhFiskoj();

                                if (kubikOdin == 0) {
                                    if(!vseFiskiDomaBel){
                                        hodKubikOdinBel();
                                    }else{
                                        hodKubikOdinVikidBel();
                                    }
                                } else {
                                    bezimDomojBel();

                                    if (kubikOdin == 0) {
                                        if(!vseFiskiDomaBel){
                                            hodKubikOdinBel();
                                        }else{
                                            hodKubikOdinVikidBel();
                                        }
                                    } else {

                                        brosokCern();

                                    }
                                }
                            }
                        }
                        // Counts this round whether or not it moved.
                        kusCetireKubika--;
                    }else{
                        brosokCern();
                    }
                }
            })));
        }
    }

    /**
     * Drives die one while every white piece is home: exact bear-off, then bear-off with a larger
     * die, then a move inside home, and afterwards die two through hodKubikDvaVikidBel whatever
     * happened. A double runs the same delayed four-round scheme as hodKubikOdinBel.
     */
    public void hodKubikOdinVikidBel() {
        kubikDlaHodaBel = kubikOdin;
        vibralFiskuDlaHodaBel = false;

        if(!kus) {
            // 1
            hodVikidDvPatBel();
            if (kubikOdin == 0) {
                hodKubikDvaVikidBel();
            } else {
                // 2
                hodVikidBolsDvPatBel();
                if (kubikOdin == 0) {
                    hodKubikDvaVikidBel();
                } else {
                    //3
                    hodDomaBel();

                    if (kubikOdin == 0) {
                        hodKubikDvaVikidBel();
                    } else {
                        hodKubikDvaVikidBel();
                    }
                }
            }
        }else{
            // Delayed double rounds, as in hodKubikOdinBel, with the bear-off chain.
            stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                @Override
                public void run () {
                if (kusCetireKubika > 0) {

                    System.out.println("kusCetireKubika: "+kusCetireKubika);

                    kubikOdin=kakojKusBel;
                    kubikDlaHodaBel = kubikOdin;

                    // 1
                    hodVikidDvPatBel();
                    if (kubikOdin == 0) {
                        hodKubikOdinVikidBel();
                    } else {
                        // 2
                        hodVikidBolsDvPatBel();
                        if (kubikOdin == 0) {
                            hodKubikOdinVikidBel();
                        } else {
                            //3
                            hodDomaBel();

                            if (kubikOdin == 0) {
                                hodKubikOdinVikidBel();
                            } else {

                                System.out.println("brosokCern();2");
                                brosokCern();

                            }
                        }
                    }

                    kusCetireKubika--;
                }else{
                    System.out.println("brosokCern();1");
                    brosokCern();
                }
            }})));
        }
    }

    /**
     * Moves a piece inside home: squares 24 down to 19, the top piece of the first square whose
     * target stays below 25, is free of black and passes the six check. Starting at 24 tries the
     * pieces nearest the exit first. Example: die 2 with pieces on 24 and 20: 26 fails, so the
     * piece on 20 goes to 22.
     */
    public void hodDomaBel(){

        for(int i=24;i>18;i--){

            verhFiskaZPosition = 0;
            for(int n=0;n<arrayFiski.size();n++){
                Fiska fiska = arrayFiski.get(n);
                if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == i && fiska.zPosition>verhFiskaZPosition){
                    verhFiskaZPosition = fiska.zPosition;
                }
            }
            for(int n=0;n<arrayFiski.size();n++){
                Fiska fiska = arrayFiski.get(n);
                if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == i && fiska.zPosition == verhFiskaZPosition){
                    vibralFiskuDlaHodaBel = true;
                    fiskaDlaChoda = fiska;
                    kvadratSopernikaZanatCernimiBel = false;
                    mozetStavitSestoj = false;
                    hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;
                    for(int q=0;q<arrayFiski.size();q++){
                        Fiska fiska1 = arrayFiski.get(q);
                        if(fiska1.cernie && fiska1.naKotoromKvadrateFiskaDlaBel==hodKubikBel){
                            kvadratSopernikaZanatCernimiBel = true;
                        }
                    }
                    kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;
                    if(kvadratSopernikaZanatCernimiBel==false) {
                        proverkaSestFisekBel();

                        // The target must stay on the board; leaving it is the bear-off routines'
                        // job.
                        if (mozetStavitSestoj == true && vibralFiskuDlaHodaBel && fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel != 25 && hodKubikBel<25) {
                            kvadratDlaHodaBel = hodKubikBel;

                            vibralFiskuDlaHodaBel = false;

                            if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
                            if (kubikDlaHodaBel == kubikDva) kubikDva = 0;
                            // dvigayus'  k hodu

                            hodBel();

                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Exact bear-off: the top white piece on 25 minus the die leaves the board, for example die 4
     * takes it from 21. The callers clear vibralFiskuDlaHodaBel first, so with no piece on that
     * square nothing moves.
     */
    public void hodVikidDvPatBel() {
        hodKubikDvPat = 25-kubikDlaHodaBel;
        verhFiskaZPosition = 0;
        for(int n=0;n<arrayFiski.size();n++){
            Fiska fiska = arrayFiski.get(n);
            if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == hodKubikDvPat && fiska.zPosition>verhFiskaZPosition){
                verhFiskaZPosition = fiska.zPosition;
            }
        }
        for(int n=0;n<arrayFiski.size();n++){
            Fiska fiska = arrayFiski.get(n);
            if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == hodKubikDvPat && fiska.zPosition == verhFiskaZPosition){
                vibralFiskuDlaHodaBel = true;
                fiskaDlaChoda = fiska;
            }
        }
        hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;
        // A piece already at 25 is never taken twice.
        if(vibralFiskuDlaHodaBel && fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel != 25){
            kvadratDlaHodaBel = hodKubikBel;

            vibralFiskuDlaHodaBel = false;

            // With different dice exactly one matches kubikDlaHodaBel; otherwise kubikDva is the
            // one cleared.
            if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
            else kubikDva = 0;

            // dvigayus'  k hodu
            moveFiskuBelVikid();
        }
    }

    /**
     * Flies fiskaDlaChoda off the board into white's tray and marks it borne off: white square 25,
     * black square 0, out of play. The end action checks whether white is now empty; if so the
     * game ends as black's loss, otherwise it decides whether white plays on.
     */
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

        // Only white pieces carry white number 25 once off, as black ones get 0, so this counts
        // white's tray.
        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            if (fiska.naKotoromKvadrateFiskaDlaBel == 25)
                skolkoFisekNaKvadrate++;
        }


        fiskaInAction = true;
        fiskaDlaChoda.setZIndex(300);
        fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern = 0;
        fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel = 25;
        fiskaDlaChoda.vIgre = false;
        // vseSkinul stays true until the end action finds a white piece left; meanwhile brosokCern
        // and brosokBel ignore calls, so the end action is what passes the turn.
        vseSkinul = true;

        // Side 2 puts white's tray at the top of the left border, the other side at the bottom of
        // the right border, beside white's home squares.
        if (storonaVibor == 2) {
            tempKvadratPosX = 0;
            tempKvadratPosY = kvadratWidth;
        } else {
            tempKvadratPosX = sceneWidth - kvadratWidth;
            tempKvadratPosY = 0;
        }

        posFiskaX = fiskaDlaChoda.getX();
        posFiskaY = fiskaDlaChoda.getY();

        // In the left tray pieces stack downward from the top edge, in the right one upward from
        // the bottom.
        if (tempKvadratPosX == 0) {
            visotaDlaChodaFiski = (sceneHeight - (kvadratWidth * 1.5f) - ((kvadratHeight - kvadratWidth - kvadratWidth/4) / 15) * skolkoFisekNaKvadrate);
        } else {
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

        // Runs once the arc ends: settles game over first, then the next step of white's turn.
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
                // White is empty: the game counts as black's loss, a large chip in white's image
                // and the trophy show at the centre, the menu opens for exit, an interstitial ad
                // follows two seconds later, and the win sound plays.
                if (vseSkinul && !konecIgri) {
                    konecIgri = true;
                    projgris++;

                    SharedStore.getInstance().setLost(projgris);
                    System.out.println("SharedStore.getInstance().getLost() " + SharedStore.getInstance().getLost());

                    fiskaDlaBroskaAndWin = new Fiska();
                    fiskaDlaBroskaAndWin.setSize(kvadratWidth * 3, kvadratWidth * 3);
                    fiskaDlaBroskaAndWin.setPosition(sceneWidth / 2 - kvadratWidth * 1.5f, sceneHeight / 2 - kvadratWidth * 1.5f);

                    // The image choice is the reverse of black's, so this chip matches white's
                    // pieces.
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
                        // Die two is white's last: once it is spent the turn passes, also when die
                        // one found no move earlier and would fit now that this piece is off.
                        if (kubikDva == 0) {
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
                        // On a double the delayed rounds of hodKubikOdinVikidBel pass the turn, so
                        // this branch only notes whether more bear-off play is possible.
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

    /**
     * Plays die two for white when not bearing off, one second later. It runs the same strategy
     * chain as die one; after a move, die one gets another try if it is still unused, since it may
     * fit now, or the turn passes, and bear-off play takes over if every piece is now home. With
     * kubikDva already 0 the turn passes at once.
     */
    public void hodKubikDvaBel() {
        stage.addAction(Actions.sequence(
                Actions.delay(1),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // kubikDva is 0 when die two was already used, for example by an exact
                        // two-step plan earlier in the chain.
                        if (kubikDva != 0) {
                            kubikDlaHodaBel = kubikDva;
                            hodFiskiSGoloviBel();
                            if (kubikDva == 0) {

                                // Not all home: the die-one driver runs again only if die one was
                                // never used.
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

    /**
     * Third strategy: from square 2 to 17, the first square holding two or more white pieces gives
     * up its top piece to the square plus the die, if black does not hold it and the six check
     * allows.
     */
    public void hodVerhFiskoj() {
        for (int j = 2; j < 18; j++) {
            int fiskiNaKvadrate = 0;
            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == j)
                    fiskiNaKvadrate++;
            }

            // Single pieces are left alone; only stacks give up a piece here.
            if (fiskiNaKvadrate > 1) {
                verhFiskaZPosition = 0;

                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska fiska = arrayFiski.get(i);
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

                // Target in white's numbering, checked against black pieces' white numbers.
                hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;
                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska fiska = arrayFiski.get(i);
                    if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaBel == hodKubikBel) {
                        kvadratSopernikaZanatCernimiBel = true;
                    }
                }
                kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;
                if (!kvadratSopernikaZanatCernimiBel) {
                    // The six-in-a-row rule is checked only when the target point is free, and the
                    // move is made only if mozetStavitSestoj stays true.
                    proverkaSestFisekBel();

                    if (mozetStavitSestoj && vibralFiskuDlaHodaBel) {
                        kvadratDlaHodaBel = hodKubikBel;
                        vibralFiskuDlaHodaBel = false;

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

    /**
     * Runs after black's dice have landed: refreshes the home flag, then asks the matching move
     * test; with a move available the phase becomes choosing a piece and the player taps,
     * otherwise the turn passes to white without input.
     */
    public void posleBroskaCern() {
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

    /**
     * White's counterpart: white has no choosing step, the drivers play at once. Bearing off
     * starts without a test because its drivers pass the turn themselves when nothing fits.
     */
    public void posleBroskaBel() {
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

    /**
     * Rolls white's dice. It clears last turn's dice, puts the top head piece in play, rolls, and
     * starts the dice animation, which goes on to posleBroskaBel or the double dice.
     */
    public void brosokKubikovBel() {
        if (!vseFiskiDomaBel) {
            vseFiskiDomaProverkaBelij();
        }

        // Clearing this lets the next brosokBel, at the end of black's turn, go through.
        uzePeresliKBel = false;
        // Only acts in white's roll phase, which brosokBel sets just before calling.
        if (chejChod == BROSOKBEL) {
            if (kusOdinSprite != null)
                kusOdinSprite.remove();
            if (kusDvaSprite != null)
                kusDvaSprite.remove();
            if (kubikOdinSprite != null)
                kubikOdinSprite.remove();
            if (kubikDvaSprite != null)
                kubikDvaSprite.remove();

            // The top head piece, highest zPosition on white square 1, is put in play at each
            // roll.
            verhFiskaZPosition = 0;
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

            // Each die is drawn again until it differs from its own last value; the stored value
            // is 0 at first, so the first roll is free. Example: die one showed 4 last time, so
            // now it is 1, 2, 3, 5 or 6.
            do {
                kubikOdin = rand.nextInt(6) + 1;
            } while (proverkaKubikOdinBel == kubikOdin);

            do {
                kubikDva = rand.nextInt(6) + 1;
            } while (proverkaKubikDvaBel == kubikDva);

            // A double straight after a double is drawn again, both dice at once, until they
            // differ; a non-double clears the memory.
            if (kubikOdin == kubikDva) {
                if (biliKusiBel) {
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

            // A double means four moves of kakojKusBel, with biliKusiBel set so the next roll
            // cannot double again.
            if (chejChod == BROSOKBEL) {
                if (kubikOdin == kubikDva) {
                    kusCetireKubika = 4;
                    kus = true;
                    kakojKusBel = kubikOdin;
                    biliKusiBel = true;
                    skolKvadratovOstalosDlaChodaKusBel = kakojKusBel * 4;
                } else
                    kus = false;
                animaciaKubikovBel();
            }
        }
    }

    /**
     * Opening roll, first half: removes the centre button and chip and flies a rolling die in for
     * black; on landing it shows kubikOdin and rozigrisBel rolls white's die.
     */
    public void rozigrisCern() {
        if (hodWin != null)
            hodWin.remove();
        if (fiskaDlaBroskaAndWin != null)
            fiskaDlaBroskaAndWin.remove();

        if (!soundOff)
            soundKubik.play();

        // The face sprite waits off the stage until the rolling die arrives.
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
                                rozigrisBel();
                            }
                        })
                )
        );
    }

    /**
     * Opening roll, second half: white's die flies in showing kubikDva, stays a second, then both
     * dice go and the higher value starts. Example: 5 for black against 3 for white gives black
     * the first roll.
     */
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
        // The rolling die is turned clear right after landing, then the pause runs before the
        // decision.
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
                                // Equal values would go to white; startGame's loop makes the
                                // opening values differ.
                                if (kubikOdin > kubikDva)
                                    brosokCern();
                                else
                                    brosokBel();//только белые
                            }
                        })
                )
        );
    }

    /**
     * Rolls white's dice on screen: two rolling dice slide in from white's edge, are swapped for
     * sprites showing the values, and those then slide back to the edge and stay there for the
     * turn.
     */
    public void animaciaKubikovBel() {
        if (!soundOff) {
            soundKubik.play();
        }

        // The face sprites are placed where the rolling dice end, so the swap happens in place.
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
        kubikAnimation1.addAction(sequence(moveTo(kubikiMoveToXanimBel,kubik1MoveToYanimBel,0.5f)));
        kubikAnimation2 = new KubikAnimation();
        kubikAnimation2.setSize(kvadratWidth,kvadratWidth);
        kubikAnimation2.setPosition(kubikiPosXanimBel,kubik2PosYanimBel);
        stage.addActor(kubikAnimation2);
        // Only the second rolling die carries the follow-up; both take the same half second.
        kubikAnimation2.addAction(sequence(moveTo(kubikiMoveToXanimBel,kubik2MoveToYanimBel,0.5f),run(new Runnable() {
            @Override
            public void run() {
                soundKubik.stop();
                kubikAnimation1.remove();
                kubikAnimation2.remove();
                stage.addActor(kubikOdinSprite);
                stage.addActor(kubikDvaSprite);

                animationMoveKubikiBackBel(kubikiPosXanimBel,kubik1PosYanimBel,kubik2PosYanimBel);

            }
        })));

    }

    /**
     * Black's version of animaciaKubikovBel; it also removes the centre button and chip, which can
     * still be showing after a manual roll.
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
     * Gives a die sprite the face for 1 to 6; any other value, such as a used 0, leaves it as it
     * is.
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

    /**
     * Half a second after landing the face sprites slide back to white's edge; the first die's
     * sequence then goes on with the turn, to the extra double dice or straight to posleBroskaBel.
     */
    public void animationMoveKubikiBackBel(final float moveKubikiToX, final float moveKubikOdinToY, final float moveKubikDvaToY) {


        kubikOdinSprite.addAction(sequence(delay(0.5f), moveTo(moveKubikiToX, moveKubikOdinToY, 0.5f), run(new Runnable() {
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
        // The second die only moves; the turn goes on from the first die's sequence.
        kubikDvaSprite.addAction(sequence(delay(0.5f), moveTo(moveKubikiToX, moveKubikDvaToY, 0.5f)));

    }

    /**
     * Adds two extra dice for white's double, sliding from one spot to two places beside the
     * others, then calls posleBroskaBel.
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
        // Both extra dice show kubikOdin, as the two dice of a double are equal.
        switchKubik(kusDvaSprite, kubikOdin);
        stage.addActor(kusDvaSprite);

        kusOdinSprite.addAction(sequence(moveTo(kusiPosXBel, kusi1MoveToYanimBel, 0.5f), run(new Runnable() {
            @Override
            public void run() {


                posleBroskaBel();


            }
        })));
        kusDvaSprite.addAction(sequence(moveTo(kusiPosXBel, kusi2MoveToYanimBel, 0.5f)));



    }

    @Override
    public void render(float delta) {

        // Clears to opaque black each frame before the stage draws.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Without an argument stage.act() takes the frame time from Gdx.graphics itself.
        stage.act();
        stage.draw();
        // The batch pair draws nothing between begin and end.
        game.batch.begin();


        game.batch.end();

    }

    /**
     * Half alpha marks a used die.
     */
    public void prozracnostKubikOdinCern() {
        kubikOdinSprite.getColor().a = 0.5f;
    }

    public void prozracnostKubikDvaCern() {
        kubikDvaSprite.getColor().a = 0.5f;
    }

    public void prozracnostKusCern() {
        // This is integer division: the steps still owed divided by the die value gives the moves
        // left out of four. For example, with kakojKusCern 3, a remaining 12 gives 4 and nothing is
        // dimmed, and 9 gives 3, which dims the first die. kakojKusCern must be nonzero whenever this
        // runs.
        if (skolKvadratovOstalosDlaChodaKusCern / kakojKusCern <= 3) kubikOdinSprite.getColor().a = 0.5f;
        if (skolKvadratovOstalosDlaChodaKusCern / kakojKusCern <= 2) kubikDvaSprite.getColor().a = 0.5f;
        if (skolKvadratovOstalosDlaChodaKusCern / kakojKusCern <= 1) kusOdinSprite.getColor().a = 0.5f;
        if (skolKvadratovOstalosDlaChodaKusCern / kakojKusCern <= 0) kusDvaSprite.getColor().a = 0.5f;

    }

    /**
     * Dims the four dice by the white double moves still owed in kusCetireKubika, which drops only
     * after a round's move. With 4 at the first move only the first die dims; at the fourth move,
     * with 1, all four are dim.
     */
    public void prozracnostKusBel() {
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
     * Flies fiskaDlaChoda to tempKvadrat after hodCern has accepted the move and spent the dice or
     * points. Both square numbers change now, zPosition only in the end action. That action picks
     * the next phase: choosing again if a move is left, otherwise white's turn.
     */
    public void moveFiskuCern() {

        if (kus) {
            prozracnostKusCern();
        }

        skolkoFisekNaKvadrate = 0;
        visotaDlaChodaFiski = 0;

        // cernPrvijChod is cleared only here, on a move made while a 6, 4 or 3 double is being
        // played.
        if (cernPrvijChod) {
            if (kus && (kubikOdin == 6 || kubikOdin == 4 || kubikOdin == 3)) {
                vzalSGolovi = false;
                cernPrvijChod = false;
            }
        }

        // Counts pieces already on the target, in black's numbering, for stacking.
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
        // Side 2 has black squares 1 to 12 in the top row, stacking down from one and a half
        // pieces below the top, and 13 to 24 in the bottom row, stacking up from half a piece.
        if (storonaVibor == 2) {

            if (tempKvadrat.nomerKvadratCern < 13) {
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

        // Horizontal distance to the target; half of it places the arc's control point.
        distance = tempKvadratPosX - posFiskaX;


        // arc from the current position through the middle of the board to the target square
        cp = new Vector2[]{new Vector2(posFiskaX, posFiskaY), new Vector2(posFiskaX + distance / 2, kvadratHeight), new Vector2(tempKvadratPosX, visotaDlaChodaFiski)};
        bezier.set(cp);


        MoveAlongAction bezierMove = MoveAlongAction.obtain(bezier, 0.3f);


        // Runs when the arc ends; fiskaInAction is cleared here, so taps resume only after the
        // piece has landed.
        Action finishMove = new Action() {
            @Override
            public boolean act(float delta) {
                fiskaDlaChoda.zPosition = skolkoFisekNaKvadrate + 1;

                fiskaInAction = false;

                // The home flag is refreshed while it is false, so this very move may turn on
                // bearing off.
                if (!vseFiskiDomaCern) {
                    vseFiskiDomaProverkaCern();
                }
                if (!vseFiskiDomaCern) {


                    // Ordinary roll: only the die left can move, so the test uses it. The sum
                    // check matters because with both dice 0 every piece would test as landing on
                    // its own square and look movable.
                    if (!kus) {
                        proverkaCernMogutHoditPoslePervogoChoda();
                        if (!estKudaChodit || kubikOdin + kubikDva <= 0) {
                            brosokBel();
                        } else {
                            chejChod = VIBORCERN;
                        }
                    }

                    // Double: neither die is zeroed during a double, so the test still adds its
                    // value; the turn also passes when the points are used up.
                    if (kus) {
                        proverkaCernMogutHodit();
                        if (!estKudaChodit || skolKvadratovOstalosDlaChodaKusCern <= 0) {
                            brosokBel();
                        } else {
                            chejChod = VIBORCERN;
                        }
                    }
                }
                // Home now, perhaps because of this very move: the bear-off test decides instead.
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
                        if (!mozetChoditVikid || skolKvadratovOstalosDlaChodaKusCern <= 0) {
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

    /**
     * Black's bear-off test into mozetChoditVikid. It first looks for a piece in play exactly 25
     * minus a die away; then, by the smaller and then the larger die, for a piece whose target is
     * past 25 with no black piece on a lower square, or on the board and free of white. Example:
     * dice 6 and 2 with black on 20 and 22: squares 19 and 23 are empty, but 22 + 2 = 24 is free
     * of white, so true.
     */
    public void proverkaMogutHoditVikidCern() {
        mozetChoditVikid = false;
        hodKubikOdinDvPat = 25 - kubikOdin;
        hodKubikDvaDvPat = 25 - kubikDva;
        if (kubikOdin >= kubikDva) {
            bolsijKubik = kubikOdin;
            mensijKubik = kubikDva;
        } else {
            bolsijKubik = kubikDva;
            mensijKubik = kubikOdin;
        }

        // Exact exit for either die.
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
        // A used die is 0 and its pass is skipped.
        if (!mozetChoditVikid) {
            if (mensijKubik != 0) {
                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska tempFiska;
                    tempFiska = arrayFiski.get(i);
                    if (tempFiska.cernie && tempFiska.vIgre) {
                        tempFiska.mozetPojtiNaMensij = true;
                        hodKubikMensij = tempFiska.naKotoromKvadrateFiskaDlaCern + mensijKubik;
                        // Past 25 is allowed only for the rearmost black piece.
                        if (hodKubikMensij > 25) {
                            long startPos = tempFiska.naKotoromKvadrateFiskaDlaCern;
                            for (int j = 0; j < arrayFiski.size(); j++) {
                                Fiska tempFiska1;
                                tempFiska1 = arrayFiski.get(j);
                                if (tempFiska1.cernie) {
                                    if (tempFiska1.naKotoromKvadrateFiskaDlaCern < startPos) {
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
        // Larger die, same two rules.
        if (!mozetChoditVikid) {
            if (bolsijKubik != 0) {
                for (int i = 0; i < arrayFiski.size(); i++) {
                    Fiska tempFiska;
                    tempFiska = arrayFiski.get(i);
                    if (tempFiska.cernie && tempFiska.vIgre) {
                        tempFiska.mozetPojtiNaBolsij = true;
                        hodKubikBolsij = tempFiska.naKotoromKvadrateFiskaDlaCern + bolsijKubik;
                        if (hodKubikBolsij > 25) {
                            long startPos = tempFiska.naKotoromKvadrateFiskaDlaCern;
                            for (int j = 0; j < arrayFiski.size(); j++) {
                                Fiska tempFiska1;
                                tempFiska1 = arrayFiski.get(j);
                                if (tempFiska1.cernie) {
                                    if (tempFiska1.naKotoromKvadrateFiskaDlaCern < startPos) {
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
     * Same two-pass home test as white's, with black numbers: beyond 18, borne-off pieces at 25
     * included.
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

	// Проверяет, может ли чёрная фишка ходить оставшимся кубиком
	public void proverkaCernMogutHoditPoslePervogoChoda() {
		// The die still unspent is used: kubikOdin if it is not 0, else kubikDva. A target past 24
		// or on a white piece is refused.
		estKudaChodit = false;
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska z = arrayFiski.get(i);
			if (z.cernie && z.vIgre) {
				if (kubikOdin != 0) {
					hodKubikOstalsa = z.naKotoromKvadrateFiskaDlaCern + kubikOdin;
				} else {
					hodKubikOstalsa = z.naKotoromKvadrateFiskaDlaCern + kubikDva;
				}

				z.mozetHodit = true;

				for (int j = 0; j < arrayFiski.size(); j++) {
					Fiska p = arrayFiski.get(j);
					if (p.belie && hodKubikOstalsa == p.naKotoromKvadrateFiskaDlaCern) {
						z.mozetHodit = false;
					}
					// The same result for every inner pass; past 24 is bearing off, which this
					// test leaves out.
					if (hodKubikOstalsa > 24) {
						z.mozetHodit = false;
					}
				}
			}

		}
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska z = arrayFiski.get(i);
			if (z.cernie && z.vIgre && z.mozetHodit) {
				estKudaChodit = true;
			}
		}
	}

	// Проверяет, может ли чёрная фишка ходить хотя бы одним из кубиков
	public void proverkaCernMogutHodit() {
		// Each die is tested on its own; a piece counts if either target is 24 or less and free of
		// white. Example: a piece on 22 with dice 1 and 5: 23 works unless white holds it, 27
		// never.
		estKudaChodit = false;
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska z = arrayFiski.get(i);
			if (z.cernie && z.vIgre) {
				hodKubikOdinCern = z.naKotoromKvadrateFiskaDlaCern + kubikOdin;
				hodKubikDvaCern = z.naKotoromKvadrateFiskaDlaCern + kubikDva;
				z.mozetHodit = false;

				mozetHoditKubikOdin = true;
				mozetHoditKubikDva = true;

				for (int j = 0; j < arrayFiski.size(); j++) {
					Fiska p = arrayFiski.get(j);
					if (p.belie && hodKubikOdinCern == p.naKotoromKvadrateFiskaDlaCern) {
						mozetHoditKubikOdin = false;
					}

				}
				if (hodKubikOdinCern > 24) {
					mozetHoditKubikOdin = false;
				}
				for (int j = 0; j < arrayFiski.size(); j++) {
					Fiska p = arrayFiski.get(j);
					if (p.belie && hodKubikDvaCern == p.naKotoromKvadrateFiskaDlaCern) {
						mozetHoditKubikDva = false;
					}
				}
				if (hodKubikDvaCern > 24) {
					mozetHoditKubikDva = false;
				}
				if (mozetHoditKubikOdin || mozetHoditKubikDva) {
					z.mozetHodit = true;
				}

			}

		}
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska z = arrayFiski.get(i);
			if (z.cernie && z.vIgre && z.mozetHodit) {
				estKudaChodit = true;
			}
		}
	}

	// Проверяет, не встанут ли после хода шесть чёрных фишек подряд
	public void proverkaSestFisekCern() {
		// Counts in white's numbering: the target is kudaChoditViborIgrokaNomerKvBelProverkaSest
		// and pieces are compared by naKotoromKvadrateFiskaDlaBel.
		mozetStavitSestoj = true;
		skolkoFisekStoitVrad = 0;
		// Если ходим не клопом
		if (!kus) {
			kudaChoditViborIgrokaDlaProverSest = kudaChoditViborIgrokaNomerKvBelProverkaSest;
			// A white piece further along white's numbering than the target exempts the move.
			for (int i = 0; i < arrayFiski.size(); i++) {
				Fiska p = arrayFiski.get(i);
				// Проверка вряд 6 или меньше фишек НАСЧЁТ БЕЛИХ ФИШЕК
				// Если есть белая фишка дальше цели то можно стваить фишки
				if (p.belie && p.naKotoromKvadrateFiskaDlaBel > kudaChoditViborIgrokaDlaProverSest) {
					mozetStavitSestoj = true;
					return;
				}
			}
			// Проверка вряд 6 или меньше фишек НАСЧЁТ ЧЁРНИХ ФИШЕК
			proverkaSest = true;
			// Same square-by-square walks as proverkaSestFisekBel, ahead then behind, leaving out
			// the mover; each square counts once.
			scetFisekSest = 1;
			while (proverkaSest) {
				proverkaSest = false;
				for (int i = 0; i < arrayFiski.size(); i++) {
					Fiska z = arrayFiski.get(i);
					if (z.cernie && z != fiskaDlaChoda) {
						if (z.naKotoromKvadrateFiskaDlaBel == kudaChoditViborIgrokaDlaProverSest + scetFisekSest) {
							skolkoFisekStoitVrad++;
							scetFisekSest++;
							proverkaSest = true;
						}
					}
				}
			}
			proverkaSest = true;
			scetFisekSest = 1;
			while (proverkaSest) {
				proverkaSest = false;
				for (int i = 0; i < arrayFiski.size(); i++) {
					Fiska z = arrayFiski.get(i);
					if (z.cernie && z != fiskaDlaChoda) {
						if (z.naKotoromKvadrateFiskaDlaBel == kudaChoditViborIgrokaDlaProverSest - scetFisekSest) {
							skolkoFisekStoitVrad++;
							scetFisekSest++;
							proverkaSest = true;
						}
					}
				}
			}
			// A refusal also shows labelInfo.
			if (skolkoFisekStoitVrad >= 5) {
				mozetStavitSestoj = false;
				stage.addActor(labelInfo);
			}
		} else {
			// A double checks every landing square, each with its own count.
			kudaChoditViborIgrokaDlaProverSest = kudaChoditViborIgrokaNomerKvBelProverkaSest;
			// In a kus move every cell the checker lands on along the way is tested, stepping by
			// kakojKusCern from the start cell.
			proverkaDlaKusaSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kakojKusCern;
			// The steps run only when the start's white number is below the target's; a move from
			// black 12 to 13 or beyond crosses from white 24 to white 1, and then no square is
			// checked and the move stays allowed.
			if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel < kudaChoditViborIgrokaDlaProverSest) {
				// Проверяем каждую промежуточную клетку хода куском
				while (proverkaDlaKusaSest < kudaChoditViborIgrokaDlaProverSest + kakojKusCern) {
					// Each landing square starts its own count.
					skolkoFisekStoitVrad = 0;

					for (int i = 0; i < arrayFiski.size(); i++) {
						Fiska p = arrayFiski.get(i);
						// Проверка вряд 6 или меньше фишек НАСЧЁТ БЕЛИХ ФИШЕК
						if (p.belie && p.naKotoromKvadrateFiskaDlaBel > kudaChoditViborIgrokaDlaProverSest) {
							mozetStavitSestoj = true;
							return;
						}
					}
					// Проверка вряд 6 или меньше фишек НАСЧЁТ ЧЁРНИХ ФИШЕК
					proverkaSest = true;
					scetFisekSest = 1;
					while (proverkaSest) {
						proverkaSest = false;
						for (int i = 0; i < arrayFiski.size(); i++) {
							Fiska z = arrayFiski.get(i);
							if (z.cernie && z != fiskaDlaChoda) {
								if (z.naKotoromKvadrateFiskaDlaBel == proverkaDlaKusaSest + scetFisekSest) {
									skolkoFisekStoitVrad++;
									scetFisekSest++;
									proverkaSest = true;
								}
							}
						}
					}
					proverkaSest = true;
					scetFisekSest = 1;
					while (proverkaSest) {
						proverkaSest = false;
						for (int i = 0; i < arrayFiski.size(); i++) {
							Fiska z = arrayFiski.get(i);
							if (z.cernie && z != fiskaDlaChoda) {
								if (z.naKotoromKvadrateFiskaDlaBel == proverkaDlaKusaSest - scetFisekSest) {
									skolkoFisekStoitVrad++;
									scetFisekSest++;
									proverkaSest = true;
								}
							}
						}
					}
					if (skolkoFisekStoitVrad >= 5) {
						mozetStavitSestoj = false;
						stage.addActor(labelInfo);
						return;
					}

					// Next landing square of the double.
					proverkaDlaKusaSest += kakojKusCern;

				}
			}
		}
	}

	// Выбрасывает чёрную фишку с доски (клетка 25) и проверяет конец игры
	void moveFiskuCernVikid() {

		// Dims the double dice; for ordinary rolls hodCernVikid dims the used die before it calls
		// here.
		if (kus) {
			prozracnostKusCern();
		}
		skolkoFisekNaKvadrate = 0;
		visotaDlaChodaFiski = 0;
		// vseSkinul stays set until the end action finds a black piece left, so a brosokBel made
		// meanwhile, such as the one hodCernVikid makes just after this, is ignored and the end
		// action passes the turn.
		vseSkinul = true;
		for (int j = 0; j < arrayFiski.size(); j++) {
			if (arrayFiski.get(j).naKotoromKvadrateFiskaDlaCern == 25) {
				skolkoFisekNaKvadrate++;
			}
		}
		// Black's tray is the bottom of the right border on side 2 and the top of the left border
		// otherwise, opposite white's and beside black's home squares.
		if (storonaVibor == 2) {
			tempKvadratPosX = sceneWidth - kvadratWidth;
		} else {
			tempKvadratPosX = 0;
		}
		posFiskaX = fiskaDlaChoda.getX();
		posFiskaY = fiskaDlaChoda.getY();

		// In the left tray pieces stack down from the top, in the right one up from the bottom.
		if (tempKvadratPosX == 0) {
			visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - (kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15
					* skolkoFisekNaKvadrate;
		} else {
			visotaDlaChodaFiski = 0 + kvadratWidth / 2 + ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15)
					* skolkoFisekNaKvadrate;
		}
		distance = tempKvadratPosX - posFiskaX;
		fiskaInAction = true;
		fiskaDlaChoda.setZIndex(300);
		// zPosition is set now, before the arc, unlike moveFiskuCern.
		fiskaDlaChoda.zPosition = skolkoFisekNaKvadrate + 1;
		fiskaDlaChoda.vIgre = false;
		// Borne off black: black square 25 and white square 0, a white number no white target ever
		// equals.
		fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern = 25;
		fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel = 0;

		cp = new Vector2[]{new Vector2(posFiskaX, posFiskaY), new Vector2(posFiskaX + distance / 2, kvadratHeight),
				new Vector2(tempKvadratPosX, visotaDlaChodaFiski)};
		bezier.set(cp);

		final MoveAlongAction action1 = MoveAlongAction.obtain(bezier, 0.3f);

		Action restAction = new Action() {
			public boolean act(float delta) {

				for (int j = 0; j < arrayFiski.size(); j++) {
					Fiska z = arrayFiski.get(j);
					if (z.cernie && z.naKotoromKvadrateFiskaDlaCern < 25) {
						vseSkinul = false;
					}
				}
				fiskaInAction = false;
				// Конец игры если все выбросил
				if (vseSkinul && !konecIgri) {
					// The first empty black side ends the game as black's win: the kind of win is
					// tallied, then the win counter and money, the winner's chip and trophy, the
					// menu, the delayed ad and the sound.
					konecIgri = true;
					proverkaKonecIgriKoksMars();
					// Прибавляет победы
					pobed++;
					SharedStore.getInstance().setWin(pobed);
					// Возвращаёт деньги
					int money = SharedStore.getInstance().getMoney();
					// Twice the bet is added back. Example: money 90 and bet 10 give 110.
					int bet = 2 * SharedStore.getInstance().getBet();
					int win = money + bet;
					SharedStore.getInstance().setMoney(win);

					fiskaDlaBroskaAndWin = new Fiska();
					fiskaDlaBroskaAndWin.setSize(kvadratWidth * 3, kvadratWidth * 3);
					fiskaDlaBroskaAndWin.setPosition(sceneWidth / 2 - kvadratWidth * 1.5f, sceneHeight / 2 - kvadratWidth * 1.5f);
					if (fiskaColorVibor == 2) {
						fiskaDlaBroskaAndWin.fiskaBel();
					} else {
						fiskaDlaBroskaAndWin.fiskaCern();
					}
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
								public void run() {
									showAd();
								}
							})));
					if (!soundOff) {
						soundWin.play();
					}

				} else if (!kus) {
					// Ordinary roll: the turn passes once both dice are used or no bear-off move
					// fits.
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
					// Double: play goes on while points are left and a bear-off move fits.
					if (skolKvadratovOstalosDlaChodaKusCern > 0) {
						proverkaMogutHoditVikidCern();
						if (mozetChoditVikid) {
							chejChod = VIBORCERN;
						} else {
							brosokBel();
						}
					} else {
						brosokBel();
					}

				}
				return true;
			}
		};
		fiskaDlaChoda.addAction(Actions.sequence(action1, restAction));
	}

	// Подсчёт победы коксом или марсом в конце игры
	public void proverkaKonecIgriKoksMars() {

		// Classifies black's win by where white stands: any white piece still on white squares 1
		// to 6 counts koks; otherwise any white piece below 19 counts mars; otherwise the home
		// test runs. At most one tally rises.
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska p = arrayFiski.get(i);
			if (p.belie && p.naKotoromKvadrateFiskaDlaBel < 7) {
				koks++;
				SharedStore.getInstance().setWinKoks(koks);
				return;
			}
		}
		// Reached only when no white piece is on 1 to 6.
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska p = arrayFiski.get(i);
			if (p.belie && p.naKotoromKvadrateFiskaDlaBel < 19) {
				mars++;
				SharedStore.getInstance().setWinMars(mars);
				return;
			}
		}
		// When reached from here no white piece is below 19.
		proverkaKonecIgriDomMars();
	}

	// Подсчёт победы домашним марсом
	public void proverkaKonecIgriDomMars() {

		// Counts domMars when every white piece is on 19 to 24 and none has been borne off, that
		// is none at white square 25.
		boolean domMarsBool = true;
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska p = arrayFiski.get(i);
			if (p.belie) {
				// A piece at 25 is borne off, which rules this kind of win out.
				if (p.naKotoromKvadrateFiskaDlaBel < 19 || p.naKotoromKvadrateFiskaDlaBel == 25) {
					domMarsBool = false;
				}
			}
		}
		if (domMarsBool == true) {
			domMars++;
			SharedStore.getInstance().setWinHomeMars(domMars);
		}
	}

    /**
     * Выход чёрной шашки с доски (на 25-й квадрат).
     */
    public void hodCernVikid() {

        // Squares from which die one, die two or both dice take a piece exactly to 25. Example:
        // dice 2 and 5 give 23, 20 and 18.
        hodKubikOdinDvPat = 25 - kubikOdin;
        hodKubikDvaDvPat = 25 - kubikDva;
        hodKubikOdinDvaDvPat = 25 - (kubikOdin + kubikDva);


        kvadratKusOdinDva = naKotoromKvadrateFiska + (kubikOdin * 2);
        // Move length to the tray; kudaChoditViborIgroka is 25 here, so from 19 it is 6.
        kvadratyKolChod = kudaChoditViborIgroka - naKotoromKvadrateFiska;

        /**определяем больший и меньший кубик*/

        if (kubikOdin >= kubikDva) {
            bolsijKubik = kubikOdin;
            mensijKubik = kubikDva;
        } else {
            bolsijKubik = kubikDva;
            mensijKubik = kubikOdin;
        }

        // Both overshoot permissions start true and are withdrawn below if a black piece lies
        // behind.
        fiskaDlaChoda.mozetPojtiNaBolsij = true;
        fiskaDlaChoda.mozetPojtiNaMensij = true;

        // A borne-off piece is out of play, so a tap that chose one changes nothing.
        if (fiskaDlaChoda.cernie && fiskaDlaChoda.vIgre) {

            if (kus == false) {/**без куса*/

                /**Сначала проверяем точный выход из игры одним или двумя кубиками*/
                if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat ||
                        fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat ||
                        fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {

                    // With both dice the piece stops on one die's square on the way: as in hodCern,
                    // one of the two must be free of white.
                    if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
                        proverkaKvadrataNaZanatostDlaCernich();
                        if (kvadratZanatkubikOdin && kvadratZanatkubikDva) {
                            chejChod = VIBORCERN;
                            return;
                        }
                    }

                    // With different dice a square matches at most one single-die exit; the sum
                    // exit zeroes both.
                    if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat) {
                        prozracnostKubikOdinCern();
                        kubikOdin = 0;
                    }

                    if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat) {
                        prozracnostKubikDvaCern();
                        kubikDva = 0;
                    }

                    Gdx.app.log("hodKubikOdinDvaDvPat1", "log");

                    if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
                        Gdx.app.log("hodKubikOdinDvaDvPat2", "log");
                        prozracnostKubikOdinCern();
                        prozracnostKubikDvaCern();

                        kubikOdin = 0;
                        kubikDva = 0;
                    }

                    moveFiskuCernVikid();

                } else {

                    /*
                 если кубик выводит шашку за пределы доски,
                 то смотрим, может ли шашка выйти,
                 может - то выводим
                 этим кубиком*/

                    hodKubikMensij =
                            fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + mensijKubik;

                    // The smaller die is tried first, and if it overshoots its answer is final,
                    // allowed or not. Example: dice 3 and 6 with a lone piece on 24: no exact
                    // exit, 24 + 3 = 27 with nothing behind, so the 3 is used and the 6 kept.
                    if (hodKubikMensij > 25) {

                        /**выходить нельзя, если позади есть другие чёрные шашки*/

                        long startPos = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;

                        for (int i = 0; i < arrayFiski.size(); i++) {
                            Fiska drugajaFiska = arrayFiski.get(i);
                            if (drugajaFiska.cernie == true
                                    && drugajaFiska.naKotoromKvadrateFiskaDlaCern < startPos) {

                                fiskaDlaChoda.mozetPojtiNaMensij = false;

                            }
                        }

                        // Allowed: mozetChoditVikid is set and the matching die is used.
                        if (fiskaDlaChoda.mozetPojtiNaMensij == true) {/**может выходить этим кубиком*/
                            mozetChoditVikid = true;

                            // The die equal to the one used is zeroed; as the dice differ, only
                            // one is.
                            if (kubikOdin == mensijKubik) {/**обнуляем*/
                                prozracnostKubikOdinCern();
                                kubikOdin = 0;

                            }
                            if (kubikDva == mensijKubik) {/**обнуляем*/
                                prozracnostKubikDvaCern();
                                kubikDva = 0;

                            }

                                moveFiskuCernVikid();


                        } else { /**не может*/
                            // Refused: back to choosing a piece.
                            chejChod = VIBORCERN;
                        }

                        return;
                    }

                    //меньший кубик не выводит, пробуем больший
                    hodKubikBolsij = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + bolsijKubik;

                    // The smaller die stayed on the board, so the larger die is tried under the
                    // same rule.
                    if (hodKubikBolsij > 25) {

                        /**выходить нельзя, если позади есть другие чёрные шашки*/

                        long startPos = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;

                        for (int i = 0; i < arrayFiski.size(); i++) {
                            Fiska drugajaFiska = arrayFiski.get(i);
                            if (drugajaFiska.cernie == true
                                    && drugajaFiska.naKotoromKvadrateFiskaDlaCern < startPos) {

                                fiskaDlaChoda.mozetPojtiNaBolsij = false;

                            }
                        }


                        if (fiskaDlaChoda.mozetPojtiNaBolsij == true) {/**может выходить этим кубиком*/
                            mozetChoditVikid = true;

                            if (kubikOdin == bolsijKubik) {/**обнуляем*/
                                prozracnostKubikOdinCern();

                                kubikOdin = 0;

                            }
                            if (kubikDva == bolsijKubik) {/**обнуляем*/

                                prozracnostKubikDvaCern();

                                kubikDva = 0;

                            }

                            moveFiskuCernVikid();


                        } else {/**не может*/ chejChod = VIBORCERN;
                        }


                        return;
                    }
                }


                /**с куса*/
            } else {
                /**кус*/
                if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern
                        == hodKubikOdinDvPat) {/**выходит ровно одним кубиком*/
                    // In a double both dice are equal, so this also holds, and each exact exit
                    // spends one die's value from the points. Example: double 4 from 21 spends 4
                    // of 16.
                    if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern ==
                            hodKubikDvaDvPat) {
                        skolKvadratovOstalosDlaChodaKusCern -= kubikOdin;

                    }

                    moveFiskuCernVikid();

                    // Ignored while the piece flies, as vseSkinul is set; the end action of
                    // moveFiskuCernVikid passes the turn.
                    if (skolKvadratovOstalosDlaChodaKusCern <= 0) {//белые бросают кубики

                        brosokBel();


                    }
                } else {

                    // In a double kubikOdin holds the double's value.
                    hodKubikMensij =
                            fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern
                                    + kubikOdin;
                    // An overshoot also spends one die's value, though fewer squares are moved.
                    if (hodKubikMensij > 25) {//кубик выводит за пределы доски

                        /**выходить нельзя, если позади есть другие чёрные шашки*/
                        long startPos = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;
                        for (int i = 0; i < arrayFiski.size(); i++) {
                            Fiska drugajaFiska = arrayFiski.get(i);
                            if (drugajaFiska.cernie == true
                                    && drugajaFiska.naKotoromKvadrateFiskaDlaCern < startPos) {
                                fiskaDlaChoda.mozetPojtiNaMensij = false;
                            }
                        }


                        if (fiskaDlaChoda.mozetPojtiNaMensij == true) {
                            skolKvadratovOstalosDlaChodaKusCern -= kubikOdin;

                                 /*можно идти*/
                            moveFiskuCernVikid();
                            if (skolKvadratovOstalosDlaChodaKusCern <= 0) {//белые бросают кубики
                                brosokBel();
                            }


                        } else { chejChod = VIBORCERN;}
                        return;


                    } else {

                        /*ход должен быть кратен значению кубика*/
                        if (kvadratyKolChod == kakojKusCern
                                || kvadratyKolChod == kakojKusCern * 2
                                || kvadratyKolChod == kakojKusCern * 3
                                || kvadratyKolChod == kakojKusCern * 4) {

                            // Otherwise the piece reaches 25 in whole steps of the double: the
                            // distance must be one to four times the value, within the points
                            // left, with every landing square up to 25 free of white. Example:
                            // double 3 from 19 is 6 = 2 × 3, checks squares 22 and 25, and spends
                            // 6 points.
                            if (skolKvadratovOstalosDlaChodaKusCern >= kvadratyKolChod) {
                                /*проверяем сколько осталось ходов и можно ли сделать такой ход*/

                                /*проверяем, не заняты ли белыми квадраты на пути*/
                                zanatyLiKvadratyPoDoroge = false;
                                proverka = naKotoromKvadrateFiska + kakojKusCern;
                                // The checks run from start+kakojKusCern up to and including the
                                // destination. For example, from 3 with step 2 to square 7,
                                // squares 5 and 7 are checked.
                                while (proverka < (kudaChoditViborIgroka + kakojKusCern)) {

                                    for (int i = 0; i < arrayFiski.size(); i++) {
                                        Fiska fiska = arrayFiski.get(i);
                                        if (fiska.belie
                                                && fiska.naKotoromKvadrateFiskaDlaCern == proverka) {

                                            zanatyLiKvadratyPoDoroge = true;

                                        }
                                    }
                                    proverka += kakojKusCern;
                                }

                                /*если путь свободен - идём*/

                                if (zanatyLiKvadratyPoDoroge == false) {

                                    // The points spent are the whole distance, in whole steps.
                                    skolKvadratovOstalosDlaChodaKusCern -= kvadratyKolChod;

                                        /*можно идти*/
                                    moveFiskuCernVikid();

                                    if (skolKvadratovOstalosDlaChodaKusCern <= 0) {
                                        //белые бросают кубики

                                        brosokBel();

                                    }


                                } else {
                                    chejChod = VIBORCERN;
                                }
                                return;
                            } else {//не хватает ходов
                                chejChod = VIBORCERN;
                            }

                        } else {
                            chejChod = VIBORCERN;
                        }
                    }

                }
            }

        }
    }

    /**
     * Handles a tap in the move phase: clears the hints, finds the tapped square, and either bears
     * off through the tray tile kvadratVerch1, only when every black piece is home, or checks an
     * ordinary move against the dice, the six-in-a-row rule and the squares on the way. An
     * accepted move spends dice or points and starts moveFiskuCern; a refused one goes back to
     * choosing.
     */
    public void hodCern() {
        touchKvadrat = false;
        //удаляем все подсказки, если есть
        while (arrayVidPodskazka.size() > 0)
        {
            // remove(i) shifts the next marker into slot i, which the for loop then steps past;
            // the outer while repeats the passes until the list is empty.
            for (int i = 0; i < arrayVidPodskazka.size(); i++) {

                fiskaVid = arrayVidPodskazka.get(i);
                fiskaVid.remove();
                arrayVidPodskazka.remove(i);

            }
        }
            // Names are unique, so at most one square matches the tap.
            for (int i1 = 0; i1 < arrayKvadraty.size(); i1++) {
                tempKvadrat = arrayKvadraty.get(i1);

                if (nameOfactor.equals(tempKvadrat.getName())) {

                    /**выход с доски, если все чёрные шашки дома*/
                    if(tempKvadrat.getName().equals("kvadratVerch1")
                            && chejChod == CHODCERN &&
                            vseFiskiDomaCern == true){

                        // 25 is the tray's number for the length sum in hodCernVikid.
                        kudaChoditViborIgroka = 25;
                        hodCernVikid();
                    } else {

                        /**выбрали квадрат, куда ходить*/
                        kudaChoditViborIgroka = tempKvadrat.nomerKvadratCern;
                        // The white number of the same square feeds proverkaSestFisekCern.
                        kudaChoditViborIgrokaNomerKvBelProverkaSest = tempKvadrat.nomerKvadratBel;
                        kvadratKusOdinDva = naKotoromKvadrateFiska + (kubikOdin * 2);
                        kvadratyKolChod = kudaChoditViborIgroka - naKotoromKvadrateFiska;
                        // The six-in-a-row check runs on every tap and may show labelInfo before
                        // the dice are compared.
                        proverkaSestFisekCern();


                        // Ordinary roll: the distance must be one die or their sum.
                        if (kus == false) {

                            // Refused by the six rule: show the label and go back to choosing.
                            if (mozetStavitSestoj == true) {//идём проверять

                                /**ход должен совпадать с одним из кубиков или с их суммой*/
                                if (kvadratyKolChod == kubikOdin
                                        || kvadratyKolChod == kubikDva
                                        || kvadratyKolChod == (kubikOdin + kubikDva)) {

                                    // Fills the three targets and their occupancy flags from
                                    // naKotoromKvadrateFiska.
                                    proverkaKvadrataNaZanatostDlaCernich();
                                    /**назад ходить нельзя*/
                                    if (kudaChoditViborIgroka > naKotoromKvadrateFiska) {

                                        /** ход на сумму кубиков: оба кубика обнуляются*/
                                        if (kudaChoditViborIgroka == kvadratKubikOdinDva) {

                                            // The sum move needs its end free and at least one
                                            // die's square on the way free. If die one is already
                                            // used, the sum target equals die two's target and
                                            // this branch takes the move, zeroing both. Example:
                                            // dice 0 and 5 from 4: 9 is both targets.
                                            if (kvadratZanatKonec == false) {

                                                if (kvadratZanatkubikOdin == true &&
                                                        kvadratZanatkubikDva == true) {

                                                    chejChod = VIBORCERN;

                                                } else {

                                                    // Both dice are zeroed before the arc's end check
                                                    // reads them.
                                                    kubikOdin = 0;
                                                    kubikDva = 0;


                                                    prozracnostKubikOdinCern();
                                                    prozracnostKubikDvaCern();

                                                    moveFiskuCern();


                                                }

                                            } else {
                                                chejChod = VIBORCERN;
                                            }
                                        }


                                        // A tap on the piece's own square has distance 0, which
                                        // equals a used die, and the forward test above refuses
                                        // it.
                                        if (kudaChoditViborIgroka == kvadratkubikOdin) {//двигаем КубОдин

                                            // A used die is 0 and cannot be spent twice.
                                            if (kubikOdin != 0) {//если не обнулено

                                                if (kvadratZanatkubikOdin == false) {

                                                    prozracnostKubikOdinCern();

                                                    kubikOdin = 0;

                                                    moveFiskuCern();


                                                } else {
                                                    chejChod = VIBORCERN;
                                                }
                                            }
                                        }
                                        // moveFiskuCern only starts the 0.3 s arc and its end
                                        // check runs later, so zeroing kubikDva after the call is
                                        // still seen there.
                                        if (kudaChoditViborIgroka == kvadratkubikDva) {//двигаем КубДва
                                            if (kubikDva != 0) {//если не обнулено
                                                if (kvadratZanatkubikDva == false) {

                                                    // The arc starts first; the die is zeroed straight
                                                    // after, before the end action.
                                                    moveFiskuCern();
                                                    prozracnostKubikDvaCern();
                                                    kubikDva = 0;

                                                } else {
                                                    chejChod = VIBORCERN;
                                                }
                                            }
                                        }
                                    } else {
                                        chejChod = VIBORCERN;
                                    }

                                }


                                /**ходы не совпали*/
                                else {
                                    chejChod = VIBORCERN;
                                }

                            } else {
                                // The label explains the refusal; the piece stays chosen no
                                // longer.
                                stage.addActor(labelInfo);
                                chejChod = VIBORCERN;
                            }
                        }
                        // Double: the distance must be whole steps of the double, within the
                        // points left, with every landing square free of white.
                        if (kus == true) {
                            if (mozetStavitSestoj == true) {//идём проверять

                                /*ход должен быть кратен значению кубика*/
                                if (kvadratyKolChod == kakojKusCern
                                        || kvadratyKolChod == kakojKusCern * 2
                                        || kvadratyKolChod == kakojKusCern * 3
                                        || kvadratyKolChod == kakojKusCern * 4) {
                                    // More points asked than are left refuses the move.
                                    if (skolKvadratovOstalosDlaChodaKusCern >= kvadratyKolChod) {//проверяем сколько осталось ходов и можно ли сделать такой ход

                                        /*проверяем, не заняты ли белыми квадраты на пути*/
                                        zanatyLiKvadratyPoDoroge = false;
                                        // Checks every landing square from the first step to the
                                        // target.
                                        proverka = naKotoromKvadrateFiska + kakojKusCern;
                                        while (proverka < (kudaChoditViborIgroka + kakojKusCern)) {
                                            for (int i = 0; i < arrayFiski.size(); i++) {
                                                Fiska fiska = arrayFiski.get(i);

                                                if (fiska.belie
                                                        && fiska.naKotoromKvadrateFiskaDlaCern == proverka) {

                                                    zanatyLiKvadratyPoDoroge = true;


                                                }
                                            }
                                            proverka += kakojKusCern;
                                        }

                                        /*если путь свободен - идём*/

                                        if (zanatyLiKvadratyPoDoroge == false && kudaChoditViborIgroka >
                                                fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern) {


                                            // Points spent are the whole distance; the end action
                                            // passes the turn when they run out.
                                            skolKvadratovOstalosDlaChodaKusCern -= kvadratyKolChod;

                                        /*можно идти*/
                                            moveFiskuCern();


                                        } else { chejChod = VIBORCERN;}

                                    } else {
                                        chejChod = VIBORCERN;
                                    }
                                } else { chejChod = VIBORCERN;}

                            } else {
                                chejChod = VIBORCERN;
                            }
                        }

                    }

                }
            }


    }

    public void proverkaKvadrataNaZanatostDlaCernich() {
        /*квадраты, куда можно пойти каждым кубиком и их суммой,
        * и заняты ли они белыми*/

        kvadratkubikOdin = naKotoromKvadrateFiska + kubikOdin;
        // Targets of die one, die two and both together, from the square stored at selection.
        // Example: a piece on 4 with dice 3 and 5 gives 7, 9 and 12.
        kvadratkubikDva = naKotoromKvadrateFiska + kubikDva;
        kvadratKubikOdinDva = naKotoromKvadrateFiska + kubikOdin + kubikDva;

        kvadratZanatKonec = false;
        kvadratZanatkubikOdin = false;
        kvadratZanatkubikDva = false;

        // Each target is flagged when any white piece stands on it.
        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            /*проверяем сумму*/
            if (fiska.belie
                    && fiska.naKotoromKvadrateFiskaDlaCern ==
                    kvadratKubikOdinDva) {
                kvadratZanatKonec = true;

            }
            /*проверяем кубОдин*/
            if (fiska.belie
                    && kvadratkubikOdin == fiska.
                    naKotoromKvadrateFiskaDlaCern) {
                kvadratZanatkubikOdin = true;
            }
        /*проверяем кубДва*/
            if (fiska.belie
                    && kvadratkubikDva == fiska.
                    naKotoromKvadrateFiskaDlaCern) {
                kvadratZanatkubikDva = true;
            }
        }
    }

    /**
     * This places hint markers on the squares reachable by the selected black piece. Markers are
     * added to both the stage and arrayVidPodskazka, so hodCern can remove them later.
     */
    public void podskazkaCern() {

            // Die and sum targets of the chosen piece.
            kvadratKubikOdinProverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikOdin;
            kvadratKubikDvaproverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDva;
            kvadratKubikOdinDvaProverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + (kubikDva + kubikOdin);

            /*если идёт кус - подсказки на каждом шаге, кратном кубику,
            * пока хватает оставшихся ходов*/

            if (kus) {

                // Furthest square the points left can reach. Example: a piece on 5 with a double 3
                // and 9 points left gets hints on 8, 11 and 14.
                ostalosHodovkus = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodaKusCern;
                proverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kakojKusCern;
                // Steps go forward by kakojKusCern and include the last square allowed by the budget.
                while (proverka <= ostalosHodovkus) {
                    // A step that goes past 24 matches no square and shows no hint.
                    for (int i = 0; i < arrayKvadraty.size(); i++) {
                        tempKvadrat = arrayKvadraty.get(i);
                        if (tempKvadrat.nomerKvadratCern == proverka) {

                        /*квадрат занят белыми - дальше подсказки не ставим*/
                            for (int i1 = 0;
                                 i1 < arrayFiski.size(); i1++) {
                                Fiska fiska = arrayFiski.get(i1);
                                if (fiska.belie
                                        && fiska.naKotoromKvadrateFiskaDlaCern == proverka) {

                                    // White blocks this landing square and every later step, so
                                    // the hints stop here.
                                    return;

                                }
                            }


                            // Hints sit in front of the pieces, at z 501.
                            VidPodskazka podskazka = new VidPodskazka();
                            podskazka.setZIndex(501);
                            // Black squares below 13 are in the top row on side 2 and the bottom
                            // row otherwise; the hint goes at that row's edge.
                            if (proverka < 13) {
                                if (storonaVibor == 2) {
                                    podskazka.podskazkaVerch();
                                    podskazka.setPosition(tempKvadrat.getX()
                                            , sceneHeight - kvadratWidth);

                                } else {
                                    podskazka.podskazkaNiz();
                                    podskazka.setPosition(tempKvadrat.getX()
                                            , 0);

                                }

                            } else {
                                if (storonaVibor == 2) {
                                    podskazka.podskazkaNiz();
                                    podskazka.setPosition(tempKvadrat.getX()
                                            , 0);

                                } else {
                                    podskazka.podskazkaVerch();
                                    podskazka.setPosition(
                                            tempKvadrat.getX(), sceneHeight - kvadratWidth);

                                }
                            }
                            stage.addActor(podskazka);
                            arrayVidPodskazka.add(podskazka);

                        }


                    }

                    proverka += kakojKusCern;/**переход на следующую клетку*/
                }




            } else {/*если не кус*/

                // Ordinary roll: one hint per free die target and one for the sum.
                proverkaKvadrataNaZanatostDlaCernich();

                // Hint on the piece's own square is excluded, as a used die would point there.
                for (int i = 0; i < arrayKvadraty.size(); i++) {
                    tempKvadrat = arrayKvadraty.get(i);

                    /*квадрат для кубОдин*/
                    if (tempKvadrat.nomerKvadratCern == (kvadratKubikOdinProverka)

                            && kvadratZanatkubikOdin == false
                            && tempKvadrat.nomerKvadratCern
                            != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern) {


                        // Die one's target, free of white.
                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        if (tempKvadrat.nomerKvadratCern < 13) {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            } else {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            }
                        } else {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            } else {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            }
                        }
                        stage.addActor(podskazka);
                        arrayVidPodskazka.add(podskazka);

                    }
                    /*квадрат для кубДва*/
                    if (tempKvadrat.nomerKvadratCern == (kvadratKubikDvaproverka)
                            && kvadratZanatkubikDva == false
                            && tempKvadrat.nomerKvadratCern
                            != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern) {


                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        if (tempKvadrat.nomerKvadratCern < 13) {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            } else {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            }
                        } else {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            } else {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            }
                        }
                        stage.addActor(podskazka);
                        arrayVidPodskazka.add(podskazka);

                    }
                    /*квадрат для суммы кубиков*/
                    if (tempKvadrat.nomerKvadratCern == (kvadratKubikOdinDvaProverka)
                            && kvadratZanatKonec == false
                            && tempKvadrat.nomerKvadratCern
                            != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern
                            && tempKvadrat.nomerKvadratCern
                            != (kvadratKubikOdinProverka)
                            && tempKvadrat.nomerKvadratCern
                            != (kvadratKubikDvaproverka)
                            && (kvadratZanatkubikOdin == false
                            || kvadratZanatkubikDva == false)) {


                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        if (tempKvadrat.nomerKvadratCern < 13) {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            } else {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            }
                        } else {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            } else {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            }
                        }
                        stage.addActor(podskazka);
                        arrayVidPodskazka.add(podskazka);

                    }
                }
            }
        }

    /**
     * Handles a tap in the choosing phase: removes the old chip marker and the info label, then
     * takes the top black piece on the tapped square if it is in play, stores it and its square,
     * shows the reachable targets and a marker on it, and moves to the move phase. A tap on an
     * empty square, or one whose top piece is not in play, leaves the choosing phase open.
     */
    public void vibiraemFiskuCern()
    {
        if (fiskaVid != null)
        {
            fiskaVid.remove();
        }
        if (labelInfo != null)
        {
            labelInfo.remove();
        }

        // Scan state for the top piece on the tapped square.
        verhFiskaZPosition = 0;
        moznoVibratFisku = true;
        //Perebiraem kvadrati
        for (int j = 0; j < arrayKvadraty.size(); j++)
        {
            Kvadrat kvadrat = arrayKvadraty.get(j);
            //Vibiraem kvadratu na kotoroj nazhali
            if (kvadrat.getName().equals(nameOfactor))
            {
                // Only the head, black square 1, can be refused, and only while vzalSGolovi is
                // set; every other square passes.
                if (kvadrat.nomerKvadratCern != 1)
                {
                    moznoVibratFisku = true;
                }
                else if (vzalSGolovi)
                {
                    moznoVibratFisku = false;
                }

                // The top piece is found among all black pieces on the square, in play or not.
                if (moznoVibratFisku)
                {
                    //Perebiraem fiski
                    for (int i = 0; i < arrayFiski.size(); i++)
                    {
                        Fiska fiska = arrayFiski.get(i);
                        //Vibiraem fiski na etoj kvadrati
                        if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaCern == kvadrat.nomerKvadratCern)
                        {
                            if (fiska.zPosition > verhFiskaZPosition)
                            {
                                verhFiskaZPosition = fiska.zPosition;
                            }
                        }

                    }

                    for (int i = 0; i < arrayFiski.size(); i++)
                    {
                        Fiska fiska = arrayFiski.get(i);

                        // Only a piece in play qualifies; on the head that is the top piece, put
                        // in play at each roll, so lower head pieces cannot be chosen.
                        if (fiska.cernie && fiska.vIgre)
                        {
                            //Vibiraem fisku s naibolshem z-indexom
                            if (fiska.naKotoromKvadrateFiskaDlaCern == kvadrat.nomerKvadratCern)
                            {

                                // Only the top piece of the stack may move.
                                if (fiska.zPosition == verhFiskaZPosition)
                                {
                                    fiskaDlaChoda = fiska;
                                    naKotoromKvadrateFiska = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;
                                    // Bear-off hints once every black piece is home, ordinary
                                    // hints otherwise.
                                    if (vseFiskiDomaCern)
                                    {
                                        podskazkaCernVikid();
                                    }
                                    else
                                    {
                                        podskazkaCern();
                                    }
                                    // The next tap is read as the target.
                                    chejChod = CHODCERN;
                                    VidPodskazka podskazka = new VidPodskazka();
                                    podskazka.setPosition(fiskaDlaChoda.getX(), fiskaDlaChoda.getY());
                                    podskazka.fiskaVid();
                                    podskazka.setZIndex(501);
                                    stage.addActor(podskazka);
                                    arrayVidPodskazka.add(podskazka);

                                }
                            }
                        }
                    }
                }
            }
        }

    }



    /**
     * Shows bear-off hints for fiskaDlaChoda once all Cern pieces are home; each die is tried
     * alone, then both together, and on a double (kus) it steps in kakojKusCern increments.
     */
    public void podskazkaCernVikid()
    {
        kvadratKubikOdinProverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikOdin;
        kvadratKubikDvaproverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDva;
        kvadratKubikOdinDvaProverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDva + kubikOdin;
        //Opredeljaem kakoj bolshij kakoj menshij kubik
        if (kubikOdin >= kubikDva)
        {
            bolsijKubik = kubikOdin;
            mensijKubik = kubikDva;
        }
        else
        {
            bolsijKubik = kubikDva;
            mensijKubik = kubikOdin;
        }


        // (24 + 1) minus a die is the square that die takes exactly off. Example: die 4 gives 21.
        hodKubikOdinDvPat = (24 + 1) - kubikOdin;
        hodKubikDvaDvPat = (24 + 1) - kubikDva;
        //Nachinajutsja proverki na Vikid po odinochke
        if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat ||
                fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat)
        {
            // Tray hint for an exact exit, at black's tray corner.
            VidPodskazka podskazka2 = new VidPodskazka();
            podskazka2.setZIndex(501);
            if (storonaVibor == 2)
            {
                podskazka2.podskazkaNiz();
                podskazka2.setPosition(sceneWidth - kvadratWidth, 0);
            }
            else
            {
                podskazka2.podskazkaVerch();
                podskazka2.setPosition(0, sceneHeight - kvadratWidth);
            }
            stage.addActor(podskazka2);
            arrayVidPodskazka.add(podskazka2);
        }

        //Proverka vikida po men'shemu kubiku
        hodKubikMensij = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + mensijKubik;
        // The overshoot rule is checked for the hint only; the flags are set again when the move
        // is made.
        fiskaDlaChoda.mozetPojtiNaMensij = true;
        if (hodKubikMensij > 25)
        {
            long mensijPodskazka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;
            for (int j = 0; j < arrayFiski.size(); j++)
            {
                Fiska fiska = arrayFiski.get(j);
                if (fiska.cernie)
                {
                    if (fiska.naKotoromKvadrateFiskaDlaCern < mensijPodskazka)
                    {
                        fiskaDlaChoda.mozetPojtiNaMensij = false;
                    }
                }
            }
            if (fiskaDlaChoda.mozetPojtiNaMensij)
            {
                VidPodskazka podskazka2 = new VidPodskazka();
                podskazka2.setZIndex(501);
                if (storonaVibor == 2)
                {
                    podskazka2.podskazkaNiz();
                    podskazka2.setPosition(sceneWidth - kvadratWidth, 0);
                }
                else
                {
                    podskazka2.podskazkaVerch();
                    podskazka2.setPosition(0, sceneHeight - kvadratWidth);
                }
                stage.addActor(podskazka2);
                arrayVidPodskazka.add(podskazka2);
            }
        }
        //Proverka vikida po bol'shemu kubiku
        hodKubikBolsij = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + bolsijKubik;
        // Larger die, same overshoot rule.
        fiskaDlaChoda.mozetPojtiNaBolsij = true;
        if (hodKubikBolsij > 25)
        {
            long bolsijPodskazka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;
            for (int j = 0; j < arrayFiski.size(); j++)
            {
                Fiska fiska = arrayFiski.get(j);
                if (fiska.cernie)
                {
                    if (fiska.naKotoromKvadrateFiskaDlaCern < bolsijPodskazka)
                    {
                        fiskaDlaChoda.mozetPojtiNaBolsij = false;
                    }
                }
            }
            if (fiskaDlaChoda.mozetPojtiNaBolsij)
            {
                VidPodskazka podskazka2 = new VidPodskazka();
                podskazka2.setZIndex(501);
                if (storonaVibor == 2)
                {
                    podskazka2.podskazkaNiz();
                    podskazka2.setPosition(sceneWidth - kvadratWidth, 0);
                }
                else
                {
                    podskazka2.podskazkaVerch();
                    podskazka2.setPosition(0, sceneHeight - kvadratWidth);
                }
                stage.addActor(podskazka2);
                arrayVidPodskazka.add(podskazka2);
            }
        }

        //Esli kus
        if (kus)
        {
            //Ishem kuda mozhno hodit esli kus
            //Proverka na vikid po kusu
            ostalosHodovkus = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodaKusCern;
            // Steps of the double from the piece, within the points left.
            proverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kakojKusCern;
            // The loop stops past skolKvadratovOstalosDlaChodaKusCern; points above 24 match no
            // Kvadrat, so they show no hint here.
            while (proverka <= ostalosHodovkus)
            {
                for (int j = 0; j < arrayKvadraty.size(); j++)
                {
                    Kvadrat kvadrat = arrayKvadraty.get(j);
                    if (kvadrat.nomerKvadratCern == proverka)
                    {

                        for (int i = 0; i < arrayFiski.size(); i++)
                        {
                            Fiska fiska = arrayFiski.get(i);
                            if (fiska.belie)
                            {
                                //Kvadrat zanat belimi - dalshe po kusu ne idem
                                if (fiska.naKotoromKvadrateFiskaDlaCern == proverka)
                                {
                                    return;
                                }
                            }
                        }
                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        // All of black's home squares lie in one row, so the hint edge depends
                        // only on the side.
                        if (storonaVibor == 2)
                        {
                            podskazka.podskazkaNiz();
                            podskazka.setPosition(kvadrat.getX(), 0);
                        }
                        else
                        {
                            podskazka.podskazkaVerch();

                            podskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);
                        }
                        stage.addActor(podskazka);
                        arrayVidPodskazka.add(podskazka);
                    }
                }
                proverka = proverka + kakojKusCern;
            }
        }
        else
        {
            // Ordinary roll: hints on the free die targets, the sum target and, below, the tray
            // for an exact two-die exit.
            proverkaKvadrataNaZanatostDlaCernich();

            //izueatsja kvadrati na zanaotst i vikid
            for (int i = 0; i < arrayKvadraty.size(); i++)
            {
                Kvadrat kvadrat = arrayKvadraty.get(i);
                //proverka na vikid po odinochke
                if (kvadrat.nomerKvadratCern == kvadratKubikOdinProverka && !(kvadratZanatkubikOdin)
                        && kvadrat.nomerKvadratCern != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern)
                {
                    //Kvadrati dla vikida
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2)
                    {
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);
                    }
                    else
                    {
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);
                    }
                    stage.addActor(vidPodskazka);
                    arrayVidPodskazka.add(vidPodskazka);

                }
                if (kvadrat.nomerKvadratCern == kvadratKubikDvaproverka && !(kvadratZanatkubikDva)
                        && kvadrat.nomerKvadratCern != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern)
                {
                    //Kvadrati dla vikida
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2)
                    {
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);
                    }
                    else
                    {
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);
                    }
                    stage.addActor(vidPodskazka);
                    arrayVidPodskazka.add(vidPodskazka);

                }

                //proverka na vikid v konec
                if (kvadrat.nomerKvadratCern == kvadratKubikOdinDvaProverka && !(kvadratZanatKonec)
                        && kvadrat.nomerKvadratCern != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern
                        && kvadrat.nomerKvadratCern != kvadratKubikOdinProverka
                        && kvadrat.nomerKvadratCern != kvadratKubikDvaproverka
                        && !(kvadratZanatkubikOdin && kvadratZanatkubikDva))
                {
                    //Kvadrati dla vikida
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2)
                    {
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);
                    }
                    else
                    {
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);
                    }
                    stage.addActor(vidPodskazka);
                    arrayVidPodskazka.add(vidPodskazka);


                }

            }
            //Putaem vibiganut v konec delaja dva hoda
            if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikOdin + kubikDva == 25)
            {
                // The exact two-die exit needs one of the die squares on the way free of white.
                if (!(kvadratZanatkubikOdin && kvadratZanatkubikDva))
                {
                    //Kvadrati dla vikida
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2)
                    {
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(sceneWidth - kvadratWidth, 0);
                    }
                    else
                    {
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(0, sceneHeight - kvadratWidth);
                    }
                    stage.addActor(vidPodskazka);
                    arrayVidPodskazka.add(vidPodskazka);

                }
            }
        }
    }

    /**
     * Puts in play the black piece with zPosition 14, which on the first roll is the second from
     * the top of the head stack, so a first-roll 6, 4 or 3 double may take two pieces off the
     * head.
     */
    public void vtorajaSGoloviCern()
    {
        for (int i = 0; i < arrayFiski.size(); i++)
        {
            Fiska fiska = arrayFiski.get(i);
            if (fiska.cernie)
            {
                if (fiska.zPosition == 14)
                {
                    fiska.vIgre = true;
                }
            }
        }
    }

    /**
     * Black's version of animationMoveKubikiBackBel: the face sprites slide back to black's edge
     * and the first die's sequence goes on with the turn.
     */
    public void animationMoveKubikiBackCern(float movetoXOdin, float movetoYOdin, float movetoYDva)
    {
        kubikOdinSprite.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(movetoXOdin, movetoYOdin, 0.5f), Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                if (!kus)
                {
                    posleBroskaCern();
                }
                else
                {
                    animaciaKusCern();
                }

            }
        })));
        kubikDvaSprite.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(movetoXOdin, movetoYDva, 0.5f)));
    }

    /**
     * Black's version of animaciaKusBel: two extra dice with the double's face, then
     * posleBroskaCern.
     */
    public void animaciaKusCern()
    {
        kusOdinSprite = new Kubik();
        kusOdinSprite.setZIndex(500);
        kusOdinSprite.setPosition(kusiPosXCern, kusiPosYCern);
        switchKubik(kusOdinSprite, kubikOdin);
        stage.addActor(kusOdinSprite);

        kusDvaSprite = new Kubik();
        kusDvaSprite.setZIndex(500);
        kusDvaSprite.setPosition(kusiPosXCern, kusiPosYCern);
        switchKubik(kusDvaSprite, kubikOdin);
        stage.addActor(kusDvaSprite);


        kusOdinSprite.addAction(Actions.sequence(Actions.moveTo(kusiPosXCern, kusi1MoveToYanimCern, 0.5f), Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                posleBroskaCern();
            }
        })));
        kusDvaSprite.addAction(Actions.sequence(Actions.moveTo(kusiPosXCern, kusi2MoveToYanimCern, 0.5f)));
    }

    /**
     * Black's roll, from a tap on the button or straight from brosokCern. It removes the centre
     * button and chip and last turn's dice, puts the top head piece in play, and rolls with the
     * same no-repeat and no-double-after-double rules as white before the animation.
     */
    public void brosokKubikovCern()
    {
        // Clearing this lets the next brosokCern, at the end of white's turn, go through.
        uzePeresliKCern = false;

        if (chejChod == BROSOKCERN)
        {
            hodWin.remove();
            fiskaDlaBroskaAndWin.remove();
            if (kusOdinSprite != null)
            {
                kusOdinSprite.remove();
            }
            if (kusDvaSprite != null)
            {
                kusDvaSprite.remove();
            }
            if (kubikOdinSprite != null)
            {
                kubikOdinSprite.remove();
            }
            if (kubikDvaSprite != null)
            {
                kubikDvaSprite.remove();
            }
            // Top head piece, highest zPosition on black square 1, is put in play.
            verhFiskaZPosition = 0;
            for (int i = 0; i < arrayFiski.size(); i++)
            {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.cernie)
                {
                    if (fiska.naKotoromKvadrateFiskaDlaCern == 1)
                    {
                        if (fiska.zPosition > verhFiskaZPosition)
                        {
                            verhFiskaZPosition = fiska.zPosition;
                        }
                    }
                }
            }
            for (int i = 0; i < arrayFiski.size(); i++)
            {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.cernie)
                {
                    if (fiska.naKotoromKvadrateFiskaDlaCern == 1)
                    {
                        if (fiska.zPosition == verhFiskaZPosition)
                        {
                            fiska.vIgre = true;
                        }
                    }
                }
            }
            // Each die differs from its own last value; a double after a double is drawn again
            // below.
            do
            {
                kubikOdin = rand.nextInt(6) + 1;
            } while (proverkaKubikOdinCern == kubikOdin);
            do
            {
                kubikDva = rand.nextInt(6) + 1;
            } while (proverkaKubikDvaCern == kubikDva);

            if (kubikOdin == kubikDva)
            {
                if (biliKusiCern)
                {
                    while (kubikOdin == kubikDva)
                    {
                        kubikOdin = rand.nextInt(6) + 1;

                        kubikDva = rand.nextInt(6) + 1;

                    }
                    biliKusiCern = false;
                }
            }
            else
            {
                biliKusiCern = false;
            }
            proverkaKubikOdinCern = kubikOdin;
            proverkaKubikDvaCern = kubikDva;
            // Copies of this roll.
            kubikOdinDlaHodaNazad = kubikOdin;
            kubikDvaDlaHodaNazad = kubikDva;
            // Every black roll reopens the head; as the flag is shared, this also ends any head
            // block left from white's turn.
            vzalSGolovi = false;
            if (chejChod == BROSOKCERN)
            {
                if (kubikOdin == kubikDva)
                {
                    // On black's first move a 6, 4 or 3 double also frees the second head piece.
                    if (cernPrvijChod)
                    {
                        if (kubikOdin == 6 || kubikOdin == 4 || kubikOdin == 3)
                        {
                            vtorajaSGoloviCern();
                        }
                    }
                    // Double: four moves of kakojKusCern with four times its value in points.
                    kus = true;

                    kakojKusCern = kubikOdin;
                    biliKusiCern = true;
                    // A double gives four moves of kakojKusCern points each, e.g. double 5 gives 20
                    // points to spend.
                    skolKvadratovOstalosDlaChodaKusCern = kakojKusCern * 4;
                }
                else
                {

                    kus = false;
                }
                animaciaKubikovCern();

            }
        }
    }


    /**
     * Hands the turn to black at most once per white turn, guarded by uzePeresliKCern, and never
     * during a bear-off arc. Half a second later it either shows the throw button for a manual
     * roll, with phase BROSOKCERN so the listener reacts, or rolls at once.
     */
    public void brosokCern()
    {
        if (!uzePeresliKCern && !vseSkinul)
        {
            uzePeresliKCern = true;
            stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    // Manual roll: the button and its chip return, with their left edge three
                    // columns in.
                    if (brosokVibor == 1)
                    {
                        chejChod = BROSOKCERN;

                        fiskaDlaBroskaAndWin.setPosition(kvadratWidth * 4 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
                        if (fiskaColorVibor == 2)
                        {
                            fiskaDlaBroskaAndWin.fiskaBel();
                        }
                        else
                        {
                            fiskaDlaBroskaAndWin.fiskaCern();
                        }
                        fiskaDlaBroskaAndWin.setSize(kvadratWidth * 2, kvadratWidth * 2);
                        stage.addActor(fiskaDlaBroskaAndWin);
                        hodWin.setPosition(kvadratWidth * 4 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
                        stage.addActor(hodWin);
                    }
                    else
                    {
                        // Automatic roll: the phase is set first because brosokKubikovCern acts
                        // only in it.
                        chejChod = BROSOKCERN;
                        brosokKubikovCern();

                    }
                }
            })));
        }
    }

    /**
     * Hands the turn to white at most once per black turn and never during a bear-off arc; white
     * always rolls by itself half a second later.
     */
    public void brosokBel()
    {
        if (!uzePeresliKBel && !vseSkinul)
        {
            uzePeresliKBel = true;
            stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable()
            {
                @Override
                public void run()
                {

                    chejChod = BROSOKBEL;
                    brosokKubikovBel();
                }
            })));
        }
    }

    /**
     * Black's start on sides other than 2: 15 pieces stacked upward from the bottom of column 1,
     * all on black square 1, which is white square 13.
     */
    public void sozdaemFiskiSlevaCern()
    {
        int verhnijZPos = 1;
        for (int i = 0; i < fiskiCount; i++)
        {
            fiskaCern = new Fiska();
            fiskaCern.setSize(kvadratWidth, kvadratWidth);
            if (fiskaColorVibor == 2)
            {
                fiskaCern.fiskaBel();
            }
            else
            {
                fiskaCern.fiskaCern();
            }
            // zPosition rises 1 to 15 up the stack, so the last piece made is the top one.
            fiskaCern.zPosition = verhnijZPos;
            verhnijZPos = verhnijZPos + 1;
            fiskaCern.cernie = true;
            // Only the top piece starts in play; the roll routines put each next top piece in
            // play.
            if (i == 14)
            {
                fiskaCern.vIgre = true;
            }
            // Each piece sits fiskaStartHeightPos above the one before, starting half a piece up.
            fiskaCern.setPosition(kvadratWidth, kvadratWidth / 2 + fiskaStartHeightPos * i);
            fiskaCern.naKotoromKvadrateFiskaDlaCern = 1;
            fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;
            arrayFiski.add(fiskaCern);
            stage.addActor(fiskaCern);
        }

    }

	//ИГРОВОЕ ПОЛЕ

	//Ширина и высота окна

	//Сцена

	//размеры квадратов и шаг между фишками в стопке

	//переменная для хранения номеров квадратов для фишек

	//перменная для хранения количества фишек

	//объект нашей главной игры

	//fiski

	//доска для игры

	//квадраты для игры

	//массивы для фишек и квадратов

	//Создает стопку черных фишек справа сверху
	public void sozdaemFiskiSpravaCern (){

		// Black's start on side 2: 15 pieces on black square 1, white square 13, at the top of
		// column 13. Each step sits fiskaStartHeightPos lower, so the fifteenth piece, the top one
		// by zPosition, is lowest on screen.
		int i = 0;
		int j = 1;

		while (i < fiskiCount){

			//Создаем фишку
			fiskaCern = new Fiska();
			fiskaCern.setSize(kvadratWidth, kvadratWidth);

			if (fiskaColorVibor == 2){
				fiskaCern.fiskaBel();
			}else{
				fiskaCern.fiskaCern();
			}

			// Column 13 is two widths in from the right edge.
			fiskaCern.setPosition((sceneWidth - kvadratWidth*2),
					sceneHeight-(kvadratWidth*1.5f)-(fiskaStartHeightPos*i));

			fiskaCern.naKotoromKvadrateFiskaDlaCern	=  1;
			fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;

			//задаем ей порядковый номер, что бы он определял порядок отрисовки
			fiskaCern.zPosition = j;
			j++;

			//назанчаем ей принадлежность к цветному списку
			fiskaCern.cernie = true;

			//активируем самую нижнюю - чтоб можно было ходить
			if(i == 14) fiskaCern.vIgre = true;	

			//заносим фишку в массив
			arrayFiski.add(fiskaCern);

			stage.addActor(fiskaCern);
			i++;
		}
	}


	//Создает стопку белых фишек слева снизу
	public void sozdaemFiskiSpravaBel (){

		// White's start on side 2: 15 pieces at the bottom of column 1, on white square 1, which
		// is black square 13, stacked upward with the last one on top and in play.
		int i = 0;
		int j = 1;

		while (i < fiskiCount){

			//Создаем фишку
			fiskaBel = new Fiska();
			fiskaBel.setSize(kvadratWidth, kvadratWidth);

			if (fiskaColorVibor == 2){
				fiskaBel.fiskaCern();
			}else{
				fiskaBel.fiskaBel();
			}

			//задаем ей порядковый номер, что бы он определял порядок отрисовки
			fiskaBel.zPosition = j;
			j++;

			//назанчаем ей принадлежность к цветному списку
			fiskaBel.belie = true;

			//активируем самую нижнюю - чтоб можно было ходить
			if(i == 14)fiskaBel.vIgre = true;

			// Same stacking as black's bottom-left stack, half a piece up then fiskaStartHeightPos
			// per piece.
			fiskaBel.setPosition(kvadratWidth, (kvadratWidth/2)+(fiskaStartHeightPos*i));

			fiskaBel.naKotoromKvadrateFiskaDlaCern	=  13;
			fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;

			//заносим фишку в массив
			arrayFiski.add(fiskaBel);

			stage.addActor(fiskaBel);
			i++;
		}
	}


	//Создает стопку белых фишек справа сверху
	public void sozdaemFiskiSlevaBel (){

		// White's start on other sides: 15 pieces at the top of column 13 on white square 1,
		// stacked downward, the last one on top and in play.
		int i = 0;
		int j = 1;

		while (i < fiskiCount){

			//Создаем фишку
			fiskaBel = new Fiska();
			fiskaBel.setSize(kvadratWidth, kvadratWidth);

			if (fiskaColorVibor == 2){
				fiskaBel.fiskaCern();
			}else{
				fiskaBel.fiskaBel();
			}

			//задаем ей порядковый номер, что бы он определял порядок отрисовки
			fiskaBel.zPosition = j;
			j++;

			//назанчаем ей принадлежность к цветному списку
			fiskaBel.belie = true;

			//активируем самую нижнюю - чтоб можно было ходить
			if(i == 14) fiskaBel.vIgre = true;

			// Column 13, starting one and a half pieces below the top edge.
			fiskaBel.setPosition((sceneWidth - kvadratWidth*2), (sceneHeight-(kvadratWidth*1.5f))-(fiskaStartHeightPos*i));

			fiskaBel.naKotoromKvadrateFiskaDlaCern	=  13;
			fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;

			//заносим фишку в массив
			arrayFiski.add(fiskaBel);

			stage.addActor(fiskaBel);
			i++;
		}
	}



	/**
	 * Ornament strips one column wide and half the screen high, under each point column except the
	 * middle bar, with images 0, 1, 2, 2, 1, 0 across each half. The top row is turned 180 degrees
	 * about the actor origin, which scene2d puts at the lower-left corner by default, so a strip
	 * placed at (x + kvadratWidth, sceneHeight) covers column x hanging down from the top edge.
	 */
	public void sozdaemUzory(){

		//ряд 1

		//	Рисуем левый нижний узор
		Uzor uzor = new Uzor();
		// Bottom row: columns 1 to 6 and 8 to 13.
		uzor.setImage(0);
		uzor.setSize(kvadratWidth, kvadratHeight);
		uzor.setPosition(kvadratWidth, 0);

		stage.addActor(uzor);

		//второй стот в 1 строке
		Uzor uzor1 = new Uzor();
		uzor1.setImage(1);
		uzor1.setSize(kvadratWidth, kvadratHeight);
		uzor1.setPosition(kvadratWidth*2, 0);

		stage.addActor(uzor1);

		//третий столб 1 строки
		Uzor uzor2 = new Uzor();
		uzor2.setImage(2);
		uzor2.setSize(kvadratWidth, kvadratHeight);
		uzor2.setPosition(kvadratWidth*3, 0);

		stage.addActor(uzor2);

		//четвертый столб 1 строки
		Uzor uzor3 = new Uzor();
		uzor3.setImage(2);
		uzor3.setSize(kvadratWidth, kvadratHeight);
		uzor3.setPosition(kvadratWidth*4, 0);

		stage.addActor(uzor3);

		//пятый столб 1 строки
		Uzor uzor4 = new Uzor();
		uzor4.setImage(1);
		uzor4.setSize(kvadratWidth, kvadratHeight);
		uzor4.setPosition(kvadratWidth*5, 0);

		stage.addActor(uzor4);

		//шестой столб 1 строки
		Uzor uzor5 = new Uzor();
		uzor5.setImage(0);
		uzor5.setSize(kvadratWidth, kvadratHeight);
		uzor5.setPosition(kvadratWidth*6, 0);

		stage.addActor(uzor5);

		//седьмой столб 1 строки
		Uzor uzor6 = new Uzor();
		uzor6.setImage(0);
		uzor6.setSize(kvadratWidth, kvadratHeight);
		uzor6.setPosition(kvadratWidth*8, 0);

		stage.addActor(uzor6);

		//восьмой столб 1 строки
		Uzor uzor7 = new Uzor();
		uzor7.setImage(1);
		uzor7.setSize(kvadratWidth, kvadratHeight);
		uzor7.setPosition(kvadratWidth*9, 0);

		stage.addActor(uzor7);

		//девятый столб 1 строки
		Uzor uzor8 = new Uzor();
		uzor8.setImage(2);
		uzor8.setSize(kvadratWidth, kvadratHeight);
		uzor8.setPosition(kvadratWidth*10, 0);

		stage.addActor(uzor8);

		//десятый столб 1 строки
		Uzor uzor9 = new Uzor();
		uzor9.setImage(2);
		uzor9.setSize(kvadratWidth, kvadratHeight);
		uzor9.setPosition(kvadratWidth*11, 0);

		stage.addActor(uzor9);

		//одиннадцатый столб 1 строки
		Uzor uzor10 = new Uzor();
		uzor10.setImage(1);
		uzor10.setSize(kvadratWidth, kvadratHeight);
		uzor10.setPosition(kvadratWidth*12, 0);

		stage.addActor(uzor10);

		//двенадцатый столб 1 строки
		Uzor uzor11 = new Uzor();
		uzor11.setImage(0);
		uzor11.setSize(kvadratWidth, kvadratHeight);
		uzor11.setPosition(kvadratWidth*13, 0);

		stage.addActor(uzor11);

		//1 столб 2 строки (сверху, повернут)
		Uzor uzor12 = new Uzor();
		// Top row: positioned at 2 to 7 and 9 to 14 widths, so after turning they cover columns 1
		// to 6 and 8 to 13.
		uzor12.setImage(0);
		uzor12.rotateBy(180);
		uzor12.setSize(kvadratWidth, kvadratHeight);
		uzor12.setPosition(kvadratWidth*2, sceneHeight);

		stage.addActor(uzor12);

		//2  столб 2 строки
		Uzor uzor13 = new Uzor();
		uzor13.setImage(1);
		uzor13.rotateBy(180);
		uzor13.setSize(kvadratWidth, kvadratHeight);
		uzor13.setPosition(kvadratWidth*3, sceneHeight);

		stage.addActor(uzor13);

		//3  столб 2 строки
		Uzor uzor14 = new Uzor();
		uzor14.setImage(2);
		uzor14.rotateBy(180);
		uzor14.setSize(kvadratWidth, kvadratHeight);
		uzor14.setPosition(kvadratWidth*4, sceneHeight);

		stage.addActor(uzor14);

		//4  столб 2 строки
		Uzor uzor15 = new Uzor();
		uzor15.setImage(2);
		uzor15.rotateBy(180);
		uzor15.setSize(kvadratWidth, kvadratHeight);
		uzor15.setPosition(kvadratWidth*5, sceneHeight);

		stage.addActor(uzor15);

		//5  столб 2 строки
		Uzor uzor16 = new Uzor();
		uzor16.setImage(1);
		uzor16.rotateBy(180);
		uzor16.setSize(kvadratWidth, kvadratHeight);
		uzor16.setPosition(kvadratWidth*6, sceneHeight);

		stage.addActor(uzor16);

		//6  столб 2 строки
		Uzor uzor17 = new Uzor();
		uzor17.setImage(0);
		uzor17.rotateBy(180);
		uzor17.setSize(kvadratWidth, kvadratHeight);
		uzor17.setPosition(kvadratWidth*7, sceneHeight);

		stage.addActor(uzor17);

		//7  столб 2 строки
		Uzor uzor18 = new Uzor();
		uzor18.setImage(0);
		uzor18.rotateBy(180);
		uzor18.setSize(kvadratWidth, kvadratHeight);
		uzor18.setPosition(kvadratWidth*9, sceneHeight);

		stage.addActor(uzor18);

		//8  столб 2 строки
		Uzor uzor19 = new Uzor();
		uzor19.setImage(1);
		uzor19.rotateBy(180);
		uzor19.setSize(kvadratWidth, kvadratHeight);
		uzor19.setPosition(kvadratWidth*10, sceneHeight);

		stage.addActor(uzor19);

		//9  столб 2 строки
		Uzor uzor20 = new Uzor();
		uzor20.setImage(2);
		uzor20.rotateBy(180);
		uzor20.setSize(kvadratWidth, kvadratHeight);
		uzor20.setPosition(kvadratWidth*11, sceneHeight);

		stage.addActor(uzor20);

		//10  столб 2 строки
		Uzor uzor21 = new Uzor();
		uzor21.setImage(2);
		uzor21.rotateBy(180);
		uzor21.setSize(kvadratWidth, kvadratHeight);
		uzor21.setPosition(kvadratWidth*12, sceneHeight);

		stage.addActor(uzor21);

		//11  столб 2 строки
		Uzor uzor22 = new Uzor();
		uzor22.setImage(1);
		uzor22.rotateBy(180);
		uzor22.setSize(kvadratWidth, kvadratHeight);
		uzor22.setPosition(kvadratWidth*13, sceneHeight);

		stage.addActor(uzor22);

		//12  столб 2 строки
		Uzor uzor23 = new Uzor();
		uzor23.setImage(0);
		uzor23.rotateBy(180);
		uzor23.setSize(kvadratWidth, kvadratHeight);
		uzor23.setPosition(kvadratWidth*14, sceneHeight);

		stage.addActor(uzor23);

	}


	/**
	 * Builds the board art: two halves, left and right borders and middle bar, the ornaments, a
	 * cap at each end of every point column, and four rim strips. Pieces turned 180 degrees are
	 * placed one or six widths right of the area they cover, as they turn about their lower-left
	 * corner.
	 */
	public void sozdaemDosku(){

		//Создаем доску слева
		doskaNew = new Doska();
		// Board colour 2 picks the dark images; the setting is read from SharedStore again here.
		if( SharedStore.getInstance().getBoardColor() == 2){
			doskaNew.doskaBlack();
		}else{
			doskaNew.doskaWhite();
		}
		doskaNew.setSize(sceneWidth/2, sceneHeight);
		doskaNew.setPosition(0, 0);

		stage.addActor(doskaNew);

		//Создаем доску справа
		doskaNew = new Doska();
		if( SharedStore.getInstance().getBoardColor() == 2){
			doskaNew.doskaBlack();
		}else{
			doskaNew.doskaWhite();
		}
		doskaNew.setSize(sceneWidth/2, sceneHeight);
		doskaNew.setPosition(sceneWidth/2, 0);

		stage.addActor(doskaNew);

//************************************************************************

		//Создаем вертикальные бортики

		//бортик левый
		doskaNew = new Doska();
		// Borders sit in columns 0, 7 and 14, the columns that hold no points.
		doskaNew.bortLevo();
		doskaNew.setSize(kvadratWidth, sceneHeight);
		doskaNew.setPosition(0, 0);

		stage.addActor(doskaNew);

		//бортик посередине центр bort_seredina

		doskaNew = new Doska();
		doskaNew.bortSeredina();
		doskaNew.setSize(kvadratWidth, sceneHeight);
		doskaNew.setPosition(kvadratWidth*7, 0);

		stage.addActor(doskaNew);

		//бортик правый

		doskaNew = new Doska();
		doskaNew.bortPravo();
		doskaNew.setSize(kvadratWidth, sceneHeight);
		doskaNew.setPosition(kvadratWidth*14, 0);

		stage.addActor(doskaNew);

//**********************************************************************
		sozdaemUzory();

		// Columns 0 and 7 are border and bar; the loop stops before 14, the right border.
		for (int i = 0; i<14; i++){

			if (i == 0) continue;
			if (i == 7) continue;

			//Создаем домики снизу
			doskaNew = new Doska();
			doskaNew.setPosition(kvadratWidth*i, 0);
			doskaNew.domikNiz();
			doskaNew.setSize(kvadratWidth, kvadratWidth);

			stage.addActor(doskaNew);

			//Создаем домики сверху
			doskaNew = new Doska();
			// Top caps are turned and placed one width to the right, so each covers column i at
			// the top edge.
			doskaNew.domikVerch();
			doskaNew.rotateBy(180);
			doskaNew.setSize(kvadratWidth, kvadratWidth);
			doskaNew.setPosition((kvadratWidth*i)+kvadratWidth, sceneHeight);

			stage.addActor(doskaNew);
		}

//***************************************************************************
		//Создаем бортик снизу левый

		doskaNew = new Doska();
		// Bottom rims span columns 1 to 6 and 8 to 13.
		doskaNew.bortNiz();
		doskaNew.setSize(kvadratWidth*6, kvadratWidth);
		doskaNew.setPosition(kvadratWidth, 0);

		stage.addActor(doskaNew);


		//Создаем бортик снизу правый

		doskaNew = new Doska();
		doskaNew.bortNiz();
		doskaNew.setSize(kvadratWidth*6, kvadratWidth);
		doskaNew.setPosition(kvadratWidth*8, 0);

		stage.addActor(doskaNew);

//***************************************************************************
		//Создаем бортик сверху левый

		doskaNew = new Doska();
		// Turned top rims placed at 7 and 14 widths cover columns 1 to 6 and 8 to 13.
		doskaNew.bortVerch();
		doskaNew.rotateBy(180);
		doskaNew.setSize(kvadratWidth*6, kvadratWidth);
		doskaNew.setPosition(kvadratWidth*7, sceneHeight);

		stage.addActor(doskaNew);

		//Создаем бортик сверху правый

		doskaNew = new Doska();
		doskaNew.bortVerch();
		doskaNew.rotateBy(180);
		doskaNew.setSize(kvadratWidth*6, kvadratWidth);
		doskaNew.setPosition(kvadratWidth*14, sceneHeight);

		stage.addActor(doskaNew);
	}


	/**
	 * Создает квадраты, которые необходимы для того
	 * что бы распределить фишки по полю
	 */

	public void sozdaemKvadratySprava(){

		// Side 2 squares: the bottom row, columns 1 to 6 and 8 to 13 left to right, gets black 13
		// to 24 and white 1 to 12; the top row gets black 12 down to 1 and white 24 down to 13. So
		// black square n and white square n ± 12 are the same square. A last tile named
		// kvadratVerch1 at the bottom of column 14 is black's tray.
		nomerKvadrataCiklNizCern = 13;
		nomerKvadrataCiklNizBel = 1;

		nomerKvadrataCiklVerchCern = 12;
		nomerKvadrataCiklVerchBel = 24;

		nomerKvadrat = 1;

		/**
		 * Цикл находится в диапазоне 15 (значит все столбцы на доске),
		 * кроме 0 - это крайний левый столбец, 7 - средний
		 * и 14 - крайний правый
		 * */

		for (int i = 0; i<15; i++){

			// Border and bar columns hold no points.
			if (i == 0) continue;
			if (i == 7) continue;
			if (i == 14) continue;


			//Создаем квадраты снизу

			kvadratNiz = new Kvadrat();
			// Each square spans a whole half-column, so a tap anywhere in that half picks it.
			kvadratNiz.setBounds(0, 0, sceneWidth/15, sceneHeight/2);
			kvadratNiz.setPosition(kvadratWidth*i, 0);

			//задаем наименование квадрату
			kvadratNiz.setName("kvadratNiz"+nomerKvadrat);
			//даем нормер квадрата
			kvadratNiz.nomerKvadratCern = nomerKvadrataCiklNizCern;
			kvadratNiz.nomerKvadratBel = nomerKvadrataCiklNizBel;

			//добавляем квадрат в массив
			arrayKvadraty.add(kvadratNiz);

			stage.addActor(kvadratNiz);

			nomerKvadrataCiklNizCern++;
			nomerKvadrataCiklNizBel++;

			nomerKvadrat++;

			//Создаем квадраты сверху

			kvadratVerch = new Kvadrat();
			kvadratVerch.setBounds(0, 0, sceneWidth/15, sceneHeight/2);
			// The top square of the same column, starting at mid-screen.
			kvadratVerch.setPosition(kvadratWidth*i, kvadratHeight+0);

			//задаем наименование квадрату
			kvadratVerch.setName("kvadratVerch"+nomerKvadrat);
			// Names come from one counter raised once per column, after the bottom square:
			// kvadratNiz1 to 12 and kvadratVerch2 to 13, leaving kvadratVerch1 for the tray tile.
			kvadratVerch.nomerKvadratCern = nomerKvadrataCiklVerchCern;
			kvadratVerch.nomerKvadratBel = nomerKvadrataCiklVerchBel;

			//добавляем квадрат в массив
			arrayKvadraty.add(kvadratVerch);

			stage.addActor(kvadratVerch);

			nomerKvadrataCiklVerchCern--;
			nomerKvadrataCiklVerchBel--;

		}

		//создаем крайний правый квадрат снизу

		kvadratNiz = new Kvadrat();
		// Tray tile at the bottom of the right border, given no square numbers; hodCern knows it
		// by name alone.
		kvadratNiz.setBounds(0, 0, sceneWidth/15, sceneHeight/2);
		kvadratNiz.setPosition(kvadratWidth*14, 0);

		//задаем наименование квадрату
		kvadratNiz.setName("kvadratVerch1");

		//добавляем квадрат в массив
		arrayKvadraty.add(kvadratNiz);

		stage.addActor(kvadratNiz);

		nomerKvadrat++;
	}


	/**
	 * Создает квадраты, которые необходимы для того
	 * что бы распределить фишки по полю
	 */

	public void sozdaemKvadratySleva() {

		// Mirror layout: the bottom row, columns 1 to 6 and 8 to 13, gets black 1 to 12 and white
		// 13 to 24; the top row gets black 24 down to 13 and white 12 down to 1.
		nomerKvadrataCiklNizCern = 1;
		nomerKvadrataCiklNizBel = 13;

		nomerKvadrataCiklVerchCern = 24;
		nomerKvadrataCiklVerchBel = 12;

		nomerKvadrat = 1;

		//создаем нулевой квадрат сверху слева

		kvadratVerch = new Kvadrat();
		// Tray tile kvadratVerch1 at the top of the left border, made first and given no square
		// numbers.
		kvadratVerch.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
		kvadratVerch.setPosition(kvadratWidth*0, kvadratHeight + 0);

		//задаем наименование квадрату
		kvadratVerch.setName("kvadratVerch1");

		//добавляем квадрат в массив
		arrayKvadraty.add(kvadratVerch);

		stage.addActor(kvadratVerch);

		// The counter step after the tray makes the point names kvadratNiz2 to 13 and
		// kvadratVerch3 to 14.
		nomerKvadrat++;

		/**
		 * Цикл находится в диапазоне 15 (значит все столбцы на доске),
		 * кроме 0 - это крайний левый столбец, 7 -
		 * средний и 14 - крайний правый
		 * */

		for (int i = 0; i < 15; i++) {

			if (i == 0) continue;
			if (i == 7) continue;
			if (i == 14) continue;


			//Создаем квадраты снизу

			kvadratNiz = new Kvadrat();
			kvadratNiz.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
			kvadratNiz.setPosition(kvadratWidth * i, 0);

			//задаем наименование квадрату
			kvadratNiz.setName("kvadratNiz" + nomerKvadrat);
			//даем нормер квадрата
			kvadratNiz.nomerKvadratCern = nomerKvadrataCiklNizCern;
			kvadratNiz.nomerKvadratBel = nomerKvadrataCiklNizBel;

			//добавляем квадрат в массив
			arrayKvadraty.add(kvadratNiz);

			stage.addActor(kvadratNiz);

			nomerKvadrataCiklNizCern++;
			nomerKvadrataCiklNizBel++;

			nomerKvadrat++;

			//Создаем квадраты сверху

			kvadratVerch = new Kvadrat();
			kvadratVerch.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
			kvadratVerch.setPosition(kvadratWidth * i, kvadratHeight + 0);

			//задаем наименование квадрату
			kvadratVerch.setName("kvadratVerch" + nomerKvadrat);
			kvadratVerch.nomerKvadratCern = nomerKvadrataCiklVerchCern;
			kvadratVerch.nomerKvadratBel = nomerKvadrataCiklVerchBel;

			//добавляем квадрат в массив
			arrayKvadraty.add(kvadratVerch);

			stage.addActor(kvadratVerch);

			nomerKvadrataCiklVerchCern--;
			nomerKvadrataCiklVerchBel--;
		}
	}

	/**
	 * Показывает межстраничную рекламу, если сервис рекламы доступен
	 */

	public void showAd() {
		// Does nothing when the game has no serviceInterface.
		if (game.serviceInterface != null) game.serviceInterface.showInterstitialAd();	
	}


	@Override
	public void hide() {}


	@Override
	public void pause() {}


	@Override
	public void resume() {}


	@Override
	public void dispose() {
		// Called by MyGame.setScreen: the screen is left for a new one and never shown again, so its
		// stage with the batch and its own two sounds are released. Textures and the font are shared
		// and stay.
		stage.dispose();
		soundKubik.dispose();
		soundWin.dispose();
	}


	@Override
	public void resize(int width, int height) {

		// Fits the viewport to the new window size with the camera centred; the StretchViewport
		// stretches the fixed pixel layout to fill it.
		stage.getViewport().update(width, height, true);

	}


	@Override
	public void show() {}
}
