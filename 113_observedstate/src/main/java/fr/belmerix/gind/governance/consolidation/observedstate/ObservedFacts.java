/*
 * Works out, from one observed-effect expression, the range each sensor's current value can still
 * take, then answers whether a later relation on a sensor is known true, known false or undecided.
 * of parses the text, read walks its AND tree and narrows a per-sensor Values entry for each
 * sensor-versus-literal relation, and compare tests a relation against that entry. Anything the
 * walk does not recognise leaves the map untouched, so an unread part never rules a value out. An
 * instance is filled once by of and only queried afterwards.
 */
package fr.belmerix.gind.governance.consolidation.observedstate;

import fr.belmerix.gind.ll.parser.LLParser;
import fr.belmerix.gind.ll.parser.ParseResult;
import fr.belmerix.gind.ll.parser.ast.body.VariableDeclarator;
import fr.belmerix.gind.ll.parser.ast.expr.BinaryExpr;
import fr.belmerix.gind.ll.parser.ast.expr.BooleanLiteralExpr;
import fr.belmerix.gind.ll.parser.ast.expr.DoubleLiteralExpr;
import fr.belmerix.gind.ll.parser.ast.expr.Expression;
import fr.belmerix.gind.ll.parser.ast.expr.FieldAccessExpr;
import fr.belmerix.gind.ll.parser.ast.expr.IntegerLiteralExpr;
import fr.belmerix.gind.ll.parser.ast.expr.LongLiteralExpr;
import fr.belmerix.gind.ll.parser.ast.expr.MethodCallExpr;
import fr.belmerix.gind.ll.parser.ast.expr.StringLiteralExpr;
import fr.belmerix.gind.ll.parser.ast.expr.UnaryExpr;
import fr.belmerix.gind.ll.parser.ast.expr.VariableDeclarationExpr;
import fr.belmerix.gind.ll.parser.ast.stmt.BlockStmt;
import fr.belmerix.gind.ll.parser.ast.stmt.ExpressionStmt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * The reachable range of every sensor consulted by an observed effect.
 *
 * <p>An effect is a boolean expression over the sensors. Reading it from top to bottom
 * as a conjunction, each relation narrows the range its sensor may still take.</p>
 *
 * <p>It is a sound reasoner, not a complete one: whatever it cannot read it takes as
 * true, and it concludes nothing when it cannot conclude.</p>
 */
final class ObservedFacts {

    /** What a sensor's value may still be after the relations read so far. */
    private record Values(Boolean bool, double low, boolean lowOpen, double high, boolean highOpen) {

        /**
         * Starting point for a sensor first met: an unknown boolean and an unbounded open
         * interval, so compare stays undecided until a relation narrows it.
         */
        static Values all() {
            return new Values(null, Double.NEGATIVE_INFINITY, true, Double.POSITIVE_INFINITY, true);
        }

        /**
         * Tightens the upper bound only when the new one is lower, or equal and strict, which
         * turns a closed end open. With high 10 closed, below(10, true) gives 10 open, while
         * below(12, false) returns this unchanged.
         */
        Values below(final double value, final boolean strict) {
            if (value < this.high || value == this.high && strict) {
                return new Values(this.bool, this.low, this.lowOpen, value, strict);
            }
            return this;
        }

        /**
         * Mirror of below for the lower bound: above(3, true) on low 3 closed makes it 3 open, and
         * a lower value changes nothing.
         */
        Values above(final double value, final boolean strict) {
            if (value > this.low || value == this.low && strict) {
                return new Values(this.bool, value, strict, this.high, this.highOpen);
            }
            return this;
        }
    }

    /**
     * Sensor name to narrowed range; compare answers null for a sensor absent here.
     */
    private final Map<String, Values> sensors = new HashMap<>();

    /** The reachable ranges after an effect's relations, read top to bottom. */
    static ObservedFacts of(final String observedEffect) {
        final ObservedFacts facts = new ObservedFacts();
        // A null or blank effect, or one that fails to parse, yields empty facts, so every compare
        // returns null.
        if (observedEffect != null && !observedEffect.isBlank()) {
            parseExpression(observedEffect).ifPresent(facts::read);
        }
        return facts;
    }

    private static Optional<Expression> parseExpression(final String code) {
        // Wraps the effect as a declaration's initializer so the statement parser accepts a bare
        // expression; text adding its own statements gives more than one statement and is rejected
        // below.
        final ParseResult<BlockStmt> parsed = new LLParser().parse("Object effect = " + code + ";");
        if (!parsed.isSuccessful() || parsed.getResult().isEmpty()) {
            return Optional.empty();
        }
        final BlockStmt block = parsed.getResult().get();
        if (block.getStatements().size() != 1
                || !(block.getStatements().get(0) instanceof ExpressionStmt statement)
                || !(statement.getExpression() instanceof VariableDeclarationExpr declaration)) {
            return Optional.empty();
        }
        return declaration.getVariables().get(0).getInitializer();
    }

    private void read(final Expression expression) {
        // Anything but a binary relation, such as a method call or a negation, is skipped and so
        // taken as true.
        if (!(expression instanceof final BinaryExpr binary)) {
            return;
        }
        // Only AND is split; any other operator, OR included, is read as one relation, and an OR
        // whose left side is itself a relation yields no sensor and is skipped.
        if (binary.getOperator() == BinaryExpr.Operator.AND) {
            read(binary.getLeft());
            read(binary.getRight());
            return;
        }
        // Only sensor-on-the-left, literal-on-the-right is read; the reversed form, or two
        // sensors, is ignored.
        final String sensor = sensorName(binary.getLeft());
        final Object value = literal(binary.getRight());
        if (sensor != null && value != null) {
            // Relations on one sensor accumulate: x > 3 then x <= 10 leaves low 3 open and high 10
            // closed.
            this.sensors.put(sensor, narrow(this.sensors.getOrDefault(sensor, Values.all()), binary.getOperator(), value));
        }
    }

    private static Values narrow(final Values values, final BinaryExpr.Operator operator, final Object value) {
        // A boolean supports only equality; NOT_EQUALS true records false, and a later equality
        // replaces the earlier boolean.
        if (value instanceof final Boolean bool) {
            return switch (operator) {
                case EQUALS -> new Values(bool, values.low, values.lowOpen, values.high, values.highOpen);
                case NOT_EQUALS -> new Values(!bool, values.low, values.lowOpen, values.high, values.highOpen);
                default -> values;
            };
        }
        final double number = (Double) value;
        return switch (operator) {
            // Equality clamps both ends to the number, closed, unless a bound is already tighter.
            case EQUALS -> values.above(number, false).below(number, false);
            case GREATER -> values.above(number, true);
            case GREATER_EQUALS -> values.above(number, false);
            case LESS -> values.below(number, true);
            case LESS_EQUALS -> values.below(number, false);
            default -> values;
        };
    }

    /**
     * Whether the relation {@code sensor operator value} is known true or false after
     * the effect's relations, or {@code null} when it cannot be concluded.
     */
    Boolean compare(final String sensor, final BinaryExpr.Operator operator, final Object value) {
        // value must be a Boolean or a Double, as literal produces; anything else fails a cast
        // below.
        final Values values = this.sensors.get(sensor);
        if (values == null) {
            return null;
        }
        if (value instanceof final Boolean bool) {
            if (values.bool == null) {
                return null;
            }
            return switch (operator) {
                case EQUALS -> values.bool.equals(bool);
                case NOT_EQUALS -> !values.bool.equals(bool);
                default -> null;
            };
        }
        final double number = (Double) value;
        // atMost and atLeast ignore openness. With low 3 open and high 10 closed: LESS 3 gives
        // atLeast, so FALSE; GREATER 2 gives allAbove, so TRUE; EQUALS 5 gives null. With high 5
        // open, GREATER 5 is FALSE through atMost.
        final boolean allBelow = values.high < number || values.high == number && values.highOpen;
        final boolean allAbove = values.low > number || values.low == number && values.lowOpen;
        final boolean atMost = values.high <= number;
        final boolean atLeast = values.low >= number;
        return switch (operator) {
            // TRUE only when the range has collapsed to the single closed point number; an open
            // end there is caught first by allBelow or allAbove and gives FALSE.
            case EQUALS -> allBelow || allAbove ? Boolean.FALSE
                    : atMost && atLeast ? Boolean.TRUE : null;
            case NOT_EQUALS -> allBelow || allAbove ? Boolean.TRUE
                    : atMost && atLeast ? Boolean.FALSE : null;
            case GREATER -> allAbove ? Boolean.TRUE : atMost ? Boolean.FALSE : null;
            case GREATER_EQUALS -> atLeast ? Boolean.TRUE : allBelow ? Boolean.FALSE : null;
            case LESS -> allBelow ? Boolean.TRUE : atLeast ? Boolean.FALSE : null;
            case LESS_EQUALS -> atMost ? Boolean.TRUE : allAbove ? Boolean.FALSE : null;
            default -> null;
        };
    }

    /** The name of the sensor an expression is the value of, or {@code null}. */
    static String sensorName(final Expression expression) {
        // Matches only __traverse(...).currentValue; the sensor's name is the string literal
        // closing that call.
        if (!(expression instanceof final FieldAccessExpr field)
                || !"currentValue".equals(field.getNameAsString())) {
            return null;
        }
        return traversedName(field.getScope());
    }

    /** The name carried by a traversal-placeholder scope, or {@code null}. */
    static String traversedName(final Expression expression) {
        // A call with no arguments, another name, or a non-literal last argument gives null.
        if (!(expression instanceof final MethodCallExpr call)
                || !"__traverse".equals(call.getNameAsString()) || call.getArguments().isEmpty()
                || !(call.getArgument(call.getArguments().size() - 1) instanceof final StringLiteralExpr name)) {
            return null;
        }
        return name.getValue();
    }

    /** The value of a literal, as {@link Boolean} or {@link Double}, or {@code null}. */
    static Object literal(final Expression expression) {
        // Character, string or any other expression gives null, so read skips the relation.
        if (expression instanceof final BooleanLiteralExpr bool) {
            return bool.getValue();
        }
        if (expression instanceof IntegerLiteralExpr || expression instanceof LongLiteralExpr
                || expression instanceof DoubleLiteralExpr) {
            try {
                final String text = expression.toString();
                // An integer literal with a leading zero is octal.
                if (!(expression instanceof DoubleLiteralExpr) && text.length() > 1 && text.charAt(0) == '0'
                        && Character.isDigit(text.charAt(1))) {
                    // Example: 017 parses 17 in base 8 and gives 15.0; 09 throws and gives null. A
                    // lone 0 has length 1 and skips this branch.
                    return (double) Long.parseLong(text.substring(1), 8);
                }
                return Double.valueOf(text);
            } catch (final NumberFormatException e) {
                return null;
            }
        }
        // Negation applies only when the operand reads as a number: -3 gives -3.0, a negated
        // boolean gives null.
        if (expression instanceof final UnaryExpr unary && unary.getOperator() == UnaryExpr.Operator.MINUS
                && literal(unary.getExpression()) instanceof final Double number) {
            return -number;
        }
        return null;
    }
}
