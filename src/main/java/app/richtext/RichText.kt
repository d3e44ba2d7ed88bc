package app.richtext

typealias RichText = android.text.Spanned
