/*
 * Lets a caller receive a non-null slug string through onSlug.
 */
package app.model

interface SlugCallback {
    fun onSlug(slug: String)
}
