/*
 * Runs the group update on the IO dispatcher inside a liveData builder and emits the repository's
 * result once. The block starts when the returned LiveData gets an active observer.
 */
package community.groups.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun CreateGroupViewModel.updateGroupContent(groupName: String, groupDescription: String, groupImage: Bitmap?, groupImageUrl: String, isPublic: Boolean) = liveData {
    val result = withContext(Dispatchers.IO) {
        createGroupRepository.updateGroup(groupName, groupDescription, groupImage, groupImageUrl, isPublic, null)
    }
    emit(result)
}
