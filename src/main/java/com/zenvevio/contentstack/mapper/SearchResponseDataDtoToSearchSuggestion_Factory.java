/*
 * Provides SearchResponseDataDtoToSearchSuggestion objects built around a CredentialsManager. A
 * factory stores one Provider for its lifetime and consults it inside get(), which then delegates
 * to newInstance() for the constructor call.
 */
package com.zenvevio.contentstack.mapper;

import auth.CredentialsManager;
import javax.inject.Provider;

public final class SearchResponseDataDtoToSearchSuggestion_Factory implements Provider {
  /**
   * Final and set once in the constructor; every object this factory produces draws its
   * CredentialsManager from it.
   */
  private final Provider<CredentialsManager> credentialsManagerProvider;

  public SearchResponseDataDtoToSearchSuggestion_Factory(
      Provider<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public SearchResponseDataDtoToSearchSuggestion get() {
    return newInstance(credentialsManagerProvider.get());
  }

  public static SearchResponseDataDtoToSearchSuggestion_Factory create(
      Provider<CredentialsManager> credentialsManagerProvider) {
    return new SearchResponseDataDtoToSearchSuggestion_Factory(credentialsManagerProvider);
  }

  public static SearchResponseDataDtoToSearchSuggestion newInstance(
      CredentialsManager credentialsManager) {
    return new SearchResponseDataDtoToSearchSuggestion(credentialsManager);
  }
}
