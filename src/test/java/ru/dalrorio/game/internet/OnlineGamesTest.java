/*
 * Runs the online "my games" list, the record of one game, the waiting room and two screens that
 * no button opens. A GameServer runs in the same JVM and the test posts to it as the other player.
 * Each test starts the server with a turn limit in seconds and builds rooms through
 * OnlineFixture's Player calls. It then logs the app in as one player, sets screens directly, and
 * waits on labels, the dialog log or printed output. Room ids are checked as counting up from 1 on
 * a fresh server.
 */
package ru.dalrorio.game.internet;

import static org.junit.Assert.*;
import static ru.dalrorio.game.HeadlessGame.region;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import ru.dalrorio.game.GetTexture;
import ru.dalrorio.game.HeadlessGame;
import ru.dalrorio.game.common.Kubik;
import ru.dalrorio.game.pojo.GameRoomInfo;

/** My games and their records, the waiting room, and the screens nothing opens. */
public class OnlineGamesTest extends OnlineFixture {

    @Test
    public void myGamesPageByFiveAndARowOpensTheRecordOfThatGame() throws Exception {
        // A two-second turn limit makes the timed-out game in room 6 finish within the polling
        // window below.
        start(2);
        Player me = new Player(), other = new Player();
        // Even rounds are won by me, odd rounds by the other player, so both players play in all
        // five rooms and the results alternate.
        for (int i = 0; i < 5; i++) win(i % 2 == 0 ? me : other, i % 2 == 0 ? other : me, 10); // rooms 1-5
        // room 6: 36 turns without a move, then the draw winner, whose turn it is, runs out of time
        Player[] order = pair(me, other, 10);
        // Each move has no hops, and the draw winner takes the even turns. After 36 turns (18
        // each), turn 37 again belongs to order[0], and the server ends the game when that turn
        // times out.
        for (int t = 0; t < 36; t++) order[t % 2].move();
        // Polls every 100 ms for a "finish" key on the game and gives up after 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; !me.game().has("finish"); Thread.sleep(100))
            if (System.currentTimeMillis() > end) throw new AssertionError("no time out");
        login(me);
        h.run(() -> game.setScreen(new UserAllGamesScreen(game)));
        UserAllGamesScreen s = screen(UserAllGamesScreen.class);
        // A filled label5 holding room 2 means the first page is complete: rooms 6 down to 2,
        // newest first, five per page.
        h.await(() -> s.label5 != null && s.label5.getText().toString().startsWith("ID игры 2\n"));
        // Each row is the room id, a newline, then a dd.MM.20yy HH:mm date.
        assertTrue(text(s.label1).matches("ID игры 6\n\\d\\d\\.\\d\\d\\.20\\d\\d \\d\\d:\\d\\d"));
        // Page two holds only room 1, and the rows after it are blanked to a single space.
        h.tap(s.buttonDown);
        h.await(() -> s.label1.getText().toString().startsWith("ID игры 1\n"));
        assertEquals(" ", text(s.label2));
        // Paging past the last page raises the toast and clears label1. The two up taps then walk
        // back to room 1 and then to rooms 6 to 2.
        h.tap(s.buttonDown);
        awaitToast("Нет статистики");
        assertEquals(" ", text(s.label1));
        h.tap(s.buttonUp);
        h.await(() -> s.label1.getText().toString().startsWith("ID игры 1\n"));
        h.tap(s.buttonUp);
        h.await(() -> s.label1.getText().toString().startsWith("ID игры 6\n"));
        // The first row opens the record of the room it shows, room 6.
        h.tap(s.plaska1);

        GameInfoScreen g = screen(GameInfoScreen.class);
        assertEquals(6, g.game_room_id);
        h.await(() -> !g.labelGameInfo.getText().toString().equals(" "));
        // order[1] is the player who did not time out, so the expected text depends on which side
        // me is.
        assertEquals(order[1] == me ? "ПОБЕДА! СОПЕРНИК СБЕЖАЛ!\nСТАВКА 10" : "ПОРАЖЕНИЕ! ПОБЕГ\nСТАВКА 10", text(g.labelGameInfo));
        // page 1: the draw (one die each) and turns 1-34; the own turns and draw row are "Вы"
        assertEquals(1, labels("Вы").size());
        // Turn rows are prefixed "Вы_" for own turns and "____" for the opponent's. With 34 turns
        // on page one that splits 17 and 17.
        assertEquals(34, labels("(Вы_|____)\\d+").size());
        assertEquals(17, labels("Вы_\\d+").size());
        // Turn 1 belongs to the draw winner, order[0].
        assertEquals(1, labels((order[0] == me ? "Вы_" : "____") + "1").size());
        // One die each for the draw plus two per turn: 2 + 68 = 70 dice.
        assertEquals(2 + 34 * 2, h.find(Kubik.class, k -> true).size());
        h.tap(g.buttonRight);
        // page 2: turns 35 and 36 (the last, unrolled turn is never shown) with their dice
        awaitLabels("(Вы_|____)\\d+", 2);
        JsonObject q = new JsonObject();
        q.addProperty("game_room_id", 6);
        // The room record holds the game as a JSON string inside "game", so it is parsed a second
        // time.
        JsonArray turns = new JsonParser().parse(post("getGameRoomById", q).getAsJsonObject().get("game").getAsString())
                .getAsJsonObject().getAsJsonArray("turns");
        // 37 turns: 36 played plus the timed-out one, which page two omits.
        assertEquals(37, turns.size());
        // Sorting by descending y then ascending x gives turn 35's two dice and then turn 36's.
        // Index i therefore reads turn 34 + i/2, die1 for even i and die2 for odd i.
        List<Kubik> dice = h.find(Kubik.class, k -> true).stream()
                .sorted(Comparator.comparing((Kubik k) -> -k.getY()).thenComparing((Kubik k) -> k.getX())).collect(Collectors.toList());
        assertEquals(4, dice.size());
        for (int i = 0; i < 4; i++) {
            JsonObject d = turns.get(34 + i / 2).getAsJsonObject().getAsJsonObject("dice");
            assertSame(GetTexture.atlasKubiki.findRegion("kubik" + d.get(i % 2 == 0 ? "dice1" : "dice2").getAsInt()), region(dice.get(i)));
        }
        h.tap(g.buttonRight);
        // A count of two includes the earlier toast from the list screen.
        h.await(() -> h.log.stream().filter("Alert: Нет статистики [OK]"::equals).count() == 2);
        h.tap(g.buttonLeft);
        awaitLabels("(Вы_|____)\\d+", 34);
        h.tap(g.buttonCancel);
        screen(UserAllGamesScreen.class);
        // the right arrow tapped after the record arrives, before the frame that builds its page
        h.run(() -> {
            // The record is set by hand and the arrow is touched in the same run, before any
            // render frame builds the pages. The test expects the screen to answer with a third
            // toast.
            GameInfoScreen early = new GameInfoScreen(game, 6);
            game.setScreen(early);
            early.gameRoomInfo = new GameRoomInfo();
            HeadlessGame.touch(early.buttonRight);
        });
        h.await(() -> h.log.stream().filter("Alert: Нет статистики [OK]"::equals).count() == 3);
    }

    @Test
    public void waitingRoomPollsUntilPairedLeavesOnCancelAndStopsOnAnUnfinishedGame() throws Exception {
        // A 60-second limit keeps turns from timing out during the test.
        start(60);
        Player me = new Player(), other = new Player();
        login(me);
        h.run(() -> game.setScreen(new InternetRatingScreen(game)));
        rating();
        // Only output printed after this offset counts for awaitNotYet.
        int start = out.toString("UTF-8").length();
        h.tap(button(16)); // PLAY with the bar's bet, half of 1000
        WaitingGameScreen w = screen(WaitingGameScreen.class);
        // The bar starts at half of the 1000-coin balance.
        assertEquals(500, w.bet);
        awaitLabel("ИЩЕМ СОПЕРНИКА\nС ПОДХОДЯЩЕЙ СТАВКОЙ\n\\d+");
        awaitNotYet(start);
        h.tap(w.buttonCancel);
        rating();
        assertFalse(other.status("createGameRoom", bet(500))); // the queue is empty: the other waits alone
        // Takes the other player out of the queue again, so the next round starts empty.
        assertTrue(other.status("deleteFromWaitingRoom", new JsonObject()));

        // The second round is measured from a fresh offset.
        int mark = out.toString("UTF-8").length();
        h.tap(button(16));
        WaitingGameScreen w2 = screen(WaitingGameScreen.class);
        awaitNotYet(mark);
        // The app is waiting with the same bet, so this request pairs and answers true.
        assertTrue(other.status("createGameRoom", bet(500)));
        h.tap(w2.buttonCancel); // too late: paired
        awaitToast("Соперник уже найден");
        // The cancel is refused and the waiting screen stays until its next poll.
        assertSame(w2, game.getScreen());
        screen(InternetGameScreen.class); // the next poll brings the match

        // The pairing above left an unfinished game, which this waiting screen reports instead of
        // queueing.
        h.run(() -> game.setScreen(new WaitingGameScreen(game, 500)));
        WaitingGameScreen w3 = screen(WaitingGameScreen.class);
        awaitLabel("ВЫ НЕ ЗАВЕРШИЛИ ИГРУ\nЗАЙДИТЕ ЧЕРЕЗ 30 СЕКУНД");
        // Cancel is removed here, and only button15 leaves the screen.
        assertFalse(h.get(w3.buttonCancel::hasParent));
        h.tap(button(15));
        screen(InternetRatingScreen.class);
    }

    /** Waits until the unfinished-game check and the first two createGameRoom calls since the mark answered "no". */
    void awaitNotYet(int mark) throws Exception {
        // split with limit -1 keeps trailing empty pieces, so three occurrences always give four
        // pieces. For example, text ending in the third "succsses false" splits into 4 parts, 4 >
        // 3.
        h.await(() -> out.toString("UTF-8").substring(mark).split("succsses false", -1).length > 3);
    }

    @Test
    public void screensNothingOpensCheckTheOpenGameAndListTheRooms() throws Exception {
        // A 60-second limit keeps the open game from timing out while the dialog is tested.
        start(60);
        Player me = new Player(), other = new Player();
        // Two finished rooms, one won by each player.
        win(me, other, 10);
        win(other, me, 10);
        pair(me, other, 10);
        assertTrue(me.status("createGameRoom", bet(10))); // the match reaches me: an open game
        login(me);
        // Both choices are tried against the same open game. The button texts must match exactly,
        // padding included.
        for (String choice : new String[]{"  Play  ", "Finished"}) {
            h.run(() -> game.setScreen(new GameRoomLabelsScreen(game)));
            h.await(() -> !h.here(Dialog.class, d -> true).isEmpty());
            assertEquals(1, labels("We found not finished game").size());
            h.tap(h.find(TextButton.class, b -> b.getText().toString().equals(choice)).get(0));
            // "Play" prints "result true". "Finished" prints "result false" and then "send
            // finish".
            awaitOut(choice.equals("Finished") ? "result false\nsend finish" : "result true");
            h.await(() -> h.here(Dialog.class, d -> true).isEmpty()); // closed
        }
        h.tap(((GameRoomLabelsScreen) game.getScreen()).buttonBack);
        screen(InternetRatingScreen.class);
        h.run(() -> game.setScreen(new InternetAllGamesScreen(game)));
        awaitOut("succsses size 1"); // my finished rooms from the second on
    }
}
