/*
 * Immutable holder of one packed ARGB int, with alpha in the top byte. getArgb returns it
 * unchanged.
 */
package im.getsocial.sdk.ui.internal.theme.model;

/** A colour of the UI configuration, as ARGB. */
public final class ColorValue {
    private final int argb;

    public ColorValue(final int argb) {
        this.argb = argb;
    }

    public int getArgb() {
        return argb;
    }
}
