/*
 * EditText that drops its focus when the Back key arrives before the input method sees it. It then
 * passes the key on to the normal pre-IME handling, so the key is not consumed here.
 */
package com.selravik.tortalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CustomEditText extends EditText {
  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      clearFocus();
    }
    return super.onKeyPreIme(keyCode, event);
  }

  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
