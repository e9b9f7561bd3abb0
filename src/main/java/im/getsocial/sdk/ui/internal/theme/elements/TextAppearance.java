/*
 * Immutable text look: the colour int is wrapped in a ColorValue, while size and font name are
 * stored as given.
 */
package im.getsocial.sdk.ui.internal.theme.elements;

import im.getsocial.sdk.ui.internal.theme.model.ColorValue;

/** The colour, size (sp) and font of a text style. */
public final class TextAppearance {
    private final ColorValue textColor;
    /**
     * Stored raw. AssetButton passes it through StyleRegistry.scaleTextSize before applying it as
     * SP.
     */
    private final float textSize;
    private final String fontName;

    public TextAppearance(final int argb, final float textSize, final String fontName) {
        this.textColor = new ColorValue(argb);
        this.textSize = textSize;
        this.fontName = fontName;
    }

    public ColorValue getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getFontName() {
        return fontName;
    }
}
