/*
 * Builds a shop screen on a scene2d stage: four stacked plates with fixed text labels, plus a back
 * button, over a clear colour picked from the stored background. The plate listeners consume
 * touches on the plates. The back button replaces this screen with a new MainScreen. The stage is
 * created and given input in the constructor, driven each frame in render, and released in
 * dispose.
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
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.util.SharedStore;

public class ShopScreen implements Screen {

    /**
     * Supplies the scene size, the cell size kvadrat16 used for all layout, the label style, and
     * setScreen for the back button.
     */
    MyGame game;

    private Stage stage;
    /**
     * Clear colour components on a 0–255 scale. The constructor overwrites them from the stored
     * background and render reads them; nothing on this screen changes them afterwards.
     */
    int r = 162;
    int g = 11;
    int b = 11;
    Plaska plaska1;
    Plaska plaska6;
    Plaska plaska12;
    Plaska plaskaRestore;
    Label label1;
    Label label6;
    Label label12;
    Label labelRestore;

    public ShopScreen(MyGame game) {
        this.game = game;
        stage = new Stage(new ScreenViewport());
        // Routes input to this stage so the plate and button listeners receive touches.
        Gdx.input.setInputProcessor(stage);

        // Uses the same background-to-colour table as the settings screen, including the fallback
        // to the red values for any index other than 0, 1 or 2.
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

        createPlaskiShop();
    }

    /**
     * Stacks four plates 10 cells wide and 2 high, centred horizontally, with bottom edges 6, 4, 2
     * and 0 cells above the scene centre. The 2-cell pitch equals the plate height, so the plates
     * touch without overlapping. Each label is added after its plate and copies the plate's
     * position and size, so its text is drawn centred on top.
     */
    private void createPlaskiShop() {

        plaska1 = new Plaska();
        plaska1.setButton(11);
        plaska1.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaska1.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 + game.kvadrat16 * 6);
        stage.addActor(plaska1);

        // Returning true from touchDown marks the touch as handled, so the stage sends that
        // pointer's later touchUp and drag events to this listener.
        plaska1.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;//ловим событие, не выходим
            }
        });

        label1 = new Label("откл рекламу на 1 м", game.labelStyle);
        label1.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        label1.setPosition(plaska1.getX(), plaska1.getY());
        label1.setAlignment(Align.center);
        label1.setTouchable(Touchable.disabled); //чтобы ловились события по плашке
        label1.setZIndex(1000);
        stage.addActor(label1);




        plaska6 = new Plaska();
        plaska6.setButton(11);
        plaska6.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaska6.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 + game.kvadrat16 * 4);
        stage.addActor(plaska6);

        plaska6.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;//ловим событие, не выходим
            }
        });

        label6 = new Label("откл рекламу на 6 м", game.labelStyle);
        label6.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        label6.setPosition(plaska6.getX(), plaska6.getY());
        label6.setAlignment(Align.center);
        label6.setTouchable(Touchable.disabled); //чтобы ловились события по плашке
        label6.setZIndex(1000);
        stage.addActor(label6);



        plaska12 = new Plaska();
        plaska12.setButton(11);
        plaska12.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaska12.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2 + game.kvadrat16 * 2);
        stage.addActor(plaska12);

        plaska12.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;//ловим событие, не выходим
            }
        });

        label12 = new Label("откл рекламу на 12 м", game.labelStyle);
        label12.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        label12.setPosition(plaska12.getX(), plaska12.getY());
        label12.setAlignment(Align.center);
        label12.setTouchable(Touchable.disabled); //чтобы ловились события по плашке
        label12.setZIndex(1000);
        stage.addActor(label12);



        plaskaRestore = new Plaska();
        plaskaRestore.setButton(11);
        plaskaRestore.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        plaskaRestore.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 5, game.sceneHeight / 2);
        stage.addActor(plaskaRestore);

        plaskaRestore.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;//ловим событие, не выходим
            }
        });

        labelRestore = new Label("Восстановить", game.labelStyle);
        labelRestore.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelRestore.setPosition(plaskaRestore.getX(), plaskaRestore.getY());
        labelRestore.setAlignment(Align.center);
        labelRestore.setTouchable(Touchable.disabled); //чтобы ловились события по плашке
        labelRestore.setZIndex(1000);
        stage.addActor(labelRestore);


        Button button = new Button();
        button.setButton(7);
        button.setSize(game.kvadrat16*8, game.kvadrat16*2);
        // The back button is 8 cells wide and offset 4 cells to centre it, placed 6.5 cells below
        // the centre (the screen is 18 cells high), under the plate stack.
        button.setPosition(game.sceneWidth / 2 - game.kvadrat16*4, game.sceneHeight / 2 - game.kvadrat16*6.5f);
        button.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonIndex){
                // Opens a new MainScreen; MyGame disposes this screen once it is replaced.
                game.setScreen(new MainScreen(game));
                return true;//ловим событие, не выходим
            }
        });
        stage.addActor(button);

    }


    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Runs the same per-frame sequence as the settings screen: clear to r, g, b scaled into
        // 0–1, then act and draw. The colour stays fixed for the life of this screen.
        Gdx.gl.glClearColor(r / 255f, g / 255f, b / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera, so stage coordinates keep their origin at the
        // bottom-left corner after a window resize.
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
        // Releases the stage and its batch; MyGame.setScreen calls it once this screen is replaced.
        stage.dispose();
    }

}
