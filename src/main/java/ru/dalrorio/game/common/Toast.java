package ru.dalrorio.game.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;

/**
 * Short message drawn near the bottom of the screen for the time of its Length.
 */
public class Toast {

    public enum Length {
        /**
         * Seconds on screen.
         */
        LONG(3.5f), SHORT(2f);

        final float sekundy;

        Length(float sekundy) {
            this.sekundy = sekundy;
        }
    }

    private final String text;
    private final Length length;
    private final BitmapFont font;
    /**
     * Seconds drawn so far, summed from the deltas given to render.
     */
    private float time;

    private Toast(String text, Length length, BitmapFont font) {
        this.text = text;
        this.length = length;
        this.font = font;
    }

    /**
     * Draws the text between batch.begin and batch.end; returns true once its time has run out.
     */
    public boolean render(Batch batch, float delta) {
        time += delta;
        // Centred across the full width, wrapped, at a twelfth of the height; at 720 high that is
        // y = 60.
        font.draw(batch, text, 0, Gdx.graphics.getHeight() / 12f, Gdx.graphics.getWidth(), Align.center, true);
        // Strictly greater, so a SHORT toast still draws on the frame where time is exactly 2 s.
        return time > length.sekundy;
    }

    public static class ToastFactory {
        private BitmapFont font;

        public Toast create(String text, Length length) {
            // Every toast from one factory shares the font set on its builder.
            return new Toast(text, length, font);
        }

        public static class Builder {
            private final ToastFactory factory = new ToastFactory();

            public Builder font(BitmapFont font) {
                factory.font = font;
                return this;
            }

            public ToastFactory build() {
                return factory;
            }
        }
    }
}
