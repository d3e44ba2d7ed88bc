package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.ratingbar.CustomRatingBar;

/**
 * Base binding of the rate dialog: its root frame, top image, rating bar, title, rate button and
 * exit button.
 */
public abstract class RateBindingBase extends ViewDataBinding {
    /**
     * rateLayout is the dialog's root frame and is passed separately from root.
     */
    public final FrameLayout rateLayout;

    public final ImageView ivTop;

    public final CustomRatingBar ratingBar;

    public final TextView tvTitle;

    public final TextView tvRate;

    public final TextView tvExit;

    /**
     * Subclasses supply root and all six views; they are stored as given, with no lookup or null
     * check.
     */
    public RateBindingBase(View root, FrameLayout rateLayout, ImageView ivTop,
                           CustomRatingBar ratingBar, TextView tvTitle, TextView tvRate,
                           TextView tvExit) {
        super(root);
        this.rateLayout = rateLayout;
        this.ivTop = ivTop;
        this.ratingBar = ratingBar;
        this.tvTitle = tvTitle;
        this.tvRate = tvRate;
        this.tvExit = tvExit;
    }
}
