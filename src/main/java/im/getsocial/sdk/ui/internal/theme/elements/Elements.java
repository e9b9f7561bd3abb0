package im.getsocial.sdk.ui.internal.theme.elements;

/** The styled elements of the UI configuration. */
public final class Elements {
    private final WindowSpec window = new WindowSpec();

    public WindowSpec getWindow() {
        return window;
    }
}
