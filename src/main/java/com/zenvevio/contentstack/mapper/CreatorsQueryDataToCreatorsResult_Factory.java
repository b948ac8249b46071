/*
 * Supplies CreatorsQueryDataToCreatorsResult objects through Provider; one factory object is kept
 * in InstanceHolder and returned by every create() call.
 */
package com.zenvevio.contentstack.mapper;

import javax.inject.Provider;

public final class CreatorsQueryDataToCreatorsResult_Factory implements Provider {
  public static CreatorsQueryDataToCreatorsResult_Factory create() {
    return InstanceHolder.instance();
  }

  /**
   * Each call returns a new object, never a cached one, because it goes straight to newInstance().
   */
  @Override
  public CreatorsQueryDataToCreatorsResult get() {
    return newInstance();
  }

  public static CreatorsQueryDataToCreatorsResult newInstance() {
    return new CreatorsQueryDataToCreatorsResult();
  }

  public static final class InstanceHolder {
    private static final CreatorsQueryDataToCreatorsResult_Factory INSTANCE = new CreatorsQueryDataToCreatorsResult_Factory();

    public static CreatorsQueryDataToCreatorsResult_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
