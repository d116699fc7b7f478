/*
 * Adds drawable image spans and a strike-through flag to text views. It also defines two clickable
 * spans that each open a web page. insertDrawableSpans covers every match of a search string in a
 * TextView's text with one shared drawable, and createDrawableSpan covers a single given range of
 * any text. Both use WeakDrawableImageSpan, which draws its drawable centred vertically in the
 * line. The clickable spans open a web view through IntentNavigator, with the title and URL taken
 * from string resources.
 */
package com.evveren.android.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.evveren.android.CCApplication;
import com.evveren.android.R;

import java.lang.ref.WeakReference;

public class TextSpanUtils {

	public static void insertDrawableSpans(TextView view, String search, int imageResId, int w, int h) {
		if (imageResId == 0 || TextUtils.isEmpty(search) || TextUtils.isEmpty(view.getText())) {
			return;
		}
		SpannableString spanText = new SpannableString(view.getText());
		Drawable drawable = view.getResources().getDrawable(imageResId);
		drawable.setBounds(0, 0, w, h);
		// Matches do not overlap, because the search resumes after the end of each match; "aa" in
		// "aaa" is found only at index 0. Every span shares the one drawable, sized w by h.
		int start = 0;
		while (true) {
			int loc = view.getText().toString().indexOf(search, start);
			if (loc == -1) {
				break;
			}
			spanText.setSpan(new WeakDrawableImageSpan(drawable), loc, loc + search.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			start = loc + search.length();
		}

		view.setText(spanText);
	}

	public static CharSequence createDrawableSpan(final CharSequence text, final int start, final int count, int imageResId, int w, int h) {
		if (TextUtils.isEmpty(text) || start < 0 || start > text.length() || imageResId == 0) {
			return text;
		}
		SpannableString spanText = new SpannableString(text);
		// The drawable comes from the application's resources, so no view is needed. The range
		// start to start + count is passed to setSpan as given.
		Drawable drawable = CCApplication.getInstance().getResources().getDrawable(imageResId);
		drawable.setBounds(0, 0, w, h);
		spanText.setSpan(new WeakDrawableImageSpan(drawable), start, start + count, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spanText;
	}

	/**
	 * 给中划线样式
	 */
	public static void applyStrikeThrough(TextView price) {
		price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	public static class WeakDrawableImageSpan extends ImageSpan {
		public WeakDrawableImageSpan(Drawable b) {
			super(b);
		}

		private WeakReference<Drawable> drawableRef;

		/**
		 * Reuses the drawable while the weak reference still holds it; once it is cleared or was
		 * never set, it is fetched again with getDrawable and cached.
		 */
		private Drawable getCachedDrawable() {
			Drawable d = null;

			if (drawableRef != null) {
				d = drawableRef.get();
			}

			if (d == null) {
				d = getDrawable();
				drawableRef = new WeakReference<Drawable>(d);
			}

			return d;
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
			Drawable b = getCachedDrawable();
			canvas.save();

			// This centres the drawable vertically between top and bottom: with top 0, bottom 40
			// and a drawable bottom of 20, transY is 10. save and restore keep the translation
			// from affecting later drawing on the canvas.
			int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
			canvas.translate(x, transY);
			b.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Opens the verification detail page and draws the span in the alert colour with an underline.
	 */
	public static class UnderlineClickableSpan extends ClickableSpan {
		private final Activity activity;

		public UnderlineClickableSpan(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View widget) {
			IntentNavigator.openWebView(activity,
					ResourceUtils.getString(R.string.main_profile_verify_detail_title),
					ResourceUtils.getString(R.string.main_profile_verify_url));
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(ResourceUtils.getColor(R.color.alert_color));
			ds.setUnderlineText(true);      //显示超链接下划线
		}
	}

	/**
	 * On click it clears the clicked view's background and opens the privacy page. Drawing keeps
	 * ClickableSpan's default styling except for the colour.
	 */
	public static class PlainClickableSpan extends ClickableSpan {
		private Activity activity;

		public PlainClickableSpan(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			v.setBackgroundColor(Color.TRANSPARENT);
			IntentNavigator.openWebView(activity, ResourceUtils.getString(R.string.main_user_privacy),
					ResourceUtils.getString(R.string.main_user_privacy_url));
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(ResourceUtils.getColor(R.color.alert_color));
		}
	}
}
