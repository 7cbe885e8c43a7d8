package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of R.layout.fragment_product_option, the dialog listing a product's other options:
 * a close icon (imageView), the title, the options list, a second text line (subtitleText, the
 * selection criterion) and a progress bar. The layout has no variables; OptionsDialogBinding is the
 * implementation the mapper builds.
 */
public abstract class FragmentProductOptionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    protected FragmentProductOptionBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView,
            TextView subtitleText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
