package ru.dalrorio.game.internet;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.KubikAnimation;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.SetGameRequest;
import ru.dalrorio.game.network.responce.GameResponse;
import ru.dalrorio.game.network.responce.SetPlayerMoveResponse;
import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.pojo.Chip;
import ru.dalrorio.game.pojo.Turns;
import ru.dalrorio.game.util.SharedStore;

public class InternetGameScreenTemp implements Screen {

    final MyGame game;

    private Stage stage;

    float sceneWidth;
    float sceneHeight;

    float posXDrawBel;
    float posXDrawCern;

    float kvadratWidth;

    Sound soundKubik;
    boolean soundOff;

    enum GameTurn {
        DRAW, GET_MY_DICE, GET_OPPONENT_DICE, GET_OPPONENT_CHIPS_MOVE,
        I_MUST_MOVE_CHIPS, SEND_CHIPS_MOVE, FINISH, GOT_AND_WAIT
    }

    GameTurn gameTurn;

    float moveXDrawBel;
    float moveXDrawCern;

    Kubik kubikOdinSprite;
    Kubik kubikDvaSprite;

    Label labelError;

    Turns controlTurn = new Turns();

    ArrayList<Kubik> diceArray = new ArrayList<Kubik>();

    int kubikOdin;
    int kubikDva;
    boolean kus;
    int kusCetireKubika;
    int skolKvadratovOstalosDlaChodaKus;
    int skolKvadratovOstalosDlaChodakus;
    int kakojkus;
    int kakojKus;
    int proverkaKubikOdinCern;
    int proverkaKubikDvaCern;
    int verhFiskaZPosition;
    boolean vzalSGolovi;
    boolean uzePeresliKCern;
    boolean cernPrvijChod;
    boolean biliKusiCern;

    List<Chip> chipsMoveList = new ArrayList<>();

    ArrayList<Chip> chipsMoveListOpponent = new ArrayList<>();

    ArrayList<Kvadrat> arrayKvadraty = new ArrayList<>();
    ArrayList<Fiska> arrayFiski = new ArrayList<Fiska>();

    Fiska fiskaMove = null;


    private void getOpponentChipsMove() {

        MyGame.getClient().getOpponentChipsMove(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                labelError.setText(" ");
                if (response.body() != null){ setRamkaTime(response.body().getTime_left()); if (response.body().getSmile_id() != -1){showSmile(response.body().getSmile_id());} }

                // Assumes the turns list holds at least two entries and reads the second-to-last
                // one. It is applied only if another player made it, it matches the turn number we
                // are waiting on, and we have not stored a move for it yet.
                if (response.body() != null && response.body().getGame() != null && response.body().getGame().getTurns() != null &&
                        response.body().getGame().getTurns().get(response.body().getGame().getTurns().size()-2).getMove() != null &&
                        response.body().getGame().getTurns().get(response.body().getGame().getTurns().size()-2).getPlayer_id() != SharedStore.getInstance().getUserId()
                        && controlTurn.getTurn() == response.body().getGame().getTurns().get(response.body().getGame().getTurns().size()-2).getTurn() && controlTurn.getMove() == null) {

                    // Storing the move here makes the null check above fail on later polls, so the
                    // same opponent turn is never replayed twice.
                    controlTurn.setMove(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size()-2).getMove());

                    chipsMoveListOpponent = (ArrayList<Chip>)response.body().getGame().getTurns().get(response.body().getGame().getTurns().size()-2).getMove();

                    if (chipsMoveListOpponent.size() > 0) {
                        for (int i = 0; i < chipsMoveListOpponent.size(); i++) {
                            Chip p = chipsMoveListOpponent.get(i);
                            // Finds the highest zPosition among white chips on the source point,
                            // so only the top chip of the stack is moved.
                            verhFiskaZPosition = 0;
                            for (int j = 0; j < arrayFiski.size(); j++) {
                                Fiska fiska = arrayFiski.get(j);
                                if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == p.getChip_from() && fiska.zPosition > verhFiskaZPosition) {
                                    verhFiskaZPosition = fiska.zPosition;
                                }
                            }

                            for (Fiska fiska : arrayFiski) {
                                if (fiska.naKotoromKvadrateFiskaDlaBel == p.getChip_from() && fiska.zPosition == verhFiskaZPosition) {
                                    for (int j = 0; j < arrayKvadraty.size(); j++) {
                                        Kvadrat kvadrat = arrayKvadraty.get(j);
                                        if (kvadrat != null) {
                                            // A target of 25 means the chip leaves the board; it
                                            // goes to the square named kvadratBelVikid instead of
                                            // a numbered point.
                                            if (p.getChip_to() == 25 && kvadrat.getName() == "kvadratBelVikid") {
                                                moveFiskuBelVikid(fiska);
                                            } else if (kvadrat.nomerKvadratBel == p.getChip_to()) {

                                                boolean resultIsAnyChipOnTarget = false;
                                                for (Fiska f : arrayFiski) {
                                                    // The move is not animated if any black chip sits on
                                                    // the target point.
                                                    if (f.cernie && f.naKotoromKvadrateFiskaDlaBel == p.getChip_to()) {
                                                        resultIsAnyChipOnTarget = true;
                                                    }
                                                }

                                                // fiskaMove acts as a lock: while one chip is
                                                // animating, no other chip starts moving.
                                                if(!resultIsAnyChipOnTarget && fiskaMove == null) {
                                                    fiskaMove = fiska;
                                                    moveFiskuBel(kvadrat, fiskaMove);
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            try {
                                // Waits 600 ms after each chip so the opponent's moves play one
                                // after another. This blocks the thread running the callback for
                                // that time.
                                TimeUnit.MILLISECONDS.sleep(600);
                            }catch (InterruptedException e){ e.printStackTrace(); }

                            // After the last chip of the move, either end the game or hand the
                            // turn back. Clearing the stored dice lets new dice be fetched for our
                            // next turn.
                            if(chipsMoveListOpponent.size() > 0 && i == chipsMoveListOpponent.size()-1) {
                                if (response.body().getFinish() != null) { if (response.body().getFinish().getFinished()) { finishGame(response.body().getFinish()); } }
                                else {
                                    chipsMoveListOpponent.clear();
                                    gameTurn = GameTurn.GET_MY_DICE;
                                    controlTurn.setDice(null);
                                }
                            }
                        }
                    }else{
                        // An empty move means the opponent had no legal play; the turn still
                        // passes to us the same way.
                        if (response.body().getFinish() != null) { if (response.body().getFinish().getFinished()) { finishGame(response.body().getFinish()); } }
                        else {
                            chipsMoveListOpponent.clear();
                            gameTurn = GameTurn.GET_MY_DICE;
                            controlTurn.setDice(null);
                        }
                    }
                }

                // Also checks for a finish when no new opponent move arrived. The FINISH check
                // stops finishGame from running twice when the branch above already called it.
                if (response.body() != null && response.body().getFinish() != null && gameTurn != GameTurn.FINISH && response.body().getFinish().getFinished()) {
                    finishGame(response.body().getFinish());
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                // Network failure only updates the label and leaves gameTurn unchanged, so the
                // same step runs again on the next poll.
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });

    }

    /**
     * Sends every chip move we made this turn, tagged with the turn number from controlTurn so the
     * server can match it.
     */
    private void setPlayerMove(){
        System.out.println("controlTurn.getTurn() "+controlTurn.getTurn());
        Turns turn = new Turns();
        turn.setMove(chipsMoveList);
        turn.setTurn(controlTurn.getTurn());
        SetGameRequest request = new SetGameRequest();
        request.setTurn(turn);

        MyGame.getClient().setPlayerMove(request).enqueue(new FCallback<SetPlayerMoveResponse>() {
            @Override
            public void onSuccess(Call<SetPlayerMoveResponse> call, Response<SetPlayerMoveResponse> response) {
                labelError.setText(" ");
                // A finish reported by the server wins over the status check below.
                if (response.body() != null && response.body().getFinish() != null && response.body().getFinish().getFinished()) {
                    finishGame(response.body().getFinish());
                }

                // Only a move the server accepted clears the local list and passes the turn. If it
                // is rejected, chipsMoveList is kept as it is.
                if(gameTurn != GameTurn.FINISH && response.body().getStatus()) {
                    chipsMoveList.clear();
                    gameTurn = GameTurn.GET_OPPONENT_DICE;
                    controlTurn.setDice(null);
                }
            }

            @Override
            public void onFail(Call<SetPlayerMoveResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<SetPlayerMoveResponse> call, String error) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }


    /**
     * Prepares our white dice. Only the top chip on point 1 (the head) becomes playable.
     */
    public void moveDiceWhite(final int kakojKus, final int kakojKusProverka) {
        verhFiskaZPosition = 0;
        for (int j = 0; j < arrayFiski.size(); j++) {
            Fiska fiska = arrayFiski.get(j);
            if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1 && fiska.zPosition > verhFiskaZPosition) {
                verhFiskaZPosition = fiska.zPosition;
            }
        }

        for (int j = 0; j < arrayFiski.size(); j++) {
            Fiska fiska = arrayFiski.get(j);
            if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1 && fiska.zPosition == verhFiskaZPosition) {
                fiska.vIgre = true;
            }
        }

        // Equal dice give four moves. The total distance is the value times four, for example 3
        // and 3 gives 12 points.
        if (kakojKus == kakojKusProverka) {
            kusCetireKubika = 4;
            kus = true;
            this.kakojKus = kakojKus;
            skolKvadratovOstalosDlaChodaKus = this.kakojKus * 4;
        } else {
            kus = false;
        }
        animaciaKubikovBel(kakojKus, kakojKusProverka);
    }

    /**
     * Black counterpart of moveDiceWhite. It works on point 1 as counted for black and uses
     * kubikOdin and kubikDva.
     */
    public void moveDiceBlack() {
        uzePeresliKCern = false;
        verhFiskaZPosition = 0;
        for (int j = 0; j < arrayFiski.size(); j++) {
            Fiska fiska = arrayFiski.get(j);
            if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaCern == 1 && fiska.zPosition > verhFiskaZPosition) {
                verhFiskaZPosition = fiska.zPosition;
            }
        }

        for (int j = 0; j < arrayFiski.size(); j++) {
            Fiska fiska = arrayFiski.get(j);
            if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaCern == 1 && fiska.zPosition == verhFiskaZPosition) {
                fiska.vIgre = true;
            }
        }

        // Keeps the original dice values so later checks can compare them after the working values
        // change.
        proverkaKubikOdinCern = kubikOdin;
        proverkaKubikDvaCern = kubikDva;
        vzalSGolovi = false;

        if (kubikOdin == kubikDva) {
            // On black's first turn, a double 6, 4 or 3 also makes the chip at zPosition 14
            // playable, so a second chip can leave the head.
            if (cernPrvijChod) {
                if (kubikOdin == 6 || kubikOdin == 4 || kubikOdin == 3) {
                    for (int j = 0; j < arrayFiski.size(); j++) {
                        Fiska fiska = arrayFiski.get(j);

                        if (fiska.cernie && fiska.zPosition == 14) {
                            fiska.vIgre = true;
                        }
                    }
                }
            }
            kus = true;
            kakojkus = kubikOdin;
            biliKusiCern = true;
            // Four moves of the doubled value, for example 6 and 6 gives 24 points.
            skolKvadratovOstalosDlaChodakus = kakojkus * 4;
        } else {
            kus = false;

        }
        animaciaKubikovCern();
    }

    /**
     * Plays the opening roll that decides who starts. GOT_AND_WAIT keeps the state machine idle
     * while the animation runs.
     */
    public void moveDrawDiceBlack(final int dice1, final int dice2) {
        gameTurn = GameTurn.GOT_AND_WAIT;
        if(!soundOff){soundKubik.play();}
        kubikOdinSprite = new Kubik();
        kubikOdinSprite.setZIndex(500);
        kubikOdinSprite.setPosition(moveXDrawCern, sceneHeight / 2);
        switchKubik(kubikOdinSprite, dice1);

        final KubikAnimation kubikAnimation1 = new KubikAnimation();
        kubikAnimation1.setSize(kvadratWidth, kvadratWidth);
        kubikAnimation1.setPosition(posXDrawCern, sceneHeight / 2);
        stage.addActor(kubikAnimation1);

        // The placeholder animation flies in for 0.5 s and is then replaced by the real die face.
        // Only after that does the white die start, so the two dice roll in order.
        kubikAnimation1.addAction(Actions.sequence(
                Actions.moveTo(moveXDrawCern, sceneHeight / 2, .5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if(!soundOff){soundKubik.stop();}

                        kubikAnimation1.remove();
                        stage.addActor(kubikOdinSprite);
                        moveDrawDiceWhite(dice1, dice2);
                    }
                })));

    }

    /**
     * Second half of the opening roll. It must run after moveDrawDiceBlack has created
     * kubikOdinSprite, because the final step removes that sprite.
     */
    public void moveDrawDiceWhite(final int dice1, final int dice2) {

        if(!soundOff){soundKubik.play();}
        kubikDvaSprite = new Kubik();
        kubikDvaSprite.setZIndex(500);
        kubikDvaSprite.setPosition(moveXDrawBel, sceneHeight / 2);
        switchKubik(kubikDvaSprite, dice2);

        final KubikAnimation kubikAnimation2 = new KubikAnimation();
        kubikAnimation2.setSize(kvadratWidth, kvadratWidth);
        kubikAnimation2.setPosition(posXDrawBel, sceneHeight / 2);
        stage.addActor(kubikAnimation2);

        kubikAnimation2.addAction(Actions.sequence(
                Actions.moveTo(moveXDrawBel, sceneHeight / 2, .5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        stage.addActor(kubikDvaSprite);
                        if(!soundOff){soundKubik.stop();}
                    }
                }), Actions.color(Color.CLEAR), Actions.delay(1), Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        kubikOdinSprite.remove();
                        kubikDvaSprite.remove();
                        kubikAnimation2.remove();
                        // dice1 higher than dice2 means we roll first. A tie also gives the first
                        // roll to the opponent.
                        if (dice1 > dice2) {
                            gameTurn = GameTurn.GET_MY_DICE;
                        } else {
                            gameTurn = GameTurn.GET_OPPONENT_DICE;
                        }
                    }
                })
        ));
    }

    /**
     * Earlier form of the opening roll. The die enters from the left edge, starting at scale 0.001
     * so it is almost invisible, and is shown at full size when it lands.
     */
    public void moveDrawDiceBlackOld(final int dice1, final int dice2) {
        kubikOdinSprite = new Kubik();
        kubikOdinSprite.setZIndex(500);
        kubikOdinSprite.setPosition(0 - kvadratWidth, sceneHeight / 2);
        // Both dice are also kept in diceArray, which moveDrawDiceBlack does not do.
        diceArray.add(kubikOdinSprite);
        switchKubik(kubikOdinSprite, dice1);
        stage.addActor(kubikOdinSprite);
        kubikOdinSprite.setScale(0.001f);
        if(!soundOff){soundKubik.play();}
        kubikOdinSprite.addAction(Actions.sequence(
                Actions.moveTo(kvadratWidth * 2, sceneHeight / 2, .5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        kubikOdinSprite.setScale(1);
                        if(!soundOff){soundKubik.stop();}
                        // Hands over to moveDrawDiceWhite rather than moveDrawDiceWhiteOld, so
                        // this path ends with the newer white-die animation.
                        moveDrawDiceWhite(dice1, dice2);
                    }
                })));
    }

    public void moveDrawDiceWhiteOld(final int dice1, final int dice2) {

        kubikDvaSprite = new Kubik();

        kubikDvaSprite.setZIndex(500);
        // Enters from the right edge, mirroring the black die.
        kubikDvaSprite.setPosition(sceneWidth + kvadratWidth, sceneHeight / 2);
        diceArray.add(kubikDvaSprite);
        switchKubik(kubikDvaSprite, dice2);
        stage.addActor(kubikDvaSprite);
        kubikDvaSprite.setScale(0.001f);
        if(!soundOff){soundKubik.play();}
        kubikDvaSprite.addAction(Actions.sequence(
                Actions.moveTo(kvadratWidth * 12, sceneHeight / 2, .5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        kubikDvaSprite.setScale(1);
                        if(!soundOff){soundKubik.stop();}
                        // Same rule for who starts as in moveDrawDiceWhite, with ties going to the
                        // opponent.
                        if (dice1 > dice2) {
                            gameTurn = GameTurn.GET_MY_DICE;
                        } else {
                            gameTurn = GameTurn.GET_OPPONENT_DICE;
                        }
                    }
                })));
    }
}
