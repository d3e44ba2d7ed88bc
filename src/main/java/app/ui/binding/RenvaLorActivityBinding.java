package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/**
 * View binding of the player screen, whose layout holds only the player fragment's container
 * (flRenvaLorContainer).
 */
public final class RenvaLorActivityBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * Root must be a FrameLayout or the cast throws ClassCastException; no child is looked up, so
     * the container is reached through root.
     */
    public RenvaLorActivityBinding(View root) {
        this.root = (FrameLayout) root;
    }

    public static RenvaLorActivityBinding inflate(LayoutInflater inflater) {
        return new RenvaLorActivityBinding(inflater.inflate(R.layout.renva_lor_activity, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
