package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.gov.models.client.ModelsGovClient;
import fr.belmerix.gind.indicators.Indicator;
import fr.belmerix.gind.modeler.genericmodel.GJaxbIndicatorValueType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Actor;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process;
import fr.belmerix.gind.workflow.utils.indicators.HLIndicatorManager;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A deduction strategy of the campaign generation: the parameters its dialog takes, how actors
 * are selected, and the indicators of the processes it deduces.
 */
public abstract class AbstractDeductionStrategy extends fr.belmerix.gind.workflow.generator.AbstractDeductionStrategy {

	/**
	 * Which of the actors providing a function may carry it out: the persons when there are any
	 * (else the communities), the communities when there are any (else the persons), or all.
	 */
	public enum ACTORS_SELECTION_MODE {
		PERSON_FIRST, COMMUNITY_FIRST, ALL;

		public List<Actor<?>> select(List<Actor<?>> actors) {
			if (this == ALL) {
				return actors;
			}
			boolean persons = this == PERSON_FIRST;
			List<Actor<?>> first = actors.stream().filter(a -> a.isPerson() == persons).toList();
			return first.isEmpty() ? actors : first;
		}
	}

	private ModelsGovClient modelsClient = null;

	public AbstractDeductionStrategy() throws Exception {
		super();
	}

	/**
	 * The models service of the current contract (GovModels) on the host of the deduction service
	 * (its context's host and port); without them, the client the deduction service hands over.
	 */
	@Override
	public ModelsGovClient getModelClient() {
		Map<String, Object> context = getContext();
		if (context != null && context.get("host") != null && context.get("port") != null) {
			if (modelsClient == null) {
				try {
					Integer proxify = context.get("proxy-port") == null ? null : Integer.parseInt(context.get("proxy-port").toString());
					modelsClient = new ModelsGovClient("http://" + IPUtil.createPrettyHost((String) context.get("host"), Integer.parseInt(context.get("port").toString()), proxify)
							+ "/GovModels");
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
			return modelsClient;
		}
		return (ModelsGovClient) super.getModelClient();
	}

	public abstract JSONObject getJavascriptFunctionParameters();

	/**
	 * Writes, onto the process node, the value on the process of each indicator computed on
	 * functions (a property named by the indicator id).
	 */
	public static void setIndicatorValuesOnProcess(Process process, HLIndicatorManager indicatorManager) throws Exception {
		for (Map.Entry<String, Indicator> entry : indicatorManager.getIndicators().entrySet()) {
			if (GenericModelHelper.collab("Function").equals(entry.getValue().getDefinition().getConcept())) {
				GJaxbIndicatorValueType value = indicatorManager.evaluateIndicatorOnProcess(entry.getValue(), process);
				GenericModelHelper.findProperty(entry.getKey(), process.getModel().getProperty(), true).setValue(HLIndicatorManager.writeValue(value));
			}
		}
	}
}
