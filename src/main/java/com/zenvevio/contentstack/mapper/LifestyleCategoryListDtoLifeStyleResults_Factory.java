package com.zenvevio.contentstack.mapper;

import credentials.CredentialsManager;
import inject.Provider2;

public final class LifestyleCategoryListDtoLifeStyleResults_Factory implements Provider2 {
  /**
   * Held as a provider so the manager is looked up per mapper, not when the factory is created.
   */
  private final Provider2<CredentialsManager> credentialsManagerProvider;

  public LifestyleCategoryListDtoLifeStyleResults_Factory(
      Provider2<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public LifestyleCategoryListDtoLifeStyleResults get() {
    return newInstance(credentialsManagerProvider.get());
  }

  public static LifestyleCategoryListDtoLifeStyleResults_Factory create(
      Provider2<CredentialsManager> credentialsManagerProvider) {
    return new LifestyleCategoryListDtoLifeStyleResults_Factory(credentialsManagerProvider);
  }

  public static LifestyleCategoryListDtoLifeStyleResults newInstance(
      CredentialsManager credentialsManager) {
    return new LifestyleCategoryListDtoLifeStyleResults(credentialsManager);
  }
}
