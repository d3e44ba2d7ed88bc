package expr

/** A parsed expression of integers and booleans. */
interface Expression {
    fun evaluate(): Any
}

/** An integer literal. */
class Literal(private val value: Int) : Expression {
    override fun evaluate(): Any = value

    override fun toString() = value.toString()
}

/** [left] [operator] [right]; && and || evaluate their right side only when needed. */
class BinaryExpression(private val left: Expression, private val operator: Operator, private val right: Expression) : Expression {
    override fun evaluate(): Any = when (operator) {
        Operator.AND -> left.evaluate() as Boolean && right.evaluate() as Boolean
        Operator.OR -> left.evaluate() as Boolean || right.evaluate() as Boolean
        else -> operator.apply(left.evaluate(), right.evaluate())
    }

    override fun toString() = "($left $operator $right)"
}

/** The binary operators by precedence (higher binds tighter); STOP ends an expression. */
enum class Operator(@JvmField val symbol: String, @JvmField val precedence: Int) {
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

    fun apply(left: Any, right: Any): Any {
        if (this == EQUAL) return left == right
        if (this == NOT_EQUAL) return left != right
        val a = left as Int
        val b = right as Int
        return when (this) {
            LESS -> a < b
            LESS_OR_EQUAL -> a <= b
            GREATER -> a > b
            GREATER_OR_EQUAL -> a >= b
            PLUS -> a + b
            MINUS -> a - b
            TIMES -> a * b
            DIVIDE -> a / b
            REMAINDER -> a % b
            else -> throw IllegalStateException("$this is not applied")
        }
    }

    override fun toString() = symbol
}

/** The operators by their first character, one-character symbols before two-character ones. */
class OperatorTable(operators: List<Operator>) {
    private val byFirst = operators.filter { it != Operator.STOP }.sortedBy { it.symbol.length }.groupBy { it.symbol[0].code.toLong() }

    fun startingWith(c: Long): List<Operator> = byFirst[c] ?: emptyList()
}
