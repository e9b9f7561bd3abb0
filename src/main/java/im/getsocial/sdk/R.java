package im.getsocial.sdk;

public final class R {
  public static final class id {
    public static final int multiline = 2131362829;
    public static final int notification_background = 2131362877;
    public static final int notification_content = 2131362878;
    public static final int notification_layout_big_picture = 2131362879;
    public static final int notification_layout_image_plus_text_margin = 2131362880;
    public static final int notification_layout_notificationContent = 2131362881;
    public static final int notification_layout_notificationTitle = 2131362882;
    public static final int notification_message = 2131362886;
    public static final int notification_title = 2131362887;
  }

  public static final class layout {
    public static final int custom_pn_background_image_layout = 2131558498;
    public static final int custom_pn_layout_image_plus_multilinetext_collapsed = 2131558499;
    public static final int custom_pn_layout_image_plus_multilinetext_expanded = 2131558500;
  }

  public static final class style {
    public static final int NotificationAppName = 2132017460;
    public static final int NotificationContent = 2132017461;
    public static final int NotificationTitle = 2132017462;
  }
}
