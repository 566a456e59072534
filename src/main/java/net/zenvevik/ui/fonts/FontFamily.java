/*
 * Holds one font family's typefaces keyed by numeric weight and answers a request for any weight.
 * A missing weight falls back to the nearest available one in a preferred direction, and that
 * result is cached under the requested weight. The Builder loads each weight's file through
 * TypefaceStore and then hands the whole map to the constructor.
 */
package net.zenvevik.ui.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import net.zenvevik.core.util.Logger;

public class FontFamily {

    public static final int THIN = 100;
    public static final int EXTRALIGHT = 200;
    public static final int LIGHT = 300;
    public static final int NORMAL = 400;
    public static final int MEDIUM = 500;
    public static final int SEMIBOLD = 600;
    public static final int BOLD = 700;
    public static final int EXTRABOLD = 800;
    public static final int BLACK = 900;

    private final String name;
    private final Map<Integer, Typeface> fonts = new HashMap<>();
    /**
     * A sorted snapshot of the weights given at construction. Cached fallbacks are never added, so
     * searches only ever pick among the real weights.
     */
    private final TreeSet<Integer> weights;

    FontFamily(String name, Map<Integer, Typeface> fonts) {
        this.name = name;
        this.fonts.putAll(fonts);
        weights = new TreeSet<>(fonts.keySet());
    }

    public String getName() {
        return name;
    }

    public Typeface getFont(int weight) {
        if (fonts.containsKey(weight)) {
            return fonts.get(weight);
        } else {
            Logger.e("No font found in", name, "for weight", weight);
            SortedSet<Integer> subSet;
            // Weights up to 500 prefer the nearest lighter weight and then the nearest heavier
            // one; heavier requests search the other way round. With weights 300 and 700, a
            // request for 400 gives 300, 600 gives 700, and 200 gives 300 because nothing is
            // lighter.
            if (weight <= 500) {
                subSet = weights.headSet(weight);
                if (subSet.size() > 0) {
                    return saveAndReturn(weight, fonts.get(subSet.last()));
                }

                subSet = weights.tailSet(weight);
                if (subSet.size() > 0) {
                    return saveAndReturn(weight, fonts.get(subSet.first()));
                }
            } else if (weight > 500) {
                subSet = weights.tailSet(weight);
                if (subSet.size() > 0) {
                    return saveAndReturn(weight, fonts.get(subSet.first()));
                }

                subSet = weights.headSet(weight);
                if (subSet.size() > 0) {
                    return saveAndReturn(weight, fonts.get(subSet.last()));
                }
            }
        }
        // Reached only when the family was built with no weights at all.
        return null;
    }

    private Typeface saveAndReturn(int weight, Typeface typeface) {
        // Caching under the requested weight means the next call with that weight takes the direct
        // lookup, skipping the log and the search.
        fonts.put(weight, typeface);
        return typeface;
    }

    public static class Builder {

        private final Map<Integer, Typeface> fontFamily = new HashMap<>();
        private final Context context;
        private final String name;

        public Builder(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        public Builder add(int weight, String fontName) {
            // The typeface is loaded right away through the file cache. Adding the same weight
            // again replaces the earlier entry.
            fontFamily.put(weight, TypefaceStore.getFont(context, fontName));
            return this;
        }

        public FontFamily build() {
            return new FontFamily(name, fontFamily);
        }
    }

}
