/*
 * Wraps a single final TextStyle, so an element can name a style without holding its colour or
 * size.
 */
package im.getsocial.sdk.ui.internal.theme.elements;

/** An element that only names its text style. */
public final class TextStyleReference {
    private final TextStyle textStyle;

    public TextStyleReference(final TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }
}
