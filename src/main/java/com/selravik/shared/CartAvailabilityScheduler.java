/*
 * Runs a one-shot timer. When it fires, it clears the warehouse code from the saved product
 * availability data, unless nothing is selected.
 */
package com.selravik.shared;

import com.selravik.shared.cart.ProductAvailabilityData;
import com.selravik.shared.cart.ProductAvailabilityManager;
import com.selravik.shared.cart.SelectedType;

import java.util.Timer;
import java.util.TimerTask;

public class CartAvailabilityScheduler {
    private static CartAvailabilityScheduler instance;
    /**
     * Static, so every instance shares this flag; getScheduler hands back a new instance whenever
     * it is false.
     */
    private static volatile boolean scheduled = false;
    Timer timer;

    public static CartAvailabilityScheduler getScheduler(){

        if(instance == null || !scheduled){
            instance = new CartAvailabilityScheduler();
        }
        return instance;
    }
    public void cancelTimer(){
        if(instance != null && timer!=null) {
            scheduled = false;
            timer.cancel();
        }
    }
    public void scheduleTime(int noOfSeconds){
        if(!scheduled || timer == null) {
            scheduled = true;
            timer = new Timer();
            // The delay is in milliseconds, so 30 seconds becomes 30000. A call made while already
            // scheduled is ignored.
            timer.schedule(new WarehouseResetTask(), noOfSeconds * 1000);
        }
    }

    class WarehouseResetTask extends TimerTask {
        @Override
        public void run() {
            // Cancelling first sets scheduled to false, which lets a later scheduleTime start a
            // new timer.
            cancelTimer();
            ProductAvailabilityData productAvailabilityData = ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData();
            if (productAvailabilityData != null && productAvailabilityData.getSelectedType() != SelectedType.NOTHING_SELECTED) {
                productAvailabilityData.setWarehouseCode(null);
                ProductAvailabilityManager.Companion.getInstance().saveProductAvailabilityData(productAvailabilityData);
            }
        }
    }
}
