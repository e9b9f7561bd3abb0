/*
 * Shows a bottom sheet that lists the user's groups so one can be picked. onCreate sets the dialog
 * style, assigns the view model factory and starts the FOR_USER group query. onViewCreated
 * attaches the paging adapter and forwards each PagingData emitted by groupsByQuery to it. Taps in
 * the list come back through onGroupClicked, which keeps the choice and passes it on to
 * groupSelectionListener.
 */
package app.groups.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.analytics2.AnalyticsHelper
import community.groups.viewmodel.CommunityGroupsViewModel
import app.home.base.BaseBottomSheetDialogFragment
import app.config.AppComponent
import app.config.viewmodel.ViewModelFactory
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.community.CommunityHelper
import com.telnonex.community.groups.adapter.GroupsListingAdapter
import im.getsocial.sdk.communities.Group
import kotlinx.coroutines.launch

class ChooseGroupBottomSheetFragment : BaseBottomSheetDialogFragment(),
    CommunityHelper.GroupListener {

    /**
     * Assigned in onCreate from the app component; reading it earlier throws, since it is
     * lateinit.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: CommunityGroupsViewModel by lazy {
        ViewModelProvider(this,this.viewModelFactory).get(
            CommunityGroupsViewModel::class.java
        )
    }
    /**
     * This fragment is the adapter's listener, so taps in the list arrive in onGroupJoined and
     * onGroupClicked.
     */
    private val groupsAdapter: GroupsListingAdapter =
        GroupsListingAdapter(GroupsListingAdapter.Companion.GroupUIType.CHOOSE_GROUP, this)

    private var selectedGroup: Group? = null
    /**
     * Set by the caller; when null, a tap is only stored in selectedGroup.
     */
    var groupSelectionListener: CommunityHelper.GroupListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the bottom sheet theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        viewModelFactory = (TelnonexApplication.getAppComponent() as AppComponent).viewModelFactoryProvider.get()
        viewModel.getPublicGroups(CommunityHelper.TypeOfGroupQuery.FOR_USER)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_choose_group_bottom_sheet, container, false)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<RecyclerView>(ViewIds.rvItems)?.adapter = groupsAdapter
        this.view?.findViewById<TextView>(ViewIds.txtTitle)?.text = getString(R.string.ph_choose_group)
        viewModel.groupsByQuery.observe(
            viewLifecycleOwner,
            Observer {
                // submitData suspends, so it runs in a coroutine; it is launched in the fragment's
                // lifecycleScope rather than the view's.
                lifecycleScope.launch { groupsAdapter.submitData(it) }
            }
        )
        AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.GROUPS_ADD_POST_CHOOSE_GROUP.screenName, null)
    }

    /**
     * Join taps from the adapter are ignored in this sheet.
     */
    override fun onGroupJoined(group: Group?) {

    }

    override fun onGroupClicked(group: Group?) {
        selectedGroup = group
        groupSelectionListener?.onGroupClicked(group)
    }
}
