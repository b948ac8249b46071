/*
 * An abstract Random2 whose subclasses must supply a java.util.Random through getRandom.
 */
package random;

import java.util.Random;

public abstract class PlatformRandom extends Random2 {
    public abstract Random getRandom();
}
