/*
 * Builds the pre-match screen where the player sees a rank or statistics panel and a coin balance,
 * and picks a bet before starting a game. The constructor reads the stored money, raising it to at
 * least 100, and setBet derives the bet range from it. It then builds the slider and buttons,
 * which read and write the shared bet, stepSize, betMin and betMax fields, so setBet must run
 * before addBetSettingBar. A toggle button swaps the centre panel between rank plaques and
 * win/loss counts by removing one set of actors and creating the other. Starting a game saves the
 * reduced balance and the bet to SharedStore and switches to PhoneGameScreen, while a rewarded
 * video adds 100 coins and rebuilds the whole screen.
 */
package ru.dalrorio.game.mobile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import ru.dalrorio.game.MainScreen;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.util.MySkin;
import ru.dalrorio.game.util.SharedStore;
import ru.dalrorio.game.util.VideoEventListener;

public class PhoneRatingScreen implements Screen, VideoEventListener {
    MyGame game;
    private Stage stage;
    Button buttonBack, buttonRating, buttonMinus, buttonPlus, buttonStatAchiv, buttonAds;
    /**
     * Balance read from SharedStore once in the constructor; later changes in the store reach this
     * screen only by building a new instance, as setCoins does.
     */
    int money;
    /**
     * Filled by setBet from money; the slider's range and step and the plus and minus buttons all
     * work from these, and bet holds the current choice that the start button saves.
     */
    int bet, stepSize, betMin, betMax;
    public Label labelMoney, labelBet;
    Plaska plaskaMoney, plaskaIgrok, plaskaMaster, plaskaNovicok, plaskaProfi, plaskaRating, plaskaSpec, plaskaStatistics;
    Slider slider;

    Plaska plaskaWin, plaskaWinMars, plaskaWinKoks, plaskaWinHomeMars, plaskaLost;
    Label labelWin, labelWinMars, labelWinKoks, labelWinHomeMars, labelLost;

    /**
     * True while the statistics panel is shown instead of the rank plaques; only the toggle button
     * flips it.
     */
    boolean openStatistic = false;
    /**
     * Clear colour channels on a 0 to 255 scale, replaced in the constructor by the saved
     * background choice and divided by 255 in render.
     */
    int r=162, g=11, b=11;

    public PhoneRatingScreen(MyGame game) {
        this.game = game;
        // Registers this instance for ad callbacks, so onRewardedEvent reaches the most recently
        // built screen; skipped when there is no ad service.
        if(game.serviceInterface!=null) game.serviceInterface.setVideoEventListener(this);

        stage = new Stage(new ScreenViewport());
        // Input is routed to this stage here rather than in show, so touches work as soon as the
        // screen is constructed.
        Gdx.input.setInputProcessor(stage);

        //Чтоб реже выскакивало
        SharedStore.getInstance().setOpenTimes(SharedStore.getInstance().getOpenTimes()+1);
        // The open count is saved before the check, so the first screen ever opened gets no
        // interstitial and every later one, including rebuilds after a reward, schedules one 4
        // seconds later through the stage's own actions, which only run while render calls act.
        if(SharedStore.getInstance().getOpenTimes()>1) {
            stage.addAction(Actions.sequence(Actions.delay(4f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    showAd();
                }
            })));
        }

        // The stage draws actors in the order they are added, so these squares sit under the
        // full-screen image added next, and everything created afterwards sits on top.
        createKubikiBackground();

        //И фон
        Common common = new Common();
        common.setTexture(3);
        common.setSize(game.sceneWidth, game.sceneHeight);
        common.setPosition(0,0);
        stage.addActor(common);

        money = SharedStore.getInstance().getMoney();
        // A balance of 100 or less is raised to 100 and saved, so a stored 40 becomes 100; this
        // also keeps setBet away from a negative balance.
        if(money<=100) {
            money = 100;
            SharedStore.getInstance().setMoney(money);
        }

        //Цвет фона по сохранённой настройке
        switch (SharedStore.getInstance().getBackground()) {
            // Unknown values fall back to the same colour as case 0.
            case 0: r=162; g=11; b=11; break;
            case 1: r=17; g=36; b=148; break;
            case 2: r=153; g=0; b=153; break;
            default: r=162; g=11; b=11; break;
        }

        // Order matters: setBet fills bet and its range from money, addBetSettingBar builds the
        // slider from them and creates labelBet, and only then are the remaining buttons added.
        createPlaskiRating(); //Пока рейтинг
        setBet(); //Диапазон ставок
        addBetSettingBar(); //Слайдер
        createLabelsAndBetButtons(); //Лейблы и кнопки
    }

    /**
     * Ignores type and rewardAmount; the grant is always a fixed 100 coins through setCoins.
     */
    @Override
    public void onRewardedEvent(String type, int rewardAmount) {
        //Начисляем бонус
        System.out.println("REVARD");
        setCoins();
    }

    private void setCoins() {
        //Прибавляем 100 монет
        int newMoney = SharedStore.getInstance().getMoney() + 100;
        // Adds to the stored balance rather than the money field, so the grant is based on what is
        // saved, not on this screen's snapshot.
        SharedStore.getInstance().setMoney(newMoney);
        //Пересоздаем экран в потоке рендера
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The new screen, which re-reads money, the bet range and the rank plaques, is
                // built through postRunnable so it is created on the render thread whatever thread
                // the ad callback came from.
                game.setScreen(new PhoneRatingScreen(game));
            }
        });
    }

    /**
     * Tiles the scene with squares 4 cells wide on a 5-cell pitch, leaving a one-cell gap; the
     * counts come from whole cells per axis divided by 4. With sceneWidth 800 and kvadrat16 50,
     * kolkox is 16, giving 4 columns at x 0, 250, 500 and 750.
     */
    private void createKubikiBackground() {
        //Кубики
        int kolkox = (int)game.sceneWidth/(int)game.kvadrat16;
        int kolkoy = (int)game.sceneHeight/(int)game.kvadrat16;
        for(int y=0; y<kolkoy/4; y++) {
            for(int x=0; x<kolkox/4; x++) {
                Common common = new Common();
                common.setTexture(12);
                common.setSize(game.kvadrat16 *4, game.kvadrat16*4);
                common.setPosition(game.kvadrat16*5*x,game.kvadrat16*5*y);
                // Halves the alpha of the actor's own colour, making each square half transparent
                // when drawn.
                common.getColor().a = 0.5f;
                stage.addActor(common);
            }
        }
    }
    /**
     * The null checks let this run before the rating plaques exist; remove detaches them from the
     * stage, and the fields keep pointing at the old actors until the next create overwrites them.
     */
    private void removePlaskiRating() {
        if(plaskaRating!=null) plaskaRating.remove();
        if(plaskaMaster!=null) plaskaMaster.remove();
        if(plaskaProfi!=null) plaskaProfi.remove();
        if(plaskaSpec!=null) plaskaSpec.remove();
        if(plaskaIgrok!=null) plaskaIgrok.remove();
        if(plaskaNovicok!=null) plaskaNovicok.remove();
    }

    /**
     * Called by createPlaskiRating, including the first time from the constructor when none of
     * these exist yet, hence the null check on each field.
     */
    private void removePlaskiStatistic() {
        if(plaskaStatistics!=null) plaskaStatistics.remove();
        if(plaskaWin!=null) plaskaWin.remove();
        if(labelWin!=null) labelWin.remove();
        if(plaskaWinMars!=null) plaskaWinMars.remove();
        if(labelWinMars!=null) labelWinMars.remove();
        if(plaskaWinKoks!=null) plaskaWinKoks.remove();
        if(labelWinKoks!=null) labelWinKoks.remove();
        if(plaskaWinHomeMars!=null) plaskaWinHomeMars.remove();
        if(labelWinHomeMars!=null) labelWinHomeMars.remove();
        if(plaskaLost!=null) plaskaLost.remove();
        if(labelLost!=null) labelLost.remove();
    }

    /**
     * Replaces the rank plaques with a header and five rows of counts read from SharedStore each
     * time this runs, so toggling back and forth shows current numbers.
     */
    private void createPlaskiStatistics() {
        removePlaskiRating();

        // Rows follow the rank layout: 2 cells tall, 10 wide, centred, stepping down by 2 cells
        // from centre plus 7 to centre minus 3, so both panels take the same area.
        plaskaStatistics = new Plaska();
        plaskaStatistics.setButton(13);
        plaskaStatistics.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaStatistics.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+game.kvadrat16*7);
        stage.addActor(plaskaStatistics);

        plaskaWin = new Plaska();
        plaskaWin.setButton(10);
        plaskaWin.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaWin.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+game.kvadrat16*5);
        stage.addActor(plaskaWin);
        // Each label is added after its plaque with the same bounds, so it draws on top; it
        // ignores touches so input falls through to what lies beneath.
        labelWin = new Label("побед " + SharedStore.getInstance().getWin(),game.labelStyle);
        labelWin.setSize(game.kvadrat16*10,game.kvadrat16*2);
        labelWin.setPosition(plaskaWin.getX(),plaskaWin.getY());
        labelWin.setAlignment(Align.center);
        labelWin.setTouchable(Touchable.disabled);
        labelWin.setZIndex(1000);
        stage.addActor(labelWin);


        plaskaWinMars = new Plaska();
        plaskaWinMars.setButton(10);
        plaskaWinMars.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaWinMars.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+game.kvadrat16*3);
        stage.addActor(plaskaWinMars);
        labelWinMars = new Label("марсом " + SharedStore.getInstance().getWinMars(),game.labelStyle);
        labelWinMars.setSize(game.kvadrat16*10,game.kvadrat16*2);
        labelWinMars.setPosition(plaskaWinMars.getX(),plaskaWinMars.getY());
        labelWinMars.setAlignment(Align.center);
        labelWinMars.setTouchable(Touchable.disabled);
        labelWinMars.setZIndex(1000);
        stage.addActor(labelWinMars);

        plaskaWinKoks = new Plaska();
        plaskaWinKoks.setButton(10);
        plaskaWinKoks.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaWinKoks.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+game.kvadrat16*1);
        stage.addActor(plaskaWinKoks);
        labelWinKoks = new Label("коксом " + SharedStore.getInstance().getWinKoks(),game.labelStyle);
        labelWinKoks.setSize(game.kvadrat16*10,game.kvadrat16*2);
        labelWinKoks.setPosition(plaskaWinKoks.getX(),plaskaWinKoks.getY());
        labelWinKoks.setAlignment(Align.center);
        labelWinKoks.setTouchable(Touchable.disabled);
        labelWinKoks.setZIndex(1000);
        stage.addActor(labelWinKoks);

        plaskaWinHomeMars = new Plaska();
        plaskaWinHomeMars.setButton(10);
        plaskaWinHomeMars.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaWinHomeMars.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2-game.kvadrat16*1);
        stage.addActor(plaskaWinHomeMars);
        labelWinHomeMars = new Label("дом.марсом " + SharedStore.getInstance().getWinHomeMars(),game.labelStyle);
        labelWinHomeMars.setSize(game.kvadrat16*10,game.kvadrat16*2);
        labelWinHomeMars.setPosition(plaskaWinHomeMars.getX(),plaskaWinHomeMars.getY());
        labelWinHomeMars.setAlignment(Align.center);
        labelWinHomeMars.setTouchable(Touchable.disabled);
        labelWinHomeMars.setZIndex(1000);
        stage.addActor(labelWinHomeMars);

        plaskaLost = new Plaska();
        plaskaLost.setButton(10);
        plaskaLost.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaLost.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2-game.kvadrat16*3);
        stage.addActor(plaskaLost);
        labelLost = new Label("поражений " + SharedStore.getInstance().getLost(),game.labelStyle);
        labelLost.setSize(game.kvadrat16*10,game.kvadrat16*2);
        labelLost.setPosition(plaskaLost.getX(),plaskaLost.getY());
        labelLost.setAlignment(Align.center);
        labelLost.setTouchable(Touchable.disabled);
        labelLost.setZIndex(1000);
        stage.addActor(labelLost);
    }

    /**
     * Rebuilds the rank panel; each rank plaque picks one of two textures by whether money is
     * strictly above its threshold.
     */
    private void createPlaskiRating() {
        removePlaskiStatistic(); //Это включение рейтинга...

        //И создаем новые и соответсвующие позишны для них
        //Рейтинг плашка (нардоголист)
        plaskaRating = new Plaska();
        plaskaRating.setButton(12);
        plaskaRating.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaRating.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+game.kvadrat16*7);
        stage.addActor(plaskaRating);

        //Бабки по спецзвнию
        //Мастер плашка (мастер)
        plaskaMaster = new Plaska();
        // Thresholds are strict, so exactly 10000000 still gets the second texture. With money
        // 50000, Master, Profi and Spec take their second texture while Igrok and Novicok take
        // their first.
        if(money>10000000) plaskaMaster.setButton(0);
        else plaskaMaster.setButton(1);
        plaskaMaster.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaMaster.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+game.kvadrat16*5);
        stage.addActor(plaskaMaster);

        //Профи плашка (профи)
        plaskaProfi = new Plaska();
        if(money>1000000) plaskaProfi.setButton(2);
        else plaskaProfi.setButton(3);
        plaskaProfi.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaProfi.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+game.kvadrat16*3);
        stage.addActor(plaskaProfi);

        //Спец плашка (спец)
        plaskaSpec = new Plaska();
        if(money>100000) plaskaSpec.setButton(4);
        else plaskaSpec.setButton(5);
        plaskaSpec.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaSpec.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+game.kvadrat16*1);
        stage.addActor(plaskaSpec);

        //Игрок плашка (игрок)
        plaskaIgrok = new Plaska();
        if(money>10000) plaskaIgrok.setButton(6);
        else plaskaIgrok.setButton(7);
        plaskaIgrok.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaIgrok.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2-game.kvadrat16*1);
        stage.addActor(plaskaIgrok);

        //Новичок плашка (новичок)
        plaskaNovicok = new Plaska();
        if(money>1000) plaskaNovicok.setButton(8);
        else plaskaNovicok.setButton(9);
        plaskaNovicok.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaNovicok.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2-game.kvadrat16*3);
        stage.addActor(plaskaNovicok);

    }

    /**
     * Adds the start, video, back and panel-toggle buttons along the edges, plus the balance
     * plaque below the centre panel.
     */
    private void createLabelsAndBetButtons() {
        //Старт
        final Button button = new Button();
        button.setButton(7); //Кнопка стартанафиг
        button.setSize(game.kvadrat16*9,game.kvadrat16*2.5f);
        button.setPosition(game.sceneWidth/2-game.kvadrat16*4.5f,game.kvadrat16*0.5f);
        button.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonSorsLeft) {
                // Saves the balance minus the current bet before leaving; with money 1000 and bet
                // 500, a balance of 500 and a bet of 500 are stored.
                SharedStore.getInstance().setMoney(money-bet);
                //Задаем значения ставки
                SharedStore.getInstance().setBet(bet);

                game.setScreen(new PhoneGameScreen(game));
                return true;
            }
        });
        stage.addActor(button);
        //Реклама
        buttonAds = new Button();
        buttonAds.setButton(24);
        buttonAds.setSize(game.kvadrat16*3,game.kvadrat16*2.5f);
        buttonAds.setPosition(game.sceneWidth/2+game.kvadrat16*6.5f,game.kvadrat16*0.5f);
        buttonAds.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonSorsLeft) {
                // Plays a rewarded video only when the service reports one loaded, and the coins
                // then arrive through onRewardedEvent; otherwise a toast is shown.
                if(game.serviceInterface != null && game.serviceInterface.hasVideoLoaded()) {
                    game.serviceInterface.showRewardedVideoAd();
                } else {
                    game.showToast("Нет видео :(");
                }
                return true;
            }
        });
        stage.addActor(buttonAds);

        //Назад в главное меню
        buttonBack = new Button();
        buttonBack.setButton(12);
        buttonBack.setSize(game.kvadrat16*3,game.kvadrat16*2.5f);
        buttonBack.setPosition(0,game.sceneHeight-game.kvadrat16*2.5f);
        buttonBack.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonSorsLeft) {
                // Leaves without touching the stored balance, so no bet is deducted.
                game.setScreen(new MainScreen(game));
                return true;
            }
        });
        stage.addActor(buttonBack);

        //---СТАТИСТИКА---
        //Переключатель рейтинг/статистика
        buttonStatAchiv = new Button();
        buttonStatAchiv.setButton(10);
        buttonStatAchiv.setSize(game.kvadrat16*3,game.kvadrat16*2.5f);
        buttonStatAchiv.setPosition(game.sceneWidth/2-game.kvadrat16*9.5f,game.kvadrat16*0.5f);
        buttonStatAchiv.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonSorsLeft) {
                // Each press flips openStatistic, swaps the toggle's texture and builds the other
                // panel from scratch.
                if(!openStatistic) {
                    openStatistic = true;
                    buttonStatAchiv.setButton(8);
                    createPlaskiStatistics(); //Включение статистики
                } else {
                    openStatistic = false;
                    buttonStatAchiv.setButton(10);
                    createPlaskiRating(); //Включение рейтинга
                }
                return true;
            }
        });
        stage.addActor(buttonStatAchiv);


        //Плашка с деньгами
        plaskaMoney = new Plaska();
        plaskaMoney.setButton(10);
        plaskaMoney.setSize(game.kvadrat16*10,game.kvadrat16*2);
        plaskaMoney.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2-game.kvadrat16*5);
        stage.addActor(plaskaMoney);

        // Shows the balance as read in the constructor, after the minimum of 100 was applied; it
        // is not refreshed while the screen stays open.
        labelMoney = new Label(""+money,game.labelStyle);
        labelMoney.setSize(game.kvadrat16*10,game.kvadrat16*2);
        labelMoney.setPosition(plaskaMoney.getX(),plaskaMoney.getY());
        labelMoney.setAlignment(Align.center);
        labelMoney.setTouchable(Touchable.disabled);
        labelMoney.setZIndex(1000);
        labelMoney.setColor(Color.WHITE);
        stage.addActor(labelMoney);

        Common common = new Common();
        common.setTexture(1); //Монеты
        common.setSize(game.kvadrat16*1,game.kvadrat16*1);
        // The coin icon sits 2 cells in from the plaque's right edge and half a cell up, inside
        // its 2-cell height.
        common.setPosition(plaskaMoney.getX()+plaskaMoney.getWidth()-game.kvadrat16*2,plaskaMoney.getY()+game.kvadrat16*0.5f);
        stage.addActor(common);
    }

    /**
     * Builds the vertical bet slider with plus and minus buttons around it and the bet label
     * above; it reads bet, betMin, betMax and stepSize, so setBet must have run.
     */
    public void addBetSettingBar(){
        MySkin skin = new MySkin();

        Slider.SliderStyle slider1Style = new Slider.SliderStyle();
        slider1Style.knob = skin.getDrawable("myKnob");
        slider1Style.knob.setMinHeight(game.kvadrat16 * 1);
        slider1Style.knob.setMinWidth(game.kvadrat16 * 1);
        slider1Style.background = skin.getDrawable("myProgressBar");
        slider1Style.background.setMinHeight(game.kvadrat16 * 6);
        slider1Style.background.setMinWidth(game.kvadrat16 * 2);

        // True makes the slider vertical; its range is betMin to betMax in stepSize steps, so with
        // money 250 it spans 10 to 250 in steps of 10.
        slider = new Slider(betMin,betMax,stepSize,true, slider1Style);
        // The initial value is set before the change listener is attached, so this call cannot
        // reach labelBet, which does not exist yet.
        slider.setValue(bet);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The slider is the source of truth: every change, whether dragged or set by the
                // buttons, is copied back into bet and shown on the label.
                bet = (int)slider.getValue();
                labelBet.setText("ставка \n"  + bet);
            }
        });
        slider.setSize(game.kvadrat16*2, game.kvadrat16*6);
        slider.setPosition(game.sceneWidth/2+game.kvadrat16*7,game.sceneHeight/2-game.kvadrat16*3);
        stage.addActor(slider);

        //Кнопки минус плюс
        //Минус
        buttonMinus = new Button();
        buttonMinus.setButton(2);
        buttonMinus.setSize(game.kvadrat16*2,game.kvadrat16*2);
        buttonMinus.setPosition(game.sceneWidth/2+game.kvadrat16*7,game.sceneHeight/2-game.kvadrat16*5);
        buttonMinus.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // One step can pass the limit, for example bet 15 with betMin 10 gives 5;
                // slider.setValue clamps it to the slider's range, and its change listener then
                // writes the clamped value back into bet.
                if(bet>betMin) {
                    bet = bet - stepSize;
                    slider.setValue(bet);
                }
                // The base InputListener returns false, so this listener takes no part in the rest
                // of the touch.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stage.addActor(buttonMinus);
        //Плюс
        buttonPlus = new Button();
        buttonPlus.setButton(1);
        buttonPlus.setSize(game.kvadrat16*2,game.kvadrat16*2);
        buttonPlus.setPosition(game.sceneWidth/2+game.kvadrat16*7,game.sceneHeight/2+game.kvadrat16*3);
        buttonPlus.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Same pattern as minus: a step past betMax is clamped by the slider and written
                // back through its listener.
                if(bet<betMax) {
                    bet = bet + stepSize;
                    slider.setValue(bet);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stage.addActor(buttonPlus);

        //Плашка под ставку
        Plaska plaska = new Plaska();
        // Plaque behind the bet label, above the plus button; the label added after it shares its
        // bounds.
        plaska.setButton(24);
        plaska.setSize(game.kvadrat16*4,game.kvadrat16*2);
        plaska.setPosition(game.sceneWidth/2+game.kvadrat16*6,game.sceneHeight/2+game.kvadrat16*5);
        stage.addActor(plaska);

        //Плашка с самим текстом
        labelBet = new Label("ставка \n" + bet,game.labelStyle);
        // The text breaks onto two lines, word and amount, inside a plaque 2 cells high.
        labelBet.setSize(game.kvadrat16*4,game.kvadrat16*2);
        labelBet.setPosition(plaska.getX(),plaska.getY());
        labelBet.setAlignment(Align.center);
        labelBet.setTouchable(Touchable.disabled);
        labelBet.setZIndex(1000);
        stage.addActor(labelBet);
    }

    //Диапазон и шаг ставки по текущим деньгам
    public void setBet() {
        //База
        betMax = money;
        bet = money/2;
        //Шаг ставки по деньгам
        if (money >= 0 && money < 1000) {
            // Minimum and step grow tenfold with each decimal magnitude of money: 100 to 999 gives
            // 10, 1000 to 9999 gives 100, up to 100000 from one million on. With money 25000,
            // betMin and stepSize are 1000, betMax is 25000 and bet is 12500. A negative balance
            // matches no branch and leaves both at their previous values; the constructor's
            // minimum of 100 keeps that from happening here.
            betMin = 10;
            stepSize = 10;
        } else if (money >= 1000 && money < 10000) {
            betMin = 100;
            stepSize = 100;
        } else if (money >= 10000 && money < 100000) {
            betMin = 1000;
            stepSize = 1000;
        } else if (money >= 100000 && money < 1000000) {
            betMin = 10000;
            stepSize = 10000;
        } else if (money >= 1000000) {
            betMin = 100000;
            stepSize = 100000;
        }
    }

    @Override
    public void render(float delta) {
        // Clears with the chosen background before drawing; the default red channel gives 162/255,
        // about 0.635.
        Gdx.gl.glClearColor(r / 255f, g / 255f, b / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act with no argument advances actions, including the delayed interstitial, by the
        // frame's delta time.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // ScreenViewport maps one world unit to one pixel; true recentres the camera so the origin
        // stays at the bottom-left corner.
        stage.getViewport().update(width, height, true);
    }

    /**
     * Nothing to do here because input and all actors are set up in the constructor.
     */
    @Override
    public void show() {
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Called by MyGame.setScreen when this screen is left for a new one, which it never comes
        // back from. Releases the stage and the actors' batch. Nothing else created here is freed.
        stage.dispose();
    }
    /**
     * Load and close events need no handling; the balance changes only in onRewardedEvent.
     */
    @Override
    public void onRewardedVideoAdLoadedEvent() {
    }
    @Override
    public void onRewardedVideoAdClosedEvent() {
    }

    /**
     * Called from the constructor's delayed action; does nothing when there is no ad service.
     */
    public void showAd() {
        if(game.serviceInterface !=null) game.serviceInterface.showInterstitialAd();
    }
}
