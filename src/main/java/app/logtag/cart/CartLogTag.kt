/*
 * Holds the simple class name "CartLogTag" as its tag.
 */
package app.logtag.cart

class CartLogTag {
    val tag: String = CartLogTag::class.java.simpleName
}
