package im.getsocial.sdk.invites.internal.channels;

import java.util.ArrayList;

/**
 * The invite channels that follow the app's lifecycle. Nothing in the build adds one yet.
 */
public final class LifecycleChannelList extends ArrayList<Object> {
}
