package ru.dalrorio.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.common.VidPodskazka;

public class InternetGameScreen implements Screen {
    private Stage stage;
    float sceneHeight, kvadratWidth;
ArrayList <Kvadrat> arrayKvadraty = new ArrayList<Kvadrat>();
ArrayList <Fiska> arrayFiski = new ArrayList<Fiska>();
ArrayList <VidPodskazka> arrayvVidPodskazka = new ArrayList<VidPodskazka>();
VidPodskazka fiskaVid ;

    int skolKvadratovOstalosDlaChodakus;
    int ostalosHodovkus;
    int kakojkus;
    int kubikOdin;
    int kubikDva;
    int kvadratkubikOdin;
    int kvadratKubikOdinDva;
    int kvadratkubikDva;
    long bolsijKubik;
    long mensijKubik;
long hodKubikOdinDvaDvPat;
    long hodKubikOdinDvPat;
    long hodKubikDvaDvPat;
    long hodKubikMensij;
    long hodKubikBolsij;
    int storonaVibor;
    int CHODCERN;
    int VIBORCERN;
    int kudaChoditViborIgrokaNomerKvBelProverkaSest;
    int chejChod;
    int kvadratKusOdinDva;
    int kvadratyKolChod;
    int proverka;
    int verhFiskaZPosition;

    Label labelGameInfo;
    Label labelInfo;
    boolean kus;
    boolean vzalSGolovi;
    boolean moznoVibratFisku;
    boolean kvadratZanatkubikOdin;
    boolean kvadratZanatkubikDva;
    boolean kvadratZanatKonec;
    boolean zanatyLiKvadratyPoDoroge;
    boolean opponentOpened = false;
    boolean mozetChoditVikid;
    boolean mozetStavitSestoj;
    Plaska plaskaCommon;

public void hodCernVikid(Fiska fiska){
    // Bearing off for black: the checker must stand exactly 25 minus a die to leave with that die,
    // e.g. a 4 bears off from square 21 and a 4 plus 2 from square 19.
    hodKubikOdinDvPat = 25-kubikOdin;
    hodKubikDvaDvPat = 25 - kubikDva;
    hodKubikOdinDvaDvPat = 25-(kubikOdin+kubikDva);
    // Only the double case uses this; with a double of 3 from square 10 it holds 16.
    kvadratKusOdinDva = (int)fiska.naKotoromKvadrateFiskaDlaCern + ( kubikOdin * 2);
    // Steps left to leave the board, e.g. 25 - 20 = 5 from square 20.
    kvadratyKolChod = 25- ((int)fiska.naKotoromKvadrateFiskaDlaCern);
    if (kubikOdin >= kubikDva){ bolsijKubik = kubikOdin; mensijKubik = kubikDva;}
    else { bolsijKubik = kubikDva; mensijKubik = kubikOdin;}
    // Both flags start true on every call and are cleared only when a black checker stands further
    // back.
    fiska.mozetPojtiNaBolsij = true;
    fiska.mozetPojtiNaMensij = true;
    if (fiska.cernie == true && fiska.vIgre == true) {
        if (kus == false) {
            // An exact roll is always accepted; the overshoot branch below is tried only when no
            // die fits exactly.
            if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat || fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat ||
                    fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
                if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat) {
                    prozracnostKubikOdinCern();
                    kubikOdin = 0;
                }
                if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat) {
                    prozracnostKubikDvaCern();
                    kubikDva = 0;
                }
                Gdx.app.log("hodKubikOdinDvaDvPat1", "log");
                // This is not an else branch, so a checker on 25 - (kubikOdin + kubikDva) uses
                // both dice even if an earlier test already matched.
                if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvaDvPat) {
                    Gdx.app.log("hodKubikOdinDvaDvPat2", "log");
                    prozracnostKubikOdinCern();
                    prozracnostKubikDvaCern();
                    kubikOdin = 0;
                    kubikDva = 0;
                }
                moveFiskuCernVikid(fiska);
            } else {
                // The smaller die is tried first, so a checker that both dice carry past 25 spends
                // the smaller one.
                hodKubikMensij = (int) fiska.naKotoromKvadrateFiskaDlaCern + mensijKubik;
                if (hodKubikMensij > 25) {
                    // An overshooting die is allowed only when no black checker stands on a lower
                    // square, meaning none is further from bearing off.
                    long iii = (int) fiska.naKotoromKvadrateFiskaDlaCern;
                    for (int i = 0; i < arrayFiski.size(); i++) {
                        Fiska x = arrayFiski.get(i);
                        if (x.cernie && x.naKotoromKvadrateFiskaDlaCern < iii) {
                            fiska.mozetPojtiNaMensij = false;
                        }
                    }
                    if (fiska.mozetPojtiNaMensij) {
                        mozetChoditVikid = true;
                        // When both dice show the same value, both tests match and both dice are
                        // spent.
                        if (kubikOdin == mensijKubik) {
                            prozracnostKubikOdinCern();
                            kubikOdin = 0;
                        }
                        if (kubikDva == mensijKubik) {
                            prozracnostKubikDvaCern();
                            kubikDva = 0;
                        }
                        moveFiskuCernVikid(fiska);
                    } else {
                        // A refused move returns to checker choice instead of ending the turn.
                        chejChod = VIBORCERN;
                    }
                } else {
                    hodKubikBolsij = (int) fiska.naKotoromKvadrateFiskaDlaCern + bolsijKubik;
                    if (hodKubikBolsij > 25) {
                        long iii = (int) fiska.naKotoromKvadrateFiskaDlaCern;
                        for (int i = 0; i < arrayFiski.size(); i++) {
                            Fiska x = arrayFiski.get(i);
                            if (x.cernie && x.naKotoromKvadrateFiskaDlaCern < iii) {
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
                    }
                }
            }
        } else {
            // When kus is set, both dice hold kakojkus, so an exact fit is tested against
            // kubikOdin alone.
            if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat) {
                if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat) {
                    // The step count drops only when the nested test also holds, which is the case
                    // when both dice are equal.
                    skolKvadratovOstalosDlaChodakus = skolKvadratovOstalosDlaChodakus - kubikOdin;
                }
                moveFiskuCernVikid(fiska);
            } else {
                hodKubikMensij = (int) fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
                if (hodKubikMensij > 25) {
                    long iii = (int) fiska.naKotoromKvadrateFiskaDlaCern;
                    for (int i = 0; i < arrayFiski.size(); i++) {
                        Fiska x = arrayFiski.get(i);
                        if (x.cernie && x.naKotoromKvadrateFiskaDlaCern < iii) {
                            fiska.mozetPojtiNaMensij = false;
                        }
                    }
                    if (fiska.mozetPojtiNaMensij) {
                        skolKvadratovOstalosDlaChodakus = skolKvadratovOstalosDlaChodakus - kubikOdin;
                        moveFiskuCernVikid(fiska);
                    } else {
                        chejChod = VIBORCERN;
                    }

                } else {
                    // With equal dice the distance must be a whole multiple of kakojkus, up to
                    // four steps, e.g. kakojkus 3 allows 3, 6, 9 or 12.
                    if (kvadratyKolChod == kakojkus || kvadratyKolChod == (kakojkus * 2) ||
                            kvadratyKolChod == (kakojkus * 3) || kvadratyKolChod == (kakojkus * 4)) {
                        //proverka kvadraty po doroge chtobi nebili
                        if (skolKvadratovOstalosDlaChodakus >= kvadratyKolChod) {
                            zanatyLiKvadratyPoDoroge = false;
                            proverka = (int) fiska.naKotoromKvadrateFiskaDlaCern + kakojkus;
                            // Every square reached by whole kakojkus steps below 25 + kakojkus is
                            // checked; a white checker on any of them blocks the move.
                            while (proverka < kakojkus + 25) {
                                for (int i = 0; i < arrayFiski.size(); i++) {
                                    Fiska y = arrayFiski.get(i);
                                    if (y.belie && y.naKotoromKvadrateFiskaDlaCern == proverka) {
                                        zanatyLiKvadratyPoDoroge = true;
                                    }
                                }
                                proverka = proverka + kakojkus;
                            }
                            if (zanatyLiKvadratyPoDoroge == false) {
                                skolKvadratovOstalosDlaChodakus = skolKvadratovOstalosDlaChodakus - kvadratyKolChod;
                                moveFiskuCernVikid(fiska);
                            } else {
                                chejChod = VIBORCERN;
                            }

                        } else {chejChod = VIBORCERN;}
                    } else {chejChod = VIBORCERN;}
                }
            }
        }
    }
}
    /**
     * Checks a black move to kvadrat and makes it when allowed; a refused move sets chejChod back
     * to VIBORCERN.
     */
    public void hodCern(Kvadrat kvadrat, Fiska fiska){
        int nomerKvadratCern = kvadrat.nomerKvadratCern;
        // White numbering of the target square, used by proverkaSestFisekCern to decide
        // mozetStavitSestoj.
        kudaChoditViborIgrokaNomerKvBelProverkaSest = kvadrat.nomerKvadratBel;
        kvadratKusOdinDva = (int)fiska.naKotoromKvadrateFiskaDlaCern + ( kubikOdin * 2);
        // A target behind the checker gives zero or less; the direction tests below reject it.
        kvadratyKolChod = nomerKvadratCern- ((int)fiska.naKotoromKvadrateFiskaDlaCern);
        // Must run before the branches, since they all depend on mozetStavitSestoj.
        proverkaSestFisekCern(fiska);
        if (kus == false) {
            if (mozetStavitSestoj == true) {
            if (kvadratyKolChod == kubikOdin || kvadratyKolChod == kubikDva ||
                    kvadratyKolChod == (kubikOdin + kubikDva)) {
                // Fills kvadratkubikOdin, kvadratkubikDva, kvadratKubikOdinDva and their occupancy
                // flags, which the checks below compare against.
                proverkaKvadrataNaZanatostDlaCernich(fiska);
                if (nomerKvadratCern > (int) fiska.naKotoromKvadrateFiskaDlaCern) {
                    if (nomerKvadratCern == kvadratKubikOdinDva) {
                        if (kvadratZanatKonec == false) {
                            // Moving by the sum needs one free intermediate square, either after
                            // die one or after die two.
                            if (kvadratZanatkubikOdin == true && kvadratZanatkubikDva == true) {
                                //сходить в конец ne vozmozhno
                                chejChod = VIBORCERN;
                            } else {
                                kubikOdin = 0;
                                kubikDva = 0;
                                prozracnostKubikOdinCern();
                                prozracnostKubikDvaCern();
                                //сходить туда
                                moveFiskuCern(kvadrat, fiska);
                            }
                        } else {
                            chejChod = VIBORCERN;
                        }
                    }
                    // The target-square tests are not exclusive; kubikOdin != 0 keeps a die
                    // already spent above from being spent twice.
                    if (nomerKvadratCern == kvadratkubikOdin && kubikOdin != 0) {
                        if (kvadratZanatkubikOdin == false) {
                            prozracnostKubikOdinCern();
                            kubikOdin = 0;
                            moveFiskuCern(kvadrat, fiska);

                        } else {
                            chejChod = VIBORCERN;
                        }
                    }
                    // The move is made before die two is cleared.
                    if (nomerKvadratCern == kvadratkubikDva && kubikDva != 0) {
                        if (kvadratZanatkubikDva == false) {
                            moveFiskuCern(kvadrat, fiska);
                            prozracnostKubikDvaCern();
                            kubikDva = 0;
                        } else {
                            chejChod = VIBORCERN;
                        }
                    }
                } else {
                    chejChod = VIBORCERN;
                }
            } else {
                // не подходящее число, на которое можно ходить
                chejChod = VIBORCERN;
            }
        } else {
            labelInfo.setText( "Нельза закрыть 6 фишек");
            chejChod = VIBORCERN;
        }}
        // Equal dice: the route advances in steps of kakojkus, and skolKvadratovOstalosDlaChodakus
        // bounds the total distance for this turn.
        if (kus == true) {
            if (mozetStavitSestoj == true) {
            if (kvadratyKolChod == kakojkus || kvadratyKolChod == (kakojkus*2) ||
                    kvadratyKolChod == (kakojkus*3) || kvadratyKolChod == (kakojkus*4)) {
                //proverka kvadraty po doroge chtobi nebili
                if (skolKvadratovOstalosDlaChodakus>=kvadratyKolChod){
                    zanatyLiKvadratyPoDoroge = false;
                    proverka = (int)fiska.naKotoromKvadrateFiskaDlaCern + kakojkus;
                    // Every landing square up to and including the target is checked for white
                    // checkers.
                    while (proverka < kakojkus+nomerKvadratCern){
                        for (int i =0; i < arrayFiski.size(); i ++) {
                            Fiska y = arrayFiski.get(i);
                            if (y.belie && y.naKotoromKvadrateFiskaDlaCern == proverka){
                                zanatyLiKvadratyPoDoroge = true;
                            }}
                        proverka = proverka+kakojkus;
                    }
                    if (zanatyLiKvadratyPoDoroge == false && nomerKvadratCern > (int) fiska.naKotoromKvadrateFiskaDlaCern ){
                        skolKvadratovOstalosDlaChodakus = skolKvadratovOstalosDlaChodakus - kvadratyKolChod;
                        moveFiskuCern(kvadrat, fiska);
                    }else {
                        chejChod = VIBORCERN; }
                }else{ chejChod = VIBORCERN;}
            } else{ chejChod = VIBORCERN; }
        } else { chejChod = VIBORCERN;}}
    }

    /**
     * Marks which of the three landing squares a white checker holds, seen in black numbering;
     * resets all three flags first, so results never carry over from an earlier checker.
     */
    public void proverkaKvadrataNaZanatostDlaCernich(Fiska fiska){
        kvadratkubikOdin = (int)fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
        kvadratkubikDva = (int)fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;
        kvadratKubikOdinDva = (int)fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin + kubikDva;
        kvadratZanatKonec = false;
        kvadratZanatkubikOdin = false;
        kvadratZanatkubikDva = false;
        for (int i =0; i < arrayFiski.size(); i ++) {
            Fiska y = arrayFiski.get(i);
            if (y.belie && y.naKotoromKvadrateFiskaDlaCern == kvadratKubikOdinDva){
                kvadratZanatKonec = true;
            }
            if (y.belie && kvadratkubikOdin == y.naKotoromKvadrateFiskaDlaCern){
               kvadratZanatkubikOdin = true; }
            if (y.belie && kvadratkubikDva == y.naKotoromKvadrateFiskaDlaCern){
                kvadratZanatkubikDva = true;
            }
        }
    }

    /**
     * Places hint markers on the squares this black checker may reach.
     */
    public void podskazkaCern(Kvadrat kvadrat, Fiska fiska) {
        int naKubikOdin = (int) fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
        int naKubikDva = (int) fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;
        int naKubikOdinDva = (int) fiska.naKotoromKvadrateFiskaDlaCern + kubikDva + kubikOdin;
        if (kus == true){
        // Farthest square reachable with the equal-dice steps still left.
        ostalosHodovkus = (int)fiska.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodakus;
            proverka = ((int)fiska.naKotoromKvadrateFiskaDlaCern + kakojkus);
            while (proverka <= ostalosHodovkus) {
                for (int i = 0; i < arrayKvadraty.size(); i++) {
                    Kvadrat x = arrayKvadraty.get(i);
                    if (x.nomerKvadratCern == proverka){
                        for (int g =0; g < arrayFiski.size(); g ++) {
                            Fiska y = arrayFiski.get(g);
                            if (y.belie && y.naKotoromKvadrateFiskaDlaCern == proverka) {
                                // A white checker on any step ends all hints, since squares past a
                                // blocked step cannot be reached.
                                return;
                            }}
                   VidPodskazka vidPodskazka = new VidPodskazka();
                    // Hints sit above the checkers by using z-index 501.
                    vidPodskazka.setZIndex(501);
                            // Squares 1-12 and 13-24 are on opposite board edges; storonaVibor ==
                            // 2 swaps which edge is the top.
                            if (proverka < 13){
                                if(storonaVibor==2) {
                                    vidPodskazka.podskazkaVerch();
                                    // A top-edge hint is set one square width below the scene
                                    // height, so it stays inside the scene.
                                    vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1));
                                } else { vidPodskazka.podskazkaNiz();
                                    vidPodskazka.setPosition(x.getX(), 0);
                                } } else {
                                if(storonaVibor==2) {
                                    vidPodskazka.podskazkaNiz();
                                    vidPodskazka.setPosition(x.getX(), 0);
                                } else { vidPodskazka.podskazkaVerch();
                                    vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1));
                                } }
                              stage.addActor(vidPodskazka);
                            arrayvVidPodskazka.add(vidPodskazka); }}
                proverka = (int)(proverka+kakojkus);
            }
        }else {

            proverkaKvadrataNaZanatostDlaCernich(fiska);
        for (int i =0; i < arrayKvadraty.size(); i ++) {
            Kvadrat x = arrayKvadraty.get(i);
            if (x.nomerKvadratCern == naKubikOdin && kvadratZanatkubikOdin == false && x.nomerKvadratCern !=
                    fiska.naKotoromKvadrateFiskaDlaCern){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                    if (x.nomerKvadratCern < 13){
                     if(storonaVibor==2) { vidPodskazka.podskazkaVerch();
                     vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1));
                     } else { vidPodskazka.podskazkaNiz();
                     vidPodskazka.setPosition(x.getX(), 0); } } else {
                     if(storonaVibor==2) { vidPodskazka.podskazkaNiz();
                     vidPodskazka.setPosition(x.getX(), 0);
                     } else { vidPodskazka.podskazkaVerch();
                     vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1)); }}
                stage.addActor(vidPodskazka);
                arrayvVidPodskazka.add(vidPodskazka); }
            if (x.nomerKvadratCern == naKubikDva && kvadratZanatkubikDva == false && x.nomerKvadratCern !=
                    fiska.naKotoromKvadrateFiskaDlaCern){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                if (x.nomerKvadratCern < 13){
                    if(storonaVibor==2) { vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1));
                    } else { vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(x.getX(), 0); } } else {
                    if(storonaVibor==2) { vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(x.getX(), 0);
                    } else { vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1)); }}
                stage.addActor(vidPodskazka);
                arrayvVidPodskazka.add(vidPodskazka); }
            // The sum hint is skipped when it falls on a square already hinted by one die, and
            // when both intermediate squares hold white checkers.
            if (x.nomerKvadratCern == naKubikOdinDva && kvadratZanatKonec == false && x.nomerKvadratCern !=
                    fiska.naKotoromKvadrateFiskaDlaCern && x.nomerKvadratCern !=
                    naKubikOdin && x.nomerKvadratCern !=
                    naKubikDva && (kvadratZanatkubikOdin == false || kvadratZanatkubikDva == false)){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                if (x.nomerKvadratCern < 13){
                    if(storonaVibor==2) { vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1));
                    } else { vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(x.getX(), 0); } } else {
                    if(storonaVibor==2) { vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(x.getX(), 0);
                    } else { vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(x.getX(), ((sceneHeight-kvadratWidth )* 1)); }}
                stage.addActor(vidPodskazka);
                arrayvVidPodskazka.add(vidPodskazka); }
        }
    }}

    /**
     * Clears earlier hints and messages, then selects the top black checker on kvadrat and shows
     * where it may go; returns null when none can be chosen.
     */
    public Fiska vibiraemFiskuCern(Kvadrat kvadrat){
        // Hints from the last selection are taken off the stage, but the list keeps them and grows
        // with every call.
        for (VidPodskazka vpod : arrayvVidPodskazka) {
            if (vpod != null) {
                vpod.remove();
            }
        }
        opponentOpened = false;
        labelGameInfo.setText(" ");
        if (plaskaCommon != null) plaskaCommon.remove();
        labelInfo.setText(" ");

        verhFiskaZPosition = 0;
        moznoVibratFisku = true;
        // Square 1 is the black head; after vzalSGolovi is set no further checker may be chosen
        // there.
        if (kvadrat.nomerKvadratCern != 1) {
            moznoVibratFisku = true;
        }else if (vzalSGolovi) moznoVibratFisku = false;
        if (kvadrat != null && moznoVibratFisku) {
            // top checker of the black stack on this square
            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);
                // The top of the stack is the black checker with the largest zPosition; zPosition
                // 0 is never top, since the test is strict.
                if ((fiska.cernie) && ((int)fiska.naKotoromKvadrateFiskaDlaCern ==
                        kvadrat.nomerKvadratCern) && (fiska.zPosition > verhFiskaZPosition)) {
                    verhFiskaZPosition = fiska.zPosition;
                }
            }
            for (Fiska fiska : arrayFiski) {
                if (fiska.cernie && fiska.vIgre && (int) fiska.naKotoromKvadrateFiskaDlaCern ==
                        kvadrat.nomerKvadratCern && fiska.zPosition == verhFiskaZPosition) {
                        // Once all black checkers are home, bearing-off hints replace normal move
                        // hints.
                        if (vseFiskiDomaProverkaCern()){
                            podskazkaCernVikid(fiska);
                        }else { podskazkaCern(kvadrat, fiska); }
                // Setting CHODCERN here makes the next tap a move target instead of a new
                // selection.
                chejChod = CHODCERN;
                fiskaVid = new VidPodskazka();
                fiskaVid.setPosition(fiska.getX(), (fiska.getY()));
                fiskaVid.fiskaVid();
                fiskaVid.setZIndex(501);
                stage.addActor(fiskaVid);
                // The selection marker goes into the hint list, so the next selection removes it
                // too.
                arrayvVidPodskazka.add(fiskaVid);
                    return fiska;

                }

            }
        }
        return  null;
    }

}
