/*
 * Clock that reports AppConfig's uptime with zero offset; its AppConfig field is filled by
 * EventBus.inject in the constructor, so that binding must exist before construction.
 */
package im.getsocial.sdk.internal.clock;

import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;

public final class DeviceUptimeClock implements Clock {
    @Inject
    public AppConfig appConfig;

    public DeviceUptimeClock() {
        EventBus.inject(this);
    }

    @Override
    public final long getTime() {
        return this.appConfig.getUptime();
    }

    @Override
    public final long getOffset() {
        return 0L;
    }
}
