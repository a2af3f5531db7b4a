/*
 * Runs the online lobby and profile screens against an in-process GameServer: registration on the
 * first ONLINE tap, the rating screen and its bet bar, retry after a failed load, and the screens
 * reached from the rating buttons. It also covers renaming and avatar choice, achievement badges
 * and a rewarded-video credit. Tests read screen fields directly and post to the server themselves
 * to confirm what the app stored. Where the server offers no request, they change its private
 * state by reflection through field().
 */
package ru.dalrorio.game.internet;

import static org.junit.Assert.*;
import static ru.dalrorio.game.HeadlessGame.region;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import okhttp3.OkHttpClient;
import org.junit.Test;
import ru.dalrorio.game.GetTexture;
import ru.dalrorio.game.MainScreen;
import ru.dalrorio.game.common.Achievement;
import ru.dalrorio.game.common.Avatar;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.util.SharedStore;
import standin.GameServer;

/** Online lobby, profile, avatar, statistics and achievements against the stand-in server. */
public class OnlineMenusTest extends OnlineFixture {

    @Test
    public void onlineRegistersOnFirstTapThenOpensRatingDirectly() throws Exception {
        start(60);
        // The handler writes to this list and the test reads it afterwards.
        List<String> httpLog = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) { httpLog.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        // The handler is attached only around the first ONLINE tap, so only the registration
        // traffic is captured.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(handler);
        h.tap(h.find(Button.class, b -> true).get(0)); // ONLINE
        InternetRatingScreen first = screen(InternetRatingScreen.class);
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(handler);
        SharedStore s = SharedStore.getInstance();
        int id = h.get(s::getUserId);
        String login = h.get(s::getLogin);
        // 36 is the length of a UUID's text form, the same shape as the logins Player generates.
        assertEquals(36, login.length());
        // the requests are logged, their bodies with the login and password are not
        assertTrue(httpLog.contains("--> POST " + base + "post/enter"));
        // No logged line may contain the login, which would appear only in a request body.
        assertTrue(httpLog.stream().noneMatch(m -> m.contains(login)));
        // the server knows the stored login and password under the stored id
        JsonObject me = post("getUserRankLeague", auth(login, h.get(s::getPassword))).getAsJsonObject();
        assertEquals(id, me.get("user_id").getAsInt());
        awaitLabel("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nСЕРЕБРЯНАЯ ЛИГА"); // 1000 coins to start with
        // button15 dismisses the congratulation, and the app then shows a new rating screen
        // instance.
        h.tap(button(15));
        h.await(() -> game.getScreen() != first);
        h.tap(rating().buttonBack);
        screen(MainScreen.class);
        // The second ONLINE tap should reuse the stored credentials.
        h.tap(h.find(Button.class, b -> true).get(0));
        assertNotSame(first, screen(InternetRatingScreen.class));
        assertEquals(id, (int) h.get(s::getUserId));
        assertEquals(login, h.get(s::getLogin));
        // Ids are handed out consecutively. A fresh Player getting id + 1 proves the second tap
        // registered nobody.
        assertEquals(id + 1, new Player().id); // no second registration
    }

    @Test
    public void ratingShowsTopFiveOwnPlaceLeagueBetBarAndNewAchievement() throws Exception {
        start(60);
        Player me = new Player();
        login(me);
        // login() sets this flag to hide the overlay. Clearing it lets this test see the
        // first-visit congratulation.
        h.run(() -> SharedStore.getInstance().setPreferencesShowSilver(false));
        h.run(() -> game.setScreen(new InternetRatingScreen(game)));
        InternetRatingScreen s = rating();
        // own 1000 coins: fifth after the four players the server starts with
        assertEquals(List.of("Ivan 5000", "Ashot 3000", "David 2000", "Oleg 1500", "Вы 1000", " "),
                List.of(text(s.label1), text(s.label2), text(s.label3), text(s.label4), text(s.label5), text(s.label6)));
        // Rows 1 to 5 pair with these photos. The four server players use avatars 0 to 3, and a
        // new user uses 0.
        Avatar[] photos = {s.photo1Place, s.photo2Place, s.photo3Place, s.photo4Place, s.photo5Place};
        int[] ids = {1, 2, 3, 4, me.id}, avatars = {0, 1, 2, 3, 0};
        for (int i = 0; i < 5; i++) {
            assertEquals(ids[i], photos[i].getUser_id());
            assertSame(GetTexture.atlasAvatars.getRegions().get(avatars[i]), region(photos[i]));
        }
        // Crowns common7 to common9 mark the top three, one each.
        for (int crown = 7; crown <= 9; crown++)
            assertEquals(1, showing(Common.class, GetTexture.atlasCommon.findRegion("common" + crown)).size());
        // Only rows 4 and 5 carry a plain place number, the top three having crowns.
        assertEquals(2, labels("[45]").size());
        assertSame(GetTexture.atlasPlaski.findRegion("plaska19"), region(s.plaskaRating)); // 1000..9999 coins
        // the first visit with 1000 coins congratulates on the silver league
        awaitLabel("ПОЗДРАВЛЯЕМ!\nНОВОЕ ДОСТИЖЕНИЕ\nСЕРЕБРЯНАЯ ЛИГА");
        // Achievement picture 1 is the silver-league badge on the congratulation.
        assertEquals(1, showing(Achievement.class, GetTexture.atlasAchievement.getRegions().get(1)).size());
        // Showing the congratulation sets the flag, so later visits skip it.
        assertTrue(h.get(SharedStore.getInstance()::getPreferencesShowSilver));
        h.tap(button(15));
        h.await(() -> game.getScreen() != s);
        InternetRatingScreen again = rating();
        // bet bar: range from the balance, start at half, plus and minus step by 100
        assertEquals(List.of(100f, 1000f, 100f, 500f), h.get(() -> List.of(again.slider.getMinValue(), again.slider.getMaxValue(), again.slider.getStepSize(), again.slider.getValue())));
        assertEquals("ставка \n500", text(again.labelBet));
        h.tap(again.buttonPlus);
        assertEquals("ставка \n600", text(again.labelBet));
        h.tap(again.buttonMinus);
        h.tap(again.buttonMinus);
        assertEquals("ставка \n400", text(again.labelBet));
        assertEquals(400, again.bet);
        // button() throws unless exactly one match exists, so these lines check that PLAY and
        // video are present.
        button(16); // PLAY
        button(24); // video
        assertTrue(labels("ПОЗДРАВЛЯЕМ!.*").isEmpty());
        // with no coins left the own row and the bet bar still come, its range 0..0
        Object user = ((Map<?, ?>) field(GameServer.class, "users").get(server)).get(me.login + "\n" + me.password);
        field(user.getClass(), "coins").setInt(user, 0);
        h.run(() -> game.setScreen(new InternetRatingScreen(game)));
        InternetRatingScreen broke = rating();
        assertEquals(List.of(0f, 0f, 0f), h.get(() -> List.of(broke.slider.getMinValue(), broke.slider.getMaxValue(), broke.slider.getValue())));
        assertEquals("ставка \n0", text(broke.labelBet));
        // At zero coins the own row moves to the sixth label.
        assertEquals("Вы 0", text(broke.label6));
        button(24);
    }

    /**
     * getDeclaredField sees only fields declared on the given class. setAccessible opens private
     * ones for reading and writing.
     */
    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void ratingRetriesAfterFailedLoad() throws Exception {
        start(60);
        login(new Player());
        // The server is later restarted on the same port, so the client's base URL stays valid.
        int port = server.port();
        server.stop();
        h.run(() -> game.setScreen(new InternetRatingScreen(game)));
        InternetRatingScreen s = screen(InternetRatingScreen.class);
        awaitToast("Ошибка связи");
        // After the failed load the retry button is shown and the loading indicator removed.
        h.await(() -> s.buttonUpdate.hasParent() && !s.loading.hasParent());
        server = GameServer.start(port);
        h.tap(s.buttonUpdate);
        // A successful retry fills the same screen instance rather than replacing it.
        assertSame(s, rating());
        assertEquals("Ivan 5000", text(s.label1));
        assertFalse(h.get(s.buttonUpdate::hasParent));
    }

    @Test
    public void ratingButtonsOpenTheirScreensAndTheirCancelReturns() throws Exception {
        start(60);
        Player me = new Player(), winner = new Player();
        win(winner, new Player(), 1000); // 2000 coins: fourth, after David (2000, older)
        login(me);
        h.run(() -> game.setScreen(new InternetRatingScreen(game)));
        InternetRatingScreen s = rating();
        // One player now sits above the own 1000 coins, so the own row is sixth.
        assertEquals("Вы 1000", text(s.label6));
        assertEquals("6", text(s.label6Place));
        // The fourth photo is the winner of the koks game, whose statistics show one win with
        // koks.
        h.tap(s.photo4Place);
        assertEquals(List.of("побед 1", "марсом 0", "коксом 1", "дом.марсом 0", "поражений 0", "побегов 0"), statistics());
        InternetStatisticScreen left = (InternetStatisticScreen) game.getScreen();
        h.tap(left.buttonCancel);
        // the screen left behind is disposed: its stage is emptied
        Stage leftStage = (Stage) field(InternetStatisticScreen.class, "stage").get(left);
        h.await(() -> leftStage.getActors().size == 0);
        h.tap(rating().buttonStatistic);
        assertEquals(List.of("побед 0", "марсом 0", "коксом 0", "дом.марсом 0", "поражений 0", "побегов 0"), statistics());
        h.tap(((InternetStatisticScreen) game.getScreen()).buttonCancel);
        h.tap(rating().buttonProfile);
        h.tap(screen(InternetProfileScreen.class).buttonCancel);
        h.tap(rating().buttonAchievement);
        h.tap(screen(AchievementsScreen.class).buttonCancel);
        h.tap(rating().buttonAllGames);
        h.tap(screen(UserAllGamesScreen.class).buttonCancel);
        h.tap(rating().buttonBack);
        screen(MainScreen.class);
    }

    List<String> statistics() throws Exception {
        InternetStatisticScreen s = screen(InternetStatisticScreen.class);
        // labelRun holds only "побегов " until the statistics arrive and the count is appended.
        h.await(() -> s.labelRun != null && !s.labelRun.getText().toString().equals("побегов "));
        return h.get(() -> Stream.of(s.labelWin, s.labelWinMars, s.labelWinKoks, s.labelWinHomeMars, s.labelLost, s.labelRun)
                .map(l -> l.getText().toString()).collect(Collectors.toList()));
    }

    @Test
    public void profileShowsIdAvatarNameAndTakesNewNameAndAvatar() throws Exception {
        start(60);
        Player me = new Player();
        login(me);
        h.run(() -> game.setScreen(new InternetProfileScreen(game)));
        InternetProfileScreen p = profile(null);
        // A new user is named "Player" plus its id.
        assertEquals(List.of("" + me.id, "Player" + me.id), List.of(text(p.label1), text(p.label3)));
        assertSame(GetTexture.atlasAvatars.getRegions().get(0), region(p.photo1Place));
        // names of two letters or fewer are ignored, longer ones cut to eight
        h.tap(p.plaska3);
        // Clearing the slot makes the next tap hand in a listener of its own.
        Input.TextInputListener name = textInput.getAndSet(null);
        // "ab" has only two letters, so the name stays as it was.
        h.run(() -> name.input("ab"));
        assertEquals("Player" + me.id, p.name);
        // An accepted name rebuilds the profile screen, which is why profile() is given the old
        // one to skip.
        h.run(() -> name.input("Alexander1"));
        p = profile(p);
        assertEquals("Alexande", text(p.label3));
        h.tap(p.plaska3);
        Input.TextInputListener name2 = textInput.getAndSet(null);
        h.run(() -> name2.input("Bob"));
        p = profile(p);
        assertEquals("Bob", text(p.label3));
        // the avatar grid holds every picture; a tap stores it and returns to the profile
        h.tap(p.plaska2);
        AvatarScreen a = screen(AvatarScreen.class);
        assertEquals(GetTexture.atlasAvatars.getRegions().size, a.avatarArray.size());
        // Tapping a picture stores it and returns to a new profile screen.
        h.tap(a.avatarArray.get(7));
        p = profile(p);
        assertSame(GetTexture.atlasAvatars.getRegions().get(7), region(p.photo1Place));
        // The choice must also reach the server, not only the screen.
        assertEquals(7, profileOf(me.id).get("avatar").getAsInt());
    }

    /** The profile screen, once loaded, other than the one given. */
    InternetProfileScreen profile(InternetProfileScreen old) throws Exception {
        // Waiting for another instance makes a rebuilt screen count, since the old one is also an
        // InternetProfileScreen. A non-null label3 marks the loaded content.
        h.await(() -> game.getScreen() instanceof InternetProfileScreen && game.getScreen() != old);
        InternetProfileScreen p = (InternetProfileScreen) game.getScreen();
        h.await(() -> p.label3 != null);
        return p;
    }

    JsonObject profileOf(int id) {
        JsonObject q = new JsonObject();
        q.addProperty("user_id", id);
        return post("getProfile", q).getAsJsonObject();
    }

    @Test
    public void achievementsAreLitByTheProfileAndTellTheirCondition() throws Exception {
        start(60);
        Player me = new Player();
        // Winning a 100-coin bet leaves 1100 coins and one win, with the loser kept at home.
        win(me, new Player(), 100);
        login(me);
        h.run(() -> game.setScreen(new AchievementsScreen(game)));
        AchievementsScreen s = screen(AchievementsScreen.class);
        h.await(() -> !s.loading.hasParent());
        List<Achievement> badges = h.find(Achievement.class, a -> true);
        // The screen shows 12 badges in all.
        assertEquals(12, badges.size());
        for (Achievement a : badges) // 1100 coins, one win, with koks
            assertEquals("badge " + a.getAchievement_id(), List.of(0, 1, 6, 10).contains(a.getAchievement_id()) ? Color.WHITE : Color.DARK_GRAY, a.getColor());
        // Tapping a badge writes its condition into labelFinish.
        h.tap(badges.get(10));
        assertEquals("1 кокс", text(s.labelFinish));
        h.tap(badges.get(3));
        assertEquals("более 100.000 монет", text(s.labelFinish));
    }

    @Test
    public void rewardedVideoCreditsCoinsAndRebuildsTheRating() throws Exception {
        start(60);
        Player me = new Player(), richer = new Player();
        // Two setCoins calls by the second player are followed by the own row being sixth, below
        // that player.
        richer.post("setCoins", new JsonObject());
        richer.post("setCoins", new JsonObject());
        login(me);
        h.run(() -> game.setScreen(new InternetRatingScreen(game)));
        InternetRatingScreen s = rating();
        assertEquals("Вы 1000", text(s.label6));
        h.run(() -> s.onRewardedEvent("coins", 100)); // as AndroidLauncher calls it after the video
        // The credit replaces the rating screen, and the new one shows the own coins plus 100.
        h.await(() -> game.getScreen() != s);
        assertEquals("Вы 1100", text(rating().label6));
    }

    /**
     * Builds a body with only the credentials, for requests the test posts without a Player.
     */
    static JsonObject auth(String login, String password) {
        JsonObject o = new JsonObject();
        o.addProperty("login", login);
        o.addProperty("password", password);
        return o;
    }
}
