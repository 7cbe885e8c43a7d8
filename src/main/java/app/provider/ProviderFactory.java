/*
 * Dagger factory for ProductRepository. get delegates to provideInstance, which pulls one
 * ApiRequests and one Context from the stored providers and constructs a new repository, so
 * nothing is cached here and every call yields a fresh instance.
 */
package app.provider;

import android.content.Context;

import app.api.ApiRequests;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<ProductRepository>
{
	private final Provider<ApiRequests> apiRequestsProvider;
	private final Provider<Context> contextProvider;

	public ProviderFactory(Provider<ApiRequests> apiRequestsProvider, Provider<Context> contextProvider)
	{
		this.apiRequestsProvider = apiRequestsProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public ProductRepository get()
	{
		return provideInstance(apiRequestsProvider, contextProvider);
	}

	public static ProviderFactory create(Provider<ApiRequests> apiRequestsProvider, Provider<Context> contextProvider)
	{
		return new ProviderFactory(apiRequestsProvider, contextProvider);
	}

	/**
	 * Usable without a factory instance; each provider's get is called exactly once per
	 * invocation.
	 */
	public static ProductRepository provideInstance(Provider<ApiRequests> apiRequestsProvider, Provider<Context> contextProvider)
	{
		return new ProductRepository(apiRequestsProvider.get(), contextProvider.get());
	}
}
