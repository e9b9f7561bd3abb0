/*
 * Presents a bottom sheet of share targets for the ShareObject passed in its arguments. In
 * onCreate it checks which packages from AppConstants.sharePackages are installed and keeps them
 * in appList. onViewCreated then reads the ShareObject and builds ShareAdapter over that list,
 * which adds a messaging row and a final copy row. Each row's click handler builds its own share
 * action from the ShareObject's message or URL, and most handlers close the sheet afterwards. The
 * context captured in onAttach is used by onCreate and the click handlers, so they rely on the
 * fragment being attached.
 */
package app.elnonia

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.banking.AppConstants
import app.home.base.BaseBottomSheetDialogFragment
import app.model2.ShareObject
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.telnonex.R

open class ShareBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Set in onAttach; onCreate and several click handlers dereference it with !!, so they must
     * run while the fragment is attached.
     */
    var mContext: Context? = null
    private var appAdapter: ShareAdapter? = null
    /**
     * Holds installed share package names in sharePackages order; ShareAdapter also appends to
     * this same list.
     */
    private var appList: MutableList<String>? = null
    private var shareObject: ShareObject? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        appList = ArrayList<String>()

        val pm = mContext?.packageManager

        for (targetedShareIntent in AppConstants.sharePackages) {
            @Suppress("NAME_SHADOWING") val packageName: String = targetedShareIntent
            // pm comes from mContext, which onAttach has already set by the time onCreate runs.
            val packageManager = pm!!
            // getPackageInfo throws NameNotFoundException for a missing package, which the catch
            // turns into false; blank names are skipped without a lookup.
            var installed = try {
                if (packageName.isNotBlank()) {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                    true
                } else {
                    false
                }
            } catch (e: PackageManager.NameNotFoundException) {
                false
            } catch (e: RuntimeException) {
                e.printStackTrace();
                false
            }

            // Instagram is left out of the share targets
            installed = installed && !packageName.equals("com.instagram.android",ignoreCase = true)
            if (installed) {
                appList?.add(packageName)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_share_dialog, container, false)
    }

    /**
     * Detaching the adapter lets the RecyclerView drop its reference to the inner-class adapter,
     * which holds the fragment, once the view is destroyed.
     */
    override fun onDestroyView() {
        if (appAdapter != null) {
            val rvImages = view?.findViewById<RecyclerView>(ViewIds.rvApps)
            rvImages?.adapter = null
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog

        // The flags are only applied on Android O and later; SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        // draws dark navigation bar icons.
        if (dialog?.window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.window?.findViewById<View>(R.id.container)?.fitsSystemWindows = false

            dialog.window?.decorView?.let {
                it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawableResource( R.color.transparent)

        // The ShareObject must be stored under the key share_object. Without it, shareObject stays
        // null, the description keeps its layout text, and message-based shares send an empty
        // string.
        arguments?.getParcelable<ShareObject>("share_object")?.let {
            shareObject = it
        }

        requireView().findViewById<Group>(ViewIds.groupNormalShareViews)!!.visibility = View.VISIBLE

        shareObject?.let {
            requireView().findViewById<TextView>(ViewIds.tvShareDesc)?.text = it.shareTitle
        }


        requireView().findViewById<TextView>(ViewIds.tvMoreOptions)!!.text = getString(R.string.more_options)
        requireView().findViewById<TextView>(ViewIds.tvMoreOptions)!!.setOnClickListener{
            shareTextGeneric(it)
        }

        val rvImages = requireView().findViewById<RecyclerView>(ViewIds.rvApps)!!

        // Building the adapter runs its init, which appends the messaging entry to appList before
        // the first bind.
        appAdapter =
            ShareAdapter(
                appList
            )

        rvImages?.adapter = appAdapter

    }


    /**
     * Dismisses only while the fragment is visible, so handlers can call it unconditionally.
     */
    fun dismissIfVisible() {
        if (isVisible) {
            dismiss()
        }
    }

    /**
     * Holds the label, click target and logo of one row; the !! makes a layout lacking any of
     * these IDs fail when the holder is created.
     */
    inner class ShareItemViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_share_list_item,parent,false )) {


        val label: TextView = itemView.findViewById<TextView>(R.id.text)!!
        val holder: LinearLayout = itemView.findViewById<LinearLayout>(R.id.holder)!!
        val logo: ImageView = itemView.findViewById<ImageView>(R.id.ivlogo)!!

    }



    /**
     * Lists each entry of appList followed by one extra row, so the count is the list size plus
     * one.
     */
    inner class ShareAdapter(private val appList: MutableList<String>?) : RecyclerView.Adapter<ShareItemViewHolder>() {

        init {
            // The messaging row is added regardless of the installed check in onCreate. SMS clicks
            // go to the default SMS app rather than to this package.
            appList?.add("com.google.android.apps.messaging")

        }

        override fun getItemCount(): Int {
            return (appList?.size ?: 0) + 1
        }

        override fun onBindViewHolder(holder: ShareItemViewHolder, position: Int) {

            // Position equal to the list size is the extra row. For example, two installed apps
            // plus messaging give size 3 and count 4, so position 3 maps to Other. Like any
            // package not matched below, it falls to the copy row.
            val packageName = if (position == appList?.size){
                "Other"
            }else{
                appList?.get(position) ?: ""
            }
            mContext.let {
                val intent = Intent()
                intent.setAction(Intent.ACTION_SEND)

                // Rows are bound inside context?.let, so a detached fragment leaves the row with
                // whatever logo, label and listener the recycled holder already had.
                when (packageName){
                    "com.whatsapp" -> {
                        context?.let { context ->
                            Glide.with(context)
                                .load(R.drawable.ic_whatsapp)
                                .into(holder.logo)

                            holder.label.text = getString(R.string.whatsapp)
                            holder.holder.setOnClickListener{
                                onWhatsAppClicked(it)
                            }
                        }

                    }

                    "com.google.android.apps.messaging" -> {
                        context?.let { context ->
                            Glide.with(context)
                                .load(R.drawable.ic_share_message)
                                .into(holder.logo)

                            holder.label.text = getString(R.string.share_item_message)
                            holder.holder.setOnClickListener{
                                onSmsClicked(it)
                            }
                        }

                    }

                    "com.facebook.katana" -> {
                        context?.let { context ->
                            Glide.with(context)
                                .load(R.drawable.ic_share_facebook)
                                .into(holder.logo)

                            holder.label.text = getString(R.string.facebook)
                            holder.holder.setOnClickListener{
                                onFacebookClicked(it)
                            }
                        }

                    }

                    else -> {

                        context?.let { context ->
                            Glide.with(context)
                                .load(R.drawable.ic_copylink)
                                .into(holder.logo)

                            holder.label.text = context.getString(R.string.copy_text)
                            holder.holder.setOnClickListener{
                                onCopyClicked(it)
                            }
                        }

                    }
                }

            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ShareItemViewHolder(inflater, parent)
        }
    }


    /**
     * Sends plain text with no target package, so the system picks among all apps that accept
     * ACTION_SEND; NEW_TASK is required when starting an activity from a non-Activity context.
     */
    private fun shareTextGeneric(view: View){
        val context = mContext!!
        val text = shareObject?.shareMessage ?: ""
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_via_telnonex))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        dismissIfVisible()
    }

    private fun onFacebookClicked(view: View) {
        // The Facebook share uses the link URL, not the message. A null URL shows a Snackbar
        // instead, and the sheet is dismissed in both cases.
        val shareUrl = shareObject?.shareUrl

        if(shareUrl!=null) {

            val shareLinkContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareUrl)).build()

            ShareDialog(requireActivity()).show(shareLinkContent)
        }else{
            this.view?.let {
                Snackbar.make(
                    it,"Share URL Problem",Snackbar.LENGTH_LONG
                ).show()
            }
        }
        dismissIfVisible()
    }



    private fun onWhatsAppClicked(view: View) {
        val context = mContext!!
        val text = shareObject?.shareMessage ?: ""
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_via_telnonex))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Same intent as shareTextGeneric but restricted to WhatsApp, whose row only appears when
        // onCreate found it installed.
        intent.setPackage("com.whatsapp")
        context.startActivity(intent)
        dismissIfVisible()
    }

    private fun onSmsClicked(view: View) {
        val context = mContext!!
        val text = shareObject?.shareMessage ?: ""
        // smsto: with no number opens a compose screen with sms_body prefilled. When a default SMS
        // app is known the intent is pinned to it, and if nothing handles the intent the exception
        // is only logged.
        val defaultSmsPkg = Telephony.Sms.getDefaultSmsPackage(context)
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = "smsto:".toUri()
        intent.putExtra("sms_body", text)
        if (defaultSmsPkg != null) {
            intent.setPackage(defaultSmsPkg)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun onCopyClicked(view: View) {
        val text = shareObject?.shareMessage
        // Nothing is copied or toasted when the message is null or empty; the clip is stored under
        // the label "label".
        if(!text.isNullOrEmpty()) {
            val clipboard =
                context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("label", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, getString(R.string.text_clipboard), Toast.LENGTH_SHORT).show()
        }
    }
}
