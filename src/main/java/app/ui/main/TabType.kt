package app.ui.main

/** Main's bottom tabs. */
enum class TabType { HOME, FOR_YOU, MY_LIST, ME }
