/*
 * Shows a list of social actions in a bottom sheet and reports which row was tapped. showSheet
 * puts the actions into the fragment arguments, sets the listener and shows the sheet.
 * onViewCreated reads the actions back from the arguments and builds a SocialActionsAdapter over
 * them. Taps reach the listener only as a row position.
 */
package app.community.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.home.base.BaseBottomSheetDialogFragment
import app.community.adapter.SocialActionsAdapter
import com.telnonex.R
import com.telnonex.community.CommunityHelper

class SocialActionsBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * This field is replaced in onViewCreated by the list stored in the arguments, so setting it
     * before then has no lasting effect.
     */
    var actions: ArrayList<CommunityHelper.BottomSheetData> = arrayListOf()
    /**
     * The listener is held only in this field and is not put in the arguments.
     */
    var actionListener: CommunityHelper.ItemSelectionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_social_actions_bottom_sheet_list, container, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the arguments or the "SOCIAL_ACTIONS" key are missing, because null
        // cannot become a non-null ArrayList.
        actions = arguments?.getSerializable("SOCIAL_ACTIONS") as ArrayList<CommunityHelper.BottomSheetData>
        
        requireView().findViewById<RecyclerView>(ViewIds.rvItems)!!
            .apply {
                adapter =
                    SocialActionsAdapter(requireContext(), actions, object : SocialActionsAdapter.OptionListener {
                        override fun onOptionSelected(position: Int) {
                            // Only the row index is passed on. When actionListener is null, taps
                            // are ignored.
                            actionListener?.onItemSelected(position)
                        }
                    }, useDefaultLayout = false)
            }
    }

    companion object {
        /** Shows actions in a new sheet over fragmentManager; a tap goes to listener. */
        fun showSheet(
            actions: ArrayList<CommunityHelper.BottomSheetData>,
            fragmentManager: FragmentManager,
            listener: CommunityHelper.ItemSelectionListener
        ): SocialActionsBottomSheet = SocialActionsBottomSheet().also { sheet ->
            sheet.arguments = Bundle().apply { putSerializable("SOCIAL_ACTIONS", actions) }
            sheet.actionListener = listener
            // The sheet is shown under its class's simple name as the fragment tag.
            sheet.show(fragmentManager, SocialActionsBottomSheet::class.java.simpleName)
        }
    }
}
