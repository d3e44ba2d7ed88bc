package com.nlbn.ads.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovia.liveshort.ixdatra.goodreels.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.handlers.TaggedClickListener;

/**
 * Full-screen dialog for a native ad that can only be closed with its close button.
 */
public class NativeFullscreenDialog extends Dialog {
    public static final int defaultFlags = 0;
    public final ImageView closeButton;
    public final TextView countDownView;

    public NativeFullscreenDialog(Context context, NativeAd nativeAd, final com.nlbn.ads.util.OnDismissListener onDismissListener) {
        super(context, R.style.FullScreenDialog);
        // Back press and outside taps are blocked so onDismissListener fires only through the
        // close button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(1);
        // Flag 1024 is WindowManager FLAG_FULLSCREEN, which hides the status bar.
        getWindow().setFlags(1024, 1024);
        // -1 is MATCH_PARENT for both width and height.
        getWindow().setLayout(-1, -1);
        setContentView(R.layout.native_fullscreen_dialog);
        ViewGroup adContainer = (FrameLayout) findViewById(R.id.layoutAdFullScreen);
        this.closeButton = findViewById(R.id.btn_close);
        this.countDownView = findViewById(R.id.tv_count_down);

        // Inflated with a null parent so it gets no layout parameters until it is added to the
        // container.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.admod_native_full_screen, null);
        // The container is cleared first so only one ad view is ever shown.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        Admob.getInstance().pushAdsToViewCustom(nativeAd, adView);

        closeButton.setOnClickListener(new TaggedClickListener(0, this, onDismissListener));
    }

    @Override
    public final void show() {
        // Starts the countdown shown before the close button becomes usable.
        new NativeFullscreenDialog$1(this).start();
        // 4098 is HIDE_NAVIGATION plus IMMERSIVE; flag 8 is FLAG_NOT_FOCUSABLE, cleared so the
        // dialog can take input.
        getWindow().getDecorView().setSystemUiVisibility(4098);
        getWindow().clearFlags(8);
        super.show();
    }
}
