package ru.dalrorio.game.mobile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import ru.dalrorio.game.common.Fiska;

/**
 * Screen that drives the white side's automatic moves. Squares are counted in white's numbering
 * (naKotoromKvadrateFiskaDlaBel), and square 25 is the bear-off target. A die value of 0 in
 * kubikOdin or kubikDva means that die has been used.
 */
public class PhoneGameScreen implements Screen {

    private Stage stage;
    ArrayList<Fiska> arrayFiski;

    Fiska fiskaDlaChoda;

    int verhFiskaZPosition;

    /**
     * When kus is true, kakojKus is the die value that is replayed, and kusCetireKubika is how
     * many of those moves are still to play.
     */
    int kakojKus, kusCetireKubika;

    int kubikOdin, kubikDva, kubikDlaHodaBel, hodKubikBel;

    int hodKubikDvPat;

    int kudaChoditViborIgrokaDlaProverSest;

    int kvadratDlaProverkiDvuhFisekBel;
    boolean nasliKvadratSdvuaBel;
    boolean kvadratSopernikaZanatCernimiBel, mozetStavitSestoj;
    boolean vseFiskiDomaBel, vibralFiskuDlaHodaBel;
    boolean kus;

    int kvadratDlaHodaBel;

    /**
     * Bears off a white piece whose die overshoots square 25, but only if no white piece sits on a
     * lower-numbered square. For example, a piece on 22 with a die of 5 gives 27 > 25. It moves
     * only if nothing white is below 22.
     */
    public void hodVikidBolsDvPatBel() {
        for (int i = 0; i < arrayFiski.size(); i++) {
            Fiska fiska = arrayFiski.get(i);
            // The first piece in list order that qualifies is used, and the method returns after
            // one move. So at most one die is spent per call.
            if (fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel > 25) {
                int naKotoromKvadrateMesteZanimayetsyaFiskaDdyaBelViBolsome = fiska.naKotoromKvadrateFiskaDlaBel;
                boolean estFiskiDdyaBelVlevo = false;
                for (int n = 0; n < arrayFiski.size(); n++) {
                    Fiska fiska1 = arrayFiski.get(n);
                    if ((fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel < naKotoromKvadrateMesteZanimayetsyaFiskaDdyaBelViBolsome)) {
                        estFiskiDdyaBelVlevo = true;
                    }
                }

                // An overshoot is allowed only from the rearmost white square. Otherwise the die
                // would have to be played by a piece further back.
                if (estFiskiDdyaBelVlevo == false) {
                    int vibirayemiyKvadrat = fiska.naKotoromKvadrateFiskaDlaBel;
                    // The search for the topmost piece starts from 0. A piece counts as top only
                    // if its zPosition is greater than 0, or equal to the running maximum in the
                    // second pass.
                    verhFiskaZPosition = 0;
                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if (fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel == vibirayemiyKvadrat && fiska1.zPosition > verhFiskaZPosition) {
                            verhFiskaZPosition = fiska1.zPosition;
                        }
                    }
                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if (fiska1.belie && fiska1.naKotoromKvadrateFiskaDlaBel == vibirayemiyKvadrat && fiska1.zPosition == verhFiskaZPosition) {
                            vibralFiskuDlaHodaBel = true;
                            fiskaDlaChoda = fiska1;
                        }
                    }
                    hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;
                    if (vibralFiskuDlaHodaBel && fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel != 25) {
                        kvadratDlaHodaBel = hodKubikBel;

                        vibralFiskuDlaHodaBel = false;
                        // Exactly one die is consumed. If kubikOdin matches, it is cleared, and
                        // otherwise kubikDva is.
                        if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
                        else kubikDva = 0;
                        moveFiskuBelVikid();
                        return;
                    }
                }
            }
        }
    }
    //------------------------



    public void bezimDomojSverhuBel() {
        // Scans white squares upward from 2, trying the top piece of each square with the current
        // die. It stops at the first move that lands on a square not held by black and passes
        // proverkaSestFisekBel. The loop ends either by that return or when the counter reaches
        // 25.
        vibralFiskuDlaHodaBel = false;

        kvadratDlaProverkiDvuhFisekBel = 2;

        nasliKvadratSdvuaBel = false;

        boolean NetNaKudaBezatBel = false;

        while ((nasliKvadratSdvuaBel == false) && (NetNaKudaBezatBel == false)) {
            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);

                // Only the top piece (highest zPosition) of a stack may move. The die must keep it
                // below 25, so this routine never bears off.
                if ((fiska.belie) && (fiska.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel)) {
                    verhFiskaZPosition = 0;

                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition > verhFiskaZPosition)) {
                            verhFiskaZPosition = fiska1.zPosition;
                        }
                    }
                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition == verhFiskaZPosition)) {
                            if (fiska1.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel < 25) {
                                vibralFiskuDlaHodaBel = true;
                                fiskaDlaChoda = fiska1;
                            }
                        }
                    }

                }
            }

// dlya tekushey fiski opredelyayu kud'a ona dolzhna bezhat' bel
            kvadratSopernikaZanatCernimiBel = false;
            mozetStavitSestoj = false;
            hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;

            for (int n = 0; n < arrayFiski.size(); n++) {
                Fiska fiska = arrayFiski.get(n);

                if ((fiska.cernie) && (fiska.naKotoromKvadrateFiskaDlaBel == hodKubikBel)) {
                    kvadratSopernikaZanatCernimiBel = true;
                }
            }

            // This is the destination in black's numbering, set as input for proverkaSestFisekBel
            // before it is called.
            kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;

            if (kvadratSopernikaZanatCernimiBel == false) {
                proverkaSestFisekBel();
                if ((mozetStavitSestoj == true) && (vibralFiskuDlaHodaBel == true)) {
                    kvadratDlaHodaBel = hodKubikBel;

                    vibralFiskuDlaHodaBel = false;

                    // Both dice are checked separately. When kubikOdin equals kubikDva, both are
                    // cleared by one move.
                    if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
                    if (kubikDlaHodaBel == kubikDva) kubikDva = 0;

                    // dvigayus'  k hodu
                    hodBel();
                    return;
                }
            }
            kvadratDlaProverkiDvuhFisekBel++;
            if (kvadratDlaProverkiDvuhFisekBel >= 25) NetNaKudaBezatBel = true;
        }
    }

    /**
     * Same search as bezimDomojSverhuBel, starting from square 2, with a log line on entry.
     */
    public void bezimDomojBel() {
        Gdx.app.log("bezimDomojBel", "log");
        vibralFiskuDlaHodaBel = false;

        kvadratDlaProverkiDvuhFisekBel = 2;

        nasliKvadratSdvuaBel = false;

        boolean NetNaKudaBezatBel = false;

        while ((nasliKvadratSdvuaBel == false) && (NetNaKudaBezatBel == false)) {
            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);

                if ((fiska.belie) && (fiska.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel)) {
                    verhFiskaZPosition = 0;

                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition > verhFiskaZPosition)) {
                            verhFiskaZPosition = fiska1.zPosition;
                        }
                    }
                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition == verhFiskaZPosition)) {
                            if (fiska1.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel < 25) {
                                vibralFiskuDlaHodaBel = true;
                                fiskaDlaChoda = fiska1;
                            }
                        }
                    }

                }
            }

// dlya tekushey fiski opredelyayu kud'a ona dolzhna bezhat' bel
            kvadratSopernikaZanatCernimiBel = false;
            mozetStavitSestoj = false;
            hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;

            for (int n = 0; n < arrayFiski.size(); n++) {
                Fiska fiska = arrayFiski.get(n);

                if ((fiska.cernie) && (fiska.naKotoromKvadrateFiskaDlaBel == hodKubikBel)) {
                    kvadratSopernikaZanatCernimiBel = true;
                }
            }

            kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;

            if (kvadratSopernikaZanatCernimiBel == false) {
                proverkaSestFisekBel();
                if ((mozetStavitSestoj == true) && (vibralFiskuDlaHodaBel == true)) {
                    kvadratDlaHodaBel = hodKubikBel;

                    vibralFiskuDlaHodaBel = false;

                    if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
                    if (kubikDlaHodaBel == kubikDva) kubikDva = 0;

                    // dvigayus'  k hodu
                    hodBel();
                    return;
                }
            }
            kvadratDlaProverkiDvuhFisekBel++;
            if (kvadratDlaProverkiDvuhFisekBel >= 25) NetNaKudaBezatBel = true;
        }
    }

    /**
     * Same search, but it walks downward from square 18 and stops once square 13 is reached. So
     * only squares 18 through 14 are tried.
     */
    public void bezimDomojSTretejCetverti() {
        vibralFiskuDlaHodaBel = false;

        kvadratDlaProverkiDvuhFisekBel = 18;

        nasliKvadratSdvuaBel = false;

        boolean NetNaKudaBezatBel = false;

        while ((nasliKvadratSdvuaBel == false) && (NetNaKudaBezatBel == false)) {
            for (int i = 0; i < arrayFiski.size(); i++) {
                Fiska fiska = arrayFiski.get(i);

                if ((fiska.belie) && (fiska.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel)) {
                    verhFiskaZPosition = 0;

                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition > verhFiskaZPosition)) {
                            verhFiskaZPosition = fiska1.zPosition;
                        }
                    }
                    for (int n = 0; n < arrayFiski.size(); n++) {
                        Fiska fiska1 = arrayFiski.get(n);
                        if ((fiska1.belie) && (fiska1.naKotoromKvadrateFiskaDlaBel == kvadratDlaProverkiDvuhFisekBel) && (fiska1.zPosition == verhFiskaZPosition)) {
                            if (fiska1.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel<25) {
                                vibralFiskuDlaHodaBel = true;
                                fiskaDlaChoda = fiska1;
                            }
                        }
                    }

                }
            }

// dlya tekushey fiski opredelyayu kud'a ona dolzhna bezhat' bel
            kvadratSopernikaZanatCernimiBel = false;
            mozetStavitSestoj = false;
            hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;

            for (int n = 0; n < arrayFiski.size(); n++) {
                Fiska fiska = arrayFiski.get(n);

                if ((fiska.cernie) && (fiska.naKotoromKvadrateFiskaDlaBel == hodKubikBel)) {
                    kvadratSopernikaZanatCernimiBel = true;
                }
            }

            kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;

            if (kvadratSopernikaZanatCernimiBel == false) {
                proverkaSestFisekBel();
                if ((mozetStavitSestoj == true) && (vibralFiskuDlaHodaBel == true)) {
                    kvadratDlaHodaBel = hodKubikBel;

                    vibralFiskuDlaHodaBel = false;

                    if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
                    if (kubikDlaHodaBel == kubikDva) kubikDva = 0;

                    // dvigayus'  k hodu
                    hodBel();
                    return;
                }
            }
            // The counter decreases, so pieces nearer to 18 are preferred over those further back.
            kvadratDlaProverkiDvuhFisekBel--;
            if (kvadratDlaProverkiDvuhFisekBel <= 13) NetNaKudaBezatBel = true;
        }
    }

    // dva hoda bel
    public void hodKubikOdinBel() {
        kubikDlaHodaBel = kubikOdin;
        vibralFiskuDlaHodaBel = false;

        if(!kus) {
            // 1 fiski s golovi
            hodFiskiSGoloviBel();
            if (kubikOdin == 0) {
                if(vseFiskiDomaBel){
                    hodKubikDvaVikidBel();
                }else{
                    hodKubikDvaBel();
                }
            } else {
                // 2 vybit' fiski sopernika
                hodKsoperniku();
                if (kubikOdin == 0) {
                    if(vseFiskiDomaBel){
                        hodKubikDvaVikidBel();
                    }else{
                        hodKubikDvaBel();
                    }
                } else {
                    hodVerhFiskoj();

                    if (kubikOdin == 0) {
                        if(vseFiskiDomaBel){
                            hodKubikDvaVikidBel();
                        }else{
                            hodKubikDvaBel();
                        }
                    } else {
                        bezimDomojBel();

                        if (kubikOdin == 0) {
                            if(vseFiskiDomaBel){
                                hodKubikDvaVikidBel();
                            }else{
                                hodKubikDvaBel();
                            }
                        } else {
                            // No strategy could use kubikOdin. If kubikDva is also spent, the turn
                            // passes to black.
                            if (kubikDva == 0) {
                                brosokCern();
                            } else {
                                if(vseFiskiDomaBel){
                                    hodKubikDvaVikidBel();
                                }else{
                                    hodKubikDvaBel();
                                }
                            }
                        }
                    }
                }
            }
        }else{
            // In kus mode the same die is replayed kusCetireKubika times. Each replay is delayed
            // 0.5 s through the stage, so every move is shown before the next one. The stage must
            // be acting for the chain to continue.
            stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                @Override
                public void run () {
                    if (kusCetireKubika > 0) {
                        kubikOdin=kakojKus;
                        kubikDlaHodaBel = kubikOdin;
                        // 1 fiski s golovi
                        hodFiskiSGoloviBel();
                        if (kubikOdin == 0) {
                            if(!vseFiskiDomaBel){
                                // The recursive call only schedules the next delayed action. The
                                // decrement below therefore runs before that action fires, and the
                                // next run sees the reduced count.
                                hodKubikOdinBel();
                            }else{
                                hodKubikOdinVikidBel();
                            }
                        } else {
                            // 2 vybit' fiski sopernika
                            hodKsoperniku();
                            if (kubikOdin == 0) {
                                if(!vseFiskiDomaBel){
                                    hodKubikOdinBel();
                                }else{
                                    hodKubikOdinVikidBel();
                                }
                            } else {
                                hodVerhFiskoj();

                                if (kubikOdin == 0) {
                                    if(!vseFiskiDomaBel){
                                        hodKubikOdinBel();
                                    }else{
                                        hodKubikOdinVikidBel();
                                    }
                                } else {
                                    bezimDomojBel();

                                    if (kubikOdin == 0) {
                                        if(!vseFiskiDomaBel){
                                            hodKubikOdinBel();
                                        }else{
                                            hodKubikOdinVikidBel();
                                        }
                                    } else {

                                        // No strategy can use the replayed die, so the remaining
                                        // replays are dropped and the turn passes to black.
                                        brosokCern();

                                    }
                                }
                            }
                        }
                        // When this reaches 0, the next scheduled run hands the turn to black.
                        kusCetireKubika--;
                    }else{
                        brosokCern();
                    }
                }
            })));
        }
    }

    /**
     * Bear-off version of hodKubikOdinBel. It tries an exact bear-off first, then an overshoot
     * bear-off, then a move inside the home board. The second die is always played next, whether
     * or not the first was used.
     */
    public void hodKubikOdinVikidBel() {
        kubikDlaHodaBel = kubikOdin;
        vibralFiskuDlaHodaBel = false;

        if(!kus) {
            // 1
            hodVikidDvPatBel();
            if (kubikOdin == 0) {
                hodKubikDvaVikidBel();
            } else {
                // 2
                hodVikidBolsDvPatBel();
                if (kubikOdin == 0) {
                    hodKubikDvaVikidBel();
                } else {
                    //3
                    hodDomaBel();

                    if (kubikOdin == 0) {
                        hodKubikDvaVikidBel();
                    } else {
                        hodKubikDvaVikidBel();
                    }
                }
            }
        }else{
            stage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                @Override
                public void run () {
                // Same replay scheme as in hodKubikOdinBel. Every successful move schedules
                // another run, and the counter drops by one after each.
                if (kusCetireKubika > 0) {

                    System.out.println("kusCetireKubika: "+kusCetireKubika);

                    kubikOdin=kakojKus;
                    kubikDlaHodaBel = kubikOdin;

                    // 1
                    hodVikidDvPatBel();
                    if (kubikOdin == 0) {
                        hodKubikOdinVikidBel();
                    } else {
                        // 2
                        hodVikidBolsDvPatBel();
                        if (kubikOdin == 0) {
                            hodKubikOdinVikidBel();
                        } else {
                            //3
                            hodDomaBel();

                            if (kubikOdin == 0) {
                                hodKubikOdinVikidBel();
                            } else {

                                System.out.println("brosokCern();2");
                                brosokCern();

                            }
                        }
                    }

                    kusCetireKubika--;
                }else{
                    System.out.println("brosokCern();1");
                    brosokCern();
                }
            }})));
        }
    }

    /**
     * Moves the top piece of a home square, checking squares from 24 down to 19. The first legal
     * move wins. A move is legal if it is not blocked by black, passes proverkaSestFisekBel, and
     * stays below 25, so the piece is not borne off here.
     */
    public void hodDomaBel(){

        for(int i=24;i>18;i--){

            verhFiskaZPosition = 0;
            for(int n=0;n<arrayFiski.size();n++){
                Fiska fiska = arrayFiski.get(n);
                if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == i && fiska.zPosition>verhFiskaZPosition){
                    verhFiskaZPosition = fiska.zPosition;
                }
            }
            for(int n=0;n<arrayFiski.size();n++){
                Fiska fiska = arrayFiski.get(n);
                if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == i && fiska.zPosition == verhFiskaZPosition){
                    // Selection is set before the checks. If a check fails, the flag stays true
                    // and the loop goes on to other pieces and squares.
                    vibralFiskuDlaHodaBel = true;
                    fiskaDlaChoda = fiska;
                    kvadratSopernikaZanatCernimiBel = false;
                    mozetStavitSestoj = false;
                    hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;
                    for(int q=0;q<arrayFiski.size();q++){
                        Fiska fiska1 = arrayFiski.get(q);
                        if(fiska1.cernie && fiska1.naKotoromKvadrateFiskaDlaBel==hodKubikBel){
                            kvadratSopernikaZanatCernimiBel = true;
                        }
                    }
                    kudaChoditViborIgrokaDlaProverSest = fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern + kubikDlaHodaBel;
                    if(kvadratSopernikaZanatCernimiBel==false) {
                        proverkaSestFisekBel();

                        // hodKubikBel < 25 keeps this a move within the home board. Bearing off is
                        // left to the two hodVikid methods.
                        if (mozetStavitSestoj == true && vibralFiskuDlaHodaBel && fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel != 25 && hodKubikBel<25) {
                            kvadratDlaHodaBel = hodKubikBel;

                            vibralFiskuDlaHodaBel = false;

                            if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
                            if (kubikDlaHodaBel == kubikDva) kubikDva = 0;
                            // dvigayus'  k hodu

                            hodBel();

                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Exact bear-off: only a piece on square 25 minus the die is taken. For example, a die of 4
     * selects the top white piece on square 21, which lands on 25.
     */
    public void hodVikidDvPatBel() {
        hodKubikDvPat = 25-kubikDlaHodaBel;
        verhFiskaZPosition = 0;
        for(int n=0;n<arrayFiski.size();n++){
            Fiska fiska = arrayFiski.get(n);
            if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == hodKubikDvPat && fiska.zPosition>verhFiskaZPosition){
                verhFiskaZPosition = fiska.zPosition;
            }
        }
        for(int n=0;n<arrayFiski.size();n++){
            Fiska fiska = arrayFiski.get(n);
            if(fiska.belie && fiska.naKotoromKvadrateFiskaDlaBel == hodKubikDvPat && fiska.zPosition == verhFiskaZPosition){
                vibralFiskuDlaHodaBel = true;
                fiskaDlaChoda = fiska;
            }
        }
        hodKubikBel = fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel + kubikDlaHodaBel;
        // A piece already on 25 is excluded, so a borne-off piece is never chosen again.
        if(vibralFiskuDlaHodaBel && fiskaDlaChoda.naKotoromKvadrateFiskaDlaBel != 25){
            kvadratDlaHodaBel = hodKubikBel;

            vibralFiskuDlaHodaBel = false;

            // As in hodVikidBolsDvPatBel, only one die is cleared, with kubikOdin taking priority
            // when both dice match.
            if (kubikDlaHodaBel == kubikOdin) kubikOdin = 0;
            else kubikDva = 0;

            // dvigayus'  k hodu
            moveFiskuBelVikid();
        }
    }

}
