/*
 * Shows the confirmation screen after a master class booking, filling one layout from the booking
 * model and optional payment status passed as navigation arguments. onAttach pulls preferences, a
 * view-model factory and the RemoteConfigManager from the application component. onCreate copies
 * the booking model out of the arguments, onCreateView inflates the binding, and onViewCreated
 * then sets the views, so the lateinit fields must be set by the earlier callbacks. The payment
 * status picks a pending, success, failed or free-booking layout, and remote config strings
 * replace the bundled text when they are non-blank. Each of those four outcomes sends one Adobe
 * track-state event through AnalyticsDispatcher.
 */
package com.telnonex.ui.telnonex2.masterclass

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import app.home.BaseFragment
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.logtag.home.HomeLogTag
import app.config.RemoteConfigManager
import app.ui.binding.BookingSuccessBinding
import app.banking.PrefsHolder
import masterclass.ui.args.MasterClassBookingSuccessFragmentArgs
import app.model.formatDuration
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

class MasterClassBookingSuccessFragment : BaseFragment() {

    /**
     * Set in onCreateView and read throughout onViewCreated; touching it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BookingSuccessBinding

    /**
     * Copied from the navigation arguments in onCreate; onViewCreated reads its title, host,
     * dateTime, duration and platform.
     */
    lateinit var masterClassBookingModel: MasterClassBookingModel

    /**
     * Assigned in onAttach, so it is ready before onViewCreated reads its remoteConfig strings and
     * masterClassBookingDescription to override bundled text.
     */
    lateinit var firebaseRemoteConfig: RemoteConfigManager
    /**
     * Whatever its name, this holds the navigation arguments for this destination, resolved lazily
     * from the fragment's arguments bundle; it carries masterClass and the optional paymentStatus.
     */
    val viewModel: MasterClassBookingSuccessFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependencies come from the application-wide component rather than constructor injection,
        // which is why they are assigned here, ahead of onCreate and onViewCreated.
        val appComponent = TelnonexApplication.appComponent
        telnonexPreference = appComponent.newSession()
        viewModelFactory = appComponent.injectorProvider.get()
        firebaseRemoteConfig = appComponent.clockProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarHidden(true)
        // The lazy navArgs delegate resolves on this first access, and the model is then held for
        // the rest of the fragment's life.
        masterClassBookingModel = viewModel.masterClass
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, instance: Bundle?): View {
        binding = BookingSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null, empty or whitespace-only title hides the venue view with INVISIBLE, which keeps
        // its space in the layout, unlike the GONE used for the time, duration and platform views.
        if (masterClassBookingModel.title.isNullOrBlank()) {
            binding.venueText.visibility = View.INVISIBLE
        } else {
            binding.venueText.visibility = View.VISIBLE
            binding.venueText.text = masterClassBookingModel.title
        }

        // Host is read as an untyped map; if it is null or not a Map, this whole block is skipped
        // and the image and host-name views keep their layout defaults.
        val hostMap = masterClassBookingModel.host as? Map<*, *>
        if (hostMap != null) {
            val image = hostMap.get("image").toString()
            if (image.isNotBlank()) {
                binding.closeImage.visibility = View.VISIBLE
                // CenterCrop runs before RoundedCorners, so the 16-pixel corner radius is cut from
                // the already cropped bitmap; Glide is tied to the activity's lifecycle.
                Glide.with(requireActivity())
                    .asBitmap()
                    .load(image)
                    .transform(CenterCrop(), RoundedCorners(16))
                    .into(binding.closeImage)
            } else {
                binding.closeImage.visibility = View.INVISIBLE
            }
            // An absent name shows empty text but the view is still made visible. dateText is the
            // host-name view; nameText is the platform's.
            binding.dateText.text = hostMap.get("name")?.toString() ?: ""
            binding.dateText.visibility = View.VISIBLE
        }

        if (masterClassBookingModel.dateTime.isNullOrBlank()) {
            binding.timeText.visibility = View.GONE
        } else {
            // Converts the UTC ISO timestamp to a local, readable date; keeps the raw value if it cannot be parsed
            var strDate = masterClassBookingModel.dateTime ?: ""
            if (strDate.isNotBlank()) {
                // The quoted 'Z' is matched as a literal character rather than read as an offset,
                // so setting GMT on the parser is what makes the input count as UTC. Example: a
                // value at 14:30:00.000Z on a device at UTC+5:30 prints its time as 08:00 PM.
                val inputSDF = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                inputSDF.timeZone = TimeZone.getTimeZone("GMT")
                // Month names and the AM/PM marker follow the device locale, and the time follows
                // the device time zone.
                val outputSDF = SimpleDateFormat("dd MMM yyyy \u2022 hh:mm a", Locale.getDefault())
                outputSDF.timeZone = TimeZone.getDefault()
                try {
                    strDate = outputSDF.format(inputSDF.parse(strDate))
                    Timber.d("convertDate:$strDate")
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            binding.timeText.text = strDate
            binding.timeText.visibility = View.VISIBLE
        }
        // A null duration hides the view; otherwise the view shows formatDuration's text with
        // surrounding whitespace trimmed.
        if (masterClassBookingModel.duration != null) {
            binding.priceText.text = formatDuration(
                requireActivity(),
                masterClassBookingModel.duration ?: 0
            ).trim()
            binding.priceText.visibility = View.VISIBLE
        } else {
            binding.priceText.visibility = View.GONE
        }

        if (masterClassBookingModel.platform.isNullOrBlank()) {
            binding.nameText.visibility = View.GONE
        } else {
            // The platform name fills the placeholder of the localized template through
            // String.format.
            binding.nameText.text = getString(R.string.lbl_platform_template).format(masterClassBookingModel.platform)
            binding.nameText.visibility = View.VISIBLE
        }
        // The success image is hidden in every outcome; the animation view shows the result
        // instead.
        binding.successImage.visibility = View.GONE
        binding.footerText.visibility = View.VISIBLE
        // The greeting's placeholder takes the name saved under user_original_name in shared
        // preferences, or an empty string when that key is absent.
        binding.footerText.text = getString(R.string.lbl_masterclass_greet).format(PrefsHolder.mSharePref.getString("user_original_name", "")!!)
        binding.subtitleText.visibility = View.VISIBLE

        // The subtitle text and the back image both just leave this screen through navigateUp.
        binding.subtitleText.setOnClickListener { navigateUp() }
        binding.backImage.setOnClickListener { navigateUp() }

        // A non-null payment status means a paid booking; null falls through to the free-booking
        // layout in the else branch.
        if (viewModel.paymentStatus != null) {
            // Code 0 is pending, 1 success and 3 failed. Any other code, or a null inner status,
            // matches no branch, so the status views keep their layout defaults and no analytics
            // event is sent.
            when(viewModel.paymentStatus?.paymentStatus?.toInt()) {
                0 -> {
                    binding.successImage.visibility = View.GONE
                    binding.animation.visibility = View.VISIBLE
                    binding.animation.setAnimation(R.raw.pending)

                    binding.bookingIdText.visibility = View.VISIBLE
                    // The remote key masterclassBookingPendingTitle replaces the bundled title
                    // only when non-blank; it is looked up twice, once for the check and once for
                    // the value.
                    binding.bookingIdText.text = getString(R.string.lbl_masterclass_booking_pending_title).let {
                        (if (firebaseRemoteConfig.remoteConfig.getString("masterclassBookingPendingTitle").isNotBlank())
                            firebaseRemoteConfig.remoteConfig.getString("masterclassBookingPendingTitle") else it)
                    }

                    binding.detailsText.visibility = View.VISIBLE
                    binding.detailsText.text = viewModel.paymentStatus?.message ?: ""
                    // Paid outcomes use the smaller _5ssp dimension and the regular font, where
                    // the free layout uses _6ssp and semibold.
                    binding.detailsText.textSize = resources.getDimension(R.dimen._5ssp)
                    val typeface = ResourcesCompat.getFont(
                        requireActivity(),
                        R.font.proxima_nova_regular
                    )
                    binding.detailsText.setTypeface(typeface)

                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = getString(R.string.lbl_masterclass_booking_desc).let {
                        // The remote description wins when non-null and non-blank; otherwise the
                        // bundled string passed in as it is used.
                        if (!firebaseRemoteConfig.masterClassBookingDescription.isNullOrBlank())
                            firebaseRemoteConfig.masterClassBookingDescription else
                            it
                    }

                    val className = HomeLogTag::class.java.simpleName
                    val customEvents = mutableListOf(
                        "masterclass", "booking", "pending"
                    )
                    // The builder starts with the prefix, so it is never blank and a separator
                    // goes before every word: sampleapp-and|masterclass|booking|pending.
                    val eventDataBuilder = StringBuilder("sampleapp-and")
                    for (event in customEvents) {
                        if (eventDataBuilder.isNotBlank()) {
                            eventDataBuilder.append("|")
                        }
                        eventDataBuilder.append(event)
                    }
                    val eventDataString = eventDataBuilder.toString()
                    val stateEvents = mutableListOf(
                        "masterclass", "booking", "pending"
                    )
                    // This builder starts empty, so the first word gets no separator and the state
                    // reads masterclass|booking|pending.
                    val stateBuilder = StringBuilder()
                    for (event in stateEvents) {
                        if (stateBuilder.isNotBlank()) {
                            stateBuilder.append("|")
                        }
                        stateBuilder.append(event)
                    }
                    val state = stateBuilder.toString()

                    val adobeEvent = AdobeTrackStateEvent(
                        eventDataString,
                        state,
                        "masterclass",
                        "masterclass",
                        "masterclass",
                        "masterclass", ""
                    )
                    Timber.d("$className:logOnLoad:adobeOnLoad:$adobeEvent")
                    // The event is wrapped as a TrackStateEvent inside an AdobeEvent and
                    // dispatched as a one-item list.
                    AnalyticsDispatcher.dispatchProviders(
                        arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(adobeEvent)))
                    )
                }
                // Success repeats the pending text setup with the confetti animation and leaves
                // the analytics to trackPageView.
                1 -> {
                    binding.successImage.visibility = View.GONE
                    binding.animation.visibility = View.VISIBLE
                    binding.animation.setAnimation(R.raw.success_confetti)

                    binding.bookingIdText.visibility = View.VISIBLE
                    binding.bookingIdText.text = getString(R.string.lbl_masterclass_booking_success_title).let {
                        (if (firebaseRemoteConfig.remoteConfig.getString("masterclassBookingSuccessTitle").isNotBlank())
                            firebaseRemoteConfig.remoteConfig.getString("masterclassBookingSuccessTitle") else it)
                    }

                    binding.detailsText.visibility = View.VISIBLE
                    binding.detailsText.text = viewModel.paymentStatus?.message ?: ""
                    binding.detailsText.textSize = resources.getDimension(R.dimen._5ssp)
                    val typeface = ResourcesCompat.getFont(
                        requireActivity(),
                        R.font.proxima_nova_regular
                    )
                    binding.detailsText.setTypeface(typeface)

                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = getString(R.string.lbl_masterclass_booking_desc).let {
                        if (!firebaseRemoteConfig.masterClassBookingDescription.isNullOrBlank())
                            firebaseRemoteConfig.masterClassBookingDescription else
                            it
                    }
                    trackPageView()
                }
                // Failed sets no animation, so the animation view keeps its layout default, and it
                // hides the description text; its event ends in failed.
                3 -> {
                    binding.successImage.visibility = View.GONE
                    binding.bookingIdText.visibility = View.VISIBLE
                    binding.bookingIdText.text = getString(R.string.lbl_masterclass_booking_failed_title).let {
                        (if (firebaseRemoteConfig.remoteConfig.getString("masterclassBookingFailedTitle").isNotBlank())
                            firebaseRemoteConfig.remoteConfig.getString("masterclassBookingFailedTitle") else it)
                    }

                    binding.detailsText.visibility = View.VISIBLE
                    binding.detailsText.text = viewModel.paymentStatus?.message ?: ""
                    binding.detailsText.textSize = resources.getDimension(R.dimen._5ssp)
                    val typeface = ResourcesCompat.getFont(
                        requireActivity(),
                        R.font.proxima_nova_regular
                    )
                    binding.detailsText.setTypeface(typeface)

                    binding.titleText.visibility = View.GONE

                    val className = HomeLogTag::class.java.simpleName
                    val customEvents = mutableListOf(
                        "masterclass", "booking", "failed"
                    )
                    val eventDataBuilder = StringBuilder("sampleapp-and")
                    for (event in customEvents) {
                        if (eventDataBuilder.isNotBlank()) {
                            eventDataBuilder.append("|")
                        }
                        eventDataBuilder.append(event)
                    }
                    val eventDataString = eventDataBuilder.toString()
                    val stateEvents = mutableListOf(
                        "masterclass", "booking", "failed"
                    )
                    val stateBuilder = StringBuilder()
                    for (event in stateEvents) {
                        if (stateBuilder.isNotBlank()) {
                            stateBuilder.append("|")
                        }
                        stateBuilder.append(event)
                    }
                    val state = stateBuilder.toString()

                    val adobeEvent = AdobeTrackStateEvent(
                        eventDataString,
                        state,
                        "masterclass",
                        "masterclass",
                        "masterclass",
                        "masterclass", ""
                    )
                    Timber.d("$className:logOnLoad:adobeOnLoad:$adobeEvent")
                    AnalyticsDispatcher.dispatchProviders(
                        arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(adobeEvent)))
                    )
                }
            }
        } else {
            // Free bookings get the confetti animation and the interest message in a larger,
            // semibold style.
            binding.animation.visibility = View.VISIBLE
            binding.animation.setAnimation(R.raw.success_confetti)
            binding.detailsText.visibility = View.VISIBLE
            binding.detailsText.text = getString(R.string.lbl_masterclass_shown_interest_msg)
            binding.detailsText.textSize = resources.getDimension(R.dimen._6ssp)
            val typeface = ResourcesCompat.getFont(
                requireActivity(),
                R.font.proxima_nova_semibold
            )
            binding.detailsText.setTypeface(typeface)

            // Remote values are trimmed before the blank check and before use, so a padded value
            // shows without its padding, and a blank one leaves the bundled message in place.
            if (firebaseRemoteConfig.remoteConfig.getString("masterclassBookingFreeThanksMsg").trim().isNotBlank()) {
                binding.detailsText.text = firebaseRemoteConfig.remoteConfig.getString("masterclassBookingFreeThanksMsg").trim()
            }

            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = getString(R.string.lbl_masterclass_booking_info)

            // Same rule for the description: a non-blank trimmed remote value replaces the bundled
            // booking info text.
            if (firebaseRemoteConfig.remoteConfig.getString("masterclassBookingFreeDescription").trim().isNotBlank()) {
                binding.titleText.text = firebaseRemoteConfig.remoteConfig.getString("masterclassBookingFreeDescription").trim()
            }
            // Free bookings report the same success state event as paid ones.
            trackPageView()
        }
    }

    // Sends the Adobe page-state event for a successful booking
    fun trackPageView() {
        // The class name only feeds the debug log line and is not part of the event.
        val className = HomeLogTag::class.java.simpleName
        val customEvents = mutableListOf(
            "masterclass", "booking", "success"
        )
        // Yields sampleapp-and|masterclass|booking|success as event data, while the state below
        // comes out as masterclass|booking|success.
        val eventDataBuilder = StringBuilder("sampleapp-and")
        for (event in customEvents) {
            if (eventDataBuilder.isNotBlank()) {
                eventDataBuilder.append("|")
            }
            eventDataBuilder.append(event)
        }
        val eventDataString = eventDataBuilder.toString()
        val stateEvents = mutableListOf(
            "masterclass", "booking", "success"
        )
        val stateBuilder = StringBuilder()
        for (event in stateEvents) {
            if (stateBuilder.isNotBlank()) {
                stateBuilder.append("|")
            }
            stateBuilder.append(event)
        }
        val state = stateBuilder.toString()

        val adobeEvent = AdobeTrackStateEvent(
            eventDataString,
            state,
            "masterclass",
            "masterclass",
            "masterclass",
            "masterclass", ""
        )
        Timber.d("$className:logOnLoad:adobeOnLoad:$adobeEvent")
        // The event is sent each time the success or free layout is built, so recreating the view
        // sends it again.
        AnalyticsDispatcher.dispatchProviders(
            arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(adobeEvent)))
        )
    }
}
