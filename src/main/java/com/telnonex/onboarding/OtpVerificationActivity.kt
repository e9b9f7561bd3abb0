/*
 * Collects a four-digit one-time code in four single-character fields and posts it to the verify
 * endpoint, together with the verification id and mobile number from the launching intent.
 * OtpViewModel links the steps. Its messageLiveData brings a new verification id after a resend.
 * Its verifiedLiveData starts the token fetch and then the social login once the code is accepted.
 * A 30-second CountDownTimer keeps the resend link disabled; onStop cancels it and onStart
 * restarts it, while one OtpDigitWatcher per field moves focus forward on a typed digit and back
 * on deletion.
 */
package com.telnonex.onboarding

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.home.BaseActivity
import app.account.OtpViewModel
import app.account.OtpVerifyCallback
import app.user.viewmodel.GetSocialLoginViewModel
import app.user.viewmodel.UserManagerViewModel
import app.analytics2.AdobeTrackStateEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent
import app.network.api.ApiServiceProvider
import e.o.common.result.Result
import app.ui.binding.EditFormBinding3
import e.o.onboarding.OtpVerificationSuccessHandler
import app.utils.CoroutineUtils

import com.telnonex.R
import com.telnonex.analytics.AnalyticsConstants.Screens
import com.telnonex.router.OtpVerificationType

import org.json.JSONObject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

class OtpVerificationActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener or timer is created; every handler and the
     * countdown reach the views through it.
     */
    private lateinit var dataBinding: EditFormBinding3
    private var mobileNumber: String? = null
    /**
     * Starts as the intent's "verificationId" extra and is replaced by the id from each successful
     * resend, so the next submit sends the newest id.
     */
    private var verificationId: String? = null
    /**
     * The raw "type" extra. onStart compares it for equality with OtpVerificationType.LOGIN.type,
     * while the token-failure path only checks that it contains "login".
     */
    var verificationType: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set when onStop cancels a running countdown and cleared by onStart before it restarts one,
     * so a second onStart without an onStop starts nothing.
     */
    private var resendTimerStopped = false

    /**
     * Created on first access and used only after a token has been fetched, to run
     * loginToGetSocial.
     */
    private val otpSessionViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(GetSocialLoginViewModel::class.java)
    }
    /**
     * Created on first access; supplies fetchMyGlammToken once the code is reported verified.
     */
    private val verificationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(UserManagerViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_otpverification)
        // Built with the default factory, unlike the two lazy view models that use
        // viewModelFactory; this same instance is passed to every handler below.
        val viewModel = ViewModelProvider(this).get<OtpViewModel>(OtpViewModel::class.java)
        observeLoading(viewModel)
        dataBinding.lifecycleOwner = this
        dataBinding.firstField.requestFocus()
        // Each watcher is given the id of the field it is attached to, and that id picks its
        // branch in afterTextChanged.
        dataBinding.firstField.addTextChangedListener(OtpDigitWatcher(dataBinding, R.id.etOTP1))
        dataBinding.secondField.addTextChangedListener(OtpDigitWatcher(dataBinding, R.id.etOTP2))
        dataBinding.thirdField.addTextChangedListener(OtpDigitWatcher(dataBinding, R.id.etOTP3))
        dataBinding.fourthField.addTextChangedListener(OtpDigitWatcher(dataBinding, R.id.etOTP4))

        // A missing extra leaves its field null; a null "number" makes resendOtp throw at its !!
        // check.
        verificationId = intent.getStringExtra("verificationId")
        mobileNumber = intent.getStringExtra("number")
        verificationType = intent.getStringExtra("type")

        dataBinding.submitButton.setOnClickListener { view ->
            submitOtp(this, viewModel, view)
        }
        dataBinding.titleText.text =
            "${resources.getString(R.string.please_enter_otp)} $mobileNumber :"
        dataBinding.footerText.setOnClickListener { view -> resendOtp(viewModel, this, view) }
        dataBinding.imageView.setOnClickListener { view -> onBackClicked(this, view) }

        // Because LOADING is set before observing, the observer's first delivery is this value,
        // and handleOtpState ignores it.
        viewModel.messageLiveData.setValue(Result<String>(Result.Status2.LOADING, null, null, null))
        viewModel.messageLiveData.observe(this) { handleOtpState(this, it) }
        viewModel.verifiedLiveData.observe(this) { verified ->
            handleVerifyFailure(
                this,
                viewModel,
                verified
            )
        }
        // The resend link stays disabled for the first 30 seconds after the screen opens.
        startResendTimer()
    }

    override fun onStart() {
        super.onStart()
        // Any other type, including a missing extra, is tracked as the sign-up screen.
        if (intent.getStringExtra("type") == OtpVerificationType.LOGIN.type) {
            AnalyticsHelper.trackScreen(Screens.SIGN_IN_OTP)
        } else {
            AnalyticsHelper.trackScreen(Screens.SIGN_UP_OTP)
        }
        if (resendTimerStopped) {
            resendTimerStopped = false
            // A restarted countdown always runs the full 30 seconds; the time left at onStop is
            // not kept.
            startResendTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        // A cancelled CountDownTimer never calls onFinish, so onStart starts the countdown again.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            resendTimerStopped = true
        }
    }

    /**
     * Disables the resend link and starts a 30-second countdown that ticks once a second; only
     * onFinish enables the link again.
     */
    private fun startResendTimer() {
        dataBinding.footerText.setTextColor(getResources().getColor(R.color.teal_disable))
        dataBinding.footerText.setClickable(false)
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, and single digits get a leading zero: 9400 ms gives
                // 9 and shows "00:09", 15000 ms gives 15 and shows "00:15".
                val seconds: Long = millisUntilFinished / 1000
                if (seconds < 10) {
                    dataBinding.textView.text = "00:0$seconds"
                } else {
                    dataBinding.textView.text = "00:$seconds"
                }
            }

            override fun onFinish() {
                // Clears the field only if it still points at this timer, so an older timer that
                // finishes doesn't drop a newer one.
                if (countDownTimer === this) {
                    countDownTimer = null
                }
                enableResendOtp(this@OtpVerificationActivity)
            }
        }.start()
    }

    /**
     * Re-enables the resend link in the accent colour and resets the label to the full 30 seconds.
     */
    private fun enableResendOtp(verificationActivity: OtpVerificationActivity) {
        dataBinding.footerText.setTextColor(verificationActivity.getResources().getColor(R.color.colorAccent))
        dataBinding.footerText.setClickable(true)
        dataBinding.textView.text = "00:30"
    }

    private fun submitOtp(verificationActivity: OtpVerificationActivity, viewModel: OtpViewModel, view: View) {
        // All four fields must hold text, and null text counts as empty; otherwise nothing is sent
        // and only the enter-OTP toast is shown.
        if (verificationActivity.dataBinding.firstField.getText()?.isEmpty() == false &&
            verificationActivity.dataBinding.secondField.getText()?.isEmpty() == false &&
            verificationActivity.dataBinding.thirdField.getText()?.isEmpty() == false &&
            verificationActivity.dataBinding.fourthField.getText()?.isEmpty() == false) {
            // Joins the fields in order, so "1", "2", "3" and "4" give "1234".
            val otp: String =
                "" + verificationActivity.dataBinding.firstField.getText() + verificationActivity.dataBinding.secondField.getText() + verificationActivity.dataBinding.thirdField.getText() + verificationActivity.dataBinding.fourthField.getText()
            val mobileNumber: String? = verificationActivity.mobileNumber
            val verificationId: String? = verificationActivity.verificationId
            // Loading is switched on before the request; the null-token branch of
            // handleVerifyFailure switches it off again.
            viewModel.loading.setValue(java.lang.Boolean.TRUE)
            // JSONObject.put removes the key when the value is null, so a missing id or number is
            // left out of the body.
            val `object` = JSONObject()
            `object`.put("verification_id", verificationId)
            `object`.put("mobile_number", mobileNumber)
            `object`.put("otp", otp)
            // The response goes to OtpVerifyCallback with this view model; the request is queued
            // and this method returns without waiting.
            ApiServiceProvider.getService()
                .verifyOtp(`object`.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .enqueue(OtpVerifyCallback(viewModel))
            return
        }
        Toast.makeText(
            verificationActivity,
            verificationActivity.resources.getString(R.string.enter_otp),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun resendOtp(viewModel: OtpViewModel, verificationActivity: OtpVerificationActivity, view: View) {
        // When messageLiveData later reports SUCCESS with a non-blank id, handleOtpState stores
        // that id and restarts the countdown.
        viewModel.sendOtp2(verificationActivity.mobileNumber!!, verificationActivity.verificationType)
    }

    private fun onBackClicked(verificationActivity: OtpVerificationActivity, view: View) {
        verificationActivity.onBackPressed()
    }

    /**
     * Only SUCCESS acts; LOADING and every other status are ignored, and a null or blank id leaves
     * the stored id and the timer unchanged.
     */
    private fun handleOtpState(verificationActivity: OtpVerificationActivity, result: Result<*>?) {
        if (result != null) {
            when (result.status) {
                Result.Status2.LOADING -> {
                }
                Result.Status2.SUCCESS -> {
                    val id: String? = result.data as String?
                    val verificationId: String = id ?: ""
                    if (!verificationId.isBlank()) {
                        verificationActivity.verificationId = verificationId
                        verificationActivity.startResendTimer()
                        return
                    }
                    return
                }
                else -> {
                }
            }
        }
    }

    /**
     * Acts only when verified is true and does nothing for false. It fetches a token. A non-null
     * token hands off to loginToGetSocial. A null token ends the flow with a toast.
     */
    private fun handleVerifyFailure(verificationActivity: OtpVerificationActivity, viewModel: OtpViewModel, verified: Boolean) {
        if (verified) {
            verificationActivity.verificationViewModel.fetchMyGlammToken { tokenResponse ->
                if (tokenResponse == null) {
                    // submitOtp switched loading on, so it is cleared here before the error toast.
                    viewModel.loading.setValue(java.lang.Boolean.FALSE)
                    CoroutineUtils.showToast(verificationActivity, verificationActivity.getString(R.string.something_went_wrong))
                    // Throws if the type extra was missing; only flows whose type contains "login"
                    // report the Adobe failure event.
                    if (verificationActivity.verificationType!!.contains("login")) {
                        val propertyNames: Array<String> =
                            arrayOf("signin", "failure")
                        val propertyNames2: Array<String> =
                            arrayOf("login", "failure")

                        // The first builder starts non-blank, so every name gets a separator:
                        // "sampleapp-and|signin|failure". The second starts empty, so its first
                        // name has none: "login|failure".
                        val data = StringBuilder("sampleapp-and")
                        val data2 = StringBuilder()
                        val prop48builder: StringBuilder = data2

                        for (property: String in propertyNames) {
                            if (!data.isBlank()) {
                                data.append("|")
                            }
                            data.append(property)
                        }
                        for (property: String in propertyNames2) {
                            if (!prop48builder.isBlank()) {
                                prop48builder.append("|")
                            }
                            prop48builder.append(property)
                        }
                        val array = AdobeTrackStateEvent(
                            data.toString(),
                            prop48builder.toString(),
                            "login",
                            "login",
                            "login",
                            "login",
                            "event43")
                        Timber.d("a" + ":logOnLoad:adobeOnLoadLogInFailure:" + array)
                        AnalyticsDispatcher.dispatchProviders(
                            arrayListOf<AnalyticsEvent>(
                                AnalyticsEvent.AdobeEvent(TrackEvent.TrackStateEvent(array))))
                        return@fetchMyGlammToken
                    }
                    return@fetchMyGlammToken
                }
                // Reached only with a non-null token.
                verificationActivity.otpSessionViewModel.loginToGetSocial(
                    OtpVerificationSuccessHandler(viewModel, verificationActivity)
                )
            }
        }
    }

    // Moves focus between the four OTP fields and spreads a two-character input over neighbouring fields.
    class OtpDigitWatcher(private val binding: EditFormBinding3, private val fieldId: Int) : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Calling setText on a field runs that field's watcher again. For "12" typed into the
         * first field, setText("1") re-enters with length 1 and focuses the second field. The
         * second field's setText("2") re-enters with length 1 and focuses the third. The explicit
         * requestFocus then moves focus back to the second field.
         */
        override fun afterTextChanged(editable: Editable?) {
            val input = editable.toString()
            when (fieldId) {
                // The first field has no empty branch because there is no earlier field to step
                // back to.
                R.id.etOTP1 -> {
                    if (input.length > 1) {
                        binding.firstField.setText(input[0].toString())
                        binding.secondField.setText(input[1].toString())
                        binding.secondField.requestFocus()
                        // Puts the cursor after the text so further typing appends to it.
                        binding.secondField.setSelection(binding.secondField.text.length)
                    } else if (input.length == 1) {
                        binding.secondField.requestFocus()
                    }
                }
                R.id.etOTP2 -> {
                    if (input.isEmpty()) {
                        binding.firstField.requestFocus()
                        binding.firstField.setSelection(binding.firstField.text.length)
                    } else if (input.length == 1) {
                        binding.thirdField.requestFocus()
                    } else if (input.length > 1) {
                        binding.secondField.setText(input[0].toString())
                        binding.thirdField.setText(input[1].toString())
                        binding.thirdField.requestFocus()
                        binding.thirdField.setSelection(binding.thirdField.text.length)
                    }
                }
                R.id.etOTP3 -> {
                    if (input.isEmpty()) {
                        binding.secondField.requestFocus()
                        binding.secondField.setSelection(binding.secondField.text.length)
                    } else if (input.length == 1) {
                        binding.fourthField.requestFocus()
                    } else if (input.length > 1) {
                        binding.thirdField.setText(input[0].toString())
                        binding.fourthField.setText(input[1].toString())
                        binding.fourthField.requestFocus()
                        binding.fourthField.setSelection(binding.fourthField.text.length)
                    }
                }
                // The last field only steps back on deletion; it does not split a two-character
                // input.
                R.id.etOTP4 -> {
                    if (input.isEmpty()) {
                        binding.thirdField.requestFocus()
                        binding.thirdField.setSelection(binding.thirdField.text.length)
                    }
                }
            }
        }
    }
}
