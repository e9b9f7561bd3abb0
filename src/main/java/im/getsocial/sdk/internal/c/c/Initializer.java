/*
 * Drives SDK start-up and does nothing once the state holder reports it is initialized. If
 * acquisition is done, the caller's callback is asked to start init at once. Otherwise the mobile
 * SDK is started and the callback is asked only after a positive device-token result. The callback
 * gets a failure handler that logs the error and, unless the code is an app signature mismatch,
 * calls init again ten seconds later on a shared scheduler.
 */
package im.getsocial.sdk.internal.c.c;

import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.c.f.Acquisition2;
import im.getsocial.sdk.internal.c.f.MobileSdk2;
import im.getsocial.sdk.internal.core.InitStateHolder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Initializer  {
  public final Acquisition2 acquisition;
  public final MobileSdk2 mobile;
  public final InitStateHolder retention;
  
  public static final Logger logger = LoggerFactory.getLogger(Initializer.class);

  public interface InitReadyCallback {
    void onReadyForInit(FailureCallback onInitFailed);
  }
  /**
   * This is static, so every instance shares it, and its single thread runs all delayed retries in
   * order.
   */
  public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
  
  private void retry(InitReadyCallback callback) {
    init(callback);
  }
  
  @Inject
  public Initializer(Acquisition2 acquisition, MobileSdk2 mobile, InitStateHolder retention) {
    this.acquisition = acquisition;
    this.mobile = mobile;
    this.retention = retention;
  }

  public static void attach(Initializer initializer, InitReadyCallback callback) {
    initializer.notifyWhenReady(callback);
  }

  private void notifyWhenReady(InitReadyCallback callback) {
    // When already initialized, the callback is never invoked and receives no failure handler.
    if (retention.isInitialized()) {
      return;
    }

    // The handler is bound to this same callback, so a retry re-enters init with it.
    FailureCallback callback0 = e -> onInitFailed(callback, e);

    callback.onReadyForInit(callback0);
  }

  public final void init(final InitReadyCallback callback) {
    if (!retention.isInitialized()) {
      if (acquisition.isAcquired()) {
        notifyWhenReady(callback);
      } else {
        mobile.requestInit(new MobileSdk2.ResultListener() {
          @Override
          public final void onResult(boolean deviceTokenReceived) {
            // A false result ends this attempt without scheduling any retry.
            if (!deviceTokenReceived) {
              return;
            }

            // This clears earlier listeners first, so repeated attempts leave only this listener
            // registered.
            registerListener(Initializer.this, this);

            attach(Initializer.this, callback);
          }
        });

        mobile.start();
      }
    }
  }

  private void onInitFailed(InitReadyCallback callback, GetSocialError e) {
    logger.error("GetSocial initialization failed, exception:\n" + e);

    // A signature mismatch counts as permanent, and every other error code schedules another
    // attempt.
    boolean retryEnabled = ErrorCode.APP_SIGNATURE_MISMATCH != e.getCode();

    if (retryEnabled) {
      logger.warn("Initialization failed, retry in 10 seconds.");
      scheduler.schedule(() -> retry(callback), 10, TimeUnit.SECONDS);
    }
  }

  public static void registerListener(Initializer initializer, MobileSdk2.ResultListener listener) {
    initializer.mobile.clearListeners();
    initializer.mobile.addListener(listener);
  }
}
