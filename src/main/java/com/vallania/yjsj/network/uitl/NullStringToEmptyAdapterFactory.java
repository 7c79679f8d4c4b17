/*
 * A Gson TypeAdapterFactory that handles only the exact String type. When reading, a JSON null
 * becomes "" and any other value is read as a string. When writing, the value is written
 * unchanged.
 */
package com.vallania.yjsj.network.uitl;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON null as "" for String fields; other types keep Gson's own adapters.
 */
public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null makes Gson ask the next factory, so every other type keeps its normal
        // adapter.
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<String>() {
            @Override
            public String read(JsonReader reader) throws IOException {
                // peek() does not consume the token. nextNull() is what moves the reader past it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return "";
                }
                // nextString also accepts a number token and returns its text, so 12 is read as
                // "12".
                return reader.nextString();
            }

            @Override
            public void write(JsonWriter writer, String value) throws IOException {
                // A null String is written as JSON null, so a read followed by a write does not
                // give back the original null.
                writer.value(value);
            }
        };
    }
}
