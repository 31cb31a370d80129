/*
 * AppCompatTextView that, when inflated with attributes, loads the font file named by its first
 * styleable attribute from the assets fonts folder and applies it; any load failure is printed and
 * the default font stays.
 */
package com.obmelin.yoco.customUi

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.obmelin.yoco.R

// Class to apply the typeface as specified in the xml
class CustomTextView (pContext: Context, pAttrs: AttributeSet? = null, pDefStyleAttr: Int = 0)
    : AppCompatTextView(pContext, pAttrs, pDefStyleAttr) {

    init {
        init(pAttrs)
    }


    /**
     * Written-out constructors give Java callers and XML inflation the one- and two-argument
     * forms, which Kotlin default parameters alone don't expose to Java.
     */
    constructor (pContext: Context) : this(pContext, null)
    constructor (pContext: Context, pAttrs: AttributeSet?) : this(pContext, pAttrs, 0)

    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)
            val fontName = typedArray.getString(0)
            if (fontName != null) {
                try {
                    val myTypeface = Typeface.createFromAsset(context.assets, "fonts/$fontName")
                    typeface = myTypeface
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            typedArray.recycle()
        }
    }
}
