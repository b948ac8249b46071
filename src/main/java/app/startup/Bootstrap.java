package app.startup;

import app.input.KeyboardUtils;

/** Registers the shared factory instance when this class is loaded. */
public abstract class Bootstrap {

  public static final int ZERO;

  static {
    ZERO = 0;
    // Runs once, when this class is first initialized, registering the shared instance.
    KeyboardUtils.register(TimestampFormatFactory.INSTANCE);
  }
}
