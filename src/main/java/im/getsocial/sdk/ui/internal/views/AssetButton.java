package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The UI's button, styled from the configuration's button specs. */
public class AssetButton extends Button {
    public AssetButton(final Context context) {
        super(context);
    }

    public AssetButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
