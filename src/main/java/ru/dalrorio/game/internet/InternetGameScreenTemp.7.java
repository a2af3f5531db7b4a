package ru.dalrorio.game.internet;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.VidPodskazka;

public class InternetGameScreenTemp implements Screen {

	boolean vzalSGolovi;

	boolean mozetStavitSestoj;
	boolean zanatyLiKvadratyPoDoroge;
	boolean kvadratZanatkubikOdin;
	boolean kvadratZanatkubikDva;
	boolean kvadratZanatKonec;
	boolean mozetChoditVikid;


	long bolsijKubik, mensijKubik;
	long hodKubikBolsij, hodKubikMensij;
	long hodKubikOdinDvPat, hodKubikDvaDvPat, hodKubikOdinDvaDvPat;
	int kvadratyKolChod;
	boolean  moznoVibratFisku;


	Label labelInfo;
	private Stage stage;


	int verhFiskaZPosition;
	int chejChod;
	int skolKvadratovOstalosDlaChodakus;
	int ostalosHodovkus;
	int kudaChoditViborIgrokaNomerKvBelProverkaSest;
	int CHODCERN;
	int VIBORCERN;
	float kvadratWidth;
	float sceneHeight;
	int proverka;
	int kvadratkubikOdin;
	int kvadratkubikDva;
	int kvadratKubikOdinDva;
	int kvadratKusOdinDva;
	int kakojkus;
	boolean kus;
	int kubikOdin;
	int kubikDva;
	int storonaVibor;
	ArrayList<VidPodskazka> arrayvVidPodskazka = new ArrayList<VidPodskazka>();
	VidPodskazka fiskaVid;

	ArrayList<Kvadrat> arrayKvadraty = new ArrayList<Kvadrat>();
	ArrayList<Fiska> arrayFiski = new ArrayList<Fiska>();

	public void hodCernVikid(Fiska fiska){
		hodKubikOdinDvPat = 25 - kubikOdin;
		hodKubikDvaDvPat = 25 - kubikDva;
		hodKubikOdinDvaDvPat = 25 - (kubikOdin + kubikDva);
		kvadratKusOdinDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin * 2;
		kvadratyKolChod = 25 - fiska.naKotoromKvadrateFiskaDlaCern;
		if(kubikOdin>=kubikDva) {
			bolsijKubik = kubikOdin;
			mensijKubik = kubikDva;
		}
		else {
			bolsijKubik = kubikDva;
			mensijKubik = kubikOdin;
		}
		fiska.mozetPojtiNaBolsij=true;
		fiska.mozetPojtiNaMensij=true;

		if(fiska.cernie && fiska.vIgre)
		{
			if(!kus) {
				// exact bear-off with one die or with both dice
				if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat || fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat || fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
					// Exactly one, two or all three of these branches can fire. If the piece sits
					// at both single-die distances, both dice are spent and reset to zero.
					if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat) {
						prozracnostKubikOdinCern();
						kubikOdin = 0;
					}
					if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat) {
						prozracnostKubikDvaCern();
						kubikDva = 0;
					}
					Gdx.app.log("hodKubikOdinDvaDvPat"+1, "log");
					if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
						Gdx.app.log("hodKubikOdinDvaDvPat"+2, "log");
						prozracnostKubikOdinCern();
						prozracnostKubikDvaCern();
						kubikOdin = 0;
						kubikDva = 0;
					}
					moveFiskuCernVikid(fiska);
					return;
				}
				// Here no exact bear-off matched. Because the smaller die is tried first, an
				// overshoot by the smaller die decides the move and the larger die is never looked
				// at.
				hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaCern + mensijKubik;

				// overshooting bear-off is allowed only from the farthest occupied point
				if (hodKubikMensij > 25) {
					// Numbering runs upward toward 25, so any black piece on a lower point lies
					// farther from the exit and blocks this overshooting bear-off.
					long naKotoromKvadraterOchered = fiska.naKotoromKvadrateFiskaDlaCern;
					for (int i = 0; i < arrayFiski.size(); i++) {
						Fiska mojafiska = arrayFiski.get(i);
						if (mojafiska.cernie && mojafiska.naKotoromKvadrateFiskaDlaCern < naKotoromKvadraterOchered) {
							fiska.mozetPojtiNaMensij = false;
						}
					}
					if (fiska.mozetPojtiNaMensij) {
						mozetChoditVikid = true;
						// When both dice show the same value, both checks match, so both dice are
						// spent at once.
						if (kubikOdin == mensijKubik) {
							prozracnostKubikOdinCern();
							kubikOdin = 0;
						} ;
						if (kubikDva == mensijKubik) {
							prozracnostKubikDvaCern();
							kubikDva = 0;
						} ;


						moveFiskuCernVikid(fiska);

					} else {
						// When the move is refused, the turn goes back to choosing a piece, and
						// the dice stay unchanged.
						chejChod = VIBORCERN;

					}
					return;
				}
				// This is reached only when the smaller die does not overshoot. For example, from
				// point 22 with dice 2 and 5, 22+2=24 does not pass 25, but 22+5=27 does.
				hodKubikBolsij = fiska.naKotoromKvadrateFiskaDlaCern + bolsijKubik;
				if (hodKubikBolsij > 25) {
					long naKotoromKvadraterOchered = fiska.naKotoromKvadrateFiskaDlaCern;

					for (int i = 0; i < arrayFiski.size(); i++) {
						Fiska mojafiska = arrayFiski.get(i);
						if (mojafiska.cernie && mojafiska.naKotoromKvadrateFiskaDlaCern < naKotoromKvadraterOchered) {
							fiska.mozetPojtiNaBolsij = false;
						}
					}

					if (fiska.mozetPojtiNaBolsij) {
						mozetChoditVikid = true;
						if (kubikOdin == bolsijKubik) {
							prozracnostKubikOdinCern();
							kubikOdin = 0;
						}
						if (kubikDva == bolsijKubik) {
							prozracnostKubikDvaCern();
							kubikDva = 0;
						}
						moveFiskuCernVikid(fiska);

					} else {
						chejChod = VIBORCERN;

					}
					return;
				}
			}

			else{

				// On doubles both dice are equal, so these two targets are the same point. The
				// nested check is therefore always true here, and only one die's worth is
				// subtracted from the remaining budget.
				if(fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat){
					if(fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat){
						skolKvadratovOstalosDlaChodakus = skolKvadratovOstalosDlaChodakus - kubikOdin;
					}
					moveFiskuCernVikid(fiska);
					return;
				}

				// On doubles kubikOdin equals kakojkus, so this is the overshoot by a single step.
				hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
				if(hodKubikMensij>25){
					long naKotoromKvadraterOchered = fiska.naKotoromKvadrateFiskaDlaCern;
					for (int i = 0; i <arrayFiski.size() ; i++) {
						Fiska mojafiska = arrayFiski.get(i);
						if(mojafiska.cernie &&  mojafiska.naKotoromKvadrateFiskaDlaCern < naKotoromKvadraterOchered) {
							fiska.mozetPojtiNaMensij=false;
						}
					}
					if(fiska.mozetPojtiNaMensij) {
						skolKvadratovOstalosDlaChodakus = skolKvadratovOstalosDlaChodakus - kubikOdin;
						moveFiskuCernVikid(fiska);
					}else{
						chejChod=VIBORCERN;
					}
					return;
					}


				// on doubles the distance must be a multiple (1 to 4) of the rolled value
				if(kvadratyKolChod!=kakojkus && kvadratyKolChod!=kakojkus*2 && kvadratyKolChod!=kakojkus*3 && kvadratyKolChod!=kakojkus*4){
					chejChod=VIBORCERN;
					return;
				}

				// skolKvadratovOstalosDlaChodakus is the number of points still movable with the
				// doubles. The move must fit within it.
				if(skolKvadratovOstalosDlaChodakus>=kvadratyKolChod){
					zanatyLiKvadratyPoDoroge = false;
					proverka = fiska.naKotoromKvadrateFiskaDlaCern + kakojkus;
					// Every intermediate landing point, in steps of kakojkus, up to the exit is
					// checked for a white piece. One white piece on any of them blocks the whole
					// bear-off.
					while(proverka<kakojkus+25){
						for (int i = 0; i <arrayFiski.size() ; i++) {
							Fiska mojafiska = arrayFiski.get(i);
							if(mojafiska.belie &&  mojafiska.naKotoromKvadrateFiskaDlaCern == proverka){
								zanatyLiKvadratyPoDoroge=true;
							}
						}
						proverka = proverka + kakojkus;
					}
					if(!zanatyLiKvadratyPoDoroge){
						skolKvadratovOstalosDlaChodakus = skolKvadratovOstalosDlaChodakus - kvadratyKolChod;
						moveFiskuCernVikid(fiska);
					}
					else{
						chejChod=VIBORCERN;
					}
				}else{
					chejChod=VIBORCERN;
				}
			}
		}
	}

	/**
	 * hodCern tries to move a black piece to the chosen point. On any rejection, chejChod is set
	 * to VIBORCERN so the player picks again.
	 */
	public void hodCern(Kvadrat kvadrat, Fiska fiska){
		int nomerKvadratCern = kvadrat.nomerKvadratCern;
		kudaChoditViborIgrokaNomerKvBelProverkaSest = kvadrat.nomerKvadratBel;

		// kvadratKusOdinDva is computed here but not read anywhere in this method.
		kvadratKusOdinDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin * 2;
		kvadratyKolChod = nomerKvadratCern - fiska.naKotoromKvadrateFiskaDlaCern;
		proverkaSestFisekCern(fiska);

		if(!kus) {
			if(mozetStavitSestoj) {
				if (kvadratyKolChod == kubikOdin || kvadratyKolChod == kubikDva || kvadratyKolChod == kubikOdin + kubikDva) {
					proverkaKvadrataNaZanatostDlaCernich(fiska);

					if (nomerKvadratCern > fiska.naKotoromKvadrateFiskaDlaCern) {
						// Landing on the combined point consumes both dice, and needs at least one
						// free intermediate point. Then the single-die checks below still run
						// against the updated dice, and since those dice are now zero they do not
						// match.
						if (nomerKvadratCern == kvadratKubikOdinDva) {
							if (!kvadratZanatKonec)
							{
								if (kvadratZanatkubikOdin && kvadratZanatkubikDva) {
									chejChod=VIBORCERN;
								}
								else{
									kubikOdin = 0;
									kubikDva = 0;
									prozracnostKubikOdinCern();
									prozracnostKubikDvaCern();
									moveFiskuCern(kvadrat, fiska);
								}
							}else{
								chejChod=VIBORCERN;
							}
						}
						// The `kubikOdin != 0` guard stops a die that has already been spent from
						// matching again. A spent die has a value of zero, and that would
						// otherwise make the target equal to the start point.
						if (nomerKvadratCern == kvadratkubikOdin && kubikOdin != 0) {
							if(!kvadratZanatkubikOdin)
							{
								prozracnostKubikOdinCern();
								kubikOdin = 0;

								moveFiskuCern(kvadrat, fiska);
							}else{
								chejChod=VIBORCERN;
							}
						}
						if (nomerKvadratCern == kvadratkubikDva && kubikDva != 0) {
							if(!kvadratZanatkubikDva)
							{
								// Unlike the branch above, the piece is moved before the die is
								// cleared. moveFiskuCern therefore sees kubikDva still set.
								moveFiskuCern(kvadrat, fiska);
								prozracnostKubikDvaCern();
								kubikDva = 0;
							}else{
								chejChod=VIBORCERN;
							}
						}

					} else {
						chejChod=VIBORCERN;
					}
				} else {
					chejChod=VIBORCERN;
				}
			}else{
				// proverkaSestFisekCern clears mozetStavitSestoj when this move would build a
				// blocking row of six.
				labelInfo.setText("Нельза закрыть 6 фишек");
				chejChod=VIBORCERN;
				return;
			}
		}
		if(kus) {
			if(mozetStavitSestoj) {
				if (kvadratyKolChod == kakojkus || kvadratyKolChod == kakojkus*2 || kvadratyKolChod == kakojkus*3 || kvadratyKolChod == kakojkus*4) {
					if (skolKvadratovOstalosDlaChodakus >= kvadratyKolChod) {
						zanatyLiKvadratyPoDoroge = false;

						proverka = fiska.naKotoromKvadrateFiskaDlaCern + kakojkus;
						// This loop walks every kakojkus step up to and including the target. For
						// example, from 3 with kakojkus=2 and a target of 9, it checks 5, 7 and 9.
						while (proverka < kakojkus + nomerKvadratCern) {
							for (int i = 0; i < arrayFiski.size(); i++) {
								Fiska mojafiska = arrayFiski.get(i);
								if (mojafiska.belie && mojafiska.naKotoromKvadrateFiskaDlaCern == proverka) {
									zanatyLiKvadratyPoDoroge = true;
								}
							}
							proverka = proverka + kakojkus;
						}

						if (!zanatyLiKvadratyPoDoroge && nomerKvadratCern > fiska.naKotoromKvadrateFiskaDlaCern) {
							skolKvadratovOstalosDlaChodakus = skolKvadratovOstalosDlaChodakus - kvadratyKolChod;
							moveFiskuCern(kvadrat, fiska);
						} else {
							chejChod=VIBORCERN;
						}
					} else {
						chejChod=VIBORCERN;
					}
				} else {
					chejChod=VIBORCERN;
				}
			}else{
				chejChod=VIBORCERN;
			}
		}
	}

	/**
	 * This method fills the target fields kvadratkubikOdin, kvadratkubikDva and
	 * kvadratKubikOdinDva, plus their occupied flags, for this piece. hodCern and podskazkaCern
	 * read them right after calling it.
	 */
	public void proverkaKvadrataNaZanatostDlaCernich(Fiska fiska){

		kvadratkubikOdin = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
		kvadratkubikDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;
		kvadratKubikOdinDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin + kubikDva;

		kvadratZanatKonec = false;
		kvadratZanatkubikOdin = false;
		kvadratZanatkubikDva = false;

		for (int i = 0; i < arrayFiski.size(); i++) {
			Fiska mojafiska = arrayFiski.get(i);
			if(mojafiska.belie && mojafiska.naKotoromKvadrateFiskaDlaCern == kvadratKubikOdinDva){
				kvadratZanatKonec = true;
			}
			if(mojafiska.belie && kvadratkubikOdin == mojafiska.naKotoromKvadrateFiskaDlaCern){
				kvadratZanatkubikOdin = true;
			}
			if(mojafiska.belie && kvadratkubikDva == mojafiska.naKotoromKvadrateFiskaDlaCern){
				kvadratZanatkubikDva = true;
			}
		}
	}

	/**
	 * podskazkaCern places hint markers on the points the selected black piece can reach. Each
	 * marker is kept in arrayvVidPodskazka so it can be removed on the next selection.
	 */
	public void podskazkaCern(Kvadrat kvadrat, Fiska fiska) {
		int odinDvaOdinchk = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
		int odinDvaDvachk = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;
		int odinDvaDvaOdinchk = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva + kubikOdin;
		if (kus) {
			// On doubles the hints run in kakojkus steps up to the remaining budget. For example,
			// from 4 with kakojkus=3 and a budget of 9, markers go on 7, 10 and 13.
			ostalosHodovkus = fiska.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodakus;
			proverka = fiska.naKotoromKvadrateFiskaDlaCern + kakojkus;
			while (proverka <= ostalosHodovkus) {
				for (int j = 0; j < arrayKvadraty.size(); j++) {
					Kvadrat newkvadrat = arrayKvadraty.get(j);
					if (newkvadrat.nomerKvadratCern == proverka) {
						// a white piece on the way blocks all further hints
						for (int i = 0; i < arrayFiski.size(); i++) {
							Fiska mojafiska = arrayFiski.get(i);
							if (mojafiska.belie && mojafiska.naKotoromKvadrateFiskaDlaCern == proverka) {
								return;
							}
						}
						VidPodskazka vidpodskazka = new VidPodskazka();
						vidpodskazka.setZIndex(501);
						// Points 1 to 12 lie on one half of the board. storonaVibor==2 swaps which
						// screen edge, top or bottom, each half is drawn on.
						if (proverka < 13) {
							if(storonaVibor==2){
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);


							}else {
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}
						} else {
							if(storonaVibor==2){
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}else{
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
							}
						}
						stage.addActor(vidpodskazka);
						arrayvVidPodskazka.add(vidpodskazka);
					}
				}
				proverka = proverka + kakojkus;
			}

		} else {
			proverkaKvadrataNaZanatostDlaCernich(fiska);

			for (int j = 0; j < arrayKvadraty.size(); j++) {
				Kvadrat newkvadrat = arrayKvadraty.get(j);
				if (newkvadrat.nomerKvadratCern == odinDvaOdinchk ) {
					// The check against the piece's own point hides a hint for a die that has
					// already been spent, whose value is zero.
					if (!kvadratZanatkubikOdin && newkvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern) {
						VidPodskazka vidpodskazka = new VidPodskazka();
						vidpodskazka.setZIndex(501);
						if (newkvadrat.nomerKvadratCern < 13) {
							if(storonaVibor==2){
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
							}else{
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}
						} else {
							if(storonaVibor==2){
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}else{
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
							}
						}
						stage.addActor(vidpodskazka);
						arrayvVidPodskazka.add(vidpodskazka);
					}
				}
				if (newkvadrat.nomerKvadratCern == odinDvaDvachk ) {
					if (!kvadratZanatkubikDva && newkvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern) {
						VidPodskazka vidpodskazka = new VidPodskazka();
						vidpodskazka.setZIndex(501);
						if (newkvadrat.nomerKvadratCern < 13) {
							if(storonaVibor==2){
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
							}else{
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}
						} else {
							if(storonaVibor==2){
								vidpodskazka.podskazkaNiz();
								vidpodskazka.setPosition(newkvadrat.getX(), 0);
							}else {
								vidpodskazka.podskazkaVerch();
								vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
							}
						}
						stage.addActor(vidpodskazka);
						arrayvVidPodskazka.add(vidpodskazka);
					}
				}

				if (newkvadrat.nomerKvadratCern == odinDvaDvaOdinchk ) {
					// The combined hint is skipped when it coincides with a single-die target,
					// which happens when one die is zero. That prevents two markers being drawn on
					// one point.
					if (!kvadratZanatKonec && newkvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern
							&& newkvadrat.nomerKvadratCern != odinDvaOdinchk
							&& newkvadrat.nomerKvadratCern != odinDvaDvachk){
						// the combined move needs at least one free intermediate point
						if (kvadratZanatkubikOdin && kvadratZanatkubikDva) {

						}else {
							VidPodskazka vidpodskazka = new VidPodskazka();
							vidpodskazka.setZIndex(501);
							if (newkvadrat.nomerKvadratCern < 13) {
								if(storonaVibor==2){
									vidpodskazka.podskazkaVerch();
									vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
								}else{
									vidpodskazka.podskazkaNiz();
									vidpodskazka.setPosition(newkvadrat.getX(), 0);
								}
							} else {
								if(storonaVibor==2){
									vidpodskazka.podskazkaNiz();
									vidpodskazka.setPosition(newkvadrat.getX(), 0);
								}else {
									vidpodskazka.podskazkaVerch();
									vidpodskazka.setPosition(newkvadrat.getX(), sceneHeight - kvadratWidth);
								}
							}
							stage.addActor(vidpodskazka);
							arrayvVidPodskazka.add(vidpodskazka);
						}

					}
				}
			}
		}

	}

	/**
	 * vibiraemFiskuCern selects the topmost black piece on the tapped point, shows its hints, and
	 * switches to CHODCERN. It returns null when nothing can be selected.
	 */
	public Fiska vibiraemFiskuCern (Kvadrat kvadrat){

		// Hints from the previous selection are cleared first, but the list itself is not emptied,
		// so it keeps the removed actors.
		for (VidPodskazka mojpodskazka : arrayvVidPodskazka) {
			if(mojpodskazka !=null) {
				mojpodskazka.remove();
			}
		}
		labelInfo.setText(" ");
		// zPosition decides stacking. Only the piece with the highest zPosition on the point can
		// be picked, and 0 works as the start value because it is below any real zPosition.
		verhFiskaZPosition = 0;
		moznoVibratFisku=true;

		// only one piece may be taken from the head point per turn
		if(kvadrat.nomerKvadratCern != 1){
			moznoVibratFisku = true;
		}else{
			if(vzalSGolovi){
				moznoVibratFisku = false;
			}
		}
		// kvadrat has already been dereferenced above, so this null check cannot catch a null
		// argument.
		if(kvadrat != null && moznoVibratFisku) {
			for (int i = 0; i < arrayFiski.size(); i++) {
				Fiska mojafiska = arrayFiski.get(i);
				if (mojafiska.cernie && mojafiska.naKotoromKvadrateFiskaDlaCern == kvadrat.nomerKvadratCern) {
					if (mojafiska.zPosition > verhFiskaZPosition) {
						verhFiskaZPosition = mojafiska.zPosition;
					}
				}
			}
			for (Fiska mojafiska : arrayFiski) {
				if (mojafiska.cernie && mojafiska.vIgre) {
					if (mojafiska.naKotoromKvadrateFiskaDlaCern == kvadrat.nomerKvadratCern) {
						if (mojafiska.zPosition == verhFiskaZPosition) {
							// Once every black piece is home, the bear-off hints are used instead
							// of the ordinary move hints.
							if (vseFiskiDomaProverkaCern()) {
								podskazkaCernVikid(mojafiska);
							} else {
								podskazkaCern(kvadrat, mojafiska);
							}
							chejChod = CHODCERN;
							fiskaVid = new VidPodskazka();
							fiskaVid.setPosition(mojafiska.getX(),mojafiska.getY());
							fiskaVid.fiskaVid();
							fiskaVid.setZIndex(501);
							stage.addActor(fiskaVid);
							arrayvVidPodskazka.add(fiskaVid);
							return mojafiska;
						}
					}
				}
			}

		}
		return null;
	}

}
