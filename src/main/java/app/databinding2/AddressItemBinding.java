/*
 * Declares the public surface of a list row binding: one text view and three bound values (an
 * address, its position and a click listener). The values sit in protected fields that a generated
 * subclass fills through the abstract setters and that the getters read back.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.click.ItemClickListener;

import com.selravik.checkout.CollectionBaseAddress;

public abstract class AddressItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;

    /**
     * Written by setCity and returned by getCity, so the accessor names differ from the field
     * name.
     */
    protected CollectionBaseAddress address;

    /**
     * Boxed, so it stays null until a position is bound.
     */
    protected Integer position;

    protected ItemClickListener itemClickListener;

    protected AddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
    }

    public abstract void setCity(@Nullable CollectionBaseAddress address);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);

    public CollectionBaseAddress getCity() {
        return address;
    }

    public Integer getPosition() {
        return position;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }
}
