package random;

import sdk.SdkVersion;

import jdkrandom.SystemRandom;

public abstract class Random2 {
    public static final DefaultRandom Default = new DefaultRandom();
    public static final PlatformRandom Platform;

    static {
        // A null SDK level selects SystemRandom. The choice is made once, when the class loads.
        Integer sdkVersion = SdkVersion.value;
        // A known SDK level below 34 uses the fallback implementation
        Platform = sdkVersion != null && sdkVersion.intValue() < 34 ? new FallbackRandom() : new SystemRandom();
    }
}
