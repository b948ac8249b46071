/*
 * Returns VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult objects through Provider.
 * Every create() call yields the same factory, kept in InstanceHolder and built on the first
 * instance() call; get() delegates to newInstance(), which constructs a new object with no
 * arguments.
 */
package com.zenvevio.contentstack.mapper;

import javax.inject.Provider;

public final class VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult_Factory implements Provider {
  public static VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult_Factory create() {
    return InstanceHolder.instance();
  }

  /**
   * Overrides Provider.get() with a narrower return type, which the language allows because the
   * class implements Provider without a type argument.
   */
  @Override
  public VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult get() {
    return newInstance();
  }

  public static VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult newInstance() {
    return new VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult();
  }

  public static final class InstanceHolder {
    private static final VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult_Factory INSTANCE = new VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult_Factory();

    public static VideoLegalDescriptionQueryDataToVideoLegalDescriptionResult_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
