package app.provider;

import android.content.Context;

import app.api.ApiRequests;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<ProductRepository>
{
	private final Provider<ApiRequests> ApiRequestsProvider;
	private final Provider<Context> contextProvider;

	public ProviderFactory(Provider<ApiRequests> ApiRequestsProvider, Provider<Context> contextProvider)
	{
		this.ApiRequestsProvider = ApiRequestsProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public ProductRepository get()
	{
		return provideInstance(ApiRequestsProvider, contextProvider);
	}

	public static ProviderFactory create(Provider<ApiRequests> ApiRequestsProvider, Provider<Context> contextProvider)
	{
		return new ProviderFactory(ApiRequestsProvider, contextProvider);
	}

	public static ProductRepository provideInstance(Provider<ApiRequests> ApiRequestsProvider, Provider<Context> contextProvider)
	{
		// Each get() builds a new ProductRepository, taking fresh values from both providers;
		// nothing is cached, so every injection gets its own instance.
		return new ProductRepository(ApiRequestsProvider.get(), contextProvider.get());
	}
}
