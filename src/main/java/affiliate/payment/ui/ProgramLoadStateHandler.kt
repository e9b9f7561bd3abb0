/*
 * Updates the affiliate program screen from the combined paging load states of its promotions
 * list. Once appending has reached the end, it hides the promotions list and three related views
 * together when the adapter is empty, and shows all four otherwise. In any other state it looks
 * for a load error and passes it to the fragment.
 */
package affiliate.payment.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import com.telnonex.ui.telnonex2.affiliate.AffiliateProgramFragment

/**
 * Must be invoked only while the fragment has a view, because every lookup dereferences view and
 * the found views with !!.
 */
class ProgramLoadStateHandler(private val fragment: AffiliateProgramFragment): (CombinedLoadStates) -> Unit {


    override fun invoke(it: CombinedLoadStates) {
        when {
            it.append.endOfPaginationReached -> {
                if (fragment.promotionsAdapter.itemCount == 0) {
                    fragment.view!!.findViewById<RecyclerView>(ViewIds.rvPromotions)!!.visibility =
                        View.GONE
                    fragment.view!!.findViewById<TextView>(ViewIds.phThingsPromote)!!.visibility =
                        View.GONE
                    fragment.view!!.findViewById<TextView>(ViewIds.tvOrPh)!!.visibility =
                        View.GONE
                    fragment.view!!.findViewById<ImageView>(ViewIds.ivOrBackground)!!.visibility =
                        View.GONE
                } else {
                    fragment.view!!.findViewById<RecyclerView>(ViewIds.rvPromotions)!!.visibility =
                        View.VISIBLE
                    fragment.view!!.findViewById<TextView>(ViewIds.phThingsPromote)!!.visibility =
                        View.VISIBLE
                    fragment.view!!.findViewById<TextView>(ViewIds.tvOrPh)!!.visibility =
                        View.VISIBLE
                    fragment.view!!.findViewById<ImageView>(ViewIds.ivOrBackground)!!.visibility =
                        View.VISIBLE
                }
            }
            else -> {
                // Checks prepend, then append, then refresh, and reports only the first error
                // found. For example, if both append and refresh failed, the append error is
                // shown. No error is checked while the end of pagination is reached.
                val error = when {
                    it.prepend is LoadState.Error -> it.prepend as LoadState.Error
                    it.append is LoadState.Error -> it.append as LoadState.Error
                    it.refresh is LoadState.Error -> it.refresh as LoadState.Error
                    else -> null
                }
                error?.let { it1 ->
                    fragment.showErrorMessage(
                        it1.error
                    )
                }
            }
        }
    }
}
