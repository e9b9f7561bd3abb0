/*
 * Immutable description of one invite channel, built from its id, label, icon url, availability,
 * display order, template and extra properties. The name comes from the LocalizableText label in
 * the language currently set, and the comparator sorts channels by display order.
 */
package im.getsocial.sdk.invites;

import im.getsocial.sdk.invites.internal.model.InviteTemplate;
import im.getsocial.sdk.invites.internal.model.ChannelProperties;

/**
 * A channel invites can be sent through, with its label, icon, availability and display order.
 */
public final class InviteChannel {
    /**
     * Sorts ascending by display order, e.g. orders 3, 1, 2 come out 1, 2, 3; Integer.compare
     * keeps very large or negative orders from overflowing as a subtraction would.
     */
    public static final java.util.Comparator<InviteChannel> INVITE_CHANNELS_COMPARATOR_BASED_ON_DISPLAY_ORDER =
            (first, second) -> Integer.compare(first.getDisplayOrder(), second.getDisplayOrder());

    public final String id;
    public final LocalizableText label;
    public final String iconUrl;
    public final boolean available;
    public final int order;
    public final InviteTemplate inviteTemplate;
    public final ChannelProperties channelProperties;

    public InviteChannel(String id, LocalizableText label, String iconUrl, boolean available, int order,
                         InviteTemplate inviteTemplate, ChannelProperties channelProperties) {
        this.id = id;
        this.label = label;
        this.iconUrl = iconUrl;
        this.available = available;
        this.order = order;
        this.inviteTemplate = inviteTemplate;
        this.channelProperties = channelProperties;
    }

    public InviteTemplate inviteTemplate() {
        return inviteTemplate;
    }

    public ChannelProperties channelProperties() {
        return channelProperties;
    }

    public String getChannelId() {
        return id;
    }

    public String getName() {
        // Null when the channel has no label; otherwise the text for the current language, falling
        // back to the "en" text.
        return label == null ? null : label.getLocalizedValue();
    }

    public String getIconImageUrl() {
        return iconUrl;
    }

    public boolean isEnabled() {
        return available;
    }

    public int getDisplayOrder() {
        return order;
    }
}
