package ru.dalrorio.game.internet;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import ru.dalrorio.game.GetTexture;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Avatar;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.Smile;
import ru.dalrorio.game.common.VidPodskazka;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.ProfileRequest;
import ru.dalrorio.game.network.request.SetSmileRequest;
import ru.dalrorio.game.network.responce.GameResponse;
import ru.dalrorio.game.network.responce.StatusResponse;
import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.pojo.Draw;
import ru.dalrorio.game.pojo.User;
import ru.dalrorio.game.util.SharedStore;

public class InternetGameScreenTemp implements Screen {

    final MyGame game;
    private Stage stage;

    //загальні поля
    float sceneWidth;
    float sceneHeight;
    float kvadratWidth;

    //зображення
    Actor actor;

    //notifications
    Label labelError;
    Label labelInfo;
    Label labelGameInfo;
    //current state
    enum GameTurn {
        DRAW,
        GET_MY_DICE,
        GET_OPPONENT_DICE,
        GET_OPPONENT_CHIPS_MOVE,
        I_MUST_MOVE_CHIPS,
        SEND_CHIPS_MOVE,
        FINISH,
        GOT_AND_WAIT

    }
    ArrayList<Draw> controlDraw = null;

    //opponent
    Avatar avatarOpponent;
    boolean opponentOpened = false;

    //smile
    ArrayList<Smile> smileArray = new ArrayList<>();

    //кубики
    int kubikOdin;
    int kubikDva;
    ArrayList<Kubik> diceArray = new ArrayList<>();

    //поле и режимы
    ArrayList<Kvadrat> arrayKvadraty = new ArrayList<>();
    ArrayList<VidPodskazka> arrayvVidPodskazka = new ArrayList<>();

    //game
    int opponent_id = 0;
    int game_id;
    int game_room_id = 0;
    int VIBORCERN;
    int chejChod;
    GameTurn gameTurn;
    int bet = 0;
    String betText = "ставка ";
    User opponent = null;
    boolean smileOpened = false;

    //фишка
    Fiska fiskaMove = null;
    boolean fiskaInAction = false;

    public void addStageListener() {
        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Cleared first so a failed hit never reuses the actor from the previous touch.
                actor = null;
                try {
                    // Passing false makes hit consider every actor, even ones marked not
                    // touchable.
                    actor = stage.hit(x, y, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (actor != null) {

                    String str = actor.getName();

                    //кнопка выхода в лобби
                    if (str == "knopkaExit") {
                        game.setScreen(new InternetRatingScreen(game));
                    }

                    if (str == "knopkaMenu") {
                        otkrivaemMenu();
                    }

                    if (str == "knopkaSoundOn") {
                        soundOnOff();
                    }

                    if (str == "smileUser") {
                        System.out.println("smileOpened " + smileOpened);
                        if (!smileOpened) {
                            smileOpened = true;
                            labelInfo.setText(" ");
                            // Opening the smile panel closes the opponent profile. Touching the
                            // opponent avatar, below, closes the smile panel. Only one of the two
                            // is shown at a time.
                            opponentOpened = false;
                            labelGameInfo.setText(" ");
                            createSmiles();
                        } else {

                            smileOpened = false;
                            for (Smile smile : smileArray) {
                                smile.remove();
                            }

                        }
                    }

                    if (str == "smile") {
                        int smileID = ((Smile) actor).getSmile_id();
                        for (Smile smile : smileArray) {
                            smile.remove(); // смайлы исчезают
                        }
                        // The chosen smile is sent to the server and also shown locally right
                        // away. The local copy does not wait for the server.
                        setSmile(smileID); // отправляем на сервер

                        Smile smilePlayer = new Smile(); //увеличиваем показанный для игрока
                        smilePlayer.setImage(smileID);
                        smilePlayer.setName("smileShow");
                        smilePlayer.setSize(kvadratWidth * 2, kvadratWidth * 2);
                        // The size is two squares, so moving back one square on each axis from the
                        // scene centre centres the smile.
                        smilePlayer.setPosition(sceneWidth / 2 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
                        smilePlayer.setZIndex(1000);
                        smilePlayer.setOrigin(Align.center);
                        stage.addActor(smilePlayer);
                        smileArray.add(smilePlayer);
                        // The smile grows to 1.2x over 2 seconds. Then every smile on screen is
                        // removed and the panel counts as closed.
                        smilePlayer.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                smileOpened = false;
                                for (Smile smile : smileArray) {
                                    smile.remove();
                                }
                            }
                        })));
                    }

                    if (str == "avatarOpponent") {
                        smileOpened = false;
                        for (Smile smile : smileArray) {
                            smile.remove();
                        }
                        if (!opponentOpened) { // если профиль не открыт
                            opponentOpened = true;

                            if (opponent != null) {
                                // A bet of 0 means getDraw has not filled it yet, so 100 is shown
                                // instead.
                                if (bet == 0) {
                                    betText = "ставка " + "100";
                                } else {
                                    betText = "ставка " + bet;
                                }
                                labelGameInfo.setText(betText + "\n"
                                        + "имя " + opponent.getName() + "\n"
                                        + "монеты " + opponent.getCoins() + "\n"
                                        + "побед " + opponent.getWin() + "\n"
                                        + "марсом " + opponent.getMars() + "\n"
                                        + "коксом " + opponent.getKoks() + "\n"
                                        + "дом. марсом " + opponent.getHome_mars() + "\n"
                                        + "поражений " + opponent.getLost() + "\n"
                                        + "побегов " + opponent.getRun());
                            } else {
                                // The profile is loaded asynchronously. Until it arrives, only a
                                // toast is shown.
                                game.showToast("НЕТ ДАННЫХ");
                            }

                        } else { // если профиль открыт
                            opponentOpened = false;
                            labelGameInfo.setText(" ");
                        }
                    }

                    // While a chip is animating, touches on squares are ignored, so a second move
                    // cannot start in the middle of one.
                    if (fiskaInAction == false) {
                        //выбираем фишку клетки
                        if (chejChod == 3 || chejChod == 4) {
                            for (Kvadrat kvadrat : arrayKvadraty) {
                                if (kvadrat != null && kvadrat.getName() != null && kvadrat.getName() == str) {
                                    if (chejChod == 3) {
                                        fiskaMove = vibiraemFiskuCern(kvadrat);
                                    } else {
                                        //проверяем, что нажатый квадрат это путь на который можно ходить
                                        if (chejChod == 4 && fiskaMove != null) {
                                            boolean naVitjajku = false;
                                            //если все фишки дома и нажат верхний крайний квадрат - выводим фишку
                                            if (str == "kvadratVerch1") {
                                                naVitjajku = vseFiskiDomaProverkaCern();
                                            }

                                            if (naVitjajku) {
                                                hodCernVikid(fiskaMove); // выводим фишку
                                            } else {
                                                hodCern(kvadrat, fiskaMove);
                                            }

                                            // Move hints are removed and the list is emptied after
                                            // every move, so old hints never pile up on the stage.
                                            for (VidPodskazka vidPodskazka : arrayvVidPodskazka) {
                                                if (vidPodskazka != null) {
                                                    vidPodskazka.remove();
                                                }
                                            }
                                            arrayvVidPodskazka.clear();
                                            // Returning here skips the break statements below. The
                                            // event is reported as handled either way.
                                            return true;
                                        }
                                        break;
                                    }
                                    break;
                                }
                            }
                        }

                    }


                } else {
                    System.out.println("actor is null");
                }
                return true;
            }
        });
    }

    private void showSmile(int smile_id) {
        for (Smile smile : smileArray) {
            smile.remove(); // смайлы исчезают
        }
        Smile smilePlayer = new Smile(); //увеличиваем показанный для игрока
        smilePlayer.setImage(smile_id);
        smilePlayer.setName("smileShow");
        smilePlayer.setSize(kvadratWidth * 2, kvadratWidth * 2);
        smilePlayer.setPosition(sceneWidth / 2 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
        smilePlayer.setZIndex(1000);
        smilePlayer.setOrigin(Align.center);
        smileArray.add(smilePlayer);
        stage.addActor(smilePlayer);
        smilePlayer.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                for (Smile smile : smileArray) {
                    smile.remove();
                }
            }
        })));
    }

    private void createSmiles() {

        int j = 0;
        int i = 0;

        for (int h = 0; h < GetTexture.atlasSmile.getRegions().size; h++) {

            // Smiles are laid out seven per row. h=0 gives row j=1, col i=0. h=6 gives j=1, i=6.
            // h=7 starts row j=2 with i=0.
            if (h % 7 == 0) {
                j++;
                i = 0;
            } else {
                i++;
            }
            Smile smile = new Smile();
            smile.setImage(h);
            smile.setSmile_id(h);
            smile.setName("smile");
            smile.setSize(kvadratWidth, kvadratWidth);
            // Columns start four squares from the left. Each higher j moves the row down one
            // square, so h=0 sits half a square above the scene centre.
            smile.setPosition(kvadratWidth * 4 + kvadratWidth * i, sceneHeight / 2 + kvadratWidth * 1.5f - kvadratWidth * j);
            smile.setZIndex(1000);
            stage.addActor(smile);
            smileArray.add(smile);
        }

    }

    /**
     * Each call sends at most one request, chosen by gameTurn. FINISH and GOT_AND_WAIT send
     * nothing.
     */
    public void switchRequest() {

        // The profile is requested on every poll until the opponent arrives. opponent_id stays 0
        // until the draw is read.
        if (opponent == null && opponent_id != 0) {
            getOpponentProfile(opponent_id);
        }

        switch (gameTurn) {

            case DRAW:
                getDraw();
                break;
            case GET_MY_DICE:
                getPlayerDice();
                break;
            case GET_OPPONENT_DICE:
                getOpponentDice();
                break;
            case GET_OPPONENT_CHIPS_MOVE:
                getOpponentChipsMove();
                break;
            case SEND_CHIPS_MOVE:
                setPlayerMove();
                break;
            case I_MUST_MOVE_CHIPS:
                getTimeLeft();
                break;
        }
    }

    /**
     * On success the opponent is stored and the avatar updated. Network failures are ignored, so
     * the next poll retries.
     */
    private void getOpponentProfile(int opponentID) {
        ProfileRequest request = new ProfileRequest();
        request.setUser_id(opponentID);
        game.getClient().getProfile(request).enqueue(new FCallback<User>() {
            @Override
            public void onSuccess(Call<User> call, Response<User> response) {
                if (response.body() != null) {

                    opponent = response.body();

                    avatarOpponent.setAvatar(opponent.getAvatar());
                }
            }

            @Override
            public void onFail(Call<User> call, Throwable t) {

            }

            @Override
            public void onServerError(Call<User> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    private void getGameTurn() {
        // Polling for the full game state only changes gameTurn. It also applies dice when this
        // player must move.
        game.getClient().getGame(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                if (response.body() != null) {
                    if (response.body().getGame() != null && response.body().getGame().getTurns() != null) {

                        // Only the newest turn in the list drives the state. While still in DRAW,
                        // a newest turn numbered 1 leaves gameTurn unchanged, so the draw result
                        // is handled by getDraw instead.
                        if (response.body().getGame().getTurns()
                                .get(response.body().getGame().getTurns().size() - 1).getTurn() == 1 && gameTurn == GameTurn.DRAW
                        ) {
                            // если только реквест с драва, то ничего не делаем
                        } else {
                            // Whose move it is comes from the player_id of the newest turn
                            // compared with the stored user id. Any other id counts as the
                            // opponent.
                            if (response.body().getGame().getTurns()
                                    .get(response.body().getGame().getTurns().size() - 1).getPlayer_id()
                                    == SharedStore.getInstance().getUserId()) { // мои  хода
                                // A turn without dice means nobody has rolled for it yet, so the
                                // next poll asks for this player's dice.
                                if (response.body().getGame().getTurns()
                                        .get(response.body().getGame().getTurns().size() - 1).getDice() == null) { // ход 1-2
                                    gameTurn = GameTurn.GET_MY_DICE;
                                } else {
                                    // Dice present but no move means this player must now move
                                    // chips. The dice values are copied into kubikOdin and
                                    // kubikDva below.
                                    if (response.body().getGame().getTurns()
                                            .get(response.body().getGame().getTurns().size() - 1).getMove() == null) { // ход 2-2
                                        gameTurn = GameTurn.I_MUST_MOVE_CHIPS;

                                        if (response.body().getGame().getTurns() != null &&
                                                response.body().getGame().getTurns()
                                                        .get(response.body().getGame().getTurns().size() - 1).getDice() != null
                                                ) {
                                            gameTurn = GameTurn.I_MUST_MOVE_CHIPS;
                                            //сносим кубики
                                            for (Kubik kubik : diceArray) {
                                                if (kubik != null) {
                                                    kubik.remove();
                                                }
                                            }
                                            // Setting chejChod to VIBORCERN lets the touch handler
                                            // accept chip selection again. The handler treats 3 as
                                            // picking a chip and 4 as picking a target square.
                                            chejChod = VIBORCERN; // позиция выборки черных
                                            kubikOdin = 0;
                                            kubikDva = 0;
                                            kubikOdin = response.body().getGame().getTurns()
                                                    .get(response.body().getGame().getTurns().size() - 1).getDice().getDice1();
                                            kubikDva = response.body().getGame().getTurns()
                                                    .get(response.body().getGame().getTurns().size() - 1).getDice().getDice2();
                                            // Old Kubik actors are removed above before this call,
                                            // so only the dice of the newest turn stay on the
                                            // stage.
                                            moveDiceBlack();

                                        }
                                    }
                                }
                            } else { // ходы оппонента

                                // For the opponent, no dice means poll for their roll. Dice
                                // without a move means poll for their chip move. If both are
                                // present, gameTurn is left as it is.
                                if (response.body().getGame().getTurns()
                                        .get(response.body().getGame().getTurns().size() - 1).getDice() == null) { // ход 1-1
                                    gameTurn = GameTurn.GET_OPPONENT_DICE;
                                } else {
                                    if (response.body().getGame().getTurns()
                                            .get(response.body().getGame().getTurns().size() - 1).getMove() == null) { // ход 2-1
                                        gameTurn = GameTurn.GET_OPPONENT_CHIPS_MOVE;
                                    }
                                }

                            }
                        }

                    }
                }

            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    private void getTimeLeft() {
        game.getClient().getGame(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {

                labelError.setText(" ");

                if (response.body() != null) {
                    // A finished game is handed to finishGame. The timer and smile below are still
                    // updated from the same response.
                    if (response.body().getFinish() != null && response.body().getFinish().getFinished()) {

                        finishGame(response.body().getFinish());
                    }
                }

                if (response.body() != null) {

                    setRamkaTime(response.body().getTime_left());
                    // A smile_id of -1 means the opponent sent no smile.
                    if (response.body().getSmile_id() != -1) {
                        showSmile(response.body().getSmile_id());
                    }
                }

            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    private void setSmile(int smileId) {
        SetSmileRequest setSmileRequest = new SetSmileRequest();
        setSmileRequest.setSmile_id(smileId);
        setSmileRequest.setGame_room_id(game_room_id);
        // The server reply is not used, because the smile has already been shown locally.
        game.getClient().setSmile(setSmileRequest).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {

            }

            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {

            }

            @Override
            public void onServerError(Call<StatusResponse> call, String error) {

            }
        });
    }

    private void getDraw() {
        game.getClient().getGame(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {

                labelError.setText(" ");

                // The draw is applied only once. After controlDraw is set, later polls in DRAW
                // change nothing here.
                if (controlDraw == null) {
                    if (response.body() != null) {
                        if (response.body().getGame() != null && response.body().getGame().getDraw() != null) {

                            // The draw list holds two entries. Whichever belongs to this user is
                            // passed first to moveDrawDiceBlack, and the other one second.
                            if (response.body().getGame().getDraw().get(0).getPlayer_id()
                                    == SharedStore.getInstance().getUserId()) {


                                controlDraw = (ArrayList<Draw>) response.body().getGame().getDraw();
                                moveDrawDiceBlack(response.body().getGame().getDraw().get(0).getDice(),
                                        response.body().getGame().getDraw().get(1).getDice());


                            } else {
                                if (response.body().getGame().getDraw().get(1).getPlayer_id()
                                        == SharedStore.getInstance().getUserId()) {
                                    controlDraw = (ArrayList<Draw>) response.body().getGame().getDraw();

                                    moveDrawDiceBlack(response.body().getGame().getDraw().get(1).getDice(),
                                            response.body().getGame().getDraw().get(0).getDice());

                                }
                            }

                            // The opponent is the draw entry that is not this user. It is set only
                            // while opponent_id is still 0.
                            if (opponent_id == 0) {
                                // game_id and game_room_id both take getGame_room_id from the
                                // response.
                                game_id = response.body().getGame_room_id();
                                if (response.body().getGame().getDraw().get(0).getPlayer_id()
                                        == SharedStore.getInstance().getUserId()) {
                                    opponent_id = response.body().getGame().getDraw().get(1).getPlayer_id();
                                } else {
                                    opponent_id = response.body().getGame().getDraw().get(0).getPlayer_id();
                                }
                            }
                            // These fields are filled from the first response that has a draw, and
                            // a zero means not yet known. A real bet of 0 would be read again on
                            // every poll.
                            if (game_room_id == 0) {
                                game_room_id = response.body().getGame_room_id();
                            }
                            if (bet == 0) {
                                bet = response.body().getBet();
                            }

                        }
                    }
                }

            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }
}
