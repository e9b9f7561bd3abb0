/*
 * The four ways a dialog window may appear and disappear. WindowSpec defaults to NONE.
 */
package im.getsocial.sdk.ui.internal.theme.model;

/** How a dialog window enters and leaves. */
public enum AnimationStyle {
    NONE,
    FADE,
    FADE_AND_SCALE,
    SCALE
}
