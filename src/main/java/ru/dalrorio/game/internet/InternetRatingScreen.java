/*
 * Leaderboard screen of the online mode: it shows the top five players, the player's own place and
 * balance, a bet picker that opens the waiting screen with the chosen bet, and popups for newly
 * earned achievements. The work runs as a chain of asynchronous server calls whose callbacks post
 * UI work to the render thread. getTop builds the rating plates, setRatingText fills them and
 * calls getUserRank, and setUserRank then sizes the bet range from the balance and calls
 * getProfile, whose reply may open an achievement overlay. Each step uses actors made by the step
 * before, so the order of the chain matters. A successful coin credit and the overlay's close
 * button both replace the screen with a fresh instance, which runs the whole chain again.
 */
package ru.dalrorio.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import ru.dalrorio.game.MainScreen;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Achievement;
import ru.dalrorio.game.common.Avatar;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.MyRectangle;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.ProfileRequest;
import ru.dalrorio.game.network.responce.StatusResponse;
import ru.dalrorio.game.network.responce.TopResponse;
import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.pojo.User;
import ru.dalrorio.game.util.MySkin;
import ru.dalrorio.game.util.SharedStore;
import ru.dalrorio.game.util.VideoEventListener;

/**
 * Registered as the service's video listener in the constructor, so rewarded-video callbacks land
 * here; the loaded and closed callbacks do nothing.
 */
public class InternetRatingScreen implements Screen, VideoEventListener {
    MyGame game;
    private Stage stage;
    /**
     * Balance of the player, set from the user-rank reply in setUserRank; it stays 0 until then,
     * and setBet derives every bet field from it.
     */
    int money = 0;
    /**
     * These starting values for the bet range and step last only while the balance is under 100,
     * because setBet leaves the minimum and the step untouched in that case.
     */
    int betMin = 1;
    int betMax = 100;
    int stepSize = 10;
    /**
     * bet is the amount handed to the waiting screen. r, g and b are the clear colour as 0 to 255
     * components, chosen in the constructor from the background preference and divided by 255 in
     * render.
     */
    int bet, r = 162, g = 11, b = 11;
    /**
     * buttonUpdate is a retry control: it is created in the constructor but is put on the stage
     * only when the top list fails or has fewer than five entries, and it is removed once the
     * player's rank arrives.
     */
    Button buttonBack, buttonProfile, buttonStatistic, buttonAchievement, buttonAllGames, buttonShop,
            buttonAds, buttonMinus, buttonPlus, buttonUpdate;
    public Label labelBet;
    Slider slider;
    /**
     * getTop builds a new spinner on every call and keeps it here so its callbacks can remove it.
     */
    Common loading;
    /**
     * plaska1 to plaska5 hold the top five, plaska6 holds the player when ranked below fifth, and
     * plaskaRating is the header whose texture reflects the balance tier; all are null until
     * createPlaskiRating runs.
     */
    Plaska plaska1, plaska2, plaska3, plaska4, plaska5, plaska6,
            plaskaRating;
    /**
     * label1 to label6 write a name and coin count onto the matching plate; label6Place carries
     * the player's rank number in the sixth row.
     */
    Label label1, label2, label3, label4, label5, label6, label6Place, labelTime;
    /**
     * Avatars for the top five, made by createPhotoRating; setUserRank swaps one for the player's
     * own avatar when the player is in the top five, so they must exist before the rank reply is
     * applied.
     */
    Avatar photo1Place, photo2Place, photo3Place, photo4Place, photo5Place;

    /**
     * Played when an achievement overlay opens, unless sound is switched off in SharedStore.
     */
    Sound soundWin;

    /**
     * Builds the static parts first and then starts two server requests; every part that depends
     * on server data is added later from callbacks.
     */
    public InternetRatingScreen(MyGame mainGame) {
        game = mainGame;
        // Registers for rewarded-video events so that onRewardedEvent can credit the reward; this
        // is skipped when there is no service interface.
        if(game.serviceInterface != null) game.serviceInterface.setVideoEventListener(this);

        stage = new Stage(new ScreenViewport());
        // The stage receives every touch for this screen, so each button listener below depends on
        // this line.
        Gdx.input.setInputProcessor(stage);
        // Counts in persistent storage how often this screen has been built; a rebuild from the
        // overlay or after a reward counts as well.
        SharedStore.getInstance().setOpenTimes(SharedStore.getInstance().getOpenTimes() + 1);
        soundWin = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));
        // The interstitial is scheduled only from the second build on. As a stage action it fires
        // after 4 seconds of stage.act calls from render, on the render thread.
        if (SharedStore.getInstance().getOpenTimes() > 1)
            stage.addAction(Actions.sequence(Actions.delay(4.0f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    showAd();
                }
            })));

        // The grid tiles go on first and the full-scene background with texture 3 right after, so
        // the background is drawn over the grid.
        createKubikiBackground();
        Common background = new Common();
        background.setTexture(3);
        background.setSize(game.sceneWidth, game.sceneHeight);
        background.setPosition(0, 0);
        stage.addActor(background);

        // Picks the clear colour used by render. Index 0 and any unknown index give the same
        // triplet 162, 11, 11; index 1, for example, gives 17, 36, 148.
        switch (SharedStore.getInstance().getBackground()){
            case 0:
                r = 162;
                g = 11;
                b = 11;
                break;
            case 1:
                r = 17;
                g = 36;
                b = 148;
                break;
            case 2:
                r = 153;
                g = 0;
                b = 153;
                break;
            default:
                r = 162;
                g = 11;
                b = 11;
                break;
        }
        // Sized 8 by 2 units and centred horizontally, 8 units below the middle of the scene,
        // which is below the lowest rating row starting 5 units below the middle.
        buttonUpdate = new Button();
        buttonUpdate.setButton(21);
        buttonUpdate.setSize(game.kvadrat16 * 8, game.kvadrat16 * 2);
        buttonUpdate.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 4, game.sceneHeight / 2 - game.kvadrat16 * 8);
        buttonUpdate.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                getTop();

                return true;
            }
        });
        // The navigation buttons come before the network calls, so they work while data is loading
        // and after a failure.
        createMainButtons();
        checkOpenGameRequest();
        // Started last, so its spinner is drawn above the background and the buttons.
        getTop();
    }

    @Override
    public void onRewardedEvent(String name, int number) {
        System.out.println("REVARD");
        setCoins();
    }

    @Override
    public void show() {

    }

    /**
     * Fetches the profile of the given user id, whose coins and game counters feed
     * showUserNewAchievement; setUserRank calls it last, with the id stored for this device's
     * user.
     */
    private void getProfile(int user_id) {
        System.out.println("getProfile");
        ProfileRequest profileRequest = new ProfileRequest();
        profileRequest.setUser_id(user_id);
        game.getClient().getProfile(profileRequest).enqueue(new FCallback<User>() {
            @Override
            public void onSuccess(Call<User> call, Response<User> response) {
                System.out.println("succsses " + String.valueOf(response.body()));
                if (response.body() != null) {
                    // This callback does not post to the render thread itself;
                    // createUserNewAchievement does that for the actors it adds.
                    showUserNewAchievement(response.body());
                }
            }
            @Override
            public void onFail(Call<User> call, Throwable throwable) {
                System.out.println("onFail");
                // The toast goes through postRunnable so that it runs on the render thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка связи");
                    }
                });
            }

            @Override
            public void onServerError(Call<User> call, String serverError) {
                System.out.println("onServerError " + serverError);
            }
        });
    }

    /**
     * Chooses at most one achievement per call. The branches are tested top to bottom and the
     * first match wins, so the coin leagues take priority over the game-count ones. A league shows
     * when the balance has reached its threshold and its flag is still unset, and each league
     * branch also sets every lower league flag, so the lower ones never pop up afterwards.
     * Example: 150000 coins with no flags set fails the emerald and sapphire tests, passes the
     * ruby test at 100000, sets silver, gold and ruby, and shows number 3.
     */
    private void showUserNewAchievement(User user_profile) {
        if (user_profile.getCoins() >= 10000000 && !SharedStore.getInstance().getPreferencesShowEmerald()) {
            SharedStore.getInstance().setPreferencesShowSilver(true);
            SharedStore.getInstance().setPreferencesShowGold(true);
            SharedStore.getInstance().setPreferencesShowRuby(true);
            SharedStore.getInstance().setPreferencesShowSapphire(true);
            SharedStore.getInstance().setPreferencesShowEmerald(true);
            Label newAchievementLabel = new Label(" ", game.labelStyle);
            newAchievementLabel.setText("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nИЗУМРУДНАЯ ЛИГА");
            createUserNewAchievement(5, newAchievementLabel);
        } else if (user_profile.getCoins() >= 1000000 && !SharedStore.getInstance().getPreferencesShowSapphire()) {
            SharedStore.getInstance().setPreferencesShowSilver(true);
            SharedStore.getInstance().setPreferencesShowGold(true);
            SharedStore.getInstance().setPreferencesShowRuby(true);
            SharedStore.getInstance().setPreferencesShowSapphire(true);
            Label newAchievementLabel = new Label(" ", game.labelStyle);
            newAchievementLabel.setText("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nСАПФИРОВАЯ ЛИГА");
            createUserNewAchievement(4, newAchievementLabel);
        } else if (user_profile.getCoins() >= 100000 && !SharedStore.getInstance().getPreferencesShowRuby()) {
            SharedStore.getInstance().setPreferencesShowSilver(true);
            SharedStore.getInstance().setPreferencesShowGold(true);
            SharedStore.getInstance().setPreferencesShowRuby(true);
            Label newAchievementLabel = new Label(" ", game.labelStyle);
            newAchievementLabel.setText("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nРУБИНОВАЯ ЛИГА");
            createUserNewAchievement(3, newAchievementLabel);
        } else if (user_profile.getCoins() >= 10000 && !SharedStore.getInstance().getPreferencesShowGold()) {
            SharedStore.getInstance().setPreferencesShowSilver(true);
            SharedStore.getInstance().setPreferencesShowGold(true);
            Label newAchievementLabel = new Label(" ", game.labelStyle);
            newAchievementLabel.setText("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nЗОЛОТАЯ ЛИГА");
            createUserNewAchievement(2, newAchievementLabel);
        } else if (user_profile.getCoins() >= 1000 && !SharedStore.getInstance().getPreferencesShowSilver()) {
            SharedStore.getInstance().setPreferencesShowSilver(true);
            Label newAchievementLabel = new Label(" ", game.labelStyle);
            newAchievementLabel.setText("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nСЕРЕБРЯНАЯ ЛИГА");
            createUserNewAchievement(1, newAchievementLabel);
        } else if (user_profile.getWin() == 1 && user_profile.getWin() < 2 && !SharedStore.getInstance().getPreferencesShowFirstWin()) {
            SharedStore.getInstance().setPreferencesShowFirstWin(true);
            Label newAchievementLabel = new Label(" ", game.labelStyle);
            newAchievementLabel.setText("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nПЕРВАЯ ПОБЕДА");
            createUserNewAchievement(6, newAchievementLabel);
        } else if (user_profile.getLost() == 1 && !SharedStore.getInstance().getPreferencesShowFirstLost()) {
            SharedStore.getInstance().setPreferencesShowFirstLost(true);
            Label newAchievementLabel = new Label(" ", game.labelStyle);
            newAchievementLabel.setText("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nПЕРВОЕ ПОРАЖЕНИЕ");
            createUserNewAchievement(7, newAchievementLabel);
        } else if (user_profile.getMars() == 1 && !SharedStore.getInstance().getPreferencesShowFirstMars()) {
            SharedStore.getInstance().setPreferencesShowFirstMars(true);
            Label newAchievementLabel = new Label(" ", game.labelStyle);
            newAchievementLabel.setText("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nПЕРВЫЙ МАРС");
            createUserNewAchievement(8, newAchievementLabel);
        } else if (user_profile.getHome_mars() == 1 && !SharedStore.getInstance().getPreferencesShowFirstHomeMars()) {
            SharedStore.getInstance().setPreferencesShowFirstHomeMars(true);
            Label newAchievementLabel = new Label(" ", game.labelStyle);
            newAchievementLabel.setText("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nПЕРВЫЙ ДОМ.МАРС");
            createUserNewAchievement(9, newAchievementLabel);
        } else if (user_profile.getKoks() == 1 && !SharedStore.getInstance().getPreferencesShowFirstKoks()) {
            SharedStore.getInstance().setPreferencesShowFirstKoks(true);
            Label newAchievementLabel = new Label(" ", game.labelStyle);
            newAchievementLabel.setText("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nПЕРВЫЙ КОКС");
            createUserNewAchievement(10, newAchievementLabel);
        } else if (user_profile.getWin() == 10 && !SharedStore.getInstance().getPreferencesShow10Win()) {
            SharedStore.getInstance().setPreferencesShow10Win(true);
            Label newAchievementLabel = new Label(" ", game.labelStyle);
            newAchievementLabel.setText("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\n10 ПОБЕД");
            createUserNewAchievement(11, newAchievementLabel);
        }
    }

    /**
     * Builds an overlay for the given achievement number: a dark layer, a pulsing flash, a cup
     * with the achievement image on it, a text plate and a close button. Every actor is created
     * inside postRunnable because the caller runs in a network callback.
     */
    private void createUserNewAchievement(int number, Label newAchievementLabel) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Covers the whole stage at 80 percent opacity; it is added after the screen's
                // other actors, so it is drawn above them.
                MyRectangle darkRect = new MyRectangle(0, 0, stage.getWidth(), stage.getHeight(), Color.BLACK);
                darkRect.setSize(stage.getWidth(), stage.getHeight());
                darkRect.setPosition(0, 0);
                darkRect.addAction(Actions.alpha(0.8f));
                darkRect.setName("darkRect");
                stage.addActor(darkRect);

                Common fona = new Common();
                fona.setTexture(5);
                fona.setSize(game.kvadrat16 * 10, game.kvadrat16 * 10);
                fona.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 - game.kvadrat16 * 2);
                fona.setName("flash");
                fona.setOrigin(Align.center);
                stage.addActor(fona);
                // With its origin at the centre, the flash grows to 1.4 times its size around its
                // middle over 3 seconds and shrinks back over 2.5 seconds, repeating until the
                // screen is replaced.
                fona.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 3), Actions.scaleTo(1f, 1f, 5 / 2f))));

                Common kubok = new Common();
                kubok.setSize(game.kvadrat16 * 5, game.kvadrat16 * 5);
                // The cup and the achievement share one 5 by 5 unit box that starts 1 unit above
                // the middle; the achievement is added later, so it is drawn on top of the cup.
                kubok.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5 / 2, game.sceneHeight / 2 + game.kvadrat16 * 1);
                kubok.kubok();
                kubok.setName("kubok");
                stage.addActor(kubok);

                Achievement achievement = new Achievement();
                achievement.setAchievement(number);
                achievement.setSize(game.kvadrat16 * 5, game.kvadrat16 * 5);
                achievement.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5 / 2, game.sceneHeight / 2 + game.kvadrat16 * 1);
                achievement.setZIndex(1000);
                stage.addActor(achievement);

                Plaska plaska_win = new Plaska();
                plaska_win.setButton(10);
                plaska_win.setSize(game.kvadrat16 * 12, game.kvadrat16 * 3);
                plaska_win.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 6, game.sceneHeight / 2 - game.kvadrat16 * 2);
                plaska_win.setName("plaska");
                stage.addActor(plaska_win);

                Button buttonQuit = new Button();
                buttonQuit.setButton(15);
                buttonQuit.setSize(game.kvadrat16 * 3, game.kvadrat16 * 3);
                buttonQuit.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 1.5f, game.sceneHeight / 2 - game.kvadrat16 * 5.5f);
                buttonQuit.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Closing rebuilds the whole screen rather than removing the overlay
                        // actors, so the rating chain runs again and may show the next pending
                        // achievement.
                        game.setScreen(new InternetRatingScreen(game));
                        return true;
                    }
                });
                stage.addActor(buttonQuit);

                if (!SharedStore.getInstance().getSoundOff()) soundWin.play();

                // The text takes the plate's full bounds and is centred on it; with touch
                // disabled, presses go to the actors below it.
                newAchievementLabel.setSize(plaska_win.getWidth(), plaska_win.getHeight());
                newAchievementLabel.setPosition(plaska_win.getX(), plaska_win.getY());
                newAchievementLabel.setAlignment(Align.center);
                newAchievementLabel.setTouchable(Touchable.disabled);
                newAchievementLabel.setZIndex(1000);
                stage.addActor(newAchievementLabel);
            }
        });
    }

    /**
     * Decorative grid. Each tile is 4 units wide, placed on a 5-unit pitch. The counts use integer
     * division on whole units. Example: a scene 40 units wide gives widthUnits = 40 and 40 / 4 = 10
     * columns, at x = 0, 5, …, 45 units.
     */
    private void createKubikiBackground() {
        int widthUnits = (int) game.sceneWidth / (int) game.kvadrat16;
        int heightUnits = (int) game.sceneHeight / (int) game.kvadrat16;
        for (int i = 0; i < heightUnits / 4; i++) {
            for (int j = 0; j < widthUnits / 4; j++) {
                Common common = new Common();
                common.setTexture(12);
                common.setSize(game.kvadrat16 * 4, game.kvadrat16 * 4);
                common.setPosition(game.kvadrat16 * 5 * j, game.kvadrat16 * 5 * i);
                common.getColor().a = 0.5f;
                stage.addActor(common);
            }
        }
    }

    @Override
    public void render(float delta) {
        // Clears with the palette picked in the constructor, for example 162 / 255, about 0.635,
        // for the first component of the default colour.
        Gdx.gl.glClearColor(r / 255f, g / 255f, b / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Advances the spinner, the ad delay and the pulse actions; act() without an argument
        // takes the frame time from Gdx.graphics, not the delta passed in.
        stage.act();
        stage.draw();
    }

    /**
     * Only asks the platform service to show an interstitial; without a service interface nothing
     * happens.
     */
    public void showAd() {
        if (game.serviceInterface != null) {
            game.serviceInterface.showInterstitialAd();
        }
    }

    @Override
    public void onRewardedVideoAdLoadedEvent() {

    }

    @Override
    public void onRewardedVideoAdClosedEvent() {

    }

    @Override
    public void resize(int width, int height) {
        // With a ScreenViewport, true centres the camera so world point 0,0 stays at the window's
        // lower-left corner; actors keep the positions computed from game.sceneWidth and
        // sceneHeight.
        stage.getViewport().update(width, height, true);
    }

    /**
     * Derives the bet range from money. The step and the minimum both equal the power of ten of
     * the balance, with a floor of 10 and a cap of 100000. Example: money = 2500 gives step 100,
     * min 100, bet 1250, max 2500. With money under 100 no branch matches, and betMin and stepSize
     * keep their previous values (1 and 10 on a fresh screen); a minimum above the balance (0 coins)
     * drops to the balance, so the slider's range stays valid.
     */
    public void setBet() {
        if (money >= 100 && money < 1000) {
            stepSize = 10;
            betMin = 10;
        } else if (money >= 1000 && money < 10000) {
            stepSize = 100;
            betMin = 100;
        } else if (money >= 10000 && money < 100000) {
            stepSize = 1000;
            betMin = 1000;
        } else if (money >= 100000 && money < 1000000) {
            stepSize = 10000;
            betMin = 10000;
        } else if (money >= 1000000) {
            stepSize = 100000;
            betMin = 100000;
        }
        // Integer division: 2501 coins give a starting bet of 1250.
        bet = money / 2;
        betMax = money;
        if (betMin > betMax) betMin = betMax;
    }

    /**
     * Adds the controls that depend on the balance: the play button, the reward-video button, the
     * vertical slider, the plus and minus buttons and the bet label. It reads betMin, betMax,
     * stepSize and bet, so setBet must run first.
     */
    public void addBetSettingBar() {
        Button buttonBet = new Button();
        buttonBet.setButton(16);
        buttonBet.setSize(game.kvadrat16 * 9, game.kvadrat16 * 2.5f);
        buttonBet.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 4.5f, game.kvadrat16 * 0.5f);
        buttonBet.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Hands the current bet to the waiting screen: whatever the slider or the buttons
                // last set, or half the balance if untouched.
                game.setScreen(new WaitingGameScreen(game, bet));
                return true;
            }
        });
        stage.addActor(buttonBet);

        buttonAds = new Button();
        buttonAds.setButton(24);
        buttonAds.setSize(game.kvadrat16 * 3, game.kvadrat16 * 2.5f);
        buttonAds.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 6.5f, game.kvadrat16 * 0.5f);
        buttonAds.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Gdx.app.log("admob", "click buttonAds");
                // A rewarded video is shown only when the service reports one loaded; its reward
                // comes back through onRewardedEvent.
                if (game.serviceInterface != null && game.serviceInterface.hasVideoLoaded()) {
                    game.serviceInterface.showRewardedVideoAd();
                } else {
                    game.showToast("Нет видео :(");
                }
                return true;
            }
        });
        stage.addActor(buttonAds);


        MySkin mySkin = new MySkin();
        Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
        // The knob is a one-unit square and the track is 2 by 6 units, matching the slider size
        // set below.
        sliderStyle.knob = mySkin.getDrawable("myKnob");
        sliderStyle.knob.setMinHeight(game.kvadrat16 * 1);
        sliderStyle.knob.setMinWidth(game.kvadrat16 * 1);
        sliderStyle.background = mySkin.getDrawable("myProgressBar");
        sliderStyle.background.setMinHeight(game.kvadrat16 * 6);
        sliderStyle.background.setMinWidth(game.kvadrat16 * 2);
        // true makes the slider vertical, so its minimum is at the bottom, next to the minus
        // button below it, and its maximum is next to the plus button above it.
        slider = new Slider(betMin, betMax, stepSize, true, sliderStyle);
        // The value is set before the listener is attached. labelBet is only created near the end
        // of this method, so a change event reaching the listener now would dereference a null
        // label.
        slider.setValue(bet);
        slider.addListener(new ChangeListener() {
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // The slider may snap the value to its step, so bet is read back from the slider
                // rather than kept separately.
                bet = (int) slider.getValue();
                labelBet.setText("ставка \n" + bet);
            }
        });
        slider.setSize(game.kvadrat16 * 2, game.kvadrat16 * 6);
        slider.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 7, game.sceneHeight / 2 - game.kvadrat16 * 3);
        stage.addActor(slider);

        buttonMinus = new Button();
        buttonMinus.setButton(2);
        buttonMinus.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        buttonMinus.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 7, game.sceneHeight / 2 - game.kvadrat16 * 5);
        buttonMinus.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Lowers bet by one step and lets the slider keep its value inside betMin to
                // betMax; when the slider's value changes, its listener copies it back into bet
                // and the label. Example: with min 100, step 100 and bet 300, the slider, bet and
                // label all become 200.
                if (bet > betMin) {
                    bet = bet - stepSize;
                    slider.setValue(bet);
                }
                // InputListener's default touchDown returns false, so this listener does not claim
                // the touch and receives no touchUp.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stage.addActor(buttonMinus);

        buttonPlus = new Button();
        buttonPlus.setButton(1);
        buttonPlus.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        buttonPlus.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 7, game.sceneHeight / 2 + game.kvadrat16 * 3);
        buttonPlus.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Mirror of the minus button: the slider clamps its own value at betMax when bet
                // plus the step goes above it.
                if (bet < betMax) {
                    bet = bet + stepSize;
                    slider.setValue(bet);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stage.addActor(buttonPlus);

        // The label is placed on this plate and added after it, so the text draws over the plate
        // while touches pass through it.
        Plaska plaskaBet = new Plaska();
        plaskaBet.setButton(24);
        plaskaBet.setSize(game.kvadrat16 * 4, game.kvadrat16 * 2);
        plaskaBet.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 6, game.sceneHeight / 2 + game.kvadrat16 * 5);
        stage.addActor(plaskaBet);

        labelBet = new Label("ставка \n" + bet, game.labelStyle);
        labelBet.setSize(game.kvadrat16 * 4, game.kvadrat16 * 2);
        labelBet.setPosition(plaskaBet.getX(), plaskaBet.getY());
        labelBet.setAlignment(Align.center);
        labelBet.setTouchable(Touchable.disabled);
        labelBet.setZIndex(1000);
        stage.addActor(labelBet);
    }

    /**
     * Sends an open-game check with a newly built AuthDataObject; failures and server errors are
     * logged, and a success reply is not read here.
     */
    private void checkOpenGameRequest() {
        System.out.println("checkOpenGameRequest");
        AuthDataObject openGameRequest = new AuthDataObject();
        game.getClient().checkOpenGame(openGameRequest).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onFail(Call<StatusResponse> call, Throwable throwable) {
                System.out.println("onFail");
            }

            @Override
            public void onServerError(Call<StatusResponse> call, String serverError) {
                System.out.println("onServerError " + serverError);
            }

            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {

            }
        });
    }

    /**
     * Applies the player's rank reply: stores the balance, builds the bet controls, picks the
     * header texture by tier, writes the player's row and then requests the profile. It uses
     * label1 to label6, photo1Place to photo5Place and label6Place, which the top-list success
     * path creates before getUserRank runs.
     */
    private void setUserRank(User user_profile) {
        if(buttonUpdate != null) {
            // Once rank data has arrived, the retry button is taken off the stage.
            buttonUpdate.remove();
        }
        money = user_profile.getCoins();

        setBet();
        addBetSettingBar();

        // Tier bounds are powers of ten: 2500 coins fall under 10000 and give texture 19, while
        // 10000000 or more gives 23. The null check covers a header that was never built.
        if (plaskaRating != null) {
            if (money < 1000) {
                plaskaRating.setButton(18);
            } else if (money < 10000) {
                plaskaRating.setButton(19);
            } else if (money < 100000) {
                plaskaRating.setButton(20);
            } else if (money < 1000000) {
                plaskaRating.setButton(21);
            } else if (money < 10000000) {
                plaskaRating.setButton(22);
            } else if (money >= 10000000) {
                plaskaRating.setButton(23);
            } else {
                plaskaRating.setButton(18);
            }
        }
        // Ranks 1 to 5 overwrite that top row with the player's coins and avatar; any other rank,
        // including 0 or a negative value, uses the sixth row and prints the rank there. Example:
        // rank 3 rewrites label3 and photo3Place, while rank 42 writes label6 and shows 42 in
        // label6Place.
        switch (user_profile.getMy_rank()) {
            case 1:
                label1.setText("Вы " + user_profile.getCoins());
                photo1Place.setAvatar(user_profile.getAvatar());
                break;
            case 2:
                label2.setText("Вы " + user_profile.getCoins());
                photo2Place.setAvatar(user_profile.getAvatar());
                break;
            case 3:
                label3.setText("Вы " + user_profile.getCoins());
                photo3Place.setAvatar(user_profile.getAvatar());
                break;
            case 4:
                label4.setText("Вы " + user_profile.getCoins());
                photo4Place.setAvatar(user_profile.getAvatar());
                break;
            case 5:
                label5.setText("Вы " + user_profile.getCoins());
                photo5Place.setAvatar(user_profile.getAvatar());
                break;
            default:
                label6.setText("Вы " + user_profile.getCoins());
                label6Place.setText("" + user_profile.getMy_rank());
                break;
        }
        // Last step of the chain; the profile reply decides whether an achievement overlay opens.
        getProfile(SharedStore.getInstance().getUserId());
    }

    /**
     * Requests the player's rank and balance; only setRatingText calls it, after a full top five
     * has been written.
     */
    private void getUserRank() {
        System.out.println("getUserRank");
        AuthDataObject user_rank = new AuthDataObject();
        game.getClient().getUserRank(user_rank).enqueue(new FCallback<User>() {
            @Override
            public void onSuccess(Call<User> call, final Response<User> response) {
                // The labels, the slider and the buttons are changed on the render thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (response.body() != null) {
                            // An exception while applying the reply is printed and swallowed, and
                            // the parts already built stay on screen.
                            try {
                                setUserRank(response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(Call<User> call, Throwable throwable) {
                System.out.println("onFail");
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка связи");
                    }
                });
            }

            @Override
            public void onServerError(Call<User> call, String serverError) {
                System.out.println("onServerError " + serverError);
            }
        });
    }

    /**
     * Asks the server to credit the rewarded-video coins. On a true status the screen is rebuilt
     * through postRunnable, so the new balance, bet range and tier load from scratch; a false
     * status or any failure only shows a toast.
     */
    private void setCoins() {
        System.out.println("setCoins()");
        AuthDataObject reward_request = new AuthDataObject();
        game.getClient().setCoins(reward_request).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {
                System.out.println("succsses " + String.valueOf(response.body()));
                if (response.body().getStatus()) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            game.setScreen(new InternetRatingScreen(game));
                        }
                    });
                } else {
                    game.showToast("Ошибка сервера");
                }
            }

            @Override
            public void onFail(Call<StatusResponse> call, Throwable throwable) {
                game.showToast("Ошибка связи");
            }

            @Override
            public void onServerError(Call<StatusResponse> call, String serverError) {
                game.showToast("Ошибка сервера");
            }
        });
    }

    /**
     * Starts the chain by showing a spinner in the middle of the scene and requesting the top
     * list. On success the spinner gives way to the rating plates and text; a failure or server
     * error removes it and offers the retry button.
     */
    private void getTop() {
        loading = new Common();
        loading.setTexture(10);
        loading.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        loading.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 1, game.sceneHeight / 2 - game.kvadrat16 * 1);
        loading.setOrigin(Align.center);
        stage.addActor(loading);
        // A turn of -360 degrees every 3 seconds rotates the spinner clockwise, repeating until it
        // is removed.
        loading.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(-360, 3)));

        System.out.println("getTop");
        AuthDataObject top_request = new AuthDataObject();
        game.getClient().getTop(top_request).enqueue(new FCallback<TopResponse>() {
            @Override
            public void onSuccess(Call<TopResponse> call, final Response<TopResponse> response) {
                System.out.println("succsses " + String.valueOf(response.body()));
                // The plates are built on the render thread, which draws the stage.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null body leaves the spinner turning and adds nothing; exceptions
                            // while building, such as from a null user list in setRatingText, are
                            // printed and swallowed.
                            if (response.body() != null) {
                                if(loading != null){
                                    loading.remove();
                                }
                                // The plates and labels must exist before setRatingText writes
                                // into them.
                                createPlaskiRating();
                                setRatingText(response.body().getTop_users());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void onFail(Call<TopResponse> call, Throwable throwable) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка связи");
                        // Adding the retry button lets the player start getTop again.
                        if(buttonUpdate != null){
                            stage.addActor(buttonUpdate);
                        }
                        if(loading != null){
                            loading.remove();
                        }
                    }
                });
                System.out.println("onFail");
            }

            @Override
            public void onServerError(Call<TopResponse> call, String serverError) {
                System.out.println("onServerError " + serverError);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка сервера");
                        if(buttonUpdate != null){
                            stage.addActor(buttonUpdate);
                        }
                        if(loading != null){
                            loading.remove();
                        }
                    }
                });
            }
        });
    }

    /**
     * Needs at least five entries and shows the first five, each as name and coins. With fewer,
     * nothing is written, the retry button appears and the rank is not requested, so the bet
     * controls never appear on this build.
     */
    private void setRatingText(ArrayList<User> top_users) {
        if (top_users.size() >= 5) {
            label1.setText(top_users.get(0).getName() + " " + top_users.get(0).getCoins());
            label2.setText(top_users.get(1).getName() + " " + top_users.get(1).getCoins());
            label3.setText(top_users.get(2).getName() + " " + top_users.get(2).getCoins());
            label4.setText(top_users.get(3).getName() + " " + top_users.get(3).getCoins());
            label5.setText(top_users.get(4).getName() + " " + top_users.get(4).getCoins());
            // Avatars are placed relative to plaska1 to plaska5; getUserRank comes after them
            // because setUserRank may replace one of their pictures.
            createPhotoRating(top_users);
            getUserRank();
        }else{
            if(buttonUpdate != null){
                stage.addActor(buttonUpdate);
            }
        }
    }

    /**
     * Builds the left-hand column of 3 by 2.5 unit buttons, stacked down from the top edge in
     * 2.5-unit steps; each button except the shop opens another screen.
     */
    private void createMainButtons() {
        buttonBack = new Button();
        buttonBack.setButton(12);
        buttonBack.setSize(game.kvadrat16 * 3, game.kvadrat16 * 2.5f);
        buttonBack.setPosition(0, game.sceneHeight - game.kvadrat16 * 2.5f);
        buttonBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new MainScreen(game));
                return true;
            }
        });
        stage.addActor(buttonBack);

        buttonProfile = new Button();
        buttonProfile.setButton(11);
        buttonProfile.setSize(game.kvadrat16 * 3, game.kvadrat16 * 2.5f);
        buttonProfile.setPosition(0, game.sceneHeight - game.kvadrat16 * 5);
        buttonProfile.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new InternetProfileScreen(game));
                return true;
            }
        });
        stage.addActor(buttonProfile);

        buttonStatistic = new Button();
        buttonStatistic.setButton(10);
        buttonStatistic.setSize(game.kvadrat16 * 3, game.kvadrat16 * 2.5f);
        buttonStatistic.setPosition(0, game.sceneHeight - game.kvadrat16 * 7.5f);
        buttonStatistic.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Opens the statistics of this device's user, whose id is kept in SharedStore.
                game.setScreen(new InternetStatisticScreen(game, SharedStore.getInstance().getUserId()));
                return true;
            }
        });
        stage.addActor(buttonStatistic);

        buttonAchievement = new Button();
        buttonAchievement.setButton(8);
        buttonAchievement.setSize(game.kvadrat16 * 3, game.kvadrat16 * 2.5f);
        buttonAchievement.setPosition(0, game.sceneHeight - game.kvadrat16 * 10);
        buttonAchievement.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new AchievementsScreen(game));
                return true;
            }
        });
        stage.addActor(buttonAchievement);

        buttonAllGames = new Button();
        buttonAllGames.setButton(18);
        buttonAllGames.setSize(game.kvadrat16 * 3, game.kvadrat16 * 2.5f);
        buttonAllGames.setPosition(0, game.sceneHeight - game.kvadrat16 * 12.5f);
        buttonAllGames.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new UserAllGamesScreen(game));
                return true;
            }
        });
        stage.addActor(buttonAllGames);

        buttonShop = new Button();
        buttonShop.setButton(6);
        buttonShop.setSize(game.kvadrat16 * 3, game.kvadrat16 * 2.5f);
        // The shop slot is 17.5 units down, leaving one empty slot after the all-games button at
        // 12.5.
        buttonShop.setPosition(0, game.sceneHeight - game.kvadrat16 * 17.5f);
        buttonShop.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.showToast("Мы работаем над этой функцией");
                return true;
            }
        });
    }

    /**
     * Places one touchable avatar per top-five row, 2 units into the plate and 0.1 unit above its
     * bottom, so the 1.8-unit picture fits inside the 2-unit row to the right of the place mark.
     * It reads indices 0 to 4, so setRatingText's size check must come first.
     */
    private void createPhotoRating(ArrayList<User> top_list) {
        photo1Place = new Avatar();
        photo1Place.setAvatar(top_list.get(0).getAvatar());
        photo1Place.setUser_id(top_list.get(0).getUser_id());
        // The listener reads the user id when touched, so a picture that setUserRank swaps later
        // still opens the id set here.
        setAvatarListener(photo1Place);
        photo1Place.setSize(game.kvadrat16 * 1.8f, game.kvadrat16 * 1.8f);
        photo1Place.setPosition(plaska1.getX() + game.kvadrat16 * 2, plaska1.getY() + game.kvadrat16 * 0.1f);
        photo1Place.setZIndex(1000);
        stage.addActor(photo1Place);

        photo2Place = new Avatar();
        photo2Place.setAvatar(top_list.get(1).getAvatar());
        photo2Place.setUser_id(top_list.get(1).getUser_id());
        setAvatarListener(photo2Place);
        photo2Place.setSize(game.kvadrat16 * 1.8f, game.kvadrat16 * 1.8f);
        photo2Place.setPosition(plaska2.getX() + game.kvadrat16 * 2, plaska2.getY() + game.kvadrat16 * 0.1f);
        photo2Place.setZIndex(1000);
        stage.addActor(photo2Place);

        photo3Place = new Avatar();
        photo3Place.setAvatar(top_list.get(2).getAvatar());
        photo3Place.setUser_id(top_list.get(2).getUser_id());
        setAvatarListener(photo3Place);
        photo3Place.setSize(game.kvadrat16 * 1.8f, game.kvadrat16 * 1.8f);
        photo3Place.setPosition(plaska3.getX() + game.kvadrat16 * 2, plaska3.getY() + game.kvadrat16 * 0.1f);
        photo3Place.setZIndex(1000);
        stage.addActor(photo3Place);

        photo4Place = new Avatar();
        photo4Place.setAvatar(top_list.get(3).getAvatar());
        photo4Place.setUser_id(top_list.get(3).getUser_id());
        setAvatarListener(photo4Place);
        photo4Place.setSize(game.kvadrat16 * 1.8f, game.kvadrat16 * 1.8f);
        photo4Place.setPosition(plaska4.getX() + game.kvadrat16 * 2, plaska4.getY() + game.kvadrat16 * 0.1f);
        photo4Place.setZIndex(1000);
        stage.addActor(photo4Place);

        photo5Place = new Avatar();
        photo5Place.setAvatar(top_list.get(4).getAvatar());
        photo5Place.setUser_id(top_list.get(4).getUser_id());
        setAvatarListener(photo5Place);
        photo5Place.setSize(game.kvadrat16 * 1.8f, game.kvadrat16 * 1.8f);
        photo5Place.setPosition(plaska5.getX() + game.kvadrat16 * 2, plaska5.getY() + game.kvadrat16 * 0.1f);
        photo5Place.setZIndex(1000);
        stage.addActor(photo5Place);
    }

    /**
     * A touch on an avatar opens the statistics screen for the user id stored on that avatar.
     */
    private void setAvatarListener(final Avatar avatar){
        avatar.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new InternetStatisticScreen(game, avatar.getUser_id()));
                return true;
            }
        });
    }

    /**
     * Marks the rows: the first three get crown textures 7, 8 and 9, inset 0.2 unit in the plate,
     * and rows four and five get the digits 4 and 5 in a 2-unit square at the plate's left edge.
     * It also builds label6Place, which setUserRank fills for ranks below fifth.
     */
    private void createLabelPlaceRating() {
        Label label_place1 = new Label("1", game.labelStyle);
        label_place1.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        label_place1.setPosition(plaska1.getX(), plaska1.getY());
        label_place1.setAlignment(Align.center);
        label_place1.setTouchable(Touchable.disabled);
        label_place1.setZIndex(1000);
        Common crown1 = new Common();
        crown1.setTexture(7);
        crown1.setSize(game.kvadrat16 * 1.6f, game.kvadrat16 * 1.6f);
        crown1.setPosition(plaska1.getX() + game.kvadrat16 * 0.2f, plaska1.getY() + game.kvadrat16 * 0.2f);
        stage.addActor(crown1);


        Label label_place2 = new Label("2", game.labelStyle);
        label_place2.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        label_place2.setPosition(plaska2.getX(), plaska2.getY());
        label_place2.setAlignment(Align.center);
        label_place2.setTouchable(Touchable.disabled);
        label_place2.setZIndex(1000);
        Common crown2 = new Common();
        crown2.setTexture(8);
        crown2.setSize(game.kvadrat16 * 1.6f, game.kvadrat16 * 1.6f);
        crown2.setPosition(plaska2.getX() + game.kvadrat16 * 0.2f, plaska2.getY() + game.kvadrat16 * 0.2f);
        stage.addActor(crown2);

        Label label_place3 = new Label("3", game.labelStyle);
        label_place3.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        label_place3.setPosition(plaska3.getX(), plaska3.getY());
        label_place3.setAlignment(Align.center);
        label_place3.setTouchable(Touchable.disabled);
        label_place3.setZIndex(1000);
        Common crown3 = new Common();
        crown3.setTexture(9);
        crown3.setSize(game.kvadrat16 * 1.6f, game.kvadrat16 * 1.6f);
        crown3.setPosition(plaska3.getX() + game.kvadrat16 * 0.2f, plaska3.getY() + game.kvadrat16 * 0.2f);
        stage.addActor(crown3);

        Label label_place4 = new Label("4", game.labelStyle);
        label_place4.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        label_place4.setPosition(plaska4.getX(), plaska4.getY());
        label_place4.setAlignment(Align.center);
        label_place4.setTouchable(Touchable.disabled);
        label_place4.setZIndex(1000);
        stage.addActor(label_place4);

        Label label_place5 = new Label("5", game.labelStyle);
        label_place5.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        label_place5.setPosition(plaska5.getX(), plaska5.getY());
        label_place5.setAlignment(Align.center);
        label_place5.setTouchable(Touchable.disabled);
        label_place5.setZIndex(1000);
        stage.addActor(label_place5);

        label6Place = new Label(" ", game.labelStyle);
        label6Place.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        label6Place.setPosition(plaska6.getX() + game.kvadrat16 * 0.9f, plaska6.getY());
        // Left aligned 0.9 unit in from the plate's edge, so a rank of any digit count starts at
        // the same point.
        label6Place.setAlignment(Align.left);
        label6Place.setTouchable(Touchable.disabled);
        label6Place.setZIndex(1000);
        stage.addActor(label6Place);
    }

    /**
     * Builds the table as seven 2-unit bands, from 7 units above the middle down to 5 below: the
     * header at +7, then rows at +5, +3, +1, -1, -3 and -5, so neighbouring plates touch without
     * overlapping. Each row label starts 4 units into its 12-unit plate, leaving room on the left
     * for the mark and the avatar.
     */
    private void createPlaskiRating() {
        plaskaRating = new Plaska();
        // Starts with texture 18, the lowest tier; setUserRank replaces it once the balance is
        // known.
        plaskaRating.setButton(18);
        plaskaRating.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaRating.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5,
                game.sceneHeight / 2 + game.kvadrat16 * 7);
        stage.addActor(plaskaRating);

        plaska1 = new Plaska();
        plaska1.setButton(10);
        plaska1.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        plaska1.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 6,
                game.sceneHeight / 2 + game.kvadrat16 * 5);
        stage.addActor(plaska1);

        label1 = new Label(" ", game.labelStyle);
        label1.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        label1.setPosition(plaska1.getX() + game.kvadrat16 * 4, plaska1.getY());
        label1.setAlignment(Align.left);
        label1.setTouchable(Touchable.disabled);
        label1.setZIndex(1000);
        stage.addActor(label1);

        plaska2 = new Plaska();
        plaska2.setButton(10);
        plaska2.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        plaska2.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 6,
                game.sceneHeight / 2 + game.kvadrat16 * 3);
        stage.addActor(plaska2);

        label2 = new Label(" ", game.labelStyle);
        label2.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        label2.setPosition(plaska2.getX() + game.kvadrat16 * 4, plaska2.getY());
        label2.setAlignment(Align.left);
        label2.setTouchable(Touchable.disabled);
        label2.setZIndex(1000);
        stage.addActor(label2);

        plaska3 = new Plaska();
        plaska3.setButton(10);
        plaska3.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        plaska3.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 6,
                game.sceneHeight / 2 + game.kvadrat16 * 1);
        stage.addActor(plaska3);

        label3 = new Label(" ", game.labelStyle);
        label3.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        label3.setPosition(plaska3.getX() + game.kvadrat16 * 4, plaska3.getY());
        label3.setAlignment(Align.left);
        label3.setTouchable(Touchable.disabled);
        label3.setZIndex(1000);
        stage.addActor(label3);

        plaska4 = new Plaska();
        plaska4.setButton(10);
        plaska4.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        plaska4.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 6,
                game.sceneHeight / 2 - game.kvadrat16 * 1);
        stage.addActor(plaska4);

        label4 = new Label(" ", game.labelStyle);
        label4.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        label4.setPosition(plaska4.getX() + game.kvadrat16 * 4, plaska4.getY());
        label4.setAlignment(Align.left);
        label4.setTouchable(Touchable.disabled);
        label4.setZIndex(1000);
        stage.addActor(label4);

        plaska5 = new Plaska();
        plaska5.setButton(10);
        plaska5.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        plaska5.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 6,
                game.sceneHeight / 2 - game.kvadrat16 * 3);
        stage.addActor(plaska5);

        label5 = new Label(" ", game.labelStyle);
        label5.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        label5.setPosition(plaska5.getX() + game.kvadrat16 * 4, plaska5.getY());
        label5.setAlignment(Align.left);
        label5.setTouchable(Touchable.disabled);
        label5.setZIndex(1000);
        stage.addActor(label5);

        plaska6 = new Plaska();
        plaska6.setButton(10);
        plaska6.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        plaska6.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 6,
                game.sceneHeight / 2 - game.kvadrat16 * 5);
        stage.addActor(plaska6);

        label6 = new Label(" ", game.labelStyle);
        label6.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        label6.setPosition(plaska6.getX() + game.kvadrat16 * 4, plaska6.getY());
        label6.setAlignment(Align.left);
        label6.setTouchable(Touchable.disabled);
        label6.setZIndex(1000);
        stage.addActor(label6);

        // The place marks are positioned from the plates, so they are built after all six plates
        // exist.
        createLabelPlaceRating();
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
        // Releases the stage together with the sprite batch it created for itself.
        stage.dispose();
    }
}
