/*
 * Abstract data binding base for a language row. The constructor forwards the binding component,
 * the root and the observed-field count to ViewDataBinding, then stores the four views in
 * declaration order.
 */
package app.databinding;

import android.view.View;

/**
 * A language row with a flag, a label and two dividers. language and dataSource have no setters
 * declared here.
 */
public abstract class LanguageBinding extends androidx.databinding.ViewDataBinding {
    protected com.selravik.base.config.model.Language language;
    protected ui.listeners.LanguageItemClickListener dataSource;
    /**
     * The two divider views are separate and are passed in the order top, then bottom.
     */
    public final android.view.View topDivider;
    public final android.view.View bottomDivider;
    public final android.widget.ImageView flagImage;
    public final android.widget.TextView languageText;

    protected LanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View topDivider
            , android.view.View bottomDivider
            , android.widget.ImageView flagImage
            , android.widget.TextView languageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.flagImage = flagImage;
        this.languageText = languageText;
    }
}
