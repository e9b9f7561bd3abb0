package im.getsocial.sdk.ui;

public final class R {

    public static final class color {
        public static final int grey = 2131099834;
        public static final int transparent = 2131100007;
    }

    public static final class drawable {
        public static final int rounded_corners_drawable;

        static {
            rounded_corners_drawable = 2131231332;
        }
    }

    public static final class id {
        public static final int action_button_section;
        public static final int buttonBack;
        public static final int buttonClose;
        public static final int button_action;
        public static final int button_back;
        public static final int button_like;
        public static final int button_more;
        public static final int button_post_comment;
        public static final int container_activities;
        public static final int container_activity_content = 2131362177;
        public static final int container_comments;
        public static final int container_extras;
        public static final int container_likes;
        public static final int container_likes_comments;
        public static final int container_notifications;
        public static final int content_image;
        public static final int content_video;
        public static final int divider;
        public static final int edit_text_post_comment;
        public static final int header_activity_post_view;
        public static final int imageViewInviteIcon;
        public static final int image_view_activity_image;
        public static final int image_view_user_avatar;
        public static final int layoutContent;
        public static final int layoutHeader;
        public static final int layoutWindowFrame;
        public static final int list_view_activity_likers;
        public static final int list_view_comments;
        public static final int list_view_invite_providers;
        public static final int list_view_suggestions;
        public static final int load_more_button;
        public static final int load_more_button_container;
        public static final int media_content;
        public static final int media_content_header;
        public static final int multiline = 2131362829;
        public static final int notification_background = 2131362877;
        public static final int notification_content = 2131362878;
        public static final int notification_layout_big_picture = 2131362879;
        public static final int notification_layout_image_plus_text_margin = 2131362880;
        public static final int notification_layout_notificationContent = 2131362881;
        public static final int notification_layout_notificationTitle = 2131362882;
        public static final int notification_list_item = 2131362883;
        public static final int notification_message = 2131362886;
        public static final int notification_title = 2131362887;
        public static final int placeholder_image;
        public static final int placeholder_text;
        public static final int placeholder_title;
        public static final int post_comment_container;
        public static final int progress_bar_loading;
        public static final int right_content_section = 2131363069;
        public static final int rounded_corners_drawable = 2131363074;
        public static final int rounded_corners_view;
        public static final int textViewInviteName;
        public static final int text_view_activity_text;
        public static final int text_view_comments;
        public static final int text_view_comments_count;
        public static final int text_view_created_at;
        public static final int text_view_likes;
        public static final int text_view_likes_count;
        public static final int text_view_loading;
        public static final int text_view_posted_time;
        public static final int text_view_tag_name;
        public static final int text_view_text;
        public static final int text_view_title;
        public static final int text_view_user_name;
        public static final int titleViewWindowTitle;
        public static final int user_name_section = 2131363601;
        public static final int video_overlay;
        public static final int video_play_image;
        public static final int video_play_pause_image;

        static {
            action_button_section = 2131361873;
            buttonBack = 2131362037;
            buttonClose = 2131362038;
            button_action = 2131362040;
            button_back = 2131362041;
            button_like = 2131362042;
            button_more = 2131362043;
            button_post_comment = 2131362044;
            container_activities = 2131362176;
            container_comments = 2131362178;
            container_extras = 2131362179;
            container_likes = 2131362181;
            container_likes_comments = 2131362182;
            container_notifications = 2131362183;
            content_image = 2131362186;
            content_video = 2131362187;
            divider = 2131362268;
            edit_text_post_comment = 2131362321;
            header_activity_post_view = 2131362508;
            imageViewInviteIcon = 2131362543;
            image_view_activity_image = 2131362545;
            image_view_user_avatar = 2131362548;
            layoutContent = 2131362679;
            layoutHeader = 2131362680;
            layoutWindowFrame = 2131362683;
            list_view_activity_likers = 2131362705;
            list_view_comments = 2131362706;
            list_view_invite_providers = 2131362707;
            list_view_suggestions = 2131362708;
            load_more_button = 2131362728;
            load_more_button_container = 2131362729;
            media_content = 2131362770;
            media_content_header = 2131362771;
            placeholder_image = 2131362950;
            placeholder_text = 2131362951;
            placeholder_title = 2131362952;
            post_comment_container = 2131362978;
            progress_bar_loading = 2131363004;
            rounded_corners_view = 2131363075;
            textViewInviteName = 2131363294;
            text_view_activity_text = 2131363299;
            text_view_comments = 2131363301;
            text_view_comments_count = 2131363302;
            text_view_created_at = 2131363303;
            text_view_likes = 2131363305;
            text_view_likes_count = 2131363306;
            text_view_loading = 2131363307;
            text_view_posted_time = 2131363308;
            text_view_tag_name = 2131363309;
            text_view_text = 2131363310;
            text_view_title = 2131363311;
            text_view_user_name = 2131363312;
            titleViewWindowTitle = 2131363335;
            video_overlay = 2131363613;
            video_play_image = 2131363614;
            video_play_pause_image = 2131363615;
        }
    }

    public static final class layout {
        public static final int contentview_activities;
        public static final int contentview_activity_likers;
        public static final int contentview_comments;
        public static final int contentview_invite_provider_list;
        public static final int contentview_notificationcenter;
        public static final int custom_pn_background_image_layout = 2131558498;
        public static final int custom_pn_layout_image_plus_multilinetext_collapsed = 2131558499;
        public static final int custom_pn_layout_image_plus_multilinetext_expanded = 2131558500;
        public static final int expanded_media_view;
        public static final int header_comments_view;
        public static final int item_activity_liker;
        public static final int item_activity_post;
        public static final int item_invite;
        public static final int item_notification;
        public static final int item_tag_suggestion;
        public static final int item_user_suggestion;
        public static final int mentions_view;
        public static final int overscroll_view;
        public static final int placeholder_view;
        public static final int post_input_button_container;
        public static final int sectionheader_notificationcenter;
        public static final int window_frame;

        static {
            contentview_activities = 2131558490;
            contentview_activity_likers = 2131558491;
            contentview_comments = 2131558492;
            contentview_invite_provider_list = 2131558493;
            contentview_notificationcenter = 2131558494;
            expanded_media_view = 2131558556;
            header_comments_view = 2131558609;
            item_activity_liker = 2131558615;
            item_activity_post = 2131558616;
            item_invite = 2131558637;
            item_notification = 2131558648;
            item_tag_suggestion = 2131558660;
            item_user_suggestion = 2131558664;
            mentions_view = 2131558704;
            overscroll_view = 2131558757;
            placeholder_view = 2131558759;
            post_input_button_container = 2131558762;
            sectionheader_notificationcenter = 2131558803;
            window_frame = 2131558858;
        }
    }

    public static final class raw {
        public static final int default_configuration;

        static {
            default_configuration = 2131886083;
        }
    }

    public static final class style {
        public static final int NotificationAppName = 2132017460;
        public static final int NotificationContent = 2132017461;
        public static final int NotificationTitle = 2132017462;
    }
}
