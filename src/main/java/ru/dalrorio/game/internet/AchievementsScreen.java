/*
 * Shows a grid of achievement icons, one per region of the achievement atlas, each tinted dark
 * gray unless the fetched profile meets that icon's condition, in which case it is white. The
 * constructor builds the stage in draw order: faded tiles, a full-screen backdrop, a title plate
 * with a label, a rotating loading spinner and a cancel button that opens the rating screen. Last,
 * it requests the profile for the stored user id. When a response with a body arrives, on the
 * render thread, the spinner is removed and the icons are built. Tapping an icon writes its
 * condition text into the title label.
 */
package ru.dalrorio.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import retrofit2.Call;
import retrofit2.Response;

import ru.dalrorio.game.GetTexture;
import ru.dalrorio.game.MyGame;
import ru.dalrorio.game.common.Achievement;
import ru.dalrorio.game.common.Button;
import ru.dalrorio.game.common.Common;
import ru.dalrorio.game.common.Plaska;
import ru.dalrorio.game.network.FCallback;
import ru.dalrorio.game.network.request.ProfileRequest;
import ru.dalrorio.game.pojo.User;
import ru.dalrorio.game.util.SharedStore;

public class AchievementsScreen implements Screen {

    /**
     * Clear-color components on a 0 to 255 scale, replaced in the constructor from the stored
     * background index; render divides them by 255.
     */
    int r=162, g=11, b=11;
    MyGame game;
    private Stage stage;
    Label labelFinish;
    Common loading;
    Button buttonCancel;

    public AchievementsScreen(MyGame game) {
        this.game = game;
        stage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stage);
        // The stage draws actors in the order they were added, so these tiles lie beneath the
        // full-screen backdrop added next.
        createKubikiBackground();

        Common backscreen = new Common();
        backscreen.setTexture(3);
        backscreen.setSize(game.sceneWidth, game.sceneHeight);
        backscreen.setPosition(0,0);
        stage.addActor(backscreen);

        // The default branch repeats case 0, so any index other than 1 or 2 gets the first
        // palette.
        switch (SharedStore.getInstance().getBackground()) {
            case 0:
                r = 162;
                g = 11;
                b = 11;
                break;
            case 1:
                r = 17;
                g = 36;
                b = 148;
                break;
            case 2:
                r = 153;
                g = 0;
                b = 153;
                break;
            default:r=162;g=11;b=11;
        }

        Plaska balancePlaska = new Plaska();
        balancePlaska.setButton(10);
        balancePlaska.setSize(game.kvadrat16*14,game.kvadrat16*2);
        // Centred horizontally: the plate is 14 units wide with its left edge at half the width
        // minus 7 units, and its top sits one unit below the top of the scene.
        balancePlaska.setPosition(game.sceneWidth/2-game.kvadrat16*7, game.sceneHeight-game.kvadrat16*3);
        balancePlaska.setName("plaska");
        stage.addActor(balancePlaska);

        labelFinish = new Label("ДОСТИЖЕНИЯ", game.labelStyle);
        labelFinish.setSize(balancePlaska.getWidth(), balancePlaska.getHeight());
        labelFinish.setPosition(balancePlaska.getX(),balancePlaska.getY());
        labelFinish.setAlignment(Align.center);
        // Touches pass through the label to the actors below it; the same label later shows the
        // text of a tapped achievement.
        labelFinish.setTouchable(Touchable.disabled);
        labelFinish.setZIndex(1000);
        stage.addActor(labelFinish);

        loading = new Common();
        loading.setTexture(10);
        loading.setSize(game.kvadrat16*2, game.kvadrat16*2);
        // The 2-unit spinner is shifted back by 1 unit on each axis so that its centre is the
        // scene centre, and the centred origin makes it spin in place.
        loading.setPosition(game.sceneWidth/2-game.kvadrat16*1, game.sceneHeight/2-game.kvadrat16*1);
        loading.setOrigin(Align.center);
        stage.addActor(loading);
        // The spinner turns one full clockwise turn every 3 seconds until the profile
        // arrives and it is removed.
        loading.addAction(Actions.repeat(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.FOREVER, Actions.rotateBy (-360, 3)));

        buttonCancel = new Button();
        buttonCancel.setButton(17);
        buttonCancel.setSize(game.kvadrat16*2.5f,game.kvadrat16*2.5f);
        // Centred horizontally (2.5 units wide, shifted by 1.25), 8 units below the middle of the
        // scene.
        buttonCancel.setPosition(game.sceneWidth/2-game.kvadrat16*1.25f, game.sceneHeight/2-game.kvadrat16*8);
        buttonCancel.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new InternetRatingScreen(game));
                return true;
            }
        });
        stage.addActor(buttonCancel);

        // The request is sent after every actor exists, so the callback can remove the spinner and
        // the achievement taps can use the label.
        getProfile(SharedStore.getInstance().getUserId());
    }

    /**
     * Tile counts come from integer division of the scene size by the unit, both truncated to int
     * first. Each tile is 4 units square and placed every 5 units. For example, a scene 40 units
     * wide gives colum 40, colMax 10 and tiles starting at 0, 5, … 45 units.
     */
    private void createKubikiBackground(){
        int colum = (int)game.sceneWidth /(int)game.kvadrat16;
        int row = (int)game.sceneHeight /(int)game.kvadrat16;
        int rowMax;
        rowMax = row / 4;
        int colMax;
        colMax = colum / 4;
        for(int i = 0; i < rowMax; i++){
            for(int j = 0; j < colMax; j++){
                Common kubiki = new Common();
                kubiki.setTexture(12);
                kubiki.setSize(game.kvadrat16*4,game.kvadrat16*4);
                kubiki.setPosition(game.kvadrat16*5*j, game.kvadrat16*5*i);
                kubiki.getColor().a = 0.5f;
                stage.addActor(kubiki);
            }
        }
    }

    /**
     * k is the column and myri the row, counted from 1. At i = 0, i % 6 is 0, so the first row is
     * myri 1. Example: i = 7 follows the row change at i = 6 (myri 2, k 0), so k = 1, x = centre −
     * 7.5u + 2.5u and y = top − 3.5u − 5u. Six columns of 2.5 units span 15 units, centred by the
     * −7.5u offset.
     */
    private void createAchievements(User user) {
        // six achievements per row
        int k=0, myri=0;
        for (int i = 0; i < GetTexture.atlasAchievement.getRegions().size; i++) {
            if (i % 6 == 0) {
                myri = myri + 1;
                k = 0;
            }else {
                k = k + 1;
            }
                final Achievement achievement = new Achievement();
                achievement.setAchievement_id(i);
                achievement.setAchievement(i);
                // Gray is the locked look; swichAchievements can only switch an icon to white, and
                // ids above 11 have no case, so they stay gray.
                achievement.setColor(Color.DARK_GRAY);
                swichAchievements(achievement,user);
                achievement.setSize(game.kvadrat16*2.5f, game.kvadrat16*2.5f);
                achievement.setPosition(game.sceneWidth/2 - game.kvadrat16*7.5f+game.kvadrat16*2.5f*k,
                        game.sceneHeight - game.kvadrat16*3.5f-game.kvadrat16*2.5f*myri);
                achievement.setZIndex(1000);
                stage.addActor(achievement);

            // The listener reads the id from the captured final actor, so each icon shows its own
            // text.
            achievement.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    swichTextAchievements(achievement.getAchievement_id());
                    return true;
                }
            });

        }
    }

    /**
     * Ids outside 0 to 11 leave the label text unchanged.
     */
    private void swichTextAchievements(int id) {
        switch (id) {
            case 0: labelFinish.setText("более 100 монет");break;
            case 1: labelFinish.setText("более 1000 монет");break;
            case 2: labelFinish.setText("более 10.000 монет");break;
            case 3: labelFinish.setText("более 100.000 монет");break;
            case 4: labelFinish.setText("более 1000.000 монет");break;
            case 5: labelFinish.setText("более 10.000.000 монет");break;
            case 6: labelFinish.setText("1 победа");break;
            case 7: labelFinish.setText("1 поражение");break;
            case 8: labelFinish.setText("1 марс");break;
            case 9: labelFinish.setText("1 дом. марс");break;
            case 10: labelFinish.setText("1 кокс");break;
            case 11: labelFinish.setText("10 побед");break;
        }
    }

    private void swichAchievements(Achievement achievement,User user) {
        // Every check uses >=, so reaching the threshold exactly counts. For example, coins = 1000
        // unlocks id 1. Id 0 is unlocked unconditionally.
        switch (achievement.getAchievement_id()) {
            case 0:
                achievement.setColor(Color.WHITE);
                break;
            case 1:
                if (user.getCoins() >= 1000) {
                    achievement.setColor(Color.WHITE);
                }
                break;
            case 2:
                if (user.getCoins() >= 10000) {
                    achievement.setColor(Color.WHITE);
                }
                break;
            case 3:
                if (user.getCoins() >= 100000) {
                    achievement.setColor(Color.WHITE);
                }
                break;
            case 4:
                if (user.getCoins() >= 1000000) {
                    achievement.setColor(Color.WHITE);
                }
                break;
            case 5:
                if (user.getCoins() >= 10000000) {
                    achievement.setColor(Color.WHITE);
                }
                break;
            case 6:
                if (user.getWin() >= 1) {
                    achievement.setColor(Color.WHITE);
                }
                break;
            case 7:
                if (user.getLost() >= 1) {
                    achievement.setColor(Color.WHITE);
                }
                break;
            case 8:
                if (user.getMars() >= 1) {
                    achievement.setColor(Color.WHITE);
                }
                break;
            case 9:
                if (user.getHome_mars() >= 1) {
                    achievement.setColor(Color.WHITE);
                }
                break;
            case 10:
                if (user.getKoks() >= 1) {
                    achievement.setColor(Color.WHITE);
                }
                break;
            case 11:
                // Id 11 is the second win-based step: win = 10 unlocks both 6 and 11, while win =
                // 5 unlocks only 6.
                if (user.getWin() >= 10) {
                    achievement.setColor(Color.WHITE);
                }
                break;


        }
    }

    private void getProfile(int userId) {
        System.out.println("getProfile");
        ProfileRequest profileRequest = new ProfileRequest();
        profileRequest.setUser_id(userId);
        // The callback may run off the render thread, so here the actors are removed and added
        // through postRunnable, as onFail passes its work.
        MyGame.getClient().getProfile(profileRequest).enqueue(new FCallback<User>() {
            @Override
            public void onSuccess(Call<User> call, final Response<User> response) {
                System.out.println("succsses " + response.body());
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // With a null body the spinner keeps turning and no icons are created.
                        if (response.body() != null) {
                            if (loading != null) {
                                loading.remove();
                            };
                            createAchievements(response.body());

                        }
                    }
                });
            }

            @Override
            public void onFail(Call<User> call, Throwable t) {
                System.out.println("onFail");
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        game.showToast("Ошибка связи");
                    }
                });
            }

            @Override
            public void onServerError(Call<User> call, String error) {
                System.out.println("onServerError " + error);
            }
        });
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        // Converts the stored 0 to 255 components to the 0 to 1 range GL expects. For example, 162
        // becomes about 0.635.
        Gdx.gl.glClearColor(r/255f, g/255f, b/255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act() without an argument advances actions, such as the spinner rotation, by libGDX's
        // own frame delta rather than by the delta parameter.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so stage coordinates start at the bottom-left corner of
        // the window.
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
        stage.dispose();
    }
}
