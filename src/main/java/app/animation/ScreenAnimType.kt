package app.animation

/** The slide direction of a fragment shown by BaseActivity.showFragment. */
enum class ScreenAnimType { RIGHT_TO_LEFT, BOTTOM_TO_TOP }
