/*
 * Runs the online matchmaking wait: on construction it asks the server whether the player still
 * has an unfinished game, and otherwise asks it to create a room for the given bet. If an open
 * game is reported, a posted runnable replaces the waiting UI with a notice and a back button and
 * sets hasOpenedGame, which stops render's once-a-second timer. That timer keeps re-sending the
 * create request, counts the shown number down and rotates hint texts. Network callbacks hand each
 * UI change to the render thread through Gdx.app.postRunnable. A successful create opens
 * InternetGameScreen and a successful cancel opens InternetRatingScreen.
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
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import retrofit2.Call;
import retrofit2.Response;

import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.KubikAnimation;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.CreateGameRoomRequest;
import ru.dalrorio.game.network.responce.StatusResponse;
import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.util.SharedStore;

public class WaitingGameScreen implements Screen {

    MyGame game;
    private Stage stage;
    /**
     * Stake sent to the server with each create-room request.
     */
    int bet;

    Label labelInfo;
    Label labelRules;
    Button buttonCancel;
    KubikAnimation kubikAnimationWait;

    /**
     * Set only by the runnable posted from the open-game check; while true, render skips all of
     * its per-second work.
     */
    boolean hasOpenedGame = false;
    /**
     * Nanosecond timestamp of the last per-second tick; starting at 0 makes the first frame pass
     * the one-second check at once.
     */
    long startTime = 0;
    /**
     * Ticks since the last create request; starting at 5 with waiting_time 5 means the first tick
     * already goes over the limit and calls createGame.
     */
    int count = 5;
    int waiting_time = 5;
    /**
     * Number shown under the search text; render lowers it each tick and wraps it back to 60 at
     * zero.
     */
    int timeLabelCount = 60;
    int timeRulesCount = 0;
    String rulesText = "";
    /**
     * Index of the hint chosen by switchRules; render cycles it through 0..4.
     */
    int switchRulesCount = 0;
    /**
     * Clear colour components (0..255) used by render, overwritten from the stored background
     * setting in the constructor.
     */
    int r = 162;
    int g = 11;
    int b = 11;

    public WaitingGameScreen(MyGame game, int bet) {
        this.game = game;
        this.bet = bet;
        stage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stage);

        createKubikiBackground();

        Common common = new Common();
        common.setTexture(3);
        common.setSize(game.sceneWidth, game.sceneHeight);
        common.setPosition(0,0);
        // Added after the tiles, so the stage draws this full-screen layer over them.
        stage.addActor(common);

        // Setting 0, or any value other than 1 or 2, gives the same colour as the field defaults.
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

        labelInfo = new Label("ИЩЕМ СОПЕРНИКА " + timeLabelCount, game.labelStyle);
        labelInfo.setSize(game.kvadrat16 * 2,game.kvadrat16 * 2);
        labelInfo.setPosition(game.sceneWidth / 2 - game.kvadrat16, game.sceneHeight / 2);
        labelInfo.setAlignment(Align.center);
        labelInfo.setTouchable(Touchable.disabled);
        labelInfo.setZIndex(1000);
        stage.addActor(labelInfo);

        labelRules = new Label(rulesText, game.labelStyle);
        labelRules.setSize(game.kvadrat16 * 2,game.kvadrat16 * 2);
        labelRules.setPosition(game.sceneWidth / 2 - game.kvadrat16, game.sceneHeight / 2 - game.kvadrat16 * 4);
        labelRules.setAlignment(Align.center);
        labelRules.setTouchable(Touchable.disabled);
        labelRules.setZIndex(1000);
        stage.addActor(labelRules);

        buttonCancel = new Button();
        buttonCancel.setButton(17);
        buttonCancel.setSize(game.kvadrat16 * 3, game.kvadrat16 * 3);
        buttonCancel.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 1.5f,  game.kvadrat16 * .5f);
        // Returning true claims the touch, so this actor also receives the rest of that gesture's
        // events.
        buttonCancel.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                deleteFromWaitingRoom();
                return true;
            }
        });
        stage.addActor(buttonCancel);

        // The reply arrives asynchronously; if no open game is reported, the callback itself calls
        // createGame.
        checkOpenGameRequest();

        // hasOpenedGame is only set by a runnable posted from the check's callback, so the hint
        // and dice animation are built here and that runnable removes the animation later if it
        // finds an open game.
        if(!hasOpenedGame){
            switchRules();

            kubikAnimationWait = new KubikAnimation();
            kubikAnimationWait.setSize(game.kvadrat16 * 2,game.kvadrat16 * 2);
            kubikAnimationWait.setPosition(game.sceneWidth / 2 - game.kvadrat16, game.sceneHeight / 2 + game.kvadrat16 * 4);
            stage.addActor(kubikAnimationWait);
        }
    }

    /**
     * Lays a grid of half-transparent tiles four squares wide, spaced five squares apart, leaving
     * a one-square gap between them.
     */
    private void createKubikiBackground() {
        // Both sizes are cast to int before dividing, so partial squares are dropped; a scene 16
        // squares wide gives 16 / 4 = 4 columns at 0, 5, 10 and 15 squares.
        int numKubikSizeWidth = (int) game.sceneWidth / (int) game.kvadrat16;
        int numKubikSizeHeight = (int) game.sceneHeight / (int) game.kvadrat16;
        Common common;
        for (int i = 0; i < numKubikSizeHeight / 4; i++) {
            for (int j =  0; j < numKubikSizeWidth / 4; j++) {
                common = new Common();
                common.setTexture(12);
                common.setSize(game.kvadrat16 * 4, game.kvadrat16 * 4);
                common.setPosition(game.kvadrat16 * 5 * j, game.kvadrat16 * 5 * i );
                common.getColor().a = 0.5f;
                stage.addActor(common);
            }
        }
    }

    /**
     * Picks the hint text for switchRulesCount and shows it; index 4 falls to the default, which
     * repeats the first hint, so that hint stays up for two turns in each cycle.
     */
    private void switchRules() {
        System.out.println("switchRules()");
        switch (switchRulesCount){
            case 0:
                rulesText = "Нажмите на аватар\nсоперника что бы\nувидеть статистику";
                break;
            case 1:
                rulesText = "Нельзя закрыть ход\nпока соперник не завел\nодну фишку домой";
                break;
            case 2:
                rulesText = "Нажмите на смайл\nчто бы отправить\nсмайлик сопернику";
                break;
            case 3:
                rulesText = "За побег\nминус двойная\nставка";
                break;
            default:
                rulesText = "Нажмите на аватар\nсоперника что бы\nувидеть статистику";
                break;
        }
        labelRules.setText(rulesText);
    }

    /**
     * Asks the server to take the player out of the waiting room.
     */
    private void deleteFromWaitingRoom() {
        System.out.println("deleteFromWaitingRoom");
        AuthDataObject authDataObject = new AuthDataObject();
        MyGame.getClient().deleteFromWaitingRoom(authDataObject).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {
                System.out.println("succsses " + (response.body() != null && response.body().getStatus()));
                // A true status means the removal went through; a false status or an empty body
                // shows a toast saying the opponent is already found.
                if(response.body() != null && response.body().getStatus()){
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            game.setScreen(new InternetRatingScreen(game));
                        }
                    });
                }else {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            game.showToast("Соперник уже найден");
                        }
                    });
                }
            }
            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {
                System.out.println("onFail");
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка связи");
                    }
                });
            }
            @Override
            public void onServerError(Call<StatusResponse> call, String errorMsg) {
                System.out.println("onServerError " + errorMsg);
            }
        });
    }

    private void checkOpenGameRequest() {
        System.out.println("checkOpenGameRequest");
        AuthDataObject authDataObject = new AuthDataObject();
        MyGame.getClient().checkOpenGame(authDataObject).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {
                System.out.println("succsses " + (response.body() != null && response.body().getStatus()));
                // A true status means the player still has an unfinished game, so the search is
                // replaced by a notice.
                if(response.body() != null && response.body().getStatus()){
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if(buttonCancel != null)
                                buttonCancel.remove();
                            // Stops render from sending further create requests and from changing
                            // the labels.
                            hasOpenedGame = true;
                            // A single space clears the hint without leaving the label empty.
                            labelRules.setText(" ");

                            if(kubikAnimationWait != null)
                                kubikAnimationWait.remove();

                            labelInfo.setText("ВЫ НЕ ЗАВЕРШИЛИ ИГРУ\nЗАЙДИТЕ ЧЕРЕЗ 30 СЕКУНД");

                            Button button = new Button();
                            button.setButton(15);
                            button.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
                            button.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 1, game.sceneHeight / 2 - game.kvadrat16 * 5);
                            button.addListener(new InputListener(){
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    game.setScreen(new InternetRatingScreen(game));
                                    return true;
                                }
                            });
                            stage.addActor(button);
                        }
                    });
                }else {
                    // Called straight from the callback thread, since it only queues a network
                    // request and changes no UI.
                    createGame();
                }
            }
            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {
                System.out.println("onFail");
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка связи");
                    }
                });
            }
            @Override
            public void onServerError(Call<StatusResponse> call, String errorMsg) {
                System.out.println("onServerError " + errorMsg);
            }
        });
    }

    @Override
    public void render(float delta) {
        // Colour channels are divided by 255f to map 0..255 into GL's 0..1 range.
        Gdx.gl.glClearColor(r/255f, g/255f, b/255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // once per second
        if(TimeUtils.timeSinceNanos(startTime) > 1000000000 ) {
            if(!hasOpenedGame){
                count++;
                // count climbs 1..6 after each reset, so after the first tick a create request
                // goes out every sixth second.
                if(count > waiting_time){
                    count = 0;
                    createGame();
                }

                timeLabelCount--;
                // Resetting at zero means the label never shows 0: it reads 59 down to 1, then 60
                // again.
                if(timeLabelCount <= 0)
                    timeLabelCount = 60;

                timeRulesCount ++;
                // The hint changes every sixth tick.
                if(timeRulesCount > 5){
                    timeRulesCount = 0;
                    switchRulesCount++;
                    if(switchRulesCount > 4)
                        switchRulesCount = 0;
                    switchRules();
                }

                labelInfo.setText("ИЩЕМ СОПЕРНИКА\nС ПОДХОДЯЩЕЙ СТАВКОЙ\n" + timeLabelCount);

                System.out.println("count " + count);
            }


            // The next tick is timed from this frame, not from a fixed schedule, so ticks drift
            // later by however long past one second each frame landed.
            startTime = TimeUtils.nanoTime();
        }

        stage.act();
        stage.draw();
        game.batch.begin();
        game.batch.end();

    }

    /**
     * Sends the bet as a room request; render calls it again every few seconds while no game is
     * open.
     */
    private void createGame() {
        CreateGameRoomRequest createGameRoomRequest = new CreateGameRoomRequest();
        createGameRoomRequest.setUser_bet(bet);
        MyGame.getClient().createGameRoom(createGameRoomRequest).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {
                System.out.println("succsses " + (response.body() != null && response.body().getStatus()));
                // Only a true status changes screens; a false status or empty body is ignored and
                // the next timed request retries.
                if(response.body() != null && response.body().getStatus()){
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            game.setScreen(new InternetGameScreen(game));
                        }
                    });
                }
            }
            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {
                System.out.println("onFail");
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка связи");
                    }
                });
            }
            @Override
            public void onServerError(Call<StatusResponse> call, String errorMsg) {
                System.out.println("onServerError " + errorMsg);
            }
        });
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera so the stage origin stays at the bottom-left corner
        // after a resize.
        stage.getViewport().update(width, height, true);
    }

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
        // Frees only the stage.
        stage.dispose();
    }
}
