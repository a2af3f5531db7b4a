/*
 * Shows the current user's game rooms from the server as a page of five touchable rows, and opens
 * a room's detail screen when its row is touched. The constructor builds the fixed scene (tile
 * grid, background, title, spinner and cancel button) and sends the first request with offset 0.
 * Each successful response is posted to the render thread, where it replaces the room list,
 * removes the spinner, rebuilds the rows and paging buttons through createPlaski and fills their
 * text through setTextPlaski. The up and down buttons move offset by five and request again, so
 * the list, the rows and offset are shared state rewritten on every page. render clears to the
 * chosen colour and then runs and draws the stage.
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

import java.sql.Date;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.GameRoomArrayRequest;
import ru.dalrorio.game.pojo.GameRoom;
import ru.dalrorio.game.util.SharedStore;

/**
 * Of the libGDX Screen callbacks, only render, resize and dispose do work; show, pause, resume and
 * hide are empty.
 */
public class UserAllGamesScreen implements Screen {
    /**
     * Clear colour components on a 0–255 scale, which render divides by 255; these starting values
     * match case 0 and the default branch of the switch in the constructor.
     */
    int r = 162;
    int g = 11;
    int b = 11;
    MyGame game;
    private Stage stage;

    Plaska plaskaAllGames;
    Label labelAllGames;

    Common loading;

    Button buttonCancel;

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

    Button buttonUp;
    Button buttonDown;

    /**
     * The page of rooms on screen: null until the first successful response, then replaced by each
     * response body. Row listeners read it by index at touch time, not when they are attached.
     */
    ArrayList<GameRoom> gameRoomArrayList;

    /**
     * Index of the first room requested, sent with the user id; it starts at 0 and moves in steps
     * of 5, one step for each page of rows.
     */
    int offset;

    public UserAllGamesScreen(MyGame game) {
        this.game = game;
        stage = new Stage(new ScreenViewport());
        // Input goes to this stage as soon as the screen is constructed, so its buttons respond
        // before show() is called.
        Gdx.input.setInputProcessor(stage);

        // The tiles are added before the full-size background, and a stage draws actors in the
        // order they were added, so the background is drawn over the tiles.
        createKubikiBackground();

        Common background = new Common();
        background.setTexture(3);
        background.setSize(game.sceneWidth, game.sceneHeight);
        background.setPosition(0, 0);
        stage.addActor(background);

        // Picks the clear colour from the stored background setting; any value other than 1 or 2
        // gets the same colour as 0.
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

        plaskaAllGames = new Plaska();
        plaskaAllGames.setButton(10);
        plaskaAllGames.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        // One unit here is game.kvadrat16. The title spans 7 to 9 units above the centre, and the
        // five rows below it start at +5 and are 2 units tall each, so they stack with no gaps.
        plaskaAllGames.setPosition(game.sceneWidth / 2 - 5 * game.kvadrat16, game.sceneHeight / 2 + 7 * game.kvadrat16);
        stage.addActor(plaskaAllGames);

        labelAllGames = new Label("Выберите игру", game.labelStyle);
        labelAllGames.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        labelAllGames.setPosition(plaskaAllGames.getX(), plaskaAllGames.getY());
        labelAllGames.setAlignment(Align.center);
        labelAllGames.setTouchable(Touchable.disabled);
        labelAllGames.setZIndex(1000);
        stage.addActor(labelAllGames);

        loading = new Common();
        loading.setTexture(10);
        loading.setSize(2 * game.kvadrat16, 2 * game.kvadrat16);
        // Puts the 2 by 2 unit spinner at the centre of the scene: its lower-left corner is one
        // unit left of and one unit below the middle.
        loading.setPosition(game.sceneWidth / 2 - 1f * game.kvadrat16, game.sceneHeight / 2 - 1f * game.kvadrat16);
        loading.setOrigin(Align.center);
        stage.addActor(loading);

        // Repeats forever, giving one full clockwise turn every 3 seconds.
        // setOrigin(center) above makes the spinner turn in place instead of around its corner.
        loading.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(-360, 3)));

        buttonCancel = new Button();
        buttonCancel.setButton(17);
        buttonCancel.setSize(2.5f * game.kvadrat16, 2.5f * game.kvadrat16);
        // Centres the 2.5-unit button horizontally, 8 units below the middle and under the paging
        // buttons, which sit at −5.
        buttonCancel.setPosition(game.sceneWidth / 2 - ( 1.25f * game.kvadrat16), game.sceneHeight / 2 - 8f * game.kvadrat16);
        buttonCancel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new InternetRatingScreen(game));
                // Returning true claims the touch, so the stage also sends the matching touchUp to
                // this listener.
                return true;
            }
        });
        stage.addActor(buttonCancel);

        // offset is still 0 here, so this asks for the first page.
        getGameRoomArray(SharedStore.getInstance().getUserId(), offset);
    }

    private void createKubikiBackground() {
        // Scene size in whole units, with each operand cut to an int before dividing; for example,
        // a 480 by 800 scene with kvadrat16 = 30 gives w = 16 and h = 26.
        int w = (int) game.sceneWidth / (int) game.kvadrat16;
        int h = (int) game.sceneHeight / (int) game.kvadrat16;

        // Places one tile for every 4 units on each axis, but on a 5-unit stride with 4-unit
        // tiles. For w = 16 that gives 4 tiles per row at x = 0, 150, 300 and 450, the last
        // reaching 570, and h = 26 gives 6 rows.
        for (int j = 0; j < h / 4; j++) {
            for (int i = 0; i < w / 4; i++) {
                Common kub = new Common();
                kub.setTexture(12);
                kub.setSize(4 * game.kvadrat16, 4 * game.kvadrat16);
                kub.setPosition(5 * game.kvadrat16 * i, 5 * game.kvadrat16 * j);
                kub.getColor().a = 0.5f;
                stage.addActor(kub);
            }
        }
    }

    /**
     * Asks the server for userId's rooms starting at offset. The call is asynchronous, so this
     * method returns at once and the screen changes only when one of the callbacks runs.
     */
    private void getGameRoomArray(int userId, int offset) {
        GameRoomArrayRequest gameRoomArrayRequest = new GameRoomArrayRequest();
        gameRoomArrayRequest.setUser_id(userId);
        gameRoomArrayRequest.setOffset(offset);

        MyGame.getClient().getGameRoomArray(gameRoomArrayRequest).enqueue(new FCallback<ArrayList<GameRoom>>() {
            @Override
            public void onSuccess(Call<ArrayList<GameRoom>> call, final Response<ArrayList<GameRoom>> response) {
                // The rows are built on the render thread, which draws the stage.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // A null body changes nothing: the spinner keeps turning and the previous
                        // rows stay.
                        if (response.body() != null) {
                            // Only the first response finds the spinner on the stage; on later
                            // responses it has no parent, and removing it does nothing.
                            if (loading != null) loading.remove();

                            // Empties the previous page's list before the new body takes its
                            // place; the row listeners read the field when touched, so they use
                            // the new list.
                            if (gameRoomArrayList != null) {
                                gameRoomArrayList.clear();
                            }

                            gameRoomArrayList = response.body();

                            // The rows must be rebuilt before their text is set, because
                            // setTextPlaski writes into the labels created here.
                            createPlaski();

                            if (gameRoomArrayList.size() > 0) {
                                setTextPlaski(gameRoomArrayList);
                            } else {
                                // On an empty page the five rows are still built, but they stay
                                // blank and get no listeners; the up and down buttons remain, so
                                // the user can page back.
                                game.showToast("Нет статистики");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(Call<ArrayList<GameRoom>> call, Throwable t) {
                System.out.println("onFail");
                game.showToast("Ошибка связи");
            }

            @Override
            public void onServerError(Call<ArrayList<GameRoom>> call, String message) {
                game.showToast("Ошибка сервера");
            }
        });
    }

    private void setTextPlaski(ArrayList<GameRoom> gameRooms) {
        // Each label gets its room's id and last update time on two lines. Rows past the end of
        // the list keep the single-space text they were created with, so a 3-room page fills only
        // label1 to label3.
        if (gameRooms.size() > 0) label1.setText("ID игры " + gameRooms.get(0).getGame_room_id() + "\n" + convertTime(gameRooms.get(0).getTime_updated()));
        if (gameRooms.size() > 1) label2.setText("ID игры " + gameRooms.get(1).getGame_room_id() + "\n" + convertTime(gameRooms.get(1).getTime_updated()));
        if (gameRooms.size() > 2) label3.setText("ID игры " + gameRooms.get(2).getGame_room_id() + "\n" + convertTime(gameRooms.get(2).getTime_updated()));
        if (gameRooms.size() > 3) label4.setText("ID игры " + gameRooms.get(3).getGame_room_id() + "\n" + convertTime(gameRooms.get(3).getTime_updated()));
        if (gameRooms.size() > 4) label5.setText("ID игры " + gameRooms.get(4).getGame_room_id() + "\n" + convertTime(gameRooms.get(4).getTime_updated()));
    }

    /**
     * time is read as milliseconds since the epoch and formatted as day.month.year with hours and
     * minutes on a 24-hour clock, in the JVM's default time zone. A new formatter is made on each
     * call.
     */
    public String convertTime(long time){
        Date date = new Date(time);
        Format format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        return format.format(date);
    }

    private void createPlaski() {
        // Removes the previous page's rows and labels, so repeated responses do not stack copies
        // on the stage; on the first call all of them are null and are skipped.
        if (plaska1 != null) plaska1.remove();
        if (plaska2 != null) plaska2.remove();
        if (plaska3 != null) plaska3.remove();
        if (plaska4 != null) plaska4.remove();
        if (plaska5 != null) plaska5.remove();

        if (label1 != null) label1.remove();
        if (label2 != null) label2.remove();
        if (label3 != null) label3.remove();
        if (label4 != null) label4.remove();
        if (label5 != null) label5.remove();

        plaska1 = new Plaska();
        plaska1.setButton(11);
        plaska1.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        plaska1.setPosition(game.sceneWidth / 2 - 5 * game.kvadrat16, game.sceneHeight / 2 + 5 * game.kvadrat16);
        stage.addActor(plaska1);
        // A listener is attached only when the list has an entry for this row, so blank rows
        // ignore touches. Index 0 is looked up in the field when the row is touched.
        if (gameRoomArrayList.size() > 0) plaska1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("plaska1 click");
                game.setScreen(new GameInfoScreen(game, gameRoomArrayList.get(0).getGame_room_id()));
                return true;
            }
        });

        label1 = new Label(" ", game.labelStyle);
        label1.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        label1.setPosition(plaska1.getX(), plaska1.getY());
        label1.setAlignment(Align.center);
        // Touches pass through the label to plaska1 beneath it, so the row's listener fires even
        // when the touch lands on the text.
        label1.setTouchable(Touchable.disabled);
        label1.setZIndex(1000);
        // The label draws over plaska1 because it is added to the stage after it.
        stage.addActor(label1);

        plaska2 = new Plaska();
        plaska2.setButton(11);
        plaska2.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        // Each row sits 2 units below the one before, at +5, +3, +1, −1 and −3 units from the
        // centre.
        plaska2.setPosition(game.sceneWidth / 2 - 5 * game.kvadrat16, game.sceneHeight / 2 + 3 * game.kvadrat16);
        stage.addActor(plaska2);
        if (gameRoomArrayList.size() > 1) plaska2.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("plaska2 click");
                game.setScreen(new GameInfoScreen(game, gameRoomArrayList.get(1).getGame_room_id()));
                return true;
            }
        });

        label2 = new Label(" ", game.labelStyle);
        label2.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        label2.setPosition(plaska2.getX(), plaska2.getY());
        label2.setAlignment(Align.center);
        label2.setTouchable(Touchable.disabled);
        label2.setZIndex(1000);
        stage.addActor(label2);

        plaska3 = new Plaska();
        plaska3.setButton(11);
        plaska3.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        plaska3.setPosition(game.sceneWidth / 2 - 5 * game.kvadrat16, game.sceneHeight / 2 + 1 * game.kvadrat16);
        stage.addActor(plaska3);
        if (gameRoomArrayList.size() > 2) plaska3.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("plaska3 click");
                game.setScreen(new GameInfoScreen(game, gameRoomArrayList.get(2).getGame_room_id()));
                return true;
            }
        });

        label3 = new Label(" ", game.labelStyle);
        label3.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        label3.setPosition(plaska3.getX(), plaska3.getY());
        label3.setAlignment(Align.center);
        label3.setTouchable(Touchable.disabled);
        label3.setZIndex(1000);
        stage.addActor(label3);

        plaska4 = new Plaska();
        plaska4.setButton(11);
        plaska4.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        plaska4.setPosition(game.sceneWidth / 2 - 5 * game.kvadrat16, game.sceneHeight / 2 - 1 * game.kvadrat16);
        stage.addActor(plaska4);
        if (gameRoomArrayList.size() > 3) plaska4.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("plaska4 click");
                game.setScreen(new GameInfoScreen(game, gameRoomArrayList.get(3).getGame_room_id()));
                return true;
            }
        });

        label4 = new Label(" ", game.labelStyle);
        label4.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        label4.setPosition(plaska4.getX(), plaska4.getY());
        label4.setAlignment(Align.center);
        label4.setTouchable(Touchable.disabled);
        label4.setZIndex(1000);
        stage.addActor(label4);

        plaska5 = new Plaska();
        plaska5.setButton(11);
        plaska5.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        plaska5.setPosition(game.sceneWidth / 2 - 5 * game.kvadrat16, game.sceneHeight / 2 - 3 * game.kvadrat16);
        stage.addActor(plaska5);
        if (gameRoomArrayList.size() > 4) plaska5.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("plaska5 click");
                game.setScreen(new GameInfoScreen(game, gameRoomArrayList.get(4).getGame_room_id()));
                return true;
            }
        });

        label5 = new Label(" ", game.labelStyle);
        label5.setSize(10 * game.kvadrat16, 2 * game.kvadrat16);
        label5.setPosition(plaska5.getX(), plaska5.getY());
        label5.setAlignment(Align.center);
        label5.setTouchable(Touchable.disabled);
        label5.setZIndex(1000);
        stage.addActor(label5);

        buttonUp = new Button();
        buttonUp.setButton(19);
        buttonUp.setSize(5 * game.kvadrat16, 2 * game.kvadrat16);
        // The up button takes the left half of a 10-unit band 5 units below the centre, and the
        // down button takes the right half.
        buttonUp.setPosition(game.sceneWidth / 2 - 5f * game.kvadrat16, game.sceneHeight / 2 - 5f * game.kvadrat16);
        stage.addActor(buttonUp);
        buttonUp.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Steps back one page and stops at 0. For example, offset 5 becomes 0, while
                // offset 0 stays 0 and the first page is still requested again.
                offset = offset - 5;
                if (offset < 0) offset = 0;
                getGameRoomArray(SharedStore.getInstance().getUserId(), offset);
                return true;
            }
        });

        buttonDown = new Button();
        buttonDown.setButton(20);
        buttonDown.setSize(5 * game.kvadrat16, 2 * game.kvadrat16);
        buttonDown.setPosition(game.sceneWidth / 2 , game.sceneHeight / 2 - 5f * game.kvadrat16);
        stage.addActor(buttonDown);
        buttonDown.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // There is no upper limit here. Moving past the last room gives an empty page,
                // shown as blank rows and a toast, and the up button then steps back.
                offset = offset + 5;
                getGameRoomArray(SharedStore.getInstance().getUserId(), offset);
                return true;
            }
        });
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Converts the 0–255 components to the 0–1 range that OpenGL expects; for example, 162
        // becomes about 0.635.
        Gdx.gl.glClearColor(r / 255f, g / 255f, b / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act advances the actors' actions before the frame is drawn, so the spinner turns only
        // because act runs every frame.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The true argument recentres the camera; with a ScreenViewport, one world unit stays one
        // pixel as the window is resized.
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
        // Releases the stage, including the batch it created for itself in the constructor.
        stage.dispose();
    }
}
