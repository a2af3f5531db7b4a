package ru.dalrorio.game.mobile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.VidPodskazka;

public class PhoneGameScreen implements Screen{


    int kubikOdin;
    int kubikDva;
    int kakojkus;
    int chejChod;
    int VIBORCERN;
    String nameOfactor;
    boolean kus;
    boolean vseFiskiDomaCern;
    int naKotoromKvadrateFiska;
    int kudaChoditViborIgroka;
    int kudaChoditViborIgrokaNomerKvBelProverkaSest;
    boolean touchKvadrat;
    Fiska fiskaDlaChoda;
    boolean mozetChoditVikid;
    int kvadratyKolChod;
    int skolKvadratovOstalosDlaChodakus;
    int kvadratkubikOdin;
    int kvadratkubikDva;
    int kvadratKubikOdinDva;
    boolean kvadratZanatkubikOdin;
    boolean kvadratZanatkubikDva;
    boolean kvadratZanatKonec;
    boolean zanatyLiKvadratyPoDoroge;

    private Stage stage;

    Kvadrat tempKvadrat;

    ArrayList<Kvadrat> arrayKvadraty;

    ArrayList<Fiska> arrayFiski;

    ArrayList<VidPodskazka> arrayvVidPodskazka;

    VidPodskazka fiskaVid;

    Label labelInfo;

    float sceneHeight;
    float kvadratWidth;

    long hodKubikOdinDvPat;
    long hodKubikDvaDvPat;
    long hodKubikOdinDvaDvPat;

    int kvadratKusOdinDva;
    int proverka;
    int ostalosHodovkus;

    int kvadratKubikOdinProverka;
    int kvadratKubikDvaproverka;
    int kvadratKubikOdinDvaProverka;
    int storonaVibor;
    long hodKubikBolsij;
    long hodKubikMensij;

    long bolsijKubik;

    long mensijKubik;

    boolean mozetStavitSestoj;

    /**
     * Выход чёрной шашки с доски (на 25-й квадрат).
     */
    public void hodCernVikid() {

        // Target squares from which black leaves exactly. For example, a die of 3 gives 22, and
        // dice 3 and 4 give 18 for their sum.
        hodKubikOdinDvPat = 25 - kubikOdin;
        hodKubikDvaDvPat = 25 - kubikDva;
        hodKubikOdinDvaDvPat = 25 - (kubikOdin + kubikDva);


        // Recomputed here because this method is also entered straight from hodCern with
        // kudaChoditViborIgroka set to 25.
        kvadratKusOdinDva = naKotoromKvadrateFiska + (kubikOdin * 2);
        kvadratyKolChod = kudaChoditViborIgroka - naKotoromKvadrateFiska;

        /**определяем больший и меньший кубик*/

        if (kubikOdin >= kubikDva) {
            bolsijKubik = kubikOdin;
            mensijKubik = kubikDva;
        } else {
            bolsijKubik = kubikDva;
            mensijKubik = kubikOdin;
        }

        // Both flags start as true on every call. Each is only cleared by the check for black
        // pieces behind this one.
        fiskaDlaChoda.mozetPojtiNaBolsij = true;
        fiskaDlaChoda.mozetPojtiNaMensij = true;

        // Only a black piece still in play can leave. For any other piece the method does nothing.
        if (fiskaDlaChoda.cernie && fiskaDlaChoda.vIgre) {

            if (kus == false) {/**без куса*/

                /**Сначала проверяем точный выход из игры одним или двумя кубиками*/
                if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat ||
                        fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat ||
                        fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {

                    // These three checks are independent. On a double where both dice match, both
                    // dice are zeroed, and the sum check can zero them again.
                    if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat) {
                        prozracnostKubikOdinCern();
                        kubikOdin = 0;
                    }

                    if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat) {
                        prozracnostKubikDvaCern();
                        kubikDva = 0;
                    }

                    // This is a debug log on the exact-exit path.
                    Gdx.app.log("hodKubikOdinDvaDvPat1", "log");

                    if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
                        Gdx.app.log("hodKubikOdinDvaDvPat2", "log");
                        prozracnostKubikOdinCern();
                        prozracnostKubikDvaCern();

                        kubikOdin = 0;
                        kubikDva = 0;
                    }

                    // One exit is made even when more than one die was zeroed above.
                    moveFiskuCernVikid();

                } else {

                    /*
                 если кубик выводит шашку за пределы доски,
                 то смотрим, может ли шашка выйти,
                 может - то выводим
                 этим кубиком*/

                    hodKubikMensij =
                            fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + mensijKubik;

                    // A die larger than needed may take the piece off only if no black piece
                    // stands on a lower square. For example, with the piece on 21 and a die of 6,
                    // any black piece below 21 blocks the exit.
                    if (hodKubikMensij > 25) {

                        /**выходить нельзя, если позади есть другие чёрные шашки*/

                        long startPos = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;

                        // This scans every piece, including the one being moved. It is not
                        // counted, because the test is a strict less-than against its own square.
                        for (int i = 0; i < arrayFiski.size(); i++) {
                            Fiska fiska5 = (Fiska) arrayFiski.get(i);
                            if (fiska5.cernie == true
                                    && fiska5.naKotoromKvadrateFiskaDlaCern < startPos) {

                                fiskaDlaChoda.mozetPojtiNaMensij = false;

                            }
                        }

                        // When both dice equal mensijKubik, both are zeroed by the two checks
                        // below.
                        if (fiskaDlaChoda.mozetPojtiNaMensij == true) {/**может выходить этим кубиком*/
                            mozetChoditVikid = true;

                            if (kubikOdin == mensijKubik) {/**обнуляем*/
                                prozracnostKubikOdinCern();
                                kubikOdin = 0;

                            }
                            if (kubikDva == mensijKubik) {/**обнуляем*/
                                prozracnostKubikDvaCern();
                                kubikDva = 0;

                            }

                                moveFiskuCernVikid();


                        } else { /**не может*/
                            // If the exit is refused, control goes back to black to choose again.
                            chejChod = VIBORCERN;
                        }

                        // The method returns here whether or not the exit happened, so the larger
                        // die is only tried when the smaller one does not reach past 25.
                        return;
                    }

                    //меньший кубик не выводит, пробуем больший
                    hodKubikBolsij = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + bolsijKubik;

                    // This is reached only when the smaller die falls short of 25. The same check
                    // for pieces behind is then applied to the larger die.
                    if (hodKubikBolsij > 25) {

                        /**выходить нельзя, если позади есть другие чёрные шашки*/

                        long startPos = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;

                        for (int i = 0; i < arrayFiski.size(); i++) {
                            Fiska fiska5 = (Fiska) arrayFiski.get(i);
                            if (fiska5.cernie == true
                                    && fiska5.naKotoromKvadrateFiskaDlaCern < startPos) {

                                fiskaDlaChoda.mozetPojtiNaBolsij = false;

                            }
                        }


                        if (fiskaDlaChoda.mozetPojtiNaBolsij == true) {/**может выходить этим кубиком*/
                            mozetChoditVikid = true;

                            if (kubikOdin == bolsijKubik) {/**обнуляем*/
                                prozracnostKubikOdinCern();

                                kubikOdin = 0;

                            }
                            if (kubikDva == bolsijKubik) {/**обнуляем*/

                                prozracnostKubikDvaCern();

                                kubikDva = 0;

                            }

                            moveFiskuCernVikid();


                        } else {/**не может*/ chejChod = VIBORCERN;
                        }


                        return;
                    }
                }


                /**с куса*/
            } else {
                /**кус*/
                if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern
                        == hodKubikOdinDvPat) {/**выходит ровно одним кубиком*/
                    // In kus, the remaining squares are reduced here only when both exit targets
                    // match the piece's square, which means the two dice are equal.
                    if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern ==
                            hodKubikDvaDvPat) {
                        skolKvadratovOstalosDlaChodakus -= kubikOdin;

                    }

                    moveFiskuCernVikid();

                    // When no squares are left to move in kus, the turn passes to white's throw.
                    if (skolKvadratovOstalosDlaChodakus <= 0) {//белые бросают кубики

                        brosokBel();


                    }
                } else {

                    // In kus the step is kubikOdin, not the smaller die.
                    hodKubikMensij =
                            fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern
                                    + kubikOdin;
                    if (hodKubikMensij > 25) {//кубик выводит за пределы доски

                        /**выходить нельзя, если позади есть другие чёрные шашки*/
                        long startPos = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;
                        for (int i = 0; i < arrayFiski.size(); i++) {
                            Fiska fiska5 = (Fiska) arrayFiski.get(i);
                            if (fiska5.cernie == true
                                    && fiska5.naKotoromKvadrateFiskaDlaCern < startPos) {
                                fiskaDlaChoda.mozetPojtiNaMensij = false;
                            }
                        }


                        if (fiskaDlaChoda.mozetPojtiNaMensij == true) {
                            skolKvadratovOstalosDlaChodakus -= kubikOdin;

                                 /*можно идти*/
                            moveFiskuCernVikid();
                            if (skolKvadratovOstalosDlaChodakus <= 0) {//белые бросают кубики
                                brosokBel();
                            }


                        } else { chejChod = VIBORCERN;}
                        return;


                    } else {

                        /*ход должен быть кратен значению кубика*/
                        if (kvadratyKolChod == kakojkus
                                || kvadratyKolChod == kakojkus * 2
                                || kvadratyKolChod == kakojkus * 3
                                || kvadratyKolChod == kakojkus * 4) {

                            if (skolKvadratovOstalosDlaChodakus >= kvadratyKolChod) {
                                /*проверяем сколько осталось ходов и можно ли сделать такой ход*/

                                /*проверяем, не заняты ли белыми квадраты на пути*/
                                zanatyLiKvadratyPoDoroge = false;
                                proverka = naKotoromKvadrateFiska + kakojkus;
                                // The checks run from start+kakojkus up to and including the
                                // destination. For example, from 3 with step 2 to square 7,
                                // squares 5 and 7 are checked.
                                while (proverka < (kudaChoditViborIgroka + kakojkus)) {

                                    for (int i = 0; i < arrayFiski.size(); i++) {
                                        Fiska fiska = (Fiska) arrayFiski.get(i);
                                        if (fiska.belie
                                                && fiska.naKotoromKvadrateFiskaDlaCern == proverka) {

                                            zanatyLiKvadratyPoDoroge = true;

                                        }
                                    }
                                    proverka += kakojkus;
                                }

                                /*если путь свободен - идём*/

                                if (zanatyLiKvadratyPoDoroge == false) {

                                    // The squares used are taken off the remaining kus budget
                                    // before the move.
                                    skolKvadratovOstalosDlaChodakus -= kvadratyKolChod;

                                        /*можно идти*/
                                    moveFiskuCernVikid();

                                    if (skolKvadratovOstalosDlaChodakus <= 0) {
                                        //белые бросают кубики

                                        brosokBel();

                                    }


                                } else {
                                    chejChod = VIBORCERN;
                                }
                                return;
                            } else {//не хватает ходов
                                chejChod = VIBORCERN;
                            }

                        } else {
                            chejChod = VIBORCERN;
                        }
                    }

                }
            }

        }
    }

    public void hodCern() {
        touchKvadrat = false;
        //удаляем все подсказки, если есть
        while (arrayvVidPodskazka.size() > 0)
        {
            for (int i = 0; i < arrayvVidPodskazka.size(); i++) {

                fiskaVid = (VidPodskazka) arrayvVidPodskazka.get(i);
                fiskaVid.remove();
                arrayvVidPodskazka.remove(i);

            }
        }
            for (int i1 = 0; i1 < arrayKvadraty.size(); i1++) {
                tempKvadrat = (Kvadrat) arrayKvadraty.get(i1);

                // Only the square whose name matches nameOfactor is acted on. Every other square
                // in the loop is ignored.
                if (nameOfactor.equals(tempKvadrat.getName())) {

                    /**выход с доски, если все чёрные шашки дома*/
                    if(tempKvadrat.getName().equals("kvadratVerch1")
                            && chejChod == 4 &&
                            vseFiskiDomaCern == true){

                        kudaChoditViborIgroka = 25;
                        hodCernVikid();
                    } else {

                        /**выбрали квадрат, куда ходить*/
                        kudaChoditViborIgroka = tempKvadrat.nomerKvadratCern;
                        // The white-side number is stored here for use by proverkaSestFisekCern.
                        kudaChoditViborIgrokaNomerKvBelProverkaSest = tempKvadrat.nomerKvadratBel;
                        kvadratKusOdinDva = naKotoromKvadrateFiska + (kubikOdin * 2);
                        kvadratyKolChod = kudaChoditViborIgroka - naKotoromKvadrateFiska;
                        // This has to run before the checks below, because it sets
                        // mozetStavitSestoj.
                        proverkaSestFisekCern();


                        if (kus == false) {

                            if (mozetStavitSestoj == true) {//идём проверять

                                /**ход должен совпадать с одним из кубиков или с их суммой*/
                                if (kvadratyKolChod == kubikOdin
                                        || kvadratyKolChod == kubikDva
                                        || kvadratyKolChod == (kubikOdin + kubikDva)) {

                                    // This fills in the target squares for each die and for the
                                    // sum, and whether white holds each of them. The branches
                                    // below depend on those values.
                                    proverkaKvadrataNaZanatostDlaCernich();
                                    /**назад ходить нельзя*/
                                    if (kudaChoditViborIgroka > naKotoromKvadrateFiska) {

                                        /** ход на сумму кубиков: оба кубика обнуляются*/
                                        if (kudaChoditViborIgroka == kvadratKubikOdinDva) {

                                            if (kvadratZanatKonec == false) {

                                                if (kvadratZanatkubikOdin == true &&
                                                        kvadratZanatkubikDva == true) {

                                                    chejChod = VIBORCERN;

                                                } else {

                                                    // After both dice are zeroed, the single-die checks
                                                    // below cannot fire, because each one tests for a
                                                    // die that is not zero. The squares it compares
                                                    // against were computed before the zeroing.
                                                    kubikOdin = 0;
                                                    kubikDva = 0;


                                                    prozracnostKubikOdinCern();
                                                    prozracnostKubikDvaCern();

                                                    moveFiskuCern();


                                                }

                                            } else {
                                                chejChod = VIBORCERN;
                                            }
                                        }


                                        // With equal dice, this branch zeroes kubikOdin first. The
                                        // branch for die two can then still move the piece again
                                        // from the same compared square.
                                        if (kudaChoditViborIgroka == kvadratkubikOdin) {//двигаем КубОдин

                                            if (kubikOdin != 0) {//если не обнулено

                                                if (kvadratZanatkubikOdin == false) {

                                                    prozracnostKubikOdinCern();

                                                    kubikOdin = 0;

                                                    moveFiskuCern();


                                                } else {
                                                    chejChod = VIBORCERN;
                                                }
                                            }
                                        }
                                        if (kudaChoditViborIgroka == kvadratkubikDva) {//двигаем КубДва
                                            if (kubikDva != 0) {//если не обнулено
                                                if (kvadratZanatkubikDva == false) {

                                                    // Here the piece moves before the die is cleared. In
                                                    // the branch for die one, the die is cleared before
                                                    // the move.
                                                    moveFiskuCern();
                                                    prozracnostKubikDvaCern();
                                                    kubikDva = 0;

                                                } else {
                                                    chejChod = VIBORCERN;
                                                }
                                            }
                                        }
                                    } else {
                                        chejChod = VIBORCERN;
                                    }

                                }


                                /**ходы не совпали*/
                                else {
                                    chejChod = VIBORCERN;
                                }

                            } else {
                                // The info label is shown when mozetStavitSestoj forbids the move.
                                stage.addActor(labelInfo);
                                chejChod = VIBORCERN;
                            }
                        }
                        if (kus == true) {
                            if (mozetStavitSestoj == true) {//идём проверять

                                /*ход должен быть кратен значению кубика*/
                                if (kvadratyKolChod == kakojkus
                                        || kvadratyKolChod == kakojkus * 2
                                        || kvadratyKolChod == kakojkus * 3
                                        || kvadratyKolChod == kakojkus * 4) {
                                    // The distance may not be more than the kus squares still
                                    // left.
                                    if (skolKvadratovOstalosDlaChodakus >= kvadratyKolChod) {//проверяем сколько осталось ходов и можно ли сделать такой ход

                                        /*проверяем, не заняты ли белыми квадраты на пути*/
                                        zanatyLiKvadratyPoDoroge = false;
                                        proverka = naKotoromKvadrateFiska + kakojkus;
                                        // The white-occupancy walk is the same as in hodCernVikid.
                                        // It includes the destination square.
                                        while (proverka < (kudaChoditViborIgroka + kakojkus)) {
                                            for (int i = 0; i < arrayFiski.size(); i++) {
                                                Fiska fiska = (Fiska) arrayFiski.get(i);

                                                if (fiska.belie
                                                        && fiska.naKotoromKvadrateFiskaDlaCern == proverka) {

                                                    zanatyLiKvadratyPoDoroge = true;


                                                }
                                            }
                                            proverka += kakojkus;
                                        }

                                        /*если путь свободен - идём*/

                                        if (zanatyLiKvadratyPoDoroge == false && kudaChoditViborIgroka >
                                                fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern) {


                                            skolKvadratovOstalosDlaChodakus -= kvadratyKolChod;

                                        /*можно идти*/
                                            moveFiskuCern();


                                        } else { chejChod = VIBORCERN;}

                                    } else {
                                        chejChod = VIBORCERN;
                                    }
                                } else { chejChod = VIBORCERN;}

                            } else {
                                chejChod = VIBORCERN;
                            }
                        }

                    }

                }
            }


    }

    /**
     * This sets kvadratkubikOdin, kvadratkubikDva and kvadratKubikOdinDva from
     * naKotoromKvadrateFiska, and flags each one held by any white piece. The flags are reset
     * first, so an empty piece list leaves them all false.
     */
    public void proverkaKvadrataNaZanatostDlaCernich() {
        /*квадраты, куда можно пойти каждым кубиком и их суммой,
        * и заняты ли они белыми*/

        kvadratkubikOdin = naKotoromKvadrateFiska + kubikOdin;
        kvadratkubikDva = naKotoromKvadrateFiska + kubikDva;
        kvadratKubikOdinDva = naKotoromKvadrateFiska + kubikOdin + kubikDva;

        kvadratZanatKonec = false;
        kvadratZanatkubikOdin = false;
        kvadratZanatkubikDva = false;

        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = (Fiska) arrayFiski.get(i);
            /*проверяем сумму*/
            if (fiska.belie
                    && fiska.naKotoromKvadrateFiskaDlaCern ==
                    kvadratKubikOdinDva) {
                kvadratZanatKonec = true;

            }
            /*проверяем кубОдин*/
            if (fiska.belie
                    && kvadratkubikOdin == fiska.
                    naKotoromKvadrateFiskaDlaCern) {
                kvadratZanatkubikOdin = true;
            }
        /*проверяем кубДва*/
            if (fiska.belie
                    && kvadratkubikDva == fiska.
                    naKotoromKvadrateFiskaDlaCern) {
                kvadratZanatkubikDva = true;
            }
        }
    }

    /**
     * This places hint markers on the squares reachable by the selected black piece. Markers are
     * added to both the stage and arrayvVidPodskazka, so hodCern can remove them later.
     */
    public void podskazkaCern() {

            kvadratKubikOdinProverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikOdin;
            kvadratKubikDvaproverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDva;
            kvadratKubikOdinDvaProverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + (kubikDva + kubikOdin);

            /*если идёт кус - подсказки на каждом шаге, кратном кубику,
            * пока хватает оставшихся ходов*/

            if (kus) {

                // This is the furthest square the kus budget allows. For example, from 4 with 8
                // squares left it is 12.
                ostalosHodovkus = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodakus;
                proverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kakojkus;
                // Steps go forward by kakojkus and include the last square allowed by the budget.
                while (proverka <= ostalosHodovkus) {
                    for (int i = 0; i < arrayKvadraty.size(); i++) {
                        tempKvadrat = (Kvadrat) arrayKvadraty.get(i);
                        if (tempKvadrat.nomerKvadratCern == proverka) {

                        /*квадрат занят белыми - дальше подсказки не ставим*/
                            for (int i1 = 0;
                                 i1 < arrayFiski.size(); i1++) {
                                Fiska fiska = (Fiska) arrayFiski.get(i1);
                                if (fiska.belie
                                        && fiska.naKotoromKvadrateFiskaDlaCern == proverka) {

                                    // The first white-held square ends all hints, so no squares
                                    // beyond a block are marked.
                                    return;

                                }
                            }


                            VidPodskazka podskazka = new VidPodskazka();
                            // A z-index of 501 keeps the hint drawn above the other actors.
                            podskazka.setZIndex(501);
                            // Squares below 13 lie on one edge and the rest on the other.
                            // storonaVibor 2 swaps which edge is top, so the hint goes to y 0 or
                            // to sceneHeight minus kvadratWidth to match.
                            if (proverka < 13) {
                                if (storonaVibor == 2) {
                                    podskazka.podskazkaVerch();
                                    podskazka.setPosition(tempKvadrat.getX()
                                            , sceneHeight - kvadratWidth);

                                } else {
                                    podskazka.podskazkaNiz();
                                    podskazka.setPosition(tempKvadrat.getX()
                                            , 0);

                                }

                            } else {
                                if (storonaVibor == 2) {
                                    podskazka.podskazkaNiz();
                                    podskazka.setPosition(tempKvadrat.getX()
                                            , 0);

                                } else {
                                    podskazka.podskazkaVerch();
                                    podskazka.setPosition(
                                            tempKvadrat.getX(), sceneHeight - kvadratWidth);

                                }
                            }
                            stage.addActor(podskazka);
                            arrayvVidPodskazka.add(podskazka);

                        }


                    }

                    proverka += kakojkus;/**переход на следующую клетку*/
                }




            } else {/*если не кус*/

                // The occupancy flags here come from naKotoromKvadrateFiska, while the hint
                // targets come from the piece's own square. Both should refer to the same square.
                proverkaKvadrataNaZanatostDlaCernich();

                for (int i = 0; i < arrayKvadraty.size(); i++) {
                    tempKvadrat = (Kvadrat) arrayKvadraty.get(i);

                    /*квадрат для кубОдин*/
                    if (tempKvadrat.nomerKvadratCern == (kvadratKubikOdinProverka)

                            && kvadratZanatkubikOdin == false
                            && tempKvadrat.nomerKvadratCern
                            != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern) {


                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        if (tempKvadrat.nomerKvadratCern < 13) {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            } else {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            }
                        } else {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            } else {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            }
                        }
                        stage.addActor(podskazka);
                        arrayvVidPodskazka.add(podskazka);

                    }
                    /*квадрат для кубДва*/
                    if (tempKvadrat.nomerKvadratCern == (kvadratKubikDvaproverka)
                            && kvadratZanatkubikDva == false
                            && tempKvadrat.nomerKvadratCern
                            != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern) {


                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        if (tempKvadrat.nomerKvadratCern < 13) {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            } else {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            }
                        } else {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            } else {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            }
                        }
                        stage.addActor(podskazka);
                        arrayvVidPodskazka.add(podskazka);

                    }
                    /*квадрат для суммы кубиков*/
                    if (tempKvadrat.nomerKvadratCern == (kvadratKubikOdinDvaProverka)
                            && kvadratZanatKonec == false
                            && tempKvadrat.nomerKvadratCern
                            != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern
                            && tempKvadrat.nomerKvadratCern
                            != (kvadratKubikOdinProverka)
                            && tempKvadrat.nomerKvadratCern
                            != (kvadratKubikDvaproverka)
                            && (kvadratZanatkubikOdin == false
                            || kvadratZanatkubikDva == false)) {


                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        if (tempKvadrat.nomerKvadratCern < 13) {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            } else {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            }
                        } else {
                            if (storonaVibor == 2) {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(tempKvadrat.getX(), 0);
                            } else {
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(tempKvadrat.getX(), sceneHeight - kvadratWidth);
                            }
                        }
                        stage.addActor(podskazka);
                        arrayvVidPodskazka.add(podskazka);

                    }
                }
            }
        }

}
