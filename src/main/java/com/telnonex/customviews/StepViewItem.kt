/*
 * Inflates one step of a step indicator, with a label, an icon, a completion mark and a trailing
 * arrow, and sets them up from XML attributes. The active and inactive drawables are kept so that
 * setIsActivate can swap the icon, while setIsCompleted shows or hides the completion mark.
 * CampaignStepIndicator calls both for each of its steps.
 */
package com.telnonex.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.telnonex.R

class StepViewItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Either drawable stays null if its attribute is unset.
     */
    private var activeDrawable: Drawable? = null
    private var inactiveDrawable: Drawable? = null
    private lateinit var icon: ImageView
    private lateinit var completeIcon: ImageView


    init {
        LayoutInflater.from(context).inflate(R.layout.step_view, this)
        val stepText = findViewById<TextView>(R.id.step_tv)!!
        icon = findViewById<ImageView>(R.id.step_img)!!
        completeIcon = findViewById<ImageView>(R.id.completed)!!
        val arrowView = findViewById<ImageView>(R.id.step_arraw)!!
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.StepViewItem)
        activeDrawable = attributes.getDrawable(0)
        inactiveDrawable = attributes.getDrawable(2)
        val isNeedSep = attributes.getBoolean(3, true)
        val text = attributes.getString(1)
        attributes.recycle()
        // If the separator attribute is false the arrow is hidden; otherwise, and by default, the
        // arrow copies this view's own visibility at construction.
        arrowView.visibility = if (isNeedSep) visibility else View.GONE
        stepText.text = text
        // The icon starts in the active look until setIsActivate is called.
        icon.setImageDrawable(activeDrawable)
    }

    fun setIsActivate(isActive: Boolean) {
        // If either drawable is missing, the icon is left unchanged.
        if (activeDrawable != null && inactiveDrawable != null)
            icon.setImageDrawable(if (isActive) activeDrawable else inactiveDrawable)
    }

    fun setIsCompleted(isCompleted: Boolean) {
        completeIcon.visibility = if (isCompleted) View.VISIBLE else View.GONE
    }
}
