/*
 * Members injector for SelectCityDistrictBottomSheetFragmentNew. Its one static method assigns the
 * view-model factory to the fragment's field, while injectMembers sets nothing.
 */
package com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

//Injector for SelectCityDistrictBottomSheetFragmentNew
public final class SelectCityDistrictBottomSheetFragmentNewInjector implements MembersInjector<SelectCityDistrictBottomSheetFragmentNew> {

  public SelectCityDistrictBottomSheetFragmentNewInjector() {
  }

  @Override
  public void injectMembers(SelectCityDistrictBottomSheetFragmentNew instance) {
    // Members are set through the static inject method.
  }

  public static void injectViewModelProviderFactory(SelectCityDistrictBottomSheetFragmentNew instance, ViewModelProvider.Factory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

}
