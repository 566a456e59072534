package net.zenvevik.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import net.zenvevik.ui.fonts.TypefaceStore;

/**
 * EditText taking its typeface from the CustomFontView attributes, with a required flag and a
 * minimum length that decide whether its value is valid.
 */
public class ExEditText extends EditText {

    private boolean required;
    private int minLength;

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceStore.setFromAttributes(this, attrs, 0);
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public String getValue() {
        return getText().toString();
    }

    /**
     * An empty value is valid only when the field is not required; any other value needs at
     * least the minimum length.
     */
    public boolean isValid() {
        String value = getValue();
        if (value.isEmpty())
            return !required;
        return value.length() >= minLength;
    }

    /**
     * Shows the message as the field's error, or clears the error when it is null.
     */
    public void setErrorMessage(String message) {
        setError(message);
    }
}
