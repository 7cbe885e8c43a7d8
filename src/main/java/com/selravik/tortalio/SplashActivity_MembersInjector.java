/*
 * Dagger members injector for SplashActivity. injectMembers calls get on each provider once per
 * injection and hands the results to two static methods. These assign the API requests helper to
 * splashApiService and the home screen repository to homeScreenDataLoader. The static methods can
 * also be called directly to set a single field.
 */
package com.selravik.tortalio;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.api.ApiRequests;
import di.api.HomeScreenRepository;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ApiRequests> tortalioAPIHelperProvider;

  private final Provider<HomeScreenRepository> homeScreenRepoProvider;

  public SplashActivity_MembersInjector(Provider<ApiRequests> tortalioAPIHelperProvider,
      Provider<HomeScreenRepository> homeScreenRepoProvider) {
    this.tortalioAPIHelperProvider = tortalioAPIHelperProvider;
    this.homeScreenRepoProvider = homeScreenRepoProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectTortalioAPIHelper(instance, tortalioAPIHelperProvider.get());
    injectHomeScreenRepo(instance, homeScreenRepoProvider.get());
  }

  public static void injectTortalioAPIHelper(SplashActivity instance,
      ApiRequests tortalioAPIHelper) {
    instance.splashApiService = tortalioAPIHelper;
  }

  public static void injectHomeScreenRepo(SplashActivity instance,
      HomeScreenRepository homeScreenRepo) {
    instance.homeScreenDataLoader = homeScreenRepo;
  }
}
