package net.zenvevik.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain ImageView under the library name the layouts use.
 */
public class ExImageView extends ImageView {

    public ExImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
