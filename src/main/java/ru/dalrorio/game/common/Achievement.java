package ru.dalrorio.game.common;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import ru.dalrorio.game.GetTexture;

/**
 * Badge; the id is the region's position in the atlas. The screens tint badges not yet earned.
 */
public class Achievement extends Kartinka {
    /**
     * Kept apart from the picture: setAchievement never stores it, so the id and the region are
     * set separately.
     */
    private int achievement_id;

    public void setAchievement(int n) {
        Array<TextureAtlas.AtlasRegion> regions = GetTexture.atlasAchievement.getRegions();
        // An out-of-range n is clamped, so with 10 badges -2 shows badge 0 and 15 shows badge 9.
        region = regions.get(MathUtils.clamp(n, 0, regions.size - 1));
    }

    public int getAchievement_id() {
        return achievement_id;
    }

    public void setAchievement_id(int achievement_id) {
        this.achievement_id = achievement_id;
    }
}
