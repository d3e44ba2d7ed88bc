package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the share screen: the drama's cover, name and description, the share text,
 * the save and share buttons and the native-ad frame.
 */
public final class ShareActivityBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView ivShareBack;

    public final ShapeableImageView ivShareThumb;

    public final TextView tvShareName;

    public final TextView tvShareDes;

    public final TextView tvShareContent;

    public final LinearLayout llShareSave;

    public final LinearLayout llShare;

    public final FrameLayout frNativeAds;

    public ShareActivityBinding(View root) {
        // The share_activity root must be a ConstraintLayout, or this cast throws
        // ClassCastException before any child is looked up.
        this.root = (ConstraintLayout) root;
        // All fields are final and set once here, so each of these ids, the native-ad frame
        // included, has to be in the layout.
        ivShareBack = BindingViews.require(root, R.id.ivShareBack);
        ivShareThumb = BindingViews.require(root, R.id.ivShareThumb);
        tvShareName = BindingViews.require(root, R.id.tvShareName);
        tvShareDes = BindingViews.require(root, R.id.tvShareDes);
        tvShareContent = BindingViews.require(root, R.id.tvShareContent);
        llShareSave = BindingViews.require(root, R.id.llShareSave);
        llShare = BindingViews.require(root, R.id.llShare);
        frNativeAds = BindingViews.require(root, R.id.frNativeAds);
    }

    public static ShareActivityBinding inflate(LayoutInflater inflater) {
        // The view has no parent, so the root's layout_ attributes are not applied until it is
        // attached.
        return new ShareActivityBinding(inflater.inflate(R.layout.share_activity, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
