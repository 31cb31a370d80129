/*
 * Gives a TextView a typeface loaded from assets/fonts, with the file name taken from the first
 * attribute of the CustomMediumTextView styleable. The two constructors that receive attributes
 * call init. The context-only constructor does not, so a view created in code keeps the default
 * typeface.
 */
package com.obmelin.yoco.UIHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.obmelin.yoco.R;

public class CustomMediumTextView extends TextView {

    private String TAG = CustomMediumTextView.class.getSimpleName();

    public CustomMediumTextView(Context context) {
        super(context);
    }

    public CustomMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(AttributeSet attrs) {

        Log.d(TAG, " Coming into custom textview");

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomMediumTextView);
            String fontName = a.getString(0);
            if (fontName != null) {
                // There is no try/catch here, so a font name with no matching asset file makes
                // createFromAsset throw during inflation.
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                setTypeface(myTypeface);
            }
            a.recycle();
        }

    }

}
