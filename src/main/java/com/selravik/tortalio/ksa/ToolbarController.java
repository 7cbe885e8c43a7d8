/*
 * Toolbar controls that ToolbarActivity implements: title visibility, back-arrow or cross icon,
 * and cross finishing.
 */
package com.selravik.tortalio.ksa;

public interface ToolbarController {

    void hideTitleView(boolean hide);

    void showBackArrowOnToolbar(boolean needToBeDisplayed);

    void showCrossOnHomeButton(boolean needToBeDisplayed);

    void setFinishOnCrossButtonClicked(boolean toFinish);

}
