package app.creditpoints.request

import android.widget.ImageView
import app.product.model.Product
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import im.getsocial.sdk.communities.CommunitiesEntityType
import im.getsocial.sdk.communities.GetSocialActivity
import im.getsocial.sdk.communities.Mention
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * This class stores the parsed getsocial activities data
 * It is used to display content for a feed entry item
 */
data class PostData(
    val profilePicUrl: String?,
    val username: String?,
    val postedAt: String?,
    val postText: String?,
    val imageUrl: List<String?>?, // list
    var numberOfLikes: Int?,
    var numberOfComments: Int?,
    val postId: String?,
    var isLikedByMe: Boolean?,
    var isFeaturedPost: Boolean?,
    var userId: String?,
    var getSocialUserId: String,
    var mentions: List<Mention>,
    var buttonAction: JSONObject?,
    var groupName: String?,
    var buttonTitle: String?,
    var avatarBgColor: Int,
    var videoUrl: List<String?>?, // list
    var topicId: String?,
    var topicName: String?,
    var taggedProductIds: String?,
    var products: List<Product>?
) {

    /**
     * True only when the list exists and has at least one entry, even if that entry is null.
     */
    val hasImages: Boolean = !(imageUrl == null || imageUrl.isEmpty())

    val hasVideos: Boolean = !videoUrl.isNullOrEmpty()

    // first image url of the post
    val imageUrlsJoined = imageUrl?.firstOrNull()

    // first video url of the post
    val videoUrlsJoined = videoUrl?.firstOrNull()

    /**
     * A plain substring check, so any first video url containing ".mp4" anywhere counts.
     */
    val hasMp4Video = videoUrlsJoined?.contains(".mp4") ?: false

    companion object {
        /**
         * This method builds a new PostData object from GetSocial Activity
         * @param post getsocial activity object to parse
         * @param existingPostData previously parsed [PostData], not read here
         * @return [PostData] object containing details about getsocial content
         * @see [PostData]
         */
        @JvmStatic
        fun fromActivity(
            post: GetSocialActivity,
            existingPostData: PostData? = null,
            showFeaturedTag: Boolean = false,
            overrideShowGroupName: Boolean = false
        ): PostData {
            val profilePicUrl = post.author.avatarUrl

            val username = post.author.displayName

            // The group title is shown only for posts from a group, and never when the caller
            // overrides it.
            val groupName = if (overrideShowGroupName || post.source.type != CommunitiesEntityType.GROUP) {
                null
            } else {
                post.source.title
            }

            val withTimeZone = Calendar.getInstance()
            // createdAt is in seconds; the calendar expects milliseconds, so 1700000000 becomes
            // 1700000000000.
            withTimeZone.timeInMillis = post.createdAt * 1000
            val postedAt = SimpleDateFormat("d MMM, yyyy 'at' h:mm a", Locale.getDefault()).format(withTimeZone.time)

            val postText = post.text

            // the first video link decides whether a youtube thumbnail is shown
            val urlHandlingHack = post.attachments
                .filter { !it.videoUrl.isNullOrEmpty() }
                .map { it.videoUrl }
                .filterNotNull()
                .firstOrNull()

            // youtube videos are shown through their thumbnail, otherwise the attached images are used
            val imageUrl = when {
                // A YouTube link as the first video replaces all attached images with a single
                // thumbnail url built from the video id.
                urlHandlingHack?.contains("youtu.be") == true || urlHandlingHack?.contains("youtube") == true -> {
                    // support for shortened youtube url, youtu.be/<id>
                    val currentUrl = "https://img.youtube.com/vi/" +
                            (
                                    when {
                                        urlHandlingHack != null && urlHandlingHack.contains("youtu.be") -> {
                                            try {
                                                urlHandlingHack.split("youtu.be/")[1]
                                            } catch (e: Exception) {
                                                ""
                                            }
                                        }
                                        else -> {
                                            // Takes the id after "watch?v=", "/videos/" or
                                            // "embed/" up to the first '#', '&' or '?', so
                                            // "watch?v=abc&t=5" gives "abc"; no match gives an
                                            // empty id.
                                            val p =
                                                Pattern.compile("(?<=watch\\?v=|/videos/|embed/)[^#&?]*")
                                            val m = p.matcher(urlHandlingHack ?: "")
                                            (if (m.find()) m.group() else null) ?: ""
                                        }
                                    }
                                    )

                    (currentUrl + "/sddefault.jpg").split(" ").toList()
                }
                else -> post.attachments
                    .filter { !it.imageUrl.isNullOrEmpty() }
                    .map { it.imageUrl }
                    .filterNotNull()
            }
            val numberOfLikes = post.getReactionCount("like")
            val numberOfComments = post.commentsCount
            val postId = post.id
            val isLikedByMe = post.myReactions.contains("like")
            // The featured flag comes only from the caller, not from the activity.
            val isFeaturedPost = showFeaturedTag
            val mentions = post.mentions
            // Null when the author has no identity under this provider key.
            val userId = post.author.identities["my_auth_system"]
            val getSocialUserId = post.author.id
            // The button action data is parsed as a JSON object, so malformed data makes the
            // constructor throw and the whole build fails.
            val buttonAction = post.button?.action?.data?.let {
                JSONObject(it)
            }

            val buttonTitle = post.button?.title ?: ""
            val videoUrlFinal: List<String?> = post.attachments
                .filter { !it.videoUrl.isNullOrEmpty() }
                .map { it.videoUrl }
                .filterNotNull()
            val topicId: String = post.source?.id ?: ""
            val topicName: String = post.source?.title ?: ""
            // Stored as the raw property string; null when the post has no such property.
            val taggedProducts: String? = post.properties["taggedProducts"]
            // random avatar background color
            val avatarBackground = ColorGenerator.MATERIAL.getRandomColor()

            // Products are always null here and must be filled in later by the caller.
            return PostData(
                profilePicUrl,
                username,
                postedAt,
                postText,
                imageUrl, // list
                numberOfLikes,
                numberOfComments,
                postId,
                isLikedByMe,
                isFeaturedPost,
                userId,
                getSocialUserId,
                mentions,
                buttonAction,
                groupName,
                buttonTitle,
                avatarBackground,
                videoUrlFinal, // list
                topicId,
                topicName,
                taggedProducts,
                null // products
            )
        }

        /**
         * This method sets a drawable with the uppercase first letter of the username
         * on the post's avatar color as the imageview background
         * @param imageView imageview to set the background on
         * @param postData parsed [PostData] object
         * @see [PostData]
         */
        @JvmStatic
        fun setAvatarBackground(imageView: ImageView, postData: PostData) {
            // Null when the username is null or empty.
            val firstLetter = postData.username?.firstOrNull()?.toString()?.uppercase()

            // letter drawable tinted with the stored avatar color
            imageView.setBackgroundDrawable(TextDrawable.builder().buildRound(firstLetter, postData.avatarBgColor))
        }
    }

}
