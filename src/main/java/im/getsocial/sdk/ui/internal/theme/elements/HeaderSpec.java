/*
 * Holds a header's background colour and height, turning the constructor's plain ints into value
 * objects once. All fields are final, and the title margins are fixed at zero.
 */
package im.getsocial.sdk.ui.internal.theme.elements;

import im.getsocial.sdk.ui.internal.theme.model.ColorValue;
import im.getsocial.sdk.ui.internal.theme.model.SizeValue;

/** The screen header's colour and height. */
public final class HeaderSpec {
    private final ColorValue backgroundColor;
    private final SizeValue height;
    /**
     * Always 0, since no constructor argument sets the title margins.
     */
    private final SizeValue titleMarginTop = new SizeValue(0);
    private final SizeValue titleMarginBottom = new SizeValue(0);

    public HeaderSpec(final int backgroundColor, final int height) {
        this.backgroundColor = new ColorValue(backgroundColor);
        this.height = new SizeValue(height);
    }

    public ColorValue getBackgroundColor() {
        return backgroundColor;
    }

    public SizeValue getHeight() {
        return height;
    }

    public SizeValue getTitleMarginTop() {
        return titleMarginTop;
    }

    public SizeValue getTitleMarginBottom() {
        return titleMarginBottom;
    }
}
