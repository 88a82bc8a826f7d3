/*
 * Gives a view press feedback by scaling it. A touch listener shrinks the view on finger down and
 * animates it back to its starting scale when the finger leaves the view's bounds, lifts, or the
 * gesture is cancelled. Every transition goes through animateScale, which first stops any
 * animation already running and then builds a new AnimatorSet of paired scaleX and scaleY
 * animators. It stores that set in animatorSet so the next transition can cancel it. The view is
 * held only weakly, and the listener returns false so the view's own touch and click handling
 * still run.
 */
package app.touchfeedback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class ScaleOnTouch implements ScaleTarget {

    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR
            = new AccelerateDecelerateInterpolator();

    /**
     * Captured once from scaleX in the constructor; both axes animate back to this value on
     * release, so a view that starts at 0.5 returns to 0.5, not to 1.
     */
    public final float originalScale;

    /**
     * Held weakly so this object does not keep the view alive; attachTouchListener does nothing
     * once the view has been collected.
     */
    public WeakReference<View> viewRef;

    // Mode 1 shrinks the view by a fixed dp amount; any other mode animates to the given scale.
    public int scaleMode = 0;

    /**
     * Press target for every mode other than 1; 0.97 shrinks the view by 3 percent on each axis.
     */
    public float pressedScale = 0.97f;
    /**
     * Used only in mode 1: this many dp are taken off each end of the view's longer side.
     */
    public float shrinkDp = 2;


    /**
     * Animation lengths in milliseconds: a short press and a slower return.
     */
    public long pressDuration = 50;
    public long releaseDuration = 125;

    public AccelerateDecelerateInterpolator pressInterpolator = DEFAULT_INTERPOLATOR;
    public AccelerateDecelerateInterpolator releaseInterpolator = DEFAULT_INTERPOLATOR;

    /**
     * The most recent set started by animateScale; it is kept so the next call can cancel it,
     * which stops a press and a release animation from driving the scale at the same time.
     */
    public AnimatorSet animatorSet;

    public ScaleOnTouch(View view) {
        viewRef = new WeakReference<>(view);
        // onTouch animates only while the view is clickable, so the view is made clickable here.
        viewRef.get().setClickable(true);
        originalScale = view.getScaleX();
    }

    public static ScaleGroup forViews(View... views) {
        return new ScaleGroup(views);
    }

    /**
     * Measured sizes are 0 until the view has been through a measure pass, which makes mode 1 fall
     * back to a scale of 1.
     */
    public final int getViewWidth() {
        return viewRef.get().getMeasuredWidth();
    }

    public final int getViewHeight() {
        return viewRef.get().getMeasuredHeight();
    }

    /**
     * Replaces any touch listener already on the view with one that drives the animation; the
     * onTouch argument is not used. Returns this for chaining.
     */
    public ScaleTarget attachTouchListener(View.OnTouchListener onTouch) {
        final View view = viewRef.get();
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {

                // bounds is the view's rectangle in parent coordinates at ACTION_DOWN; moved makes
                // the release animation on leaving those bounds run at most once per gesture.
                public Rect bounds;
                public boolean moved;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (view.isClickable()) {
                        final int action = event.getAction();
                        if (action == MotionEvent.ACTION_DOWN) {
                            moved = false;
                            bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                            animateScale(ScaleOnTouch.this, view, scaleMode, pressedScale, shrinkDp, pressDuration, pressInterpolator, action);
                        } else if (action == MotionEvent.ACTION_MOVE) {
                            // Event coordinates are relative to the view, so adding left and top
                            // puts them in the parent's coordinates to compare with bounds. For
                            // example, a view with left 100 and a touch at x 250 gives 350; if
                            // bounds.right is 300, the finger has left and the view scales back.
                            if (bounds != null && !moved && !bounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                                moved = true;
                                animateScale(ScaleOnTouch.this, view, scaleMode, originalScale, 0, releaseDuration, releaseInterpolator, action);
                            }
                        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                            animateScale(ScaleOnTouch.this, view, scaleMode, originalScale, 0, releaseDuration, releaseInterpolator, action);
                        }
                    }
                    // Returning false leaves the event unconsumed, so the view's onTouchEvent
                    // still runs and click listeners still fire.
                    return false;
                }
            });
        }
        return this;
    }

    /**
     * Computes the target scale for the mode and then replaces any running animation with one that
     * goes from the view's current scale to that target.
     */
    public static void animateScale(ScaleOnTouch scaleOnTouch, View view, int mode, float scale, float shrinkDp, long duration, TimeInterpolator interpolator, final int action) {
        if (mode == 1) {
            if (shrinkDp <= 0) {
                // In mode 1, a zero or negative shrink amount means "go back to the starting
                // scale"; the release calls pass 0 for this reason.
                scale = scaleOnTouch.originalScale;
            } else {
                Resources r = scaleOnTouch.viewRef.get().getResources();
                // Converts the dp amount to pixels for the current screen density.
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, shrinkDp, r.getDisplayMetrics());

                // Shrink along the longer side; if twice the given dp reaches that side,
                // don't shrink the view at all.
                if (scaleOnTouch.getViewWidth() > scaleOnTouch.getViewHeight()) {
                    // If twice px reaches the side, the scale falls back to 1, so it never
                    // becomes zero or negative.
                    if (!(px * 2 >= scaleOnTouch.getViewWidth())) {
                        float targetWidth = scaleOnTouch.getViewWidth() - px * 2;
                        // Example: width 200 px and 2 dp at density 2 give 4 px, so the target
                        // width is 192 and the scale is 192 / 200 = 0.96.
                        scale = targetWidth / (float) scaleOnTouch.getViewWidth();
                    } else {
                        scale = 1;
                    }
                } else if (!(px * 2 >= scaleOnTouch.getViewHeight())) {
                    float scaleHeight = scaleOnTouch.getViewHeight() - px * 2;
                    scale = scaleHeight / (float) scaleOnTouch.getViewHeight();
                } else {
                    scale = 1;
                }
            }
        }
        // Both the view's property animator and the previous set are cancelled, so only the new
        // animation changes scaleX and scaleY.
        view.animate().cancel();
        if (scaleOnTouch.animatorSet != null) {
            scaleOnTouch.animatorSet.cancel();
        }
        // With a single value, ObjectAnimator starts from the property's current value, so a
        // release that interrupts a press continues smoothly from the partly shrunk scale.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale);
        scaleX.setInterpolator(interpolator);
        scaleX.setDuration(duration);
        scaleY.setInterpolator(interpolator);
        scaleY.setDuration(duration);
        scaleOnTouch.animatorSet = new AnimatorSet();
        scaleOnTouch.animatorSet.play(scaleX).with(scaleY);
        // Listeners go only on scaleX because scaleX and scaleY share the same duration and
        // interpolator and start together.
        scaleX.addListener(new ScaleAnimatorListener(scaleOnTouch));
        scaleX.addUpdateListener(new InvalidateParentListener(scaleOnTouch, view));
        scaleOnTouch.animatorSet.start();
    }
}
