/*
 * Mutable holder of a session's data; the numbers and the firstSession flag are boxed and may be
 * null, and settings, push settings and chunk sizes are nested entities.
 */
package im.getsocial.sdk.internal.api.entity;

import im.getsocial.sdk.internal.entity.PrivateUser2;

import java.util.Map;

/**
 * An opened session: the user, settings, push settings and upload limits.
 */
public final class UserSessionEntity {
    public String sessionId;
    public Long serverTime;
    public PrivateUser2 user;
    public PushSettingsEntity pushSettings;
    public Boolean firstSession;
    public Map<String, String> appData;
    public SettingsEntity settings;
    public String uploadEndpoint;
    public Long maxUploadSize;
    public BandwidthEntity uploadChunkSizes;
}
