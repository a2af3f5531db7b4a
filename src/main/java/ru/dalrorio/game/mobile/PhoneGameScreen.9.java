package ru.dalrorio.game.mobile;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;

import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Doska;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.Uzor;
import ru.dalrorio.game.util.SharedStore;

/**
 * Game screen that builds the board out of scene2d actors. The screen is 15 columns wide: border
 * columns 0, 7 and 14 and twelve playing columns 1–6 and 8–13. Each playing column has a lower and
 * an upper half.
 */
public class PhoneGameScreen implements Screen{

	//ИГРОВОЕ ПОЛЕ

	//Ширина и высота окна
	float sceneWidth;
	float sceneHeight;

	//Сцена
	private Stage stage;

	//размеры квадратов и шаг между фишками в стопке
	float kvadratWidth;
	float kvadratHeight;
	float fiskaStartHeightPos;

	int nomerKvadrat;
	int fiskaColorVibor;

	//переменная для хранения номеров квадратов для фишек
	int nomerKvadrataCiklNizCern;
	int nomerKvadrataCiklNizBel;
	int nomerKvadrataCiklVerchCern;
	int nomerKvadrataCiklVerchBel;

	//перменная для хранения количества фишек
	int fiskiCount = 15;


	//объект нашей главной игры
	final MyGame game;

	//fiski
	Fiska fiskaCern;
	Fiska fiskaBel;

	//доска для игры
	Doska doskaNew;

	//квадраты для игры
	Kvadrat kvadratNiz;
	Kvadrat kvadratVerch;

	//массивы для фишек и квадратов
	ArrayList<Fiska> arrayFiski;
	ArrayList<Kvadrat> arrayKvadraty;


	//Создает стопку черных фишек справа сверху
	public void sozdaemFiskiSpravaCern (){

		int i = 0;
		int j = 1;

		while (i < fiskiCount){

			//Создаем фишку
			fiskaCern = new Fiska();
			fiskaCern.setSize(kvadratWidth, kvadratWidth);

			// When fiskaColorVibor is 2, only the look is swapped. The cernie flag below stays the
			// same, so game logic still treats these pieces as the black set.
			if (fiskaColorVibor == 2){
				fiskaCern.fiskaBel();
			}else{
				fiskaCern.fiskaCern();
			}

			fiskaCern.setPosition((sceneWidth - kvadratWidth*2),
					sceneHeight-(kvadratWidth*1.5f)-(fiskaStartHeightPos*i));

			// The same place is numbered 1 in the black numbering and 13 in the white numbering.
			// These values must match the nomerKvadratCern and nomerKvadratBel of the square under
			// the stack.
			fiskaCern.naKotoromKvadrateFiskaDlaCern	=  1;
			fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;

			//задаем ей порядковый номер, что бы он определял порядок отрисовки
			fiskaCern.zPosition = j;
			j++;

			//назанчаем ей принадлежность к цветному списку
			fiskaCern.cernie = true;

			//активируем самую нижнюю - чтоб можно было ходить
			if(i == 14) fiskaCern.vIgre = true;	

			//заносим фишку в массив
			arrayFiski.add(fiskaCern);

			stage.addActor(fiskaCern);
			i++;
		}
	}


	//Создает стопку белых фишек слева снизу
	public void sozdaemFiskiSpravaBel (){

		int i = 0;
		int j = 1;

		while (i < fiskiCount){

			//Создаем фишку
			fiskaBel = new Fiska();
			fiskaBel.setSize(kvadratWidth, kvadratWidth);

			if (fiskaColorVibor == 2){
				fiskaBel.fiskaCern();
			}else{
				fiskaBel.fiskaBel();
			}

			//задаем ей порядковый номер, что бы он определял порядок отрисовки
			fiskaBel.zPosition = j;
			j++;

			//назанчаем ей принадлежность к цветному списку
			fiskaBel.belie = true;

			//активируем самую нижнюю - чтоб можно было ходить
			if(i == 14)fiskaBel.vIgre = true;

			fiskaBel.setPosition(kvadratWidth, (kvadratWidth/2)+(fiskaStartHeightPos*i));

			// This is the mirror of the black stack: 13 in the black numbering and 1 in the white
			// numbering.
			fiskaBel.naKotoromKvadrateFiskaDlaCern	=  13;
			fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;

			//заносим фишку в массив
			arrayFiski.add(fiskaBel);

			stage.addActor(fiskaBel);
			i++;
		}
	}


	//Создает стопку белых фишек справа сверху
	public void sozdaemFiskiSlevaBel (){

		int i = 0;
		int j = 1;

		while (i < fiskiCount){

			//Создаем фишку
			fiskaBel = new Fiska();
			fiskaBel.setSize(kvadratWidth, kvadratWidth);

			if (fiskaColorVibor == 2){
				fiskaBel.fiskaCern();
			}else{
				fiskaBel.fiskaBel();
			}

			//задаем ей порядковый номер, что бы он определял порядок отрисовки
			fiskaBel.zPosition = j;
			j++;

			//назанчаем ей принадлежность к цветному списку
			fiskaBel.belie = true;

			//активируем самую нижнюю - чтоб можно было ходить
			if(i == 14) fiskaBel.vIgre = true;

			fiskaBel.setPosition((sceneWidth - kvadratWidth*2), (sceneHeight-(kvadratWidth*1.5f))-(fiskaStartHeightPos*i));

			fiskaBel.naKotoromKvadrateFiskaDlaCern	=  13;
			fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;

			//заносим фишку в массив
			arrayFiski.add(fiskaBel);

			stage.addActor(fiskaBel);
			i++;
		}
	}



	/**
	 * Draws one decoration per playing column along the bottom and top edges. The image indexes
	 * 0,1,2,2,1,0 mirror within each half. Columns 7 and 14 (bottom) and the middle border (top)
	 * get none.
	 */
	public void sozdaemUzory(){

		//ряд 1

		//	Рисуем левый нижний узор
		Uzor uzor = new Uzor();
		uzor.setImage(0);
		uzor.setSize(kvadratWidth, kvadratHeight);
		uzor.setPosition(kvadratWidth, 0);

		stage.addActor(uzor);

		//второй стот в 1 строке
		Uzor uzor1 = new Uzor();
		uzor1.setImage(1);
		uzor1.setSize(kvadratWidth, kvadratHeight);
		uzor1.setPosition(kvadratWidth*2, 0);

		stage.addActor(uzor1);

		//третий столб 1 строки
		Uzor uzor2 = new Uzor();
		uzor2.setImage(2);
		uzor2.setSize(kvadratWidth, kvadratHeight);
		uzor2.setPosition(kvadratWidth*3, 0);

		stage.addActor(uzor2);

		//четвертый столб 1 строки
		Uzor uzor3 = new Uzor();
		uzor3.setImage(2);
		uzor3.setSize(kvadratWidth, kvadratHeight);
		uzor3.setPosition(kvadratWidth*4, 0);

		stage.addActor(uzor3);

		//пятый столб 1 строки
		Uzor uzor4 = new Uzor();
		uzor4.setImage(1);
		uzor4.setSize(kvadratWidth, kvadratHeight);
		uzor4.setPosition(kvadratWidth*5, 0);

		stage.addActor(uzor4);

		//шестой столб 1 строки
		Uzor uzor5 = new Uzor();
		uzor5.setImage(0);
		uzor5.setSize(kvadratWidth, kvadratHeight);
		uzor5.setPosition(kvadratWidth*6, 0);

		stage.addActor(uzor5);

		//седьмой столб 1 строки
		Uzor uzor6 = new Uzor();
		uzor6.setImage(0);
		uzor6.setSize(kvadratWidth, kvadratHeight);
		uzor6.setPosition(kvadratWidth*8, 0);

		stage.addActor(uzor6);

		//восьмой столб 1 строки
		Uzor uzor7 = new Uzor();
		uzor7.setImage(1);
		uzor7.setSize(kvadratWidth, kvadratHeight);
		uzor7.setPosition(kvadratWidth*9, 0);

		stage.addActor(uzor7);

		//девятый столб 1 строки
		Uzor uzor8 = new Uzor();
		uzor8.setImage(2);
		uzor8.setSize(kvadratWidth, kvadratHeight);
		uzor8.setPosition(kvadratWidth*10, 0);

		stage.addActor(uzor8);

		//десятый столб 1 строки
		Uzor uzor9 = new Uzor();
		uzor9.setImage(2);
		uzor9.setSize(kvadratWidth, kvadratHeight);
		uzor9.setPosition(kvadratWidth*11, 0);

		stage.addActor(uzor9);

		//одиннадцатый столб 1 строки
		Uzor uzor10 = new Uzor();
		uzor10.setImage(1);
		uzor10.setSize(kvadratWidth, kvadratHeight);
		uzor10.setPosition(kvadratWidth*12, 0);

		stage.addActor(uzor10);

		//двенадцатый столб 1 строки
		Uzor uzor11 = new Uzor();
		uzor11.setImage(0);
		uzor11.setSize(kvadratWidth, kvadratHeight);
		uzor11.setPosition(kvadratWidth*13, 0);

		stage.addActor(uzor11);

		//1 столб 2 строки (сверху, повернут)
		Uzor uzor12 = new Uzor();
		uzor12.setImage(0);
		// A 180° rotation turns the actor about its origin, which defaults to the lower-left
		// corner. The actor then covers the area left of and below its position. That is why the
		// top row is placed at sceneHeight and one column to the right: x = kvadratWidth·2 covers
		// column 1.
		uzor12.rotateBy(180);
		uzor12.setSize(kvadratWidth, kvadratHeight);
		uzor12.setPosition(kvadratWidth*2, sceneHeight);

		stage.addActor(uzor12);

		//2  столб 2 строки
		Uzor uzor13 = new Uzor();
		uzor13.setImage(1);
		uzor13.rotateBy(180);
		uzor13.setSize(kvadratWidth, kvadratHeight);
		uzor13.setPosition(kvadratWidth*3, sceneHeight);

		stage.addActor(uzor13);

		//3  столб 2 строки
		Uzor uzor14 = new Uzor();
		uzor14.setImage(2);
		uzor14.rotateBy(180);
		uzor14.setSize(kvadratWidth, kvadratHeight);
		uzor14.setPosition(kvadratWidth*4, sceneHeight);

		stage.addActor(uzor14);

		//4  столб 2 строки
		Uzor uzor15 = new Uzor();
		uzor15.setImage(2);
		uzor15.rotateBy(180);
		uzor15.setSize(kvadratWidth, kvadratHeight);
		uzor15.setPosition(kvadratWidth*5, sceneHeight);

		stage.addActor(uzor15);

		//5  столб 2 строки
		Uzor uzor16 = new Uzor();
		uzor16.setImage(1);
		uzor16.rotateBy(180);
		uzor16.setSize(kvadratWidth, kvadratHeight);
		uzor16.setPosition(kvadratWidth*6, sceneHeight);

		stage.addActor(uzor16);

		//6  столб 2 строки
		Uzor uzor17 = new Uzor();
		uzor17.setImage(0);
		uzor17.rotateBy(180);
		uzor17.setSize(kvadratWidth, kvadratHeight);
		uzor17.setPosition(kvadratWidth*7, sceneHeight);

		stage.addActor(uzor17);

		//7  столб 2 строки
		Uzor uzor18 = new Uzor();
		uzor18.setImage(0);
		uzor18.rotateBy(180);
		uzor18.setSize(kvadratWidth, kvadratHeight);
		uzor18.setPosition(kvadratWidth*9, sceneHeight);

		stage.addActor(uzor18);

		//8  столб 2 строки
		Uzor uzor19 = new Uzor();
		uzor19.setImage(1);
		uzor19.rotateBy(180);
		uzor19.setSize(kvadratWidth, kvadratHeight);
		uzor19.setPosition(kvadratWidth*10, sceneHeight);

		stage.addActor(uzor19);

		//9  столб 2 строки
		Uzor uzor20 = new Uzor();
		uzor20.setImage(2);
		uzor20.rotateBy(180);
		uzor20.setSize(kvadratWidth, kvadratHeight);
		uzor20.setPosition(kvadratWidth*11, sceneHeight);

		stage.addActor(uzor20);

		//10  столб 2 строки
		Uzor uzor21 = new Uzor();
		uzor21.setImage(2);
		uzor21.rotateBy(180);
		uzor21.setSize(kvadratWidth, kvadratHeight);
		uzor21.setPosition(kvadratWidth*12, sceneHeight);

		stage.addActor(uzor21);

		//11  столб 2 строки
		Uzor uzor22 = new Uzor();
		uzor22.setImage(1);
		uzor22.rotateBy(180);
		uzor22.setSize(kvadratWidth, kvadratHeight);
		uzor22.setPosition(kvadratWidth*13, sceneHeight);

		stage.addActor(uzor22);

		//12  столб 2 строки
		Uzor uzor23 = new Uzor();
		uzor23.setImage(0);
		uzor23.rotateBy(180);
		uzor23.setSize(kvadratWidth, kvadratHeight);
		uzor23.setPosition(kvadratWidth*14, sceneHeight);

		stage.addActor(uzor23);

	}


	/**
	 * Adds the board actors in draw order: the two halves, then the borders, decorations, points
	 * and edge strips. Each later actor is drawn over the earlier ones.
	 */
	public void sozdaemDosku(){

		//Создаем доску слева
		doskaNew = new Doska();
		// Both halves read the board color separately. A value of 2 selects the black board, and
		// any other value gives the white one.
		if( SharedStore.getInstance().getBoardColor() == 2){
			doskaNew.doskaBlack();
		}else{
			doskaNew.doskaWhite();
		}
		doskaNew.setSize(sceneWidth/2, sceneHeight);
		doskaNew.setPosition(0, 0);

		stage.addActor(doskaNew);

		//Создаем доску справа
		doskaNew = new Doska();
		if( SharedStore.getInstance().getBoardColor() == 2){
			doskaNew.doskaBlack();
		}else{
			doskaNew.doskaWhite();
		}
		doskaNew.setSize(sceneWidth/2, sceneHeight);
		doskaNew.setPosition(sceneWidth/2, 0);

		stage.addActor(doskaNew);

//************************************************************************

		//Создаем вертикальные бортики

		//бортик левый
		doskaNew = new Doska();
		doskaNew.bortLevo();
		doskaNew.setSize(kvadratWidth, sceneHeight);
		doskaNew.setPosition(0, 0);

		stage.addActor(doskaNew);

		//бортик посередине центр bort_seredina

		doskaNew = new Doska();
		doskaNew.bortSeredina();
		doskaNew.setSize(kvadratWidth, sceneHeight);
		// The middle border fills column 7, which splits the board into two six-column halves.
		doskaNew.setPosition(kvadratWidth*7, 0);

		stage.addActor(doskaNew);

		//бортик правый

		doskaNew = new Doska();
		doskaNew.bortPravo();
		doskaNew.setSize(kvadratWidth, sceneHeight);
		doskaNew.setPosition(kvadratWidth*14, 0);

		stage.addActor(doskaNew);

//**********************************************************************
		sozdaemUzory();

		// Columns 0 and 7 are borders, so points are drawn for columns 1–6 and 8–13.
		for (int i = 0; i<14; i++){

			if (i == 0) continue;
			if (i == 7) continue;

			//Создаем домики снизу
			doskaNew = new Doska();
			doskaNew.setPosition(kvadratWidth*i, 0);
			doskaNew.domikNiz();
			doskaNew.setSize(kvadratWidth, kvadratWidth);

			stage.addActor(doskaNew);

			//Создаем домики сверху
			doskaNew = new Doska();
			doskaNew.domikVerch();
			doskaNew.rotateBy(180);
			doskaNew.setSize(kvadratWidth, kvadratWidth);
			// This is rotated like the top decorations, so the extra kvadratWidth puts the point
			// over column i and not column i−1.
			doskaNew.setPosition((kvadratWidth*i)+kvadratWidth, sceneHeight);

			stage.addActor(doskaNew);
		}

//***************************************************************************
		//Создаем бортик снизу левый

		doskaNew = new Doska();
		doskaNew.bortNiz();
		doskaNew.setSize(kvadratWidth*6, kvadratWidth);
		doskaNew.setPosition(kvadratWidth, 0);

		stage.addActor(doskaNew);


		//Создаем бортик снизу правый

		doskaNew = new Doska();
		doskaNew.bortNiz();
		doskaNew.setSize(kvadratWidth*6, kvadratWidth);
		doskaNew.setPosition(kvadratWidth*8, 0);

		stage.addActor(doskaNew);

//***************************************************************************
		//Создаем бортик сверху левый

		doskaNew = new Doska();
		doskaNew.bortVerch();
		doskaNew.rotateBy(180);
		doskaNew.setSize(kvadratWidth*6, kvadratWidth);
		// With the 180° rotation, a 6-column strip placed at x = 7·kvadratWidth covers columns
		// 1–6. The one at 14·kvadratWidth covers columns 8–13.
		doskaNew.setPosition(kvadratWidth*7, sceneHeight);

		stage.addActor(doskaNew);

		//Создаем бортик сверху правый

		doskaNew = new Doska();
		doskaNew.bortVerch();
		doskaNew.rotateBy(180);
		doskaNew.setSize(kvadratWidth*6, kvadratWidth);
		doskaNew.setPosition(kvadratWidth*14, sceneHeight);

		stage.addActor(doskaNew);
	}


	/**
	 * Создает квадраты, которые необходимы для того
	 * что бы распределить фишки по полю
	 */

	public void sozdaemKvadratySprava(){

		nomerKvadrataCiklNizCern = 13;
		nomerKvadrataCiklNizBel = 1;

		nomerKvadrataCiklVerchCern = 12;
		nomerKvadrataCiklVerchBel = 24;

		nomerKvadrat = 1;

		/**
		 * Цикл находится в диапазоне 15 (значит все столбцы на доске),
		 * кроме 0 - это крайний левый столбец, 7 - средний
		 * и 14 - крайний правый
		 * */

		for (int i = 0; i<15; i++){

			if (i == 0) continue;
			if (i == 7) continue;
			if (i == 14) continue;


			//Создаем квадраты снизу

			kvadratNiz = new Kvadrat();
			// setBounds fixes the size at one fifteenth of the width by half the height.
			// setPosition then moves the square and leaves that size unchanged.
			kvadratNiz.setBounds(0, 0, sceneWidth/15, sceneHeight/2);
			kvadratNiz.setPosition(kvadratWidth*i, 0);

			//задаем наименование квадрату
			kvadratNiz.setName("kvadratNiz"+nomerKvadrat);
			//даем нормер квадрата
			kvadratNiz.nomerKvadratCern = nomerKvadrataCiklNizCern;
			kvadratNiz.nomerKvadratBel = nomerKvadrataCiklNizBel;

			//добавляем квадрат в массив
			arrayKvadraty.add(kvadratNiz);

			stage.addActor(kvadratNiz);

			nomerKvadrataCiklNizCern++;
			nomerKvadrataCiklNizBel++;

			// nomerKvadrat is raised between the lower and the upper square. This gives the names
			// kvadratNiz1, kvadratVerch2, kvadratNiz2, kvadratVerch3 and so on.
			nomerKvadrat++;

			//Создаем квадраты сверху

			kvadratVerch = new Kvadrat();
			kvadratVerch.setBounds(0, 0, sceneWidth/15, sceneHeight/2);
			kvadratVerch.setPosition(kvadratWidth*i, kvadratHeight+0);

			//задаем наименование квадрату
			kvadratVerch.setName("kvadratVerch"+nomerKvadrat);
			kvadratVerch.nomerKvadratCern = nomerKvadrataCiklVerchCern;
			kvadratVerch.nomerKvadratBel = nomerKvadrataCiklVerchBel;

			//добавляем квадрат в массив
			arrayKvadraty.add(kvadratVerch);

			stage.addActor(kvadratVerch);

			// The upper counters go down while the lower ones go up. This keeps each color's
			// numbering continuous across the far end of the board.
			nomerKvadrataCiklVerchCern--;
			nomerKvadrataCiklVerchBel--;

		}

		//создаем крайний правый квадрат снизу

		kvadratNiz = new Kvadrat();
		kvadratNiz.setBounds(0, 0, sceneWidth/15, sceneHeight/2);
		kvadratNiz.setPosition(kvadratWidth*14, 0);

		//задаем наименование квадрату
		kvadratNiz.setName("kvadratVerch1");

		//добавляем квадрат в массив
		arrayKvadraty.add(kvadratNiz);

		stage.addActor(kvadratNiz);

		nomerKvadrat++;
	}


	/**
	 * Создает квадраты, которые необходимы для того
	 * что бы распределить фишки по полю
	 */

	public void sozdaemKvadratySleva() {

		nomerKvadrataCiklNizCern = 1;
		nomerKvadrataCiklNizBel = 13;

		nomerKvadrataCiklVerchCern = 24;
		nomerKvadrataCiklVerchBel = 12;

		nomerKvadrat = 1;

		//создаем нулевой квадрат сверху слева

		kvadratVerch = new Kvadrat();
		kvadratVerch.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
		kvadratVerch.setPosition(kvadratWidth*0, kvadratHeight + 0);

		//задаем наименование квадрату
		kvadratVerch.setName("kvadratVerch1");

		//добавляем квадрат в массив
		arrayKvadraty.add(kvadratVerch);

		stage.addActor(kvadratVerch);

		// Because nomerKvadrat starts at 2 here, the loop's names begin kvadratNiz2,
		// kvadratVerch3.
		nomerKvadrat++;

		/**
		 * Цикл находится в диапазоне 15 (значит все столбцы на доске),
		 * кроме 0 - это крайний левый столбец, 7 -
		 * средний и 14 - крайний правый
		 * */

		for (int i = 0; i < 15; i++) {

			if (i == 0) continue;
			if (i == 7) continue;
			if (i == 14) continue;


			//Создаем квадраты снизу

			kvadratNiz = new Kvadrat();
			kvadratNiz.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
			kvadratNiz.setPosition(kvadratWidth * i, 0);

			//задаем наименование квадрату
			kvadratNiz.setName("kvadratNiz" + nomerKvadrat);
			//даем нормер квадрата
			kvadratNiz.nomerKvadratCern = nomerKvadrataCiklNizCern;
			kvadratNiz.nomerKvadratBel = nomerKvadrataCiklNizBel;

			//добавляем квадрат в массив
			arrayKvadraty.add(kvadratNiz);

			stage.addActor(kvadratNiz);

			nomerKvadrataCiklNizCern++;
			nomerKvadrataCiklNizBel++;

			nomerKvadrat++;

			//Создаем квадраты сверху

			kvadratVerch = new Kvadrat();
			kvadratVerch.setBounds(0, 0, sceneWidth / 15, sceneHeight / 2);
			kvadratVerch.setPosition(kvadratWidth * i, kvadratHeight + 0);

			//задаем наименование квадрату
			kvadratVerch.setName("kvadratVerch" + nomerKvadrat);
			kvadratVerch.nomerKvadratCern = nomerKvadrataCiklVerchCern;
			kvadratVerch.nomerKvadratBel = nomerKvadrataCiklVerchBel;

			//добавляем квадрат в массив
			arrayKvadraty.add(kvadratVerch);

			stage.addActor(kvadratVerch);

			nomerKvadrataCiklVerchCern--;
			nomerKvadrataCiklVerchBel--;
		}
	}

	/**
	 * Показывает межстраничную рекламу, если сервис рекламы доступен
	 */

	public void showAd() {
		// If no ad service is provided, the call does nothing.
		if (game.serviceInterface != null) game.serviceInterface.showInterstitialAd();	
	}


	@Override
	public void hide() {}


	@Override
	public void pause() {}


	@Override
	public void resume() {}


	@Override
	public void dispose() {}


	@Override
	public void resize(int width, int height) {

		// Passing true re-centers the camera on the viewport after each size change.
		stage.getViewport().update(width, height, true);

	}


	@Override
	public void show() {}

}
