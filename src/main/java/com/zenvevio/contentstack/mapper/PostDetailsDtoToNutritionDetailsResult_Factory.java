/*
 * Provides PostDetailsDtoToNutritionDetailsResult objects. The factory holds a Provider of
 * CredentialsManager, and every get() asks it for a value and constructs a new object with it, so
 * no instance is reused between calls.
 */
package com.zenvevio.contentstack.mapper;

import auth.CredentialsManager;
import javax.inject.Provider;

public final class PostDetailsDtoToNutritionDetailsResult_Factory implements Provider {
  private final Provider<CredentialsManager> credentialsManagerProvider;

  /**
   * Accepts the provider without checking it; a null provider fails only later, when get()
   * dereferences it.
   */
  public PostDetailsDtoToNutritionDetailsResult_Factory(
      Provider<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public PostDetailsDtoToNutritionDetailsResult get() {
    return newInstance(credentialsManagerProvider.get());
  }

  public static PostDetailsDtoToNutritionDetailsResult_Factory create(
      Provider<CredentialsManager> credentialsManagerProvider) {
    return new PostDetailsDtoToNutritionDetailsResult_Factory(credentialsManagerProvider);
  }

  public static PostDetailsDtoToNutritionDetailsResult newInstance(
      CredentialsManager credentialsManager) {
    return new PostDetailsDtoToNutritionDetailsResult(credentialsManager);
  }
}
