/*
 * On Android API level 26 and above, registers the SDK's default notification channel and
 * per-sound channels, and refreshes the names of existing sound channels. Each static entry point
 * builds a fresh instance whose constructor pulls its SdkContext and ConfigReader from EventBus
 * injection, so both must be injectable before either method runs. Channel name and description
 * come from app string resources whose names are set in config. When the config key or the
 * resource is missing, the name falls back to the localized default and the description is left
 * unset.
 */
package im.getsocial.sdk.notifications.internal;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import im.getsocial.sdk.internal.core.ConfigKey;
import im.getsocial.sdk.internal.core.ConfigReader;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.language.LocalizationProvider;
import im.getsocial.sdk.internal.language.resolver.LanguageResolver;
import im.getsocial.sdk.internal.util.SdkContext;

public final class NotificationChannels {

    @Inject
    public SdkContext sdkContext;
    @Inject
    public ConfigReader configReader;

    public NotificationChannels() {
        // Injection fills sdkContext and configReader, which every other method reads, so creating
        // an instance any other way leaves them null.
        EventBus.inject(this);
    }

    public static void createChannels() {
        NotificationChannels notificationChannels = new NotificationChannels();
        // Notification channels exist only from API level 26, so on older versions this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = notificationChannels.sdkContext.getNotificationManager();
            if (notificationManager != null) {
                NotificationManager channelManager = notificationChannels.sdkContext.getNotificationManager();
                if (channelManager != null) {
                    // Refresh name and description of existing sound channels
                    for (NotificationChannel channel : channelManager.getNotificationChannels()) {
                        // Only channels made by createSoundChannel carry this prefix; their name
                        // and description are resolved again so they follow the current config and
                        // language.
                        if (channel.getId().startsWith("getsocial_sound_channel_id")) {
                            channel.setName(notificationChannels.getChannelName());
                            String description = notificationChannels.getChannelDescription();
                            if (description != null) {
                                channel.setDescription(description);
                            }
                        }
                    }
                }
                // Android updates the name and description of a channel whose id already exists
                // instead of adding a duplicate, so repeated calls keep a single default channel.
                notificationManager.createNotificationChannel(notificationChannels.buildChannel("getsocial_channel_id"));
            }
        }
    }

    @TargetApi(26)
    public static String createSoundChannel(final String name, final Uri uri) {
        NotificationChannels notificationChannels = new NotificationChannels();
        // For example, name "chime" gives "getsocial_sound_channel_id_chime", which matches the
        // prefix checked in createChannels; the id is returned even when no manager is available
        // and nothing was registered.
        final String channelId = "getsocial_sound_channel_id_" + name;
        NotificationChannel channel = notificationChannels.buildChannel(channelId);
        channel.setSound(uri, new AudioAttributes.Builder().build());
        if (notificationChannels.sdkContext.getNotificationManager() != null) {
            notificationChannels.sdkContext.getNotificationManager().createNotificationChannel(channel);
        }
        return channelId;
    }

    @TargetApi(26)
    private NotificationChannel buildChannel(String channelId) {
        // Importance 3 is Android's default importance level.
        NotificationChannel channel = new NotificationChannel(channelId, getChannelName(), 3);
        String description = getChannelDescription();
        if (description != null) {
            channel.setDescription(description);
        }
        return channel;
    }

    private String getChannelDescription() {
        // A null fallback means no description is set when none is configured.
        return resolveString(ConfigKey.AndroidKeys.AndroidNotificationKeys.channelDescription, null);
    }

    private String getChannelName() {
        // The fallback is the built-in channel name for the language resolved at call time.
        return resolveString(ConfigKey.AndroidKeys.AndroidNotificationKeys.channelName, LocalizationProvider.languageFor(LanguageResolver.resolve()).notificationChannelName);
    }

    // Looks up the configured string resource name, falling back to the default value
    private String resolveString(ConfigKey configKey, String defaultValue) {
        String resourceName = this.configReader.getString(configKey);
        if (resourceName == null) {
            return defaultValue;
        }
        // getIdentifier returns 0 when the application package has no string resource of that
        // name, which also falls back to the default.
        int identifier = this.sdkContext.getResources().getIdentifier(resourceName, "string", this.sdkContext.getApplicationInfo().packageName);
        if (identifier == 0) {
            return defaultValue;
        }
        return this.sdkContext.getResources().getString(identifier);
    }
}
