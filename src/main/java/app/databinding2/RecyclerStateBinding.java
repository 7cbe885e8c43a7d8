/*
 * Abstract binding base with no variables that exposes a RecyclerView and a TextView named
 * emptyText as public final fields, stored by the constructor once the base class is set up.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerStateBinding extends ViewDataBinding {
  		        //region Data Binding Type
				@NonNull
				public final RecyclerView list;
				@NonNull
				public final TextView emptyText;
                //endregion

    protected RecyclerStateBinding(@NonNull Object _bindingComponent,@NonNull View _root, int _localFieldCount
			, @NonNull RecyclerView list,@NonNull TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.emptyText = emptyText;
    }

}
