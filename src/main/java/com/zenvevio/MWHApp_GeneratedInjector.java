package com.zenvevio;

/**
 * MWHApp's member injector, as Hilt generates it: the app component (AppComponent) implements it, and
 * Hilt_MWHApp calls it in onCreate.
 */
public interface MWHApp_GeneratedInjector {
    void injectMWHApp(MWHApp app);
}
