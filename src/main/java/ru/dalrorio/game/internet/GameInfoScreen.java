/*
 * Shows the record of one finished game room: it requests the room by id, decodes the game and
 * finish JSON it carries, and draws a result banner, the opening dice draw and the turns with
 * their dice in pages. The constructor lays out the fixed widgets and starts the request. The
 * response callback stores the room and raises getKubiki, and render builds the current page once
 * while createdKubiki is false. The left and right buttons move start_from by 34, remove the
 * actors listed in actorArrayList and clear createdKubiki, so the next frame rebuilds the page
 * from the new offset.
 */
package ru.dalrorio.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Avatar;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.GameRoomByIdRequest;
import ru.dalrorio.game.network.request.ProfileRequest;
import ru.dalrorio.game.pojo.Draw;
import ru.dalrorio.game.pojo.Finish;
import ru.dalrorio.game.pojo.Game;
import ru.dalrorio.game.pojo.GameRoomInfo;
import ru.dalrorio.game.pojo.Turns;
import ru.dalrorio.game.pojo.User;
import ru.dalrorio.game.util.SharedStore;

public class GameInfoScreen implements Screen {

    /**
     * Uses a ScreenViewport, so one world unit is one pixel and every position is built from the
     * game's scene size and its kvadrat16 unit.
     */
    private Stage stage;
    MyGame game;
    Button buttonCancel, buttonLeft, buttonRight;
    Plaska plaskaGameInfo;
    Label labelGameInfo;
    Common loading;
    /**
     * createdKubiki is true once the current page has been built or its build was tried; getKubiki
     * is true once room data has arrived. Render builds a page only when data has arrived and the
     * page is not yet built.
     */
    boolean createdKubiki = false, getKubiki = false;
    /**
     * Zero means no room was given: the constructor then shows an error toast and sends no
     * request.
     */
    int game_room_id = 0;

    /**
     * Index into the turn list of the first turn on the current page; it changes in steps of 34,
     * the number of turns the first page holds.
     */
    int start_from = 0;

    Game nardeGame = null;

    /**
     * Background clear colour as 0 to 255 components, divided by 255 in render; the initial red is
     * replaced from the stored background choice in the constructor.
     */
    int r = 162, g = 11, b = 11;
    GameRoomInfo gameRoomInfo = null;

    /**
     * Set from the decoded game on every page build and read by the right button to decide whether
     * a next page exists.
     */
    ArrayList<Turns> turnsArrayList = null;
    /**
     * Actors added for the current page, which both page buttons remove from the stage before the
     * page is rebuilt.
     */
    ArrayList<Actor> actorArrayList = new ArrayList<>();

    public GameInfoScreen(final MyGame game, final int game_room_id) {
        this.game = game;
        this.game_room_id = game_room_id;
        stage = new Stage(new ScreenViewport());
        // Routes touches to this stage; without it the three buttons would get no events.
        Gdx.input.setInputProcessor(stage);

        Common common = new Common();
        common.setTexture(3);
        common.setSize(game.sceneWidth,game.sceneHeight);
        common.setPosition(0,0);
        stage.addActor(common);

        // Background 1 and 2 select blue and purple, while 0 and any other value give the same red
        // the fields start with. For example, background 1 gives a red channel of 17 / 255, about
        // 0.067, in render.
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
            default:
                r = 162;
                g = 11;
                b = 11;
                break;
        }

        // A plaque two units tall centred along the top edge; the result label below takes its
        // exact bounds so the text sits centred on it.
        plaskaGameInfo = new Plaska();
        plaskaGameInfo.setButton(10);
        plaskaGameInfo.setSize(game.kvadrat16 * 14, game.kvadrat16 * 2);
        plaskaGameInfo.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 7, game.sceneHeight - game.kvadrat16 * 2);
        stage.addActor(plaskaGameInfo);

        labelGameInfo = new Label(" ", game.labelStyle);
        labelGameInfo.setSize(plaskaGameInfo.getWidth(), plaskaGameInfo.getHeight());
        labelGameInfo.setPosition(plaskaGameInfo.getX(), plaskaGameInfo.getY());
        labelGameInfo.setAlignment(Align.center);
        labelGameInfo.setTouchable(Touchable.disabled);
        labelGameInfo.setZIndex(1000);
        // Added after the plaque so it draws on top of it.
        stage.addActor(labelGameInfo);


        loading = new Common();
        loading.setTexture(10);
        loading.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        loading.setPosition(game.sceneWidth / 2 - game.kvadrat16, game.sceneHeight / 2 - game.kvadrat16);
        // Centring the origin makes the rotation below spin the icon in place instead of swinging
        // it around its lower-left corner.
        loading.setOrigin(Align.center);
        stage.addActor(loading);

        // Turns a full circle every three seconds until the icon is removed when the room data
        // arrives.
        loading.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(-360f, 3f)));


        buttonCancel = new Button();
        buttonCancel.setButton(17);
        buttonCancel.setSize(game.kvadrat16 * 2.5f, game.kvadrat16 * 2.5f);
        // The three buttons share one row half a unit above the bottom, each 2.5 units wide with
        // one unit between them: left spans -4.75 to -2.25 units from centre, cancel -1.25 to
        // 1.25, right 2.25 to 4.75.
        buttonCancel.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 1.25f, game.kvadrat16 * 0.5f);
        buttonCancel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Leaves this screen by switching to a new UserAllGamesScreen.
                game.setScreen(new UserAllGamesScreen(game));
                return true;
            }
        });
        stage.addActor(buttonCancel);

        buttonLeft = new Button();
        buttonLeft.setButton(22);
        buttonLeft.setSize(game.kvadrat16 * 2.5f, game.kvadrat16 * 2.5f);
        buttonLeft.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 4.75f, game.kvadrat16 * 0.5f);
        buttonLeft.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Steps back only when data has arrived and the page is not the first; for
                // example, from start_from 68 it returns to 34. Removing the page actors and
                // clearing createdKubiki makes render rebuild from the new offset.
                if(gameRoomInfo != null && start_from >0) {
                    start_from = start_from - 34;
                    for (Actor actor : actorArrayList) {
                        actor.remove();
                    }
                    createdKubiki = false;
                } else {
                    game.showToast("Нет статистики");
                }
                return true;
            }
        });
        stage.addActor(buttonLeft);

        buttonRight = new Button();
        buttonRight.setButton(23);
        buttonRight.setSize(game.kvadrat16 * 2.5f, game.kvadrat16 * 2.5f);
        buttonRight.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 2.25f, game.kvadrat16 * 0.5f);
        buttonRight.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Moves forward only while another page of turns exists. The list is set by the
                // first page build in render, so until that has run there is no next page.
                if(turnsArrayList != null && start_from + 34 < turnsArrayList.size()) {
                    start_from = start_from + 34;
                    System.out.println("turnsArrayList.size() "+turnsArrayList.size());
                    System.out.println("start_from "+start_from);
                    for (Actor actor : actorArrayList) {
                        actor.remove();
                    }
                    createdKubiki = false;
                }else{
                    game.showToast("Нет статистики");
                }
                return true;
            }
        });
        stage.addActor(buttonRight);

        // The request runs asynchronously, and the spinner keeps turning until a response with a
        // body arrives.
        if(game_room_id != 0){
            getGameRoomById(game_room_id);
        }else{
            game.showToast("Ошибка");
        }
    }

    /**
     * Requests a user's profile by id. A network failure shows a toast through postRunnable, so
     * the toast runs on the render thread; a server error is only printed.
     */
    private  void getProfile(int user_id){
        ProfileRequest request = new ProfileRequest();
        request.setUser_id(user_id);
        game.getClient().getProfile(request).enqueue(new FCallback<User>() {
            @Override
            public void onSuccess(Call<User> call, Response<User> response) {
                response.body();
            }

            @Override
            public void onFail(Call<User> call, Throwable t) {
                System.out.println("onFail");
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка связи");
                    }
                });
            }

            @Override
            public void onServerError(Call<User> call, String msg) {
                System.out.println("onServerError "+msg);

            }
        });
    }

    private void getGameRoomById(int game_room_id){
        GameRoomByIdRequest request = new GameRoomByIdRequest();
        request.setGame_room_id(game_room_id);
        // The callback only stores the room and raises a flag, so all actor building waits for
        // render and stays inside the frame loop.
        game.getClient().getGameRoomById(request).enqueue(new FCallback<GameRoomInfo>() {
            @Override
            public void onSuccess(Call<GameRoomInfo> call, Response<GameRoomInfo> response) {
                // A response without a body changes nothing: the flag stays false, no toast is
                // shown and the spinner keeps turning.
                if (response.body() != null) {
                    // The spinner is removed only when a body arrives, on the render thread. On a
                    // failure or server error it keeps turning and a toast is shown.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if(loading!= null)loading.remove();
                        }
                    });

                    gameRoomInfo = null;
                    gameRoomInfo = response.body();
                    // the data is built on the next render pass
                    getKubiki = true;
                }
            }

            @Override
            public void onFail(Call<GameRoomInfo> call, Throwable t) {
                System.out.println("onFail");
                game.showToast("Ошибка связи");
            }

            @Override
            public void onServerError(Call<GameRoomInfo> call, String msg) {
                game.showToast("Ошибка сервера");
            }
        });
    }

    /**
     * Builds one page from the stored room, starting at turn index start_from, and decodes the
     * game and finish JSON strings again on every call. It needs at least two draw entries and a
     * turn at every index it reaches. An index out of range throws, and render catches and prints
     * that, leaving the actors added so far on the stage.
     */
    private void createGameInfoData(int start_from) {
        if (gameRoomInfo != null){
            Gson gson = new GsonBuilder().setPrettyPrinting().create();

            nardeGame = gson.fromJson(gameRoomInfo.getGame(), Game.class);
            Finish finish = gson.fromJson(gameRoomInfo.getFinish(), Finish.class);
            // Kept in the field so the right button can compare the next offset with the list
            // size.
            turnsArrayList = (ArrayList<Turns>) nardeGame.getTurns();

            int user_id = SharedStore.getInstance().getUserId();
            Draw draw = nardeGame.getDraw().get(0);
            int id = draw.getPlayer_id();
            System.out.println("finish.getFinished_reason() "+finish.getFinished_reason());

            // The banner shows a win when the finish's player id equals the stored user id,
            // otherwise a loss. A finished reason of "run" picks the variant about a fled player,
            // while null or any other reason picks the plain one, and the bet follows on the
            // second line in every case.
            if(finish.getPlayer_id() == user_id){
                if(finish.getFinished_reason() != null && finish.getFinished_reason().equals("run")){
                    labelGameInfo.setText("ПОБЕДА! СОПЕРНИК СБЕЖАЛ!\nСТАВКА "+gameRoomInfo.getBet());
                }else {
                    labelGameInfo.setText("ПОБЕДА!\nСТАВКА "+gameRoomInfo.getBet());
                }
            }else{
                if(finish.getFinished_reason() != null && finish.getFinished_reason().equals("run")){
                    labelGameInfo.setText("ПОРАЖЕНИЕ! ПОБЕГ\nСТАВКА "+gameRoomInfo.getBet());
                }else{
                    labelGameInfo.setText("ПОРАЖЕНИЕ!\nСТАВКА "+gameRoomInfo.getBet());
                }
            }

            // Only the first page shows the opening draw: one row per player at three and four
            // units below the top, with the name label at -9 units from centre and that player's
            // die at -5 units.
            if(start_from == 0) {
                Label labelPlayer1 = new Label(" ", game.labelStyle);
                labelPlayer1.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 9, game.sceneHeight - game.kvadrat16 * 3);
                labelPlayer1.setSize(game.kvadrat16 * 2, game.kvadrat16 * 1);
                labelPlayer1.setAlignment(Align.left);
                labelPlayer1.setTouchable(Touchable.disabled);
                labelPlayer1.setZIndex(1000);
                stage.addActor(labelPlayer1);
                actorArrayList.add(labelPlayer1);
                // The current user is labelled "Вы"; the other player gets a blank label with a
                // generic avatar drawn at its left end.
                if (nardeGame.getDraw().get(0).getPlayer_id() == user_id) {
                    labelPlayer1.setText("Вы");
                } else {
                    labelPlayer1.setText(" ");

                    Avatar avatar1 = new Avatar();
                    avatar1.setAvatar(0);
                    avatar1.setSize(game.kvadrat16 * 1f, game.kvadrat16 * 1f);
                    avatar1.setPosition(labelPlayer1.getX(), labelPlayer1.getY());
                    avatar1.setZIndex(1000);
                    avatar1.setTouchable(Touchable.disabled);
                    stage.addActor(avatar1);

                    actorArrayList.add(avatar1);
                }

                Label labelPlayer2 = new Label(" ", game.labelStyle);
                labelPlayer2.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 9, game.sceneHeight - game.kvadrat16 * 4);
                labelPlayer2.setSize(game.kvadrat16 * 2, game.kvadrat16 * 1);
                labelPlayer2.setAlignment(Align.left);
                labelPlayer2.setTouchable(Touchable.disabled);
                labelPlayer2.setZIndex(1000);
                stage.addActor(labelPlayer2);
                actorArrayList.add(labelPlayer2);
                if (nardeGame.getDraw().get(1).getPlayer_id() == user_id) {
                    labelPlayer2.setText("Вы");
                } else {
                    labelPlayer2.setText(" ");

                    Avatar avatar1 = new Avatar();
                    avatar1.setAvatar(0);
                    avatar1.setSize(game.kvadrat16 * 1f, game.kvadrat16 * 1f);
                    avatar1.setPosition(labelPlayer2.getX(), labelPlayer2.getY());
                    avatar1.setZIndex(1000);
                    avatar1.setTouchable(Touchable.disabled);
                    stage.addActor(avatar1);

                    actorArrayList.add(avatar1);
                }

                Kubik firstKubik = new Kubik();
                firstKubik.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight - game.kvadrat16 * 3);
                switchKubik(firstKubik, nardeGame.getDraw().get(0).getDice());
                firstKubik.setSize(game.kvadrat16 * 1, game.kvadrat16 * 1);
                stage.addActor(firstKubik);
                actorArrayList.add(firstKubik);

                Kubik secondKubik = new Kubik();
                secondKubik.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight - game.kvadrat16 * 4);
                switchKubik(secondKubik, nardeGame.getDraw().get(1).getDice());
                secondKubik.setSize(game.kvadrat16 * 1, game.kvadrat16 * 1);
                stage.addActor(secondKubik);
                actorArrayList.add(secondKubik);
            }

            int total_columns = (turnsArrayList.size()+12-1)/12;

            // Fills up to three columns of twelve rows, taking turns in order from start_from.
            // Columns start at -9, -2 and 5 units from centre, seven units apart, and rows go down
            // one unit at a time from three units below the top.
            int index = start_from;
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 12; j++) {
                    Turns turns = nardeGame.getTurns().get(index);

                    Label label = new Label(" ", game.labelStyle);
                    label.setSize(game.kvadrat16 * 2, game.kvadrat16 * 1);
                    label.setAlignment(Align.left);
                    label.setTouchable(Touchable.disabled);
                    label.setZIndex(1000);
                    stage.addActor(label);
                    actorArrayList.add(label);

                    // Each turn's two dice sit 3.5 and 4.5 units right of its column's left edge,
                    // after the label.
                    Kubik startFirstKubik = new Kubik();
                    switchKubik(startFirstKubik, turns.getDice().getDice1());
                    startFirstKubik.setSize(game.kvadrat16 * 1, game.kvadrat16 * 1);
                    stage.addActor(startFirstKubik);
                    actorArrayList.add(startFirstKubik);

                    Kubik startSecondKubik = new Kubik();
                    switchKubik(startSecondKubik, turns.getDice().getDice2());
                    startSecondKubik.setSize(game.kvadrat16 * 1, game.kvadrat16 * 1);
                    stage.addActor(startSecondKubik);
                    actorArrayList.add(startSecondKubik);

                    // on the first page the first column starts below the draw rows
                    if (i != 0 || start_from != 0) {
                        label.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 9 + i * game.kvadrat16 * 7, game.sceneHeight - game.kvadrat16 * 3 - game.kvadrat16 * j);
                        startFirstKubik.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 9 + game.kvadrat16 * 3.5f + i * game.kvadrat16 * 7, game.sceneHeight - game.kvadrat16 * 3 - game.kvadrat16 * j);
                        startSecondKubik.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 9 + game.kvadrat16 * 4.5f + i * game.kvadrat16 * 7, game.sceneHeight - game.kvadrat16 * 3 - game.kvadrat16 * j);
                    } else {
                        // Here the first row is five units below the top, two rows lower than in
                        // the other columns, so it clears the draw rows at three and four units.
                        label.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 9, game.sceneHeight - game.kvadrat16 * 5 - game.kvadrat16 * j);
                        startFirstKubik.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 9 + game.kvadrat16 * 3.5f, game.sceneHeight - game.kvadrat16 * 5 - game.kvadrat16 * j);
                        startSecondKubik.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 9 + game.kvadrat16 * 4.5f, game.sceneHeight - game.kvadrat16 * 5 - game.kvadrat16 * j);
                    }

                    // Turns by the current user read "Вы_" plus the turn text; the other player's
                    // turns get leading underscores and an avatar placed at the label's left end.
                    if (turns.getPlayer_id() == user_id) {
                        label.setText("Вы_" + turns.getTurn());
                    } else {
                        label.setText("____" + turns.getTurn());

                        Avatar avatar1 = new Avatar();
                        avatar1.setAvatar(0);
                        avatar1.setSize(game.kvadrat16 * 1f, game.kvadrat16 * 1f);
                        avatar1.setPosition(label.getX(), label.getY());
                        avatar1.setZIndex(1000);
                        avatar1.setTouchable(Touchable.disabled);
                        stage.addActor(avatar1);

                        actorArrayList.add(avatar1);
                    }
                    index++;
                    // Drawing stops as soon as index reaches size minus one: the last entry is the
                    // turn after the final move, never rolled (no dice), so it is not drawn.
                    if(index >= (nardeGame.getTurns().size()-1)) return;
                    // The first column of the first page stops after ten rows, j from 0 to 9,
                    // because it starts two rows lower; that page therefore holds 10 + 12 + 12 =
                    // 34 turns, the same step the page buttons use.
                    if(i == 0 && j == 9 && start_from == 0) break;
                }
            }
        }

    }

    /**
     * Sets the die face for values 1 to 6; any other value leaves the die as it was created.
     */
    public void switchKubik(Kubik kubik, int dice) {
        switch (dice) {
            case 1:
                kubik.kubikO();
                break;
            case 2:
                kubik.kubikD();
                break;
            case 3:
                kubik.kubikT();
                break;
            case 4:
                kubik.kubikC();
                break;
            case 5:
                kubik.kubikP();
                break;
            case 6:
                kubik.kubikS();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(r / 255f, g / 255f, b / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Builds at most once per page. The flag is set before the call, so a build that throws is
        // not retried every frame, only after a page button clears the flag again. Building before
        // act and draw lets the new actors appear in the same frame.
        if(!createdKubiki&& getKubiki){
            createdKubiki = true;
            try {
                createGameInfoData(start_from);
            }catch (Exception e){
                System.out.println("Exception e "+e);
            }
        }

        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera, so the scene origin stays at the lower-left of the
        // window after a size change.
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
        // Disposes the stage, which created its own sprite batch when it was constructed.
        stage.dispose();
    }

}
