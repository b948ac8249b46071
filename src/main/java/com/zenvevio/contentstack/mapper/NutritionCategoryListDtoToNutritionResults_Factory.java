/*
 * Creates NutritionCategoryListDtoToNutritionResults objects on demand, each holding a
 * CredentialsManager. get() reads the stored Provider afresh every time, so whether these objects
 * share one CredentialsManager depends on what that Provider returns.
 */
package com.zenvevio.contentstack.mapper;

import auth.CredentialsManager;
import javax.inject.Provider;

public final class NutritionCategoryListDtoToNutritionResults_Factory implements Provider {
  /**
   * Kept as a Provider rather than a value, so resolution is deferred until get(); the field is
   * fixed once the factory is constructed.
   */
  private final Provider<CredentialsManager> credentialsManagerProvider;

  public NutritionCategoryListDtoToNutritionResults_Factory(
      Provider<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public NutritionCategoryListDtoToNutritionResults get() {
    return newInstance(credentialsManagerProvider.get());
  }

  public static NutritionCategoryListDtoToNutritionResults_Factory create(
      Provider<CredentialsManager> credentialsManagerProvider) {
    return new NutritionCategoryListDtoToNutritionResults_Factory(credentialsManagerProvider);
  }

  public static NutritionCategoryListDtoToNutritionResults newInstance(
      CredentialsManager credentialsManager) {
    return new NutritionCategoryListDtoToNutritionResults(credentialsManager);
  }
}
