package ru.dalrorio.game.mobile;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.MoveAlongAction;
import ru.dalrorio.game.util.SharedStore;

public class PhoneGameScreen implements Screen {

	private Stage stage;
	float sceneWidth; // Ширина  окружения
	float sceneHeight; // Высота окружения
	boolean mozetHoditKubikOdin;
	boolean mozetHoditKubikDva;
	int hodkubikDva;
	int hodkubikOdin;
	boolean proverkaSest;
	int scetFisekSest;
	int proverkaDlaKusaSest;
	int skolkoFisekStoitVrad; // Переменная чтобы узнать сколько фишек стоит вряд при проверке можеn ли ты поставть 6 фишек или нет
	int kudaChoditViborIgrokaDlaProverSest; // Клетка, куда ходит фишка, для проверки шести фишек в ряд
	int kudaChoditViborIgrokaNomerKvBelProverkaSest; // Клетка, куда ходит фишка, для проверки шести фишек в ряд
	boolean mozetStavitSestoj; // Переменная в которой записывается true если можно поставить 6 фишек и false если нельзя поставить
	boolean fiskaInAction;
	int hodKubikOstalsa;
	boolean mozetChoditVikid;
	int VIBORCERN;
	int chejChod;
	int fiskaColorVibor;
	int kakojkus;
	boolean kus;
	int skolKvadratovOstalosDlaChodakus;
	boolean vseSkinul; // Переменная чтобы проверить все ли фишки выброшены для проверки конца игры
	boolean konecIgri;
	Fiska fiskaDlaChoda;
	Fiska fiskaBel;
	Fiska fiskaCern;
	int pobed; // При поьеде запоминает сколько побед
	Sound soundWin;
	int koks; // Запоминает и обновляет кол-во побед с коксом
	int mars; // Запоминает и обновляет кол-во побед с марсом
	int domMars; // Запоминает и обновляет кол-во побед с домашним марсом
	Fiska fiskaDlaBroskaAndWin;
	Label labelInfo;
	Bezier bezier;
	Vector2[] cp;

	float tempKvadratPosX;

	int skolkoFisekNaKvadrate;
	Common hodWin;
	boolean estKudaChodit, soundOff;
	float posFiskaX, posFiskaY, distance;
	float visotaDlaChodaFiski;
	float kvadratWidth, kvadratHeight;
	ArrayList<Fiska> arrayFiski;
	int storonaVibor, kubikOdin, kubikDva;

	// Проверяет, может ли чёрная фишка ходить оставшимся кубиком
	public void proverkaCernMogutHoditPoslePervogoChoda() {
		// Only the die that is still nonzero is tried. A spent die is expected to be 0.
		estKudaChodit = false;
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska z = arrayFiski.get(i);
			if (z.cernie && z.vIgre) {
				if (kubikOdin != 0) {
					hodKubikOstalsa = z.naKotoromKvadrateFiskaDlaCern + kubikOdin;
				} else {
					hodKubikOstalsa = z.naKotoromKvadrateFiskaDlaCern + kubikDva;
				}

				z.mozetHodit = true;

				for (int j = 0; j < arrayFiski.size(); j++) {
					Fiska p = arrayFiski.get(j);
					// One white checker on the target cell is enough to block it. Cells past 24
					// are blocked as well, because bearing off is checked separately.
					if (p.belie && hodKubikOstalsa == p.naKotoromKvadrateFiskaDlaCern) {
						z.mozetHodit = false;
					}
					if (hodKubikOstalsa > 24) {
						z.mozetHodit = false;
					}
				}
			}

		}
		// This runs as a separate pass so that estKudaChodit reflects the flags of every black
		// checker in play after they are all recomputed.
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska z = arrayFiski.get(i);
			if (z.cernie && z.vIgre && z.mozetHodit) {
				estKudaChodit = true;
			}
		}
	}

	// Проверяет, может ли чёрная фишка ходить хотя бы одним из кубиков
	public void proverkaCernMogutHodit() {
		estKudaChodit = false;
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska z = arrayFiski.get(i);
			if (z.cernie && z.vIgre) {
				hodkubikOdin = z.naKotoromKvadrateFiskaDlaCern + kubikOdin;
				hodkubikDva = z.naKotoromKvadrateFiskaDlaCern + kubikDva;
				// The checker counts as movable if either die lands on a free cell 24 or lower.
				z.mozetHodit = false;

				mozetHoditKubikOdin = true;
				mozetHoditKubikDva = true;

				for (int j = 0; j < arrayFiski.size(); j++) {
					Fiska p = arrayFiski.get(j);
					if (p.belie && hodkubikOdin == p.naKotoromKvadrateFiskaDlaCern) {
						mozetHoditKubikOdin = false;
					}

				}
				if (hodkubikOdin > 24) {
					mozetHoditKubikOdin = false;
				}
				for (int j = 0; j < arrayFiski.size(); j++) {
					Fiska p = arrayFiski.get(j);
					if (p.belie && hodkubikDva == p.naKotoromKvadrateFiskaDlaCern) {
						mozetHoditKubikDva = false;
					}
				}
				if (hodkubikDva > 24) {
					mozetHoditKubikDva = false;
				}
				if (mozetHoditKubikOdin || mozetHoditKubikDva) {
					z.mozetHodit = true;
				}

			}

		}
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska z = arrayFiski.get(i);
			if (z.cernie && z.vIgre && z.mozetHodit) {
				estKudaChodit = true;
			}
		}
	}

	// Проверяет, не встанут ли после хода шесть чёрных фишек подряд
	public void proverkaSestFisekCern() {
		// Starts permissive: the early returns below leave the move allowed, and only a run of
		// five neighbours clears this flag.
		mozetStavitSestoj = true;
		skolkoFisekStoitVrad = 0;
		// Если ходим не клопом
		if (!kus) {
			kudaChoditViborIgrokaDlaProverSest = kudaChoditViborIgrokaNomerKvBelProverkaSest;
			for (int i = 0; i < arrayFiski.size(); i++) {
				Fiska p = arrayFiski.get(i);
				// Проверка вряд 6 или меньше фишек НАСЧЁТ БЕЛИХ ФИШЕК
				// Если есть белая фишка дальше 18 то можно стваить фишки
				if (p.belie && p.naKotoromKvadrateFiskaDlaBel > 18) {
					mozetStavitSestoj = true;
					return;
				}
			}
			// Проверка вряд 6 или меньше фишек НАСЧЁТ ЧЁРНИХ ФИШЕК
			proverkaSest = true;
			// The count starts one cell past the target and goes forward. Each match moves the
			// probe one cell further, and the scan stops at the first gap.
			scetFisekSest = 1;
			while (proverkaSest) {
				proverkaSest = false;
				for (int i = 0; i < arrayFiski.size(); i++) {
					Fiska z = arrayFiski.get(i);
					// The moving checker is left out because its current cell should not count as
					// part of the run at its destination.
					if (z.cernie && z != fiskaDlaChoda) {
						if (z.naKotoromKvadrateFiskaDlaBel == kudaChoditViborIgrokaDlaProverSest + scetFisekSest) {
							skolkoFisekStoitVrad++;
							scetFisekSest++;
							proverkaSest = true;
						}
					}
				}
			}
			// This second scan walks backward from the target. skolkoFisekStoitVrad keeps the
			// forward total, so both sides of the target add together.
			proverkaSest = true;
			scetFisekSest = 1;
			while (proverkaSest) {
				proverkaSest = false;
				for (int i = 0; i < arrayFiski.size(); i++) {
					Fiska z = arrayFiski.get(i);
					if (z.cernie && z != fiskaDlaChoda) {
						if (z.naKotoromKvadrateFiskaDlaBel == kudaChoditViborIgrokaDlaProverSest - scetFisekSest) {
							skolkoFisekStoitVrad++;
							scetFisekSest++;
							proverkaSest = true;
						}
					}
				}
			}
			// Five neighbours plus the arriving checker make six in a row. Example: target 10 with
			// black on 7, 8, 9, 11 and 12 gives 5, so the move is refused and labelInfo is shown.
			if (skolkoFisekStoitVrad >= 5) {
				mozetStavitSestoj = false;
				stage.addActor(labelInfo);
			}
		} else {
			kudaChoditViborIgrokaDlaProverSest = kudaChoditViborIgrokaNomerKvBelProverkaSest;
			// In a kus move every cell the checker lands on along the way is tested, stepping by
			// kakojkus from the start cell.
			proverkaDlaKusaSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kakojkus;
			if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel < kudaChoditViborIgrokaDlaProverSest) {
				// Проверяем каждую промежуточную клетку хода куском
				while (proverkaDlaKusaSest < kudaChoditViborIgrokaDlaProverSest + kakojkus) {
					// The run count is reset for each intermediate cell, so runs from different
					// cells never add up.
					skolkoFisekStoitVrad = 0;

					for (int i = 0; i < arrayFiski.size(); i++) {
						Fiska p = arrayFiski.get(i);
						// Проверка вряд 6 или меньше фишек НАСЧЁТ БЕЛИХ ФИШЕК
						if (p.belie && p.naKotoromKvadrateFiskaDlaBel > kudaChoditViborIgrokaDlaProverSest) {
							mozetStavitSestoj = true;
							return;
						}
					}
					// Проверка вряд 6 или меньше фишек НАСЧЁТ ЧЁРНИХ ФИШЕК
					proverkaSest = true;
					scetFisekSest = 1;
					while (proverkaSest) {
						proverkaSest = false;
						for (int i = 0; i < arrayFiski.size(); i++) {
							Fiska z = arrayFiski.get(i);
							if (z.cernie && z != fiskaDlaChoda) {
								if (z.naKotoromKvadrateFiskaDlaBel == proverkaDlaKusaSest + scetFisekSest) {
									skolkoFisekStoitVrad++;
									scetFisekSest++;
									proverkaSest = true;
								}
							}
						}
					}
					proverkaSest = true;
					scetFisekSest = 1;
					while (proverkaSest) {
						proverkaSest = false;
						for (int i = 0; i < arrayFiski.size(); i++) {
							Fiska z = arrayFiski.get(i);
							if (z.cernie && z != fiskaDlaChoda) {
								if (z.naKotoromKvadrateFiskaDlaBel == proverkaDlaKusaSest - scetFisekSest) {
									skolkoFisekStoitVrad++;
									scetFisekSest++;
									proverkaSest = true;
								}
							}
						}
					}
					if (skolkoFisekStoitVrad >= 5) {
						mozetStavitSestoj = false;
						stage.addActor(labelInfo);
						return;
					}

					proverkaDlaKusaSest += kakojkus;

				}
			}
		}
	}

	// Выбрасывает чёрную фишку с доски (клетка 25) и проверяет конец игры
	void moveFiskuCernVikid() {

		if (kus) {
			prozracnostKusCern();
		}
		// This counts the checkers already at cell 25 so the new one stacks on top of them rather
		// than overlapping.
		skolkoFisekNaKvadrate = 0;
		visotaDlaChodaFiski = 0;
		vseSkinul = true;
		for (int j = 0; j < arrayFiski.size(); j++) {
			if (arrayFiski.get(j).naKotoromKvadrateFiskaDlaCern == 25) {
				skolkoFisekNaKvadrate++;
			}
		}
		if (storonaVibor == 2) {
			tempKvadratPosX = sceneWidth - kvadratWidth;
		} else {
			tempKvadratPosX = 0;
		}
		posFiskaX = fiskaDlaChoda.getX();
		posFiskaY = fiskaDlaChoda.getY();

		if (tempKvadratPosX == 0) {
			// Each checker in the off-board stack is offset by (kvadratHeight - 1.25 *
			// kvadratWidth) / 15. The stack grows downward from the top on the left side and
			// upward from the bottom on the right side.
			visotaDlaChodaFiski = sceneHeight - kvadratWidth * 1.5f - (kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15
					* skolkoFisekNaKvadrate;
		} else {
			visotaDlaChodaFiski = 0 + kvadratWidth / 2 + ((kvadratHeight - kvadratWidth - kvadratWidth / 4) / 15)
					* skolkoFisekNaKvadrate;
		}
		distance = tempKvadratPosX - posFiskaX;
		fiskaInAction = true;
		fiskaDlaChoda.setZIndex(300);
		fiskaDlaChoda.zPosition = skolkoFisekNaKvadrate + 1;
		// The checker is marked off the board before the animation starts, so any check that runs
		// during the flight already leaves it out.
		fiskaDlaChoda.vIgre = false;
		fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern = 25;
		fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel = 0;

		// The curve peaks at mid-distance at height kvadratHeight, which makes the checker arc
		// over the board.
		cp = new Vector2[]{new Vector2(posFiskaX, posFiskaY), new Vector2(posFiskaX + distance / 2, kvadratHeight),
				new Vector2(tempKvadratPosX, visotaDlaChodaFiski)};
		bezier.set(cp);

		final MoveAlongAction action1 = MoveAlongAction.obtain(bezier, 0.3f);

		Action restAction = new Action() {
			public boolean act(float delta) {

				// End of game is judged only after the animation finishes. Any black checker below
				// 25 cancels the win.
				for (int j = 0; j < arrayFiski.size(); j++) {
					Fiska z = arrayFiski.get(j);
					if (z.cernie && z.naKotoromKvadrateFiskaDlaCern < 25) {
						vseSkinul = false;
					}
				}
				fiskaInAction = false;
				// Конец игры если все выбросил
				if (vseSkinul && !konecIgri) {
					konecIgri = true;
					proverkaKonecIgriKoksMars();
					// Прибавляет победы
					pobed++;
					SharedStore.getInstance().setWin(pobed);
					// Возвращаёт деньги
					int money = SharedStore.getInstance().getMoney();
					// The payout is twice the bet added to the current money.
					int bet = 2 * SharedStore.getInstance().getBet();
					int win = money + bet;
					SharedStore.getInstance().setMoney(win);

					fiskaDlaBroskaAndWin = new Fiska();
					fiskaDlaBroskaAndWin.setSize(kvadratWidth * 3, kvadratWidth * 3);
					fiskaDlaBroskaAndWin.setPosition(sceneWidth / 2 - kvadratWidth * 1.5f, sceneHeight / 2 - kvadratWidth * 1.5f);
					if (fiskaColorVibor == 2) {
						fiskaDlaBroskaAndWin.fiskaBel();
					} else {
						fiskaDlaBroskaAndWin.fiskaCern();
					}
					stage.addActor(fiskaDlaBroskaAndWin);

					hodWin = new Common();
					hodWin.setPosition(sceneWidth / 2 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
					hodWin.setSize(kvadratWidth * 2, kvadratWidth * 2);
					hodWin.kubok();
					hodWin.setName("kubokWin");
					stage.addActor(hodWin);

					otkrivaemMenu();

					// The ad is shown two seconds after the win screen appears.
					stage.addAction(Actions.sequence(
							Actions.delay(2),
							Actions.run(new Runnable() {
								public void run() {
									showAd();
								}
							})));
					if (!soundOff) {
						soundWin.play();
					}

				} else if (!kus) {
					// When both dice are spent, the turn passes to white. Otherwise black keeps
					// moving only if some checker can still be borne off.
					if (kubikOdin + kubikDva == 0) {
						brosokBel();
					} else {
						proverkaMogutHoditVikidCern();
						if (mozetChoditVikid) {
							chejChod = VIBORCERN;
						} else {
							brosokBel();
						}
					}
				} else {
					// In a kus move the turn continues only while some squares of the move remain.
					if (skolKvadratovOstalosDlaChodakus > 0) {
						proverkaMogutHoditVikidCern();
						if (mozetChoditVikid) {
							chejChod = VIBORCERN;
						} else {
							brosokBel();
						}
					} else {
						brosokBel();
					}

				}
				return true;
			}
		};
		fiskaDlaChoda.addAction(Actions.sequence(action1, restAction));
	}

	// Подсчёт победы коксом или марсом в конце игры
	public void proverkaKonecIgriKoksMars() {

		// The checks are ordered: any white checker still in cells 1 to 6 counts as koks.
		// Otherwise any white checker below 19 counts as mars. Only if neither applies is home
		// mars checked. Each return makes sure exactly one counter is increased.
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska p = arrayFiski.get(i);
			if (p.belie && p.naKotoromKvadrateFiskaDlaBel < 7) {
				koks++;
				SharedStore.getInstance().setWinKoks(koks);
				return;
			}
		}
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska p = arrayFiski.get(i);
			if (p.belie && p.naKotoromKvadrateFiskaDlaBel < 19) {
				mars++;
				SharedStore.getInstance().setWinMars(mars);
				return;
			}
		}
		proverkaKonecIgriDomMars();
	}

	// Подсчёт победы домашним марсом
	public void proverkaKonecIgriDomMars() {

		boolean domMarsBool = true;
		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska p = arrayFiski.get(i);
			if (p.belie) {
				// Home mars requires every white checker to be in cells 19 to 24, with none
				// already borne off to 25.
				if (p.naKotoromKvadrateFiskaDlaBel < 19 || p.naKotoromKvadrateFiskaDlaBel == 25) {
					domMarsBool = false;
				}
			}
		}
		if (domMarsBool == true) {
			domMars++;
			SharedStore.getInstance().setWinHomeMars(domMars);
		}
	}

}
