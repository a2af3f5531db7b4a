package ru.dalrorio.game.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Rectangle filled with the actor's colour, such as the dark layer under a popup.
 */
public class MyRectangle extends Kartinka {

    public MyRectangle(float x, float y, float width, float height, Color color) {
        // A 1x1 white pixel, stretched to the bounds and tinted by the actor colour in draw.
        Pixmap pixel = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixel.setColor(Color.WHITE);
        pixel.fill();
        region = new TextureRegion(new Texture(pixel));
        pixel.dispose();
        setBounds(x, y, width, height);
        // The colour, alpha included, comes through Kartinka.draw as a tint of the white pixel.
        setColor(color);
    }
}
