package im.getsocial.sdk.internal.polling;

/**
 * Periodic background work of the SDK (sending the analytics queue).
 */
public interface PollingService {
    void start();

    void stop();
}
