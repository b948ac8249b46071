package com.zenvevio.contentstack.mapper;

import credentials.CredentialsManager;
import inject.Provider2;

public final class NutritionCategoryListDtoToNutritionResults_Factory implements Provider2 {
  private final Provider2<CredentialsManager> credentialsManagerProvider;

  /**
   * Stores the provider without calling it, so no credentials manager is obtained until get()
   * runs.
   */
  public NutritionCategoryListDtoToNutritionResults_Factory(
      Provider2<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public NutritionCategoryListDtoToNutritionResults get() {
    // One provider lookup and one new mapper per call; repeated calls are not memoized.
    return newInstance(credentialsManagerProvider.get());
  }

  public static NutritionCategoryListDtoToNutritionResults_Factory create(
      Provider2<CredentialsManager> credentialsManagerProvider) {
    return new NutritionCategoryListDtoToNutritionResults_Factory(credentialsManagerProvider);
  }

  public static NutritionCategoryListDtoToNutritionResults newInstance(
      CredentialsManager credentialsManager) {
    return new NutritionCategoryListDtoToNutritionResults(credentialsManager);
  }
}
