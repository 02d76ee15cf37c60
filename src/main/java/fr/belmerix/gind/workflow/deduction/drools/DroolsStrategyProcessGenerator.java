package fr.belmerix.gind.workflow.deduction.drools;

import fr.belmerix.gind.workflow.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * The process generator of a published Drools strategy: its campaign strategy runs the published
 * rules of the definition.
 */
public class DroolsStrategyProcessGenerator extends AbstractProcessGenerator {

	private final String strategyId;

	public DroolsStrategyProcessGenerator(DroolsStrategyDefinition definition) throws Exception {
		super(new DroolsStrategyDeductionCampaign(definition));
		this.strategyId = definition.getId();
	}

	/**
	 * The id of the Drools strategy, which names the generator.
	 */
	public String getStrategyId() {
		return strategyId;
	}

	/**
	 * A generator for each Drools strategy of the registry that has a published version.
	 */
	public static List<DroolsStrategyProcessGenerator> createPublishedGenerators() throws Exception {
		List<DroolsStrategyProcessGenerator> res = new ArrayList<>();
		for (DroolsStrategyDefinition definition : DroolsStrategyRegistry.getInstance().listPublishedDefinitions()) {
			res.add(new DroolsStrategyProcessGenerator(definition));
		}
		return res;
	}
}
