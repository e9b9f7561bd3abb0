/*
 * Gson model of a bank-details response. An outer success flag and verification field wrap a
 * nested BankDetails record with account, address, PAN and GST data.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * detailsVerified is Any?, so Gson fills it with whatever JSON type arrives: a Boolean, a Double
 * for any number, a String, or a map for an object.
 */
data class BankDetailModel(

	@field:SerializedName("bank_details")
	val bankDetails: BankDetails? = null,

	@field:SerializedName("success")
	val success: Boolean? = null,

	@field:SerializedName("details_verified")
	val detailsVerified: Any? = null
) {
	/**
	 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use. As a
	 * result, absent keys leave agreeToTerms, serviceTaxApplicable and gstRegistered false rather
	 * than null. The account, bank, GST and flag fields are var, so a caller can edit them in
	 * place. allAccountTypes may hold null entries.
	 */
	data class BankDetails(

		@field:SerializedName("pincode")
		val pincode: String? = null,

		@field:SerializedName("country")
		val country: String? = null,

		@field:SerializedName("account_type")
		var accountType: String? = null,

		@field:SerializedName("address")
		val address: String? = null,

		@field:SerializedName("city")
		val city: String? = null,

		@field:SerializedName("account_holder_name")
		var accountHolderName: String? = null,

		@field:SerializedName("pan_card")
		val panCard: String? = null,

		@field:SerializedName("account_no")
		var accountNo: String? = null,

		@field:SerializedName("gst_service_description")
		val gstServiceDescription: String? = null,

		@field:SerializedName("ifsc_code")
		var ifscCode: String? = null,

		@field:SerializedName("all_account_types")
		val allAccountTypes: List<String?>? = null,

		@field:SerializedName("gst_sac_code")
		val gstSacCode: String? = null,

		@field:SerializedName("agree_to_terms")
		var agreeToTerms: Boolean = false,

		@field:SerializedName("bank_name")
		var bankName: String? = null,

		@field:SerializedName("service_tax_applicable")
		var serviceTaxApplicable: Boolean = false,

		@field:SerializedName("gst_registered")
		var gstRegistered: Boolean = false,

		@field:SerializedName("id")
		val id: String? = null,

		@field:SerializedName("gst_number")
		var gstNumber: String? = null,
	)
}
