package net.zenvevik.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import net.zenvevik.ui.fonts.TypefaceStore;

/**
 * Button taking its typeface from the CustomFontView attributes.
 */
public class ExButton extends Button {

    public ExButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceStore.setFromAttributes(this, attrs, 0);
    }
}
