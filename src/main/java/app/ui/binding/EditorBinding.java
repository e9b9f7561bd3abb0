/*
 * Abstract holder for an editor layout that keeps its input, list and action views, nests an
 * avatar card as an included header, and exposes a selected-images adapter as state for a concrete
 * subclass to set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.SelectedImagesAdapter;

public abstract class EditorBinding extends ViewDataBinding {
  public final Button saveButton;

  public final EditText editorInput;

  public final RecyclerView suggestionList;

  /**
   * Null when no header is included, in which case no containment link is made.
   */
  public final AvatarCardBinding headerInclude;

  public final TextView counterText;

  public final LinearLayout actionBar;

  /**
   * Null until assigned; setEditorState is the declared setter for it.
   */
  public SelectedImagesAdapter mEditorState;

  public EditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, EditText editorInput, RecyclerView suggestionList,
      AvatarCardBinding headerInclude, TextView counterText, LinearLayout actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.editorInput = editorInput;
    this.suggestionList = suggestionList;
    this.headerInclude = headerInclude;
    // the included binding points back to this one
    if (headerInclude != null) {
      setContainedBinding(headerInclude);
    }
    this.counterText = counterText;
    this.actionBar = actionBar;
  }

  public abstract void setEditorState(SelectedImagesAdapter editorState);
}
