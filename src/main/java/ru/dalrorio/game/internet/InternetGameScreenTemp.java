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
import ru.dalrorio.game.common.RamkaTime;
import ru.dalrorio.game.common.Smile;
import ru.dalrorio.game.common.VidPodskazka;
import ru.dalrorio.game.pojo.Chip;
import ru.dalrorio.game.pojo.Draw;
import ru.dalrorio.game.pojo.Turns;
import ru.dalrorio.game.pojo.User;
import ru.dalrorio.game.util.SharedStore;

/**
 * Game screen for a networked game of nardy: builds the board, chips, dice animation anchors, menu
 * and labels for the side chosen in SharedStore, and starts in the DRAW state.
 */
public class InternetGameScreenTemp implements Screen{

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

	GameTurn gameTurn;

	int turn = 0;
	int chipsCreate =2;
	int fiskiCount = 15;
	Turns controlTurn = new Turns();
	ArrayList<Draw> controlDraw = null;

	boolean opponentOpened = false;

	Common smileUser;
	ArrayList<Smile> smileArray = new ArrayList<Smile>();
	Avatar avatarOpponent;


	ArrayList<Kubik> diceArray = new ArrayList<Kubik>();
	List<Chip> chipsMoveList = new ArrayList<Chip>();
	ArrayList<Chip> chipsMoveListOpponent = new ArrayList<Chip>();

	int game_id;
	int opponent_id=0;
	int game_room_id=0;
	int bet=0;
	String betText = "ставка ";

	User opponent=null;
	
	Random rand;
	boolean kus;
	boolean smileOpened = false;
	boolean moznoVibratFisku;

	private Stage stage;

	Actor actor;
	int storonaVibor; // Выбор стороны с которой играю

	int doskaColorVibor;
	Doska doskaNew;
	Kvadrat kvadratVerch;
	Kvadrat kvadratNiz;
	ArrayList<Kvadrat> arrayKvadraty = new ArrayList<Kvadrat>();
	ArrayList<Fiska> arrayFiski = new ArrayList<Fiska>();

	ArrayList<VidPodskazka> arrayvVidPodskazka = new ArrayList<VidPodskazka>();



	int fiskaColorVibor;
	Fiska fiskaBel, fiskaCern;
	float posFiskaX, posFiskaY;
	VidPodskazka  fiskaVid;
	float fiskaStartHeightPos;
	float visotaDlaChodaFiski;
	Fiska fiskaMove = null;
	boolean vibralFiskuDlaHodaBel;
	boolean fiskaInAction = false;

	Menu knopkaMenu, knopkaExit, knopkaSoundOn, knopkaSoundOff;
	boolean otkriliMenu;

	
	Kubik kubikOdinSprite, kubikDvaSprite;
	Kubik kusOdinSprite;
	Kubik kusDvaSprite;
	
	
	int verhFiskaZPosition;

	int kubikDlaHodaBel;


	boolean estFiskiViseVikidBel;       //Чек на проверку есть ли выше выкид 
	boolean estNapervomKvadrateBel;
	int kakojKus;
	int kakojkus;
	int CHODCERN;
	int ROZIGRISCHODABELN;
	int ROZIGRISCHODACERN;
	int VIBORCERN;
	int hodKubikOdin, hodKubikDva;
	int kvadratDlaHodaBel;
	int kvadratDlaHodaKsopernikuBel;
	int kubikOdin, kubikDva;
	int hodkubikDva, kvadratkubikDva;
	int hodkubikOdin, kvadratkubikOdin;
	int scolkoHodovCountDlaNazad, skolkoVernutHodovKus;
	int skolKvadratovOstalosDlaChodaKus, skolKvadratovOstalosDlaChodakus, nomerKvadrat;
	int chejChod;
	int proverka, scetFisekSest; //переведеная проверка кубика в согласно нумерации поля.Где сколько выйти если кубика есть шес то проверка даст руезльтат 12 что ест выше 6 кубика
	boolean biliKusiCern;
	boolean uzePeresliKCern;
	boolean cernPrvijChod;
	int proverkaKubikOdinCern, proverkaKubikDvaCern;
	int kudaChoditViborIgrokaNomerKvBelProverkaSest;
	int hodKubikOstalsa;
	int kudaChoditViborIgrokaDlaProverSest; // чек под переменную для выкид выкинет 44 а куда идти идти надо 22 ввиду правила насатоящей игры
	boolean estKudaChodit;
	boolean mozetChoditVikid;
	boolean proverkaSest;

	boolean kvadratZanatKonec;
	boolean kvadratZanatkubikOdin, kvadratZanatkubikDva;

	boolean nasliKvadratSdvuaBel;
	int hodKubikDvPat, kvadratKubikOdinDva; // хранится выкинул 22 то на какой кубик он выйди например 4
	int kvadratKusOdinDva;
	boolean mozetHoditKubikDva, mozetHoditKubikOdin;
	int nomerKvadrataCiklVerchBel, nomerKvadrataCiklNizBel; // поиск ближайшего свободнего квадрата для хода
	int nomerKvadrataCiklVerchCern, nomerKvadrataCiklNizCern;
	boolean kvadratSopernikaZanatBelimiBel, kvadratSopernikaZanatCernimiBel;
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
	boolean vzalSGolovi;
	float kubik1PosYanimBel, kubik2PosYanimBel, kubikiPosXanimBel, kusi1MoveToYanimBel, kusi2MoveToYanimBel, kubik1MoveToYanimBel, kubik2MoveToYanimBel, kubikiMoveToXanimBel, kusiPosXBel, kusiPosYBel;
	float kubik1PosYanimCern, kubik2PosYanimCern, kubikiPosXanimCern, kusi1MoveToYanimCern, kusi2MoveToYanimCern, kubik1MoveToYanimCern, kubik2MoveToYanimCern, kubikiMoveToXanimCern, kusiPosXCern, kusiPosYCern;
	float posXDrawBel, posXDrawCern, moveXDrawBel, moveXDrawCern;
	int kusCetireKubika;

	
	boolean soundOff;
	Sound soundKubik;
	Sound soundWin;

	Label labelFinish;
	Label labelDebug;
	Label labelInfo;  //Информационная строка 
	Label labelError; //Сообщение если некуда ходить.
    Label labelGameInfo; //Сообщение, что ты перешел играть.
	RamkaTime ramkaTime;
	
	float sceneHeight, sceneWidth, kvadratWidth, kvadratHeight;

	final MyGame game;

	int BROSOKBEL = 100;
	long startTime = 0;
	int count = 0;
	float distance;

	boolean konecIgri;
	boolean mozetStavitSestoj;
	Button buttonFinish;

	public InternetGameScreenTemp(final MyGame game){
		this.game = game;
		// The viewport is sized to the current window, so one world unit equals one pixel at
		// creation time. All layout below is computed once from these sizes and is not recomputed
		// on resize.
		stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(),Gdx.graphics.getHeight()));

		sceneHeight = Gdx.graphics.getHeight();
		sceneWidth = Gdx.graphics.getWidth();

		// The width is split into 15 equal columns, and every size and position on this screen is
		// a multiple of this value. Each half of the board is half the screen height.
		kvadratWidth = sceneWidth/15;

		kvadratHeight = sceneHeight/2;
		// The stage must receive input before listeners are attached in startGame(), or taps on
		// the board and menu are not delivered.
		Gdx.input.setInputProcessor(stage);

		createPeremen();
	}

	/**
	 * Resets all move and check flags for a new game and then calls startGame(), so calling this
	 * again builds a second set of actors on the same stage.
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
		// The Bel and Cern turn phases are numbered 1 and 0 here, and the Cern choice and move
		// phases 3 and 4.
		ROZIGRISCHODABELN = 1;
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


	public void startGame(){
		
		doskaColorVibor=SharedStore.getInstance().getBoardColor();
		
		fiskaColorVibor=SharedStore.getInstance().getChipColor();

		storonaVibor=SharedStore.getInstance().getSide();

		soundOff=SharedStore.getInstance().getSound();
		// Both sounds are loaded from internal assets each time startGame() runs. A Sound holds
		// native resources until it is disposed.
		soundKubik = Gdx.audio.newSound(Gdx.files.internal("diceSound.mp3"));
		soundWin = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

		// Vertical step for stacking up to 15 chips in one half-board square after leaving one and
		// a half square widths free. On a 1500x900 screen: kvadratWidth=100, kvadratHeight=450, so
		// (450-150)/15=20 pixels per chip.
		fiskaStartHeightPos=(kvadratHeight-(kvadratWidth+kvadratWidth/2))/15; // Начальные перывонанчальные высоты для фиски с учетом квадрата

		// Side 2 lays the squares out from the right and mirrors every draw, dice and chip anchor;
		// any other value takes the left-hand layout. Squares must exist before the board and
		// chips are created.
		if(storonaVibor==2){
			sozdaemKvadratySprava();
		}else{
			sozdaemKvadratySleva();
		}

		sozdaemDosku();

		// With side 2, the Bel dice animate from x=0 toward 2.5 square widths and the Cern dice
		// from the right edge toward 11.5 square widths; the else branch swaps these two sets, so
		// the two players always start from opposite corners.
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

		// The state must be DRAW before getGameTurn() runs, and createRamkaTime() runs only
		// afterwards, because it reads gameTurn to decide which edge the timer frame sits at.
		gameTurn = GameTurn.DRAW; //Жеребьевка
		getGameTurn(); 
		createAvatarOpponent();
		createSmileUser();

		createLabelInfo(" ");
		createLabelError(" ");
		createLabelGameInfo(" ");

		createRamkaTime();	
		createLabelDebug();
	}

	
	public void createAvatarOpponent () {
		avatarOpponent = new Avatar();
		avatarOpponent.setAvatar(0);
		avatarOpponent.setName("avatarOpponent");
		avatarOpponent.setSize(kvadratWidth, kvadratWidth);
		// The opponent avatar and the timer frame share the top centre square (column 7). The user
		// smile takes the same column at the bottom edge.
		avatarOpponent.setPosition(kvadratWidth*7, sceneHeight-kvadratWidth);
		stage.addActor(avatarOpponent);
	}

	



	/**
	 * Placed at the top edge first; moved to the bottom edge only when gameTurn is
	 * I_MUST_MOVE_CHIPS or GET_MY_DICE. In DRAW, FINISH, SEND_CHIPS_MOVE or GOT_AND_WAIT it stays
	 * at the top.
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
	 * Moves the timer frame to the side whose turn it is; in any other state it keeps its last
	 * position. An imageIndex of 0 or below moves the frame without changing its image.
	 */
	public void setRamkaTime (int imageIndex) {
		
		if(gameTurn == GameTurn.GET_OPPONENT_CHIPS_MOVE || gameTurn == GameTurn.GET_OPPONENT_DICE) ramkaTime.setPosition(kvadratWidth*7, sceneHeight-kvadratWidth);
		else if(gameTurn == GameTurn.I_MUST_MOVE_CHIPS || gameTurn == GameTurn.GET_MY_DICE) ramkaTime.setPosition(kvadratWidth*7, 0);

		if (imageIndex >= 1) ramkaTime.setImage(imageIndex);
	}


	public void createSmileUser() { 
		smileUser = new Common();
		smileUser.setTexture(14);
		smileUser.setName("smileUser");
		smileUser.setSize(kvadratWidth, kvadratWidth);
		smileUser.setPosition(kvadratWidth*7, 0);
		stage.addActor(smileUser);
	}

	/**
	 * Blanks the info line first so the error text is not drawn over it, since both labels sit in
	 * the same centred spot.
	 */
	public void createLabelError(String text) { 
		if (labelInfo != null) labelInfo.setText(" ");
		labelError = new Label(text, game.labelStyle);
		labelError.setSize(kvadratWidth*6, kvadratWidth);
		labelError.setPosition(sceneWidth/2-kvadratWidth*3, sceneHeight/2);
		labelError.setAlignment(Align.center);
		labelError.setTouchable(Touchable.disabled);
		// All four centred labels use z-index 1000 so they draw above the board and chips, and
		// they ignore touch so taps reach the pieces below.
		labelError.setZIndex(1000);
		stage.addActor(labelError);
	}

	public void createLabelGameInfo(String text) { 
		labelGameInfo = new Label(text, game.labelStyle);
		labelGameInfo.setSize(kvadratWidth*6, kvadratWidth);
		// Same size and position as the info, error and debug labels: six squares wide, starting
		// three squares left of centre at mid-height.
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

}
