/*
 * Decides which transitions a workflow node may take in or out, using the preventive and
 * corrective strategy lists carried as parameters of the run request. Each public entry point
 * splits a node's transitions by edge role into plain sequence flows and adjustment flows, keeps
 * only the adjustment flows whose adjustment task names an active strategy, and then filters
 * further. seletNextTransitions and getValidIncomingTransitions drop transitions whose node owns a
 * RemoveTag tied to an active strategy, and the outgoing selections evaluate each edge's
 * conditionExpression. Rejected transitions are recorded per transition in a cache on the
 * top-level execution, either as an ended "death" execution or, for RemoveTag removals, as the
 * current execution. getValidIncomingTransitions reads that shared cache when it walks backwards,
 * so what earlier outgoing selections recorded decides which incoming transitions count as taken.
 */
package fr.belmerix.gind.workflow.engine.prio.controller;

import fr.belmerix.gind.commons.utils.list.ListUtil;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.controller.TransitionController;
import fr.belmerix.gind.workflow.engine.expression.Expression;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.belmerix.gind.workflow.engine.prio.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.prio.compiler.UnmarshallCompilerListener;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PRIOTransitionController implements TransitionController {
	private static Logger LOG = LoggerFactory.getLogger(PRIOTransitionController.class.getName());
	/**
	 * Evaluates each edge's conditionExpression in the current node's first scope; set once by the
	 * constructor.
	 */
	private ExpressionEvaluator expressionEvaluator;

	/**
	 * Chooses which end of a transition the filters inspect: OUTGOING looks at the target
	 * (getOutgoingNode), INCOMING at the source (getIncomingNode).
	 */
	private enum DirectionType {
		INCOMING, OUTGOING
	}

	public PRIOTransitionController(ExpressionEvaluator expressionEvaluator) {
		this.expressionEvaluator = expressionEvaluator;
	}

	/**
	 * Builds the next hop from sequence flows plus the adjustment flows that match an active
	 * strategy. With none, it falls back to the parent's first incoming transition, else an empty
	 * array. RemoveTag filtering runs before condition evaluation, so a removed transition never
	 * also gets a death execution. Duplicates, for example when one strategy name appears in both
	 * strategy lists, are dropped last.
	 */
	public Transition[] seletNextTransitions(Execution execution, Node currentNode) throws Exception {
		Transition[] res = null;
		List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getOutgoingTransitions());
		List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions, DirectionType.OUTGOING);
		List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getOutgoingTransitions());
		functionalTransitions.addAll(ajustmentTransitionsSelected);
		if (!functionalTransitions.isEmpty()) {
			res = functionalTransitions.toArray(new Transition[functionalTransitions.size()]);
		} else if (currentNode.hasParent()) {
			res = new Transition[] { currentNode.getParent().getIncomingTransitions().get(0) };
		} else {
			res = new Transition[0];
		}
		res = removeTransitionHavingRemoveTaskOnTargetNode(Arrays.asList(res), execution, DirectionType.OUTGOING);
		res = validateConditionExpression(Arrays.asList(res), execution, currentNode);
		// Delete all duplicate
		List<Transition> temp = ListUtil.deleteDuplicate(Arrays.asList(res));
		res = temp.toArray(new Transition[temp.size()]);
		return res;
	}

	/**
	 * Appends each transition's toString followed by a newline; an empty array gives an empty
	 * string.
	 */
	private String printRes(Transition[] res) {
		String s = "";
		for (int i = 0; i < res.length; i++) {
			s += res[i] + "\n";
		}
		return s;
	}

	/**
	 * Keeps the input order. A transition with no edge model or a blank conditionExpression
	 * passes; any other stays only if its expression is true. A false result caches a death
	 * execution on the transition, which the reverse walk in getValidIncomingTransitions does not
	 * count as taken.
	 */
	private Transition[] validateConditionExpression(List<Transition> transitions, Execution execution, Node currentNode) throws Exception {
		List<Transition> validTransitions = new ArrayList<>();
		for (Transition t : transitions) {
			GJaxbEdge edge = (GJaxbEdge) t.getModel();
			if (edge == null) {
				validTransitions.add(t);
				continue;
			}
			GJaxbProperty prop = GenericModelHelper.findProperty("conditionExpression", edge.getProperty());
			if (prop != null && prop.getValue() != null && !prop.getValue().trim().isEmpty()) {
				Expression expression = new Expression(prop.getValue());
				LOG.debug("expression: " + prop.getValue());
				boolean condition = expressionEvaluator.evaluateAsBoolean(execution, expression, currentNode.getFirstScope());
				if (condition) {
					validTransitions.add(t);
				} else {
					createDeathExecution(execution, t);
				}
			} else {
				validTransitions.add(t);
			}
		}
		return validTransitions.toArray(new Transition[validTransitions.size()]);
	}

	/**
	 * Drops each transition whose inspected node owns a RemoveTag whose strategy names one of the
	 * active preventive or corrective strategies.
	 */
	private Transition[] removeTransitionHavingRemoveTaskOnTargetNode(List<Transition> currentTransitionFound, Execution execution, DirectionType direction)
			throws Exception {
		List<Transition> res = new ArrayList<Transition>();
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);
		List<String> strategiesActivated = new ArrayList<String>();
		// Strategy lists arrive as text such as ['S1', "S2"]; stripping quotes and brackets and
		// splitting on commas gives "S1" and " S2", trimmed when compared. A blank value splits
		// into one empty entry, which the length check below ignores.
		if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
			String preventiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
			List<String> preventiveStrategies = Arrays
					.asList(preventiveStrategiesString.trim().replace("\'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
			strategiesActivated.addAll(preventiveStrategies);
		}
		if (ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies") != null) {
			String correctiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies").getValue();
			List<String> correctiveStrategies = Arrays
					.asList(correctiveStrategiesString.trim().replace("\'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
			strategiesActivated.addAll(correctiveStrategies);
		}

		GenericModelManager manager = null;
		List<GJaxbNode> removeTasks = null;
		List<Transition> transitionsToRemove = new ArrayList<>();

		for (Transition t : currentTransitionFound) {
			// Regarde si la transaction a un node suivant
			Node node = null;
			if (direction == DirectionType.OUTGOING) {
				node = t.getOutgoingNode();
			} else {
				node = t.getIncomingNode();
			}

			// Process nodes are skipped, so a transition into or out of a whole process is never
			// removed here.
			if (node != null && !(node instanceof fr.belmerix.gind.workflow.engine.Process)) {
				// Récupere toutes les remove Task du modèle
				if (manager == null) {
					GJaxbGenericModel def = (GJaxbGenericModel) node.getModel().findTopParent();
					manager = (GenericModelManager) def.getDOMNode().getUserData("manager");
					removeTasks = manager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "RemoveTag"));
				}

				// Regarde si le node suivant à une remove Task
				for (GJaxbNode rT : removeTasks) {
					// A RemoveTag applies when its parent node is the inspected node, matched by
					// model id.
					if (rT.getParentNode().getId().equals(((GJaxbNode) node.getModel()).getId())) {
						GJaxbProperty strategiesString = GenericModelHelper.findProperty("strategy", rT.getProperty());
						// The strategy property is a JSON array of arrays of objects; only an
						// object whose name field is literally "name" supplies a strategy, e.g.
						// [[{"name":"name","value":"S1"}]] yields S1.
						JSONArray strategiesJSON = new JSONArray(strategiesString.getValue());
						boolean findStrategyForRisk = false;
						for (int i = 0; i < strategiesJSON.length(); i++) {
							JSONArray strategyArrayJSON = strategiesJSON.getJSONArray(i);
							for (int j = 0; j < strategyArrayJSON.length(); j++) {
								JSONObject strategyJSON = strategyArrayJSON.getJSONObject(j);
								if ("name".equals(strategyJSON.get("name"))) {
									String strategyName = (String) strategyJSON.get("value");

									// Regarde si la safety Strategie founi à un lien avec la remove Task
									for (String strategyActivate : strategiesActivated) {
										if (strategyActivate.trim().length() > 0 && strategyName.trim().equals(strategyActivate.trim())) {
											findStrategyForRisk = true;
										}
									}
								}
							}
						}
						if (findStrategyForRisk) {
							transitionsToRemove.add(t);
							// The cache entry makes the reverse walk stop at this transition: it
							// adds nothing if the walking execution is this one, otherwise it adds
							// the transition for each cached execution not named death.
							execution.getTopParent().addCachedExecutionsByTransition(t, execution);
						}
					}
				}
			}
		}

		// Second pass rebuilds the list in original order without the removed transitions.
		for (Transition t : currentTransitionFound) {
			if (!transitionsToRemove.contains(t)) {
				res.add(t);
			}
		}

		return res.toArray(new Transition[res.size()]);
	}

	/**
	 * Returns the adjustment flows to follow. For each non-blank strategy, a flow whose inspected
	 * node has the adjustmentTask role is kept when that node's strategy name equals the strategy.
	 * With no strategy parameter, or only blank entries, the result is empty and every adjustment
	 * flow is ignored.
	 */
	private List<Transition> foundAdjustmentTransition(Execution execution, List<Transition> ajustmentTransitions, DirectionType direction) throws Exception {
		List<Transition> foundTransitions = new ArrayList<Transition>();
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);
		if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
			String preventiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
			List<String> preventiveStrategies = Arrays
					.asList(preventiveStrategiesString.trim().replace("\'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
			for (String pStrat : preventiveStrategies) {
				if (pStrat.trim().length() > 0) {
					for (Transition aT : ajustmentTransitions) {
						Node node = aT.getOutgoingNode();
						if (direction == DirectionType.INCOMING) {
							node = aT.getIncomingNode();
						}
						if (UnmarshallCompilerListener.containsRole(((GJaxbNode) node.getModel()).getRole(), "adjustmentTask")) {
							GJaxbNode target = (GJaxbNode) node.getModel();
							// Only the first inner array of the node's strategy property is read;
							// a missing name property leaves an empty string, which never equals a
							// non-blank strategy.
							JSONArray strategyArray = new JSONArray(GenericModelHelper.findProperty("strategy", target.getProperty()).getValue())
									.getJSONArray(0);
							List<GJaxbProperty> strategyArrayProp = GenericModelHelper.convertJSONArrayToPropertyList(strategyArray);
							GJaxbProperty stratName = GenericModelHelper.findProperty("name", strategyArrayProp);
							String strategyName = "";
							if (stratName != null) {
								strategyName = stratName.getValue();
							}
							if (strategyName.trim().equals(pStrat.trim())) {
								// No contains check, so the same flow is added again if its
								// strategy name occurs more than once across both lists.
								foundTransitions.add(aT);
							}
						} else if (!((GJaxbNode) node.getModel()).getType().getLocalPart().trim().equals("AdjustmentTask")) {
							if (!foundTransitions.contains(aT)) {
								foundTransitions.add(aT);
							}
						}
					}
				}
			}
		}

		// Regarde sur les stratégies de récupération corrective
		if (ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies") != null) {
			String correctiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies").getValue();
			List<String> correctiveStrategies = Arrays
					.asList(correctiveStrategiesString.trim().replace("\'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
			for (String cStrat : correctiveStrategies) {
				if (cStrat.trim().length() > 0) {
					for (Transition aT : ajustmentTransitions) {
						Node node = aT.getOutgoingNode();
						if (direction == DirectionType.INCOMING) {
							node = aT.getIncomingNode();
						}
						if (UnmarshallCompilerListener.containsRole(((GJaxbNode) node.getModel()).getRole(), "adjustmentTask")) {
							GJaxbNode target = (GJaxbNode) node.getModel();
							JSONArray strategyArray = new JSONArray(GenericModelHelper.findProperty("strategy", target.getProperty()).getValue())
									.getJSONArray(0);
							List<GJaxbProperty> strategyArrayProp = GenericModelHelper.convertJSONArrayToPropertyList(strategyArray);
							GJaxbProperty stratName = GenericModelHelper.findProperty("name", strategyArrayProp);
							String strategyName = "";
							if (stratName != null) {
								strategyName = stratName.getValue();
							}
							if (strategyName.trim().equals(cStrat.trim())) {
								foundTransitions.add(aT);
							}
						} else if (!UnmarshallCompilerListener.containsRole(((GJaxbNode) node.getModel()).getRole(), "adjustmentTask")) {
							if (!foundTransitions.contains(aT)) {
								foundTransitions.add(aT);
							}
						}
					}
				}
			}
		}
		return foundTransitions;
	}

	/**
	 * Mirrors seletNextTransitions on the incoming side, inspecting source nodes. The parent
	 * fallback applies only when the node has no adjustment flows at all, so a node reached only
	 * through unselected adjustment flows gets none. Instead of condition evaluation, each
	 * transition must yield a non-empty reverse walk.
	 */
	@Override
	public Transition[] getValidIncomingTransitions(Execution execution, Node currentNode) throws Exception {
		Transition[] res = null;
		List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getIncomingTransitions());

		List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions, DirectionType.INCOMING);

		List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getIncomingTransitions());

		functionalTransitions.addAll(ajustmentTransitionsSelected);

		if (!functionalTransitions.isEmpty()) {
			res = functionalTransitions.toArray(new Transition[functionalTransitions.size()]);
		} else if (currentNode.hasParent() && ajustmentTransitions.isEmpty()) {
			res = new Transition[] { currentNode.getParent().getIncomingTransitions().get(0) };
		} else {
			res = new Transition[0];
		}

		res = removeTransitionHavingRemoveTaskOnTargetNode(Arrays.asList(res), execution, DirectionType.INCOMING);

		List<Transition> toRemove = new ArrayList<Transition>(res.length);
		for (int i = 0; i < res.length; i++) {
			List<Transition> validRes = new ArrayList<>();
			// Fresh list per transition; only emptiness matters. E.g. for A->B with no cache
			// entry, the walk recurses into A's incoming X->A; if X->A is cached with one other,
			// non-death execution, X->A is added and A->B stays.
			validateTransitionInReversePath(res[i], execution, validRes);
			if (validRes.isEmpty()) {
				toRemove.add(res[i]);
			}
		}
		// Copied because a list from Arrays.asList is fixed-size and removeAll would throw on a
		// match.
		List<Transition> temp = new ArrayList<>(Arrays.asList(res));
		temp.removeAll(toRemove);
		// Delete all duplicate
		ListUtil.deleteDuplicate(temp);
		return temp.toArray(new Transition[temp.size()]);
	}

	/**
	 * Walks the model backwards to decide whether an incoming transition counts as taken. It adds
	 * nothing when the transition's cached executions include this execution. With no cache entry,
	 * it recurses into the incoming transitions of the transition's source node. Otherwise it adds
	 * the transition once per cached execution not named "death…". Callers only test the result
	 * for emptiness, so duplicates are harmless. The recursion stops at a cached entry, at a node
	 * without incoming transitions, or at a transition already visited in this walk.
	 */
	private void validateTransitionInReversePath(Transition transition, Execution execution, List<Transition> res) {
		validateTransitionInReversePath(transition, execution, res, new HashSet<Transition>());
	}

	/**
	 * visited is shared by the whole walk, so a cycle or a transition reachable by two paths is
	 * examined once.
	 */
	private void validateTransitionInReversePath(Transition transition, Execution execution, List<Transition> res, Set<Transition> visited) {
		if (!visited.add(transition)) {
			return;
		}
		// In this class the cache is filled by createDeathExecution and by RemoveTag removals.
		List<Execution> executions = execution.getTopParent().getCachedExecutionsByTransition().get(transition);
		if (executions != null) {
			for (Execution exec : executions) {
				// Identity comparison: finding the walking execution itself adds nothing and ends
				// this branch.
				if (exec == execution) {
					return;
				}
			}
		}

		if (executions == null) {
			// No cached execution yet: walk back through the incoming transitions
			List<Transition> trans = transition.getIncomingNode().getIncomingTransitions();
			for (Transition t : trans) {
				List<Transition> r = new ArrayList<>();
				validateTransitionInReversePath(t, execution, r, visited);
				res.addAll(r);
			}
		} else {
			for (Execution exec : executions) {
				// An entry holding only death executions adds nothing and still ends the walk, so
				// a rejected branch is not looked past.
				if (!exec.getName().startsWith("death")) {
					res.add(transition);
				}
			}
		}
	}

	/**
	 * Unlike seletNextTransitions, this has no parent fallback, RemoveTag filtering or
	 * deduplication. Unselected adjustment flows get death executions first, then sequence flows
	 * plus selected adjustment flows go through condition evaluation.
	 */
	@Override
	public Transition[] getValidOutgoingTransitions(Execution execution, Node currentNode) throws Exception {
		List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getOutgoingTransitions());

		List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions, DirectionType.OUTGOING);
		List<Transition> deadAdjustmentTransitions = new ArrayList<>(ajustmentTransitions);
		// removeAll drops every copy of a selected flow, so a flow selected twice is not marked
		// dead.
		deadAdjustmentTransitions.removeAll(ajustmentTransitionsSelected);
		deadAdjustmentTransitions.forEach(t -> createDeathExecution(execution, t));

		List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getOutgoingTransitions());

		functionalTransitions.addAll(ajustmentTransitionsSelected);

		return validateConditionExpression(functionalTransitions, execution, currentNode);
	}

	/**
	 * Marks a transition as not taken: an already ENDED execution named
	 * death__<source>__to__<target>, child of the current one, cached on the top parent under that
	 * transition. Failures are rethrown unchecked, so the method can run inside the forEach
	 * lambda.
	 */
	private void createDeathExecution(Execution execution, Transition t) {
		Execution death = new Execution("death__" + t.getIncomingNode().getName() + "__to__" + t.getOutgoingNode().getName());
		death.setStatus(Execution.Status.ENDED);
		try {
			death.addParent(execution);
			execution.getTopParent().addCachedExecutionsByTransition(t, death);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Keeps transitions whose edge model has the adjustment_sequence_flow role; a transition
	 * without a model is never included.
	 */
	private List<Transition> findAjustmentTransitions(List<Transition> transition) {
		List<Transition> funcA = new ArrayList<Transition>();
		for (Transition t : transition) {
			if (t.getModel() != null && UnmarshallCompilerListener.containsRole(((GJaxbEdge) t.getModel()).getRole(), "adjustment_sequence_flow")) {
				funcA.add(t);
			}
		}
		return funcA;
	}

	/**
	 * Same test for the sequence_flow role; model-less transitions are left out here too.
	 */
	private List<Transition> findFunctionalTransitions(List<Transition> transition) {
		List<Transition> funcT = new ArrayList<Transition>();
		for (Transition t : transition) {
			if (t.getModel() != null && UnmarshallCompilerListener.containsRole(((GJaxbEdge) t.getModel()).getRole(), "sequence_flow")) {
				funcT.add(t);
			}
		}
		return funcT;
	}

}
