/*
 * Stand-in for the BlurView library view (not served by the registries here): a plain FrameLayout
 * that shows its children with no blur behind them.
 */
package eightbitlab.com.blurview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BlurView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
