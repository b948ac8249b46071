package com.zenvevio.contentstack.mapper;

import credentials.CredentialsManager;
import inject.Provider2;

public final class SearchResponseDataDtoToSearchResult_Factory implements Provider2 {
  private final Provider2<CredentialsManager> credentialsManagerProvider;

  public SearchResponseDataDtoToSearchResult_Factory(
      Provider2<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public SearchResponseDataDtoToSearchResult get() {
    // Calls the provider each time, so the manager is resolved per mapper rather than fixed when
    // the factory was made.
    return newInstance(credentialsManagerProvider.get());
  }

  public static SearchResponseDataDtoToSearchResult_Factory create(
      Provider2<CredentialsManager> credentialsManagerProvider) {
    // Fresh factory per call; not cached.
    return new SearchResponseDataDtoToSearchResult_Factory(credentialsManagerProvider);
  }

  public static SearchResponseDataDtoToSearchResult newInstance(
      CredentialsManager credentialsManager) {
    return new SearchResponseDataDtoToSearchResult(credentialsManager);
  }
}
