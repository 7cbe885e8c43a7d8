/*
 * Dagger factory for ApiBaseConfig: one shared factory instance, but each get or provideInstance
 * call builds a new config.
 */
package app.api.base;

import dagger.internal.Factory;

public final class KsaAppHelperFactory implements Factory<ApiBaseConfig> {
  private static final KsaAppHelperFactory INSTANCE = new KsaAppHelperFactory();

  public static KsaAppHelperFactory create() {
    return INSTANCE;
  }

  public static ApiBaseConfig provideInstance() {
    return new ApiBaseConfig();
  }

  @Override
  public ApiBaseConfig get() {
    return provideInstance();
  }
}
