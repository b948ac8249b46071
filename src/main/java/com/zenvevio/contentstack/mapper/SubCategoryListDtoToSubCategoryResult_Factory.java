/*
 * Provides SubCategoryListDtoToSubCategoryResult objects via Provider. create() returns the lazily
 * built shared factory, and get() makes a fresh no-argument instance on each call.
 */
package com.zenvevio.contentstack.mapper;

import javax.inject.Provider;

public final class SubCategoryListDtoToSubCategoryResult_Factory implements Provider {
  public static SubCategoryListDtoToSubCategoryResult_Factory create() {
    return InstanceHolder.instance();
  }

  @Override
  public SubCategoryListDtoToSubCategoryResult get() {
    return newInstance();
  }

  public static SubCategoryListDtoToSubCategoryResult newInstance() {
    return new SubCategoryListDtoToSubCategoryResult();
  }

  /**
   * Static nested holder whose INSTANCE is built only when the JVM first initialises the class,
   * giving one shared factory without explicit locking.
   */
  public static final class InstanceHolder {
    private static final SubCategoryListDtoToSubCategoryResult_Factory INSTANCE = new SubCategoryListDtoToSubCategoryResult_Factory();

    public static SubCategoryListDtoToSubCategoryResult_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
