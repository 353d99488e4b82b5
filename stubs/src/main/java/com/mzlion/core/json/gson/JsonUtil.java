package com.mzlion.core.json.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for {@code com.mzlion.core.json.gson.JsonUtil} of com.mzlion:mzlion-core 1.1.2 (its parent pom is
 * not served): object to JSON with gson, optionally leaving out the named properties.
 */
public final class JsonUtil {

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Serializes the object, leaving out every field whose name is among {@code ignorePropertyNames}.
     */
    public static String toJson(Object value, String... ignorePropertyNames) {
        if (ignorePropertyNames == null || ignorePropertyNames.length == 0) {
            return toJson(value);
        }
        final Set<String> ignored = new HashSet<>(Arrays.asList(ignorePropertyNames));
        Gson gson = GSON.newBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return ignored.contains(f.getName());
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        return gson.toJson(value);
    }
}
