/*
 * A concrete, serializable Random2 with no members; Random2.Default holds one instance.
 */
package random;

import java.io.Serializable;

public final class DefaultRandom extends Random2 implements Serializable {
}
