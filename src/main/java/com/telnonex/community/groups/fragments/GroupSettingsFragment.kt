/*
 * Shows the settings screen for one group. The rows depend on the isGroupOwner navigation
 * argument: an owner gets a members row and a delete row in the two reusable row layouts, and
 * anyone else gets an exit row with the second row hidden. Exit and delete first open a
 * confirmation dialog through CommunityHelper, passing it an action object built around this
 * fragment. handleGroupActionResult turns a Result into UI: on success it sets the activity-scoped
 * loading flag and leaves the screen, and on error it shows a toast. The screen and each
 * confirmation dialog are tracked as page views.
 */
package com.telnonex.community.groups.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.home.ShareSheetBase
import app.analytics2.AnalyticsHelper
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.groups.ui.GroupSettingsDeleteAction
import app.groups.ui.GroupSettingsFragmentArgs
import app.groups.ui.GroupSettingsExitAction
import community.groups.viewmodel.CommunityGroupsViewModel
import app.community.viewmodels.CommunityViewModel
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.community.CommunityHelper

class GroupSettingsFragment : ShareSheetBase() {

    /**
     * Scoped to this fragment and built by viewModelFactory on first access, unlike
     * settingsViewModel, which is shared through the activity.
     */
    internal val viewModel: CommunityGroupsViewModel by viewModels(factoryProducer = { viewModelFactory })

    // Activity-scoped; stays null when the fragment is not attached
    private val settingsViewModel: CommunityViewModel? by lazy {
        // Because of lazy, the first read decides the value: if that read happens while detached,
        // null is cached for the rest of the fragment's life.
        activity?.let { ViewModelProvider(it, viewModelFactory).get(CommunityViewModel::class.java) }
    }

    val args: GroupSettingsFragmentArgs by navArgs()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so the toolbar is styled again when the screen comes back
        // from the back stack.
        setToolbarHidden(false)
        styleToolbar(R.color.white)
        return inflater.inflate(R.layout.fragment_group_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both rows use the same child ids, so each lookup runs on its own row inside apply;
        // searching from requireView would only reach the first row's children.
        if (args.isGroupOwner) {
            // The row must exist or !! throws, while missing icon or text children are skipped by
            // ?. and keep their layout defaults.
            requireView().findViewById<View>(app.home.ViewIds.settingsLayout1)!!.apply {
                visibility = View.VISIBLE
                findViewById<ImageView>(app.home.ViewIds.ivSettingsIcon)?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_group_highlighted_16dp
                    )
                )
                // getString resolves to the fragment here, because View has no such method, while
                // context above is the row's own context.
                findViewById<TextView>(app.home.ViewIds.tvSettingsTitle)?.text =
                    getString(R.string.ph_members)
                findViewById<TextView>(app.home.ViewIds.tvSettingsSubtitle)?.text =
                    getString(R.string.members_description)
                // The clicked row is passed on but onMembersClicked does not use it.
                setOnClickListener { onMembersClicked(it) }
            }
            requireView().findViewById<View>(app.home.ViewIds.settingsLayout2)!!.apply {
                visibility = View.VISIBLE
                findViewById<ImageView>(app.home.ViewIds.ivSettingsIcon)?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_trash_17x20dp
                    )
                )
                findViewById<TextView>(app.home.ViewIds.tvSettingsTitle)?.text =
                    getString(R.string.delete)
                findViewById<TextView>(app.home.ViewIds.tvSettingsSubtitle)?.text =
                    getString(R.string.delete_description)
                setOnClickListener { onDeleteClicked(it) }
            }
        } else {
            requireView().findViewById<View>(app.home.ViewIds.settingsLayout1)!!.apply {
                visibility = View.VISIBLE
                findViewById<ImageView>(app.home.ViewIds.ivSettingsIcon)?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_logout_20x20dp
                    )
                )
                findViewById<TextView>(app.home.ViewIds.tvSettingsTitle)?.text =
                    getString(R.string.exit)
                findViewById<TextView>(app.home.ViewIds.tvSettingsSubtitle)?.text =
                    getString(R.string.exit_description)
                setOnClickListener { onExitClicked(it) }
            }

            // Non-owners see only the exit row; GONE means the hidden row takes no space.
            requireView().findViewById<View>(app.home.ViewIds.settingsLayout2)?.visibility = View.GONE
        }

        // Counted on each view creation, so returning to this screen logs another page view.
        AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.GROUPS_SETTINGS.screenName, null)
    }

    /**
     * For example, SUCCESS with navigateToGroups true sets loading and navigates, popping the back
     * stack up to and including groupsFragment. SUCCESS with false presses back instead. ERROR
     * with a null message shows an empty toast, and any other status does nothing.
     */
    internal fun handleGroupActionResult(result: Result<*>, navigateToGroups: Boolean) {
        when (result.status) {
            Status.SUCCESS -> {
                // Set before leaving the screen; nothing in this class sets it back to false.
                settingsViewModel?.setLoading(true)
                // When navigating, the pop-up-to alone settles the back stack; otherwise a back
                // press leaves this screen.
                if (navigateToGroups) {
                    // Return to the groups list, dropping everything above it from the back stack
                    findNavController().navigate(
                        R.id.action_groupSettingsFragment_to_communityGroupsFragment,
                        null,
                        NavOptions.Builder().setPopUpTo(R.id.groupsFragment, true).build()
                    )
                } else {
                    // Runs only on a success that did not navigate to the groups list.
                    activity?.onBackPressed()
                }
            }
            Status.ERROR -> showLongToast(result.message ?: "")
            else -> {
            }
        }
    }

    private fun onExitClicked(view: View?) {
        // When detached, nothing is tracked and no dialog opens.
        val context = context ?: return
        AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.GROUPS_SETTINGS_EXIT_CONFIRMATION.screenName, null)
        // The dialog gets the EXIT_GROUP kind and an action object that holds a reference to this
        // fragment.
        CommunityHelper.showGroupActionDialog(
            CommunityHelper.PostAction.EXIT_GROUP,
            context,
            GroupSettingsExitAction(
                this@GroupSettingsFragment
            )
        )
    }

    private fun onDeleteClicked(view: View?) {
        val context = context ?: return
        AnalyticsHelper.trackPageView(AnalyticsConstants.Screens.GROUPS_SETTINGS_DELETE_CONFIRMATION.screenName, null)
        // Same flow as exit, but with the DELETE_GROUP kind and a delete action object.
        CommunityHelper.showGroupActionDialog(
            CommunityHelper.PostAction.DELETE_GROUP,
            context,
            GroupSettingsDeleteAction(
                this@GroupSettingsFragment
            )
        )
    }

    private fun onMembersClicked(view: View?) {
        // The bundle keys must match the argument names the members destination reads; both values
        // come straight from this screen's navArgs.
        navigateTo(
            R.id.action_groupSettingsFragment_to_membersListingFragment,
            bundleOf(
                "isGroupOwner" to args.isGroupOwner,
                "groupId" to args.groupId
            )
        )
    }

}
