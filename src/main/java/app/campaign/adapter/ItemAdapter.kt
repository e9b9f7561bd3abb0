/*
 * Lists payment entries. Each row binds the payment to the layout, shows the price after the
 * rs_symbol string, and shows the button only when an invoice URL exists. It also prints start and
 * end as a range and loads the brand image. A null list counts as empty.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarButtonBinding
import app.listener.ObjectCallback
import api.model.MyPaymentModel
import com.bumptech.glide.Glide
import com.telnonex.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ItemAdapter(
        private val transactions: List<MyPaymentModel.PaymentsItem>?,
        private val itemClickListener: ObjectCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return transactions?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val a1 = holder as MoneyViewHolder
        val bean = transactions?.get(position)

        a1.binding.profile = bean
        // Price arrives as a string and is parsed, then printed with no decimals, so "1499.6"
        // shows as 1500. An empty or null price clears the text, which matters for recycled rows.
        if (!bean?.price.isNullOrEmpty()) a1.binding.subtitleText.text =
                a1.itemView.context.resources.getString(R.string.rs_symbol) + String.format(
                        "%.0f",
                        bean?.price?.toDouble()
                )
        else a1.binding.subtitleText.text = ""


        if (!bean?.invoiceUrl.isNullOrEmpty()) a1.binding.followButton.visibility =
                View.VISIBLE
        else
            a1.binding.followButton.visibility =
                    View.GONE


        // Each end is formatted on its own, and a missing or unparsable value shows as "-". A row
        // with only an end date reads "- - " followed by the formatted end.
        a1.binding.nameText.text = String.format(
                "%s - %s",
                formatDate(bean?.startDate) ?: "-",
                formatDate(bean?.endDate) ?: "-"
        )

        Glide.with(a1.itemView.context).load(bean?.brandImageUrl)
                .into(a1.binding.avatarImage)


        a1.itemView.setOnClickListener {
            // Rows without an invoice URL ignore taps, which matches the hidden button.
            if (!transactions?.get(position)?.invoiceUrl.isNullOrEmpty())
                itemClickListener.accept(transactions?.get(position)!!)
        }
    }

    // Turns a GMT timestamp into the display format in GMT+5:30; null if missing or unparsable.
    private fun formatDate(date: String?): String? {
        // The pattern needs three-digit milliseconds and a literal Z. A timestamp without
        // milliseconds raises ParseException, which yields null.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("d MMM yyyy',' h:mm a", Locale.ENGLISH)
        inputFormat.timeZone = TimeZone.getTimeZone("GMT")
        // Output is shifted five and a half hours ahead: a value at 18:45:00.000Z prints as 12:15
        // AM on the next day, with English month names whatever the device locale.
        outputFormat.timeZone = TimeZone.getTimeZone("GMT+5:30")
        if (date == null) return null
        return try {
            outputFormat.format(inputFormat.parse(date))
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MoneyViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context), R.layout.raw_mymoney, parent, false
                )
        )
    }

    class MoneyViewHolder(val binding: AvatarButtonBinding) : RecyclerView.ViewHolder(binding.root)
}
