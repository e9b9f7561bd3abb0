/*
 * Each instance holds the simple class name as a tag string.
 */
package app.util

class TagHolder {
    val tag: String = TagHolder::class.java.simpleName
}
