/*
 * Supplies AllVideoCategoriesResponseToAllVideoCategoriesResult objects through the Provider
 * interface. create() always returns the one factory held in InstanceHolder, while get() delegates
 * to newInstance(), so each call builds a fresh object and none is shared.
 */
package com.zenvevio.contentstack.mapper;

import javax.inject.Provider;

public final class AllVideoCategoriesResponseToAllVideoCategoriesResult_Factory implements Provider {
  public static AllVideoCategoriesResponseToAllVideoCategoriesResult_Factory create() {
    return InstanceHolder.instance();
  }

  @Override
  public AllVideoCategoriesResponseToAllVideoCategoriesResult get() {
    return newInstance();
  }

  public static AllVideoCategoriesResponseToAllVideoCategoriesResult newInstance() {
    return new AllVideoCategoriesResponseToAllVideoCategoriesResult();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when the JVM first initialises InstanceHolder on the first instance() call.
     */
    private static final AllVideoCategoriesResponseToAllVideoCategoriesResult_Factory INSTANCE = new AllVideoCategoriesResponseToAllVideoCategoriesResult_Factory();

    public static AllVideoCategoriesResponseToAllVideoCategoriesResult_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
