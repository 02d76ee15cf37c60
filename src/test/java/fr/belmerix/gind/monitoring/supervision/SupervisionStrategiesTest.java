/*
 * Loads every AbstractSupervisionStrategy registered with ServiceLoader and keys each one by its
 * concrete class, so tests can pick them by class. context builds the scenario shared by the
 * tests: two sequential 60-second tasks, and supervision that began 90 s before the context's now.
 * The first task was accepted at the start and achieved 60 s later. Earned value is computed with
 * an SPI threshold of 0.5. Drift detection gets earned value's scores and a three-entry history.
 * Resource substitution gets an assignment and three field trucks.
 */
package fr.belmerix.gind.monitoring.supervision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import javax.xml.namespace.QName;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The strategies as ServiceLoader finds them, computed on a process of two tasks of 60 s and a
 * budget of 100 each, in sequence, supervised for 90 s: the first is done, the second not begun.
 */
public class SupervisionStrategiesTest {

	private static final String NS = "http://www.gind.belmerix.fr/test";

	/**
	 * Filled once per test instance. A strategy that is not registered is missing here, and
	 * strategies.get returns null.
	 */
	private final Map<Class<?>, AbstractSupervisionStrategy> strategies = new HashMap<>();

	public SupervisionStrategiesTest() {
		for (AbstractSupervisionStrategy strategy : ServiceLoader.load(AbstractSupervisionStrategy.class)) {
			strategies.put(strategy.getClass(), strategy);
		}
	}

	/**
	 * Properties come in name and value pairs, so an odd number of them would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static GJaxbNode node(String id, String type, String... properties) {
		GJaxbNode node = new GJaxbNode();
		node.setId(id);
		node.setType(new QName(NS, type));
		for (int i = 0; i < properties.length; i += 2) {
			node.getProperty().add(GenericModelHelper.createProperty(properties[i], properties[i + 1]));
		}
		return node;
	}

	private static SupervisionContext context() {
		SupervisionContext ctx = new SupervisionContext();
		// Supervision is dated 90000 ms before the context's own now, so 90 s have elapsed.
		long start = ctx.getNow() - 90000;
		ctx.setSupervisedAt(start);
		GJaxbNode first = node("first", "Task", "Function:duration", "60", "Function:cost", "100");
		GJaxbNode second = node("second", "Task", "Function:duration", "60", "Function:cost", "100");
		ctx.getSolutionTasks().addAll(List.of(first, second));
		GJaxbEdge flow = new GJaxbEdge();
		flow.setType(new QName(NS, "Sequence_Flow"));
		flow.setSource(first);
		flow.setTarget(second);
		ctx.getSolutionFlows().add(flow);
		// The runtime task is keyed by the solution task id "first" even though its own id is
		// run1. Its dates are ISO-8601 instants at the start and 60 s later.
		ctx.getRuntimeTasks().put("first", node("run1", "Task", "Acceptance", "ACCEPT", "Achieved", "DONE", "Acceptance Date",
				Instant.ofEpochMilli(start).toString(), "Achieved Date", Instant.ofEpochMilli(start + 60000).toString()));
		return ctx;
	}

	private SupervisionResult earnedValue(SupervisionContext ctx) throws Exception {
		AbstractSupervisionStrategy strategy = strategies.get(EarnedValueStrategy.class);
		// Only spiThreshold is changed. Every other setting stays at the strategy's default.
		return strategy.compute(ctx, strategy.getDefaultConfiguration(null).put("spiThreshold", 0.5));
	}

	@Test
	public void earnedValueScoresTheScheduleLateness() throws Exception {
		// Worked: (1 - 0.6667) / (1 - 0.5) = 0.6667.
		SupervisionResult result = earnedValue(context());
		// planned by now 100 + 50, earned 100: SPI 2/3, scored (1 - 2/3) / (1 - 0.5); the cost is on budget
		assertEquals(2 / 3.0, result.getScores().get(SupervisionCategory.WRONG), 1e-3);
		// With cost on budget, the only contribution is the schedule one, named SPI.
		assertEquals(List.of("SPI"), result.getContributions().stream().map(SupervisionContribution::getInstanceId).toList());
	}

	@Test
	public void driftDetectionRunsAfterTheOthersOnTheirScoresAndHistory() throws Exception {
		// Only strategies flagged isComputedAfterOthers are kept. Drift detection must be the only
		// one.
		List<AbstractSupervisionStrategy> after = strategies.values().stream().filter(AbstractSupervisionStrategy::isComputedAfterOthers).toList();
		assertEquals(List.of(DriftDetectionStrategy.class), after.stream().map(Object::getClass).toList());

		SupervisionContext ctx = context();
		// Drift reads the scores the other strategies produced, so earned value's scores are
		// copied in first.
		ctx.getCurrentScores().putAll(earnedValue(ctx).getScores());
		// minutes 3, 2, 1 gives WRONG values 0.5 - 0.2 × 2 = 0.1, 0.3 and 0.5 at now minus 3, 2
		// and 1 minutes. Entries are added oldest first.
		for (int minutes = 3; minutes > 0; minutes--) {
			ctx.getHistory().add(new JSONObject().put("date", ctx.getNow() - minutes * 60000L)
					.put("categories", new JSONObject().put("WRONG", 0.5 - 0.2 * (minutes - 1))));
		}
		AbstractSupervisionStrategy drift = after.get(0);
		SupervisionResult result = drift.compute(ctx, drift.getDefaultConfiguration(null));
		// CUSUM of 0.1, 0.3, 0.5 then 2/3, one minute apart, less 0.05 a minute: 0.4167, alarm at 0.5
		assertEquals(0.4167 / 0.5, result.getScores().get(SupervisionCategory.WRONG), 1e-3);
		// The history only carries WRONG, so FAILING stays at 0.
		assertEquals(0.0, result.getScores().get(SupervisionCategory.FAILING));
		assertTrue(result.getContributions().stream().allMatch(c -> c.getCategory() == SupervisionCategory.WRONG && "DRIFT".equals(c.getChange())));
	}

	@Test
	public void resourceSubstitutionProposesOnlyCandidatesOfKnownStrain() throws Exception {
		SupervisionContext ctx = context();
		// The second task is assigned to truck1, whose field node has strain 80.
		GJaxbEdge assigned = new GJaxbEdge();
		assigned.setType(new QName(NS, "Assigned_To"));
		assigned.setSource(ctx.getSolutionTasks().get(1));
		assigned.setTarget(node("truck1", "Truck"));
		ctx.getSolutionFlows().add(assigned);
		ctx.getField().put("truck1", node("truck1", "Truck", "Resource:strain", "80"));
		// truck2 has no Resource:strain property at all.
		ctx.getField().put("truck2", node("truck2", "Truck"));
		ctx.getField().put("truck3", node("truck3", "Truck", "Resource:strain", "20"));
		AbstractSupervisionStrategy strategy = strategies.get(ResourceSubstitutionStrategy.class);
		SupervisionResult result = strategy.compute(ctx, strategy.getDefaultConfiguration(null));
		// truck3 is 75 % less strained than truck1; truck2's strain is unknown
		assertEquals(List.of("truck3"), result.getContributions().stream().map(SupervisionContribution::getInstanceId).toList());
	}
}
