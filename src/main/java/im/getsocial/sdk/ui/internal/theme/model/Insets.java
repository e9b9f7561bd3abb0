/*
 * Holds four SizeValue edges as given, in left, top, right, bottom order. Since SizeValue is
 * immutable, one instance can serve several edges or several Insets.
 */
package im.getsocial.sdk.ui.internal.theme.model;

/** The four edge sizes of a stretchable image or a padding. */
public final class Insets {
    private final SizeValue left;
    private final SizeValue top;
    private final SizeValue right;
    private final SizeValue bottom;

    /**
     * There is no null check, so a null edge is stored and later returned as null.
     */
    public Insets(final SizeValue left, final SizeValue top, final SizeValue right, final SizeValue bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public SizeValue getLeft() {
        return left;
    }

    public SizeValue getTop() {
        return top;
    }

    public SizeValue getRight() {
        return right;
    }

    public SizeValue getBottom() {
        return bottom;
    }
}
