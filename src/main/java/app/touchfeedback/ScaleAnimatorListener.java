package app.touchfeedback;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of a scale animation; the press and release animations need nothing at their ends.
 */
public class ScaleAnimatorListener extends AnimatorListenerAdapter {
    public final ScaleOnTouch scaleOnTouch;

    public ScaleAnimatorListener(ScaleOnTouch scaleOnTouch) {
        this.scaleOnTouch = scaleOnTouch;
    }
}
