/*
 * Renders one transaction row from either a wallet transaction or an affiliate payment. Both paths
 * fill the same name, date and value views. Dates are parsed as GMT and shown in GMT+5:30. Wallet
 * amounts get a coin icon span and a color chosen by type; affiliate amounts get a sign, a
 * currency symbol and a type color.
 */
package app.ui.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import app.model2.WalletTransactionResponse
import affiliate.dashboard.AffiliatePayments
import com.telnonex.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(model: Any?): Any? {
        return when {
            // A null model matches this first branch and returns null, so the second branch only
            // ever sees non-null models. The wallet path returns Unit and the affiliate path
            // returns the value TextView.
            model == null || model is WalletTransactionResponse -> model?.let {
                renderWalletTransaction(itemView, it as WalletTransactionResponse)
            }
            model == null || model is AffiliatePayments -> model?.let { renderAffiliatePayment(itemView, it as AffiliatePayments) }
            else -> Unit
        }
    }

    private fun renderWalletTransaction(view: View, txn: WalletTransactionResponse) {
        view.findViewById<TextView>(ViewIds.tvTxnName)?.text = txn.remark
        val dateView = view.findViewById<TextView>(ViewIds.tvTxnDate)
        // Because the display zone is five and a half hours ahead, a parsed 18:30 GMT displays as
        // 12:00 AM on the following day.
        dateView?.text = formatIsoDate(txn.date, "d MMM yyyy',' h:mm a", "GMT", "GMT+5:30")

        // Without a transaction type the value view is cleared.
        if (txn.transactionType != null) {
            // Null points count as 0. A whole value such as 12 prints as "12", while 12.5 prints
            // as "12.50".
            val valueLong = (txn.points ?: 0).toDouble()
            val amountText = if (valueLong == valueLong.toLong().toDouble()) {
                String.format(Locale.ENGLISH, "%d", valueLong.toLong())
            } else {
                String.format(Locale.ENGLISH, "%.2f", valueLong)
            }
            // Type 1 gets the coral minus style; any other non-null type gets the teal plus style.
            setAmountWithCoin(
                view.findViewById(ViewIds.tvTxnValue),
                txn.transactionType != 1,
                amountText
            )
        } else {
            // Clearing the text stops a recycled row from keeping an earlier amount.
            view.findViewById<TextView>(ViewIds.tvTxnValue)?.text = ""
        }
    }

    private fun renderAffiliatePayment(view: View, payment: AffiliatePayments): TextView? {
        view.findViewById<TextView?>(ViewIds.tvTxnName)?.text = payment.comments ?: ""
        view.findViewById<TextView?>(ViewIds.tvTxnDate)?.text = formatIsoDate(payment.createdAt, "d MMM yyyy',' h:mm a", "GMT", "GMT+5:30")
        val valueView = view.findViewById<TextView?>(ViewIds.tvTxnValue)
        return valueView?.also { v ->
            val context = v.context
            // Type 0 is green-blue with "+", type 1 is orangey-red with "-", and any other value
            // is gray with no sign. For example, type 0 with amount 250 shows "+", a space, the
            // currency symbol, then 250.
            val textColor = when (payment.transactionType) {
                0 -> ContextCompat.getColor(context, R.color.green_blue)
                1 -> ContextCompat.getColor(context, R.color.orangey_red)
                else -> ContextCompat.getColor(context, R.color.gray_status)
            }
            v.setTextColor(textColor)
            val sign = when (payment.transactionType) {
                0 -> "+"
                1 -> "-"
                else -> ""
            }
            val amount = "$sign \u20B9%s"
            // A null amount is formatted as 0.
            v.text = String.format(amount, payment.transactionAmount ?: 0)
        }
    }

    /**
     * A null textView makes this a no-op. isTeal chooses both the color and the sign.
     */
    fun setAmountWithCoin(textView: TextView?, isTeal: Boolean, text: String) {
        textView?.let { tv ->
            val colorRes = if (isTeal) R.color.teal else R.color.coral_pink
            tv.setTextColor(ContextCompat.getColor(tv.context, colorRes))

            // Any exception while building the spannable leaves the view showing an empty string.
            tv.text = try {
                val icon = ContextCompat.getDrawable(tv.context, R.drawable.ic_coin_medium)
                // The bounds are in pixels, so the icon is 25 by 25 pixels regardless of screen
                // density.
                icon?.setBounds(0, 0, 25, 25)
                val imagePlaceholder = "%ic_coin_medium%"
                val rawText = "${if (isTeal) "+" else "-"}  $imagePlaceholder  $text"
                // For the text "12", rawText is "+  %ic_coin_medium%  12" and the index is 3. The
                // placeholder occurs once and shrinks to one space, so index 3 still points at
                // that space.
                val index = rawText.indexOf(imagePlaceholder)
                val finalText = rawText.replace(imagePlaceholder, " ")
                val spannable = SpannableString(finalText)
                icon?.let {
                    // The span covers exactly that single space. If the drawable is missing, the
                    // plain spaced text is shown with no icon.
                    spannable.setSpan(ImageSpan(it, ImageSpan.ALIGN_BASELINE), index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                spannable
            } catch (e: Exception) {
                ""
            }
        }
    }

    // Converts an ISO-8601 timestamp read in timeZone into the display format in displayTimeZone.
    private fun formatIsoDate(dateStr: String?, format: String, timeZone: String, displayTimeZone: String): String? {
        // The 'Z' is quoted as a literal, so the zone comes from parseFormat.timeZone. The input
        // must include milliseconds, or parsing fails. New formatters are built on every call, so
        // no SimpleDateFormat instance is shared.
        val parseFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        val displayFormat = SimpleDateFormat(format, Locale.ENGLISH)
        parseFormat.timeZone = TimeZone.getTimeZone(timeZone)
        displayFormat.timeZone = TimeZone.getTimeZone(displayTimeZone)
        return try {
            // A null dateStr returns null, and so does a parse failure once its stack trace is
            // printed.
            dateStr?.let { displayFormat.format(parseFormat.parse(it)) }
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }
}
