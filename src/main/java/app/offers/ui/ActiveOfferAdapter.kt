/*
 * Shows a paged list of active offers, each with title, description, coupon code, an optional
 * "expires in" label and a "shop now" button. Binding turns the expiry string into a whole-day
 * count, then sizes the shop button from the row's expanded state. Tapping the code or copy icon
 * grows the shop button to full width, and when that animation ends ExpandAnimationListener moves
 * the selection to this row and rebinds the previously selected one. Copy and shop taps are handed
 * to the ActiveOfferInteractor.
 */
package app.offers.ui

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.model2.ActiveOfferData
import app.ui.viewholder.EmptyViewHolder
import com.telnonex.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActiveOfferAdapter(
    private val interactor: ActiveOfferInteractor
) : PagedListAdapter<ActiveOfferData, RecyclerView.ViewHolder>(ActiveOfferDiff.DIFF_CALLBACK) {

    /**
     * -1 means no row is selected yet. Both fields are written by ExpandAnimationListener when a
     * copy animation finishes, and bind compares each position with selectedPosition to decide the
     * expanded state.
     */
    var selectedPosition = -1
    var previousPosition = -1

    /**
     * Sets the shop button to the full width of its container, used for rows with no coupon code.
     */
    private fun matchButtonWidth(holder:EmptyViewHolder) {
        val shopButton = holder.itemView.findViewById<Button>(ViewIds.btn_offer_shop_now)!!
        val parentLayout = holder.itemView.findViewById<FrameLayout>(ViewIds.fl_offer_or_shop)!!
        val layoutParams = shopButton.layoutParams
        layoutParams.width = parentLayout.width
        shopButton.layoutParams = layoutParams
    }

    private fun onCopyClick(
        holder: EmptyViewHolder,
        position: Int,
        item: ActiveOfferData?,
        view: View
    ) {
        val copyIconMeasuredWidth = holder.itemView.findViewById<ImageView>(ViewIds.iv_copy_code)!!.measuredWidth
        val parentLayout = holder.itemView.findViewById<FrameLayout>(ViewIds.fl_offer_or_shop)!!
        val parentlayoutMatchParentwidth = parentLayout.width

        // Animates the button width from the copy icon's width to the container's width over 200
        // ms, writing the new width into the layout params on every frame.
        val animator = ValueAnimator.ofInt(copyIconMeasuredWidth, parentlayoutMatchParentwidth)
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            val shopButton = holder.itemView.findViewById<Button>(
                ViewIds.btn_offer_shop_now
            )!!
            val layoutParams = shopButton.layoutParams
            layoutParams.width = animatedValue
            shopButton.layoutParams = layoutParams
        }
        animator.duration = 200
        animator.start()
        // The selection only moves once the animation ends, so the row stays expanded through its
        // own rebind.
        animator.addListener(ExpandAnimationListener(this, position))
        val code = item?.couponCode ?: ""
        // A null item sends an empty code.
        interactor.onCopyCode(code)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EmptyViewHolder
        // Copies the paged item with the last argument set to whether this position is the
        // selected one, so stored items never carry that flag.
        val item = getItem(position)?.let {
            ActiveOfferData(
                it.couponName,
                it.couponCode,
                it.couponDescription,
                it.expiryDate,
                it.id,
                position == selectedPosition
            )
        }
        val expiryDate = item?.expiryDate ?: ""
        // An empty or malformed string throws ParseException, which leaves newDate null and hides
        // the label below.
        val spf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        var newDate: Date? = null
        try {
            newDate = spf.parse(expiryDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val expires = newDate?.let {
            try {
                val today = Date()
                // Integer division truncates the millisecond gap, so 36 hours ahead gives 1 day
                // and 20 hours ahead gives 0.
                val diff: Long =
                    it.time - today.time
                ((diff / 1000 / 60 / 60) / 24).toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        expires?.let { day ->
            val expiresInView = holder.itemView.findViewById<TextView>(ViewIds.tvExpiresIn)!!
            expiresInView.visibility = View.VISIBLE
            when {
                // The "0%s" text pads single digits, so day 5 shows "Expires in 05 days" and day
                // 12 shows "Expires in 12 days". Zero or negative counts, including past dates,
                // show "Expires today".
                day > 1 -> {
                    val text = when (day) {
                        in 2..9 -> "Expires in 0%s days"
                        else -> "Expires in %s days"
                    }
                    expiresInView.text = String.format(Locale.getDefault(), text, day)
                }
                day == 1 -> expiresInView.text =
                    String.format(Locale.getDefault(), "Expires in 0%s day", day)
                else -> expiresInView.text = String.format(Locale.getDefault(), "Expires today")
            }
        } ?: run {
            // Only the null case sets GONE; a row with a valid date sets it back to VISIBLE above.
            holder.itemView.findViewById<TextView>(ViewIds.tvExpiresIn)!!.visibility = View.GONE
        }

        holder.itemView.findViewById<TextView>(ViewIds.title)!!.text = item?.couponName ?: ""
        holder.itemView.findViewById<TextView>(ViewIds.subttile)!!.text =
            item?.couponDescription ?: ""
        holder.itemView.findViewById<TextView>(ViewIds.txtOfferPromoCode)!!.text =
            item?.couponCode ?: ""
        holder.itemView.findViewById<ImageView>(ViewIds.iv_copy_code)!!.setOnClickListener {
            onCopyClick(holder, position, item, it)
        }

        holder.itemView.findViewById<TextView>(ViewIds.txtOfferPromoCode)!!.setOnClickListener {
            onCopyClick(holder, position, item, it)
        }

        val shopNowButton = holder.itemView.findViewById<Button>(ViewIds.btn_offer_shop_now)!!
        val parentLayout = holder.itemView.findViewById<FrameLayout>(ViewIds.fl_offer_or_shop)!!
        // With a code, an unexpanded row gets width 0 and the expanded row gets the container's
        // width.
        if (!item?.couponCode.isNullOrBlank()) {
            val layoutParams = shopNowButton.layoutParams
            layoutParams.width = if (item?.isShopNowExpanded == true) parentLayout.width else 0
            shopNowButton.layoutParams = layoutParams
        } else {
            // Posted so the width is read after the container has been laid out rather than during
            // binding.
            parentLayout.post{
                matchButtonWidth(holder)
            }
        }

        shopNowButton.setOnClickListener {
            interactor.onShopNowClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmptyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_active_offer, parent, false)
        )
    }
}
