/*
 * Inflates a six-step indicator layout and collects each StepViewItem child in order. setStep then
 * marks progress by setting each item's active and completed state.
 */
package com.telnonex.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.telnonex.R

class CampaignStepIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * List position equals step position, because items are added in the order of the id array.
     */
    private lateinit var stepIndicators: ArrayList<StepViewItem>

    init {
        LayoutInflater.from(context).inflate(R.layout.campaign_step_indicator, this)
        val stepIndicatorids = arrayOf(
            R.id.step_1,
            R.id.step_2,
            R.id.step_3,
            R.id.step_4,
            R.id.step_5,
            R.id.step_6
        )
        stepIndicators = ArrayList()
        for (i in stepIndicatorids.indices) {
            // The !! throws during construction if the inflated layout lacks one of these ids.
            stepIndicators.add(findViewById<StepViewItem>(stepIndicatorids[i])!!)
        }
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CampaignStepView)
        attributes.recycle()
    }

    /**
     * Steps before index become active, and steps before index-1 also show as completed; e.g.
     * setStep(3) activates steps 0–2 and completes 0–1.
     */
    fun setStep(index: Int) {
        val size = stepIndicators.size
        if (size > 0) {
            for (i in 0 until size) {
                stepIndicators[i].setIsActivate(i < index)
                stepIndicators[i].setIsCompleted(i < index - 1)
            }
        }

    }
}
