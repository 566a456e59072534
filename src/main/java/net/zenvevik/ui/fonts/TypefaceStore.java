/*
 * Process-wide cache of typefaces loaded from the fonts asset directory, looked up either by file
 * name or by family name and weight. A family is loaded on first request through FontFamilyLoader,
 * which fetches each of its files through the file-name cache. setFromAttributes applies one of
 * these to a TextView from its XML attributes. An empty file name returns the default typeface,
 * which stays null until setDefaultTypeface runs.
 */
package net.zenvevik.ui.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.zenvevik.core.util.Strings;
import net.zenvevik.ui.R;

public final class TypefaceStore {

    static final String BASE_DIRECTORY = "fonts";

    /**
     * Guarded by synchronized (fonts). Loading a family takes this lock while already holding the
     * class lock.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();
    private static final Map<String, FontFamily> fontFamilies = new HashMap<>();
    private static Typeface defaultTypeface;

    public static Typeface getFont(Context context, String fileName) {
        if (Strings.isNullOrEmpty(fileName)) {
            return defaultTypeface;
        } else {
            synchronized (fonts) {
                // Each file is read from assets at most once per process and then reused.
                if (!fonts.containsKey(fileName)) {
                    fonts.put(fileName, getFromAssets(context, fileName));
                }
                return fonts.get(fileName);
            }
        }
    }

    public static synchronized Typeface getFont(Context context, String familyName, int weight) {
        // A load that throws adds nothing to the map, so the next request for that family tries
        // again.
        if (!fontFamilies.containsKey(familyName)) {
            FontFamily fontFamily = FontFamilyLoader.load(context, familyName);
            addFamily(fontFamily);
        }

        FontFamily fontFamily = fontFamilies.get(familyName);
        return fontFamily != null ? fontFamily.getFont(weight) : null;
    }

    public static void setFromAttributes(TextView textView, AttributeSet attrs, int defStyle) {
        // Skipped in edit mode, where layout previews run, so no asset loading happens there.
        if (!textView.isInEditMode()) {
            TypedArray a = textView.getContext().obtainStyledAttributes(attrs, R.styleable.CustomFontView, defStyle, 0);
            String typefaceName = a.getString(R.styleable.CustomFontView_fontFileName);
            String fontFamilyName = a.getString(R.styleable.CustomFontView_fontFamilyName);
            int textStyle = a.getInt(R.styleable.CustomFontView_android_textStyle, 0);
            // -1 marks that no explicit weight was given.
            int fontWeight = a.getInt(R.styleable.CustomFontView_exFontWeight, -1);
            a.recycle();

            // A family name takes precedence over a file name when both are set.
            if (fontFamilyName != null) {
                // With no explicit weight, only a plain bold textStyle maps to 700. Every other
                // style, including bold italic, maps to 400.
                if (fontWeight == -1)
                    fontWeight = (textStyle == Typeface.BOLD ? FontFamily.BOLD : FontFamily.NORMAL);

                Typeface typeface = TypefaceStore.getFont(textView.getContext(), fontFamilyName, fontWeight);
                if (typeface != null)
                    textView.setTypeface(typeface);
            } else {
                // A missing file name yields the default typeface. If that is still null, the view
                // keeps its current typeface.
                Typeface typeface = TypefaceStore.getFont(textView.getContext(), typefaceName);
                if (typeface != null)
                    textView.setTypeface(typeface);
            }
        }
    }

    public static synchronized void addFamily(FontFamily fontFamily) {
        // Replaces any family with the same name, which lets callers register families built in
        // code before any spec file is read.
        fontFamilies.put(fontFamily.getName(), fontFamily);
    }

    public static void setDefaultTypeface(Context context, String typefaceName) {
        // Loaded straight from assets and kept apart from the file-name cache.
        defaultTypeface = getFromAssets(context, typefaceName);
    }

    private static Typeface getFromAssets(Context context, String fileName) {
        // For the file "x.ttf" this builds "fonts/x.ttf".
        String fullName = String.format(Locale.US, "%s/%s", BASE_DIRECTORY, fileName);
        return Typeface.createFromAsset(context.getAssets(), fullName);
    }

}
