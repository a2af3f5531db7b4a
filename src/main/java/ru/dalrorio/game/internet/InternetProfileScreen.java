/*
 * Shows the player's online profile. The constructor lays out a tiled background, corner art, a
 * spinning loader and a back button, then asks the server for the profile of the stored user id.
 * When the reply arrives, setUser runs on the render thread, removes the loader and adds rows for
 * the id, the avatar and the name. Touching the avatar row opens AvatarScreen, and touching the
 * name row opens a text prompt whose listener gets this screen. updateName sends a new name and,
 * on success, swaps in a fresh instance of this screen, so the profile is fetched again.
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
import ru.dalrorio.game.common.Avatar;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.ProfileRequest;
import ru.dalrorio.game.network.request.SetProfileRequest;
import ru.dalrorio.game.network.responce.StatusResponse;
import ru.dalrorio.game.pojo.User;
import ru.dalrorio.game.util.MyTextInputListener;
import ru.dalrorio.game.util.SharedStore;

public class InternetProfileScreen implements Screen {

    /**
     * These rows are built by setUser, so they stay null until a profile reply with a body has
     * arrived.
     */
    Plaska plaskaProfile;
    Plaska plaska1;
    Plaska plaska2;
    Plaska plaska3;
    Plaska plaska4;

    /**
     * Overwritten with the profile's name in setUser.
     */
    public String name = "гость";


    Label label1;
    Label label3;
    Label label4;

    /**
     * Clear-colour components on a 0 to 255 scale. They start as the red theme and are replaced by
     * the constructor's switch; render divides each by 255f.
     */
    int r = 162;
    int g = 11;
    int b = 11;
    MyGame game;
    private Stage stage;
    Avatar photo1Place;
    /**
     * Holds this screen so the anonymous listeners, where this means the listener, can hand it to
     * AvatarScreen and MyTextInputListener.
     */
    InternetProfileScreen internetProfileScreen;
    Common loading;

    Button buttonCancel;


    public InternetProfileScreen(final MyGame myGame) {
        this.game = myGame;
        stage = new Stage(new ScreenViewport());
        // Routes touches to this stage, which the back button and row listeners need in order to
        // receive input.
        Gdx.input.setInputProcessor(stage);
        internetProfileScreen = this;
        // Built first because the stage draws actors in the order they were added, so the tiles
        // sit beneath every later actor.
        createKubikiBackground();

        Common left = new Common();
        left.setTexture(4);
        left.setSize(game.kvadrat16 * 8, game.kvadrat16 * 9);
        // Anchors this art to the top-left corner: y is the scene height minus its own 9-square
        // height, so its top edge meets the top of the scene.
        left.setPosition(0, game.sceneHeight - game.kvadrat16 * 9);
        stage.addActor(left);

        Common right = new Common();
        right.setTexture(13);
        right.setSize(game.kvadrat16 * 13, game.kvadrat16 * 8);
        // Anchors this art to the bottom-right corner by subtracting its 13-square width from the
        // scene width.
        right.setPosition(game.sceneWidth - game.kvadrat16 * 13, 0);
        stage.addActor(right);


        loading = new Common();
        loading.setTexture(10);
        loading.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        // Centres the 2-square loader by subtracting half its size, 1 square, on each axis.
        loading.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 1, game.sceneHeight / 2 - game.kvadrat16 * 1);
        loading.setOrigin(Align.center);
        stage.addActor(loading);

        // Spins the loader a full turn clockwise every 3 seconds until it is removed. The
        // origin set just above makes it turn about its own centre instead of its corner.
        loading.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(-360, 3)));


        // background color depends on the selected theme
        switch (SharedStore.getInstance().getBackground()) {
            case 0:
                r = 162;
                g = 11;
                b = 11;
                break;

            case 1:
                // For example, theme 1 gives (17, 36, 148), which render turns into a clear colour
                // of about (0.067, 0.141, 0.580). Case 0 and the default both give the same red.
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


        buttonCancel = new Button();
        buttonCancel.setButton(17);
        buttonCancel.setSize(game.kvadrat16 * 2.5f, game.kvadrat16 * 2.5f);
        // Centred horizontally by subtracting half its 2.5-square width; it sits 5.5 squares below
        // the centre, under the name row.
        buttonCancel.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 1.25f, game.sceneHeight / 2 - game.kvadrat16 * 5.5f);
        buttonCancel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Runs on press rather than release, and returning true claims the touch for this
                // button.
                game.setScreen(new InternetRatingScreen(game));
                return true;
            }
        });
        stage.addActor(buttonCancel);

        // Sent last, so the loader is already on the stage and spins while the request is pending.
        getProfile(SharedStore.getInstance().getUserId());

    }


    /**
     * Tiles the scene with half-transparent 4-square tiles placed 5 squares apart, leaving
     * 1-square gaps. Both sizes are cast to int before dividing, so fractions drop, and each count
     * is divided by 4. For example, a scene 16 squares wide gives 4 columns at x = 0, 5, 10 and 15
     * squares.
     */
    private void createKubikiBackground() {
        int countWidth = (int) game.sceneWidth / (int) game.kvadrat16;
        int countHeight = (int) game.sceneHeight / (int) game.kvadrat16;

        for (int j = 0; j < countHeight / 4; j++) {
            for (int i = 0; i < countWidth / 4; i++) {
                Common common = new Common();
                common.setTexture(12);
                common.setSize(game.kvadrat16 * 4, game.kvadrat16 * 4);
                common.setPosition(game.kvadrat16 * 5 * i, game.kvadrat16 * 5 * j);
                common.getColor().a = 0.5f;
                stage.addActor(common);
            }
        }

    }

    /**
     * Builds the profile rows from the reply. Each row is 2 squares tall and centred horizontally,
     * at +5, +3, +1 and −1 squares from the centre, so the rows meet edge to edge. Each call adds
     * new actors without removing earlier ones.
     */
    private void setUser(User user) {

        plaskaProfile = new Plaska();
        plaskaProfile.setButton(16);
        plaskaProfile.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaProfile.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 + game.kvadrat16 * 5);
        stage.addActor(plaskaProfile);

        plaska1 = new Plaska();
        plaska1.setButton(10);
        plaska1.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        plaska1.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 6, game.sceneHeight / 2 + game.kvadrat16 * 3);
        stage.addActor(plaska1);

        Label labelID = new Label("ВАШ ID", game.labelStyle);
        labelID.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        // The caption and the value share the same strip: the caption is left-aligned with a
        // 1-square indent, and the value below is centred across the full 12-square width.
        labelID.setPosition(plaska1.getX() + game.kvadrat16 * 1, plaska1.getY());
        labelID.setAlignment(Align.left);
        labelID.setTouchable(Touchable.disabled);
        labelID.setZIndex(1000);
        stage.addActor(labelID);

        label1 = new Label(user.getUser_id() + "", game.labelStyle);
        label1.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        label1.setPosition(plaska1.getX(), plaska1.getY());
        label1.setAlignment(Align.center);
        label1.setTouchable(Touchable.disabled);
        label1.setZIndex(1000);
        stage.addActor(label1);


        plaska2 = new Plaska();
        plaska2.setButton(11);
        plaska2.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        plaska2.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 6, game.sceneHeight / 2 + game.kvadrat16 * 1);
        stage.addActor(plaska2);
        plaska2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new AvatarScreen(game, internetProfileScreen));
                return true;
            }
        });

        Label labelAvatar = new Label("АВАТАР", game.labelStyle);
        labelAvatar.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        labelAvatar.setPosition(plaska2.getX() + game.kvadrat16 * 1, plaska2.getY());
        labelAvatar.setAlignment(Align.left);
        // Labels ignore touches so that a press on the text falls through to the strip's listener
        // underneath.
        labelAvatar.setTouchable(Touchable.disabled);
        labelAvatar.setZIndex(1000);
        stage.addActor(labelAvatar);


        photo1Place = new Avatar();
        photo1Place.setAvatar(user.getAvatar());
        photo1Place.setSize(game.kvadrat16 * 1.8f, game.kvadrat16 * 1.8f);
        // The offset of 0.1 plus the size of 1.8 plus the remaining 0.1 fill the 2-square row,
        // centring the avatar vertically; it starts 5 squares in from the row's left edge.
        photo1Place.setPosition(plaska2.getX() + game.kvadrat16 * 5, plaska2.getY() + game.kvadrat16 * 0.1f);
        photo1Place.setZIndex(1000);
        photo1Place.setTouchable(Touchable.disabled);
        stage.addActor(photo1Place);

        plaska3 = new Plaska();
        plaska3.setButton(11);
        plaska3.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        plaska3.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 6, game.sceneHeight / 2 - game.kvadrat16 * 1);
        stage.addActor(plaska3);
        plaska3.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MyTextInputListener listener = new MyTextInputListener(internetProfileScreen);
                // Opens the platform's text dialog and returns at once; the listener receives the
                // entered text later.
                Gdx.input.getTextInput(listener, "Введите Имя 8 букв", "", "");
                return true;
            }
        });

        Label labelName = new Label("ИМЯ", game.labelStyle);
        labelName.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        labelName.setPosition(plaska3.getX() + game.kvadrat16 * 1, plaska3.getY());
        labelName.setAlignment(Align.left);
        labelName.setTouchable(Touchable.disabled);
        labelName.setZIndex(1000);
        stage.addActor(labelName);


        name = user.getName();
        label3 = new Label(name, game.labelStyle);
        label3.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        label3.setPosition(plaska3.getX(), plaska3.getY());
        label3.setAlignment(Align.center);
        label3.setTouchable(Touchable.disabled);
        label3.setZIndex(1000);
        stage.addActor(label3);
        // the authorization row is built but not added to the stage
        plaska4 = new Plaska();
        plaska4.setButton(11);
        plaska4.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        plaska4.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 6, game.sceneHeight / 2 - game.kvadrat16 * 1);
        plaska4.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;

            }
        });


        label4 = new Label("АВТОРИЗАЦИЯ", game.labelStyle);
        label4.setSize(game.kvadrat16 * 12, game.kvadrat16 * 2);
        label4.setPosition(plaska4.getX(), plaska4.getY());
        label4.setAlignment(Align.center);
        label4.setTouchable(Touchable.disabled);
        label4.setZIndex(1000);


    }


    @Override
    public void show() {

    }

    public void updateName(String name) {
        SetProfileRequest request = new SetProfileRequest();
        request.setName(name);
        // The request runs asynchronously, so updateName returns before the server answers.
        MyGame.getClient().setName(request).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {
                System.out.println("succsses " + response.body());
                // setScreen is posted to the render thread because building a new screen creates a
                // Stage, which needs the GL context.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The new name is not written into this screen; the fresh instance fetches
                        // the profile again and shows the name from the server's reply.
                        game.setScreen(new InternetProfileScreen(game));
                    }
                });

            }

            @Override
            public void onFail(Call<StatusResponse> call, Throwable err) {
                // Failures are only logged, and the current screen stays as it is.
                System.out.println("onFail");
            }

            @Override
            public void onServerError(Call<StatusResponse> call, String alert) {
                System.out.println("onServerError " + alert);
            }
        });

    }

    /**
     * Asks the server for the profile of user_id and, on a reply with a body, replaces the loader
     * with the profile rows.
     */
    private void getProfile(int user_id) {
        System.out.println("getProfile");
        ProfileRequest profileRequest = new ProfileRequest();
        profileRequest.setUser_id(user_id);
        MyGame.getClient().getProfile(profileRequest).enqueue(new FCallback<User>() {
            @Override
            public void onSuccess(Call<User> call, final Response<User> response) {
                System.out.println("succsses " + response.body());
                // The rows are built on the render thread, which draws the stage.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // With an empty body, neither the loader is removed nor the rows are
                        // built, so the loader keeps spinning.
                        if (response.body() != null) {
                            // The loader is removed from the stage but the field keeps its
                            // reference, so this guard only skips a null field.
                            if (loading != null) {
                                loading.remove();
                            }
                            setUser(response.body());
                        }
                    }
                });

            }

            @Override
            public void onFail(Call<User> call, Throwable err) {
                System.out.println("onFail");
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The toast is shown on the render thread, and the loader stays on screen.
                        game.showToast("Ошибка связи");
                    }
                });
            }

            @Override
            public void onServerError(Call<User> call, String alert) {
                // Server errors are only logged; no toast is shown and the loader keeps spinning.
                System.out.println("onServerError " + alert);
            }
        });

    }


    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(r / 255f, g / 255f, b / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act with no argument uses the frame delta from Gdx.graphics, advancing actions such as
        // the loader's rotation.
        stage.act();
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {
        // ScreenViewport maps one unit to one pixel, and true recentres the camera so (0, 0) is
        // the bottom-left corner. Actor positions were computed once from game.sceneWidth and
        // game.sceneHeight at construction.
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
        // Only the stage is freed here; MyGame.setScreen calls it once this screen is replaced.
        stage.dispose();
    }
}
