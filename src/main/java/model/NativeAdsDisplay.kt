package model

/** The native-ad list row under its other name. */
typealias NativeAdsDisplay = presentation.NativeAdsDisplay
