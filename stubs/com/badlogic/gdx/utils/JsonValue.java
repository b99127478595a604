// Stand-in for libGDX's JsonValue, written for this project; not the real library.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public class JsonValue {
    public enum ValueType {
        object, array, stringValue, doubleValue, longValue, booleanValue, nullValue
    }

    final ValueType type;
    String string;
    double doubleValue;
    long longValue;
    boolean booleanValue;
    private final ArrayList<JsonValue> children = new ArrayList<>();
    public String name;
    public int size;

    public JsonValue(ValueType type) { this.type = type; }

    public JsonValue(long value) {
        type = ValueType.longValue;
        longValue = value;
    }

    public void c(JsonValue child) {
        children.add(child);
        size = children.size();
    }

    public void addChild(String name, JsonValue child) {
        child.name = name;
        c(child);
    }

    public JsonValue r(int index) { return index < size ? children.get(index) : null; }

    public JsonValue s(String name) {
        for (JsonValue child : children) if (name.equals(child.name)) return child;
        return null;
    }

    public String getString(String name) {
        JsonValue child = s(name);
        if (child == null) throw new IllegalArgumentException("Named value not found: " + name);
        return child.q();
    }

    public int m() {
        switch (type) {
            case longValue: return (int) longValue;
            case doubleValue: return (int) doubleValue;
            case booleanValue: return booleanValue ? 1 : 0;
            case stringValue: return Integer.parseInt(string);
            default: throw new IllegalStateException("Value cannot be converted to int: " + type);
        }
    }

    public String q() {
        switch (type) {
            case stringValue: return string;
            case longValue: return Long.toString(longValue);
            case doubleValue: return Double.toString(doubleValue);
            case booleanValue: return Boolean.toString(booleanValue);
            case nullValue: return null;
            default: throw new IllegalStateException("Value cannot be converted to string: " + type);
        }
    }

    /**
     * The output type is ignored here, so values are always written as compact standard JSON,
     * while libGDX uses it to choose how names and strings are quoted.
     */
    public String toJson(JsonWriter.OutputType outputType) {
        java.lang.StringBuilder out = new java.lang.StringBuilder();
        write(out);
        return out.toString();
    }

    private void write(java.lang.StringBuilder out) {
        if (type == ValueType.object || type == ValueType.array) {
            out.append(type == ValueType.object ? '{' : '[');
            for (int i = 0; i < size; i++) {
                JsonValue child = children.get(i);
                if (i > 0) out.append(',');
                if (type == ValueType.object) {
                    quote(out, child.name);
                    out.append(':');
                }
                child.write(out);
            }
            out.append(type == ValueType.object ? '}' : ']');
        } else if (type == ValueType.stringValue) quote(out, string);
        else out.append(q());
    }

    private static void quote(java.lang.StringBuilder out, String s) {
        out.append('"');
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') out.append('\\').append(ch);
            else if (ch == '\n') out.append("\\n");
            else if (ch == '\r') out.append("\\r");
            else if (ch == '\t') out.append("\\t");
            else if (ch < 0x20) out.append(String.format("\\u%04x", (int) ch));
            else out.append(ch);
        }
        out.append('"');
    }
}
