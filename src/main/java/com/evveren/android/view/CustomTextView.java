/*
 * Text view that can append an inline drawable at a given pixel size, placed by covering a
 * five-character placeholder with an ImageSpan aligned to the text baseline.
 */
package com.evveren.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void appendImage(int resId,int width,int height) {
        // Resource id 0 means no image, so nothing is appended.
        if(resId==0) return;
        final SpannableString ss = new SpannableString("image");
        final Drawable d = getResources().getDrawable(resId);
        d.setBounds(0, 0, width, height);
        final ImageSpan imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The span covers indices 0 to 5, exactly the placeholder's length.
        ss.setSpan(imageSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.append(ss);
    }
}
