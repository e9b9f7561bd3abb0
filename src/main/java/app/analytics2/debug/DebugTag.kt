/*
 * Exposes the runtime simple class name "DebugTag" as a string tag.
 */
package app.analytics2.debug

class DebugTag {
    val tag : String = DebugTag::class.java.simpleName
}
