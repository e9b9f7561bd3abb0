/*
 * Holds app-wide shared values: a mutable counter and image selection limit, fixed share package
 * names, zero-padded month strings, and community actions each tied to a hyphenated slug.
 */
package app.banking

object AppConstants {

    var counter = 0;

    /** How many images the album picker lets the user tick (its caller's "limit"). */
    @JvmField
    var selectionLimit = 1

    val sharePackages = arrayOf("com.facebook.katana", "com.whatsapp")

    /**
     * Index i holds month i+1 as two digits, e.g. index 0 is "01" and index 11 is "12".
     */
    val monthNumbers = listOf("01","02","03", "04", "05", "06", "07", "08", "09", "10", "11", "12")

    enum class CommunityAction(val slug: String){
        COMMENT_COMMUNITY_POST("comment-on-a-community-post"),
        CREATE_COMMUNITY_POST("create-community-post"),
        VOTE_POLL("vote-on-a-poll"),
        CREATE_POLL("create-poll"),
        ANSWER_QUESTION("answer-a-question"),
        CREATE_QUESTION("create-question"),
        LIKE_POST("like-a-post")
    }

}
