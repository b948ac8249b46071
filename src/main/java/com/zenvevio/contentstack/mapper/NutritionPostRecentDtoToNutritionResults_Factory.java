/*
 * Supplies NutritionPostRecentDtoToNutritionResults objects, each created with a
 * CredentialsManager taken from the stored Provider at the time get() runs.
 */
package com.zenvevio.contentstack.mapper;

import auth.CredentialsManager;
import javax.inject.Provider;

public final class NutritionPostRecentDtoToNutritionResults_Factory implements Provider {
  private final Provider<CredentialsManager> credentialsManagerProvider;

  public NutritionPostRecentDtoToNutritionResults_Factory(
      Provider<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public NutritionPostRecentDtoToNutritionResults get() {
    return newInstance(credentialsManagerProvider.get());
  }

  /**
   * Wraps the given provider in a new factory; no factory is cached, so two calls give two
   * distinct factories.
   */
  public static NutritionPostRecentDtoToNutritionResults_Factory create(
      Provider<CredentialsManager> credentialsManagerProvider) {
    return new NutritionPostRecentDtoToNutritionResults_Factory(credentialsManagerProvider);
  }

  public static NutritionPostRecentDtoToNutritionResults newInstance(
      CredentialsManager credentialsManager) {
    return new NutritionPostRecentDtoToNutritionResults(credentialsManager);
  }
}
