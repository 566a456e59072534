/*
 * Defines static data-binding attribute handlers that layouts use to set click toasts, sizes,
 * visibility, Glide image loading, a bold or book italic font, and HTML text on views. Most
 * handlers apply the bound value directly. The image and HTML handlers do nothing for a null or
 * empty string, which leaves whatever the view already shows.
 */
package net.zenvevik.thefour.bindsupport;

import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.zenvevik.core.util.Strings;
import net.zenvevik.thefour.R;
import net.zenvevik.ui.views.CircleImageView;

public class BindingAdapters {

	@BindingAdapter(value = "toast")
	public static void setToast(final View view, String message) {
		// The toast appears on each click, not at bind time, and this listener replaces any click
		// listener already set on the view.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@BindingAdapter("height")
	public static void setHeight(View view, float height) {
		// The float is truncated toward zero, so 12.7 becomes 12 pixels; requestLayout is needed
		// because changing the params alone does not re-measure the view.
		view.getLayoutParams().height = (int) height;
		view.requestLayout();
	}

	@BindingAdapter("width")
	public static void setWidth(View view, float width) {
		view.getLayoutParams().width = (int) width;
		view.requestLayout();
	}

	@BindingAdapter("visible")
	public static void setVisible(View view, boolean visible) {
		// A false value for visible uses GONE, which frees the view's space, while the invisible
		// attribute uses INVISIBLE, which keeps it.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@BindingAdapter("invisible")
	public static void setInvisible(View view, boolean invisible) {
		view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
	}

	@BindingAdapter(value = "imageUrl")
	public static void setImageUrl(ImageView view, String url) {
		setPictureUrl(view, url, null);
	}

	@BindingAdapter(value = {"imageUrl", "placeholder"})
	public static void setImageUrl(ImageView view, String url, Drawable placeholderDrawable) {
		setPictureUrl(view, url, placeholderDrawable);
	}

	public static void setPictureUrl(ImageView view, String url, Drawable placeholderDrawable) {
		if (!Strings.isNullOrEmpty(url)) {
			// Circle images pass the drawable to Glide as a fallback rather than a placeholder, so
			// nothing is shown there while loading; both branches center-crop.
			if (view instanceof CircleImageView) {
				Glide.with(view.getContext())
						.load(url)
						.apply(new RequestOptions().fallback(placeholderDrawable).centerCrop())
						.into(view);
			} else {
				Glide.with(view.getContext())
						.load(url)
						.apply(new RequestOptions().placeholder(placeholderDrawable).centerCrop())
						.into(view);
			}
		}
	}

	@BindingAdapter("useBoldTypeface")
	public static void setStyle(TextView view, boolean useBoldTypeface) {
		if (useBoldTypeface) {
			Typeface typeface = ResourcesCompat
					.getFont(view.getContext(), R.font.rbfont_bold_italic);
			view.setTypeface(typeface);
		} else {
			Typeface typeface = ResourcesCompat
					.getFont(view.getContext(), R.font.rbfont_book_italic);
			view.setTypeface(typeface);
		}
	}

	@BindingAdapter("htmlText")
	public static void setHtmlText(TextView view, String html) {
		// A null or empty string leaves the previous text in place instead of clearing it.
		if (!Strings.isNullOrEmpty(html)) {
			view.setText(Html.fromHtml(html));
		}
	}
}
