/*
 * Declares the one callback a row gets when its view is reused.
 */
package im.getsocial.sdk.ui.internal.views.recycling;

/**
 * A list row that frees what it holds (such as loaded media) when the list recycles it.
 */
public interface Recyclable {
    void recycle();
}
