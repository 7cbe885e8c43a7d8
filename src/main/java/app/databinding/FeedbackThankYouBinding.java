/*
 * Concrete binding for a feedback thank-you screen. It shows its root layout only while the
 * FeedbackViewModel's page LiveData holds the thank-you page. It also fills a text view with a
 * two-part title in the script that matches the layout direction. The page and the two title
 * LiveData are registered in local slots 0 to 2; their changes, a new view model or invalidateAll
 * each set one dirty bit. executeBindings turns those bits into the work it redoes, adding
 * internal bits for the language branch before reading the titles.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.selravik.tortalio.ksa.view.profile.util.Pages;
import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackViewModel;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.model.TitleX;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FeedbackThankYouBinding extends FeedbackBinding6 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the image and title views are looked up by id, in slots 2 and 3. Slot 0 is the root
        // and slot 1 the name text, and those are the two tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_thank_you, 2);
        sViewsWithIds.put(R.id.tv_thank_you_title, 3);
    }

    /**
     * Bits: 0x1 page, 0x2 first title part, 0x4 second part, 0x8 view model, 0x10 full rebind.
     * Bits 0x20 to 0x100 are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FeedbackThankYouBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private FeedbackThankYouBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Three local fields back the three LiveData slots. The views are passed in
        // parent-parameter order, so slot 2 (image) comes before slot 1 (name text).
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[0],
                (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (184 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x8, which falls in both the 0x1e and 0x19 masks, so a new view model redoes both the
     * title and the root visibility.
     */
    @Override
    public void setViewModel(FeedbackViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(184);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateLiveDataRegistration calls: 0 is the page, 1 the first title
        // part, 2 the second.
        switch (localFieldId) {
            case 0:
                return onPageChanged((LiveData<Pages>) object, fieldId);
            case 1:
                return onThanksTitleChanged((LiveData<TitleX>) object, fieldId);
            case 2:
                return onThanksTitlePartTwoChanged((LiveData<TitleX>) object, fieldId);
        }
        return false;
    }

    private boolean onPageChanged(LiveData<Pages> PageVar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }

        }
        return false;
    }

    private boolean onThanksTitleChanged(LiveData<TitleX> ThanksTitleVar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }

        }
        return false;
    }

    private boolean onThanksTitlePartTwoChanged(LiveData<TitleX> ThanksTitlePartTwoVar,
            int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }

        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackViewModel viewModel = this.mViewModel;
        int rootVisibility = 0;
        boolean languageRTL;

        // 0x1e holds every bit the title depends on, and only then is the direction read. It adds
        // 0x20 for left-to-right or 0x40 for right-to-left, so exactly one title variant is built
        // below.
        if ((dirtyFlags & 0x1eL) != 0) {
            languageRTL = UiUtil.isLanguageRTLSupported();
            if ((dirtyFlags & 0x1eL) != 0) {
                if (languageRTL) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            languageRTL = false;
        }
        // 0x19 covers the page bit, the view-model bit or a full rebind. The page is compared by
        // reference with THANK_YOU_PAGE, so a null LiveData or a null value counts as another
        // page.
        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<Pages> pageGet;
            if (viewModel != null) {
                pageGet = viewModel.getPage();
            } else {
                pageGet = null;
            }
            updateLiveDataRegistration(0, pageGet);
            boolean isThankYouPage = (pageGet != null ? pageGet.getValue() : null) == Pages.THANK_YOU_PAGE;
            if ((dirtyFlags & 0x19L) != 0) {
                if (isThankYouPage) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Stays 0 (View.VISIBLE) on the thank-you page and becomes 8 (View.GONE) on any other.
            if (!isThankYouPage) {
                rootVisibility = 8;
            }
        }
        String titleLTRValue;
        String titleRTLValue;
        // the title is built from two parts, in English or Arabic depending on layout direction
        if ((dirtyFlags & 0x60L) != 0) {
            LiveData<TitleX> thanksTitleGet;
            LiveData<TitleX> thanksTitlePartTwoGet;
            if (viewModel != null) {
                thanksTitleGet = viewModel.getThanksTitle();
                thanksTitlePartTwoGet = viewModel.getThanksTitlePartTwo();
            } else {
                thanksTitlePartTwoGet = null;
                thanksTitleGet = null;
            }
            // Both title slots are re-registered together, so a change to either part causes both
            // values to be read again.
            updateLiveDataRegistration(1, thanksTitleGet);
            updateLiveDataRegistration(2, thanksTitlePartTwoGet);
            TitleX thanksTitleValue;
            if (thanksTitleGet != null) {
                thanksTitleValue = thanksTitleGet.getValue();
            } else {
                thanksTitleValue = null;
            }
            TitleX thanksTitlePartTwoValue;
            if (thanksTitlePartTwoGet != null) {
                thanksTitlePartTwoValue = thanksTitlePartTwoGet.getValue();
            } else {
                thanksTitlePartTwoValue = null;
            }
            // With left-to-right text only 0x20 is set, so titleLTRValue becomes the first English
            // part followed by the second, and titleRTLValue stays null. A missing TitleX appears
            // as the text "null" through string concatenation.
            titleLTRValue = (dirtyFlags & 0x20L) != 0
                    ? (thanksTitleValue != null ? thanksTitleValue.getEnglish() : null)
                            + (thanksTitlePartTwoValue != null ? thanksTitlePartTwoValue.getEnglish() : null)
                    : null;
            titleRTLValue = (dirtyFlags & 0x40L) != 0
                    ? (thanksTitleValue != null ? thanksTitleValue.getArabic() : null)
                            + (thanksTitlePartTwoValue != null ? thanksTitlePartTwoValue.getArabic() : null)
                    : null;
        } else {
            titleRTLValue = null;
            titleLTRValue = null;
        }
        // The title is chosen only when a title-related bit was dirty. Otherwise it stays null,
        // and the check below leaves the text view untouched.
        String titleText = (dirtyFlags & 0x1eL) != 0 ? (languageRTL ? titleRTLValue : titleLTRValue) : null;

        if ((dirtyFlags & 0x19L) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
        }

        if ((dirtyFlags & 0x1eL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, titleText);
        }
    }
}
