// Stand-in for libGDX's JsonReader (strict JSON), written for this project; not the real library.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

public class JsonReader {
    private String text;
    private int pos;

    public JsonValue parse(FileHandle file) { return parse(file.readString("UTF-8")); }

    public JsonValue parse(String json) {
        text = json;
        pos = 0;
        JsonValue value = value();
        if (skip() < text.length()) throw error();
        return value;
    }

    private int skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        return pos;
    }

    private boolean take(char ch) {
        if (skip() < text.length() && text.charAt(pos) == ch) {
            pos++;
            return true;
        }
        return false;
    }

    private j_2 error() { return new j_2("Error parsing JSON at offset " + pos + ": " + text); }

    private JsonValue value() {
        if (skip() >= text.length()) throw error();
        char ch = text.charAt(pos);
        if (ch == '{' || ch == '[') {
            pos++;
            boolean object = ch == '{';
            char end = object ? '}' : ']';
            JsonValue value = new JsonValue(object ? JsonValue.ValueType.object : JsonValue.ValueType.array);
            if (take(end)) return value;
            do {
                if (object) {
                    skip();
                    // Names must be quoted strings in this stub, while libGDX's JsonReader also
                    // accepts unquoted names and values.
                    String name = string();
                    if (!take(':')) throw error();
                    value.addChild(name, value());
                } else value.c(value());
            } while (take(','));
            if (!take(end)) throw error();
            return value;
        }
        if (ch == '"') {
            JsonValue value = new JsonValue(JsonValue.ValueType.stringValue);
            value.string = string();
            return value;
        }
        for (String word : new String[] {"true", "false", "null"}) {
            if (text.startsWith(word, pos)) {
                pos += word.length();
                JsonValue value = new JsonValue(word.equals("null") ? JsonValue.ValueType.nullValue : JsonValue.ValueType.booleanValue);
                value.booleanValue = word.equals("true");
                return value;
            }
        }
        int start = pos;
        while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
        String number = text.substring(start, pos);
        try {
            if (number.matches("-?\\d+")) return new JsonValue(Long.parseLong(number));
            JsonValue value = new JsonValue(JsonValue.ValueType.doubleValue);
            value.doubleValue = Double.parseDouble(number);
            return value;
        } catch (NumberFormatException ex) {
            pos = start;
            throw error();
        }
    }

    private String string() {
        if (pos >= text.length() || text.charAt(pos) != '"') throw error();
        java.lang.StringBuilder out = new java.lang.StringBuilder();
        for (pos++; pos < text.length(); pos++) {
            char ch = text.charAt(pos);
            if (ch == '"') {
                pos++;
                return out.toString();
            }
            if (ch == '\\') {
                ch = text.charAt(++pos);
                int k = "bfnrt".indexOf(ch);
                if (k >= 0) ch = "\b\f\n\r\t".charAt(k);
                else if (ch == 'u') {
                    ch = (char) Integer.parseInt(text.substring(pos + 1, pos + 5), 16);
                    pos += 4;
                }
            }
            out.append(ch);
        }
        throw error();
    }
}
