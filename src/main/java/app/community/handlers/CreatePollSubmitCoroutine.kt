/*
 * Checks an image poll that is being written in CreatePollFragment and hands it to the view model.
 * It needs two image URIs, which it turns into Files through getFilePath, and a non-blank
 * question. One of two submit paths is then chosen. The first uses connectAndCreatePoll with the
 * shared pollRequest, which also needs a topic. The second uses postImagePoll with new
 * CommunityContent and ids taken from sharedViewModel. Each failed check shows a long toast
 * instead.
 */
package app.community.handlers

import app.home.ViewIds
import app.model2.CommunityContent
import shared.core.util.ext.getFilePath
import com.telnonex.R
import com.telnonex.community.fragments.CreatePollFragment
import java.io.File
import android.widget.EditText

/**
 * The fragment must be attached and have a view, because requireActivity and requireView throw
 * otherwise. As a suspend function it must be called from a coroutine.
 */
internal suspend fun CreatePollFragment.submitPoll() {
    // If either URI is null, the only result is the add_two_possible_answer toast. The question is
    // not checked in that case.
    if (firstImageFileUri != null && secondImageFileUri != null) {
        val filesList = listOf(File(requireActivity().getFilePath(firstImageFileUri!!)), File(requireActivity().getFilePath(secondImageFileUri!!)))

        // Submission needs both files after the null files are dropped. A question that is blank or only
        // spaces is rejected.
        if (filesList.filterNotNull().size == 2) {
            if (!requireView().findViewById<EditText>(ViewIds.etQuestion)!!.text.isNullOrBlank()) {
                // This path also needs a topic (pollRequest.categoryId). It sends nothing
                // when there is no network, and shows no message in that case.
                if (viewModel.isFromElnoNiaScreen()) {
                    if (!viewModel.pollRequest.categoryId.isNullOrBlank()) {
                        val title = requireView().findViewById<EditText>(ViewIds.etQuestion)!!.text.toString()
                        val selectedFiles = filesList.filterNotNull()
                        // pollText is written into the shared pollRequest before the network
                        // check. The request therefore keeps the title even when nothing is sent.
                        viewModel.pollRequest.pollText = title
                        if (isNetworkAvailable()) {
                            viewModel.connectAndCreatePoll(
                                false,
                                selectedFiles,
                                viewModel.pollRequest
                            )
                        }
                    } else
                        showLongToast(getString(R.string.err_select_topic))
                } else
                    viewModel.postImagePoll(
                        filesList.filterNotNull(),
                        CommunityContent(
                            options = null,
                            pollText = requireView().findViewById<EditText>(
                                ViewIds.etQuestion
                            )!!.text.toString(),
                            imagePoll = true
                        ),
                        sharedViewModel.campaignId,
                        sharedViewModel.contentId
                    )
            } else {
                if (requireView().findViewById<EditText>(ViewIds.etQuestion)!!.text.isNullOrBlank())
                    showLongToast(getString(R.string.poll_question_not_added))
                else {
                    if (filesList.filterNotNull().size < 2) {
                        showLongToast(getString(R.string.add_two_possible_answer))
                    } else
                        showLongToast(getString(R.string.poll_detail_missing))
                }

            }
        } else {
            // This branch is reached when fewer than two files are left.
            if (requireView().findViewById<EditText>(ViewIds.etQuestion)!!.text.isNullOrBlank()) {
                showLongToast(getString(R.string.poll_question_not_added))
            } else {
                if (filesList.filterNotNull().size < 2) {
                    showLongToast(getString(R.string.add_two_possible_answer))
                } else
                    showLongToast(getString(R.string.poll_detail_missing))
            }
        }


    } else
        showLongToast(getString(R.string.add_two_possible_answer))
}
