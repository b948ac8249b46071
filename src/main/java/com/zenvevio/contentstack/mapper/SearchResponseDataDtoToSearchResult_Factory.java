/*
 * Creates SearchResponseDataDtoToSearchResult objects. get() obtains a CredentialsManager from the
 * stored Provider right before each construction, create() wraps a provider in a new factory, and
 * newInstance() accepts the manager directly.
 */
package com.zenvevio.contentstack.mapper;

import auth.CredentialsManager;
import javax.inject.Provider;

public final class SearchResponseDataDtoToSearchResult_Factory implements Provider {
  private final Provider<CredentialsManager> credentialsManagerProvider;

  public SearchResponseDataDtoToSearchResult_Factory(
      Provider<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public SearchResponseDataDtoToSearchResult get() {
    // The provider lookup and the construction happen together, so each call may receive a
    // different CredentialsManager if the provider yields one.
    return newInstance(credentialsManagerProvider.get());
  }

  public static SearchResponseDataDtoToSearchResult_Factory create(
      Provider<CredentialsManager> credentialsManagerProvider) {
    return new SearchResponseDataDtoToSearchResult_Factory(credentialsManagerProvider);
  }

  public static SearchResponseDataDtoToSearchResult newInstance(
      CredentialsManager credentialsManager) {
    return new SearchResponseDataDtoToSearchResult(credentialsManager);
  }
}
