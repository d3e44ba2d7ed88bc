package app.home

/** What the filter dialog shares with the home screen it was opened from. */
class SharedState(val fragment: HomeFragment)
