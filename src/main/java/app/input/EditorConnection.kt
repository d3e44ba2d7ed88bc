package app.input

typealias EditorConnection = android.view.inputmethod.InputConnection
