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
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.common.Smile;
import ru.dalrorio.game.common.VidPodskazka;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.ProfileRequest;
import ru.dalrorio.game.network.request.SetSmileRequest;
import ru.dalrorio.game.network.responce.GameResponse;
import ru.dalrorio.game.network.responce.StatusResponse;
import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.pojo.Turns;
import ru.dalrorio.game.pojo.User;
import ru.dalrorio.game.util.SharedStore;

public class InternetGameScreen implements Screen {

    final MyGame game;

    int chejChod;
    int kubikOdin;
    int kubikDva;

    Common smileOffOn;

    GameTurn gameTurn;
    Actor actor;

    Avatar avatarOpponent;

    float sceneWidth;
    float sceneHeight;
    Common smileUser;
    float kvadratWidth;

    boolean opponentOpened = false;

    Label labelInfo;
    Label labelGameInfo;
    Label labelError;

    ArrayList<Smile> smileArray = new ArrayList<Smile>();
    ArrayList<Kubik> diceArray = new ArrayList<Kubik>();
    ArrayList<Kvadrat> arrayKvadraty = new ArrayList<Kvadrat>();
    ArrayList<VidPodskazka> arrayvVidPodskazka = new ArrayList<VidPodskazka>();

    int opponent_id = 0;
    int game_room_id = 0;
    int bet = 0;
    String betText = "ставка ";

    User opponent = null;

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

    int VIBORCERN;

    public void addStageListener(){
        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                actor = null;
                try {
                    // Passing false for touchable makes the hit test consider every actor, not
                    // only touchable ones, so names of non-touchable actors can still be matched
                    // below.
                    actor = stage.hit(x, y, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (actor != null) {
                    String name = actor.getName();

                    if(name == "knopkaExit") {
                        game.setScreen(new InternetRatingScreen(game));
                    }

                    if(name == "knopkaMenu") {
                        otkrivaemMenu();
                    }

                    if(name == "knopkaSoundOn") {
                        soundOnOff();
                    }

                    // Toggles the stored smile-off preference. Both branches close the open smile
                    // grid and its toggle button and switch the user's smile icon texture to match
                    // the new state.
                    if(name == "smileOffOn") {
                        if(!SharedStore.getInstance().getPreferencesSmileOff()) {
                            SharedStore.getInstance().setPreferencesSmileOff(true);
                            smileOpened = false;
                            for (Smile smile : smileArray) {
                                smile.remove();
                            }

                            if (smileOffOn != null) {
                                smileOffOn.remove();
                            }

                            if (smileUser != null) {
                                smileUser.setTexture(15);
                            }
                            game.showToast("Смайлы отключены");
                        } else {
                            SharedStore.getInstance().setPreferencesSmileOff(false);
                            smileOpened = false;
                            for (Smile smile : smileArray) {
                                smile.remove();
                            }

                            if (smileOffOn != null) {
                                smileOffOn.remove();
                            }

                            if (smileUser != null) {
                                smileUser.setTexture(14);
                            }
                            game.showToast("Смайлы включены");
                        }
                    }

                    // Opening the smile grid closes the opponent info panel first, so the two
                    // overlays never show together. A second tap closes the grid.
                    if(name == "smileUser") {
                        // смайлы
                        if (!smileOpened) {
                            smileOpened = true;
                            labelInfo.setText(" ");
                            opponentOpened = false;
                            labelGameInfo.setText(" ");
                            if (plaskaCommon != null) {
                                plaskaCommon.remove();
                            }

                            createSmiles();
                        } else {
                            smileOpened = false;
                            for (Smile smile : smileArray) {
                                smile.remove();
                            }
                            if (smileOffOn != null) {
                                smileOffOn.remove();
                            }
                        }
                    }

                    // Each smile in the grid carries its own id, set in createSmiles, so the
                    // chosen id is read from the tapped actor itself.
                    if(name == "smile") {
                        System.out.println("smile");
                        int smile_id = ((Smile) actor).getSmile_id();

                        for (Smile smile : smileArray) {
                            smile.remove();
                        }

                        System.out.println("smile_chosed " + smile_id);
                        // The choice is sent to the server before it is shown locally. The big
                        // copy is added to smileArray so the cleanup below removes it too.
                        setSmile(smile_id);
                        Smile smileBig = new Smile();
                        smileBig.setImage(smile_id);
                        smileBig.setName("smileShow");
                        smileBig.setSize(kvadratWidth * 2, kvadratWidth * 2);
                        smileBig.setPosition(sceneWidth / 2 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
                        smileBig.setZIndex(1000);
                        smileBig.setOrigin(Align.center);
                        stage.addActor(smileBig);

                        smileArray.add(smileBig);


                        // The big smile grows to 1.2x over 2 seconds, then every smile on screen
                        // is removed and the grid is marked closed.
                        smileBig.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        smileOpened = false;
                                        for (Smile smile : smileArray) {
                                            smile.remove();
                                        }
                                    }
                                })));

                        if (smileOffOn != null) {
                            smileOffOn.remove();
                        }
                        // Sending a smile turns the smile-off preference back off and restores the
                        // matching icon.
                        if(SharedStore.getInstance().getPreferencesSmileOff()) {
                            if (smileUser != null) {
                                smileUser.setTexture(14);
                            }
                            SharedStore.getInstance().setPreferencesSmileOff(false);
                        }
                    }

                    // Tapping the opponent avatar closes the smile grid and toggles the info
                    // panel. Until the profile has loaded there is nothing to show, so only a
                    // toast appears.
                    if(name == "avatarOpponent") {
                        /// смайлы
                        smileOpened = false;
                        for(Smile smile: smileArray) {
                            smile.remove();
                        }
                        if(smileOffOn != null) {
                            smileOffOn.remove();
                        }

                        if(!opponentOpened) {
                            if (opponent != null) {
                                openGameInfo();
                            } else {
                                game.showToast("НЕТ ДАННЫХ");
                            }
                        } else {
                            opponentOpened = false;
                            labelGameInfo.setText(" ");
                            if (plaskaCommon != null) {
                                plaskaCommon.remove();
                            }
                        }
                    }



                    // Board squares react only while no chip is mid-animation and chejChod is 3 or
                    // 4: with 3 a tap picks a chip into fiskaMove, with 4 the tap moves the picked
                    // chip to that square.
                    if(!fiskaInAction) {
                        if(chejChod == 3 || chejChod == 4) {
                                for (Kvadrat kvadrat : arrayKvadraty) {
                                    if (kvadrat == null) continue;
                                    if(kvadrat.getName() == null) continue;

                                    if(kvadrat.getName() == name) {
                                        if(chejChod == 3) {
                                            // The chip picked here is kept in fiskaMove for the
                                            // next tap, when chejChod is 4.
                                            fiskaMove = vibiraemFiskuCern(kvadrat);
                                        } else if(chejChod == 4 && fiskaMove != null) {

                                            // A tap on kvadratVerch1 calls hodCernVikid instead of
                                            // hodCern only when vseFiskiDomaProverkaCern reports
                                            // true; otherwise it is handled like any other square.
                                            if(name == "kvadratVerch1" && vseFiskiDomaProverkaCern() == true) {
                                                hodCernVikid(fiskaMove);
                                            } else {
                                                hodCern(kvadrat, fiskaMove);
                                            }

                                            // The hint markers belong to the finished selection,
                                            // so they are removed from the stage and the list is
                                            // emptied before the next choice.
                                            for (VidPodskazka vidPodskazka : arrayvVidPodskazka) {
                                                if (vidPodskazka == null) continue;
                                                vidPodskazka.remove();
                                            }

                                            arrayvVidPodskazka.clear();
                                        }
                                        // Stops at the first square whose name matches, so at most
                                        // one move is made per tap.
                                        return true;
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

    /**
     * Shows the bet and the opponent statistics over a backing plate. Any plate already shown is
     * removed first, so repeated calls never stack plates. Requires opponent to be non-null.
     */
    private void openGameInfo() {
        opponentOpened = true;

        labelGameInfo.setText(" ");
        if (plaskaCommon != null) {
            plaskaCommon.remove();
        }

        /*
        выводим инфу о партии и опоненте
         */

        if(bet == 0) {
            betText = "СТАВКА В ИГРЕ\n100";
        } else {
            betText = "СТАВКА В ИГРЕ\n" + bet;
        }

        labelGameInfo.setText(betText +
                "\nимя " + opponent.getName() +
                "\nмонеты " + opponent.getCoins() +
                "\nпобед " + opponent.getWin() +
                "\nмарсом " + opponent.getMars() +
                "\nкоксом " + opponent.getKoks() +
                "\nдом. марсом " + opponent.getHome_mars() +
                "\nпоражений " + opponent.getLost() +
                "\nпобегов " + opponent.getRun());

        plaskaCommon = new Plaska();
        plaskaCommon.setButton(25);
        plaskaCommon.setName("plaskaCommon");
        // The plate spans from 1.2 squares above the bottom edge to 1.2 squares below the top
        // edge; for example, with kvadratWidth 50 and sceneHeight 600 it is 480 high at y = 60.
        plaskaCommon.setSize(labelGameInfo.getWidth(), sceneHeight - kvadratWidth * 2.4f);
        plaskaCommon.setPosition(labelGameInfo.getX(), kvadratWidth * 1.2f);
        stage.addActor(plaskaCommon);
        // The plate is added after the label, so the label is raised to stay visible on top of it.
        labelGameInfo.setZIndex(1000);

        // Any tap on the plate closes the panel.
        plaskaCommon.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                opponentOpened = false;
                labelGameInfo.setText(" ");
                if (plaskaCommon != null) {
                    plaskaCommon.remove();
                }
                return true;
            }
        });
    }

    /**
     * Incoming smiles are ignored while the smile-off preference is set. Otherwise they replace
     * any open grid or info panel and disappear after the same 2-second growth as the user's own
     * smile.
     */
    private void showSmile(final int smileImage) {
        if(!SharedStore.getInstance().getPreferencesSmileOff()) {

            for (Smile smile : smileArray) {
                smile.remove();
            }

            if (smileOffOn != null) {
                smileOffOn.remove();
            }

            opponentOpened = false;
            labelGameInfo.setText(" ");
            if (plaskaCommon != null) {
                plaskaCommon.remove();
            }

            Smile smileBig = new Smile();
            smileBig.setImage(smileImage);
            smileBig.setName("smileShow");
            smileBig.setSize(kvadratWidth * 2, kvadratWidth * 2);
            smileBig.setPosition(sceneWidth / 2 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
            smileBig.setZIndex(1000);
            smileBig.setOrigin(Align.center);
            smileArray.add(smileBig);
            stage.addActor(smileBig);
            smileBig.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            for (Smile smile : smileArray) {
                                smile.remove();
                            }
                        }
                    })));

        }
    }

    /**
     * Lays the atlas smiles out in rows of 7. Index 0 starts row 1 at column 0, index 6 ends it at
     * column 6, and index 7 starts row 2. Each new row is one square lower, and the grid starts 4
     * squares from the left edge.
     */
    private void createSmiles() {
        int smile_row = 0;
        int smile_column = 0;
        for (int i = 0; i < GetTexture.atlasSmile.getRegions().size; i++) {
            if ((i % 7) == 0) {
                smile_row = smile_row + 1;
                smile_column = 0;
            } else {
                smile_column = smile_column + 1;
            }

            Smile smile = new Smile();
            smile.setImage(i);
            smile.setSmile_id(i);
            smile.setName("smile");
            smile.setSize(kvadratWidth, kvadratWidth);
            // Row 1 sits at sceneHeight / 2 + 0.5 squares. Each further row is one square lower.
            smile.setPosition(kvadratWidth * 4 + kvadratWidth * smile_column, sceneHeight / 2 + kvadratWidth * 1.5f - kvadratWidth * smile_row);
            smile.setZIndex(1000);
            stage.addActor(smile);
            smileArray.add(smile);
        }

        smileOffOn = new Common();

        if(!SharedStore.getInstance().getPreferencesSmileOff()) {
            smileOffOn.setTexture(15);
        } else {
            smileOffOn.setTexture(14);
        }
        smileOffOn.setName("smileOffOn");
        smileOffOn.setSize(kvadratWidth, kvadratWidth);
        // The on/off button is placed at sceneHeight / 2 - 2.5 squares, centred horizontally under
        // the grid.
        smileOffOn.setPosition(sceneWidth / 2 - (kvadratWidth / 2), sceneHeight / 2 + kvadratWidth * 1.5f - kvadratWidth * 4);
        stage.addActor(smileOffOn);
    }

    Fiska fiskaMove = null;
    boolean fiskaInAction = false;

    /**
     * Called repeatedly. It keeps requesting the opponent profile on every call until one has
     * arrived, and then runs the request that matches the current state. FINISH and GOT_AND_WAIT
     * trigger nothing.
     */
    public void switchRequest() {

        if(opponent == null) {
            if(opponent_id != 0) {
                getOpponentProfile(opponent_id);
            }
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

    private Stage stage;

    Plaska plaskaCommon;

    boolean smileOpened = false;

    private void getOpponentProfile(int user_id) {
        ProfileRequest profileRequest = new ProfileRequest();
        profileRequest.setUser_id(user_id);

        game.getClient().getProfile(profileRequest).enqueue(new FCallback<User>() {
            @Override
            public void onSuccess(Call<User> call, Response<User> response) {
                // An empty body is ignored. A loaded profile sets the avatar and opens the info
                // panel at once.
                if(response.body() != null) {
                    opponent = response.body();
                    avatarOpponent.setAvatar(opponent.getAvatar());
                    openGameInfo();
                }
            }

            @Override
            public void onServerError(Call<User> call, String message) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }

            @Override
            public void onFail(Call<User> call, Throwable t) {

            }
        });
    }

    private void getGameTurn() {
        AuthDataObject loginData = new AuthDataObject();

        game.getClient().getGame(loginData).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                // The state is decided from the last turn in the list. A last turn with turn
                // number 1 is skipped while the state is still DRAW.
                if((response.body() != null)&&(response.body().getGame() != null)&&(response.body().getGame().getTurns() != null)) {
                    // the opening draw turn is handled elsewhere
                    if(!((response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getTurn() == 1) &&
                            (gameTurn == GameTurn.DRAW))) {
                        // When the last turn is this user's: with no dice yet the client asks for
                        // its dice, and with dice but no move it must move the chips.
                        if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getPlayer_id() == SharedStore.getInstance().getUserId()) {
                            if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice() == null) {
                                gameTurn = GameTurn.GET_MY_DICE;
                            } else if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getMove() == null) {
                                gameTurn = GameTurn.I_MUST_MOVE_CHIPS;

                                if ((response.body().getGame().getTurns() != null) && (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice() != null)) {
                                    gameTurn = GameTurn.I_MUST_MOVE_CHIPS;

                                    for (Kubik kubik : diceArray) {
                                        if (kubik == null) continue;
                                        kubik.remove();
                                    }
                                    // Old dice actors are removed and the server dice are loaded
                                    // before moveDiceBlack. chejChod is set to VIBORCERN so that
                                    // board taps start the chip choice.
                                    chejChod = VIBORCERN;
                                    kubikOdin = 0;
                                    kubikDva = 0;
                                    kubikOdin = (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice1());
                                    kubikDva = (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice2());

                                    moveDiceBlack();
                                }

                            }
                        } else {
                            // When the last turn is the opponent's, the client waits for their
                            // dice first and then for their chip move.
                            if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice() == null) {
                                gameTurn = GameTurn.GET_OPPONENT_DICE;
                            } else if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getMove() == null) {
                                gameTurn = GameTurn.GET_OPPONENT_CHIPS_MOVE;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String message) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    private void getTimeLeft() {
        AuthDataObject loginData = new AuthDataObject();

        game.getClient().getGame(loginData).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                labelError.setText(" ");

                // Finishing does not stop the rest of the handler: the time left and any smile
                // from the body are still applied.
                if((response.body() != null)&&(response.body().getFinish() != null)&&(response.body().getFinish().getFinished())) {
                    finishGame(response.body().getFinish());
                }

                if((response.body() != null)) {

                    setRamkaTime(response.body().getTime_left());

                    // A smile_id of -1 means the opponent sent no smile.
                    if(response.body().getSmile_id() != -1) {
                        showSmile(response.body().getSmile_id());
                    }
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String message) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    /**
     * Sends the chosen smile for this game room. The result is not checked, and failures are not
     * shown to the user.
     */
    private void setSmile(int smile_id) {
        SetSmileRequest setSmileRequest = new SetSmileRequest();
        setSmileRequest.setSmile_id(smile_id);
        setSmileRequest.setGame_room_id(game_room_id);

        game.getClient().setSmile(setSmileRequest).enqueue(new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {

            }

            @Override
            public void onServerError(Call<StatusResponse> call, String message) {

            }

            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {

            }
        });
    }

}
