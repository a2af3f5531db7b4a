/*
 * Shows a paged list screen: a background actor, a header plaque, five row plaques with blank
 * left-aligned labels, two paging buttons and a bottom button that only swallows touches, cleared
 * each frame in a color picked from the stored background index. Once construction is done, it
 * sends one rooms-list request for the stored user id through the game's client and logs how many
 * rooms the reply holds. The paging buttons change the shared offset field in steps of 5. render,
 * resize and dispose drive and free the stage as the screen lifecycle calls them.
 */
package ru.dalrorio.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
import ru.dalrorio.game.network.request.GameRoomsListRequest;
import ru.dalrorio.game.network.responce.GameRoomsListResponse;
import ru.dalrorio.game.util.SharedStore;

public class InternetAllGamesScreen implements Screen {

    MyGame game;
    private Stage stage;

    Button buttonUp;
    Button buttonDown;

    Button buttonAllGames;
    Button buttonRating;
    Button buttonStatistic;
    Button buttonProfile;
    Button buttonBack;

    Plaska plaskaAllGames;
    Plaska plaska1;
    Plaska plaska2;
    Plaska plaska3;
    Plaska plaska4;
    Plaska plaska5;

    Label label1;
    Label label2;
    Label label3;
    Label label4;
    Label label5;

    /**
     * Paging position shared by both paging handlers. Down adds 5, and up subtracts 5 only when
     * offset is at least 5. Starting from 1, every value reached is 1 plus a multiple of 5, so it
     * never falls below 1.
     */
    int offset = 1;

    int r = 162;
    int g = 11;
    int b = 11;

    public InternetAllGamesScreen(MyGame game) {
        this.game = game;
        stage = new Stage(new ScreenViewport());
        // Replaces any earlier input processor, so from here on touches go to this stage.
        Gdx.input.setInputProcessor(stage);

        Common common = new Common();
        common.setTexture(3);
        common.setSize(game.sceneWidth, game.sceneHeight);
        common.setPosition(0,0);
        // Added first, so every later actor draws over it.
        stage.addActor(common);

        // Index 0 and any unknown value keep the default triple; only 1 and 2 pick other channels.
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

        createPlaskiAllGames();

        // Kept only in this local: 8 squares wide, centred, 10 squares below the centre.
        Button buttonNothing = new Button();
        buttonNothing.setButton(16);
        buttonNothing.setSize(game.kvadrat16*8, game.kvadrat16*2);
        buttonNothing.setPosition(game.sceneWidth/2-game.kvadrat16*4, game.sceneHeight/2-game.kvadrat16*10);
        buttonNothing.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        // Returning true in its listener marks touches as handled without any action.
        stage.addActor(buttonNothing);

        // The first page is requested with the initial offset of 1. Later changes to offset do not
        // trigger a new request.
        getGameRoomsList(SharedStore.getInstance().getUserId(),offset);

    }

    /**
     * The offset parameter hides the field, so the request carries the value passed in, not
     * whatever the paging buttons set later.
     */
    private void getGameRoomsList(int profileId, int offset){
        System.out.println("getGameRoomsList");
        GameRoomsListRequest object = new GameRoomsListRequest();
        object.setProfil_id(profileId);
        object.setOffset(offset);
        // The call is enqueued and returns at once. Its handlers only print and touch no actors,
        // so nothing has to be posted back to the render thread.
        game.getClient().getGameRoomsList(object).enqueue(new FCallback<GameRoomsListResponse>() {
            @Override
            public void onSuccess(Call<GameRoomsListResponse> call, Response<GameRoomsListResponse> response) {
                // Only the room count is used; the labels keep their blank text.
                System.out.println("succsses size " + response.body().getGameRoomArray().size());
            }
            @Override
            public void onFail(Call<GameRoomsListResponse> call, Throwable t) {
                System.out.println("onFail " + t);
            }
            @Override
            public void onServerError(Call<GameRoomsListResponse> call, String errorMessage) {
                System.out.println("onServerError " + errorMessage);
            }
        });
    }



    /**
     * Five row plaques, 12 squares wide, sit at 6, 4, 2, 0 and -2 squares from the centre. The
     * paging row fills the slot 4 squares below, with up and down each 6 squares wide meeting at
     * the centre, so together they match the plaques' width.
     */
    private void createPlaskiAllGames(){
        plaskaAllGames = new Plaska(); plaskaAllGames.setButton(15); plaskaAllGames.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaAllGames.setPosition(game.sceneWidth/2-game.kvadrat16*5, game.sceneHeight/2+game.kvadrat16*8);
        stage.addActor(plaskaAllGames);

        plaska1 = new Plaska(); plaska1.setButton(17); plaska1.setSize(game.kvadrat16*12, game.kvadrat16*2);
        plaska1.setPosition(game.sceneWidth/2-game.kvadrat16*6, game.sceneHeight/2+game.kvadrat16*6);
        stage.addActor(plaska1);
        // Placed 5 squares in from the plaque's left edge; with kvadrat16 = 10 and centre x,
        // plaque1 spans x-60 to x+60 while label1 spans x-10 to x+90.
        label1 = new Label(" ", game.labelStyle);
        label1.setSize(game.kvadrat16*10, game.kvadrat16*2);
        label1.setPosition(plaska1.getX()+game.kvadrat16*5, plaska1.getY() );
        label1.setAlignment(Align.left);
        // Hit detection skips disabled actors, so touches on the label reach the plaque beneath.
        label1.setTouchable(Touchable.disabled);
        label1.setZIndex(1000);
        stage.addActor(label1);
        plaska2 = new Plaska(); plaska2.setButton(17); plaska2.setSize(game.kvadrat16*12, game.kvadrat16*2);
        plaska2.setPosition(game.sceneWidth/2-game.kvadrat16*6, game.sceneHeight/2+game.kvadrat16*4);
        stage.addActor(plaska2);
        label2 = new Label(" ", game.labelStyle);
        label2.setSize(game.kvadrat16*10, game.kvadrat16*2);
        label2.setPosition(plaska2.getX()+game.kvadrat16*5, plaska2.getY() );
        label2.setAlignment(Align.left);
        label2.setTouchable(Touchable.disabled);
        label2.setZIndex(1000);
        stage.addActor(label2);
        plaska3 = new Plaska(); plaska3.setButton(17); plaska3.setSize(game.kvadrat16*12, game.kvadrat16*2);
        plaska3.setPosition(game.sceneWidth/2-game.kvadrat16*6, game.sceneHeight/2+game.kvadrat16*2);
        stage.addActor(plaska3);
        label3 = new Label(" ", game.labelStyle);
        label3.setSize(game.kvadrat16*10, game.kvadrat16*2);
        label3.setPosition(plaska3.getX()+game.kvadrat16*5, plaska3.getY() );
        label3.setAlignment(Align.left);
        label3.setTouchable(Touchable.disabled);
        label3.setZIndex(1000);
        stage.addActor(label3);
        plaska4 = new Plaska(); plaska4.setButton(17); plaska4.setSize(game.kvadrat16*12, game.kvadrat16*2);
        plaska4.setPosition(game.sceneWidth/2-game.kvadrat16*6, game.sceneHeight/2);
        stage.addActor(plaska4);
        label4 = new Label(" ", game.labelStyle);
        label4.setSize(game.kvadrat16*10, game.kvadrat16*2);
        label4.setPosition(plaska4.getX()+game.kvadrat16*5, plaska4.getY() );
        label4.setAlignment(Align.left);
        label4.setTouchable(Touchable.disabled);
        label4.setZIndex(1000);
        stage.addActor(label4);

        plaska5 = new Plaska(); plaska5.setButton(17); plaska5.setSize(game.kvadrat16*12, game.kvadrat16*2);
        plaska5.setPosition(game.sceneWidth/2-game.kvadrat16*6, game.sceneHeight/2-game.kvadrat16*2);
        stage.addActor(plaska5);
        label5 = new Label(" ", game.labelStyle);
        label5.setSize(game.kvadrat16*10, game.kvadrat16*2);
        label5.setPosition(plaska5.getX()+game.kvadrat16*5, plaska5.getY() );
        label5.setAlignment(Align.left);
        label5.setTouchable(Touchable.disabled);
        label5.setZIndex(1000);
        stage.addActor(label5);
        buttonUp = new Button(); buttonUp.setButton(19); buttonUp.setSize(game.kvadrat16*6, game.kvadrat16*2);
        buttonUp.setPosition(game.sceneWidth/2, game.sceneHeight/2-game.kvadrat16*4);
        buttonUp.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Starting from 6, a press gives 1; starting from 1 nothing changes, because the
                // guard needs at least 5.
                if (offset>=5){
                    offset = offset - 5;
                }
                return true;
            }
        });
        stage.addActor(buttonUp);

        buttonDown = new Button(); buttonDown.setButton(20); buttonDown.setSize(game.kvadrat16*6, game.kvadrat16*2);
        buttonDown.setPosition(game.sceneWidth/2-game.kvadrat16*6, game.sceneHeight/2-game.kvadrat16*4);
        buttonDown.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the field changes: no request is sent and the labels are not refreshed.
                offset = offset + 5;
                return true;
            }
        });
        stage.addActor(buttonDown);

    }

    @Override
    public void render(float delta) {
        // delta goes unused; stage.act() reads the frame time itself, capped by scene2d at 1/30 s.
        Gdx.gl.glClearColor(r/255.0f, g/255.0f, b/255.0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // true recentres the camera with the origin at the bottom-left; ScreenViewport keeps one
        // unit per pixel, so the layout's pixel positions hold.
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
    public void show() {

    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
