/*
 * Builds a hotline panel whose dial action and description text follow the customer store's
 * opening hours. The constructor inflates the layout and wires the click and touch listeners.
 * getView, or a later updateCallMeBackView, first enables the hotline, then updateOpeningHour
 * reads the cached customer store, sets the opening message and enables or disables the hotline.
 * When the store is closed, the hour part of the remaining time is under 16 and the label is today
 * or tomorrow, a one-second Timer recomputes hours and minutes from the shared closingTime. It
 * posts the text through the Handler and re-enables the hotline once the difference reaches zero.
 */
package com.selravik.tortalio.ksa.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.selravik.tortalio.util.StoreHoursUtil;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.AppCacheManager;
import com.selravik.shared.store.model.StoreRef;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import storehours.StoreDayInfo;

public class CallMeBackView {
    public static enum VIEW_MODE {CALL_ME_BACK_MODE;}
    private final Context context;
    private View containerView;
    private TouchFeedbackAnimator colorTransition;
    private TextView openingHourText;
    private TextView hotlineNumberText;
    private ImageView callBackButton;
    private TextView hotlineDescText;
    private FragmentManager fragmentManager;
    /**
     * Handler() takes the constructing thread's Looper, so this class must be built on a Looper
     * thread; Runnables posted from the Timer thread then run back on that thread, where the views
     * may be changed.
     */
    private final Handler handler = new Handler();
    private LinearLayout callMeBackArea;
    /**
     * One Timer is created lazily and reused; timerTask holds the single countdown task on it, and
     * startCountdown cancels that task before scheduling a new one.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Target time shared between updateOpeningHour, which sets it, and the countdown task, which
     * reads it on every tick.
     */
    private final Calendar closingTime = Calendar.getInstance();
    private View rootView;

    public CallMeBackView(Context context, FragmentManager fm, ViewGroup parentView) {
        this.context = context;
        this.fragmentManager = fm;
        initView(parentView);
    }

    private void disableCallButton() {
        callMeBackArea.setEnabled(false);
        callMeBackArea.setClickable(false);
        callMeBackArea.setAlpha(0.5f);
        callBackButton.setAlpha(0.1f);

    }


    /**
     * Returns cal1 minus cal2 in milliseconds, positive when cal1 is later; a cal1 ninety minutes
     * after cal2 gives 5,400,000.
     */
    private long millisBetween(Calendar cal1, Calendar cal2) {
        Date date1 = cal1.getTime();
        Date date2 = cal2.getTime();
        return date1.getTime() - date2.getTime();
    }

    /**
     * Only SIM_STATE_ABSENT counts as no SIM; any other state, including unknown or PIN-locked, is
     * treated as having one.
     */
    private boolean hasNoSim(Context context) {
        // No sim is available on this device
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_ABSENT;
    }

    private void initView(ViewGroup parentView) {
        // Inflated with no parent and not attached here; callers add the rootView returned by
        // getView to their own hierarchy.
        rootView = LayoutInflater.from(context).inflate(R.layout.call_back_hot_line, null, false);
        containerView = rootView.findViewById(R.id.call_me_back_lyt);

        openingHourText = (TextView) rootView.findViewById(R.id.hour_info);
        int color = context.getResources().getColor(R.color.blue);
        String customerOpeningMessage = context.getString(R.string.cancel_info1);
        // Placeholder text until updateOpeningHour replaces it with the store's opening message.
        openingHourText.setText(UiUtil.fromHtml(customerOpeningMessage));

        boolean noSim = hasNoSim(context);
        hotlineNumberText = (TextView) rootView.findViewById(R.id.textview_call_hotline);
        hotlineDescText = (TextView) rootView.findViewById(R.id.textview_call_hotline_desc);
        callMeBackArea = (LinearLayout) rootView.findViewById(R.id.call_me_back_area);
        ImageView callHotlineButton = (ImageView) rootView.findViewById(R.id.btn_call_hotline);
        ImageView callBackCancel = (ImageView) rootView.findViewById(R.id.btn_call_me_back_cancel);
        callBackButton = (ImageView) rootView.findViewById(R.id.btn_call_me_back);
        // On tablets or devices without a SIM the whole hotline row is hidden and the surrounding
        // background removed.
        if (UiUtil.isTablet(context) || noSim) {
            rootView.findViewById(R.id.lyt_call_hotline).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_call_me_back).setBackground(null);
        }
        rootView.findViewById(R.id.call_hotline_area).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call, so no call permission is needed.
                dialNumber("555010000");
            }
        });
        rootView.findViewById(R.id.call_hotline_area).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                colorTransition.setAnimation(hotlineNumberText, callHotlineButton, event);
                // Returning false leaves the event unconsumed, so the click listener above still
                // fires after the colour feedback.
                return false;
            }
        });
        // The call-me-back area starts dimmed and unclickable, and nothing in this class turns it
        // back on.
        disableCallButton();
        int fromColor = context.getResources().getColor(R.color.off_black);
        int toColor = context.getResources().getColor(R.color.mid_gray);
        // Assigned after the touch listener is registered; the listener reads it only when a touch
        // arrives, which is after initView has returned.
        this.colorTransition = new TouchFeedbackAnimator(fromColor, toColor);
    }

    private void dialNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    private void startCountdown() {
        if (timer == null) {
            timer = new Timer();
        }
        // Cancelling the old task first keeps a single countdown running when updateOpeningHour is
        // called more than once.
        if (timerTask != null) {
            timerTask.cancel();
        }
        createCountdownTask();
        // The first tick comes after one second and then every second; ticks run on the Timer
        // thread and post their work to the handler.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void setHotlineEnabled(boolean enabled) {
        // The two states differ in clickability, icon alpha (0.5 vs 0.1), number colour and
        // description text; callers such as updateOpeningHour may overwrite the description
        // afterwards.
        if (enabled) {
            rootView.findViewById(R.id.call_hotline_area).setEnabled(true);
            ImageView callHotlineButton = (ImageView) rootView.findViewById(R.id.btn_call_hotline);
            callHotlineButton.setEnabled(true);
            callHotlineButton.setAlpha(0.5f);
            callHotlineButton.invalidate();
            int color = context.getResources().getColor(R.color.off_black);
            hotlineNumberText.setTextColor(color);
            hotlineDescText.setText(context.getResources().getString(R.string.txt_general_calling_cost));
        } else {
            rootView.findViewById(R.id.call_hotline_area).setEnabled(false);
            ImageView callHotlineButton = (ImageView) rootView.findViewById(R.id.btn_call_hotline);
            callHotlineButton.setEnabled(false);
            callHotlineButton.setAlpha(0.1f);
            callHotlineButton.invalidate();
            int color = context.getResources().getColor(R.color.mid_gray);
            hotlineNumberText.setTextColor(color);
            hotlineDescText.setText(context.getResources().getString(R.string.hotline_disable));
        }


    }

    public View getView() {
        // Makes the container visible and refreshes the hotline state each time the view is
        // requested.
        containerView.setVisibility(View.VISIBLE);
        updateCallMeBackView();
        return rootView;
    }

    /**
     * setHotlineEnabled(true) runs before updateOpeningHour, so the opening hours decide the
     * final hotline state.
     */
    public void updateCallMeBackView() {

        setHotlineEnabled(true);
        updateOpeningHour();

    }

    public void updateOpeningHour() {
        // Without a cached customer store the else branch disables the hotline and shows the
        // closed text.
        if (AppCacheManager.getInstance().getCustomerStore() != null) {
            StoreRef customerStore = AppCacheManager.getInstance().getCustomerStore();
            StoreDayInfo StoreHrsDayInfo = StoreHoursUtil.getCustomerDayInfo(customerStore, context);
            // closingTime takes the day info's timestamp; when the store is closed this is the
            // moment the countdown runs toward.
            closingTime.setTimeInMillis(StoreHrsDayInfo.timeInMillis);
            String openingMessage = StoreHoursUtil.getCustomerOpeningMessage(customerStore, context);
            int color = context.getResources().getColor(R.color.blue);
            openingHourText.setText(UiUtil.fromHtml(openingMessage));
            // The hotline follows isOpen; for an open store nothing more happens and the
            // description keeps the enabled text.
            setHotlineEnabled(StoreHrsDayInfo.isOpen);
            Calendar calendar = Calendar.getInstance();
            if (!StoreHrsDayInfo.isOpen) {
                // A label equal to the localised tomorrow string moves the target one day forward
                // before the difference is taken.
                if (StoreHrsDayInfo.dayLabel != null && StoreHrsDayInfo.dayLabel.equalsIgnoreCase(context.getString(R.string.tomorrow))) {
                    closingTime.add(Calendar.DATE, 1);
                }
                long millis = millisBetween(closingTime, calendar);
                // Example: 2 h 30 min remaining gives millis 9,000,000, so min = 150 % 60 = 30 and
                // hr = 2 % 24 = 2.
                long min = (millis / (1000 * 60)) % 60;
                long hr = (millis / (1000 * 60 * 60)) % 24;
                // A countdown starts only when the hour part is below 16 and the label is
                // non-empty and equals today or tomorrow; otherwise the closed text is shown and
                // no timer is scheduled.
                if (hr < 16 && !TextUtils.isEmpty(StoreHrsDayInfo.dayLabel) && (StoreHrsDayInfo.dayLabel.equalsIgnoreCase(context.getString(R.string.tomorrow)) || StoreHrsDayInfo.dayLabel.equalsIgnoreCase(context.getString(R.string.today)))) {
                    hotlineDescText.setText(context.getResources().getString(R.string.hotline_disable, hr, min));
                    startCountdown();

                } else {
                    hotlineDescText.setText(context.getResources().getString(R.string.txt_phone_close));
                }
            }
        } else {
            setHotlineEnabled(false);
            hotlineDescText.setText(context.getResources().getString(R.string.txt_phone_close));
        }
    }

    private void createCountdownTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so all view work is
                // posted to the handler.
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        Calendar currentDate = Calendar.getInstance();
                        long millis = millisBetween(closingTime, currentDate);
                        long min = (millis / (1000 * 60)) % 60;
                        long hr = (millis / (1000 * 60 * 60)) % 24;
                        // Java's remainder keeps the dividend's sign, so once the target has
                        // passed both parts are zero or negative and the hotline is enabled; 30
                        // seconds left also gives min 0 and hr 0 and counts as reached.
                        if (min <= 0 && hr <= 0) {
                            setHotlineEnabled(true);
                        } else {
                            hotlineDescText.setText(context.getResources().getString(R.string.hotline_disable, hr, min));
                        }
                    }
                });
            }
        };
    }
}
