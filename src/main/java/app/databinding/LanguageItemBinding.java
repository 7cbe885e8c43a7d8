/*
 * Binds one language row: it shows the Language's name and forwards row clicks to a
 * LanguageItemClickListener. Setters mark dirty bits (0x1 for the language, 0x2 for the listener)
 * and request a rebind. executeBindings applies the name and, on a full pass, attaches one
 * ClickHandler to the root layout. The click path reads the current language and listener when the
 * click happens, so changing either one needs no listener re-attachment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

import com.selravik.base.config.model.Language;
import com.selravik.ksa.tortalio.R;
import ui.listeners.LanguageItemClickListener;

public class LanguageItemBinding extends LanguageBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x4 is set only by invalidateAll and marks a full bind.
     */
    private long mDirtyFlags;

    public LanguageItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private LanguageItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (View) array[4], (View) array[2], (ImageView) array[3], (TextView) array[1]);
        this.mDirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) array[0]).setTag(null);
        this.languageText.setTag(null);
        this.setRootTag(view);
        // A single listener is created once; source id 1 is passed to ClickHandler but the
        // callback below does not use it.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Reads both fields on each click, not at bind time. With no listener the click does nothing,
     * and a null language is passed on as it is.
     */
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        final Language language = this.language;
        final LanguageItemClickListener dataSource = this.dataSource;
        final boolean hasListener = dataSource != null;
        if (hasListener) {
            dataSource.onLanguageItemClick(language);
        }
    }

    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Language language = this.language;
        // 0x5 covers a language change (0x1) and a full invalidation (0x4). The name is therefore
        // also set on the first bind, even before setLanguage runs, which gives null text.
        final long languageDirty = mDirtyFlags & 0x5L;
        String name = null;
        if (languageDirty != 0x0L && language != null) {
            name = language.getName();
        }
        // Only the full-invalidation bit attaches the listener, so it is set once per
        // invalidateAll rather than on every language change.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (languageDirty != 0x0L) {
            TextViewBindingAdapter.setText(this.languageText, name);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public void setLanguage(final Language language) {
        this.language = language;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies observers with property id 89, the same id that setVariable routes here.
        this.notifyPropertyChanged(89);
        super.requestRebind();
    }

    public void setLanguageItemClickListener(final LanguageItemClickListener dataSource) {
        this.dataSource = dataSource;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Setting 0x2 schedules a rebind, but no view in executeBindings depends on it, because
        // the click callback reads dataSource directly.
        this.notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (89 == variableId) {
            this.setLanguage((Language) variable);
        }
        else {
            if (90 != variableId) {
                return false;
            }
            this.setLanguageItemClickListener((LanguageItemClickListener) variable);
        }
        return true;
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.divider_top, 2);
         LanguageItemBinding.sViewsWithIds.put(R.id.iv_check, 3);
         LanguageItemBinding.sViewsWithIds.put(R.id.divider_bottom, 4);
    }
}
