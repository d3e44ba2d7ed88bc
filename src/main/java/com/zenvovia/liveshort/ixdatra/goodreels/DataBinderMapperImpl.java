package com.zenvovia.liveshort.ixdatra.goodreels;

import app.ui.binding.ConfirmDlgBinding;
import app.ui.binding.NoConnectDlgBinding;
import app.ui.binding.DeleteCollectionDlgBinding;
import app.ui.binding.QualityFragmentBinding;
import app.ui.binding.ExitAppDlgBinding;
import app.ui.binding.RateDlgBinding;
import app.ui.binding.UnlockDlgBinding;
import app.ui.binding.FieldRecommendSearchItemBinding;
import app.ui.binding.FilterDlgBinding;
import app.ui.binding.IxriRenForYouDlgBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.ratingbar.CustomRatingBar;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.google.android.flexbox.FlexboxLayout;

import webbridge.SavedStateHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the ten layout resource ids to their binding classes. Each layout gets a small private
 * constant that is used only to pick a switch case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

	private static final int LAYOUT_CONFIRMDLG = 1;

	private static final int LAYOUT_DELETECOLLECTIONDLG = 2;

	private static final int LAYOUT_EXITAPPDLG = 3;

	private static final int LAYOUT_FIELDRECOMMENDSEARCHITEM = 4;

	private static final int LAYOUT_FILTERDLG = 5;

	private static final int LAYOUT_HOTPICKFORYOUDLG = 6;

	private static final int LAYOUT_NOCONNECTDLG = 7;

	private static final int LAYOUT_QUALITYFRAGMENT = 8;

	private static final int LAYOUT_RATEDLG = 9;

	private static final int LAYOUT_UNLOCKDLG = 10;

	/**
	 * Capacity matches the ten entries put below.
	 */
	public static final SparseIntArray layoutIds = new SparseIntArray(10);

	static {
		layoutIds.put(R.layout.confirm_dlg, LAYOUT_CONFIRMDLG);
		layoutIds.put(R.layout.delete_collection_dlg, LAYOUT_DELETECOLLECTIONDLG);
		layoutIds.put(R.layout.exit_app_dlg, LAYOUT_EXITAPPDLG);
		layoutIds.put(R.layout.field_recommend_search_item, LAYOUT_FIELDRECOMMENDSEARCHITEM);
		layoutIds.put(R.layout.filter_dlg, LAYOUT_FILTERDLG);
		layoutIds.put(R.layout.hot_pick_for_you_dlg, LAYOUT_HOTPICKFORYOUDLG);
		layoutIds.put(R.layout.no_connect_dlg, LAYOUT_NOCONNECTDLG);
		layoutIds.put(R.layout.quality_fragment, LAYOUT_QUALITYFRAGMENT);
		layoutIds.put(R.layout.rate_dlg, LAYOUT_RATEDLG);
		layoutIds.put(R.layout.unlock_dlg, LAYOUT_UNLOCKDLG);
	}

	@Override
	public final List<DataBinderMapper> collectDependencies() {
		// The base-adapters mapper is listed as a dependency so layouts it knows can also be
		// resolved.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public final ViewDataBinding getDataBinder(int layoutId, View view) {
		// SparseIntArray.get returns 0 for an unknown id. Any layout missing from the table
		// therefore skips the switch and returns null.
		int localizedLayoutId = layoutIds.get(layoutId);
		if(localizedLayoutId > 0) {
			final Object tag = view.getTag();
			// Each bindable root must carry a tag naming its layout. Without one, the view cannot
			// be matched to a binding.
			if(tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch(localizedLayoutId) {
				case  LAYOUT_CONFIRMDLG: {
					// Only the exact "_0" tag is accepted. A view inflated from a different layout
					// throws here instead of being bound to the wrong fields.
					if("layout/confirm_dlg_0".equals(tag)) {
						return new ConfirmDlgBinding(view);
					}
					throw new IllegalArgumentException("The tag for confirm_dlg is invalid. Received: " + tag);
				}
				case  LAYOUT_DELETECOLLECTIONDLG: {
					if("layout/delete_collection_dlg_0".equals(tag)) {
						return new DeleteCollectionDlgBinding(view);
					}
					throw new IllegalArgumentException("The tag for delete_collection_dlg is invalid. Received: " + tag);
				}
				case  LAYOUT_EXITAPPDLG: {
					if("layout/exit_app_dlg_0".equals(tag)) {
						return new ExitAppDlgBinding(view);
					}
					throw new IllegalArgumentException("The tag for exit_app_dlg is invalid. Received: " + tag);
				}
				case  LAYOUT_FIELDRECOMMENDSEARCHITEM: {
					if("layout/field_recommend_search_item_0".equals(tag)) {
						// The views are fetched by position, so indices must follow the layout's
						// bound-view order. A mismatch fails the cast.
						FlexboxLayout flexboxLayout = (FlexboxLayout) ViewDataBinding.mapBindings(view, 1, null)[0];
						FieldRecommendSearchItemBinding binding = new FieldRecommendSearchItemBinding(view, flexboxLayout);
						// All flags are set to -1 while fields are wired. They are then reset to 1
						// under the binding's own lock, and requestRebind schedules the first full
						// bind.
						binding.dirtyFlags = -1L;
						binding.tagsLayout.setTag(null);
						// Storing the binding under R.id.dataBinding lets later lookups on this
						// root return the same instance.
						view.setTag(R.id.dataBinding, binding);
						synchronized (binding) {
							binding.dirtyFlags = 1L;
						}
						binding.requestRebind();
						return binding;
					}
					throw new IllegalArgumentException("The tag for field_recommend_search_item is invalid. Received: " + tag);
				}
				case  LAYOUT_FILTERDLG: {
					if("layout/filter_dlg_0".equals(tag)) {
						return new FilterDlgBinding(view);
					}
					throw new IllegalArgumentException("The tag for filter_dlg is invalid. Received: " + tag);
				}
				case  LAYOUT_HOTPICKFORYOUDLG: {
					if("layout/hot_pick_for_you_dlg_0".equals(tag)) {
						// Fifteen slots are collected. Slot 0 is the ConstraintLayout root, and
						// the other indices must match the layout's order.
						Object[] bindings = ViewDataBinding.mapBindings(view, 15, IxriRenForYouDlgBinding.sViewsWithIds);
						FrameLayout frameLayout = (FrameLayout) bindings[1];
						Guideline guideline = (Guideline) bindings[6];
						Guideline guideline1 = (Guideline) bindings[5];
						Guideline guideline2 = (Guideline) bindings[8];
						Guideline guideline3 = (Guideline) bindings[7];
						Object included = bindings[2];
						// The included view can be absent, so it is bound only when present.
						if (included != null) {
							SavedStateHolder.bind((View) included);
						}
						ImageView imageView = (ImageView) bindings[3];
						LinearLayout linearLayout = (LinearLayout) bindings[14];
						LinearLayout linearLayout1 = (LinearLayout) bindings[13];
						TextView textView = (TextView) bindings[11];
						TextView textView1 = (TextView) bindings[10];
						TextView textView2 = (TextView) bindings[4];
						View divider = (View) bindings[12];
						HorizontalInfiniteCycleViewPager pager = (HorizontalInfiniteCycleViewPager) bindings[9];
						IxriRenForYouDlgBinding binding = new IxriRenForYouDlgBinding(view, frameLayout, imageView, linearLayout1, linearLayout, textView1, textView, divider, pager);
						binding.mDirtyFlags = -1L;
						binding.nativeAdContainer.setTag(null);
						((ConstraintLayout) bindings[0]).setTag(null);
						// This layout registers its root through setRootTag rather than setting
						// R.id.dataBinding directly.
						binding.setRootTag(view);
						synchronized (binding) {
							binding.mDirtyFlags = 1L;
						}
						binding.requestRebind();
						return binding;
					}
					throw new IllegalArgumentException("The tag for hot_pick_for_you_dlg is invalid. Received: " + tag);
				}
				case  LAYOUT_NOCONNECTDLG: {
					if("layout/no_connect_dlg_0".equals(tag)) {
						return new NoConnectDlgBinding(view);
					}
					throw new IllegalArgumentException("The tag for no_connect_dlg is invalid. Received: " + tag);
				}
				case  LAYOUT_QUALITYFRAGMENT: {
					if("layout/quality_fragment_0".equals(tag)) {
						Object[] bindings = ViewDataBinding.mapBindings(view, 5, QualityFragmentBinding.sViewsWithIds);
						ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
						Guideline guideline = (Guideline) bindings[1];
						ImageView imageView = (ImageView) bindings[2];
						RecyclerView recyclerView = (RecyclerView) bindings[4];
						View divider = (View) bindings[3];
						QualityFragmentBinding binding = new QualityFragmentBinding(view, rootLayout, imageView, recyclerView, divider);
						binding.mDirtyFlags = -1L;
						binding.rootLayout.setTag(null);
						view.setTag(R.id.dataBinding, binding);
						synchronized (binding) {
							binding.mDirtyFlags = 1L;
						}
						binding.requestRebind();
						return binding;
					}
					throw new IllegalArgumentException("The tag for quality_fragment is invalid. Received: " + tag);
				}
				case  LAYOUT_RATEDLG: {
					if("layout/rate_dlg_0".equals(tag)) {
						Object[] bindings = ViewDataBinding.mapBindings(view, 6, RateDlgBinding.sViewsWithIds);
						FrameLayout rootLayout = (FrameLayout) bindings[0];
						ImageView imageView = (ImageView) bindings[1];
						CustomRatingBar ratingBar = (CustomRatingBar) bindings[3];
						TextView textView = (TextView) bindings[4];
						TextView textView1 = (TextView) bindings[5];
						TextView textView2 = (TextView) bindings[2];
						RateDlgBinding binding = new RateDlgBinding(view, rootLayout, imageView, ratingBar, textView2, textView, textView1);
						binding.mDirtyFlags = -1L;
						binding.rateLayout.setTag(null);
						view.setTag(R.id.dataBinding, binding);
						synchronized (binding) {
							binding.mDirtyFlags = 1L;
						}
						binding.requestRebind();
						return binding;
					}
					throw new IllegalArgumentException("The tag for rate_dlg is invalid. Received: " + tag);
				}
				case  LAYOUT_UNLOCKDLG: {
					if("layout/unlock_dlg_0".equals(tag)) {
						return new UnlockDlgBinding(view);
					}
					throw new IllegalArgumentException("The tag for unlock_dlg is invalid. Received: " + tag);
				}
			}
		}
		// Null means this mapper has no binding for the layout id.
		return null;
	}

}
