/*
 * Wraps a paging flow of groups so that every PagingData passed downstream gets one extra Group
 * inserted as a header. The outer flow does no work of its own: collect hands each upstream
 * emission to MappedGroupCollector, which transforms it and forwards it to the real collector.
 */
package community.groups.viewmodel

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import im.getsocial.sdk.communities.Group
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Prepends a placeholder group to every page emitted by the upstream flow. */
class MappedGroupFlow(private val upstream: Flow<PagingData<Group>>): Flow<PagingData<Group>> {

    /**
     * Every collect call starts a fresh collection of the upstream flow. Suspension and
     * cancellation pass straight through.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<Group>>) {
        return upstream.collect(MappedGroupCollector(collector))
    }

    class MappedGroupCollector(
        private val collector: FlowCollector<PagingData<Group>>
    ) : FlowCollector<PagingData<Group>> {

        /**
         * A new header Group with id "-1" and fixed literal fields is built for each emission.
         * Each PagingData snapshot therefore carries exactly one header item, whatever number of
         * pages it later loads.
         */
        override suspend fun emit(value: PagingData<Group>) {
            collector.emit(
                value.insertHeaderItem(
                    item = Group(
                        "-1",
                        "Title",
                        "description",
                        "avatarUrl",
                        1_000L,
                        1_000L,
                        0,
                        false,
                        0,
                        null,
                        null
                    )
                )
            )
        }
    }
}
