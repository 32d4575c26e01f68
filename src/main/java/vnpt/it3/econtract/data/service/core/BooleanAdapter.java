/*
 * Lets Gson read a Boolean from a JSON boolean, string, number or null, and write it back as a
 * JSON boolean or null.
 */
package vnpt.it3.econtract.data.service.core;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanAdapter extends TypeAdapter<Boolean> {
  @Override
  public Boolean read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    switch (token) {
      case BOOLEAN:
        return reader.nextBoolean();

      case STRING:
        String stringValue = reader.nextString();
        // Only "true", in any case, gives true; "yes" or "1" as a string gives false.
        return Boolean.valueOf(stringValue);

      case NUMBER:
        int intValue = reader.nextInt();
        // Any nonzero whole number, such as 2 or -1, maps to true; a fraction makes nextInt throw.
        return intValue != 0;

      case NULL:
        reader.nextNull();
        return null;

      default:
        return null;
    }
  }

  @Override
  public void write(JsonWriter writer, Boolean value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.value(value);
    }
  }
}
