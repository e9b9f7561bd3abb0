/*
 * Lets a user edit payout bank details and KYC documents. Loaded bank details fill the form and
 * trigger a KYC request, and the KYC result observed from profileLiveData fills document fields
 * and image previews. Saving validates the fields in a fixed order, then posts a JSON body to the
 * create or update bank endpoint, chosen by whether the loaded record has an id. Picking a
 * verification type, or picking, cropping and compressing a document image, sends a KYC create or
 * update the same way, all through viewModel.uploadProfilePic. A true value on viewModel.completed
 * re-fetches bank details, which restarts this chain.
 */
package com.telnonex.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import app.home.BaseActivity
import com.telnonex.TelnonexApplication
import com.telnonex.R
import app.analytics2.AdobeTrackStateEvent
import com.telnonex.analytics.AnalyticsConstants
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsHelper
import app.analytics2.TrackEvent.TrackStateEvent
import app.profile.tracking.ProfileUpdateTracker
import com.telnonex.cropper.CropImage
import com.telnonex.cropper.CropImageActivity
import com.telnonex.cropper.CropImageView
import app.ui.binding.EditFormBinding as ActivityEditpaymantDetailsBinding
import app.config.RemoteConfigManager
import com.telnonex.dialog.SelectionDialog
import app.listener.BitmapTextCallback
import app.listener.TextCallback
import api.model.BankDetailModel
import api.model.KycDetailModel
import app.profile.KYCDetailsModel as KycDetailsModel
import app.profile.UserPayoutDetailsRequestModel
import app.network.api.ApiServiceProvider
import app.banking.AccountHolderName
import app.banking.AccountNumber
import app.banking.AccountType
import app.banking.BankName
import app.banking.GstNumber
import app.banking.Ifsc
import com.telnonex.utils.ImageUploader
import app.banking.PermissionUtils
import com.telnonex.utils.SharedPreferenceUtils
import app.account.BankDetailsCallback
import app.account.EditProfileViewModel
import app.account.ProfileViewModel2 as PaymentEditViewModel
import app.account.updatePayoutDetails
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PaymentDetailEdit : BaseActivity() {


    /**
     * Request codes come in pairs per document: each pick code starts a crop whose result returns
     * under the matching crop code, e.g. 21 picks a PAN image and 22 receives its crop. All six
     * values must stay distinct because onActivityResult and onRequestPermissionsResult route by
     * the code alone.
     */
    val pickPanRequest = 21
    val panCropRequest = 22


    val pickBankRequest = 23
    val bankCropRequest = 24


    val pickIdentityRequest = 25
    val identityCropRequest = 26


    /**
     * Assigned in onCreate by setContentView; every handler reads and writes the form through it,
     * so none may run before that point.
     */
    lateinit var dataBinding: ActivityEditpaymantDetailsBinding

    /**
     * Supplies the terms document URL opened by onHelpLinkClick; it is injected in onCreate from
     * the app component.
     */
    lateinit var firebaseRemoteConfig: RemoteConfigManager
    /**
     * Created only on first access, which happens solely in onKycDetailsLoaded; by then onCreate
     * has set viewModelFactory, which this provider needs.
     */
    val lazyViewModel = lazy { ViewModelProvider(this, viewModelFactory).get(EditProfileViewModel::class.java) }
    /**
     * Holds loading state, validation, bank-detail fetching and every create or update call on
     * this screen; it is obtained with the default factory, unlike lazyViewModel.
     */
    lateinit var viewModel: PaymentEditViewModel

    /**
     * Latest KYC record from profileLiveData. Its id decides create versus update for every KYC
     * request, including those from KycImageUploadCallback, and it becomes null when a result
     * carries no details.
     */
    var kycDetails: KycDetailModel.KycDetails? = null
    /**
     * Holds whichever selection dialog is open so that its item callback can dismiss it; each
     * click replaces it with a new dialog.
     */
    var selectionDialog: SelectionDialog? = null
    /**
     * Set only when a bank-details response carries a non-null record. While it is null,
     * onSaveClick sends nothing even after validation passes, and its id chooses create or update.
     */
    var bankDetails: BankDetailModel.BankDetails? = null

    /**
     * Order matters here: viewModelFactory must be set before lazyViewModel is touched, and the
     * binding must exist before any listener is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = TelnonexApplication.getAppComponent()
        appComponent.newSession()

        viewModelFactory = appComponent.injectorProvider.get()
        firebaseRemoteConfig = appComponent.remoteConfigManagerProvider.get()

        dataBinding = DataBindingUtil.setContentView<ActivityEditpaymantDetailsBinding>(this, R.layout.activity_editpaymant_details)

        viewModel = ViewModelProvider(this).get(PaymentEditViewModel::class.java)

        observeLoading(viewModel)

        // The header's follow button is made visible and acts as the save button wired further
        // down.
        dataBinding.includedHeader.followButton.setVisibility(View.VISIBLE)
        dataBinding.includedHeader.badgeImage.setOnClickListener(::onBackClicked)
        dataBinding.includedHeader.cardTitle.setText("Payments")

        dataBinding.newsCheck.setOnCheckedChangeListener { button, isChecked -> onGstToggled(button, isChecked) }

        // A true value re-fetches bank details, and the fresh result then starts a new KYC load in
        // onBankDetailsLoaded.
        viewModel.completed.observe(this) { onRefreshRequested(it) }
        // The fetch starts before the observer is attached; LiveData still delivers its latest
        // value to an observer added later, so an early result is not lost.
        viewModel.fetchBankDetails()
        viewModel.bankDetailsLiveData.observe(this) { onBankDetailsLoaded(it) }
        dataBinding.errorText.setOnClickListener(::onHelpLinkClick)

        viewModel.profileLiveData.observe(this) { onKycDetailsLoaded(it) }
        dataBinding.nameLabel.setOnClickListener(::onAccountTypeClick)

        dataBinding.counterText.setOnClickListener(::onIdentityTypeClick)

        dataBinding.linkText.setOnClickListener(::onBankTypeClick)
        dataBinding.includedHeader.followButton.setOnClickListener(::onSaveClick)
        dataBinding.footerText.setOnClickListener(::onPanImageClick)

        dataBinding.hintText.setOnClickListener(::onBankImageClick)

        dataBinding.captionText.setOnClickListener(::onIdentityImageClick)
    }

    /**
     * All six validations run up front, and then only the first failing one in form order shows
     * its message. For example, an empty holder name combined with a bad IFSC reports only the
     * name.
     */
    private fun onSaveClick(v: View) {
        val input = dataBinding.cityInput.text.toString()
        val tuple1 = viewModel.validateInput(AccountHolderName(input))

        val input1 = dataBinding.emailInput.text.toString()
        val tuple2 = viewModel.validateInput(BankName(input1))

        val input2 = dataBinding.nameInput.text.toString()
        val tuple3 = viewModel.validateInput(AccountNumber(input2))

        val input3 = dataBinding.addressInput.text.toString()
        val tuple4 = viewModel.validateInput(Ifsc(input3))

        val input4 = dataBinding.nameLabel.text.toString()
        val tuple5 = viewModel.validateInput(AccountType(input4))

        val input5 = dataBinding.phoneInput.text.toString()
        // The GST number is validated together with the toggle state, so its check can depend on
        // whether GST applies.
        val tuple6 = viewModel.validateInput(GstNumber(dataBinding.newsCheck.isChecked, input5))

        when {
            !tuple1.first -> showToast2(tuple1.second)

            !tuple2.first -> showToast2(tuple2.second)

            !tuple3.first -> showToast2(tuple3.second)

            !tuple4.first -> showToast2(tuple4.second)

            !tuple5.first -> showToast2(tuple5.second)

            !tuple6.first -> showToast2(tuple6.second)

            // Terms acceptance is checked only after every field passes validation.
            !dataBinding.agreeCheck.isChecked -> showToast2("Select Accept out Terms & Conditions")

            else -> if (bankDetails != null) {
                // bankDetails is updated from the form so that a later payout update in
                // onKycDetailsLoaded sends the edited values.
                bankDetails?.let {
                    it.accountHolderName = dataBinding.cityInput.text.toString()
                    it.bankName = dataBinding.emailInput.text.toString()
                    it.accountNo = dataBinding.nameInput.text.toString()
                    it.ifscCode = dataBinding.addressInput.text.toString()
                    it.accountType = dataBinding.nameLabel.text.toString()
                    it.serviceTaxApplicable = dataBinding.termsCheck.isChecked
                    it.agreeToTerms = dataBinding.agreeCheck.isChecked
                }

                // Text fields are trimmed in the request but stored untrimmed on bankDetails;
                // account type comes from the label that the selection dialog sets.
                val jsonObject = JSONObject()
                jsonObject.put("account_holder_name", dataBinding.cityInput.text.toString().trim())
                jsonObject.put("bank_name", dataBinding.emailInput.text.toString().trim())
                jsonObject.put("account_no", dataBinding.nameInput.text.toString().trim())
                jsonObject.put("ifsc_code", dataBinding.addressInput.text.toString().trim())
                jsonObject.put("account_type", dataBinding.nameLabel.text.toString())
                jsonObject.put("service_tax_applicable", dataBinding.termsCheck.isChecked)
                jsonObject.put("agree_to_terms", dataBinding.agreeCheck.isChecked)

                // GST fields are added only while the GST toggle is on; otherwise the request
                // leaves them out entirely.
                if (dataBinding.newsCheck.isChecked) {
                    bankDetails?.let {
                        it.gstRegistered = dataBinding.agreeCheck.isChecked
                        it.gstNumber = dataBinding.phoneInput.text.toString()
                    }
                    jsonObject.put("gst_registered", dataBinding.newsCheck.isChecked)
                    jsonObject.put("gst_number", dataBinding.phoneInput.text.toString())
                }

                // The stored auth token and the bank_detail object together form the JSON body.
                val body = JSONObject().apply {
                    put("auth_token", SharedPreferenceUtils.getString("user_auth_token"))
                    put("bank_detail", jsonObject)
                }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                // A null or empty id means no bank record exists yet, so the create endpoint is
                // used and the method returns; otherwise the update endpoint receives the id.
                if (bankDetails?.id.isNullOrEmpty()) {
                    viewModel.uploadProfilePic(ApiServiceProvider.getService().createBankDetails(body), false)
                    return
                }

                viewModel.uploadProfilePic(ApiServiceProvider.getService().updateBankDetails(body, bankDetails?.id ?: ""), false)
            }
        }
    }

    /**
     * Shows the GST number label and field only while the toggle is on. Hiding them does not clear
     * their text, but onSaveClick reads the field only when the toggle is checked.
     */
    private fun onGstToggled(button: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            dataBinding.phoneLabel.setVisibility(View.VISIBLE)
            dataBinding.phoneInput.setVisibility(View.VISIBLE)
        } else {
            dataBinding.phoneLabel.setVisibility(View.GONE)
            dataBinding.phoneInput.setVisibility(View.GONE)
        }
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun onRefreshRequested(refresh: Boolean) {
        if (refresh) {
            viewModel.fetchBankDetails()
        }
    }

    /**
     * A null response, or one without bankDetails, leaves the form unchanged and starts no KYC
     * request. Each non-null record fills the form, raises loading and requests KYC details, so
     * KYC data is requested only after bank details arrive.
     */
    private fun onBankDetailsLoaded(bankModel: BankDetailModel?) {
        if (bankModel != null) {
            bankModel.bankDetails?.let {
                bankDetails = it
                dataBinding.setFormState(it)
                // Loading is raised before the asynchronous KYC call; BankDetailsCallback is
                // handed the view model to report back through.
                viewModel.loading.setValue(true)
                ApiServiceProvider.getService().getKycDetails(SharedPreferenceUtils.getString("user_auth_token")).enqueue(BankDetailsCallback(viewModel))
            }
        }
    }

    private fun onHelpLinkClick(v: View) {
        // Opens the remote-config terms URL in whichever app handles ACTION_VIEW.
        val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse(firebaseRemoteConfig.getTermsPdfUrl()))
        startActivity(intent1)
    }

    /**
     * The form model is set even when the response has no details, in which case null is passed to
     * the binding.
     */
    private fun onKycDetailsLoaded(profileUpdate: KycDetailModel?) {
        kycDetails = profileUpdate?.kycDetails
        dataBinding.setFormModel(kycDetails)

        // Each stored document image is shown only when its URL is non-empty. An empty URL leaves
        // that view's visibility and image as they were.
        if (!kycDetails?.panCardFileUrl.isNullOrEmpty()) {
            dataBinding.countryIcon.setVisibility(View.VISIBLE)
            Glide.with(this).load(kycDetails?.panCardFileUrl).into(dataBinding.countryIcon)
        }

        if (!kycDetails?.bankVerificationFileUrl.isNullOrEmpty()) {
            dataBinding.avatarView.setVisibility(View.VISIBLE)
            Glide.with(this).load(kycDetails?.bankVerificationFileUrl).into(dataBinding.avatarView)
        }

        if (!kycDetails?.identityFileUrl.isNullOrEmpty()) {
            dataBinding.clearIcon.setVisibility(View.VISIBLE)
            Glide.with(this).load(kycDetails?.identityFileUrl).into(dataBinding.clearIcon)
        }

        // The flag is cleared before the update, so this block runs once for each time the flag is
        // set. The payout request combines the current bankDetails with the URLs and types from
        // this fresh KYC result.
        if (viewModel.uploadInProgress) {
            viewModel.uploadInProgress = false
            val details = UserPayoutDetailsRequestModel()
            details.bankDetails = bankDetails

            // This local kycDetails shadows the field, so this.kycDetails is used to read the
            // loaded record.
            val kycDetails = KycDetailsModel()
            kycDetails.identityProof = this.kycDetails?.identityFileUrl
            kycDetails.identityVerificationType = this.kycDetails?.identityVerificationType
            kycDetails.bankProof = this.kycDetails?.bankVerificationFileUrl
            kycDetails.bankVerificationType = this.kycDetails?.bankVerificationType
            kycDetails.panCardLink = this.kycDetails?.panCardFileUrl
            details.kycDetails = kycDetails
            lazyViewModel.value.updatePayoutDetails(details)
        }
    }

    /**
     * The dialog opens only when the record lists account types. The chosen value is written to
     * the label that onSaveClick validates and sends as account_type.
     */
    private fun onAccountTypeClick(v: View?) {
        if (!bankDetails?.allAccountTypes.isNullOrEmpty()) {
            selectionDialog = SelectionDialog(this, "Select Account Type", bankDetails?.allAccountTypes as ArrayList<String>, object : TextCallback {
                override fun accept(clickItem: String) {
                    dataBinding.nameLabel.setText(clickItem)
                    selectionDialog!!.dismiss()
                }
            })
            selectionDialog?.show()
        }
    }

    /**
     * Unlike account type, a chosen identity type is sent to the server at once as a KYC create or
     * update, without pressing save.
     */
    private fun onIdentityTypeClick(v: View?) {
        if (!kycDetails?.allIdentityVerificationTypes.isNullOrEmpty()) {
            selectionDialog = SelectionDialog(this, "Select Identity Type", kycDetails?.allIdentityVerificationTypes as ArrayList<String>, object : TextCallback {
                override fun accept(clickItem: String) {
                    dataBinding.counterText.setText(clickItem)
                    selectionDialog!!.dismiss()

                    val kycRequest = JSONObject().put("identity_verification_type", clickItem)
                    val body = JSONObject().apply {
                        put("auth_token", SharedPreferenceUtils.getString("user_auth_token"))
                        put("kyc", kycRequest)
                    }.toString().toRequestBody(
                            "application/json; charset=utf-8".toMediaTypeOrNull())

                    // Create versus update follows the same id rule as bank details, and the
                    // return skips the update call after a create.
                    if (kycDetails?.id.isNullOrEmpty()) {
                        viewModel.uploadProfilePic(ApiServiceProvider.getService().createKycDetails(body), false)
                        return
                    }

                    viewModel.uploadProfilePic(ApiServiceProvider.getService().updateKycDetails(body, kycDetails?.id ?: ""), false)

                }
            })
            selectionDialog?.show()
        }
    }

    /**
     * Works like onIdentityTypeClick, but the choice is shown in linkText and sent as
     * bank_verification_type inside the kyc object.
     */
    private fun onBankTypeClick(v: View?) {
        if (!kycDetails?.allBankVerificationTypes.isNullOrEmpty()) {
            selectionDialog = SelectionDialog(this, "Select Type", kycDetails?.allBankVerificationTypes as ArrayList<String>, object : TextCallback {
                override fun accept(clickItem: String) {
                    dataBinding.linkText.setText(clickItem)
                    selectionDialog!!.dismiss()


                    val kycRequest = JSONObject().put("bank_verification_type", clickItem)
                    val body = JSONObject().apply {
                        put("auth_token", SharedPreferenceUtils.getString("user_auth_token"))
                        put("kyc", kycRequest)
                    }.toString().toRequestBody(
                            "application/json; charset=utf-8".toMediaTypeOrNull())

                    if (kycDetails?.id.isNullOrEmpty()) {
                        viewModel.uploadProfilePic(ApiServiceProvider.getService().createKycDetails(body), false)
                        return
                    }

                    viewModel.uploadProfilePic(ApiServiceProvider.getService().updateKycDetails(body, kycDetails?.id ?: ""), false)
                }
            })
            selectionDialog?.show()
        }
    }


    /**
     * Each image button passes its own pick code, so the picked image is routed back to the right
     * document.
     */
    private fun onPanImageClick(v: View) {
        PermissionUtils.openImagePicker(this, pickPanRequest)
    }

    private fun onIdentityImageClick(v: View) {
        PermissionUtils.openImagePicker(this, pickIdentityRequest)
    }

    private fun onBankImageClick(v: View) {
        PermissionUtils.openImagePicker(this, pickBankRequest)
    }

    /**
     * The permission callback's request code is passed unchanged to openImagePicker, so the picker
     * reopens with the same code the permission request used.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionUtils.checkPermissionResult(this, grantResults, "You need to give us permission to select image")) {
            PermissionUtils.openImagePicker(this, requestCode)
        }
    }

    /**
     * Each document flows from its pick code to a crop under the matching crop code, and then to
     * an upload. A resultCode of 204 shows a cropping-failed toast, and any other result code is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {

            RESULT_OK -> when (requestCode) {

                pickPanRequest -> startCropping(panCropRequest, data)

                pickBankRequest -> startCropping(bankCropRequest, data)

                pickIdentityRequest -> startCropping(identityCropRequest, data)

                // Uplode PAN imag
                panCropRequest -> {
                    uploadCroppedImage(dataBinding.countryIcon, data, "kyc[pan_card_file]")
                }

                // UplodeBank imag
                bankCropRequest -> {
                    uploadCroppedImage(dataBinding.avatarView, data, "kyc[bank_verification_file]")
                }

                // uplodeIdentity imag
                identityCropRequest -> {
                    uploadCroppedImage(dataBinding.clearIcon, data, "kyc[identity_file]")
                }
            }

            204 -> {
                Toast.makeText(this, "Cropping failed", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A null result intent starts no crop. The options are checked with validate() before the crop
     * activity is launched under the given crop code.
     */
    fun startCropping(requestCode: Int, data: Intent?) {
        if (data != null) {
            val activityBuilder = CropImage.activity(data.data)
            val options = activityBuilder.options
            options.guidelines = CropImageView.Guidelines.ON
            options.multiTouchEnabled = true
            options.multiTouchEnabled = false
            options.allowFlipping = true
            options.validate()
            startActivityForResult(activityBuilder.getIntent(this, CropImageActivity::class.java), requestCode)
        }
    }

    /**
     * The crop result's URI is compressed by ImageUploader, which passes the bitmap and file path
     * to KycImageUploadCallback for preview and upload under fieldName.
     */
    fun uploadCroppedImage(imageView: ImageView, data: Intent?, fieldName: String) {
        if (data != null) {
            val result = CropImage.getActivityResult(data)
            val callback = KycImageUploadCallback(imageView, fieldName, this)
            val path = result.uri
            ImageUploader().compressImage(this, callback, path)
        }
    }

    /**
     * Screen tracking runs on every onStart, so returning to this screen reports it again.
     */
    override fun onStart() {
        super.onStart()

        AnalyticsHelper.trackScreen(AnalyticsConstants.Screens.EDIT_PROFILE_PAYMENT_DETAILS)
        val simpleName = ProfileUpdateTracker::class.java.simpleName

        // Page names joined with "|", first with the app prefix, then without
        val arrayList = arrayListOf("my profile", "edit profile", "payment details")
        // Because this builder starts non-blank, every item gets a leading separator. The result
        // is the prefix followed by |my profile|edit profile|payment details.
        val prefixedBuilder = StringBuilder("telnonex-and")
        for (item in arrayList) {
            if (prefixedBuilder.isNotBlank()) {
                prefixedBuilder.append("|")
            }
            prefixedBuilder.append(item)
        }
        val append = prefixedBuilder.toString()

        val arrayList1 = arrayListOf("my profile", "edit profile", "payment details")
        // This builder starts empty, so the first item gets no separator, giving my profile|edit
        // profile|payment details.
        val plainBuilder = StringBuilder()
        for (item in arrayList1) {
            if (plainBuilder.isNotBlank()) {
                plainBuilder.append("|")
            }
            plainBuilder.append(item)
        }
        val joinPrevList = plainBuilder.toString()

        // The prefixed and plain joined strings are passed as the first two fields of the tracked
        // state.
        val adobeTrackState = AdobeTrackStateEvent(append, joinPrevList, "profile page", "profile page", "profile page", "profile page", "")

        timber.log.Timber.d("${simpleName}:logOnLoad:adobeOnLoad:$adobeTrackState")

        val event = TrackStateEvent(adobeTrackState)

        AnalyticsDispatcher.dispatchProviders(arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(event)))
    }

    /**
     * Each instance is bound to one image view and one multipart field name, so the same class
     * serves PAN, bank and identity uploads. It reads kycDetails and viewModel from the activity
     * at callback time.
     */
    class KycImageUploadCallback(private val imageView: ImageView, private val fieldName: String, private val edit: PaymentDetailEdit) : BitmapTextCallback {

        override fun accept(bitmap: Bitmap, path: String) {
            imageView.setImageBitmap(bitmap)
            // The auth token is sent as a separate multipart text part alongside the file part.
            val authToken = SharedPreferenceUtils.getString("user_auth_token").toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val file = File(path)
            val requestFile: RequestBody = file.asRequestBody("image/jpg".toMediaTypeOrNull())

            // Every upload uses the same file name, so documents differ only by fieldName, such as
            // kyc[pan_card_file].
            val body: MultipartBody.Part = MultipartBody.Part.createFormData(fieldName, "identity_file.jpg", requestFile)

            // Create versus update depends on kycDetails as it stands when compression finishes,
            // not when the image was picked.
            if (edit.kycDetails?.id.isNullOrEmpty()) {
                edit.viewModel.uploadProfilePic(ApiServiceProvider.getService().createKycDetails(body, authToken), false)
                return
            }

            val recordId = edit.kycDetails?.id ?: ""
            edit.viewModel.uploadProfilePic(ApiServiceProvider.getService().updateKycDetails(body, authToken, recordId), false)

        }
    }
}
