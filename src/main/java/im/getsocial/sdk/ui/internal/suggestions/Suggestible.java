/*
 * A single accessor for the text that a suggestion row displays.
 */
package im.getsocial.sdk.ui.internal.suggestions;

/**
 * An entry of a suggestions list: the text that the list shows for it.
 */
public interface Suggestible {
    String getSuggestionText();
}
