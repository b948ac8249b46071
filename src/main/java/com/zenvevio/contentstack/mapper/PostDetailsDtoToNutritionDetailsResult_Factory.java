package com.zenvevio.contentstack.mapper;

import credentials.CredentialsManager;
import inject.Provider2;

/**
 * Every get() produces a new mapper wired to the manager the provider returns at that call; the
 * factory itself holds only the provider.
 */
public final class PostDetailsDtoToNutritionDetailsResult_Factory implements Provider2 {
  private final Provider2<CredentialsManager> credentialsManagerProvider;

  public PostDetailsDtoToNutritionDetailsResult_Factory(
      Provider2<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public PostDetailsDtoToNutritionDetailsResult get() {
    return newInstance(credentialsManagerProvider.get());
  }

  public static PostDetailsDtoToNutritionDetailsResult_Factory create(
      Provider2<CredentialsManager> credentialsManagerProvider) {
    return new PostDetailsDtoToNutritionDetailsResult_Factory(credentialsManagerProvider);
  }

  /**
   * Bypasses the provider.
   */
  public static PostDetailsDtoToNutritionDetailsResult newInstance(
      CredentialsManager credentialsManager) {
    return new PostDetailsDtoToNutritionDetailsResult(credentialsManager);
  }
}
