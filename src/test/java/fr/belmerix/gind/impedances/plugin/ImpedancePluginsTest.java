package fr.belmerix.gind.impedances.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.belmerix.gind.indicators.plugin.AbstractIndicatorRangeStrategyPlugin;
import fr.belmerix.gind.indicators.plugin.IndicatorsRangeStrategyPluginManager;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbRange;
import fr.belmerix.gind.modeler.genericmodel.GJaxbTheoricValue;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.impedances.plugin.variable.TaskResult;
import fr.belmerix.gind.workflow.engine.Engine;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.Process;
import fr.belmerix.gind.workflow.engine.ProcessFactory;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.EmptyBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler;
import fr.weltavo.emac.defaultprocess.data.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationOutputByCategoryProcess;
import fr.weltavo.emac.defaultprocess.data.GJaxbTaskReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.datatype.DatatypeFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The impedance and indicator plug-ins as their managers find them through ServiceLoader.
 */
public class ImpedancePluginsTest {

	@Test
	public void managersFindEveryRegisteredPlugin() throws Exception {
		assertEquals(Set.of("duration", "cost", "CO2", "distance", "emotionalpainfulness", "empty distance", "fixed cost", "mentalpainfulness",
				"physicalpainfulness", "probability", "production capacity"), new ImpedancesPluginManager().getMetaImpedances().keySet());
		assertEquals(Set.of("max", "min", "random"), new ImpedancesRangeStrategyPluginManager().getRangeStrategies().keySet());
		assertEquals(Set.of("max", "min", "random"), new IndicatorsRangeStrategyPluginManager().getRangeStrategies().keySet());
	}

	private static GJaxbGenericModel modelWithUncertainDuration() {
		GJaxbNode task = new GJaxbNode();
		task.setId("task");
		task.getProperty().add(GenericModelHelper.createProperty("name", "Pack"));
		// two ranges: [2, 4] and [6, 8] minutes
		JSONArray value = ImpedancesHelper.createUncertainlyImpedanceValue("2", "4", "TIME", "minute");
		for (int i = 0; i < value.getJSONArray(0).length(); i++) {
			JSONObject cell = value.getJSONArray(0).getJSONObject(i);
			if ("ranges".equals(cell.getString("name"))) {
				cell.put("value", "[[{\"name\":\"min\",\"value\":\"2\"},{\"name\":\"max\",\"value\":\"4\"}],"
						+ "[{\"name\":\"min\",\"value\":\"6\"},{\"name\":\"max\",\"value\":\"8\"}]]");
			}
		}
		GJaxbProperty duration = GenericModelHelper.createProperty("duration", value.toString());
		task.getProperty().add(duration);
		GJaxbGenericModel model = new GJaxbGenericModel();
		model.getNode().add(task);
		return model;
	}

	private static GJaxbProperty resolvedDuration(String strategy) throws Exception {
		GJaxbGenericModel resolved = new ImpedancesRangeStrategyPluginManager().getRangeStrategies().get(strategy).generateModels(modelWithUncertainDuration()).get(0);
		GJaxbProperty duration = GenericModelHelper.findProperty("duration", resolved.getNode().get(0).getProperty());
		assertTrue(ImpedancesHelper.isPrecise(duration), duration.getValue());
		return duration;
	}

	@Test
	public void rangeStrategiesMakeUncertainValuesPrecise() throws Exception {
		assertEquals(8.0, ImpedancesHelper.getPreciseValue(resolvedDuration("max")));
		assertEquals(2.0, ImpedancesHelper.getPreciseValue(resolvedDuration("min")));
		double random = ImpedancesHelper.getPreciseValue(resolvedDuration("random"));
		assertTrue((random >= 2 && random < 4) || (random >= 6 && random < 8), String.valueOf(random));
		// the model given is left uncertain
		GJaxbGenericModel model = modelWithUncertainDuration();
		new ImpedancesRangeStrategyPluginManager().getRangeStrategies().get("max").generateModels(model);
		assertTrue(!ImpedancesHelper.isPrecise(GenericModelHelper.findProperty("duration", model.getNode().get(0).getProperty())));

		// the indicator strategies on the same ranges
		GJaxbIndicatorValueType indicator = new GJaxbIndicatorValueType();
		indicator.setTheoricValue(new GJaxbTheoricValue());
		for (float[] bounds : new float[][] { { 2, 4 }, { 6, 8 } }) {
			GJaxbRange range = new GJaxbRange();
			range.setMin(bounds[0]);
			range.setMax(bounds[1]);
			indicator.getTheoricValue().getRanges().add(range);
		}
		Map<String, AbstractIndicatorRangeStrategyPlugin> strategies = new IndicatorsRangeStrategyPluginManager().getRangeStrategies();
		assertEquals(8f, strategies.get("max").findValidTheoricalValue(indicator));
		assertEquals(2f, strategies.get("min").findValidTheoricalValue(indicator));
		float randomIndicator = strategies.get("random").findValidTheoricalValue(indicator);
		assertTrue(randomIndicator >= 2 && randomIndicator < 8, String.valueOf(randomIndicator));
	}

	/**
	 * start -> a -> (b | c) -> d -> end simulated with the duration and cost impedances, called as
	 * the simulation calls them: the duration of the process is that of its longest path (a, b, d),
	 * its cost the sum of the costs of its tasks.
	 */
	@Test
	public void simulatedProcessAnswersTheDurationOfItsLongestPathAndTheSumOfItsCosts() throws Exception {
		ImpedancesPluginManager impedances = new ImpedancesPluginManager();
		List<AbstractImpedancePlugin> selected = List.of(impedances.getMetaImpedances().get("duration"), impedances.getMetaImpedances().get("cost"));
		GJaxbRunSync request = new GJaxbRunSync();
		request.setExecutionType(GJaxbExecType.SIMULATION);
		GJaxbRunSyncResponse response = new GJaxbRunSyncResponse();

		ProcessFactory factory = new ProcessFactory();
		Process process = simulatedProcess(factory, selected, request, response);
		Node start = factory.createNode(process, "start", new EmptyBehaviour());
		Node a = task(factory, process, "a", 10, 100, selected);
		Node b = task(factory, process, "b", 20, 50, selected);
		Node c = task(factory, process, "c", 5, 30, selected);
		Node d = task(factory, process, "d", 1, 1, selected);
		link(factory, process, null, start);
		link(factory, process, start, a);
		link(factory, process, a, b);
		link(factory, process, a, c);
		link(factory, process, b, d);
		link(factory, process, c, d);
		link(factory, process, d, null);

		Execution execution = new Engine(Map.of(), new AbstractCompiler[0]).createExecution(process);
		execution.runWithoutThread();

		assertTrue(execution.isProcessCorrectlyEnded(), String.valueOf(execution.getFailure()));
		GJaxbSimulationOutputByCategoryProcess output = response.getSimulationResults().getSimulationOutputByCategoryProcess();
		Map<String, String> values = output.getImpedance().stream().collect(Collectors.toMap(i -> i.getModel().getName(), i -> i.getModel().getValue()));
		assertEquals(Map.of("duration", "31.0", "cost", "181.0"), values);
		assertEquals(List.of("a", "b", "d"), output.getLongestPath().getTaskReference().stream().map(GJaxbTaskReference::getTaskName).toList());
		assertEquals("2024-01-01T08:31:00.000", response.getSimulationResults().getEndDate().toXMLFormat().substring(0, 23));
	}

	/**
	 * start -> a -> b -> c -> w -> end, all on the same resources: the wait task w (10) absorbs the
	 * delays that the "+" impacts put on a (3) and b (2), while the "*" impact on c only lengthens c.
	 */
	@Test
	public void aWaitTaskAbsorbsEveryAdditiveDelayRecordedOnItsResources() throws Exception {
		List<AbstractImpedancePlugin> selected = List.of(new ImpedancesPluginManager().getMetaImpedances().get("duration"));
		GJaxbRunSync request = new GJaxbRunSync();
		request.setExecutionType(GJaxbExecType.SIMULATION);
		GJaxbRunSyncResponse response = new GJaxbRunSyncResponse();
		ProcessFactory factory = new ProcessFactory();
		Process process = simulatedProcess(factory, selected, request, response);
		Node start = factory.createNode(process, "start", new EmptyBehaviour());
		Node a = task(factory, process, "a", "task", 1, 0, "{\"value\":3,\"operator\":\"+\"}", selected);
		Node b = task(factory, process, "b", "task", 1, 0, "{\"value\":2,\"operator\":\"+\"}", selected);
		Node c = task(factory, process, "c", "task", 1, 0, "{\"value\":2,\"operator\":\"*\"}", selected);
		Node w = task(factory, process, "w", "wait_task", 10, 0, "{\"value\":0,\"operator\":\"+\"}", selected);
		link(factory, process, null, start);
		link(factory, process, start, a);
		link(factory, process, a, b);
		link(factory, process, b, c);
		link(factory, process, c, w);
		link(factory, process, w, null);

		Execution execution = new Engine(Map.of(), new AbstractCompiler[0]).createExecution(process);
		execution.runWithoutThread();

		assertTrue(execution.isProcessCorrectlyEnded(), String.valueOf(execution.getFailure()));
		// a 4, b 3, c 2, w 10 - 3 - 2 = 5
		assertEquals("14.0", response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().get(0).getModel().getValue());
	}

	/** A process that starts on 2024-01-01 at 8:00 and hands its impedances to the response at its end. */
	private static Process simulatedProcess(ProcessFactory factory, List<AbstractImpedancePlugin> selected, GJaxbRunSync request, GJaxbRunSyncResponse response) {
		Process process = factory.createProcess("p", null);
		process.setBehaviour(new ScopeBehaviour() {
			@Override
			public void executeOnStarted(Execution execution) throws Exception {
				execution.getContext().put("startDate", DatatypeFactory.newInstance().newXMLGregorianCalendar("2024-01-01T08:00:00"));
				for (AbstractImpedancePlugin plugin : selected) {
					plugin.initializeProcessVariable(this, execution);
				}
			}

			@Override
			public void executeOnEnded(Execution execution) throws Exception {
				for (AbstractImpedancePlugin plugin : selected) {
					plugin.setImpedanceAtEndOfProcess(execution, request, response, null);
				}
			}
		});
		return process;
	}

	private static Node task(ProcessFactory factory, Process process, String name, double duration, double cost, List<AbstractImpedancePlugin> selected) {
		return task(factory, process, name, "task", duration, cost, "{\"value\":0,\"operator\":\"+\"}", selected);
	}

	private static Node task(ProcessFactory factory, Process process, String name, String role, double duration, double cost, String durationImpact,
			List<AbstractImpedancePlugin> selected) {
		GJaxbNode model = new GJaxbNode();
		model.setId(name);
		model.getRole().add(role);
		model.getProperty().add(GenericModelHelper.createProperty("name", name));
		model.getProperty().add(GenericModelHelper.createProperty("requires", "[]"));
		model.getProperty().add(GenericModelHelper.createProperty("cost", ImpedancesHelper.createPreciseImpedanceValue(String.valueOf(cost), "CURRENCY", "euro").toString()));
		Node node = factory.createNode(process, name, new AbstractSimpleBehaviour() {
			@Override
			public void onExecute(Execution execution) throws Exception {
				TaskResult result = new TaskResult();
				result.setId(name);
				result.setTaskName(name);
				Map<String, Object> data = new HashMap<String, Object>();
				data.put("formHumanTask", new JSONObject());
				data.put("riskImpactsOnTask", Map.of("duration", new JSONObject(durationImpact), "cost", new JSONObject("{\"value\":0,\"operator\":\"+\"}")));
				data.put("taskDuration", duration);
				data.put("taskResult", result);
				for (AbstractImpedancePlugin plugin : selected) {
					plugin.calculImpedanceOnTask(getNode(), execution, data);
				}
			}
		});
		node.setModel(model);
		return node;
	}

	private static void link(ProcessFactory factory, Process process, Node from, Node to) {
		Transition t = factory.createTransition(from == null, process, String.valueOf(from) + "->" + to, from, to);
		if (from != null) {
			from.addOutgoingTransitions(t);
		}
		if (to != null) {
			to.addIncomingTransitions(t);
		}
	}

}
