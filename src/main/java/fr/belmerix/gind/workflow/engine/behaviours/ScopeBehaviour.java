package fr.belmerix.gind.workflow.engine.behaviours;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.interfaces.SimulateProcessBehaviourItf;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * The behaviour of a scope (a process): the variable definitions of its nodes and the evaluators
 * they use; executeOnStarted / executeOnEnded run when an execution enters and leaves it.
 */
public class ScopeBehaviour extends AbstractBehaviour {

	private List<VariableDefinition> variablesDefinitions = new ArrayList<VariableDefinition>();
	private ExpressionEvaluator expressionEvaluator = null;
	private PartnerEvaluator partnerEvaluator = null;
	private List<Transition> initialTransitions = new ArrayList<Transition>();

	@Override
	public void execute(Execution execution) throws Exception {
	}

	public void executeOnStarted(Execution execution) throws Exception {
	}

	public void executeOnEnded(Execution execution) throws Exception {
	}

	/**
	 * Called when a message starts an execution, with the payload of the message; a process reads
	 * its own input variables from it.
	 */
	public void addSpecificInputVariableFromPayload(Object payload, Execution exec) throws Exception {
	}

	/**
	 * A definition of the same name replaces the former one.
	 */
	public void addVariableDefinition(VariableDefinition definition) {
		VariableDefinition former = findVariableDefinition(definition.getName());
		if (former != null) {
			variablesDefinitions.remove(former);
		}
		variablesDefinitions.add(definition);
	}

	public VariableDefinition findVariableDefinition(String name) {
		for (VariableDefinition def : variablesDefinitions) {
			if (def.getName().equals(name)) {
				return def;
			}
		}
		return null;
	}

	public List<VariableDefinition> getVariablesDefinitions() {
		return variablesDefinitions;
	}

	/**
	 * A transition that starts the scope (one per start event).
	 */
	public void addInitialTransition(Transition transition) {
		if (!initialTransitions.contains(transition)) {
			initialTransitions.add(transition);
		}
	}

	public List<Transition> getInitialTransitions() {
		return initialTransitions;
	}

	public ExpressionEvaluator getExpressionEvaluator() {
		return expressionEvaluator;
	}

	public void setExpressionEvaluator(ExpressionEvaluator expressionEvaluator) {
		this.expressionEvaluator = expressionEvaluator;
	}

	/**
	 * The simulation part of the scope's behaviour: a plain scope has none, a process behaviour of
	 * a plug-in answers its own.
	 */
	public SimulateProcessBehaviourItf getSimulateProcessBehaviour() {
		return null;
	}

	public PartnerEvaluator getPartnerEvaluator() {
		return partnerEvaluator;
	}

	public void setPartnerEvaluator(PartnerEvaluator partnerEvaluator) {
		this.partnerEvaluator = partnerEvaluator;
	}
}
