package ru.dalrorio.game.internet;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import ru.dalrorio.game.common.Fiska;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.common.KubikAnimation;
import ru.dalrorio.game.common.Kvadrat;
import ru.dalrorio.game.common.VidPodskazka;

/**
 * Game screen for one side's pieces: builds the two stacks of fiskiCount pieces, animates dice
 * rolls and shows move hints (VidPodskazka) on the stage. Every hint is also kept in
 * arrayvVidPodskazka so it can be found again later.
 */
public class InternetGameScreenTemp implements Screen {
    private Stage stage;
    ArrayList<Fiska> arrayFiski = new ArrayList<Fiska>();
    int fiskiCount = 15;
    Fiska fiskaCern, fiskaBel;
    ArrayList<Kubik> diceArray = new ArrayList<Kubik>();
    int kubikDva, kubikOdin, ostalosHodovkus, kakojkus, proverka, skolKvadratovOstalosDlaChodakus, storonaVibor, fiskaColorVibor;
    boolean kvadratZanatkubikOdin;
    boolean kvadratZanatkubikDva;
    boolean kvadratZanatKonec;
    long hodKubikOdinDvPat, hodKubikDvaDvPat, bolsijKubik, mensijKubik, hodKubikBolsij, hodKubikMensij;
    float sceneHeight, sceneWidth, kvadratWidth, kubik1PosYanimCern, kubik1MoveToYanimCern,
            kubik2PosYanimCern, kubik2MoveToYanimCern, kubikiPosXanimCern, kubikiMoveToXanimCern, kusi1MoveToYanimCern, kusi2MoveToYanimCern, kusiPosXCern, kusiPosYCern;
    Kubik kubikOdinSprite, kubikDvaSprite, kusOdinSprite, kusDvaSprite;
    ArrayList<Kvadrat> arrayKvadraty = new ArrayList<Kvadrat>();
    boolean kus, soundOff;
    Sound soundKubik;
    float fiskaStartHeightPos;
    ArrayList<VidPodskazka> arrayvVidPodskazka = new ArrayList<VidPodskazka>();

    /**
     * Shows hints for the given black piece. Squares are counted in the black frame
     * naKotoromKvadrateFiskaDlaCern; 25 is treated as one past the last square, so a target above
     * it is a bear-off. Example: on 20 with dice 3 and 5, the targets are 23, 25 and 28.
     */
    public void podskazkaCernVikid(Fiska fiska){
        int i, j, k, pozOdin, pozDva, pozObaKubika;
        pozOdin = fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin;
        pozDva = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva;
        pozObaKubika = fiska.naKotoromKvadrateFiskaDlaCern + kubikDva + kubikOdin;
        // On equal dice both branches give the same result, so the tie goes to kubikOdin without
        // changing anything.
        if (kubikOdin >= kubikDva){
            bolsijKubik = kubikOdin;
            mensijKubik = kubikDva;}else{
            bolsijKubik = kubikDva;
            mensijKubik = kubikOdin;}
        // 25 minus a die is the square from which that die moves exactly off the board. Example: a
        // die of 4 gives square 21.
        hodKubikOdinDvPat = 25 - kubikOdin;
        hodKubikDvaDvPat = 25 - kubikDva;
        // An exact bear-off is hinted at the corner rather than on a square. Side 2 puts it at the
        // bottom right; any other value puts it at the top left.
        if (fiska.naKotoromKvadrateFiskaDlaCern == hodKubikOdinDvPat || fiska.naKotoromKvadrateFiskaDlaCern == hodKubikDvaDvPat){
            VidPodskazka vidPodskazka = new VidPodskazka();
            vidPodskazka.setZIndex(501);
            if (storonaVibor == 2){
                vidPodskazka.podskazkaNiz();
                vidPodskazka.setPosition(sceneWidth - kvadratWidth, 0);}else{
                vidPodskazka.podskazkaVerch();
                vidPodskazka.setPosition(0, sceneHeight - kvadratWidth);}
            stage.addActor(vidPodskazka);
            arrayvVidPodskazka.add(vidPodskazka);
        }
        // An overshooting die may bear off only when no black piece stands on a lower square than
        // this one. The flag starts true on every call, so a value left over from an earlier call
        // never carries forward.
        hodKubikMensij = fiska.naKotoromKvadrateFiskaDlaCern + mensijKubik;
        fiska.mozetPojtiNaMensij = true;
        if(hodKubikMensij > 25){
            long naKotoromKvadrateFiskaMensij = fiska.naKotoromKvadrateFiskaDlaCern;
            // Any black piece behind clears the flag. The check runs over the whole list,
            // including the piece being checked, which is never lower than itself.
            for (i = 0; i < arrayFiski.size(); i++) {
                Fiska cernFiksaMenByMensij = arrayFiski.get(i);
                if (cernFiksaMenByMensij.cernie) {
                    if (cernFiksaMenByMensij.naKotoromKvadrateFiskaDlaCern < naKotoromKvadrateFiskaMensij) {
                        fiska.mozetPojtiNaMensij = false;}
                }}
            if(fiska.mozetPojtiNaMensij){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                if (storonaVibor == 2){
                    vidPodskazka.podskazkaNiz();
                    vidPodskazka.setPosition(sceneWidth - kvadratWidth, 0);}else{
                    vidPodskazka.podskazkaVerch();
                    vidPodskazka.setPosition(0, sceneHeight - kvadratWidth);}
                stage.addActor(vidPodskazka);
                arrayvVidPodskazka.add(vidPodskazka);
            }
        }
        // Same overshoot rule as above, applied to the larger die.
        hodKubikBolsij = fiska.naKotoromKvadrateFiskaDlaCern + bolsijKubik;
        fiska.mozetPojtiNaBolsij = true;
        if(hodKubikBolsij > 25){
            long naKotoromKvadrateFiskaBolsij = fiska.naKotoromKvadrateFiskaDlaCern;
            for (i = 0; i < arrayFiski.size(); i++) {
                Fiska cernFiksaByByBolsij = arrayFiski.get(i);
                if (cernFiksaByByBolsij.cernie) {
                    if (cernFiksaByByBolsij.naKotoromKvadrateFiskaDlaCern < naKotoromKvadrateFiskaBolsij) {
                        fiska.mozetPojtiNaBolsij = false;}
                }}
            if(fiska.mozetPojtiNaBolsij){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                if (storonaVibor == 2){
                    vidPodskazka.podskazkaNiz();
                    vidPodskazka.setPosition(sceneWidth - kvadratWidth, 0);}else{
                    vidPodskazka.podskazkaVerch();
                    vidPodskazka.setPosition(0, sceneHeight - kvadratWidth);}
                stage.addActor(vidPodskazka);
                arrayvVidPodskazka.add(vidPodskazka);
            }
        }
        // With kus set, the hint walks forward in steps of kakojkus up to
        // skolKvadratovOstalosDlaChodakus squares. Example: on 3 with step 4 and 12 left, it
        // checks 7, 11 and 15.
        if (kus) {
            ostalosHodovkus = fiska.naKotoromKvadrateFiskaDlaCern + skolKvadratovOstalosDlaChodakus;
            proverka = fiska.naKotoromKvadrateFiskaDlaCern + kakojkus;
            // If kakojkus is zero or negative, proverka never grows and this loop never ends.
            while (proverka <= ostalosHodovkus){
                for (j = 0; j < arrayKvadraty.size(); j++) {
                    Kvadrat kvadrat = arrayKvadraty.get(j);
                    if (kvadrat.nomerKvadratCern == proverka) {
                        // a white piece on the way blocks all further hints
                        for (k = 0; k < arrayFiski.size(); k++) {
                            Fiska belFiska = arrayFiski.get(k);
                            if (belFiska.belie) {
                                if (belFiska.naKotoromKvadrateFiskaDlaCern == proverka) {
                                    // This return also skips any later hint code in the method,
                                    // not only the rest of this loop.
                                    return;}
                            }}
                        VidPodskazka vidPodskazka = new VidPodskazka();
                        vidPodskazka.setZIndex(501);
                        if (storonaVibor == 2){
                            vidPodskazka.podskazkaNiz();
                            vidPodskazka.setPosition(kvadrat.getX(), 0);}else{
                            vidPodskazka.podskazkaVerch();
                            vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);
                        }
                        stage.addActor(vidPodskazka);
                        arrayvVidPodskazka.add(vidPodskazka);}
                }
                // The step is applied after every square scan, even when no square matched, so the
                // walk always moves forward.
                proverka = proverka + kakojkus;}
        }else if(!kus){
            // This call sets the three kvadratZanat flags read below. It must run before the loop,
            // or the flags would hold values from the previous piece.
            proverkaKvadrataNaZanatostDlaCernich(fiska);
            for (j = 0; j < arrayKvadraty.size(); j++){
                Kvadrat kvadrat = arrayKvadraty.get(j);
                // The target is skipped when it equals the piece's own square, which covers a die
                // value of 0.
                if(kvadrat.nomerKvadratCern == pozOdin && !kvadratZanatkubikOdin && kvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern){
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2){
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);}else{
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);}
                    stage.addActor(vidPodskazka);
                    arrayvVidPodskazka.add(vidPodskazka);}
                if(kvadrat.nomerKvadratCern == pozDva && !kvadratZanatkubikDva && kvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern){
                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2){
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);}else{
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);}
                    stage.addActor(vidPodskazka);
                    arrayvVidPodskazka.add(vidPodskazka);}
                // The combined target is not hinted again if it falls on a square already hinted
                // for a single die. It is also dropped when both single-die squares are occupied,
                // since then no path leads through either one.
                if(kvadrat.nomerKvadratCern == pozObaKubika &&
                        !kvadratZanatKonec && kvadrat.nomerKvadratCern != fiska.naKotoromKvadrateFiskaDlaCern
                        && kvadrat.nomerKvadratCern != pozOdin && kvadrat.nomerKvadratCern != pozDva
                        && !(kvadratZanatkubikOdin && kvadratZanatkubikDva)){

                    VidPodskazka vidPodskazka = new VidPodskazka();
                    vidPodskazka.setZIndex(501);
                    if (storonaVibor == 2){
                        vidPodskazka.podskazkaNiz();
                        vidPodskazka.setPosition(kvadrat.getX(), 0);}else{
                        vidPodskazka.podskazkaVerch();
                        vidPodskazka.setPosition(kvadrat.getX(), sceneHeight - kvadratWidth);}
                    stage.addActor(vidPodskazka);
                    arrayvVidPodskazka.add(vidPodskazka);
                }}
            // Using both dice to land exactly on 25 gives a bear-off hint at the corner. It needs
            // at least one intermediate square to be free.
            if (fiska.naKotoromKvadrateFiskaDlaCern + kubikOdin + kubikDva == 25 &&
                    !(kvadratZanatkubikOdin && kvadratZanatkubikDva)){
                VidPodskazka vidPodskazka = new VidPodskazka();
                vidPodskazka.setZIndex(501);
                if (storonaVibor == 2){
                    vidPodskazka.podskazkaNiz();
                    vidPodskazka.setPosition(sceneWidth - kvadratWidth, 0);}else{
                    vidPodskazka.podskazkaVerch();
                    vidPodskazka.setPosition(0, sceneHeight - kvadratWidth);}
                stage.addActor(vidPodskazka);
                arrayvVidPodskazka.add(vidPodskazka);
            }
        }
    }

    /**
     * Rolls both dice for black. The final dice sprites are created and placed at their resting
     * spots first, but they are added to the stage only after the rolling animations finish. Both
     * are also recorded in diceArray.
     */
    public void animaciaKubikovCern(){
        if(!soundOff){soundKubik.play();}
        kubikOdinSprite = new Kubik();
        kubikOdinSprite.setZIndex(500);
        kubikOdinSprite.setPosition(kubikiMoveToXanimCern, kubik1MoveToYanimCern);
        switchKubik(kubikOdinSprite, kubikOdin);
        diceArray.add(kubikOdinSprite);
        kubikDvaSprite = new Kubik();
        kubikDvaSprite.setZIndex(500);
        kubikDvaSprite.setPosition(kubikiMoveToXanimCern, kubik2MoveToYanimCern);
        switchKubik(kubikDvaSprite, kubikDva);
        diceArray.add(kubikDvaSprite);
        final KubikAnimation kubikAnimation1 = new KubikAnimation();
        kubikAnimation1.setSize(kvadratWidth, kvadratWidth);
        kubikAnimation1.setPosition(kubikiPosXanimCern, kubik1PosYanimCern);
        stage.addActor(kubikAnimation1);
        kubikAnimation1.addAction(Actions.sequence(Actions.moveTo(kubikiMoveToXanimCern, kubik1MoveToYanimCern, 0.5f)));
        final KubikAnimation kubikAnimation2 = new KubikAnimation();
        kubikAnimation2.setSize(kvadratWidth, kvadratWidth);
        kubikAnimation2.setPosition(kubikiPosXanimCern, kubik2PosYanimCern);
        stage.addActor(kubikAnimation2);
        // Only the second animation carries the callback. Both moves last the same 0.5 s, so it
        // fires once both have arrived.
        kubikAnimation2.addAction(Actions.sequence(Actions.moveTo(kubikiMoveToXanimCern, kubik2MoveToYanimCern, 0.5f), Actions.run(new Runnable() {
            public void run() {
                if(soundKubik!= null){soundKubik.stop();}
                kubikAnimation1.remove();
                kubikAnimation2.remove();
                stage.addActor(kubikOdinSprite);
                stage.addActor(kubikDvaSprite);
                animationMoveKubikiBackCern(kubikiPosXanimCern, kubik1PosYanimCern, kubik2PosYanimCern);
            }})));
    }

    /**
     * Waits 0.5 s, then moves both dice back to their start positions. Only the first die's
     * sequence continues the turn, so the turn logic runs exactly once.
     */
    public void animationMoveKubikiBackCern(final float pozX, final float pozY1, final float pozY2){
        kubikOdinSprite.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(pozX, pozY1, 0.5f), Actions.run(new Runnable() {
            public void run() {
                if(!kus){
                    posleBroskaCern();}else{
                    animaciaKusCern();}}})));
        kubikDvaSprite.addAction(Actions.sequence(Actions.delay(0.5f), Actions.moveTo(pozX, pozY2, 0.5f)));
    }

    /**
     * Shows two extra dice, both showing kubikOdin, at the kus position. The turn continues only
     * after the first one has moved into place.
     */
    public void animaciaKusCern(){
        kusOdinSprite = new Kubik();
        kusOdinSprite.setZIndex(500);
        kusOdinSprite.setPosition(kusiPosXCern, kusiPosYCern);
        switchKubik(kusOdinSprite, kubikOdin);
        stage.addActor(kusOdinSprite);
        diceArray.add(kusOdinSprite);
        kusDvaSprite = new Kubik();
        kusDvaSprite.setZIndex(500);
        kusDvaSprite.setPosition(kusiPosXCern, kusiPosYCern);
        switchKubik(kusDvaSprite, kubikOdin);
        stage.addActor(kusDvaSprite);
        diceArray.add(kusDvaSprite);
        kusOdinSprite.addAction(Actions.sequence(Actions.moveTo(kusiPosXCern, kusi1MoveToYanimCern, 0.5f), Actions.run(new Runnable() {
            public void run() {
                posleBroskaCern();}})));
        kusDvaSprite.addAction(Actions.sequence(Actions.moveTo(kusiPosXCern, kusi2MoveToYanimCern, 0.5f)));
    }

    /**
     * Creates the black stack on the left side. All of its pieces start on square 1 in the black
     * frame and square 13 in the white frame. fiskaColorVibor 2 swaps which texture is used, while
     * cernie still marks the pieces as black.
     */
    public void sozdaemFiskiSlevaCern(){
        int k, zPos = 1;
        for (k = 0; k < fiskiCount; k++){
            fiskaCern = new Fiska();
            fiskaCern.setSize(kvadratWidth, kvadratWidth);
            if(fiskaColorVibor == 2){
                fiskaCern.fiskaBel();}
            else{
                fiskaCern.fiskaCern();}
            fiskaCern.zPosition = zPos;
            zPos++;
            fiskaCern.cernie = true;
            // Only the 15th piece, the top of the stack, starts as vIgre. This matches fiskiCount
            // only while it stays at 15.
            if (k == 14) fiskaCern.vIgre = true;
            // Each piece sits one fiskaStartHeightPos above the one before it. zPosition counts up
            // from 1 in the same order.
            fiskaCern.setPosition(kvadratWidth, kvadratWidth/2 + fiskaStartHeightPos*k);
            fiskaCern.naKotoromKvadrateFiskaDlaCern = 1;
            fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;
            // The switch has only a default branch, so every piece is added to the list and to the
            // stage.
            switch (k){

                default:
                    arrayFiski.add(fiskaCern);
                    stage.addActor(fiskaCern);
            }
        }}

    /**
     * The white stack on the mirrored side, placed at the top right and growing downward. The
     * square numbers mirror the black ones: 13 in the black frame, 1 in the white frame.
     */
    public void sozdaemFiskiSlevaBel(){
        int k, zPos = 1;
        for (k = 0; k < fiskiCount; k++){
            fiskaBel = new Fiska();
            fiskaBel.setSize(kvadratWidth, kvadratWidth);
            if(fiskaColorVibor == 2){
                fiskaBel.fiskaCern();}
            else{
                fiskaBel.fiskaBel();}
            fiskaBel.zPosition = zPos;
            zPos++;
            fiskaBel.belie = true;
            if (k == 14) fiskaBel.vIgre = true;
            fiskaBel.setPosition(sceneWidth - kvadratWidth*2, sceneHeight - kvadratWidth*1.5f - fiskaStartHeightPos*k);
            fiskaBel.naKotoromKvadrateFiskaDlaCern = 13;
            fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;
            switch (k){

                default:
                    arrayFiski.add(fiskaBel);
                    stage.addActor(fiskaBel);
            }
        }
    }

    /**
     * Same black stack as on the left, but placed at the top right and growing downward. Used when
     * the sides are swapped.
     */
    public void sozdaemFiskiSpravaCern(){
        int k, zPos = 1;
        for (k = 0; k < fiskiCount; k++){
            fiskaCern = new Fiska();
            fiskaCern.setSize(kvadratWidth, kvadratWidth);
            if(fiskaColorVibor == 2){
                fiskaCern.fiskaBel();}
            else{
                fiskaCern.fiskaCern();}
            fiskaCern.setPosition(sceneWidth - kvadratWidth*2, sceneHeight - kvadratWidth*1.5f - fiskaStartHeightPos*k);
            fiskaCern.naKotoromKvadrateFiskaDlaCern = 1;
            fiskaCern.naKotoromKvadrateFiskaDlaBel = 13;
            fiskaCern.zPosition = zPos;
            zPos++;
            fiskaCern.cernie = true;
            if (k == 14) fiskaCern.vIgre = true;
            switch (k){

                default:
                    arrayFiski.add(fiskaCern);
                    stage.addActor(fiskaCern);
            }
        }
    }

    /**
     * The white stack at the bottom left, mirroring sozdaemFiskiSpravaCern.
     */
    public void sozdaemFiskiSpravaBel(){
        int k, zPos = 1;
        for (k = 0; k < fiskiCount; k++){
            fiskaBel = new Fiska();
            fiskaBel.setSize(kvadratWidth, kvadratWidth);
            if(fiskaColorVibor == 2){
                fiskaBel.fiskaCern();}
            else{
                fiskaBel.fiskaBel();}
            fiskaBel.zPosition = zPos;
            zPos++;
            fiskaBel.belie = true;
            if (k == 14) fiskaBel.vIgre = true;
            fiskaBel.setPosition(kvadratWidth, kvadratWidth/2 + fiskaStartHeightPos*k);
            fiskaBel.naKotoromKvadrateFiskaDlaCern = 13;
            fiskaBel.naKotoromKvadrateFiskaDlaBel = 1;
            switch (k){

                default:
                    arrayFiski.add(fiskaBel);
                    stage.addActor(fiskaBel);
            }
        }
    }
}
