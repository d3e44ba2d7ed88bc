package app.home

/** Row keys of the home list that are not category ids. */
object FieldViewType {
    /** The banner row's key (categoryItems[-3]). */
    const val BANNER_TYPE = -3L
}
