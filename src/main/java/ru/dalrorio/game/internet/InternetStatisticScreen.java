/*
 * Shows one player's online statistics. The constructor builds a tiled, half-transparent backdrop,
 * a spinning loading indicator and a back button on a scene2d stage, then requests the profile for
 * the given user id. When a non-null profile arrives, the spinner is removed on the render thread,
 * and seven stacked panels with labels are created and filled with the user's counters. The clear
 * colour comes from the saved background choice and is applied in render on every frame, before
 * the stage acts and draws. The screen owns its stage and frees it in dispose.
 */
package ru.dalrorio.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import retrofit2.Call;
import retrofit2.Response;

import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.ProfileRequest;
import ru.dalrorio.game.pojo.User;
import ru.dalrorio.game.util.SharedStore;

public class InternetStatisticScreen implements Screen {

    /**
     * Clear colour components in the range 0–255, which render divides by 255f. The initial values
     * match case 0 and are overwritten in the constructor.
     */
    int r = 162, g = 11, b = 11;
    MyGame game;


    /**
     * Holds every actor of this screen; it is created in the constructor and disposed in dispose.
     */
    private Stage stage;
    /**
     * Spinner shown while the profile request runs; it is removed only when a response with a
     * non-null body is handled, so it keeps turning after a failure.
     */
    Common loading;
    Button buttonCancel;
    Plaska plaskaStatistics, plaskaWin, plaskaLost, plaskaRun, plaskaWinMars, plaskaWinKoks, plaskaWinHomeMars;
    /**
     * These stay null until createPlaskiStatistics runs, so setUserStatistic must only be called
     * after it.
     */
    Label labelWin, labelLost, labelRun, labelWinMars, labelWinKoks, labelWinHomeMars;


    public InternetStatisticScreen(MyGame game, int user_id) {
        this.game = game;
        stage = new Stage(new ScreenViewport());
        // Routing input to this stage is what lets the back button receive touchDown; it is set
        // here because show does nothing.
        Gdx.input.setInputProcessor(stage);

        //фон
        createKubikiBackground();
        //дерево фон
        Common dereva = new Common();
        // Added after the tiles, so it is drawn over them: the stage draws actors in the order
        // they were added.
        dereva.setTexture(3);
        dereva.setSize(game.sceneWidth, game.sceneHeight);
        dereva.setPosition(0, 0);
        stage.addActor(dereva);


        // Indices 1 and 2 select other tints; 0 and any unknown index fall back to the same red
        // values as the field initializers.
        switch (SharedStore.getInstance().getBackground()) {
            case 0: {
                r = 162;
                g = 11;
                b = 11;
                break;
            }
            case 1: {
                r = 17;
                g = 36;
                b = 148;
                break;
            }
            case 2: {
                r = 153;
                g = 0;
                b = 153;
                break;
            }
            default: {
                r = 162;
                g = 11;
                b = 11;
                break;
            }
        }

        //крутилка загрузки
        loading = new Common();
        loading.setTexture(10);
        loading.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        // Centred on the scene: the spinner is 2 units square, so it is offset by 1 unit on each
        // axis.
        loading.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 1, game.sceneHeight / 2 - game.kvadrat16 * 1);
        loading.setOrigin(Align.center);
        stage.addActor(loading);
        // Rotating by -360 degrees every 3 seconds gives one clockwise turn per 3 s until removed;
        // the centre origin makes it spin in place.
        loading.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(-360, 3)));

        //кнопка назад
        buttonCancel = new Button();
        buttonCancel.setButton(17);
        buttonCancel.setSize(game.kvadrat16 * 2.5f, game.kvadrat16 * 2.5f);
        // The button is 2.5 units square, so its top sits at centre − 5.5 units, half a unit below
        // the lowest statistics panel, which spans centre − 5 to − 3.
        buttonCancel.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 1.25f, game.sceneHeight / 2 - game.kvadrat16 * 8);
        buttonCancel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Back always returns to the rating screen, whatever screen opened this one; MyGame
                // disposes this screen once it is replaced.
                game.setScreen(new InternetRatingScreen(game));
                return true;
            }
        });
        stage.addActor(buttonCancel);



        // Called last, so the spinner and the back button already exist when the response is
        // handled.
        getProfile(user_id);
    }

    private void createKubikiBackground() {
        // Both operands are cast to int before dividing; for example, sceneWidth 320 and kvadrat16
        // 16 give countX 20, and 20 / 4 = 5 columns.
        int countX = (int) game.sceneWidth / (int) game.kvadrat16;
        int countY = (int) game.sceneHeight / (int) game.kvadrat16;
        for (int i = 0; i < countY / 4; i++) {
            for (int j = 0; j < countX / 4; j++) {
                Common kubik = new Common();
                kubik.setTexture(12);
                kubik.setSize(game.kvadrat16 * 4, game.kvadrat16 * 4);
                // Tiles are 4 units wide but spaced 5 units apart, leaving a one-unit gap; with
                // kvadrat16 16 the columns start at x 0, 80, 160, 240 and 320.
                kubik.setPosition(game.kvadrat16 * 5 * j, game.kvadrat16 * 5 * i);
                // Each tile is drawn at half opacity over the clear colour.
                kubik.getColor().a = 0.5f;
                stage.addActor(kubik);
            }
        }
    }

    /*
    получаем данные пользователя
     */
    private void getProfile(int user_id) {
        System.out.println("getProfile");
        ProfileRequest request = new ProfileRequest();
        request.setUser_id(user_id);
        MyGame.getClient().getProfile(request).enqueue(new FCallback<User>() {
            @Override
            public void onSuccess(Call<User> call, final Response<User> response) {
                System.out.println("succsses " + String.valueOf(response.body()));

                // The stage and its actors are touched only inside postRunnable, which runs the
                // block on the render thread before a later frame.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // A null body leaves the spinner turning and no panels shown; the same
                        // holds after onServerError, which only logs.
                        if (response.body() != null) {
                            if (loading != null)
                                loading.remove();
                            // This must come before setUserStatistic, which writes into the labels
                            // created here.
                            createPlaskiStatistics();
                            setUserStatistic(response.body());
                        }
                    }
                });
            }

            @Override
            public void onFail(Call<User> call, Throwable t) {
                System.out.println("onFail");
                // The toast is posted to the render thread with postRunnable, as onSuccess posts
                // its work on the stage.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка связи");
                    }
                });
            }

            @Override
            public void onServerError(Call<User> call, String message) {
                System.out.println("onServerError " + message);
            }
        });
    }

     /*
    заполняем статистику пользователя
     */

    private void setUserStatistic(User user) {
        // Each label keeps its prefix and gets the counter appended by string concatenation, so a
        // value of 3 shows as "побед 3".
        labelWin.setText("побед " + user.getWin());
        labelWinMars.setText("марсом " + user.getMars());
        labelWinKoks.setText("коксом " + user.getKoks());
        labelWinHomeMars.setText("дом.марсом " + user.getHome_mars());
        labelLost.setText("поражений " + user.getLost());
        labelRun.setText("побегов " + user.getRun());

    }

     /*
    рисуем табло статистики пользователя
     */

    private void createPlaskiStatistics() {
        plaskaStatistics = new Plaska();
        plaskaStatistics.setButton(13);
        plaskaStatistics.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        // All panels are 10 by 2 units and centred horizontally by subtracting 5 units. Their y
        // offsets step down by 2 units from +7 to −5, so the seven panels stack without gaps; this
        // top panel carries no label.
        plaskaStatistics.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 + game.kvadrat16 * 7);
        stage.addActor(plaskaStatistics);

        plaskaWin = new Plaska();
        plaskaWin.setButton(10);
        plaskaWin.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaWin.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 + game.kvadrat16 * 5);
        stage.addActor(plaskaWin);
        labelWin = new Label("побед ", game.labelStyle);
        labelWin.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        // The label takes its panel's exact bounds and centred alignment, so the text sits in the
        // middle of the panel.
        labelWin.setPosition(plaskaWin.getX(), plaskaWin.getY());
        labelWin.setAlignment(Align.center);
        // Disabled so the label never catches touches itself; it is added after its panel and is
        // therefore drawn over it.
        labelWin.setTouchable(Touchable.disabled);
        labelWin.setZIndex(1000);
        stage.addActor(labelWin);

        plaskaWinMars = new Plaska();
        plaskaWinMars.setButton(10);
        plaskaWinMars.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaWinMars.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 + game.kvadrat16 * 3);
        stage.addActor(plaskaWinMars);
        labelWinMars = new Label("марсом ", game.labelStyle);
        labelWinMars.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelWinMars.setPosition(plaskaWinMars.getX(), plaskaWinMars.getY());
        labelWinMars.setAlignment(Align.center);
        labelWinMars.setTouchable(Touchable.disabled);
        labelWinMars.setZIndex(1000);
        stage.addActor(labelWinMars);

        plaskaWinKoks = new Plaska();
        plaskaWinKoks.setButton(10);
        plaskaWinKoks.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaWinKoks.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 + game.kvadrat16 * 1);
        stage.addActor(plaskaWinKoks);
        labelWinKoks = new Label("коксом ", game.labelStyle);
        labelWinKoks.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelWinKoks.setPosition(plaskaWinKoks.getX(), plaskaWinKoks.getY());
        labelWinKoks.setAlignment(Align.center);
        labelWinKoks.setTouchable(Touchable.disabled);
        labelWinKoks.setZIndex(1000);
        stage.addActor(labelWinKoks);

        plaskaWinHomeMars = new Plaska();
        plaskaWinHomeMars.setButton(10);
        plaskaWinHomeMars.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaWinHomeMars.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 - game.kvadrat16 * 1);
        stage.addActor(plaskaWinHomeMars);
        labelWinHomeMars = new Label("дом.марсом ", game.labelStyle);
        labelWinHomeMars.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelWinHomeMars.setPosition(plaskaWinHomeMars.getX(), plaskaWinHomeMars.getY());
        labelWinHomeMars.setAlignment(Align.center);
        labelWinHomeMars.setTouchable(Touchable.disabled);
        labelWinHomeMars.setZIndex(1000);
        stage.addActor(labelWinHomeMars);

        plaskaLost = new Plaska();
        plaskaLost.setButton(10);
        plaskaLost.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaLost.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 - game.kvadrat16 * 3);
        stage.addActor(plaskaLost);
        labelLost = new Label("поражений ", game.labelStyle);
        labelLost.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelLost.setPosition(plaskaLost.getX(), plaskaLost.getY());
        labelLost.setAlignment(Align.center);
        labelLost.setTouchable(Touchable.disabled);
        labelLost.setZIndex(1000);
        stage.addActor(labelLost);

        plaskaRun = new Plaska();
        plaskaRun.setButton(10);
        plaskaRun.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaRun.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 - game.kvadrat16 * 5);
        stage.addActor(plaskaRun);
        labelRun = new Label("побегов ", game.labelStyle);
        labelRun.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelRun.setPosition(plaskaRun.getX(), plaskaRun.getY());
        labelRun.setAlignment(Align.center);
        labelRun.setTouchable(Touchable.disabled);
        labelRun.setZIndex(1000);
        stage.addActor(labelRun);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Colour bytes are scaled to 0–1; for example, case 1 gives 17/255 ≈ 0.067, 36/255 ≈ 0.141
        // and 148/255 ≈ 0.580.
        Gdx.gl.glClearColor(r / 255f, g / 255f, b / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act() without an argument takes the frame time from Gdx.graphics, so the delta parameter
        // goes unused; act is what drives the spinner's rotation.
        stage.act();
        stage.draw();

    }


    @Override
    public void resize(int width, int height) {
        // true recentres the camera. ScreenViewport keeps one world unit per pixel, and the layout
        // computed from sceneWidth in the constructor is not recomputed here.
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
        // Only the stage is disposed here.
        stage.dispose();
    }
}
