/*
 * Provides LifestyleCategoryListDtoLifeStyleResults objects, each constructed with a
 * CredentialsManager. The dependency arrives as a Provider stored at construction; get() pulls one
 * value from it per call and passes it to newInstance(), which calls the constructor.
 */
package com.zenvevio.contentstack.mapper;

import auth.CredentialsManager;
import javax.inject.Provider;

public final class LifestyleCategoryListDtoLifeStyleResults_Factory implements Provider {
  private final Provider<CredentialsManager> credentialsManagerProvider;

  public LifestyleCategoryListDtoLifeStyleResults_Factory(
      Provider<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public LifestyleCategoryListDtoLifeStyleResults get() {
    return newInstance(credentialsManagerProvider.get());
  }

  public static LifestyleCategoryListDtoLifeStyleResults_Factory create(
      Provider<CredentialsManager> credentialsManagerProvider) {
    return new LifestyleCategoryListDtoLifeStyleResults_Factory(credentialsManagerProvider);
  }

  /**
   * Lets callers that already hold a CredentialsManager build an instance directly, without going
   * through a Provider.
   */
  public static LifestyleCategoryListDtoLifeStyleResults newInstance(
      CredentialsManager credentialsManager) {
    return new LifestyleCategoryListDtoLifeStyleResults(credentialsManager);
  }
}
