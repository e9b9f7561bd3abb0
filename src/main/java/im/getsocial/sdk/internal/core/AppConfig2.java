/*
 * Loads the bundled getsocial.json asset once into a JSON object and answers string and boolean
 * lookups against it. Each key names a path of nested sections that getSection walks, so a missing
 * level, like a missing or unreadable file, yields null or the caller's default.
 */
package im.getsocial.sdk.internal.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

public class AppConfig2 implements ConfigReader {

    public static final Logger logger = LoggerFactory.getLogger(AppConfig2.class);

    public final JSONObject config;

    @Inject
    public AppConfig2(Context context) {
        this.config = loadConfig(context);
    }

    public static JSONObject loadConfig(Context context) {
        // A read failure rethrown from readStream is still an IOException at runtime and lands in
        // the handler below.
        try (InputStream is = context.getResources().getAssets().open("getsocial.json")) {
            return new JSONObject(readStream(is));
        } catch (IOException e) {
            logger.warn("Failed to get `getsocial.json`");
            logger.error(e);
        } catch (JSONException e) {
            logger.warn("Failed to parse `getsocial.json`");
            logger.error(e);
        }
       return new JSONObject();
    }

    @Override
    public final String getString(ConfigKey key) {
        JSONObject section = getSection(key);
        // isNull covers both an absent key and an explicit JSON null; otherwise optString returns
        // the value's text, so {"k":5} gives "5".
        if (section.isNull(key.getName())) {
            return null;
        }
        return section.optString(key.getName(), null);
    }

    @Override
    public final boolean getBoolean(ConfigKey key, boolean defValue) {
        return getSection(key).optBoolean(key.getName(), defValue);
    }

    public static String readStream(InputStream is) {
        // Lines are joined without separators, decoded with the platform default charset.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.defaultCharset()))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Throwable e){
            throw sneakyThrow(e);
        }
    }

    private JSONObject getSection(ConfigKey key) {
        JSONObject json = config;
        // For a hierarchy a then b the result is config.a.b; a missing or non-object level gives
        // an empty object.
        for (ConfigKey step : key.getHierarchy()) {
            json = json.optJSONObject(step.getName());
            if (json == null) {
                return new JSONObject();
            }
        }
        return json;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
