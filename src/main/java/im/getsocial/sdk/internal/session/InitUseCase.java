/*
 * Runs SDK start-up as a task and keeps the shared init state in step with it: INITIALIZING when
 * called, INITIALIZED once the session opens, and back to NOT_INITIALIZED on failure, before the
 * app's failure callback runs. A null app id skips the write to appIdStore.
 */
package im.getsocial.sdk.internal.session;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.InitStateHolder;
import im.getsocial.sdk.internal.core.config.AppIdStore;
import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.internal.util.AppChecks;
import im.getsocial.sdk.invites.util.ReferrerFetcher;

/**
 * Initializes the SDK for an app id: opens the user session and marks the SDK initialized.
 */
public final class InitUseCase extends BaseTask {
    @Inject
    public AppIdStore appIdStore;
    @Inject
    public LocalStorage localStorage;

    public final void execute(final String appId, final Identity identity, final CompletionCallback onSuccess, final FailureCallback onFailure) {
        // Set before the work starts, so from this call onward the state shows start-up in
        // progress.
        state.setState(InitStateHolder.InitState.INITIALIZING);
        execute(() -> initialize(appId, identity), onSuccess, error -> {
            // Reset first, so the failure callback already sees the SDK as not initialized.
            state.setState(InitStateHolder.InitState.NOT_INITIALIZED);
            onFailure.onFailure(error);
        });
    }

    private VoidResult initialize(String appId, Identity identity) {
        if (appId != null) {
            appIdStore.setAppId(appId);
        }
        // On the first open, the store's install referrer is read before the session opens.
        if (AppChecks.isFirstAppOpen(localStorage)) {
            ReferrerFetcher.fetch();
        }
        return new SessionCreator().createSession(identity)
                .ifSuccess(() -> state.setState(InitStateHolder.InitState.INITIALIZED));
    }
}
