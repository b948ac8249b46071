/*
 * Supplies VideoFilterListDtoToVideoFiltersResult objects through Provider. The factory is a
 * shared single instance held in InstanceHolder, while each get() or newInstance() call constructs
 * a separate object.
 */
package com.zenvevio.contentstack.mapper;

import javax.inject.Provider;

public final class VideoFilterListDtoToVideoFiltersResult_Factory implements Provider {
  public static VideoFilterListDtoToVideoFiltersResult_Factory create() {
    return InstanceHolder.instance();
  }

  @Override
  public VideoFilterListDtoToVideoFiltersResult get() {
    return newInstance();
  }

  public static VideoFilterListDtoToVideoFiltersResult newInstance() {
    return new VideoFilterListDtoToVideoFiltersResult();
  }

  public static final class InstanceHolder {
    private static final VideoFilterListDtoToVideoFiltersResult_Factory INSTANCE = new VideoFilterListDtoToVideoFiltersResult_Factory();

    public static VideoFilterListDtoToVideoFiltersResult_Factory instance() {
      return INSTANCE;
    }

    /**
     * No holder instances can be made from outside, so the class exists only to carry INSTANCE.
     */
    private InstanceHolder() {}
  }
}
