package vnpt.it3.econtract.data.service.core;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lenient reader that accepts integers sent as numbers, numeric strings or booleans.
 */
public class IntegerAdapter extends TypeAdapter<Integer> {
  @Override
  public Integer read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    switch (token) {
      case BOOLEAN:
        // true maps to 1 and false to 0.
        return reader.nextBoolean() ? 1 : 0;

      case STRING:
        String stringValue = reader.nextString();
        try {
          // Only plain integers parse: "42" gives 42, while "4.2" or "" give null instead of an
          // error.
          return Integer.valueOf(stringValue);
        } catch (NumberFormatException e) {
          return null;
        }

      case NUMBER:
        // Throws for 4.2 or out-of-range values; unlike the string branch, that is not caught.
        return reader.nextInt();

      case NULL:
        reader.nextNull();
        return null;

      default:
        return null;
    }
  }

  @Override
  public void write(JsonWriter writer, Integer value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.value(value);
    }
  }
}
