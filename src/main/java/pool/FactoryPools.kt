package pool

typealias FactoryPools = com.bumptech.glide.util.pool.FactoryPools
