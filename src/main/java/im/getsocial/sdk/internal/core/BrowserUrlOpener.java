/*
 * Opens a URL by asking Android to start whatever activity handles a view intent for it, turning
 * any launch failure into an UnresolvableUrlException.
 */
package im.getsocial.sdk.internal.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.b.UnresolvableUrlException;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

public class BrowserUrlOpener implements UrlOpener {
    public static final Logger logger = LoggerFactory.getLogger(UrlOpener.class);

    public final Context context;

    @Inject
    public BrowserUrlOpener(Context context) {
        this.context = context;
    }

    @Override
    public final void open(String url) {
        try {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Required when starting an activity from a context that is not an Activity, such
                // as the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                logger.debug(e);
                throw new UnresolvableUrlException(url);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
