/*
 * Wraps one Button, inflated from a layout into this container, and restyles it for two states.
 * setBtnText and setState look the button up by ViewIds.customButton on every call rather than
 * keeping a reference. The inflated layout must therefore contain a Button with that id, or the !!
 * throws. setState changes the font, text color and background together, so the button always
 * shows one complete state.
 */
package com.telnonex.customviews.telnonex2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.home.ViewIds
import app.poll.ui.IndicatorState
import com.telnonex.R

class QuestionButtonCustomView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, 0) {

    init {
        inflateCustomButton(context)
    }

    private fun inflateCustomButton(context: Context) {
        val li = LayoutInflater.from(context)
        // Passing true attaches the inflated views as children of this layout, which is what lets
        // the later findViewById calls find the button.
        li.inflate(R.layout.custom_view_question_button, this, true)
    }

    fun setBtnText(title: String) {
        findViewById<Button>(ViewIds.customButton)!!.text = title
    }

    /**
     * Each branch sets all three properties, so repeated calls in any order leave the button fully
     * styled for the last state passed.
     */
    fun setState(questionButtonState: IndicatorState) {
        when (questionButtonState) {
            IndicatorState.SELECTED_STATE -> {
                // Selected uses the semibold font, turquoise text and the accent outline; unselected
                // reverts to the regular font, black text and the gray outline.
                val typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_semibold)
                findViewById<Button>(ViewIds.customButton)!!.setTextColor(ContextCompat.getColor(context, R.color.turquoise))
                findViewById<Button>(ViewIds.customButton)!!.typeface = typeface
                findViewById<Button>(ViewIds.customButton)!!.background = ContextCompat.getDrawable(context, R.drawable.circular_flat_outerline_accent)
            }
            IndicatorState.UNSELECTED_STATE -> {
                val typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_regular)
                findViewById<Button>(ViewIds.customButton)!!.setTextColor(ContextCompat.getColor(context, R.color.black))
                findViewById<Button>(ViewIds.customButton)!!.typeface = typeface
                findViewById<Button>(ViewIds.customButton)!!.background = ContextCompat.getDrawable(context, R.drawable.circular_flat_outerline_gray)
            }
        }
    }
}
