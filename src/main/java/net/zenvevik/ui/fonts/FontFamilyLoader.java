/*
 * Reads a family's JSON spec from the fonts asset directory and builds a FontFamily from it. Each
 * key is a weight name mapped to its number, and each value names a font file. Any unreadable
 * file, bad JSON or unknown key ends in a RuntimeException naming the family.
 */
package net.zenvevik.ui.fonts;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import net.zenvevik.core.io.Files;

import org.json.JSONObject;

class FontFamilyLoader {

    private static final Map<String, Integer> WEIGHT_NAME_MAP = new HashMap<>();
    static {
        WEIGHT_NAME_MAP.put("thin", 100);
        WEIGHT_NAME_MAP.put("extralight", 200);
        WEIGHT_NAME_MAP.put("light", 300);
        WEIGHT_NAME_MAP.put("normal", 400);
        WEIGHT_NAME_MAP.put("medium", 500);
        WEIGHT_NAME_MAP.put("semibold", 600);
        WEIGHT_NAME_MAP.put("bold", 700);
        WEIGHT_NAME_MAP.put("extrabold", 800);
        WEIGHT_NAME_MAP.put("black", 900);
    }

    static FontFamily load(Context context, String name) {
        // For the family name "body" the spec path is "fonts/body.json".
        String specFileName = String.format(Locale.US, "%s/%s.json", TypefaceStore.BASE_DIRECTORY, name);
        try {
            InputStream is = context.getAssets().open(specFileName);
            String specString = Files.readString(is);
            is.close();

            JSONObject spec = new JSONObject(specString);
            FontFamily.Builder builder = new FontFamily.Builder(context, name);

            Iterator<String> i = spec.keys();
            while (i.hasNext()) {
                String key = i.next();
                // Keys must match exactly, so "Bold" or "regular" make the whole spec fail rather
                // than being skipped.
                if (WEIGHT_NAME_MAP.containsKey(key)) {
                    int weight = WEIGHT_NAME_MAP.get(key);
                    // For example, {"normal":"a.ttf","bold":"b.ttf"} yields weights 400 and 700,
                    // with the files looked up under the fonts directory.
                    builder.add(weight, spec.getString(key));
                } else {
                    throw new IllegalArgumentException("Invalid key " + key);
                }
            }

            return builder.build();

        } catch (Exception e) {
            // The invalid-key exception is thrown inside the try, so it arrives wrapped here too.
            throw new RuntimeException("Error loading family spec file " + name, e);
        }
    }

}
