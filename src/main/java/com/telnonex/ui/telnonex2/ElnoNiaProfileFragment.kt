/*
 * Shows the signed-in user's profile page, filling the header from shared preferences and hosting
 * three child pages in a swipeable pager with labelled tabs. Setup runs in lifecycle order:
 * onCreate registers the back handler, onCreateView inflates the layout and sets the toolbar and
 * bottom bar, and onViewCreated fills the header, wires the pager and tabs, asks the view model
 * for reward points and may jump to a requested tab. The floating button opens a post-type picker,
 * and the chosen type arrives back in onOptionSelected to pick a destination. The companion
 * functions take the fragment as an argument, sending a page view for a tab position or showing a
 * points balance.
 */
package com.telnonex.ui.telnonex2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.home.BaseFragment
import com.telnonex.HomeBaseActivity
import com.telnonex.R
import app.home.ViewIds
import com.telnonex.analytics.AnalyticsConstants.Screens
import app.community.CommunityFragment
import app.community.adapter.PostOptionListener
import app.community.handlers.CreatePostOptionsFragment
import api.model.PostOption
import app.model2.RewardPointsResponse
import app.banking.PrefsHolder
import app.navigation.destination.Section as ElnoNiaTabs
import app.analytics2.AnalyticsHelper
import app.elnonia.ActiveOffersFragment
import app.elnonia.FragmentBackCallback
import app.elnonia.FragmentListAdapter
import app.elnonia.PagerPageCallback
import app.elnonia.RewardPointsHandler
import app.user.viewmodel.UserManagerViewModel
import app.extensions.loadImage

class ElnoNiaProfileFragment : BaseFragment(), View.OnClickListener,
    PostOptionListener {
    /**
     * Built on first access through the factory from BaseFragment; the first access here is the
     * points request at the end of onViewCreated.
     */
    private val viewModel: UserManagerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(
            UserManagerViewModel::class.java
        )
    }
    /**
     * List order fixes the tab positions: 0 campaigns, 1 community, 2 offers. The tab labels,
     * trackTabAnalytics and the requested-tab mapping all rely on this order. The pages are
     * created along with this fragment, each with an empty arguments Bundle.
     */
    private val fragments: MutableList<Fragment> = mutableListOf(
        XoElnoNiaInitFragment().apply {
            arguments = Bundle()
        },
        CommunityFragment().apply {
            arguments = Bundle()
        },
        ActiveOffersFragment().apply {
            arguments = Bundle()
        }
    )

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.tvName)?.text =
            PrefsHolder.mSharePref.getString("user_original_name", "")!!
        context?.let {
            // An image is loaded only for a non-blank stored URL; otherwise the image set by the
            // layout stays.
            if (PrefsHolder.mSharePref.getString("user_image_url", "")!!
                    .isBlank().not()
            ) {
                Glide.with(it).asBitmap().load(
                    PrefsHolder.mSharePref.getString(
                        "user_image_url",
                        ""
                    )!!
                ).into(view.findViewById<ImageView>(ViewIds.ivProfile)!!)
            }

        }
        view.findViewById<TextView>(ViewIds.tv_influencer_level)?.text =
            getString(R.string.beauty_creator)
        view.findViewById<FloatingActionButton>(ViewIds.fab_post)!!.setOnClickListener(this)
        setHasOptionsMenu(true)

        val adapter = FragmentListAdapter(
            fragments, childFragmentManager, lifecycle
        )
        view?.findViewById<ViewPager2>(ViewIds.view_pager)?.adapter = adapter
        // Keeping as many offscreen pages as there are pages (3 here) keeps every page alive while
        // swiping. The fallback of 1 applies only to an empty list, because ViewPager2 rejects a
        // limit of 0.
        view?.findViewById<ViewPager2>(ViewIds.view_pager)?.offscreenPageLimit =
            if (fragments.isNotEmpty()) fragments.size else 1

        if (view?.findViewById<ViewPager2>(ViewIds.view_pager)?.adapter != null) {
            view.findViewById<ViewPager2>(ViewIds.view_pager)?.let { viewPager2 ->
                TabLayoutMediator(
                    view.findViewById<TabLayout>(ViewIds.tab_layout)!!,
                    viewPager2
                ) { tab, position ->
                    when (position) {
                        // Labels are set per position, and any position past 1 gets the offers
                        // title. The added spaces only widen the tab text.
                        0 -> {
                            tab.text = getString(R.string.tab_beauty_creator_campaign_title)
                        }

                        1 -> {
                            tab.text = " " + getString(R.string.tab_active_community) + " "
                        }

                        else -> {
                            tab.text = "     " + getString(R.string.tab_active_offers_title) + "     "
                        }
                    }
                }.attach()

            }

            view.findViewById<ViewPager2>(ViewIds.view_pager)
                ?.registerOnPageChangeCallback(PagerPageCallback(this))


        }
        // RewardPointsHandler receives this fragment; updateGlammPoints in the companion is what
        // shows a balance on screen.
        viewModel.fetchMyGlammXoPoints(RewardPointsHandler(this))

        // Only a non-null ElnoNiaTabs is accepted; a missing "tab_to_selected" argument or
        // one of another type throws here.
        val positionFragment = requireArguments().getSerializable("tab_to_selected") as ElnoNiaTabs
        // Tabs are matched by label, not by identity. For example COMMUNITY maps to 1 and OFFERS
        // to 2, while a label matching none of the three gives -1.
        val pos = if (positionFragment.label == ElnoNiaTabs.CAMPAIGNS.label) 0 else if (positionFragment.label == ElnoNiaTabs.COMMUNITY.label) 1 else if (positionFragment.label == ElnoNiaTabs.OFFERS.label) 2 else -1
        // Position 0 is already the pager's first page, and -1 is no tab, so only 1 or 2 trigger a
        // scroll.
        if (pos > 0) {
            // The scroll is posted to run 100 ms later on the pager's queue, after the current
            // view setup has returned.
            view?.findViewById<ViewPager2>(ViewIds.view_pager)?.postDelayed({
                scrollToTab(pos)
            }, 100)
        }


    }

    private fun scrollToTab(selectedIndex: Int) {
        view?.findViewById<ViewPager2>(ViewIds.view_pager)!!.setCurrentItem(selectedIndex)
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fab_post -> {
                // The picker is shown in the activity's fragment manager, and its selection comes
                // back through onOptionSelected on this fragment.
                CreatePostOptionsFragment().apply {
                    createPostOptionSelectedListener = this@ElnoNiaProfileFragment
                }.show(
                    requireActivity().supportFragmentManager,
                    CreatePostOptionsFragment::class.java.simpleName
                )
            }

            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as the lifecycle owner ties the back callback to its lifecycle, so
        // it stops receiving back presses once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, FragmentBackCallback(this)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hideKeyboard()
        val binding = inflater.inflate(R.layout.fragment_beauty_creator_profile, container, false)

        styleToolbar()
        setBottomBarVisible(true)
        return binding
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // False is returned even after handling, so the item is not reported as consumed.
            R.id.menu_profile -> navigateTo(R.id.action_moveToProfile)

            R.id.menu_my_money -> openMyMoneyDialog()
        }

        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)


        // The menu_profile item must have an action view with a toolbar_icon, or this throws. An
        // empty stored URL shows the placeholder drawable.
        menu.findItem(R.id.menu_profile).actionView!!.findViewById<ShapeableImageView>(R.id.toolbar_icon)!!.apply {
            loadImage(PrefsHolder.mSharePref.getString("user_image_url", "")!!,
                R.drawable.ic_placeholder_artist)
        }
    }

    /**
     * Every post type passes the same FROM_SCREEN marker; only the destination differs.
     */
    override fun onOptionSelected(postOption: PostOption) {
        // PostOption values other than these three types lead to no navigation.
        if (postOption is PostOption.Post) {
            val bundle = Bundle().apply {
                putString("FROM_SCREEN", "SCREEN_BEAUTY_CREATOR")
            }

            navigateTo(
                R.id.action_elnoNiaProfile_to_communityCreatePostFragment, bundle
            )
        } else if (postOption is PostOption.Poll) {
            val bundle = Bundle().apply {
                putString("FROM_SCREEN", "SCREEN_BEAUTY_CREATOR")
            }

            navigateTo(
                R.id.action_elnoNiaProfile_to_createPollFragment, bundle
            )
        } else if (postOption is PostOption.Question) {
            val bundle = Bundle().apply {
                putString("FROM_SCREEN", "SCREEN_BEAUTY_CREATOR")
            }

            navigateTo(
                R.id.action_elnoNiaProfile_to_createQuestionFragment, bundle
            )
        }
    }

    companion object {
        fun trackTabAnalytics(authorProfileFragment: ElnoNiaProfileFragment, position: Int) {
            // Unknown positions send an empty screen name, for example position 3 gives "".
            AnalyticsHelper.trackPageView(when (position) {
                0 -> Screens.BEAUTY_CREATOR_MY_CAMPAIGNS.screenName
                1 -> Screens.BEAUTY_CREATOR_COMMUNITY.screenName
                2 -> Screens.BEAUTY_CREATOR_OFFERS.screenName
                else -> ""
            }, null)
        }

        fun updateGlammPoints(
            authorProfileFragment: ElnoNiaProfileFragment, body: RewardPointsResponse) {
            (authorProfileFragment.activity as? HomeBaseActivity)?.mutableDestination?.value = body
            // A currentBalance of 120 shows "120"; missing data or a missing balance shows "0".
            authorProfileFragment.view?.findViewById<TextView>(ViewIds.glammpoint_value)?.text = body.data?.currentBalance?.toString() ?: "0"
        }
    }

}
