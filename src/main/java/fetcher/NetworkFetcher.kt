package fetcher

/** Lottie's network fetcher under its other name. */
typealias NetworkFetcher = com.airbnb.lottie.network.LottieNetworkFetcher
