/*
 * Holds one explore response parsed by Gson: testimonial, influencer and campaign lists, a brands
 * string and user details, each left null when its key is absent.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class Explore(

    @SerializedName("testimonials")
    val testimonials: List<TestimonialsItem>?,

    @SerializedName("brands")
    val brands: String?,

    @SerializedName("influencers")
    val influencers: List<InfluencersItem>?,

    @SerializedName("campaign")
    val campaign: List<ExploreCampaignItem>?,

    @SerializedName("user_details")
    val user: ProfileModel?
)
