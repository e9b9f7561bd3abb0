/*
 * Inflates a reward banner and styles its background, money image, amount text and colours from
 * XML attributes at construction. Callers can later change the amount text, the title text and
 * which coin or gift icon goes with the amount. The child views it keeps are nullable, and each
 * later update uses a null-checked call that does nothing if the view is missing.
 */
package com.telnonex.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telnonex.R

class RewardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var moneyIcon: ImageView? = null
    private var campaignMoney: TextView? = null
    private var titleText: TextView? = null

    init {

        LayoutInflater.from(context).inflate(R.layout.reward_view, this)

        // These two views are required: !! throws if the layout lacks either of them.
        val parent = findViewById<ConstraintLayout>(R.id.reward_banner_parent)!!
        val moneybg = findViewById<ImageView>(R.id.money_bg)!!
        moneyIcon = findViewById(R.id.money_src)
        campaignMoney = findViewById(R.id.campaign_money)
        titleText = findViewById(R.id.you_will_get)

        // Styleable values are read by index, and both colours default to grey when absent.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.RewardView)
        val parentBackground = attributes.getDrawable(4)
        val moneybgBackground = attributes.getDrawable(1)
        val moneysrc = attributes.getDrawable(2)
        val money = attributes.getString(3)
        val titleColor = attributes.getColor(5, resources.getColor(R.color.grey))
        val moneyColor = attributes.getColor(0, resources.getColor(R.color.grey))

        attributes.recycle()

        parent.background = parentBackground
        moneybg.setImageDrawable(moneybgBackground)
        moneyIcon?.setImageDrawable(moneysrc)
        campaignMoney?.text = money

        campaignMoney?.setTextColor(moneyColor)

        titleText?.setTextColor(titleColor)
    }


    /**
     * There are three outcomes. With show and isReward, the small coin goes left of the amount
     * text. With show but not isReward, the separate icon switches to a gift box and the text
     * drawables stay as they are. With show false, the striped coin goes left of the text.
     */
    fun showMoneyIcon(show: Boolean, isReward: Boolean) {
        if (show) {
            if (isReward) {
                campaignMoney?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.small_coin,
                    0,
                    0,
                    0
                )
                // The gap between the drawable and the text is the _2sdp dimension, truncated to
                // whole pixels.
                campaignMoney?.compoundDrawablePadding =
                    context.resources.getDimension(
                        R.dimen._2sdp
                    ).toInt()
            } else
                moneyIcon?.setImageResource(R.drawable.ic_giftbox)
        } else {
            campaignMoney?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.coin_with_stripe,
                0,
                0,
                0
            )
            campaignMoney?.compoundDrawablePadding =
                context.resources.getDimension(
                    R.dimen._2sdp
                ).toInt()

        }
    }

    /**
     * Replaces the amount text set from the attribute at construction.
     */
    fun setMoney(whatYouGet: String) {
        campaignMoney?.text = whatYouGet
    }

    fun setTitleText(title: String) {
        titleText?.text = title
    }

}
