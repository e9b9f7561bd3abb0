/*
 * Handles the debounced tap that submits the group form. It checks the name and description
 * fields, shows the progress bar and decodes the picked image. It then either updates an existing
 * group or creates a new one through the fragment's view model, and hands each observed result to
 * the fragment's handlers. Every input is read from the fragment's views and fields at tap time,
 * and each result LiveData is observed with the view lifecycle owner, so observation ends with the
 * view.
 */
package app.groups.ui

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import androidx.core.view.isVisible
import androidx.lifecycle.liveData
import app.home.ViewIds
import app.banking.DebouncedClickListener
import community.groups.viewmodel.createGroupContent
import community.groups.viewmodel.updateGroupContent
import com.telnonex.R
import com.telnonex.community.groups.fragments.CreateGroupFragment
import app.utils.CoroutineUtils

class CreateGroupClickListener(
    private val fragment: CreateGroupFragment
) : DebouncedClickListener() {

    override fun onClicked(v: View) {
        // fragment.onRetry() is called on every tap, before any field is checked.
        fragment.onRetry()
        if (
            fragment.view?.findViewById<EditText>(ViewIds.et_group_name)?.text?.isNotEmpty() == true &&
            fragment.view?.findViewById<EditText>(ViewIds.et_group_desc)?.text?.isNotEmpty() == true
        ) {
            fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.isVisible = true
            // Nothing in this branch runs when the fragment has no context.
            fragment.context?.also { context ->
                val bitmap =
                    fragment.selectedImageUri?.let { imageUri ->
                        CoroutineUtils.decodeBitmap(
                            uri = imageUri,
                            context = context
                        )
                    }
                val groupId = fragment.argsViewModel.groupId
                // An existing group id means the group is being edited
                if (!groupId.isNullOrBlank()) {
                    // In the edit path bitmap may be null because no new image was picked;
                    // currentAvatarUrl is passed alongside it.
                    val viewModel = fragment.createGroupViewModel
                    val desp = fragment.view?.findViewById<EditText>(ViewIds.et_group_desc)?.text?.toString()?.trim() ?: ""
                    val currentAvatarUrl = fragment.currentAvatarUrl
                    // The !! throws a NullPointerException if rb_public cannot be found in the
                    // view.
                    val isPublic = fragment.view?.findViewById<RadioButton>(ViewIds.rb_public)!!.isChecked
                    // updateGroupContent returns a LiveData, and handleUpdateResult decides what
                    // the screen shows for each result.
                    viewModel.updateGroupContent(groupId, desp, bitmap, currentAvatarUrl, isPublic)
                        .observe(fragment.viewLifecycleOwner) { updateResult ->
                        fragment.handleUpdateResult(updateResult)
                    }
                } else {
                    // Creating a group requires a picked image. Without one, the progress bar is
                    // hidden again and the avatar error toast is shown instead.
                    if (fragment.selectedImageUri != null) {
                        val viewModel = fragment.createGroupViewModel
                        val name = fragment.view?.findViewById<EditText>(ViewIds.et_group_name)?.text?.toString()?.trim() ?: ""
                        val desp = fragment.view?.findViewById<EditText>(ViewIds.et_group_desc)?.text?.toString()?.trim() ?: ""
                        val isPublic = fragment.view?.findViewById<RadioButton>(ViewIds.rb_public)!!.isChecked
                        // createGroupContent gets the liveData builder's scope as its last
                        // argument. The block only starts once the LiveData has an active
                        // observer, which the observe call below provides.
                        liveData { viewModel.createGroupContent(name, desp, bitmap, isPublic, this) }
                            .observe(fragment.viewLifecycleOwner) { createResult ->
                            fragment.handleCreateResult(createResult)
                        }
                    } else {
                        fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.isVisible = false
                        fragment.showLongToast(fragment.getString(R.string.group_avatar_err))
                    }
                }
            }
        } else {
            // The progress bar is hidden first, so a failed check never leaves it showing.
            fragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.isVisible = false
            // Only the first empty field is reported, name before description. For example, with
            // both fields empty, only the name error appears.
            when {
                fragment.view?.findViewById<EditText>(ViewIds.et_group_name)?.text.isNullOrBlank() ->
                    fragment.showLongToast(fragment.getString(R.string.group_name_err))
                fragment.view?.findViewById<EditText>(ViewIds.et_group_desc)?.text.isNullOrBlank() ->
                    fragment.showLongToast(fragment.getString(R.string.group_desc_err))
                fragment.selectedImageUri == null ->
                    fragment.showLongToast(fragment.getString(R.string.group_avatar_err))
            }
        }
    }
}
