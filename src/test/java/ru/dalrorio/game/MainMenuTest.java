/*
 * Drives the real MyGame headlessly through its main menu, settings, shop and toast, checking what
 * each screen draws, stores and shows. Each test gets a fresh HeadlessGame from start() and shuts
 * it down in stop(). Taps, frames and reads of screen state go through that harness, which runs
 * them on the game loop. The helpers compare the clear colour against the stored background, and
 * cycle a settings plate while checking the stored value and its label together.
 */
package ru.dalrorio.game;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.util.SharedStore;

/** Main menu, settings and shop screens, through MyGame as the launcher starts it. */
public class MainMenuTest {
    /**
     * RGB bytes for each background setting: index 0 is red, 1 blue, 2 purple, matching the label
     * names used in the settings test.
     */
    static final int[][] COLOURS = {{162, 11, 11}, {17, 36, 148}, {153, 0, 153}};
    HeadlessGame h;
    MyGame game;

    @Before
    public void start() throws Exception {
        // Points the game's server at port 1 on the loopback address; the online test expects
        // registration to fail against it.
        System.setProperty("narde.server", "http://127.0.0.1:1/rest/narde/game/");
        h = new HeadlessGame(game = new MyGame(null));
    }

    @After
    public void stop() throws Exception {
        h.stop();
    }

    MainScreen menu() {
        return (MainScreen) game.getScreen();
    }

    void assertBackground(int background) throws Exception {
        // Renders one frame first, so the recorded clear colour follows the latest setting. For
        // example, background 1 becomes {17/255, 36/255, 148/255, 1}, about {0.067, 0.141, 0.580,
        // 1}.
        h.frame();
        int[] c = COLOURS[background];
        assertArrayEquals(new Object[]{c[0] / 255f, c[1] / 255f, c[2] / 255f, 1f}, h.clear);
    }

    /**
     * Takes pairs of expected stored value and label text. Each pair costs one tap, so the pairs
     * list the states the plate cycles through, in order.
     */
    void assertToggles(Plaska plate, Label label, Callable<Object> stored, Object... valueThenText) throws Exception {
        for (int i = 0; i < valueThenText.length; i += 2) {
            h.tap(plate);
            assertEquals(valueThenText[i], stored.call());
            assertEquals(valueThenText[i + 1], h.get(() -> label.getText().toString()));
        }
    }

    @Test
    public void mainMenuShowsBackgroundTilesDecorationsLogoAndButtons() throws Exception {
        assertBackground(1);
        // 1280x720 gives 40 px cells: 8 x 4 half-transparent dice tiles, then pattern, two corner grids and logo
        assertEquals(32, h.find(Common.class, c -> c.getColor().a == 0.5f).size());
        assertEquals(4, h.find(Common.class, c -> c.getColor().a == 1).size());
        assertEquals(List.of(menu().buttonInternet, menu().buttonPhone, menu().buttonSetting), h.find(Button.class, b -> true));
    }

    @Test
    public void settingsPlatesChangeValuesAndLabelsAndOkShowsMenuInNewBackground() throws Exception {
        h.tap(menu().buttonSetting);
        h.await(() -> game.getScreen() instanceof SettingsScreen);
        SettingsScreen s = (SettingsScreen) game.getScreen();
        SharedStore store = SharedStore.getInstance();
        assertToggles(s.plaskaSide, s.labelSide, store::getSide, 1, "старт слева", 2, "старт справа");
        assertToggles(s.plaskaChipColor, s.labelChipColor, store::getChipColor, 2, "фишка светлая", 1, "фишка темная");
        assertToggles(s.plaskaBoardColor, s.labelBoardColor, store::getBoardColor, 2, "доска темная", 1, "доска светлая");
        assertToggles(s.plaskaSound, s.labelSound, store::getSoundOff, true, "звук выкл", false, "звук вкл");
        String[] names = {"фон красный", "фон синий", "фон фиолет"};
        // Starting from background 1, the taps step 1 to 2 to 0 to 1 to 2. The stored setting ends
        // at 2, the purple colour the menu must then clear with.
        for (int background : new int[]{2, 0, 1, 2}) {
            assertToggles(s.plaskaBackground, s.labelBackground, store::getBackground, background, names[background]);
            assertBackground(background);
        }
        // The settings screen's only Button is taken as OK.
        h.tap(h.find(Button.class, b -> true).get(0));
        h.await(() -> game.getScreen() instanceof MainScreen);
        assertBackground(2);
    }

    @Test
    public void onlineWithoutServerShowsRegistrationError() throws Exception {
        h.tap(menu().buttonInternet);
        h.await(() -> h.log.stream().anyMatch(l -> l.startsWith("Alert: Ошибка регистрации! Попробуйте еще раз.")));
        assertTrue(game.getScreen() instanceof MainScreen);
        // A failed registration leaves the stored user id at 0.
        assertEquals(0, SharedStore.getInstance().getUserId());
    }

    @Test
    public void shopShowsPlatesAndBackReturnsToMenu() throws Exception {
        h.run(() -> game.setScreen(new ShopScreen(game)));
        assertEquals(4, h.find(Plaska.class, p -> true).size());
        assertEquals(List.of("откл рекламу на 1 м", "откл рекламу на 6 м", "откл рекламу на 12 м", "Восстановить"),
                h.find(Label.class, l -> true).stream().map(l -> l.getText().toString()).collect(Collectors.toList()));
        h.tap(h.find(Button.class, b -> true).get(0));
        h.await(() -> game.getScreen() instanceof MainScreen);
    }

    @Test
    public void shortToastIsDrawnThenGoesAway() throws Exception {
        // Swaps the game's batch for a Mockito spy on the loop thread, so draw calls on it can be
        // counted.
        SpriteBatch batch = h.get(() -> game.batch = spy(game.batch));
        Callable<Boolean> drawnSinceLastCheck = () -> {
            boolean drawn = mockingDetails(batch).getInvocations().stream().anyMatch(i -> i.getMethod().getName().equals("draw"));
            // Clearing the invocations makes each check cover only the frames since the previous
            // check.
            clearInvocations(batch);
            return drawn;
        };
        h.frame();
        // Before any toast, a menu frame makes no draw call on this batch.
        assertFalse(h.get(drawnSinceLastCheck));
        h.run(() -> game.toastShort("тост"));
        h.frame();
        assertTrue(h.get(drawnSinceLastCheck));
        long shown = System.currentTimeMillis();
        h.await(() -> !drawnSinceLastCheck.call());
        // The toast kept being drawn for more than 1.5 s before disappearing.
        assertTrue(System.currentTimeMillis() - shown > 1500);
        h.frame();
        assertFalse(h.get(drawnSinceLastCheck));
    }
}
