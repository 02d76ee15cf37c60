/*
 * Chooses which transitions a workflow node may follow, filtered by the risk strategies named in
 * the running request. Edges are split by their model type into plain "transition" edges, which
 * are always candidates, and "adjustment transition" edges. An adjustment edge is kept only when a
 * strategy listed in the preventiveStrategies or correctiveStrategies parameter selects it.
 * seletNextTransitions and getValidIncomingTransitions fall back to the parent's first incoming
 * transition when nothing qualifies, then drop transitions whose far node has a RemoveTask for an
 * active strategy; getValidOutgoingTransitions does neither. The model manager is read from the
 * "manager" user data on the model's DOM node.
 */
package fr.belmerix.gind.workflow.engine.prk.controller;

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
import fr.belmerix.gind.workflow.engine.prk.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.prk.utils.ParametersUtil;
import fr.weltavo.emac.proriskprocess.GJaxbRunSync;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProRiskTransitionController implements TransitionController {

	/**
	 * Selects which end of a transition is examined: OUTGOING uses getOutgoingNode and INCOMING
	 * uses getIncomingNode.
	 */
	private static enum DirectionType {
		INCOMING, OUTGOING
	};

	@Override
	public Transition[] seletNextTransitions(Execution execution, Node currentNode) throws Exception {
		// Stays empty when there are no candidates and the node has no parent.
		Transition[] res = new Transition[0];

		List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getOutgoingTransitions());
		List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions,
				DirectionType.OUTGOING);

		List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getOutgoingTransitions());
		// Plain transitions come first, followed by the selected adjustment transitions in
		// strategy order.
		functionalTransitions.addAll(ajustmentTransitionsSelected);

		if (!functionalTransitions.isEmpty()) {
			res = functionalTransitions.toArray(new Transition[functionalTransitions.size()]);
		} else {
			// point de retour arrière
			if (currentNode.hasParent()) {
				// Returns the parent's first incoming transition. A parent with no incoming
				// transitions makes get(0) throw IndexOutOfBoundsException.
				res = new Transition[] { currentNode.getParent().getIncomingTransitions().get(0) };
			}
		}

		// Filtering runs after the fallback, so the fallback transition can be removed too, which
		// leaves an empty result.
		res = removeTransitionHavingRemoveTaskOnTargetNode(Arrays.asList(res), execution, DirectionType.OUTGOING);

		return res;
	}

	private Transition[] removeTransitionHavingRemoveTaskOnTargetNode(List<Transition> currentTransitionFound,
			Execution execution, DirectionType direction) throws Exception {
		List<Transition> res = new ArrayList<Transition>();
		// The execution's request supplies the strategy parameters.
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

		List<String> strategiesActivated = new ArrayList<String>();
		if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
			String preventiveStrategiesString = ParametersUtil
					.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
			// The value is treated as a list literal: quotes and brackets are stripped and commas
			// split it, so "['A', \"B\"]" gives "A" and " B". Entries are trimmed when compared,
			// and an empty value yields one empty entry, which the length check below ignores.
			List<String> preventiveStrategies = Arrays.asList(preventiveStrategiesString.trim().replace("'", "")
					.replace("\"", "").replace("[", "").replace("]", "").split(","));
			strategiesActivated.addAll(preventiveStrategies);
		}

		if (ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies") != null) {
			String correctiveStrategiesString = ParametersUtil
					.getParameterByName(request.getParameter(), "correctiveStrategies").getValue();
			List<String> correctiveStrategies = Arrays.asList(correctiveStrategiesString.trim().replace("'", "")
					.replace("\"", "").replace("[", "").replace("]", "").split(","));
			strategiesActivated.addAll(correctiveStrategies);
		}

		// The manager and the RemoveTask list are fetched once, from the first non-process node,
		// and reused for every later transition. All transitions are therefore taken to belong to
		// the same model.
		GenericModelManager manager = null;
		List<GJaxbNode> removeTasks = null;

		List<Transition> transitionsToRemove = new ArrayList<Transition>();
		for (Transition t : currentTransitionFound) {
			Node node = null;
			if (direction == DirectionType.OUTGOING) {
				node = t.getOutgoingNode();
			} else {
				node = t.getIncomingNode();
			}

			// Process endpoints are skipped, since a process's model is the generic model and not
			// a node.
			if (node != null && !(node instanceof fr.belmerix.gind.workflow.engine.Process)) {
				if (manager == null) {
					GJaxbGenericModel def = (GJaxbGenericModel) node.getModel().findTopParent();
					manager = (GenericModelManager) def.getDOMNode().getUserData("manager");

					removeTasks = manager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/task", "RemoveTask"));
				}

				for (GJaxbNode rT : removeTasks) {
					// A RemoveTask applies when its parent node is this transition's node,
					// compared by id.
					if (rT.getParentNode().getId().equals(((GJaxbNode) node.getModel()).getId())) {

						GJaxbProperty strategiesString = GenericModelHelper.findProperty("strategy", rT.getProperty());
						// The "strategy" property holds a JSON array of objects carrying a
						// strategyName. If any entry matches any active non-blank strategy, the
						// transition is marked for removal.
						JSONArray strategiesJSON = new JSONArray(strategiesString.getValue());
						boolean findStrategyForRisk = false;
						for (int i = 0; i < strategiesJSON.length(); i++) {
							JSONObject strategyJSON = strategiesJSON.getJSONObject(i);
							String strategyName = (String) strategyJSON.get("strategyName");

							for (String strategyActivate : strategiesActivated) {
								if (strategyActivate.trim().length() > 0 && strategyName.trim().equals(strategyActivate.trim())) {
									findStrategyForRisk = true;
									break;
								}
							}
						}

						if (findStrategyForRisk) {
							transitionsToRemove.add(t);
						}
					}
				}
			}

		}
		// The transitions that survive keep their original order.
		for (Transition t : currentTransitionFound) {
			if (!transitionsToRemove.contains(t)) {
				res.add(t);
			}
		}

		return res.toArray(new Transition[res.size()]);
	}

	/**
	 * Returns the adjustment transitions chosen by the active strategies, each at most once, with
	 * preventive matches before corrective ones. For example, with preventiveStrategies "[S1]", an
	 * edge to an AdjustmentTask whose first strategy entry is S1 is kept. An edge to any other
	 * node type is kept as soon as one non-blank strategy of either kind is given. With no
	 * strategy parameters the result is empty.
	 */
	private List<Transition> foundAdjustmentTransition(Execution execution, List<Transition> ajustmentTransitions,
			DirectionType direction) throws Exception {
		List<Transition> foundTransitions = new ArrayList<Transition>();
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);
		if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
			String preventiveStrategiesString = ParametersUtil
					.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
			List<String> preventiveStrategies = Arrays.asList(preventiveStrategiesString.trim().replace("'", "")
					.replace("\"", "").replace("[", "").replace("]", "").split(","));

			for (String pStrat : preventiveStrategies) {
				if (pStrat.trim().length() > 0) {
					for (Transition aT : ajustmentTransitions) {
						Node node = aT.getOutgoingNode();
						if (direction == DirectionType.INCOMING) {
							node = aT.getIncomingNode();
						}
						// Only the first entry of the AdjustmentTask's strategy array is compared.
						// An empty array gives an empty name, which never equals the non-blank
						// strategy checked above.
						if (((GJaxbNode) node.getModel()).getType().getLocalPart().trim().equals("AdjustmentTask")) {
							GJaxbNode target = (GJaxbNode) node.getModel();
							JSONArray strategyArray = new JSONArray(
									GenericModelHelper.findProperty("strategy", target.getProperty()).getValue());
							String strategyName = "";
							if (strategyArray.length() > 0)
								strategyName = strategyArray.getJSONObject(0).getString(("strategyName"));
							if (strategyName.trim().equals(pStrat.trim()) && !foundTransitions.contains(aT)) {
								foundTransitions.add(aT);
							}
						} else if (!((GJaxbNode) node.getModel()).getType().getLocalPart().trim()
								.equals("AdjustmentTask")) {
							if (!foundTransitions.contains(aT)) {
								foundTransitions.add(aT);
							}
						}
					}
				}
			}
		}
		// Same selection for corrective strategies; the contains checks stop an edge already added
		// by a preventive match from being added again.
		if (ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies") != null) {
			String correctiveStrategiesString = ParametersUtil
					.getParameterByName(request.getParameter(), "correctiveStrategies").getValue();
			List<String> correctiveStrategies = Arrays.asList(correctiveStrategiesString.trim().replace("'", "")
					.replace("\"", "").replace("[", "").replace("]", "").split(","));

			for (String cStrat : correctiveStrategies) {
				if (cStrat.trim().length() > 0) {
					for (Transition aT : ajustmentTransitions) {
						Node node = aT.getOutgoingNode();
						if (direction == DirectionType.INCOMING) {
							node = aT.getIncomingNode();
						}
						if (((GJaxbNode) node.getModel()).getType().getLocalPart().trim().equals("AdjustmentTask")) {
							GJaxbNode target = (GJaxbNode) node.getModel();
							JSONArray strategyArray = new JSONArray(
									GenericModelHelper.findProperty("strategy", target.getProperty()).getValue());
							String strategyName = "";
							if (strategyArray.length() > 0)
								strategyName = strategyArray.getJSONObject(0).getString(("strategyName"));
							if (strategyName.trim().equals(cStrat.trim()) && !foundTransitions.contains(aT)) {
								foundTransitions.add(aT);
							}
						} else if (!((GJaxbNode) node.getModel()).getType().getLocalPart().trim()
								.equals("AdjustmentTask")) {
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
	 * Same selection as seletNextTransitions, but over incoming transitions, examining the node at
	 * the getIncomingNode end.
	 */
	@Override
	public Transition[] getValidIncomingTransitions(Execution execution, Node currentNode) throws Exception {
		Transition[] res = new Transition[0];

		List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getIncomingTransitions());
		List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions,
				DirectionType.INCOMING);

		List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getIncomingTransitions());

		functionalTransitions.addAll(ajustmentTransitionsSelected);
		if (!functionalTransitions.isEmpty()) {
			res = functionalTransitions.toArray(new Transition[functionalTransitions.size()]);
		} else {
			// point de retour arrière
			if (currentNode.hasParent()) {
				// The fallback uses the parent's incoming transitions here as well.
				res = new Transition[] { currentNode.getParent().getIncomingTransitions().get(0) };
			}
		}

		res = removeTransitionHavingRemoveTaskOnTargetNode(Arrays.asList(res), execution, DirectionType.INCOMING);

		return res;
	}

	/**
	 * Unlike the two methods above, this applies no parent fallback and no RemoveTask filtering,
	 * so it can return an empty array.
	 */
	@Override
	public Transition[] getValidOutgoingTransitions(Execution execution, Node currentNode) throws Exception {
		List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getOutgoingTransitions());
		List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions,
				DirectionType.OUTGOING);

		List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getOutgoingTransitions());
		functionalTransitions.addAll(ajustmentTransitionsSelected);

		return functionalTransitions.toArray(new Transition[functionalTransitions.size()]);
	}

	/**
	 * Transitions without a model are left out of both this list and the plain one.
	 */
	private List<Transition> findAjustmentTransitions(List<Transition> transition) {
		List<Transition> funcA = new ArrayList<>();
		for (Transition t : transition) {
			if (t.getModel() != null
					&& ((GJaxbEdge) t.getModel()).getType().getLocalPart().trim().equals("adjustment transition")) {
				funcA.add(t);
			}
		}
		return funcA;
	}

	/**
	 * The type match is exact after trimming, so "adjustment transition" edges never land here.
	 */
	private List<Transition> findFunctionalTransitions(List<Transition> transition) {
		List<Transition> funcT = new ArrayList<>();
		for (Transition t : transition) {
			if (t.getModel() != null
					&& ((GJaxbEdge) t.getModel()).getType().getLocalPart().trim().equals("transition")) {
				funcT.add(t);
			}
		}
		return funcT;
	}

}
