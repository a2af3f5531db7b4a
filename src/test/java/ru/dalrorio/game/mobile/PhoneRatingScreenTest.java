/*
 * Drives the offline lobby through a headless game, opening it from the main menu exactly as a tap
 * on PHONE does. Each test builds a fresh game in start and stops it in stop, so balances and
 * statistics set in SharedStore never leak between tests. Every read or change of game state goes
 * through the harness's run or get, and await polls until an asynchronous screen switch or release
 * has happened. The static region helper is also imported by PhoneGameScreenTest to identify
 * buttons and pictures by their atlas region name.
 */
package ru.dalrorio.game.mobile;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import ru.dalrorio.game.HeadlessGame;
import ru.dalrorio.game.MainScreen;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.util.SharedStore;

/** The offline lobby (jobs 57-61), opened as a player does: main menu, PHONE. */
public class PhoneRatingScreenTest {
    HeadlessGame h;
    MyGame game;
    SharedStore store;

    @Before
    public void start() throws Exception {
        // Set before the game is built, so anything the game reads from this property at
        // construction already sees the test address.
        System.setProperty("narde.server", "http://127.0.0.1:1/rest/narde/game/");
        h = new HeadlessGame(game = new MyGame(null));
        store = h.get(SharedStore::getInstance);
    }

    @After
    public void stop() throws Exception {
        h.stop();
    }

    /** The name of the atlas region a picture actor of the common package draws. */
    static String region(Actor actor) {
        // Only valid for actors drawn from an atlas; the cast fails for any other region type.
        return ((TextureAtlas.AtlasRegion) HeadlessGame.region(actor)).name;
    }

    Button button(String region) throws Exception {
        // Takes the first match, so get(0) throws when no button on the stage draws that region.
        return h.find(Button.class, b -> region.equals(region(b))).get(0);
    }

    PhoneRatingScreen open(int money) throws Exception {
        // The balance must be in the store before the tap, because the lobby reads it when it is
        // built.
        h.run(() -> store.setMoney(money));
        h.tap(button("button4")); // PHONE
        h.await(() -> game.getScreen() instanceof PhoneRatingScreen);
        return (PhoneRatingScreen) game.getScreen();
    }

    String text(Label label) throws Exception {
        return h.get(() -> label.getText().toString());
    }

    List<String> plates(PhoneRatingScreen r) throws Exception {
        // Fixed order from the highest rank to the lowest, so the lists asserted below line up
        // with these five plates.
        return h.get(() -> Arrays.stream(new Actor[]{r.plaskaMaster, r.plaskaProfi, r.plaskaSpec, r.plaskaIgrok, r.plaskaNovicok})
                .map(PhoneRatingScreenTest::region)
                .collect(Collectors.toList()));
    }

    @Test
    public void balanceIsRaisedTo100ShownWithCoinAndRankPlatesLitByBalance() throws Exception {
        // The second name exists because r is reassigned later, and the lambdas below need a
        // variable that stays effectively final.
        PhoneRatingScreen first = open(0), r = first;
        assertEquals(100, store.getMoney());
        assertEquals("100", text(r.labelMoney));
        List<Common> coins = h.find(Common.class, c -> "common1".equals(region(c)));
        assertEquals(1, coins.size());
        // The coin must sit right of and above the plate's origin and start within its width, i.e.
        // drawn on the money plate.
        assertTrue(h.get(() -> coins.get(0).getX() > first.plaskaMoney.getX() && coins.get(0).getY() > first.plaskaMoney.getY()
                && coins.get(0).getX() < first.plaskaMoney.getX() + first.plaskaMoney.getWidth()));
        assertEquals(List.of("plaska1", "plaska3", "plaska5", "plaska7", "plaska9"), plates(r));

        h.tap(r.buttonBack);
        h.await(() -> game.getScreen() instanceof MainScreen);
        h.await(() -> first.plaskaMoney.getStage() == null); // the screen left is released
        r = open(1000001);
        assertEquals("1000001", text(r.labelMoney));
        // At 100 every plate uses its odd-numbered region; at 1000001 the four lower ranks switch
        // to the even one, while the master plate stays plaska1.
        assertEquals(List.of("plaska1", "plaska2", "plaska4", "plaska6", "plaska8"), plates(r));
    }

    @Test
    public void toggleSwapsRankPlatesForLocalStatisticsAndBack() throws Exception {
        h.run(() -> { store.setWin(7); store.setWinMars(3); store.setWinKoks(2); store.setWinHomeMars(1); store.setLost(4); });
        PhoneRatingScreen r = open(500);
        h.tap(r.buttonStatAchiv);
        assertEquals(List.of("побед 7", "марсом 3", "коксом 2", "дом.марсом 1", "поражений 4"),
                Arrays.asList(text(r.labelWin), text(r.labelWinMars), text(r.labelWinKoks), text(r.labelWinHomeMars), text(r.labelLost)));
        assertTrue(h.get(() -> r.plaskaMaster.getStage() == null && r.plaskaNovicok.getStage() == null && r.labelLost.getStage() != null));
        // The toggle's own picture flips too: button8 while statistics show, button10 again after
        // returning to the plates.
        assertEquals("button8", region(r.buttonStatAchiv));

        h.tap(r.buttonStatAchiv);
        assertTrue(h.get(() -> r.plaskaMaster.getStage() != null && r.plaskaNovicok.getStage() != null
                && r.labelWin.getStage() == null && r.plaskaStatistics.getStage() == null));
        assertEquals("button10", region(r.buttonStatAchiv));
    }

    @Test
    public void sliderMinusAndPlusKeepBetInRangeAndStartTakesItOffTheBalance() throws Exception {
        PhoneRatingScreen r = open(1000); // range 100..1000 in steps of 100, half the balance first
        assertEquals("ставка \n500", text(r.labelBet));
        h.tap(r.buttonMinus);
        assertEquals(400, r.bet);
        for (int i = 0; i < 7; i++) h.tap(r.buttonPlus);
        // Starting at 400, seven steps of 100 would reach 1100, so this checks the bet is clamped
        // at the balance of 1000.
        assertEquals(1000, r.bet);
        for (int i = 0; i < 10; i++) h.tap(r.buttonMinus);
        // Ten steps down from 1000 would pass zero; the bet stops at the floor of 100.
        assertEquals(100, r.bet);
        assertEquals("ставка \n100", text(r.labelBet));
        h.tap(r.slider); // a touch halfway up the slider
        int bet = r.bet;
        assertTrue(bet > 100 && bet < 1000 && bet % 100 == 0);
        assertEquals("ставка \n" + bet, text(r.labelBet));

        h.tap(button("button7")); // START
        h.await(() -> game.getScreen() instanceof PhoneGameScreen);
        // START moves the bet out of the balance into the store's bet before the game screen
        // appears.
        assertEquals(1000 - bet, store.getMoney());
        assertEquals(bet, store.getBet());
    }

    @Test
    public void videoWithoutServiceShowsToastAndRewardAdds100AndRebuilds() throws Exception {
        PhoneRatingScreen r = open(250);
        h.tap(r.buttonAds);
        h.await(() -> h.log.contains("Alert: Нет видео :( [OK]"));
        assertEquals(250, store.getMoney());

        r.onRewardedEvent("coins", 7); // as AndroidLauncher calls it, off the loop thread
        // The reward rebuilds the lobby, so a new screen replaces r; 250 plus the reward of 100
        // gives 350.
        h.await(() -> game.getScreen() != r);
        assertEquals(350, store.getMoney());
        assertEquals("350", text(((PhoneRatingScreen) game.getScreen()).labelMoney));
    }
}
