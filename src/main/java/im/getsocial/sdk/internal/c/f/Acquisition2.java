/*
 * One volatile flag, false until set, so a value set on one thread is seen on others.
 */
package im.getsocial.sdk.internal.c.f;

/**
 * Whether this install already got its device token, so initialization may start at once.
 */
public class Acquisition2 {
    public volatile boolean acquired;

    public boolean isAcquired() {
        return acquired;
    }

    public void setAcquired(boolean acquired) {
        this.acquired = acquired;
    }
}
