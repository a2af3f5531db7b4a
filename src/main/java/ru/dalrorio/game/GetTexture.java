/*
 * Loads texture atlases through a libGDX AssetManager and publishes them in static fields, so any
 * class can draw from them without holding this object. loadMenu fills the menu atlases and
 * loadGame the in-game ones, plus one texture. Each method blocks in finishLoading until its files
 * are read, and the matching static fields stay null until that method has run.
 */
package ru.dalrorio.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class GetTexture {
    /**
     * Shared by every instance, so whichever instance loads last overwrites them.
     */
    public static TextureAtlas atlasButtons,atlasRamka,atlasKubiki, atlasUzor, atlasFiski, atlasCommon, atlasMenu,
            atlasDoska, atlasSmile, atlasVidilenie, atlasPlaski, atlasAvatars, atlasAchievement, atlasKubikiAnim;

    public static Texture textureKvadrat;
    int doskaColorVibor;
    Preferences prefs;
    AssetManager manager;

    public GetTexture() {
        manager = new AssetManager();
        // Opens the "MyData" preferences store, which loadGame reads.
        prefs = Gdx.app.getPreferences("MyData");
    }

    public void loadMenu() {
        manager.load("texture/buttons.atlas", TextureAtlas.class);
        manager.load("texture/common.atlas", TextureAtlas.class);
        manager.load("texture/plaski.atlas", TextureAtlas.class);
        manager.load("texture/avatars.atlas", TextureAtlas.class);
        manager.load("texture/kubikiAnim.atlas", TextureAtlas.class);
        manager.load("texture/achievements.atlas", TextureAtlas.class);

        // Blocks the calling thread until all six queued files are loaded, so none of the get
        // calls below can find an asset missing.
        manager.finishLoading();

        atlasButtons = manager.get("texture/buttons.atlas");
        atlasCommon = manager.get("texture/common.atlas");
        atlasPlaski = manager.get("texture/plaski.atlas");
        atlasAvatars = manager.get("texture/avatars.atlas");
        atlasKubikiAnim = manager.get("texture/kubikiAnim.atlas");
        atlasAchievement = manager.get("texture/achievements.atlas");
    }

    public void loadGame() {

        // Falls back to 1 when the key has never been saved.
        doskaColorVibor = prefs.getInteger("doskaColorVibor", 1);

        manager.load("kvadratPic.png", Texture.class);
        manager.load("kubiki.pack", TextureAtlas.class);
        manager.load("menu.pack", TextureAtlas.class);

        manager.load("texture/ramka_time.atlas", TextureAtlas.class);
        manager.load("texture/smiles.atlas", TextureAtlas.class);

        manager.load("texture/fiski.atlas", TextureAtlas.class);
        manager.load("texture/board.atlas", TextureAtlas.class);

        manager.load("texture/uzor.atlas", TextureAtlas.class);
        manager.load("texture/vidilenie.atlas", TextureAtlas.class);

        // Waits for all nine queued files before any of them is fetched.
        manager.finishLoading();

        textureKvadrat = manager.get("kvadratPic.png");
        atlasKubiki = manager.get("kubiki.pack");
        atlasMenu = manager.get("menu.pack");

        atlasRamka = manager.get("texture/ramka_time.atlas");
        atlasSmile = manager.get("texture/smiles.atlas");

        atlasFiski = manager.get("texture/fiski.atlas");
        atlasDoska = manager.get("texture/board.atlas");
        atlasUzor = manager.get("texture/uzor.atlas");
        atlasVidilenie = manager.get("texture/vidilenie.atlas");
    }
}
