/*
 * Shows one masterclass and drives its single call-to-action button through MasterClassViewModel,
 * which keeps the loaded booking and the action results across view recreation. The view observes
 * bookingResult to bind the class and interestResult to mark interest as done. Three action
 * results (the interest sheet, the free booking and the payment link) go through handle, and each
 * clears itself after a success. bindMasterClass stores the model in viewModel.booking, and both
 * onCtaClicked and the recording tap read it there, so neither acts before a bind.
 */
package com.telnonex.ui.telnonex2.masterclass

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.RemoteConfigManager
import app.extensions.loadImage
import app.home.BaseFragment
import app.listener.ViewCallback
import app.masterclass.adapter.InstructorPlatformAdapter
import app.masterclass.model.InstructorPlatformModel
import app.masterclass.viewmodel.BookFreeMasterClass
import app.masterclass.viewmodel.GetMasterClassDetails
import app.masterclass.viewmodel.MasterClassInterestCoroutine
import app.masterclass.viewmodel.MasterClassPaymentLinkCoroutine
import app.masterclass.viewmodel.MasterClassViewModel
import app.masterclass.viewmodel.showInterestOnMasterClass
import app.model.formatDuration
import app.ui.binding.MasterClassDetailsBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.telnonex.R
import com.telnonex.TelnonexApplication
import com.telnonex.models.masterclass.PaymentStatusModel
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import e.o.common.result.Result
import kotlinx.coroutines.launch
import masterclass.ui.args.MasterClassBottomSheetDialog
import masterclass.ui.args.MasterClassDetailsFragmentArgs
import masterclass.ui.args.MasterClassYouTubeListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * One masterclass (nav arg "master_class_id"): its video, details and instructor, and the action
 * its status allows: show interest (status 1), book a free class or pay for one through a payment
 * link (status 2), join a booked class, or watch the recording (status 4).
 */
class MasterClassDetailsFragment : BaseFragment(), MasterClassBottomSheetDialog.BottomSheetInteractor, ViewCallback {

    lateinit var binding: MasterClassDetailsBinding

    /** Set by MasterClassYouTubeListener once the player is ready. */
    var ytPlayer: YouTubePlayer? = null

    private val args: MasterClassDetailsFragmentArgs by navArgs()
    /**
     * The view model is lazy, so it is first built in onCreate, after onAttach has set
     * viewModelFactory.
     */
    val viewModel: MasterClassViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MasterClassViewModel::class.java]
    }
    private lateinit var remoteConfig: RemoteConfigManager
    private var platforms = ArrayList<InstructorPlatformModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = TelnonexApplication.appComponent
        telnonexPreference = component.newSession()
        viewModelFactory = component.injectorProvider.get()
        remoteConfig = component.clockProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing nav argument becomes an empty id rather than null.
        viewModel.masterClassId = args.masterClassId ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MasterClassDetailsBinding.inflate(inflater, container, false)
        setToolbarHidden(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backdropImage.setOnClickListener { navigateUp() }
        // The player view observes the view's lifecycle, so it follows this fragment's view rather
        // than the fragment itself.
        viewLifecycleOwner.lifecycle.addObserver(binding.playerView)
        binding.playerView.addYouTubePlayerListener(MasterClassYouTubeListener(this))
        // Plays the recording link. This image is visible only for a status-4 class, and a null
        // link is passed on as empty.
        binding.imageThree.setOnClickListener { loadVideo(viewModel.booking?.sandpitLink ?: "") }
        binding.subtitleText.setOnClickListener { onCtaClicked() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Any status other than LOADING, including null, hides the overlay. A success binds the
        // class and an error shows its message.
        viewModel.bookingResult.observe(viewLifecycleOwner) { result ->
            setLoading(result?.status == Result.Status.LOADING)
            when (result?.status) {
                Result.Status.SUCCESS -> result.data?.let { bindMasterClass(it) }
                Result.Status.ERROR -> showLongToast(result.message.orEmpty())
                else -> {}
            }
        }
        // Whether this user already showed interest: the action is then done.
        viewModel.interestResult.observe(viewLifecycleOwner) { result ->
            if (result?.status == Result.Status.SUCCESS && result.data == true) {
                binding.subtitleText.text = getString(R.string.lbl_interest_shown)
                binding.subtitleText.isEnabled = false
            }
        }
        // The interest action opens the confirmation sheet, which calls back onConfirm through
        // bottomSheetInteractor.
        viewModel.showInterestResult.handle { MasterClassBottomSheetDialog().also { it.bottomSheetInteractor = this }.show(childFragmentManager, "interest") }
        // A free booking is booked at once: the success screen shows it as a confirmed payment (status 1).
        viewModel.bookingChangeResult.handle { openBookingSuccess(PaymentStatusModel(paymentStatus = 1)) }
        // The paid path: the returned payment link opens in the payment web view, together with
        // the class id and the current booking.
        viewModel.detailResult.handle { link ->
            navigateTo(
                R.id.action_masterClassDetailsFragment_to_paymentWebViewFragment,
                bundleOf("url" to link?.paymentLink, "masterClassId" to viewModel.masterClassId, "master_class" to viewModel.booking)
            )
        }

        // If the view model still holds a booking (the view was recreated), it is bound without a
        // new request. Otherwise GetMasterClassDetails runs on the view model's scope, so it is
        // not cancelled along with this view.
        viewModel.booking?.let { bindMasterClass(it) } ?: viewModel.viewModelScope.launch { GetMasterClassDetails(viewModel)() }
    }

    /**
     * Observes the answer of an action: a success runs onSuccess once (the result is then
     * cleared, so coming back to this screen does not run it again), an error is shown.
     */
    private fun <T> LiveData<Result<T>>.handle(onSuccess: (T?) -> Unit) {
        observe(viewLifecycleOwner) { result ->
            setLoading(result?.status == Result.Status.LOADING)
            when (result?.status) {
                Result.Status.SUCCESS -> {
                    (this as MutableLiveData<Result<T>?>).value = null
                    onSuccess(result.data)
                }
                Result.Status.ERROR -> showLongToast(result.message.orEmpty())
                else -> {}
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        // contentInclude serves as the loading overlay and is shown only while a result is
        // LOADING.
        binding.contentInclude.root.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun bindMasterClass(masterClass: MasterClassBookingModel) {
        // The model is stored first, so later taps (onCtaClicked and the recording image) act on
        // this exact model.
        viewModel.booking = masterClass
        binding.linkText.text = masterClass.title
        binding.footerText.text = masterClass.type
        binding.infoText.text = formatDate(masterClass.dateTime)
        // A missing duration counts as zero, and trim removes any surrounding whitespace.
        binding.durationText.text = formatDuration(requireContext(), masterClass.duration ?: 0).trim()
        binding.countText.text = getString(R.string.lbl_platform_template).format(masterClass.platform.orEmpty())
        binding.priceText.text = price(masterClass)
        binding.imageTwo.loadImage(masterClass.image.orEmpty())
        binding.authorText.text = getString(R.string.lbl_about_master_class)
        binding.ratingText.text = masterClass.about
        binding.timeText.text = getString(R.string.lbl_your_instructor)

        // host arrives untyped. When it is a map, its name, about and image keys are read;
        // anything else leaves the instructor fields blank.
        val host = masterClass.host as? Map<*, *>
        binding.descriptionText.text = host?.get("name")?.toString().orEmpty()
        binding.dateText.text = host?.get("about")?.toString().orEmpty()
        binding.avatarImage.loadImage(host?.get("image")?.toString().orEmpty(), R.drawable.ic_placeholder_artist)
        val gson = Gson()
        // The platforms value is round-tripped through Gson (to JSON and back) to turn an untyped
        // list into InstructorPlatformModel objects. A missing host or missing platforms gives an
        // empty list.
        platforms = gson.fromJson(gson.toJson(host?.get("platforms") ?: emptyList<Any>()), object : TypeToken<ArrayList<InstructorPlatformModel>>() {}.type)
        binding.recyclerView.adapter = InstructorPlatformAdapter(platforms, this)

        val slots = masterClass.slots ?: 0
        val booked = masterClass.bookedSlots ?: 0
        // Sold out needs at least one slot and bookings that reach it. For example, slots 10 and
        // booked 10 gives true; slots 10 and booked 7 gives false; slots 0 is never sold out.
        val soldOut = slots in 1..booked
        binding.imageOne.visibility = if (soldOut) View.VISIBLE else View.GONE
        // The slot counter shows only when remote config allows it and the class has slots. For
        // example, slots 10 and booked 7 shows 3 available and a bar at 7 of 10.
        binding.group.visibility = if (remoteConfig.isShowMasterClassSlots() && slots > 0) View.VISIBLE else View.GONE
        binding.tagText.text = getString(R.string.no_of_slots_available, slots - booked)
        binding.progressBar.max = slots
        binding.progressBar.progress = booked

        val isRecording = masterClass.statusID == STATUS_RECORDED
        binding.imageThree.visibility = if (isRecording) View.VISIBLE else View.GONE
        binding.levelText.visibility = if (isBooked(masterClass)) View.VISIBLE else View.GONE
        binding.levelText.text = getString(R.string.lbl_meeting_link_info)
        // A sold-out class disables the button, except for a user who already holds a booking and
        // still needs the button to join.
        binding.subtitleText.isEnabled = !soldOut || isBooked(masterClass)
        binding.subtitleText.visibility = if (isRecording) View.GONE else View.VISIBLE
        // The order matters: a booking wins over every status, and interest wins over sold out.
        // onCtaClicked uses the same order to pick the action.
        binding.subtitleText.text = when {
            isBooked(masterClass) -> getString(R.string.lbl_join_zoom_master_class)
            masterClass.statusID == STATUS_INTEREST -> getString(R.string.lbl_show_your_interest)
            soldOut -> getString(R.string.sold_out)
            else -> getString(R.string.book_a_slot)
        }
        // Runs on every bind of an unbooked status-1 class, so interestResult can mark the action
        // as done for a user who has already shown interest.
        if (masterClass.statusID == STATUS_INTEREST && !isBooked(masterClass)) {
            viewModel.viewModelScope.launch { MasterClassInterestCoroutine(viewModel)() }
        }
    }

    /**
     * Booked means only that the model carries bookingDetails; their contents are not checked.
     */
    private fun isBooked(masterClass: MasterClassBookingModel) = masterClass.bookingDetails != null

    private fun price(masterClass: MasterClassBookingModel): String {
        val price = masterClass.price ?: 0
        // A price of zero or no price shows as free. For example, 499 fills the price template.
        return if (price > 0) getString(R.string.lbl_price_template, price) else getString(R.string.free)
    }

    private fun onCtaClicked() {
        // Nothing happens until a class has been bound.
        val masterClass = viewModel.booking ?: return
        when {
            isBooked(masterClass) -> openLink(masterClass.meetingLink)
            masterClass.statusID == STATUS_INTEREST -> viewModel.showInterestOnMasterClass()
            (masterClass.price ?: 0) > 0 -> viewModel.viewModelScope.launch { MasterClassPaymentLinkCoroutine(viewModel)() }
            else -> viewModel.viewModelScope.launch { BookFreeMasterClass(viewModel)() }
        }
    }

    /** The interest sheet's button. */
    override fun onConfirm() {
        // Confirming the interest sheet opens the success screen with no payment status, unlike a
        // free booking, which passes status 1.
        openBookingSuccess()
    }

    /** An instructor's platform was tapped. */
    override fun onView(view: View, data: String, viewId: Int) {
        // viewId is used as a position in platforms. An out-of-range position gives null, which
        // openLink ignores.
        openLink(platforms.getOrNull(viewId)?.platformLink)
    }

    private fun openBookingSuccess(status: PaymentStatusModel? = null) {
        navigateTo(
            R.id.action_masterClassDetailsFragment_to_masterClassBookingSuccessFragment,
            bundleOf("master_class" to viewModel.booking, "payment_status" to status)
        )
    }

    private fun openLink(link: String?) {
        // Null or blank links are ignored; any other link opens in whichever app handles the URI.
        if (!link.isNullOrBlank()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** Plays the YouTube video of link (a watch or short link, or a bare video id) once the player is ready. */
    fun loadVideo(link: String) {
        val uri = Uri.parse(link)
        // A watch link yields its v query. Otherwise the last path segment is taken, as in a short
        // link or a bare id, and with neither the method returns without changing anything.
        val videoId = uri.getQueryParameter("v") ?: uri.lastPathSegment ?: return
        binding.imageTwo.visibility = View.GONE
        binding.imageThree.visibility = View.GONE
        ytPlayer?.loadVideo(videoId, 0f)
    }

    private fun formatDate(dateTime: String?): String {
        if (dateTime.isNullOrBlank()) return ""
        // The input is read as UTC to match the literal Z. The output format has no zone set, so
        // it shows the device's local time.
        val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }
        return try {
            // The output is the day, short month and year, a bullet, then the 12-hour time with AM
            // or PM. Text that fails to parse is shown as received.
            SimpleDateFormat("dd MMM yyyy \u2022 hh:mm a", Locale.getDefault()).format(input.parse(dateTime)!!)
        } catch (e: Exception) {
            dateTime
        }
    }

    companion object {
        /** Open for interest only. */
        const val STATUS_INTEREST = 1

        /** Held; its recording (sandpitLink) plays here. */
        const val STATUS_RECORDED = 4
    }
}
