/*
 * Shows a paged list of masterclass bookings in one of two modes picked from the navigation
 * arguments: an enrolledStatus other than -1 selects upcoming bookings, otherwise a statusId other
 * than -1 selects previous ones. onAttach takes the preference session, view model factory and
 * remote config from the application component, and this has to run before the lazy view model and
 * adapters are first read. onCreate then sets the filter on the view model and starts the matching
 * paged stream. onCreateView picks the toolbar title, and onViewCreated sets the layout and
 * adapter and feeds each page set from the view model to the adapter for the active mode.
 */
package com.telnonex.ui.telnonex2.masterclass

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.telnonex.TelnonexApplication
import com.telnonex.R
import app.home.BaseFragment
import app.logtag.home.HomeLogTag
import app.ui.binding.ViewAllMasterclassBindingBase
import app.config.RemoteConfigManager
import app.model.SlugCallback
import masterclass.ui.args.ViewAllMasterClassFragmentArgs
import app.masterclass.adapter.MasterClassBookingAdapter
import app.masterclass.viewmodel.MasterClassViewModel
import app.banking.SpacingItemDecoration
import app.ui.decoration.DividerItemDecoration
import kotlinx.coroutines.launch

/**
 * Implements SlugCallback so that both adapters can receive this fragment as the handler for slugs
 * they report.
 */
class ViewAllMasterClassFragment : BaseFragment(), SlugCallback {

    private val args:ViewAllMasterClassFragmentArgs by navArgs()
    private val pagingViewModel: MasterClassViewModel by lazy {
        ViewModelProvider(this,viewModelFactory).get(
            MasterClassViewModel::class.java
        )
    }
    private lateinit var binding: ViewAllMasterclassBindingBase

    /**
     * This is built on first access, so remoteConfig must already be assigned in onAttach; the two
     * adapters differ only in their first argument.
     */
    private val upcomingAdapter:MasterClassBookingAdapter by lazy {
        MasterClassBookingAdapter(true,this,remoteConfig.isShowMasterClassSlots())
    }

    private val previousAdapter:MasterClassBookingAdapter by lazy {
        MasterClassBookingAdapter(false,this,remoteConfig.isShowMasterClassSlots())
    }

    /**
     * The uri is logged and then passed unchanged to handleDeeplink.
     */
    override fun onSlug(uri: String) {
        timber.log.Timber.d("ViewAllMasterClassFragment:uri:$uri")
        handleDeeplink(uri)
    }


    internal lateinit var remoteConfig: RemoteConfigManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val baseAccountComponent = TelnonexApplication.getAppComponent()
        telnonexPreference = baseAccountComponent.newSession()
        viewModelFactory = baseAccountComponent.injectorProvider.get()
        // remoteConfig is taken from clockProvider and is read later when the adapters are built
        // lazily.
        remoteConfig  = baseAccountComponent.clockProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // enrolledStatus is checked first, so when both arguments are set the upcoming mode wins
        // and statusId is ignored; when both are -1, no stream is loaded.
        if(args.enrolledStatus!=-1){
            pagingViewModel.enrolledStatus = args.enrolledStatus
            HomeLogTag.logOnLoad(
                arrayListOf("masterclass","upcoming masterclass","view all"),
                arrayListOf("view all","upcoming masterclass"),
                "masterclass")
            // Builds the paged booking stream published through bookingPages
            pagingViewModel.loadBookingPages()

        }else if(args.statusId!=-1){
            // statusId is stored as the view model's statusId before the filtered stream is
            // built.
            pagingViewModel.statusId = args.statusId
            HomeLogTag.logOnLoad(
                arrayListOf("masterclass","previous masterclass","view all"),
                arrayListOf("view all","previous masterclass"),
                "masterclass")
            // Builds the paged booking stream published through filteredBookings
            pagingViewModel.loadFilteredBookings()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = ViewAllMasterclassBindingBase.inflate(inflater, container, false)
        setToolbarHidden(false)
        if(args.enrolledStatus!=-1){
            // Only the values 0 and 1 set a title here; any other enrolledStatus leaves the
            // toolbar title unchanged.
            when(args.enrolledStatus){
                0->{
                    setToolbarTitle(getString(R.string.title_coming_up_master_class))
                }
                1->{
                    setToolbarTitle(getString(R.string.title_your_upcoming_master_class))
                }
            }
        }else if (args.statusId!=-1){
            setToolbarTitle(getString(R.string.title_previously_on_master_class))
        }
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        val recyclerView = binding.recyclerView
        // The upcoming mode uses a single-column list with a grey divider, which is added only if
        // the drawable resolves.
        if(args.enrolledStatus!=-1){
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = upcomingAdapter
            val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_grey_8dp)
            drawable?.let { divider ->
                recyclerView.addItemDecoration(DividerItemDecoration(divider))
            }
        }else if(args.statusId!=-1){
            // The previous mode uses a two-column grid with spacing taken from a dimension
            // resource and truncated to whole pixels.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context,2)
            val spacing = (recyclerView.resources.getDimension(R.dimen._10sdp)).toInt()
            recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
            recyclerView.adapter =previousAdapter

        }

        // Both LiveData streams are observed in either mode, and the argument check inside each
        // observer means only the adapter for the active mode receives pages. submitData is a
        // suspending call, which is why it runs in a coroutine.
        pagingViewModel.bookingPages.observe(viewLifecycleOwner){ pagingData ->
            pagingData?.let {
                lifecycleScope.launch {
                    if (args.enrolledStatus!=-1)
                        upcomingAdapter.submitData(it)
                }
            }
        }
        pagingViewModel.filteredBookings.observe(viewLifecycleOwner){pagingData ->
            pagingData?.let {
                lifecycleScope.launch {
                    if (args.statusId!=-1)
                        previousAdapter.submitData(it)
                }
            }
        }
    }
}
