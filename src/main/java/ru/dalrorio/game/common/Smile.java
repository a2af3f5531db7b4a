package ru.dalrorio.game.common;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import ru.dalrorio.game.GetTexture;

/**
 * Smile sent between the players; the id is the region's position in the atlas.
 */
public class Smile extends Kartinka {
    /**
     * setImage does not store this id; the id and the picture are set separately.
     */
    private int smile_id;

    /**
     * Values from the server outside the atlas show the nearest smile.
     */
    public void setImage(int n) {
        Array<TextureAtlas.AtlasRegion> regions = GetTexture.atlasSmile.getRegions();
        // Clamped into the atlas: with 8 smiles, -1 shows index 0 and 20 shows index 7.
        region = regions.get(MathUtils.clamp(n, 0, regions.size - 1));
    }

    public int getSmile_id() {
        return smile_id;
    }

    public void setSmile_id(int smile_id) {
        this.smile_id = smile_id;
    }
}
