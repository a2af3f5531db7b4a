package ru.dalrorio.game.internet;

import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.*;
import static ru.dalrorio.game.HeadlessGame.region;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import ru.dalrorio.game.GetTexture;
import ru.dalrorio.game.HeadlessGame;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.util.SharedStore;
import standin.GameServer;

/** Online screens against the stand-in server in this JVM; the second player is the test itself. */
abstract class OnlineFixture {
    static final OkHttpClient HTTP = new OkHttpClient();
    GameServer server;
    String base;
    HeadlessGame h;
    MyGame game;
    final AtomicReference<Input.TextInputListener> textInput = new AtomicReference<>();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream systemOut;

    /** Starts the server (turn limit in seconds), points the client at it and starts the game. */
    void start(int turnSeconds) throws Exception {
        System.setProperty("narde.turnSeconds", "" + turnSeconds);
        server = GameServer.start(0);
        System.clearProperty("narde.turnSeconds");
        base = "http://127.0.0.1:" + server.port() + "/rest/narde/game/";
        System.setProperty("narde.server", base);
        h = new HeadlessGame(game = new MyGame(null));
        // the headless input ignores getTextInput: keep the listener a screen hands in
        h.run(() -> {
            Input input = Gdx.input;
            Gdx.input = mock(Input.class, delegatesTo(input));
            doAnswer(i -> { textInput.set(i.getArgument(0)); return null; })
                    .when(Gdx.input).getTextInput(any(), any(), any(), any());
        });
        systemOut = System.out;
        System.setOut(new PrintStream(new OutputStream() { // what the screens print, kept as well
            public void write(int c) {
                systemOut.write(c);
                out.write(c);
            }
        }, true, "UTF-8"));
    }

    @After
    public void stopAll() throws Exception {
        if (systemOut != null) System.setOut(systemOut);
        if (h != null) h.stop();
        if (server != null) server.stop();
    }

    /** A user registered by the test, talking to the server as another client would. */
    class Player {
        final String login = UUID.randomUUID().toString(), password = UUID.randomUUID().toString();
        final int id = post("enter", new JsonObject()).getAsJsonObject().get("user_id").getAsInt();

        JsonElement post(String name, JsonObject body) {
            body.addProperty("login", login);
            body.addProperty("password", password);
            return OnlineFixture.this.post(name, body);
        }

        boolean status(String name, JsonObject body) {
            return post(name, body).getAsJsonObject().get("status").getAsBoolean();
        }

        JsonObject game() {
            return post("getGame", new JsonObject()).getAsJsonObject();
        }

        /** Whether this player owns the last turn of the current room. */
        boolean moves() {
            JsonArray turns = game().getAsJsonObject("game").getAsJsonArray("turns");
            return turns.get(turns.size() - 1).getAsJsonObject().get("player_id").getAsInt() == id;
        }

        /** Rolls and sends the move of the current last turn (a list of [from, to] hops). */
        void move(int[]... hops) {
            JsonArray turns = post("getPlayerDice", new JsonObject()).getAsJsonObject().getAsJsonObject("game").getAsJsonArray("turns");
            JsonObject turn = new JsonObject();
            turn.addProperty("turn", turns.get(turns.size() - 1).getAsJsonObject().get("turn").getAsInt());
            JsonArray move = new JsonArray();
            for (int[] hop : hops) {
                JsonObject chip = new JsonObject();
                chip.addProperty("chip_from", hop[0]);
                chip.addProperty("chip_to", hop[1]);
                move.add(chip);
            }
            turn.add("move", move);
            JsonObject body = new JsonObject();
            body.add("turn", turn);
            if (!status("setPlayerMove", body)) throw new AssertionError("move refused");
        }
    }

    JsonElement post(String name, JsonObject body) {
        try (okhttp3.Response r = HTTP.newCall(new Request.Builder().url(base + "post/" + name)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()).execute()) {
            if (r.code() != 200) throw new AssertionError(name + ": HTTP " + r.code());
            return new JsonParser().parse(r.body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject bet(int bet) {
        JsonObject o = new JsonObject();
        o.addProperty("user_bet", bet);
        return o;
    }

    /** Pairs the two players in a new room (a waits, b joins) and returns them, draw winner first. */
    Player[] pair(Player a, Player b, int bet) {
        if (a.status("createGameRoom", bet(bet)) || !b.status("createGameRoom", bet(bet))) throw new AssertionError("not paired");
        return a.moves() ? new Player[]{a, b} : new Player[]{b, a};
    }

    /** Plays a game the winner wins at once, bearing off all fifteen chips from the head (the loser is kept at home: koks). */
    void win(Player winner, Player loser, int bet) {
        if (pair(winner, loser, bet)[0] != winner) loser.move();
        int[][] hops = new int[15][];
        Arrays.fill(hops, new int[]{1, 25});
        winner.move(hops);
    }

    /** Makes the app act as this player (stored login, password and id). */
    void login(Player p) throws Exception {
        h.run(() -> {
            SharedStore s = SharedStore.getInstance();
            s.setLogin(p.login);
            s.setPassword(p.password);
            s.setUserId(p.id);
            s.setPreferencesShowSilver(true); // the league overlay of the first visit would cover the rating
        });
    }

    /** The rating screen once the top list, the own rank and the bet bar are in. */
    InternetRatingScreen rating() throws Exception {
        InternetRatingScreen s = screen(InternetRatingScreen.class);
        h.await(() -> s.labelBet != null && Stream.of(s.label1, s.label2, s.label3, s.label4, s.label5, s.label6)
                .anyMatch(l -> l.getText().toString().startsWith("Вы ")));
        return s;
    }

    @SuppressWarnings("unchecked")
    <T> T screen(Class<T> type) throws Exception {
        h.await(() -> type.isInstance(game.getScreen()));
        return (T) game.getScreen();
    }

    String text(Label label) throws Exception {
        return h.get(() -> label.getText().toString());
    }

    List<Label> labels(String regex) throws Exception {
        return h.find(Label.class, l -> l.getText().toString().matches(regex));
    }

    /** Waits until the current stage holds a label whose whole text matches. */
    void awaitLabel(String regex) throws Exception {
        h.await(() -> !h.here(Label.class, l -> l.getText().toString().matches(regex)).isEmpty());
    }

    /** Waits until the current stage holds exactly so many labels whose whole text matches. */
    void awaitLabels(String regex, int count) throws Exception {
        h.await(() -> h.here(Label.class, l -> l.getText().toString().matches(regex)).size() == count);
    }

    /** Waits for the dialog MyGame.showToast opens (the stand-in writes it to the log). */
    void awaitToast(String text) throws Exception {
        h.await(() -> h.log.contains("Alert: " + text + " [OK]"));
    }

    void awaitOut(String text) throws Exception {
        h.await(() -> out.toString("UTF-8").contains(text));
    }

    /** The actors of the current stage of the type that draw the region. */
    <T extends Actor> List<T> showing(Class<T> type, TextureRegion r) throws Exception {
        return h.find(type, a -> region(a) == r);
    }

    /** The one button of the current stage with the picture buttonN. */
    ru.dalrorio.game.common.Button button(int n) throws Exception {
        List<ru.dalrorio.game.common.Button> found = showing(ru.dalrorio.game.common.Button.class, GetTexture.atlasButtons.findRegion("button" + n));
        if (found.size() != 1) throw new AssertionError(found.size() + " buttons " + n);
        return found.get(0);
    }
}
