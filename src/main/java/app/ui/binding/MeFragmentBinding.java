package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the Me tab: the rate, language, share and privacy rows, the current
 * language and the schedule log text.
 */
public final class MeFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final LinearLayout rateUsLayout;

    public final LinearLayout languageLayout;

    public final TextView currentLanguageText;

    public final LinearLayout shareLayout;

    public final LinearLayout privacyLayout;

    /**
     * Schedule log text; like currentLanguageText, it is only found here and gets its text from
     * the caller.
     */
    public final TextView logTimeText;

    /**
     * Six views are looked up under root, which must be a ConstraintLayout or the cast throws
     * ClassCastException.
     */
    public MeFragmentBinding(View root) {
        this.root = (ConstraintLayout) root;
        rateUsLayout = BindingViews.require(root, R.id.rateUsLayout);
        languageLayout = BindingViews.require(root, R.id.languageLayout);
        currentLanguageText = BindingViews.require(root, R.id.currentLanguageText);
        shareLayout = BindingViews.require(root, R.id.shareLayout);
        privacyLayout = BindingViews.require(root, R.id.privacyLayout);
        logTimeText = BindingViews.require(root, R.id.logTimeText);
    }

    /**
     * No parent, so the root's layout params from XML wait for attachment.
     */
    public static MeFragmentBinding inflate(LayoutInflater inflater) {
        return new MeFragmentBinding(inflater.inflate(R.layout.me_fragment, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
