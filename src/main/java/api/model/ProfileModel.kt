/*
 * Models a profile response that Gson decodes into nested lists of user, category, campaign,
 * reward and rate-card items, nearly all of them nullable. profileCompletionPercent and success
 * declare non-null defaults of "" and 0 instead, and parsePercentage turns that percentage text
 * into an Int.
 */
package api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileModel(
	@SerializedName("brands") val brands: List<BrandsItem>? = null,
	@SerializedName("category_secondary") val categorySecondary: List<CategoriesItem>? = null,
	@SerializedName("is_owner") val isOwner: Boolean? = null,
	@SerializedName("user_detail") val userDetail: List<UserDetailItemItem>? = null,
	@SerializedName("latest_campaigns") val latestCampaigns: List<LatestCampaignsItem>? = null,
	@SerializedName("my_money") val myMoney: String? = null,
	@SerializedName("social_profiles") val socialProfiles: List<SocialConnectedProfiles>? = null,
	@SerializedName("profile_completion_percent") val profileCompletionPercent:String = "",
	@SerializedName("success") val success: Int = 0,
	@SerializedName("my_rewards") val myRewards: List<MyRewardsItem>? = null,
	@SerializedName("category_primary") val categoryPrimary: List<CategoriesItem>? = null,
	@SerializedName("category_list") val categoryList: List<CategoriesItem>? = null,
	@SerializedName("rates_card") val ratesCard: List<RatesCardItem>? = null,
	@SerializedName("user") val user: User? = null,
	@SerializedName("language_list") val languageList: String? = null,
	@SerializedName("user_not_on_platforms") val userNotOnPlatforms: List<UserNotOnPlatformsItem>? = null,
	@SerializedName("beauty_creator") val elnoNiaStatus: String? = null
) : Serializable {
	/**
	 * Converts percentage text to an Int, so "75" gives 75.
	 */
	fun parsePercentage(percentage: String) : Int {
		// An empty string returns 0, so the "" default of profileCompletionPercent yields 0 rather
		// than an exception.
		if(percentage.isEmpty()) {
			return 0
		}

		// toInt throws NumberFormatException for text such as "75.5", "75%" or " 75".
		return percentage.toInt()
	}
}
