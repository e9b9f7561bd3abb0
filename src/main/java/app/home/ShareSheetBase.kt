/*
 * Abstract fragment that implements AppContract with empty handlers for most callbacks, which
 * subclasses may override. Three callbacks have real behavior: one opens a product's short URL in
 * a viewer activity, and two share a question or a poll through ShareBottomSheet. Both share
 * handlers wrap a ShareObject in a Bundle under "share_object" and show the sheet on the child
 * fragment manager, tagged with its class's simple name.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.creditpoints.request.PollItem
import app.creditpoints.request.PostData
import app.model2.ShareObject
import app.product.model.Product
import app.elnonia.ShareBottomSheet
import com.telnonex.community.model.QuestionsResponse

abstract class ShareSheetBase : BaseFragment(), app.home.AppContract {

    override fun onPostUpdated(postData: PostData, liked: Boolean) {
    }

    override fun onPollSelected(pollId: String) {
    }

    override fun onPostClicked(post: PostData) {
    }

    override fun onItemAction(position: Int, id: String?, focusToComment: Boolean, showComments: Boolean, isComment: Boolean) {
    }

    override fun commentOn(prefix: String?, socialUserId: String?) {

    }

    override fun onLikeToggled(newLikeState: Boolean, post: PostData, isComment: Boolean) {
    }


    override fun onHashTagClicked(hashTag: String) {

    }

    override fun openProductLink(product: Product) {

        try{
            // A missing short URL becomes an empty string. The catch covers a failure to start an
            // activity, such as no app handling the URI, and prints the trace instead of crashing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(product?.genericUrlShortner?.shortUrl?:"")))

        }
        catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    override fun onQuestionDetails(questionsEntity: QuestionsResponse) {
        // A null short URL yields an empty link and message suffix rather than a failure.
        val shareObject= ShareObject(
            "Question Sharing Popup Message",
            "Question Sharing ${questionsEntity?.urlShortner?.shortUrl ?:""}",
            questionsEntity?.urlShortner?.shortUrl ?:""
        )
        val sharefragmentSheet = ShareBottomSheet()
        val buddleournal = Bundle()
        buddleournal.putParcelable("share_object", shareObject)
        // Passing the object through arguments lets it survive fragment recreation.
        sharefragmentSheet.arguments = buddleournal
        sharefragmentSheet.show(childFragmentManager, ShareBottomSheet::class.java.simpleName)
    }

    override fun onActionClicked(pollResponse: PollItem) {

    }

    /**
     * Same flow as onQuestionDetails, using the poll's urlShortener link.
     */
    override fun onShareClicked(pollResponse: PollItem) {
        val shareObject= ShareObject(
            "Poll Sharing Popup Message",
            "Poll Sharing ${pollResponse?.urlShortener?.shortUrl ?:""}",
            pollResponse?.urlShortener?.shortUrl ?:""
        )
        val sharefragmentSheet = ShareBottomSheet()
        val buddleournal = Bundle()
        buddleournal.putParcelable("share_object", shareObject)
        sharefragmentSheet.arguments = buddleournal
        sharefragmentSheet.show(childFragmentManager, ShareBottomSheet::class.java.simpleName)
    }

    override fun onImageClicked(pollResponse: PollItem, optionId: String, adapterPosition: Int) {


    }

    override fun onVideoPicked(videoUri: Uri, position: Int) {

    }

    override fun onVoteChosen(questionsEntity: QuestionsResponse, chosen: Boolean) {

    }

}
