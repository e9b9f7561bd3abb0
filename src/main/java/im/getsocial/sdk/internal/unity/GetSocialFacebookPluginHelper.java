/*
 * Registers an optional Facebook invite channel plugin by reflection. The plugin class is loaded
 * by name through this class's class loader, built through a constructor that takes an Activity
 * and a PluginDependency, and passed to Invites under the channel id "facebook". Every failure is
 * caught and printed to standard output, so callers never see an exception when the plugin is not
 * packaged.
 */
package im.getsocial.sdk.internal.unity;

import android.app.Activity;

import external.plugin.PluginDependency;
import external.plugin.internal.PluginDependencyImpl;

import im.getsocial.sdk.Invites;
import im.getsocial.sdk.invites.InviteChannelPlugin;

import java.lang.reflect.Constructor;

public class GetSocialFacebookPluginHelper {
    public static void registerFacebookPlugin(Activity context) {
        ClassLoader cl = GetSocialFacebookPluginHelper.class.getClassLoader();

        if (cl != null) {
            try {
                // The plugin is optional, so it is looked up by name at runtime
                Class<?> facebookPluginClass = cl.loadClass("im.getsocial.demo.plugin.FacebookSharePlugin");
                if (facebookPluginClass != null) {
                    System.out.println("im.getsocial.demo.plugin.FacebookSharePlugin loaded");
                    // The plugin must declare a public constructor with exactly these two
                    // parameter types, or getConstructor throws NoSuchMethodException.
                    Constructor<?> ctor = facebookPluginClass.getConstructor(Activity.class, PluginDependency.class);
                    System.out.println("Constructor found");
                    // The given Activity and a new PluginDependencyImpl are passed in. The cast
                    // needs the plugin to extend InviteChannelPlugin; if it does not, the
                    // ClassCastException is caught below.
                    InviteChannelPlugin pluginInstance = (InviteChannelPlugin) ctor.newInstance(context, new PluginDependencyImpl());

                    System.out.println("Plugin Instance created");

                    // The channel id "facebook" is the key the plugin is registered under.
                    Invites.registerPlugin(pluginInstance, "facebook");
                    System.out.println("FacebookSharePlugin is registered");
                } else {
                    System.out.println("im.getsocial.demo.plugin.FacebookSharePlugin not found");
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Failed to register FacebookSharePlugin, error: " + e.getMessage());
            }
        } else {
            System.out.println("Failed to load ClassLoader, plugin is not registered");
        }
    }
}
