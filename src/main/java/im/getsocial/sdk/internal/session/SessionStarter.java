package im.getsocial.sdk.internal.session;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.core.InitStateHolder;
import im.getsocial.sdk.internal.task.BaseTask;

public final class SessionStarter extends BaseTask
{
	/**
	 * Starts an attribution session.
	 */
	public final void startAttribution(final CompletionCallback onSuccess, final FailureCallback onFailure) {
		// Uses the no-argument createSession, while start passes null; both report through the
		// same two callbacks.
		execute(() -> new SessionCreator().createSession(), onSuccess, onFailure);
	}

	/**
	 * Starts a plain session.
	 */
	public final void start(final CompletionCallback onSuccess, final FailureCallback onFailure) {
		execute(() -> new SessionCreator().createSession(null), onSuccess, onFailure);
	}

	/**
	 * Ends the user session and forgets the current user; the SDK must be initialized again.
	 */
	public final void reset(final CompletionCallback onSuccess, final FailureCallback onFailure) {
		execute(() -> {
			new SessionManager().clearStoredCredentials();
			userState.onReset();
			userState.clearCurrentUser();
			state.setState(InitStateHolder.InitState.NOT_INITIALIZED);
			return VoidResult.success();
		}, onSuccess, onFailure);
	}

	/**
	 * Replaces the current user with a new anonymous user.
	 */
	public final void resetUser(final CompletionCallback onSuccess, final FailureCallback onFailure) {
		execute(() -> {
			new SessionManager().clearStoredCredentials();
			userState.onReset();
			return new SessionCreator().createSession();
		}, onSuccess, onFailure);
	}
}
