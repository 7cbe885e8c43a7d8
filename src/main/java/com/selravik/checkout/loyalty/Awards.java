/*
 * Parcelable bundle of a discount and a list of redeemable pools, whose points total is computed
 * from the pools. The parcel layout is the discount via writeValue, then a presence byte, then the
 * pool list only when the byte is 0x01.
 */
package com.selravik.checkout.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Awards implements Parcelable {

    private Discount discounts;

    private List<RedeemablePool> pools;

    private int totalRewardPoints;


    public static final Creator<Awards> CREATOR = new Creator<Awards>() {
        @Override
        public Awards createFromParcel(Parcel source) {
            return new Awards(source);
        }

        @Override
        public Awards[] newArray(int size) {
            return new Awards[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; swapping the discount and the pool flag would
     * misread the parcel.
     */
    protected Awards(Parcel in) {
        this.discounts = (Discount) in.readValue(Discount.class.getClassLoader());
        if (in.readByte() == 0x01) {
            pools = new ArrayList<RedeemablePool>();
            in.readList(this.pools, RedeemablePool.class.getClassLoader());
        } else {
            pools = null;
        }
    }

    /**
     * Sums each pool's award total: pools awarding 10 and 25 give 35, and a null or empty list
     * gives 0. Every pool needs a non-null award detail or the loop throws.
     */
    public int getTotalRewardPoints(){
        int totalPoints=0;

        if (pools!=null && !pools.isEmpty()){
            int poolsSize= pools.size();
            for (int i=0 ;i<poolsSize;i++){
                totalPoints = totalPoints +pools.get(i).getAwardDetail().getTotalAwarding();
            }
        }

        return totalPoints;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     *
     * @return
     * The discounts
     */
    public Discount getDiscounts() {
        return discounts;
    }

    /**
     *
     * @return
     * The pools
     */
    public List<RedeemablePool> getPools() {
        return pools;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(discounts);
        if (pools == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(pools);
        }
    }
}
