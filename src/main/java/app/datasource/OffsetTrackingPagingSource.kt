/*
 * A base PagingSource with a mutable offset that callers advance by a given amount, and a page
 * size that defaults to 10.
 */
package app.datasource

import androidx.paging.PagingSource

abstract class OffsetTrackingPagingSource<T : Any, VH : Any> : PagingSource<T, VH>() {

    var offset = 0
    var pageSize = 10

    fun advanceOffset(amount: Int) {
        offset += amount
    }
}
