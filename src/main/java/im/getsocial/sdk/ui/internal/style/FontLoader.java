/*
 * Caches typefaces by font name across the process.
 */
package im.getsocial.sdk.ui.internal.style;

import android.content.Context;
import android.graphics.Typeface;

import im.getsocial.sdk.ui.internal.theme.elements.TextAppearance;

import java.util.HashMap;
import java.util.Map;

/** The typeface of a text appearance: its font from the app's assets, loaded once, or the default one. */
final class FontLoader {
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private FontLoader() {
    }

    /**
     * Synchronized because FONTS is a plain HashMap shared by every caller.
     */
    static synchronized Typeface getTypeface(final Context context, final TextAppearance textAppearance) {
        final String fontName = textAppearance.getFontName();
        // No font name means the platform default, and the cache is not touched.
        if (fontName == null) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = FONTS.get(fontName);
        // A failed load also caches DEFAULT under its name, so a missing font is tried only once:
        // an unknown "a.ttf" gives DEFAULT now and on every later call.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (final RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            FONTS.put(fontName, typeface);
        }
        return typeface;
    }
}
