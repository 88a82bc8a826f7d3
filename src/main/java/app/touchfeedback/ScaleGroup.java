package app.touchfeedback;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Used for applying scale on a group of views.
 */
public class ScaleGroup implements ScaleTarget {

    public final List<ScaleOnTouch> scaleTargets = new ArrayList<>();

    /**
     * Each view gets its own ScaleOnTouch. attachTouchListener replaces any earlier touch
     * listener, so the second call leaves a single listener in place.
     */
    public ScaleGroup(View... views) {
        for (View view : views) {
            ScaleOnTouch sc = new ScaleOnTouch(view);
            sc.attachTouchListener(null);
            sc.attachTouchListener(null);
            scaleTargets.add(sc);
        }
    }

    /**
     * Sets a click listener for the entire group.
     */
    public ScaleGroup setClickListener(View.OnClickListener listener) {
        for (ScaleOnTouch scaleTarget : scaleTargets) {
            // Views that have already been collected are skipped.
            if (scaleTarget.viewRef.get() != null) {
                scaleTarget.viewRef.get().setOnClickListener(listener);
            }
        }
        return this;
    }

}
