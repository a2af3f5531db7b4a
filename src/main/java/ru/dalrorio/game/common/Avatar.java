package ru.dalrorio.game.common;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import ru.dalrorio.game.GetTexture;

/**
 * User picture; the avatar id is the region's position in the atlas.
 */
public class Avatar extends Kartinka {
    /**
     * setAvatar does not change this field, so the stored id and the shown picture are set
     * separately.
     */
    private int avatar_id;
    private int user_id;

    /**
     * Values from the server outside the atlas show the nearest picture.
     */
    public void setAvatar(int n) {
        Array<TextureAtlas.AtlasRegion> regions = GetTexture.atlasAvatars.getRegions();
        // Clamped into the atlas: with 10 avatars, -3 shows region 0 and 12 shows region 9.
        region = regions.get(MathUtils.clamp(n, 0, regions.size - 1));
    }

    public int getAvatar_id() {
        return avatar_id;
    }

    public void setAvatar_id(int avatar_id) {
        this.avatar_id = avatar_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
