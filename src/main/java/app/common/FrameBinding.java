package app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenvovia.liveshort.ixdatra.goodreels.R;

/** View binding of a native-ad row in a list (field_native_ads_in_adapter): the frame is the root. */
public final class FrameBinding implements ViewBinding {
    public final View root;

    public final View frNativeAds;

    public FrameBinding(View root) {
        this.root = root;
        // The layout's root is itself the ad frame, so both fields hold one view.
        this.frNativeAds = root;
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself. The parent only supplies the
        // layout params.
        return new FrameBinding(inflater.inflate(R.layout.field_native_ads_in_adapter, parent, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
