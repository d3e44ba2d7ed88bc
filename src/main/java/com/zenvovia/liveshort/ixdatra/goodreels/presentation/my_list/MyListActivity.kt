package com.zenvovia.liveshort.ixdatra.goodreels.presentation.my_list

/** The My List screen (a tab of the main screen). */
typealias MyListActivity = app.mylist.MyListFragment
