package external.plugin;

/**
 * Stand-in for the plug-in library's dependency type, which an invite channel plug-in (loaded by name at run time)
 * takes in its constructor. The plug-in library is not part of this copy; nothing here is called.
 */
public interface PluginDependency {
}
