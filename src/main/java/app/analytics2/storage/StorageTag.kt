/*
 * Exposes the runtime simple class name "StorageTag" as a string tag.
 */
package app.analytics2.storage

class StorageTag {
    val tag : String = StorageTag::class.java.simpleName
}
