/*
 * Button style: asset names for the normal, pressed and active backgrounds and for the icon and
 * pressed icon, a text style and the padding, all fixed at construction. A size can be added
 * afterwards with withSize.
 */
package im.getsocial.sdk.ui.internal.theme.elements;

import im.getsocial.sdk.ui.internal.theme.model.SizeValue;

/** A button's assets for its states, its text style and its padding. */
public final class ButtonSpec {
    private final String backgroundAsset;
    private final String pressedBackgroundAsset;
    private final String activeBackgroundAsset;
    private final String iconAsset;
    private final String pressedIconAsset;
    private final TextStyle textStyle;
    private final SizeValue horizontalPadding;
    private final SizeValue verticalPadding;
    /**
     * Not final, and null until withSize is called, so readers of getWidth and getHeight must
     * handle null.
     */
    private SizeValue width;
    private SizeValue height;

    public ButtonSpec(final String backgroundAsset, final String pressedBackgroundAsset, final String activeBackgroundAsset,
                      final String iconAsset, final String pressedIconAsset, final TextStyle textStyle,
                      final int horizontalPadding, final int verticalPadding) {
        // Any asset name may be null; StyleRegistry.loadBitmap then uses its fallback.
        this.backgroundAsset = backgroundAsset;
        this.pressedBackgroundAsset = pressedBackgroundAsset;
        this.activeBackgroundAsset = activeBackgroundAsset;
        this.iconAsset = iconAsset;
        this.pressedIconAsset = pressedIconAsset;
        this.textStyle = textStyle;
        // Padding ints are wrapped as SizeValue in dp, like the other configuration sizes.
        this.horizontalPadding = new SizeValue(horizontalPadding);
        this.verticalPadding = new SizeValue(verticalPadding);
    }

    public String getBackgroundAsset() {
        return backgroundAsset;
    }

    public String getPressedBackgroundAsset() {
        return pressedBackgroundAsset;
    }

    public String getActiveBackgroundAsset() {
        return activeBackgroundAsset;
    }

    public String getIconAsset() {
        return iconAsset;
    }

    public String getPressedIconAsset() {
        return pressedIconAsset;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public SizeValue getHorizontalPadding() {
        return horizontalPadding;
    }

    public SizeValue getVerticalPadding() {
        return verticalPadding;
    }

    /** A fixed size in dp, for the window's header buttons. */
    public ButtonSpec withSize(final int width, final int height) {
        // Changes and returns this same object rather than a copy, so a spec shared by several
        // buttons gets the size for all of them; it chains as new ButtonSpec(...).withSize(40,
        // 40).
        this.width = new SizeValue(width);
        this.height = new SizeValue(height);
        return this;
    }

    public SizeValue getWidth() {
        return width;
    }

    public SizeValue getHeight() {
        return height;
    }
}
