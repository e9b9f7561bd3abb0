/*
 * Pairs a text style with start and end margins, wrapping each int margin in a SizeValue once at
 * construction.
 */
package im.getsocial.sdk.ui.internal.theme.elements;

import im.getsocial.sdk.ui.internal.theme.model.SizeValue;

/** A list item's text style and side margins. */
public final class LabelSpec {
    private final TextStyle textStyle;
    private final SizeValue marginStart;
    private final SizeValue marginEnd;

    /**
     * Elements builds one with TextStyle.TITLE and 8 for both margins. marginStart comes first, so
     * swapping the arguments swaps the sides.
     */
    public LabelSpec(final TextStyle textStyle, final int marginStart, final int marginEnd) {
        this.textStyle = textStyle;
        this.marginStart = new SizeValue(marginStart);
        this.marginEnd = new SizeValue(marginEnd);
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public SizeValue getMarginStart() {
        return marginStart;
    }

    public SizeValue getMarginEnd() {
        return marginEnd;
    }
}
