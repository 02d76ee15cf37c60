/*
 * Chooses which edges of a workflow node the engine may follow, both when leaving the node and
 * when entering it. Each edge is sorted as an ordinary flow (its role contains "sequence_flow") or
 * an adjustment edge (its type local part is "adjustment transition"). Adjustment edges are kept
 * only when they match the "preventiveStrategies" or "correctiveStrategies" parameters of the run
 * request. Every remaining edge whose node at the chosen end holds a RemoveTask with an active
 * strategy is then dropped. For the next step, each edge's "conditionExpression" is also evaluated
 * through the injected evaluator.
 */
package fr.belmerix.gind.workflow.engine.proc.controller;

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
import fr.belmerix.gind.workflow.engine.proc.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.proc.utils.ParametersUtil;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

public class PROCTransitionController implements TransitionController {

    /**
     * Picks which end of a transition is checked: INCOMING reads getIncomingNode and OUTGOING
     * reads getOutgoingNode, in both the adjustment and the RemoveTask filters.
     */
    private enum DirectionType {

        INCOMING, OUTGOING
    };
    /**
     * Only used to evaluate edge condition expressions when the next transitions are chosen.
     */
    private ExpressionEvaluator expressionEvaluator;

    public PROCTransitionController(ExpressionEvaluator expressionEvaluator) {
        this.expressionEvaluator = expressionEvaluator;
    }

    /**
     * The steps run in order: select edges, fall back to the parent, drop RemoveTask targets, then
     * test conditions, so a condition is never evaluated on an edge that is already removed.
     */
    @Override
    public Transition[] seletNextTransitions(Execution execution, Node currentNode) throws Exception {
        Transition[] res = new Transition[0];
        // Adjustment edges are filtered by strategy first, and only the survivors are appended
        // after the ordinary flows.
        List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getOutgoingTransitions());
        List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions, DirectionType.OUTGOING);

        List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getOutgoingTransitions());
        functionalTransitions.addAll(ajustmentTransitionsSelected);

        if (!functionalTransitions.isEmpty()) {
            res = functionalTransitions.toArray(new Transition[functionalTransitions.size()]);
        } else {
            // With no usable edge, the parent's first incoming transition is used instead; with no
            // parent the result stays an empty array.
            if (currentNode.hasParent()) {
                res = new Transition[]{currentNode.getParent().getIncomingTransitions().get(0)};
            }
        }
        // The fallback parent edge goes through the same RemoveTask and condition filters as
        // ordinary edges.
        res = removeTransitionHavingRemoveTaskOnTargetNode(Arrays.asList(res), execution, DirectionType.OUTGOING);
        // Conditions are evaluated in the current node's first scope, even for the fallback parent
        // edge.
        res = validateConditionExpression(Arrays.asList(res), execution, currentNode);
        return res;
    }

    /**
     * Keeps the input order. An edge with no model, no "conditionExpression" property or a blank
     * one always passes; otherwise it passes only when the expression evaluates to true.
     */
    private Transition[] validateConditionExpression(List<Transition> transitions, Execution execution, Node currentNode) throws Exception {
        List<Transition> validTransitions = new ArrayList<>();
        for (Transition t : transitions) {
            GJaxbEdge edge = (GJaxbEdge) t.getModel();
            if (edge == null) {
                validTransitions.add(t);
            } else {
                GJaxbProperty prop = GenericModelHelper.findProperty("conditionExpression", edge.getProperty());
                if (prop != null && prop.getValue() != null && !prop.getValue().trim().isEmpty()) {
                    Expression expression = new Expression(prop.getValue());
                    boolean condition = expressionEvaluator.evaluateAsBoolean(execution, expression, currentNode.getFirstScope());
                    if (condition) {
                        validTransitions.add(t);
                    }
                } else {
                    validTransitions.add(t);
                }
            }
        }
        return validTransitions.toArray(new Transition[validTransitions.size()]);
    }

    /**
     * Builds one list of active strategy names from both request parameters. Then, for every
     * transition, it looks for RemoveTask nodes whose parent has the id of the node at the chosen
     * end, and drops the transition if any strategy of such a task matches an active name.
     */
    private Transition[] removeTransitionHavingRemoveTaskOnTargetNode(List<Transition> currentTransitionFound, Execution execution, DirectionType direction) throws Exception {
        List<Transition> res = new ArrayList<>();
        GJaxbRunSync request = ProcessBehaviour.getRequest(execution);
        List<String> strategiesActivated = new ArrayList<>();
        if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
            String preventiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
            // The parameter is a loose list. For example "['a', \"b\"]" becomes "a" and " b", and
            // later trims make these match "a" and "b". Blank entries are kept here and are
            // skipped when names are compared.
            List<String> preventiveStrategies = Arrays.asList(preventiveStrategiesString.trim().replace("'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
            strategiesActivated.addAll(preventiveStrategies);
        }
        if (ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies") != null) {
            String correctiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies").getValue();
            // Corrective names are parsed the same way and added to the same list, so either
            // parameter can trigger a removal.
            List<String> correctiveStrategies = Arrays.asList(correctiveStrategiesString.trim().replace("'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
            strategiesActivated.addAll(correctiveStrategies);
        }
        // The manager and the RemoveTask list are looked up once, from the model of the first
        // eligible node, and reused for every later transition.
        GenericModelManager manager = null;
        List<GJaxbNode> removeTasks = null;

        List<Transition> transitionsToRemove = new ArrayList<>();
        for (Transition t : currentTransitionFound) {
            Node node = null;
            if (direction == DirectionType.OUTGOING) {
                node = t.getOutgoingNode();
            } else {
                node = t.getIncomingNode();
            }
            // Nodes that are Process instances are never checked, so transitions leading to them
            // are always kept.
            if (node != null && !(node instanceof fr.belmerix.gind.workflow.engine.Process)) {
                if (manager == null) {
                    GJaxbGenericModel def = (GJaxbGenericModel) node.getModel().findTopParent();
                    // The manager is read from the "manager" user data on the DOM node of the
                    // top-level generic model.
                    manager = (GenericModelManager) def.getDOMNode().getUserData("manager");
                    removeTasks = manager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/task", "RemoveTask"));
                }
                for (GJaxbNode rT : removeTasks) {
                    // A RemoveTask applies to a node when its parent node's id equals the id of
                    // that node's model.
                    if (rT.getParentNode().getId().equals(((GJaxbNode) node.getModel()).getId())) {
                        GJaxbProperty strategiesString = GenericModelHelper.findProperty("strategy", rT.getProperty());
                        // The task's "strategy" property is read as a JSON array of objects, each
                        // holding a "strategyName".
                        JSONArray strategiesJSON = new JSONArray(strategiesString.getValue());
                        boolean findStrategyForRisk = false;

                        // Unlike the AdjustmentTask check, every entry of the array is compared
                        // here. For example, entries "s1" and "s2" with active " s2" set the flag.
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
        // Edges are removed by equals, so every matching occurrence is dropped, and the order of
        // the rest is kept.
        for (Transition t : currentTransitionFound) {
            if (!transitionsToRemove.contains(t)) {
                res.add(t);
            }
        }

        return res.toArray(new Transition[res.size()]);
    }

    /**
     * Runs the preventive names first and then the corrective names, and skips blank names. If
     * neither parameter is present, or all names are blank, the result is empty and no adjustment
     * edge is kept.
     */
    private List<Transition> foundAdjustmentTransition(Execution execution, List<Transition> ajustmentTransitions, DirectionType direction) throws Exception {
        List<Transition> foundTransitions = new ArrayList<>();
        GJaxbRunSync request = ProcessBehaviour.getRequest(execution);
        if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
            String preventiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
            List<String> preventiveStrategies = Arrays.asList(preventiveStrategiesString.trim().replace("'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
            for (String pStrat : preventiveStrategies) {
                if (pStrat.trim().length() > 0) {
                    for (Transition aT : ajustmentTransitions) {
                        Node node = aT.getOutgoingNode();
                        if (direction == DirectionType.INCOMING) {
                            node = aT.getIncomingNode();
                        }
                        // An AdjustmentTask at the chosen end is matched only through the
                        // "strategyName" of the first entry in its "strategy" array. An empty
                        // array gives "", which never equals a non-blank name.
                        if (((GJaxbNode) node.getModel()).getType().getLocalPart().trim().equals("AdjustmentTask")) {
                            GJaxbNode target = (GJaxbNode) node.getModel();
                            JSONArray strategyArray = new JSONArray(GenericModelHelper.findProperty("strategy", target.getProperty()).getValue());
                            String strategyName = "";
                            if (strategyArray.length() > 0) {
                                strategyName = strategyArray.getJSONObject(0).getString("strategyName");
                            }
                            if (strategyName.trim().equals(pStrat.trim()) && !foundTransitions.contains(aT)) {
                                // A transition already found, through a name listed twice or in
                                // both parameters, is not added again.
                                foundTransitions.add(aT);
                            }
                        } else {
                            // An adjustment edge whose end node is not an AdjustmentTask is kept
                            // without a name check, but only once at least one non-blank strategy
                            // name exists.
                            if (!((GJaxbNode) node.getModel()).getType().getLocalPart().trim().equals("AdjustmentTask") && !foundTransitions.contains(aT)) {
                                foundTransitions.add(aT);
                            }
                        }
                    }
                }
            }
        }
        // Corrective names are matched against the same adjustment edges and added to the same
        // list.
        if (ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies") != null) {
            String correctiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies").getValue();
            List<String> correctiveStrategies = Arrays.asList(correctiveStrategiesString.trim().replace("'", "").replace("\"", "").replace("[", "").replace("]", "").split(","));
            for (String cStrat : correctiveStrategies) {
                if (cStrat.trim().length() > 0) {
                    for (Transition aT : ajustmentTransitions) {
                        Node node = aT.getOutgoingNode();
                        if (direction == DirectionType.INCOMING) {
                            node = aT.getIncomingNode();
                        }
                        if (((GJaxbNode) node.getModel()).getType().getLocalPart().trim().equals("AdjustmentTask")) {
                            GJaxbNode target = (GJaxbNode) node.getModel();
                            JSONArray strategyArray = new JSONArray(GenericModelHelper.findProperty("strategy", target.getProperty()).getValue());
                            String strategyName = "";
                            if (strategyArray.length() > 0) {
                                strategyName = strategyArray.getJSONObject(0).getString("strategyName");
                            }
                            if (strategyName.trim().equals(cStrat.trim()) && !foundTransitions.contains(aT)) {
                                foundTransitions.add(aT);
                            }

                        } else {
                            if (!((GJaxbNode) node.getModel()).getType().getLocalPart().trim().equals("AdjustmentTask") && !foundTransitions.contains(aT)) {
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
     * Mirrors the next-step selection for edges entering the node, but checks the incoming end and
     * evaluates no conditions.
     */
    @Override
    public Transition[] getValidIncomingTransitions(Execution execution, Node currentNode) throws Exception {
        Transition[] res = null;
        List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getIncomingTransitions());
        List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions, DirectionType.INCOMING);

        List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getIncomingTransitions());
        functionalTransitions.addAll(ajustmentTransitionsSelected);

        // The same parent fallback applies here, so the parent's first incoming transition also
        // stands in for an empty incoming set.
        if (!functionalTransitions.isEmpty()) {
            res = functionalTransitions.toArray(new Transition[functionalTransitions.size()]);
        } else {
            if (currentNode.hasParent()) {
                res = new Transition[]{currentNode.getParent().getIncomingTransitions().get(0)};
            }
        }
        // RemoveTask filtering here checks each transition's incoming node, not the outgoing one.
        res = removeTransitionHavingRemoveTaskOnTargetNode(Arrays.asList(res), execution, DirectionType.INCOMING);
        return res;
    }

    /**
     * Returns the ordinary outgoing flows plus the strategy-selected adjustment edges, with no
     * parent fallback, no RemoveTask filtering and no condition checks.
     */
    @Override
    public Transition[] getValidOutgoingTransitions(Execution execution, Node currentNode) throws Exception {
        List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getOutgoingTransitions());
        List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions, DirectionType.OUTGOING);
        List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getOutgoingTransitions());
        functionalTransitions.addAll(ajustmentTransitionsSelected);
        return functionalTransitions.toArray(new Transition[functionalTransitions.size()]);
    }

    /**
     * Compares the trimmed local part of the edge type with "adjustment transition" and skips
     * transitions that have no model.
     */
    private List<Transition> findAjustmentTransitions(List<Transition> transition) {
        List<Transition> funcA = new ArrayList<>();
        for (Transition t : transition) {
            if (t.getModel() != null && ((GJaxbEdge) t.getModel()).getType().getLocalPart().trim().equals("adjustment transition")) {
                funcA.add(t);
            }
        }
        return funcA;
    }

    /**
     * Matches on the edge role rather than its type. An edge whose model is null is left out of
     * both this list and the adjustment list.
     */
    private List<Transition> findFunctionalTransitions(List<Transition> transition) {
        List<Transition> funcT = new ArrayList<>();
        for (Transition t : transition) {
            if (t.getModel()!=null && ((GJaxbEdge) t.getModel()).getRole().contains("sequence_flow")) {
                funcT.add(t);
            }
        }
        return funcT;

    }
}
