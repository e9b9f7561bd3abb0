/*
 * Defines the fixed strings sent to analytics, grouped in enums nested in one object. Screens maps
 * each screen to its pipe-separated name; OnBoarding, ProfileDetails, SocialPlatform,
 * ElnoNiaStatus and JoinGroup name other tracked values. Callers look some entries up by enum name
 * or by ordinal, so renaming or reordering entries changes what is found, and @Keep holds the
 * names through code shrinking.
 */
package com.telnonex.analytics

import androidx.annotation.Keep

/**
 * Holds the analytics enums that callers reach as AnalyticsConstants.Screens, .OnBoarding and so on.
 */
object AnalyticsConstants {

/**
 * Screen names are pipe-separated paths from the broad section to the narrow one, for example
 * "groups|add|post|crop_image" is section groups, then add, post and crop_image. Anything that
 * splits on '|' relies on this format being kept.
 */
@Keep
enum class Screens(val screenName: String) {

    /**
     * A single segment: top-level screens have no section path.
     */
    SPLASH("splash"),
    /**
     * The onboarding steps are numbered one to five and line up with OnBoarding.Screen1 to
     * Screen5.
     */
    ONBOARDING_SCREEN_1("onboarding|screen1"),
    /**
     * SplashActivity builds these names as ONBOARDING_SCREEN_ plus the page plus one and passes
     * them to valueOf, so the numbering must stay unbroken from 1 to 5.
     */
    ONBOARDING_SCREEN_2("onboarding|screen2"),
    ONBOARDING_SCREEN_3("onboarding|screen3"),
    ONBOARDING_SCREEN_4("onboarding|screen4"),
    ONBOARDING_SCREEN_5("onboarding|screen5"),
    GUEST_HOMEPAGE(
        "guest_homepage"
    ),
    /**
     * Sign up runs in two steps: step1 covers details, OTP and success, and step2 covers linking
     * social profiles.
     */
    SIGN_UP_DETAILS(
        "signup|step1|details"
    ),
    /**
     * OTP and success share step1 with details, so a split on '|' groups all three together.
     */
    SIGN_UP_OTP("signup|step1|otp"),
    SIGN_UP_SUCCESS("signup|step1|successful"),
    SIGN_UP_SOCIAL_PROFILE(
        "signup|step2|social_profiles"
    ),
    /**
     * Sign-in has no step segment, so its depth is two where sign-up's is three.
     */
    SIGN_IN_DETAILS("signin|details"),
    SIGN_IN_OTP("signin|otp"),

    /**
     * HOME and EXPLORE are single-segment roots; EXPLORE_INFLUENCER nests under explore.
     */
    HOME("home"),
    EXPLORE("explore"),
    EXPLORE_INFLUENCER("explore|influencers"),
    /**
     * The public and own profiles are separate roots, not two branches of one profile path.
     */
    PUBLIC_PROFILE("public_profile"),
    MY_PROFILE("my_profile"),
    HAMBURGER(
        "hamburger"
    ),
    HELP("help"),
    /**
     * The filter screen nests under my_money; MY_MONEY_AFFILIATE below reuses the same root.
     */
    MY_MONEY("my_money"),
    MY_MONEY_FILTER("my_money|filter"),
    MY_REWARDS("my_rewards"),

    /**
     * The join, pending and rejected entries match the values of ElnoNiaStatus.
     */
    BEAUTY_CREATOR_JOIN("elnonia|join"),
    BEAUTY_CREATOR_PENDING("elnonia|pending"),
    BEAUTY_CREATOR_REJECTED(
        "elnonia|rejected"
    ),
    /**
     * The enum name says MY_CAMPAIGNS, but the value sent is just "elnonia|campaigns".
     */
    BEAUTY_CREATOR_MY_CAMPAIGNS(
        "elnonia|campaigns"
    ),
    BEAUTY_CREATOR_COMMUNITY("elnonia|community"),

    /**
     * Offers sits directly under elnonia, beside campaigns and community.
     */
    BEAUTY_CREATOR_OFFERS(
        "elnonia|offers"
    ),
    BEAUTY_CREATOR_COMMUNITY_ADD("elnonia|community|add"),
    /**
     * Creation screens sit under the "add" branch and viewing screens under the "view" branch of
     * the same community path.
     */
    BEAUTY_CREATOR_POST("elnonia|community|add|post"),
    BEAUTY_CREATOR_POST_PRODUCTS(
        "elnonia|community|add|post|products"
    ),
    BEAUTY_CREATOR_POLL("elnonia|community|add|poll"),
    BEAUTY_CREATOR_QUESTION(
        "elnonia|community|add|question"
    ),
    /**
     * The post and question view screens each have an image child one level deeper.
     */
    BEAUTY_CREATOR_VIEW_POST("elnonia|community|view|post"),
    BEAUTY_CREATOR_VIEW_POST_IMAGE(
        "elnonia|community|view|post|image"
    ),
    BEAUTY_CREATOR_VIEW_POLL("elnonia|community|view|poll"),
    BEAUTY_CREATOR_VIEW_QUESTION(
        "elnonia|community|view|question"
    ),
    BEAUTY_CREATOR_VIEW_QUESTION_IMAGE(
        "elnonia|community|view|question|image"
    ),
    /**
     * Answer has a view screen but no add screen; only post, poll and question have creation
     * screens here.
     */
    BEAUTY_CREATOR_VIEW_ANSWER("elnonia|community|view|answer"),

    /**
     * These three values are Title Case words with spaces and no pipe, so they do not follow the
     * lowercase path format used by the other entries.
     */
    CONTACT_US("Contact Us"),
    TERMS("Terms"),
    PRIVACY("Privacy"),

    /**
     * Campaign screens form their own root, separate from the elnonia campaigns screen.
     */
    CAMPAIGN_DASHBOARD("campaign|dashboard"),
    CAMPAIGN_DELIVERABLE("campaign|deliverable"),
    CAMPAIGN_DELIVERABLE_GUIDELINES("campaign|deliverable|guidelines"),
    /**
     * The deliverable creation screens go through a "brandhub" segment, and their last segment is
     * the action taken, such as create_question.
     */
    CAMPAIGN_DELIVERABLE_QUESTION("campaign|deliverable|brandhub|create_question"),
    CAMPAIGN_DELIVERABLE_POLL("campaign|deliverable|brandhub|create_poll"),
    CAMPAIGN_DELIVERABLE_COMMUNITY("campaign|deliverable|brandhub|create_post"),


    /**
     * Each edit-profile section is one segment under my_profile|edit_profile, except the crop
     * screen, which adds profile_picture|crop.
     */
    EDIT_PROFILE("my_profile|edit_profile"),
    EDIT_PROFILE_CROP_IMAGE("my_profile|edit_profile|profile_picture|crop"),
    EDIT_PROFILE_BIO("my_profile|edit_profile|bio"),
    EDIT_PROFILE_BLOG("my_profile|edit_profile|blog_link"),
    EDIT_PROFILE_PERSONAL_INFO("my_profile|edit_profile|personal_info"),
    EDIT_PROFILE_INTEREST("my_profile|edit_profile|interest"),
    EDIT_PROFILE_SOCIAL_MEDIA("my_profile|edit_profile|social_media"),
    EDIT_PROFILE_LANGUAGE("my_profile|edit_profile|language"),
    EDIT_PROFILE_CONTACT_INFO("my_profile|edit_profile|contact_info"),
    EDIT_PROFILE_PAYMENT_DETAILS("my_profile|edit_profile|payment_details"),

    /**
     * Affiliate screens have their own root; the two previews nest under activity|attachments.
     */
    AFFILIATE_DASHBOARD("affiliate|dashboard"),
    AFFILIATE_ACTIVITY("affiliate|activity"),
    AFFILIATE_VIDEO_PREVIEW("affiliate|activity|attachments|video_preview"),
    AFFILIATE_IMAGE_PREVIEW("affiliate|activity|attachments|image_preview"),
    /**
     * These affiliate earnings screens sit under my_money, not under affiliate.
     */
    MY_MONEY_AFFILIATE("my_money|affiliate"),
    MY_MONEY_AFFILIATE_FILTER("my_money|affiliate|filter"),
    /**
     * The values are "orders_history" and "payouts_detail", which do not follow the naming of the
     * enum entries, so the string is what must be matched.
     */
    AFFILIATE_ORDER_HISTORY("affiliate|orders_history"),
    AFFILIATE_PAYOUT_DETAILS("affiliate|payouts_detail"),


    /**
     * Groups is the largest root; group creation, group update and post creation each get a
     * crop_image child.
     */
    GROUPS_FEED("groups|feed"),
    GROUPS_CREATE_GROUP("groups|create_group"),
    GROUPS_CREATE_GROUP_CROP_IMAGE("groups|create_group|crop_image"),
    /**
     * Group detail screens are split first by public or private, then by membership state; only
     * private groups have a pending state.
     */
    GROUPS_GROUP_DETAIL_PUBLIC_JOINED("groups|group_detail|public|joined"),
    GROUPS_GROUP_DETAIL_PUBLIC_NOT_JOINED("groups|group_detail|public|not_joined"),
    GROUPS_GROUP_DETAIL_PRIVATE_JOINED("groups|group_detail|private|joined"),
    GROUPS_GROUP_DETAIL_PRIVATE_PENDING("groups|group_detail|private|pending"),
    GROUPS_GROUP_DETAIL_PRIVATE_NOT_JOINED("groups|group_detail|private|not_joined"),
    /**
     * Invite is neither public nor private: it sits directly under group_detail.
     */
    GROUPS_GROUP_DETAIL_INVITE("groups|group_detail|invite"),
    GROUPS_UPDATE_GROUP("groups|update_group"),
    GROUPS_UPDATE_GROUP_CROP_IMAGE("groups|update_group|crop_image"),
    /**
     * Search has separate results and no_results screens, so an empty search is tracked under its
     * own name.
     */
    GROUPS_SEARCH("groups|search"),
    GROUPS_SEARCH_RESULTS("groups|search|results"),
    GROUPS_SEARCH_NO_RESULTS("groups|search|no_results"),
    GROUPS_YOUR_GROUPS("groups|your_groups"),
    /**
     * add is both a screen itself and the parent of the post screens.
     */
    GROUPS_ADD("groups|add"),
    GROUPS_DISCOVER("groups|discover"),
    GROUPS_ADD_POST("groups|add|post"),
    GROUPS_ADD_POST_PRODUCTS("groups|add|post|products"),
    GROUPS_ADD_POST_CROP_IMAGE("groups|add|post|crop_image"),
    GROUPS_ADD_POST_CHOOSE_GROUP("groups|add|post|choose_group"),
    /**
     * Viewing uses groups|view|post, but the delete confirmation uses groups|post without view.
     */
    GROUPS_VIEW_POST("groups|view|post"),
    GROUPS_VIEW_POST_IMAGE("groups|view|post|image"),
    GROUPS_POST_DELETE_CONFIRMATION("groups|post|delete_confirmation"),
    /**
     * Settings and its confirmation dialogs share the groups|settings prefix.
     */
    GROUPS_SETTINGS("groups|settings"),
    GROUPS_SETTINGS_MEMBERS("groups|settings|members"),
    GROUPS_SETTINGS_DELETE_CONFIRMATION("groups|settings|delete_confirmation"),
    /**
     * This is the last entry, so a new screen added after it needs a comma before it.
     */
    GROUPS_SETTINGS_EXIT_CONFIRMATION("groups|settings|exit_confirmation")


}

/**
 * Five entries, one for each ONBOARDING_SCREEN_n entry in Screens.
 */
@Keep
enum class OnBoarding {
   /**
    * SplashActivity picks entries by ordinal through values()[position], so the order must stay
    * Screen1 to Screen5.
    */
   Screen1,Screen2,Screen3,Screen4,Screen5,

}

/**
 * Each value is a lowercase key for one profile section; MY_PAYMENT_INFO is the last of them.
 */
@Keep
enum class ProfileDetails(val profileDetails: String) {
    /**
     * Keys are not the EDIT_PROFILE segments: for example profile_pic here against profile_picture
     * there.
     */
    PROFILE_PIC("profile_pic"), MY_BIO("my_bio"), MY_BLOG("my_blog"), MY_PERSONAL_INFO("my_personal_info"), MY_INTERESTS("my_interests"), MY_SOCIAL_MEDIA("my_social_media"), MY_LANGUAGES("my_languages"), MY_CONTACT_INFO(
        "my_contact_info"
    ),
    MY_PAYMENT_INFO("my_payment_info"),
}

/**
 * Values are display-form names with capitals, unlike the lowercase Screens paths.
 */
@Keep
enum class SocialPlatform(val platform: String) {
    INSTAGRAM("Instagram"), INSTAGRAM_BUSINESS("Instagram Business"), YOUTUBE(
        "Youtube"
    ),
    /**
     * NONE uses an empty string as its value, and FACEBOOK_PAGE has no space in it, unlike
     * INSTAGRAM_BUSINESS.
     */
    FACEBOOK("Facebook"), FACEBOOK_PAGE("FacebookPage"), NONE("")

}

/**
 * These names are meant to line up with the BEAUTY_CREATOR_* entries in Screens.
 */
@Keep
enum class ElnoNiaStatus {
    /**
     * Carries no string value, unlike the other enums here; only the entry names identify it.
     */
    JOIN, PENDING, REJECTED,
}

/**
 * joinGroupFrom records which screen a join was started from.
 */
@Keep
enum class JoinGroup(val joinGroupFrom: String) {
    /**
     * The values match path segments in Screens: discover and search are second segments of
     * GROUPS_DISCOVER and GROUPS_SEARCH, and group_detail is the second segment of the detail
     * screens.
     */
    DISCOVER("discover"), SEARCH("search"), GROUP_DETAIL("group_detail"),
}
}
