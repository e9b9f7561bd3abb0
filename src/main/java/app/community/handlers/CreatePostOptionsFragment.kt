/*
 * Shows a bottom sheet that lists post options and passes the chosen one back to its caller. In
 * onCreate it sets the sheet style and gets the view-model factory. In onStart it sends a screen
 * track and a page-load analytics event. Once the view exists, it sets up a vertical list whose
 * adapter reports taps back to this fragment. The fragment then forwards the chosen option to
 * createPostOptionSelectedListener and closes the sheet. The caller must assign that listener
 * before any option is tapped. The factory must be set in onCreate before onCreateView first reads
 * the lazy view model.
 */
package app.community.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import api.model.PostOption
import app.analytics2.AdobeTrackStateEvent as AdobePageData
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent
import app.community.adapter.PostOptionListener
import app.community.adapter.PostOptionsAdapter
import app.community.viewmodels.AppViewModel
import app.config.AppComponent
import app.config.viewmodel.ViewModelFactory
import app.home.base.BaseBottomSheetDialogFragment
import app.ui.binding.CreatePollQuestionBinding
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import timber.log.Timber

class CreatePostOptionsFragment : BaseBottomSheetDialogFragment(), PostOptionListener {
    lateinit var binding: CreatePollQuestionBinding
    /**
     * Receives the chosen option. It is lateinit, so if it is unassigned, the first tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var createPostOptionSelectedListener: PostOptionListener
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created on first read and scoped to this fragment. It reads viewModelFactory, so any access
     * before onCreate assigns the factory fails.
     */
    private val viewModel: AppViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[AppViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Taken from the application component here so that it is already set when onCreateView
        // touches the lazy viewModel.
        viewModelFactory =
            (TelnonexApplication.getAppComponent() as AppComponent).injectorProvider.get()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreatePollQuestionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // Creates the view model while the view is being built
        viewModel
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.BEAUTY_CREATOR_COMMUNITY_ADD)
        val logTag = "AdobeHelper"
        // Adobe page-load data: page name and section are joined with "|"
        val pageNameData = arrayListOf("beauty creator", "community", "add")
        // The builder starts non-blank, so every item gets a leading separator, the first one
        // included. The result is "shopapp-and|beauty creator|community|add".
        val pageNameBuilder = StringBuilder("shopapp-and")
        for (item in pageNameData) {
            if (!pageNameBuilder.isBlank()) {
                pageNameBuilder.append("|")
            }
            pageNameBuilder.append(item)
        }
        val pageName = pageNameBuilder.toString()
        val sectionData = arrayListOf("beauty creator", "community", "add")
        // The builder starts empty, so the first item is appended without a separator, giving
        // "beauty creator|community|add".
        val sectionBuilder = StringBuilder()
        for (item in sectionData) {
            if (!sectionBuilder.isBlank()) {
                sectionBuilder.append("|")
            }
            sectionBuilder.append(item)
        }
        val section = sectionBuilder.toString()
        val pageData = AdobePageData(
            pageName,
            section,
            "beauty creator",
            "beauty creator",
            "beauty creator",
            "beauty creator",
            ""
        )
        Timber.d("$logTag:logOnLoad:adobeOnLoad:$pageData")
        AnalyticsDispatcher.dispatch(
            arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(pageData)))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val postAdapter = PostOptionsAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = postAdapter
            addItemDecoration(
                DividerItemDecoration(
                    requireActivity(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        postAdapter.listener = this
        // The rows come from the view model. Taps on them call onOptionSelected through the
        // listener assigned just above.
        postAdapter.createPostOptionsList = viewModel.createPostOptions()
    }

    /**
     * Forwards the choice to the outside listener first, then closes the sheet.
     */
    override fun onOptionSelected(postOption: PostOption) {
        createPostOptionSelectedListener.onOptionSelected(postOption)
        dismiss()
    }
}
