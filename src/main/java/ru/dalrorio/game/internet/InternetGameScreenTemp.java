package ru.dalrorio.game.internet;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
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
import ru.dalrorio.game.pojo.Turns;
import ru.dalrorio.game.pojo.User;
import ru.dalrorio.game.util.SharedStore;


/**
 * Game screen for one side's pieces: builds the two stacks of fiskiCount pieces, animates dice
 * rolls and shows move hints (VidPodskazka) on the stage. Every hint is also kept in
 * arrayVidPodskazka so it can be found again later.
 */


public class InternetGameScreenTemp implements Screen{

	/**
	 * States of the polling loop. switchRequest sends a request for DRAW, GET_MY_DICE,
	 * GET_OPPONENT_DICE, GET_OPPONENT_CHIPS_MOVE, SEND_CHIPS_MOVE and I_MUST_MOVE_CHIPS; FINISH
	 * and GOT_AND_WAIT have no case there, so while either holds, a poll only fetches the opponent
	 * profile if it is still missing. GOT_AND_WAIT covers the draw animation, whose end picks the
	 * next state.
	 */
	enum GameTurn {
	    DRAW, //Жеребьевка
	    GET_MY_DICE,
	    GET_OPPONENT_DICE,
	    GET_OPPONENT_CHIPS_MOVE,      //Получить соперника ход фишек
	    I_MUST_MOVE_CHIPS,          //Я должен ходить фишками
	    SEND_CHIPS_MOVE,            //Отправить ходов фишками        
	    FINISH,                     //Конец игры
	    GOT_AND_WAIT                //я выкинул и я жду ход фишек соперника
	}

	/**
	 * Written from network callbacks and from animation runnables on the render thread. After the
	 * draw the cycle is GET_MY_DICE, I_MUST_MOVE_CHIPS, SEND_CHIPS_MOVE, GET_OPPONENT_DICE,
	 * GET_OPPONENT_CHIPS_MOVE and back to GET_MY_DICE, until a finish sets FINISH.
	 */
	GameTurn gameTurn;

	int turn = 0;
	int chipsCreate =2;
	/**
	 * Pieces per side. The creation loops give vIgre to index 14, the last created and topmost
	 * piece (zPosition 15), which is the top of the stack only while this value stays 15.
	 */
	int fiskiCount = 15;
	/**
	 * Record of the last server turn handled. getPlayerDice and getOpponentDice act only when the
	 * reply's turn number is higher and getDice() is null, then store number and dice;
	 * getOpponentChipsMove needs the same number with getMove() null and stores the move;
	 * finishing a turn sets the dice slot back to null. Without this a poll every two seconds
	 * would animate the same roll or replay the same move again.
	 */
	Turns controlTurn = new Turns();
	/**
	 * Stays null until a draw reply names the local user; getDraw does nothing once it is set, so
	 * the draw animation plays once.
	 */
	ArrayList<Draw> controlDraw = null;

	/**
	 * Toggle for the opponent profile text in labelGameInfo; opening the smile palette sets it
	 * back to false.
	 */
	boolean opponentOpened = false;

	Common smileUser;
	/**
	 * Holds the palette smiles and every enlarged smile shown; loops over it remove them from the
	 * stage, and entries stay in the list after removal, where a second remove() on an actor
	 * without a parent just returns false.
	 */
	ArrayList<Smile> smileArray = new ArrayList<Smile>();
	Avatar avatarOpponent;


	/**
	 * Dice sprites added by the roll animations, so that the next roll can take the old ones off
	 * the stage; the draw dice are not added here and are removed by moveDrawDiceWhite instead.
	 */
	ArrayList<Kubik> diceArray = new ArrayList<Kubik>();
	/**
	 * Moves of the local side for the current turn, one Chip per finished flight with from and to
	 * in DlaCern numbers. setPlayerMove sends it and clears it only after a successful reply, so a
	 * failed send is repeated with the same list on the next poll.
	 */
	List<Chip> chipsMoveList = new ArrayList<Chip>();
	/**
	 * The opponent's last move as received, in DlaBel numbers, replayed Chip by Chip by
	 * getOpponentChipsMove.
	 */
	ArrayList<Chip> chipsMoveListOpponent = new ArrayList<Chip>();

	/**
	 * Zero means not known yet. getDraw and the dice replies fill opponent_id, game_room_id and
	 * bet from the first reply that carries them; game_room_id goes out with each smile, and a bet
	 * of 0 is shown as 100 in the profile text.
	 */
	int game_id;
	int opponent_id=0;
	int game_room_id=0;
	int bet=0;
	String betText = "ставка ";

	/**
	 * Null until getOpponentProfile succeeds; switchRequest asks for the profile on each poll
	 * while this is null and opponent_id is known.
	 */
	User opponent=null;
	
	Random rand;
	/**
	 * Set when both dice of a roll show the same value. moveDiceWhite and moveDiceBlack each
	 * overwrite it, so it describes the roll processed last, and the local move checks branch on
	 * it.
	 */
	boolean kus;
	boolean smileOpened = false;
	/**
	 * Scratch flag of vibiraemFiskuCern: false refuses a selection on square 1 when vzalSGolovi is
	 * set.
	 */
	boolean moznoVibratFisku;

	private Stage stage;

	Actor actor;
	/**
	 * Value 2 builds the board with sozdaemKvadratySprava and the Sprava stacks; any other value
	 * uses the Sleva layout. Most placement formulas below branch on this value.
	 */
	int storonaVibor; // Выбор стороны с которой играю

	int doskaColorVibor;
	Doska doskaNew;
	Kvadrat kvadratVerch;
	Kvadrat kvadratNiz;
	/**
	 * Hit squares: 24 numbered ones in columns 1 to 6 and 8 to 13, a bottom and a top square per
	 * column, plus the two corner squares named kvadratBelVikid and kvadratVerch1. Each numbered
	 * square carries both nomerKvadratCern and nomerKvadratBel.
	 */
	ArrayList<Kvadrat> arrayKvadraty = new ArrayList<Kvadrat>();
	/**
	 * All 30 pieces, fiskiCount per side, told apart by the belie and cernie flags; the rule
	 * checks scan this whole list.
	 */
	ArrayList<Fiska> arrayFiski = new ArrayList<Fiska>();

	/**
	 * A tap on a target square removes and clears these markers; vibiraemFiskuCern only takes them
	 * off the stage.
	 */
	ArrayList<VidPodskazka> arrayVidPodskazka = new ArrayList<VidPodskazka>();



	/**
	 * A value of 2 swaps the two piece textures; the belie and cernie flags, and so the rules,
	 * stay the same.
	 */
	int fiskaColorVibor;
	Fiska fiskaBel, fiskaCern;
	float posFiskaX, posFiskaY;
	/**
	 * Marker drawn over the selected piece; vibiraemFiskuCern also puts it in arrayVidPodskazka,
	 * so it goes away with the move hints.
	 */
	VidPodskazka  fiskaVid;
	float fiskaStartHeightPos;
	float visotaDlaChodaFiski;
	/**
	 * Two roles. In a local turn it holds the piece chosen by vibiraemFiskuCern, which the
	 * CHODCERN tap needs. During the opponent replay it marks a piece in flight:
	 * getOpponentChipsMove sets it before posting moveFiskuBel, the landing action clears it, and
	 * the replay waits for null before the next Chip.
	 */
	Fiska fiskaMove = null;
	boolean vibralFiskuDlaHodaBel;
	/**
	 * True while a local piece flies, from moveFiskuCern or moveFiskuCernVikid until its landing
	 * action; the touch listener skips board taps while it is set, so a second move cannot start
	 * on dice not yet updated.
	 */
	boolean fiskaInAction = false;

	/**
	 * Only knopkaMenu is on the stage from the start; otkrivaemMenu and soundOnOff add and remove
	 * the other three.
	 */
	Menu knopkaMenu, knopkaExit, knopkaSoundOn, knopkaSoundOff;
	boolean otkriliMenu;

	
	/**
	 * Face sprites of the latest roll, two per roll plus the two kus sprites on doubles; the
	 * prozracnost methods halve their alpha as dice are used.
	 */
	Kubik kubikOdinSprite, kubikDvaSprite;
	Kubik kusOdinSprite;
	Kubik kusDvaSprite;
	
	
	/**
	 * Scratch for finding the top of a stack: the highest zPosition among the pieces that match.
	 */
	int verhFiskaZPosition;

	int kubikDlaHodaBel;


	boolean estFiskiViseVikidBel;       //Чек на проверку есть ли выше выкид 
	boolean estNapervomKvadrateBel;
	int kakojKusBel;
	int kakojKusCern;
	/**
	 * Values of chejChod: VIBORCERN (3) means a tap selects a piece, CHODCERN (4) means a tap
	 * picks the target of the selected piece, and BROSOKBEL (100) marks the local turn as over.
	 */
	int CHODCERN;
	int ROZIGRISCHODABEL;
	int ROZIGRISCHODACERN;
	int VIBORCERN;
	int hodKubikOdin, hodKubikDva;
	int kvadratDlaHodaBel;
	int kvadratDlaHodaKsopernikuBel;
	/**
	 * Dice still usable by the local side this turn. A used die is set to 0, so checks such as
	 * kubikOdin + kubikDva > 0 tell whether anything is left; on doubles the values stay and
	 * skolKvadratovOstalosDlaChodaKusCern is counted down instead.
	 */
	int kubikOdin, kubikDva;
	int hodKubikDvaCern, kvadratkubikDva;
	int hodKubikOdinCern, kvadratkubikOdin;
	int scolkoHodovCountDlaNazad, skolkoVernutHodovKus;
	/**
	 * On doubles, the points still to move: four times the value at the roll (5-5 gives 20),
	 * reduced by the length of each move. The Bel counterpart is set the same way by
	 * moveDiceWhite.
	 */
	int skolKvadratovOstalosDlaChodaKusBel, skolKvadratovOstalosDlaChodaKusCern, nomerKvadrat;
	/**
	 * Input step of the local side, one of VIBORCERN, CHODCERN or BROSOKBEL; the touch listener
	 * acts on board taps only in the first two.
	 */
	int chejChod;
	int proverka, scetFisekSest; //переведеная проверка кубика в согласно нумерации поля.Где сколько выйти если кубика есть шес то проверка даст руезльтат 12 что ест выше 6 кубика
	boolean biliKusiCern;
	boolean uzePeresliKCern;
	/**
	 * True until the first local doubles move with 6-6, 4-4 or 3-3. While it is true, such a roll
	 * also frees the second head piece (zPosition 14) in moveDiceBlack, and moveFiskuCern clears
	 * it on that move.
	 */
	boolean cernPrvijChod;
	int proverkaKubikOdinCern, proverkaKubikDvaCern;
	int kudaChoditViborIgrokaNomerKvBelProverkaSest;
	int hodKubikOstalsa;
	int kudaChoditViborIgrokaDlaProverSest; // чек под переменную для выкид выкинет 44 а куда идти идти надо 22 ввиду правила насатоящей игры
	boolean estKudaChodit;
	boolean mozetChoditVikid;
	boolean proverkaSest;

	/**
	 * Results of proverkaKvadrataNaZanatostDlaCernich for the selected piece: whether a belie
	 * piece stands on its square plus both dice, plus the first die, or plus the second die.
	 */
	boolean kvadratZanatKonec;
	boolean kvadratZanatkubikOdin, kvadratZanatkubikDva;

	boolean nasliKvadratSdvuaBel;
	int hodKubikDvPat, kvadratKubikOdinDva; // хранится выкинул 22 то на какой кубик он выйди например 4
	int kvadratKusOdinDva;
	boolean mozetHoditKubikDva, mozetHoditKubikOdin;
	/**
	 * Running counters used only while sozdaemKvadratySprava and sozdaemKvadratySleva number the
	 * squares.
	 */
	int nomerKvadrataCiklVerchBel, nomerKvadrataCiklNizBel; // поиск ближайшего свободнего квадрата для хода
	int nomerKvadrataCiklVerchCern, nomerKvadrataCiklNizCern;
	boolean kvadratSopernikaZanatBelimiBel, kvadratSopernikaZanatCernimiBel;
	/**
	 * Target corner of the current piece flight, shared by the move methods.
	 */
	float tempKvadratPosX, tempKvadratPosY;
	
	
	int kvadratyKolChod;
	boolean zanatyLiKvadratyPoDoroge;
	int proverkaDlaKusaSest;
	int hodKubikBel;
	long hodKubikMensij, hodKubikDvaDvPat, hodKubikOdinDvPat, hodKubikBolsij, hodKubikOdinDvaDvPat;
	int kvadratFiskiBolsijDvPat;
	int skolkoFisekStoitVrad, skolkoFisekNaKvadrate;
	int kvadratDlaProverkiDvuhFisekBel;
	long mensijKubik;
	long bolsijKubik;
	int ostalosHodovkus;
	/**
	 * Checked by vibiraemFiskuCern to refuse a piece from square 1; moveDiceBlack and
	 * moveFiskuCern set it back to false.
	 */
	boolean vzalSGolovi;
	/**
	 * Dice animation coordinates, one set per side, filled in startGame by storonaVibor: the Pos
	 * values are where the rolling sprites start and where the faces slide back to, the MoveTo
	 * values are where the dice land and show their faces, and the kusi values place the two extra
	 * doubles dice.
	 */
	float kubik1PosYanimBel, kubik2PosYanimBel, kubikiPosXanimBel, kusi1MoveToYanimBel, kusi2MoveToYanimBel, kubik1MoveToYanimBel, kubik2MoveToYanimBel, kubikiMoveToXanimBel, kusiPosXBel, kusiPosYBel;
	float kubik1PosYanimCern, kubik2PosYanimCern, kubikiPosXanimCern, kusi1MoveToYanimCern, kusi2MoveToYanimCern, kubik1MoveToYanimCern, kubik2MoveToYanimCern, kubikiMoveToXanimCern, kusiPosXCern, kusiPosYCern;
	/**
	 * Draw dice: each die rolls in from its posXDraw edge (0 or sceneWidth) to its moveXDraw
	 * column at mid-height.
	 */
	float posXDrawBel, posXDrawCern, moveXDrawBel, moveXDrawCern;
	int kusCetireKubika;

	
	/**
	 * Mute flag read from SharedStore at start; each play call checks it, and soundOnOff writes it
	 * back to SharedStore.
	 */
	boolean soundOff;
	Sound soundKubik;
	Sound soundWin;

	Label labelFinish;
	Label labelDebug;
	Label labelInfo;  //Информационная строка 
	Label labelError; //Сообщение если некуда ходить.
    Label labelGameInfo; //Сообщение, что ты перешел играть.
	/**
	 * Timer frame drawn over the centre-bar cell of whoever is to act; setRamkaTime moves it and
	 * sets its image from the time_left of each reply.
	 */
	RamkaTime ramkaTime;
	
	/**
	 * kvadratWidth is one fifteenth of the width, one board column; kvadratHeight is half the
	 * height, one row of points. Most positions and sizes below are multiples of these, and pieces
	 * and dice are one column square.
	 */
	float sceneHeight, sceneWidth, kvadratWidth, kvadratHeight;

	final MyGame game;

	int BROSOKBEL = 100;
	/**
	 * Polling timer of render: startTime is a nanosecond stamp, count counts whole seconds since
	 * the last request.
	 */
	long startTime = 0;
	int count = 0;
	/**
	 * Horizontal span of the current flight, used for the Bezier control point.
	 */
	float distance;

	boolean konecIgri;
	/**
	 * Result of proverkaSestFisekCern: false when the move would complete a run of six cernie
	 * pieces and no belie piece has a DlaBel number past the target.
	 */
	boolean mozetStavitSestoj;
	Button buttonFinish;

	/**
	 * Builds the whole scene here rather than in show(): the stage uses a StretchViewport of the
	 * current screen size, so the layout works in those pixel units, and the stage becomes the
	 * input processor before any actor exists.
	 */
	public InternetGameScreenTemp(final MyGame game){
		this.game = game;
		stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(),Gdx.graphics.getHeight()));

		sceneHeight = Gdx.graphics.getHeight();
		sceneWidth = Gdx.graphics.getWidth();

		// Fifteen columns: six point columns per half, the centre bar in column 7 and one edge
		// column on each side for the corner squares. A 1280 pixel wide screen gives columns of
		// about 85.3 pixels.
		kvadratWidth = sceneWidth/15;

		kvadratHeight = sceneHeight/2;
		Gdx.input.setInputProcessor(stage);

		createPeremen();
	}

	/**
	 * Resets the rule flags to their starting values and then builds the scene through startGame,
	 * so the flags are set before any actor or callback reads them.
	 */
	public void createPeremen(){

		konecIgri = false;

		mozetHoditKubikOdin = true;
		mozetHoditKubikDva = true;
		biliKusiCern = false;
		uzePeresliKCern = false;
		cernPrvijChod = true;
		proverkaKubikOdinCern=0;
		proverkaKubikDvaCern=0;
		ROZIGRISCHODACERN = 0;
		ROZIGRISCHODABEL = 1;
		VIBORCERN = 3;
		CHODCERN = 4;


		mozetChoditVikid = false;
		estKudaChodit = false;

		otkriliMenu = false;
		kus = false;

		kvadratZanatKonec=false;
		kvadratZanatkubikOdin=false;
		kvadratZanatkubikDva=false;

		moznoVibratFisku = false;
		zanatyLiKvadratyPoDoroge=false;


		mozetChoditVikid=false;
		estKudaChodit=false;

		mozetStavitSestoj = false;
		
		proverkaSest = false;

		vzalSGolovi = false;

		startGame();

	}


	/**
	 * Reads the saved settings, builds squares, board and pieces for the chosen side, fixes the
	 * dice animation coordinates, and then starts the server part: gameTurn DRAW plus an immediate
	 * getGameTurn, whose reply can resume a game already under way.
	 */
	public void startGame(){
		
		doskaColorVibor=SharedStore.getInstance().getBoardColor();
		
		fiskaColorVibor=SharedStore.getInstance().getChipColor();

		storonaVibor=SharedStore.getInstance().getSide();

		soundOff=SharedStore.getInstance().getSoundOff();
		// Sounds are loaded once here; the roll animations play and stop soundKubik, finishGame
		// plays soundWin.
		soundKubik = Gdx.audio.newSound(Gdx.files.internal("diceSound.mp3"));
		soundWin = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

		// Spacing of the starting stacks: the half height minus one and a half columns, shared by
		// 15 pieces. On a 1280 by 720 screen this is (360 - 128) / 15, about 15.5 pixels per
		// piece.
		fiskaStartHeightPos=(kvadratHeight-(kvadratWidth+kvadratWidth/2))/15; // Начальные перывонанчальные высоты для фиски с учетом квадрата

		// Squares come first, so the board images added by sozdaemDosku afterwards are drawn over
		// them.
		if(storonaVibor==2){
			sozdaemKvadratySprava();
		}else{
			sozdaemKvadratySleva();
		}

		sozdaemDosku();

		// Two mirrored coordinate sets. With storonaVibor 2 the local dice roll in from the right
		// edge and land near column 11.5, the opponent's from the left edge to about column 2.5,
		// and the draw dice come from the right and left edges; the else branch swaps the sides.
		if(storonaVibor==2){      // в настоящей игре везде иду по часовой стрелке. начальная точка из нижней правой строны к верхней правой 

			posXDrawBel=0;
			moveXDrawBel=kvadratWidth*2;
			posXDrawCern=sceneWidth;
			moveXDrawCern=kvadratWidth*12;

			kusiPosXBel=0;
			kusiPosYBel=kvadratWidth*3;
			kusi1MoveToYanimBel=kvadratWidth*2;
			kusi2MoveToYanimBel=kvadratWidth;

			kubikiPosXanimBel=0;
			kubik1PosYanimBel=kvadratWidth*4;
			kubik2PosYanimBel=kvadratWidth*3;
			kubikiMoveToXanimBel=kvadratWidth*2+kvadratWidth/2;
			kubik1MoveToYanimBel=kvadratWidth*4;
			kubik2MoveToYanimBel=kvadratWidth*3;


			kusiPosXCern=sceneWidth-kvadratWidth;
			kusiPosYCern=sceneHeight-kvadratWidth*4;
			kusi1MoveToYanimCern=sceneHeight-kvadratWidth*3;
			kusi2MoveToYanimCern=sceneHeight-kvadratWidth*2;

			kubikiPosXanimCern=sceneWidth-kvadratWidth;
			kubik1PosYanimCern=sceneHeight-kvadratWidth*5;
			kubik2PosYanimCern=sceneHeight-kvadratWidth*4;
			kubikiMoveToXanimCern=kvadratWidth*11+kvadratWidth/2;
			kubik1MoveToYanimCern=sceneHeight-kvadratWidth*5;
			kubik2MoveToYanimCern=sceneHeight-kvadratWidth*4;


			// Pieces are created after the board, so they are drawn above it, and they must follow
			// the square numbering of the layout built above.
			sozdaemFiskiSpravaBel(); //вначале создал фиски
			sozdaemFiskiSpravaCern();

		}else{

			posXDrawBel=sceneWidth;
			moveXDrawBel=kvadratWidth*12;

			posXDrawCern=0;
			moveXDrawCern=kvadratWidth*2;

			kusiPosXBel=sceneWidth-kvadratWidth;
			kusiPosYBel=sceneHeight-kvadratWidth*4;
			kusi1MoveToYanimBel=sceneHeight-kvadratWidth*3;
			kusi2MoveToYanimBel=sceneHeight-kvadratWidth*2;

			kubikiPosXanimBel=sceneWidth-kvadratWidth;
			kubik1PosYanimBel=sceneHeight-kvadratWidth*5;
			kubik2PosYanimBel=sceneHeight-kvadratWidth*4;
			kubikiMoveToXanimBel=kvadratWidth*11+kvadratWidth/2;
			kubik1MoveToYanimBel=sceneHeight-kvadratWidth*5;
			kubik2MoveToYanimBel=sceneHeight-kvadratWidth*4;

			kusiPosXCern=0;
			kusiPosYCern=kvadratWidth*3;
			kusi1MoveToYanimCern=kvadratWidth*2;
			kusi2MoveToYanimCern=kvadratWidth;

			kubikiPosXanimCern=0;
			kubik1PosYanimCern=kvadratWidth*4;
			kubik2PosYanimCern=kvadratWidth*3;
			kubikiMoveToXanimCern=kvadratWidth*2+kvadratWidth/2;
			kubik1MoveToYanimCern=kvadratWidth*4;
			kubik2MoveToYanimCern=kvadratWidth*3;

			sozdaemFiskiSlevaBel(); //вначале создал фиски
			sozdaemFiskiSlevaCern(); //потом обновил под квадрат верха и низа

		}



		fiskaVid=new VidPodskazka();
		sozdaemMenu();

		addStageListener();

		// DRAW is set before getGameTurn because its reply keeps DRAW only when the last turn
		// number is 1; for a game already under way it may switch straight to the matching state.
		gameTurn = GameTurn.DRAW; //Жеребьевка
		getGameTurn(); 
		// Avatar, smile button, labels and timer frame are added last, so they are drawn over
		// board and pieces.
		createAvatarOpponent();
		createSmileUser();

		createLabelInfo(" ");
		createLabelError(" ");
		createLabelGameInfo(" ");

		// getGameTurn has only been queued at this point, so the frame is placed for the state
		// current now; later replies move it through setRamkaTime.
		createRamkaTime();	
		createLabelDebug();
	}

	
	/**
	 * Placeholder avatar 0 at the top of the centre bar; getOpponentProfile swaps in the
	 * opponent's avatar, and the name lets the touch listener toggle the profile text.
	 */
	public void createAvatarOpponent () {
		avatarOpponent = new Avatar();
		avatarOpponent.setAvatar(0);
		avatarOpponent.setName("avatarOpponent");
		avatarOpponent.setSize(kvadratWidth, kvadratWidth);
		avatarOpponent.setPosition(kvadratWidth*7, sceneHeight-kvadratWidth);
		stage.addActor(avatarOpponent);
	}

	



	/**
	 * Starts in the top cell of the centre bar, over avatarOpponent, and moves to the bottom cell,
	 * over smileUser, when the state belongs to the local player.
	 */
	public void createRamkaTime () {
		ramkaTime = new RamkaTime();
		ramkaTime.setImage(60);
		ramkaTime.setSize(kvadratWidth, kvadratWidth);
		ramkaTime.setPosition(kvadratWidth*7, sceneHeight-kvadratWidth);
		if(gameTurn == GameTurn.GET_OPPONENT_CHIPS_MOVE || gameTurn == GameTurn.GET_OPPONENT_DICE) ramkaTime.setPosition(kvadratWidth*7, sceneHeight-kvadratWidth);
		else if(gameTurn == GameTurn.I_MUST_MOVE_CHIPS || gameTurn == GameTurn.GET_MY_DICE) ramkaTime.setPosition(kvadratWidth*7, 0);
		stage.addActor(ramkaTime);
	}


	/**
	 * Moves the frame to whoever is to act and shows the image for imageIndex, the time_left of a
	 * reply; values below 1 keep the current image. In DRAW, SEND_CHIPS_MOVE, FINISH and
	 * GOT_AND_WAIT the position stays where it is.
	 */
	public void setRamkaTime (int imageIndex) {
		
		if(gameTurn == GameTurn.GET_OPPONENT_CHIPS_MOVE || gameTurn == GameTurn.GET_OPPONENT_DICE) ramkaTime.setPosition(kvadratWidth*7, sceneHeight-kvadratWidth);
		else if(gameTurn == GameTurn.I_MUST_MOVE_CHIPS || gameTurn == GameTurn.GET_MY_DICE) ramkaTime.setPosition(kvadratWidth*7, 0);

		if (imageIndex >= 1) ramkaTime.setImage(imageIndex);
	}


	/**
	 * Button at the bottom of the centre bar that opens and closes the smile palette; the touch
	 * listener finds it by name.
	 */
	public void createSmileUser() { 
		smileUser = new Common();
		smileUser.setTexture(14);
		smileUser.setName("smileUser");
		smileUser.setSize(kvadratWidth, kvadratWidth);
		smileUser.setPosition(kvadratWidth*7, 0);
		stage.addActor(smileUser);
	}

	/**
	 * The four text labels share the same centred box; creating the error label blanks labelInfo
	 * first so the two texts do not overlap.
	 */
	public void createLabelError(String text) { 
		if (labelInfo != null) labelInfo.setText(" ");
		labelError = new Label(text, game.labelStyle);
		labelError.setSize(kvadratWidth*6, kvadratWidth);
		labelError.setPosition(sceneWidth/2-kvadratWidth*3, sceneHeight/2);
		labelError.setAlignment(Align.center);
		labelError.setTouchable(Touchable.disabled);
		labelError.setZIndex(1000);
		stage.addActor(labelError);
	}

	public void createLabelGameInfo(String text) { 
		labelGameInfo = new Label(text, game.labelStyle);
		labelGameInfo.setSize(kvadratWidth*6, kvadratWidth);
		labelGameInfo.setPosition(sceneWidth/2-kvadratWidth*3, sceneHeight/2);
		labelGameInfo.setAlignment(Align.center);
		labelGameInfo.setTouchable(Touchable.disabled);
		labelGameInfo.setZIndex(1000);
		stage.addActor(labelGameInfo);
	}

	public void createLabelInfo(String text) { 
		labelInfo = new Label(text, game.labelStyle);
		labelInfo.setSize(kvadratWidth*6, kvadratWidth);
		labelInfo.setPosition(sceneWidth/2-kvadratWidth*3, sceneHeight/2);
		labelInfo.setAlignment(Align.center);
		labelInfo.setTouchable(Touchable.disabled);
		labelInfo.setZIndex(1000);
		stage.addActor(labelInfo);
	}
	
	
	public void createLabelDebug() { 
		labelDebug = new Label(" ", game.labelStyle);
		labelDebug.setSize(kvadratWidth*6, kvadratWidth);
		labelDebug.setPosition(sceneWidth/2-kvadratWidth*3, sceneHeight/2);
		labelDebug.setAlignment(Align.center);
		labelDebug.setTouchable(Touchable.disabled);
		labelDebug.setZIndex(1000);
		stage.addActor(labelDebug);
	}

    //загальні поля

    //зображення

    //notifications

    //current state

    //opponent

    //smile

    //кубики

    //поле и режимы

    //game

    //фишка

    public void addStageListener() {
        // One listener on the stage handles all taps: stage.hit, with false so touchability is not
        // respected, finds the actor under the point, and its name selects the action. Menu,
        // sound, smile and profile checks come first; then, unless a local piece is flying, a tap
        // on a board square drives selection and movement of the cernie pieces.
        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Reset first, so that a hit that throws leaves actor null and only the null
                // message is printed.
                actor = null;
                try {
                    actor = stage.hit(x, y, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (actor != null) {

                    String str = actor.getName();

                    //кнопка выхода в лобби
                    if (str == "knopkaExit") {
                        // Leaving goes straight to the rating screen; nothing is sent to the
                        // server here.
                        game.setScreen(new InternetRatingScreen(game));
                    }

                    if (str == "knopkaMenu") {
                        otkrivaemMenu();
                    }

                    // Both sound buttons carry the name knopkaSoundOn (see sozdaemMenu), so this
                    // one check covers whichever is showing.
                    if (str == "knopkaSoundOn") {
                        soundOnOff();
                    }

                    // Opening the palette also blanks the info text and closes the profile panel,
                    // so only one overlay covers the centre of the board.
                    if (str == "smileUser") {
                        System.out.println("smileOpened " + smileOpened);
                        if (!smileOpened) {
                            smileOpened = true;
                            labelInfo.setText(" ");
                            opponentOpened = false;
                            labelGameInfo.setText(" ");
                            createSmiles();
                        } else {

                            smileOpened = false;
                            for (Smile smile : smileArray) {
                                smile.remove();
                            }

                        }
                    }

                    // The picked id goes to the server; a double-size copy, scaled about its
                    // centre, grows to 1.2 times over two seconds, and when that ends every smile
                    // actor is removed and the palette counts as closed.
                    if (str == "smile") {
                        int smileID = ((Smile) actor).getSmile_id();
                        for (Smile smile : smileArray) {
                            smile.remove(); // смайлы исчезают
                        }
                        setSmile(smileID); // отправляем на сервер

                        Smile smilePlayer = new Smile(); //увеличиваем показанный для игрока
                        smilePlayer.setImage(smileID);
                        smilePlayer.setName("smileShow");
                        smilePlayer.setSize(kvadratWidth * 2, kvadratWidth * 2);
                        // Centred: two columns wide, placed one column left of and below the
                        // middle of the screen.
                        smilePlayer.setPosition(sceneWidth / 2 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
                        smilePlayer.setZIndex(1000);
                        smilePlayer.setOrigin(Align.center);
                        stage.addActor(smilePlayer);
                        smileArray.add(smilePlayer);
                        smilePlayer.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                smileOpened = false;
                                for (Smile smile : smileArray) {
                                    smile.remove();
                                }
                            }
                        })));
                    }

                    // Closes the smile palette and toggles the profile panel. opponentOpened turns
                    // true even when no profile has arrived yet and only the toast is shown, so
                    // the next tap counts as closing.
                    if (str == "avatarOpponent") {
                        smileOpened = false;
                        for (Smile smile : smileArray) {
                            smile.remove();
                        }
                        if (!opponentOpened) { // если профиль не открыт
                            opponentOpened = true;

                            if (opponent != null) {
                                if (bet == 0) {
                                    betText = "ставка " + "100";
                                } else {
                                    betText = "ставка " + bet;
                                }
                                labelGameInfo.setText(betText + "\n"
                                        + "имя " + opponent.getName() + "\n"
                                        + "монеты " + opponent.getCoins() + "\n"
                                        + "побед " + opponent.getWin() + "\n"
                                        + "марсом " + opponent.getMars() + "\n"
                                        + "коксом " + opponent.getKoks() + "\n"
                                        + "дом. марсом " + opponent.getHome_mars() + "\n"
                                        + "поражений " + opponent.getLost() + "\n"
                                        + "побегов " + opponent.getRun());
                            } else {
                                game.showToast("НЕТ ДАННЫХ");
                            }

                        } else { // если профиль открыт
                            opponentOpened = false;
                            labelGameInfo.setText(" ");
                        }
                    }

                    // Board taps are ignored while a local piece flies. In VIBORCERN a tap selects
                    // the top piece of the tapped square; in CHODCERN with a selected piece it
                    // tries a move there. The hints are cleared either way, and a refused move
                    // sets chejChod back to VIBORCERN, so the next tap selects again.
                    if (fiskaInAction == false) {
                        //выбираем фишку клетки
                        if (chejChod == VIBORCERN || chejChod == CHODCERN) {
                            for (Kvadrat kvadrat : arrayKvadraty) {
                                if (kvadrat != null && kvadrat.getName() != null && kvadrat.getName() == str) {
                                    if (chejChod == VIBORCERN) {
                                        fiskaMove = vibiraemFiskuCern(kvadrat);
                                    } else {
                                        //проверяем, что нажатый квадрат это путь на который можно ходить
                                        if (chejChod == CHODCERN && fiskaMove != null) {
                                            boolean naVitjajku = false;
                                            //если все фишки дома и нажат верхний крайний квадрат - выводим фишку
                                            if (str == "kvadratVerch1") {
                                                naVitjajku = vseFiskiDomaProverkaCern();
                                            }

                                            if (naVitjajku) {
                                                hodCernVikid(fiskaMove); // выводим фишку
                                            } else {
                                                hodCern(kvadrat, fiskaMove);
                                            }

                                            for (VidPodskazka vidPodskazka : arrayVidPodskazka) {
                                                if (vidPodskazka != null) {
                                                    vidPodskazka.remove();
                                                }
                                            }
                                            arrayVidPodskazka.clear();
                                            // Returning here ends handling after a move attempt;
                                            // the breaks below stop the square search once the
                                            // tapped square is found.
                                            return true;
                                        }
                                        break;
                                    }
                                    break;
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
     * Shows the opponent's smile, which replies report through getSmile_id (-1 means none). Any
     * open palette or earlier smile is removed, the enlarged smile grows for two seconds, and then
     * every smile actor is removed; smileOpened is left as it is.
     */
    private void showSmile(final int smile_id) {
        // The smile is shown on the render thread: replies call this from a network thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                for (Smile smile : smileArray) {
                    smile.remove(); // смайлы исчезают
                }
                Smile smilePlayer = new Smile(); //увеличиваем показанный для игрока
                smilePlayer.setImage(smile_id);
                smilePlayer.setName("smileShow");
                smilePlayer.setSize(kvadratWidth * 2, kvadratWidth * 2);
                smilePlayer.setPosition(sceneWidth / 2 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
                smilePlayer.setZIndex(1000);
                smilePlayer.setOrigin(Align.center);
                smileArray.add(smilePlayer);
                stage.addActor(smilePlayer);
                smilePlayer.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (Smile smile : smileArray) {
                            smile.remove();
                        }
                    }
                })));
            }
        });
    }

    /**
     * Lays out one smile per region of the smile atlas in rows of seven, starting four columns
     * from the left. h % 7 == 0 opens a new row: h = 0 gives row 1, column 0; h = 1 to 6 fill
     * columns 1 to 6; h = 7 starts row 2. Row j sits at the centre plus 1.5 columns minus j
     * columns, so the first row is half a column above the centre and each next row one column
     * lower.
     */
    private void createSmiles() {

        int j = 0;
        int i = 0;

        for (int h = 0; h < GetTexture.atlasSmile.getRegions().size; h++) {

            if (h % 7 == 0) {
                j++;
                i = 0;
            } else {
                i++;
            }
            Smile smile = new Smile();
            smile.setImage(h);
            smile.setSmile_id(h);
            smile.setName("smile");
            smile.setSize(kvadratWidth, kvadratWidth);
            smile.setPosition(kvadratWidth * 4 + kvadratWidth * i, sceneHeight / 2 + kvadratWidth * 1.5f - kvadratWidth * j);
            smile.setZIndex(1000);
            stage.addActor(smile);
            smileArray.add(smile);
        }

    }

    /**
     * Called from render about every two seconds; sends at most one game request for the current
     * gameTurn, plus the profile request while the opponent is known only by id. Replies arrive
     * later and may change gameTurn, so the next call can take another branch.
     */
    public void switchRequest() {

        if (opponent == null && opponent_id != 0) {
            getOpponentProfile(opponent_id);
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
     * On failure nothing changes, so opponent stays null and the next switchRequest asks again; on
     * success the avatar is updated from the callback.
     */
    private void getOpponentProfile(int opponentID) {
        ProfileRequest request = new ProfileRequest();
        request.setUser_id(opponentID);
        game.getClient().getProfile(request).enqueue(new FCallback<User>() {
            @Override
            public void onSuccess(Call<User> call, Response<User> response) {
                if (response.body() != null) {

                    opponent = response.body();

                    avatarOpponent.setAvatar(opponent.getAvatar());
                }
            }

            @Override
            public void onFail(Call<User> call, Throwable t) {

            }

            @Override
            public void onServerError(Call<User> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    /**
     * Works out where a running game stands from the server's last turn, so a reopened screen
     * resumes instead of drawing again. Turn number 1 while still in DRAW is left to getDraw; a
     * turn of the local user without dice means GET_MY_DICE, with dice but no move
     * I_MUST_MOVE_CHIPS plus the dice shown again; an opponent turn maps to GET_OPPONENT_DICE or
     * GET_OPPONENT_CHIPS_MOVE the same way. A last turn that already holds a move changes nothing.
     */
    private void getGameTurn() {
        game.getClient().getGame(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                if (response.body() != null) {
                    if (response.body().getGame() != null && response.body().getGame().getTurns() != null) {

                        // The last element is read without a size check, so the reply's turns list
                        // must hold at least one entry.
                        if (response.body().getGame().getTurns()
                                .get(response.body().getGame().getTurns().size() - 1).getTurn() == 1 && gameTurn == GameTurn.DRAW
                        ) {
                            // если только реквест с драва, то ничего не делаем
                        } else {
                            if (response.body().getGame().getTurns()
                                    .get(response.body().getGame().getTurns().size() - 1).getPlayer_id()
                                    == SharedStore.getInstance().getUserId()) { // мои  хода
                                if (response.body().getGame().getTurns()
                                        .get(response.body().getGame().getTurns().size() - 1).getDice() == null) { // ход 1-2
                                    gameTurn = GameTurn.GET_MY_DICE;
                                } else {
                                    if (response.body().getGame().getTurns()
                                            .get(response.body().getGame().getTurns().size() - 1).getMove() == null) { // ход 2-2
                                        gameTurn = GameTurn.I_MUST_MOVE_CHIPS;

                                        if (response.body().getGame().getTurns() != null &&
                                                response.body().getGame().getTurns()
                                                        .get(response.body().getGame().getTurns().size() - 1).getDice() != null
                                                ) {
                                            gameTurn = GameTurn.I_MUST_MOVE_CHIPS;
                                            // the dice actors are changed on the render thread, not on this network thread
                                            Gdx.app.postRunnable(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //сносим кубики
                                                    for (Kubik kubik : diceArray) {
                                                        if (kubik != null) {
                                                            kubik.remove();
                                                        }
                                                    }
                                                    // VIBORCERN lets the player select pieces for the
                                                    // resumed turn; kubikOdin and kubikDva come from the
                                                    // stored dice, and moveDiceBlack redoes the head and
                                                    // doubles setup before the roll animation.
                                                    chejChod = VIBORCERN; // позиция выборки черных
                                                    kubikOdin = 0;
                                                    kubikDva = 0;
                                                    kubikOdin = response.body().getGame().getTurns()
                                                            .get(response.body().getGame().getTurns().size() - 1).getDice().getDice1();
                                                    kubikDva = response.body().getGame().getTurns()
                                                            .get(response.body().getGame().getTurns().size() - 1).getDice().getDice2();
                                                    moveDiceBlack();
                                                }
                                            });

                                        }
                                    }
                                }
                            } else { // ходы оппонента

                                if (response.body().getGame().getTurns()
                                        .get(response.body().getGame().getTurns().size() - 1).getDice() == null) { // ход 1-1
                                    gameTurn = GameTurn.GET_OPPONENT_DICE;
                                } else {
                                    if (response.body().getGame().getTurns()
                                            .get(response.body().getGame().getTurns().size() - 1).getMove() == null) { // ход 2-1
                                        gameTurn = GameTurn.GET_OPPONENT_CHIPS_MOVE;
                                    }
                                }

                            }
                        }

                    }
                }

            }

            // Only the message changes; gameTurn stays as it is, so the next poll repeats the same
            // request.
            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    /**
     * Poll used while the local player moves: it only refreshes the timer and incoming smiles and
     * reacts to a finish, since this turn's board state lives on the client until setPlayerMove
     * sends it.
     */
    private void getTimeLeft() {
        game.getClient().getGame(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {

                labelError.setText(" ");

                if (response.body() != null) {
                    if (response.body().getFinish() != null && response.body().getFinish().getFinished()) {

                        finishGame(response.body().getFinish());
                    }
                }

                if (response.body() != null) {

                    setRamkaTime(response.body().getTime_left());
                    if (response.body().getSmile_id() != -1) {
                        showSmile(response.body().getSmile_id());
                    }
                }

            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    /**
     * Sends the picked smile with the room id; the reply and errors are ignored.
     */
    private void setSmile(int smileId) {
        SetSmileRequest setSmileRequest = new SetSmileRequest();
        setSmileRequest.setSmile_id(smileId);
        setSmileRequest.setGame_room_id(game_room_id);
        game.getClient().setSmile(setSmileRequest).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {

            }

            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {

            }

            @Override
            public void onServerError(Call<StatusResponse> call, String error) {

            }
        });
    }

    /**
     * Plays the opening draw once. The draw list holds two entries; whichever carries the local
     * user id is passed first to moveDrawDiceBlack, so the local die is animated first and
     * compared as dice1. If neither entry names the local user, controlDraw stays null and the
     * next poll tries again.
     */
    private void getDraw() {
        game.getClient().getGame(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {

                labelError.setText(" ");

                if (controlDraw == null) {
                    if (response.body() != null) {
                        if (response.body().getGame() != null && response.body().getGame().getDraw() != null) {

                            if (response.body().getGame().getDraw().get(0).getPlayer_id()
                                    == SharedStore.getInstance().getUserId()) {


                                // Recorded before the animation is posted; together with
                                // GOT_AND_WAIT, set when the animation starts, it keeps later
                                // polls from starting a second draw.
                                controlDraw = (ArrayList<Draw>) response.body().getGame().getDraw();
                                // the dice actors are changed on the render thread, not on this network thread
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        moveDrawDiceBlack(response.body().getGame().getDraw().get(0).getDice(),
                                                response.body().getGame().getDraw().get(1).getDice());
                                    }
                                });


                            } else {
                                if (response.body().getGame().getDraw().get(1).getPlayer_id()
                                        == SharedStore.getInstance().getUserId()) {
                                    controlDraw = (ArrayList<Draw>) response.body().getGame().getDraw();

                                    // the dice actors are changed on the render thread, not on this network thread
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public void run() {
                                            moveDrawDiceBlack(response.body().getGame().getDraw().get(1).getDice(),
                                                    response.body().getGame().getDraw().get(0).getDice());
                                        }
                                    });

                                }
                            }

                            // The opponent id comes from the other draw entry; game_id and
                            // game_room_id are both taken from getGame_room_id.
                            if (opponent_id == 0) {
                                game_id = response.body().getGame_room_id();
                                if (response.body().getGame().getDraw().get(0).getPlayer_id()
                                        == SharedStore.getInstance().getUserId()) {
                                    opponent_id = response.body().getGame().getDraw().get(1).getPlayer_id();
                                } else {
                                    opponent_id = response.body().getGame().getDraw().get(0).getPlayer_id();
                                }
                            }
                            if (game_room_id == 0) {
                                game_room_id = response.body().getGame_room_id();
                            }
                            if (bet == 0) {
                                bet = response.body().getBet();
                            }

                        }
                    }
                }

            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }


    // стадии хода игрока




    //получить наши кубики
    private void getPlayerDice() {
        // Polls for the local roll, which the server makes. The dice are shown once per turn,
        // guarded by controlTurn, and a finish or a smile in the reply is handled first.
        game.getClient().getPlayerDice(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> responce) {
                labelError.setText(" ");
                if (responce.body()!=null && responce.body().getFinish()!=null && responce.body().getFinish().getFinished()) {
                    finishGame(responce.body().getFinish());
                }
                if (responce.body()!=null) {
                    setRamkaTime(responce.body().getTime_left());
                    if (responce.body().getSmile_id()!=-1) showSmile(responce.body().getSmile_id());
                }
                // The roll is taken when all of these hold: the last turn has dice, belongs to the
                // local user, both dice are non-zero, its turn number is above controlTurn's, and
                // no dice are recorded yet.
                if (responce.body()!=null && responce.body().getGame()!=null && responce.body().getGame().getTurns()!=null &&
                    responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice()!=null &&
                    responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getPlayer_id()== SharedStore.getInstance().getUserId() &&
                    responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice1()!=0 &&
                    responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice2()!=0 &&
                            controlTurn.getTurn()< responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getTurn() &&
                            controlTurn.getDice()==null) {
                    //если игрок уже кинул кубики, ничего больше делать не надо, повторно отрисовывать не нужно
                    controlTurn.setTurn(responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getTurn());
                    controlTurn.setDice(responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice());
                    controlTurn.setMove(null);
                    if (game_room_id==0) game_room_id = responce.body().getGame_room_id();
                    if (bet==0) bet = responce.body().getBet();
                    // the dice actors are changed on the render thread, not on this network thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // The state changes inside the runnable, so I_MUST_MOVE_CHIPS starts
                            // when the render thread shows the dice; a poll in between still
                            // reaches getPlayerDice, where controlTurn now blocks a repeat.
                            gameTurn = GameTurn.I_MUST_MOVE_CHIPS;
                            for(Kubik k: diceArray) {
                                if (k!=null) k.remove();
                            }
                            // Selection is allowed at once, while the dice still roll; brosokBel
                            // lets go of a piece picked in that window.
                            chejChod = VIBORCERN;
                            // меняем указатель на нужный массив
                            kubikOdin = 0;
                            kubikDva = 0;
                            kubikOdin = responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice1();
                            kubikDva = responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice2();
                            moveDiceBlack();
                        }
                    });
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String message) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    //получить кубики оппонента
    private void getOpponentDice() {
        // Polls for the opponent's roll. For a newer opponent turn with non-zero dice, controlTurn
        // records its number and dice and moveDiceWhite animates them; GET_OPPONENT_CHIPS_MOVE
        // follows only when that animation ends.
        game.getClient().getOpponentDice(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> responce) {
                labelError.setText(" ");
                if (responce.body()!=null) {
                    setRamkaTime(responce.body().getTime_left());
                    if (responce.body().getSmile_id()!=-1) showSmile(responce.body().getSmile_id());
                }
                if (responce.body()!=null && responce.body().getGame()!=null && responce.body().getGame().getTurns()!=null &&
                        responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1)!=null &&
                     responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice()!=null &&
                        responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice1()!=0 &&
                        responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice2()!=0 && // и кубики выпали
                        responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getPlayer_id()!= SharedStore.getInstance().getUserId() && // и чужие
                        controlTurn.getTurn()< responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getTurn() && // индекс хода игрока больше контрольного
                        controlTurn.getDice()==null) { // и контрольная запись не заполнена - это когда после загрузки кубики мои, потом нажал и кубики соперника
                    if (game_room_id==0) game_room_id = responce.body().getGame_room_id();
                    if (bet==0) bet = responce.body().getBet();
                    // This turn number is what getOpponentChipsMove later matches against the
                    // second-to-last turn of its reply.
                    controlTurn.setTurn(responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getTurn());
                    controlTurn.setDice(responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice());
                    // the dice actors are changed on the render thread, not on this network thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            for(Kubik k: diceArray) {
                                if (k!=null) k.remove();
                            }
                            moveDiceWhite(responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice1(),
                                          responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice2());
                        }
                    });
                }
                // once the opponent's roll is taken, the finish waits for its move (getOpponentChipsMove)
                if (responce.body()!=null && responce.body().getFinish()!=null && responce.body().getFinish().getFinished() && controlTurn.getDice()==null) {
                    finishGame(responce.body().getFinish());
                }
                // Fills opponent_id from the draw entries when getDraw has not done it, as happens
                // when the screen resumes straight into the opponent's roll.
                if (opponent_id==0 && responce.body()!=null && responce.body().getGame()!=null && responce.body().getGame().getDraw()!=null) {
                    // запоминаем оппонента
                    if (responce.body().getGame().getDraw().get(0).getPlayer_id()== SharedStore.getInstance().getUserId()) opponent_id = responce.body().getGame().getDraw().get(1).getPlayer_id();
                    else opponent_id = responce.body().getGame().getDraw().get(0).getPlayer_id();
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String message) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }
    //создаем кнопку или ссылку на комментарий
    private void createComment(){
        // Replaces the finish button with two buttons under a new text: the right one opens an
        // external page through Gdx.net.openURI and then leaves for the rating screen, the left
        // one leaves directly.
        if (buttonFinish!=null) buttonFinish.remove();
        labelFinish.setText("Нам нужен Ваш\nкомментарий!\nОценить игру?");
        Button comment = new Button();
        comment.setButton(15);
        comment.setSize(game.kvadrat16*3, game.kvadrat16*3);
        comment.setPosition((sceneWidth/2) + game.kvadrat16*0.5f, (sceneHeight/2)-game.kvadrat16*5.5f);
        comment.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=ru.dalrorio.game");
                game.setScreen(new InternetRatingScreen(game));
                return true;
            }
        });
        stage.addActor(comment);

        Button cancel = new Button();
        cancel.setButton(17);
        cancel.setSize(game.kvadrat16*3, game.kvadrat16*3);
        cancel.setPosition((sceneWidth/2) - game.kvadrat16*3.5f, (sceneHeight/2)-game.kvadrat16*5.5f);
        cancel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new InternetRatingScreen(game));
                return true;
            }
        });
        stage.addActor(cancel);


    }

    /**
     * Ends the match. FINISH is set at once on the calling thread, which stops the polling
     * (switchRequest has no case for it) and tells pending dice animations not to change the
     * state; the overlay is built on the render thread. It dims the board with an 80 percent
     * opaque black rectangle, adds a pulsing flash and a cup when the finish names the local user,
     * a frame with the result text and a button, plays the win sound unless muted and requests an
     * ad two seconds later.
     */
    private void finishGame(final Finish finish) {
        gameTurn = GameTurn.FINISH;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                final MyRectangle rectBlack = new MyRectangle(0, 0, stage.getWidth(), stage.getHeight(), Color.BLACK);
                rectBlack.setSize(stage.getWidth(), stage.getHeight());
                rectBlack.setPosition(0, 0);
                rectBlack.addAction(Actions.alpha(0.8f));
                rectBlack.setName("darkRect");
                stage.addActor(rectBlack);

                if (finish.getPlayer_id()==SharedStore.getInstance().getUserId()) {
                    final Common flash = new Common();
                    flash.setTexture(5);
                    flash.setSize(game.kvadrat16 * 10, game.kvadrat16 * 10);
                    flash.setPosition((sceneWidth / 2) - game.kvadrat16 * 5, (sceneHeight / 2) - game.kvadrat16 * 2);
                    flash.setName("flash");
                    flash.setOrigin(Align.center);
                    stage.addActor(flash);
                    // Pulses about its centre forever: up to 1.4 times in 3 seconds, back to 1 in
                    // 2.5 seconds.
                    flash.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 3f), Actions.scaleTo(1, 1, 2.5f))));

                    Common coins = new Common();
                    coins.setSize(game.kvadrat16 * 16, game.kvadrat16 * 5);
                    coins.setPosition((sceneWidth / 2) - game.kvadrat16 * 8, (sceneHeight / 2) - game.kvadrat16 * 2);
                    coins.setTexture(4);
                    coins.setName("coins");

                    Common kubok = new Common();
                    kubok.setSize(game.kvadrat16 * 5, game.kvadrat16 * 5);
                    kubok.setPosition((sceneWidth / 2) - game.kvadrat16 * 2.5f, (sceneHeight / 2) + game.kvadrat16 * 1);
                    kubok.kubok();
                    kubok.setName("kubok");
                    stage.addActor(kubok);
                }

                // Frame for the result text; labelFinish takes its size and position.
                final Plaska ramka = new Plaska();
                ramka.setButton(10);
                ramka.setSize(game.kvadrat16*12,game.kvadrat16*3);
                ramka.setPosition((sceneWidth/2)-game.kvadrat16*6,(sceneHeight/2)-game.kvadrat16*2);
                ramka.setName("plaska");
                stage.addActor(ramka);

                buttonFinish = new Button();
                buttonFinish.setButton(15);
                buttonFinish.setSize(game.kvadrat16*3, game.kvadrat16*3);
                buttonFinish.setPosition((sceneWidth/2) - game.kvadrat16*1.5f, (sceneHeight/2)-game.kvadrat16*5.5f);
                buttonFinish.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // The review prompt shows once: for a winner on Android when
                        // getOpenTimes() is above 3 and it has not been shown. showComment is
                        // stored as true before createComment, so later finishes go straight to
                        // the rating screen.
                        if (finish.getPlayer_id() == SharedStore.getInstance().getUserId() && !SharedStore.getInstance().getShowComment() && Gdx.app.getType().equals(Application.ApplicationType.Android) && SharedStore.getInstance().getOpenTimes()>3) {
                            SharedStore.getInstance().setShowComment(true);
                            createComment();
                        } else game.setScreen(new InternetRatingScreen(game));
                        return true;
                    }
                });
                stage.addActor(buttonFinish);

                if (!soundOff) soundWin.play();

                labelFinish = new Label(" ", game.labelStyle);
                labelFinish.setSize(ramka.getWidth(), ramka.getHeight());
                labelFinish.setPosition(ramka.getX(), ramka.getY());
                labelFinish.setAlignment(Align.center);
                labelFinish.setTouchable(Touchable.disabled);
                labelFinish.setZIndex(1000);
                stage.addActor(labelFinish);
                // Only the reasons win and run produce text; any other reason leaves a blank label
                // in the frame. The bet is shown as gained or lost depending on whether the finish
                // names the local user.
                switch (finish.getFinished_reason()){
                    case "win": if (finish.getPlayer_id()==SharedStore.getInstance().getUserId()) labelFinish.setText("ПОБЕДА!\n+"+bet);else labelFinish.setText("ПОРАЖЕНИЕ!\n-"+bet);break;
                    case "run": if (finish.getPlayer_id()==SharedStore.getInstance().getUserId()) labelFinish.setText("ПОБЕДА!\nСОПЕРНИК СБЕЖАЛ\n+"+bet);else labelFinish.setText("ПОРАЖЕНИЕ!\nВРЕМЯ ВЫШЛО\n-"+bet);break;
                }
                // The ad request waits two seconds on a stage action, after the overlay is up.
                stage.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                })));
            }
        });
    }

    /**
     * Replays the opponent's moves on the belie pieces. The move is read from the second-to-last
     * turn, whose number must equal the one getOpponentDice stored in controlTurn, and
     * controlTurn's move slot must still be empty; storing the move first stops later polls from
     * replaying it. For each Chip the top piece on chip_from is flown to chip_to, 25 meaning the
     * kvadratBelVikid corner, and the callback waits until the flight has landed before the next
     * Chip.
     */
    private void getOpponentChipsMove() {

        MyGame.getClient().getOpponentChipsMove(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                labelError.setText(" ");
                if (response.body() != null){ setRamkaTime(response.body().getTime_left()); if (response.body().getSmile_id() != -1){showSmile(response.body().getSmile_id());} }

                if (response.body() != null && response.body().getGame() != null && response.body().getGame().getTurns() != null &&
                        response.body().getGame().getTurns().get(response.body().getGame().getTurns().size()-2).getMove() != null &&
                        response.body().getGame().getTurns().get(response.body().getGame().getTurns().size()-2).getPlayer_id() != SharedStore.getInstance().getUserId()
                        && controlTurn.getTurn() == response.body().getGame().getTurns().get(response.body().getGame().getTurns().size()-2).getTurn() && controlTurn.getMove() == null) {

                    controlTurn.setMove(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size()-2).getMove());

                    chipsMoveListOpponent = (ArrayList<Chip>)response.body().getGame().getTurns().get(response.body().getGame().getTurns().size()-2).getMove();

                    // A non-empty move is replayed in list order. Example: Chips 1 to 5 and then 5
                    // to 9 move the top piece from 1 to 5, and after it lands moveFiskuBel has
                    // already given it the top zPosition on 5, so the second Chip picks the same
                    // piece.
                    if (chipsMoveListOpponent.size() > 0) {
                        for (int i = 0; i < chipsMoveListOpponent.size(); i++) {
                            Chip p = chipsMoveListOpponent.get(i);
                            verhFiskaZPosition = 0;
                            for (int j = 0; j < arrayFiski.size(); j++) {
                                Fiska fiska = arrayFiski.get(j);
                                if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == p.getChip_from() && fiska.zPosition > verhFiskaZPosition) {
                                    verhFiskaZPosition = fiska.zPosition;
                                }
                            }

                            // This pass matches any piece whose DlaBel number is chip_from and
                            // whose zPosition equals the top found above.
                            for (Fiska fiska : arrayFiski) {
                                if (fiska.naKotoromKvadrateFiskaDlaBel == p.getChip_from() && fiska.zPosition == verhFiskaZPosition) {
                                    for (int j = 0; j < arrayKvadraty.size(); j++) {
                                        Kvadrat kvadrat = arrayKvadraty.get(j);
                                        if (kvadrat != null) {
                                            // Each matching piece is checked against every square;
                                            // chip_to 25 fires only on the square named
                                            // kvadratBelVikid, so the bear-off flight is posted
                                            // once.
                                            if (p.getChip_to() == 25 && kvadrat.getName() == "kvadratBelVikid") {
                                                // the chip is moved on the render thread, not on this network thread
                                                Gdx.app.postRunnable(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        moveFiskuBelVikid(fiska);
                                                    }
                                                });
                                            } else if (kvadrat.nomerKvadratBel == p.getChip_to()) {

                                                // A target holding a cernie piece is skipped, as is
                                                // any Chip while fiskaMove is still set; in both
                                                // cases that Chip is not shown on the board.
                                                boolean resultIsAnyChipOnTarget = false;
                                                for (Fiska f : arrayFiski) {
                                                    if (f.cernie && f.naKotoromKvadrateFiskaDlaBel == p.getChip_to()) {
                                                        resultIsAnyChipOnTarget = true;
                                                    }
                                                }

                                                if(!resultIsAnyChipOnTarget && fiskaMove == null) {
                                                    // Set here, on the callback thread, before the
                                                    // flight is posted; moveFiskuBel's landing action
                                                    // clears it, which releases the wait below.
                                                    fiskaMove = fiska;
                                                    Gdx.app.postRunnable(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            moveFiskuBel(kvadrat, fiska);
                                                        }
                                                    });
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            // The pause is longer than the 0.4 second flight; a bear-off does not
                            // set fiskaMove, so for it only this pause applies.
                            try {
                                TimeUnit.MILLISECONDS.sleep(600);
                                // on a slow frame rate the chip is still flying: wait until it lands, or the next one is skipped
                                while (fiskaMove != null) TimeUnit.MILLISECONDS.sleep(100);
                            }catch (InterruptedException e){ e.printStackTrace(); }

                            // After the last Chip either the game ends or the turn passes to the
                            // local player: GET_MY_DICE and a null dice slot let getPlayerDice
                            // take the next roll.
                            if(chipsMoveListOpponent.size() > 0 && i == chipsMoveListOpponent.size()-1) {
                                if (response.body().getFinish() != null && response.body().getFinish().getFinished()) { finishGame(response.body().getFinish()); }
                                else {
                                    chipsMoveListOpponent.clear();
                                    gameTurn = GameTurn.GET_MY_DICE;
                                    controlTurn.setDice(null);
                                }
                            }
                        }
                    }else{
                        // An empty move list, a turn without a move, hands over at once.
                        if (response.body().getFinish() != null && response.body().getFinish().getFinished()) { finishGame(response.body().getFinish()); }
                        else {
                            chipsMoveListOpponent.clear();
                            gameTurn = GameTurn.GET_MY_DICE;
                            controlTurn.setDice(null);
                        }
                    }
                }

                // Covers a finish reported without a new move to replay; finishGame sets FINISH
                // synchronously, so a finish already handled above is not built a second time.
                if (response.body() != null && response.body().getFinish() != null && gameTurn != GameTurn.FINISH && response.body().getFinish().getFinished()) {
                    finishGame(response.body().getFinish());
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });

    }

    /**
     * Sends the local turn: chipsMoveList under the turn number held in controlTurn. Only a reply
     * with status true and no finish clears the list and moves on to GET_OPPONENT_DICE; otherwise
     * the state stays SEND_CHIPS_MOVE and the next poll sends the same list again.
     */
    private void setPlayerMove(){
        System.out.println("controlTurn.getTurn() "+controlTurn.getTurn());
        Turns turn = new Turns();
        turn.setMove(chipsMoveList);
        turn.setTurn(controlTurn.getTurn());
        SetGameRequest request = new SetGameRequest();
        request.setTurn(turn);

        MyGame.getClient().setPlayerMove(request).enqueue(new FCallback<SetPlayerMoveResponse>() {
            @Override
            public void onSuccess(Call<SetPlayerMoveResponse> call, Response<SetPlayerMoveResponse> response) {
                labelError.setText(" ");
                if (response.body() != null && response.body().getFinish() != null && response.body().getFinish().getFinished()) {
                    finishGame(response.body().getFinish());
                }

                if(gameTurn != GameTurn.FINISH && response.body().getStatus()) {
                    chipsMoveList.clear();
                    gameTurn = GameTurn.GET_OPPONENT_DICE;
                    controlTurn.setDice(null);
                }
            }

            @Override
            public void onFail(Call<SetPlayerMoveResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<SetPlayerMoveResponse> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }


    /**
     * Prepares and shows the opponent's roll: the top belie piece on its square 1 gets vIgre, and
     * doubles set kus and a Bel budget of four times the value (3-3 gives 12) before
     * animaciaKubikovBel runs.
     */
    public void moveDiceWhite(final int kubik1, final int kubik2) {
        verhFiskaZPosition = 0;
        for (int j = 0; j < arrayFiski.size(); j++) {
            Fiska fiska = arrayFiski.get(j);
            if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1 && fiska.zPosition > verhFiskaZPosition) {
                verhFiskaZPosition = fiska.zPosition;
            }
        }

        for (int j = 0; j < arrayFiski.size(); j++) {
            Fiska fiska = arrayFiski.get(j);
            if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1 && fiska.zPosition == verhFiskaZPosition) {
                fiska.vIgre = true;
            }
        }

        if (kubik1 == kubik2) {
            kusCetireKubika = 4;
            kus = true;
            this.kakojKusBel = kubik1;
            skolKvadratovOstalosDlaChodaKusBel = this.kakojKusBel * 4;
        } else {
            kus = false;
        }
        animaciaKubikovBel(kubik1, kubik2);
    }

    /**
     * Prepares the local turn before the roll animation. The top cernie piece on square 1 gets
     * vIgre, so one new piece leaves the head per turn: at the start the top is zPosition 15; once
     * it has gone, the rest still hold 1 to 14 and the next roll frees 14. Doubles set kus,
     * kakojKusCern and a budget of four times the value.
     */
    public void moveDiceBlack() {
        // uzePeresliKCern and vzalSGolovi start fresh with each roll.
        uzePeresliKCern = false;
        verhFiskaZPosition = 0;
        for (int j = 0; j < arrayFiski.size(); j++) {
            Fiska fiska = arrayFiski.get(j);
            if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaCern == 1 && fiska.zPosition > verhFiskaZPosition) {
                verhFiskaZPosition = fiska.zPosition;
            }
        }

        for (int j = 0; j < arrayFiski.size(); j++) {
            Fiska fiska = arrayFiski.get(j);
            if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaCern == 1 && fiska.zPosition == verhFiskaZPosition) {
                fiska.vIgre = true;
            }
        }

        proverkaKubikOdinCern = kubikOdin;
        proverkaKubikDvaCern = kubikDva;
        vzalSGolovi = false;

        if (kubikOdin == kubikDva) {
            if (cernPrvijChod) {
                // On the first doubles of 6, 4 or 3, the piece at zPosition 14 is freed too, so
                // two head pieces may move this turn.
                if (kubikOdin == 6 || kubikOdin == 4 || kubikOdin == 3) {
                    for (int j = 0; j < arrayFiski.size(); j++) {
                        Fiska fiska = arrayFiski.get(j);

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
     * First half of the draw animation. GOT_AND_WAIT is set at once so polling stops while the
     * dice roll; the local die rolls from posXDrawCern to moveXDrawCern at mid-height in half a
     * second, is replaced by its face, and then moveDrawDiceWhite rolls the opponent's die.
     */
    public void moveDrawDiceBlack(final int dice1, final int dice2) {
        gameTurn = GameTurn.GOT_AND_WAIT;
        if(!soundOff){soundKubik.play();}
        kubikOdinSprite = new Kubik();
        kubikOdinSprite.setZIndex(500);
        kubikOdinSprite.setPosition(moveXDrawCern, sceneHeight / 2);
        switchKubik(kubikOdinSprite, dice1);

        final KubikAnimation kubikAnimation1 = new KubikAnimation();
        kubikAnimation1.setSize(kvadratWidth, kvadratWidth);
        kubikAnimation1.setPosition(posXDrawCern, sceneHeight / 2);
        stage.addActor(kubikAnimation1);

        kubikAnimation1.addAction(Actions.sequence(
                Actions.moveTo(moveXDrawCern, sceneHeight / 2, .5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if(!soundOff){soundKubik.stop();}

                        kubikAnimation1.remove();
                        stage.addActor(kubikOdinSprite);
                        moveDrawDiceWhite(dice1, dice2);
                    }
                })));

    }

    /**
     * Second half: after the opponent's die lands, its rolling sprite fades to clear, one second
     * later both faces are removed and the higher die picks the next state. dice1 is the local
     * die, so 5 against 3 gives GET_MY_DICE, while 3 against 5, or a tie of 4 and 4, gives
     * GET_OPPONENT_DICE.
     */
    public void moveDrawDiceWhite(final int dice1, final int dice2) {

        if(!soundOff){soundKubik.play();}
        kubikDvaSprite = new Kubik();
        kubikDvaSprite.setZIndex(500);
        kubikDvaSprite.setPosition(moveXDrawBel, sceneHeight / 2);
        switchKubik(kubikDvaSprite, dice2);

        final KubikAnimation kubikAnimation2 = new KubikAnimation();
        kubikAnimation2.setSize(kvadratWidth, kvadratWidth);
        kubikAnimation2.setPosition(posXDrawBel, sceneHeight / 2);
        stage.addActor(kubikAnimation2);

        kubikAnimation2.addAction(Actions.sequence(
                Actions.moveTo(moveXDrawBel, sceneHeight / 2, .5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        stage.addActor(kubikDvaSprite);
                        if(!soundOff){soundKubik.stop();}
                    }
                }), Actions.color(Color.CLEAR), Actions.delay(1), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        kubikOdinSprite.remove();
                        kubikDvaSprite.remove();
                        kubikAnimation2.remove();
                        if (dice1 > dice2) {
                            gameTurn = GameTurn.GET_MY_DICE;
                        } else {
                            gameTurn = GameTurn.GET_OPPONENT_DICE;
                        }
                    }
                })
        ));
    }

    /**
     * Variant of the draw animation in which the face sprite itself grows from near-zero scale
     * while sliding in from beyond the left edge, then hands over to moveDrawDiceWhite.
     */
    public void moveDrawDiceBlackOld(final int dice1, final int dice2) {
        kubikOdinSprite = new Kubik();
        kubikOdinSprite.setZIndex(500);
        kubikOdinSprite.setPosition(0 - kvadratWidth, sceneHeight / 2);
        diceArray.add(kubikOdinSprite);
        switchKubik(kubikOdinSprite, dice1);
        stage.addActor(kubikOdinSprite);
        kubikOdinSprite.setScale(0.001f);
        if(!soundOff){soundKubik.play();}
        kubikOdinSprite.addAction(Actions.sequence(
                Actions.moveTo(kvadratWidth * 2, sceneHeight / 2, .5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        kubikOdinSprite.setScale(1);
                        if(!soundOff){soundKubik.stop();}
                        moveDrawDiceWhite(dice1, dice2);
                    }
                })));
    }

    /**
     * Variant for the second draw die, sliding in from beyond the right edge and picking the next
     * state from dice1 > dice2 when it lands.
     */
    public void moveDrawDiceWhiteOld(final int dice1, final int dice2) {

        kubikDvaSprite = new Kubik();

        kubikDvaSprite.setZIndex(500);
        kubikDvaSprite.setPosition(sceneWidth + kvadratWidth, sceneHeight / 2);
        diceArray.add(kubikDvaSprite);
        switchKubik(kubikDvaSprite, dice2);
        stage.addActor(kubikDvaSprite);
        kubikDvaSprite.setScale(0.001f);
        if(!soundOff){soundKubik.play();}
        kubikDvaSprite.addAction(Actions.sequence(
                Actions.moveTo(kvadratWidth * 12, sceneHeight / 2, .5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        kubikDvaSprite.setScale(1);
                        if(!soundOff){soundKubik.stop();}
                        if (dice1 > dice2) {
                            gameTurn = GameTurn.GET_MY_DICE;
                        } else {
                            gameTurn = GameTurn.GET_OPPONENT_DICE;
                        }
                    }
                })));
    }

    // Показываем на кубике грань со значением i
    public void switchKubik(Kubik kub, int i) {
        // Values outside 1 to 6 match no case and leave the face as the Kubik was created.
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

    public void setZIndexKubiki() {// Поднимаем кубики поверх остальных актёров
        // A flying piece is raised to z-index 300, so after a bear-off these calls put the dice
        // back on top.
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

    /**
     * Flies a local piece to kvadrat and, when it lands, records the move and decides whether the
     * turn goes on. The piece's numbers are updated before the flight, so checks made during the
     * 0.4 second flight already see the new square; the landing action adds the Chip, sets
     * zPosition, frees input and then returns to VIBORCERN while a move is still possible, or ends
     * the turn through brosokBel.
     */
    public void moveFiskuCern(Kvadrat kvadrat, Fiska fiskaDlaChoda) {

        // from and to are taken before the piece's fields are overwritten below, because the Chip
        // built on landing needs the old square.
        int move_from = fiskaDlaChoda != null ? fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern : 0;
        int move_to = kvadrat != null ? kvadrat.nomerKvadratCern : 0;

        System.out.println("log moveFiskuCern()");

        try {
            // A null piece or square only drops the hints and lets the player select again.
            if (fiskaDlaChoda == null || kvadrat == null) {
                for (VidPodskazka g : arrayVidPodskazka) {
                    if (g != null) {
                        g.remove();
                    }
                }
                arrayVidPodskazka.clear();
                chejChod = VIBORCERN;
            } else {
                fiskaInAction = true;

                // On doubles the dice are dimmed by the budget, which hodCern has already reduced
                // for this move.
                if (kus) {
                    prozracnostKusCern();
                }

                // Counts the pieces already on the target by DlaCern number; each piece stores
                // both numbers, so pieces of both sides are counted. The count gives the landing
                // height and the new zPosition.
                skolkoFisekNaKvadrate = 0;
                visotaDlaChodaFiski = 0;

                if (cernPrvijChod) {
                    if (kus) {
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

                fiskaDlaChoda.setZIndex(300);
                fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern = kvadrat.nomerKvadratCern;// новая позиция
                fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel = kvadrat.nomerKvadratBel;
                tempKvadratPosX = kvadrat.getX();
                tempKvadratPosY = kvadrat.getY();
                posFiskaX = fiskaDlaChoda.getX();
                posFiskaY = fiskaDlaChoda.getY();
                // координаты для перемещения фишек с одной клетки на другую

                if (storonaVibor == 2) {
                    // Landing height: DlaCern squares 1 to 12 lie in the top row when storonaVibor
                    // is 2, so pieces stack down from the top edge; otherwise they lie in the
                    // bottom row and stack upward. Each piece already there adds (kvadratHeight
                    // minus 1.25 columns) / 15; on a 1280 by 720 screen that is about 16.9 pixels,
                    // so with two pieces on a bottom square the piece lands at 42.7 + 33.8, about
                    // 76.4.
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

                // Quadratic Bezier: start at the piece, control point halfway across at the
                // screen's vertical middle (kvadratHeight), end at the target column and height,
                // so the piece arcs toward the centre line.
                Vector2[] controlPoints = {new Vector2(posFiskaX, posFiskaY), new Vector2(posFiskaX + (distance / 2), kvadratHeight), new Vector2(tempKvadratPosX, visotaDlaChodaFiski)};


                Bezier<Vector2> curve = new Bezier<>();

                curve.set(controlPoints);
                fiskaDlaChoda.addAction(Actions.sequence(MoveAlongAction.obtain(curve, 0.4f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {

                                Chip chip = new Chip();
                                chip.setChip_from(move_from);
                                chip.setChip_to(move_to);
                                chipsMoveList.add(chip);

                                // The piece becomes the new top of its square, which
                                // vibiraemFiskuCern relies on to pick it next.
                                fiskaDlaChoda.zPosition = skolkoFisekNaKvadrate + 1;

                                fiskaInAction = false;


                                fiskaMove = null;

                                // The turn goes on only while a move is both possible and left:
                                // with every cernie piece home the bear-off check decides,
                                // otherwise the ordinary move checks; without doubles some die
                                // must remain, with doubles the budget must stay above zero.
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
                                                && skolKvadratovOstalosDlaChodaKusCern > 0) {
                                            chejChod = VIBORCERN;
                                        } else {
                                            brosokBel();
                                        }
                                    }

                                } else {

                                    if (!kus) {
                                        // After a move without doubles at most one die remains,
                                        // which proverkaCernMogutHoditPoslePervogoChoda checks;
                                        // the kubikOdin + kubikDva > 0 test is what ends the turn
                                        // once both are spent.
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
                                                && skolKvadratovOstalosDlaChodaKusCern > 0) {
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

    /**
     * Flies an opponent piece during the replay. Unlike moveFiskuCern it records nothing and sets
     * zPosition before the flight, so getOpponentChipsMove finds this piece as the new top of its
     * square for the next Chip; the landing action only clears fiskaMove.
     */
    public void moveFiskuBel(Kvadrat kvadrat, Fiska fiska) {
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
            fiska.zPosition = skolkoFisekNaKvadrate + 1;
            fiska.naKotoromKvadrateFiskaDlaCern = kvadrat.nomerKvadratCern;// новая позиция
            fiska.naKotoromKvadrateFiskaDlaBel = kvadrat.nomerKvadratBel;
            tempKvadratPosX = kvadrat.getX();
            tempKvadratPosY = kvadrat.getY();
            posFiskaX = fiska.getX();
            posFiskaY = fiska.getY();
            // координаты для перемещения фишек с одной клетки на другую

            if (storonaVibor == 2) {
                // Mirror of moveFiskuCern: DlaBel squares 1 to 12 are in the bottom row when
                // storonaVibor is 2 and in the top row otherwise.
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

    /**
     * Bears off an opponent piece: its DlaBel number becomes 25 and its DlaCern number 0, vIgre is
     * cleared, and it flies to the kvadratBelVikid corner, column 0 of the top row with
     * storonaVibor 2 and column 14 of the bottom row otherwise.
     */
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
            fiska.vIgre = false;

            if (storonaVibor == 2) {
                tempKvadratPosX = 0;
                tempKvadratPosY = kvadratWidth;
            } else {
                tempKvadratPosX = sceneWidth - kvadratWidth;
                tempKvadratPosY = 0;
            }

            posFiskaX = fiska.getX();
            posFiskaY = fiska.getY();

            // The x chosen above decides the stack: the left corner stacks down from the top edge,
            // the right corner up from the bottom edge.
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

                            setZIndexKubiki();

                            fiskaMove = null;
                            return true;
                        }
                    }));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bears off a local piece: its DlaCern number becomes 25 and its DlaBel number 0, vIgre is
     * cleared, and it flies in half a second to the local exit corner, the right column with
     * storonaVibor 2 and the left column otherwise. On landing a Chip to 25 is recorded, and the
     * turn goes on only while dice or budget remain and proverkaMogutHoditVikidCern finds another
     * legal move.
     */
    void moveFiskuCernVikid(Fiska fiska) {

        int move_from = fiska != null ? fiska.naKotoromKvadrateFiskaDlaCern : 0;

        try {

            if (fiska == null) {

                for (VidPodskazka g : arrayVidPodskazka) {
                    if (g != null) {
                        g.remove();
                    }
                }

                arrayVidPodskazka.clear();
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

                // The left corner stacks down from the top and the right corner up from the
                // bottom, matching where kvadratVerch1 lies in each layout.
                if (tempKvadratPosX == 0) {
                    visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;
                } else {
                    visotaDlaChodaFiski = 0 + kvadratWidth / 2.f + (kvadratHeight - kvadratWidth - kvadratWidth / 4.f) / 15 * skolkoFisekNaKvadrate;
                }
                distance = tempKvadratPosX - posFiskaX;

                fiska.setZIndex(300);

                fiska.zPosition = skolkoFisekNaKvadrate + 1;

                fiska.vIgre = false;

                fiska.naKotoromKvadrateFiskaDlaCern = 25;
                fiska.naKotoromKvadrateFiskaDlaBel = 0;

                Vector2[] controlPoints = {new Vector2(posFiskaX, posFiskaY), new Vector2(posFiskaX + (distance / 2), kvadratHeight), new Vector2(tempKvadratPosX, visotaDlaChodaFiski)};
                Bezier<Vector2> curve = new Bezier<>();
                curve.set(controlPoints);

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
                                    if (!(skolKvadratovOstalosDlaChodaKusCern > 0)) {
                                        System.out.println("skolKvadratovOstalosDlaChodaKusCern <= 0");

                                        brosokBel();
                                    } else {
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
                        }));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the server through switchRequest about every two seconds, then advances and draws the
     * stage. The first frame passes the one-second test at once because startTime starts at 0,
     * making count 1, so the first request goes out about one second in and later ones every two
     * seconds.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (TimeUtils.timeSinceNanos(startTime) > 1000000000) {
            count++;
            if (count > 1) {
                count = 0;
                switchRequest();
            }
            startTime = TimeUtils.nanoTime();
        }

        stage.act();
        stage.draw();

        game.batch.begin();

        game.batch.end();
    }


    public void brosokBel() {
        System.out.println("brosokBel()");
        // Ends black's turn: the collected moves are queued for sending and chejChod is set to the
        // white-roll state. A chip picked while the dice were still rolling is let go, or the
        // replay of the opponent's chips would wait for it.
        gameTurn = GameTurn.SEND_CHIPS_MOVE;
        chejChod = BROSOKBEL;
        fiskaMove = null;
    }

    /**
     * Runs when the local roll animation ends and decides whether the player can move at all: with
     * every cernie piece home it asks proverkaMogutHoditVikidCern, otherwise
     * proverkaCernMogutHodit for either die. With nothing possible, brosokBel ends the turn at
     * once and an empty chipsMoveList is sent.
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
	 * Rolls the opponent's dice: two rolling sprites travel from kubikiPosXanimBel to the landing
	 * column in half a second; when the second one arrives both are swapped for the face sprites
	 * and animationMoveKubikiBackBel takes over. The faces also go into diceArray, so the next
	 * roll removes them.
	 */
	public void animaciaKubikovBel(int kubik1,final int kubik2){
     System.out.println("animaciaKubikovBel1"); 

    	try {
    		if(!soundOff){
    			soundKubik.play();}

    		kubikOdinSprite = new Kubik();
    		kubikOdinSprite.setZIndex(500);
        	 // The face sprites are placed at the landing point now but added to the stage only
        	 // when the rolling sprites arrive.
        	 kubikOdinSprite.setPosition(kubikiMoveToXanimBel, kubik1MoveToYanimBel);
    		 switchKubik(kubikOdinSprite,kubik1);
       		diceArray.add(kubikOdinSprite);
       		System.out.println("animaciaKubikovBel2"); 
        	
       		kubikDvaSprite=new Kubik();
       		kubikDvaSprite.setZIndex(500);
           	kubikDvaSprite.setPosition(kubikiMoveToXanimBel, kubik2MoveToYanimBel);
       		switchKubik(kubikDvaSprite,kubik2);
      		diceArray.add(kubikDvaSprite); 
      		System.out.println("animaciaKubikovBel3"); 
      		
      	 final KubikAnimation kubikAnimation1=new KubikAnimation(); 
      	 kubikAnimation1.setSize(kvadratWidth,kvadratWidth);
       	 kubikAnimation1.setPosition(kubikiPosXanimBel, kubik1PosYanimBel);
       	 stage.addActor(kubikAnimation1);
       	 kubikAnimation1.addAction(sequence(moveTo(kubikiMoveToXanimBel,kubik1MoveToYanimBel, 0.5f)  ));
       	System.out.println("animaciaKubikovBel4"); 
    	
    	 final KubikAnimation kubikAnimation2=new KubikAnimation(); 
    	 kubikAnimation2.setSize(kvadratWidth,kvadratWidth);
    	 kubikAnimation2.setPosition(kubikiPosXanimBel,kubik2PosYanimBel);
    	 stage.addActor(kubikAnimation2);
      	 kubikAnimation2.addAction(sequence(moveTo(kubikiMoveToXanimBel,kubik2MoveToYanimBel, 0.5f) 
      			 , Actions.run(new Runnable() {
					@Override
					public void run() {
						 System.out.println("animaciaKubikovBel1 run"); 
						try{
							if(!soundOff){
								soundKubik.stop();}
							kubikAnimation1.remove();
							kubikAnimation2.remove();
							
							stage.addActor(kubikOdinSprite);
							stage.addActor(kubikDvaSprite);
							animationMoveKubikiBackBel(kubikiPosXanimBel, kubik1PosYanimBel,kubik2PosYanimBel,kubik1);
							
						}catch(Exception ex){ex.printStackTrace();}
					}}) ));	}
    catch(Exception ex){ex.printStackTrace();}
    }
 	
	/**
	 * After half a second the faces slide back to the start coordinates given in kakojX, kakojY1
	 * and kakojY2. Only then does the state become GET_OPPONENT_CHIPS_MOVE, or after
	 * animaciaKusBel on doubles, so the opponent's pieces start moving once the dice are visible;
	 * kubik is the value shown on the extra doubles dice.
	 */
	public void animationMoveKubikiBackBel(float kakojX,float kakojY1,float kakojY2,final int kubik){
        System.out.println("animationMoveKubikiBackBel"); 

	   	 kubikOdinSprite.addAction(sequence(delay(0.5f),
	    		 moveTo(kakojX, kakojY1, 0.5f),
	    		 Actions.run(new Runnable() {
						@Override
						public void run() {
						if(gameTurn == GameTurn.FINISH) return; // a reply has finished the game meanwhile
						if(!kus){
							gameTurn=GameTurn.GET_OPPONENT_CHIPS_MOVE;}
						else animaciaKusBel(kubik);
						}}) ));
		 
	   	 kubikDvaSprite.addAction(sequence(delay(0.5f),
	    		 moveTo(kakojX, kakojY2, 0.5f)));
		 	  }
	
	/**
	 * Adds the two extra dice of a doubles roll, both sliding from kusiPosXBel and kusiPosYBel to
	 * their own heights in half a second; the first one's arrival sets GET_OPPONENT_CHIPS_MOVE
	 * unless the game has finished.
	 */
	public void animaciaKusBel(int kus){
   	 kusOdinSprite = new Kubik();
   	 kusOdinSprite.setZIndex(500);
   	 kusOdinSprite.setPosition(kusiPosXBel, kusiPosYBel);
   	 switchKubik(kusOdinSprite,kus);
   	 stage.addActor(kusOdinSprite);
   	 diceArray.add(kusOdinSprite);
  
   	 kusDvaSprite = new Kubik();
   	 kusDvaSprite.setZIndex(500);
   	 kusDvaSprite.setPosition(kusiPosXBel, kusiPosYBel);
   	 switchKubik(kusDvaSprite,kus);
   	 stage.addActor(kusDvaSprite);
   	 diceArray.add(kusDvaSprite);
     	 	
   	 kusOdinSprite.addAction(sequence(moveTo(kusiPosXBel, kusi1MoveToYanimBel, 0.5f),
   			 Actions.run(new Runnable() {	@Override
   					public void run() { if(gameTurn != GameTurn.FINISH) gameTurn=GameTurn.GET_OPPONENT_CHIPS_MOVE; }}) ));
   		
   	 kusDvaSprite.addAction(sequence(moveTo(kusiPosXBel, kusi2MoveToYanimBel, 0.5f)));
   	 		 	  }
	
	/**
	 * Half alpha marks a die as used; the sprite stays on the stage until the next roll removes
	 * it.
	 */
	public void prozracnostKubikOdinCern(){
		if(kubikOdinSprite!=null){
		 kubikOdinSprite.getColor().a=0.5f;}
		  }

	public void prozracnostKubikDvaCern(){
		if(kubikDvaSprite!=null){
		 kubikDvaSprite.getColor().a=0.5f;}
		  }

	/**
	 * Integer division turns the squares still to move into whole steps of size kakojKusCern, so
	 * kakojKusCern must not be zero here. For example, 9 squares left with kakojKusCern 3 gives 3: only
	 * the first die reaches its threshold and is dimmed. At 6 left the second die is dimmed too,
	 * and so on down to 0 for the last doubles sprite.
	 */
	public void prozracnostKusCern(){
		if(kubikOdinSprite!=null)
		if(skolKvadratovOstalosDlaChodaKusCern/kakojKusCern<=3){
		 kubikOdinSprite.getColor().a=0.5f;}

		if(kubikDvaSprite!=null)
		if(skolKvadratovOstalosDlaChodaKusCern/kakojKusCern<=2){
		 kubikDvaSprite.getColor().a=0.5f;}

		if(kusOdinSprite!=null)
		if(skolKvadratovOstalosDlaChodaKusCern/kakojKusCern<=1){
		 kusOdinSprite.getColor().a=0.5f;}

		if(kusDvaSprite!=null)
		if(skolKvadratovOstalosDlaChodaKusCern/kakojKusCern<=0){
		 kusDvaSprite.getColor().a=0.5f;}
		  }
	
	/**
	 * Decides, in the bear-off phase, whether any vIgre cernie piece can still move, and leaves
	 * the answer in mozetChoditVikid. Exact bear-offs on 25 minus a die are tested first; if none
	 * qualifies, the smaller and then the larger die: a move past 25 counts only for a piece with
	 * no cernie piece on a lower square, and a move inside the board counts when no belie piece
	 * stands on the landing square.
	 */
	public void proverkaMogutHoditVikidCern() {
		  mozetChoditVikid=false;
		  // A spent die is 0, so its exact target becomes 25, which only borne-off pieces hold,
		  // and those have vIgre cleared.
		  hodKubikOdinDvPat=(25-kubikOdin);
		  hodKubikDvaDvPat=(25-kubikDva);
		  
			// Ties go to the first branch; without doubles the dice differ, and with one die spent
			// the 0 becomes mensijKubik.
			if(kubikOdin>=kubikDva){
			  bolsijKubik=kubikOdin;
			  mensijKubik=kubikDva;
			}
			else{
			  bolsijKubik=kubikDva;
			  mensijKubik=kubikOdin;}
			
			// The first pass also resets mozetHodit on every piece; with dice 2 and 5, pieces on
			// 23 and 20 qualify as exact bear-offs.
			for(int i=0;i<arrayFiski.size();i++){
				Fiska fiska=arrayFiski.get(i);
				fiska.mozetHodit=false;
				if(fiska.cernie && fiska.vIgre && (fiska.naKotoromKvadrateFiskaDlaCern==hodKubikOdinDvPat || fiska.naKotoromKvadrateFiskaDlaCern==hodKubikDvaDvPat)){
					fiska.mozetHodit=true;}
												}
			
			for(int i=0;i<arrayFiski.size();i++){
				Fiska fiska=arrayFiski.get(i);	
				if(fiska.cernie && fiska.mozetHodit && fiska.vIgre){
					mozetChoditVikid=true;}
												}	
			// mensijKubik is 0 once one die is spent, so this block is skipped and the larger-die
			// block below checks the remaining die; dice 5 and 0 give bolsijKubik 5 and
			// mensijKubik 0.
			if(!mozetChoditVikid && mensijKubik!=0){
				for(int i=0;i<arrayFiski.size();i++){
					Fiska fiska=arrayFiski.get(i);    
				   	 if(fiska.cernie && fiska.vIgre)
			         {fiska.mozetPojtiNaMensij=true;
					    hodKubikMensij=fiska.naKotoromKvadrateFiskaDlaCern+mensijKubik;
					    
				           if(hodKubikMensij>25)
			                    {
				        	    // Overshoot example: a piece on 22 with a smaller die of 5 reaches
				        	    // 27 and qualifies only if no cernie piece is on any square below
				        	    // 22.
				        	    long kuda=fiska.naKotoromKvadrateFiskaDlaCern;
			        	    	
			        	    	for(int s=0;s<arrayFiski.size();s++){
				        	    	Fiska fiska2=arrayFiski.get(s);
				        	    	if(fiska2.cernie && fiska2.naKotoromKvadrateFiskaDlaCern<kuda){
				        	    		fiska.mozetPojtiNaMensij=false;
				        	    	}
			        	    	}
				        	    if(fiska.mozetPojtiNaMensij){
			        	    	}
			                    }	
				           
				          else
						for(int s=0;s<arrayFiski.size();s++){   
							Fiska fiska2=arrayFiski.get(s);
			    		    if(fiska2.belie){	    		     
						        if( hodKubikMensij==fiska2.naKotoromKvadrateFiskaDlaCern){
						        	fiska.mozetPojtiNaMensij=false;
						        }
			    			    										}
						     if(fiska.mozetPojtiNaMensij){
			            	    }
			    		                         }
							    							}	
				     										}	
				
				for(int i=0;i<arrayFiski.size();i++){
					Fiska fiska=arrayFiski.get(i);	
					if(fiska.cernie && fiska.mozetPojtiNaMensij && fiska.vIgre){
						mozetChoditVikid=true;}
													}	
								  }	
			
			// Same test with the larger die, run only when nothing has qualified so far.
			if(!mozetChoditVikid && bolsijKubik!=0){
				for(int i=0;i<arrayFiski.size();i++){
					Fiska fiska=arrayFiski.get(i);    
				   	 if(fiska.cernie && fiska.vIgre)
			         {fiska.mozetPojtiNaBolsij=true;    
					    hodKubikBolsij=fiska.naKotoromKvadrateFiskaDlaCern+bolsijKubik;

				            if(hodKubikBolsij>25){
			                    long kuda=fiska.naKotoromKvadrateFiskaDlaCern;
			                    	
			                    for(int s=0;s<arrayFiski.size();s++){     
				                	Fiska fiska2=arrayFiski.get(s);
				                	if(fiska2.cernie && fiska2.naKotoromKvadrateFiskaDlaCern<kuda){
				                		fiska.mozetPojtiNaBolsij=false;
				                	}
				                						}
				                    if(fiska.mozetPojtiNaBolsij){
				                    }
			                     }	
				            else
							for(int s=0;s<arrayFiski.size();s++){   
								Fiska fiska2=arrayFiski.get(s);
				    		    if(fiska2.belie){	    					    
							        if(hodKubikBolsij==fiska2.naKotoromKvadrateFiskaDlaCern){
							        	fiska.mozetPojtiNaBolsij=false;
							        }
				    			    										}
							     if(fiska.mozetPojtiNaBolsij){
				            	    }
						    	    	}
				            										}	
							   									 }	
				for(int i=0;i<arrayFiski.size();i++){
					Fiska fiska=arrayFiski.get(i);	
					if(fiska.cernie && fiska.mozetPojtiNaBolsij && fiska.vIgre){
						mozetChoditVikid=true;}
													}	
							   		        	}	
    	 }
	
	/**
	 * True when every cernie piece has a DlaCern number of 19 or more, the last six points;
	 * borne-off pieces hold 25 and count as home, while one piece on 18 makes it false.
	 */
	public boolean vseFiskiDomaProverkaCern() {
		  boolean vseVdome=true;
		  for (Fiska fiska : arrayFiski) {
			  if(fiska.cernie){
				  if(fiska.naKotoromKvadrateFiskaDlaCern<19)
					  vseVdome=false;
				  }}
		  return vseVdome;}

	/**
	 * Checks the single die left after one move of a turn without doubles: kubikOdin while it is
	 * set, otherwise kubikDva. A piece can move when the landing square is at most 24 and holds no
	 * belie piece. With both dice spent each piece lands on its own square, so the result alone
	 * does not end the turn; the callers also test kubikOdin + kubikDva > 0.
	 */
	public void proverkaCernMogutHoditPoslePervogoChoda() {
	 	estKudaChodit=false;
	 	for(int i=0;i<arrayFiski.size();i++){
	 		
			Fiska fiska=arrayFiski.get(i);
		
			// Only vIgre cernie pieces are tested; pieces still waiting on the head square are
			// ignored.
			if(fiska.cernie && fiska.vIgre){
				
				if(kubikOdin!=0){
				hodKubikOstalsa=fiska.naKotoromKvadrateFiskaDlaCern+kubikOdin;}
				
				else hodKubikOstalsa=fiska.naKotoromKvadrateFiskaDlaCern+kubikDva;
				
			    fiska.mozetHodit=true; 
			    
			    for(int s=0;s<arrayFiski.size();s++){
					Fiska fiska2=arrayFiski.get(s);
					if(fiska2.belie){
						if( hodKubikOstalsa==fiska2.naKotoromKvadrateFiskaDlaCern){
						 fiska.mozetHodit=false;
						}
					}
												}
			    // 24 is the last point; moves past it are left to the bear-off checks, which run
			    // once every cernie piece is home.
			    if(hodKubikOstalsa>24){
			      fiska.mozetHodit=false;
			      }
				}
															}
	 	for(int i=0;i<arrayFiski.size();i++){
			Fiska fiska=arrayFiski.get(i);
			if(fiska.cernie && fiska.vIgre){
		        if(fiska.mozetHodit){
		        	estKudaChodit=true;}
								}
															}
     															}

	/**
	 * Checks both dice for each vIgre cernie piece: it can move when its square plus either die is
	 * at most 24 and free of belie pieces. A piece on 20 with dice 3 and 5 reaches 23, fine if no
	 * belie piece is there, and 25, too far, so it can move with the 3.
	 */
	public void proverkaCernMogutHodit() {
	 	estKudaChodit=false;

	 	
	 	for(int i=0;i<arrayFiski.size();i++){
	 		
			Fiska fiska=arrayFiski.get(i);
			
			if(fiska.cernie && fiska.vIgre){
				hodKubikOdinCern=fiska.naKotoromKvadrateFiskaDlaCern+kubikOdin;
				hodKubikDvaCern=fiska.naKotoromKvadrateFiskaDlaCern+kubikDva;	
			    fiska.mozetHodit=false;
			    mozetHoditKubikOdin=true;
			    mozetHoditKubikDva=true;
				
			    for(int s=0;s<arrayFiski.size();s++){
					Fiska fiska2=arrayFiski.get(s);
					if(fiska2.belie){
						if(hodKubikOdinCern==fiska2.naKotoromKvadrateFiskaDlaCern){	    		
						mozetHoditKubikOdin=false;}
							}
				}
				if(hodKubikOdinCern>24){
					mozetHoditKubikOdin=false;
				}
			    
			    for(int s=0;s<arrayFiski.size();s++){
					Fiska fiska2=arrayFiski.get(s);
					if(fiska2.belie){
						if(hodKubikDvaCern==fiska2.naKotoromKvadrateFiskaDlaCern){
							mozetHoditKubikDva=false;	}
												}
												}
				if(hodKubikDvaCern>24){
					mozetHoditKubikDva=false;}
				 
				if(mozetHoditKubikOdin||mozetHoditKubikDva){
				fiska.mozetHodit=true; 
				}
			    
			 }}
	 	for(int i=0;i<arrayFiski.size();i++){
			Fiska fiska=arrayFiski.get(i);
			if (fiska.cernie && fiska.vIgre){
		        if(fiska.mozetHodit){
		        	estKudaChodit=true;}
												}}}

	/**
	 * Enforces the six-in-a-row limit for a move to the square in
	 * kudaChoditViborIgrokaNomerKvBelProverkaSest, which hodCern sets first, counted in DlaBel
	 * numbers. A belie piece with a DlaBel number above the target allows the move at once.
	 * Otherwise the consecutive squares on both sides of the target holding other cernie pieces
	 * are counted; five or more set mozetStavitSestoj false and show the warning. On doubles each
	 * landing point is tested the same way in steps of kakojKusCern.
	 */
	public void proverkaSestFisekCern(Fiska fiska) {
    	mozetStavitSestoj=true;
    	skolkoFisekStoitVrad=0;
  
    	if(kus==false){
			kudaChoditViborIgrokaDlaProverSest=kudaChoditViborIgrokaNomerKvBelProverkaSest;

			    // If any white chip is already past the target square, a black wall is allowed,
			    // and the method returns at once with mozetStavitSestoj true.
			    for(int s=0;s<arrayFiski.size();s++){
	    		    Fiska fiska2=arrayFiski.get(s);
	    		    if(fiska2.belie){
	    		    if(fiska2.naKotoromKvadrateFiskaDlaBel>kudaChoditViborIgrokaDlaProverSest){	    		     
                        mozetStavitSestoj=true;   
                        return;
	    		    }}}
			    proverkaSest=true;
				scetFisekSest=1;
				// Walks outward one square per match; once one piece on the next square matches,
				// scetFisekSest moves on, so a square counts once however many pieces it holds,
				// and the moving piece itself is skipped. With target 10, cernie pieces on 11, 12
				// and on 9, 8, 7 give 2 + 3 = 5 and block the move.
				while(proverkaSest){
					proverkaSest=false;
					for(int n=0;n<arrayFiski.size();n++){
					Fiska fiska2=arrayFiski.get(n);
			        if(fiska2.cernie && fiska2!=fiska){
			        	if(fiska2.naKotoromKvadrateFiskaDlaBel==(kudaChoditViborIgrokaDlaProverSest+scetFisekSest)){
					skolkoFisekStoitVrad++;
					scetFisekSest++;
					proverkaSest=true;
						}
					    }}}
				proverkaSest=true;
				scetFisekSest=1;
				while(proverkaSest){
					proverkaSest=false;
					for(int n=0;n<arrayFiski.size();n++){
					Fiska fiska2=arrayFiski.get(n);
			        if(fiska2.cernie && fiska2!=fiska){
			        	if(fiska2.naKotoromKvadrateFiskaDlaBel==(kudaChoditViborIgrokaDlaProverSest-scetFisekSest)){
					skolkoFisekStoitVrad++;
					scetFisekSest++;
					proverkaSest=true;
						}
					    }}}
				// Five neighbours plus the moving piece make six in a row; the warning is shown
				// and hodCern refuses the move.
				if(skolkoFisekStoitVrad>=5){
				 mozetStavitSestoj=false;
				 labelInfo.setText("Нельза закрыть 6 фишек");}}	 
    	else{
    		kudaChoditViborIgrokaDlaProverSest=kudaChoditViborIgrokaNomerKvBelProverkaSest;
    		proverkaDlaKusaSest=fiska.naKotoromKvadrateFiskaDlaBel+kakojKusCern;
    		
			// The doubles check runs only when the piece's DlaBel number is below the target's;
			// skolkoFisekStoitVrad starts again at each landing point, and the first point with
			// five neighbours ends the check.
			if(fiska.naKotoromKvadrateFiskaDlaBel<kudaChoditViborIgrokaDlaProverSest)
	    		while(proverkaDlaKusaSest<kudaChoditViborIgrokaDlaProverSest+kakojKusCern){
	    		skolkoFisekStoitVrad=0;
	    		for(int s=0;s<arrayFiski.size();s++){	    					
	    		Fiska fiska2=arrayFiski.get(s);
	    		if (fiska2.belie){
	    		     if(fiska2.naKotoromKvadrateFiskaDlaBel>kudaChoditViborIgrokaDlaProverSest){
	    		       	 mozetStavitSestoj=true;
	                     return;}
	    		    						}}
			    proverkaSest=true;
				scetFisekSest=1;
				while(proverkaSest){
					proverkaSest=false;
					for(int n=0;n<arrayFiski.size();n++){
					Fiska fiska2=arrayFiski.get(n);
			        if(fiska2.cernie && fiska2!=fiska){
			        	if(fiska2.naKotoromKvadrateFiskaDlaBel==(proverkaDlaKusaSest+scetFisekSest)){
					    skolkoFisekStoitVrad++;
					    scetFisekSest++;
					    proverkaSest=true;
						}
					    }}}
				proverkaSest=true;
				scetFisekSest=1;
				while(proverkaSest){
					proverkaSest=false;
					for(int n=0;n<arrayFiski.size();n++){
						Fiska fiska2=arrayFiski.get(n);
						if(fiska2.cernie && fiska2!=fiska){
							if(fiska2.naKotoromKvadrateFiskaDlaBel==(proverkaDlaKusaSest-scetFisekSest)){
					           skolkoFisekStoitVrad++;
					           scetFisekSest++;
					           proverkaSest=true;
						}
					    }}}
				  
					   if(skolkoFisekStoitVrad>=5){
		              mozetStavitSestoj=false;
		              labelInfo.setText("Нельза закрыть 6 фишек");  
		              return;
		              							}
					    // Next landing point of the doubles move; the loop stops one step past the
					    // target, so the target is the last point tested.
					    proverkaDlaKusaSest=proverkaDlaKusaSest+kakojKusCern;
		             
                        }
    	} 	
    	
    }

	/**
	 * Tries to bear off the selected local piece after a tap on the exit corner. Without doubles
	 * it tries in order an exact die or the exact sum, then an overshoot with the smaller die,
	 * then with the larger, overshoots only from the rearmost cernie piece. With doubles it
	 * accepts one exact step, a one-step overshoot from the rearmost piece, or an exact multiple
	 * of the value within the budget with no belie piece on any landing point. Used dice are
	 * zeroed, or the budget cut, before moveFiskuCernVikid starts the flight.
	 */
	public void hodCernVikid(Fiska fiska){
		hodKubikOdinDvPat = 25 - kubikOdin;
		hodKubikDvaDvPat = 25 - kubikDva;
		hodKubikOdinDvaDvPat = 25 - (kubikOdin + kubikDva);
		kvadratKusOdinDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin * 2;
		kvadratyKolChod = 25 - fiska.naKotoromKvadrateFiskaDlaCern;
		if(kubikOdin>=kubikDva) {
			bolsijKubik = kubikOdin;
			mensijKubik = kubikDva;
		}
		else {
			bolsijKubik = kubikDva;
			mensijKubik = kubikOdin;
		}
		fiska.mozetPojtiNaBolsij=true;
		fiska.mozetPojtiNaMensij=true;

		// Nothing happens for a piece that is not a vIgre cernie piece.
		if(fiska.cernie && fiska.vIgre)
		{
			if(!kus) {
				// exact bear-off with one die or with both dice
				if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat || fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat || fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
					// with both dice the piece stops on one die's point first: as in hodCern, one of them must be free of white
					if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
						proverkaKvadrataNaZanatostDlaCernich(fiska);
						if (kvadratZanatkubikOdin && kvadratZanatkubikDva) {
							chejChod = VIBORCERN;
							return;
						}
					}
					// With dice 4 and 2 the exact points are 21 and 23 and the sum point is 19; a
					// piece on 19 needs 21 or 23 free of belie pieces and then uses both dice.
					if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat) {
						prozracnostKubikOdinCern();
						kubikOdin = 0;
					}
					if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat) {
						prozracnostKubikDvaCern();
						kubikDva = 0;
					}
					Gdx.app.log("hodKubikOdinDvaDvPat"+1, "log");
					if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
						Gdx.app.log("hodKubikOdinDvaDvPat"+2, "log");
						prozracnostKubikOdinCern();
						prozracnostKubikDvaCern();
						kubikOdin = 0;
						kubikDva = 0;
					}
					moveFiskuCernVikid(fiska);
					return;
				}
				// With dice 6 and 5 a piece on 22 overshoots with the 5 (27 is past 25); it leaves
				// only if no cernie piece sits below 22, and the die equal to 5 is spent.
				hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaCern + mensijKubik;

				// overshooting bear-off is allowed only from the farthest occupied point
				if (hodKubikMensij > 25) {
					long naKotoromKvadraterOchered = fiska.naKotoromKvadrateFiskaDlaCern;
					for (int i = 0; i < arrayFiski.size(); i++) {
						Fiska mojafiska = arrayFiski.get(i);
						if (mojafiska.cernie && mojafiska.naKotoromKvadrateFiskaDlaCern < naKotoromKvadraterOchered) {
							fiska.mozetPojtiNaMensij = false;
						}
					}
					if (fiska.mozetPojtiNaMensij) {
						mozetChoditVikid = true;
						if (kubikOdin == mensijKubik) {
							prozracnostKubikOdinCern();
							kubikOdin = 0;
						} ;
						if (kubikDva == mensijKubik) {
							prozracnostKubikDvaCern();
							kubikDva = 0;
						} ;


						moveFiskuCernVikid(fiska);

					} else {
						chejChod = VIBORCERN;

					}
					return;
				}
				hodKubikBolsij = fiska.naKotoromKvadrateFiskaDlaCern + bolsijKubik;
				// Reached when the smaller die does not overshoot: with dice 1 and 4 a piece on 22
				// gets here, 22 + 4 = 26, and the 4 is used if the piece is rearmost.
				if (hodKubikBolsij > 25) {
					long naKotoromKvadraterOchered = fiska.naKotoromKvadrateFiskaDlaCern;

					for (int i = 0; i < arrayFiski.size(); i++) {
						Fiska mojafiska = arrayFiski.get(i);
						if (mojafiska.cernie && mojafiska.naKotoromKvadrateFiskaDlaCern < naKotoromKvadraterOchered) {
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
					return;
				}
			}

			else{

				// On doubles both exact points coincide, so one exact step costs kubikOdin from
				// the budget.
				if(fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat){
					if(fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat){
						skolKvadratovOstalosDlaChodaKusCern = skolKvadratovOstalosDlaChodaKusCern - kubikOdin;
					}
					moveFiskuCernVikid(fiska);
					return;
				}

				// On doubles kubikOdin equals kakojKusCern, so this is the overshoot by a single step.
				hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
				// With 4-4 a piece on 23 reaches 27 and, if it is rearmost, leaves for 4 points of
				// the budget.
				if(hodKubikMensij>25){
					long naKotoromKvadraterOchered = fiska.naKotoromKvadrateFiskaDlaCern;
					for (int i = 0; i <arrayFiski.size() ; i++) {
						Fiska mojafiska = arrayFiski.get(i);
						if(mojafiska.cernie &&  mojafiska.naKotoromKvadrateFiskaDlaCern < naKotoromKvadraterOchered) {
							fiska.mozetPojtiNaMensij=false;
						}
					}
					if(fiska.mozetPojtiNaMensij) {
						skolKvadratovOstalosDlaChodaKusCern = skolKvadratovOstalosDlaChodaKusCern - kubikOdin;
						moveFiskuCernVikid(fiska);
					}else{
						chejChod=VIBORCERN;
					}
					return;
					}


				// on doubles the distance must be a multiple (1 to 4) of the rolled value
				if(kvadratyKolChod!=kakojKusCern && kvadratyKolChod!=kakojKusCern*2 && kvadratyKolChod!=kakojKusCern*3 && kvadratyKolChod!=kakojKusCern*4){
					chejChod=VIBORCERN;
					return;
				}

				// skolKvadratovOstalosDlaChodaKusCern is the number of points still movable with the
				// doubles. The move must fit within it.
				if(skolKvadratovOstalosDlaChodaKusCern>=kvadratyKolChod){
					zanatyLiKvadratyPoDoroge = false;
					// From 17 with a step of 4 and a distance of 8, proverka takes 21 and then 25
					// before reaching 29, which ends the loop.
					proverka = fiska.naKotoromKvadrateFiskaDlaCern + kakojKusCern;
					// Every intermediate landing point, in steps of kakojKusCern, up to the exit is
					// checked for a white piece. One white piece on any of them blocks the whole
					// bear-off.
					while(proverka<kakojKusCern+25){
						for (int i = 0; i <arrayFiski.size() ; i++) {
							Fiska mojafiska = arrayFiski.get(i);
							if(mojafiska.belie &&  mojafiska.naKotoromKvadrateFiskaDlaCern == proverka){
								zanatyLiKvadratyPoDoroge=true;
							}
						}
						proverka = proverka + kakojKusCern;
					}
					if(!zanatyLiKvadratyPoDoroge){
						skolKvadratovOstalosDlaChodaKusCern = skolKvadratovOstalosDlaChodaKusCern - kvadratyKolChod;
						moveFiskuCernVikid(fiska);
					}
					else{
						chejChod=VIBORCERN;
					}
				}else{
					chejChod=VIBORCERN;
				}
			}
		}
	}

	/**
	 * Checks a tap on an ordinary square for the selected local piece and starts the move. The
	 * six-block rule comes first. Without doubles the distance must equal a remaining die or their
	 * sum and point forward; the sum needs a free end and at least one free intermediate point and
	 * spends both dice. With doubles the distance must be one to four steps of the value, within
	 * the budget, forward, with no belie piece on any landing point. Refusals set chejChod back to
	 * VIBORCERN.
	 */
	public void hodCern(Kvadrat kvadrat, Fiska fiska){
		int nomerKvadratCern = kvadrat.nomerKvadratCern;
		kudaChoditViborIgrokaNomerKvBelProverkaSest = kvadrat.nomerKvadratBel;

		kvadratKusOdinDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin * 2;
		kvadratyKolChod = nomerKvadratCern - fiska.naKotoromKvadrateFiskaDlaCern;
		// Runs before any dice test so that mozetStavitSestoj is ready for both branches; it reads
		// kudaChoditViborIgrokaNomerKvBelProverkaSest, set just above.
		proverkaSestFisekCern(fiska);

		if(!kus) {
			if(mozetStavitSestoj) {
				if (kvadratyKolChod == kubikOdin || kvadratyKolChod == kubikDva || kvadratyKolChod == kubikOdin + kubikDva) {
					proverkaKvadrataNaZanatostDlaCernich(fiska);

					if (nomerKvadratCern > fiska.naKotoromKvadrateFiskaDlaCern) {
						// The sum branch runs before the single-die tests and zeroes both dice, so
						// their kubikOdin != 0 and kubikDva != 0 guards stop a second
						// moveFiskuCern on the same tap. With one die already 0 the sum target
						// equals the single target, and this branch takes it.
						if (nomerKvadratCern == kvadratKubikOdinDva) {
							if (!kvadratZanatKonec)
							{
								if (kvadratZanatkubikOdin && kvadratZanatkubikDva) {
									chejChod=VIBORCERN;
								}
								else{
									kubikOdin = 0;
									kubikDva = 0;
									prozracnostKubikOdinCern();
									prozracnostKubikDvaCern();
									moveFiskuCern(kvadrat, fiska);
								}
							}else{
								chejChod=VIBORCERN;
							}
						}
						// Single-die targets: each zeroes its die and dims its sprite.
						if (nomerKvadratCern == kvadratkubikOdin && kubikOdin != 0) {
							if(!kvadratZanatkubikOdin)
							{
								prozracnostKubikOdinCern();
								kubikOdin = 0;

								moveFiskuCern(kvadrat, fiska);
							}else{
								chejChod=VIBORCERN;
							}
						}
						if (nomerKvadratCern == kvadratkubikDva && kubikDva != 0) {
							if(!kvadratZanatkubikDva)
							{
								// moveFiskuCern is called before kubikDva is zeroed here; its
								// continue-or-end decision runs in the landing action, after the
								// die is already 0.
								moveFiskuCern(kvadrat, fiska);
								prozracnostKubikDvaCern();
								kubikDva = 0;
							}else{
								chejChod=VIBORCERN;
							}
						}

					} else {
						chejChod=VIBORCERN;
					}
				} else {
					chejChod=VIBORCERN;
				}
			}else{
				labelInfo.setText("Нельза закрыть 6 фишек");
				chejChod=VIBORCERN;
				return;
			}
		}
		if(kus) {
			if(mozetStavitSestoj) {
				if (kvadratyKolChod == kakojKusCern || kvadratyKolChod == kakojKusCern*2 || kvadratyKolChod == kakojKusCern*3 || kvadratyKolChod == kakojKusCern*4) {
					if (skolKvadratovOstalosDlaChodaKusCern >= kvadratyKolChod) {
						zanatyLiKvadratyPoDoroge = false;

						proverka = fiska.naKotoromKvadrateFiskaDlaCern + kakojKusCern;
						// This loop walks every kakojKusCern step up to and including the target. For
						// example, from 3 with kakojKusCern=2 and a target of 9, it checks 5, 7 and 9.
						while (proverka < kakojKusCern + nomerKvadratCern) {
							for (int i = 0; i < arrayFiski.size(); i++) {
								Fiska mojafiska = arrayFiski.get(i);
								if (mojafiska.belie && mojafiska.naKotoromKvadrateFiskaDlaCern == proverka) {
									zanatyLiKvadratyPoDoroge = true;
								}
							}
							proverka = proverka + kakojKusCern;
						}

						// The forward check is made here, after the landing points; cutting the
						// budget before moveFiskuCern lets its prozracnostKusCern dim the dice for
						// the move just made.
						if (!zanatyLiKvadratyPoDoroge && nomerKvadratCern > fiska.naKotoromKvadrateFiskaDlaCern) {
							skolKvadratovOstalosDlaChodaKusCern = skolKvadratovOstalosDlaChodaKusCern - kvadratyKolChod;
							moveFiskuCern(kvadrat, fiska);
						} else {
							chejChod=VIBORCERN;
						}
					} else {
						chejChod=VIBORCERN;
					}
				} else {
					chejChod=VIBORCERN;
				}
			}else{
				chejChod=VIBORCERN;
			}
		}
	}

	/**
	 * Fills kvadratkubikOdin, kvadratkubikDva and kvadratKubikOdinDva with the piece's square plus
	 * each die and plus both, and flags each one that holds a belie piece. A spent die of 0 gives
	 * the piece's own square, which counts as free.
	 */
	public void proverkaKvadrataNaZanatostDlaCernich(Fiska fiska){

		kvadratkubikOdin = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
		kvadratkubikDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;
		kvadratKubikOdinDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin + kubikDva;

		kvadratZanatKonec = false;
		kvadratZanatkubikOdin = false;
		kvadratZanatkubikDva = false;

		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska mojafiska = arrayFiski.get(i);
			if(mojafiska.belie && mojafiska.naKotoromKvadrateFiskaDlaCern == kvadratKubikOdinDva){
				kvadratZanatKonec = true;
			}
			if(mojafiska.belie && kvadratkubikOdin == mojafiska.naKotoromKvadrateFiskaDlaCern){
				kvadratZanatkubikOdin = true;
			}
			if(mojafiska.belie && kvadratkubikDva == mojafiska.naKotoromKvadrateFiskaDlaCern){
				kvadratZanatkubikDva = true;
			}
		}
	}

	/**
	 * podskazkaCern places hint markers on the points the selected black piece can reach. Each
	 * marker is kept in arrayVidPodskazka so it can be removed on the next selection.
	 */
	public void podskazkaCern(Kvadrat kvadrat, Fiska fiska) {
		// Without doubles the candidates are the square plus each die and plus both; a spent die
		// gives the piece's own square, which the != checks below skip.
		int odinDvaOdinchk = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
		int odinDvaDvachk = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;
		int odinDvaDvaOdinchk = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva + kubikOdin;
		if (kus) {
			// On doubles the hints run in kakojKusCern steps up to the remaining budget. For example,
			// from 4 with kakojKusCern=3 and a budget of 9, markers go on 7, 10 and 13.
			ostalosHodovkus = fiska.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodaKusCern;
			proverka = fiska.naKotoromKvadrateFiskaDlaCern + kakojKusCern;
			while (proverka <= ostalosHodovkus) {
				for (int j = 0; j < arrayKvadraty.size(); j++) {
					Kvadrat newkvadrat = arrayKvadraty.get(j);
					if (newkvadrat.nomerKvadratCern == proverka) {
						// a white piece on the way blocks all further hints
						for (int i = 0; i < arrayFiski.size(); i++) {
							Fiska mojafiska = arrayFiski.get(i);
							if (mojafiska.belie && mojafiska.naKotoromKvadrateFiskaDlaCern == proverka) {
								return;
							}
						}
						VidPodskazka vidpodskazka = new VidPodskazka();
						vidpodskazka.setZIndex(501);
						// DlaCern points 1 to 12 are in the top row when storonaVibor is 2 and in
						// the bottom row otherwise; the marker goes on the outer edge of that row.
						if (proverka < 13) {
							if(storonaVibor==2){
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);


							}else {
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}
						} else {
							if(storonaVibor==2){
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}else{
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
							}
						}
						stage.addActor(vidpodskazka);
						arrayVidPodskazka.add(vidpodskazka);
					}
				}
				proverka = proverka + kakojKusCern;
			}

		} else {
			// Fills the occupancy flags for this piece before the squares are scanned.
			proverkaKvadrataNaZanatostDlaCernich(fiska);

			for (int j = 0; j < arrayKvadraty.size(); j++) {
				Kvadrat newkvadrat = arrayKvadraty.get(j);
				if (newkvadrat.nomerKvadratCern == odinDvaOdinchk ) {
					if (!kvadratZanatkubikOdin && newkvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern) {
						VidPodskazka vidpodskazka = new VidPodskazka();
						vidpodskazka.setZIndex(501);
						if (newkvadrat.nomerKvadratCern < 13) {
							if(storonaVibor==2){
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
							}else{
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}
						} else {
							if(storonaVibor==2){
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}else{
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
							}
						}
						stage.addActor(vidpodskazka);
						arrayVidPodskazka.add(vidpodskazka);
					}
				}
				if (newkvadrat.nomerKvadratCern == odinDvaDvachk ) {
					if (!kvadratZanatkubikDva && newkvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern) {
						VidPodskazka vidpodskazka = new VidPodskazka();
						vidpodskazka.setZIndex(501);
						if (newkvadrat.nomerKvadratCern < 13) {
							if(storonaVibor==2){
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
							}else{
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}
						} else {
							if(storonaVibor==2){
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}else {
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
							}
						}
						stage.addActor(vidpodskazka);
						arrayVidPodskazka.add(vidpodskazka);
					}
				}

				if (newkvadrat.nomerKvadratCern == odinDvaDvaOdinchk ) {
					if (!kvadratZanatKonec && newkvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern
							&& newkvadrat.nomerKvadratCern != odinDvaOdinchk
							&& newkvadrat.nomerKvadratCern != odinDvaDvachk){
						// the combined move needs at least one free intermediate point
						if (kvadratZanatkubikOdin && kvadratZanatkubikDva) {

						}else {
							VidPodskazka vidpodskazka = new VidPodskazka();
							vidpodskazka.setZIndex(501);
							if (newkvadrat.nomerKvadratCern < 13) {
								if(storonaVibor==2){
									vidpodskazka.podskazkaVerch();
									vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
								}else{
									vidpodskazka.podskazkaNiz();
									vidpodskazka.setPosition(newkvadrat.getX(), 0);
								}
							} else {
								if(storonaVibor==2){
									vidpodskazka.podskazkaNiz();
									vidpodskazka.setPosition(newkvadrat.getX(), 0);
								}else {
									vidpodskazka.podskazkaVerch();
									vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
								}
							}
							stage.addActor(vidpodskazka);
							arrayVidPodskazka.add(vidpodskazka);
						}

					}
				}
			}
		}

	}

	/**
	 * Selects the top piece of the tapped square for the local side and shows its hints. Only a
	 * vIgre cernie piece with the highest zPosition on that square qualifies, and square 1 is
	 * refused while vzalSGolovi is set. On success chejChod becomes CHODCERN and a marker covers
	 * the piece; otherwise null comes back, chejChod stays VIBORCERN and the next tap tries again.
	 */
	public Fiska vibiraemFiskuCern (Kvadrat kvadrat){

		for (VidPodskazka mojpodskazka : arrayVidPodskazka) {
			if(mojpodskazka !=null) {
				mojpodskazka.remove();
			}
		}
		labelInfo.setText(" ");
		verhFiskaZPosition = 0;
		moznoVibratFisku=true;

		// only one piece may be taken from the head point per turn
		if(kvadrat.nomerKvadratCern != 1){
			moznoVibratFisku = true;
		}else{
			if(vzalSGolovi){
				moznoVibratFisku = false;
			}
		}
		if(kvadrat != null && moznoVibratFisku) {
			for (int i = 0; i < arrayFiski.size(); i++) {
				Fiska mojafiska = arrayFiski.get(i);
				if (mojafiska.cernie && mojafiska.naKotoromKvadrateFiskaDlaCern == kvadrat.nomerKvadratCern) {
					if (mojafiska.zPosition > verhFiskaZPosition) {
						verhFiskaZPosition = mojafiska.zPosition;
					}
				}
			}
			for (Fiska mojafiska : arrayFiski) {
				if (mojafiska.cernie && mojafiska.vIgre) {
					if (mojafiska.naKotoromKvadrateFiskaDlaCern == kvadrat.nomerKvadratCern) {
						if (mojafiska.zPosition == verhFiskaZPosition) {
							// The phase picks the hints: bear-off hints once every cernie piece is
							// home, ordinary ones otherwise.
							if (vseFiskiDomaProverkaCern()) {
								podskazkaCernVikid(mojafiska);
							} else {
								podskazkaCern(kvadrat, mojafiska);
							}
							chejChod = CHODCERN;
							fiskaVid = new VidPodskazka();
							fiskaVid.setPosition(mojafiska.getX(),mojafiska.getY());
							fiskaVid.fiskaVid();
							fiskaVid.setZIndex(501);
							stage.addActor(fiskaVid);
							arrayVidPodskazka.add(fiskaVid);
							return mojafiska;
						}
					}
				}
			}

		}
		return null;
	}

    /**
     * Hints for a piece once every cernie piece is home. The exit corner gets a marker for an
     * exact die, for an overshoot with the smaller or larger die from the rearmost piece, or for
     * the exact sum with a free intermediate point; several can land on the same spot. Moves
     * inside the home board are marked too, on doubles in steps up to the budget. Home points 19
     * to 24 share one row, so no split on number 13 is needed here.
     */
    public void podskazkaCernVikid(Fiska fiska){
        int i, j, k, pozOdin, pozDva, pozObaKubika;
        pozOdin = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
        pozDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;
        pozObaKubika = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva + kubikOdin;
        if (kubikOdin >= kubikDva){
            bolsijKubik = kubikOdin;
            mensijKubik = kubikDva;}else{
            bolsijKubik = kubikDva;
            mensijKubik = kubikOdin;}
        hodKubikOdinDvPat = 25 - kubikOdin;
        hodKubikDvaDvPat = 25 - kubikDva;
        // Exact marker: with dice 3 and 6 a piece on 22 or on 19 gets it.
        if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat || fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat){
            VidPodskazka vidPodskazka = new VidPodskazka();
            vidPodskazka.setZIndex(501);
            if (storonaVibor == 2){
                vidPodskazka.podskazkaNiz();
                vidPodskazka.setPosition(sceneWidth - kvadratWidth, 0);}else{
                vidPodskazka.podskazkaVerch();
                vidPodskazka.setPosition(0, sceneHeight - kvadratWidth);}
            stage.addActor(vidPodskazka);
            arrayVidPodskazka.add(vidPodskazka);
        }
        hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaCern + mensijKubik;
        fiska.mozetPojtiNaMensij = true;
        // Overshoot marker only for the rearmost cernie piece: with a smaller die of 4, a piece on
        // 23 gets it unless another cernie piece stands below 23.
        if(hodKubikMensij > 25){
            long naKotoromKvadrateFiskaMensij = fiska.naKotoromKvadrateFiskaDlaCern;
            for (i = 0; i < arrayFiski.size(); i++) {
                Fiska fiskaSzadi = arrayFiski.get(i);
                if (fiskaSzadi.cernie) {
                    if (fiskaSzadi.naKotoromKvadrateFiskaDlaCern < naKotoromKvadrateFiskaMensij) {
                        fiska.mozetPojtiNaMensij = false;}
                }}
            if(fiska.mozetPojtiNaMensij){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                if (storonaVibor == 2){
                    vidPodskazka.podskazkaNiz();
                    vidPodskazka.setPosition(sceneWidth - kvadratWidth, 0);}else{
                    vidPodskazka.podskazkaVerch();
                    vidPodskazka.setPosition(0, sceneHeight - kvadratWidth);}
                stage.addActor(vidPodskazka);
                arrayVidPodskazka.add(vidPodskazka);
            }
        }
        hodKubikBolsij = fiska.naKotoromKvadrateFiskaDlaCern + bolsijKubik;
        fiska.mozetPojtiNaBolsij = true;
        if(hodKubikBolsij > 25){
            long naKotoromKvadrateFiskaBolsij = fiska.naKotoromKvadrateFiskaDlaCern;
            for (i = 0; i < arrayFiski.size(); i++) {
                Fiska fiskaSzadi = arrayFiski.get(i);
                if (fiskaSzadi.cernie) {
                    if (fiskaSzadi.naKotoromKvadrateFiskaDlaCern < naKotoromKvadrateFiskaBolsij) {
                        fiska.mozetPojtiNaBolsij = false;}
                }}
            if(fiska.mozetPojtiNaBolsij){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                if (storonaVibor == 2){
                    vidPodskazka.podskazkaNiz();
                    vidPodskazka.setPosition(sceneWidth - kvadratWidth, 0);}else{
                    vidPodskazka.podskazkaVerch();
                    vidPodskazka.setPosition(0, sceneHeight - kvadratWidth);}
                stage.addActor(vidPodskazka);
                arrayVidPodskazka.add(vidPodskazka);
            }
        }
        // With kus set, the hint walks forward in steps of kakojKusCern up to
        // skolKvadratovOstalosDlaChodaKusCern squares. Example: on 3 with step 4 and 12 left, it
        // checks 7, 11 and 15.
        if (kus) {
            ostalosHodovkus = fiska.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodaKusCern;
            proverka = fiska.naKotoromKvadrateFiskaDlaCern + kakojKusCern;
            // If kakojKusCern is zero or negative, proverka never grows and this loop never ends.
            while (proverka <= ostalosHodovkus){
                for (j = 0; j < arrayKvadraty.size(); j++) {
                    Kvadrat kvadrat = arrayKvadraty.get(j);
                    if (kvadrat.nomerKvadratCern == proverka) {
                        // a white piece on the way blocks all further hints
                        for (k = 0; k < arrayFiski.size(); k++) {
                            Fiska belFiska = arrayFiski.get(k);
                            if (belFiska.belie) {
                                if (belFiska.naKotoromKvadrateFiskaDlaCern == proverka) {
                                    return;}
                            }}
                        VidPodskazka vidPodskazka = new VidPodskazka();
                        vidPodskazka.setZIndex(501);
                        if (storonaVibor == 2){
                            vidPodskazka.podskazkaNiz();
                            vidPodskazka.setPosition(kvadrat.getX(), 0);}else{
                            vidPodskazka.podskazkaVerch();
                            vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);
                        }
                        stage.addActor(vidPodskazka);
                        arrayVidPodskazka.add(vidPodskazka);}
                }
                proverka = proverka + kakojKusCern;}
        }else if(!kus){
            // Inside the home board the single-die and sum points get markers as in podskazkaCern;
            // the sum needs one of its two intermediate points free.
            proverkaKvadrataNaZanatostDlaCernich(fiska);
            for (j = 0; j < arrayKvadraty.size(); j++){
                Kvadrat kvadrat = arrayKvadraty.get(j);
                if(kvadrat.nomerKvadratCern == pozOdin && !kvadratZanatkubikOdin && kvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern){
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2){
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);}else{
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);}
                    stage.addActor(vidPodskazka);
                    arrayVidPodskazka.add(vidPodskazka);}
                if(kvadrat.nomerKvadratCern == pozDva && !kvadratZanatkubikDva && kvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern){
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2){
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);}else{
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);}
                    stage.addActor(vidPodskazka);
                    arrayVidPodskazka.add(vidPodskazka);}
                if(kvadrat.nomerKvadratCern == pozObaKubika &&
                        !kvadratZanatKonec && kvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern
                        && kvadrat.nomerKvadratCern != pozOdin && kvadrat.nomerKvadratCern != pozDva
                        && !(kvadratZanatkubikOdin && kvadratZanatkubikDva)){

                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2){
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);}else{
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);}
                    stage.addActor(vidPodskazka);
                    arrayVidPodskazka.add(vidPodskazka);
                }}
            // Exact exit with both dice: a piece on 20 with 2 and 3 gets the exit marker if 22 or
            // 23 is free of belie pieces.
            if (fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin + kubikDva == 25 &&
                    !(kvadratZanatkubikOdin && kvadratZanatkubikDva)){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                if (storonaVibor == 2){
                    vidPodskazka.podskazkaNiz();
                    vidPodskazka.setPosition(sceneWidth - kvadratWidth, 0);}else{
                    vidPodskazka.podskazkaVerch();
                    vidPodskazka.setPosition(0, sceneHeight - kvadratWidth);}
                stage.addActor(vidPodskazka);
                arrayVidPodskazka.add(vidPodskazka);
            }
        }
    }

    /**
     * Same roll animation as animaciaKubikovBel for the local dice, reading kubikOdin and
     * kubikDva; once the faces have slid back, posleBroskaCern decides the turn, after
     * animaciaKusCern on doubles.
     */
    public void animaciaKubikovCern(){
        if(!soundOff){soundKubik.play();}
        kubikOdinSprite = new Kubik();
        kubikOdinSprite.setZIndex(500);
        kubikOdinSprite.setPosition(kubikiMoveToXanimCern, kubik1MoveToYanimCern);
        switchKubik(kubikOdinSprite, kubikOdin);
        diceArray.add(kubikOdinSprite);
        kubikDvaSprite = new Kubik();
        kubikDvaSprite.setZIndex(500);
        kubikDvaSprite.setPosition(kubikiMoveToXanimCern, kubik2MoveToYanimCern);
        switchKubik(kubikDvaSprite, kubikDva);
        diceArray.add(kubikDvaSprite);
        final KubikAnimation kubikAnimation1 = new KubikAnimation();
        kubikAnimation1.setSize(kvadratWidth, kvadratWidth);
        kubikAnimation1.setPosition(kubikiPosXanimCern, kubik1PosYanimCern);
        stage.addActor(kubikAnimation1);
        kubikAnimation1.addAction(Actions.sequence(Actions.moveTo(kubikiMoveToXanimCern, kubik1MoveToYanimCern, 0.5f)));
        final KubikAnimation kubikAnimation2 = new KubikAnimation();
        kubikAnimation2.setSize(kvadratWidth, kvadratWidth);
        kubikAnimation2.setPosition(kubikiPosXanimCern, kubik2PosYanimCern);
        stage.addActor(kubikAnimation2);
        kubikAnimation2.addAction(Actions.sequence(Actions.moveTo(kubikiMoveToXanimCern, kubik2MoveToYanimCern, 0.5f), Actions.run(new Runnable() {
            public void run() {
                if(soundKubik!= null){soundKubik.stop();}
                kubikAnimation1.remove();
                kubikAnimation2.remove();
                stage.addActor(kubikOdinSprite);
                stage.addActor(kubikDvaSprite);
                animationMoveKubikiBackCern(kubikiPosXanimCern, kubik1PosYanimCern, kubik2PosYanimCern);
            }})));
    }

    /**
     * After half a second the faces slide back to the start coordinates, and the first one's
     * arrival continues the turn.
     */
    public void animationMoveKubikiBackCern(final float pozX, final float pozY1, final float pozY2){
        kubikOdinSprite.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(pozX, pozY1, 0.5f), Actions.run(new Runnable() {
            public void run() {
                if(!kus){
                    posleBroskaCern();}else{
                    animaciaKusCern();}}})));
        kubikDvaSprite.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(pozX, pozY2, 0.5f)));
    }

    /**
     * Both extra dice show kubikOdin, which equals kubikDva on doubles; posleBroskaCern runs when
     * the first one lands, so the move check comes after all four dice are shown.
     */
    public void animaciaKusCern(){
        kusOdinSprite = new Kubik();
        kusOdinSprite.setZIndex(500);
        kusOdinSprite.setPosition(kusiPosXCern, kusiPosYCern);
        switchKubik(kusOdinSprite, kubikOdin);
        stage.addActor(kusOdinSprite);
        diceArray.add(kusOdinSprite);
        kusDvaSprite = new Kubik();
        kusDvaSprite.setZIndex(500);
        kusDvaSprite.setPosition(kusiPosXCern, kusiPosYCern);
        switchKubik(kusDvaSprite, kubikOdin);
        stage.addActor(kusDvaSprite);
        diceArray.add(kusDvaSprite);
        kusOdinSprite.addAction(Actions.sequence(Actions.moveTo(kusiPosXCern, kusi1MoveToYanimCern, 0.5f), Actions.run(new Runnable() {
            public void run() {
                posleBroskaCern();}})));
        kusDvaSprite.addAction(Actions.sequence(Actions.moveTo(kusiPosXCern, kusi2MoveToYanimCern, 0.5f)));
    }

    /**
     * Stacks the cernie pieces on column 1 of the bottom row, growing upward by
     * fiskaStartHeightPos, zPosition 1 at the bottom and 15 on top. Their DlaCern 1 and DlaBel 13
     * match the square sozdaemKvadratySleva builds there.
     */
    public void sozdaemFiskiSlevaCern(){
        int k, zPos = 1;
        for (k = 0; k < fiskiCount; k++){
            fiskaCern = new Fiska();
            fiskaCern.setSize(kvadratWidth, kvadratWidth);
            // fiskaColorVibor 2 changes only the texture; the piece stays cernie.
            if(fiskaColorVibor == 2){
                fiskaCern.fiskaBel();}
            else{
                fiskaCern.fiskaCern();}
            fiskaCern.zPosition = zPos;
            zPos++;
            fiskaCern.cernie = true;
            // Index 14 is the last created, top piece (zPosition 15), the only vIgre cernie piece
            // at the start.
            if (k == 14) fiskaCern.vIgre = true;
            fiskaCern.setPosition(kvadratWidth, kvadratWidth/2 + fiskaStartHeightPos*k);
            fiskaCern.naKotoromKvadrateFiskaDlaCern = 1;
            fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;
            switch (k){

                default:
                    arrayFiski.add(fiskaCern);
                    stage.addActor(fiskaCern);
            }
        }}

    /**
     * Belie stack on column 13 of the top row, growing downward; sozdaemKvadratySleva numbers that
     * square DlaCern 13 and DlaBel 1, which the pieces store.
     */
    public void sozdaemFiskiSlevaBel(){
        int k, zPos = 1;
        for (k = 0; k < fiskiCount; k++){
            fiskaBel = new Fiska();
            fiskaBel.setSize(kvadratWidth, kvadratWidth);
            if(fiskaColorVibor == 2){
                fiskaBel.fiskaCern();}
            else{
                fiskaBel.fiskaBel();}
            fiskaBel.zPosition = zPos;
            zPos++;
            fiskaBel.belie = true;
            if (k == 14) fiskaBel.vIgre = true;
            fiskaBel.setPosition(sceneWidth - kvadratWidth*2, sceneHeight - kvadratWidth*1.5f - fiskaStartHeightPos*k);
            fiskaBel.naKotoromKvadrateFiskaDlaCern = 13;
            fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;
            switch (k){

                default:
                    arrayFiski.add(fiskaBel);
                    stage.addActor(fiskaBel);
            }
        }
    }

    /**
     * Cernie stack for storonaVibor 2 on column 13 of the top row, growing downward;
     * sozdaemKvadratySprava numbers that square DlaCern 1 and DlaBel 13.
     */
    public void sozdaemFiskiSpravaCern(){
        int k, zPos = 1;
        for (k = 0; k < fiskiCount; k++){
            fiskaCern = new Fiska();
            fiskaCern.setSize(kvadratWidth, kvadratWidth);
            if(fiskaColorVibor == 2){
                fiskaCern.fiskaBel();}
            else{
                fiskaCern.fiskaCern();}
            fiskaCern.setPosition(sceneWidth - kvadratWidth*2, sceneHeight - kvadratWidth*1.5f - fiskaStartHeightPos*k);
            fiskaCern.naKotoromKvadrateFiskaDlaCern = 1;
            fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;
            fiskaCern.zPosition = zPos;
            zPos++;
            fiskaCern.cernie = true;
            if (k == 14) fiskaCern.vIgre = true;
            switch (k){

                default:
                    arrayFiski.add(fiskaCern);
                    stage.addActor(fiskaCern);
            }
        }
    }

    /**
     * Belie stack for storonaVibor 2 on column 1 of the bottom row, growing upward;
     * sozdaemKvadratySprava numbers that square DlaCern 13 and DlaBel 1.
     */
    public void sozdaemFiskiSpravaBel(){
        int k, zPos = 1;
        for (k = 0; k < fiskiCount; k++){
            fiskaBel = new Fiska();
            fiskaBel.setSize(kvadratWidth, kvadratWidth);
            if(fiskaColorVibor == 2){
                fiskaBel.fiskaCern();}
            else{
                fiskaBel.fiskaBel();}
            fiskaBel.zPosition = zPos;
            zPos++;
            fiskaBel.belie = true;
            if (k == 14) fiskaBel.vIgre = true;
            fiskaBel.setPosition(kvadratWidth, kvadratWidth/2 + fiskaStartHeightPos*k);
            fiskaBel.naKotoromKvadrateFiskaDlaCern = 13;
            fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;
            switch (k){

                default:
                    arrayFiski.add(fiskaBel);
                    stage.addActor(fiskaBel);
            }
        }
    }


    /**
     * Decorative patterns, one per point column: bottom row columns 1 to 6 and 8 to 13 with images
     * 0, 1, 2, 2, 1, 0 in each half. The top ones are turned 180 degrees about their lower-left
     * corner, so each is placed one column further right and at sceneHeight to cover the same
     * columns hanging from the top edge.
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
     * Builds the board picture in drawing order: two board halves in the saved colour, the
     * vertical borders at columns 0, 7 and 14, the patterns, a small piece per point column at
     * both edges, and the horizontal border strips; the top pieces use the same 180-degree
     * placement as sozdaemUzory.
     */
    public void sozdaemDosku () {

        doskaNew = new Doska();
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

        // Columns 0 and 7 are skipped; with i below 14 this covers columns 1 to 6 and 8 to 13.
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
            doskaNew.setPosition(kvadratWidth * i + kvadratWidth, sceneHeight);
            stage.addActor(doskaNew);
        }


        // Bottom strips span columns 1 to 6 and 8 to 13; the rotated top strips are placed at
        // their right ends for the same columns.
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
     * Creates the hit squares for storonaVibor 2. Each point column gets a bottom and a top
     * square, each half the screen high. From left to right the bottom squares run DlaCern 13 to
     * 24 and DlaBel 1 to 12, the top ones DlaCern 12 down to 1 and DlaBel 24 down to 13; column 7
     * gets none. Column 0 top becomes kvadratBelVikid and column 14 bottom kvadratVerch1.
     */
    public void sozdaemKvadratySprava() {

        nomerKvadrataCiklNizCern = 13; //первый квадрат в первой зоне
        nomerKvadrataCiklNizBel = 1;

        nomerKvadrataCiklVerchCern = 12;
        nomerKvadrataCiklVerchBel = 24;

        nomerKvadrat = 1;



        // Names come from nomerKvadrat, which the i == 0 corner raises to 2 before the first point
        // column, so the squares are named kvadratNiz2 with kvadratVerch3, then kvadratNiz3 with
        // kvadratVerch4, and so on; no point square is called kvadratVerch1, which keeps that name
        // unique to the exit corner.
        for (int i = 0; i < 15; i++) {

            if (i == 0 || i == 7 || i == 14) {
                    //создаем кнопку-экран
                //продолжаем цикл
            } else {
                kvadratNiz = new Kvadrat();
                // setBounds fixes the size; the following setPosition replaces its 0,0 position.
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
                // Column 0 top: the corner where the opponent's borne-off pieces land (chip_to
                // 25), tinted orange.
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
                // Column 14 bottom: the local exit, whose name the touch listener tests before
                // calling hodCernVikid.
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
     * Mirror numbering for the other layout: bottom squares DlaCern 1 to 12 and DlaBel 13 to 24
     * from left to right, top ones DlaCern 24 down to 13 and DlaBel 12 down to 1. Column 8 bottom,
     * the seventh point column, is DlaCern 7 and DlaBel 19. Column 0 top becomes kvadratVerch1 and
     * column 14 bottom kvadratBelVikid.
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
                // Here the local exit is the left corner of the top row, where moveFiskuCernVikid
                // flies when storonaVibor is not 2.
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
                // Opponent bear-off corner for this layout, matching the right-column target of
                // moveFiskuBelVikid.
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

    /**
     * Only knopkaMenu goes on the stage here. Both sound buttons carry the name knopkaSoundOn, so
     * the listener's single check toggles sound whichever is shown; otkrivaemMenu adds the exit
     * button and the sound button matching soundOff.
     */
    public void sozdaemMenu(){

        knopkaMenu = new Menu();
        knopkaMenu.sandwic();
        knopkaMenu.setSize(kvadratWidth, kvadratWidth);
        knopkaMenu.setName("knopkaMenu");
        knopkaMenu.setZIndex(300);
        knopkaMenu.setPosition(sceneWidth - kvadratWidth, sceneHeight - kvadratWidth);
        stage.addActor(knopkaMenu);

        // The two sound buttons share one spot; one of them is on the stage at a time.
        knopkaSoundOn = new Menu();
        knopkaSoundOn.soundOn();
        knopkaSoundOn.setSize(kvadratWidth, kvadratWidth);
        knopkaSoundOn.setName("knopkaSoundOn");
        knopkaSoundOn.setZIndex(300);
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
     * Flips soundOff, stores it through SharedStore and swaps the two buttons in place.
     */
    public void soundOnOff(){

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
     * Toggles the menu; closing removes all three buttons, whichever sound button is showing.
     */
    public void otkrivaemMenu(){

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

    /**
     * Updates the stretch viewport with the camera centred; the layout keeps its original pixel
     * units, stretched to the new size.
     */
    @Override
    public void resize(int width, int height) {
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
     * Requests an interstitial ad through the platform service when MyGame has one; finishGame
     * calls it two seconds after the overlay.
     */
    public void showAd() {
        if (game.serviceInterface != null) game.serviceInterface.showInterstitialAd();
    }
}
