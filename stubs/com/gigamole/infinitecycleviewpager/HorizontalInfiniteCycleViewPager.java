/*
 * Small replacement of the infinite-cycle view pager library (not served here): a plain
 * ViewPager, so the hot-pick dialog's layout inflates and its binding holds the pager.
 */
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class HorizontalInfiniteCycleViewPager extends ViewPager {
    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
