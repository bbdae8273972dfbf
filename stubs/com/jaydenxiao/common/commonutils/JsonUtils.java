// Stand-in for the base library's JsonUtils (com.jaydenxiao.common): reads the OCR answers' JSON.
package com.jaydenxiao.common.commonutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * General recognition: the "words" of each entry of the "words_result" list, in order.
     * An answer without that list gives an empty list.
     */
    public static List<String> getJsonList(String json) {
        List<String> list = new ArrayList<>();
        JsonObject root = parse(json);
        JsonElement words = root == null ? null : root.get("words_result");
        if (words == null || !words.isJsonArray()) {
            return list;
        }
        JsonArray array = words.getAsJsonArray();
        for (JsonElement item : array) {
            if (item.isJsonObject()) {
                JsonElement w = item.getAsJsonObject().get("words");
                if (w != null && !w.isJsonNull()) {
                    list.add(w.getAsString());
                }
            }
        }
        return list;
    }

    /**
     * Card recognition: the "words_result" object (field name -> {"words": value}) as JSON text,
     * or "" when the answer has none.
     */
    public static String getJsonHukou(String json) {
        return member(json, "words_result");
    }

    /**
     * Bank-card recognition: the "result" object (bank_card_number, valid_date, bank_card_type,
     * bank_name) as JSON text, or "" when the answer has none.
     */
    public static String getJsonBank(String json) {
        return member(json, "result");
    }

    private static String member(String json, String name) {
        JsonObject root = parse(json);
        JsonElement value = root == null ? null : root.get(name);
        if (value == null || !value.isJsonObject()) {
            return "";
        }
        return GSON.toJson(value);
    }

    private static JsonObject parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            return root.isJsonObject() ? root.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
