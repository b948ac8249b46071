/*
 * Builds LifeStylePostByCategoryDtoToLifeStyleResult objects that each receive a
 * CredentialsManager. The factory keeps a Provider for that dependency and calls it only inside
 * get(), so the CredentialsManager is fetched when each object is made rather than when the
 * factory is created.
 */
package com.zenvevio.contentstack.mapper;

import auth.CredentialsManager;
import javax.inject.Provider;

public final class LifeStylePostByCategoryDtoToLifeStyleResult_Factory implements Provider {
  private final Provider<CredentialsManager> credentialsManagerProvider;

  public LifeStylePostByCategoryDtoToLifeStyleResult_Factory(
      Provider<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public LifeStylePostByCategoryDtoToLifeStyleResult get() {
    return newInstance(credentialsManagerProvider.get());
  }

  /**
   * Unlike the no-argument factories, each create() call returns a new factory wrapping the given
   * provider.
   */
  public static LifeStylePostByCategoryDtoToLifeStyleResult_Factory create(
      Provider<CredentialsManager> credentialsManagerProvider) {
    return new LifeStylePostByCategoryDtoToLifeStyleResult_Factory(credentialsManagerProvider);
  }

  public static LifeStylePostByCategoryDtoToLifeStyleResult newInstance(
      CredentialsManager credentialsManager) {
    return new LifeStylePostByCategoryDtoToLifeStyleResult(credentialsManager);
  }
}
