package ru.dalrorio.game.internet;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static ru.dalrorio.game.HeadlessGame.region;
import static ru.dalrorio.game.HeadlessGame.touch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.Callable;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ru.dalrorio.game.GetTexture;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.*;
import ru.dalrorio.game.network.NetworkService;
import ru.dalrorio.game.network.responce.GameResponse;
import ru.dalrorio.game.pojo.Finish;
import ru.dalrorio.game.pojo.Turns;
import ru.dalrorio.game.util.SharedStore;

/**
 * The online match. The first client is MyGame with the real screens, led there by taps; the test
 * is the second client, posting raw JSON to the stand-in server running in this JVM.
 */
public class MatchTest extends OnlineFixture {
    Player them;                        // the test as the second client
    int me;                             // user id of the first client
    final int[] theirChips = new int[26]; // the test's chips per point in its own numbering, 25 = borne off

    interface Dice {
        List<int[]> hops(int d1, int d2) throws Exception;
    }

    // ---- the second client ----

    JsonObject post(String name, Object... keyValue) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValue.length; i += 2) o.addProperty((String) keyValue[i], (Number) keyValue[i + 1]);
        return them.post(name, o).getAsJsonObject();
    }

    static JsonArray turns(JsonObject reply) {
        return reply.getAsJsonObject("game").getAsJsonArray("turns");
    }

    static JsonObject last(JsonObject reply) {
        return turns(reply).get(turns(reply).size() - 1).getAsJsonObject();
    }

    /** Points that hold the first client's chips, in the test's numbering, as the first client's board has them. */
    boolean mineOn(Screen s, int point) throws Exception {
        return h.get(() -> chips(s).stream().anyMatch(c -> c.cernie && c.naKotoromKvadrateFiskaDlaBel == point));
    }

    /** One chip from the head, as far as the dice go over free points. */
    List<int[]> fromHead(Screen s, int d1, int d2) throws Exception {
        List<int[]> hops = new ArrayList<>();
        int at = 1;
        for (int d : d1 == d2 ? new int[]{d1, d1, d1, d1} : new int[]{d1, d2}) {
            if (at + d > 24 || mineOn(s, at + d)) break;
            hops.add(new int[]{at, at += d});
        }
        return hops;
    }

    // ---- the first client ----

    /** Actors of the current screen's stage, groups unfolded; for use on the loop thread. */
    <T extends Actor> List<T> all(Class<T> type) throws Exception {
        return h.here(type, a -> true);
    }

    boolean shown(String text) throws Exception {
        return !h.here(Label.class, l -> l.getText().toString().equals(text)).isEmpty();
    }

    void tapButton(int n) throws Exception {
        TextureRegion r = GetTexture.atlasButtons.findRegion("button" + n);
        h.await(() -> !h.here(Button.class, x -> region(x) == r).isEmpty());
        h.tap(button(n));
    }

    /** The rating greets with a new achievement; its OK rebuilds the rating, which then shows the balance. */
    void achievement(String name, int coins) throws Exception {
        h.await(() -> game.getScreen() instanceof InternetRatingScreen && shown("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\n" + name));
        Screen first = game.getScreen();
        tapButton(15);
        h.await(() -> game.getScreen() != first && shown("Вы " + coins));
    }

    /** ONLINE registers the first client and opens the rating; the test registers too. */
    void online() throws Exception {
        tapButton(3);
        achievement("СЕРЕБРЯНАЯ ЛИГА", 1000);
        me = SharedStore.getInstance().getUserId();
        them = new Player();
    }

    /** The test waits in the room first; the first client's PLAY on the rating pairs the two. */
    InternetGameScreen enterMatch() throws Exception {
        online();
        theirChips[1] = 15;
        assertFalse(them.status("createGameRoom", bet(500)));
        tapButton(16);
        h.await(() -> game.getScreen() instanceof InternetGameScreen);
        assertTrue(them.status("createGameRoom", bet(500)));
        return (InternetGameScreen) game.getScreen();
    }

    /** The match on the screen the waiting room opens, or on the older copy of it set in its place. */
    Screen match(boolean older) throws Exception {
        InternetGameScreen s = enterMatch();
        if (!older) return s;
        InternetGameScreenTemp t = h.get(() -> {
            game.setScreen(new InternetGameScreenTemp(game));
            return (InternetGameScreenTemp) game.getScreen();
        });
        h.await(() -> t.controlDraw != null && !in(t, "DRAW") && !in(t, "GOT_AND_WAIT"));
        return t;
    }

    /** No die, die animation or chip is moving. */
    boolean calm() throws Exception {
        return all(Actor.class).stream().noneMatch(a -> a.hasActions() && (a instanceof Kubik || a instanceof KubikAnimation || a instanceof Fiska));
    }

    /** A field of either match screen (InternetGameScreen or InternetGameScreenTemp), read by name. */
    static Object f(Screen s, String name) {
        try {
            Field f = s.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static int i(Screen s, String name) {
        return (Integer) f(s, name);
    }

    static boolean in(Screen s, String state) {
        return f(s, "gameTurn").toString().equals(state);
    }

    @SuppressWarnings("unchecked")
    static List<Fiska> chips(Screen s) {
        return (List<Fiska>) f(s, "arrayFiski");
    }

    @SuppressWarnings("unchecked")
    static Kvadrat point(Screen s, int n) {
        for (Kvadrat k : (List<Kvadrat>) f(s, "arrayKvadraty")) if (k.nomerKvadratCern == n) return k;
        return null;
    }

    /** One hop by one die, tapped on the squares as the player does; null when none is possible. */
    static int[] tapOneHop(Screen s) {
        for (int from = 24; from >= 1; from--) {
            for (int d : (Boolean) f(s, "kus") ? new int[]{i(s, "kakojKusCern")} : new int[]{i(s, "kubikOdin"), i(s, "kubikDva")}) {
                if (d == 0 || from + d > 24) continue;
                if (i(s, "chejChod") == 4) touch(point(s, from)); // a hop of length 0 drops a dead selection
                touch(point(s, from));
                if (i(s, "chejChod") != 4) break;
                touch(point(s, from + d));
                if ((Boolean) f(s, "fiskaInAction")) return new int[]{from, from + d};
            }
        }
        return null;
    }

    /** The first client's turn n, tapped once its dice have been shown; returns the hops sent. */
    List<int[]> playMyTurn(Screen s, int n) throws Exception {
        h.await(() -> ((Turns) f(s, "controlTurn")).getTurn() == n && !in(s, "GET_MY_DICE")
                && ((Kubik) f(s, "kubikOdinSprite")).getStage() != null && calm());
        List<int[]> hops = new ArrayList<>();
        while (h.get(() -> in(s, "I_MUST_MOVE_CHIPS"))) {
            int[] hop = h.get(() -> tapOneHop(s));
            assertNotNull("no move found on the board", hop);
            hops.add(hop);
            h.await(() -> !(Boolean) f(s, "fiskaInAction") && calm());
        }
        h.await(() -> !in(s, "SEND_CHIPS_MOVE"));
        return hops;
    }

    static String moves(List<int[]> hops) {
        StringBuilder sb = new StringBuilder();
        for (int[] c : hops) sb.append(c[0]).append('>').append(c[1]).append(' ');
        return sb.toString();
    }

    /**
     * Plays the turn of whoever is to move: the first client by taps, the test with the hops its
     * dice give. Checks that the first client's move reached the server as tapped and that the
     * test's move was replayed on the first client's board. Returns the mover's id.
     */
    int playTurn(Screen s, Dice theirs) throws Exception {
        JsonObject t = last(post("getGame"));
        int n = t.get("turn").getAsInt();
        if (t.get("player_id").getAsInt() == me) {
            List<int[]> hops = playMyTurn(s, n);
            List<int[]> sent = new ArrayList<>();
            for (JsonElement c : turns(post("getGame")).get(n - 1).getAsJsonObject().getAsJsonArray("move"))
                sent.add(new int[]{c.getAsJsonObject().get("chip_from").getAsInt(), c.getAsJsonObject().get("chip_to").getAsInt()});
            assertEquals(moves(hops), moves(sent));
            return me;
        }
        JsonObject d = last(post("getPlayerDice")).getAsJsonObject("dice");
        // as a player would, the test moves once its dice are shown on the first client
        h.await(() -> in(s, "GET_OPPONENT_CHIPS_MOVE") && ((Turns) f(s, "controlTurn")).getTurn() == n);
        List<int[]> hops = theirs.hops(d.get("dice1").getAsInt(), d.get("dice2").getAsInt());
        for (int[] hop : hops) {
            theirChips[hop[0]]--;
            theirChips[hop[1]]++;
        }
        them.move(hops.toArray(new int[0][]));
        h.await(() -> in(s, "FINISH") || in(s, "GET_MY_DICE") && ((Turns) f(s, "controlTurn")).getTurn() == n);
        // a finish can arrive with a later poll while the chips are still being replayed
        h.await(() -> {
            int[] c = new int[26];
            for (Fiska x : chips(s)) if (x.belie) c[x.naKotoromKvadrateFiskaDlaBel]++;
            return Arrays.equals(theirChips, c);
        });
        return them.id;
    }

    /** A slow device from now on: about 11 frames a second, so a chip flies longer than the 600 ms between replayed chips. */
    void slowFrames() throws Exception {
        h.run(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(90);
                    Gdx.app.postRunnable(this);
                } catch (InterruptedException e) {
                    // the game has stopped
                }
            }
        });
    }

    @Test
    public void openingDrawDiceOwnMoveSentAndOpponentMoveReplayed() throws Exception {
        start(60);
        InternetGameScreen s = enterMatch();
        int[] draw = new int[2]; // the first client's die, the test's die
        for (JsonElement d : post("getGame").getAsJsonObject("game").getAsJsonArray("draw"))
            draw[d.getAsJsonObject().get("player_id").getAsInt() == me ? 0 : 1] = d.getAsJsonObject().get("dice").getAsInt();
        TextureRegion myDie = GetTexture.atlasKubiki.findRegion("kubik" + draw[0]), theirDie = GetTexture.atlasKubiki.findRegion("kubik" + draw[1]);
        // the draw: both dice shown, then the higher one starts
        h.await(() -> s.kubikDvaSprite != null && s.kubikDvaSprite.getStage() != null);
        assertSame(myDie, region(s.kubikOdinSprite));
        assertSame(theirDie, region(s.kubikDvaSprite));
        assertEquals(them.id, s.opponent_id);
        assertEquals(500, s.bet);
        h.await(() -> s.gameTurn == (draw[0] > draw[1] ? InternetGameScreen.GameTurn.GET_MY_DICE : InternetGameScreen.GameTurn.GET_OPPONENT_DICE));
        slowFrames();
        Set<Integer> movers = new HashSet<>();
        while (movers.size() < 2) {
            int mover = playTurn(s, (d1, d2) -> fromHead(s, d1, d2));
            movers.add(mover);
            // the timer frame counts down on the side to move
            float y = mover == me ? s.sceneHeight - s.kvadratWidth : 0;
            h.await(() -> s.ramkaTime.getY() == y && region(s.ramkaTime) != GetTexture.atlasRamka.findRegion("ramka60"));
        }
    }

    @Test
    public void olderScreenSetAsTheScreenRunsTheDrawAndTurnsOnItsOwn() throws Exception {
        start(60);
        InternetGameScreenTemp s = (InternetGameScreenTemp) match(true);
        assertEquals(them.id, s.opponent_id);
        assertEquals(500, s.bet);
        slowFrames();
        Set<Integer> movers = new HashSet<>();
        while (movers.size() < 2) movers.add(playTurn(s, (d1, d2) -> fromHead(s, d1, d2)));
    }

    static void set(Screen s, String name, Object value) throws ReflectiveOperationException {
        Field f = s.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(s, value);
    }

    /** From now on the replies to the first client's getOpponentChipsMove carry this finish too. */
    @SuppressWarnings("unchecked")
    void opponentMovesCarry(Finish finish) throws Exception {
        Field f = MyGame.class.getDeclaredField("sNetworkService");
        f.setAccessible(true);
        NetworkService real = MyGame.getClient();
        f.set(null, mock(NetworkService.class, i -> {
            Object call = i.getMethod().invoke(real, i.getArguments());
            if (!i.getMethod().getName().equals("getOpponentChipsMove")) return call;
            return Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class}, (p, m, a) -> { // the screens only enqueue
                Callback<GameResponse> screen = (Callback<GameResponse>) a[0];
                ((Call<GameResponse>) call).enqueue(new Callback<GameResponse>() {
                    public void onResponse(Call<GameResponse> c, Response<GameResponse> r) {
                        if (r.body() != null) r.body().setFinish(finish);
                        screen.onResponse(c, r);
                    }

                    public void onFailure(Call<GameResponse> c, Throwable t) {
                        screen.onFailure(c, t);
                    }
                });
                return null;
            });
        }));
    }

    /**
     * A finish object not yet finished beside the opponent's move (none, then one) still hands the
     * turn back. Then six black chips in a row may stand in black's home once every white chip has
     * passed it, though none is home yet. Then, with every chip home, one on 20 and dice 2 and 3,
     * the chip may not leave with both dice while white holds 22 and 23 (hodCern asks one of them
     * free); it may once 23 is free.
     */
    void openFinishHandsTheTurnBackAndBearOffNeedsAFreePointOnTheWay(boolean older) throws Exception {
        start(60);
        Screen s = match(older);
        opponentMovesCarry(new Finish());
        List<Dice> theirs = new ArrayList<>(Arrays.<Dice>asList((d1, d2) -> new ArrayList<>(), (d1, d2) -> fromHead(s, d1, d2)));
        while (!theirs.isEmpty()) if (playTurn(s, theirs.get(0)) == them.id) theirs.remove(0);
        h.await(() -> in(s, "I_MUST_MOVE_CHIPS") && ((Kubik) f(s, "kubikOdinSprite")).getStage() != null && calm());
        Fiska sixth = h.get(() -> {
            int k = 0, b = 0;
            for (Fiska c : chips(s)) {
                int p = c.belie ? 3 : b++ == 0 ? 18 : 19 + b % 5; // black's numbering: white on black's 3 has passed 19-24
                c.naKotoromKvadrateFiskaDlaCern = p;
                c.naKotoromKvadrateFiskaDlaBel = p > 12 ? p - 12 : p + 12;
                c.zPosition = ++k;
                c.vIgre = true;
            }
            set(s, "kubikOdin", 6);
            set(s, "kubikDva", 5);
            set(s, "kus", false);
            set(s, "chejChod", 3);
            return chips(s).stream().filter(c -> c.cernie && c.naKotoromKvadrateFiskaDlaCern == 18).findFirst().get();
        });
        h.run(() -> {
            touch(point(s, 18));
            touch(point(s, 24));
        });
        assertEquals(24, h.get(() -> sixth.naKotoromKvadrateFiskaDlaCern).intValue());
        h.await(() -> !(Boolean) f(s, "fiskaInAction") && calm());
        Fiska chip = h.get(() -> {
            int k = 0, w = 22;
            for (Fiska c : chips(s)) {
                if (c.cernie) {
                    c.naKotoromKvadrateFiskaDlaCern = k == 0 ? 20 : 24;
                    c.zPosition = ++k;
                    c.vIgre = true;
                } else if (w < 24) c.naKotoromKvadrateFiskaDlaCern = w++;
            }
            set(s, "kubikOdin", 2);
            set(s, "kubikDva", 3);
            set(s, "kus", false);
            set(s, "chejChod", 3);
            return chips(s).stream().filter(c -> c.cernie && c.naKotoromKvadrateFiskaDlaCern == 20).findFirst().get();
        });
        Kvadrat off = h.get(() -> ((List<Kvadrat>) f(s, "arrayKvadraty")).stream().filter(q -> "kvadratVerch1".equals(q.getName())).findFirst().get());
        h.run(() -> {
            touch(point(s, 20));
            touch(off);
        });
        assertEquals("20 false 2 3", h.get(() -> chip.naKotoromKvadrateFiskaDlaCern + " " + f(s, "fiskaInAction") + " " + f(s, "kubikOdin") + " " + f(s, "kubikDva")));
        h.run(() -> {
            for (Fiska c : chips(s)) if (c.belie && c.naKotoromKvadrateFiskaDlaCern == 23) c.naKotoromKvadrateFiskaDlaCern = 13;
            touch(point(s, 20));
            touch(off);
        });
        assertEquals("25 true 0 0", h.get(() -> chip.naKotoromKvadrateFiskaDlaCern + " " + f(s, "fiskaInAction") + " " + f(s, "kubikOdin") + " " + f(s, "kubikDva")));
    }

    @Test
    public void openFinishHandsTheTurnBackAndBearOffNeedsAFreePointOnTheWay() throws Exception {
        openFinishHandsTheTurnBackAndBearOffNeedsAFreePointOnTheWay(false);
    }

    @Test
    public void openFinishHandsTheTurnBackAndBearOffNeedsAFreePointOnTheWayOnTheOlderScreen() throws Exception {
        openFinishHandsTheTurnBackAndBearOffNeedsAFreePointOnTheWay(true);
    }

    /**
     * A chip picked while the player's dice still roll, on a roll with no move (white holds 2-7 in
     * front of the head): the empty move is sent and the opponent's next move is still replayed.
     */
    void chipPickedWhileTheDiceRollOnARollWithNoMove(boolean older) throws Exception {
        start(60);
        Screen s = match(older);
        if (last(post("getGame")).get("player_id").getAsInt() != me) playTurn(s, (d1, d2) -> fromHead(s, d1, d2));
        h.await(() -> {
            if (!in(s, "I_MUST_MOVE_CHIPS") || i(s, "chejChod") != 3 || calm()) return false;
            int k = 0;
            for (Fiska c : chips(s)) {
                if (c.belie && c.naKotoromKvadrateFiskaDlaBel == 1 && k < 6) {
                    c.naKotoromKvadrateFiskaDlaCern = 2 + k;
                    c.naKotoromKvadrateFiskaDlaBel = 14 + k;
                    theirChips[1]--;
                    theirChips[14 + k++]++;
                }
            }
            touch(point(s, 1));
            return true;
        });
        h.await(() -> in(s, "GET_OPPONENT_DICE"));
        assertEquals(them.id, playTurn(s, (d1, d2) -> fromHead(s, d1, d2)));
    }

    @Test
    public void chipPickedWhileTheDiceRollOnARollWithNoMove() throws Exception {
        chipPickedWhileTheDiceRollOnARollWithNoMove(false);
    }

    @Test
    public void chipPickedWhileTheDiceRollOnARollWithNoMoveOnTheOlderScreen() throws Exception {
        chipPickedWhileTheDiceRollOnARollWithNoMove(true);
    }

    Smile bigSmile() throws Exception {
        for (Smile x : all(Smile.class)) if ("smileShow".equals(x.getName())) return x;
        return null;
    }

    /** Waits for two more replies to the first client's polls: each sets the timer frame to the seconds left. */
    void twoPolls(InternetGameScreen s) throws Exception {
        for (int k = 0; k < 2; k++) {
            TextureRegion r = h.get(() -> region(s.ramkaTime));
            h.await(() -> region(s.ramkaTime) != r);
        }
    }

    @Test
    public void smilesBothWaysTheirSwitchAndTheOpponentPanel() throws Exception {
        start(60);
        InternetGameScreen s = enterMatch();
        // the opponent's profile arrives after the draw and opens the panel once; the plate closes it, the avatar toggles it
        String panel = "СТАВКА В ИГРЕ\n500\nимя Player" + them.id + "\nмонеты 1000\nпобед 0\nмарсом 0\nкоксом 0\nдом. марсом 0\nпоражений 0\nпобегов 0";
        h.await(() -> s.plaskaCommon != null && s.plaskaCommon.getStage() != null && s.labelGameInfo.getText().toString().equals(panel));
        h.tap(s.plaskaCommon);
        assertTrue(h.get(() -> s.plaskaCommon.getStage() == null && s.labelGameInfo.getText().toString().equals(" ")));
        h.tap(s.avatarOpponent);
        assertTrue(h.get(() -> s.plaskaCommon.getStage() != null && s.labelGameInfo.getText().toString().equals(panel)));
        h.tap(s.avatarOpponent);
        assertTrue(h.get(() -> s.plaskaCommon.getStage() == null));

        // a smile from the test is shown large
        post("setSmile", "game_room_id", s.game_room_id, "smile_id", 4);
        h.await(() -> bigSmile() != null && region(bigSmile()) == GetTexture.atlasSmile.getRegions().get(4));
        h.await(() -> bigSmile() == null);

        // the player's smile: the grid holds every smile, the chosen one is shown and reaches the test
        h.tap(s.smileUser);
        List<Smile> grid = h.get(() -> all(Smile.class));
        assertEquals(GetTexture.atlasSmile.getRegions().size, grid.size());
        h.tap(grid.get(7));
        h.await(() -> bigSmile() != null && region(bigSmile()) == GetTexture.atlasSmile.getRegions().get(7));
        int got = -1;
        for (long end = System.currentTimeMillis() + 20000; got == -1 && System.currentTimeMillis() < end; Thread.sleep(200))
            got = post("getGame").get("smile_id").getAsInt();
        assertEquals(7, got);

        // the switch under the grid turns incoming smiles off, and on again
        h.await(() -> !s.smileOpened);
        h.tap(s.smileUser);
        h.tap(s.smileOffOn);
        assertTrue(SharedStore.getInstance().getPreferencesSmileOff());
        assertSame(GetTexture.atlasCommon.findRegion("common15"), region(s.smileUser));
        assertTrue(h.log.contains("Alert: Смайлы отключены [OK]"));
        post("setSmile", "game_room_id", s.game_room_id, "smile_id", 3);
        twoPolls(s);
        TextureRegion three = GetTexture.atlasSmile.getRegions().get(3);
        assertTrue(h.get(() -> all(Smile.class).isEmpty() && s.smileArray.stream().noneMatch(x -> x.getName().equals("smileShow") && region(x) == three)));
        h.tap(s.smileUser);
        h.tap(s.smileOffOn);
        assertFalse(SharedStore.getInstance().getPreferencesSmileOff());
        assertSame(GetTexture.atlasCommon.findRegion("common14"), region(s.smileUser));
    }

    /** Waits for the condition on the loop thread, as HeadlessGame.await, but for up to a minute. */
    void awaitLong(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; !h.get(condition); Thread.sleep(50))
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
    }

    /** The win sound of the screen, replaced by a mock to see it played. */
    Sound soundWatched(Screen s) throws Exception {
        Sound sound = mock(Sound.class);
        h.get(() -> {
            set(s, "soundWin", sound);
            return sound;
        });
        return sound;
    }

    /**
     * The test carries all its chips home in one move, the first client plays between, then the
     * test rolls and bears all fifteen off between two polls of the first client (no frame, so no
     * poll, runs meanwhile): the reply with the finish also brings the new dice. The dice and the
     * last move are still shown, and then the result, once.
     */
    void opponentBearsOffEveryChipBeforeItsDiceAreSeenAndTheFirstClientLoses(boolean older) throws Exception {
        start(60);
        Screen s = match(older);
        Sound sound = soundWatched(s);
        while (theirChips[1] > 0) playTurn(s, (d1, d2) -> {
            List<Integer> free = new ArrayList<>();
            for (int p = 19; p <= 24; p++) if (!mineOn(s, p)) free.add(p);
            List<int[]> hops = new ArrayList<>();
            for (int k = 0; k < 15; k++) hops.add(new int[]{1, free.get(k % free.size())});
            return hops;
        });
        playTurn(s, null);
        h.await(() -> in(s, "GET_OPPONENT_DICE"));
        List<int[]> off = new ArrayList<>();
        for (int p = 19; p <= 24; p++) for (int k = 0; k < theirChips[p]; k++) off.add(new int[]{p, 25});
        h.run(() -> them.move(off.toArray(new int[0][])));
        h.await(() -> shown("ПОРАЖЕНИЕ!\n-500") && calm());
        h.frame();
        assertTrue(h.get(() -> in(s, "FINISH")));
        assertEquals(15, (long) h.get(() -> chips(s).stream().filter(c -> c.belie && c.naKotoromKvadrateFiskaDlaBel == 25).count()));
        assertEquals(1, h.find(Actor.class, a -> "darkRect".equals(a.getName())).size());
        assertTrue(h.get(() -> all(Actor.class).stream().noneMatch(a -> "kubok".equals(a.getName()))));
        verify(sound, times(1)).play();
        h.tap((Actor) f(s, "buttonFinish"));
        achievement("ПЕРВОЕ ПОРАЖЕНИЕ", 500);
    }

    @Test
    public void opponentBearsOffEveryChipBeforeItsDiceAreSeenAndTheFirstClientLoses() throws Exception {
        opponentBearsOffEveryChipBeforeItsDiceAreSeenAndTheFirstClientLoses(false);
    }

    @Test
    public void opponentBearsOffEveryChipBeforeItsDiceAreSeenAndTheFirstClientLosesOnTheOlderScreen() throws Exception {
        opponentBearsOffEveryChipBeforeItsDiceAreSeenAndTheFirstClientLoses(true);
    }

    @Test
    public void opponentRunsOutOfTimeAndRatingStatisticsAndMyGamesShowTheWin() throws Exception {
        start(30);
        InternetGameScreen s = enterMatch();
        Sound sound = soundWatched(s);
        // the first client plays its turn if it starts; the test never moves, and its turn time runs out
        if (last(post("getGame")).get("player_id").getAsInt() == me) playTurn(s, null);
        awaitLong(() -> shown("ПОБЕДА!\nСОПЕРНИК СБЕЖАЛ\n+500"));
        assertTrue(h.get(() -> all(Actor.class).stream().anyMatch(a -> "kubok".equals(a.getName()))));
        verify(sound, atLeastOnce()).play();
        JsonObject runner = post("getProfile", "user_id", them.id);
        assertEquals(1, runner.get("run").getAsInt());
        assertEquals(100, runner.get("coins").getAsInt());
        // OK leads back to the rating, which shows the new balance; statistics and my games show the game
        h.tap(s.buttonFinish);
        h.await(() -> s.buttonFinish.getStage() == null); // the match left is released
        achievement("ПЕРВАЯ ПОБЕДА", 1500);
        tapButton(10);
        h.await(() -> game.getScreen() instanceof InternetStatisticScreen && shown("побед 1"));
        tapButton(17);
        tapButton(18);
        h.await(() -> game.getScreen() instanceof UserAllGamesScreen
                && all(Label.class).stream().anyMatch(l -> l.getText().toString().startsWith("ID игры 1\n")));
    }
}
