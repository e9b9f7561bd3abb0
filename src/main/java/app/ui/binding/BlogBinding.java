/*
 * Abstract holder for a blog layout's text view and edit button; a concrete subclass hands both to
 * the constructor, which stores them once for callers to read through the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnonex.customviews.FlatButton;

public abstract class BlogBinding extends ViewDataBinding {
  public final TextView blogTextView;

  public final FlatButton editBlogButton;

  public BlogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blogTextView, FlatButton editBlogButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blogTextView = blogTextView;
    this.editBlogButton = editBlogButton;
  }
}
