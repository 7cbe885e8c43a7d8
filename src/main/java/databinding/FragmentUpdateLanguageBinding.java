package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.fragment_update_language: the language screen's host (a root only; the list is drawn in Compose).
 */
public abstract class FragmentUpdateLanguageBinding extends ViewDataBinding {

    protected FragmentUpdateLanguageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
