/*
 * Turns condition-language source into the package's own tree. parse wraps the code in braces and
 * lets JavaParser read it as a block. statement and expression then walk JavaParser's nodes
 * recursively and rebuild each one as the matching local node, keeping that node's printed text.
 * Kinds with no local counterpart fall back to a plain Statement or Expression that carries only
 * the text. Operators are carried across by enum constant name. All methods are static and share
 * no state.
 */
package fr.belmerix.gind.ll.parser;

import fr.belmerix.gind.ll.parser.ast.body.VariableDeclarator;
import fr.belmerix.gind.ll.parser.ast.expr.BinaryExpr;
import fr.belmerix.gind.ll.parser.ast.expr.BooleanLiteralExpr;
import fr.belmerix.gind.ll.parser.ast.expr.DoubleLiteralExpr;
import fr.belmerix.gind.ll.parser.ast.expr.Expression;
import fr.belmerix.gind.ll.parser.ast.expr.FieldAccessExpr;
import fr.belmerix.gind.ll.parser.ast.expr.IntegerLiteralExpr;
import fr.belmerix.gind.ll.parser.ast.expr.LongLiteralExpr;
import fr.belmerix.gind.ll.parser.ast.expr.MethodCallExpr;
import fr.belmerix.gind.ll.parser.ast.expr.NameExpr;
import fr.belmerix.gind.ll.parser.ast.expr.SourceExpr;
import fr.belmerix.gind.ll.parser.ast.expr.StringLiteralExpr;
import fr.belmerix.gind.ll.parser.ast.expr.TargetExpr;
import fr.belmerix.gind.ll.parser.ast.expr.UnaryExpr;
import fr.belmerix.gind.ll.parser.ast.expr.VariableDeclarationExpr;
import fr.belmerix.gind.ll.parser.ast.stmt.BlockStmt;
import fr.belmerix.gind.ll.parser.ast.stmt.ExpressionStmt;
import fr.belmerix.gind.ll.parser.ast.stmt.ForEachStmt;
import fr.belmerix.gind.ll.parser.ast.stmt.IfStmt;
import fr.belmerix.gind.ll.parser.ast.stmt.Statement;

import java.util.List;

import com.github.javaparser.JavaParser;

/**
 * Parses the code of the condition language: the statements of a Java block, read with
 * JavaParser, in which $source and $target name the two nodes the code is bound to. Parentheses
 * only group: an enclosed expression is read as what it encloses.
 */
public class LLParser {

	/**
	 * A bare name equal to this becomes a SourceExpr instead of a NameExpr. The $ keeps it a legal
	 * Java identifier, so JavaParser accepts it.
	 */
	public static final String SOURCE = "$source";
	public static final String TARGET = "$target";

	/**
	 * Gives either the tree with a null problem, or no tree with JavaParser's problem list as
	 * text.
	 */
	public ParseResult<BlockStmt> parse(String code) {
		// The braces let a run of statements parse as one block. The newline before the closing
		// brace keeps a trailing // comment from swallowing it. Example: "x = 1;" is read as "{x =
		// 1;\n}".
		com.github.javaparser.ParseResult<com.github.javaparser.ast.stmt.BlockStmt> parsed = new JavaParser().parseBlock("{" + code + "\n}");
		// A failed parse, or one that gave no block, yields a null tree and the problem list's
		// text. ParseResult treats any non-null problem as failure, so even an empty list's "[]"
		// marks it failed.
		if (!parsed.isSuccessful() || parsed.getResult().isEmpty()) {
			return new ParseResult<>(null, parsed.getProblems().toString());
		}
		// The cast holds because statement maps a JavaParser block to a BlockStmt.
		return new ParseResult<>((BlockStmt) statement(parsed.getResult().get()), null);
	}

	/**
	 * Tests the handled kinds in turn and recurses into nested statements. Any other kind, such as
	 * while or return, keeps only its text and loses its inner structure.
	 */
	private static Statement statement(com.github.javaparser.ast.stmt.Statement statement) {
		String text = statement.toString();
		if (statement instanceof com.github.javaparser.ast.stmt.BlockStmt block) {
			return new BlockStmt(text, block.getStatements().stream().map(LLParser::statement).toList());
		} else if (statement instanceof com.github.javaparser.ast.stmt.IfStmt condition) {
			// A missing else is stored as null, which IfStmt hands back as an empty Optional.
			return new IfStmt(text, expression(condition.getCondition()), statement(condition.getThenStmt()),
					condition.getElseStmt().map(LLParser::statement).orElse(null));
		} else if (statement instanceof com.github.javaparser.ast.stmt.ForEachStmt loop) {
			// Only the body is kept. The loop variable and the iterable survive only in the text.
			return new ForEachStmt(text, statement(loop.getBody()));
		} else if (statement instanceof com.github.javaparser.ast.stmt.ExpressionStmt expressionStmt) {
			return new ExpressionStmt(text, expression(expressionStmt.getExpression()));
		}
		return new Statement(text);
	}

	private static List<Expression> expressions(List<com.github.javaparser.ast.expr.Expression> expressions) {
		return expressions.stream().map(LLParser::expression).toList();
	}

	/**
	 * Each branch copies what the matching local node holds and recurses into sub-expressions, so
	 * a tree of any depth maps in one call.
	 */
	private static Expression expression(com.github.javaparser.ast.expr.Expression expression) {
		String text = expression.toString();
		// Parentheses vanish: (a + b) maps to the node for a + b, whose text has no parentheses.
		// Grouping survives only in the shape of the tree.
		if (expression instanceof com.github.javaparser.ast.expr.EnclosedExpr enclosed) {
			return expression(enclosed.getInner());
		} else if (expression instanceof com.github.javaparser.ast.expr.NameExpr name) {
			String identifier = name.getNameAsString();
			// The identifier is compared exactly, so $Source or source stay ordinary names.
			return SOURCE.equals(identifier) ? new SourceExpr(text) : TARGET.equals(identifier) ? new TargetExpr(text) : new NameExpr(text, identifier);
		} else if (expression instanceof com.github.javaparser.ast.expr.BinaryExpr binary) {
			// The operator is matched by constant name; for example, JavaParser's PLUS maps to
			// BinaryExpr.Operator.PLUS. If a name has no local constant, valueOf throws
			// IllegalArgumentException.
			return new BinaryExpr(text, expression(binary.getLeft()), expression(binary.getRight()), BinaryExpr.Operator.valueOf(binary.getOperator().name()));
		} else if (expression instanceof com.github.javaparser.ast.expr.UnaryExpr unary) {
			return new UnaryExpr(text, expression(unary.getExpression()), UnaryExpr.Operator.valueOf(unary.getOperator().name()));
		} else if (expression instanceof com.github.javaparser.ast.expr.MethodCallExpr call) {
			// A call with no receiver, like f(x), gets a null scope.
			return new MethodCallExpr(text, call.getScope().map(LLParser::expression).orElse(null), call.getNameAsString(), expressions(call.getArguments()));
		} else if (expression instanceof com.github.javaparser.ast.expr.FieldAccessExpr field) {
			return new FieldAccessExpr(text, expression(field.getScope()), field.getNameAsString());
		} else if (expression instanceof com.github.javaparser.ast.expr.VariableDeclarationExpr declaration) {
			// The declared type is dropped. Each variable keeps its name and its initializer, or
			// null if it has none, so "int a = 1, b" gives two declarators, the second with no
			// initializer.
			return new VariableDeclarationExpr(text, declaration.getVariables().stream()
					.map(variable -> new VariableDeclarator(variable.getNameAsString(), variable.getInitializer().map(LLParser::expression).orElse(null))).toList());
		} else if (expression instanceof com.github.javaparser.ast.expr.BooleanLiteralExpr bool) {
			return new BooleanLiteralExpr(text, bool.getValue());
		} else if (expression instanceof com.github.javaparser.ast.expr.StringLiteralExpr string) {
			return new StringLiteralExpr(text, string.asString());
		} else if (expression instanceof com.github.javaparser.ast.expr.IntegerLiteralExpr) {
			// Number literals keep only their text. No value is parsed here, so no range check
			// happens either.
			return new IntegerLiteralExpr(text);
		} else if (expression instanceof com.github.javaparser.ast.expr.LongLiteralExpr) {
			return new LongLiteralExpr(text);
		} else if (expression instanceof com.github.javaparser.ast.expr.DoubleLiteralExpr) {
			return new DoubleLiteralExpr(text);
		}
		return new Expression(text);
	}
}
