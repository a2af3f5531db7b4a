// Stand-in for the game's online server (not the app's code): answers the 20 POST endpoints of ru.dalrorio.game.network.NetworkService from memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * A plain game server on loopback: users, rating, matchmaking, dice, relayed moves, turn timer,
 * smiles, coins and history, all in memory. Moves are stored verbatim and never validated: the
 * client does that. The turn limit is the system property narde.turnSeconds (default 60), read
 * when the server starts.
 */
public class GameServer {

    static final String BASE = "/rest/narde/game/";
    static final int START_COINS = 1000, REWARD = 100, PAGE = 5;
    static final long WAIT_MS = 15000;
    static final List<String> ENDPOINTS = Arrays.asList("enter", "getProfile", "setName", "setAvatar",
            "getUserRankLeague", "getTopLeague", "getGameRoomsList", "getGameRoom", "getGame", "setPlayerMove",
            "deleteFromWaitingRoom", "createGameRoom", "getOpponentDice", "getPlayerDice", "getOpponentChipsMove",
            "checkOpenGame", "setCoins", "setSmile", "getGameRoomArray", "getGameRoomById");

    static class User {
        int id, coins, avatar, win, mars, koks, home_mars, lost, run;
        String name;
        Room room; // the latest room, finished or not
    }

    static class Waiter {
        int bet;
        long seen;
    }

    static class Turn {
        int turn, player, dice1, dice2; // player is an index into Room.p; dice 0 = not rolled
        JsonArray move;                 // null until the mover sends it
    }

    static class Room {
        int id, bet, winner;
        String reason; // null while the game runs, then "win" or "run"
        User[] p = new User[2];
        int[] draw = new int[2];
        int[] smile = {-1, -1};
        boolean[] delivered = new boolean[2];
        int[][] pos = new int[2][26]; // chips per point in each player's own numbering, 25 = borne off
        List<Turn> turns = new ArrayList<>();
        long deadline, updated;

        int idx(User u) {
            return p[0] == u ? 0 : 1;
        }

        Turn last() {
            return turns.get(turns.size() - 1);
        }
    }

    private final HttpServer http;
    private final long turnMillis = Integer.getInteger("narde.turnSeconds", 60) * 1000L;
    private final Random rnd = new Random();
    private final Map<String, User> users = new HashMap<>();
    private final List<User> all = new ArrayList<>();
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final Map<User, Waiter> waiting = new LinkedHashMap<>();
    private int nextRoom = 1;

    private GameServer(int port) throws IOException {
        String[] names = {"Ivan", "Ashot", "David", "Oleg", "Rustam"};
        int[] coins = {5000, 3000, 2000, 1500, 500};
        for (int n = 0; n < names.length; n++) {
            User u = user(UUID.randomUUID().toString(), UUID.randomUUID().toString());
            u.name = names[n];
            u.coins = coins[n];
            u.avatar = n;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(BASE + "post/", this::exchange);
        http.start();
    }

    public static GameServer start(int port) {
        try {
            return new GameServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        GameServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + s.port() + BASE);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring((BASE + "post/").length());
        JsonObject q = new JsonObject();
        int code = 200;
        JsonElement out;
        try (InputStream in = ex.getRequestBody()) {
            JsonElement e = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (e != null && e.isJsonObject()) q = e.getAsJsonObject();
        } catch (RuntimeException bad) {
            // an unreadable body is answered as an empty one
        }
        try {
            if (ENDPOINTS.contains(name)) {
                out = answer(name, q, System.currentTimeMillis());
            } else {
                code = 404;
                out = status(false);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = status(false);
        }
        byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    synchronized JsonElement answer(String name, JsonObject q, long now) {
        tick(now);
        JsonObject o;
        switch (name) {
            case "getProfile":
                return userJson(byId(i(q, "user_id")));
            case "getGameRoomArray":
                return history(byId(i(q, "user_id")), i(q, "offset"));
            case "getGameRoomsList":
                o = new JsonObject();
                o.add("gameRoomArray", history(byId(i(q, "profil_id")), i(q, "offset")));
                return o;
            case "getGameRoomById":
                return roomInfo(rooms.get(i(q, "game_room_id")));
        }
        // every other endpoint carries login and password; an unknown pair is registered as by enter
        User me = user(s(q, "login"), s(q, "password"));
        Room r = me.room;
        switch (name) {
            case "enter":
                o = status(true);
                o.addProperty("user_id", me.id);
                return o;
            case "setName":
                if (s(q, "name") != null && !s(q, "name").isEmpty()) me.name = s(q, "name");
                return status(true);
            case "setAvatar":
                if (q.has("avatar_id")) me.avatar = i(q, "avatar_id");
                return status(true);
            case "setCoins":
                me.coins += REWARD;
                return status(true);
            case "getUserRankLeague":
                return userJson(me);
            case "getTopLeague":
                List<User> top = new ArrayList<>(all);
                top.sort(Comparator.comparingInt((User u) -> -u.coins).thenComparingInt(u -> u.id));
                JsonArray a = new JsonArray();
                for (User u : top.subList(0, Math.min(PAGE, top.size()))) a.add(userJson(u));
                o = new JsonObject();
                o.add("top_users", a);
                return o;
            case "checkOpenGame":
                return status(open(r) && r.delivered[r.idx(me)]);
            case "createGameRoom":
                return createGameRoom(me, i(q, "user_bet"), now);
            case "deleteFromWaitingRoom":
                if (open(r)) return status(false);
                waiting.remove(me);
                return status(true);
            case "getGame":
            case "getPlayerDice":
            case "getOpponentDice":
            case "getOpponentChipsMove":
                return gameReply(me, name, now);
            case "getGameRoom":
                return r == null ? new JsonObject() : roomJson(r, r.turns);
            case "setPlayerMove":
                return setPlayerMove(me, q.has("turn") && q.get("turn").isJsonObject() ? q.getAsJsonObject("turn") : null, now);
            case "setSmile":
                if (open(r)) r.smile[1 - r.idx(me)] = i(q, "smile_id");
                return status(true);
            default:
                return status(false);
        }
    }

    /** Drops stale waiters and ends every room whose mover ran out of time. */
    private void tick(long now) {
        waiting.values().removeIf(w -> w.seen < now - WAIT_MS);
        for (Room r : rooms.values()) {
            if (open(r) && now > r.deadline) finish(r, 1 - r.last().player, "run", now);
        }
    }

    private JsonObject createGameRoom(User me, int bet, long now) {
        Room r = me.room;
        if (open(r)) {
            int k = r.idx(me);
            if (r.delivered[k]) return status(false); // still in a running game: do not queue
            r.delivered[k] = true;
            return status(true);
        }
        User other = null;
        for (Map.Entry<User, Waiter> e : waiting.entrySet()) {
            if (e.getKey() != me && (other == null
                    || Math.abs(e.getValue().bet - bet) < Math.abs(waiting.get(other).bet - bet))) {
                other = e.getKey();
            }
        }
        if (other == null) {
            Waiter w = waiting.computeIfAbsent(me, u -> new Waiter());
            w.bet = bet;
            w.seen = now;
            return status(false);
        }
        r = new Room();
        r.id = nextRoom++;
        r.bet = Math.min(bet, waiting.remove(other).bet);
        waiting.remove(me);
        r.p[0] = other;
        r.p[1] = me;
        r.delivered[1] = true;
        r.draw[0] = 1 + rnd.nextInt(6);
        do {
            r.draw[1] = 1 + rnd.nextInt(6);
        } while (r.draw[1] == r.draw[0]);
        r.pos[0][1] = r.pos[1][1] = 15;
        Turn t = new Turn();
        t.turn = 1;
        t.player = r.draw[0] > r.draw[1] ? 0 : 1;
        r.turns.add(t);
        r.deadline = now + turnMillis;
        r.updated = now;
        rooms.put(r.id, r);
        me.room = other.room = r;
        return status(true);
    }

    private JsonObject gameReply(User me, String name, long now) {
        Room r = me.room;
        if (r == null) {
            JsonObject o = new JsonObject();
            o.addProperty("smile_id", -1);
            o.addProperty("time_left", 0);
            return o;
        }
        int k = r.idx(me);
        Turn last = r.last();
        List<Turn> ts = r.turns;
        if (name.equals("getPlayerDice") && open(r) && last.player == k && last.dice1 == 0) {
            last.dice1 = 1 + rnd.nextInt(6);
            last.dice2 = 1 + rnd.nextInt(6);
            r.updated = now;
        } else if (name.equals("getOpponentDice")) {
            // end the list at the opponent's latest rolled turn, so its dice are the last element
            for (int n = ts.size() - 1; n >= 0; n--) {
                if (ts.get(n).player != k && ts.get(n).dice1 != 0) {
                    ts = ts.subList(0, n + 1);
                    break;
                }
            }
        } else if (name.equals("getOpponentChipsMove") && ts.size() < 2) {
            ts = null; // the client reads turns[size-2]
        }
        JsonObject o = roomJson(r, ts);
        o.addProperty("smile_id", r.smile[k]);
        r.smile[k] = -1;
        o.addProperty("time_left", open(r) ? Math.max(0, (r.deadline - now + 999) / 1000) : 0);
        return o;
    }

    private JsonObject setPlayerMove(User me, JsonObject t, long now) {
        Room r = me.room;
        boolean ok = false;
        if (r != null && t != null) {
            int k = r.idx(me), n = i(t, "turn");
            Turn last = r.last();
            JsonElement move = t.get("move");
            if (open(r) && last.turn == n && last.player == k && last.dice1 != 0 && last.move == null
                    && move != null && move.isJsonArray()) {
                last.move = move.getAsJsonArray();
                for (JsonElement c : last.move) {
                    if (!c.isJsonObject()) continue;
                    int from = i(c.getAsJsonObject(), "chip_from"), to = i(c.getAsJsonObject(), "chip_to");
                    if (from >= 1 && from <= 24 && to >= 1 && to <= 25) {
                        r.pos[k][from]--;
                        r.pos[k][to]++;
                    }
                }
                Turn next = new Turn();
                next.turn = n + 1;
                next.player = 1 - k;
                r.turns.add(next);
                r.deadline = now + turnMillis;
                r.updated = now;
                if (r.pos[k][25] >= 15) finish(r, k, "win", now);
                ok = true;
            } else {
                for (Turn x : r.turns) ok |= x.turn == n && x.player == k && x.move != null; // a resend
            }
        }
        JsonObject o = status(ok);
        if (r != null && r.reason != null) o.add("finish", finishJson(r));
        return o;
    }

    /**
     * Settles the room. Win: winner +bet, loser -bet. Run (time out): winner +bet, runner -2 bet
     * (the waiting screen's hint). Coins never drop below 100, as in the phone game. For a win
     * the winner also gets one of koks / mars / home_mars, judged as in the phone game from the
     * loser's chips the server has tracked from the relayed moves: any on the loser's points 1-6 is
     * koks, else any below 19 is mars, else none borne off is home mars.
     */
    private void finish(Room r, int w, String reason, long now) {
        r.winner = w;
        r.reason = reason;
        r.updated = now;
        User win = r.p[w], los = r.p[1 - w];
        win.coins += r.bet;
        win.win++;
        if (reason.equals("run")) {
            los.coins = Math.max(100, los.coins - 2 * r.bet);
            los.run++;
            return;
        }
        los.coins = Math.max(100, los.coins - r.bet);
        los.lost++;
        int[] lp = r.pos[1 - w];
        int below7 = 0, below19 = 0;
        for (int p = 1; p <= 18; p++) {
            if (p <= 6) below7 += lp[p];
            below19 += lp[p];
        }
        if (below7 > 0) win.koks++;
        else if (below19 > 0) win.mars++;
        else if (lp[25] == 0) win.home_mars++;
    }

    private JsonArray history(User u, int offset) {
        List<Room> l = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.reason != null && (r.p[0] == u || r.p[1] == u)) l.add(r);
        }
        l.sort(Comparator.comparingLong((Room r) -> -r.updated).thenComparingInt(r -> -r.id));
        JsonArray a = new JsonArray();
        for (int n = Math.max(0, offset); n < Math.min(l.size(), Math.max(0, offset) + PAGE); n++) {
            a.add(roomJson(l.get(n), l.get(n).turns));
        }
        return a;
    }

    private JsonObject roomInfo(Room r) {
        JsonObject o = new JsonObject();
        if (r == null) return o;
        o.addProperty("game_room_id", r.id);
        o.addProperty("bet", r.bet);
        o.addProperty("game", gameJson(r, r.turns).toString());
        if (r.reason != null) o.addProperty("finish", finishJson(r).toString());
        return o;
    }

    private JsonObject roomJson(Room r, List<Turn> ts) {
        JsonObject o = new JsonObject();
        o.addProperty("game_room_id", r.id);
        o.addProperty("time_updated", r.updated);
        o.addProperty("bet", r.bet);
        o.add("game", gameJson(r, ts));
        if (r.reason != null) o.add("finish", finishJson(r)); // board is never sent
        return o;
    }

    private JsonObject gameJson(Room r, List<Turn> ts) {
        JsonObject g = new JsonObject();
        JsonArray draw = new JsonArray();
        for (int k = 0; k < 2; k++) {
            JsonObject d = new JsonObject();
            d.addProperty("player_id", r.p[k].id);
            d.addProperty("dice", r.draw[k]);
            draw.add(d);
        }
        g.add("draw", draw);
        if (ts == null) return g;
        JsonArray turns = new JsonArray();
        for (Turn t : ts) {
            JsonObject j = new JsonObject();
            j.addProperty("turn", t.turn);
            j.addProperty("player_id", r.p[t.player].id);
            if (t.dice1 != 0) {
                JsonObject d = new JsonObject();
                d.addProperty("dice1", t.dice1);
                d.addProperty("dice2", t.dice2);
                j.add("dice", d);
            }
            if (t.move != null) j.add("move", t.move);
            turns.add(j);
        }
        g.add("turns", turns);
        return g;
    }

    private JsonObject finishJson(Room r) {
        JsonObject f = new JsonObject();
        f.addProperty("player_id", r.p[r.winner].id);
        f.addProperty("finished", true);
        f.addProperty("finished_reason", r.reason);
        return f;
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        if (u == null) return o;
        int rank = 1;
        for (User x : all) if (x.coins > u.coins || x.coins == u.coins && x.id < u.id) rank++; // the top list's order
        o.addProperty("user_id", u.id);
        o.addProperty("coins", u.coins);
        o.addProperty("name", u.name);
        o.addProperty("avatar", u.avatar);
        o.addProperty("my_rank", rank);
        o.addProperty("win", u.win);
        o.addProperty("mars", u.mars);
        o.addProperty("koks", u.koks);
        o.addProperty("home_mars", u.home_mars);
        o.addProperty("lost", u.lost);
        o.addProperty("run", u.run);
        return o;
    }

    private User user(String login, String password) {
        return users.computeIfAbsent(login + "\n" + password, key -> {
            User u = new User();
            u.id = all.size() + 1;
            u.name = "Player" + u.id;
            u.coins = START_COINS;
            all.add(u);
            return u;
        });
    }

    private User byId(int id) {
        return id >= 1 && id <= all.size() ? all.get(id - 1) : null;
    }

    private static boolean open(Room r) {
        return r != null && r.reason == null;
    }

    private static JsonObject status(boolean b) {
        JsonObject o = new JsonObject();
        o.addProperty("status", b);
        return o;
    }

    private static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }
}
