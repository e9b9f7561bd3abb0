/*
 * Process-wide singleton for the UI style. It holds a configuration built in code with default
 * text appearances, the display density used to turn dp into pixels, and bitmap loading from the
 * app's assets. loadDefault only marks the registry as loaded. applyTo replaces the system density
 * with the activity's, and every later size conversion uses that value.
 */
package im.getsocial.sdk.ui.internal.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import im.getsocial.sdk.ui.internal.theme.elements.Elements;
import im.getsocial.sdk.ui.internal.theme.elements.TextAppearance;
import im.getsocial.sdk.ui.internal.theme.elements.TextStyle;
import im.getsocial.sdk.ui.internal.theme.model.SizeValue;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * The UI's style: the configuration that the views read (getConfig().getElements()...), sizes in pixels and
 * the bitmaps that the configuration names, read from the app's assets. Sizes of the configuration are in dp
 * and text sizes in sp.
 */
public final class StyleRegistry {
    /**
     * Created when the class loads; all callers share one config and one density.
     */
    private static final StyleRegistry INSTANCE = new StyleRegistry();

    private final UiConfiguration config = new UiConfiguration();
    private boolean loaded;
    /**
     * Starts from the system metrics, so dpToPx works before any activity is applied.
     */
    private float density = Resources.getSystem().getDisplayMetrics().density;

    public static StyleRegistry getInstance() {
        return INSTANCE;
    }

    public UiConfiguration getConfig() {
        return config;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The default configuration, the one in code. */
    public boolean loadDefault(final Context context) {
        loaded = true;
        // Always returns true and changes nothing but the flag; the config was already filled by
        // its constructor.
        return true;
    }

    /** A named configuration: none ships and no configuration file is read, so the default is loaded instead. */
    public boolean load(final Context context, final String name) {
        // Returns false without changing loaded or the config.
        return false;
    }

    /** Sizes follow the density of the activity that the views show in. */
    public void applyTo(final Activity activity) {
        // Later calls replace the density, but sizes that were already converted are not
        // recomputed.
        density = activity.getResources().getDisplayMetrics().density;
    }

    public TextAppearance getTextAppearance(final TextStyle textStyle) {
        // An EnumMap lookup; the nine styles put in UiConfiguration always have an entry, and any
        // other style gives null.
        return config.getTextAppearances().get(textStyle);
    }

    /** Whether input fields keep the keyboard's suggestions. */
    public boolean isTextSuggestionsEnabled() {
        return true;
    }

    /** A size of the configuration, in dp, to pixels. */
    public int scaleSize(final float size) {
        return dpToPx(size);
    }

    public float scaleTextSize(final float size) {
        // Returned unchanged, so text sizes stay in sp.
        return size;
    }

    public int dpToPx(final float dp) {
        // Rounds to the nearest pixel: at density 2.75, 16 dp gives 44 px and 1 dp gives 3 px.
        return Math.round(dp * density);
    }

    /** The asset's bitmap, or the fallback when there is no such asset. */
    public Bitmap loadBitmap(final Context context, final String asset, final Bitmap fallback) {
        // A null name skips the assets and gives the fallback, which may itself be null.
        if (asset == null) {
            return fallback;
        }
        // try-with-resources closes the stream on both the success path and the failure path.
        try (InputStream in = context.getAssets().open(asset)) {
            final Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode, which also yields the fallback.
            return bitmap == null ? fallback : bitmap;
        } catch (final java.io.IOException e) {
            return fallback;
        }
    }

    public static final class UiConfiguration {
        private final Elements elements = new Elements();
        private final Map<TextStyle, TextAppearance> textAppearances = new EnumMap<>(TextStyle.class);
        private final Screen screen = new Screen();

        UiConfiguration() {
            final int text = 0xFF212121;
            final int secondary = 0xFF616161;
            // Every style gets an entry here, so the map is complete from construction; the sizes
            // are in sp.
            textAppearances.put(TextStyle.DEFAULT, new TextAppearance(text, 14, null));
            textAppearances.put(TextStyle.TITLE, new TextAppearance(text, 16, null));
            textAppearances.put(TextStyle.SUBTITLE, new TextAppearance(secondary, 12, null));
            textAppearances.put(TextStyle.CAPTION, new TextAppearance(0xFFFFFFFF, 12, null));
            textAppearances.put(TextStyle.BODY, new TextAppearance(text, 14, null));
            textAppearances.put(TextStyle.BUTTON, new TextAppearance(0xFF1E88E5, 14, null));
            textAppearances.put(TextStyle.COUNTER, new TextAppearance(text, 14, null));
            textAppearances.put(TextStyle.INPUT, new TextAppearance(text, 14, null));
            textAppearances.put(TextStyle.WINDOW_TITLE, new TextAppearance(0xFFFFFFFF, 18, null));
        }

        public Elements getElements() {
            return elements;
        }

        public Map<TextStyle, TextAppearance> getTextAppearances() {
            return textAppearances;
        }

        public Screen getScreen() {
            return screen;
        }
    }

    /** The device's screen, in dp. */
    public static final class Screen {
        public SizeValue getWidth() {
            final android.util.DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            // Pixels divided by density, then rounded: 1080 px at density 2.625 gives 411 dp.
            // Reads the system metrics, not the density set by applyTo.
            return new SizeValue(Math.round(metrics.widthPixels / metrics.density));
        }

        public SizeValue getHeight() {
            final android.util.DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            return new SizeValue(Math.round(metrics.heightPixels / metrics.density));
        }
    }
}
