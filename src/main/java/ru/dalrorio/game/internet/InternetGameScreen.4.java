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
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.MyRectangle;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.SetGameRequest;
import ru.dalrorio.game.network.responce.GameResponse;
import ru.dalrorio.game.network.responce.SetPlayerMoveResponse;
import ru.dalrorio.game.pojo.AuthDataObject;
import ru.dalrorio.game.pojo.Chip;
import ru.dalrorio.game.pojo.Finish;
import ru.dalrorio.game.pojo.Turns;
import ru.dalrorio.game.util.SharedStore;

public class InternetGameScreen implements Screen {

	private Stage stage;

	final MyGame game;

	float sceneWidth;
	float sceneHeight;

	GameTurn gameTurn;
	Turns controlTurn = new Turns();

	List<Chip> chipsMoveList = new ArrayList<>();

	ArrayList<Chip> chipsMoveListOpponent = new ArrayList<>();

	ArrayList<Kvadrat> arrayKvadraty = new ArrayList<Kvadrat>();

	ArrayList<Fiska> arrayFiski = new ArrayList<Fiska>();

	int bet = 0;

	Fiska fiskaMove = null;

	boolean uzePeresliKCern;

	int kubikOdin,kubikDva;
	boolean kus,biliKusiCern,cernPrvijChod,vzalSGolovi;
	int kakojKus,kakojkus,kusCetireKubika,skolKvadratovOstalosDlaChodaKus,skolKvadratovOstalosDlaChodakus;

	int verhFiskaZPosition;

	boolean soundOff;

	Button buttonFinish;
	Label labelFinish;
	Sound soundWin;

	Label labelError;
	Label labelDebug;

	int proverkaKubikOdinCern,proverkaKubikDvaCern;

	/**
	 * Marks the top chip on white's start point as playable, sets up doubles and starts the dice
	 * animation.
	 */
	public void moveDiceWhite(final int kubik1,int kubik2) {
		verhFiskaZPosition = 0;
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska fiska = arrayFiski.get(i);
			if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1) {
				if (fiska.zPosition > verhFiskaZPosition) {
					verhFiskaZPosition = fiska.zPosition;
				}
			}
		}
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska fiska = arrayFiski.get(i);
			if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1) {
				if (fiska.zPosition == verhFiskaZPosition) {
					fiska.vIgre = true;
				}
			}
		}
		// A double gives four moves: for example 3-3 leaves 12 points to travel.
		if (kubik1 == kubik2) {
			kusCetireKubika = 4;
			kus = true;
			kakojKus = kubik1;
			skolKvadratovOstalosDlaChodaKus = kakojKus * 4;
		} else {
			kus = false;
		}
		animaciaKubikovBel(kubik1, kubik2);
	}

	/**
	 * The black counterpart; it also resets the per-turn head flag and remembers the rolled dice
	 * for later checks.
	 */
	public void moveDiceBlack() {
		uzePeresliKCern = false;
		verhFiskaZPosition = 0;
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska fiska = arrayFiski.get(i);
			if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaCern == 1) {
				if (fiska.zPosition > verhFiskaZPosition) {
					verhFiskaZPosition = fiska.zPosition;
				}
			}
		}
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska fiska = arrayFiski.get(i);
			if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaCern == 1) {
				if (fiska.zPosition == verhFiskaZPosition) {
					fiska.vIgre = true;
				}
			}
		}
		proverkaKubikOdinCern = kubikOdin;
		proverkaKubikDvaCern = kubikDva;
		vzalSGolovi = false;
		if (kubikOdin == kubikDva) {
			// On black's first move, a double 6, 4 or 3 also frees a chip at zPosition 14,
			// allowing a second chip to leave the start point.
			if (cernPrvijChod) {
				if (kubikOdin == 6 || kubikOdin==4 || kubikOdin==3) {
					for (int i = 0; i < arrayFiski.size(); i++) {
						Fiska fiska = arrayFiski.get(i);
						if (fiska.cernie && fiska.zPosition == 14) {
							fiska.vIgre = true;
						}
					}
				}
			}
			kus = true;
			kakojkus = kubikOdin;
			biliKusiCern = true;
			// For example 5-5 leaves 20 points of travel for black.
			skolKvadratovOstalosDlaChodakus = kakojkus * 4;
		} else {
			kus = false;
		}
		animaciaKubikovCern();
	}

	enum GameTurn {
		DRAW, GET_MY_DICE, GET_OPPONENT_DICE, GET_OPPONENT_CHIPS_MOVE, I_MUST_MOVE_CHIPS, SEND_CHIPS_MOVE, FINISH, GOT_AND_WAIT
	}

	private void finishGame(final Finish finish) {
		gameTurn = GameTurn.FINISH;
		labelDebug.setText(" ");
		// The overlay is built on the render thread because this can be called from a network
		// callback.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				MyRectangle Rectangle = new MyRectangle(0, 0, stage.getWidth(), stage.getHeight(), Color.BLACK);
				Rectangle.setSize(stage.getWidth(), stage.getHeight());
				Rectangle.setPosition(0, 0);
				Rectangle.addAction(Actions.alpha(.8f));
				Rectangle.setName("darkRect");
				stage.addActor(Rectangle);

				// Only the winner gets the flash, trophy and pulsing animation; the result text is
				// shown to both players.
				if (finish.getPlayer_id() == SharedStore.getInstance().getUserId()) {
					Common common = new Common();
					common.setTexture(5);
					common.setSize(game.kvadrat16 * 10, game.kvadrat16 * 10);
					common.setPosition(sceneWidth / 2 - game.kvadrat16 * 5, sceneHeight / 2 - game.kvadrat16 * 2);
					common.setName("flash");
					common.setOrigin(Align.center);
					stage.addActor(common);

					SequenceAction sequenceAction = new SequenceAction();
					sequenceAction.addAction(Actions.scaleTo(1.4f, 1.4f, 3f));
					sequenceAction.addAction(Actions.scaleTo(1.0f, 1.0f, 2.5f));
					RepeatAction repeatAction = Actions.forever(sequenceAction);

					common.addAction(repeatAction);

					Common common1 = new Common();
					common1.setSize(game.kvadrat16 * 16, game.kvadrat16 * 5);
					common1.setPosition(sceneWidth / 2 - game.kvadrat16 * 8, sceneHeight / 2 - game.kvadrat16 * 2);
					common1.setTexture(4);
					common1.setName("coins");

					Common common2 = new Common();
					common2.setSize(game.kvadrat16 * 5, game.kvadrat16 * 5);
					common2.setPosition(sceneWidth / 2 - game.kvadrat16 * 2.5f, sceneHeight / 2 + game.kvadrat16 * 1);
					common2.kubok();
					common2.setName("kubok");
					stage.addActor(common2);
				}

				Plaska labelWin = new Plaska();
				labelWin.setButton(10);

				labelWin.setSize(game.kvadrat16 * (12), game.kvadrat16 * 3);
				labelWin.setPosition((sceneWidth / 2 - game.kvadrat16 * (6)), (sceneHeight / 2 - game.kvadrat16 * 2));
				labelWin.setName("plaska");
				stage.addActor(labelWin);

				buttonFinish = new Button();
				buttonFinish.setButton(15);
				buttonFinish.setSize(game.kvadrat16 * (3), game.kvadrat16 * 3);
				buttonFinish.setPosition(sceneWidth / 2 - game.kvadrat16 * (1.5f),
						sceneHeight / 2 - game.kvadrat16 * (5.5f));
				buttonFinish.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						// The rating prompt appears once, only to a winner on Android who has
						// opened the app more than three times; otherwise the button leads to the
						// rating screen.
						if (finish.getPlayer_id() == SharedStore.getInstance().getUserId()  && !SharedStore.getInstance().getShowComment()  && Gdx.app.getType().equals(Application.ApplicationType.Android) && SharedStore.getInstance().getOpenTimes() > 3) {
							SharedStore.getInstance().setShowComment(true);
							createComment();
						} else {
							game.setScreen(new InternetRatingScreen(game));
						}
						return true;
					}
				});
				stage.addActor(buttonFinish);

				if (!soundOff) {
					soundWin.play();
				}

				labelFinish = new Label(" ", game.labelStyle);
				labelFinish.setSize(labelWin.getWidth(), labelWin.getHeight());
				labelFinish.setPosition(labelWin.getX(), labelWin.getY());
				labelFinish.setAlignment(Align.center);
				labelFinish.setTouchable(Touchable.disabled);
				labelFinish.setZIndex(1000);
				stage.addActor(labelFinish);

				// Only the "run" and "win" reasons set text; any other reason leaves the label
				// blank.
				switch (finish.getFinished_reason()) {
					case "run":
						if (finish.getPlayer_id() == SharedStore.getInstance().getUserId()) {
							labelFinish.setText("ПОБЕДА!\nСОПЕРНИК СБЕЖАЛ\n+" + bet);
						} else {
							labelFinish.setText("ПОРАЖЕНИЕ!\nВРЕМЯ ВЫШЛО\n-" + bet);
						}
						break;
					case "win":
						if (finish.getPlayer_id() == SharedStore.getInstance().getUserId()) {
							labelFinish.setText("ПОБЕДА!\n+" + bet);
						} else {
							labelFinish.setText("ПОРАЖЕНИЕ!\n-" + bet);
						}
						break;
				}
			}
		});

		// The ad is delayed two seconds so the result overlay is seen first.
		stage.addAction(Actions.sequence(Actions.delay(2f), Actions.run(new Runnable() {
			@Override
			public void run() {
				showAd();
			}
		})));
	}

	private void getOpponentChipsMove() {
		game.getClient().getOpponentChipsMove(new AuthDataObject()).enqueue(new FCallback<GameResponse>() {
			@Override
			public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
				labelError.setText(" ");

				if (response.body() != null) {
					setRamkaTime(response.body().getTime_left());
					if (response.body().getSmile_id() != -1) {
						showSmile(response.body().getSmile_id());
					}
				}

				if (response.body() != null && response.body().getGame() != null) {
					if (response.body().getGame().getTurns() != null) {
						// The opponent's move is read from the second-to-last turn, so the server
						// is expected to send at least two turns; a shorter list throws here.
						if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 2).getMove() != null) {
							if (response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 2).getPlayer_id() != SharedStore.getInstance().getUserId()) {
								// Only a move for the turn this client is tracking is applied, and
								// only once: controlTurn.move is set before replaying, so a later
								// poll returning the same turn is skipped.
								if (controlTurn.getTurn() == response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 2).getTurn()) {
									if (controlTurn.getMove() == null) {
										controlTurn.setMove(response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 2).getMove());
										// The cast assumes the move list arrives as an ArrayList;
										// another List type would throw ClassCastException.
										chipsMoveListOpponent = (ArrayList<Chip>) response.body().getGame().getTurns().get(response.body().getGame().getTurns().size() - 2).getMove();
										if (chipsMoveListOpponent.size() >  0) {
											for (int i = 0; i < chipsMoveListOpponent.size(); i++) {
												Chip chip = chipsMoveListOpponent.get(i);

												// Each opponent chip is taken from the top of its
												// source point: the highest zPosition among white
												// chips on chip_from.
												verhFiskaZPosition = 0;
												for (int j = 0; j < arrayFiski.size(); j++) {
													Fiska fiska = arrayFiski.get(j);
													if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == chip.getChip_from()) {
														if (fiska.zPosition > verhFiskaZPosition) {
															verhFiskaZPosition = fiska.zPosition;
														}
													}
												}
												for (Fiska fiska : arrayFiski) {
													if (fiska.naKotoromKvadrateFiskaDlaBel == chip.getChip_from()) {
														if (fiska.zPosition == verhFiskaZPosition) {
															for (int j = 0; j < arrayKvadraty.size(); j++) { // хождение для белых
																Kvadrat kvadratBel = arrayKvadraty.get(j);
																if (kvadratBel != null) {
																	// Point 25 is the bear-off target; a bear-off is
																	// only replayed when no white chip stands below
																	// point 19, i.e. all are home.
																	if (chip.getChip_to() == 25 && kvadratBel.getName() == "kvadratBelVikid") {

																		boolean errorBySomeChipIsNotAtHome = false;

																		for (Fiska fiska1 : arrayFiski) {
																			if (fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel < 19) {
																				if (!errorBySomeChipIsNotAtHome) {
																					errorBySomeChipIsNotAtHome = true;
																				}
																			}
																		}

																		if (!errorBySomeChipIsNotAtHome) {
																			moveFiskuBelVikid(fiska);
																		} else {
																			// An inconsistent bear-off stops polling by parking
																			// the state in GOT_AND_WAIT and shows a connection
																			// error.
																			gameTurn = GameTurn.GOT_AND_WAIT;
																			labelDebug.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
																			System.out.println("errorBySomeChipIsNotAtHome == true");
																		}

																	} else {
																		// A move onto a point held by a black chip is
																		// ignored rather than replayed.
																		if (kvadratBel.nomerKvadratBel == chip.getChip_to()) {
																			boolean errorBySomeChipIsInGoalFromWhite = false;
																			for (Fiska fiska1 : arrayFiski) {
																				if (fiska1.cernie) {
																					if (fiska1.naKotoromKvadrateFiskaDlaBel == chip.getChip_to()) {
																						if (!errorBySomeChipIsInGoalFromWhite) {
																							errorBySomeChipIsInGoalFromWhite = true;
																						}
																					}
																				}
																			}

																			if (!errorBySomeChipIsInGoalFromWhite) {
																				// fiskaMove doubles as a lock: while one chip is
																				// animating, further moves are not started.
																				if (fiskaMove == null) {
																					fiskaMove = fiska;
																					moveFiskuBel(kvadratBel,fiskaMove);
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}

												// This sleep runs on the callback thread between
												// replayed chips, so each move gets time to animate
												// before the next one starts.
												try {
													TimeUnit.MILLISECONDS.sleep(600);
												} catch (InterruptedException e) {
													e.printStackTrace();
												}

												if (chipsMoveListOpponent.size() > 0) {
													// Only after the last chip is replayed does the game
													// either finish or hand the dice back to this
													// player.
													if (i == chipsMoveListOpponent.size() - 1) {

														if (response.body().getFinish() != null) {
															if (response.body().getFinish().getFinished()) {
																finishGame(response.body().getFinish());
															}
														} else {
															chipsMoveListOpponent.clear();
															gameTurn = GameTurn.GET_MY_DICE;
															// Clearing the dice marks the next turn as not yet
															// rolled.
															controlTurn.setDice(null);
														}
													}
												}
											}
										} else {
											// An empty move list, meaning the opponent could not
											// move, still passes the turn or ends the game.
											if (response.body().getFinish() != null) {
												if (response.body().getFinish().getFinished()) {
													finishGame(response.body().getFinish());
												}
											} else {
												chipsMoveListOpponent.clear();
												gameTurn = GameTurn.GET_MY_DICE;
												controlTurn.setDice(null);
											}
										}
									}
								}
							}
						}
					}
				}

				if (response.body() != null) {
					if (response.body().getFinish() != null) {
						// Finishing is checked again outside the move-replay path, so a finish
						// that arrives without a new opponent move still ends the game, but never
						// twice.
						if (gameTurn!=GameTurn.FINISH) {
							if (response.body().getFinish().getFinished()) {
								finishGame(response.body().getFinish());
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


	/**
	 * Sends this player's chip moves tagged with the current turn number so the server can match
	 * them to that turn.
	 */
	private void setPlayerMove() {
		System.out.println("controlTurn.getTurn() " + controlTurn.getTurn());
		Turns turnSetMove = new Turns();
		turnSetMove.setMove(chipsMoveList);
		turnSetMove.setTurn(controlTurn.getTurn());
		SetGameRequest setGameRequest = new SetGameRequest();
		setGameRequest.setTurn(turnSetMove);
		game.getClient().setPlayerMove(setGameRequest).enqueue(new FCallback<SetPlayerMoveResponse>() {
			@Override
			public void onSuccess(Call<SetPlayerMoveResponse> call, Response<SetPlayerMoveResponse> response) {
				labelError.setText(" ");

				// A finishing move ends the game first, and the FINISH state then keeps the turn
				// from passing to the opponent.
				if (response.body() != null && response.body().getFinish() != null && response.body().getFinish().getFinished()) {
					finishGame(response.body().getFinish());
				}

				if (gameTurn!=GameTurn.FINISH) {
					// The turn passes only when the server accepts the move; on rejection the
					// moves stay queued.
					if (response.body().getStatus()) {
						chipsMoveList.clear();
						gameTurn = GameTurn.GET_OPPONENT_DICE;
						controlTurn.setDice(null);
					}
				}
			}

			@Override
			public void onFail(Call<SetPlayerMoveResponse> call, Throwable t) {
				labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
			}

			@Override
			public void onServerError(Call<SetPlayerMoveResponse> call, String message) {
				labelError.setText("ОШИБКА СЕРВЕРА");
			}
		});
	}


}
