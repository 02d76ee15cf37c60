/*
 * Compiles a generic process model and its WSDL into an engine Process. Unmarshalling through
 * PROCJAXBContext builds engine objects and attaches them to DOM nodes as user data under the keys
 * "process", "node", "transition" and "manager". compile reads these back and attaches an optional
 * risk model taken from the extra files. It then detaches elements nested in a SequenceTask and
 * calls completeLinks. completeLinks wires transitions to nodes, adds initial and end transitions,
 * registers the runSync request and response messages and variables, and checks that every
 * transition is properly connected.
 */
package fr.belmerix.gind.workflow.engine.proc.compiler;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.repository.deployer.server.AbstractDeployer;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.ProcessFactory;
import fr.belmerix.gind.workflow.engine.Scope;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler;
import fr.belmerix.gind.workflow.engine.expression.xpath.XPathExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.binding.soap.SoapBindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.binding.soap.SoapBindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.proc.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.proc.deployer.PROCDeployer;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class PROCCompiler extends AbstractCompiler {

	/**
	 * Creates the initial and end transitions that completeLinks adds around start and end events.
	 */
	private ProcessFactory processFactory = null;
	/**
	 * Built once in the constructor and handed out by getDeployer.
	 */
	private PROCDeployer deployer = null;

	public PROCCompiler() throws Exception {
		super();
		this.deployer = new PROCDeployer();
		this.processFactory = new ProcessFactory();
	}

	/**
	 * Sets the inherited settings that compile passes to PROCJAXBContext: XPath expressions, SOAP
	 * binding adapters and no partner evaluator.
	 */
	@Override
	public void initByDefault() throws Exception {
		partnerEvaluator = null;
		expressionEvaluator = new XPathExpressionEvaluator();
		inputMessageAdapterClass = SoapBindingInputMessageAdapter.class;
		outputMessageAdapterClass = SoapBindingOutputMessageAdapter.class;
	}

	@Override
	public fr.belmerix.gind.workflow.engine.Process[] compile(URL processUrl, URL wsdlUrl, URL[] otherFiles) throws Exception {
		// The WSDL is unmarshalled first because the process context receives it at construction.
		GJaxbTDefinitions wsdl = SOAJAXBContext.getInstance().unmarshallDocument(wsdlUrl, GJaxbTDefinitions.class);

		PROCJAXBContext context = new PROCJAXBContext(processFactory, expressionEvaluator, partnerEvaluator, inputMessageAdapterClass,
				outputMessageAdapterClass, wsdl);
		// Unmarshalling runs the compiler listener, which stores the engine objects on DOM nodes;
		// the manager and the Process are then read back from the root node's user data.
		GJaxbGenericModel def = context.unmarshallDocument(processUrl, GJaxbGenericModel.class);
		GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");

		List<fr.belmerix.gind.workflow.engine.Process> procs = new ArrayList<fr.belmerix.gind.workflow.engine.Process>();
		fr.belmerix.gind.workflow.engine.Process process = (fr.belmerix.gind.workflow.engine.Process) def.getDOMNode().getUserData("process");

		// Each extra file is tried as a generic model, and one whose meta-model equals the ProRisk
		// risk modeler QName becomes the risk model. A later match replaces an earlier one, and
		// files that fail to unmarshal are printed and skipped. If nothing matches, null is set.
		GJaxbGenericModel riskModel = null;
		for (URL file : otherFiles) {
			try {
				GJaxbGenericModel model = SOAJAXBContext.getInstance().unmarshallDocument(file, GJaxbGenericModel.class);
				if (model != null && model.getFromMetaModel() != null
						&& model.getFromMetaModel().equals(new QName("http://fr.belmerix.gind/prorisk/risk", "ProRisk_Risk_Modeler"))) {
					riskModel = model;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		((ProcessBehaviour) process.getBehaviour()).getSimulateProcessBehaviour().setRiskModel(riskModel);
		// Exactly one Process is produced per call, so the returned array has length 1.
		procs.add(process);

		// The node list is collected before the cleanup, so it still holds Node objects whose
		// model sits inside a SequenceTask. The cleanup clears only user data, which changes later
		// lookups such as start/end event nodes and edge transitions.
		List<Node> nodes = getValidNodes(def, manager);
		cleanUnusedTransitionsAndTasks(def, manager);

		// Start and end events are looked up by type QName over the whole model through the
		// manager, not within the filtered node list.
		List<GJaxbNode> startEvents = findStartEvents(nodes, manager);
		List<GJaxbNode> endEvents = findEndEvents(nodes, manager);

		if (startEvents.isEmpty()) {
			throw new Exception("Any startEvent found to run a process");
		}

		completeLinks(manager, process, wsdl, nodes, startEvents, endEvents);

		return procs.toArray(new fr.belmerix.gind.workflow.engine.Process[procs.size()]);
	}

	/**
	 * Detaches the engine objects of nodes whose parent is a SequenceTask, and of edges whose
	 * source node has such a parent, by nulling their user data; the model elements themselves
	 * remain.
	 */
	private void cleanUnusedTransitionsAndTasks(GJaxbGenericModel def, GenericModelManager manager) {
		for (GJaxbNode node : def.getNode()) {
			Node n = ((Node) node.getDOMNode().getUserData("node"));
			if (n != null && node.getParentNode() != null && node.getParentNode().getType().getLocalPart().trim().equals("SequenceTask")) {
				node.getDOMNode().setUserData("node", null, null);
			}
		}
		for (GJaxbEdge edge : def.getEdge()) {
			Transition t = (Transition) edge.getDOMNode().getUserData("transition");
			if (t != null && edge.getSource() != null && edge.getSource().getParentNode() != null
					&& edge.getSource().getParentNode().getType().getLocalPart().trim().equals("SequenceTask")) {
				edge.getDOMNode().setUserData("transition", null, null);
			}
		}
	}

	private List<GJaxbNode> findEndEvents(List<Node> nodes, GenericModelManager manager) {
		return manager.getNodesByType(new QName("http://fr.belmerix.gind/commons/process", "EndEvent"));
	}

	private List<GJaxbNode> findStartEvents(List<Node> nodes, GenericModelManager manager) {
		return manager.getNodesByType(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"));
	}

	/**
	 * Keeps only model nodes that carry an engine Node, skipping those of type RemoveTask; for
	 * example, a RemoveTask node with an attached Node is left out.
	 */
	private List<Node> getValidNodes(GJaxbGenericModel def, GenericModelManager manager) {
		List<Node> nodes = new ArrayList<Node>();
		for (GJaxbNode node : def.getNode()) {
			Node n = ((Node) node.getDOMNode().getUserData("node"));
			if (n != null && !node.getType().getLocalPart().trim().equals("RemoveTask")) {
				nodes.add(n);
			}
		}
		return nodes;
	}

	/**
	 * Builds the transition graph in stages: it binds edges from both ends, adds initial and end
	 * transitions, makes the links two-way, registers the runSync messages and finally validates.
	 * Transitions go into a single list that the later stages share.
	 */
	private void completeLinks(GenericModelManager manager, fr.belmerix.gind.workflow.engine.Process process, GJaxbTDefinitions wsdl, List<Node> nodes,
			List<GJaxbNode> startEvents, List<GJaxbNode> endEvents) throws Exception {
		List<Transition> transitions = new ArrayList<Transition>();
		// now insert links
		// - create missing transitions (initial, end)
		for (Node n : nodes) {
			// Every node's parent becomes the Process stored at the top of its model tree.
			Scope scope = findProcess(n.getModel());
			n.setParent(scope);

			GJaxbNode nModel = (GJaxbNode) n.getModel();
			List<GJaxbEdge> incomings = manager.findInputEdgesOfNode(nModel);
			List<GJaxbEdge> outgoings = manager.findOutputEdgesOfNode(nModel);
			// An incoming edge makes this node the transition's target (its "outgoing node"), and
			// an outgoing edge makes it the source; the contains check stops an edge from being
			// added twice when both of its end nodes are visited.
			for (GJaxbEdge incoming : incomings) {
				Transition incomingTransition = (Transition) incoming.getDOMNode().getUserData("transition");
				if (incomingTransition != null) {
					scope = findProcess(incoming);
					incomingTransition.setScope(scope);
					// fix manually the outgoing node
					incomingTransition.setOutgoingNode(n);

					if (!transitions.contains(incomingTransition)) {
						transitions.add(incomingTransition);
					}
				}
			}
			for (GJaxbEdge outgoing : outgoings) {
				Transition outgoingTransition = (Transition) outgoing.getDOMNode().getUserData("transition");
				if (outgoingTransition != null) {
					scope = findProcess(outgoing);
					outgoingTransition.setScope(scope);
					// fix manually the incoming node
					outgoingTransition.setIncomingNode(n);

					if (!transitions.contains(outgoingTransition)) {
						transitions.add(outgoingTransition);
					}
				}
			}

		}

		// Each start event that still has an engine Node gets an initial transition with no source
		// that targets it.
		for (GJaxbNode startEvent : startEvents) {
			Scope scope = findProcess(startEvent);

			Node n = ((Node) startEvent.getDOMNode().getUserData("node"));
			if (n != null) {
				Transition initTransition = processFactory.createTransition(true, scope, "defaultInitialTranstion_For_" + n.getName(), null, n);
				n.addIncomingTransitions(initTransition);
				transitions.add(initTransition);
			}
		}

		// Each end event gets an end transition that leaves it and has no target.
		for (GJaxbNode endEvent : endEvents) {
			Scope scope = findProcess(endEvent);

			Node n = ((Node) endEvent.getDOMNode().getUserData("node"));
			if (n != null) {
				Transition endTransition = processFactory.createTransition(false, scope, "defaultEndedTranstion_For_" + n.getName(), n, null);
				n.addOutgoingTransitions(endTransition);
				transitions.add(endTransition);
			}
		}

		// Transitions already held by a node are pointed back at it, covering those not reached
		// through model edges.
		for (Node n : nodes) {
			for (Transition incoming : n.getIncomingTransitions()) {
				incoming.setOutgoingNode(n);
			}
			for (Transition outgoing : n.getOutgoingTransitions()) {
				outgoing.setIncomingNode(n);
			}
		}

		// init incoming and outgoings transitions information
		for (Transition t : transitions) {
			if (t.getIncomingNode() != null) {
				t.getIncomingNode().addOutgoingTransitions(t);
			}
			if (t.getOutgoingNode() != null) {
				t.getOutgoingNode().addIncomingTransitions(t);
			}
		}

		// load the wsdl manager to get the 'runSync' element definitions
		WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(new GJaxbTDefinitions[] { wsdl });

		// process has to provide defined messsage
		for (GJaxbNode startEventModel : startEvents) {
			Scope scope = findProcess(startEventModel);
			// findProcess returns a Process or null, so this test skips events with no process
			// attached.
			if (scope instanceof fr.belmerix.gind.workflow.engine.Process) {
				// The input message is named runSyncRequest, but its variable takes its type from
				// the runSync schema element.
				scope.getProcess().addInputMessageDefinition("runSyncRequest", new QName(wsdl.getTargetNamespace(), "runSyncRequest"));
				// add it to the variable definitions of scope
				GJaxbElement runSyncRequestElmtDef = wsdlManager.getXSDSchemaManager()
						.getElement(new QName(wsdl.getTargetNamespace(), "runSync"));
				((ScopeBehaviour) scope.getBehaviour())
						.addVariableDefinition(new VariableDefinition("runSyncRequest", runSyncRequestElmtDef, wsdlManager.getXSDSchemaManager()));
			}
		}
		// Mirrors the start-event step for end events, using the runSyncResponse message and
		// element.
		for (GJaxbNode eventEventModel : endEvents) {
			Scope scope = findProcess(eventEventModel);
			if (scope instanceof fr.belmerix.gind.workflow.engine.Process) {
				scope.getProcess().addOutputMessageDefinition("runSyncResponse", new QName(wsdl.getTargetNamespace(), "runSyncResponse"));

				GJaxbElement runSyncResponseElmtDef = wsdlManager.getXSDSchemaManager()
						.getElement(new QName(wsdl.getTargetNamespace(), "runSyncResponse"));
				((ScopeBehaviour) scope.getBehaviour())
						.addVariableDefinition(new VariableDefinition("runSyncResponse", runSyncResponseElmtDef, wsdlManager.getXSDSchemaManager()));
			}
		}

		// A transition with no source must be an initial transition, and one with no target must
		// leave an EndEvent node; otherwise compilation fails, reporting the edge id.
		for (Transition t : transitions) {
			if (t.getIncomingNode() == null && !t.isInitialTransition()) {
				throw new Exception(
						"Error on transition : " + ((GJaxbEdge) t.getModel()).getId() + "\n transition: " + t + "\n source = " + t.getIncomingNode()
								+ "\n target = " + t.getOutgoingNode());
			} else if (t.getOutgoingNode() == null && !((GJaxbNode) t.getIncomingNode().getModel()).getType().getLocalPart().trim().equals("EndEvent")) {
				throw new Exception(
						"Error on transition : " + ((GJaxbEdge) t.getModel()).getId() + "\n transition: " + t + "\n source = " + t.getIncomingNode()
								+ "\n target = " + t.getOutgoingNode());
			}
		}
	}

	/**
	 * Walks up to the top parent of any model object and returns the Process stored there under
	 * "process", or null if none is stored.
	 */
	public static fr.belmerix.gind.workflow.engine.Process findProcess(AbstractJaxbObject naturalParent) {
		return (fr.belmerix.gind.workflow.engine.Process) naturalParent.findTopParent().getDOMNode().getUserData("process");
	}

	@Override
	public AbstractDeployer getDeployer() {
		return deployer;
	}

}
