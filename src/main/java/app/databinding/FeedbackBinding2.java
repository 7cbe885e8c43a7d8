/*
 * Abstract binding for a feedback layout. The constructor takes two buttons, three
 * ConstraintLayouts, three included layout bindings, three ImageViews, a LinearLayout, two
 * dividers and two TextViews, and stores each in a public final field. A subclass supplies
 * setFeedbackClickListener, and subclasses fill mFeedbackClickListener and mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackViewModel;
import ui.listeners.ProfileClickListener;

public abstract class FeedbackBinding2 extends ViewDataBinding {
    public final Button firstButton;

    public final Button secondButton;

    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    /**
     * Included layouts arrive as their own binding objects, so their inner views are reached
     * through these fields rather than directly.
     */
    public final FeedbackFormBinding firstInclude;

    public final FeedbackBindingBase secondInclude;

    public final FeedbackBinding6 thirdInclude;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final LinearLayout fourthLayout;

    public final View firstDivider;

    public final TextView firstText;

    public final TextView secondText;

    public final View secondDivider;

    protected ProfileClickListener.FeedbackFlowListener mFeedbackClickListener;

    /**
     * No setter for the view model is declared here.
     */
    protected FeedbackViewModel mViewModel;

    /**
     * Parameters are positional and several share a type (three ConstraintLayouts, three
     * ImageViews, two Buttons, two TextViews, two Views). A subclass that passes them out of order
     * still compiles but wires the wrong view to each field.
     */
    protected FeedbackBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        Button firstButton, Button secondButton, ConstraintLayout firstLayout,
        ConstraintLayout secondLayout, ConstraintLayout thirdLayout,
        FeedbackFormBinding firstInclude, FeedbackBindingBase secondInclude,
        FeedbackBinding6 thirdInclude, ImageView firstImage, ImageView secondImage,
        ImageView thirdImage, LinearLayout fourthLayout, View firstDivider, TextView firstText,
        TextView secondText, View secondDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.thirdInclude = thirdInclude;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthLayout = fourthLayout;
        this.firstDivider = firstDivider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.secondDivider = secondDivider;
    }

    public abstract void setFeedbackClickListener(ProfileClickListener.FeedbackFlowListener feedbackClickListener);

}
