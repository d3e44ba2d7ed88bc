package expr

import app.loader2.MultiCallback
import java.io.IOException

/**
 * Parses [text] as an expression of integers, parentheses and binary operators; MultiCallback
 * kind 7 is its operator-precedence part.
 */
class ExpressionParser(private val text: String) {
    private var position = 0

    /** The current character's code, -1 at the end. */
    val currentChar: Long
        get() = if (position < text.length) text[position].code.toLong() else -1L

    fun advance() {
        // It stops at the end, so currentChar stays -1 there.
        if (position < text.length) position++
    }

    fun skipWhitespace() {
        while (currentChar != -1L && currentChar.toInt().toChar().isWhitespace()) advance()
    }

    /**
     * This returns the exception; callers throw it.
     */
    fun syntaxError(message: String) = IOException("$message, at position $position")

    /** The whole text as one expression. */
    @Throws(IOException::class)
    fun parse(): Expression {
        val expression = parseExpression()
        // Trailing text is rejected, such as "1 2" or a stray ")".
        if (currentChar != -1L) throw syntaxError("Unexpected " + currentChar.toInt().toChar())
        return expression
    }

    @Throws(IOException::class)
    fun parseExpression(): Expression {
        val left = parseOperand()
        // Starting at 1, the lowest real precedence, lets any operator follow.
        return MultiCallback(this).parseOperators(left, 1)
    }

    /** An integer or a parenthesised expression. */
    @Throws(IOException::class)
    fun parseOperand(): Expression {
        skipWhitespace()
        if (currentChar == '('.code.toLong()) {
            advance()
            val inner = parseExpression()
            if (currentChar != ')'.code.toLong()) throw syntaxError("Expected )")
            advance()
            return inner
        }
        val start = position
        // Only digits are read, with no sign, so "-1" fails with "Expected a number".
        while (currentChar != -1L && currentChar.toInt().toChar().isDigit()) advance()
        if (start == position) throw syntaxError("Expected a number")
        // A number beyond Int's range throws NumberFormatException, not IOException.
        return Literal(text.substring(start, position).toInt())
    }

    companion object {
        @JvmField
        val OPERATORS = OperatorTable(Operator.entries)
    }
}
