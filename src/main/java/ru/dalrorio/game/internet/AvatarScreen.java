/*
 * Lets the player pick an avatar from a grid built from the avatar atlas, eight per row. The
 * constructor sets up the stage, the faded tiles, the backdrop and the clear color from the stored
 * background index, then builds the grid. Tapping an avatar sends its index to the server. On
 * success, failure or server error a new profile screen is opened on the render thread, and the
 * two error paths also show a connection-error toast.
 */
package ru.dalrorio.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import ru.dalrorio.game.GetTexture;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Avatar;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.SetProfileRequest;
import ru.dalrorio.game.network.responce.StatusResponse;
import ru.dalrorio.game.util.SharedStore;

public class AvatarScreen implements Screen {
    int avatar_chosed = 0;
    /**
     * Receives every avatar actor in creation order, so a list index equals that avatar's id.
     */
    ArrayList<Avatar> avatarArray = new ArrayList<>();
    MyGame game;
    int r=162, g=11, b=11;
    private Stage stage;
    InternetProfileScreen internetProfileScreen;


    public AvatarScreen(MyGame game, InternetProfileScreen internetProfileScreen) {
        this.game = game;
        stage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stage);
        this.internetProfileScreen = internetProfileScreen;
        createKubikiBackground();

        Common backscreen = new Common();
        backscreen.setTexture(3);
        backscreen.setSize(game.sceneWidth, game.sceneHeight);
        backscreen.setPosition(0,0);
        stage.addActor(backscreen);

        switch (SharedStore.getInstance().getBackground()) {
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
            default:r=162;g=11;b=11;
        }

        createAvatars();

    }

    private void createKubikiBackground(){
        int colum = (int)game.sceneWidth /(int)game.kvadrat16;
        int row = (int)game.sceneHeight /(int)game.kvadrat16;
        int rowMax;
        rowMax = row / 4;
        int colMax;
        colMax = colum / 4;
        for(int i = 0; i < rowMax; i++){
            for(int j = 0; j < colMax; j++){
                Common kubiki = new Common();
                kubiki.setTexture(12);
                kubiki.setSize(game.kvadrat16*4,game.kvadrat16*4);
                kubiki.setPosition(game.kvadrat16*5*j, game.kvadrat16*5*i);
                kubiki.getColor().a = 0.5f;
                stage.addActor(kubiki);
            }
        }
    }

    /**
     * Eight 2-unit avatars span 16 units, centred by the −8u offset; row myri has y = centre +
     * 8.5u − 2u·myri. Example: i = 9 comes after the row change at i = 8, so k = 1, x = centre −
     * 6u and y = centre + 4.5u.
     */
    private void createAvatars() {
        // eight avatars per row
        int k=0, myri=0;
        for (int i = 0; i < GetTexture.atlasAvatars.getRegions().size; i++) {
            if (i % 8 == 0) {
                myri = myri + 1;
                k = 0;
            }else {
                k = k + 1;
            }

            final Avatar avatar = new Avatar();
            avatar.setAvatar_id(i);
            avatar.setAvatar(i);
            avatar.setSize(game.kvadrat16*2, game.kvadrat16*2);
            avatar.setPosition(
                    game.sceneWidth/2-game.kvadrat16*8+game.kvadrat16*2*k,
                    game.sceneHeight/2+game.kvadrat16*8.5f-game.kvadrat16*2*myri);
            avatar.setZIndex(1000);
            stage.addActor(avatar);

            avatarArray.add(avatar);

            avatar.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // Each tap sends its own request at once, so repeated taps send repeated
                    // requests.
                    updateAvatar(avatar.getAvatar_id());
                    return true;
                }
            });

        }
    }

    /**
     * Only the avatar index is set on the request; no user id is added here.
     */
    public void updateAvatar(int avatarId) {

        SetProfileRequest setProfileRequest =new SetProfileRequest();
           setProfileRequest.setAvatar_id(avatarId);

        MyGame.getClient().setAvatar(setProfileRequest).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh InternetProfileScreen is built rather than reusing the one
                        // passed to the constructor.
                        game.setScreen(new InternetProfileScreen(game));
                    }
                });
            }

            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {
                System.out.println("onFail");
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка связи");
                        // Even after a failure the player is sent back to the profile screen.
                        game.setScreen(new InternetProfileScreen(game));
                    }
                });
            }

            @Override
            public void onServerError(Call<StatusResponse> call, String error) {
                System.out.println("onServerError " + error);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка связи");
                        // A server error takes the same path as a failure: a toast, then the
                        // profile screen.
                        game.setScreen(new InternetProfileScreen(game));
                    }
                });
            }
        });
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(r/255f, g/255f, b/255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Actions advance before drawing, so each frame shows the updated state.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true keeps the stage origin at the window's bottom-left after a resize.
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
        stage.dispose();
    }
}
