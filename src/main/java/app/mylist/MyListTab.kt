package app.mylist

/** The two tabs of My List. */
enum class MyListTab { HISTORY, MY_COLLECTION }
