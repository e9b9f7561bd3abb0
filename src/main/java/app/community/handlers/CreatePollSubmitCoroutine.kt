package app.community.handlers

import app.home.ViewIds
import app.model2.CommunityContent
import app.utils.getFilePath
import com.telnonex.R
import com.telnonex.community.fragments.CreatePollFragment
import java.io.File
import m.p.e_2
import android.widget.EditText

/**
 * Needs both image URIs. If either one is missing, the user only gets a toast asking for two
 * answers.
 */
internal suspend fun CreatePollFragment.submitPoll() {
    if (firstImageUri != null && secondImageUri != null) {
        val filesList = listOf(File(requireActivity().getFilePath(firstImageUri!!)), File(requireActivity().getFilePath(secondImageUri!!)))

        // Submission needs both files after the e_2.s call. A question that is blank or only
        // spaces is rejected.
        if (e_2.s(filesList).size == 2) {
            if (!requireView().findViewById<EditText>(ViewIds.etQuestion).text.isNullOrBlank()) {
                // This path also needs pollRequest.attachments to be non-blank. It sends nothing
                // when there is no network, and shows no message in that case.
                if (viewModel.isFromElnoNiaScreen()) {
                    if (!viewModel.pollRequest.attachments.isNullOrBlank()) {
                        val title = requireView().findViewById<EditText>(ViewIds.etQuestion).text.toString()
                        val selectedFiles = e_2.s(filesList)
                        viewModel.pollRequest.imagePoll = title
                        if (isNetworkAvailable()) {
                            viewModel.connectAndCreatePoll(
                                forBusiness = false,
                                selectedFiles,
                                pollRequest = viewModel.pollRequest
                            )
                        }
                    } else
                        showLongToast(getString(R.string.err_select_topic))
                } else
                    viewModel.postImagePoll(
                        e_2.s(filesList),
                        CommunityContent(
                            pollOptions = null,
                            pollText = requireView().findViewById<EditText>(
                                ViewIds.etQuestion
                            ).text.toString(),
                            imagePoll = true
                        ),
                        sharedViewModel.campaignId,
                        sharedViewModel.contentId
                    )
            } else {
                // The failure branches pick the first problem they find: a missing question first,
                // then fewer than two files, then a generic message.
                if (requireView().findViewById<EditText>(ViewIds.etQuestion).text.isNullOrBlank())
                    showLongToast(getString(R.string.poll_question_not_added))
                else {
                    if (e_2.s(filesList).size < 2) {
                        showLongToast(getString(R.string.add_two_possible_answer))
                    } else
                        showLongToast(getString(R.string.poll_detail_missing))
                }

            }
        } else {
            // This branch is reached when e_2.s does not return exactly two files.
            if (requireView().findViewById<EditText>(ViewIds.etQuestion).text.isNullOrBlank()) {
                showLongToast(getString(R.string.poll_question_not_added))
            } else {
                if (e_2.s(filesList).size < 2) {
                    showLongToast(getString(R.string.add_two_possible_answer))
                } else
                    showLongToast(getString(R.string.poll_detail_missing))
            }
        }


    } else
        showLongToast(getString(R.string.add_two_possible_answer))
}
