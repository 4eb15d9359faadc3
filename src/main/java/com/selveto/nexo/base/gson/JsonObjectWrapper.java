/*
 * Wraps a Gson JsonObject with name-based typed getters and chainable add methods. Most getters
 * come in up to three forms. One takes an explicit default. One uses a fixed default (0, false, a
 * space, or null). A Throw form fails when the key is missing. Defaults apply only to a missing
 * key or JSON null, and wrong-kind values still throw from Gson. Nested objects and wrappers are
 * shared by reference. A wrapper built from a missing nested object holds a null target, which
 * isTargetNotNull reports.
 */
package com.selveto.nexo.base.gson;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.Objects;
import java.util.Set;

public class JsonObjectWrapper {
    /**
     * The live object; obtain returns this same instance, so edits made through it are visible
     * here.
     */
    private JsonObject target;

    public JsonObjectWrapper() {
        target = new JsonObject();
    }

    public JsonObjectWrapper(@NonNull JsonObject jsonObject) {
        target = jsonObject;
    }

    /**
     * Gson throws on malformed input, and getAsJsonObject throws IllegalStateException when the
     * root is not an object.
     */
    public JsonObjectWrapper(Reader reader) {
        target = JsonParser.parseReader(reader).getAsJsonObject();
    }

    public JsonObjectWrapper(String jsonString) {
        target = JsonParser.parseString(jsonString).getAsJsonObject();
    }

    @NonNull
    @Override
    public String toString() {
        return target.toString();
    }

    public int size() {
        // Counts top-level members only.
        return target.size();
    }

    public Set<String> keySet() {
        return target.keySet();
    }

    /**
     * Falls back only when the key is absent or JSON null, e.g. {"a":null} gives defValue, while
     * {"a":"x"} throws NumberFormatException from Gson.
     */
    public int getInt(@NonNull String name, int defValue) {
        JsonElement element = target.get(name);
        return null != element && !element.isJsonNull() ? element.getAsInt() : defValue;
    }
    /**
     * A missing key and a stored 0 both return 0; use has or getIntThrow when the difference
     * matters.
     */
    @SuppressWarnings("java:S2259")
    public int getInt(@NonNull String name) {
        return getInt(name, 0);
    }
    /**
     * Only a missing key hits this check; a key holding JSON null passes it and then fails inside
     * getAsInt.
     */
    @SuppressWarnings("java:S2259")
    public int getIntThrow(@NonNull String name) {
        JsonElement element = target.get(name);
        if(element==null){
            throw new RuntimeException(String.format("Not found field: %s", name));
        }
        return element.getAsInt();
    }

    public double getDouble(@NonNull String name, double defValue) {
        JsonElement element = target.get(name);
        return null != element && !element.isJsonNull() ? element.getAsDouble() : defValue;
    }

    public double getDouble(@NonNull String name) {
        return getDouble(name, 0d);
    }

    public float getFloat(@NonNull String name, float defValue) {
        JsonElement element = target.get(name);
        return null != element && !element.isJsonNull() ? element.getAsFloat() : defValue;
    }

    /**
     * The int literal 0 widens to 0f.
     */
    public float getFloat(@NonNull String name) {
        return getFloat(name, 0);
    }

    public boolean getBoolean(@NonNull String name, boolean defValue) {
        JsonElement element = target.get(name);
        return null != element && !element.isJsonNull() ? element.getAsBoolean() : defValue;
    }

    public boolean getBoolean(@NonNull String name) {
        return getBoolean(name, false);
    }
    @SuppressWarnings("java:S2259")
    public boolean getBooleanThrow(@NonNull String name) {
        JsonElement element = target.get(name);
        if(element==null){
            throw new RuntimeException(String.format("Not found field: %s", name));
        }
        return element.getAsBoolean();
    }

    public byte getByte(@NonNull String name, byte defValue) {
        JsonElement element = target.get(name);
        return null != element && !element.isJsonNull() ? element.getAsByte() : defValue;
    }
    @SuppressWarnings("java:S2259")
    public byte getByte(@NonNull String name) {
        return getByte(name, (byte) 0);
    }

    /**
     * Uses the first character of the string form, e.g. "xyz" gives 'x', the number 42 gives '4',
     * and an empty string throws StringIndexOutOfBoundsException.
     */
    public char getChar(@NonNull String name, char defValue) {
        JsonElement element = target.get(name);
        return null != element && !element.isJsonNull() ? element.getAsString().charAt(0) : defValue;
    }
    /**
     * The fallback is a space character, not '\0'.
     */
    @SuppressWarnings("java:S2259")
    public char getChar(@NonNull String name) {
        return getChar(name, ' ');
    }

    public long getLong(@NonNull String name, long defValue) {
        JsonElement element = target.get(name);
        return null != element && !element.isJsonNull() ? element.getAsLong() : defValue;
    }
    @SuppressWarnings("java:S2259")
    public long getLong(@NonNull String name) {
        return getLong(name, 0);
    }
    /**
     * Like getIntThrow, only an absent key gives the "Not found field" error; JSON null fails
     * later in the conversion.
     */
    @SuppressWarnings("java:S2259")
    public long getLongThrow(@NonNull String name) {
        JsonElement element = target.get(name);
        if(element==null){
            throw new RuntimeException(String.format("Not found field: %s", name));
        }
        return element.getAsLong();
    }
    public short getShort(@NonNull String name, short defValue) {
        JsonElement element = target.get(name);
        return null != element && !element.isJsonNull() ? element.getAsShort() : defValue;
    }

    public short getShort(@NonNull String name) {
        return getShort(name, (short) 0);
    }

    /**
     * Objects and arrays are not primitives, so getAsString throws for them rather than returning
     * defValue.
     */
    public String getString(@NonNull String name, String defValue) {
        JsonElement element = target.get(name);
        return null != element && !element.isJsonNull() ? element.getAsString() : defValue;
    }

    /**
     * The default is null, so results need a null check before use.
     */
    public String getString(@NonNull String name) {
        return getString(name, null);
    }

    public String getStringThrow(@NonNull String name) {
        JsonElement element = target.get(name);
        if(element==null){
            throw new RuntimeException(String.format("Not found field: %s", name));
        }
        return element.getAsString();
    }

    /**
     * Gson casts the member directly, so an absent key returns null and a JSON null or non-object
     * value throws ClassCastException.
     */
    public JsonObject getJsonObject(@NonNull String name) {
        return target.getAsJsonObject(name);
    }
    /**
     * An absent key yields a wrapper whose target is null; isTargetNotNull returns false for it,
     * and most other calls on it throw NullPointerException.
     */
    @SuppressWarnings("java:S2259")
    public JsonObjectWrapper getJsonObjectWrapper(@NonNull String name) {
        return new JsonObjectWrapper(target.getAsJsonObject(name));
    }

    public JsonObject obtain() {
        return target;
    }

    public boolean has(String name) {
        return target.has(name);
    }

    /**
     * Returns the removed value, or null when the key was absent.
     */
    public JsonElement remove(String name) {
        return target.remove(name);
    }

    /**
     * Gson replaces any existing member with the same name, and a null element is stored as JSON
     * null.
     */
    public JsonObjectWrapper add(@NonNull String name,
                                 @NonNull JsonElement jsonElement) {
        target.add(name, jsonElement);
        return this;
    }

    /**
     * A null value is stored as JSON null, so the key then exists and has returns true.
     */
    public JsonObjectWrapper add(@NonNull String name,
                                 Boolean bool) {
        target.addProperty(name, bool);
        return this;
    }

    public JsonObjectWrapper add(@NonNull String name,
                                 Character character) {
        target.addProperty(name, character);
        return this;
    }

    public JsonObjectWrapper add(@NonNull String name,
                                 Number number) {
        target.addProperty(name, number);
        return this;
    }

    public JsonObjectWrapper add(@NonNull String name,
                                 String str) {
        target.addProperty(name, str);
        return this;
    }

    /**
     * The wrapped object is stored by reference, so later edits through that wrapper change this
     * member.
     */
    public JsonObjectWrapper add(@NonNull String name, @NonNull JsonObjectWrapper jsonObjectWrapper) {
        target.add(name, jsonObjectWrapper.obtain());
        return this;
    }

    public JsonObjectWrapper add(@NonNull String name, @NonNull JsonArrayWrapper jsonArrayWrapper) {
        target.add(name, jsonArrayWrapper.obtain());
        return this;
    }

    /**
     * Branches on runtime type in a fixed order: String, Number, Boolean, Character, then
     * JsonElement. Any other object is stored as its toString text, so a wrapper passed with
     * static type Object becomes a JSON string rather than nested JSON. A null value is skipped
     * entirely, leaving any existing member unchanged, unlike the typed overloads, which store
     * JSON null.
     */
    public JsonObjectWrapper add(@NonNull String name, Object value) {
        if (Objects.nonNull(value)) {
            if (value instanceof String) {
                target.addProperty(name, (String) value);
            } else if (value instanceof Number) {
                target.addProperty(name, (Number) value);
            } else if (value instanceof Boolean) {
                target.addProperty(name, (Boolean) value);
            } else if (value instanceof Character) {
                target.addProperty(name, (Character) value);
            } else if (value instanceof JsonElement) {
                target.add(name, (JsonElement) value);
            } else {
                target.addProperty(name, value.toString());
            }
        }
        return this;
    }

    /**
     * False only for a wrapper built around a null object, e.g. from getJsonObjectWrapper on a
     * missing key.
     */
    public boolean isTargetNotNull() {
        return target!=null;
    }
}
