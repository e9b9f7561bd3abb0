/*
 * Registers the invites screen with the window; each provider's content view is a scrolling
 * vertical list. When the window builds that view, initViews asks for the available channels and
 * adds one tappable row and a divider per channel. A failure of that request or of a send shows as
 * a long toast. A tap sends an empty InviteContent, and its two other callbacks do nothing.
 */
package im.getsocial.sdk.ui.invites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.Invites;
import im.getsocial.sdk.invites.InviteChannel;
import im.getsocial.sdk.invites.InviteContent;
import im.getsocial.sdk.ui.ViewBuilder;
import im.getsocial.sdk.ui.internal.style.ViewStyler;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.window.ContentContract;
import im.getsocial.sdk.ui.internal.window.ScreenState;

import java.util.List;

/**
 * The invites screen: the invite channels that the app has and this device can use, listed in the window. A tap
 * on one sends an invite through that channel.
 */
public final class InvitesViewBuilder extends ViewBuilder {

    @Override
    public ScreenState.ViewProvider createViewProvider() {
        // A new screen, and so a new, empty channel list, every time the builder makes a provider.
        return new InvitesScreen();
    }

    public static final class InvitesScreen extends ScreenState.ViewProvider {
        public final ChannelList list = new ChannelList();

        @Override
        public ChannelList view() {
            return list;
        }

        @Override
        public String header() {
            // A fixed string, not one read from the localization.
            return "Invite friends";
        }

        @Override
        public String getSource() {
            return "invites";
        }

    }

    public static final class ChannelList extends ContentContract.ContentView {
        public LinearLayout channelsView;

        @Override
        public View createView(FrameLayout parent) {
            channelsView = new LinearLayout(parent.getContext());
            channelsView.setOrientation(LinearLayout.VERTICAL);
            final ScrollView scrollView = new ScrollView(parent.getContext());
            scrollView.addView(channelsView);
            parent.addView(scrollView);
            // The frame is returned rather than the scroll view, so the view getView caches is the
            // parent that holds it.
            return parent;
        }

        @Override
        public void initViews() {
            // Runs once, from getView, after createView has set channelsView, which both callbacks
            // use.
            Invites.getAvailableChannels(this::showChannels, this::showError);
        }

        private void showChannels(final List<InviteChannel> channels) {
            final ViewStyler styler = ViewStyler.create(channelsView.getContext());
            final int padding = StyleRegistry.getInstance().dpToPx(16);
            for (final InviteChannel channel : channels) {
                final TextView row = new TextView(channelsView.getContext());
                row.setText(channel.getName());
                styler.styleTitle(row);
                row.setPadding(padding, padding, padding, padding);
                // Each lambda captures its own loop variable, so a row always sends through the
                // channel whose name it shows.
                row.setOnClickListener(v -> Invites.send(new InviteContent(), channel.getChannelId(), () -> { }, () -> { }, this::showError));
                channelsView.addView(row);
                final View divider = new View(channelsView.getContext());
                styler.styleDivider(divider, false);
                // Height 1 is one pixel, not one dp, since addView takes raw layout sizes.
                channelsView.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            }
        }

        private void showError(final GetSocialError error) {
            Toast.makeText(channelsView.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
}
