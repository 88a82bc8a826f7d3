package app.touchfeedback;

/**
 * Marks what scales on touch: one view (ScaleOnTouch) or a group of views (ScaleGroup).
 */
public interface ScaleTarget {
}
