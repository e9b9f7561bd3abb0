package im.getsocial.sdk.internal.core;

import im.getsocial.sdk.internal.clock.Clock;
import im.getsocial.sdk.internal.c.bootstrap.Inject;

/**
 * Records when the current app session started.
 */
public class AndroidSessionTracker {
    public final Clock clock;
    public long sessionStart;

    @Inject
    public AndroidSessionTracker(Clock clock) {
        this.clock = clock;
    }

    public void start() {
        sessionStart = clock.getTime();
    }

    public long getSessionStart() {
        return sessionStart;
    }
}
