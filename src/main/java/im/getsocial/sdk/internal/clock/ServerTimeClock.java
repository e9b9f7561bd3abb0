/*
 * Clock that derives time from AppConfig's current time, the init timestamp and a stored offset,
 * all injected via EventBus in the constructor.
 */
package im.getsocial.sdk.internal.clock;

import im.getsocial.sdk.internal.time.TimestampHolder;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.config.AppIdStore;

public final class ServerTimeClock implements Clock {
    @Inject
    public AppIdStore appIdStore;
    @Inject
    public AppConfig appConfig;
    @Inject
    public TimestampHolder timestampHolder;

    public ServerTimeClock() {
        EventBus.inject(this);
    }

    @Override
    public final long getTime() {
        long serverTimestampOnInit = this.timestampHolder.getTimestamp();
        long timeOffset = this.appIdStore.getStoredOffset();
        long uptime = this.appConfig.getCurrentTime();

        // For example current time 10000, init timestamp 4000 and stored offset 500 give 6500.
        return uptime - serverTimestampOnInit + timeOffset;
    }

    @Override
    public final long getOffset() {
        return 0L;
    }
}
