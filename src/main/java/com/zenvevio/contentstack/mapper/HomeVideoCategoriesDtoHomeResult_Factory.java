/*
 * Provides HomeVideoCategoriesDtoHomeResult objects, each built with no arguments; the factory
 * itself is a single instance shared through InstanceHolder.
 */
package com.zenvevio.contentstack.mapper;

import javax.inject.Provider;

public final class HomeVideoCategoriesDtoHomeResult_Factory implements Provider {
  /**
   * Every call returns the same factory object, and nothing is allocated here after the first
   * call.
   */
  public static HomeVideoCategoriesDtoHomeResult_Factory create() {
    return InstanceHolder.instance();
  }

  @Override
  public HomeVideoCategoriesDtoHomeResult get() {
    return newInstance();
  }

  public static HomeVideoCategoriesDtoHomeResult newInstance() {
    return new HomeVideoCategoriesDtoHomeResult();
  }

  public static final class InstanceHolder {
    private static final HomeVideoCategoriesDtoHomeResult_Factory INSTANCE = new HomeVideoCategoriesDtoHomeResult_Factory();

    public static HomeVideoCategoriesDtoHomeResult_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
