package ru.dalrorio.game.mobile;

import static org.junit.Assert.*;
import static ru.dalrorio.game.mobile.PhoneRatingScreenTest.region;

import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import ru.dalrorio.game.HeadlessGame;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.*;
import ru.dalrorio.game.util.SharedStore;

/**
 * The game against the computer (jobs 62-64) from the main menu through PHONE and START, and the
 * rules it rests on. Positions are set in the chips' fields; dice come from the screen's Random,
 * replaced by one that returns given faces.
 */
public class PhoneGameScreenTest {
    static final int OFF = 25;
    HeadlessGame h;
    MyGame game;
    SharedStore store;
    PhoneGameScreen s;

    @Before
    public void start() throws Exception {
        System.setProperty("narde.server", "http://127.0.0.1:1/rest/narde/game/");
        h = new HeadlessGame(game = new MyGame(null));
        store = h.get(SharedStore::getInstance);
    }

    @After
    public void stop() throws Exception {
        h.stop();
    }

    /** Main menu → PHONE → START, with the balance and settings given. */
    void startGame(int money, int side, int chipColor, int boardColor) throws Exception {
        h.run(() -> { store.setMoney(money); store.setSide(side); store.setChipColor(chipColor); store.setBoardColor(boardColor); });
        h.tap(h.find(Button.class, b -> region(b).equals("button4")).get(0));
        h.await(() -> game.getScreen() instanceof PhoneRatingScreen);
        h.tap(h.find(Button.class, b -> region(b).equals("button7")).get(0));
        h.await(() -> game.getScreen() instanceof PhoneGameScreen);
        s = (PhoneGameScreen) game.getScreen();
    }

    static Random dice(int... faces) {
        return new Random() {
            int i;

            @Override
            public int nextInt(int bound) {
                return faces[i++] - 1;
            }
        };
    }

    /** Puts black's chips on the points given in black's numbering and white's in white's (25 = borne off). */
    void place(int[] black, int[] white) throws Exception {
        h.run(() -> {
            int b = 0, w = 0;
            Map<Integer, Integer> stack = new HashMap<>();
            for (Fiska f : s.arrayFiski) {
                int p = f.cernie ? black[b++] : white[w++];
                int other = p == OFF ? 0 : p > 12 ? p - 12 : p + 12;
                f.naKotoromKvadrateFiskaDlaCern = f.cernie ? p : other;
                f.naKotoromKvadrateFiskaDlaBel = f.cernie ? other : p;
                f.zPosition = stack.merge(f.cernie ? p : -p, 1, Integer::sum);
                f.vIgre = p != OFF && p != 1;
            }
        });
    }

    static int[] points(int... pairs) { // count, point, count, point ...
        int[] all = new int[15];
        for (int i = 0, n = 0; i < pairs.length; i += 2) for (int j = 0; j < pairs[i]; j++) all[n++] = pairs[i + 1];
        return all;
    }

    /** Black's roll as brosokCern starts it; waits until black is to choose a chip. */
    void rollBlack(int... faces) throws Exception {
        h.run(() -> { s.rand = dice(faces); s.chejChod = s.BROSOKCERN; s.brosokKubikovCern(); });
        awaitBlack();
    }

    void awaitBlack() throws Exception {
        h.await(() -> s.chejChod == s.VIBORCERN && !s.fiskaInAction && !s.uzePeresliKBel);
    }

    Kvadrat point(int cern) throws Exception {
        return h.get(() -> s.arrayKvadraty.stream().filter(k -> cern == OFF ? k.getName().equals("kvadratVerch1")
                : k.nomerKvadratCern == cern).findFirst().get());
    }

    /** Points (black's numbering, 25 = bear-off square) under the move hints now shown. */
    Set<Integer> hints() throws Exception {
        return h.get(() -> s.arrayVidPodskazka.stream().filter(v -> !region(v).equals("fiskaVid")).map(v -> s.arrayKvadraty.stream()
                .filter(k -> Math.abs(k.getX() - v.getX()) < 1 && v.getY() >= k.getY() && v.getY() < k.getY() + k.getHeight())
                .findFirst().map(k -> k.nomerKvadratCern == 0 ? OFF : k.nomerKvadratCern).orElse(0))
                .filter(p -> p != 0).collect(Collectors.toCollection(TreeSet::new)));
    }

    List<Integer> black() throws Exception {
        return h.get(() -> s.arrayFiski.stream().filter(f -> f.cernie).map(f -> f.naKotoromKvadrateFiskaDlaCern).sorted().collect(Collectors.toList()));
    }

    /** Taps from, then to, and waits until the chip has landed. */
    void move(int from, int to) throws Exception {
        h.tap(point(from));
        assertTrue(hints().contains(to));
        h.tap(point(to));
        h.await(() -> !s.fiskaInAction && s.fiskaDlaChoda.naKotoromKvadrateFiskaDlaCern == to);
    }

    boolean onStage(Actor a) throws Exception {
        return h.get(() -> a.getStage() != null);
    }

    @Test
    public void playOpeningRollSelectionHintsMovesAndComputerReply() throws Exception {
        startGame(100, 2, 1, 1);
        // start on the right: black's head is the top right column, white's the bottom left one
        assertEquals(Collections.nCopies(15, 1), black());
        assertTrue(h.get(() -> s.arrayFiski.stream().allMatch(f -> Math.abs(f.getX() - (f.cernie ? 13 : 1) * s.kvadratWidth) < 0.01f
                && (f.cernie ? f.getY() > s.sceneHeight / 2 : f.getY() < s.sceneHeight / 2) && region(f).equals(f.cernie ? "fiskaCern" : "fiskaBel"))));
        assertEquals("doskaWhite", region(h.find(Doska.class, d -> true).get(0)));
        assertEquals(24, h.find(Uzor.class, u -> true).size());
        assertNotEquals(s.kubikOdin, s.kubikDva); // the opening dice are drawn until they differ

        h.run(() -> { s.kubikOdin = 5; s.kubikDva = 3; s.rand = dice(4, 1, 6, 2, 3, 5); }); // black's opening die is higher
        h.tap(h.find(Common.class, c -> "kubikKnopka".equals(c.getName())).get(0));
        awaitBlack(); // black starts and rolls 4 and 1 by itself
        h.tap(point(7)); // no chip there: nothing is chosen
        assertEquals(s.VIBORCERN, s.chejChod);
        h.tap(point(1));
        assertEquals(Set.of(2, 5, 6), hints());
        h.tap(point(3)); // not hinted: ignored
        awaitBlack();
        assertEquals(Collections.nCopies(15, 1), black());
        move(1, 5);
        h.tap(point(1)); // one chip from the head per turn
        assertTrue(hints().isEmpty());
        assertEquals(s.VIBORCERN, s.chejChod);
        move(5, 6);

        // the computer rolls 6 and 2 and plays both; then black's next roll comes by itself
        awaitBlack();
        assertEquals(8, (int) h.get(() -> s.arrayFiski.stream().filter(f -> f.belie).mapToInt(f -> f.naKotoromKvadrateFiskaDlaBel - 1).sum()));
        assertEquals(List.of(3, 5), List.of(s.kubikOdin, s.kubikDva));
    }

    @Test
    public void boardFollowsStartSideChipColourAndBoardColour() throws Exception {
        startGame(100, 1, 2, 2);
        // start on the left: black's head is the bottom left column, drawn light; white's top right, drawn dark
        assertTrue(h.get(() -> s.arrayFiski.stream().allMatch(f -> Math.abs(f.getX() - (f.cernie ? 1 : 13) * s.kvadratWidth) < 0.01f
                && (f.cernie ? f.getY() < s.sceneHeight / 2 : f.getY() > s.sceneHeight / 2) && region(f).equals(f.cernie ? "fiskaBel" : "fiskaCern"))));
        assertEquals(List.of("doskaBlack", "doskaBlack"), h.find(Doska.class, d -> d.getWidth() == s.sceneWidth / 2).stream()
                .map(PhoneRatingScreenTest::region).collect(Collectors.toList()));
        Kvadrat off = point(OFF), head = point(1);
        assertTrue(h.get(() -> off.getX() == 0 && off.getY() > 0 && head.getX() == s.kvadratWidth && head.getY() == 0));
    }

    @Test
    public void lastChipBorneOffPaysTwiceTheBetCountsKoksShowsTrophyAndMenu() throws Exception {
        startGame(100, 2, 1, 1); // bet 50 of 100
        assertEquals(50, store.getMoney());
        place(points(14, OFF, 1, 23), points(1, 3, 14, 20)); // a white chip is still in its first quarter
        rollBlack(2, 1);
        move(23, OFF);
        h.await(() -> s.konecIgri);
        assertEquals(150, store.getMoney());
        assertEquals(List.of(1, 1, 0, 0, 0), List.of(store.getWin(), store.getWinKoks(), store.getWinMars(), store.getWinHomeMars(), store.getLost()));
        assertEquals("kubok", region(s.hodWin));
        assertTrue(onStage(s.hodWin) && onStage(s.knopkaExit));
    }

    @Test
    public void menuSwitchesSoundAndItsIconAndExitReturnsToRating() throws Exception {
        startGame(100, 2, 1, 1);
        h.tap(s.knopkaMenu);
        assertTrue(onStage(s.knopkaExit) && onStage(s.knopkaSoundOn) && !onStage(s.knopkaSoundOff));
        h.tap(s.knopkaSoundOn);
        assertTrue(store.getSoundOff() && onStage(s.knopkaSoundOff) && !onStage(s.knopkaSoundOn) && s.soundOff);
        h.tap(s.knopkaSoundOff);
        assertTrue(!store.getSoundOff() && onStage(s.knopkaSoundOn) && !onStage(s.knopkaSoundOff) && !s.soundOff);
        h.tap(s.knopkaMenu);
        assertFalse(onStage(s.knopkaExit) || onStage(s.knopkaSoundOn));
        h.tap(s.knopkaMenu);
        h.tap(s.knopkaExit);
        h.await(() -> game.getScreen() instanceof PhoneRatingScreen);
        h.await(() -> s.knopkaMenu.getStage() == null); // the game left is released
    }

    /** Black wins with the given white position, or white bears off its last chip. */
    List<Integer> finish(int[] white, boolean blackWins) throws Exception {
        h.run(() -> { store.setWin(0); store.setWinKoks(0); store.setWinMars(0); store.setWinHomeMars(0); store.setLost(0); });
        h.run(() -> game.setScreen(s = new PhoneGameScreen(game)));
        if (blackWins) {
            place(points(14, OFF, 1, 24), white);
            h.run(() -> { s.fiskaDlaChoda = s.arrayFiski.stream().filter(f -> f.cernie && f.vIgre).findFirst().get(); s.moveFiskuCernVikid(); });
        } else {
            place(points(15, 10), white);
            h.run(() -> { s.rand = dice(1, 3); s.chejChod = s.BROSOKBEL; s.brosokKubikovBel(); });
        }
        h.await(() -> s.konecIgri);
        return List.of(store.getWin(), store.getWinKoks(), store.getWinMars(), store.getWinHomeMars(), store.getLost());
    }

    @Test
    public void finishedPositionCountsWinMarsHomeMarsOrLoss() throws Exception {
        startGame(100, 2, 1, 1);
        assertEquals(List.of(1, 0, 1, 0, 0), finish(points(1, 12, 14, 24), true)); // a white chip short of its home
        assertEquals(List.of(1, 0, 0, 1, 0), finish(points(5, 19, 10, 24), true)); // all white home, none off
        assertEquals(List.of(1, 0, 0, 0, 0), finish(points(1, OFF, 14, 24), true)); // white has borne off
        int money = store.getMoney();
        assertEquals(List.of(0, 0, 0, 0, 1), finish(points(14, OFF, 1, 24), false)); // white bears off its last chip
        assertEquals(money, store.getMoney()); // a loss pays nothing back
    }

    @Test
    public void whitePassesTheTurnOnceItsSecondDieHasBorneOff() throws Exception {
        startGame(100, 2, 1, 1);
        // die 3 has no move (23 may not overshoot past 21, 21 + 3 is black's), then die 4 bears 21 off
        place(points(14, 1, 1, 12), points(13, OFF, 1, 21, 1, 23));
        h.run(() -> { s.rand = dice(3, 4, 2, 1); s.chejChod = s.BROSOKBEL; s.brosokKubikovBel(); });
        awaitBlack();
        assertEquals(List.of(23), h.get(() -> s.arrayFiski.stream().filter(f -> f.belie && f.vIgre).map(f -> f.naKotoromKvadrateFiskaDlaBel).collect(Collectors.toList())));
    }

    @Test
    public void whiteWinningWithASecondHeadChipGivesBlackNoRollAfterTheTrophy() throws Exception {
        startGame(100, 2, 1, 1);
        // white's first roll 6-6 takes two chips from the head to its point 7; then black rolls 2-1
        Fiska top = h.get(() -> s.arrayFiski.stream().filter(f -> f.belie && f.zPosition == 15).findFirst().get());
        Fiska second = h.get(() -> s.arrayFiski.stream().filter(f -> f.belie && f.zPosition == 14).findFirst().get());
        h.run(() -> { s.rand = dice(6, 6, 2, 1, 4, 2, 5, 3); s.chejChod = s.BROSOKBEL; s.brosokKubikovBel(); });
        awaitBlack();
        assertEquals(List.of(7, 7), List.of(top.naKotoromKvadrateFiskaDlaBel, second.naKotoromKvadrateFiskaDlaBel));
        // later the two are white's last chips, on its 21 and 23: 4-2 bears both off and white wins
        h.run(() -> {
            for (Fiska f : s.arrayFiski) if (f.belie && f != top && f != second) { f.naKotoromKvadrateFiskaDlaBel = OFF; f.naKotoromKvadrateFiskaDlaCern = 0; f.vIgre = false; }
            top.naKotoromKvadrateFiskaDlaBel = 21; top.naKotoromKvadrateFiskaDlaCern = 9; top.zPosition = 1;
            second.naKotoromKvadrateFiskaDlaBel = 23; second.naKotoromKvadrateFiskaDlaCern = 11; second.zPosition = 1;
            s.chejChod = s.BROSOKBEL; s.brosokKubikovBel();
        });
        h.await(() -> s.konecIgri && !top.getStage().getRoot().hasActions()); // until the ad's delay has run out
        assertTrue(onStage(s.hodWin));
        assertEquals(List.of(0, 0), List.of(s.kubikOdin, s.kubikDva)); // black has not rolled 5-3
    }

    @Test
    public void movesStopAtWhitePointsHeadGivesOneChipAndSixBlockIsRefused() throws Exception {
        startGame(100, 2, 1, 1);
        // a white chip on point 5 (black's numbering): die 4 is blocked, the sum 1+4 passes over point 2
        place(points(15, 1), points(1, 17, 14, 1));
        rollBlack(4, 1);
        h.tap(point(1));
        assertEquals(Set.of(2, 6), hints());
        h.tap(point(5));
        awaitBlack();
        assertEquals(Collections.nCopies(15, 1), black());

        // on the first turn a double 3 lets a second chip leave the head
        h.run(() -> game.setScreen(s = new PhoneGameScreen(game)));
        rollBlack(3, 3);
        move(1, 4);
        h.tap(point(1));
        assertEquals(Set.of(4, 7, 10), hints());

        // five black chips in a row: a sixth beside them shows the label and is refused,
        // unless a white chip has got past them
        for (int whiteAhead : new int[]{1, 21}) { // white's own numbering
            h.run(() -> game.setScreen(s = new PhoneGameScreen(game)));
            place(points(8, 1, 1, 2, 1, 3, 1, 4, 1, 5, 1, 6, 1, 7), points(14, 1, 1, whiteAhead));
            rollBlack(6, 2);
            h.tap(point(2));
            h.tap(point(8));
            h.await(() -> !s.fiskaInAction);
            assertEquals(whiteAhead == 1, onStage(s.labelInfo));
            assertEquals(whiteAhead == 1 ? 0 : 1, Collections.frequency(black(), 8));
            if (whiteAhead == 1) {
                h.tap(s.labelInfo); // the label is no point: the touch takes it away and chooses nothing
                awaitBlack();
                assertFalse(onStage(s.labelInfo));
            }
        }

        // six in black's home may stand once a white chip has passed them, though none is home yet
        h.run(() -> game.setScreen(s = new PhoneGameScreen(game)));
        place(points(1, 18, 3, 19, 3, 20, 3, 21, 3, 22, 2, 23), points(15, 15));
        rollBlack(6, 5);
        h.tap(point(18));
        h.tap(point(24));
        h.await(() -> !s.fiskaInAction);
        assertFalse(onStage(s.labelInfo));
        assertEquals(1, Collections.frequency(black(), 24));
    }

    @Test
    public void bearingOffOnlyWhenAllHomeAndOvershootOnlyFromTheRearmostPoint() throws Exception {
        startGame(100, 2, 1, 1);
        place(points(1, 18, 14, 20), points(15, 1));
        rollBlack(5, 6);
        h.tap(point(20));
        assertFalse(hints().contains(OFF));
        h.tap(point(OFF)); // a chip outside home: no bearing off
        awaitBlack();
        assertFalse(black().contains(OFF));

        h.run(() -> game.setScreen(s = new PhoneGameScreen(game)));
        place(points(1, 20, 14, 22), points(15, 1));
        rollBlack(5, 6);
        h.tap(point(22)); // 22 + 5 overshoots, but a chip stands behind on 20
        assertFalse(hints().contains(OFF));
        h.tap(point(OFF));
        awaitBlack();
        assertFalse(black().contains(OFF));
        move(20, OFF); // 20 + 5 bears off exactly

        h.run(() -> game.setScreen(s = new PhoneGameScreen(game)));
        place(points(13, 24, 1, 19, 1, 20), points(1, 10, 1, 11, 13, 1)); // white on black's 22 and 23
        rollBlack(2, 3);
        h.tap(point(20)); // 20 + 2 + 3 bears off, but both points on the way are white's
        h.tap(point(OFF));
        awaitBlack();
        assertEquals("2 3", h.get(() -> s.kubikOdin + " " + s.kubikDva));
        assertTrue(black().contains(20));
    }
}
