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

public class PROCTransitionController implements TransitionController {

    private static Logger LOG = LoggerFactory.getLogger(PRIOTransitionController.class.getName());

    private ExpressionEvaluator expressionEvaluator;

    private enum DirectionType {
        INCOMING, OUTGOING
    }

    public PROCTransitionController(ExpressionEvaluator expressionEvaluator) {
        this.expressionEvaluator = expressionEvaluator;
    }

    /**
     * Chooses the transitions to follow from currentNode: functional transitions plus the
     * adjustment transitions selected by the request's strategies. With none, it moves up to the
     * parent's entry transition, then filters out RemoveTag targets and false conditions.
     */
    public Transition[] seletNextTransitions(Execution execution, Node currentNode) throws Exception {
        Transition[] res = null;
        List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getOutgoingTransitions());
        // Special behavior on the outgoing transitions of the current node.
        List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions, DirectionType.OUTGOING);
        // Standard behavior on the outgoing transitions of the current node.
        List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getOutgoingTransitions());

        functionalTransitions.addAll(ajustmentTransitionsSelected);
        // If the current node has functional outgoing transitions, keep them going straight.
        if (!functionalTransitions.isEmpty()) {
            res = functionalTransitions.toArray(new Transition[functionalTransitions.size()]);
        } // If the current node does not have any functional outgoing transitions, then go up in hierarchy.
        else if (currentNode.hasParent()) {
            // Only the parent's first incoming transition is used; the parent must have at least
            // one, or get(0) throws.
            res = new Transition[]{currentNode.getParent().getIncomingTransitions().get(0)};
        } else {
            res = new Transition[]{};
        }

        // Transitions removed by a matching RemoveTag are dropped before conditions are evaluated,
        // so they never get a death execution here.
        res = removeTransitionHavingRemoveTaskOnTargetNode(Arrays.asList(res), execution, DirectionType.OUTGOING);

        res = validateConditionExpression(Arrays.asList(res), execution, currentNode);

        // The same transition can be selected several times, e.g. when a strategy name appears in
        // both the preventive and corrective lists, hence the de-duplication.
        List<Transition> temp = ListUtil.deleteDuplicate(Arrays.asList(res));
        res = temp.toArray(new Transition[temp.size()]);
        return res;
    }

    private String printRes(Transition[] res) {
        String s = "";
        for (int i = 0; i < res.length; i++) {
            s += res[i] + "\n";
        }
        return s;
    }

    /**
     * Keeps transitions with no edge model or a blank conditionExpression; the others are kept
     * only if the expression evaluates to true in the node's first scope.
     */
    private Transition[] validateConditionExpression(List<Transition> transitions, Execution execution, Node currentNode) throws Exception {
        List<Transition> validTransitions = new ArrayList<>();
        for (Transition t : transitions) {
            // A transition without an edge model is always kept.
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
                    // A false condition records a death execution on the transition, so a parallel
                    // join downstream does not wait for it.
                    createDeathExecution(execution, t);
                }
            } else {
                validTransitions.add(t);
            }
        }
        return validTransitions.toArray(new Transition[validTransitions.size()]);
    }

    /**
     * Drops transitions whose node at the far end, chosen by direction, is the parent of a
     * RemoveTag whose strategy list names a strategy activated by the request.
     */
    private Transition[] removeTransitionHavingRemoveTaskOnTargetNode(List<Transition> currentTransitionFound,
                                                                      Execution execution, DirectionType direction) throws Exception {

        // get the strategies from the current request
        List<Transition> res = new ArrayList<>();
        GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

        List<String> strategiesActivated = new ArrayList<>();
        if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
            String preventiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
            // Example: "['a', \"b\"]" becomes "a, b" and splits into "a" and " b"; the spaces are
            // trimmed at comparison time. An empty value gives one empty entry.
            List<String> preventiveStrategies = Arrays.asList(preventiveStrategiesString.trim().replace("'","").replace("\"","").replace("[","").replace("]","").split(","));
            strategiesActivated.addAll(preventiveStrategies);
        }
        if (ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies") != null) {
            String correctiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies").getValue();
            List<String> correctiveStrategies = Arrays.asList(correctiveStrategiesString.trim().replace("'","").replace("\"","").replace("[","").replace("]","").split(","));
            strategiesActivated.addAll(correctiveStrategies);
        }

        // Get all the RemoveTasks from the model.
        GenericModelManager manager = null;
        List<GJaxbNode> removeTasks = null;
        List<Transition> transitionsToRemove = new ArrayList<>();
        for (Transition t : currentTransitionFound) {
            Node node = null;
            // Pick the node at the other end of the transition, depending on the direction.
            if(direction == DirectionType.OUTGOING) {
                node = t.getOutgoingNode();
            } else {
                node = t.getIncomingNode();
            }
            if(node != null && !(node instanceof fr.belmerix.gind.workflow.engine.Process)) {
                if (manager == null) {
                    // The manager and RemoveTag list are resolved once, from the first non-Process
                    // node, and reused for all transitions; the top model's DOM node must carry
                    // the "manager" user data.
                    GJaxbGenericModel def = (GJaxbGenericModel) node.getModel().findTopParent();
                    manager = (GenericModelManager) def.getDOMNode().getUserData("manager");
                    removeTasks = manager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "RemoveTag"));
                }
                // Look if the next node is a RemoveTask AND if this RemoveTask have a matching strategy with the request.
                for (GJaxbNode rT : removeTasks) {
                    // If the remove task is bind to the current node.
                    if (rT.getParentNode().getId().equals(((GJaxbNode) node.getModel()).getId())) {
                        // Each RemoveTag must have a "strategy" property holding a JSON array of
                        // objects with a string "strategyName", or parsing or the cast throws.
                        GJaxbProperty strategiesString = GenericModelHelper.findProperty("strategy", rT.getProperty());
                        JSONArray strategiesJSON = new JSONArray(strategiesString.getValue());
                        boolean findStrategyForRisk = false;
                        for(int i = 0; i < strategiesJSON.length(); i++) {
                            JSONObject strategyJSON = strategiesJSON.getJSONObject(i);
                            String strategyName = (String)strategyJSON.get("strategyName");
                            for (String strategyActivate : strategiesActivated) {
                                if (strategyActivate.trim().length() > 0 && strategyName.trim().equals(strategyActivate.trim())) {
                                    findStrategyForRisk = true;
                                    break;
                                }
                            }
                        }
                        // If a strategy of the remove task is activated by the request.
                        if (findStrategyForRisk) {
                            transitionsToRemove.add(t);
                            // The live execution is cached on the removed transition so that a
                            // later reverse-path search stops here instead of walking further
                            // back.
                            execution.getTopParent().addCachedExecutionsByTransition(t, execution);
                        }
                    }
                }
            }
        }

        // Rebuild the transitions from the original one and remove matching transitions.
        for(Transition t : currentTransitionFound) {
            // Membership uses equals, so duplicates in the input are kept or dropped together.
            if (!transitionsToRemove.contains(t)) {
                res.add(t);
            }
        }
        return res.toArray(new Transition[res.size()]);
    }

    // Select the adjustment transitions whose adjustment task matches a preventive or corrective strategy
    // of the request; transitions not leading to an adjustment task are kept as well.
    private List<Transition> foundAdjustmentTransition(Execution execution, List<Transition> ajustmentTransitions, DirectionType direction) throws Exception {
        List<Transition> foundTransitions = new ArrayList<>();
        GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

        if (ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies") != null) {
            String preventiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "preventiveStrategies").getValue();
            List<String> preventiveStrategies = Arrays.asList(preventiveStrategiesString.trim().replace("'","").replace("\"","").replace("[","").replace("]","").split(","));

            for (String pStrat : preventiveStrategies) {
                // Blank entries are skipped, so an empty parameter selects nothing.
                if (pStrat.trim().length() > 0) {
                    for (Transition aT : ajustmentTransitions) {
                        Node node = aT.getOutgoingNode();
                        if (direction == DirectionType.INCOMING) {
                            node = aT.getIncomingNode();
                        }
                        // The node at the other end must carry a GJaxbNode model, or the cast
                        // throws.
                        if (UnmarshallCompilerListener.containsRole(((GJaxbNode) node.getModel()).getRole(), "adjustmentTask")) {
                            GJaxbNode target = (GJaxbNode)node.getModel();
                            // The adjustment task must have a "strategy" property with JSON array
                            // text; only the first entry's name is compared, and an empty array
                            // gives a name that never matches.
                            JSONArray strategyArray = new JSONArray(GenericModelHelper.findProperty("strategy", target.getProperty()).getValue());
                            String strategyName = "";
                            if(strategyArray.length() > 0) {
                                strategyName = strategyArray.getJSONObject(0).getString("strategyName");
                            }
                            if (strategyName.trim().equals(pStrat.trim())) {
                                // No duplicate check here, unlike the non-adjustment branch below.
                                foundTransitions.add(aT);
                            }
                        } else if(!((GJaxbNode) node.getModel()).getType().getLocalPart().trim().equals("AdjustmentTask")){
                            if(!foundTransitions.contains(aT)) {
                                 foundTransitions.add(aT);
                            }
                        }
                    }
                }
            }
        }

        if (ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies") != null) {
            String correctiveStrategiesString = ParametersUtil.getParameterByName(request.getParameter(), "correctiveStrategies").getValue();
            List<String> correctiveStrategies = Arrays.asList(correctiveStrategiesString.trim().replace("'","").replace("\"","").replace("[","").replace("]","").split(","));

            for (String cStrat : correctiveStrategies) {
                if (cStrat.trim().length() > 0) {
                    for (Transition aT : ajustmentTransitions) {
                        Node node = aT.getOutgoingNode();

                        if (direction == DirectionType.INCOMING) {
                            node = aT.getIncomingNode();
                        }

                        if (UnmarshallCompilerListener.containsRole(((GJaxbNode) node.getModel()).getRole(), "adjustmentTask")) {
                            GJaxbNode target = (GJaxbNode)node.getModel();
                            JSONArray strategyArray = new JSONArray(GenericModelHelper.findProperty("strategy", target.getProperty()).getValue());
                            String strategyName = "";
                            if(strategyArray.length() > 0) {
                                strategyName = strategyArray.getJSONObject(0).getString("strategyName");

                            }
                            if (strategyName.trim().equals(cStrat.trim())) {
                                foundTransitions.add(aT);
                            }
                        } else if(!UnmarshallCompilerListener.containsRole(((GJaxbNode) node.getModel()).getRole(), "adjustmentTask")) {
                            if(!foundTransitions.contains(aT)) {
                                foundTransitions.add(aT);
                            }
                        }
                    }
                }
            }
        }

        return foundTransitions;
    }

    // Get the valid (reachable) incoming transitions.
    // We need to take a dead path into consideration when getting incoming transitions: in parallel gateway, all incomming
    // transitions need to be terminated. To achieve this, we need to check whether there was a death execution when an execution
    // reached the current vertex.
    // This method branch one by one every incoming transitions. When they reach a transition that have a trace
    // of a previous death execution, we keep it as it won't be checked again. However, if there is no death execution
    // on it, then we remove it from the return value.
    public Transition[] getValidIncomingTransitions(Execution execution, Node currentNode) throws Exception {
        Transition[] res = null;

        List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getIncomingTransitions());
        // Special behavior on the incoming transitions of the current node.
        List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions, DirectionType.INCOMING);

        // Standard behavior on the incoming transitions of the current node.
        List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getIncomingTransitions());
        functionalTransitions.addAll(ajustmentTransitionsSelected);

        // If the current node has functional incoming transitions, keep them going straight.
        if (!functionalTransitions.isEmpty()) {
            res = functionalTransitions.toArray(new Transition[functionalTransitions.size()]);
        } // If the current node does not have any functional incoming transitions, then go up in hierarchy.
        else if (currentNode.hasParent() && ajustmentTransitions.isEmpty()) {
            res = new Transition[]{currentNode.getParent().getIncomingTransitions().get(0)};
        } // Otherwise no incoming transition is valid.
        else {
            res = new Transition[]{};
        }

        res = removeTransitionHavingRemoveTaskOnTargetNode(Arrays.asList(res), execution, DirectionType.INCOMING);

        // For each transitions found, branch every path until we find a the execution state, or at least one
        // dead execution and apply the same branch search on the linked transition.
        List<Transition> toRemove = new ArrayList<>(res.length);
        // A transition is kept only if the reverse search finds at least one cached execution that
        // is neither this one nor a death execution.
        for (int i = 0; i < res.length; i++) {
            List<Transition> validRes = new ArrayList<Transition>();
            validateTransitionInReversePath(res[i], execution, validRes);
            if (validRes.isEmpty())
                toRemove.add(res[i]);
        }

        List<Transition> temp = new ArrayList<>(Arrays.asList(res));
        temp.removeAll(toRemove);

        ListUtil.deleteDuplicate(temp);

        return temp.toArray(new Transition[temp.size()]);
    }

    // Starting from the originTransition, branching every previous transitions path we look for the current executiong state.
    // If we find any death executions along the tree, we stop: there was already a death of the parallel gateway execution
    private void validateTransitionInReversePath(Transition transition, Execution execution, List<Transition> res) {
        validateTransitionInReversePath(transition, execution, res, new HashSet<Transition>());
    }

    private void validateTransitionInReversePath(Transition transition, Execution execution, List<Transition> res, Set<Transition> visited) {
        if (!visited.add(transition)) {
            return;
        }
        List<Execution> executions = execution.getTopParent().getCachedExecutionsByTransition().get(transition);
        if (executions != null) {
            for (Execution exec : executions) {
                // If this execution is itself cached on the transition, nothing is added, so the
                // caller drops the transition from the valid incoming set.
                if (exec == execution) {
                    return;
                }
            }
        }
        // With no cached execution, the search walks back through the source node's incoming
        // transitions; a transition already visited in this walk is not walked again, so a loop
        // ends the search.
        if (executions == null) {
            List<Transition> trans = transition.getIncomingNode().getIncomingTransitions();
            for (Transition t : trans) {
                List<Transition> r = new ArrayList<Transition>();
                validateTransitionInReversePath(t, execution, r, visited);
                res.addAll(r);
            }
        } else {
            // One entry is added per non-death execution, so duplicates are possible; the caller
            // only checks whether the list is empty.
            for (Execution exec : executions) {
                // Death executions are recognised only by this name prefix, which
                // createDeathExecution sets; renaming either side breaks the dead-path check.
                if (!exec.getName().startsWith("death")) {
                    res.add(transition);
                }
            }
        }
    }

    // Get the valid (reachable) outgoing transitions.
    // For the transitions that do not lead to the current execution state, we create a new Execution Object.
    // This will allow future incoming transitions to validate a different execution state.
    public Transition[] getValidOutgoingTransitions(Execution execution, Node currentNode) throws Exception {

        // Branch control section on the outgoing transitions of the current node.
        List<Transition> ajustmentTransitions = findAjustmentTransitions(currentNode.getOutgoingTransitions());
        List<Transition> ajustmentTransitionsSelected = foundAdjustmentTransition(execution, ajustmentTransitions, DirectionType.OUTGOING);
        // Adjustment transitions not selected by any requested strategy get a death execution, so
        // joins further on can count them as terminated.
        List<Transition> deadAdjustmentTransitions = new ArrayList<>(ajustmentTransitions);
        deadAdjustmentTransitions.removeAll(ajustmentTransitionsSelected);
        deadAdjustmentTransitions.forEach((t)-> createDeathExecution(execution, t));

        // Standard behavior on the outgoing transitions of the current node.
        List<Transition> functionalTransitions = findFunctionalTransitions(currentNode.getOutgoingTransitions());
        functionalTransitions.addAll(ajustmentTransitionsSelected);
        return validateConditionExpression(functionalTransitions, execution, currentNode);
    }

    private void createDeathExecution(Execution execution, Transition t) {
        // Example name: "death__A__to__B" for a transition from node A to node B.
        Execution death = new Execution("death__"+t.getIncomingNode().getName()+"__to__"+t.getOutgoingNode().getName());
        death.setStatus(Execution.Status.ENDED);
        try {
            // addParent throws a checked exception; wrapping it lets this method be called from
            // the forEach lambda above.
            death.addParent(execution);
            // Save this death execution.
            execution.getTopParent().addCachedExecutionsByTransition(t, death);

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Transitions with a null model are in neither this list nor the functional list, so they are
     * never followed.
     */
    private List<Transition> findAjustmentTransitions(List<Transition> transition) {
        List<Transition> funcA = new ArrayList<>();
        for(Transition t : transition) {
            if(t.getModel() != null && UnmarshallCompilerListener.containsRole(((GJaxbEdge) t.getModel()).getRole(), "adjustment_sequence_flow")) {
                funcA.add(t);
            }
        }
        return funcA;
    }

    private List<Transition> findFunctionalTransitions(List<Transition> transition) {
        List<Transition> funcT = new ArrayList<>();
        for(Transition t : transition) {
            if(t.getModel() != null && UnmarshallCompilerListener.containsRole(((GJaxbEdge) t.getModel()).getRole(), "sequence_flow")) {
                funcT.add(t);
            }
        }
        return funcT;
    }
}
