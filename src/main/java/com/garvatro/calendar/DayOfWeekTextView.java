/*
 * Shows one day of the week as centered text produced by a WeekDayFormatter. The view keeps both
 * the day and the formatter, so changing either one redraws the text from the stored pair.
 */
package com.garvatro.calendar;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import org.threeten.bp.DayOfWeek;

import format.WeekDayFormatter;

class DayOfWeekTextView extends AppCompatTextView {

  private DayOfWeek dayOfWeek;
  private WeekDayFormatter weekDayFormatter = WeekDayFormatter.DEFAULT;

  public DayOfWeekTextView(Context context, DayOfWeek dayOfWeek) {
    super(context);
    setGravity(Gravity.CENTER);
    setTextAlignment(TEXT_ALIGNMENT_CENTER);
    // The field initializer has already set weekDayFormatter to DEFAULT before this point, so this
    // first render has a formatter to use.
    setDayOfWeek(dayOfWeek);
  }

  public void setDayOfWeek(DayOfWeek dayOfWeek){
    this.dayOfWeek = dayOfWeek;
    setText(weekDayFormatter.format(dayOfWeek));
  }

  public void setWeekDayFormatter(WeekDayFormatter formatter){
    // A null formatter falls back to DEFAULT, and the stored day is then redrawn with the new
    // formatter.
    this.weekDayFormatter = formatter == null ? WeekDayFormatter.DEFAULT : formatter;
    setDayOfWeek(dayOfWeek);
  }
}
