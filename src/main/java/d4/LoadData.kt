package d4

/** Glide's model-loader result: the source key and the fetcher of the data. */
typealias LoadData = com.bumptech.glide.load.model.ModelLoader.LoadData<*>
