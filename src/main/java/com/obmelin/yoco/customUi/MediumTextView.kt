package com.obmelin.yoco.customUi

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.obmelin.yoco.R

// Class to apply the typeface as specified in the xml
class MediumTextView (context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatTextView(context, attrs, defStyle) {

    init {
        init(attrs)
    }


    /**
     * Explicit overloads let layout inflation find the two-argument constructor, which the default
     * parameters alone do not provide.
     */
    constructor (context: Context) : this(context, null)
    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMediumTextView)
            // The attribute already resolves to a loaded Typeface
            val font = typedArray.getFont(0)
            // getFont returns null when the attribute is absent, and the inherited typeface then
            // stays.
            if (font != null) {
                typeface = font
            }
            // Recycle the typed array whether or not a font was found.
            typedArray.recycle()
        }
    }
}
