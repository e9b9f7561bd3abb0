/*
 * Listeners collect in a list until start marks the shared Acquisition2 as acquired and calls each
 * of them with true; requestInit and addListener both just register.
 */
package im.getsocial.sdk.internal.c.f;

import im.getsocial.sdk.internal.c.bootstrap.Inject;

import java.util.ArrayList;
import java.util.List;

/**
 * Obtains the device token of this install and tells the registered listeners when it is there.
 * The token is made locally (there is no token service), so start() completes at once.
 */
public class MobileSdk2 {

    public interface ResultListener {
        void onResult(boolean deviceTokenReceived);
    }

    public final Acquisition2 acquisition;
    public final List<ResultListener> listeners = new ArrayList<>();

    @Inject
    public MobileSdk2(Acquisition2 acquisition) {
        this.acquisition = acquisition;
    }

    public synchronized void requestInit(ResultListener listener) {
        listeners.add(listener);
    }

    public synchronized void addListener(ResultListener listener) {
        listeners.add(listener);
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }

    /**
     * Listeners stay registered after start, so calling it again calls them again; one added after
     * start is not called until start runs once more.
     */
    public void start() {
        acquisition.setAcquired(true);
        final List<ResultListener> current;
        synchronized (this) {
            // The copy is taken under the lock and the calls are made outside it, so a listener
            // may add or clear listeners without a ConcurrentModificationException.
            current = new ArrayList<>(listeners);
        }
        for (ResultListener listener : current) {
            listener.onResult(true);
        }
    }
}
