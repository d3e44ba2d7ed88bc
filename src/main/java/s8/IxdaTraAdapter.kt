package s8

/** The adapter of a fixed list of dramas. */
typealias IxdaTraAdapter = app.banner.BannerPagerAdapter
