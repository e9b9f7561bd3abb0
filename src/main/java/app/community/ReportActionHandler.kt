/*
 * Runs once a post action request has finished. It hides the fragment's progress bar, then reacts
 * according to the ordinal of the CommunityHelper.PostAction value. Ordinal 5 passes the thank-you
 * string for reporting to t_2.c2, and ordinal 6 removes the acted-on item from the fragment.
 */
package app.community

import android.view.View
import android.widget.ProgressBar
import app.creditpoints.request.PollItem
import app.home.ViewIds
import com.telnonex.R
import com.telnonex.community.CommunityHelper
import e.k.d.x.t_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ReportActionHandler(
    private val fragment: CommunityFragment,
    private val helper: CommunityHelper.PostAction,
    private val action: PollItem
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit {
         val progressBar: View? = fragment.view?.findViewById(ViewIds.progress_bar)
        (progressBar as ProgressBar?)?.visibility = View.GONE

        // Only two of the actions need a follow-up once the request has finished
        when (helper.ordinal) {
            5 -> {
                // This step is skipped when the fragment has no context.
                fragment.context?.let { context ->
                    t_2.c2(context, fragment.getString(R.string.reported_letting_us_know))
                }

            }
            6 -> {
                CommunityFragment.removeItemOf(fragment,action)

            }
        }
    }
}
