package external.plugin.internal;

import external.plugin.PluginDependency;

/**
 * Stand-in for the plug-in library's implementation of {@link PluginDependency}, the one that
 * GetSocialFacebookPluginHelper hands to the plug-in. It has no members of its own.
 */
public class PluginDependencyImpl implements PluginDependency {
}
