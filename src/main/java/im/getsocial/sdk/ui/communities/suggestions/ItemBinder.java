/*
 * Two-way link for a suggestions list: it supplies the row adapter and is called back with the
 * picked item.
 */
package im.getsocial.sdk.ui.communities.suggestions;

/**
 * Makes the rows for a MentionsView and receives the suggestion that the user picks.
 */
public interface ItemBinder<T> {
    ItemProvider<T> createProvider();

    void onItemSelected(T item);
}
