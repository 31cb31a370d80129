/*
 * Applies a font from the app's assets to a text view. The font file name comes from the view's
 * XML attributes and is loaded from "fonts/<name>" when the view is built.
 */
package com.solrenia.reportsdetails.ui.customUi

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solrenia.reportsdetails.R

// Class to apply the typeface as specified in the xml
class CustomTextView (pContext: Context, pAttrs: AttributeSet? = null, pDefStyleAttr: Int = 0)
    : AppCompatTextView(pContext, pAttrs, pDefStyleAttr) {

    /**
     * Both secondary constructors delegate to the primary one, so the font is applied whichever
     * constructor is used.
     */
    init {
        init(pAttrs)
    }

    constructor (pContext: Context) : this(pContext, null)
    constructor (pContext: Context, pAttrs: AttributeSet?) : this(pContext, pAttrs, 0)

    private fun init(pAttrs: AttributeSet?) {
        // A view created in code without attributes keeps its default typeface.
        if (pAttrs != null) {
            // Index 0 is the first attribute of CustomTextView: a font file name.
            val lTypedArray = context.obtainStyledAttributes(pAttrs, R.styleable.CustomTextView)
            val lFontName = lTypedArray.getString(0)
            if (lFontName != null) {
                try {
                    typeface = Typeface.createFromAsset(context.assets, "fonts/$lFontName")
                } catch (e: Exception) {
                    // If the asset is missing or unreadable, the error is printed and the default
                    // typeface stays.
                    e.printStackTrace()
                }
            }
            // This runs whether or not a font was found.
            lTypedArray.recycle()
        }
    }
}
