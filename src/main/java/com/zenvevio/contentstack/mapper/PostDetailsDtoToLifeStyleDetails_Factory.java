/*
 * Produces PostDetailsDtoToLifeStyleDetails objects that depend on a CredentialsManager, obtained
 * through a Provider saved in the constructor and queried once per get() call.
 */
package com.zenvevio.contentstack.mapper;

import auth.CredentialsManager;
import javax.inject.Provider;

public final class PostDetailsDtoToLifeStyleDetails_Factory implements Provider {
  private final Provider<CredentialsManager> credentialsManagerProvider;

  public PostDetailsDtoToLifeStyleDetails_Factory(
      Provider<CredentialsManager> credentialsManagerProvider) {
    this.credentialsManagerProvider = credentialsManagerProvider;
  }

  @Override
  public PostDetailsDtoToLifeStyleDetails get() {
    return newInstance(credentialsManagerProvider.get());
  }

  public static PostDetailsDtoToLifeStyleDetails_Factory create(
      Provider<CredentialsManager> credentialsManagerProvider) {
    return new PostDetailsDtoToLifeStyleDetails_Factory(credentialsManagerProvider);
  }

  /**
   * Static path for when the CredentialsManager is already at hand; get() reaches the same
   * constructor through this method.
   */
  public static PostDetailsDtoToLifeStyleDetails newInstance(
      CredentialsManager credentialsManager) {
    return new PostDetailsDtoToLifeStyleDetails(credentialsManager);
  }
}
