/*
 * Hands out ProgramCategoryDtoToCategoryResult objects through Provider, building a new one per
 * get(). The factory itself is the single instance created in InstanceHolder.
 */
package com.zenvevio.contentstack.mapper;

import javax.inject.Provider;

public final class ProgramCategoryDtoToCategoryResult_Factory implements Provider {
  public static ProgramCategoryDtoToCategoryResult_Factory create() {
    return InstanceHolder.instance();
  }

  @Override
  public ProgramCategoryDtoToCategoryResult get() {
    return newInstance();
  }

  public static ProgramCategoryDtoToCategoryResult newInstance() {
    return new ProgramCategoryDtoToCategoryResult();
  }

  public static final class InstanceHolder {
    /**
     * Initialised once, when InstanceHolder is first loaded on the first instance() call.
     */
    private static final ProgramCategoryDtoToCategoryResult_Factory INSTANCE = new ProgramCategoryDtoToCategoryResult_Factory();

    public static ProgramCategoryDtoToCategoryResult_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
