/*
 * Abstract binding for a payment screen that keeps a close button, a WebView and an included
 * layout binding; inflate creates the concrete binding from R.layout.fragment_payment_webview.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class PaymentWebviewBinding extends ViewDataBinding {

    public final AppCompatImageView closeButton;
    /**
     * The included progress view is named toolbarBinding; its mContainingBinding field is set back to this binding.
     */
    public final LinearLayoutBindingBase toolbarBinding;
    public final WebView webView;

    public PaymentWebviewBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , AppCompatImageView closeButton
        , LinearLayoutBindingBase toolbarBinding
        , WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.toolbarBinding = toolbarBinding;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.webView = webView;
    }

    public static PaymentWebviewBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root is inflated detached and its own layout
        // params are not applied, so the caller must add getRoot() to a container.
        return (PaymentWebviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_webview, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
