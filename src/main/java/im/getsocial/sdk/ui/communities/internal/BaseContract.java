package im.getsocial.sdk.ui.communities.internal;

/**
 * The screens that list activities with their comments.
 */
public final class BaseContract {

    public abstract static class BaseCommentsScreen<P> {
    }
}
