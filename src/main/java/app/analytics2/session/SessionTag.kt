/*
 * Exposes the runtime simple class name "SessionTag" as a string tag.
 */
package app.analytics2.session

class SessionTag {
    val tag : String = SessionTag::class.java.simpleName
}
