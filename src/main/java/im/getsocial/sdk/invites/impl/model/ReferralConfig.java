/*
 * Holds the app's invite channels in a public mutable list, plus one shared default content.
 * allChannels returns a copy, so callers can sort or filter it without touching the config.
 */
package im.getsocial.sdk.invites.impl.model;

import im.getsocial.sdk.invites.InviteChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite channels of the app and the default invite content.
 */
public final class ReferralConfig {
    public final List<InviteChannel> channels = new ArrayList<>();
    public final ReferralContent defaults = new ReferralContent();

    public List<InviteChannel> allChannels() {
        return new ArrayList<>(channels);
    }

    /** The channel with this id, or null. */
    public InviteChannel getChannel(String channelId) {
        // Linear scan in list order; with duplicate ids the first matching channel wins.
        for (InviteChannel channel : channels) {
            if (channel.getChannelId().equals(channelId)) {
                return channel;
            }
        }
        return null;
    }

    public ReferralContent getDefaults() {
        return defaults;
    }
}
