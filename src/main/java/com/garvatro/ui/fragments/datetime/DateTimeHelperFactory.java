/*
 * Hands Dagger new DateTimeSharedViewModel objects. It needs no dependencies, so one shared
 * factory instance serves every caller.
 */
package com.garvatro.ui.fragments.datetime;

import dagger.internal.Factory;

public final class DateTimeHelperFactory implements Factory<DateTimeSharedViewModel> {
  private static final DateTimeHelperFactory INSTANCE = new DateTimeHelperFactory();

  @Override
  public DateTimeSharedViewModel get() {
    return provideInstance();
  }

  /**
   * Returns the same shared factory each time, while get still builds a new view model on every
   * call.
   */
  public static DateTimeHelperFactory create() {
    return INSTANCE;
  }

  public static DateTimeSharedViewModel provideInstance() {
    return new DateTimeSharedViewModel();
  }
}
