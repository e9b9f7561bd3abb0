/*
 * Picks the clock on each call: ServerTimeClock once the SDK is initialized, DeviceUptimeClock
 * before, creating a fresh instance each time.
 */
package im.getsocial.sdk.internal.clock;

import im.getsocial.sdk.internal.core.InitStateHolder;
import im.getsocial.sdk.internal.c.bootstrap.Inject;

public final class ClockSelector implements Clock {
    public final InitStateHolder initStateHolder;

    @Inject
    public ClockSelector(InitStateHolder initStateHolder) {
        this.initStateHolder = initStateHolder;
    }

    @Override
    public final long getTime() {
        return (this.initStateHolder.isInitialized() ? new ServerTimeClock() : new DeviceUptimeClock()).getTime();
    }

    /**
     * Both clock implementations return 0 here, so this is 0 in either state.
     */
    @Override
    public final long getOffset() {
        return (this.initStateHolder.isInitialized() ? new ServerTimeClock() : new DeviceUptimeClock()).getOffset();
    }
}
