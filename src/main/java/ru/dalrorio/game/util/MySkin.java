/*
 * Registers two regions from the common atlas under skin names, so GetTexture.atlasCommon must be
 * set before construction.
 */
package ru.dalrorio.game.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import ru.dalrorio.game.GetTexture;

public class MySkin extends Skin {
    public MySkin(){
        add("myKnob", new TextureRegion(GetTexture.atlasCommon.findRegion("coin")));
        add("myProgressBar", new TextureRegion(GetTexture.atlasCommon.findRegion("progress_bar")));
    }
}
