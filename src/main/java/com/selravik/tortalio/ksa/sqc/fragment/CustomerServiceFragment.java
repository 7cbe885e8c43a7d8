/*
 * Lets the user pick a support subject through up to four cascading spinners (topic, category and
 * two sub-category levels), filled from a category tree that SqcRequestHandler fetches. Every
 * selection goes through onSpinnerItemSelected. It fills the next spinner from the chosen item's
 * sub-categories via populateChildSpinner. When a branch has no further children, it reports all
 * four current selections to the host's CustomerServiceActionListener. Spinner positions are kept
 * in the saved state or in fields, and onActivityCreated replays them level by level while
 * isRestoring suppresses notification; a delayed task ends that mode. The fetch callback is marked
 * valid on resume and invalid on pause.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import app.ui.spinner.SubCategoryAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import cache.SqcRequestHandler;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.sqc.model.CategoryListResponse;
import com.mivenix.sqc.model.SubCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The host context must implement CustomerServiceActionListener; onAttach throws a
 * RuntimeException for any other host.
 */
public class CustomerServiceFragment extends
        BaseCompactFragment {

    /**
     * Views are assigned when ButterKnife.bind runs in onViewCreated and set back to null by
     * unbind in onDestroyView, so they are only non-null between those two callbacks.
     */
    @BindView(R.id.img_copy_pen) ImageView mImgCopyPen;
    @BindView(R.id.sp_topic) AppCompatSpinner mTopicSpinner;
    @BindView(R.id.sp_category) AppCompatSpinner mCategorySpinner;
    @BindView(R.id.sp_sub_category1) AppCompatSpinner mSubCategorySpinner1;
    @BindView(R.id.sp_sub_category2) AppCompatSpinner mSubCategorySpinner2;
    @BindView(R.id.btn_customer_next) Button mNextButton;
    private CustomerServiceActionListener actionListener;
    private Unbinder unbinder;
    private Dialog progressDialog;
    /**
     * Positions to replay during a restore, where -1 means nothing is pending. savedTopic is also
     * updated on every topic selection, so it outlives a rebuilt view of the same instance. The
     * other three are reset to -1 one second after onActivityCreated.
     */
    private int savedCategory = -1;
    private int savedSubCategory1 = -1;
    private int savedSubCategory2 = -1;
    private int savedTopic = -1;

    /**
     * Last positions chosen in the lower spinners, copied into the saved fields when the view is
     * rebuilt without a Bundle but savedTopic is known.
     */
    private int selectedCategory = -1;
    private int selectedSubCategory1 = -1;
    private int selectedSubCategory2 = -1;
    /**
     * True while saved positions are being replayed: the pen image keeps its visibility, lower
     * adapters are not cleared and the listener is not notified.
     */
    private boolean isRestoring = false;
    /**
     * On success, fills the topic spinner from the top-level categories with a prompt entry at
     * index 0, then replays savedTopic if one is remembered. A null or unsuccessful result shows
     * an error dialog instead. The progress dialog is hidden in both cases.
     */
    private final ServiceCallback<CategoryListResponse> categoryCallback = new ServiceCallback<CategoryListResponse>() {
        @Override
        public void done(CategoryListResponse result, AppError appError, Exception e) {
            if (result != null && result.isSuccessful()) {

                if (result.getCategories() != null) {
                    // Copied because createSpinnerAdapter inserts the prompt entry into the list
                    // it receives, which leaves the response's own list unchanged.
                    List<SubCategory> topics = new ArrayList<>(result.getCategories());
                    ArrayAdapter<SubCategory> adapter = createSpinnerAdapter(topics,
                            getString(R.string.select_a_topic));
                    mTopicSpinner.setAdapter(adapter);
                    // The topic adapter exists only from this point, so a remembered topic is
                    // selected here again, which cascades into the lower spinners if their saved
                    // positions are still pending.
                    if (savedTopic != -1) {
                        onSpinnerItemSelected(R.id.sp_topic, savedTopic);
                    }
                }

            } else {
                ErrorDialogs.showErrorDialog(getActivity(), result);
            }
            showProgressDialog(false);
        }
    };

    /**
     * Shows the progress dialog and marks the callback valid before sending the request;
     * categoryCallback.done hides the dialog again.
     */
    private void loadCategories() {
        showProgressDialog(true);
        categoryCallback.markValid();
        SqcRequestHandler.getInstance().getCategoryMatrix(categoryCallback);
    }

    /**
     * Inserts a prompt entry, with prompt as both its names, at index 0 of the given list unless
     * the list already contains an equal entry. Real items therefore start at position 1, which is
     * why every selection handler treats position 0 as "nothing chosen".
     */
    private ArrayAdapter<SubCategory> createSpinnerAdapter(List<SubCategory> topics, String prompt) {

        SubCategory subCategory = new SubCategory();
        subCategory.setCategoryName(prompt);
        subCategory.setCategoryArabicName(prompt);

        if (!topics.contains(subCategory)) {
            topics.add(0, subCategory);
        }

        return new SubCategoryAdapter(getActivity(), topics);
    }

    /**
     * Returns the format string that onItemSelected applies to the chosen row's text for each
     * spinner id.
     */
    private String getSpinnerPrompt(int viewId) {
        String prompt;

        switch (viewId) {
            case R.id.sp_category:
                prompt = getString(R.string.sp_category);
                break;

            case R.id.sp_topic:
                prompt = getString(R.string.sp_tpoic);
                break;
            case R.id.sp_sub_category1:
                prompt = getString(R.string.sp_sub_category);
                break;
            case R.id.sp_sub_category2:
                prompt = getString(R.string.sp_second_sub_category);
                break;
            default:
                prompt = "";
        }

        return prompt;
    }

    /**
     * Sends the current selected item of all four spinners. A spinner whose adapter was set to
     * null yields null, and a level left on its prompt yields the prompt entry, for example when
     * Next is pressed early.
     */
    private void notifyActionSelected() {
        if (actionListener != null) {
            SubCategory topic = (SubCategory) mTopicSpinner.getSelectedItem();
            SubCategory category = (SubCategory) mCategorySpinner.getSelectedItem();
            SubCategory subCategory1 = (SubCategory) mSubCategorySpinner1.getSelectedItem();
            SubCategory subCategory2 = (SubCategory) mSubCategorySpinner2.getSelectedItem();
            actionListener.onActionSelected(topic, category, subCategory1, subCategory2);
        }
    }

    /**
     * Central cascade, reached from onItemSelected, categoryCallback, onActivityCreated and
     * recursively from itself. A positive position fills the child spinner. If a saved child
     * position is pending, the method recurses into that child. Otherwise, when the item has no
     * children and no restore is running, it clears every lower adapter and notifies the listener.
     * Example: choosing topic 2, whose item has no sub-categories, empties the category and both
     * sub-category spinners and reports topic 2 with three nulls.
     */
    private void onSpinnerItemSelected(int viewId, int position) {
        boolean hasChild = false;

        switch (viewId) {
            case R.id.sp_topic:
                savedTopic = position;
                if (position > 0) {
                    if (mTopicSpinner != null) {
                        if (mTopicSpinner.getSelectedItem() != null) {
                            SubCategory selectedTopic = (SubCategory) mTopicSpinner
                                    .getSelectedItem();

                            String title = selectedTopic.getCategoryName();
                        }
                    }
                    // During a restore, the pen image keeps the visibility that onActivityCreated
                    // gave it.
                    if (!isRestoring) {
                        mImgCopyPen.setVisibility(View.GONE);
                    }
                    hasChild = populateChildSpinner(mTopicSpinner, mCategorySpinner, position,
                            getString(R.string.select_a_category));
                    // A pending saved category takes priority, so the cascade continues downward
                    // instead of resetting the lower spinners.
                    if (savedCategory > 0) {
                        onSpinnerItemSelected(R.id.sp_category, savedCategory);
                    } else {
                        if (!hasChild && !isRestoring) {
                            mCategorySpinner.setAdapter(null);
                            mSubCategorySpinner1.setAdapter(null);
                            mSubCategorySpinner2.setAdapter(null);
                            notifyActionSelected();
                        }
                    }
                } else {
                    // Going back to the topic prompt hides all three lower spinners; their
                    // adapters stay set.
                    mImgCopyPen.setVisibility(View.VISIBLE);
                    mCategorySpinner.setVisibility(View.GONE);
                    mSubCategorySpinner1.setVisibility(View.GONE);
                    mSubCategorySpinner2.setVisibility(View.GONE);
                }

                break;

            case R.id.sp_category:
                // Only selectedCategory is recorded here; savedCategory keeps its pending value
                // until the delayed reset.
                selectedCategory = position;
                if (position > 0) {
                    hasChild = populateChildSpinner(mCategorySpinner, mSubCategorySpinner1,
                            position, getString(R.string.select_a_sub_category));
                    if (savedSubCategory1 > 0) {
                        onSpinnerItemSelected(R.id.sp_sub_category1, savedSubCategory1);
                    } else {
                        if (!hasChild && !isRestoring) {
                            mSubCategorySpinner1.setAdapter(null);
                            mSubCategorySpinner2.setAdapter(null);
                            notifyActionSelected();
                        }
                    }
                } else {
                    mSubCategorySpinner1.setVisibility(View.GONE);
                    mSubCategorySpinner2.setVisibility(View.GONE);
                }

                break;

            case R.id.sp_sub_category1:
                selectedSubCategory1 = position;
                if (position > 0) {
                    hasChild = populateChildSpinner(mSubCategorySpinner1, mSubCategorySpinner2,
                            position, getString(R.string.select_a_second_subcategory));
                    // Only setSelection is called for the last level, so the sp_sub_category2 case
                    // runs only once that selection reaches onItemSelected.
                    if (savedSubCategory2 > 0) {
                        mSubCategorySpinner2.setSelection(savedSubCategory2);
                    } else {
                        if (!hasChild && !isRestoring) {
                            mSubCategorySpinner2.setAdapter(null);
                            notifyActionSelected();
                        }
                    }
                } else {
                    // Going back to the first sub-category prompt hides only the second
                    // sub-category spinner.
                    mSubCategorySpinner2.setVisibility(View.GONE);
                }

                break;

            case R.id.sp_sub_category2:
                selectedSubCategory2 = position;
                // The deepest level always ends the chain, so any real choice notifies the
                // listener unless a restore is running.
                if (position > 0) {
                    if (!isRestoring) {
                        notifyActionSelected();
                    }
                }

                break;

            default:

                break;
        }

    }

    /**
     * Reads the item at position from the parent's adapter. If that item has a non-empty
     * sub-category list, gives the child a new adapter built from a copy of the list plus the
     * prompt entry and shows the child. The parent is then set to position, so a replayed position
     * becomes visible even without a tap. Returns false when the parent has no adapter or the item
     * has no children; the child's old adapter is left for the caller to clear.
     */
    private boolean populateChildSpinner(Spinner parentSpinner, Spinner childSpinner, int position,
        String prompt) {

        boolean hasChild = false;
        ArrayAdapter adapter = (ArrayAdapter) parentSpinner.getAdapter();

        if (adapter != null) {
            SubCategory category = (SubCategory) adapter.getItem(position);

            if (category != null && category.getSubCategories() != null && !category
                    .getSubCategories().isEmpty()) {
                List<SubCategory> subCategories = new ArrayList<>(category.getSubCategories());
                ArrayAdapter<SubCategory> subCategoryArrayAdapter = createSpinnerAdapter(
                        subCategories, prompt);
                childSpinner.setAdapter(subCategoryArrayAdapter);

                childSpinner.setVisibility(View.VISIBLE);
                hasChild = true;
            }

            parentSpinner.setSelection(position);
        }

        return hasChild;
    }
    /**
     * Creates the dialog from the current activity on first use and reuses it afterwards; hiding
     * it when it is not showing does nothing.
     */
    private void showProgressDialog(boolean isShow) {

        if (progressDialog == null) {
            progressDialog = UiUtil.getCustomProgressDialog(getActivity());
        }

        if (isShow) {
            progressDialog.show();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Replays the selection chain from one of two sources: a Bundle after recreation, or the
     * fields still held by this instance when only its view was rebuilt. Both paths set
     * isRestoring before starting the cascade at the topic.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Missing keys read as 0, the prompt position, which the cascade treats as nothing
            // saved.
            savedCategory = savedInstanceState.getInt("category");
            savedSubCategory1 = savedInstanceState.getInt("sub_category1");
            savedSubCategory2 = savedInstanceState.getInt("sub_category2");
            isRestoring = true;
            // If categories have not loaded yet, populateChildSpinner finds no adapter and returns
            // false; categoryCallback later replays savedTopic if the pending values have not been
            // reset by then.
            onSpinnerItemSelected(R.id.sp_topic, savedInstanceState.getInt("topic"));
        } else {
            if (savedTopic != -1) {
                isRestoring = true;

                mImgCopyPen.setVisibility(View.VISIBLE);
                mNextButton.setVisibility(View.VISIBLE);

                savedCategory = selectedCategory;
                savedSubCategory1 = selectedSubCategory1;
                savedSubCategory2 = selectedSubCategory2;
                onSpinnerItemSelected(R.id.sp_topic, savedTopic);
            }
        }

        // After 1000 ms the pending positions and the restore flag are cleared. Later user
        // selections then cascade normally and notify the listener, and a replay that starts after
        // this point no longer descends past the topic.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                savedCategory = -1;
                savedSubCategory1 = -1;
                savedSubCategory2 = -1;
                isRestoring = false;
            }
        }, 1000);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CustomerServiceActionListener) {
            actionListener = (CustomerServiceActionListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Only inflates the layout; binding and loading happen in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setShowCrossBtn(true);
        return inflater.inflate(R.layout.fragment_customer_service, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTopicSpinner = null;
        mCategorySpinner = null;
        mSubCategorySpinner1 = null;
        mSubCategorySpinner2 = null;
        mImgCopyPen = null;
        actionListener = null;
        mNextButton = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException, so this must run once
        // for each bind.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        actionListener = null;
    }


    /**
     * Shared handler for all four spinners. For a real item, it passes the row's current text as
     * the single argument to that spinner's format prompt. For the topic spinner's prompt row, it
     * shows a separate prompt text. Then it runs the cascade.
     */
    @OnItemSelected({R.id.sp_category, R.id.sp_sub_category1, R.id.sp_sub_category2, R.id.sp_topic})
    public void onItemSelected(AdapterView<?> parent, View view, int position) {

        if (view != null) {
            TextView textView = view.findViewById(R.id.tv_spinner_text);
            if (textView != null) {
                if (position > 0) {
                    String prompt = getSpinnerPrompt(parent.getId());
                    textView.setText(String.format(prompt, textView.getText().toString()));
                } else {
                    if (R.id.sp_topic == parent.getId() && textView != null) {
                        textView.setText(getString(R.string.select_topic_prompt));
                    }
                }

            }
        }

        onSpinnerItemSelected(parent.getId(), position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Invalid while paused and valid again in onResume, paired with the markValid in
        // loadCategories.
        categoryCallback.markInvalid();
    }

    @OnClick(R.id.btn_customer_next)
    public void onClick() {
        notifyActionSelected();
    }

    @Override
    public void onResume() {
        super.onResume();
        categoryCallback.markValid();
    }

    /**
     * Stores each spinner's position under the keys that onActivityCreated reads; spinners already
     * set to null are skipped.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mTopicSpinner != null) {
            outState.putInt("topic", mTopicSpinner.getSelectedItemPosition());
        }

        if (mCategorySpinner != null) {
            outState.putInt("category", mCategorySpinner.getSelectedItemPosition());
        }

        if (mSubCategorySpinner1 != null) {
            outState.putInt("sub_category1", mSubCategorySpinner1.getSelectedItemPosition());
        }

        if (mSubCategorySpinner2 != null) {
            outState.putInt("sub_category2", mSubCategorySpinner2.getSelectedItemPosition());
        }
    }

    /**
     * Views are bound before loading, because categoryCallback and the selection handlers use
     * them. Without a connection, only a toast is shown and the topic spinner gets no adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        TextView textViewHeading = view.findViewById(R.id.customer_service_tv);
        AppConfigManager appConfigManager = AppConfigManager.getInstance();
        textViewHeading.setText(appConfigManager.getTextForCustomerService());

        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            loadCategories();
        } else {
            UiUtil.showNetworkToast(getActivity(), false);
        }

    }

    @Override
    public String getTitle() {
        return getString(R.string.customer_service);
    }

    public static CustomerServiceFragment newInstance() {
        return new CustomerServiceFragment();
    }

    /**
     * Receives the four selected items; any of them may be null or the prompt entry, as described
     * at notifyActionSelected.
     */
    public interface CustomerServiceActionListener {
        void onActionSelected(SubCategory topic, SubCategory category, SubCategory subCategory1, SubCategory subCategory2);
    }
}
