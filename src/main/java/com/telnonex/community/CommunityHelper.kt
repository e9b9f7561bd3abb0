/*
 * Builds yes/no confirmation dialogs for community post and group actions and holds the listener
 * interfaces, enums and value classes the community screens share. showGroupActionDialog uses a
 * ConnectDialog, and showQuestionDialog uses an AlertDialog with a transparent window. In both,
 * the PostAction picks the title, message and negative label. A positive tap goes to a handler
 * that decides whether to run the caller's callback before dismissing, and a negative tap only
 * dismisses. The object keeps no state: each call inflates and owns its own dialog.
 */
package com.telnonex.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import app.dialog.ConnectDialog
import app.home.recentsearch.RecentlySearchedGroupEntity
import com.telnonex.R
import im.getsocial.sdk.communities.Group
import im.getsocial.sdk.communities.GroupMember
import java.io.Serializable
import java.util.HashMap

object CommunityHelper {

    @JvmStatic
    fun showGroupActionDialog(
        postActions: PostAction,
        context: Context,
        function: () -> Unit
    ) {
        val dialog = ConnectDialog(context)
        // The layout is inflated with no parent and not attached, then handed to the dialog as its
        // whole content.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_group_action,
            null,
            false
        )
        dialog.setContentView(view)

        // The !! makes a missing view id fail at once with a NullPointerException rather than
        // later on a null TextView.
        val title = view.findViewById<TextView>(R.id.txtDialogTitle)!!
        val message = view.findViewById<TextView>(R.id.txtDialogMessage)!!
        val positive = view.findViewById<TextView>(R.id.btnPositive)!!
        val negative = view.findViewById<TextView>(R.id.btnNegative)!!
        var button2: String? = ""

        // Only the three group actions set a title and message. Any other action keeps whatever
        // text the layout holds and gets an empty negative label. For example, REMOVE_MEMBER shows
        // remove_group, really_remove_group and "No".
        when (postActions) {
            PostAction.EXIT_GROUP -> {
                title.text = context.getString(R.string.exit_group)
                message.text = context.getString(R.string.really_exit_group)
                button2 = "No"
            }

            PostAction.DELETE_GROUP -> {
                title.text = context.getString(R.string.delete_group)
                message.text = context.getString(R.string.really_delete_group)
                button2 = "No"
            }

            PostAction.REMOVE_MEMBER -> {
                title.text = context.getString(R.string.remove_group)
                message.text = context.getString(R.string.really_remove_group)
                button2 = "No"
            }

            else -> {
                button2 = ""
            }
        }

        positive.text = context.getString(R.string.yes_action)
        negative.text = button2

        // The callback is reached only through this positive tap, so closing with the negative
        // button never runs it.
        positive.setOnClickListener {
            onGroupActionClicked(postActions, function, dialog, it)
        }
        negative.setOnClickListener {
            dismissGroupDialog(dialog, it)
        }
        dialog.show()
    }

    private fun onGroupActionClicked(
        postActions: PostAction,
        function: () -> Unit,
        dialog: ConnectDialog,
        view: View
    ) {
        when (postActions) {
            // DELETE is also accepted here, so a DELETE passed to showGroupActionDialog still runs
            // the callback even though that dialog gives it no title or message of its own.
            PostAction.DELETE, PostAction.EXIT_GROUP, PostAction.DELETE_GROUP, PostAction.REMOVE_MEMBER -> {
                // The callback runs before dismiss, so if it throws, the dialog stays on screen.
                function()
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }

    private fun dismissGroupDialog(
        dialog: ConnectDialog,
        view: View
    ) {
        dialog.dismiss()
    }

    private fun dismissCompletionDialog(
        dialog: AlertDialog,
        view: View
    ) {
        dialog.dismiss()
    }

    /**
     * Works like showGroupActionDialog but for post actions. Unlike that method, it builds an
     * AlertDialog from social_dialog_layout.
     */
    @JvmStatic
    fun showQuestionDialog(
        dialogType: PostAction,
        context: Context,
        function: () -> Unit
    ) {
        val builder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.social_dialog_layout, null)
        val title = dialogView.findViewById<TextView>(R.id.txtDialogTitle)!!
        val message = dialogView.findViewById<TextView>(R.id.txtDialogMessage)!!
        val positive = dialogView.findViewById<TextView>(R.id.btnPositive)!!
        val negative = dialogView.findViewById<TextView>(R.id.btnNegative)!!

        // The view must be set on the builder before create(), because the created dialog takes
        // its content from the builder.
        builder.setView(dialogView)

        var button2 = ""
        // DELETE and MARK_AS_INAPPROPRIATE share the are_you_sure title and differ in message and
        // negative label ("No" against "No thanks"). Other actions leave the layout's texts and an
        // empty negative label.
        when (dialogType) {
            PostAction.DELETE -> {
                title.text = context.getString(R.string.are_you_sure)
                message.text = context.getString(R.string.really_delete_post)
                button2 = "No"
            }

            PostAction.MARK_AS_INAPPROPRIATE -> {
                title.text = context.getString(R.string.are_you_sure)
                message.text = context.getString(R.string.mark_as_inappropriate)
                button2 = "No thanks"
            }

            else -> {

            }
        }

        positive.text = context.getString(R.string.yes_action)
        negative.text = button2

        val dialog = builder.create()
        // window can be null, hence the safe call. A transparent background leaves only the
        // inflated layout's own background visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        positive.setOnClickListener {
            onQuestionConfirmed(dialogType, function, context, dialog, it)
        }
        negative.setOnClickListener {
            dismissQuestionDialog(dialog, it)
        }
        dialog.show()
    }

    /**
     * Decides what a positive tap does. DELETE runs the callback and closes. MARK_AS_INAPPROPRIATE
     * runs the callback and then opens a thank-you dialog. Any other action only closes.
     */
    private fun onQuestionConfirmed(dialogType: PostAction, function: () -> Unit, context: Context, dialog: AlertDialog, view: View) {
        when (dialogType) {
            PostAction.MARK_AS_INAPPROPRIATE -> {
                // The callback runs first, so the thank-you dialog appears only after it returns
                // without throwing.
                function()
                val builder = AlertDialog.Builder(context)
                val dialogView = LayoutInflater.from(context)
                    .inflate(R.layout.social_dialog_layout, null)
                val title = dialogView.findViewById<TextView>(R.id.txtDialogTitle)!!
                val message = dialogView.findViewById<TextView>(R.id.txtDialogMessage)!!
                val positive = dialogView.findViewById<TextView>(R.id.btnPositive)!!
                val negative = dialogView.findViewById<TextView>(R.id.btnNegative)!!
                builder.setView(dialogView)
                // GONE, unlike INVISIBLE, also removes the button's space, leaving a single OK
                // button.
                negative.visibility = View.GONE

                title.text = context.getString(R.string.ph_thanks_for_feedback)
                message.text = context.getString(R.string.ph_team_necessary_actions)
                positive.text = context.getString(R.string.permission_ok)
                val dialog2 = builder.create()
                dialog2.window?.setBackgroundDrawableResource(android.R.color.transparent)
                positive.setOnClickListener {
                    dismissCompletionDialog(dialog2, it)
                }
                dialog2.show()
                // The question dialog is dismissed only after the thank-you dialog is shown, so
                // one of the two is always on screen.
                dialog.dismiss()
            }

            PostAction.DELETE -> {
                function()
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }

    private fun dismissQuestionDialog(dialog: AlertDialog, it: View) {
        dialog.dismiss()
    }

    interface RecentSearchListener {
        fun onRecentSearchSelected(entity: RecentlySearchedGroupEntity)
    }

    interface OnDoneListener {
        fun onDone()
    }

    @Keep
    enum class TypeOfGroupQuery {
        ALL, FOR_USER, SORT_BY_POPULAR, GROUP_SEARCH_TERM, USER_OWNED, USER_MEMBER, MY_GROUPS, SEARCH_BY_ME, MOST_MEMBERS, ADMIN, MEMBER
    }

    interface GroupListener {
        fun onGroupJoined(group: Group?)
        fun onGroupClicked(group: Group?)
    }

    interface ItemSelectionListener {
        fun onItemSelected(position: Int)
    }

    interface HashtagListener {
        fun onHashtagSelected(hashtag: HashtagSelector)
    }

    /**
     * onMemberBanned, unlike the other two callbacks, receives no group id.
     */
    interface GroupMemberListener {
        fun onMemberRoleChanged(groupId: String?, member: GroupMember?)
        fun onMemberRemoved(groupId: String?, member: GroupMember?)
        fun onMemberBanned(member: GroupMember?)
    }

    /**
     * Serializable lets an instance travel in a Bundle or Intent extra. title is the only required
     * field, and the other three default to null.
     */
    class BottomSheetData @JvmOverloads constructor(
        var title: String,
        var description: String? = null,
        var imageUrl: String? = null,
        val imageRes: Int? = null
    ) : Serializable {
        /**
         * Two instances are equal only when all four fields match, with null equal to null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BottomSheetData) return false
            val that = other
            if (title != that.title) return false
            if (description != that.description) return false
            if (imageUrl != that.imageUrl) return false
            if (imageRes != that.imageRes) return false
            return true
        }

        /**
         * Folds the fields in the same order equals compares them, so equal objects give equal
         * hashes. With only a title set, the result is title.hashCode() multiplied by 31 three
         * times.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (imageRes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BottomSheetData(title=$title, description=$description, imageUrl=$imageUrl, imageRes=$imageRes)"
        }
    }

    /**
     * All fields are var, and equals and hashCode read them, so changing selected or positionMap
     * on an instance held in a HashSet or used as a HashMap key leaves it under the old hash.
     */
    class HashtagSelector @JvmOverloads constructor(
        var hashTag: String,
        var selected: Boolean = false,
        var positionMap: HashMap<Int, Int>? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HashtagSelector) return false
            val that = other
            if (hashTag != that.hashTag) return false
            if (selected != that.selected) return false
            if (positionMap != that.positionMap) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hashTag.hashCode()
            // selected adds 1 when true and 0 when false before the next multiply by 31.
            result = 31 * result + (if (selected) 1 else 0)
            result = 31 * result + (positionMap?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "HashtagSelector(hashTag=$hashTag, isSelected=$selected, positionMap=$positionMap)"
        }
    }

    /**
     * label holds each action's display text. The dialog code in this object chooses its behaviour
     * by constant, not by label.
     */
    enum class PostAction(val label: String) {
        VOTE_POLL("Vote"), LIKE("Like"), DELETE("Delete"),
        MARK_AS_INAPPROPRIATE("Mark as Inappropriate"), CANCEL("Cancel"),
        REPORT("Report"), HIDE("Hide"), GROUP("Create a Group"), POST("Write a Post"),
        EXIT_GROUP("Exit Group"), DELETE_GROUP("Delete Group"),
        REMOVE_MEMBER("Remove Member"), VERB("Comment"), REPORT_POST("Report Post")
    }

    enum class FeedSource {
        HASHTAG, FEED, USER_PROFILE
    }

}
