package com.airbnb.lottie

/** Lottie's parse result of a composition. */
typealias c0_2 = LottieResult<LottieComposition>
