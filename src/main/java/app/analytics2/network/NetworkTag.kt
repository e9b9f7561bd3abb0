/*
 * Exposes the runtime simple class name "NetworkTag" as a string tag.
 */
package app.analytics2.network

class NetworkTag {
    val tag : String = NetworkTag::class.java.simpleName
}
