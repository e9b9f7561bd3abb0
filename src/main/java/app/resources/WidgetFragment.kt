/*
 * Shows a paged list of PersonalizedWidget items in a RecyclerView, loaded by a Pager that
 * WidgetListViewModel holds. The calls run in lifecycle order: onAttach sets the factory and the
 * remote config, and onCreate copies the arguments into the view model and builds pagedEvents.
 * onCreateView then picks a layout from those values, and onViewCreated wires the adapter, swipe
 * refresh and LoadStateListener before observing pagedEvents. Slugs from the adapter are passed
 * through onSlug to the parent fragment.
 */
package app.resources

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.telnonex.TelnonexApplication

import kotlinx.coroutines.launch

import app.config.AppComponent
import app.config.RemoteConfigManager
import app.di.WidgetListViewModel
import app.di.WidgetDataSourceFactory
import app.model.PersonalizedWidget
import app.model.SlugCallback
import app.ui.binding.SwipeRefreshBinding2
import app.ui.binding.WidgetFragmentBinding
import multimedia.ui.adapter.MultimediaModuleAdapter

class WidgetFragment : InjectedFragment(), SlugCallback {

    private lateinit var binding: WidgetFragmentBinding
    private lateinit var bindingWidgetSrl: SwipeRefreshBinding2
    /**
     * Stays null when the parent fragment is not a SlugCallback, and then onSlug only logs.
     */
    private var widgetInteractor: SlugCallback? = null

    /**
     * Built on first use in onViewCreated, after onAttach has set firebaseRemoteConfig.
     */
    private val widgetAdapter by lazy {
        MultimediaModuleAdapter(this, firebaseRemoteConfig)
    }

    private lateinit var firebaseRemoteConfig: RemoteConfigManager
    /**
     * Public so LoadStateListener can show or hide it.
     */
    lateinit var progressLayout: LinearLayout
    /**
     * Null in the plain layout, so the refresh listener and isRefreshing calls are skipped.
     */
    private var swipeRefresh: SwipeRefreshLayout? = null
    private lateinit var rvWidget: RecyclerView

    override fun onSlug(uri: String) {
        timber.log.Timber.d("Deeplink :uri:$uri")
        widgetInteractor?.onSlug(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // DeeplinkUtil.loadWidgetsFragment puts this list inside the screen that handles its slugs.
        widgetInteractor = parentFragment as? SlugCallback

        with(TelnonexApplication.getAppComponent() as AppComponent) {
            this@WidgetFragment.viewModelFactory = injectorProvider.get()
            // The remote config is taken from clockProvider.
            firebaseRemoteConfig = clockProvider.get()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment has no arguments. Missing keys fall back to "",
        // 0 and false.
        widgetViewModel.searchQuery = requireArguments().getString("slug", "")
        widgetViewModel.currentPage = requireArguments().getInt("widget_bottom_spacing", 0)
        widgetViewModel.hasMorePages = requireArguments().getBoolean("swipe_to_refresh", false)
        // Pages of 10 with no placeholders. cachedIn keeps the loaded pages for as long as the
        // view model's scope lives.
        widgetViewModel.pagedEvents = Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = WidgetDataSourceFactory(widgetViewModel)
        ).flow.cachedIn(widgetViewModel.viewModelScope).asLiveData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // hasMorePages, read from "swipe_to_refresh", picks the layout. false gives the plain list
        // and true gives the swipe-refresh layout.
        return if (!widgetViewModel.hasMorePages) {
            binding = WidgetFragmentBinding.inflate(inflater, container, false)
            progressLayout = binding.toolbar.rootLayout
            rvWidget = binding.widgetList
            binding.root
        } else {
            bindingWidgetSrl = SwipeRefreshBinding2.inflate(inflater, container, false)
            swipeRefresh = bindingWidgetSrl.refreshLayout
            progressLayout = bindingWidgetSrl.toolbarInclude.rootLayout
            rvWidget = bindingWidgetSrl.recyclerView
            bindingWidgetSrl.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvWidget.apply {
            layoutManager = LinearLayoutManager(this@WidgetFragment.context)
            adapter = widgetAdapter
            clipToPadding = false
            // Only the bottom padding changes, set from currentPage. For example, 48 leaves 48 px
            // below the last item. clipToPadding false lets rows scroll through that space.
            setPadding(paddingLeft, paddingTop, paddingRight, widgetViewModel.currentPage)
        }

        swipeRefresh?.setOnRefreshListener { refreshData(this) }
        widgetAdapter.addLoadStateListener(LoadStateListener(this))
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        widgetViewModel.pagedEvents.observe(viewLifecycleOwner) { observeViewModel(this, it) }
    }

    /**
     * Lazy, so it must not be read before onAttach sets viewModelFactory. Its first read is in
     * onCreate.
     */
    private val widgetViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[WidgetListViewModel::class.java]
    }

    private fun refreshData(widget: WidgetFragment) {
        widget.widgetAdapter.refresh()
    }

    /**
     * submitData suspends, so it runs in a coroutine. Each new PagingData stops the refresh
     * spinner and hides the progress layout first.
     */
    private fun observeViewModel(widget: WidgetFragment, data: PagingData<PersonalizedWidget>) {
        widget.lifecycleScope.launch {
            widget.swipeRefresh?.isRefreshing = false
            widget.progressLayout.visibility = View.GONE
            widget.widgetAdapter.submitData(data)
        }
    }
}
