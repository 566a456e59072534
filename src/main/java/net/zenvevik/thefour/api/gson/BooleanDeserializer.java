/*
 * Turns a JSON primitive into a Boolean for Gson by trying boolean form first, then number, then
 * string.
 */
package net.zenvevik.thefour.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Reads a boolean from true/false, 0/1 or "0"/"1" ("true"/"false" too); null leaves the field
 * false.
 */
public class BooleanDeserializer implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonPrimitive value = json.getAsJsonPrimitive();
        if (value.isBoolean()) {
            return value.getAsBoolean();
        }
        // Numbers are compared with zero as ints, so 2 gives true; any other string, such as "yes"
        // or "2", gives false.
        return value.isNumber() ? value.getAsInt() != 0
                : "1".equals(value.getAsString()) || "true".equalsIgnoreCase(value.getAsString());
    }
}
