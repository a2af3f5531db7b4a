/*
 * Builds the main menu as a scene2d Stage: a coloured background, a grid of translucent dice
 * tiles, decorative panels, a logo and buttons leading to the online rating, phone rating and
 * settings screens. Every size and position is a multiple of game.kvadrat16, measured from the
 * scene centre or edges, so the layout scales with that unit. The background colour comes from
 * SharedStore, and render paints it with glClearColor beneath the stage. On first use, the online
 * button registers an anonymous account through enterGameRequest before opening the online screen.
 */
package ru.dalrorio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.internet.InternetRatingScreen;
import ru.dalrorio.game.mobile.PhoneRatingScreen;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.responce.StatusResponse;
import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.util.SharedStore;

import static com.badlogic.gdx.scenes.scene2d.Touchable.disabled;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class MainScreen implements Screen {
    /**
     * Background colour as 0 to 255 components. render divides each by 255, so 162 becomes about
     * 0.635.
     */
    int r = 162, g = 11, b = 11;
    final MyGame game;
    private Stage stage;
    Button buttonInternet;
    Button buttonPhone;
    Button buttonShop;
    Button buttonSetting;

    public MainScreen(final MyGame gam) {
        game = gam;

        stage = new Stage(new ScreenViewport());
        // Input goes to this stage from construction rather than from show, so the screen takes
        // touches as soon as it is built.
        Gdx.input.setInputProcessor(stage);

        switch (SharedStore.getInstance().getSwitchUser()) {

            default:

                // The stored background index picks the clear colour: 1 is blue, 2 is purple, and
                // 0 or any other value gives the default red.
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

                // Actors draw in the order they are added, so the dice tiles go first and
                // everything added later is painted over them.
                createKubikiBackground();

                Common uzorGrid = new Common();
                uzorGrid.setTexture(3);
                uzorGrid.setSize(game.sceneWidth, game.sceneHeight);
                uzorGrid.setPosition(0, 0);
                stage.addActor(uzorGrid);

                Common whiteGrid = new Common();
                whiteGrid.setTexture(4);
                whiteGrid.setSize(game.kvadrat16 * 8, game.kvadrat16 * 9);
                // y is sceneHeight minus the panel's 9-unit height, pinning it to the top-left
                // corner. greenGrid below is pinned to the bottom-right the same way.
                whiteGrid.setPosition(0, game.sceneHeight - game.kvadrat16 * 9);
                stage.addActor(whiteGrid);

                Common greenGrid = new Common();
                greenGrid.setTexture(13);
                greenGrid.setSize(game.kvadrat16 * 13, game.kvadrat16 * 8);
                greenGrid.setPosition(game.sceneWidth - game.kvadrat16 * 13, 0);
                stage.addActor(greenGrid);

                Common logo = new Common();
                logo.setTexture(6);
                logo.setSize(game.kvadrat16 * 10, game.kvadrat16 * 3.5f);
                // Centred horizontally by subtracting half of its 10-unit width. Its bottom sits
                // 3.5 units above the centre, so at 1080 high with kvadrat16 = 60 it spans y 750
                // to 960.
                logo.setPosition(game.sceneWidth / 2 - (game.kvadrat16 * 5), (game.sceneHeight / 2) + (game.kvadrat16 * 3.5f));
                stage.addActor(logo);

                buttonInternet = new Button();
                buttonInternet.setButton(3);
                buttonInternet.setSize(game.kvadrat16 * 9, game.kvadrat16 * 2.5f);
                // Subtracting half of the 9-unit width centres it, and its bottom edge sits on the
                // vertical centre. The phone button is 3.5 units lower, leaving a 1-unit gap above
                // its 2.5-unit height.
                buttonInternet.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 4.5f, game.sceneHeight / 2);
                buttonInternet.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        buttonInternet.addAction(sequence(color(Color.DARK_GRAY), run(new Runnable() {
                            @Override
                            public void run() {
                                // A user id of 0 marks a player not yet registered: random UUIDs
                                // become the login and password, and the server call runs.
                                // Otherwise the online screen opens directly.
                                if (SharedStore.getInstance().getUserId() == 0) {
                                    SharedStore.getInstance().setLogin(UUID.randomUUID().toString());
                                    SharedStore.getInstance().setPassword(UUID.randomUUID().toString());
                                    enterGameRequest();
                                } else {
                                    game.setScreen(new InternetRatingScreen(game));
                                }
                            }
                        })));
                        return true;
                    }
                });
                stage.addActor(buttonInternet);

                buttonPhone = new Button();
                buttonPhone.setButton(4);
                buttonPhone.setSize(game.kvadrat16 * 9, game.kvadrat16 * 2.5f);
                buttonPhone.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 4.5f, game.sceneHeight / 2 - game.kvadrat16 * 3.5f);
                buttonPhone.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        buttonPhone.addAction(sequence(color(Color.DARK_GRAY), run(new Runnable() {
                            @Override
                            public void run() {
                                game.setScreen(new PhoneRatingScreen(game));
                            }
                        })));
                        return true;
                    }
                });
                stage.addActor(buttonPhone);

                buttonShop = new Button();
                buttonShop.setButton(6);
                buttonShop.setSize(game.kvadrat16 * 3, game.kvadrat16 * 2.5f);
                buttonShop.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 4.5f, game.sceneHeight / 2 - game.kvadrat16 * 6.5f);
                buttonShop.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        game.showToast("Мы работаем над этой функцией");
                        return true;
                    }
                });

                buttonSetting = new Button();
                buttonSetting.setButton(5);
                buttonSetting.setSize(game.kvadrat16 * 3, game.kvadrat16 * 2.5f);
                // Its x is 3 units right of the shop button's, exactly the shop width, so the two
                // sit edge to edge; it is also 0.5 units lower.
                buttonSetting.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 1.5f, game.sceneHeight / 2 - game.kvadrat16 * 7f);

                buttonSetting.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        buttonSetting.addAction(sequence(color(Color.DARK_GRAY), run(new Runnable() {
                            @Override
                            public void run() {
                                game.setScreen(new SettingsScreen(game));
                            }
                        })));
                        return true;
                    }
                });
                stage.addActor(buttonSetting);

                Common dice = new Common();
                dice.setTexture(0);
                dice.setSize(game.kvadrat16, game.kvadrat16);
                dice.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 4, game.sceneHeight / 2 + game.kvadrat16 * 2);
                dice.setOrigin(Align.center);
                dice.setTouchable(disabled);

                Common dice2 = new Common();
                dice2.setTexture(0);
                dice2.setSize(game.kvadrat16, game.kvadrat16);
                dice2.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 2, game.sceneHeight / 2 - game.kvadrat16 * 6);
                dice2.setOrigin(Align.center);
                dice2.setTouchable(disabled);
        }
    }

    /**
     * Example: 1920x1080 with kvadrat16 = 60 gives iMax 32 and jMax 18, so 8x4 tiles 4 cells wide
     * spaced 5 cells apart. Integer division drops any partial block.
     */
    private void createKubikiBackground() {
        // Both values are cast to int before dividing, so each is truncated first; a kvadrat16 of
        // 60.5 counts as 60.
        int iMax = (int) game.sceneWidth / (int) game.kvadrat16;
        int jMax = (int) game.sceneHeight / (int) game.kvadrat16;

        for (int j = 0; j < jMax / 4; j++)
            for (int i = 0; i < iMax / 4; i++) {
                Common backgroundKubik = new Common();
                backgroundKubik.setTexture(12);
                backgroundKubik.setSize(game.kvadrat16 * 4, game.kvadrat16 * 4);
                backgroundKubik.setPosition(game.kvadrat16 * 5 * i, game.kvadrat16 * 5 * j);
                // Half alpha lets the clear colour show through the tiles.
                backgroundKubik.getColor().a = 0.5f;
                stage.addActor(backgroundKubik);
            }
    }

    private void enterGameRequest() {
        // The request is asynchronous: this method returns at once, and the menu stays up until
        // one of the callbacks runs.
        game.getClient().enter(new AuthDataObject()).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {
                //Сохраняем ID игрока
                SharedStore.getInstance().setUserId(response.body().getUser_id());
                // The callback may run off the libGDX render thread, so the screen switch is
                // posted back to it. The stored user id means later taps skip registration.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.setScreen(new InternetRatingScreen(game));
                    }
                });
            }

            @Override
            public void onFail(Call<StatusResponse> call, Throwable e) {
                System.out.println("onFail");
                // The user id stays 0 on failure, so the next tap generates fresh UUIDs and tries
                // again.
                game.showToast("Ошибка регистрации! Попробуйте еще раз.");
            }

            @Override
            public void onServerError(Call<StatusResponse> call, String message) {
                System.out.println("onServerError " + message);
                game.showToast("Ошибка регистрации! Попробуйте еще раз.");
            }
        });
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(r / 255f, g / 255f, b / 255f, 1);

        // The stored colour is cleared each frame to form the background, and the stage then acts
        // and draws on top of it.
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {
        // true recentres the camera, so with ScreenViewport one world unit stays one pixel and the
        // origin stays at the bottom-left.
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
        // Frees the stage and the SpriteBatch it created for itself.
        stage.dispose();
    }
}
