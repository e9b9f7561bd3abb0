/*
 * Shows the result of a master class payment passed in through navigation arguments, then asks the
 * view model for the booking status and reacts to what it publishes. onAttach sets the factory and
 * config that later steps need. onCreate copies the payment status and class id out of the
 * arguments. onViewCreated picks the animation and remote config texts for PAID, PENDING or
 * FAILED, wires the close, back and retry actions, and observes viewModel.paymentStatus. Back
 * handling depends on the stored status, and analytics go out as an Adobe state event on load and
 * an action event on retry.
 */
package com.telnonex.ui.telnonex2.masterclass

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.home.BaseFragment
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AdobeTrackActionEvent as AdobeActionData
import app.analytics2.AdobeTrackStateEvent as AdobeStateData
import app.analytics2.TrackEvent
import app.logtag.cart.CartLogTag
import e.o.common.result.Result
import app.ui.binding.PaymentStatusBinding
import app.config.RemoteConfigManager
import masterclass.ui.args.PaymentStatusBackCallback
import masterclass.ui.args.PaymentStatusFragmentArgs
import app.masterclass.viewmodel.MasterClassViewModel
import app.masterclass.viewmodel.updateMasterClassStatus
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.models.masterclass.PaymentStatusModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PaymentStatusFragment : BaseFragment() {

    /**
     * Navigation arguments carrying the payment status, the master class id and the master class
     * forwarded to the booking success screen.
     */
    private val args: PaymentStatusFragmentArgs by navArgs()
    /**
     * Set once in onCreate, then read by the view setup, the status observer and back handling.
     */
    private lateinit var paymentStatus: RazorPayPaymentStatus
    private lateinit var binding: PaymentStatusBinding
    /**
     * Built on first access with viewModelFactory, which onAttach assigns, so the first read must
     * come after onAttach; onCreate is the first reader here.
     */
    private val viewModel: MasterClassViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MasterClassViewModel::class.java)
    }
    /**
     * Source of the remote config title and description strings shown for each payment status;
     * assigned in onAttach.
     */
    private lateinit var firebaseRemoteConfig: RemoteConfigManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependencies are pulled here, ahead of onCreate, because onCreate reads the view model
        // whose factory is set on the next lines.
        val component = TelnonexApplication.appComponent
        telnonexPreference = component.newSession()
        viewModelFactory = component.injectorProvider.get()
        firebaseRemoteConfig = component.clockProvider.get()
        val gson = component.userRepository.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so the status is available to both onViewCreated and handleBackButtonPressed.
        paymentStatus = args.paymentStatus
        // A null id from the arguments is stored as an empty string.
        viewModel.masterClassId = args.masterClassId ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated without a parent; the binding is kept in a field because onViewCreated, the
        // observer and showMessage all write to its views.
        binding = PaymentStatusBinding.inflate(inflater)

        setToolbarHidden(true)

        return binding.root
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     *
     * @see onCreateView
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no stored status, no status layout is applied; an unmatched status falls to the
        // empty else branch and leaves the inflated layout unchanged.
        if (::paymentStatus.isInitialized) {
            when (paymentStatus) {
                // Success logs a payment success page view, swaps the static icon for the success
                // animation, and hides the button text and footer.
                RazorPayPaymentStatus.PAID -> {
                    logOnAdobePageView(
                        CartLogTag::class.java.simpleName,
                        arrayListOf("checkout", "payment success"),
                        arrayListOf("payment success")
                    )
                    binding.icon.gone()
                    binding.animationView.visible()
                    binding.animationView.setAnimation(R.raw.success_check)

                    binding.subtitleText.visible()
                    binding.subtitleText.text = firebaseRemoteConfig.remoteConfig.getString("masterclassSuccessTitle")
                    binding.subtitleText.text = getString(R.string.lbl_payment_paid_status)

                    binding.messageText.visible()
                    binding.messageText.text = firebaseRemoteConfig.remoteConfig.getString("masterclassSuccessDescription").toHtml()

                    binding.buttonText.gone()
                    binding.footerLayout.gone()
                }

                // Pending uses the same layout steps but logs no page view.
                RazorPayPaymentStatus.PENDING ->
                {
                    binding.icon.gone()
                    binding.animationView.visible()
                    binding.animationView.setAnimation(R.raw.pending)

                    binding.subtitleText.visible()
                    binding.subtitleText.text = firebaseRemoteConfig.remoteConfig.getString("masterclassPendingTitle")

                    binding.messageText.visible()
                    binding.messageText.text = firebaseRemoteConfig.remoteConfig.getString("masterclassPendingDescription").toHtml()

                    binding.buttonText.gone()
                    binding.footerLayout.gone()
                }

                // Failure logs the failed page view and offers retry through actionText, whose tap
                // records a retry click and navigates up.
                RazorPayPaymentStatus.FAILED -> {
                    logOnAdobePageView(
                        CartLogTag::class.java.simpleName,
                        arrayListOf("checkout", "payment failed"),
                        arrayListOf("payment failed")
                    )
                    binding.icon.gone()
                    binding.animationView.visible()
                    binding.animationView.setAnimation(R.raw.failed)

                    binding.subtitleText.visible()
                    binding.subtitleText.text = firebaseRemoteConfig.remoteConfig.getString("masterclassFailedTitle")

                    binding.messageText.visible()
                    binding.messageText.text = firebaseRemoteConfig.remoteConfig.getString("masterclassFailedDescription").toHtml()

                    binding.buttonText.gone()
                    binding.footerLayout.gone()

                    binding.titleText.gone()
                    binding.titleText.text = getString(R.string.lbl_payment_retry)

                    binding.footerLayout.setOnClickListener {
                        trackRetryPayment()
                        navigateUp()
                    }
                    binding.actionText.visible()
                    binding.actionText.text = getString(R.string.lbl_payment_tap_to_retry)

                    binding.actionText.setOnClickListener {
                        trackRetryPayment()
                        navigateUp()
                    }
                }
                else -> {}
            }
        }

        // System back press follows the same path as the close button
        val onBackCallBack = PaymentStatusBackCallback(this)
        // Registering against viewLifecycleOwner removes the callback when this view is destroyed,
        // so a recreated view does not add a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackCallBack)

        binding.closeImage.setOnClickListener { handleBackButtonPressed() }

        // This replaces the listener set in the FAILED branch, so for every status a footer tap
        // records a retry click and navigates up.
        binding.footerLayout.setOnClickListener {
            trackRetryPayment()
            navigateUp()
        }
        // LOADING shows the toolbar root layout with a wait message; ERROR hides it and shows the
        // error text; SUCCESS hides it and branches on the numeric paymentStatus of the returned
        // model.
        viewModel.paymentStatus.observe(viewLifecycleOwner) { result ->
            result?.run {
                when (result.status) {
                    Result.Status.SUCCESS -> {
                        binding.toolbarBinding.rootLayout.gone()
                        binding.buttonText.gone()
                        // The cast throws if data holds another type; a null model matches no
                        // branch below, so the button text stays hidden.
                        val paymentStatusModel = result.data as PaymentStatusModel?
                        when (paymentStatusModel?.paymentStatus) {
                            // Codes 0 and 1 open the booking success screen with the class and the
                            // model, unless this screen was opened for a FAILED payment; codes
                            // other than 0, 1 or 3 leave the button text hidden.
                            0, 1 -> {
                                if (paymentStatus != RazorPayPaymentStatus.FAILED) {
                                    navigateTo(
                                        R.id.action_paymentStatusFragment_to_masterClassBookingSuccessFragment,
                                        bundleOf(
                                            "master_class" to args.masterClass,
                                            "payment_status" to paymentStatusModel
                                        )
                                    )
                                    showMessage(paymentStatusModel?.message ?: "")
                                }
                            }

                            // Code 3 shows the returned message without navigating, whatever the
                            // local status.
                            3 ->
                            {
                                showMessage(paymentStatusModel?.message ?: "")
                            }
                        }
                    }
                    Result.Status.ERROR -> {
                        binding.toolbarBinding.rootLayout.gone()
                        showMessage(result.message ?: "")
                    }
                    Result.Status.LOADING -> {
                        binding.toolbarBinding.rootLayout.visible()
                        showMessage(getString(R.string.lbl_pls_wait))
                    }
                }
            }
        }

        // Called after the observer is registered, so the screen reacts to whatever this update
        // publishes.
        viewModel.updateMasterClassStatus()
    }

    /**
     * Used by the close button. After a failure it pops back to and including
     * masterClassDetailsFragment, so the details screen is left as well; otherwise it navigates
     * up. With no stored status it does nothing.
     */
    fun handleBackButtonPressed() {
        if (::paymentStatus.isInitialized) {
            if (paymentStatus == RazorPayPaymentStatus.FAILED)
                findNavController().popBackStack(R.id.masterClassDetailsFragment, true)
            else
                navigateUp()
        }
    }

    /**
     * Both lists are joined with the same prefix, so the page name and the event string are each
     * 'telnonex-and|masterclass|booking|retry payment'.
     */
    private fun trackRetryPayment() {
        logOnAdobeClick(
            CartLogTag::class.java.simpleName,
            arrayListOf("masterclass", "booking", "retry payment"),
            arrayListOf("masterclass", "booking", "retry payment"),
            linkName = "retry payment",
            linkLocation = "payment",
            eventName = "masterclass",
            journeyType = "masterclass",
            linkDetail = "masterclass",
            experienceType = "masterclass",
            eventIdentifierList = ""
        )
    }

    /**
     * Builds the action payload with the "telnonex-and"-prefixed page name and event strings, logs
     * it under the given tag, then dispatches it as a single tracked event.
     */
    private fun logOnAdobeClick(
        tag: String,
        pageNameList: ArrayList<String>,
        eventList: ArrayList<String>,
        linkName: String,
        linkLocation: String,
        eventName: String,
        journeyType: String,
        linkDetail: String,
        experienceType: String,
        eventIdentifierList: String
    ) {
        val actionData = AdobeActionData(
            joinEventData(pageNameList, "telnonex-and"),
            joinEventData(eventList, "telnonex-and"),
            linkName,
            linkLocation,
            eventName,
            journeyType,
            linkDetail,
            experienceType,
            eventIdentifierList
        )
        // The full payload is logged before dispatch, so the exact values sent can be checked in
        // debug output.
        Timber.d("$tag:logOnClick:adobeOnClick:$actionData")
        AnalyticsDispatcher.dispatchProviders(arrayListOf(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(actionData))))
    }

    /**
     * For PAID the state data gets page name 'telnonex-and|checkout|payment success' and events
     * 'payment success'; the four remaining fields are fixed to 'masterclass', and the identifier
     * is empty.
     */
    private fun logOnAdobePageView(tag: String, pageNameList: ArrayList<String>, eventList: ArrayList<String>) {
        // The page name carries the "telnonex-and" prefix but the event string does not, so the two
        // joined values differ in shape.
        val stateData = AdobeStateData(
            joinEventData(pageNameList, "telnonex-and"),
            joinEventData(eventList),
            "masterclass",
            "masterclass",
            "masterclass",
            "masterclass",
            ""
        )
        Timber.d("$tag:logOnLoad:adobeOnLoad:$stateData")
        AnalyticsDispatcher.dispatchProviders(arrayListOf(AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(stateData))))
    }

    /**
     * Joins the entries with "|", starting after the given prefix.
     */
    private fun joinEventData(eventData: ArrayList<String>, prefix: String = ""): String {
        // Seeding the builder with the prefix makes the first item get a separator only when the
        // prefix is non-blank. Prefix 'telnonex-and' with ['checkout', 'payment failed'] gives
        // 'telnonex-and|checkout|payment failed'; no prefix with ['payment failed'] gives 'payment
        // failed'. An empty list returns the prefix alone.
        val strBldr = StringBuilder(prefix)
        for (item in eventData) {
            // A blank builder adds no separator, so a prefix of only spaces gets no '|' after it.
            if (strBldr.isNotBlank()) {
                strBldr.append("|")
            }
            strBldr.append(item)
        }
        return strBldr.toString()
    }

    /**
     * Every message, including the loading prompt, reuses buttonText and makes it visible again,
     * undoing the hiding done by the status branches.
     */
    private fun showMessage(message: String) {
        binding.buttonText.visible()
        binding.buttonText.text = message
    }
}
