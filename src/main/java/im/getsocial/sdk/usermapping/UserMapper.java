/*
 * Converts between the SDK's public user types and the entities exchanged with the API, in both
 * directions. Inbound, session and user entities become UserSession, PrivateUser and User objects:
 * absent maps turn into empty ones, and ban data is read from internal private properties.
 * Outbound, it builds app-config, users-query, profile and request entities. All methods are
 * static; the only shared field is the logger used when a ban expiry fails to parse.
 */
package im.getsocial.sdk.usermapping;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.BanInfo;
import im.getsocial.sdk.communities.CommunitiesRequestMapper;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.communities.PrivateUser;
import im.getsocial.sdk.communities.PrivateUserAccessor;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.UsersQuery;
import im.getsocial.sdk.internal.api.entity.ApiRequestEntity;
import im.getsocial.sdk.internal.api.entity.AppConfigEntity;
import im.getsocial.sdk.internal.api.entity.AppStage;
import im.getsocial.sdk.internal.api.entity.BandwidthEntity;
import im.getsocial.sdk.internal.entity.Identity2;
import im.getsocial.sdk.internal.entity.InternalUser;
import im.getsocial.sdk.internal.api.entity.Platform;
import im.getsocial.sdk.internal.entity.PrivateUser2;
import im.getsocial.sdk.internal.api.entity.PushSettingsEntity;
import im.getsocial.sdk.internal.api.entity.SettingsEntity;
import im.getsocial.sdk.internal.api.entity.UserSessionEntity;
import im.getsocial.sdk.internal.api.entity.UsersPageEntity;
import im.getsocial.sdk.internal.api.entity.UsersQueryEntity;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.core.NetworkProfile;
import im.getsocial.sdk.internal.core.Settings;
import im.getsocial.sdk.internal.util.CollectionHelper;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.paging.PagingHelper;
import im.getsocial.sdk.notifications.internal.payload.PushInfo;
import im.getsocial.sdk.user.ApiRequest;
import im.getsocial.sdk.user.FriendListRequest;
import im.getsocial.sdk.user.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserMapper {

    public static final Logger log = LoggerFactory.getLogger(UserMapper.class);

    static public Map<String, User> toUsers(final Map<String, InternalUser> users) {
        // Keys are copied unchanged, so the result is keyed like the input; an empty input gives
        // an empty map.
        Map<String, User> result = new HashMap<>();
        for (Map.Entry<String, InternalUser> userEntry : users.entrySet()) {
            User user = toUser(userEntry.getValue());
            result.put(userEntry.getKey(), user);
        }
        return result;
    }

    static public User toUser(final InternalUser internalUser) {
        // Absent identities and public properties become empty maps; the last constructor argument
        // is false for every user built here.
        return new User(internalUser.id, internalUser.displayName, internalUser.avatarUrl,
                toIdentityMap(internalUser.identities),
                CollectionHelper.nullToEmpty(internalUser.publicProperties), false);
    }

    static public PagingResult<User> toUsersPage(final UsersPageEntity pageEntity) {
        // Each entry is converted with toUser, and nextCursor is passed through for requesting the
        // next page.
        return PagingHelper.toPagingResult(pageEntity.users, pageEntity.nextCursor, UserMapper::toUser);
    }

    static public AppConfigEntity toAppConfigEntity(final AppConfig appConfig) {
        final AppConfigEntity appConfigEntity = new AppConfigEntity();
        appConfigEntity.appId = appConfig.getAppId();
        appConfigEntity.sdkVersion = appConfig.getSdkVersion();
        appConfigEntity.sdkWrapperVersion = appConfig.getSdkBuild();
        appConfigEntity.sdkRuntime = appConfig.getPlatform();
        // valueOf throws if the stage string is not the exact name of an AppStage constant, so the
        // configured stage must match one.
        appConfigEntity.appStage = AppStage.valueOf(appConfig.getAppStage());
        appConfigEntity.appPackageName = appConfig.getPackageName();
        appConfigEntity.appVersion = appConfig.getAppVersion();
        appConfigEntity.appVersionCode = appConfig.getAppVersionCode();
        appConfigEntity.deviceManufacturer = appConfig.getManufacturer();
        appConfigEntity.deviceModel = appConfig.getModel();
        appConfigEntity.osVersion = appConfig.getOsVersion();
        // The platform is fixed to ANDROID whatever getPlatform reports, and vendorId is always
        // sent as null.
        appConfigEntity.platform = Platform.ANDROID;
        appConfigEntity.deviceId = appConfig.getDeviceId();
        appConfigEntity.locale = appConfig.getLanguage();
        appConfigEntity.timezone = appConfig.getTimezone();
        appConfigEntity.networkType = appConfig.getNetworkType();
        appConfigEntity.carrier = appConfig.getCarrier();
        appConfigEntity.advertisingId = appConfig.getAdvertisingId();
        appConfigEntity.vendorId = null;
        appConfigEntity.screenWidth = appConfig.getScreenWidth();
        appConfigEntity.screenHeight = appConfig.getScreenHeight();
        appConfigEntity.screenDensity = appConfig.getDisplayDensity();
        appConfigEntity.emulator = appConfig.isEmulator();
        return appConfigEntity;
    }

    static public UserSession toUserSession(final UserSessionEntity userSessionEntity) {
        final UserSession userSession = new UserSession();
        userSession.setToken(userSessionEntity.sessionId);
        // The expiration is taken from the entity's serverTime field.
        userSession.setExpiration(PagingHelper.orZero(userSessionEntity.serverTime));
        userSession.setUser(toPrivateUser(userSessionEntity.user));
        PushSettingsEntity pushSettings = userSessionEntity.pushSettings;
        // Push counts as enabled only when push settings exist and their enabled flag passes
        // isTrue; with no settings, the push id falls back to an empty string.
        boolean pushEnabled = pushSettings != null && PagingHelper.isTrue(pushSettings.enabled);
        String pushId = pushSettings != null && pushSettings.pushId != null ? pushSettings.pushId : "";
        userSession.setPushInfo(new PushInfo(pushEnabled, pushId));
        userSession.setFirstSession(PagingHelper.isTrue(userSessionEntity.firstSession));
        userSession.setAppData(userSessionEntity.appData);
        SettingsEntity settingsEntity = userSessionEntity.settings;
        // settings is dereferenced without a null check, so every session entity passed in must
        // carry it.
        userSession.setSessionInfo(new Settings(settingsEntity.sessionTimeout, settingsEntity.refreshInterval, settingsEntity.featureFlags));
        // 10 MiB default upload limit, 500 KiB default chunk size per network type
        NetworkProfile networkProfile = new NetworkProfile(userSessionEntity.uploadEndpoint, PagingHelper.orDefault(userSessionEntity.maxUploadSize, 10485760L));
        BandwidthEntity bandwidthEntity = userSessionEntity.uploadChunkSizes;
        // Without chunk sizes from the server no bitrate is set at all, while the upload limit
        // always gets a value.
        if (bandwidthEntity != null) {
            // 512000 bytes is 500 × 1024; each network type falls back on its own, so a partly
            // filled entity mixes server values and defaults.
            networkProfile.setBitrate("WIFI", PagingHelper.orDefault(bandwidthEntity.wifi, 512000));
            networkProfile.setBitrate("LTE", PagingHelper.orDefault(bandwidthEntity.lte, 512000));
            networkProfile.setBitrate("3G", PagingHelper.orDefault(bandwidthEntity.threeG, 512000));
            networkProfile.setBitrate("OTHER", PagingHelper.orDefault(bandwidthEntity.other, 512000));
        }
        userSession.setSettings(networkProfile);
        return userSession;
    }

    public static UsersQueryEntity toPagedUsersQueryEntity(final PagingQuery<UsersQuery> query) {
        // Search term and filter come first, then pagination is added from the same paging query.
        final UsersQueryEntity usersQueryEntity = toUsersQueryEntity(query.getQuery());
        usersQueryEntity.pagination = PagingHelper.toPagination(query);
        return usersQueryEntity;
    }

    public static PrivateUser toPrivateUser(final PrivateUser2 entity) {
        // Absent internal private properties become an empty map, so toBanInfo returns null and
        // the friend-list hash is set to null.
        Map<String, String> properties = CollectionHelper.nullToEmpty(entity.internalPrivateProperties);

        PrivateUser privateUser = new PrivateUser(entity.id, entity.displayName, entity.avatarUrl, toIdentityMap(entity.identities), CollectionHelper.nullToEmpty(entity.publicProperties), CollectionHelper.nullToEmpty(entity.privateProperties), toBanInfo(properties));
        PrivateUserAccessor.setFriendListHash(privateUser, properties.get(PrivateUserAccessor.FRIEND_LIST_HASH));
        // The entity's password field becomes the user's token.
        PrivateUserAccessor.setToken(privateUser, entity.password);
        return privateUser;
    }

    public static Identity2 toIdentityEntity(final Identity identity) {
        // A null identity maps to null, which lets an absent identity or mergeIdentity pass
        // through toApiRequestEntity.
        if (identity == null)
            return null;
        Identity2 identity2 = new Identity2();
        identity2.accessToken = identity.getAccessToken();
        identity2.providerId = identity.getProviderId();
        identity2.providerUserId = identity.getProviderUserId();
        return identity2;
    }

    static public Map<String, String> toIdentityMap(final List<Identity2> entries) {
        Map<String, String> identities = new HashMap<>();
        if (entries != null) {
            for (Identity2 entry : entries) {
                // Entries are keyed by provider id, so a later entry for the same provider wins,
                // e.g. [(p, u1), (p, u2)] gives {p=u2}; a null list gives an empty map.
                identities.put(entry.providerId, entry.providerUserId);
            }
        }
        return identities;
    }

    public static BanInfo toBanInfo(final Map<String, String> properties) {
        // No ban_expiry property means no ban and a null result; ban_reason may still be null when
        // an expiry is present.
        String expiry = properties.get("ban_expiry");
        if (expiry == null) {
            return null;
        }

        try {
            // The expiry must parse as a long, e.g. "12345" works; "soon" throws
            // NumberFormatException, which is logged and gives null, the same result as no ban.
            long expiryDate = Long.parseLong(expiry);
            return new BanInfo(expiryDate, properties.get("ban_reason"));
        }
        catch (Exception e) {
            //could not parse expiration date
            log.warn("Invalid expiry date: " + expiry);
            log.error(e);
            return null;
        }
    }

    static public UsersQueryEntity toUsersQueryEntity(final UsersQuery query) {
        final UsersQueryEntity usersQueryEntity = new UsersQueryEntity();
        usersQueryEntity.searchTerm = query.getSearchTerm();
        // Only search term and filter are set here; pagination is left to toPagedUsersQueryEntity.
        usersQueryEntity.filter = CommunitiesRequestMapper.getUsersFollowedById(query);
        return usersQueryEntity;
    }

    public static PrivateUser2 toPrivateUserEntity(final FriendListRequest request) {
        // Only profile fields are copied; id, identities and password are not set on the new
        // entity.
        final PrivateUser2 privateUser = new PrivateUser2();
        privateUser.displayName = request.displayName;
        privateUser.avatarUrl = request.avatarUrl;
        // Property maps are assigned by reference, so the entity shares the request's map objects.
        privateUser.publicProperties = request.publicProperties;
        privateUser.privateProperties = request.privateProperties;
        privateUser.internalPublicProperties = request.internalPublicProperties;
        privateUser.internalPrivateProperties = request.internalPrivateProperties;
        return privateUser;
    }

    public static ApiRequestEntity toApiRequestEntity(final ApiRequest request) {
        // Both identity fields go through toIdentityEntity, so either may be null in the result.
        ApiRequestEntity entity = new ApiRequestEntity();
        entity.appId = request.appId;
        entity.userId = request.userId;
        entity.deviceId = request.deviceId;
        entity.identity = toIdentityEntity(request.identity);
        entity.sessionId = request.sessionId;
        entity.mergeIdentity = toIdentityEntity(request.mergeIdentity);
        return entity;
    }
}
