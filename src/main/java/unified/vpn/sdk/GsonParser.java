/*
 * Implements JsonParser over a Gson instance with custom adapters for dates and Hydra route
 * configs. A date is read either from a number taken as epoch milliseconds or from a string tried
 * against the shared pattern list. A value that matches none becomes null. Dates are written as
 * epoch milliseconds, with null written as 0. A HydraRoutesConfig is built from the raw JSON text
 * of its element instead of being mapped field by field.
 */
package unified.vpn.sdk;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class GsonParser implements JsonParser {

    private final Gson gson;

    /**
     * Patterns are tried in this order and the first that parses wins. The list is static and
     * shared by every GsonParser, so parsing holds its lock. A trailing Z is read as UTC.
     */
    @SuppressLint("SimpleDateFormat") static List<SimpleDateFormat> knownPatterns = new ArrayList<>(Arrays.asList(
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
            new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX"),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    ));

    public GsonParser() {
        this.gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) GsonParser::deserializeDateImpl)
                .registerTypeAdapter(Date.class, (JsonSerializer<Date>) GsonParser::serializeDateImpl)
                .registerTypeAdapter(HydraRoutesConfig.class,
                        (JsonDeserializer<HydraRoutesConfig>) GsonParser::deserializeRoutesConfigImpl)
                .create();
    }

    @Override
    public <T> T parse(String data, Class<T> serializeClass) {
        // Gson returns null for null input.
        return gson.fromJson(data, serializeClass);
    }

    private static Date deserializeDateImpl(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Only JSON primitives are handled; null, objects and arrays fall through to null.
        if (jsonElement.getClass() == JsonPrimitive.class) {
            JsonPrimitive element = (JsonPrimitive) jsonElement;
            if (element.isNumber()) {
                // A number is epoch milliseconds, e.g. 0 gives 1970-01-01T00:00:00Z.
                return new Date(element.getAsLong());
            }
            if (element.isString()) {
                synchronized (knownPatterns) {
                    Iterator<SimpleDateFormat> it = knownPatterns.iterator();
                    while (it.hasNext()) {
                        SimpleDateFormat format = it.next();
                        try {
                            // For example, "2020-01-02 03:04:05" fails the first two patterns and
                            // matches the third. A zone-less "2020-01-02T03:04:05" fails the first
                            // four and matches the last, read in the device's default time zone.
                            return format.parse(element.getAsString());
                        } catch (ParseException e) {
                            // try the next pattern
                        }
                    }
                }
            }
        }
        // An unparseable value leaves the field null instead of failing the whole parse.
        return null;
    }

    private static JsonElement serializeDateImpl(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        long time;
        if (date == null) {
            time = 0;
        } else {
            time = date.getTime();
        }

        return new JsonPrimitive(time);
    }

    private static HydraRoutesConfig deserializeRoutesConfigImpl(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (jsonElement != null) {
            // The element's compact JSON text is handed to HydraRoutesConfig unparsed.
            return new HydraRoutesConfig(jsonElement.toString());
        }
        return null;
    }
}
