/*
 * Orders groups by member count, smallest first. It casts both arguments to Group, so any other
 * element type throws ClassCastException.
 */
package app.datasource

import im.getsocial.sdk.communities.Group

internal class MembersCountComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val thisGroup = o1 as Group
        val thatGroup = o2 as Group
        return thisGroup.membersCount.compareTo(thatGroup.membersCount)
    }

}
