package ru.dalrorio.game.internet;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.KubikAnimation;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.VidPodskazka;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

// Игра через интернет
public class InternetGameScreen implements Screen {

    int storonaVibor;
    int fiskaColorVibor;

    int fiskiCount = 15;

    ArrayList<Kubik> diceArray = new ArrayList<>(); // Кубики

    ArrayList<Kvadrat> arrayKvadraty = new ArrayList<>();

    ArrayList<Fiska> arrayFiski = new ArrayList<>();

    Fiska fiskaCern;
    Fiska fiskaBel;

    Sound soundKubik;

    boolean soundOff;

    int kubikOdin, kubikDva; // Значения кубика 1 и кубика 2
    int skolKvadratovOstalosDlaChodakus;
    boolean kus;

    boolean kvadratZanatkubikOdin;
    boolean kvadratZanatkubikDva;
    boolean kvadratZanatKonec;

    private Stage stage;

    float sceneHeight;
    float sceneWidth;
    float kvadratWidth;

    float fiskaStartHeightPos;

    int kakojkus;
    int proverka;
    int ostalosHodovkus;

    ArrayList<VidPodskazka> arrayvVidPodskazka = new ArrayList<>();

    long hodKubikOdinDvPat;
    long hodKubikDvaDvPat;

    long bolsijKubik; // Больший из двух кубиков
    long mensijKubik; // Меньший из двух кубиков

    long hodKubikBolsij; // Ход на больший кубик
    long hodKubikMensij; // Ход на меньший кубик

    float kubik1PosYanimCern;
    float kubik1MoveToYanimCern;

    float kubik2PosYanimCern;
    float kubik2MoveToYanimCern;

    float kubikiPosXanimCern;
    float kubikiMoveToXanimCern;

    Kubik kubikOdinSprite;
    Kubik kubikDvaSprite;

    float kusiPosXCern;
    float kusiPosYCern;

    float kusi1MoveToYanimCern;
    float kusi2MoveToYanimCern;

    Kubik kusOdinSprite;
    Kubik kusDvaSprite;

    public void podskazkaCernVikid(Fiska fiski){

        int index1,index2;

        // index1 and index2 are the squares reached by using the first or the second die alone,
        // counted on black's numbering from this checker's square.
        index1 = fiski.naKotoromKvadrateFiskaDlaCern + kubikOdin;
        index2 = fiski.naKotoromKvadrateFiskaDlaCern + kubikDva;

                // On a tie the first die counts as the larger, so for a double both fields hold
                // the same value.
                if( kubikOdin >= kubikDva ) {
                    bolsijKubik = kubikOdin;
                    mensijKubik = kubikDva;}
                else{
                    bolsijKubik = kubikDva;
                    mensijKubik = kubikOdin;}

        //Если фишка стоит на 25 минус кубик, её можно вывести из дома
        hodKubikOdinDvPat = 25 - kubikOdin;
        hodKubikDvaDvPat = 25 - kubikDva;


        // When both dice give a bearing-off square, only one hint is added, because the two tests
        // are joined with an OR.
        if( fiski.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat || fiski.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat ) {

            //podskazka
            VidPodskazka podskazka = new VidPodskazka();
            // Hints sit at z-index 501, above the dice at 500, so they are not hidden by the dice.
            podskazka.setZIndex(501);
            // position
            if(storonaVibor==2) {
                podskazka.podskazkaNiz();
                podskazka.setPosition(sceneWidth - kvadratWidth, 0); }
            else{
                podskazka.podskazkaVerch();
                podskazka.setPosition( 0 ,sceneHeight - kvadratWidth); }


            // add to stage
            stage.addActor(podskazka);
            arrayvVidPodskazka.add(podskazka);



        }


        hodKubikMensij = fiski.naKotoromKvadrateFiskaDlaCern + mensijKubik;


        fiski.mozetPojtiNaMensij = true;

        // A die larger than needed may bear off only when no black checker stands on a lower
        // square than this one. For example, from square 22 with a 5 the target is 27, which is
        // allowed only if 22 is black's lowest occupied square.
        if( hodKubikMensij > 25){
            long haterVripol = fiski.naKotoromKvadrateFiskaDlaCern;
            for(int to = 0 ; to < arrayFiski.size() ; to++){
                Fiska fiskaHater = arrayFiski.get(to);
                // The loop keeps running after it finds a blocking checker; it only ever turns the
                // flag off.
                if(fiskaHater.cernie && fiskaHater.naKotoromKvadrateFiskaDlaCern < haterVripol ){ fiski.mozetPojtiNaMensij = false;}}

            if(fiski.mozetPojtiNaMensij){
                //podskazka
                VidPodskazka podskazka = new VidPodskazka();
                podskazka.setZIndex(501);
                // position
                if(storonaVibor==2) {
                    podskazka.podskazkaNiz();
                    podskazka.setPosition(sceneWidth - kvadratWidth, 0); }
                else{
                    podskazka.podskazkaVerch();
                    podskazka.setPosition(0,sceneHeight - kvadratWidth); }
                // add to stage
                stage.addActor(podskazka);
                arrayvVidPodskazka.add(podskazka);
            }

        }

        // This is the same overshoot test as for the smaller die. On a double it can add a second
        // hint at the same corner.
        hodKubikBolsij = fiski.naKotoromKvadrateFiskaDlaCern + bolsijKubik;

        fiski.mozetPojtiNaBolsij = true;

        if( hodKubikBolsij > 25){
            long mixanKriewa = fiski.naKotoromKvadrateFiskaDlaCern;
            for(int mi = 0 ; mi < arrayFiski.size() ; mi++){
                Fiska fiskiMixal = arrayFiski.get(mi);
                if(fiskiMixal.cernie && fiskiMixal.naKotoromKvadrateFiskaDlaCern < mixanKriewa){ fiski.mozetPojtiNaBolsij = false;}
            }

            if(fiski.mozetPojtiNaBolsij){

                //podskazka
                VidPodskazka podskazka = new VidPodskazka();
                podskazka.setZIndex(501);
                // position
                if(storonaVibor==2) {
                    podskazka.podskazkaNiz();
                    podskazka.setPosition(sceneWidth - kvadratWidth, 0); }
                else{
                    podskazka.podskazkaVerch();
                    podskazka.setPosition(0,sceneHeight - kvadratWidth); }
                // add to stage
                stage.addActor(podskazka);
                arrayvVidPodskazka.add(podskazka); // List for Podskazka
            }

        }
        // In kus mode the checker steps forward kakojkus squares at a time, up to
        // skolKvadratovOstalosDlaChodakus squares beyond where it stands. The loop assumes
        // kakojkus is positive; zero or a negative value would never reach the limit.
        if(kus){
            //Последний квадрат, до которого можно дойти на куш

            ostalosHodovkus = fiski.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodakus;

            //Первый проверяемый квадрат

            proverka = fiski.naKotoromKvadrateFiskaDlaCern + kakojkus;

            //Мы должны проверить все квадраты до наш позиции плюс количество кубиков

            while(proverka <= ostalosHodovkus){

                // Every square is scanned on each step, so one step costs one pass over the
                // squares plus one pass over the checkers for each square that matches.
                for(int kli = 0; kli < arrayKvadraty.size(); kli++){

                    Kvadrat kvadrat = arrayKvadraty.get(kli);

                    if(kvadrat.nomerKvadratCern == proverka){

                        //STENA ... PROVERAEM STENI

                        for(int f = 0 ;  f < arrayFiski.size() ;f++ ){
                            // A white checker on the checked square ends the whole method, not
                            // just this loop. Squares further along then get no hint, and the
                            // bearing-off hints added earlier stay on the stage.
                            Fiska chuzayaFiska = arrayFiski.get(f);
                            if( chuzayaFiska.belie  && chuzayaFiska.naKotoromKvadrateFiskaDlaCern == proverka){
                                return;}
                        }

                        //podskazka
                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        // position
                        if(storonaVibor==2) {
                            podskazka.podskazkaNiz();
                            podskazka.setPosition(kvadrat.getX(), 0); }
                        else{
                            podskazka.podskazkaVerch();
                            podskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth); }
                        // add to stage
                        stage.addActor(podskazka);
                        arrayvVidPodskazka.add(podskazka); // List for Podskazka
                    }
                }
                proverka = proverka + kakojkus;

            }

        }else{
            // This call must run first, because it sets the kvadratZanat flags read below.
            proverkaKvadrataNaZanatostDlaCernich(fiski);


            for(int zanyato = 0 ; zanyato < arrayKvadraty.size(); zanyato++) {
                //ITERIUEM PO ALL KVADRATOV CERNIH

                Kvadrat kvadrat = arrayKvadraty.get(zanyato);
                // No hint is shown on the checker's own square, which only matters when a die
                // value is zero.
                if(kvadrat.nomerKvadratCern == index1 && kvadratZanatkubikOdin == false) {
                    if (kvadrat.nomerKvadratCern == fiski.naKotoromKvadrateFiskaDlaCern) { //DO NOTHING
                    } else {
                        //podskazka
                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        // position
                        if(storonaVibor==2) {
                            podskazka.podskazkaNiz();
                            podskazka.setPosition(kvadrat.getX(), 0); }
                        else{
                            podskazka.podskazkaVerch();
                            podskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth); }
                        // add to stage
                        stage.addActor(podskazka);
                        arrayvVidPodskazka.add(podskazka); // List for Podskazka
                    }
                }
                // Because this else-if hangs on the second-die test, the sum square is checked
                // only on squares that do not match index2.
                if(kvadrat.nomerKvadratCern == index2 && kvadratZanatkubikDva == false) {
                    if (kvadrat.nomerKvadratCern == fiski.naKotoromKvadrateFiskaDlaCern) { //DO NOTHING
                    } else {
                        //podskazka
                        VidPodskazka podskazka = new VidPodskazka();
                        podskazka.setZIndex(501);
                        // position
                        if(storonaVibor==2) {
                            podskazka.podskazkaNiz();
                            podskazka.setPosition(kvadrat.getX(), 0); }
                        else{
                            podskazka.podskazkaVerch();
                            podskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth); }
                        // add to stage
                        stage.addActor(podskazka);
                        arrayvVidPodskazka.add(podskazka); // List for Podskazka
                    }
                }

                else if(kvadrat.nomerKvadratCern == fiski.naKotoromKvadrateFiskaDlaCern + kubikDva + kubikOdin && kvadratZanatKonec == false ) {
                    //Ход на сумму кубиков, если хотя бы один промежуточный квадрат свободен

                    if(kvadrat.nomerKvadratCern == index1) { }
                    else if(kvadrat.nomerKvadratCern == index2){ }
                    else if(kvadratZanatkubikOdin == true && kvadratZanatkubikDva == true){}
                    else{

                        if (kvadrat.nomerKvadratCern == fiski.naKotoromKvadrateFiskaDlaCern) { //DO NOTHING
                        } else {
                            //podskazka
                            VidPodskazka podskazka = new VidPodskazka();
                            podskazka.setZIndex(501);
                            // position
                            if(storonaVibor==2) {
                                podskazka.podskazkaNiz();
                                podskazka.setPosition(kvadrat.getX(), 0); }
                            else{
                                podskazka.podskazkaVerch();
                                podskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth); }
                            // add to stage
                            stage.addActor(podskazka);
                            arrayvVidPodskazka.add(podskazka); // List for Podskazka
                        }
                    }

                }

            }
            // An exact sum of 25 bears off through a free intermediate square and places the hint
            // at the same corner as the other bearing-off hints.
            if(fiski.naKotoromKvadrateFiskaDlaCern+kubikOdin+kubikDva == 25 && (kvadratZanatkubikOdin == false || kvadratZanatkubikDva == false) ) {
                //podskazka
                VidPodskazka podskazka = new VidPodskazka();
                podskazka.setZIndex(501);

                // position
                if(storonaVibor==2) {
                    podskazka.podskazkaNiz();
                    podskazka.setPosition(sceneWidth - kvadratWidth, 0); }
                else{
                    podskazka.podskazkaVerch();
                    podskazka.setPosition(0 ,sceneHeight - kvadratWidth); }
                // add to stage
                stage.addActor(podskazka);
                arrayvVidPodskazka.add(podskazka);
            }
        }
    }

    /**
     * The animation dice and the result sprites are kept apart. The result sprites are created at
     * the end point now and added to the stage only when the second animation finishes.
     */
    public void animaciaKubikovCern() {

        if(soundOff != true) {
            soundKubik.play();
        }

        kubikOdinSprite = new Kubik();
        kubikOdinSprite.setZIndex(500);
        kubikOdinSprite.setPosition(kubikiMoveToXanimCern,kubik1MoveToYanimCern);

        switchKubik(kubikOdinSprite,kubikOdin);
        diceArray.add(kubikOdinSprite);

        kubikDvaSprite = new Kubik();
        kubikDvaSprite.setZIndex(500);
        kubikDvaSprite.setPosition(kubikiMoveToXanimCern,kubik2MoveToYanimCern);
        switchKubik(kubikDvaSprite,kubikDva);
        diceArray.add(kubikDvaSprite);


        final KubikAnimation kubikAnimation1 = new KubikAnimation();
        kubikAnimation1.setSize(kvadratWidth,kvadratWidth);
        kubikAnimation1.setPosition(kubikiPosXanimCern,kubik1PosYanimCern);
        stage.addActor(kubikAnimation1);

        // Both dice fly in 0.5 seconds; only the second one carries the callback, so the handover
        // happens once.
        kubikAnimation1.addAction(sequence(moveTo(kubikiMoveToXanimCern, kubik1MoveToYanimCern, 0.5f)));


        final KubikAnimation kubikAnimation2 = new KubikAnimation();
        kubikAnimation2.setSize(kvadratWidth,kvadratWidth);
        kubikAnimation2.setPosition(kubikiPosXanimCern,kubik2PosYanimCern);
        stage.addActor(kubikAnimation2);

        kubikAnimation2.addAction(sequence(moveTo(kubikiMoveToXanimCern, kubik2MoveToYanimCern, 0.5f), run(new Runnable() {
            @Override
            public void run() {
                // There is a null check here but not for the play call above, so soundKubik must
                // be set whenever sound is on.
                if(soundKubik != null) {
                    soundKubik.stop();
                }
                kubikAnimation1.remove();
                kubikAnimation2.remove();
                stage.addActor(kubikOdinSprite);
                stage.addActor(kubikDvaSprite);
                animationMoveKubikiBackCern(kubikiPosXanimCern,kubik1PosYanimCern,kubik2PosYanimCern);
            }
        })));
    }

    /**
     * The parameters hide the fields of the same names. The callers pass the animation start
     * points, so the dice go back to where they were thrown from.
     */
    public void animationMoveKubikiBackCern(float kubikiPosXanimCern, float kubik1PosYanimCern, float kubik2PosYanimCern){

        // After a 0.5 second pause the dice slide back. Only the first die triggers the next step,
        // either normal play or the kus animation.
        kubikOdinSprite.addAction(sequence(delay(0.5f),moveTo(kubikiPosXanimCern,kubik1PosYanimCern, 0.5f),run(new Runnable() {
            @Override
            public void run() {

                if(kus != true) {
                    posleBroskaCern();
                }
                else{
                    animaciaKusCern();
                }
            }})));

        kubikDvaSprite.addAction(sequence(delay(0.5f),moveTo(kubikiPosXanimCern,kubik2PosYanimCern,0.5f)));

    }

    /**
     * Both kus sprites show kubikOdin, which fits a double where both dice are equal. They start
     * at one point and spread to two Y targets.
     */
    public void animaciaKusCern(){

        kusOdinSprite = new Kubik();
        kusOdinSprite.setZIndex(500);
        kusOdinSprite.setPosition(kusiPosXCern,kusiPosYCern);

        switchKubik(kusOdinSprite,kubikOdin);
        stage.addActor(kusOdinSprite);
        diceArray.add(kusOdinSprite);

        kusDvaSprite = new Kubik();
        kusDvaSprite.setZIndex(500);
        kusDvaSprite.setPosition(kusiPosXCern,kusiPosYCern);

        switchKubik(kusDvaSprite,kubikOdin);
        stage.addActor(kusDvaSprite);
        diceArray.add(kusDvaSprite);

        // posleBroskaCern runs once, from the first sprite's callback only.
        kusOdinSprite.addAction(sequence(moveTo(kusiPosXCern, kusi1MoveToYanimCern, 0.5f),run(new Runnable() {
            @Override
            public void run() {

                posleBroskaCern();

            }})));


        kusDvaSprite.addAction(sequence(moveTo(kusiPosXCern, kusi2MoveToYanimCern, 0.5f)));
    }

    /**
     * Fifteen black checkers are stacked on the left at square 1 on black's numbering, which is
     * square 13 on white's. The stack rises by fiskaStartHeightPos per checker.
     */
    public void sozdaemFiskiSlevaCern(){
        int I = fiskiCount;
        // The Z order starts at 1 and goes up with each checker, so checkers higher in the stack
        // draw on top.
        int I_Z = 0; //напрвления оси Z для переноcа поверх других фишек

        I_Z++;

        for( int i = 0 ; i < I ; i++ ){
            fiskaCern = new Fiska();
            //Create
            fiskaCern.setSize(kvadratWidth,kvadratWidth);

            // When fiskaColorVibor is 2 the black side uses the white texture, so the logical
            // color and the drawn color are separate.
            if(fiskaColorVibor==2) {
                fiskaCern.fiskaBel(); }else{fiskaCern.fiskaCern();
            }

            fiskaCern.zPosition = I_Z;

            I_Z++;

            fiskaCern.cernie = true;

            // Only index 14, the top of the stack, is marked vIgre. This holds only while
            // fiskiCount is 15; with any other count no checker or the wrong checker gets the
            // mark.
            if(i == 14) {
                fiskaCern.vIgre = true;
            }

            // Position
            fiskaCern.setPosition(kvadratWidth, kvadratWidth/2 + i * fiskaStartHeightPos);

            fiskaCern.naKotoromKvadrateFiskaDlaCern = 1;
            fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;

            switch(i) {
                case 0 : break;
                case 1 : break;
                case 2 : break;
                case 3 : break;
                default: break;
            }
            // add to Array and Stage
            arrayFiski.add(fiskaCern);
            stage.addActor(fiskaCern);
        }
    }

    /**
     * This mirrors the black stack for white: the white checkers go top-right and build downward
     * from kvadratWidth*1.5 below the top edge.
     */
    public void sozdaemFiskiSlevaBel(){
        int I = fiskiCount;
        int I_Z = 0;

        I_Z++;

        for( int i = 0 ; i < I ; i++ ){
            fiskaBel = new Fiska();
            //Create
            fiskaBel.setSize(kvadratWidth,kvadratWidth);

            if(fiskaColorVibor==2) { fiskaBel.fiskaCern(); }else{ fiskaBel.fiskaBel();}

            fiskaBel.zPosition = I_Z;
            I_Z++;

            fiskaBel.belie = true;

            if(i == 14) {
                fiskaBel.vIgre = true;
            }

            // Position
            fiskaBel.setPosition(sceneWidth-kvadratWidth*2, sceneHeight-kvadratWidth*1.5f - i * fiskaStartHeightPos );

            fiskaBel.naKotoromKvadrateFiskaDlaCern = 13;
            fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;

            switch(i) {
                case 0 : break;
                case 1 : break;
                case 2 : break;
                case 3 : break;
                default: break;
            }
            // add to Array and Stage
            arrayFiski.add(fiskaBel);
            stage.addActor(fiskaBel);
        }
    }

    /**
     * This is the same as sozdaemFiskiSlevaCern but placed in the top-right stack, for the
     * opposite seating.
     */
    public void sozdaemFiskiSpravaCern(){
        int I = fiskiCount;
        int I_Z = 0;

        I_Z++;

        for( int i = 0 ; i < I ; i++ ){
            fiskaCern = new Fiska();
            //Create
            fiskaCern.setSize(kvadratWidth,kvadratWidth);
            if(fiskaColorVibor==2) { fiskaCern.fiskaBel(); }else{fiskaCern.fiskaCern();}
            // Position
            fiskaCern.setPosition(sceneWidth-kvadratWidth*2, sceneHeight-kvadratWidth*1.5f - i * fiskaStartHeightPos );

            fiskaCern.naKotoromKvadrateFiskaDlaCern = 1;
            fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;

            fiskaCern.zPosition = I_Z;
            I_Z++;

            fiskaCern.cernie = true;

            if(i == 14) {
                fiskaCern.vIgre = true;
            }

            switch(i) {
                case 0 : break;
                case 1 : break;
                case 2 : break;
                case 3 : break;
                default: break;
            }
            // add to Array and Stage
            arrayFiski.add(fiskaCern);
            stage.addActor(fiskaCern);
        }
    }

    /**
     * White checkers are placed in the bottom-left stack, the reverse of sozdaemFiskiSlevaBel.
     * Both numberings are the same as in that method.
     */
    public void sozdaemFiskiSpravaBel(){
        int I = fiskiCount;
        int I_Z = 0;

        I_Z++;

        for( int i = 0 ; i < I ; i++ ){

            fiskaBel = new Fiska();
            //Create
            fiskaBel.setSize(kvadratWidth,kvadratWidth);
            if(fiskaColorVibor==2) { fiskaBel.fiskaCern(); }else{fiskaBel.fiskaBel();}

            fiskaBel.zPosition = I_Z;
            I_Z++;

            fiskaBel.belie = true;

            if(i == 14) {
                fiskaBel.vIgre = true;
            }
            // Position
            fiskaBel.setPosition(kvadratWidth, kvadratWidth/2 + i * fiskaStartHeightPos );

            fiskaBel.naKotoromKvadrateFiskaDlaCern = 13;
            fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;

            switch(i) {
                case 0 : break;
                case 1 : break;
                case 2 : break;
                case 3 : break;

                default: break;
            }
            // add to Array and Stage
            arrayFiski.add(fiskaBel);
            stage.addActor(fiskaBel);
        }
    }

}
