package provider

import org.chromium.support_lib_boundary.FeatureFlagHolderBoundaryInterface

/** Names the WebView features an object relies on. */
typealias FeatureProvider = FeatureFlagHolderBoundaryInterface
