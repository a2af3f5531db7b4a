package ru.dalrorio.game.mobile;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.MoveAlongAction;

public class PhoneGameScreen implements Screen {

	boolean fiskaInAction;
	private Stage stage;

	float posFiskaX, posFiskaY;

	boolean vibralFiskuDlaHodaBel;
	boolean kus;
	boolean belPrvijChod;
	boolean mozetStavitSestoj;
	boolean estNapervomKvadrateBel;
	boolean estKudaChodit;
	boolean mozetHoditKubikOdin;
	boolean mozetHoditKubikDva;
	boolean kvadratSopernikaZanatCernimiBel;
	boolean kvadratSopernikaZanatBelimiBel;

	int hodKubikOdin, hodKubikDva, hodKubikDvPat, hodKubikBel;
	long hodKubikMensij, hodKubikBolsij;

	int kubikOdin, kubikDva, kubikDlaHodaBel;

	int kvadratDlaHodaKsopernikuBel;
	int kakojKus;
	int verhFiskaZPosition;
	int skolkoFisekNaKvadrate;
	int scetFisekSest;
	int kudaChoditViborIgrokaDlaProverSest;
	int skolkoFisekStoitVrad;
	int storonaVibor;

	long bolsijKubik, mensijKubik;

	boolean proverkaSest;
	boolean vzalSGolovi;

	float distance;
	float tempKvadratPosX, tempKvadratPosY;
	float visotaDlaChodaFiski;

	boolean mozetChoditVikid;

	Fiska fiskaDlaChoda;
	ArrayList<Kvadrat> arrayKvadraty;
	ArrayList<Fiska> arrayFiski;

	Vector2[] cp;
	Bezier bezier;
	Kvadrat tempKvadrat;
	float sceneHeight;
	float kvadratWidth;
	float kvadratHeight;

	boolean vseFiskiNaVtorojCetverti;
	boolean vseFiskiNaTretejCetverti;
	boolean vseFiskiDomaBel;
	int kvadratDlaHodaBel;

	public void vseFiskiBolseVtorojProverkaBel(){
		// Проверка что все фишки белых ушли дальше 12 квадрата
		vseFiskiNaTretejCetverti = true;

		for(int i =0; i<arrayFiski.size(); i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie){
				fiska.naTretejCetverti = false;
				if(fiska.naKotoromKvadrateFiskaDlaBel>12){
					fiska.naTretejCetverti = true;
				}
			}
		}
		for(int i =0; i<arrayFiski.size(); i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie && fiska.naTretejCetverti == false){
				vseFiskiNaTretejCetverti = false;
			}
		}
	}


	public void vseFiskiDomaProverkaBelij(){
		// Проверка все ли фишки дошли до дома
		vseFiskiDomaBel = true;
		for(int i =0; i<arrayFiski.size(); i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie){
				fiska.fiskaDoma = false;
				if(fiska.naKotoromKvadrateFiskaDlaBel>18){
					fiska.fiskaDoma = true;
				}
			}
		}
		for(int i =0; i<arrayFiski.size(); i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie && fiska.fiskaDoma == false){
				vseFiskiDomaBel = false;
			}
		}
	}

	public void proverkaMogutHoditVikidBel(){
		// Проверка на возможность ходить только вывод

		mozetChoditVikid = false;

		hodKubikDvPat = 25 - hodKubikBel;
		if(kubikOdin>=kubikDva){
			bolsijKubik = kubikOdin;
			mensijKubik = kubikDva;
		} else {
			bolsijKubik = kubikDva;
			mensijKubik = kubikOdin;
		}

		for(int i = 0;i<arrayFiski.size();i++){
			Fiska fiska = arrayFiski.get(i);
			fiska.mozetHodit = false;
			if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == hodKubikDvPat){
				fiskaDlaChoda = fiska;
			}
		}

		for(int i = 0;i<arrayFiski.size();i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie && fiska.mozetHodit && fiska.vIgre){
				mozetChoditVikid = true;
			}
		}

		if(mozetChoditVikid == false && mensijKubik!=0){
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska.vIgre){
					fiska.mozetPojtiNaMensij = true;
					hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaBel + mensijKubik;

					if(hodKubikMensij>25){

						long naKvadrateFiski = fiska.naKotoromKvadrateFiskaDlaBel;
						for(int k = 0;k<arrayFiski.size();k++){
							Fiska fiska1 = arrayFiski.get(k);
							if(fiska1.belie){
								if(fiska1.naKotoromKvadrateFiskaDlaBel<naKvadrateFiski){
									fiska.mozetPojtiNaMensij=false;
								}
							}
						}
					} else {
						for(int k = 0;k<arrayFiski.size();k++){
							Fiska fiska1 = arrayFiski.get(k);
							if(fiska1.cernie){
								if(hodKubikMensij == fiska1.naKotoromKvadrateFiskaDlaBel){
									fiska.mozetPojtiNaMensij=false;
								}
							}
						}
					}
				}
			}
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska.mozetPojtiNaMensij && fiska.vIgre){
					mozetChoditVikid = true;
				}
			}
		}
			if(mozetChoditVikid == false && bolsijKubik!=0){
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska.vIgre){
					fiska.mozetPojtiNaBolsij = true;
					hodKubikBolsij = fiska.naKotoromKvadrateFiskaDlaBel + bolsijKubik;

					if(hodKubikBolsij>25){

						long naKvadrateFiski = fiska.naKotoromKvadrateFiskaDlaBel;
						for(int k = 0;k<arrayFiski.size();k++){
							Fiska fiska1 = arrayFiski.get(k);
							if(fiska1.belie){
								if(fiska1.naKotoromKvadrateFiskaDlaBel<naKvadrateFiski){
									fiska.mozetPojtiNaBolsij=false;
								}
							}
						}

					} else {
						for(int k = 0;k<arrayFiski.size();k++){
							Fiska fiska1 = arrayFiski.get(k);
							if(fiska1.cernie){
								if(hodKubikBolsij == fiska1.naKotoromKvadrateFiskaDlaBel){
									fiska.mozetPojtiNaBolsij=false;
								}
							}
						}
					}
				}
			}
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska.mozetPojtiNaBolsij && fiska.vIgre){
					mozetChoditVikid = true;
				}
			}
		}

	}

	public void proverkaBelMogutHodit(){
		estKudaChodit = false;
		for(int i = 0;i<arrayFiski.size();i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie && fiska.vIgre){
				hodKubikOdin = fiska.naKotoromKvadrateFiskaDlaBel + kubikOdin;
				hodKubikDva = fiska.naKotoromKvadrateFiskaDlaBel + kubikDva;
				fiska.mozetHodit = false;
				mozetHoditKubikOdin = true;
				mozetHoditKubikDva = true;

				for(int k = 0;k<arrayFiski.size();k++){
					Fiska fiska1 = arrayFiski.get(k);
					if(fiska1.cernie){
						if(hodKubikOdin == fiska1.naKotoromKvadrateFiskaDlaBel){
							mozetHoditKubikOdin=false;
						}
					}
				}
				if(hodKubikOdin>24){
					mozetHoditKubikOdin = false;
				}

				for(int k = 0;k<arrayFiski.size();k++){
					Fiska fiska1 = arrayFiski.get(k);
					if(fiska1.cernie){
						if(hodKubikDva == fiska1.naKotoromKvadrateFiskaDlaBel){
							mozetHoditKubikDva=false;
						}
					}
				}
				if(hodKubikDva>24){
					mozetHoditKubikDva = false;
				}
				if(mozetHoditKubikOdin == true || mozetHoditKubikDva == true) {
					fiska.mozetHodit = true;
				}
			}
		}
		for(int i = 0;i<arrayFiski.size();i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.belie && fiska.vIgre){
				if(fiska.mozetHodit){
					estKudaChodit = true;
				}
			}
		}

	}

	public void proverkaSestFisekBel(){
		mozetStavitSestoj = true;
		skolkoFisekStoitVrad = 0;

		//Если кто-то из чёрных продвинулся дальше 18 квадрата, ставить можно без ограничений
		for(int i = 0;i<arrayFiski.size();i++){
			Fiska fiska = arrayFiski.get(i);
			if(fiska.cernie){
				if(fiska.naKotoromKvadrateFiskaDlaCern>18){
					mozetStavitSestoj = true;
					return;
				}
			}
		}

		//Считаем белые фишки, стоящие подряд впереди целевого квадрата
		proverkaSest = true;
		scetFisekSest = 1;
		while (proverkaSest){
			proverkaSest = false;
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska!=fiskaDlaChoda && fiska.naKotoromKvadrateFiskaDlaCern == kudaChoditViborIgrokaDlaProverSest+scetFisekSest){
					skolkoFisekStoitVrad=skolkoFisekStoitVrad+1;
					scetFisekSest = scetFisekSest + 1;
					proverkaSest = true;
				}
			}
		}
		//Считаем белые фишки, стоящие подряд позади целевого квадрата
		proverkaSest = true;
		scetFisekSest = 1;
		while (proverkaSest){
			proverkaSest = false;
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska!=fiskaDlaChoda && fiska.naKotoromKvadrateFiskaDlaCern == kudaChoditViborIgrokaDlaProverSest-scetFisekSest){
					skolkoFisekStoitVrad=skolkoFisekStoitVrad+1;
					scetFisekSest = scetFisekSest + 1;
					proverkaSest = true;
				}
			}
		}
		if(skolkoFisekStoitVrad>=5){
			mozetStavitSestoj = false;
		}
	}


	public void hodFiskiSGoloviBel(){
		// Вытащить фишки из головы (если все фишки дошли до 4 четверти до идти в дом)

		estNapervomKvadrateBel = false;
		verhFiskaZPosition = 0;

		if(vzalSGolovi==false){
			for(int i = 0;i<arrayFiski.size();i++){
				Fiska fiska = arrayFiski.get(i);
				if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1){
					estNapervomKvadrateBel = true;
				}
			}
			if(estNapervomKvadrateBel){
				verhFiskaZPosition = 0;
				for(int i = 0;i<arrayFiski.size();i++){
					Fiska fiska = arrayFiski.get(i);
					if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1 && fiska.zPosition> verhFiskaZPosition){
						verhFiskaZPosition = fiska.zPosition;
					}
				}
				for(int i = 0;i<arrayFiski.size();i++){
					Fiska fiska = arrayFiski.get(i);
					if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == 1 && fiska.zPosition == verhFiskaZPosition){
						vibralFiskuDlaHodaBel = true;
						fiskaDlaChoda = fiska;
					}
				}
				kvadratSopernikaZanatCernimiBel = false;
				mozetStavitSestoj = false;
				hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;
				for(int i = 0;i<arrayFiski.size();i++){
					Fiska fiska = arrayFiski.get(i);
					if(fiska.cernie && fiska.naKotoromKvadrateFiskaDlaBel == hodKubikBel){
						kvadratSopernikaZanatCernimiBel = true;
					}
				}
				kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;
				if(kvadratSopernikaZanatCernimiBel == false){
					proverkaSestFisekBel();
					if(mozetStavitSestoj && vibralFiskuDlaHodaBel){
						kvadratDlaHodaBel = hodKubikBel;
						vzalSGolovi = true;
						vibralFiskuDlaHodaBel = false;
						if(kubikDlaHodaBel == kubikOdin){
							kubikOdin = 0;
						}
						if(kubikDlaHodaBel == kubikDva){
							kubikDva = 0;
						}
						hodBel();
						return;
					}
				}

			}else{
				if(vseFiskiNaVtorojCetverti==false) {
					vseFiskiNaVtorojCetvertiProverkaBel();

					bezimDomojBel();

				} else {
					bezimDomojSTretejCetverti();
				}

				if(vseFiskiNaTretejCetverti){

				}
			}
		}
	}

	public void moveFiskuBel(){

		skolkoFisekNaKvadrate = 0;
		visotaDlaChodaFiski = 0;

		if(kus){
			prozracnostKusBel();
		} else {
			if(kubikOdin == 0){
				prozracnostKubikOdinBel();
			}
			if(kubikDva == 0){
				prozracnostKubikDvaBel();
			}
		}

		if(belPrvijChod && kus && (kakojKus == 6 || kakojKus == 4 || kakojKus == 3)){
			vzalSGolovi=false;
			belPrvijChod = false;
		}
		belPrvijChod = false;

		for(int i = 0;i<arrayFiski.size();i++){
			if(arrayFiski.get(i).naKotoromKvadrateFiskaDlaBel == tempKvadrat.nomerKvadratBel){
				skolkoFisekNaKvadrate = skolkoFisekNaKvadrate+1;
			}
		}
		fiskaInAction = true;
		fiskaDlaChoda.setZIndex(300);
		fiskaDlaChoda.zPosition = skolkoFisekNaKvadrate+1;

		fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern = tempKvadrat.nomerKvadratCern;
		fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel = tempKvadrat.nomerKvadratBel;

		tempKvadratPosX = tempKvadrat.getX();
		tempKvadratPosY = tempKvadrat.getY();
		posFiskaX = fiskaDlaChoda.getX();
		posFiskaY = fiskaDlaChoda.getY();

		if(vseFiskiDomaBel==false){
			vseFiskiDomaProverkaBelij();
		}

		if(storonaVibor==2){
			if(tempKvadrat.nomerKvadratBel<13){
				visotaDlaChodaFiski = (kvadratWidth/2)
						+ (((kvadratHeight-kvadratWidth-(kvadratWidth/4))/15) * skolkoFisekNaKvadrate);
			} else {
				visotaDlaChodaFiski = sceneHeight-(kvadratWidth*1.5f)
						- (((kvadratHeight-kvadratWidth-(kvadratWidth/4))/15) * skolkoFisekNaKvadrate);

			}
		} else {
			if(tempKvadrat.nomerKvadratBel<13){
				visotaDlaChodaFiski = sceneHeight-(kvadratWidth*1.5f)
						- (((kvadratHeight-kvadratWidth-(kvadratWidth/4))/15) * skolkoFisekNaKvadrate);
			} else {
				visotaDlaChodaFiski = (kvadratWidth/2)
						+ (((kvadratHeight-kvadratWidth-(kvadratWidth/4))/15) * skolkoFisekNaKvadrate);
			}
		}

		distance = tempKvadratPosX - posFiskaX;

		cp = new Vector2[] {
				new Vector2(posFiskaX, posFiskaY),
				new Vector2(posFiskaX+(distance/2), kvadratHeight),
				new Vector2(tempKvadratPosX, visotaDlaChodaFiski)
		};

		bezier.set(cp);

		MoveAlongAction action = MoveAlongAction.obtain(bezier, 0.3f);
			Action move = new Action() {

				public boolean act(float delta) {
					fiskaInAction = false;

					return true;
				}
			};

			fiskaDlaChoda.addAction(Actions.sequence(action, move));

	}

	public void hodBel(){

		for(int i = 0;i<arrayKvadraty.size();i++){
			tempKvadrat = arrayKvadraty.get(i);
			if(tempKvadrat.nomerKvadratBel == kvadratDlaHodaBel){
				moveFiskuBel();
			}
		}
	}

	public void hodKsoperniku(){
		kvadratDlaHodaKsopernikuBel = 18;

			while(kvadratDlaHodaKsopernikuBel>13){

				kvadratSopernikaZanatCernimiBel = false;
				kvadratSopernikaZanatBelimiBel = false;
				for(int i = 0;i<arrayFiski.size();i++){
					Fiska fiska = arrayFiski.get(i);
					if(fiska.cernie && fiska.naKotoromKvadrateFiskaDlaBel == kvadratDlaHodaKsopernikuBel){
						kvadratSopernikaZanatCernimiBel = true;
					}
				}
				if(kvadratSopernikaZanatCernimiBel==false){
					for(int i = 0;i<arrayFiski.size();i++){
						Fiska fiska = arrayFiski.get(i);
						if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == kvadratDlaHodaKsopernikuBel){
							kvadratSopernikaZanatBelimiBel = true;
						}
					}

					if(kvadratSopernikaZanatBelimiBel==false){
						for(int i = 0;i<arrayFiski.size();i++){
							Fiska fiska = arrayFiski.get(i);
							if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel == kvadratDlaHodaKsopernikuBel){

								verhFiskaZPosition = 0;
								//проверка на предмет самой верхней фишки
								for(int j = 0;j<arrayFiski.size();j++){
									Fiska fiska1 = arrayFiski.get(j);
									if(fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaHodaKsopernikuBel-kubikDlaHodaBel && fiska1.zPosition> verhFiskaZPosition){
										verhFiskaZPosition = fiska1.zPosition;
									}
								}
								//поиск фишки на основе предыдущей проверки
								for(int j = 0;j<arrayFiski.size();j++){
									Fiska fiska1 = arrayFiski.get(j);
									if(fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaHodaKsopernikuBel-kubikDlaHodaBel && fiska1.zPosition == verhFiskaZPosition){
										vibralFiskuDlaHodaBel = true;
										fiskaDlaChoda = fiska1;
									}
								}

								//Проверка сможет ли он туда встать
								kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;
								proverkaSestFisekBel();

								if(mozetStavitSestoj && vibralFiskuDlaHodaBel){
									vibralFiskuDlaHodaBel = false;
									kvadratDlaHodaBel = kvadratDlaHodaKsopernikuBel;
									if(kubikDlaHodaBel == kubikOdin){
										kubikOdin = 0;
									}
									if(kubikDlaHodaBel == kubikDva){
										kubikDva = 0;
									}
									hodBel();

									return;
								}
							}
						}

					}
				}

				//переходим к предыдущему квадрату
				kvadratDlaHodaKsopernikuBel = kvadratDlaHodaKsopernikuBel - 1;
			}

	}

	public void hodKubikDvaVikidBel(){
		kubikDlaHodaBel = kubikDva;
		vibralFiskuDlaHodaBel = false;
		stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
			public void run() {

				hodVikidDvPatBel();

				if(kubikDva == 0){
					brosokCern();
					return;
				}
				hodVikidBolsDvPatBel();

				if(kubikDva == 0){
					brosokCern();
					return;
				}
				hodDomaBel();
				if(kubikDva == 0){
					brosokCern();
					return;
				}else{
					brosokCern();
				}

			}
		})));
	}

}
