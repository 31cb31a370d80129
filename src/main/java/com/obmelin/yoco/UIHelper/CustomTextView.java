/*
 * Uses the same font-from-assets approach as CustomEditText, but for a plain TextView. init reads
 * the font file name from the first CustomTextView styleable attribute and loads it from
 * assets/fonts, and setFontName swaps the typeface at runtime. Constructors with an AttributeSet
 * forward it to init. The context-only one passes null, which skips the attribute lookup.
 */
package com.obmelin.yoco.UIHelper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obmelin.yoco.R;

@SuppressLint("AppCompatCustomView")
public class CustomTextView extends TextView {

    private String mFontName;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomTextView(Context context) {
        super(context);
        init(null);
    }


    private void init(AttributeSet attrs) {

        if (attrs != null) {
            // getString(0) reads the first attribute in the styleable's declaration order, so
            // reordering the styleable's attributes changes which value is read here.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            String fontName = a.getString(0);
            if (fontName != null) {
                try {
                    Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                    setTypeface(myTypeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            a.recycle();
        }

    }

    /**
     * fontName is resolved as "fonts/" + fontName inside assets. Nothing here catches a failed
     * load.
     */
    public void setFontName(String fontName) {
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
        setTypeface(myTypeface);
    }
}
