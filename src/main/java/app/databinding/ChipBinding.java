/*
 * Holds a single Chip reference, which subclasses pass to the constructor along with the usual
 * ViewDataBinding arguments.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class ChipBinding extends ViewDataBinding {
    @NonNull
    public final Chip chip;

    protected ChipBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                          @NonNull Chip chip) {
        super(bindingComponent, root, localFieldCount);
        this.chip = chip;
    }
}
