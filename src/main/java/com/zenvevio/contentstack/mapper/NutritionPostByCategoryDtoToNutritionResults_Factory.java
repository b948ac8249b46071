/*
 * Yields NutritionPostByCategoryDtoToNutritionResults objects through Provider. Constructing the
 * factory only stores the CredentialsManager provider; get() resolves it and builds a new object.
 * The static create() and newInstance() perform those two steps separately, without needing an
 * existing factory.
 */
package com.zenvevio.contentstack.mapper;

import auth.CredentialsManager;
import javax.inject.Provider;

public final class NutritionPostByCategoryDtoToNutritionResults_Factory implements Provider {
  private final Provider<CredentialsManager> credentialsManagerProvider;

  public NutritionPostByCategoryDtoToNutritionResults_Factory(
      Provider<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public NutritionPostByCategoryDtoToNutritionResults get() {
    // If the provider throws, the exception propagates, and a null it returns is passed to the
    // constructor unchanged, since nothing here checks it.
    return newInstance(credentialsManagerProvider.get());
  }

  public static NutritionPostByCategoryDtoToNutritionResults_Factory create(
      Provider<CredentialsManager> credentialsManagerProvider) {
    return new NutritionPostByCategoryDtoToNutritionResults_Factory(credentialsManagerProvider);
  }

  public static NutritionPostByCategoryDtoToNutritionResults newInstance(
      CredentialsManager credentialsManager) {
    return new NutritionPostByCategoryDtoToNutritionResults(credentialsManager);
  }
}
