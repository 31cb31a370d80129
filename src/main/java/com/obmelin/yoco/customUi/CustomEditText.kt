/*
 * EditText that, when built from XML attributes, loads the font file named by its first styleable
 * attribute from the assets fonts folder as its typeface; with no attributes or no name it keeps
 * the default.
 */
package com.obmelin.yoco.customUi

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.EditText
import com.obmelin.yoco.R

// Class to set the typeface as specified in the xml of the EditText
class CustomEditText @JvmOverloads constructor(context: Context,
                      attrs: AttributeSet? = null,
                      defStyleAttr: Int = 0,
                      defStyleRes: Int = 0
) : EditText(context, attrs, defStyleAttr, defStyleRes){

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView)
            val fontName = typedArray.getString(0)
            if (fontName != null) {
                // A missing or unreadable asset makes createFromAsset throw; the error is only
                // printed, so the view keeps its default font.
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
