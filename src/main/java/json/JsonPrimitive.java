package json;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

import internal.LazyNumber;

/**
 * A class representing a Json primitive value. A primitive value
 * is either a String, a Java primitive, or a Java primitive
 * wrapper type.
 *
 * @see JsonElement
 */
public final class JsonPrimitive extends JsonElement {

  /**
   * Each constructor rejects null, so value only ever holds a Boolean, a Number or a String.
   */
  public final Serializable value;

  public JsonPrimitive(final Boolean bool) {
    Objects.requireNonNull(bool);
    this.value = bool;
  }

  public JsonPrimitive(final Number number) {
    Objects.requireNonNull(number);
    this.value = number;
  }

  public JsonPrimitive(final String string) {
      Objects.requireNonNull(string);
      this.value = string;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) return true;
    if (obj == null || JsonPrimitive.class != obj.getClass()) return false;

    JsonPrimitive other = (JsonPrimitive) obj;
    if (value == null) return other.value == null;

    // Integral values compare by their long value, so Integer 5 and Long 5 are equal even though
    // their boxed types differ.
    if (isIntegral(this) && isIntegral(other)) {
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    // Any other pair of numbers compares as doubles, so Integer 1 equals Double 1.0. NaN is
    // treated as equal to NaN so that equals stays reflexive.
    if (value instanceof Number && other.value instanceof Number) {
      double a = getAsNumber().doubleValue();
      double b = other.getAsNumber().doubleValue();
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    return value.equals(other.value);
  }

  public static boolean isIntegral(final JsonPrimitive primitive) {
    return primitive.value instanceof Number && primitive.value instanceof BigInteger
        || primitive.value instanceof Long
        || primitive.value instanceof Integer
        || primitive.value instanceof Short
        || primitive.value instanceof Byte;
  }

  @Override
  public final int hashCode() {
    if (value == null) {
      return 31;
    }
    if (isIntegral(this)) {
      // The integral hash folds the long's high and low halves together; for 1 that gives 1.
      long value = getAsNumber().longValue();
      return (int) (value ^ value >>> 32);
    }
    if (value instanceof Number) {
      // Non-integral numbers hash the bit pattern of their double value.
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ value >>> 32);
    }
    return value.hashCode();
  }

  /**
   * convenience method to get this element as a {@link Boolean}.
   *
   * @return get this element as a {@link Boolean}.
   */
  @Override
  public final boolean getAsBoolean() {
    if (value instanceof Boolean) {
      Boolean bool = (Boolean) value;
      return bool.booleanValue();
    } else {
      // Non-Boolean values are parsed from their text. Only "true", ignoring case, gives true, so
      // a number such as 1 gives false.
      return Boolean.parseBoolean(getAsString());
    }
  }

  /**
   * convenience method to get this element as an {@link int}.
   *
   * @return get this element as an {@link int}.
   */
  @Override
  public final int getAsInt() {
    // Numbers are narrowed with intValue, so Long 4294967297 gives 1. A String that is not integer
    // text throws NumberFormatException.
    return value instanceof Number
    ? getAsNumber().intValue()
    : Integer.parseInt(getAsString());
  }

  /**
   * convenience method to get this element as a {@link long}.
   *
   * @return get this element as a {@link long}.
   */
  @Override
  public final long getAsLong() {
    return value instanceof Number
        ? getAsNumber().longValue()
        : Long.parseLong(getAsString());
  }

  /**
   * convenience method to get this element as a {@link String}.
   *
   * @return get this element as a {@link String}.
   */
  @Override
  public final String getAsString() {
    if (value instanceof Number) {
      return getAsNumber().toString();
    } else if (value instanceof Boolean) {
      Boolean bool = (Boolean) value;
      return bool.toString();
    } else {
      // Only a String can reach this cast, because of the constructors.
      return (String) value;
    }
  }

  /**
   * convenience method to get this element as a {@link Number}.
   *
   * @return get this element as a {@link Number}.
   */
  public final Number getAsNumber() {
    // A String value is wrapped in a new LazyNumber on every call.
    return value instanceof String ? new LazyNumber((String) value) : (Number) value;
  }
}
