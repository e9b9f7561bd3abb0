/*
 * Sends the analytics queue in the background on a single scheduler thread. start schedules poll
 * to run every periodMs, 10 seconds by default, first running after the same delay. Each poll
 * sends with true while the device is online. stop cancels the schedule and, if online, sends once
 * more with false.
 */
package im.getsocial.sdk.internal.polling;

import im.getsocial.sdk.internal.usecase.SendAnalyticsQueueUseCase;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.network.ConnectivityStatus;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Executes runnable with delay
 */
public final class Poller implements PollingService {
    public static final long DEFAULT_PERIOD_MS = TimeUnit.SECONDS.toMillis(10);
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public final Runnable task = Poller.this::poll;
    public final ConnectivityStatus connectivityStatus;
    public long periodMs = DEFAULT_PERIOD_MS;
    public ScheduledFuture scheduledTask;

    @Inject
    public Poller(final ConnectivityStatus connectivityStatus) {
        this.connectivityStatus = connectivityStatus;
    }

    private void poll() {
        if (connectivityStatus.isOnline()) {
            new SendAnalyticsQueueUseCase().sendAnalyticsQueue(true);
        }
    }

    @Override
    public final void stop() {
        if (scheduledTask != null) {
            // Passing false lets a poll that is already running finish rather than interrupting
            // it.
            scheduledTask.cancel(false);
            scheduledTask = null;
        }

        if (connectivityStatus.isOnline()) {
            new SendAnalyticsQueueUseCase().sendAnalyticsQueue(false);
        }
    }

    @Override
    public final void start() {
        // Fixed delay counts from the end of each run, so a send that takes 3 seconds starts the
        // next one about 13 seconds after the previous start, and runs never overlap.
        scheduledTask = executor.scheduleWithFixedDelay(task, periodMs, periodMs, TimeUnit.MILLISECONDS);
    }
}
