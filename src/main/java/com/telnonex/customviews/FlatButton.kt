/*
 * Inflates a flat button layout and sets its text, text colour, background, icon and width from
 * XML attributes, all once at construction. The three child views stay public so callers can
 * change them later.
 */
package com.telnonex.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.telnonex.R

class FlatButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var buttonText: TextView
    lateinit var buttonIcon: ImageView
    lateinit var buttonLayout: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.flat_button, this)
        buttonIcon = findViewById<ImageView>(R.id.flatbutton_icon)!!
        buttonText = findViewById<TextView>(R.id.flatbutton_text)!!
        buttonLayout = findViewById<LinearLayout>(R.id.flatbutton_linearLayout)!!
        // Attributes are read by positional index into the styleable array, so the indices must
        // match that array's order.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FlatButton)
        val src = attributes.getDrawable(1)
        val title = attributes.getString(3)
        val wrapcontent = attributes.getBoolean(2, false)
        // The text colour falls back to primary_blue when the attribute is absent.
        val titleColor =
            attributes.getColor(4, context.resources.getColor(R.color.primary_blue))
        val background = attributes.getDrawable(0)
        attributes.recycle()
        buttonText.text = title
        buttonText.setTextColor(titleColor)
        buttonLayout.background = background
        buttonIcon.setImageDrawable(src)
        // Width is wrap_content only when the boolean attribute is true, and match_parent
        // otherwise; height always wraps.
        buttonLayout.layoutParams =
            LinearLayout.LayoutParams(
                if (wrapcontent) LinearLayout.LayoutParams.WRAP_CONTENT else LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // With no drawable the icon is set to GONE, so it takes up no space.
        buttonIcon.visibility = if (src == null) View.GONE else View.VISIBLE
    }
}
