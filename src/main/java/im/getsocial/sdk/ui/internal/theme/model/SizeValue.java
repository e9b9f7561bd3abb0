/*
 * Immutable int size with one sentinel, MATCH_PARENT (-1). isMatchParent() is true only for
 * exactly -1, so -2 is treated as an ordinary negative size.
 */
package im.getsocial.sdk.ui.internal.theme.model;

/** A size of the UI configuration, in dp. */
public final class SizeValue {
    public static final int MATCH_PARENT = -1;

    private final int value;

    public SizeValue(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isMatchParent() {
        return value == MATCH_PARENT;
    }
}
