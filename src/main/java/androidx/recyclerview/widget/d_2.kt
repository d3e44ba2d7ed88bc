package androidx.recyclerview.widget

/** The list adapters' item comparer under its obfuscated name. */
typealias d_2 = DiffUtil.ItemCallback<Any>
