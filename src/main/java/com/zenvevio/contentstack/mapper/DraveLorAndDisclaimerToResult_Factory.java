/*
 * Hands out DraveLorAndDisclaimerToResult objects through Provider. create() returns a single
 * shared factory, and both get() and newInstance() construct a new object per call with no
 * arguments.
 */
package com.zenvevio.contentstack.mapper;

import javax.inject.Provider;

public final class DraveLorAndDisclaimerToResult_Factory implements Provider {
  public static DraveLorAndDisclaimerToResult_Factory create() {
    return InstanceHolder.instance();
  }

  @Override
  public DraveLorAndDisclaimerToResult get() {
    return newInstance();
  }

  public static DraveLorAndDisclaimerToResult newInstance() {
    return new DraveLorAndDisclaimerToResult();
  }

  public static final class InstanceHolder {
    private static final DraveLorAndDisclaimerToResult_Factory INSTANCE = new DraveLorAndDisclaimerToResult_Factory();

    public static DraveLorAndDisclaimerToResult_Factory instance() {
      return INSTANCE;
    }

    /**
     * The private constructor keeps the holder from being instantiated, so it serves only to carry
     * INSTANCE.
     */
    private InstanceHolder() {}
  }
}
