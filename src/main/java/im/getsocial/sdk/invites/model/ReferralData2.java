/*
 * Holds the data for one share: the link, the extras and the target package, class, action, MIME
 * type and URI scheme. Each is set once by the constructor and exposed both as a public final
 * field and, except uriScheme, through a getter.
 */
package im.getsocial.sdk.invites.model;

import java.util.List;

public class ReferralData2 {
    public final String link;
    public final List<ShareExtra> extras;
    public final String packageName;
    public final String className;
    public final String action;
    public final String mimeType;
    /**
     * Has no getter, so it is read through the field.
     */
    public final String uriScheme;

    public ReferralData2(final String link,
                         final List<ShareExtra> extras,
                         final String packageName,
                         final String className,
                         final String action,
                         final String mimeType,
                         final String uriScheme) {
        this.link = link;
        // The list is stored as passed, not copied, so later changes made by the caller show
        // through extras.
        this.extras = extras;
        this.packageName = packageName;
        this.className = className;
        this.action = action;
        this.mimeType = mimeType;
        this.uriScheme = uriScheme;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final List<ShareExtra> getExtras() {
        return extras;
    }

    public final String getAction() {
        return action;
    }

    public final String getLink() {
        return link;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final String getClassName() {
        return className;
    }
}
