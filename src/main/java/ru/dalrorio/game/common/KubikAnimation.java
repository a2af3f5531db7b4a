package ru.dalrorio.game.common;

import ru.dalrorio.game.GetTexture;

/**
 * Rolling die: loops the frames of atlasKubikiAnim by itself. A tap passes through it.
 */
public class KubikAnimation extends Kartinka {
    /**
     * Seconds per frame.
     */
    private static final float KADR = 0.08f;
    private float time;

    public KubikAnimation() {
        skvoznoj = true;
        region = GetTexture.atlasKubikiAnim.getRegions().first();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
        // Frame from elapsed time: at 0.25 s it is frame 3, and the index wraps at the atlas size.
        region = GetTexture.atlasKubikiAnim.getRegions().get((int) (time / KADR) % GetTexture.atlasKubikiAnim.getRegions().size);
    }
}
