package mylist

typealias MyListViewModel = app.mylist.NavigationViewModel
