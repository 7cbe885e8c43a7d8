/*
 * Abstract data-binding holder for a feedback layout. It exposes the layout's constraint
 * container, two recycler lists and three text views as final fields. The only bindable input is a
 * FeedbackViewModel, which a concrete subclass applies through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackViewModel;

public abstract class FeedbackBindingBase extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @Bindable
  protected FeedbackViewModel viewModel;

  /**
   * The six views are passed in already resolved, and the superclass receives the component, root
   * and local field count before any of them are stored.
   */
  protected FeedbackBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout feedbackLayout, RecyclerView firstList, RecyclerView secondList,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackLayout = feedbackLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * The view model is nullable, so an implementing class has to handle a cleared model as well as
   * a set one.
   */
  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);
}
