/*
 * Builds the settings screen on a scene2d stage. The stage holds a grid of tiled squares, a
 * full-screen overlay, five setting plates with text labels laid over them, and a back button.
 * Each plate's touch listener reads one value from the SharedStore singleton, writes the next
 * value back and rewrites its label. The initial label text is chosen from the same stored value
 * with the same mapping, so the text follows the store. The background plate also changes the r,
 * g, b fields, which render reads every frame as the clear colour, so a new background shows on
 * the next frame.
 */
package ru.dalrorio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.util.SharedStore;

public class SettingsScreen implements Screen {

    /**
     * Supplies the scene size, the cell size kvadrat16 used for every position and size, the label
     * style, and setScreen for leaving this screen.
     */
    MyGame game;

    private Stage stage;
    /**
     * Clear colour components on a 0–255 scale, read by render and divided by 255. The constructor
     * overwrites them from the stored background, and saveBackground changes them again on each
     * tap.
     */
    int r = 162;
    int g = 11;
    int b = 11;
    /**
     * Each plate is the touchable area for one setting; the label field with the matching name
     * sits on top of it and shows the current value.
     */
    Plaska plaskaSound;
    Plaska plaskaChipColor;
    Plaska plaskaBoardColor;
    Plaska plaskaBackground;
    Plaska plaskaSide;
    Label labelSound;
    Label labelChipColor;
    Label labelBoardColor;
    Label labelBackground;
    Label labelSide;

    /**
     * Actors are drawn in the order they are added, so the tiled squares go first, then the
     * full-screen Common, and the plates and labels from createPlaski end up on top.
     */
    public SettingsScreen(MyGame game) {
        this.game = game;
        stage = new Stage(new ScreenViewport());
        // Routes input to this screen's stage so the listeners added below receive touches; a
        // screen constructed later that makes the same call takes input over.
        Gdx.input.setInputProcessor(stage);

        createKubikiBackground();

        Common common = new Common();
        common.setTexture(3);
        common.setSize(game.sceneWidth, game.sceneHeight);
        common.setPosition(0, 0);
        stage.addActor(common);

        // Chooses the clear colour from the stored background index: 0 gives 162, 11, 11; 1 gives
        // 17, 36, 148; 2 gives 153, 0, 153. Any other value falls back to the case 0 colour, as
        // the background label does in createPlaski.
        switch (SharedStore.getInstance().getBackground()) {
            case 0:
                r=162;
                g=11;
                b=11;
                break;
            case 1:
                r=17;
                g=36;
                b=148;
                break;
            case 2:
                r=153;
                g=0;
                b=153;
                break;
            default:
                r=162;
                g=11;
                b=11;
                break;
        }

        createPlaski();
    }

    /**
     * Fills the screen with squares 4 cells wide and high, set on a 5-cell pitch so one cell of
     * gap separates neighbours. Both divisions are integer, so partial cells and partial tiles are
     * dropped: with sceneWidth 720 and kvadrat16 40, countKubikovW is 18, and 18 / 4 gives 4
     * columns at x 0, 200, 400 and 600, each 160 wide.
     */
    private void createKubikiBackground() {
        int countKubikovW = (int) game.sceneWidth / (int) game.kvadrat16;
        int countKubikovH = (int) game.sceneHeight / (int) game.kvadrat16;
        // Rows come from the height count in the same way; a scene less than 4 cells high or wide
        // gets no squares at all.
        for (int i = 0; i < countKubikovH / 4; i++) {
            for (int ii = 0; ii < countKubikovW / 4; ii++) {
                Common common = new Common();
                common.setTexture(12);
                common.setSize(game.kvadrat16 * 4, game.kvadrat16 * 4);
                common.setPosition((game.kvadrat16 * 5) * ii, (game.kvadrat16 * 5) * i);
                // getColor returns this actor's own colour object, so lowering its alpha to 0.5
                // affects only this square.
                common.getColor().a = 0.5f;
                stage.addActor(common);
            }
        }
    }

    /**
     * Lays out five plates of one size, 10 cells wide and 2 high, centred horizontally by shifting
     * each left by 5 cells. Their bottom edges sit 5, 3, 1, -1 and -3 cells from the scene centre,
     * and that 2-cell pitch equals the plate height, so the plates stack with no gaps. Each label
     * is added after its plate and copies the plate's position and size, so its text is drawn
     * centred on top.
     */
    private void createPlaski() {

        plaskaSide = new Plaska();
        plaskaSide.setButton(11);
        plaskaSide.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaSide.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 + game.kvadrat16 * 5);
        stage.addActor(plaskaSide);

        // The listener reads labelSide, which is assigned just below; this is fine because touches
        // reach the listener only after createPlaski has finished.
        plaskaSide.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only side 2 counts as right; any other stored value is treated as left, and one
                // tap stores 2.
                if(SharedStore.getInstance().getSide() == 2){
                    SharedStore.getInstance().setSide(1);
                    labelSide.setText("старт слева");
                }else{
                    SharedStore.getInstance().setSide(2);
                    labelSide.setText("старт справа");
                }
                return true;//ловим событие, не выходим
            }
        });

        labelSide = new Label(" ", game.labelStyle);
        // Uses the same rule as the listener: only 2 shows the right-side text, and any other
        // value shows the left-side text.
        if(SharedStore.getInstance().getSide() == 2){
            labelSide.setText("старт справа");
        }else{
            labelSide.setText("старт слева");
        }
        labelSide.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelSide.setPosition(plaskaSide.getX(), plaskaSide.getY());
        labelSide.setAlignment(Align.center);
        labelSide.setTouchable(Touchable.disabled); //чтобы ловились события по плашке
        labelSide.setZIndex(1000);
        stage.addActor(labelSide);


        plaskaChipColor = new Plaska();
        plaskaChipColor.setButton(11);
        plaskaChipColor.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaChipColor.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 + game.kvadrat16 * 3);
        stage.addActor(plaskaChipColor);

        plaskaChipColor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Toggles the chip colour between 1 and 2. Any stored value other than 1 is
                // handled like 2, so one tap from it stores 1.
                if(SharedStore.getInstance().getChipColor() == 1){
                    SharedStore.getInstance().setChipColor(2);
                    labelChipColor.setText("фишка светлая");
                }else{
                    SharedStore.getInstance().setChipColor(1);
                    labelChipColor.setText("фишка темная");
                }
                return true;//ловим событие, не выходим
            }
        });

        labelChipColor = new Label(" ", game.labelStyle);
        // Same pairing as the listener: 1 shows the dark-chip text and every other value the light
        // one.
        if(SharedStore.getInstance().getChipColor() == 1){
            labelChipColor.setText("фишка темная");
        }else{
            labelChipColor.setText("фишка светлая");
        }
        labelChipColor.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelChipColor.setPosition(plaskaChipColor.getX(), plaskaChipColor.getY());
        labelChipColor.setAlignment(Align.center);
        labelChipColor.setTouchable(Touchable.disabled); //чтобы ловились события по плашке
        labelChipColor.setZIndex(1000);
        stage.addActor(labelChipColor);



        plaskaBoardColor = new Plaska();
        plaskaBoardColor.setButton(11);
        plaskaBoardColor.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaBoardColor.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 + game.kvadrat16 * 1);
        stage.addActor(plaskaBoardColor);

        plaskaBoardColor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The board colour toggles the same way, but here 1 is paired with the light-board
                // text and 2 with the dark one, the reverse of the chip pairing.
                if(SharedStore.getInstance().getBoardColor() == 1){
                    SharedStore.getInstance().setBoardColor(2);
                    labelBoardColor.setText("доска темная");
                }else{
                    SharedStore.getInstance().setBoardColor(1);
                    labelBoardColor.setText("доска светлая");
                }
                return true;//ловим событие, не выходим
            }
        });

        labelBoardColor = new Label(" ", game.labelStyle);
        if(SharedStore.getInstance().getBoardColor() == 1){
            labelBoardColor.setText("доска светлая");
        }else{
            labelBoardColor.setText("доска темная");
        }
        labelBoardColor.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelBoardColor.setPosition(plaskaBoardColor.getX(), plaskaBoardColor.getY());
        labelBoardColor.setAlignment(Align.center);
        labelBoardColor.setTouchable(Touchable.disabled); //чтобы ловились события по плашке
        labelBoardColor.setZIndex(1000);
        stage.addActor(labelBoardColor);



        plaskaSound = new Plaska();
        plaskaSound.setButton(11);
        plaskaSound.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaSound.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 - game.kvadrat16 * 1);
        stage.addActor(plaskaSound);


        plaskaSound.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The label mirrors the stored flag: true reads "sound off" and
                // false reads "sound on"; the initial text below uses the same mapping.
                if(SharedStore.getInstance().getSoundOff()){
                    SharedStore.getInstance().setSoundOff(false);
                    labelSound.setText("звук вкл");
                }else{
                    SharedStore.getInstance().setSoundOff(true);
                    labelSound.setText("звук выкл");
                }
                return true;//ловим событие, не выходим
            }
        });

        labelSound = new Label(" ", game.labelStyle);
        if(SharedStore.getInstance().getSoundOff()){
            labelSound.setText("звук выкл");
        }else{
            labelSound.setText("звук вкл");
        }
        labelSound.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelSound.setPosition(plaskaSound.getX(), plaskaSound.getY());
        labelSound.setAlignment(Align.center);
        labelSound.setTouchable(Touchable.disabled); //чтобы ловились события по плашке
        labelSound.setZIndex(1000);
        stage.addActor(labelSound);



        plaskaBackground = new Plaska();
        plaskaBackground.setButton(11);
        plaskaBackground.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaBackground.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 - game.kvadrat16 * 3);
        stage.addActor(plaskaBackground);

        // Hands the tap to saveBackground, which advances the index and recolours the screen.
        plaskaBackground.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                saveBackground();
                return true;//ловим событие, не выходим
            }
        });

        labelBackground = new Label(" ", game.labelStyle);
        // Any index outside 0 to 2 shows the red label, matching the constructor's colour
        // fallback.
        switch (SharedStore.getInstance().getBackground()) {
            case 0:
                labelBackground.setText("фон красный");
                break;
            case 1:
                labelBackground.setText("фон синий");
                break;
            case 2:
                labelBackground.setText("фон фиолет");
                break;
            default:
                labelBackground.setText("фон красный");
                break;
        }
        labelBackground.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelBackground.setPosition(plaskaBackground.getX(), plaskaBackground.getY());
        labelBackground.setAlignment(Align.center);
        labelBackground.setTouchable(Touchable.disabled); //чтобы ловились события по плашке
        labelBackground.setZIndex(1000);
        stage.addActor(labelBackground);

        Button button = new Button();
        button.setButton(15);
        button.setSize(game.kvadrat16 * 2.5f, game.kvadrat16 * 2.5f);
        // The 2.5-cell square button is shifted left by half its width to centre it. Its bottom
        // edge sits 6.5 cells below the centre, under the lowest plate, whose bottom is 3 cells
        // below.
        button.setPosition(game.sceneWidth / 2 - game.kvadrat16 * (2.5f/2), game.sceneHeight / 2 - game.kvadrat16 * 6.5f);
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonIndex) {
                // Opens a new MainScreen; MyGame disposes this screen once it is replaced.
                game.setScreen(new MainScreen(game));
                return true;//ловим событие, не выходим
            }
        });
        stage.addActor(button);

    }

    /**
     * Advances the stored background from 0 to 1 to 2 and back to 0. In the same case it updates
     * the label and the r, g, b clear colour so all three stay in step. For example, index 2
     * becomes 0, the label switches to the red text and the clear colour returns to 162, 11, 11.
     */
    private void saveBackground() {
        System.out.println("SharedStore.getInstance().getBackground() " + SharedStore.getInstance().getBackground());
        switch (SharedStore.getInstance().getBackground()) {
            case 0:
                SharedStore.getInstance().setBackground(1);
                labelBackground.setText("фон синий");
                r = 17;
                g = 36;
                b = 148;
                break;
            case 1:
                SharedStore.getInstance().setBackground(2);
                labelBackground.setText("фон фиолет");
                r = 153;
                g = 0;
                b = 153;
                break;
            case 2:
                SharedStore.getInstance().setBackground(0);
                labelBackground.setText("фон красный");
                r = 162;
                g = 11;
                b = 11;
                break;
        }


    }

    @Override
    public void show() {

    }

    /**
     * Clears to the current background colour, scaling each 0–255 component into the 0–1 range
     * OpenGL expects (162 / 255f is about 0.635), then steps and draws the stage. Stage.act() with
     * no argument uses the frame's delta time, which libGDX caps at 1/30 second.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(r / 255f, g / 255f, b / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so with a ScreenViewport the stage coordinates keep
        // their origin at the window's bottom-left corner after a resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Frees the stage together with the SpriteBatch it created for itself in the constructor;
        // the stage must not be used after this.
        stage.dispose();
    }

}
