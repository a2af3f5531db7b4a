package ru.dalrorio.game.internet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.MyRectangle;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.responce.GameResponse;
import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.pojo.Draw;
import ru.dalrorio.game.pojo.Finish;
import ru.dalrorio.game.pojo.Turns;
import ru.dalrorio.game.util.SharedStore;

/**
 * Online backgammon game screen. It polls the server for dice and moves and steps through the
 * GameTurn stages. Server replies arrive in network callbacks, so stage drawing is either posted
 * to the render thread or, in the dice handlers, done straight from the callback.
 */
public class InternetGameScreenTemp implements Screen {
    final MyGame game;
    private Stage stage;
    float sceneWidth;
    float sceneHeight;
    /**
     * Holds the last server turn this client has acted on. A reply is handled only when its last
     * turn number is greater than the one stored here and no dice are stored, so repeated polls of
     * the same turn draw nothing twice.
     */
    Turns controlTurn = new Turns();
    int kubikOdin;
    int kubikDva;
    int chejChod;
    ArrayList<Kubik> diceArray = new ArrayList<>();
    int VIBORCERN;
    Sound soundWin;
    enum GameTurn {DRAW, GET_MY_DICE, GET_OPPONENT_DICE, GET_OPPONENT_CHIPS_MOVE, I_MUST_MOVE_CHIPS, SEND_CHIPS_MOVE, FINISH, GOT_AND_WAIT}
    // стадии хода игрока
    GameTurn gameTurn; // текущая стадия хода игрока
    Button buttonFinish; //для удаления кнопки в самом конце
    Label labelFinish;
    boolean soundOff;
    Label labelError; //для отображения ошибки обмена с сервером
    /**
     * Zero means not known yet. It is filled once from the draw list in getOpponentDice and then
     * kept.
     */
    int opponent_id = 0;
    /**
     * Zero means not known yet. Both dice handlers copy it from the first reply that passes their
     * turn checks, and later replies never overwrite it.
     */
    int game_room_id = 0;
    /**
     * Zero means not known yet. Whatever is stored here is shown as the plus or minus amount on
     * the finish panel.
     */
    int bet = 0;

    //получить наши кубики
    private void getPlayerDice() {
        game.getClient().getPlayerDice(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> responce) {
                labelError.setText(" ");
                // The finish check comes before the turn check and does not return. A reply that
                // both ends the game and carries new dice still runs the dice branch after
                // finishGame.
                if (responce.body()!=null && responce.body().getFinish()!=null && responce.body().getFinish().getFinished()) {
                    finishGame(responce.body().getFinish());
                }
                if (responce.body()!=null) {
                    setRamkaTime(responce.body().getTime_left());
                    if (responce.body().getSmile_id()!=-1) showSmile(responce.body().getSmile_id());
                }
                // Each clause reads the last element of getTurns(). An empty list would make
                // size()-1 equal to -1, so the get call would throw. Unlike getOpponentDice, the
                // last turn itself is not checked for null here.
                if (responce.body()!=null && responce.body().getGame()!=null && responce.body().getGame().getTurns()!=null &&
                    responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice()!=null &&
                    responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getPlayer_id()== SharedStore.getInstance().getUserId() &&
                    responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice1()!=0 &&
                    responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice2()!=0 &&
                            controlTurn.getTurn()< responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getTurn() &&
                            controlTurn.getDice()==null) {
                    //если игрок уже кинул кубики, ничего больше делать не надо, повторно отрисовывать не нужно
                    controlTurn.setTurn(responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getTurn());
                    controlTurn.setDice(responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice());
                    // The move is cleared so the chip move for this turn starts empty.
                    controlTurn.setMove(null);
                    if (game_room_id==0) game_room_id = responce.body().getGame_room_id();
                    if (bet==0) bet = responce.body().getBet();
                    gameTurn = GameTurn.I_MUST_MOVE_CHIPS;
                    for(Kubik k: diceArray) {
                        if (k!=null) k.remove();
                    }
                    // Which side moves is copied from VIBORCERN, the colour chosen earlier.
                    chejChod = VIBORCERN;
                    // меняем указатель на нужный массив
                    kubikOdin = 0;
                    kubikDva = 0;
                    kubikOdin = responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice1();
                    kubikDva = responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice2();
                    // Draws the dice from kubikOdin and kubikDva, so those fields must be set
                    // before this call.
                    moveDiceBlack();
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String message) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }

    //получить кубики оппонента
    private void getOpponentDice() {
        game.getClient().getOpponentDice(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> responce) {
                labelError.setText(" ");
                if (responce.body()!=null) {
                    setRamkaTime(responce.body().getTime_left());
                    if (responce.body().getSmile_id()!=-1) showSmile(responce.body().getSmile_id());
                }
                if (responce.body()!=null && responce.body().getFinish()!=null && responce.body().getFinish().getFinished()) {
                    finishGame(responce.body().getFinish());
                }
                if (responce.body()!=null && responce.body().getGame()!=null && responce.body().getGame().getTurns()!=null &&
                        responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1)!=null &&
                     responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice()!=null &&
                        responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice1()!=0 &&
                        responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice2()!=0 && // и кубики выпали
                        responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getPlayer_id()!= SharedStore.getInstance().getUserId() && // и чужие
                        controlTurn.getTurn()< responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getTurn() && // индекс хода игрока больше контрольного
                        controlTurn.getDice()==null) { // и контрольная запись не заполнена - это когда после загрузки кубики мои, потом нажал и кубики соперника
                    // The opponent's dice are stored in controlTurn as well. Until something
                    // clears them, both dice handlers skip every later reply because getDice() is
                    // no longer null.
                    if (game_room_id==0) game_room_id = responce.body().getGame_room_id();
                    if (bet==0) bet = responce.body().getBet();
                    controlTurn.setTurn(responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getTurn());
                    controlTurn.setDice(responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice());
                    for(Kubik k: diceArray) {
                        if (k!=null) k.remove();
                    }
                    // Opponent dice are passed as arguments, not through kubikOdin and kubikDva,
                    // so those fields keep the values from our own last roll.
                    moveDiceWhite(responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice1(),
                                  responce.body().getGame().getTurns().get(responce.body().getGame().getTurns().size()-1).getDice().getDice2());
                }
                // The draw list is expected to hold two entries, one per player. The opponent is
                // whichever entry is not the current user, for example entries (7, 12) with user
                // 12 give opponent 7. A list with fewer than two entries would throw when either
                // index is read.
                if (opponent_id==0 && responce.body()!=null && responce.body().getGame()!=null && responce.body().getGame().getDraw()!=null) {
                    // запоминаем оппонента
                    if (responce.body().getGame().getDraw().get(0).getPlayer_id()== SharedStore.getInstance().getUserId()) opponent_id = responce.body().getGame().getDraw().get(1).getPlayer_id();
                    else opponent_id = responce.body().getGame().getDraw().get(0).getPlayer_id();
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nВОССТАНАВЛИВАЕМ СОЕДИНЕНИЕ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String message) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        });
    }
    //создаем кнопку или ссылку на комментарий
    private void createComment(){
        // The finish button is removed first, so it cannot be tapped again on top of the new
        // buttons.
        if (buttonFinish!=null) buttonFinish.remove();
        // labelFinish is created inside finishGame's posted runnable. This method runs only from
        // that runnable's button, so the label already exists here.
        labelFinish.setText("Нам нужен Ваш\nкомментарий!\nОценить игру?");
        Button comment = new Button();
        comment.setButton(15);
        comment.setSize(game.kvadrat16*3, game.kvadrat16*3);
        comment.setPosition((sceneWidth/2) + game.kvadrat16*0.5f, (sceneHeight/2)-game.kvadrat16*5.5f);
        comment.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The URI is opened before the screen switch, so the store page opens even though
                // this screen is left right away.
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=ru.dalrorio.game");
                game.setScreen(new InternetRatingScreen(game));
                return true;
            }
        });
        stage.addActor(comment);

        Button cancel = new Button();
        cancel.setButton(17);
        cancel.setSize(game.kvadrat16*3, game.kvadrat16*3);
        cancel.setPosition((sceneWidth/2) - game.kvadrat16*3.5f, (sceneHeight/2)-game.kvadrat16*5.5f);
        cancel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new InternetRatingScreen(game));
                return true;
            }
        });
        stage.addActor(cancel);


    }

    /**
     * Ends the game. The stage is set to FINISH at once, on the calling thread, so polling logic
     * that reads gameTurn can stop. The actors are built later on the render thread through
     * postRunnable, because the call comes from a network callback.
     */
    private void finishGame(final Finish finish) {
        gameTurn = GameTurn.FINISH;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                final MyRectangle rectBlack = new MyRectangle(0, 0, stage.getWidth(), stage.getHeight(), Color.BLACK);
                rectBlack.setSize(stage.getWidth(), stage.getHeight());
                rectBlack.setPosition(0, 0);
                // A dim overlay at 80 percent alpha covers the whole stage so the finish panel
                // stands out.
                rectBlack.addAction(Actions.alpha(0.8f));
                rectBlack.setName("darkRect");
                stage.addActor(rectBlack);

                // The flash and cup are shown only to the winner. The coins actor is configured
                // but never added to the stage.
                if (finish.getPlayer_id()==SharedStore.getInstance().getUserId()) {
                    final Common flash = new Common();
                    flash.setTexture(5);
                    flash.setSize(game.kvadrat16 * 10, game.kvadrat16 * 10);
                    flash.setPosition((sceneWidth / 2) - game.kvadrat16 * 5, (sceneHeight / 2) - game.kvadrat16 * 2);
                    flash.setName("flash");
                    flash.setOrigin(Align.center);
                    stage.addActor(flash);
                    flash.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 3f), Actions.scaleTo(1, 1, 2.5f))));

                    Common coins = new Common();
                    coins.setSize(game.kvadrat16 * 16, game.kvadrat16 * 5);
                    coins.setPosition((sceneWidth / 2) - game.kvadrat16 * 8, (sceneHeight / 2) - game.kvadrat16 * 2);
                    coins.setTexture(4);
                    coins.setName("coins");

                    Common kubok = new Common();
                    kubok.setSize(game.kvadrat16 * 5, game.kvadrat16 * 5);
                    kubok.setPosition((sceneWidth / 2) - game.kvadrat16 * 2.5f, (sceneHeight / 2) + game.kvadrat16 * 1);
                    kubok.kubok();
                    kubok.setName("kubok");
                    stage.addActor(kubok);
                }

                final Plaska ramka = new Plaska();
                ramka.setButton(10);
                ramka.setSize(game.kvadrat16*12,game.kvadrat16*3);
                ramka.setPosition((sceneWidth/2)-game.kvadrat16*6,(sceneHeight/2)-game.kvadrat16*2);
                ramka.setName("plaska");
                stage.addActor(ramka);

                buttonFinish = new Button();
                buttonFinish.setButton(15);
                buttonFinish.setSize(game.kvadrat16*3, game.kvadrat16*3);
                buttonFinish.setPosition((sceneWidth/2) - game.kvadrat16*1.5f, (sceneHeight/2)-game.kvadrat16*5.5f);
                buttonFinish.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // The rating prompt appears only once, only to the winner on Android, and
                        // only after more than three app openings. setShowComment(true) is saved
                        // before the buttons are shown, so it is not offered again.
                        if (finish.getPlayer_id() == SharedStore.getInstance().getUserId() && !SharedStore.getInstance().getShowComment() && Gdx.app.getType().equals(Application.ApplicationType.Android) && SharedStore.getInstance().getOpenTimes()>3) {
                            SharedStore.getInstance().setShowComment(true);
                            createComment();
                        } else game.setScreen(new InternetRatingScreen(game));
                        return true;
                    }
                });
                stage.addActor(buttonFinish);

                if (!soundOff) soundWin.play();

                labelFinish = new Label(" ", game.labelStyle);
                labelFinish.setSize(ramka.getWidth(), ramka.getHeight());
                labelFinish.setPosition(ramka.getX(), ramka.getY());
                labelFinish.setAlignment(Align.center);
                labelFinish.setTouchable(Touchable.disabled);
                // A high z-index keeps the text above the panel frame added just before it.
                labelFinish.setZIndex(1000);
                stage.addActor(labelFinish);
                // Only "win" and "run" set a text. Any other reason leaves the label blank. A null
                // reason would throw, since a switch on a String calls hashCode.
                switch (finish.getFinished_reason()){
                    case "win": if (finish.getPlayer_id()==SharedStore.getInstance().getUserId()) labelFinish.setText("ПОБЕДА!\n+"+bet);else labelFinish.setText("ПОРАЖЕНИЕ!\n-"+bet);break;
                    case "run": if (finish.getPlayer_id()==SharedStore.getInstance().getUserId()) labelFinish.setText("ПОБЕДА!\nСОПЕРНИК СБЕЖАЛ\n+"+bet);else labelFinish.setText("ПОРАЖЕНИЕ!\nВРЕМЯ ВЫШЛО\n-"+bet);break;
                }
            }
        });
        // The two-second delay is measured on the stage's own actions, so the ad waits for the
        // finish panel to appear.
        stage.addAction(Actions.sequence(Actions.delay(2), Actions.run(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        })));
    }
}
