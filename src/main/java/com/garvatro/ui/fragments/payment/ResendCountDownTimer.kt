package com.garvatro.ui.fragments.payment

import android.os.CountDownTimer

// ResendCountDownTimer is the timer for the resend button
class ResendCountDownTimer(private val fragment: PaymentFragment) : CountDownTimer(60000L, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // 5000 ms gives "0:05" and 59000 ms gives "0:59". The timer runs 60 s and ticks each
        // second.
        val seconds = millisUntilFinished / 1000
        val minutes = seconds / 60
        val actualSeconds = seconds % 60

        //resend count down timer text
        fragment.dialogBinding!!.timerText.text = if (actualSeconds < 10)
            String.format("%s:0%s", minutes, actualSeconds)
        else
            String.format("%s:%s", minutes, actualSeconds)


    }

    override fun onFinish() {
        //after reach 0, at that time make resend button enable
        fragment.dialogBinding!!.resendButton.isEnabled = true
        fragment.dialogBinding!!.resendButton.alpha = 1f
    }

}
