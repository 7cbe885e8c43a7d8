package oc;

import app.mvp.base.Presenter;

/**
 * Presenter of the redemption PIN screen: four one-digit boxes, then the loyalty sign-up or the
 * PIN update.
 */
public interface RedemptionPinContract extends Presenter {

    void handleClick(String value, boolean isResendPinRequest);

    void handleTextChange(int etId, CharSequence text);

    void onDeleteClicked(int etId);

    void onStart();
}
