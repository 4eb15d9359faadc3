/*
 * Wraps a Gson JsonArray with index-based typed getters and chainable add methods. It is built
 * empty, around an existing array, or by parsing a Reader or String. Parsing throws if the JSON
 * root is not an array. Typed getters have no defaults, unlike JsonObjectWrapper. Nested arrays
 * and wrappers are shared by reference, not copied, so obtain, getArr and the wrapper add
 * overloads all expose live structure.
 */
package com.selveto.nexo.base.gson;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

public class JsonArrayWrapper {
    /**
     * The live array; obtain hands out this same instance, so edits through either side are seen
     * by both.
     */
    private JsonArray target;

    public JsonArrayWrapper() {
        target = new JsonArray();
    }

    public JsonArrayWrapper(@NonNull JsonArray jsonArray) {
        target = jsonArray;
    }

    /**
     * Gson throws on malformed input, and getAsJsonArray throws IllegalStateException when the
     * root is an object or primitive.
     */
    public JsonArrayWrapper(Reader reader) {
        target = JsonParser.parseReader(reader).getAsJsonArray();
    }

    public JsonArrayWrapper(String jsonString) {
        target = JsonParser.parseString(jsonString).getAsJsonArray();
    }

    @NonNull
    @Override
    public String toString() {
        return target.toString();
    }

    public int size() {
        return target.size();
    }
    /**
     * An out-of-range index throws IndexOutOfBoundsException. A JSON null or non-numeric element
     * makes the Gson conversion throw instead of yielding a default.
     */
    @SuppressWarnings("java:S2259")
    public int getInt(int index) {
        return target.get(index).getAsInt();
    }
    @SuppressWarnings("java:S2259")
    public double getDouble(int index) {
        return target.get(index).getAsDouble();
    }
    @SuppressWarnings("java:S2259")
    public float getFloat(int index) {
        return target.get(index).getAsFloat();
    }
    @SuppressWarnings("java:S2259")
    public boolean getBoolean(int index) {
        return target.get(index).getAsBoolean();
    }
    @SuppressWarnings("java:S2259")
    public byte getByte(int index) {
        return target.get(index).getAsByte();
    }
    /**
     * Gson returns the first character of the element's string form, so an empty string throws.
     */
    @SuppressWarnings("java:S2259")
    public char getChar(int index) {
        return target.get(index).getAsCharacter();
    }
    @SuppressWarnings("java:S2259")
    public long getLong(int index) {
        return target.get(index).getAsLong();
    }
    @SuppressWarnings("java:S2259")
    public short getShort(int index) {
        return target.get(index).getAsShort();
    }
    @SuppressWarnings("java:S2259")
    public String getString(int index) {
        return target.get(index).getAsString();
    }

    /**
     * Throws IllegalStateException when the element at that index is not a JSON object.
     */
    public JsonObject getObject(int index) {
        return target.get(index).getAsJsonObject();
    }
    /**
     * The nested array is wrapped without copying, so changes through the returned wrapper alter
     * this array too.
     */
    @SuppressWarnings("java:S2259")
    public JsonArrayWrapper getArr(int index) {
        return new JsonArrayWrapper(target.get(index).getAsJsonArray());
    }

    public JsonArray obtain() {
        return target;
    }

    public boolean contains(JsonElement element) {
        return target.contains(element);
    }
    /**
     * Returns the removed element and shifts later elements down by one index.
     */
    public JsonElement remove(int index) {
        return target.remove(index);
    }
    /**
     * Removes only the first equal element and reports whether one was found.
     */
    public boolean remove(JsonElement element) {
        return target.remove(element);
    }
    public JsonElement set(int index,@NonNull JsonElement jsonElement) {
        return target.set(index,jsonElement);
    }
    /**
     * Gson stores a null Boolean, Character, Number or String as JSON null, so the array still
     * grows by one.
     */
    public  JsonArrayWrapper add(Boolean bool) {
        target.add(bool);
        return  this;
    }

    public JsonArrayWrapper add(Character character) {
        target.add(character);
        return  this;
    }
    public JsonArrayWrapper add(JsonElement element) {
        target.add(element);
        return this;
    }
    public JsonArrayWrapper add(Number number) {
        target.add(number);
        return this;
    }
    public JsonArrayWrapper add(String str) {
        target.add(str);
        return this;
    }
    /**
     * Appends the elements of the given array after the current ones; the elements themselves are
     * shared, not copied.
     */
    public JsonArrayWrapper addAll(JsonArray jsonArray) {
        target.addAll(jsonArray);
        return this;
    }
    /**
     * The wrapped object itself is stored, so later changes made through that wrapper show up
     * inside this array.
     */
    public JsonArrayWrapper add(@NonNull JsonObjectWrapper jsonObjectWrapper) {
        target.add(jsonObjectWrapper.obtain());
        return this;
    }
    public JsonArrayWrapper add(@NonNull JsonArrayWrapper jsonArrayWrapper) {
        target.add(jsonArrayWrapper.obtain());
        return this;
    }
}
