package ru.dalrorio.game.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Shared base of the picture actors in this package: draws one region with the actor's colour,
 * alpha, scale, rotation and origin. Nothing is drawn until a selector has chosen the region.
 */
abstract class Kartinka extends Actor {
    TextureRegion region;
    /**
     * Set by the pictures laid over the board, so a tap passes through them to the Kvadrat squares.
     */
    boolean skvoznoj;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // No selector has run yet, so there is nothing to draw.
        if (region == null) {
            return;
        }
        Color color = getColor();
        // Multiplied by parentAlpha so a fading parent group fades this picture too.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        // Reset to white so the next draw in the same batch is not tinted by this actor.
        batch.setColor(Color.WHITE);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Returning null lets the stage go on to the actors underneath.
        return skvoznoj ? null : super.hit(x, y, touchable);
    }
}
