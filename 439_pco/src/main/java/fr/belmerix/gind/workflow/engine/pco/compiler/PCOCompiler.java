/*
 * Compiles a generic collaborative-process model into workflow engine Process objects, one per
 * MISPool node. compile unmarshals the model through a PCOJAXBContext built from the evaluator and
 * adapter fields that initByDefault sets, and then reads the engine objects (model manager, fork
 * and join nodes, processes, nodes, transitions) back from DOM user data. It chooses a fork, join
 * or empty behaviour for each fork and join node. Then, for each pool, it wires nodes and
 * transitions together, gives them their scopes and declares the runSync input and output
 * variables on start and end events. findParentScope maps any model element to its process by
 * walking up its parents.
 */
package fr.belmerix.gind.workflow.engine.pco.compiler;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.repository.deployer.server.AbstractDeployer;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.Process;
import fr.belmerix.gind.workflow.engine.Scope;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.behaviours.EmptyBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ForkBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.JoinBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler;
import fr.belmerix.gind.workflow.engine.pco.deployer.PCODeployer;
import fr.belmerix.gind.workflow.engine.pco.expression.XPathExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.pco.message.binding.soap.SoapBindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.pco.message.binding.soap.SoapBindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class PCOCompiler extends AbstractCompiler {

    /**
     * Created once in the constructor and handed out unchanged by getDeployer.
     */
    private PCODeployer deployer = null;

    public PCOCompiler() throws Exception {
        super();
        deployer = new PCODeployer();
    }

    @Override
    public void initByDefault() throws Exception {
        // No partner evaluator is used, expressions are evaluated as XPath, and messages go
        // through the SOAP binding adapters; compile passes these four fields into the JAXB
        // context.
        partnerEvaluator = null;
        expressionEvaluator = new XPathExpressionEvaluator();
        inputMessageAdapterClass = SoapBindingInputMessageAdapter.class;
        outputMessageAdapterClass = SoapBindingOutputMessageAdapter.class;
    }

    @Override
    public Process[] compile(URL gemUrl, URL[] otherFiles) throws Exception {
        // Open the generic model
        PCOJAXBContext context = new PCOJAXBContext(expressionEvaluator, partnerEvaluator, inputMessageAdapterClass, outputMessageAdapterClass);
        // Every later step reads its engine objects from DOM user data on the model unmarshalled
        // here.
        @SuppressWarnings("unchecked")
        GJaxbGenericModel def = (GJaxbGenericModel) context.unmarshallDocument(gemUrl, GJaxbGenericModel.class);

        GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");
        // Nodes recorded as fork or join candidates; their actual behaviour is decided from their
        // edges just below.
        List<Node> forkAndJoinNodes = (List<Node>) def.getDOMNode().getUserData("forkAndJoinNodes");

        deduceBehavioursForForkAndJoin(manager, forkAndJoinNodes);

        // Each MISPool node becomes one compiled process, and the returned array keeps the order
        // the manager gives; a model without pools yields an empty array.
        List<GJaxbNode> processus = manager.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "MISPool"));

        List<Process> procs = new ArrayList<>();

        for (GJaxbNode proc : processus) {
            // The pool's Process is read from its DOM user data and then completed in place by
            // completeLinks.
            Process process = (Process) proc.getDOMNode().getUserData("process");

            procs.add(process);
            // Complete link between nodes and transitions present in each

            completeLinks(manager, process, getNodes(proc, manager), getJaxbNodesByType(proc, manager, new QName("http://fr.belmerix.gind/collaborative_process", "StartEvent")), getJaxbNodesByType(proc, manager, new QName("http://fr.belmerix.gind/collaborative_process", "EndEvent")));
        }

        return procs.toArray(new Process[procs.size()]);
    }

    /**
     * Collects every descendant of the pool whose type matches both namespace and local name after
     * trimming, so a type written with surrounding spaces still matches.
     */
    private List<GJaxbNode> getJaxbNodesByType(GJaxbNode proc, GenericModelManager manager, QName type) {
        List<GJaxbNode> nodes = new ArrayList<>();
        List<GJaxbNode> allnodes = manager.getRecursiveChildNodes(proc);

        for (GJaxbNode node : allnodes) {
            if (node.getType().getLocalPart().trim().equals(type.getLocalPart().trim()) && node.getType().getNamespaceURI().trim().equals(type.getNamespaceURI().trim())) {
                nodes.add(node);
            }
        }

        return nodes;
    }

    /**
     * Collects the engine Node attached to each descendant of the pool, skipping descendants that
     * carry none.
     */
    private List<Node> getNodes(GJaxbNode proc, GenericModelManager manager) {
        List<Node> nodes = new ArrayList<>();
        List<GJaxbNode> allnodes = manager.getRecursiveChildNodes(proc);

        for (GJaxbNode node : allnodes) {
            Node n = (Node) node.getDOMNode().getUserData("node");
            if (n != null)
                nodes.add(n);
        }

        return nodes;
    }

    /**
     * Output count is checked first: a node with two inputs and two outputs becomes a fork, one
     * with two inputs and one output a join, and one with at most one of each gets EmptyBehaviour.
     */
    private void deduceBehavioursForForkAndJoin(GenericModelManager manager, List<Node> forkAndJoinNodes) throws Exception {
        for (Node node : forkAndJoinNodes) {
            GJaxbNode jaxbNode = (GJaxbNode) node.getModel();
            if (manager.findOutputEdgesOfNode(jaxbNode).size() > 1) {
                node.setBehaviour(new ForkBehaviour());
            } else {
                if (manager.findInputEdgesOfNode(jaxbNode).size() > 1) {
                    node.setBehaviour(new JoinBehaviour());
                } else {
                    node.setBehaviour(new EmptyBehaviour());
                }
            }
        }
    }

    private void completeMessageAdapters(WSDLDefinitionsManager wsdlDefinitionsManager, SoapBindingInputMessageAdapter inputMessageAdapter, SoapBindingOutputMessageAdapter outputMessageAdapter) {
        inputMessageAdapter.setWsdlManager(wsdlDefinitionsManager);
        outputMessageAdapter.setWsdlManager(wsdlDefinitionsManager);
    }

    /**
     * Links nodes and transitions in both directions and sets their scopes, taking each transition
     * from its edge's DOM user data and skipping edges without one. A transition between two
     * listed nodes is collected twice, once from each end, so the final loop passes it to each
     * endpoint's add method twice.
     */
    private void completeLinks(GenericModelManager manager, Process process, List<Node> nodes, List<GJaxbNode> startEvents, List<GJaxbNode> endEvents) {
        List<Transition> transitions = new ArrayList<>();

        for (Node task : nodes) {
            // Set scopes to tasks
            Scope scope = findParentScope(task.getModel());
            task.setParent(scope);
            System.out.println("task: " + task);
            System.out.println("task name: " + task.getName());
            System.out.println("task model: " + task.getModel());
            GJaxbNode taskNode = (GJaxbNode) task.getModel();
            List<GJaxbEdge> incomings = manager.findInputEdgesOfNode(taskNode);
            List<GJaxbEdge> outgoings = manager.findOutputEdgesOfNode(taskNode);

            for (GJaxbEdge incoming : incomings) {
                Transition incomingTransition = (Transition) incoming.getDOMNode().getUserData("transition");

                if (incomingTransition != null) {
                    // Set scopes to transitions
                    scope = findParentScope(incoming);
                    incomingTransition.setScope(scope);

                    incomingTransition.setOutgoingNode(task);

                    transitions.add(incomingTransition);
                }
            }

            for (GJaxbEdge outgoing : outgoings) {
                Transition outgoingTransition = (Transition) outgoing.getDOMNode().getUserData("transition");

                if (outgoingTransition != null) {
                    // Set scopes to transitions
                    scope = findParentScope(outgoing);
                    outgoingTransition.setScope(scope);

                    outgoingTransition.setIncomingNode(task);

                    transitions.add(outgoingTransition);
                }
            }
        }

        // Re-asserts the ends of transitions the nodes already list, which covers transitions not
        // reached through the edges above.
        for (Node n : nodes) {
            for (Transition incoming : n.getIncomingTransitions()) {
                incoming.setOutgoingNode(n);
            }

            for (Transition outgoing : n.getOutgoingTransitions()) {
                outgoing.setIncomingNode(n);
            }
        }

        for (Transition t : transitions) {
            if (t.getIncomingNode() != null) {
                t.getIncomingNode().addOutgoingTransitions(t);
            }
            if (t.getOutgoingNode() != null) {
                t.getOutgoingNode().addIncomingTransitions(t);
            }
        }

        // Each start event declares the runSync request as the process input message, adds the
        // matching input variable to its scope and marks every transition leaving it as initial.
        for (GJaxbNode startEventModel : startEvents) {
            Scope scope = findParentScope(startEventModel);
            scope.getProcess().addInputMessageDefinition("defaultProcessRunSyncInputId", new QName("http://www.emac.weltavo.fr/DefaultProcess/", "runSyncRequest"));

            ((ScopeBehaviour) scope.getBehaviour()).addVariableDefinition(new VariableDefinition("defaultProcessRunSyncInputId", new GJaxbRunSync()));

            for (GJaxbEdge edge : manager.findOutputEdgesOfNode(startEventModel)) {
                Transition incomingTransition = (Transition) edge.getDOMNode().getUserData("transition");
                incomingTransition.setIsInitialTransition(true);
            }
        }

        // End events add the runSync response variable, the same name that MISTaskBehaviour
        // initialises on the top-level execution.
        for (GJaxbNode eventEventModel : endEvents) {
            Scope scope = findParentScope(eventEventModel);
            ((ScopeBehaviour) scope.getBehaviour()).addVariableDefinition(new VariableDefinition("defaultProcessRunSyncOutputId", new GJaxbRunSyncResponse()));
        }

    }

    private Transition findTransition(Scope scope, String transitionId) {
        return ((ScopeBehaviour) scope.getBehaviour()).getIncludedTransition(transitionId);
    }

    /**
     * Walks up from a node through its parents, or from an edge to its source's parent and on up,
     * remembering the last parent seen, so it returns the Process attached to the outermost
     * ancestor. Example: for a task inside pool P that has no parent, processModel ends as P and
     * P's process is returned. A node without a parent, an edge without a source, or any other
     * object yields null.
     */
    public static Scope findParentScope(AbstractJaxbObject naturalParent) {
        AbstractJaxbObject current = naturalParent;
        GJaxbNode processModel = null;
        while (current != null) {
            if (current instanceof GJaxbNode) {
                if (((GJaxbNode) current).getParentNode() != null) {
                    processModel = ((GJaxbNode) current).getParentNode();
                }
                current = ((GJaxbNode) current).getParentNode();
            } else {
                if (current instanceof GJaxbEdge) {
                    if (((GJaxbEdge) current).getSource() != null && ((GJaxbEdge) current).getSource().getParentNode() != null) {
                        processModel = ((GJaxbEdge) current).getSource().getParentNode();
                    }
                    if (((GJaxbEdge) current).getSource() != null) {
                        current = ((GJaxbEdge) current).getSource().getParentNode();
                    } else {
                        current = null;
                    }
                } else {
                    current = null;
                }
            }
        }
        if (processModel != null)
            return (Process) processModel.getDOMNode().getUserData("process");
        else
            return null;
    }

    @Override
    public AbstractDeployer getDeployer() {
        return deployer;
    }

}
