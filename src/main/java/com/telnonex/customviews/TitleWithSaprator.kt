/*
 * Inflates a title-with-separator layout, sets its text from the styleable string attribute and
 * lets callers replace that text later through settext.
 */
package com.telnonex.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.telnonex.R

class TitleWithSaprator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var buttonText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.title_saprator, this)
        buttonText = findViewById<TextView>(R.id.title_saprator_text)!!
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleSaprator)
        val title = attributes.getString(0)
        attributes.recycle()
        // If the attribute is missing, the string is null and the text is left empty.
        buttonText.text = title
    }

    /**
     * Overwrites the title that was set from XML at construction.
     */
    fun settext(textData: String) {
        buttonText.text = textData
    }
}
