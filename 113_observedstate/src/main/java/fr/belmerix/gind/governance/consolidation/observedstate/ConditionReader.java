package fr.belmerix.gind.governance.consolidation.observedstate;

import fr.belmerix.gind.governance.consolidation.KnowledgeGraph;
import fr.belmerix.gind.ll.parser.LLParser;
import fr.belmerix.gind.ll.parser.ParseResult;
import fr.belmerix.gind.ll.parser.ast.expr.BinaryExpr;
import fr.belmerix.gind.ll.parser.ast.expr.BooleanLiteralExpr;
import fr.belmerix.gind.ll.parser.ast.expr.Expression;
import fr.belmerix.gind.ll.parser.ast.expr.FieldAccessExpr;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.json.JSONObject;

/**
 * Reads condition code bound to a source and a target node and collects the
 * activations it performs, each with the if-tests leading to it. Only what
 * can be resolved with certainty is interpreted: whatever the reader is
 * unsure of is left undecided.
 */
final class ConditionReader {

	/**
	 * expected is true for the then branch and false for the else branch of the same if.
	 */
	private record Test(Expression expression, boolean expected) {
	}

	/**
	 * Answers the tests of a condition about nodes of the graph. A null
	 * answer is "undecided".
	 */
	interface Knowledge {

		Boolean isInState(String nodeId, String stateName);

		Boolean isActive(String nodeId);

		/** The node sits inside the zone, or not; null when undecided. */
		default Boolean isInside(String nodeId, String zoneId) {
			return null;
		}

		/** The node is there with probability 1, or not; null when undecided. */
		default Boolean isCertain(String nodeId) {
			return null;
		}

		Boolean compare(String sensed, BinaryExpr.Operator operator, Object value);
	}

	private final KnowledgeGraph graph;
	private final String sourceId;
	private final String targetId;
	/**
	 * Both maps are filled in reading order, so a name used before its declaration resolves to
	 * nothing.
	 */
	private final Map<String, String> variables = new HashMap<>();
	private final Map<String, String> traversals = new HashMap<>();
	/** The variable bindings in force where each test was read. */
	private final Map<Test, Map<String, String>> bindings = new IdentityHashMap<>();
	private final List<Activation> activations = new ArrayList<>();

	record Activation(String nodeId, List<Test> tests) {
	}

	private ConditionReader(KnowledgeGraph graph, String sourceId, String targetId) {
		this.graph = graph;
		this.sourceId = sourceId;
		this.targetId = targetId;
	}

	static Optional<ConditionReader> read(KnowledgeGraph graph, KnowledgeGraph.Edge transition, String code) {
		return read(graph, transition.source(), transition.target(), code);
	}

	/**
	 * Reads a piece of code bound to the two nodes it decides between; empty
	 * when the code does not parse.
	 */
	static Optional<ConditionReader> read(KnowledgeGraph graph, String sourceId, String targetId, String code) {
		ParseResult<BlockStmt> parsed = new LLParser().parse(code);
		if (!parsed.isSuccessful() || parsed.getResult().isEmpty()) {
			return Optional.empty();
		}
		ConditionReader reader = new ConditionReader(graph, sourceId, targetId);
		// Walking starts with no tests, so a top-level activation has an empty test list and can
		// never be blocked.
		reader.walk(parsed.getResult().get(), List.of());
		return Optional.of(reader);
	}

	List<Activation> activations() {
		return activations;
	}

	/**
	 * Copies instead of appending, because activations keep the list they were given and sibling
	 * branches must not see each other's tests.
	 */
	private static List<Test> with(List<Test> tests, Test test) {
		List<Test> sure = new ArrayList<>(tests);
		sure.add(test);
		return sure;
	}

	private Test test(Expression expression, boolean expected) {
		Test test = new Test(expression, expected);
		bindings.put(test, new HashMap<>(variables));
		return test;
	}

	private void walk(Statement statement, List<Test> tests) {
		if (statement instanceof BlockStmt block) {
			block.getStatements().forEach(child -> walk(child, tests));
		} else if (statement instanceof IfStmt condition) {
			Test otherwise = test(condition.getCondition(), false);
			walk(condition.getThenStmt(), with(tests, test(condition.getCondition(), true)));
			condition.getElseStmt().ifPresent(other -> walk(other, with(tests, otherwise)));
		} else if (statement instanceof ForEachStmt loop) {
			// The loop itself adds no test: its body is read once, with the tests of the enclosing
			// branches.
			walk(loop.getBody(), tests);
		} else if (statement instanceof ExpressionStmt expressionStmt) {
			// Other statement kinds are skipped, so activations inside them are never collected.
			read(expressionStmt.getExpression(), tests);
		}
	}

	private void read(Expression expression, List<Test> tests) {
		if (expression instanceof VariableDeclarationExpr declaration) {
			declaration.getVariables().forEach(variable -> {
				// Only initializers that resolve are bound. A variable can land in both maps; an
				// unresolved one clears any earlier binding of its name.
				variable.getInitializer().map(this::nodeOf).ifPresentOrElse(node -> variables.put(variable.getNameAsString(), node),
						() -> variables.remove(variable.getNameAsString()));
				variable.getInitializer().map(ObservedFacts::traversedName).ifPresent(name -> traversals.put(variable.getNameAsString(), name));
			});
		} else if (expression instanceof MethodCallExpr call && "active".equals(call.getNameAsString()) && call.getScope().isPresent()) {
			String node = nodeOf(call.getScope().get());
			if (node != null) {
				activations.add(new Activation(node, tests));
			}
		}
	}

	/** The graph node a sure expression designates, or null when unsure. */
	private String nodeOf(Expression expression) {
		if (expression instanceof SourceExpr) {
			return sourceId;
		} else if (expression instanceof TargetExpr) {
			return targetId;
		} else if (expression instanceof NameExpr name) {
			return variables.get(name.getNameAsString());
		} else if (expression instanceof MethodCallExpr call && "findNodeInstance".equals(call.getNameAsString()) && call.getArguments().size() == 2
				&& call.getArgument(1) instanceof StringLiteralExpr nameArgument) {
			// finds the instance by its name
			KnowledgeGraph.Node node = graph.nodeByName(nameArgument.getValue());
			return node == null ? null : node.id();
		} else if (expression instanceof MethodCallExpr call && "__traverse".equals(call.getNameAsString()) && call.getScope().isPresent()) {
			return traversed(call);
		}
		return null;
	}

	/**
	 * The unique node reached by a traversal that matches its relation, type,
	 * name and properties; null when none or several distinct nodes match.
	 */
	private String traversed(MethodCallExpr call) {
		String from = nodeOf(call.getScope().get());
		if (from == null || call.getArguments().size() < 2
				|| !(call.getArgument(0) instanceof StringLiteralExpr relation) || !(call.getArgument(1) instanceof BooleanLiteralExpr out)) {
			return null;
		}
		// Keeps what follows the last '}' or ':', e.g. "{ns}Has" or "x:Has" both give "Has"; with
		// neither, the whole string is kept.
		String relationType = relation.getValue().substring(Math.max(relation.getValue().lastIndexOf('}'), relation.getValue().lastIndexOf(':')) + 1);
		String targetType = call.getArguments().size() > 2 && call.getArgument(2) instanceof StringLiteralExpr typeArgument ? typeArgument.getValue() : null;
		String targetName = call.getArguments().size() > 3 && call.getArgument(3) instanceof StringLiteralExpr nameArgument ? nameArgument.getValue() : null;
		JSONObject properties = call.getArguments().size() > 4 && call.getArgument(4) instanceof StringLiteralExpr propertiesArgument
				? new JSONObject(propertiesArgument.getValue()) : null;
		String found = null;
		for (KnowledgeGraph.Edge edge : graph.edges(relationType)) {
			// out true follows edges leaving the start node; false follows edges arriving at it.
			String candidate = out.getValue() ? (edge.source().equals(from) ? edge.target() : null) : (edge.target().equals(from) ? edge.source() : null);
			KnowledgeGraph.Node node = candidate == null ? null : graph.node(candidate);
			// Properties match on string form: {"level":3} matches a node whose property level is
			// "3".
			if (node == null || targetType != null && !node.isA(targetType.substring(targetType.indexOf('}') + 1)) || targetName != null && !targetName.equals(node.name())
					|| properties != null && !properties.keySet().stream().allMatch(key -> properties.get(key).toString().equals(node.property(key)))) {
				continue;
			}
			// Reaching the same node through two edges still counts as one node; a second,
			// different node makes the result null.
			if (found != null && !found.equals(node.id())) {
				return null;
			}
			found = node.id();
		}
		return found;
	}

	/**
	 * An activation cannot pass when one of the tests leading to it has a
	 * decided answer opposite to the branch taken. Whatever is undecided
	 * never blocks anything.
	 */
	boolean cannotPass(Activation activation, Knowledge knowledge) {
		for (Test test : activation.tests()) {
			Boolean answer = answerAt(test, knowledge);
			// A null answer is skipped, so only a decided contradiction blocks.
			if (answer != null && answer != test.expected()) {
				return true;
			}
		}
		return false;
	}

	/** Answers a test with the variable bindings in force where it was read. */
	private Boolean answerAt(Test test, Knowledge knowledge) {
		Map<String, String> current = new HashMap<>(variables);
		variables.clear();
		variables.putAll(bindings.getOrDefault(test, current));
		try {
			return answer(test.expression(), knowledge);
		} finally {
			variables.clear();
			variables.putAll(current);
		}
	}

	/** The sensor a comparison reads, by name or through a traversal
	 * variable, null when the left-hand side is not a sensor reading. */
	private String sensorOf(Expression expression) {
		String sensor = ObservedFacts.sensorName(expression);
		// Falls back to a traversal variable only for a left side of the form
		// variable.currentValue.
		if (sensor == null && expression instanceof FieldAccessExpr field && "currentValue".equals(field.getNameAsString())
				&& field.getScope() instanceof NameExpr variable) {
			return traversals.get(variable.getNameAsString());
		}
		return sensor;
	}

	/** The sensors read by the tests leading to the activation. */
	Set<String> sensorsOf(Activation activation) {
		Set<String> sensors = new LinkedHashSet<>();
		activation.tests().forEach(test -> visit(test.expression(), sensors, null, null));
		return sensors;
	}

	/** The nodes checked for activity by the tests leading to the activation. */
	Set<String> activeNodesOf(Activation activation) {
		Set<String> nodes = new LinkedHashSet<>();
		activation.tests().forEach(test -> visit(test.expression(), null, nodes, null));
		return nodes;
	}

	/** The numbers the sensor is compared to in the tests of all activations. */
	Set<Double> numbersComparedTo(String sensor) {
		Set<Double> numbers = new LinkedHashSet<>();
		// Numbers are gathered from the tests of every activation, not of a single one.
		activations.forEach(activation -> activation.tests().forEach(test -> visit(test.expression(), null, null, Map.entry(sensor, numbers))));
		return numbers;
	}

	/**
	 * Collects, out of a condition, the sensors the comparisons read, the
	 * nodes checked for activity, and the numbers compared to a targeted
	 * sensor; a null collector is skipped.
	 */
	private void visit(Expression expression, Set<String> sensors, Set<String> activeNodes, Map.Entry<String, Set<Double>> numbers) {
		if (expression instanceof BinaryExpr binary) {
			if (binary.getOperator() == BinaryExpr.Operator.AND || binary.getOperator() == BinaryExpr.Operator.OR) {
				visit(binary.getLeft(), sensors, activeNodes, numbers);
				visit(binary.getRight(), sensors, activeNodes, numbers);
			} else {
				String sensor = sensorOf(binary.getLeft());
				if (sensor != null && sensors != null) {
					sensors.add(sensor);
				}
				// Only the right-hand side is read, and only Double literals are kept.
				if (sensor != null && numbers != null && sensor.equals(numbers.getKey()) && ObservedFacts.literal(binary.getRight()) instanceof Double number) {
					numbers.getValue().add(number);
				}
			}
		} else if (expression instanceof UnaryExpr unary) {
			// Visited whatever the unary operator, since collecting does not depend on the
			// negation.
			visit(unary.getExpression(), sensors, activeNodes, numbers);
		} else if (expression instanceof MethodCallExpr call && call.getScope().isPresent() && "isActive".equals(call.getNameAsString()) && activeNodes != null) {
			String node = nodeOf(call.getScope().get());
			if (node != null) {
				activeNodes.add(node);
			}
		}
	}

	private Boolean answer(Expression expression, Knowledge knowledge) {
		if (expression instanceof BinaryExpr binary) {
			if (binary.getOperator() == BinaryExpr.Operator.AND || binary.getOperator() == BinaryExpr.Operator.OR) {
				boolean and = binary.getOperator() == BinaryExpr.Operator.AND;
				Boolean left = answer(binary.getLeft(), knowledge);
				Boolean right = answer(binary.getRight(), knowledge);
				if (Boolean.valueOf(!and).equals(left) || Boolean.valueOf(!and).equals(right)) {
					return !and; // one certainty decides an AND (false) or an OR (true)
				}
				// Reached only when neither side is decisive: both decided gives true for AND and
				// false for OR, otherwise undecided.
				return left != null && right != null ? and : null;
			}
			// Only "x.probability >= 1.0" is read as a certainty test. Any other comparison of
			// probability goes through the sensor path below.
			if (binary.getLeft() instanceof FieldAccessExpr field && "probability".equals(field.getNameAsString())
					&& binary.getOperator() == BinaryExpr.Operator.GREATER_EQUALS && Double.valueOf(1.0).equals(ObservedFacts.literal(binary.getRight()))) {
				String node = nodeOf(field.getScope());
				return node == null ? null : knowledge.isCertain(node);
			}
			String sensor = sensorOf(binary.getLeft());
			Object literal = ObservedFacts.literal(binary.getRight());
			return sensor == null || literal == null ? null : knowledge.compare(sensor, binary.getOperator(), literal);
		} else if (expression instanceof UnaryExpr unary && unary.getOperator() == UnaryExpr.Operator.LOGICAL_COMPLEMENT) {
			Boolean inner = answer(unary.getExpression(), knowledge);
			return inner == null ? null : !inner;
		} else if (expression instanceof MethodCallExpr call && call.getScope().isPresent()) {
			String node = nodeOf(call.getScope().get());
			if (node != null && "isActive".equals(call.getNameAsString())) {
				return knowledge.isActive(node);
			}
			// isInState is answered only with a single string literal naming the state.
			if (node != null && "isInState".equals(call.getNameAsString()) && call.getArguments().size() == 1 && call.getArgument(0) instanceof StringLiteralExpr stateArgument) {
				return knowledge.isInState(node, stateArgument.getValue());
			}
			if (node != null && "isInside".equals(call.getNameAsString()) && call.getArguments().size() == 1) {
				String zone = nodeOf(call.getArgument(0));
				return zone == null ? null : knowledge.isInside(node, zone);
			}
		}
		// Anything not recognised above is undecided, so it never blocks an activation.
		return null;
	}
}
