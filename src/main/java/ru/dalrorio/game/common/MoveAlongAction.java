/*
 * obtain takes an instance from the libGDX action pool and sets its curve and duration;
 * TemporalAction then calls update each frame with the elapsed fraction, from 0 to 1.
 */
package ru.dalrorio.game.common;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor's bottom-left corner along a curve. Pooled: a sequence frees it when done.
 */
public class MoveAlongAction extends TemporalAction {
    private Bezier<Vector2> path;
    private final Vector2 point = new Vector2();

    public static MoveAlongAction obtain(Bezier<Vector2> path, float duration) {
        MoveAlongAction action = Actions.action(MoveAlongAction.class);
        action.path = path;
        action.setDuration(duration);
        return action;
    }

    @Override
    protected void update(float percent) {
        path.valueAt(point, percent);
        target.setPosition(point.x, point.y);
    }

    @Override
    public void reset() {
        super.reset();
        // Drops the curve so a pooled instance does not keep it; obtain must set a new one before
        // reuse.
        path = null;
    }
}
