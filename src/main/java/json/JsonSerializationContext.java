package json;

/**
 * Context for serialization that is passed to a custom serializer during JSON conversion.
 */
public interface JsonSerializationContext {}
