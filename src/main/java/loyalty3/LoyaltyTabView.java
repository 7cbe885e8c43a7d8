/*
 * Declares view hooks for initialisation and for reporting a viewed tab position.
 */
package loyalty3;

import app.mvp.base.Presenter;

public interface LoyaltyTabView extends Presenter {

    void onViewInitialised();

    void notifyTabPositionViewed(int position);
}
