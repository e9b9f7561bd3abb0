/*
 * Shows a paged list of active offers and switches between the list and a fallback card depending
 * on the load state. onAttach takes the session, the view model factory and the remote config from
 * the application component. onViewCreated then builds a paged LiveData from a source factory over
 * the view model. Each emitted list goes to updatePagedList, which routes the offers-list state
 * into handleState and submits the list to the adapter. Adapter callbacks for copy-code and
 * shop-now taps log click events, then either copy the code to the clipboard or open a configured
 * URL.
 */
package app.elnonia

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import e.o.common.result.Result
import app.config.AppComponent
import app.config.RemoteConfigManager
import app.home.BaseFragment
import app.home.ViewIds
import app.model2.ActiveOfferData as ActiveOffer
import app.offers.ui.ActiveOfferAdapter
import app.offers.ui.ActiveOfferInteractor
import app.user.viewmodel.ActiveOffersSourceFactory
import app.user.viewmodel.ActiveOffersViewModel
import app.ui.binding.PollDataBinding
import com.telnonex.TelnonexApplication
import com.telnonex.R

class ActiveOffersFragment : BaseFragment(), ActiveOfferInteractor {

    lateinit var binding: PollDataBinding
    /**
     * This is created on first access through viewModelFactory, so it must not be read before
     * onAttach sets the factory.
     */
    private val activeOffersViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ActiveOffersViewModel::class.java)
    }
    lateinit var firebaseRemoteConfig: RemoteConfigManager
    private val offersAdapter by lazy { ActiveOfferAdapter(this) }

    /**
     * A null result or status does nothing. On success the progress bar is hidden and the list is
     * shown only when data is true; false or null data shows the card instead.
     */
    private fun handleState(result: Result<Boolean>?) {
        when (result?.status) {
            Result.Status.SUCCESS -> {
                hideProgress()
                if (result?.data == true) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.cardView.rootLayout.visibility = View.GONE
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.cardView.rootLayout.visibility = View.VISIBLE
                }
            }
            Result.Status.LOADING -> {
                // The bar is looked up by id in the fragment's view on each call; nothing happens
                // if the view or the bar is absent.
                val pb = view?.findViewById<ProgressBar>(ViewIds.progressBarDialog)
                pb?.visibility = View.VISIBLE
            }
            Result.Status.ERROR -> {
                hideProgress()
                binding.recyclerView.visibility = View.GONE
                binding.cardView.rootLayout.visibility = View.VISIBLE
                showLongToast(result?.message ?: "")

            }
            null -> Unit
        }
    }

    private fun updatePagedList(pagedList: PagedList<ActiveOffer>?) {
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, and
        // each state change of the offers list drives handleState.
        viewModel.offersList?.stateLiveData?.observe(viewLifecycleOwner, Observer {
            handleState(it)
        })
        binding.setPollModel(offersAdapter)
        offersAdapter.submitList(pagedList)
    }

    fun hideProgress() {
        val pb = view?.findViewById<ProgressBar>(ViewIds.progressBarDialog)
        pb?.visibility = View.GONE
    }

    /**
     * This acts only while attached to a context: it copies the code as plain text, confirms with
     * a toast and logs a copy-code click.
     */
    override fun onCopyCode(couponCode: String) {
        val context = context
        context?.let {
            val clipboard =
                it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", couponCode)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(it, "Copied Successfully", Toast.LENGTH_SHORT).show()
            val eventData = adobeScreenNamePostSlash(
                    "beauty creator",
                    "offers",
                    "copy promo code"
                )
            viewModel.logOnClick(
                eventData,
                eventData,
                "Copy Code",
                "offer",
                "beauty creator",
                "beauty creator",
                "beauty creator",
                "beauty creator",
                "event151"
            )
        }
    }

    override fun onShopNowClick() {
        val eventData = adobeScreenNamePostSlash(
            "beauty creator",
            "offers",
            "shop now")
        viewModel.logOnClick( eventData,
            eventData,
            "Shop Now",
            "offer",
            "beauty creator",
            "beauty creator",
            "beauty creator",
            "beauty creator",
            "event152")
        // The redirect target comes from remote config; startActivity throws
        // ActivityNotFoundException if no app handles the parsed URI.
        val configUrl = firebaseRemoteConfig.remoteConfig.getString("offer_redirect_url")
        val uri = Uri.parse(configUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    private val viewModel: ActiveOffersViewModel
        get() = activeOffersViewModel

    /**
     * This runs before onCreateView and onViewCreated, so the factory and remote config are in
     * place when the view model is first used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val telnonexApplication = TelnonexApplication.instance
        val plxApplication = TelnonexApplication.appComponent
        telnonexPreference = (plxApplication as AppComponent).newSession()
        viewModelFactory = plxApplication.injectorProvider.get()
        firebaseRemoteConfig = plxApplication.clockProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.fragment_active_offers, container, false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With clipToPadding off, the extra bottom padding lets the last items scroll up past the
        // bottom edge while items still draw in the padded area.
        binding.recyclerView.clipToPadding = false
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft, binding.recyclerView.paddingTop,
            binding.recyclerView.paddingRight,
            resources.getDimension(R.dimen._50sdp).toInt()
        )
        // Loads 10 items first and 10 per page, and fetches the next page once the user is within
        // 2 items of the end. Without placeholders the list only grows as pages arrive.
        val config = Config(
            pageSize = 10,
            prefetchDistance = 2,
            enablePlaceholders = false,
            initialLoadSizeHint = 10
        )

        val livePagedList = ActiveOffersSourceFactory(viewModel).toLiveData(config)

        // Every PagedList emitted goes to updatePagedList, including new lists produced after the
        // data source is invalidated.
        livePagedList.observe(viewLifecycleOwner,
            Observer<PagedList<ActiveOffer>> {
                updatePagedList(it)
            })
    }
}
