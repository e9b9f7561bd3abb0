/*
 * Callback passing a nullable RecentPostModel.PostsItem and an integer index.
 */
package app.listener

import app.deliverable.model.RecentPostModel

interface IndexedCallback {
    fun accept(item: RecentPostModel.PostsItem?, index: Int)
}
