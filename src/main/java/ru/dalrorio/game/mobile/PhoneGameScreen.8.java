package ru.dalrorio.game.mobile;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.Random;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.VidPodskazka;

/**
 * Board screen for a two-player game on a 24-point track; Cern-side logic numbers points 1..24
 * from its own start, and point 25 stands for bearing off.
 */
public class PhoneGameScreen implements Screen
{
    String nameOfactor;

    int proverkaKubikDvaCern;
    int proverkaKubikOdinCern;

    long hodKubikDvaDvPat;
    long hodKubikOdinDvPat;

    int ostalosHodovkus;
    int skolKvadratovOstalosDlaChodakus;
    int kakojkus;
    boolean kus;
    int proverka;
    int naKotoromKvadrateFiska;
    int kvadratKubikOdinProverka;
    int kvadratKubikDvaproverka;
    int kvadratKubikOdinDvaProverka;
    boolean kvadratZanatkubikOdin;
    boolean kvadratZanatkubikDva;
    boolean kvadratZanatKonec;
    long bolsijKubik;
    long mensijKubik;
    long hodKubikBolsij;
    long hodKubikMensij;
    boolean cernPrvijChod;
    boolean vseFiskiDomaCern;
    boolean uzePeresliKBel;
    boolean uzePeresliKCern;
    float kusi1MoveToYanimCern;
    float kusi2MoveToYanimCern;
    float kusiPosXCern;
    float kusiPosYCern;
    boolean moznoVibratFisku;
    VidPodskazka fiskaVid;

    int verhFiskaZPosition;

    Label labelInfo;

    Random rand;
    private Stage stage;
    int kubikOdin;
    int kubikDva;
    int kubikOdinDlaHodaNazad;
    int kubikDvaDlaHodaNazad;

    Kubik kubikOdinSprite;
    Kubik kubikDvaSprite;
    Kubik kusOdinSprite;
    Kubik kusDvaSprite;

    ArrayList<Fiska> arrayFiski;
    ArrayList<Kvadrat> arrayKvadraty;

    Fiska fiskaCern;
    Fiska fiskaBel;
    Fiska fiskaDlaChoda;

    int fiskiCount = 15;
    int fiskaColorVibor;
    float fiskaStartHeightPos;

    float kvadratWidth;

    int storonaVibor;
    int chejChod;
    int BROSOKCERN;
    int BROSOKBEL;
    int CHODCERN;
    Common hodWin;
    int brosokVibor;
    Fiska fiskaDlaBroskaAndWin;
    ArrayList<VidPodskazka> arrayvVidPodskazka;

    boolean vzalSGolovi;
    boolean biliKusiCern;

    float sceneWidth;
    float sceneHeight;
    boolean vseSkinul;


    /**
     * Handles a tap on a square (matched by nameOfactor): finds the top Cern piece there and shows
     * move hints for it.
     */
    public void vibiraemFiskuCern()
    {
        if (fiskaVid != null)
        {
            fiskaVid.remove();
        }
        if (labelInfo != null)
        {
            labelInfo.remove();
        }

        verhFiskaZPosition = 0;
        moznoVibratFisku = true;
        //Perebiraem kvadrati
        for (int j = 0; j < arrayKvadraty.size(); j++)
        {
            Kvadrat kvadrat = arrayKvadraty.get(j);
            //Vibiraem kvadratu na kotoroj nazhali
            if (nameOfactor.equals(kvadrat.getName()))
            {
                // Point 1 is the head; once vzalSGolovi is set, no second piece may leave it this
                // turn. moznoVibratFisku is reset to true above, so this check only narrows it.
                if (kvadrat.nomerKvadratCern != 1)
                {
                    moznoVibratFisku = true;
                }
                else if (vzalSGolovi)
                {
                    moznoVibratFisku = false;
                }

                if (moznoVibratFisku)
                {
                    //Perebiraem fiski
                    for (int i = 0; i < arrayFiski.size(); i++)
                    {
                        Fiska fiska = arrayFiski.get(i);
                        //Vibiraem fiski na etoj kvadrati
                        if (fiska.cernie && fiska.naKotoromKvadrateFiskaDlaCern == kvadrat.nomerKvadratCern)
                        {
                            // The first pass finds the highest zPosition on the square, so that
                            // only the top-drawn piece is chosen in the second pass.
                            if (fiska.zPosition > verhFiskaZPosition)
                            {
                                verhFiskaZPosition = fiska.zPosition;
                            }
                        }

                    }

                    for (int i = 0; i < arrayFiski.size(); i++)
                    {
                        Fiska fiska = arrayFiski.get(i);

                        // Only pieces flagged vIgre can be picked; on the head this flag is given
                        // to one piece at a time.
                        if (fiska.cernie && fiska.vIgre)
                        {
                            //Vibiraem fisku s naibolshem z-indexom
                            if (fiska.naKotoromKvadrateFiskaDlaCern == kvadrat.nomerKvadratCern)
                            {

                                if (fiska.zPosition == verhFiskaZPosition)
                                {
                                    fiskaDlaChoda = fiska;
                                    naKotoromKvadrateFiska = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;
                                    // The hint style depends on the phase: bear-off hints when all
                                    // pieces are home, ordinary move hints otherwise.
                                    if (vseFiskiDomaCern)
                                    {
                                        podskazkaCernVikid();
                                    }
                                    else
                                    {
                                        podskazkaCern();
                                    }
                                    chejChod = CHODCERN;
                                    VidPodskazka podskazka = new VidPodskazka();
                                    podskazka.setPosition(fiskaDlaChoda.getX(), fiskaDlaChoda.getY());
                                    podskazka.fiskaVid();
                                    // The z-index 501 keeps hints above the dice, which sit at
                                    // 500.
                                    podskazka.setZIndex(501);
                                    stage.addActor(podskazka);
                                    arrayvVidPodskazka.add(podskazka);

                                }
                            }
                        }
                    }
                }
            }
        }

    }



    /**
     * Shows bear-off hints for fiskaDlaChoda once all Cern pieces are home; each die is tried
     * alone, then both together, and on a double (kus) it steps in kakojkus increments.
     */
    public void podskazkaCernVikid()
    {
        kvadratKubikOdinProverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikOdin;
        kvadratKubikDvaproverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDva;
        kvadratKubikOdinDvaProverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDva + kubikOdin;
        //Opredeljaem kakoj bolshij kakoj menshij kubik
        if (kubikOdin >= kubikDva)
        {
            bolsijKubik = kubikOdin;
            mensijKubik = kubikDva;
        }
        else
        {
            bolsijKubik = kubikDva;
            mensijKubik = kubikOdin;
        }


        // Point from which a die bears off exactly: with a die of 4, 25 - 4 = 21, so a piece on 21
        // lands on 25.
        hodKubikOdinDvPat = (24 + 1) - kubikOdin;
        hodKubikDvaDvPat = (24 + 1) - kubikDva;
        //Nachinajutsja proverki na Vikid po odinochke
        if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat ||
                fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat)
        {
            VidPodskazka podskazka2 = new VidPodskazka();
            podskazka2.setZIndex(501);
            // storonaVibor picks the board orientation: 2 puts hints on the bottom edge, anything
            // else on the top edge.
            if (storonaVibor == 2)
            {
                podskazka2.podskazkaNiz();
                podskazka2.setPosition(sceneWidth - kvadratWidth, 0);
            }
            else
            {
                podskazka2.podskazkaVerch();
                podskazka2.setPosition(0, sceneHeight - kvadratWidth);
            }
            stage.addActor(podskazka2);
            arrayvVidPodskazka.add(podskazka2);
        }

        //Proverka vikida po men'shemu kubiku
        hodKubikMensij = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + mensijKubik;
        fiskaDlaChoda.mozetPojtiNaMensij = true;
        if (hodKubikMensij > 25)
        {
            long mensijPodskazka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;
            for (int j = 0; j < arrayFiski.size(); j++)
            {
                Fiska fiska = arrayFiski.get(j);
                if (fiska.cernie)
                {
                    // Any Cern piece on a lower point blocks the overshoot; this includes pieces
                    // that are already off if they still hold a lower number.
                    if (fiska.naKotoromKvadrateFiskaDlaCern < mensijPodskazka)
                    {
                        fiskaDlaChoda.mozetPojtiNaMensij = false;
                    }
                }
            }
            if (fiskaDlaChoda.mozetPojtiNaMensij)
            {
                VidPodskazka podskazka2 = new VidPodskazka();
                podskazka2.setZIndex(501);
                if (storonaVibor == 2)
                {
                    podskazka2.podskazkaNiz();
                    podskazka2.setPosition(sceneWidth - kvadratWidth, 0);
                }
                else
                {
                    podskazka2.podskazkaVerch();
                    podskazka2.setPosition(0, sceneHeight - kvadratWidth);
                }
                stage.addActor(podskazka2);
                arrayvVidPodskazka.add(podskazka2);
            }
        }
        //Proverka vikida po bol'shemu kubiku
        hodKubikBolsij = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + bolsijKubik;
        fiskaDlaChoda.mozetPojtiNaBolsij = true;
        if (hodKubikBolsij > 25)
        {
            long bolsijPodskazka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern;
            for (int j = 0; j < arrayFiski.size(); j++)
            {
                Fiska fiska = arrayFiski.get(j);
                if (fiska.cernie)
                {
                    if (fiska.naKotoromKvadrateFiskaDlaCern < bolsijPodskazka)
                    {
                        fiskaDlaChoda.mozetPojtiNaBolsij = false;
                    }
                }
            }
            if (fiskaDlaChoda.mozetPojtiNaBolsij)
            {
                VidPodskazka podskazka2 = new VidPodskazka();
                podskazka2.setZIndex(501);
                if (storonaVibor == 2)
                {
                    podskazka2.podskazkaNiz();
                    podskazka2.setPosition(sceneWidth - kvadratWidth, 0);
                }
                else
                {
                    podskazka2.podskazkaVerch();
                    podskazka2.setPosition(0, sceneHeight - kvadratWidth);
                }
                stage.addActor(podskazka2);
                arrayvVidPodskazka.add(podskazka2);
            }
        }

        //Esli kus
        if (kus)
        {
            //Ishem kuda mozhno hodit esli kus
            //Proverka na vikid po kusu
            ostalosHodovkus = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodakus;
            // Double case: the first target is one die's length ahead, and the walk goes on up to
            // four steps, e.g. double 3 from point 14 checks 17, 20, 23, 26.
            proverka = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kakojkus;
            // The loop stops past skolKvadratovOstalosDlaChodakus; points above 24 match no
            // Kvadrat, so they show no hint here.
            while (proverka <= ostalosHodovkus)
            {
                for (int j = 0; j < arrayKvadraty.size(); j++)
                {
                    Kvadrat kvadrat = arrayKvadraty.get(j);
                    if (kvadrat.nomerKvadratCern == proverka)
                    {

                        for (int i = 0; i < arrayFiski.size(); i++)
                        {
                            Fiska fiska = arrayFiski.get(i);
                            if (fiska.belie)
                            {
                                //Kvadrat zanat belimi - dalshe po kusu ne idem
                                if (fiska.naKotoromKvadrateFiskaDlaCern == proverka)
                                {
                                    // A white piece on a point ends the whole method, not only the
                                    // loop, so no later step of the double can be hinted past a
                                    // block.
                                    return;
                                }
                            }
                        }
                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        if (storonaVibor == 2)
                        {
                            podskazka.podskazkaNiz();
                            podskazka.setPosition(kvadrat.getX(), 0);
                        }
                        else
                        {
                            podskazka.podskazkaVerch();

                            podskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);
                        }
                        stage.addActor(podskazka);
                        arrayvVidPodskazka.add(podskazka);
                    }
                }
                proverka = proverka + kakojkus;
            }
        }
        else
        {
            // Must run before the loop below, because it sets kvadratZanatkubikOdin,
            // kvadratZanatkubikDva and kvadratZanatKonec, which the loop reads.
            proverkaKvadrataNaZanatostDlaCernich();

            //izueatsja kvadrati na zanaotst i vikid
            for (int i = 0; i < arrayKvadraty.size(); i++)
            {
                Kvadrat kvadrat = arrayKvadraty.get(i);
                //proverka na vikid po odinochke
                if (kvadrat.nomerKvadratCern == kvadratKubikOdinProverka && !(kvadratZanatkubikOdin)
                        && kvadrat.nomerKvadratCern != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern)
                {
                    //Kvadrati dla vikida
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2)
                    {
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);
                    }
                    else
                    {
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);
                    }
                    stage.addActor(vidPodskazka);
                    arrayvVidPodskazka.add(vidPodskazka);

                }
                if (kvadrat.nomerKvadratCern == kvadratKubikDvaproverka && !(kvadratZanatkubikDva)
                        && kvadrat.nomerKvadratCern != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern)
                {
                    //Kvadrati dla vikida
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2)
                    {
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);
                    }
                    else
                    {
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);
                    }
                    stage.addActor(vidPodskazka);
                    arrayvVidPodskazka.add(vidPodskazka);

                }

                //proverka na vikid v konec
                if (kvadrat.nomerKvadratCern == kvadratKubikOdinDvaProverka && !(kvadratZanatKonec)
                        && kvadrat.nomerKvadratCern != fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern
                        && kvadrat.nomerKvadratCern != kvadratKubikOdinProverka
                        && kvadrat.nomerKvadratCern != kvadratKubikDvaproverka
                        && !(kvadratZanatkubikOdin && kvadratZanatkubikDva))
                {
                    //Kvadrati dla vikida
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2)
                    {
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);
                    }
                    else
                    {
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);
                    }
                    stage.addActor(vidPodskazka);
                    arrayvVidPodskazka.add(vidPodskazka);


                }

            }
            //Putaem vibiganut v konec delaja dva hoda
            if (fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikOdin + kubikDva == 25)
            {
                if (!(kvadratZanatkubikOdin && kvadratZanatkubikDva))
                {
                    //Kvadrati dla vikida
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2)
                    {
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(sceneWidth - kvadratWidth, 0);
                    }
                    else
                    {
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(0, sceneHeight - kvadratWidth);
                    }
                    stage.addActor(vidPodskazka);
                    arrayvVidPodskazka.add(vidPodskazka);

                }
            }
        }
    }

    /**
     * Frees the piece at zPosition 14, the second from the top of the head stack, because some
     * first-move doubles allow two pieces to leave the head.
     */
    public void vtorajaSGoloviCern()
    {
        for (int i = 0; i < arrayFiski.size(); i++)
        {
            Fiska fiska = arrayFiski.get(i);
            if (fiska.cernie)
            {
                if (fiska.zPosition == 14)
                {
                    fiska.vIgre = true;
                }
            }
        }
    }

    /**
     * The move-back callback sits only on die one, so the follow-up runs once. For a double, the
     * extra dice animate first, and posleBroskaCern then runs from their callback.
     */
    public void animationMoveKubikiBackCern(float movetoXOdin, float movetoYOdin, float movetoYDva)
    {
        kubikOdinSprite.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(movetoXOdin, movetoYOdin, 0.5f), Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                if (!kus)
                {
                    posleBroskaCern();
                }
                else
                {
                    animaciaKusCern();
                }

            }
        })));
        kubikDvaSprite.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(movetoXOdin, movetoYDva, 0.5f)));
    }

    public void animaciaKusCern()
    {
        kusOdinSprite = new Kubik();
        kusOdinSprite.setZIndex(500);
        kusOdinSprite.setPosition(kusiPosXCern, kusiPosYCern);
        switchKubik(kusOdinSprite, kubikOdin);
        stage.addActor(kusOdinSprite);

        kusDvaSprite = new Kubik();
        kusDvaSprite.setZIndex(500);
        kusDvaSprite.setPosition(kusiPosXCern, kusiPosYCern);
        // Both extra dice show kubikOdin; on a double it equals kubikDva.
        switchKubik(kusDvaSprite, kubikOdin);
        stage.addActor(kusDvaSprite);


        kusOdinSprite.addAction(Actions.sequence(Actions.moveTo(kusiPosXCern, kusi1MoveToYanimCern, 0.5f), Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                posleBroskaCern();
            }
        })));
        kusDvaSprite.addAction(Actions.sequence(Actions.moveTo(kusiPosXCern, kusi2MoveToYanimCern, 0.5f)));
    }

    /**
     * Rolls the dice for Cern. It acts only while chejChod is BROSOKCERN, and it first removes the
     * previous turn's dice and banner.
     */
    public void brosokKubikovCern()
    {
        uzePeresliKCern = false;

        if (chejChod == BROSOKCERN)
        {
            hodWin.remove();
            fiskaDlaBroskaAndWin.remove();
            if (kusOdinSprite != null)
            {
                kusOdinSprite.remove();
            }
            if (kusDvaSprite != null)
            {
                kusDvaSprite.remove();
            }
            if (kubikOdinSprite != null)
            {
                kubikOdinSprite.remove();
            }
            if (kubikDvaSprite != null)
            {
                kubikDvaSprite.remove();
            }
            verhFiskaZPosition = 0;
            // Only the top piece on the head (point 1) becomes movable, so each turn takes at most
            // one piece from the head unless a double allows more.
            for (int i = 0; i < arrayFiski.size(); i++)
            {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.cernie)
                {
                    if (fiska.naKotoromKvadrateFiskaDlaCern == 1)
                    {
                        if (fiska.zPosition > verhFiskaZPosition)
                        {
                            verhFiskaZPosition = fiska.zPosition;
                        }
                    }
                }
            }
            for (int i = 0; i < arrayFiski.size(); i++)
            {
                Fiska fiska = arrayFiski.get(i);
                if (fiska.cernie)
                {
                    if (fiska.naKotoromKvadrateFiskaDlaCern == 1)
                    {
                        if (fiska.zPosition == verhFiskaZPosition)
                        {
                            fiska.vIgre = true;
                        }
                    }
                }
            }
            // Each die is rerolled until it differs from its own value on the previous Cern roll,
            // so the same face never comes up twice in a row on one die.
            do
            {
                kubikOdin = rand.nextInt(6) + 1;
            } while (proverkaKubikOdinCern == kubikOdin);
            do
            {
                kubikDva = rand.nextInt(6) + 1;
            } while (proverkaKubikDvaCern == kubikDva);

            // After a double, the next roll is forced to be a non-double, so two doubles never
            // come in a row. biliKusiCern is cleared after any non-double.
            if (kubikOdin == kubikDva)
            {
                if (biliKusiCern)
                {
                    // This reroll ignores the previous-face rule above, so a die may repeat its
                    // last value here.
                    while (kubikOdin == kubikDva)
                    {
                        kubikOdin = rand.nextInt(6) + 1;

                        kubikDva = rand.nextInt(6) + 1;

                    }
                    biliKusiCern = false;
                }
            }
            else
            {
                biliKusiCern = false;
            }
            proverkaKubikOdinCern = kubikOdin;
            proverkaKubikDvaCern = kubikDva;
            // The rolled values are copied for an undo, because kubikOdin and kubikDva may change
            // while moves are made.
            kubikOdinDlaHodaNazad = kubikOdin;
            kubikDvaDlaHodaNazad = kubikDva;
            vzalSGolovi = false;
            if (chejChod == BROSOKCERN)
            {
                if (kubikOdin == kubikDva)
                {
                    if (cernPrvijChod)
                    {
                        // On the first move, a double 6, 4 or 3 lets a second piece leave the
                        // head.
                        if (kubikOdin == 6 || kubikOdin == 4 || kubikOdin == 3)
                        {
                            vtorajaSGoloviCern();
                        }
                    }
                    kus = true;

                    kakojkus = kubikOdin;
                    biliKusiCern = true;
                    // A double gives four moves of kakojkus points each, e.g. double 5 gives 20
                    // points to spend.
                    skolKvadratovOstalosDlaChodakus = kakojkus * 4;
                }
                else
                {

                    kus = false;
                }
                animaciaKubikovCern();

            }
        }
    }


    /**
     * Schedules Cern's turn after a 0.5 s delay. uzePeresliKCern stops a second call from queueing
     * another turn, and nothing starts once vseSkinul is set.
     */
    public void brosokCern()
    {
        if (!uzePeresliKCern && !vseSkinul)
        {
            uzePeresliKCern = true;
            stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable()
            {
                @Override
                public void run()
                {
                    // brosokVibor 1 shows the turn banner and waits for the player's tap; any
                    // other value rolls at once.
                    if (brosokVibor == 1)
                    {
                        chejChod = BROSOKCERN;

                        fiskaDlaBroskaAndWin.setPosition(kvadratWidth * 4 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
                        if (fiskaColorVibor == 2)
                        {
                            fiskaDlaBroskaAndWin.fiskaBel();
                        }
                        else
                        {
                            fiskaDlaBroskaAndWin.fiskaCern();
                        }
                        fiskaDlaBroskaAndWin.setSize(kvadratWidth * 2, kvadratWidth * 2);
                        stage.addActor(fiskaDlaBroskaAndWin);
                        hodWin.setPosition(kvadratWidth * 4 - kvadratWidth, sceneHeight / 2 - kvadratWidth);
                        stage.addActor(hodWin);
                    }
                    else
                    {
                        chejChod = BROSOKCERN;
                        brosokKubikovCern();

                    }
                }
            })));
        }
    }

    public void brosokBel()
    {
        if (!uzePeresliKBel && !vseSkinul)
        {
            uzePeresliKBel = true;
            stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable()
            {
                @Override
                public void run()
                {

                    chejChod = BROSOKBEL;
                    brosokKubikovBel();
                }
            })));
        }
    }

    /**
     * Creates Cern's 15 pieces stacked on the head: point 1 for Cern, which is point 13 in Bel's
     * numbering. zPosition runs from 1 to 15.
     */
    public void sozdaemFiskiSlevaCern()
    {
        int verhnijZPos = 1;
        for (int i = 0; i < fiskiCount; i++)
        {
            fiskaCern = new Fiska();
            fiskaCern.setSize(kvadratWidth, kvadratWidth);
            if (fiskaColorVibor == 2)
            {
                fiskaCern.fiskaBel();
            }
            else
            {
                fiskaCern.fiskaCern();
            }
            fiskaCern.zPosition = verhnijZPos;
            verhnijZPos = verhnijZPos + 1;
            fiskaCern.cernie = true;
            // Only the top piece (index 14, zPosition 15) starts movable, which matches the
            // one-piece-from-the-head rule.
            if (i == 14)
            {
                fiskaCern.vIgre = true;
            }
            fiskaCern.setPosition(kvadratWidth, kvadratWidth / 2 + fiskaStartHeightPos * i);
            fiskaCern.naKotoromKvadrateFiskaDlaCern = 1;
            fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;
            arrayFiski.add(fiskaCern);
            stage.addActor(fiskaCern);
        }

    }

}
