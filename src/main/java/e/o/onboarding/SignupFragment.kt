/*
 * Shows the sign-up details screen backed by SignupViewModel and moves to OTP verification once
 * the view model's title becomes a non-blank string. The "data" argument is a URI string. Its
 * "number" query parameter prefills actionText, and the whole URI is forwarded to both the OTP and
 * the login destinations. Dependencies come from the application component in onAttach, before the
 * view exists, and a sign-up Adobe event is sent on every onStart.
 */
package e.o.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import app.navigation.navigate
import app.home.BaseFragment
import app.account.SignupViewModel
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent
import app.ui.binding.SignupBinding
import app.config.RemoteConfigManager
import app.navigation.destination.Destination
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants
import com.telnonex.router.OtpVerificationType
import timber.log.Timber

class SignupFragment : BaseFragment() {
    private lateinit var dataBinding: SignupBinding
    private lateinit var viewModel: SignupViewModel
    private lateinit var firebaseRemoteConfig: RemoteConfigManager

    /**
     * Called for each title update; null or blank values do nothing. A non-blank value becomes the
     * number for OTP verification, together with the current actionText (or an empty string), the
     * SIGNUP type and the forwarded data URI.
     */
    private fun onMobileNumberChanged(mobileNumber: String?) {

        if (!mobileNumber.isNullOrBlank()) {
            val bundleData = requireArguments().getString("data", "")

            requireActivity().navigate(
                destination = Destination.OtpVerification(
                    mobileNumber,
                    viewModel.actionText.value ?: "",
                    OtpVerificationType.SIGNUP,
                    bundleData.toUri(),
                    11,
                )
            )
        }
    }

    private fun onHelpClick(view: View) {
        // The terms PDF address comes from remote config and is opened with ACTION_VIEW by
        // whichever installed app handles that URI.
        val uri = Uri.parse(firebaseRemoteConfig.termsPdfUrl)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun onContinueClick(view: View) {
        val bundleData = requireArguments().getString("data", "")
        // The same data URI is forwarded to login, so whatever the sign-up screen received carries
        // on into that flow.
        requireActivity().navigate(destination = Destination.Login(bundleData.toUri(), 10, true))
    }

    /**
     * Runs before the view callbacks, so firebaseRemoteConfig is set by the time the footer can be
     * clicked. telnonexPreference and viewModelFactory are inherited fields filled from the same
     * component.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent = TelnonexApplication.getAppComponent()

        telnonexPreference = appComponent.newSession()
        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        firebaseRemoteConfig = appComponent.remoteConfigManagerProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_signup, container, false)
        dataBinding = SignupBinding.bind(root)
        return dataBinding.root
    }

    override fun onStart() {
        super.onStart()
        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.SIGN_UP_DETAILS)

        // Page names join the event parts with "|"; the current page name starts with the app prefix
        val mAnalyticsData = arrayListOf(
            "singup",
            "step1",
            "details"
        )
        // With the non-empty prefix the page name becomes "sampleapp-and|singup|step1|details".
        // The previous page name, built from the same parts without the prefix, is
        // "singup|step1|details".
        val pageNameBuilder = StringBuilder("sampleapp-and")
        for (item in mAnalyticsData) {
            if (!pageNameBuilder.isBlank()) {
                pageNameBuilder.append("|")
            }
            pageNameBuilder.append(item)
        }
        val mAnalyticsPageName = pageNameBuilder.toString()
        val mAnalyticsData2 = arrayListOf(
            "singup",
            "step1",
            "details"
        )
        val previousPageNameBuilder = StringBuilder()
        for (item in mAnalyticsData2) {
            if (!previousPageNameBuilder.isBlank()) {
                previousPageNameBuilder.append("|")
            }
            previousPageNameBuilder.append(item)
        }
        val mAnalyticsPreviousPageName = previousPageNameBuilder.toString()

        val mSelectCategoryPageEvent = AdobeTrackStateEvent(
            mAnalyticsPageName,
            mAnalyticsPreviousPageName,
            "singup",
            "singup",
            "registration",
            "registration",
            "event105"
        )

        Timber.d("a:logOnLoad:adobeOnLoadSignupStep1Details:$mSelectCategoryPageEvent")
        val event = TrackEvent.TrackStateEvent(mSelectCategoryPageEvent)
        AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(event)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.errorText.setOnClickListener {
            onContinueClick(it)
        }

        // The view model is scoped to this fragment and created through ViewModelProvider(this)
        // with the fragment's default factory.
        viewModel = ViewModelProvider(this).get(SignupViewModel::class.java)
        viewModel.loading.observe(viewLifecycleOwner) {
            setLoadingVisible(it)
        }


        dataBinding.lifecycleOwner = this
        dataBinding.setViewModel(viewModel)
        // Title is set to an empty string before the observer is added, so the first value
        // onMobileNumberChanged receives is blank. Navigation therefore waits for a real entry.
        viewModel.title.setValue("")
        viewModel.title.observe(viewLifecycleOwner) {
            onMobileNumberChanged(it)
        }
        dataBinding.footerText.setOnClickListener {
            onHelpClick(it)
        }


        val bundleData = requireArguments().getString("data", "")

        val uri = bundleData.toUri()

        Timber.d("getBundleData:uri:$uri")

        // A URI without a "number" parameter gives an empty number. postValue hands the value to
        // the main thread later, after this method returns.
        val mobileNum = uri.getQueryParameter("number") ?: ""

        Timber.d("getBundleData:mobileNum:$mobileNum")

        viewModel.actionText.postValue(mobileNum)
    }
}
