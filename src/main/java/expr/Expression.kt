package expr

/** A parsed expression of integers and binary operators. */
interface Expression

/** An integer literal. */
class Literal(private val value: Int) : Expression {
    override fun toString() = value.toString()
}

/** [left] [operator] [right]. */
class BinaryExpression(private val left: Expression, private val operator: Operator, private val right: Expression) : Expression {
    /**
     * Every binary node is put in parentheses, so 1+2*3 prints as (1 + (2 * 3)).
     */
    override fun toString() = "($left $operator $right)"
}

/** The binary operators by precedence (higher binds tighter); STOP ends an expression. */
enum class Operator(@JvmField val symbol: String, @JvmField val precedence: Int) {
    /**
     * Precedence 0 is below every real operator, and parsing starts at 1, so STOP always ends the
     * expression.
     */
    STOP("", 0),
    OR("||", 1),
    AND("&&", 2),
    EQUAL("==", 3),
    NOT_EQUAL("!=", 3),
    LESS("<", 4),
    LESS_OR_EQUAL("<=", 4),
    GREATER(">", 4),
    GREATER_OR_EQUAL(">=", 4),
    PLUS("+", 5),
    MINUS("-", 5),
    TIMES("*", 6),
    DIVIDE("/", 6),
    REMAINDER("%", 6);

    override fun toString() = symbol
}

/** The operators by their first character, one-character symbols before two-character ones. */
class OperatorTable(operators: List<Operator>) {
    /**
     * Sorting by length before grouping keeps one-character symbols first; for '<' the list is
     * [LESS, LESS_OR_EQUAL]. The key is the char code as a Long, to match currentChar.
     */
    private val byFirst = operators.filter { it != Operator.STOP }.sortedBy { it.symbol.length }.groupBy { it.symbol[0].code.toLong() }

    fun startingWith(c: Long): List<Operator> = byFirst[c] ?: emptyList()
}
