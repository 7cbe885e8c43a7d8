/*
 * Shows the child entries of the deepest SubCategory in the chain it is given as a tappable list,
 * and passes the tapped entry with its whole chain to the hosting activity. The chain is four
 * SubCategory values, a category and three sub-category levels. They are read from the arguments
 * in onCreate, written to saved state, and read back on recreation, together with the list's
 * scroll position. The host must implement AddDescriptionListener or attaching fails.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.sqc.adapter.AddDescriptionAdapter;
import com.selravik.tortalio.ksa.utils.DividerItemDecoration;
import com.selravik.ksa.tortalio.R;
import com.mivenix.sqc.model.SubCategory;

import java.util.ArrayList;
import java.util.List;

public class AddDescriptionFragment extends BaseCompactFragment
  implements AddDescriptionAdapter.OnTextClickListener {

  private SubCategory category;
  private SubCategory subCategory1;
  private SubCategory subCategory2;
  private SubCategory subCategory3;

  private AddDescriptionListener listener;
  private Parcelable listState;
  private RecyclerView recyclerView;

  /**
   * The four parameters are stored in order under the category key and the three sub-category
   * keys, so subCategory1 here becomes the category field and subCategory4 becomes the
   * subCategory3 field.
   */
  public static AddDescriptionFragment newInstance(SubCategory subCategory1, SubCategory subCategory2,
                                                   SubCategory subCategory3, SubCategory subCategory4) {
    AddDescriptionFragment fragment = new AddDescriptionFragment();
    Bundle args = new Bundle();
    args.putParcelable("ITEMS_CATEGORY", subCategory1);
    args.putParcelable("ITEMS_SUB_CATEGORY1", subCategory2);
    args.putParcelable("ITEMS_SUB_CATEGORY2", subCategory3);
    args.putParcelable("ITEMS_SUB_CATEGORY3", subCategory4);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // When saved state is present, it replaces the values read from the arguments, along with the
    // list state captured in onSaveInstanceState.
    if(savedInstanceState!=null){
      listState = savedInstanceState.getParcelable("LIST_STATE_KEY");
      category = savedInstanceState.getParcelable("ITEMS_CATEGORY");
      subCategory1 = savedInstanceState.getParcelable("ITEMS_SUB_CATEGORY1");
      subCategory2 = savedInstanceState.getParcelable("ITEMS_SUB_CATEGORY2");
      subCategory3 = savedInstanceState.getParcelable("ITEMS_SUB_CATEGORY3");

    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof AddDescriptionListener) {
      listener = (AddDescriptionListener) context;
    } else {
      // Attaching to a context that does not implement the interface stops with an exception, so
      // listener is set from here until onDetach clears it.
      throw new RuntimeException(context.toString() + " must implement AddDescriptionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      category = getArguments().getParcelable("ITEMS_CATEGORY");

      subCategory1 = getArguments().getParcelable("ITEMS_SUB_CATEGORY1");
      subCategory2 = getArguments().getParcelable("ITEMS_SUB_CATEGORY2");
      subCategory3 = getArguments().getParcelable("ITEMS_SUB_CATEGORY3");
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    setShowCrossBtn(true);
    View view = inflater.inflate(R.layout.description_item_list, container, false);
    List<SubCategory> descriptions = new ArrayList<>();

    // The list stays empty when the deepest level is null or has no children; a null child list
    // and an empty one are treated alike.
    if (subCategory3 != null && subCategory3.getSubCategories() != null &&
        !subCategory3.getSubCategories().isEmpty()) {
      descriptions.addAll(subCategory3.getSubCategories());
    }

    // Set the adapter
    if (view instanceof RecyclerView) {
      recyclerView = (RecyclerView) view;
      final AddDescriptionAdapter recyclerViewAdapter =
          new AddDescriptionAdapter(descriptions, this);
      recyclerView.setAdapter(recyclerViewAdapter);

      recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));

      if (listState != null) {
        // listState is non-null only after onSaveInstanceState or a restore in onActivityCreated
        // has run on this instance; applying it returns the list to the saved scroll position.
        recyclerView.getLayoutManager().onRestoreInstanceState(listState);
      }

    }
    return view;
  }



  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The scroll state is saved only once a RecyclerView exists, so the list key can be missing
    // from the bundle.
    if(recyclerView!=null){
      listState = recyclerView.getLayoutManager().onSaveInstanceState();
      outState.putParcelable("LIST_STATE_KEY", listState);
    }
    outState.putParcelable("ITEMS_CATEGORY", category);
    outState.putParcelable("ITEMS_SUB_CATEGORY1", subCategory1);
    outState.putParcelable("ITEMS_SUB_CATEGORY2", subCategory2);
    outState.putParcelable("ITEMS_SUB_CATEGORY3", subCategory3);
  }

  @Override
  public void onTextClicked(SubCategory subCategory) {
    if (listener != null) {
      // A tapped entry whose category name matches the localized other string, ignoring case,
      // yields an empty description; any other entry uses its display name.
      String description =
          (subCategory.getCategoryName().equalsIgnoreCase(getString(R.string.other))) ? ""
          : subCategory.getDisplayName();

      // The tapped child is passed as the fifth level, after the four stored ones.
      listener.onDescriptionSelected(category, subCategory1, subCategory2, subCategory3, subCategory, description);
    }
  }

  @Override
  public String getTitle() {
    return getString(R.string.add_desciption);
  }

  public interface AddDescriptionListener {
    void onDescriptionSelected(SubCategory category, SubCategory subCategory1,
                               SubCategory subCategory2, SubCategory subCategory3,
                               SubCategory subCategory4, String description);
  }
}
