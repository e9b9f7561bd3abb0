/*
 * Describes the dialog frame. Only the overlay and background colours come from the constructor;
 * width, height and the top and bottom margins are fixed per instance. Width and height hold
 * SizeValue.MATCH_PARENT, so isMatchParent() reports true for both.
 */
package im.getsocial.sdk.ui.internal.theme.model;

/** The dialog window's frame: its size (match parent by default), colours and margins. */
public final class FrameStyle {
    private final SizeValue width = new SizeValue(SizeValue.MATCH_PARENT);
    private final SizeValue height = new SizeValue(SizeValue.MATCH_PARENT);
    private final ColorValue overlayColor;
    private final ColorValue backgroundColor;
    /**
     * Fixed at 0, since no constructor argument sets them.
     */
    private final SizeValue marginTop = new SizeValue(0);
    private final SizeValue marginBottom = new SizeValue(0);

    public FrameStyle(final int overlayColor, final int backgroundColor) {
        this.overlayColor = new ColorValue(overlayColor);
        this.backgroundColor = new ColorValue(backgroundColor);
    }

    public SizeValue getWidth() {
        return width;
    }

    public SizeValue getHeight() {
        return height;
    }

    public ColorValue getOverlayColor() {
        return overlayColor;
    }

    public ColorValue getBackgroundColor() {
        return backgroundColor;
    }

    /** The frame's background image; the default configuration names none. */
    public String getBackgroundImage() {
        // Returns null on every call with no field behind it, so callers must handle a missing
        // image.
        return null;
    }

    public SizeValue getMarginTop() {
        return marginTop;
    }

    public SizeValue getMarginBottom() {
        return marginBottom;
    }
}
