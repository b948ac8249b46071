package json;

import java.lang.reflect.Type;

/**
 * Interface representing a custom serializer for Json.
 */
public interface JsonSerializer {

  /**
   * Converts the specified object to a Json element.
   *
   * @param src the object that needs to be converted to Json.
   * @param type the type of the object.
   * @param context the serialization context.
   * @return a JsonElement object that is serialized form of the specified object.
   */
  JsonElement serialize(Object src, Type type, JsonSerializationContext context);
}
