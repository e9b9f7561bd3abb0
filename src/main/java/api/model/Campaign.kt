/*
 * Carries one campaign record as Gson reads it from JSON, with each property bound to its
 * snake_case key by SerializedName. Every parameter has a default, so Kotlin generates a
 * no-argument constructor that Gson can call, and keys missing from the payload keep those
 * defaults.
 */
package api.model

import com.google.gson.annotations.SerializedName

/**
 * Only status and isBeautyCampaign are var, so only these two can be changed on an existing
 * instance. A missing what_you_get key leaves whatYouGet empty, and a missing beauty_campaign key
 * leaves isBeautyCampaign false.
 */
data class Campaign(

	@SerializedName("end_date")
	val endDate: String? = null,

	@SerializedName("what_you_get")
	val whatYouGet: String = "",

	@SerializedName("date_type")
	val dateType: String? = null,

	@SerializedName("pinned")
	val pinned: Boolean? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("points")
	val points: Int? = null,

	@SerializedName("parent_campaign_id")
	val parentCampaignId: Int? = null,

	@SerializedName("price")
	val price: Int? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("start_date")
	val startDate: String? = null,

	@SerializedName("open_web_view")
	val openWebView: Boolean? = null,

	@SerializedName("barter_values")
	val barterValues: Int? = null,

	@SerializedName("stop_tracking_at")
	val stopTrackingAt: String? = null,

	@SerializedName("is_open")
	val isOpen: Boolean? = null,

	@SerializedName("total_slots")
	val totalSlots: Int? = null,

	@SerializedName("moderation_url_sharing")
	val moderationUrlSharing: String? = null,

	@SerializedName("is_confidential")
	val isConfidential: Boolean? = null,

	@SerializedName("brand_id")
	val brandId: Int? = null,

	@SerializedName("access_token")
	val accessToken: String? = null,

	@SerializedName("user_id")
	val userId: Int? = null,

	@SerializedName("title_for_brand")
	val titleForBrand: String? = null,

	@SerializedName("pre_approve")
	val preApprove: Boolean? = null,

	@SerializedName("agency_notes")
	val agencyNotes: String? = null,

	@SerializedName("status")
	var status: String? = null,

	@SerializedName("beauty_campaign")
	var isBeautyCampaign:Boolean=false
)
