package im.getsocial.sdk.ui.internal.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import im.getsocial.sdk.ui.internal.theme.elements.Elements;

import java.io.InputStream;

/**
 * The UI's style: the configuration that the views read (getConfig().getElements()...), sizes in pixels and
 * the bitmaps that the configuration names, read from the app's assets.
 */
public final class StyleRegistry {
    private static final StyleRegistry INSTANCE = new StyleRegistry();

    private final UiConfiguration config = new UiConfiguration();

    public static StyleRegistry getInstance() {
        return INSTANCE;
    }

    public UiConfiguration getConfig() {
        return config;
    }

    /** A size of the configuration, in dp, to pixels. */
    public int scaleSize(final float size) {
        return dpToPx(size);
    }

    public int dpToPx(final float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The asset's bitmap, or the fallback when there is no such asset. */
    public Bitmap loadBitmap(final Context context, final String asset, final Bitmap fallback) {
        if (asset == null) {
            return fallback;
        }
        try (InputStream in = context.getAssets().open(asset)) {
            final Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? fallback : bitmap;
        } catch (final java.io.IOException e) {
            return fallback;
        }
    }

    public static final class UiConfiguration {
        private final Elements elements = new Elements();

        public Elements getElements() {
            return elements;
        }
    }
}
