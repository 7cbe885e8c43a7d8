/*
 * Triggers paging for a RecyclerView list. On every scroll event it checks whether the end of the
 * loaded items has come into view. If so, and no load is running and more pages exist, it asks the
 * subclass to load more. Subclasses supply the loading state, the last-page state and the load
 * action.
 */
package loyalty.history;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public abstract class EndlessRecyclerScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public EndlessRecyclerScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract boolean isLastPage();
    public abstract boolean isLoading();
    protected abstract void loadMoreItems();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Returns -1 when nothing is laid out, which the check below rejects.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        Timber.d("loyalty transaction here " +
                " visibleItemCount" + visibleItemCount + "totalItemCount" + totalItemCount + "firstVisibleItemPosition" + firstVisibleItemPosition);

        if (!isLoading() && !isLastPage()) {
            Timber.d("loyalty transaction here not loading not last page");
            // Example: 5 visible rows starting at position 15 with 20 items loaded gives 5 + 15 >=
            // 20, so the next page is requested.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                Timber.d("loyalty transaction here");
                loadMoreItems();
            }
        }
    }
}
