package app.textspan

/** An emoji span, which text editing keeps or deletes whole. */
typealias AtomicSpan = androidx.emoji2.text.EmojiSpan
