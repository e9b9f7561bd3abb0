/*
 * Maps Android layout resource ids to the data-binding classes that wrap views inflated from those
 * layouts. A static SparseIntArray turns each layout id into an internal code from 1 to 152.
 * getDataBinder looks up that code and requires the root view to carry a non-null tag. It then
 * splits the code into groups of fifty and, in the matching switch, checks that the tag equals the
 * expected "layout/<name>_0" string before constructing the binding. Codes 101 to 150 go to
 * bindExtendedLayout, and the View[] overload serves only the one layout whose binding takes
 * several root views.
 */
package app.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

import app.ui.binding.ActiveOffersBinding;
import app.ui.binding.AlbumSelectBindingImpl;
import app.ui.binding.AllClassesBinding;
import app.ui.binding.ElnoNiaCampaignBinding;
import app.ui.binding.BlogEditBinding;
import app.ui.binding.CampaignDetailBinding;
import app.ui.binding.GuidelinesBindingImpl;
import app.ui.binding.CampaignRewardBinding;
import app.ui.binding.CommentLikeBinding;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.ConnectInstaBindingImpl;
import app.ui.binding.ConnectSocialBinding;
import app.ui.binding.ContactUsBinding;
import app.ui.binding.CreatePostBinding2;
import app.ui.binding.CreatePostBindingImpl;
import app.ui.binding.CropImageBinding;
import app.ui.binding.CropImageBinding2;
import app.ui.binding.DateViewHolderviewBinding;
import app.ui.binding.DeliverableListBinding3;
import app.ui.binding.DialogSubmitUrlBindingImpl;
import app.ui.binding.EditBioBinding;
import app.ui.binding.EditPaymentBinding;
import app.ui.binding.EditProfileBinding;
import app.ui.binding.EditProfileBinding2;
import app.ui.binding.EditProfileBioSectionBinding;
import app.ui.binding.EditSocialButtonBinding;
import app.ui.binding.EmptyContentBinding;
import app.ui.binding.ExploreFragmentBindingImpl;
import app.ui.binding.ExploreInfluencerBinding;
import app.ui.binding.FilterableListBinding;
import app.ui.binding.FilterDatesBinding;
import app.ui.binding.FilterDialogBindingImpl;
import app.ui.binding.FilterSheetBinding;
import app.ui.binding.FollowButtonBindingImpl;
import app.ui.binding.FormWithToolbarBinding;
import app.ui.binding.HomeBindingImpl;
import app.ui.binding.HelpFragmentBinding;
import app.ui.binding.ImageBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.ImageOnlyBinding;
import app.ui.binding.ImageSelectBinding;
import app.ui.binding.ImageTitleItemBinding;
import app.ui.binding.InfluencerFragmentBinding;
import app.ui.binding.ConnectFbBindingImpl;
import app.ui.binding.InterestBindingImpl;
import app.ui.binding.ItemImageBindingImpl;
import app.ui.binding.KycFormBinding;
import app.ui.binding.LanguageEditBinding;
import app.ui.binding.ListScreenBinding2;
import app.ui.binding.ListWithToolbarBinding;
import app.ui.binding.ListWithToolbarBinding2;
import app.ui.binding.LoadMoreBindingImpl;
import app.ui.binding.LoginBinding;
import app.ui.binding.LogoTextBinding;
import app.ui.binding.MasterClassBookingSuccessBinding;
import app.ui.binding.MasterClassDetailBinding;
import app.ui.binding.MasterClassListBinding;
import app.ui.binding.AffiliatePayoutBindingImpl;
import app.ui.binding.OfferBindingImpl;
import app.ui.binding.OrderDetailBinding;
import app.ui.binding.OtherPlatformBinding;
import app.ui.binding.OtpVerificationBinding;
import app.ui.binding.ParticipateEmptyBinding;
import app.ui.binding.PaymentWebViewBindingImpl;
import app.ui.binding.PayoutBinding;
import app.ui.binding.PersonalDetailsBinding;
import app.ui.binding.PollBinding;
import app.ui.binding.PostItemBinding2;
import app.ui.binding.PostOptionsBinding;
import app.ui.binding.ProductSearchBinding;
import app.ui.binding.ProductThumbnailBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.ProfileBinding3;
import app.ui.binding.ProfileFormBinding2;
import app.ui.binding.DeliverableItemBinding;
import app.ui.binding.ProfileSettingsBinding;
import app.ui.binding.ProfileTabsBinding;
import app.ui.binding.ProgressListBindingImpl;
import app.ui.binding.PullToRefreshBinding;
import app.ui.binding.RadioItemBinding;
import app.ui.binding.RecyclerProgressBinding;
import app.ui.binding.RewardsDialogBinding;
import app.ui.binding.ShownInterestBinding;
import app.ui.binding.SignInBinding;
import app.ui.binding.SignupBinding2;
import app.ui.binding.SimpleItemBinding;
import app.ui.binding.SimpleLayoutBinding;
import app.ui.binding.SplashBinding;
import app.ui.binding.StatusScreenBinding;
import app.ui.binding.StepIndicatorBinding;
import app.ui.binding.StepperBinding;
import app.ui.binding.SwipeListBindingImpl;
import app.ui.binding.SwipeListWithToolbarBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.TitledListBinding;
import app.ui.binding.TopicTagBinding;
import app.ui.binding.TypeImageItemBinding;
import app.ui.binding.UsersPostBinding;
import app.ui.binding.VideoItemBinding;
import app.ui.binding.VideoViewBinding;
import app.ui.binding.VsBannerBinding;
import app.ui.binding.WidgetListBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: the lookup table and the codes are static, so every instance dispatches
 * the same way and any number can be created. Each successful call builds a new binding object and
 * nothing is cached, so two calls for the same view return two separate bindings.
 * collectDependencies adds one further mapper from the base-adapter library alongside this one.
 */
public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Codes are private to this class and run from 1 upward with no gaps, in alphabetical order of
   * the layout names. Starting at 1 matters, because getDataBinder reads 0, which SparseIntArray
   * returns for a missing key, as "not a layout of this mapper". A new layout needs three things
   * kept in step: a constant here, a put in the static block, and a case in the switch that owns
   * its group of fifty.
   */
  private final static int LAYOUT_ACTIVEOFFERSEMPTYSTATE = 1;

  private final static int LAYOUT_ACTIVITYALBUMSELECT = 2;

  private final static int LAYOUT_ACTIVITYCAMPAIGNSUBMISSION = 3;

  private final static int LAYOUT_ACTIVITYCAMPAIGNDETAIL = 4;

  private final static int LAYOUT_ACTIVITYCAMPAIGNLIST = 5;

  private final static int LAYOUT_ACTIVITYCONTACTINFO = 6;

  private final static int LAYOUT_ACTIVITYCONTACTUS = 7;

  private final static int LAYOUT_ACTIVITYDELIVERABLESUBMISSION = 8;

  private final static int LAYOUT_ACTIVITYEDITBIO = 9;

  private final static int LAYOUT_ACTIVITYEDITINTEREST = 10;

  private final static int LAYOUT_ACTIVITYEDITLANGUAGE = 11;

  private final static int LAYOUT_ACTIVITYEDITPERSONALINFO = 12;

  private final static int LAYOUT_ACTIVITYEDITPROFILE = 13;

  private final static int LAYOUT_ACTIVITYEDITPAYMANTDETAILS = 14;

  private final static int LAYOUT_ACTIVITYGUIDELINES = 15;

  private final static int LAYOUT_ACTIVITYHELPDETAIL = 16;

  private final static int LAYOUT_ACTIVITYIMAGECROPPER = 17;

  private final static int LAYOUT_ACTIVITYIMAGESELECT = 18;

  private final static int LAYOUT_ACTIVITYINFLUENCERLIST = 19;

  private final static int LAYOUT_ACTIVITYLOGIN = 20;

  private final static int LAYOUT_ACTIVITYMYGLAMMTRACKER = 21;

  private final static int LAYOUT_ACTIVITYMYPAYMENT = 22;

  private final static int LAYOUT_ACTIVITYOTHERUSERPROFILE = 23;

  private final static int LAYOUT_ACTIVITYOTPVERIFICATION = 24;

  private final static int LAYOUT_ACTIVITYSIGNUP = 25;

  private final static int LAYOUT_ACTIVITYSOCIALMEDIAEDIT = 26;

  private final static int LAYOUT_ACTIVITYSPLASH = 27;

  private final static int LAYOUT_ACTIVITYSUBMITCONTENT = 28;

  private final static int LAYOUT_ACTIVITYVERIFICATIONSUCCESS = 29;

  private final static int LAYOUT_ACTIVITYVIDEOPLAYER = 30;

  private final static int LAYOUT_ACTIVITYWALKTHROUGH = 31;

  private final static int LAYOUT_ATTACHMENTVIEW = 32;

  private final static int LAYOUT_BEAUTYCREATORCAMPAIGNEMPTYSTATE = 33;

  private final static int LAYOUT_BOTTOMSHEETMASTERCLASSSHOWNINTEREST = 34;

  private final static int LAYOUT_CAMPAIGNINDICATOR = 35;

  private final static int LAYOUT_CROPIMAGEACTIVITY = 36;

  private final static int LAYOUT_DATEVIEWHOLDERVIEW = 37;

  private final static int LAYOUT_DELIVERABLEITEM = 38;

  private final static int LAYOUT_DIALOGCAMPAIGNFILTERS = 39;

  private final static int LAYOUT_DIALOGCONNECTFB = 40;

  private final static int LAYOUT_DIALOGCONNECTINSTA = 41;

  private final static int LAYOUT_DIALOGCREATEPOLLQUESTIONPOST = 42;

  private final static int LAYOUT_DIALOGINTEREST = 43;

  private final static int LAYOUT_DIALOGLOGOUT = 44;

  private final static int LAYOUT_DIALOGMYREWARDS = 45;

  private final static int LAYOUT_DIALOGPAYMENTFILTER = 46;

  private final static int LAYOUT_DIALOGSOCIALMEDIAFBLIST = 47;

  private final static int LAYOUT_DIALOGSUBMITURL = 48;

  private final static int LAYOUT_EDITALLSELECTEDINTERSETWITHCROSS = 49;

  /**
   * Code 50 is the last member of group 0, since (50 - 1) / 50 = 0, so it is still handled by the
   * first switch in getDataBinder. Inserting a layout anywhere before it shifts every later code
   * up by one. The case that then lands on 51 would have to move into the group 1 switch, or it
   * would fall through to null.
   */
  private final static int LAYOUT_EDITPROFILEBIOSECTION = 50;

  /**
   * Code 51 opens group 1, because (51 - 1) / 50 = 1. Its case therefore lives in the second
   * switch of getDataBinder, not the first, even though the constants themselves form one unbroken
   * list.
   */
  private final static int LAYOUT_EDITPROFILEBLOGSECTION = 51;

  private final static int LAYOUT_EDITPROFILECONTACTSECTION = 52;

  private final static int LAYOUT_EDITPROFILEIMGESECTION = 53;

  private final static int LAYOUT_EDITPROFILEINTERESTSECTION = 54;

  private final static int LAYOUT_EDITPROFILELANGUAGESECTION = 55;

  private final static int LAYOUT_EDITPROFILEPAYMENTSECTION = 56;

  private final static int LAYOUT_EDITPROFILEPERSONALSECTION = 57;

  private final static int LAYOUT_EDITPROFILESOCIALSECTION = 58;

  private final static int LAYOUT_FRAGMENTACTIVEOFFERS = 59;

  private final static int LAYOUT_FRAGMENTADDPRODUCTSEARCH = 60;

  private final static int LAYOUT_FRAGMENTAFFILIATEORDERSHISTORY = 61;

  private final static int LAYOUT_FRAGMENTAFFILIATEPAYOUT = 62;

  private final static int LAYOUT_FRAGMENTCOMMUNITYCREATEPOST = 63;

  private final static int LAYOUT_FRAGMENTEXPLORE = 64;

  private final static int LAYOUT_FRAGMENTHELP = 65;

  private final static int LAYOUT_FRAGMENTHOME = 66;

  private final static int LAYOUT_FRAGMENTINFLUENCER = 67;

  private final static int LAYOUT_FRAGMENTMASTERCLASSBOOKINGSUCCESS = 68;

  private final static int LAYOUT_FRAGMENTMASTERCLASSDETAILS = 69;

  private final static int LAYOUT_FRAGMENTMASTERCLASSLANDING = 70;

  private final static int LAYOUT_FRAGMENTPAYMENTSTATUS = 71;

  private final static int LAYOUT_FRAGMENTPAYMENTWEBVIEW = 72;

  private final static int LAYOUT_FRAGMENTPAYMENTS = 73;

  private final static int LAYOUT_FRAGMENTPROFILE = 74;

  private final static int LAYOUT_FRAGMENTSHARELISTITEM = 75;

  private final static int LAYOUT_FRAGMENTSIGNUP = 76;

  private final static int LAYOUT_FRAGMENTSOCAILCONNECT = 77;

  private final static int LAYOUT_FRAGMENTVIEWALLMASTERCLASS = 78;

  private final static int LAYOUT_FRAGMENTWALKONE = 79;

  private final static int LAYOUT_FRAGMENTWALKOTHER = 80;

  private final static int LAYOUT_FRAGMENTWIDGET = 81;

  private final static int LAYOUT_FRAGMENTWIDGETSRL = 82;

  private final static int LAYOUT_FRAGMENTXOBEAUTYCREATORINIT = 83;

  private final static int LAYOUT_GIFVIEWHOLDERVIEW = 84;

  private final static int LAYOUT_HANDLEVISIABLITYVIEW = 85;

  private final static int LAYOUT_HOMECAMPAIGNVIEW = 86;

  private final static int LAYOUT_ITEMACTIVEOFFER = 87;

  private final static int LAYOUT_ITEMAFFILIATEORDER = 88;

  private final static int LAYOUT_ITEMAFFILIATEPAYOUT = 89;

  private final static int LAYOUT_ITEMCOMMENT = 90;

  private final static int LAYOUT_ITEMCREATEPOSTBOTTOMSHEET = 91;

  private final static int LAYOUT_ITEMDISMISSABLEPRODUCTIMAGE = 92;

  private final static int LAYOUT_ITEMIMAGEPOLLDELIVERABLE = 93;

  private final static int LAYOUT_ITEMLOADMORE = 94;

  private final static int LAYOUT_ITEMSEARCHEDPRODUCT = 95;

  private final static int LAYOUT_ITEMSOCIAL = 96;

  private final static int LAYOUT_ITEMSOCIALPROFILEOTHER = 97;

  private final static int LAYOUT_ITEMSOCIALPROFILEOTHERDETAIL = 98;

  private final static int LAYOUT_ITEMSOCIALPROFILEOTHERPROFILE = 99;

  /**
   * Code 100 closes group 1: (100 - 1) / 50 = 1 with integer division, so it is the last code
   * served by the second inline switch.
   */
  private final static int LAYOUT_ITEMTOPICSTAG = 100;

  /**
   * From code 101 onward the cases live in bindExtendedLayout. (101 - 1) / 50 = 2, and
   * getDataBinder forwards all of group 2 there, which covers codes 101 through 150.
   */
  private final static int LAYOUT_LAYOUTEARNINGINFO = 101;

  private final static int LAYOUT_LAYOUTEMPTYSTATE = 102;

  private final static int LAYOUT_LAYOUTPOLLDELIVERABLE = 103;

  private final static int LAYOUT_LAYOUTPOSTDELIVERABLE = 104;

  private final static int LAYOUT_LAYOUTQUESTIONDELIVERABLE = 105;

  private final static int LAYOUT_LISTKNOWLEDGEBASEITEM = 106;

  private final static int LAYOUT_MEDIAVIEWHOLDERVIEW = 107;

  private final static int LAYOUT_MESSAGEVIEWHOLDERVIEW = 108;

  private final static int LAYOUT_PAGELISTRAW = 109;

  private final static int LAYOUT_POSTVIEW = 110;

  private final static int LAYOUT_PROFILEBIO = 111;

  private final static int LAYOUT_PROFILEBRANDS = 112;

  private final static int LAYOUT_PROFILECATEGORYPARENT = 113;

  private final static int LAYOUT_PROFILELANGUAGE = 114;

  private final static int LAYOUT_PROFILELATESTPOSTS = 115;

  private final static int LAYOUT_PROFILERATECARD = 116;

  private final static int LAYOUT_PROFILESOCIALMEDIA = 117;

  private final static int LAYOUT_PROFILESOCIALMEDIAOTHER = 118;

  private final static int LAYOUT_PROFILESUPERPOWER = 119;

  private final static int LAYOUT_PROGRESSDIALOG = 120;

  private final static int LAYOUT_RAWCONNECTPLATEFORM = 121;

  private final static int LAYOUT_RAWCONTACTINFO = 122;

  private final static int LAYOUT_RAWDELIVERABLERV = 123;

  private final static int LAYOUT_RAWDELIVERABLETILE = 124;

  private final static int LAYOUT_RAWDELIVERABLETILERV = 125;

  private final static int LAYOUT_RAWEXPLORECAMPAIGN = 126;

  private final static int LAYOUT_RAWHELP = 127;

  private final static int LAYOUT_RAWINSTRUCTORPLATFORM = 128;

  private final static int LAYOUT_RAWMYMONEY = 129;

  private final static int LAYOUT_RAWNOTCONNECTPLATEFORM = 130;

  private final static int LAYOUT_RAWRATECARD = 131;

  private final static int LAYOUT_RAWRATECARDEDIT = 132;

  private final static int LAYOUT_RAWRATECARDITEM = 133;

  private final static int LAYOUT_RAWRATECARDITEMEDIT = 134;

  private final static int LAYOUT_RAWRESUBMITDRAFT = 135;

  private final static int LAYOUT_RAWREWARDS = 136;

  private final static int LAYOUT_RECENTIMAGEVIEW = 137;

  private final static int LAYOUT_ROWEXPLOREINFLUENCER = 138;

  private final static int LAYOUT_ROWTESTIMONIAL = 139;

  private final static int LAYOUT_SELECTEDIMAGERAW = 140;

  private final static int LAYOUT_SHIMMERTOPICPLACEHOLDER = 141;

  private final static int LAYOUT_SOCIALMEDIACARD = 142;

  private final static int LAYOUT_TOOLBARGRADIENT = 143;

  private final static int LAYOUT_TOOLBARWITHBACK = 144;

  private final static int LAYOUT_TOOLBARWITHBACKWHITE = 145;

  private final static int LAYOUT_VIEWCOMMUNITYYOUTUBEURL = 146;

  private final static int LAYOUT_VIEWIMAGEPOST = 147;

  private final static int LAYOUT_VIEWPOSTPRODUCT = 148;

  private final static int LAYOUT_VIEWPOSTTOPIC = 149;

  /**
   * Code 150 is the last code of group 2, since (150 - 1) / 50 = 2, and so it is the last case in
   * bindExtendedLayout.
   */
  private final static int LAYOUT_VIEWSELECTTOPIC = 150;

  /**
   * Code 151 begins group 3, because (151 - 1) / 50 = 3. getDataBinder handles this group with its
   * own small inline switch instead of delegating it.
   */
  private final static int LAYOUT_VIEWTEXTCONTENT = 151;

  /**
   * 152 is the highest code and also the initial capacity of layoutIdToCode, so the table is sized
   * to hold every entry without growing. A layout added after this one gets code 153, falls in
   * group 3 and needs a case in that group's switch.
   */
  private final static int LAYOUT_VIEWVIDEOPOST = 152;

  /**
   * Keys are R.layout resource ids and values are the codes above. An absent key reads back as 0,
   * so a layout missing from this table is never bound here, even if a case for its code exists;
   * getDataBinder returns null for it. The array starts with room for 152 entries, the number of
   * puts in the static block.
   */
  public static final SparseIntArray layoutIdToCode = new SparseIntArray(152);
  static { 
    // This static block runs once, when the class loads. Lookups in getDataBinder read the table only
    // after it has been filled.
    layoutIdToCode.put(R.layout.active_offers_empty_state, LAYOUT_ACTIVEOFFERSEMPTYSTATE);
    // Each put stores one key. Putting the same resource id twice would keep only the later code,
    // so each layout appears exactly once. The order of the puts does not affect lookups, but it
    // follows the order of the codes, which keeps the two lists easy to compare side by side.
    layoutIdToCode.put(R.layout.activity_album_select, LAYOUT_ACTIVITYALBUMSELECT);
    layoutIdToCode.put(R.layout.activity_campaign_submission, LAYOUT_ACTIVITYCAMPAIGNSUBMISSION);
    layoutIdToCode.put(R.layout.activity_campaigndetail, LAYOUT_ACTIVITYCAMPAIGNDETAIL);
    layoutIdToCode.put(R.layout.activity_campaignlist, LAYOUT_ACTIVITYCAMPAIGNLIST);
    layoutIdToCode.put(R.layout.activity_contactinfo, LAYOUT_ACTIVITYCONTACTINFO);
    layoutIdToCode.put(R.layout.activity_contactus, LAYOUT_ACTIVITYCONTACTUS);
    layoutIdToCode.put(R.layout.activity_deliverable_submission, LAYOUT_ACTIVITYDELIVERABLESUBMISSION);
    layoutIdToCode.put(R.layout.activity_edit_bio, LAYOUT_ACTIVITYEDITBIO);
    layoutIdToCode.put(R.layout.activity_edit_interest, LAYOUT_ACTIVITYEDITINTEREST);
    layoutIdToCode.put(R.layout.activity_edit_language, LAYOUT_ACTIVITYEDITLANGUAGE);
    layoutIdToCode.put(R.layout.activity_edit_personalinfo, LAYOUT_ACTIVITYEDITPERSONALINFO);
    layoutIdToCode.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    layoutIdToCode.put(R.layout.activity_editpaymant_details, LAYOUT_ACTIVITYEDITPAYMANTDETAILS);
    layoutIdToCode.put(R.layout.activity_guidelines, LAYOUT_ACTIVITYGUIDELINES);
    layoutIdToCode.put(R.layout.activity_help_detail, LAYOUT_ACTIVITYHELPDETAIL);
    layoutIdToCode.put(R.layout.activity_image_cropper, LAYOUT_ACTIVITYIMAGECROPPER);
    layoutIdToCode.put(R.layout.activity_image_select, LAYOUT_ACTIVITYIMAGESELECT);
    layoutIdToCode.put(R.layout.activity_influencer_list, LAYOUT_ACTIVITYINFLUENCERLIST);
    layoutIdToCode.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdToCode.put(R.layout.activity_myglamm_tracker, LAYOUT_ACTIVITYMYGLAMMTRACKER);
    layoutIdToCode.put(R.layout.activity_mypayment, LAYOUT_ACTIVITYMYPAYMENT);
    layoutIdToCode.put(R.layout.activity_otheruser_profile, LAYOUT_ACTIVITYOTHERUSERPROFILE);
    layoutIdToCode.put(R.layout.activity_otpverification, LAYOUT_ACTIVITYOTPVERIFICATION);
    layoutIdToCode.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    layoutIdToCode.put(R.layout.activity_social_media_edit, LAYOUT_ACTIVITYSOCIALMEDIAEDIT);
    layoutIdToCode.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIdToCode.put(R.layout.activity_submit_content, LAYOUT_ACTIVITYSUBMITCONTENT);
    layoutIdToCode.put(R.layout.activity_verification_success, LAYOUT_ACTIVITYVERIFICATIONSUCCESS);
    layoutIdToCode.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    layoutIdToCode.put(R.layout.activity_walkthrough, LAYOUT_ACTIVITYWALKTHROUGH);
    layoutIdToCode.put(R.layout.attachmentview, LAYOUT_ATTACHMENTVIEW);
    layoutIdToCode.put(R.layout.beauty_creator_campaign_empty_state, LAYOUT_BEAUTYCREATORCAMPAIGNEMPTYSTATE);
    layoutIdToCode.put(R.layout.bottomsheet_masterclass_shown_interest, LAYOUT_BOTTOMSHEETMASTERCLASSSHOWNINTEREST);
    layoutIdToCode.put(R.layout.campaign_indicator, LAYOUT_CAMPAIGNINDICATOR);
    layoutIdToCode.put(R.layout.crop_image_activity, LAYOUT_CROPIMAGEACTIVITY);
    layoutIdToCode.put(R.layout.date_view_holderview, LAYOUT_DATEVIEWHOLDERVIEW);
    layoutIdToCode.put(R.layout.deliverable_item, LAYOUT_DELIVERABLEITEM);
    layoutIdToCode.put(R.layout.dialog_campaign_filters, LAYOUT_DIALOGCAMPAIGNFILTERS);
    layoutIdToCode.put(R.layout.dialog_connect_fb, LAYOUT_DIALOGCONNECTFB);
    layoutIdToCode.put(R.layout.dialog_connect_insta, LAYOUT_DIALOGCONNECTINSTA);
    layoutIdToCode.put(R.layout.dialog_create_poll_question_post, LAYOUT_DIALOGCREATEPOLLQUESTIONPOST);
    layoutIdToCode.put(R.layout.dialog_interest, LAYOUT_DIALOGINTEREST);
    layoutIdToCode.put(R.layout.dialog_logout, LAYOUT_DIALOGLOGOUT);
    layoutIdToCode.put(R.layout.dialog_my_rewards, LAYOUT_DIALOGMYREWARDS);
    layoutIdToCode.put(R.layout.dialog_payment_filter, LAYOUT_DIALOGPAYMENTFILTER);
    layoutIdToCode.put(R.layout.dialog_social_media_fb_list, LAYOUT_DIALOGSOCIALMEDIAFBLIST);
    layoutIdToCode.put(R.layout.dialog_submit_url, LAYOUT_DIALOGSUBMITURL);
    layoutIdToCode.put(R.layout.edit_all_selected_interset_with_cross, LAYOUT_EDITALLSELECTEDINTERSETWITHCROSS);
    layoutIdToCode.put(R.layout.edit_profile_bio_section, LAYOUT_EDITPROFILEBIOSECTION);
    layoutIdToCode.put(R.layout.edit_profile_blog_section, LAYOUT_EDITPROFILEBLOGSECTION);
    layoutIdToCode.put(R.layout.edit_profile_contact_section, LAYOUT_EDITPROFILECONTACTSECTION);
    layoutIdToCode.put(R.layout.edit_profile_imge_section, LAYOUT_EDITPROFILEIMGESECTION);
    layoutIdToCode.put(R.layout.edit_profile_interest_section, LAYOUT_EDITPROFILEINTERESTSECTION);
    layoutIdToCode.put(R.layout.edit_profile_language_section, LAYOUT_EDITPROFILELANGUAGESECTION);
    layoutIdToCode.put(R.layout.edit_profile_payment_section, LAYOUT_EDITPROFILEPAYMENTSECTION);
    layoutIdToCode.put(R.layout.edit_profile_personal_section, LAYOUT_EDITPROFILEPERSONALSECTION);
    layoutIdToCode.put(R.layout.edit_profile_social_section, LAYOUT_EDITPROFILESOCIALSECTION);
    layoutIdToCode.put(R.layout.fragment_active_offers, LAYOUT_FRAGMENTACTIVEOFFERS);
    layoutIdToCode.put(R.layout.fragment_add_product_search, LAYOUT_FRAGMENTADDPRODUCTSEARCH);
    layoutIdToCode.put(R.layout.fragment_affiliate_orders_history, LAYOUT_FRAGMENTAFFILIATEORDERSHISTORY);
    layoutIdToCode.put(R.layout.fragment_affiliate_payout, LAYOUT_FRAGMENTAFFILIATEPAYOUT);
    layoutIdToCode.put(R.layout.fragment_community_create_post, LAYOUT_FRAGMENTCOMMUNITYCREATEPOST);
    layoutIdToCode.put(R.layout.fragment_explore, LAYOUT_FRAGMENTEXPLORE);
    layoutIdToCode.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    layoutIdToCode.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIdToCode.put(R.layout.fragment_influencer, LAYOUT_FRAGMENTINFLUENCER);
    layoutIdToCode.put(R.layout.fragment_master_class_booking_success, LAYOUT_FRAGMENTMASTERCLASSBOOKINGSUCCESS);
    layoutIdToCode.put(R.layout.fragment_master_class_details, LAYOUT_FRAGMENTMASTERCLASSDETAILS);
    layoutIdToCode.put(R.layout.fragment_master_class_landing, LAYOUT_FRAGMENTMASTERCLASSLANDING);
    layoutIdToCode.put(R.layout.fragment_payment_status, LAYOUT_FRAGMENTPAYMENTSTATUS);
    layoutIdToCode.put(R.layout.fragment_payment_webview, LAYOUT_FRAGMENTPAYMENTWEBVIEW);
    layoutIdToCode.put(R.layout.fragment_payments, LAYOUT_FRAGMENTPAYMENTS);
    layoutIdToCode.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    layoutIdToCode.put(R.layout.fragment_share_list_item, LAYOUT_FRAGMENTSHARELISTITEM);
    layoutIdToCode.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    layoutIdToCode.put(R.layout.fragment_socail_connect, LAYOUT_FRAGMENTSOCAILCONNECT);
    layoutIdToCode.put(R.layout.fragment_view_all_masterclass, LAYOUT_FRAGMENTVIEWALLMASTERCLASS);
    layoutIdToCode.put(R.layout.fragment_walk_one, LAYOUT_FRAGMENTWALKONE);
    layoutIdToCode.put(R.layout.fragment_walk_other, LAYOUT_FRAGMENTWALKOTHER);
    layoutIdToCode.put(R.layout.fragment_widget, LAYOUT_FRAGMENTWIDGET);
    layoutIdToCode.put(R.layout.fragment_widget_srl, LAYOUT_FRAGMENTWIDGETSRL);
    layoutIdToCode.put(R.layout.fragment_xo_beauty_creator_init, LAYOUT_FRAGMENTXOBEAUTYCREATORINIT);
    layoutIdToCode.put(R.layout.gif_view_holderview, LAYOUT_GIFVIEWHOLDERVIEW);
    layoutIdToCode.put(R.layout.handle_visiablity_view, LAYOUT_HANDLEVISIABLITYVIEW);
    layoutIdToCode.put(R.layout.home_campaign_view, LAYOUT_HOMECAMPAIGNVIEW);
    layoutIdToCode.put(R.layout.item_active_offer, LAYOUT_ITEMACTIVEOFFER);
    layoutIdToCode.put(R.layout.item_affiliate_order, LAYOUT_ITEMAFFILIATEORDER);
    layoutIdToCode.put(R.layout.item_affiliate_payout, LAYOUT_ITEMAFFILIATEPAYOUT);
    layoutIdToCode.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    layoutIdToCode.put(R.layout.item_create_post_bottom_sheet, LAYOUT_ITEMCREATEPOSTBOTTOMSHEET);
    layoutIdToCode.put(R.layout.item_dismissable_product_image, LAYOUT_ITEMDISMISSABLEPRODUCTIMAGE);
    layoutIdToCode.put(R.layout.item_image_poll_deliverable, LAYOUT_ITEMIMAGEPOLLDELIVERABLE);
    layoutIdToCode.put(R.layout.item_load_more, LAYOUT_ITEMLOADMORE);
    layoutIdToCode.put(R.layout.item_searched_product, LAYOUT_ITEMSEARCHEDPRODUCT);
    layoutIdToCode.put(R.layout.item_social, LAYOUT_ITEMSOCIAL);
    layoutIdToCode.put(R.layout.item_social_profile_other, LAYOUT_ITEMSOCIALPROFILEOTHER);
    layoutIdToCode.put(R.layout.item_social_profile_other_detail, LAYOUT_ITEMSOCIALPROFILEOTHERDETAIL);
    layoutIdToCode.put(R.layout.item_social_profile_other_profile, LAYOUT_ITEMSOCIALPROFILEOTHERPROFILE);
    layoutIdToCode.put(R.layout.item_topics_tag, LAYOUT_ITEMTOPICSTAG);
    layoutIdToCode.put(R.layout.layout_earning_info, LAYOUT_LAYOUTEARNINGINFO);
    layoutIdToCode.put(R.layout.layout_empty_state, LAYOUT_LAYOUTEMPTYSTATE);
    layoutIdToCode.put(R.layout.layout_poll_deliverable, LAYOUT_LAYOUTPOLLDELIVERABLE);
    layoutIdToCode.put(R.layout.layout_post_deliverable, LAYOUT_LAYOUTPOSTDELIVERABLE);
    layoutIdToCode.put(R.layout.layout_question_deliverable, LAYOUT_LAYOUTQUESTIONDELIVERABLE);
    layoutIdToCode.put(R.layout.list_knowledge_base_item, LAYOUT_LISTKNOWLEDGEBASEITEM);
    layoutIdToCode.put(R.layout.media_view_holderview, LAYOUT_MEDIAVIEWHOLDERVIEW);
    layoutIdToCode.put(R.layout.message_view_holderview, LAYOUT_MESSAGEVIEWHOLDERVIEW);
    layoutIdToCode.put(R.layout.pagelistraw, LAYOUT_PAGELISTRAW);
    layoutIdToCode.put(R.layout.postview, LAYOUT_POSTVIEW);
    layoutIdToCode.put(R.layout.profile_bio, LAYOUT_PROFILEBIO);
    layoutIdToCode.put(R.layout.profile_brands, LAYOUT_PROFILEBRANDS);
    layoutIdToCode.put(R.layout.profile_category_parent, LAYOUT_PROFILECATEGORYPARENT);
    layoutIdToCode.put(R.layout.profile_language, LAYOUT_PROFILELANGUAGE);
    layoutIdToCode.put(R.layout.profile_latest_posts, LAYOUT_PROFILELATESTPOSTS);
    layoutIdToCode.put(R.layout.profile_ratecard, LAYOUT_PROFILERATECARD);
    layoutIdToCode.put(R.layout.profile_social_media, LAYOUT_PROFILESOCIALMEDIA);
    layoutIdToCode.put(R.layout.profile_social_media_other, LAYOUT_PROFILESOCIALMEDIAOTHER);
    layoutIdToCode.put(R.layout.profile_superpower, LAYOUT_PROFILESUPERPOWER);
    layoutIdToCode.put(R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
    layoutIdToCode.put(R.layout.raw_connect_plateform, LAYOUT_RAWCONNECTPLATEFORM);
    layoutIdToCode.put(R.layout.raw_contactinfo, LAYOUT_RAWCONTACTINFO);
    layoutIdToCode.put(R.layout.raw_deliverable_rv, LAYOUT_RAWDELIVERABLERV);
    layoutIdToCode.put(R.layout.raw_deliverable_tile, LAYOUT_RAWDELIVERABLETILE);
    layoutIdToCode.put(R.layout.raw_deliverable_tile_rv, LAYOUT_RAWDELIVERABLETILERV);
    layoutIdToCode.put(R.layout.raw_explore_campaign, LAYOUT_RAWEXPLORECAMPAIGN);
    layoutIdToCode.put(R.layout.raw_help, LAYOUT_RAWHELP);
    layoutIdToCode.put(R.layout.raw_instructor_platform, LAYOUT_RAWINSTRUCTORPLATFORM);
    layoutIdToCode.put(R.layout.raw_mymoney, LAYOUT_RAWMYMONEY);
    layoutIdToCode.put(R.layout.raw_notconnect_plateform, LAYOUT_RAWNOTCONNECTPLATEFORM);
    layoutIdToCode.put(R.layout.raw_ratecard, LAYOUT_RAWRATECARD);
    layoutIdToCode.put(R.layout.raw_ratecard_edit, LAYOUT_RAWRATECARDEDIT);
    layoutIdToCode.put(R.layout.raw_ratecard_item, LAYOUT_RAWRATECARDITEM);
    layoutIdToCode.put(R.layout.raw_ratecard_item_edit, LAYOUT_RAWRATECARDITEMEDIT);
    layoutIdToCode.put(R.layout.raw_resubmit_draft, LAYOUT_RAWRESUBMITDRAFT);
    layoutIdToCode.put(R.layout.raw_rewards, LAYOUT_RAWREWARDS);
    layoutIdToCode.put(R.layout.recent_imageview, LAYOUT_RECENTIMAGEVIEW);
    layoutIdToCode.put(R.layout.row_explore_influencer, LAYOUT_ROWEXPLOREINFLUENCER);
    layoutIdToCode.put(R.layout.row_testimonial, LAYOUT_ROWTESTIMONIAL);
    layoutIdToCode.put(R.layout.selected_image_raw, LAYOUT_SELECTEDIMAGERAW);
    layoutIdToCode.put(R.layout.shimmer_topic_placeholder, LAYOUT_SHIMMERTOPICPLACEHOLDER);
    layoutIdToCode.put(R.layout.social_media_card, LAYOUT_SOCIALMEDIACARD);
    layoutIdToCode.put(R.layout.toolbar_gradient, LAYOUT_TOOLBARGRADIENT);
    layoutIdToCode.put(R.layout.toolbar_with_back, LAYOUT_TOOLBARWITHBACK);
    layoutIdToCode.put(R.layout.toolbar_with_back_white, LAYOUT_TOOLBARWITHBACKWHITE);
    layoutIdToCode.put(R.layout.view_community_youtube_url, LAYOUT_VIEWCOMMUNITYYOUTUBEURL);
    layoutIdToCode.put(R.layout.view_image_post, LAYOUT_VIEWIMAGEPOST);
    layoutIdToCode.put(R.layout.view_post_product, LAYOUT_VIEWPOSTPRODUCT);
    layoutIdToCode.put(R.layout.view_post_topic, LAYOUT_VIEWPOSTTOPIC);
    layoutIdToCode.put(R.layout.view_select_topic, LAYOUT_VIEWSELECTTOPIC);
    layoutIdToCode.put(R.layout.view_text_content, LAYOUT_VIEWTEXTCONTENT);
    // This last put registers code 152. The number of puts, 152, matches both the highest code and
    // the table's initial capacity, so a put added without a new constant, or a constant added
    // without a put, breaks that match.
    layoutIdToCode.put(R.layout.view_video_post, LAYOUT_VIEWVIDEOPOST);
  }

  /**
   * Returns the other mappers to be consulted alongside this one. The list holds exactly one
   * entry, a fresh DataBinderMapperImpl from the library's base-adapter package. This class itself
   * binds nothing outside the 152 layouts in its own table.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below. The list is built anew on each call, so a
    // caller that changes the returned list does not affect what later calls return.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds a single inflated root view. The resource id is first turned into a code, and for a
   * known code the root view's tag must be non-null. The code then picks one of four groups:
   * groups 0, 1 and 3 are inline switches, and group 2 is forwarded to bindExtendedLayout together
   * with the tag already read. A matching tag yields a new binding, a wrong tag throws
   * IllegalArgumentException, and an id not in the table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. So any resource id that was never
    // put in the table reads as 0 here instead of throwing, and that 0 is what the next test
    // relies on.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    // Every code is at least 1, so this test separates known layouts from unknown ones. For 0 the
    // method skips every check, including the tag check, and falls through to the final return
    // null, so an unknown layout never throws here whatever its tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused for every comparison below, including the ones inside
      // bindExtendedLayout. A null view reaches this call only for a known layout, and then it
      // throws NullPointerException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag stops binding for every known layout before the group is even computed. As a
        // result, none of the string comparisons below, and none in bindExtendedLayout when
        // reached from here, ever receives a null tag along this path.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      int group = (localizedLayoutId - 1) / 50;
      // Worked example of the grouping: code 1 gives (1 - 1) / 50 = 0, code 50 gives 49 / 50 = 0,
      // code 51 gives 50 / 50 = 1, code 101 gives 100 / 50 = 2 and code 152 gives 151 / 50 = 3.
      // Codes are positive, so the group is never negative, and with 152 codes it never exceeds 3.
      if(group == 0) {
        switch(localizedLayoutId) {
          // Trace for code 1: the id for active_offers_empty_state maps to 1, the group is 0, and
          // this case runs. If the tag equals the expected string, an EmptyContentBinding is built
          // on the view. Any other tag, even one that names a real layout, throws.
          case  LAYOUT_ACTIVEOFFERSEMPTYSTATE: {
            // equals is called on the string literal, so a tag that is not a String simply fails
            // the comparison and goes to the throw below. It does not cause a ClassCastException.
            if("layout/active_offers_empty_state_0".equals(tag)) {
              return new EmptyContentBinding(component, view);
            }
            // The message joins the received tag by string concatenation, so it shows whatever the
            // tag's toString returns. A tag written for a different layout appears there in full,
            // which makes a mismatch between view and layout id easy to see.
            throw new IllegalArgumentException("The tag for active_offers_empty_state is invalid. Received: " + tag);
          }
          // The expected tag repeats the layout's file name with a "layout/" prefix and an "_0"
          // suffix. Renaming activity_album_select would mean changing the R.layout reference in
          // the static block, this literal and the message below together; otherwise a correctly
          // tagged view would throw here.
          case  LAYOUT_ACTIVITYALBUMSELECT: {
            if("layout/activity_album_select_0".equals(tag)) {
              // The view passed in is handed straight to the binding's constructor along with the
              // component argument. This class never reads the component itself; it only forwards
              // it.
              return new AlbumSelectBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_album_select is invalid. Received: " + tag);
          }
          // Which binding class a case builds is set by that case alone and does not follow from
          // the layout name. Here activity_campaign_submission is wrapped by
          // SwipeListWithToolbarBinding. Changing the class that wraps a layout means editing its
          // case, in whichever group that layout's code falls.
          case  LAYOUT_ACTIVITYCAMPAIGNSUBMISSION: {
            if("layout/activity_campaign_submission_0".equals(tag)) {
              return new SwipeListWithToolbarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_campaign_submission is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCAMPAIGNDETAIL: {
            if("layout/activity_campaigndetail_0".equals(tag)) {
              return new CampaignDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_campaigndetail is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCAMPAIGNLIST: {
            if("layout/activity_campaignlist_0".equals(tag)) {
              return new PullToRefreshBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_campaignlist is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONTACTINFO: {
            if("layout/activity_contactinfo_0".equals(tag)) {
              return new FormWithToolbarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_contactinfo is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYCONTACTUS: {
            if("layout/activity_contactus_0".equals(tag)) {
              return new ContactUsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_contactus is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYDELIVERABLESUBMISSION: {
            if("layout/activity_deliverable_submission_0".equals(tag)) {
              return new DeliverableListBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_deliverable_submission is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITBIO: {
            if("layout/activity_edit_bio_0".equals(tag)) {
              return new EditBioBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_bio is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITINTEREST: {
            if("layout/activity_edit_interest_0".equals(tag)) {
              return new ListScreenBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_interest is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITLANGUAGE: {
            if("layout/activity_edit_language_0".equals(tag)) {
              return new ListWithToolbarBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_language is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITPERSONALINFO: {
            if("layout/activity_edit_personalinfo_0".equals(tag)) {
              return new ProfileFormBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_personalinfo is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITPROFILE: {
            if("layout/activity_edit_profile_0".equals(tag)) {
              return new EditProfileBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYEDITPAYMANTDETAILS: {
            if("layout/activity_editpaymant_details_0".equals(tag)) {
              return new KycFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_editpaymant_details is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYGUIDELINES: {
            if("layout/activity_guidelines_0".equals(tag)) {
              return new GuidelinesBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_guidelines is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYHELPDETAIL: {
            if("layout/activity_help_detail_0".equals(tag)) {
              return new ListWithToolbarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_help_detail is invalid. Received: " + tag);
          }
          // activity_image_cropper here and crop_image_activity at code 36 are separate layouts
          // with separate bindings, CropImageBinding and CropImageBinding2. Each case pairs one
          // tag with one class, so the two bindings cannot be exchanged without also exchanging
          // their tags.
          case  LAYOUT_ACTIVITYIMAGECROPPER: {
            if("layout/activity_image_cropper_0".equals(tag)) {
              return new CropImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_image_cropper is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYIMAGESELECT: {
            if("layout/activity_image_select_0".equals(tag)) {
              return new ImageSelectBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_image_select is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYINFLUENCERLIST: {
            if("layout/activity_influencer_list_0".equals(tag)) {
              return new InfluencerFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_influencer_list is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYLOGIN: {
            if("layout/activity_login_0".equals(tag)) {
              return new LoginBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
          }
          // The comparison is exact and case-sensitive. A tag that differs only in letter case, or
          // that lacks the "_0" suffix, is rejected here just like a tag for another layout.
          case  LAYOUT_ACTIVITYMYGLAMMTRACKER: {
            if("layout/activity_myglamm_tracker_0".equals(tag)) {
              return new FilterableListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_myglamm_tracker is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYMYPAYMENT: {
            if("layout/activity_mypayment_0".equals(tag)) {
              return new ProfileTabsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mypayment is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYOTHERUSERPROFILE: {
            if("layout/activity_otheruser_profile_0".equals(tag)) {
              return new ProfileBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_otheruser_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYOTPVERIFICATION: {
            if("layout/activity_otpverification_0".equals(tag)) {
              return new OtpVerificationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_otpverification is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSIGNUP: {
            if("layout/activity_signup_0".equals(tag)) {
              return new StepIndicatorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSOCIALMEDIAEDIT: {
            if("layout/activity_social_media_edit_0".equals(tag)) {
              return new ProfileSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_social_media_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSPLASH: {
            if("layout/activity_splash_0".equals(tag)) {
              return new SplashBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYSUBMITCONTENT: {
            if("layout/activity_submit_content_0".equals(tag)) {
              return new CreatePostBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_submit_content is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYVERIFICATIONSUCCESS: {
            if("layout/activity_verification_success_0".equals(tag)) {
              return new VsBannerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_verification_success is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYVIDEOPLAYER: {
            if("layout/activity_video_player_0".equals(tag)) {
              return new VideoViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
          }
          case  LAYOUT_ACTIVITYWALKTHROUGH: {
            if("layout/activity_walkthrough_0".equals(tag)) {
              return new SignInBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_walkthrough is invalid. Received: " + tag);
          }
          // attachmentview has no underscore in its name, and the expected tag follows the file
          // name exactly as "layout/attachmentview_0". The literal is not built from the
          // constant's name, so each literal has to be checked against its layout file by hand.
          case  LAYOUT_ATTACHMENTVIEW: {
            if("layout/attachmentview_0".equals(tag)) {
              return new TypeImageItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for attachmentview is invalid. Received: " + tag);
          }
          case  LAYOUT_BEAUTYCREATORCAMPAIGNEMPTYSTATE: {
            if("layout/beauty_creator_campaign_empty_state_0".equals(tag)) {
              return new ParticipateEmptyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for beauty_creator_campaign_empty_state is invalid. Received: " + tag);
          }
          case  LAYOUT_BOTTOMSHEETMASTERCLASSSHOWNINTEREST: {
            if("layout/bottomsheet_masterclass_shown_interest_0".equals(tag)) {
              return new ShownInterestBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for bottomsheet_masterclass_shown_interest is invalid. Received: " + tag);
          }
          case  LAYOUT_CAMPAIGNINDICATOR: {
            if("layout/campaign_indicator_0".equals(tag)) {
              return new StepperBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for campaign_indicator is invalid. Received: " + tag);
          }
          case  LAYOUT_CROPIMAGEACTIVITY: {
            if("layout/crop_image_activity_0".equals(tag)) {
              return new CropImageBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for crop_image_activity is invalid. Received: " + tag);
          }
          case  LAYOUT_DATEVIEWHOLDERVIEW: {
            if("layout/date_view_holderview_0".equals(tag)) {
              return new DateViewHolderviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for date_view_holderview is invalid. Received: " + tag);
          }
          case  LAYOUT_DELIVERABLEITEM: {
            if("layout/deliverable_item_0".equals(tag)) {
              return new DeliverableItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for deliverable_item is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCAMPAIGNFILTERS: {
            if("layout/dialog_campaign_filters_0".equals(tag)) {
              return new FilterDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_campaign_filters is invalid. Received: " + tag);
          }
          // Codes 40 and 41 are neighbouring dialog layouts with different bindings. A view tagged
          // for dialog_connect_insta but passed with the id of dialog_connect_fb selects this case
          // by its code and then fails the comparison, so the error reports the layout that was
          // asked for, not the one the tag names.
          case  LAYOUT_DIALOGCONNECTFB: {
            if("layout/dialog_connect_fb_0".equals(tag)) {
              return new ConnectFbBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_connect_fb is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCONNECTINSTA: {
            if("layout/dialog_connect_insta_0".equals(tag)) {
              return new ConnectInstaBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_connect_insta is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCREATEPOLLQUESTIONPOST: {
            if("layout/dialog_create_poll_question_post_0".equals(tag)) {
              return new PostOptionsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_create_poll_question_post is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGINTEREST: {
            if("layout/dialog_interest_0".equals(tag)) {
              return new FilterSheetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_interest is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGLOGOUT: {
            if("layout/dialog_logout_0".equals(tag)) {
              return new ConfirmDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGMYREWARDS: {
            if("layout/dialog_my_rewards_0".equals(tag)) {
              return new RewardsDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_my_rewards is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPAYMENTFILTER: {
            if("layout/dialog_payment_filter_0".equals(tag)) {
              return new FilterDatesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_payment_filter is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSOCIALMEDIAFBLIST: {
            if("layout/dialog_social_media_fb_list_0".equals(tag)) {
              return new TitledListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_social_media_fb_list is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSUBMITURL: {
            if("layout/dialog_submit_url_0".equals(tag)) {
              return new DialogSubmitUrlBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_submit_url is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITALLSELECTEDINTERSETWITHCROSS: {
            if("layout/edit_all_selected_interset_with_cross_0".equals(tag)) {
              return new SimpleItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_all_selected_interset_with_cross is invalid. Received: " + tag);
          }
          // This is the last case of group 0, code 50. Code 51 never reaches this switch, because
          // the group test sends it to the next block first.
          case  LAYOUT_EDITPROFILEBIOSECTION: {
            if("layout/edit_profile_bio_section_0".equals(tag)) {
              return new EditProfileBioSectionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_profile_bio_section is invalid. Received: " + tag);
          }
        }
        // Reached only when a code from 1 to 50 has no case in the switch above. Every code in
        // that range currently has one, so this return matters only if a constant and a put are
        // added without their matching case.
        return null;
      }
      // Group 1 holds codes 51 to 100. The group tests run in order, and each block ends in a
      // return or a throw, so at most one block runs per call.
      if(group == 1) {
        switch(localizedLayoutId) {
          // Trace for code 51: edit_profile_blog_section maps to 51, (51 - 1) / 50 = 1, and this
          // first case of group 1 runs, building a BlogEditBinding when the tag matches.
          case  LAYOUT_EDITPROFILEBLOGSECTION: {
            if("layout/edit_profile_blog_section_0".equals(tag)) {
              return new BlogEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_profile_blog_section is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITPROFILECONTACTSECTION: {
            if("layout/edit_profile_contact_section_0".equals(tag)) {
              return new FollowButtonBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_profile_contact_section is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITPROFILEIMGESECTION: {
            if("layout/edit_profile_imge_section_0".equals(tag)) {
              return new EditProfileBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_profile_imge_section is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITPROFILEINTERESTSECTION: {
            if("layout/edit_profile_interest_section_0".equals(tag)) {
              return new InterestBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_profile_interest_section is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITPROFILELANGUAGESECTION: {
            if("layout/edit_profile_language_section_0".equals(tag)) {
              return new LanguageEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_profile_language_section is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITPROFILEPAYMENTSECTION: {
            if("layout/edit_profile_payment_section_0".equals(tag)) {
              return new EditPaymentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_profile_payment_section is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITPROFILEPERSONALSECTION: {
            if("layout/edit_profile_personal_section_0".equals(tag)) {
              return new PersonalDetailsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_profile_personal_section is invalid. Received: " + tag);
          }
          case  LAYOUT_EDITPROFILESOCIALSECTION: {
            if("layout/edit_profile_social_section_0".equals(tag)) {
              return new EditSocialButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for edit_profile_social_section is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACTIVEOFFERS: {
            if("layout/fragment_active_offers_0".equals(tag)) {
              return new ActiveOffersBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_active_offers is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTADDPRODUCTSEARCH: {
            if("layout/fragment_add_product_search_0".equals(tag)) {
              return new ProductSearchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_add_product_search is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTAFFILIATEORDERSHISTORY: {
            if("layout/fragment_affiliate_orders_history_0".equals(tag)) {
              return new ProgressListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_affiliate_orders_history is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTAFFILIATEPAYOUT: {
            if("layout/fragment_affiliate_payout_0".equals(tag)) {
              return new PayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_affiliate_payout is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMUNITYCREATEPOST: {
            if("layout/fragment_community_create_post_0".equals(tag)) {
              return new UsersPostBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_community_create_post is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTEXPLORE: {
            if("layout/fragment_explore_0".equals(tag)) {
              return new ExploreFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHELP: {
            if("layout/fragment_help_0".equals(tag)) {
              return new HelpFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHOME: {
            if("layout/fragment_home_0".equals(tag)) {
              return new HomeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTINFLUENCER: {
            if("layout/fragment_influencer_0".equals(tag)) {
              return new ExploreInfluencerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_influencer is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMASTERCLASSBOOKINGSUCCESS: {
            if("layout/fragment_master_class_booking_success_0".equals(tag)) {
              return new MasterClassBookingSuccessBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_master_class_booking_success is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMASTERCLASSDETAILS: {
            if("layout/fragment_master_class_details_0".equals(tag)) {
              return new MasterClassDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_master_class_details is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMASTERCLASSLANDING: {
            if("layout/fragment_master_class_landing_0".equals(tag)) {
              return new MasterClassListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_master_class_landing is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPAYMENTSTATUS: {
            if("layout/fragment_payment_status_0".equals(tag)) {
              return new StatusScreenBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_payment_status is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPAYMENTWEBVIEW: {
            if("layout/fragment_payment_webview_0".equals(tag)) {
              return new PaymentWebViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_payment_webview is invalid. Received: " + tag);
          }
          // fragment_payment_status (71), fragment_payment_webview (72) and fragment_payments (73)
          // share a prefix. Each literal names its full layout, however, so a tag from one of them
          // never satisfies another's case.
          case  LAYOUT_FRAGMENTPAYMENTS: {
            if("layout/fragment_payments_0".equals(tag)) {
              return new SwipeListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_payments is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPROFILE: {
            if("layout/fragment_profile_0".equals(tag)) {
              return new ProfileBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSHARELISTITEM: {
            if("layout/fragment_share_list_item_0".equals(tag)) {
              return new LogoTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_share_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSIGNUP: {
            if("layout/fragment_signup_0".equals(tag)) {
              return new SignupBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSOCAILCONNECT: {
            if("layout/fragment_socail_connect_0".equals(tag)) {
              return new ConnectSocialBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_socail_connect is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTVIEWALLMASTERCLASS: {
            if("layout/fragment_view_all_masterclass_0".equals(tag)) {
              return new AllClassesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_view_all_masterclass is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTWALKONE: {
            if("layout/fragment_walk_one_0".equals(tag)) {
              return new ItemImageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_walk_one is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTWALKOTHER: {
            if("layout/fragment_walk_other_0".equals(tag)) {
              return new ImageTitleItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_walk_other is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTWIDGET: {
            if("layout/fragment_widget_0".equals(tag)) {
              return new RecyclerProgressBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_widget is invalid. Received: " + tag);
          }
          // fragment_widget (81) and fragment_widget_srl (82) differ only by a suffix. With code
          // 82, a view tagged "layout/fragment_widget_0" fails this comparison and throws; it is
          // never bound as the code 81 layout.
          case  LAYOUT_FRAGMENTWIDGETSRL: {
            if("layout/fragment_widget_srl_0".equals(tag)) {
              return new WidgetListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_widget_srl is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTXOBEAUTYCREATORINIT: {
            if("layout/fragment_xo_beauty_creator_init_0".equals(tag)) {
              return new ElnoNiaCampaignBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_xo_beauty_creator_init is invalid. Received: " + tag);
          }
          case  LAYOUT_GIFVIEWHOLDERVIEW: {
            if("layout/gif_view_holderview_0".equals(tag)) {
              return new ImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for gif_view_holderview is invalid. Received: " + tag);
          }
          // Code 85 is the one layout here whose binding is built from an array of root views. In
          // this single-view path the view is wrapped in a one-element array, so the same
          // constructor serves both overloads of getDataBinder.
          case  LAYOUT_HANDLEVISIABLITYVIEW: {
            if("layout/handle_visiablity_view_0".equals(tag)) {
              return new RadioItemBinding(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for handle_visiablity_view is invalid. Received: " + tag);
          }
          case  LAYOUT_HOMECAMPAIGNVIEW: {
            if("layout/home_campaign_view_0".equals(tag)) {
              return new CampaignRewardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for home_campaign_view is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMACTIVEOFFER: {
            if("layout/item_active_offer_0".equals(tag)) {
              return new OfferBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_active_offer is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMAFFILIATEORDER: {
            if("layout/item_affiliate_order_0".equals(tag)) {
              return new OrderDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_affiliate_order is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMAFFILIATEPAYOUT: {
            if("layout/item_affiliate_payout_0".equals(tag)) {
              return new AffiliatePayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_affiliate_payout is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCOMMENT: {
            if("layout/item_comment_0".equals(tag)) {
              return new CommentLikeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMCREATEPOSTBOTTOMSHEET: {
            if("layout/item_create_post_bottom_sheet_0".equals(tag)) {
              return new CreatePostBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_create_post_bottom_sheet is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMDISMISSABLEPRODUCTIMAGE: {
            if("layout/item_dismissable_product_image_0".equals(tag)) {
              return new ProductThumbnailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_dismissable_product_image is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMIMAGEPOLLDELIVERABLE: {
            if("layout/item_image_poll_deliverable_0".equals(tag)) {
              return new PollBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_image_poll_deliverable is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMLOADMORE: {
            if("layout/item_load_more_0".equals(tag)) {
              return new LoadMoreBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_load_more is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSEARCHEDPRODUCT: {
            if("layout/item_searched_product_0".equals(tag)) {
              return new TextItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_searched_product is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSOCIAL: {
            if("layout/item_social_0".equals(tag)) {
              return new PostItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_social is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSOCIALPROFILEOTHER: {
            if("layout/item_social_profile_other_0".equals(tag)) {
              return new ImageOnlyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_social_profile_other is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMSOCIALPROFILEOTHERDETAIL: {
            if("layout/item_social_profile_other_detail_0".equals(tag)) {
              return new OtherPlatformBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_social_profile_other_detail is invalid. Received: " + tag);
          }
          // Codes 97, 98 and 99 are three layouts whose names all begin item_social_profile_other.
          // They map to three different bindings, ImageOnlyBinding, OtherPlatformBinding and
          // ImageItemBinding, chosen by code, with the exact tag confirming the match.
          case  LAYOUT_ITEMSOCIALPROFILEOTHERPROFILE: {
            if("layout/item_social_profile_other_profile_0".equals(tag)) {
              return new ImageItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_social_profile_other_profile is invalid. Received: " + tag);
          }
          // This is the last case of group 1, code 100, since (100 - 1) / 50 = 1. Code 101 already
          // belongs to group 2 and is handled in bindExtendedLayout.
          case  LAYOUT_ITEMTOPICSTAG: {
            if("layout/item_topics_tag_0".equals(tag)) {
              return new TopicTagBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_topics_tag is invalid. Received: " + tag);
          }
        }
        // As in group 0, every code from 51 to 100 has a case above. This null is therefore
        // reached only if a code in that range is registered without one.
        return null;
      }
      // Group 2, codes 101 to 150, is forwarded with both the code and the tag already checked for
      // null. bindExtendedLayout either returns the binding or throws on a wrong tag, and its
      // result is passed back unchanged.
      if(group == 2) {
        return bindExtendedLayout(component, view, localizedLayoutId, tag);
      }
      // Group 3 would cover codes 151 to 200, but only 151 and 152 exist, so the switch below has
      // just two cases.
      if(group == 3) {
        switch(localizedLayoutId) {
          // Trace for code 151: view_text_content maps to 151, (151 - 1) / 50 = 3, and a matching
          // tag builds a SimpleLayoutBinding.
          case  LAYOUT_VIEWTEXTCONTENT: {
            if("layout/view_text_content_0".equals(tag)) {
              return new SimpleLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_text_content is invalid. Received: " + tag);
          }
          // Code 152, the highest registered code, is the final case in the whole mapper.
          case  LAYOUT_VIEWVIDEOPOST: {
            if("layout/view_video_post_0".equals(tag)) {
              return new VideoItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_video_post is invalid. Received: " + tag);
          }
        }
        // Codes 153 to 200 would compute group 3 and end here with null, because no constants or
        // cases exist for them yet.
        return null;
      }
    }
    // Reached for ids missing from the table (code 0), and for any code whose group is above 3.
    // With 152 codes the second case cannot occur; it would take a code above 200.
    return null;
  }

  /**
   * Binds a layout whose inflation produced several root views. Only handle_visiablity_view, code
   * 85, is handled: the tag is taken from the first view, and on a match the whole array goes to
   * RadioItemBinding. Every other known layout returns null here, even though the single-view
   * overload binds it, so a caller must use the overload that matches how the layout was inflated.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps the views[0] access
    // below from throwing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload. Ids outside the table read as 0 and
    // go straight to the final null without the tag being read.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views in the array are not checked
      // here. A null element at index 0 throws NullPointerException for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No group split is needed because only one code is handled. Any other positive code leaves
      // the switch without a match and reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_HANDLEVISIABLITYVIEW: {
          if("layout/handle_visiablity_view_0".equals(tag)) {
            // The caller's array is passed on as given. The single-view overload builds a
            // one-element array for the same constructor instead.
            return new RadioItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for handle_visiablity_view is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an unknown id and for every known code other than 85.
    return null;
  }

  /**
   * Handles codes 101 to 150 for getDataBinder. It takes an already translated code, not a
   * resource id, plus the tag read from the root view. Because it is public, a direct caller skips
   * both the table lookup and the null-tag check. A null tag then fails every comparison and
   * throws IllegalArgumentException with "Received: null", and a code outside 101 to 150 returns
   * null.
   */
  public final ViewDataBinding bindExtendedLayout(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The code alone selects the case, so a mismatched tag is always reported by the case for the
    // code that was passed in, never by the case whose layout the tag actually names.
    switch(localizedLayoutId) {
      // Trace for code 101: layout_earning_info maps to 101, getDataBinder computes (101 - 1) / 50
      // = 2 and forwards here, and a matching tag builds an EmptyLayoutBinding.
      case  LAYOUT_LAYOUTEARNINGINFO: {
        // The tags follow the same "layout/<name>_0" pattern as in getDataBinder. A tag for a different layout
        // throws instead of binding.
        if("layout/layout_earning_info_0".equals(tag)) {
          // The binding classes in this method are written with their full package name, so they
          // need no entry in the import list at the top of the file. A new case here can follow
          // the same form.
          return new app.ui.binding.EmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_earning_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTYSTATE: {
        if("layout/layout_empty_state_0".equals(tag)) {
          return new app.ui.binding.EmptyStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_state is invalid. Received: " + tag);
      }
      // Codes 103, 104 and 105 are three deliverable layouts. Each has its own binding,
      // DeliverableListBinding, VideoPostBinding and QuestionBinding, and each accepts only its
      // own exact tag.
      case  LAYOUT_LAYOUTPOLLDELIVERABLE: {
        if("layout/layout_poll_deliverable_0".equals(tag)) {
          return new app.ui.binding.DeliverableListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_poll_deliverable is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTDELIVERABLE: {
        if("layout/layout_post_deliverable_0".equals(tag)) {
          return new app.ui.binding.VideoPostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_deliverable is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTQUESTIONDELIVERABLE: {
        if("layout/layout_question_deliverable_0".equals(tag)) {
          return new app.ui.binding.QuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_question_deliverable is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTKNOWLEDGEBASEITEM: {
        if("layout/list_knowledge_base_item_0".equals(tag)) {
          return new app.ui.binding.ExpandableItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_knowledge_base_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIAVIEWHOLDERVIEW: {
        if("layout/media_view_holderview_0".equals(tag)) {
          return new app.ui.binding.VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for media_view_holderview is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEVIEWHOLDERVIEW: {
        if("layout/message_view_holderview_0".equals(tag)) {
          return new app.ui.binding.ItemInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_view_holderview is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGELISTRAW: {
        if("layout/pagelistraw_0".equals(tag)) {
          return new app.ui.binding.PageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pagelistraw is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTVIEW: {
        if("layout/postview_0".equals(tag)) {
          return new app.ui.binding.LargeThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for postview is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEBIO: {
        if("layout/profile_bio_0".equals(tag)) {
          return new app.ui.binding.InstructorBioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_bio is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEBRANDS: {
        if("layout/profile_brands_0".equals(tag)) {
          return new app.ui.binding.RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_brands is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILECATEGORYPARENT: {
        if("layout/profile_category_parent_0".equals(tag)) {
          return new app.ui.binding.RecyclerListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_category_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILELANGUAGE: {
        if("layout/profile_language_0".equals(tag)) {
          return new app.ui.binding.LanguageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_language is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILELATESTPOSTS: {
        if("layout/profile_latest_posts_0".equals(tag)) {
          return new app.ui.binding.SectionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_latest_posts is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILERATECARD: {
        if("layout/profile_ratecard_0".equals(tag)) {
          return new app.ui.binding.PagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_ratecard is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILESOCIALMEDIA: {
        if("layout/profile_social_media_0".equals(tag)) {
          return new app.ui.binding.MediaListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_social_media is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILESOCIALMEDIAOTHER: {
        if("layout/profile_social_media_other_0".equals(tag)) {
          return new app.ui.binding.SocialMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_social_media_other is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILESUPERPOWER: {
        if("layout/profile_superpower_0".equals(tag)) {
          return new app.ui.binding.SuperPowerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_superpower is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSDIALOG: {
        if("layout/progress_dialog_0".equals(tag)) {
          return new app.ui.binding.ProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWCONNECTPLATEFORM: {
        if("layout/raw_connect_plateform_0".equals(tag)) {
          return new app.ui.binding.MediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_connect_plateform is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWCONTACTINFO: {
        if("layout/raw_contactinfo_0".equals(tag)) {
          return new app.ui.binding.InfoRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_contactinfo is invalid. Received: " + tag);
      }
      // raw_deliverable_rv (123) maps to DeliverableListBinding2. This is a different class from
      // DeliverableListBinding at code 103 and DeliverableListBinding3 at code 8, so the numeric
      // suffixes do not follow code order.
      case  LAYOUT_RAWDELIVERABLERV: {
        if("layout/raw_deliverable_rv_0".equals(tag)) {
          return new app.ui.binding.DeliverableListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_deliverable_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWDELIVERABLETILE: {
        if("layout/raw_deliverable_tile_0".equals(tag)) {
          return new app.ui.binding.PlatformItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_deliverable_tile is invalid. Received: " + tag);
      }
      // raw_deliverable_tile (124) and raw_deliverable_tile_rv (125) differ only by a suffix.
      // Passed with code 125, a view tagged "layout/raw_deliverable_tile_0" throws from this case
      // instead of being bound as a tile.
      case  LAYOUT_RAWDELIVERABLETILERV: {
        if("layout/raw_deliverable_tile_rv_0".equals(tag)) {
          return new app.ui.binding.PageIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_deliverable_tile_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWEXPLORECAMPAIGN: {
        if("layout/raw_explore_campaign_0".equals(tag)) {
          return new app.ui.binding.CampaignItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_explore_campaign is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWHELP: {
        if("layout/raw_help_0".equals(tag)) {
          return new app.ui.binding.AnswerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_help is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWINSTRUCTORPLATFORM: {
        if("layout/raw_instructor_platform_0".equals(tag)) {
          return new app.ui.binding.ImageOnlyBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_instructor_platform is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWMYMONEY: {
        if("layout/raw_mymoney_0".equals(tag)) {
          return new app.ui.binding.InvoiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_mymoney is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWNOTCONNECTPLATEFORM: {
        if("layout/raw_notconnect_plateform_0".equals(tag)) {
          return new app.ui.binding.AddAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_notconnect_plateform is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWRATECARD: {
        if("layout/raw_ratecard_0".equals(tag)) {
          return new app.ui.binding.PtListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_ratecard is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWRATECARDEDIT: {
        if("layout/raw_ratecard_edit_0".equals(tag)) {
          return new app.ui.binding.PtListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_ratecard_edit is invalid. Received: " + tag);
      }
      // raw_ratecard_item (133) and raw_ratecard_item_edit (134) sit side by side with different
      // bindings, MediaControlBinding and TextInputBinding. The same exact-match rule keeps either
      // tag from binding under the other's code.
      case  LAYOUT_RAWRATECARDITEM: {
        if("layout/raw_ratecard_item_0".equals(tag)) {
          return new app.ui.binding.MediaControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_ratecard_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWRATECARDITEMEDIT: {
        if("layout/raw_ratecard_item_edit_0".equals(tag)) {
          return new app.ui.binding.TextInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_ratecard_item_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWRESUBMITDRAFT: {
        if("layout/raw_resubmit_draft_0".equals(tag)) {
          return new app.ui.binding.ResubmitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_resubmit_draft is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWREWARDS: {
        if("layout/raw_rewards_0".equals(tag)) {
          return new app.ui.binding.DescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_rewards is invalid. Received: " + tag);
      }
      case  LAYOUT_RECENTIMAGEVIEW: {
        if("layout/recent_imageview_0".equals(tag)) {
          return new app.ui.binding.SelectableIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_imageview is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWEXPLOREINFLUENCER: {
        if("layout/row_explore_influencer_0".equals(tag)) {
          return new app.ui.binding.ProfileHeaderBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for row_explore_influencer is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWTESTIMONIAL: {
        if("layout/row_testimonial_0".equals(tag)) {
          return new app.ui.binding.QuotesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_testimonial is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTEDIMAGERAW: {
        if("layout/selected_image_raw_0".equals(tag)) {
          return new app.ui.binding.FileInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for selected_image_raw is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERTOPICPLACEHOLDER: {
        if("layout/shimmer_topic_placeholder_0".equals(tag)) {
          return new app.ui.binding.ConstraintOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_topic_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALMEDIACARD: {
        if("layout/social_media_card_0".equals(tag)) {
          return new app.ui.binding.MediaPointItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for social_media_card is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARGRADIENT: {
        if("layout/toolbar_gradient_0".equals(tag)) {
          return new app.ui.binding.AppBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_gradient is invalid. Received: " + tag);
      }
      // toolbar_with_back (144) and toolbar_with_back_white (145) build ToolbarFilterBinding and
      // ToolbarActionBinding respectively. Because matching uses the whole literal, the shorter
      // name is not treated as a prefix of the longer one.
      case  LAYOUT_TOOLBARWITHBACK: {
        if("layout/toolbar_with_back_0".equals(tag)) {
          return new app.ui.binding.ToolbarFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_with_back is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARWITHBACKWHITE: {
        if("layout/toolbar_with_back_white_0".equals(tag)) {
          return new app.ui.binding.ToolbarActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_with_back_white is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOMMUNITYYOUTUBEURL: {
        if("layout/view_community_youtube_url_0".equals(tag)) {
          return new app.ui.binding.YoutubeUrlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_community_youtube_url is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWIMAGEPOST: {
        if("layout/view_image_post_0".equals(tag)) {
          return new app.ui.binding.PostImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_image_post is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSTPRODUCT: {
        if("layout/view_post_product_0".equals(tag)) {
          return new app.ui.binding.ProductListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_post_product is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOSTTOPIC: {
        if("layout/view_post_topic_0".equals(tag)) {
          return new app.ui.binding.TopicListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_post_topic is invalid. Received: " + tag);
      }
      // Code 150 is the last case here, since (150 - 1) / 50 = 2 keeps it in this method, while
      // 151 goes to the group 3 switch in getDataBinder.
      case  LAYOUT_VIEWSELECTTOPIC: {
        if("layout/view_select_topic_0".equals(tag)) {
          return new app.ui.binding.TopicSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_select_topic is invalid. Received: " + tag);
      }
    }
    // Reached when the code has no case in this switch. From getDataBinder that cannot happen,
    // since codes 101 to 150 all have one. A direct caller passing any other code, such as 1 or
    // 151, gets null rather than that layout's binding.
    return null;
  }
}
