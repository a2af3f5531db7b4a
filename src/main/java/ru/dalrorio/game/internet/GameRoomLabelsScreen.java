/*
 * Shows a scene2d screen with a full-size background actor, a column of six plaques each covered
 * by a blank left-aligned label, a back button and two buttons that only swallow touches, cleared
 * each frame in a color picked from the stored background index. While it is being built, it also
 * asks the server, through the game's client, whether an open game exists. When the reply's status
 * is true, it posts createDialog to the render thread, which shows a two-choice dialog on the same
 * stage. The stage holds every actor and receives all input; render acts and draws it, and dispose
 * frees it.
 */
package ru.dalrorio.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import retrofit2.Call;
import retrofit2.Response;

import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.responce.StatusResponse;
import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.util.SharedStore;

public class GameRoomLabelsScreen implements Screen {

    MyGame game;
    private Stage stage;

    Button buttonBack;
    Button buttonNothing;

    Plaska plaskaAllGames;
    Plaska plaska1;
    Plaska plaska2;
    Plaska plaska3;
    Plaska plaska4;
    Plaska plaska5;
    Plaska plaska6;

    Label label1;
    Label label2;
    Label label3;
    Label label4;
    Label label5;
    Label label6;

    /**
     * Clear-color channels on a 0–255 scale; render divides each by 255, so 162 becomes about
     * 0.635. The constructor sets them from the stored background index before the first frame.
     */
    int r = 162;
    int g = 11;
    int b = 11;

    public GameRoomLabelsScreen(MyGame game) {
        this.game = game;
        stage = new Stage(new ScreenViewport());
        // This replaces any earlier input processor, so the previous screen stops getting touches
        // as soon as this constructor runs.
        Gdx.input.setInputProcessor(stage);

        // Added first, so it is drawn first and every later actor draws over it.
        Common common = new Common();
        common.setTexture(3);
        common.setSize(game.sceneWidth, game.sceneHeight);
        common.setPosition(0,0);
        stage.addActor(common);

        // Index 0 and any unknown value give the same triple as the field defaults; only 1 and 2
        // change the clear color.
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
        // The request is only queued here, and its dialog is added through postRunnable, so it
        // normally joins the stage after the actors created below and draws above them.
        checkOpenGameRequest();
        createPlaskiAllGames();
        createMainButtons();

        // This local hides the field of the same name, so the field ends up holding the top button
        // made in createMainButtons, not this bottom one.
        Button buttonNothing = new Button();
        buttonNothing.setButton(16);
        buttonNothing.setSize(game.kvadrat16*8, game.kvadrat16*2);
        // Centred with x = sceneWidth/2 - 4 squares for a width of 8 squares, 10 squares below the
        // centre and so below the lowest plaque.
        buttonNothing.setPosition(game.sceneWidth/2-game.kvadrat16*4, game.sceneHeight/2-game.kvadrat16*10);
        buttonNothing.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true marks the touch as handled, so this actor also receives the
                // matching touchUp; nothing else happens.
                return true;
            }
        });
        stage.addActor(buttonNothing);

    }

    /**
     * Both buttons are 2 squares tall, with their top edges on sceneHeight; the back button sits
     * in the top-left corner.
     */
    private void createMainButtons(){
        buttonBack = new Button(); buttonBack.setButton(12); buttonBack.setSize(game.kvadrat16*5.3f, game.kvadrat16*2);
        buttonBack.setPosition(0, game.sceneHeight-game.kvadrat16*2);
        buttonBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Game.setScreen calls this screen's empty hide(), not dispose(), so this stage
                // stays allocated after the switch.
                game.setScreen(new InternetRatingScreen(game));
                return true;
            }
        });
        stage.addActor(buttonBack);

        buttonNothing = new Button(); buttonNothing.setButton(0); buttonNothing.setSize(game.kvadrat16*10.6f, game.kvadrat16*2);
        // x = sceneWidth/2 - 2.65 squares with a width of 10.6, so with kvadrat16 = 10 it spans
        // 26.5 left of centre to 79.5 right of it.
        buttonNothing.setPosition(game.sceneWidth/2-game.kvadrat16*2.65f, game.sceneHeight-game.kvadrat16*2);
        buttonNothing.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        stage.addActor(buttonNothing);
    }

    public void checkRunningGame(){

    }

    /**
     * Only a true status leads to any action; a false status, a transport failure or a server
     * error only prints, and the screen stays as built.
     */
    private void checkOpenGameRequest(){
        System.out.println("checkOpenGameRequest");
        AuthDataObject object = new AuthDataObject();
        // Sends the stored login and password. The callback may run off the render thread, so any scene2d
        // work inside it is posted back to it.
        game.getClient().checkOpenGame(object).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {
                // Reads body() without a null check, though FCallback hands on a 2xx reply with
                // no body too.
                System.out.println("succsses " + response.body().getStatus());
                if (response.body().getStatus()){
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            createDialog();
                        }
                    });

                }
            }
            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {
                System.out.println("onFail");
            }
            @Override
            public void onServerError(Call<StatusResponse> call, String errorMessage) {
                System.out.println("onServerError " + errorMessage);
            }
        });
    }

    /**
     * Each call loads a new Skin from skin/uiskin.json and builds a dialog with a blank title. The
     * object tied to the chosen button is passed to result(), and the dialog then hides itself.
     */
    public void createDialog(){
        Skin skin = new Skin(Gdx.files.internal("skin/uiskin.json"));
        Dialog dialog = new Dialog(" ",skin,"dialog"){
            public void result(Object obj) {
                System.out.println("result " + obj);
                // obj is the Boolean autoboxed from the button value, so "Play" takes this branch
                // and "Finished" takes the else.
                if (obj.equals(true)) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }else{
                    System.out.println("send finish");
                }
            }
        };
        dialog.text("We found not finished game");
        dialog.button( "Finished", false);
        dialog.button( "  Play  ", true);
        dialog.show(stage);
    }

    /**
     * Each row plaque is 12 squares wide and 2 tall, centred on x and stacked from 6 squares above
     * the centre to 4 below in steps of 2, so neighbouring rows touch with no gap.
     */
    private void createPlaskiAllGames(){
        plaskaAllGames = new Plaska(); plaskaAllGames.setButton(15); plaskaAllGames.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaAllGames.setPosition(game.sceneWidth/2-game.kvadrat16*5, game.sceneHeight/2+game.kvadrat16*8);
        stage.addActor(plaskaAllGames);

        plaska1 = new Plaska(); plaska1.setButton(17); plaska1.setSize(game.kvadrat16*12, game.kvadrat16*2);
        plaska1.setPosition(game.sceneWidth/2-game.kvadrat16*6, game.sceneHeight/2+game.kvadrat16*6);
        stage.addActor(plaska1);
        // Each label starts 5 squares in from its plaque's left edge. With kvadrat16 = 10 and
        // centre x, plaque1 spans x-60 to x+60 and label1 spans x-10 to x+90, with its text
        // aligned to its left edge.
        label1 = new Label(" ", game.labelStyle);
        label1.setSize(game.kvadrat16*10, game.kvadrat16*2);
        label1.setPosition(plaska1.getX()+game.kvadrat16*5, plaska1.getY() );
        label1.setAlignment(Align.left);
        // Hit detection skips disabled actors, so touches on the label reach the plaque beneath
        // it.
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
        plaska6 = new Plaska(); plaska6.setButton(17); plaska6.setSize(game.kvadrat16*12, game.kvadrat16*2);
        plaska6.setPosition(game.sceneWidth/2-game.kvadrat16*6, game.sceneHeight/2-game.kvadrat16*4);
        stage.addActor(plaska6);
        label6 = new Label(" ", game.labelStyle);
        label6.setSize(game.kvadrat16*10, game.kvadrat16*2);
        label6.setPosition(plaska6.getX()+game.kvadrat16*5, plaska6.getY() );
        label6.setAlignment(Align.left);
        label6.setTouchable(Touchable.disabled);
        label6.setZIndex(1000);
        stage.addActor(label6);

    }

    @Override
    public void render(float delta) {
        // delta goes unused: stage.act() reads the frame time itself, capped by scene2d at 1/30 s.
        Gdx.gl.glClearColor(r/255.0f, g/255.0f, b/255.0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // true recentres the camera so the origin is the bottom-left corner; ScreenViewport keeps
        // one world unit per pixel, so positions built from sceneWidth and sceneHeight are in
        // pixels.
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
