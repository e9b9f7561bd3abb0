/*
 * Builds an image poll by uploading each file in turn on the IO dispatcher and turning the
 * uploaded image addresses into poll options. It then creates the post through the view model's
 * text-poll path with the given campaign and content ids. uploadResult is set to LOADING first,
 * and this job does not change it afterwards.
 */
package app.community.viewmodels

import e.o.common.result.Result
import app.model2.CommunityContent
import app.model2.ProfilePictureUpload
import app.search.model.PollOptionRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class PostImagePollJob(
    private val viewModel: CreatePollViewModel,
    private val files: List<File>,

    private val content: CommunityContent,
    private val campaignId: String,
    private val contentId: String
) {

    suspend operator fun invoke() {


        viewModel.uploadResult.value = Result(Result.Status2.LOADING, null, null, null)



        val options: ArrayList<PollOptionRequest> = ArrayList<PollOptionRequest>()


        for (file in files) {

            val it: ProfilePictureUpload? =
                withContext(Dispatchers.IO) {
                    viewModel.uploadImage(file)

                }




            // Options keep the order of files, and a failed upload still adds an option with an
            // empty URL, so each file yields exactly one option.
            options.add(PollOptionRequest(


                it?.original ?: ""





            ))


        }





        // The content is rebuilt from its own fields, with the newly built options list passed in
        // fourth position.
        viewModel.createTextPoll(



            CommunityContent(
                content.post,
                content.imageUrl,
                content.attachments,
                options,
                content.pollText,
                content.imagePoll,
                content.communityPostText


            ),
            campaignId,
            contentId



        )






    }

}
