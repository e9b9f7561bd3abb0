/*
 * Signs the SDK in for the app ID held in AppIdStore and spreads the resulting session across
 * injected state holders. The public entry points (authenticateStoredApp and both login overloads)
 * build an ApiRequest and send it through UserStorage. On success, handlers record the user,
 * settings, time offset, push info, purchase tracking and referral state. They then persist the
 * user id, password and app id in local storage. When the server answers INVALID_PASSWORD to a
 * request built from stored credentials, the stored id and password are removed and the request is
 * sent again.
 */
package im.getsocial.sdk.internal.session;

import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.communities.PrivateUser;
import im.getsocial.sdk.communities.PrivateUserAccessor;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.core.UserStorage;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.config.AppIdStore;
import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.internal.session.model.SessionRequest;
import im.getsocial.sdk.internal.session.model.SessionResult;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.internal.time.TimestampHolder;
import im.getsocial.sdk.invites.impl.state.ReferralState;
import im.getsocial.sdk.invites.util.ReferralUtils;
import im.getsocial.sdk.invites.impl.model.ReferralInfo;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.InviteFactory;
import im.getsocial.sdk.invites.LocalizableText;
import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.iap.state.ValidationState;
import im.getsocial.sdk.notifications.internal.push.PushInfoHolder;
import im.getsocial.sdk.user.ApiRequest;
import im.getsocial.sdk.user.UserCredentials;
import im.getsocial.sdk.user.UserSession;
import im.getsocial.sdk.usercache.UserStateService;
import im.getsocial.sdk.account.session.factory.StoredCredentialsReader;

import java.util.List;

public final class SessionManager extends BaseTask
{
	public SessionManager() {
		// Fills the @Inject fields below; every method reads them, so this must run before any
		// call.
		EventBus.inject(this);
	}

	@Inject
	public AppConfig appConfig;

	@Inject
	public AppIdStore appIdStore;

	@Inject
	public LocalStorage userStore;

	@Inject
	public UserStorage userStorage;

	@Inject
	public UserStateService userStateService;

	@Inject
	public TimestampHolder timestampHolder;

	@Inject
	public PushInfoHolder pushInfoHolder;

	@Inject
	public ValidationState validationState;

	@Inject
	public ReferralState referralState;

	// retries without stored credentials while the server rejects the password
	private VoidResult authenticate(UserCredentials userCredentials) {
		while (true) {
			String appId = appIdStore.getAppId();
			if (appId == null) {
				return VoidResult.failure(new GetSocialError(205, "App ID shouldn't be null"));
			}
			// consume runs handleUserSession only on a successful result, and the returned
			// VoidResult carries the server's success or error.
			final VoidResult loginOperation = userStorage.authenticateSdk(buildRequest(appId, userCredentials)).consume(session -> handleUserSession(appId, session));
			if (!loginOperation.isSuccess() && loginOperation.getError().getCode() == ErrorCode.INVALID_PASSWORD) {
				clearStoredCredentials();
				// With null credentials, buildRequest leaves userId and sessionId unset, so the
				// next pass asks for a session without the rejected password.
				userCredentials = null;
			} else {
				return loginOperation;
			}
		}
	}

	public static UserCredentials createCredentials(final String appId) {
		return new StoredCredentialsReader().build(appId);
	}

	/**
	 * These are exactly the keys updateUser writes. The stored app_id and device_id are kept.
	 */
	public void clearStoredCredentials() {
		userStore.remove("user_id");
		userStore.remove("user_password");
	}

	public final VoidResult authenticateStoredApp() {
		final String appId = appIdStore.getAppId();
		if (appId == null) {
			return VoidResult.failure(new GetSocialError(205, "Stored AppID is null"));
		}
		return authenticate(createCredentials(appId));
	}

	public final VoidResult login(final UserCredentials userCredentials) {
		return authenticate(userCredentials);
	}

	public final VoidResult login(final boolean affiliate, final Identity identity) {
		while (true) {
			final String appId = appIdStore.getAppId();
			if (appId == null) {
				return VoidResult.failure(new GetSocialError(205, "App ID shouldn't be null"));
			}
			final SessionRequest request = new SessionRequest();
			final ApiRequest apiRequest;
			// The request is rebuilt from storage on every pass, so a retry after
			// clearStoredCredentials reads the store as it is after the removal.
			if (identity == null) {
				apiRequest = buildRequest(appId, createCredentials(appId));
			} else {
				apiRequest = buildRequest(appId, null);
				apiRequest.identity = identity;
			}
			request.apiRequest = apiRequest;
			request.referralData = ReferralUtils.create(affiliate);
			final VoidResult loginOperation = userStorage.authenticateSdkAllInOne(request).consume(v -> handleSessionResult(appId, v));
			// A login with an explicit identity is not retried, since its request carries no
			// stored password to drop.
			if (!loginOperation.isSuccess() && loginOperation.getError().getCode() == ErrorCode.INVALID_PASSWORD && identity == null) {
				clearStoredCredentials();
			} else {
				return loginOperation;
			}
		}
	}

	private void handleSessionResult(String appId, SessionResult sessionResult) {
		final UserSession userSession = sessionResult.userSession;
		// The offset is the session's expiration minus the local current time. For example, an
		// expiration of 1000 with a current time of 400 gives 600.
		applyUserSession(userSession, userSession.getExpiration() - appConfig.getCurrentTime());
		updateUser(appId, userSession.getUser());

		final ReferralData refData = sessionResult.referralData;
		referralState.setReferralData(refData);
		// ReferralUtils.clear runs only after the server's referral data is stored in
		// referralState.
		ReferralUtils.clear();

		final ReferralInfo refInfo = sessionResult.referralInfo;
		referralState.setReferralInfo(refInfo);

		// The app's invite channels, in the server's order, named by their ids.
		final List<InviteChannel> channels = referralState.getReferralConfig().channels;
		// The list inside the referral config is emptied and refilled in place, so holders of that
		// same list see the new channels.
		channels.clear();
		for (final String id : sessionResult.inviteChannels) {
			// channels.size() before each add gives the position. For example, ids a, b, c get 0,
			// 1, 2.
			channels.add(InviteFactory.createInviteChannel(id, new LocalizableText(id), null, true, channels.size(), null, null));
		}
	}

	private void handleUserSession(String appId, UserSession userSession) {
		applyUserSession(userSession, userSession.getExpiration() - appConfig.getCurrentTime());
		updateUser(appId, userSession.getUser());
	}

	private ApiRequest buildRequest(final String appId, final UserCredentials userCredentials) {
		final ApiRequest request = new ApiRequest();
		request.appId = appId;
		request.deviceId = appConfig.getDeviceId();
		request.appConfig = appConfig;
		if (userCredentials != null) {
			request.userId = userCredentials.getUserId();
			// The stored password is sent as the request's sessionId.
			request.sessionId = userCredentials.getPassword();
		}
		return request;
	}

	private void applyUserSession(UserSession userSession, long serverTimeOffset) {
		appIdStore.setUserId(userSession.getUser().getId());
		appIdStore.setNetworkProfile(userSession.getSettings());
		appIdStore.setSettings(userSession.getSessionInfo());
		userStateService.setCurrentUser(userSession.getUser());
		timestampHolder.setTimestamp(serverTimeOffset);
		pushInfoHolder.setPushInfo(userSession.getPushInfo());

		// A session without track_purchases turns purchase tracking off.
		boolean trackPurchases = userSession.getSessionInfo().getBoolean("track_purchases", false);
		validationState.setPurchaseTrackingEnabled(trackPurchases);

		// Without a token, the previously stored device_id stays in place.
		if (userSession.getToken() != null) {
			log.debug("GetSocial DeviceId: " + userSession.getToken());
			userStore.putString("device_id", userSession.getToken());
		}
	}

	private void updateUser(final String appid, final PrivateUser user) {
		userStore.putString("user_id", user.getId());
		// The password is saved next to the user id so createCredentials can rebuild credentials
		// on the next start.
		userStore.putString("user_password", PrivateUserAccessor.getPassword(user));
		userStore.putString("app_id", appid);
	}
}
