/*
 * Dagger subcomponent that injects ReviewRatingActivity with bindings from ViewModelModule,
 * created through its nested AndroidInjector.Builder subclass.
 */
package com.selravik.tortalio;

import com.selravik.tortalio.ksa.view.pip.ReviewRatingActivity;

import app.di4.ViewModelModule;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent (modules = {
        ViewModelModule.class})
public interface ReviewRatingSubcomponent extends AndroidInjector<ReviewRatingActivity>
{

    @Subcomponent.Builder
    abstract class ReviewRatingSubcomponentBuilder extends AndroidInjector.Builder<ReviewRatingActivity>{ }
}
