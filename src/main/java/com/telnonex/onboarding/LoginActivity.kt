/*
 * Phone-number login screen. onCreate binds the layout, wires the buttons, starts observing the
 * OTP view model and opens Google's phone-number hint picker, whose chosen number lands in the
 * input field through onActivityResult. Submit asks OtpViewModel to send a login OTP, and its
 * result drives navigation: a non-blank success opens OTP verification and an error opens sign-up.
 * onStart reports the screen to analytics, and sign-up prefers any incoming intent link over one
 * built from the typed number.
 */
package com.telnonex.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.home.BaseActivity
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsHelper
import app.ui.binding.ImageEditBinding
import e.o.common.result.Result
import app.navigation.navigate
import app.navigation.destination.DeeplinkHandler
import app.navigation.destination.Destination
import app.account.OtpViewModel
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.router.OtpVerificationType
import timber.log.Timber
import kotlin.math.min

/**
 * Simple login activity 
 *
 */
class LoginActivity : BaseActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Both lateinit fields are assigned in onCreate before any click listener or observer can read
     * them.
     */
    private lateinit var dataBinding : ImageEditBinding
    private lateinit var viewModel : OtpViewModel

    /**
     * Tags the hint picker result in onActivityResult; an OK result for any other request code
     * finishes this activity instead.
     */
    private val requestCode = 1111
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView<ImageEditBinding>(this, R.layout.activity_login)

        viewModel = ViewModelProvider(this).get(OtpViewModel::class.java)
        observeLoading(viewModel)
        dataBinding.lifecycleOwner = this
        dataBinding.actionButton.setOnClickListener { onSubmitClicked(it) }
        dataBinding.labelText.setOnClickListener { onSignUpClicked(it) }
        dataBinding.imageView.setOnClickListener { onBackClicked(it) }
        // The value is seeded with LOADING before observing, so the first value the observer gets
        // is LOADING, which handleLoginState ignores.
        viewModel.messageLiveData.value = Result<String>(Result.Status2.LOADING, null, null, null)
        viewModel.messageLiveData.observe(this, Observer { handleLoginState(it) })


        // Construct a request for phone numbers and show the picker
        val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()

        // enableAutoManage ties the client's connection to this activity's lifecycle, and the same
        // activity serves as both the connection and the failure listener.
        val credentialsClient =  GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build()


        val resultIntent = Auth.CredentialsApi.getHintPickerIntent(
                credentialsClient, hintRequest)


        val intentSender = resultIntent.intentSender

        startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0)
    }

    private fun handleLoginState(it: Result<String>?) {
        it?.let {
            when (it.status) {
                Result.Status2.SUCCESS -> {
                    // The number is read from the field when the result arrives, not when submit
                    // was pressed, so an edit in between changes what is sent on.
                    if (!it.data.isNullOrBlank()) {
                        val mobileNumber = dataBinding.inputField.text.toString()

                        navigate(destination = Destination.OtpVerification(it.data, mobileNumber, OtpVerificationType.LOGIN, intent.data, 10))
                    }
                }

                Result.Status2.ERROR -> {
                    // Any error from the OTP request goes to sign-up, which carries the currently
                    // typed number.
                    openSignUp()

                }

                else -> {
                }
            }
        }
    }

    private fun onSubmitClicked(view: View) {
        // Fires the Done editor action on the field before its text is read and sent with the
        // "login" type.
        dataBinding.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        viewModel.sendOtp2(dataBinding.inputField.text.toString()  , "login")
    }

    private fun onSignUpClicked(view: View) {
        openSignUp()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                this.requestCode ->{
                    if(data != null) {
                        val credential: Credential? = data.getParcelableExtra(Credential.EXTRA_KEY)
                        if(credential != null){
                            var id = credential.id

                            // Keep only the last 10 digits of the picked phone number
                            if(id.length > 10){
                                // Example: a picked id "+919876543210" (13 characters) becomes
                                // "9876543210"; ids of 10 or fewer characters are kept as they
                                // are.
                                id = id.substring(id.length - min(10, id.length))
                            }

                            dataBinding.inputField.setText(id)
                        }
                    }

                }
                else -> {
                    // An OK result for any request code other than the picker is passed back to
                    // this activity's caller, and login closes.
                    setResult(resultCode)
                    finish()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        AnalyticsHelper.trackScreen(Screens.SIGN_IN_DETAILS)

        // Tracking values are joined with "|"
        val pageNameData = arrayListOf("signin", "details")
        // The builder starts non-blank, so a separator goes before every item:
        // "telnonex-and|signin|details".
        val pageNameBuilder = StringBuilder("telnonex-and")
        for (item in pageNameData) {
            if (pageNameBuilder.isNotBlank()) {
                pageNameBuilder.append("|")
            }
            pageNameBuilder.append(item)
        }
        val pageName = pageNameBuilder.toString()

        val sectionData = arrayListOf("enter details")
        // This builder starts empty, so no separator goes before the first item, and the single
        // item gives "enter details".
        val sectionBuilder = StringBuilder()
        for (item in sectionData) {
            if (sectionBuilder.isNotBlank()) {
                sectionBuilder.append("|")
            }
            sectionBuilder.append(item)
        }
        val section = sectionBuilder.toString()

        // The page name, the section, four "login" values and "event103" are packed into one state
        // event and sent to every provider through the dispatcher.
        val trackEvent = AdobeTrackStateEvent(pageName, section, "login", "login", "login", "login", "event103")
        Timber.d("a:logOnLoad:adobeOnLoad:$trackEvent")
        AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(trackEvent))))
    }

    fun openSignUp() {
        val mobileNumber = dataBinding.inputField.text.toString()

        val signUpUri: Uri = DeeplinkHandler.buildUri(listOf("signup"), mapOf("number" to mobileNumber))
        // An incoming intent link takes priority; without one, a "signup" link carrying the typed
        // number as its "number" parameter is built.
        val data: Uri = intent.data ?: signUpUri
        navigate(destination = Destination.Signup(data, 11))
    }

    /**
     * The connection callbacks have no body, and the hint picker intent is requested in onCreate
     * without waiting for onConnected.
     */
    override fun onConnected(connectionHint: Bundle?) {
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
    }
}
