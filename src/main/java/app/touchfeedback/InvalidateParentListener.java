package app.touchfeedback;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * A listener that invalidates the parent view on each animation frame, so the parent
 * redraws the animated view at its current scale.
 */
public class InvalidateParentListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public InvalidateParentListener(ScaleOnTouch scaleOnTouch, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // A parent that is not a View would fail this cast. The null check covers a view that has
        // been detached while the animation is still running.
        View parent = (View) view.getParent();
        if (parent != null) {
            parent.invalidate();
        }
    }
}
