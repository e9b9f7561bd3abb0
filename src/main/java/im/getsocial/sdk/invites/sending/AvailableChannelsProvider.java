/*
 * Lists the invite channels a user can pick: every channel in the referral config that is enabled
 * and that its handler in ReferralState reports as available, sorted by display order. The state
 * comes from EventBus injection in the constructor.
 */
package im.getsocial.sdk.invites.sending;

import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.Injectable;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.impl.state.ReferralState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AvailableChannelsProvider implements Injectable {
    @Inject
    public ReferralState referralState;

    public AvailableChannelsProvider() {
        EventBus.inject(this);
    }

    public List<InviteChannel> getAvailableChannels() {
        List<InviteChannel> channels = referralState.getReferralConfig().allChannels();
        List<InviteChannel> availableChannels = new ArrayList<>();
        for (InviteChannel item : channels) {
            // The && short-circuits, so the handler lookup and availability check run only for
            // enabled channels.
            if (item.isEnabled() && referralState.getChannel(item.getChannelId()).isAvailable(item)) {
                availableChannels.add(item);
            }
        }
        Collections.sort(availableChannels, InviteChannel.INVITE_CHANNELS_COMPARATOR_BASED_ON_DISPLAY_ORDER);
        return availableChannels;
    }
}
