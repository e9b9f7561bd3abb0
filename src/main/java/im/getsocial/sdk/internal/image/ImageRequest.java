/*
 * Loads a bitmap from a URL, optionally resizing and transforming it, and hands it to callbacks or
 * shows it in an ImageView. into binds the view to the URL in a shared static table and shows a
 * memory-cached, request-cached or placeholder image at once. After a short delay it calls load if
 * the binding still holds. load takes the bitmap from the shared memory cache or the downloader,
 * passes it through onDecoded and applyTransformations, and posts the outcome through the shared
 * dispatcher. Each view callback rechecks the binding, so a view that was rebound or cancelled
 * ignores late results.
 */
package im.getsocial.sdk.internal.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.c.b.ExceptionMapper;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.image.decoding.BitmapDecoder;
import im.getsocial.sdk.internal.image.decoding.DefaultBitmapDecoder;
import im.getsocial.sdk.internal.image.cache.ImageCache;
import im.getsocial.sdk.internal.image.cache.MemoryImageCache;
import im.getsocial.sdk.internal.image.dispatch.Dispatcher;
import im.getsocial.sdk.internal.image.dispatch.MainThreadDispatcher;
import im.getsocial.sdk.internal.image.download.ImageDownloader;
import im.getsocial.sdk.internal.image.download.NetworkImageDownloader;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"checkstyle:finalclass", "checkstyle:magicnumber", "checkstyle:designforextension", "checkstyle:hideutilityclassconstructor"})
public final class ImageRequest {
    public static final Logger log = LoggerFactory.getLogger(ImageRequest.class);

    // Maps each live view to the URL it last asked for. WeakReference keys compare by identity, so
    // lookups scan the entries and compare referents. bind cancels first, so a view keeps a single
    // entry, and scans prune entries whose view was collected.
    public static final Map<WeakReference<ImageView>, String> urlsByView = new HashMap<>();
    public static ImageDownloader downloader = new NetworkImageDownloader();
    // Shared by every request and keyed by URL; hasMemoryCache treats null as no memory cache.
    public static ImageCache memoryCache = new MemoryImageCache();
    public static Dispatcher dispatcher = new MainThreadDispatcher();

    public final String url;
    public final Set<BitmapTransformation> transformations = new HashSet<>();
    public BitmapDecoder decoder = new DefaultBitmapDecoder();
    public BitmapResizer resizer;
    // Zero unless passed to the constructor; load replaces width and height with the resizer's
    // bounds before downloading.
    public int width;
    public int height;
    // Optional per-request cache. onDecoded stores the bitmap here as downloaded, while the memory
    // cache gets the resized one.
    public ImageCache cache;
    // Set by into when the per-request cache already held the URL; showBitmap then skips the fade
    // and skips redrawing an identical bitmap.
    public boolean loadedFromCache;

    // Both callbacks are set by load and cleared once a success or failure has been delivered.
    public FailureCallback failureCallback;
    public Callback<Bitmap> successCallback;

    public ImageRequest(String url, int width, int height) {
        this(url);
        this.width = width;
        this.height = height;
    }

    public ImageRequest(String url) {
        this.url = url;
    }

    public static ImageRequest of(String url, int width, int height) {
        return new ImageRequest(url, width, height);
    }

    public static ImageRequest of(String url) {
        return new ImageRequest(url);
    }

    // True only when the referenced view is alive and bound to exactly this URL; the scan also
    // drops collected views. Example: a view bound to a.png and then to b.png gives false for
    // a.png, so a late a.png result is discarded.
    public static boolean isPendingFor(WeakReference<ImageView> ref, String url) {
        ImageView view = ref.get();
        if (view == null) {
            return false;
        }

        for (Iterator<Map.Entry<WeakReference<ImageView>, String>> iterator = urlsByView.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<WeakReference<ImageView>, String> entry = iterator.next();

            ImageView requestView = entry.getKey().get();
            String requestUrl = entry.getValue();

            // View is GC-ed. Remove it
            if (requestView == null) {
                iterator.remove();
                continue;
            }

            if (isSameView(requestView, view) && url.equals(requestUrl)) {
                return true;
            }
        }
        return false;
    }

    public static void bind(WeakReference<ImageView> ref, String url) {
        cancel(ref);
        urlsByView.put(ref, url);
    }

    public static boolean isSameView(ImageView view, ImageView view2) {
        return view == view2;
    }

    // Removes the referenced view's entry, pruning collected views on the way, and does nothing if
    // that view is already gone. Stopping at the first match relies on bind keeping a single entry
    // per view.
    public static void cancel(WeakReference<ImageView> ref) {
        ImageView view = ref.get();
        if (view == null) {
            return;
        }
        for (Iterator<Map.Entry<WeakReference<ImageView>, String>> iterator = urlsByView.entrySet().iterator(); iterator.hasNext(); ) {
            ImageView requestView = iterator.next().getKey().get();
            // View is GC-ed. Remove it.
            if (requestView == null) {
                iterator.remove();
                continue;
            }
            if (isSameView(requestView, view)) {
                iterator.remove();
                break;
            }
        }
    }

    @SuppressWarnings("unused")
    public final ImageRequest addTransformation(BitmapTransformation transformation) {
        transformations.add(transformation);
        return this;
    }

    // Only records the bounds; load passes them to the downloader, and onDecoded resizes
    // afterwards.
    public final ImageRequest resize(int width, int height) {
        resizer = new BoundedBitmapResizer(width, height);
        return this;
    }

    @SuppressWarnings("unused")
    public final ImageRequest withCache(ImageCache cache) {
        this.cache = cache;
        return this;
    }

    public static boolean hasMemoryCache() {
        return memoryCache != null;
    }

    public static void cancelRequest(ImageView view) {
        cancel(new WeakReference<>(view));
    }

    // On a memory-cache hit the cached bitmap goes straight to applyTransformations, with no
    // resize or re-caching. Otherwise the download result goes through onDecoded and failures go
    // to handleError.
    public final void load(final Callback<Bitmap> bitmapCallback, final FailureCallback failureCallback) {
        successCallback = bitmapCallback;
        this.failureCallback = failureCallback;

        if (hasMemoryCache() && memoryCache.contains(url)) {
            Bitmap bitmap = memoryCache.get(url);
            applyTransformations(bitmap);
        } else {
            if (resizer != null) {
                width = resizer.getWidth();
                height = resizer.getHeight();
            }
            downloader.download(url, width, height, this::onDecoded, this::handleError);
        }
    }

    private void onDecoded(Bitmap bmp) {
        final boolean needsResize = resizer != null && bmp.getWidth() != resizer.getWidth() && bmp.getHeight() != resizer.getHeight();

        Bitmap result = bmp;
        if (needsResize) {
            result = resizer.resize(bmp);
        }

        // The memory cache keeps the resized bitmap, which applyTransformations leaves unrecycled
        // when a memory cache exists.
        if (hasMemoryCache()) {
            memoryCache.put(url, result);
        }

        if (cache != null) {
            cache.put(url, bmp);
        }

        applyTransformations(result);
    }

    // Transformations run in HashSet iteration order, which is unspecified, each taking the
    // previous output. A replaced bitmap is recycled, except the first input when a memory cache
    // exists. Example with two transformations and a memory cache: the original survives, the
    // first output is recycled after the second runs, and the second output is delivered. With no
    // transformations the input is delivered unchanged.
    private void applyTransformations(Bitmap bitmap) {
        try {
            boolean isOriginal = true;
            Bitmap target = bitmap;
            for (BitmapTransformation bmpTransformation : transformations) {
                Bitmap input = target;
                target = bmpTransformation.transform(input);
                // If memory cache is available it will handle our bitmap recycling
                if (!isOriginal || !hasMemoryCache()) {
                    input.recycle();
                }
                isOriginal = false;
            }

            final Bitmap result = target;
            post(() -> notifySuccess(result));
        } catch (Exception e) {
            deliverError(ExceptionMapper.map(e));
        } catch (OutOfMemoryError e) {
            // Clearing the memory cache frees its bitmaps before the error is reported.
            memoryCache.clear();
            // 103: out-of-memory error code
            deliverError(new GetSocialError(103, e.getMessage()));
        }
    }

    // Runs on the dispatcher. Clearing both callbacks afterwards keeps this request from holding
    // the caller's objects.
    private void notifySuccess(Bitmap bitmap) {
        successCallback.onSuccess(bitmap);
        successCallback = null;
        failureCallback = null;
    }

    public static void post(Runnable runnable) {
        dispatcher.post(runnable);
    }

    private void deliverError(final GetSocialError error) {
        post(() -> notifyFailure(error));
    }

    // A download failure with the out-of-memory code also empties the memory cache before being
    // posted.
    private void handleError(GetSocialError error) {
        // 103: out-of-memory error code
        if (error.getCode() == 103) {
            memoryCache.clear();
        }
        deliverError(error);
    }

    private void notifyFailure(GetSocialError error) {
        failureCallback.onFailure(error);
        successCallback = null;
        failureCallback = null;
    }

    public final void into(final ImageView view) {
        into(view, null);
    }

    // Returns at once if this view is already bound to this URL. Successful loads do not remove
    // the binding, so repeating the call stays a no-op until cancel or a rebind. A memory-cache
    // hit is applied immediately without the delayed fetch.
    public final void into(final ImageView view, final Drawable placeholder) {
        final WeakReference<ImageView> ref = new WeakReference<>(view);

        if (isPendingFor(ref, url)) {
            return;
        }

        bind(ref, url);

        if (hasMemoryCache() && memoryCache.contains(url)) {
            load(bitmap -> applyBitmap(ref, bitmap), error -> showPlaceholderOnError(ref, placeholder, error));
            return;
        } else if (cache != null && cache.contains(url)) {
            view.setImageBitmap(cache.get(url));
            loadedFromCache = true;
        } else {
            view.setImageDrawable(placeholder);
        }

        // If the view is rebound or cancelled within these 300 ms, fetch returns without
        // downloading.
        dispatcher.postDelayed(() -> fetch(ref), 300);
    }

    private void fetch(final WeakReference<ImageView> ref) {
        if (!isPendingFor(ref, url)) {
            return;
        }
        load(bitmap -> showBitmap(ref, bitmap), error -> showError(ref, error));
    }

    @SuppressWarnings("deprecation")
    private void showBitmap(final WeakReference<ImageView> ref, Bitmap bitmap) {
        // loadedFromCache is only set when cache is non-null. Bitmap.sameAs compares size,
        // configuration and pixels, so an identical download leaves the cached image in place.
        if (loadedFromCache && bitmap.sameAs(cache.get(url))) {
            return; // No need updating the view
        }
        ImageView view = ref.get();
        if (isPendingFor(ref, url)) {
            // A cached image is already visible, so it is swapped directly; only a placeholder
            // gets the 200 ms fade.
            if (loadedFromCache) {
                view.setImageBitmap(bitmap);
            } else {
                final Animation fadeAnimation = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
                fadeAnimation.setDuration(200);
                view.setImageBitmap(bitmap);
                view.startAnimation(fadeAnimation);
            }
        }
    }

    private void applyBitmap(final WeakReference<ImageView> ref, Bitmap bitmap) {
        ImageView view = ref.get();
        if (isPendingFor(ref, url)) {
            view.setImageBitmap(bitmap);
        }
    }

    // Used on the memory-cache path, where no placeholder was set beforehand. Cancelling unbinds
    // the view so a later into retries.
    private void showPlaceholderOnError(final WeakReference<ImageView> ref, Drawable placeholder, GetSocialError error) {
        ImageView view = ref.get();
        if (isPendingFor(ref, url)) {
            log.warn("Failed to load " + url + " into " + view);
            cancel(ref);
            view.setImageDrawable(placeholder);
        }
    }

    // Leaves whatever into showed in place. Cancelling the binding lets a later into with the same
    // URL try again.
    private void showError(final WeakReference<ImageView> ref, GetSocialError e) {
        ImageView view = ref.get();
        if (isPendingFor(ref, url)) {
            log.warn("Failed to load " + URLDecoder.decode(url) + " into " + view);
            cancel(ref);
        }
    }
}
