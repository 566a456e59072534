/*
 * A TextView that, once the standard construction is done, gets its typeface from TypefaceStore
 * using the attributes the layout gives it.
 */
package net.zenvevik.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.zenvevik.ui.fonts.TypefaceStore;

/**
 * TextView taking its typeface from the CustomFontView attributes.
 */
public class ExTextView extends TextView {

    public ExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceStore.setFromAttributes(this, attrs, 0);
    }
}
