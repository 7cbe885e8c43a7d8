package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.fragment_profile_home: a profile screen's host (a root only; the content is drawn in Compose).
 */
public abstract class FragmentProfileHomeBinding extends ViewDataBinding {

    protected FragmentProfileHomeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
