/*
 * Supplies Gson from the static GsonModule.provideGson, so the factory holds no module or
 * dependency. One shared factory instance serves every create() call.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "DuplicateStringLiteralInspection",
        "InstanceVariableNamingConvention",
        "LocalVariableNamingConvention",
        "MethodParameterNamingConvention",
        "SpellCheckingInspection"
})
public final class GsonFactory implements Factory<Gson> {
  // The factory has no state, so create() reuses this single instance.
  @SuppressWarnings("all")
  private static final GsonFactory INSTANCE = new GsonFactory();

  @Override
  public Gson get() {
    return provideInstance();
  }

  public static Gson proxyProvideGson() {
    // A null from GsonModule throws NullPointerException with this message.
    return Preconditions.checkNotNull(GsonModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonFactory create() {
    return INSTANCE;
  }

  public static Gson provideInstance() {
    return proxyProvideGson();
  }
}
