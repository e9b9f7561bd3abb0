/*
 * Immutable style for a bordered box: three colours wrapped as ColorValue, the border width and
 * corner radius kept as plain floats, and the style of its text.
 */
package im.getsocial.sdk.ui.internal.theme.elements;

import im.getsocial.sdk.ui.internal.theme.model.ColorValue;

/** A bordered box, such as the input field: its colours, border, corners (dp) and text style. */
public final class CardStyle {
    private final ColorValue backgroundColor;
    private final ColorValue borderColor;
    /**
     * Colour of the hint text that the box shows while it is empty.
     */
    private final ColorValue hintColor;
    private final float borderWidth;
    private final float cornerRadius;
    private final TextStyle textStyle;

    public CardStyle(final int backgroundColor, final int borderColor, final int hintColor, final float borderWidth,
                     final float cornerRadius, final TextStyle textStyle) {
        this.backgroundColor = new ColorValue(backgroundColor);
        this.borderColor = new ColorValue(borderColor);
        this.hintColor = new ColorValue(hintColor);
        // Kept as floats, unlike the SizeValue sizes of the other specs, so fractional dp survive;
        // StyleRegistry.dpToPx turns 0.5 dp at density 3 into 2 px.
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.textStyle = textStyle;
    }

    public ColorValue getBackgroundColor() {
        return backgroundColor;
    }

    public ColorValue getBorderColor() {
        return borderColor;
    }

    public ColorValue getHintColor() {
        return hintColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }
}
