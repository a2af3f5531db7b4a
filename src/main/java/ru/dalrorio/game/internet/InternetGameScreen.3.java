package ru.dalrorio.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.responce.GameResponse;
import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.pojo.Draw;
import ru.dalrorio.game.pojo.Square;
import ru.dalrorio.game.pojo.Turns;
import ru.dalrorio.game.util.SharedStore;

public class InternetGameScreen implements Screen {


    // индикатор стадии игры
    GameTurn gameTurn;
    final MyGame game;
    float sceneWidth;
    float sceneHeight;
    private Stage stage;

    int opponentLostConnectionCount;
    int VIBORCERN;
    int chejChod;
    int kubikOdin;
    int kubikDva;
    Button buttonFinish;
    Label labelFinish;
    Label labelError;
    Label labelDebug;
    int game_id;

    int player1_id_for_check = 0;
    int opponent_id = 0;
    int game_room_id = 0;
    int bet = 0;

    ArrayList<Kubik> diceArray = new ArrayList<>();
    ArrayList<Fiska> arrayFiski = new ArrayList<>();

    // контроль за игровыми сообщениями
    Turns controlTurn = new Turns();
    ArrayList<Draw> controlDraw = null;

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


    private void getDraw() {

        game.getClient().getGame(new AuthDataObject())
                .enqueue(new FCallback<GameResponse>() {
                             @Override
                             public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                                 labelError.setText(" ");


                                 // The draw is taken only once: after controlDraw is set, later
                                 // replies skip this whole block. Two draw entries are assumed,
                                 // one for each player; if neither player_id matches our id,
                                 // controlDraw stays null and the draw is read again on the next
                                 // reply.
                                 if (controlDraw == null && response.body() != null && response.body().getGame() != null && response.body().getGame().getDraw() != null) {
                                     if (response.body().getGame().getDraw().get(0).getPlayer_id() == SharedStore.getInstance().getUserId()) {
                                         controlDraw = (ArrayList<Draw>) response.body().getGame().getDraw();
                                         // Our own dice go first and the opponent's second,
                                         // whichever index the server gave us.
                                         moveDrawDiceBlack(response.body().getGame().getDraw().get(0).getDice(), response.body().getGame().getDraw().get(1).getDice());
                                     } else if (response.body().getGame().getDraw().get(1).getPlayer_id() == SharedStore.getInstance().getUserId()) {
                                         controlDraw = (ArrayList<Draw>) response.body().getGame().getDraw();
                                         moveDrawDiceBlack(response.body().getGame().getDraw().get(1).getDice(), response.body().getGame().getDraw().get(0).getDice());
                                     }

                                     // The opponent is whichever of the two draw entries is not
                                     // us. Like the fields below, it is filled only while still
                                     // zero, so the first value seen is kept.
                                     if (opponent_id == 0) {
                                         // game_id is taken from the room id field of the reply,
                                         // the same value stored in game_room_id below.
                                         game_id = response.body().getGame_room_id();

                                         if (response.body().getGame().getDraw().get(0).getPlayer_id() == SharedStore.getInstance().getUserId()) {
                                             opponent_id = response.body().getGame().getDraw().get(1).getPlayer_id();
                                         } else {
                                             opponent_id = response.body().getGame().getDraw().get(0).getPlayer_id();
                                         }
                                     }

                                     if (player1_id_for_check == 0) {
                                         // The first draw entry marks player 1; comparing it with
                                         // our id later decides which square numbering belongs to
                                         // us.
                                         player1_id_for_check = response.body().getGame().getDraw().get(0).getPlayer_id();
                                     }

                                     if (game_room_id == 0) {
                                         game_room_id = response.body().getGame_room_id();
                                     }

                                     // A zero bet counts as not yet known, so a real bet of zero
                                     // would be fetched again on each reply.
                                     if (bet == 0) {
                                         bet = response.body().getBet();
                                     }
                                 }
                             }

                             @Override
                             public void onFail(Call<GameResponse> call, Throwable t) {
                                 // Network failures only change the label; the game state is left
                                 // as it was for the next poll.
                                 labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");

                             }

                             @Override
                             public void onServerError(Call<GameResponse> call, String message) {
                                 labelError.setText("ОШИБКА СЕРВЕРА");
                             }
                         }
                );
    }

    private void getPlayerDice() {

        game.getClient().getPlayerDice(new AuthDataObject())
                .enqueue(new FCallback<GameResponse>() {
                             @Override
                             public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                                 labelError.setText(" ");

                                 // A finished game is handled before the timer and turn checks,
                                 // but the rest of this method still runs on the same reply.
                                 if (response.body() != null && response.body().getFinish() != null && response.body().getFinish().getFinished()) {
                                     finishGame(response.body().getFinish());
                                 }

                                 if (response.body() != null) {
                                     // обновляем таймер хода
                                     setRamkaTime(response.body().getTime_left());
                                     // проверяем смайлик
                                     if (response.body().getSmile_id() != -1) {
                                         showSmile(response.body().getSmile_id());
                                     }
                                 }

                                 // проверяем что хода не было и может прийти подтверждение, что был
                                 if (response.body() != null && response.body().getGame() != null && response.body().getGame().getTurns() != null &&
                                         response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice() != null
                                         && response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getPlayer_id() == SharedStore.getInstance().getUserId() &&
                                         (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice1() != 0) &&
                                         (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice2() != 0) &&
                                         (controlTurn.getTurn() < response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getTurn()) &&
                                         (controlTurn.getDice() == null)
                                 ) {

                                     // Recording the turn number and dice here is what stops the
                                     // next poll from handling the same turn again, since the
                                     // guard above needs a higher turn number and a null
                                     // controlTurn dice. Move is reset so this turn starts with no
                                     // chip move attached.
                                     controlTurn.setTurn(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getTurn());
                                     controlTurn.setDice(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice());
                                     controlTurn.setMove(null);

                                     if (game_room_id == 0) {
                                         game_room_id = response.body().getGame_room_id();
                                     }

                                     if (bet == 0) {
                                         bet = response.body().getBet();
                                     }


                                     // проверка переходящих фишек
                                     boolean peredhodFiski = false;

                                     // The board check runs only after player1_id_for_check is
                                     // known, because that id decides whether each square is read
                                     // by its player-1 or player-2 number; before the draw has
                                     // been seen, peredhodFiski stays false and the dice are
                                     // applied straight away.
                                     if (response.body().getBoard() != null && response.body().getBoard().getSquares() != null && player1_id_for_check != 0) {
                                         for (Square square : response.body().getBoard().getSquares()) {
                                             if (square.getSquare_id() != 0 && square.getShips_amount() != 0) {

                                                 // считаем на свой квадрат или соперника
                                                 if (player1_id_for_check == SharedStore.getInstance().getUserId()) {
                                                     // я первый
                                                     if (square.getSquare_id() == SharedStore.getInstance().getUserId()) {
                                                         // это мой квадрат
                                                         int myFiskiOnQuad = 0;
                                                         // Our chips are the ones with cernie set, counted by
                                                         // the square they stand on in player-1 numbering.
                                                         for (Fiska fiska : arrayFiski) {
                                                             if (fiska.cernie) {
                                                                 if (fiska.naKotoromKvadrateFiskaDlaCern == square.getSquare_num_player1()) {
                                                                     myFiskiOnQuad++;
                                                                 }
                                                             }
                                                         }

                                                         // One mismatched square is enough to stop the loop,
                                                         // because the local board can no longer be trusted
                                                         // for this roll.
                                                         if (myFiskiOnQuad != square.getShips_amount()) {
                                                             peredhodFiski = true;
                                                             break;
                                                         }
                                                     } else {
                                                         // соперника квадрат
                                                         int opponentFiskiOnQuad = 0;
                                                         // The opponent's chips are the ones with belie set,
                                                         // compared against the same player-1 square number.
                                                         for (Fiska fiska : arrayFiski) {
                                                             if (fiska.belie) {
                                                                 if (fiska.naKotoromKvadrateFiskaDlaCern == square.getSquare_num_player1()) {
                                                                     opponentFiskiOnQuad++;
                                                                 }
                                                             }
                                                         }
                                                         if (opponentFiskiOnQuad != square.getShips_amount()) {
                                                             peredhodFiski = true;
                                                             break;
                                                         }
                                                     }
                                                 } else {
                                                     // соперник я второй
                                                     if (square.getSquare_id() == SharedStore.getInstance().getUserId()) {
                                                         // это мой квадрат
                                                         int myFiskiOnQuad = 0;
                                                         // As the second player we read squares by their
                                                         // player-2 number, while chip positions stay in
                                                         // naKotoromKvadrateFiskaDlaCern.
                                                         for (Fiska fiska : arrayFiski) {
                                                             if (fiska.cernie) {
                                                                 if (fiska.naKotoromKvadrateFiskaDlaCern == square.getSquare_num_player2()) {
                                                                     myFiskiOnQuad++;
                                                                 }
                                                             }
                                                         }

                                                         if (myFiskiOnQuad != square.getShips_amount()) {
                                                             peredhodFiski = true;
                                                             break;
                                                         }


                                                     } else {
                                                         // соперника квадрат
                                                         int opponentFiskiOnQuad = 0;
                                                         for (Fiska fiska : arrayFiski) {
                                                             if (fiska.belie) {
                                                                 if (fiska.naKotoromKvadrateFiskaDlaCern == square.getSquare_num_player2()) {
                                                                     opponentFiskiOnQuad++;
                                                                 }
                                                             }
                                                         }
                                                         if (opponentFiskiOnQuad != square.getShips_amount()) {
                                                             peredhodFiski = true;
                                                             break;
                                                         }
                                                     }
                                                 }
                                             }
                                         }
                                     }

                                     // When every square the server reports matches the local chip
                                     // count, the local board agrees with the server, so it is our
                                     // turn to move chips with the confirmed dice. Any mismatch
                                     // leaves the dice unapplied and parks the screen in
                                     // GOT_AND_WAIT.
                                     if (peredhodFiski == false) {
                                         gameTurn = GameTurn.I_MUST_MOVE_CHIPS;

                                         // удаляем кубики сразу
                                         for (int i = 0; i < diceArray.size(); i++) { // очищаем и убираем с экрана кубики
                                             if (diceArray.get(i) != null) {
                                                 diceArray.get(i).remove();
                                             }
                                         }
                                         // The turn now belongs to the side held in VIBORCERN.
                                         // Both dice are zeroed before the server values are
                                         // loaded into them.
                                         chejChod = VIBORCERN;
                                         kubikOdin = 0;
                                         kubikDva = 0;

                                         kubikOdin = response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice1();
                                         kubikDva = response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice2();
                                         // moveDiceBlack draws our dice from kubikOdin and
                                         // kubikDva, so those must be set before this call.
                                         moveDiceBlack();
                                     } else {
                                         GameTurn lastGameTurn = gameTurn;
                                         gameTurn = GameTurn.GOT_AND_WAIT;
                                         labelDebug.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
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
                         }
                );
    }



    private void getOpponentDice() {
        game.getClient().getOpponentDice(new AuthDataObject())
                .enqueue(new FCallback<GameResponse>() {
                             @Override
                             public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                                 labelError.setText(" ");

                                 // This counts polls, not failures. It goes up on every successful
                                 // reply and is reset only when an opponent roll arrives, so more
                                 // than five polls in a row without a roll shows the waiting
                                 // notice.
                                 opponentLostConnectionCount++;

                                 if (opponentLostConnectionCount > 5) {
                                     labelError.setText("ЖДЕМ БРОСОК СОПЕРНИКА");
                                 }
                                 if (response.body() != null) {
                                     setRamkaTime(response.body().getTime_left());
                                     if (response.body().getSmile_id() != -1) {
                                         showSmile(response.body().getSmile_id());

                                     }
                                 }


                                 // A finish flag ends the game even while we are waiting for the
                                 // opponent's roll.
                                 if (response.body() != null && response.body().getFinish() != null && response.body().getFinish().getFinished()) {

                                     finishGame(response.body().getFinish());
                                 }

                                 // проверяем на ход
                                 if (response.body() != null && response.body().getGame() != null && response.body().getGame().getTurns() != null &&
                                         response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1) != null &&
                                         response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice() != null
                                         && (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice1() != 0) &&
                                         (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice2() != 0) &&
                                         (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getPlayer_id() != SharedStore.getInstance().getUserId()) &&
                                         (controlTurn.getTurn() < response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getTurn()) &&
                                         (controlTurn.getDice() == null) // это если пришел ход, но изменений еще не обработали
                                 ) {

                                     // The wait counter restarts only once a real roll has
                                     // arrived, so the waiting notice disappears on the next poll.
                                     opponentLostConnectionCount = 0;

                                     if (game_room_id == 0) {
                                         game_room_id = response.body().getGame_room_id();
                                     }

                                     if (bet == 0) {
                                         bet = response.body().getBet();
                                     }

                                     controlTurn.setTurn(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getTurn());
                                     controlTurn.setDice(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice());

                                     // Our previous dice are cleared before the opponent's roll is
                                     // drawn in place of them.
                                     for (int i = 0; i < diceArray.size(); i++) { // очищаем и убираем с экрана кубики
                                         if (diceArray.get(i) != null) {
                                             diceArray.get(i).remove();
                                         }
                                     }

                                     moveDiceWhite(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice1(),
                                             response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 1).getDice().getDice2());


                                 }

                                 // определяем соперника по драву
                                 if (opponent_id == 0 && response.body() != null && response.body().getGame() != null && response.body().getGame().getDraw() != null) {
                                     if (response.body().getGame().getDraw().get(0).getPlayer_id() == SharedStore.getInstance().getUserId()) {
                                         opponent_id = response.body().getGame().getDraw().get(1).getPlayer_id();
                                     } else {
                                         opponent_id = response.body().getGame().getDraw().get(0).getPlayer_id();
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
                         }
                );
    }



    private void createComment() {
        // buttonFinish may never have been created, so it is removed only when it exists.
        if (buttonFinish != null)
            buttonFinish.remove();
        labelFinish.setText("Нам нужен Ваш\nкомментарий!\nОценить игру?");


        // Button type 15 opens the store page for rating. Both buttons are three kvadrat16 units
        // square and placed at the same height, 5.5 units below the centre.
        Button buttonUniversal = new Button();
        buttonUniversal.setButton(15);
        buttonUniversal.setSize(game.kvadrat16 * 3, game.kvadrat16 * 3);
        buttonUniversal.setPosition(sceneWidth / 2 + game.kvadrat16 * 0.5f, sceneHeight / 2 - game.kvadrat16 * 5.5f);

        buttonUniversal.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // переходим в маркет
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=ru.dalrorio.game");
                // After the store page opens, the screen moves on to the rating screen in either
                // case, so the rate and exit buttons end in the same place.
                game.setScreen(new InternetRatingScreen(game));
                // Returning true claims the touch, so no other listener on the stage receives it.
                return true;
            }
        });
        stage.addActor(buttonUniversal);

        Button buttonExit = new Button();
        // Button type 17 is the exit button, which skips the store and goes straight to the rating
        // screen.
        buttonExit.setButton(17);
        buttonExit.setSize(game.kvadrat16 * 3, game.kvadrat16 * 3);
        buttonExit.setPosition(sceneWidth / 2 - game.kvadrat16 * 3.5f, sceneHeight / 2 - game.kvadrat16 * 5.5f);

        buttonExit.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new InternetRatingScreen(game));
                return true;
            }
        });
        stage.addActor(buttonExit);

    }

}
