package ru.dalrorio.game.mobile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
import ru.dalrorio.game.common.VidPodskazka;
import ru.dalrorio.game.util.SharedStore;

/**
 * Phone game screen: sets up the board, the chips, the dice, the menu buttons
 * and the touch handling for a game.
 */
public class PhoneGameScreen implements Screen{

    final MyGame game;
    private Stage stage;
    float sceneHeight;
    float sceneWidth;
    float kvadratWidth;
    float kvadratHeight;

    ArrayList<Kvadrat> arrayKvadraty;
    ArrayList<Fiska> arrayFiski;

    Fiska fiskaCern;
    Fiska fiskaBel;

    Kubik kubikOdinSprite;
    Kubik kubikDvaSprite;
    Kubik kusOdinSprite;
    Kubik kusDvaSprite;

    VidPodskazka fiskaVid;

    ArrayList<VidPodskazka> arrayvVidPodskazka;
    Vector2[] cp;
    boolean biliKusiCern;
    boolean uzePeresliKCern;
    boolean vseFiskiDomaCern;
    boolean vseFiskiDomaBel;
    boolean cernPrvijChod;
    boolean belPrvijChod;
    boolean vseFiskiNaVtorojCetverti;
    boolean vseFiskiNaTretejCetverti;

    int ROZIGRISCHODACERN;
    int ROZIGRISCHODABELN;
    int BROSOKCERN;
    int VIBORCERN;
    int CHODCERN;
    int BROSOKBEL;
    int VIBORBEL;
    int CHODBEL;
    int chejChod;
    Bezier bezier;
    boolean touchKvadrat;
    boolean otkriliMenu;
    Actor actor;

    boolean mozetChoditVikid;
    boolean estKudaChodit;
    boolean estNapervomKvadrateBel;
    int ostalosHodovkus;
    boolean konecIgri;
    boolean kvadratSopernikaZanatBelimiBel;
    boolean kvadratSopernikaZanatCernimiBel;

    int kudaChoditViborIgrokaNomerKvBelProverkaSest;
    int kudaChoditViborIgrokaDlaProverSest;
    int skolKvadratovOstalosDlaChodakus;
    int skolKvadratovOstalosDlaChodaKus;
    long hodKubikDvaDvPat;
    long hodKubikOdinDvPat;
    long hodKubikOdinDvaDvPat;
    int hodKubikDvPat;
    long hodKubikMensij;
    long hodKubikBolsij;

    //сообщение что нельзя закрыть больше 6 фишек на одном квадрате
    Label labelInfo;

    boolean moznoVibratFisku;
    boolean zanatyLiKvadratyPoDoroge;

    int verhFiskaZPosition;

    Random rand;

    boolean mozetStavitSestoj;
    boolean proverkaSest;
    int proverkaDlaKusaSest;
    int scetFisekSest;

    int naKotoromKvadrateFiska;

    float distance;
    int doskaColorVibor;
    int fiskaColorVibor;
    int storonaVibor; // как будт мы играем за белых или за черных
    boolean soundOff;
    int brosokVibor;
    int pobed, mars, domMars, koks, projgris;

    boolean vibralFiskuDlaHodaBel;

    int nomerKvadrat;
    boolean kus;
    int kakojKus;
    boolean vzalSGolovi;

    String nameOfactor;
    int kvadratDlaProverkiDvuhFisekBel;

    long mensijKubik;
    long bolsijKubik;

    int hodKubikOstalsa;
    int proverka;
    int proverkaKubikDvaCern;
    int proverkaKubikOdinCern;
    int proverkaKubikDvaBel;
    int proverkaKubikOdinBel;
    boolean fiskaInAction;

    int hodkubikOdin;
    int hodkubikDva;

    int kvadratDlaHodaKsopernikuBel;
    boolean biliKusiBel, uzePeresliKBel;
    int kvadratDlaHodaBel;

    Kvadrat tempKvadrat;
    Sound soundKubik;
    Sound soundWin;

    float tempKvadratPosX;
    float tempKvadratPosY;
    int hodKubikOdin;
    int hodKubikDva;
    int kvadratKubikDvaproverka;

    Fiska fiskaDlaBroskaAndWin;
    Fiska fiskaDlaChoda;
    Common hodWin;

    int hodKubikBel;

    Kvadrat kvadratVerch;
    Kvadrat kvadratNiz;

    float posFiskaX;
    float posFiskaY;
    int kvadratkubikOdin;
    int kvadratkubikDva;
    int kvadratKubikOdinProverka;
    int kvadratKubikOdinDvaProverka;
    int kvadratFiskiBolsijDvPat;
    int kvadratKubikOdinDva;
    int kvadratKusOdinDva;
    Doska doskaNew;

    float visotaDlaChodaFiski;
    float fiskaStartHeightPos;
    int fiskiCount = 15;

    int nomerKvadrataCiklNizCern;
    int nomerKvadrataCiklVerchCern;
    int nomerKvadrataCiklNizBel;
    int nomerKvadrataCiklVerchBel;

    Menu knopkaMenu;
    Menu knopkaExit;
    Menu knopkaSoundOn;
    Menu knopkaSoundOff;
    boolean vseSkinul;

    int kusCetireKubika;

    //Анимацция кубика
    KubikAnimation kubikAnimation1;
    KubikAnimation kubikAnimation2;

    int kubikOdin;
    int kubikDva;
    int kubikOdinDlaHodaNazad;
    int kubikDvaDlaHodaNazad;
    int kubikDlaHodaBel;
    int kvadratyKolChod;
    int skolkoFisekNaKvadrate;
    int skolkoFisekStoitVrad;
    private float elapsedTime;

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

    float moveXDrawBel;
    float moveXDrawCern;
    float posXDrawBel;
    float posXDrawCern;

    int kudaChoditViborIgroka;
    boolean mozetHoditKubikOdin;
    boolean mozetHoditKubikDva;
    boolean kvadratZanatKonec;
    boolean kvadratZanatkubikOdin;
    boolean kvadratZanatkubikDva;

    int kakojkus;
    boolean nasliKvadratSdvuaBel;
    boolean estFiskiViseVikidBel;



    public PhoneGameScreen(MyGame game) {
        super();
        this.game = game;

        // The StretchViewport uses the current pixel size as its world size, so world coordinates
        // equal screen pixels at startup.
        stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));

        sceneHeight = Gdx.graphics.getHeight();
        sceneWidth = Gdx.graphics.getWidth();
        // The screen width is split into 15 squares, and the square width is also used as the unit
        // for chip, dice and button sizes. The square height is half the screen, one row of the
        // board.
        kvadratWidth = sceneWidth / 15f;
        kvadratHeight = sceneHeight / 2f;

        Gdx.input.setInputProcessor(stage);
        createPeremen();
    }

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
        // This starts as true, while the second-quarter flag starts as false.
        vseFiskiNaTretejCetverti = true;

        // These are the values of chejChod: 0 and 1 are the opening roll for black and white, 2 to
        // 4 are roll, select and move for black, and 5 to 7 are the same for white. The touch
        // switch uses them as raw numbers, so changing a value here breaks that switch.
        ROZIGRISCHODACERN = 0;
        ROZIGRISCHODABELN = 1;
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
    public void startGame(){

        doskaColorVibor = SharedStore.getInstance().getBoardColor();
        fiskaColorVibor = SharedStore.getInstance().getChipColor();
        storonaVibor = SharedStore.getInstance().getSide();
        soundOff = SharedStore.getInstance().getSound();
        brosokVibor = SharedStore.getInstance().getBrosok();
        pobed = SharedStore.getInstance().getWin();
        mars = SharedStore.getInstance().getWinMars();
        domMars = SharedStore.getInstance().getWinHomeMars();
        koks = SharedStore.getInstance().getWinKoks();
        projgris = SharedStore.getInstance().getLost();

        soundKubik = Gdx.audio.newSound(Gdx.files.internal("diceSound.mp3"));
        soundWin = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        // This splits the vertical space left in a half-board column among 15 chips. It is half
        // the column height minus one and a half square widths. For example, with kvadratHeight
        // 540 and kvadratWidth 128, the result is (540 - 128 - 64) / 15 = 23.2.
        fiskaStartHeightPos = ((kvadratHeight - kvadratWidth) - (kvadratWidth / 2f))/ 15f;

        bezier = new Bezier();
        arrayKvadraty = new ArrayList<Kvadrat>();
        arrayFiski = new ArrayList<Fiska>();
        arrayvVidPodskazka = new ArrayList<VidPodskazka>();

        // A side choice of 2 mirrors the layout: squares, chips and dice start from the right. Any
        // other value uses the left layout.
        if (storonaVibor == 2){
            sozdaemKvadratySprava();
        }else {
            sozdaemKvadratySleva();
        }
        sozdaemDosku();

        if (storonaVibor == 2){

            // In the mirrored layout, the white dice and chip animations start from the left edge
            // and black's start from the right. The else branch swaps these.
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

        hodWin = new Common();
        hodWin.setPosition(sceneWidth/2 - kvadratWidth,sceneHeight/2 - kvadratWidth);
        hodWin.setSize(kvadratWidth * 2,kvadratWidth * 2);
        hodWin.setName("kubikKnopka");
        hodWin.hodKubiki();
        
        fiskaDlaBroskaAndWin = new Fiska();
        fiskaDlaBroskaAndWin.setSize(kvadratWidth * 2, kvadratWidth * 2);
        fiskaDlaBroskaAndWin.setPosition(sceneWidth/2 - kvadratWidth, sceneHeight/2 - kvadratWidth);
        if (fiskaColorVibor == 2){
            fiskaDlaBroskaAndWin.fiskaBel();
        }else {
            fiskaDlaBroskaAndWin.fiskaCern();
        }
        // The size is set again after fiskaBel or fiskaCern, so whatever size those colour setters
        // apply is overridden.
        fiskaDlaBroskaAndWin.setSize(kvadratWidth * 2, kvadratWidth * 2);

        stage.addActor(fiskaDlaBroskaAndWin);
        stage.addActor(hodWin);

        fiskaVid = new VidPodskazka();
        fiskaDlaChoda = new Fiska();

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
        // Touches pass through the label to whatever is under it.
        labelInfo.setTouchable(Touchable.disabled);
        // The label is not added to the stage here. The z-index only takes effect once the label
        // has a parent.
        labelInfo.setZIndex(1000);
        labelInfo.setColor(Color.WHITE);

        sozdaemMenu();

        // Every game starts in the black opening-roll state.
        chejChod = ROZIGRISCHODACERN;

        stage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // All touches are ignored while fiskaInAction is set, so a chip that is still
                // animating cannot be interrupted by a new selection or button press.
                if (!fiskaInAction){
                    actor = stage.hit(x,y,false);
                    if (actor != null){
                        nameOfactor = actor.getName();
                        // Button names are compared with == instead of equals. This works only
                        // while setName receives the same string literal that is compared here,
                        // because Java interns literals. A name built at runtime would never
                        // match.
                        if (nameOfactor == "knopkaRestart"){
                            // Restart builds a whole new screen. Its constructor calls
                            // Gdx.input.setInputProcessor on the new stage, so this stage stops
                            // getting input.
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
                            // Only states 0 and 2 react to the dice button: the opening roll, then
                            // black's roll.
                            switch (chejChod){
                                case 0:
                                    rozigrisCern();
                                    break;
                                case 2:
                                    brosokKubikovCern();
                                    break;
                            }
                        }
                        // This switch runs on every touch that hits any actor, not only the dice
                        // button. While chejChod is 3 or 4, a touch on a menu button also reaches
                        // chip selection or the move handler. Only cases 3 and 4 are handled here;
                        // the white-side states 5 to 7 never trigger anything from this listener.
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
                return true;
            }
        });
    }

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
        // Both sound buttons share one position, and only one is on the stage at a time, chosen by
        // soundOff.
        knopkaSoundOn.setPosition(sceneWidth  - (kvadratWidth * 5.5f),
                sceneHeight / 2 - kvadratWidth * 0.5f);

        knopkaSoundOff = new Menu();
        knopkaSoundOff.soundOff();
        knopkaSoundOff.setSize(kvadratWidth,kvadratWidth);
        // The sound-off button gets the same name as the sound-on button. A touch on either one
        // therefore calls soundOnOff, which toggles the state and swaps the visible button.
        knopkaSoundOff.setName("knopkaSoundOn");
        knopkaSoundOff.setZIndex(300);
        knopkaSoundOff.setPosition(sceneWidth  - (kvadratWidth * 5.5f),
                sceneHeight / 2 - kvadratWidth * 0.5f);

        knopkaExit = new Menu();
        knopkaExit.exit();
        knopkaExit.setSize(kvadratWidth,kvadratWidth);
        knopkaExit.setName("knopkaExit");
        knopkaExit.setZIndex(300);
        knopkaExit.setPosition(sceneWidth  - (kvadratWidth * 4),
                sceneHeight / 2 - kvadratWidth * 0.5f);
    }
    /**
     * This flips the sound state, swaps which button is shown and saves the new value. If called
     * while the menu is closed, it still adds a sound button to the stage.
     */
    public void soundOnOff(){
        if (soundOff){
            soundOff = false;
            // remove() on an actor that has no parent has no effect, so this is harmless when the
            // button is already off the stage.
            if (knopkaSoundOff != null){
                knopkaSoundOff.remove();
            }
            stage.addActor(knopkaSoundOn);
            SharedStore.getInstance().setSound(soundOff);
        }else {
            soundOff = true;
            if (knopkaSoundOn != null){
                knopkaSoundOn.remove();
            }
            stage.addActor(knopkaSoundOff);
            SharedStore.getInstance().setSound(soundOff);
        }

    }
    /**
     * This toggles the menu. Opening adds the exit button and the sound button that matches the
     * current state. Closing removes all three buttons, whichever of them is on the stage.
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


    public void vseFiskiNaVtorojCetvertiProverkaBel(){
        //сначала считаем, что все белые фишки стоят на второй четверти
        //дальше заходим в цикл и начинаем перелистывать массив с фишками
        vseFiskiNaVtorojCetverti = true;
        for (int i = 0; i< arrayFiski.size();i++){
            Fiska fiska = arrayFiski.get(i);
            //проверяем на какой они стоят клетке
            //если на первых шести клетках то фишка не на второй четверти
            if (fiska.belie){
				// Each white chip's flag is cleared before the test, so a value left from an
				// earlier call cannot stick. Black chips keep whatever flag they already had.
				fiska.naVtorojCetverti = false;
				// The square numbers are white's own numbering (naKotoromKvadrateFiskaDlaBel). A
				// value of 7 or more counts as the second quarter; for example, 6 fails the check
				// and 7 passes.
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


}
