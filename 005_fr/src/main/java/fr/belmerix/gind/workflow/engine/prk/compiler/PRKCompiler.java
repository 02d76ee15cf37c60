/*
 * Builds one executable Process from a generic graph model. Unmarshalling through PRKJAXBContext
 * leaves the engine objects on the model's DOM nodes as user data under "process", "node" and
 * "transition", and the model manager under "manager"; compile reads them back from there. compile
 * attaches an optional risk model from the extra files, collects the task and event nodes, clears
 * the engine objects nested in a SequenceTask, and then calls completeLinks. completeLinks joins
 * transitions to nodes in both directions, adds synthetic initial and final transitions, declares
 * the runSync request and response messages from a bundled WSDL, and rejects transitions that are
 * left dangling.
 */
package fr.belmerix.gind.workflow.engine.prk.compiler;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.repository.deployer.server.AbstractDeployer;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.Process;
import fr.belmerix.gind.workflow.engine.ProcessFactory;
import fr.belmerix.gind.workflow.engine.Scope;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler;
import fr.belmerix.gind.workflow.engine.expression.xpath.XPathExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.binding.soap.SoapBindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.binding.soap.SoapBindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.prk.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.prk.deployer.PRKDeployer;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class PRKCompiler extends AbstractCompiler {
	/**
	 * Passed to every PRKJAXBContext, so the objects built during unmarshalling and the synthetic
	 * transitions made in completeLinks come from the same factory.
	 */
	private ProcessFactory processFactory = null;
	private PRKDeployer deployer = null;

	// Init....................................................................
	public PRKCompiler() throws Exception {
		super();
		deployer = new PRKDeployer();
		this.processFactory = new ProcessFactory();
	}

	@Override
	public void initByDefault() throws Exception {
		// These inherited settings are copied into the PRKJAXBContext on each compile, so changes
		// must happen before compile is called; the partner evaluator is left null here.
		this.partnerEvaluator = null;
		this.expressionEvaluator = new XPathExpressionEvaluator();
		this.inputMessageAdapterClass = SoapBindingInputMessageAdapter.class;
		this.outputMessageAdapterClass = SoapBindingOutputMessageAdapter.class;
	}

	// Compile ................................................................
	@Override
	public Process[] compile(URL gemUrl, URL wsdlUrl, URL[] otherFiles) throws Exception {
		// A fresh context per call, so the listener sees the evaluator and adapter classes that
		// are current at this moment.
		PRKJAXBContext ctx = new PRKJAXBContext(processFactory, expressionEvaluator, partnerEvaluator,
				inputMessageAdapterClass, outputMessageAdapterClass);
		GJaxbGenericModel def = ctx.unmarshallDocument(gemUrl, GJaxbGenericModel.class);
		// The manager and the process are not returned by unmarshalling; they are read from the
		// root DOM node, where the unmarshal listener attached them.
		GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");

		List<Process> procs = new ArrayList<Process>();

		Process process = (Process) def.getDOMNode().getUserData("process");

		// the risk model is taken from the other files, if one of them is a ProRisk risk model
		GJaxbGenericModel riskModel = null;
		// Each extra file is tried as a generic model; a file that fails to parse is printed and
		// skipped. If several files match the risk meta-model QName, the last one wins, and if
		// none match, null is still set on the behaviour.
		for (URL file : otherFiles) {
			try {
				GJaxbGenericModel model = SOAJAXBContext.getInstance().unmarshallDocument(file, GJaxbGenericModel.class);
				if (model != null && model.getFromMetaModel() != null
						&& model.getFromMetaModel().equals(new QName("http://fr.belmerix.gind/prorisk/risk",
								"ProRisk_Risk_Modeler"))) {
					riskModel = model;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		((ProcessBehaviour) process.getBehaviour()).setRiskModel(riskModel);
		procs.add(process);

		// Nodes are gathered before the SequenceTask cleanup, so nodes nested in a SequenceTask
		// stay in this list even though their user data is cleared; only edges whose transition is
		// still attached get linked to them.
		List<Node> nodes = getValidNodes(def, manager);
		cleanUnusedTransitionsAndTasks(def, manager);
		List<GJaxbNode> startEvents = findStartEvents(nodes, manager);
		List<GJaxbNode> endEvents = findEndEvents(nodes, manager);

		// Start events are required, but an empty list of end events is accepted.
		if (startEvents.isEmpty())
			throw new Exception("Any startEvent found to run a process");

		completeLinks(manager, process, nodes, startEvents, endEvents);

		return procs.toArray(new Process[procs.size()]);
	}

	/**
	 * Only the direct parent is checked, and only by its trimmed local type name (the namespace is
	 * ignored). Edges are cleared by the parent of their source node alone, so an edge from a
	 * top-level task into a SequenceTask child keeps its transition.
	 */
	private void cleanUnusedTransitionsAndTasks(GJaxbGenericModel def, GenericModelManager manager) {
		for (GJaxbNode node : def.getNode()) {
			Node n = (Node) node.getDOMNode().getUserData("node");
			if (n != null) {
				if (node.getParentNode() != null) {
					if (node.getParentNode().getType().getLocalPart().trim().equals("SequenceTask")) {
						node.getDOMNode().setUserData("node", null, null);
					}
				}
			}
		}
		for (GJaxbEdge edge : def.getEdge()) {
			Transition t = (Transition) edge.getDOMNode().getUserData("transition");
			if (t != null) {
				if (edge.getSource() != null && edge.getSource().getParentNode() != null) {
					if (edge.getSource().getParentNode().getType().getLocalPart().trim().equals("SequenceTask")) {
						edge.getDOMNode().setUserData("transition", null, null);
					}
				}
			}
		}
	}

	private List<GJaxbNode> findEndEvents(List<Node> nodes, GenericModelManager manager) {
		// Matches the full QName through the manager, so an EndEvent type from another namespace
		// is not returned, whereas getValidNodes matches the local part only.
		return manager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/task", "EndEvent"));
	}

	private List<GJaxbNode> findStartEvents(List<Node> nodes, GenericModelManager manager) {
		return manager.getNodesByType(new QName("http://fr.belmerix.gind/prorisk/task", "StartEvent"));
	}

	/**
	 * Walks every recursive child of proc and keeps those whose namespace and local part both
	 * equal the given type after trimming, so " SimpleTask " in the same namespace matches
	 * SimpleTask.
	 */
	private List<GJaxbNode> getJaxbNodesByType(GJaxbNode proc, GenericModelManager manager, QName type) {
		List<GJaxbNode> nodes = new ArrayList<GJaxbNode>();
		List<GJaxbNode> allnodes = manager.getRecursiveChildNodes(proc);
		for (GJaxbNode node : allnodes) {
			if (node.getType().getLocalPart().trim().equals(type.getLocalPart().trim())
					&& node.getType().getNamespaceURI().trim().equals(type.getNamespaceURI().trim())) {
				nodes.add(node);
			}
		}
		return nodes;
	}

	/**
	 * Keeps only nodes that carry an engine Node and whose trimmed local type is one of five
	 * kinds. The five names are distinct, so each node is added at most once, in the order of
	 * def.getNode().
	 */
	private List<Node> getValidNodes(GJaxbGenericModel def, GenericModelManager manager) {
		List<Node> nodes = new ArrayList<Node>();
		for (GJaxbNode node : def.getNode()) {
			Node n = (Node) node.getDOMNode().getUserData("node");
			if (n != null) {
				if (node.getType().getLocalPart().trim().equals("SimpleTask"))
					nodes.add(n);
				if (node.getType().getLocalPart().trim().equals("SequenceTask"))
					nodes.add(n);
				if (node.getType().getLocalPart().trim().equals("AdjustmentTask"))
					nodes.add(n);
				if (node.getType().getLocalPart().trim().equals("StartEvent"))
					nodes.add(n);
				if (node.getType().getLocalPart().trim().equals("EndEvent"))
					nodes.add(n);

			}
		}
		return nodes;
	}

	/**
	 * Each node's parent and each transition's scope is the Process attached to the top parent of
	 * its model element.
	 */
	private void completeLinks(GenericModelManager manager, Process process, List<Node> nodes,
			List<GJaxbNode> startEvents, List<GJaxbNode> endEvents) throws Exception {
		Scope scope;
		List<Transition> transitions = new ArrayList<Transition>();
		for (Node task : nodes) {
			scope = findProcess(task.getModel());
			task.setParent(scope);
			GJaxbNode taskNode = (GJaxbNode) task.getModel();
			List<GJaxbEdge> incomings = manager.findInputEdgesOfNode(taskNode);
			List<GJaxbEdge> outgoings = manager.findOutputEdgesOfNode(taskNode);

			// An edge entering the task gets the task as the target of its transition; contains()
			// keeps a transition reached from both of its ends from being listed twice.
			for (GJaxbEdge incoming : incomings) {
				Transition incomingTransition = (Transition) incoming.getDOMNode().getUserData("transition");
				if (incomingTransition != null) {
					scope = findProcess(incoming);
					incomingTransition.setScope(scope);
					incomingTransition.setOutgoingNode(task);
					if (!transitions.contains(incomingTransition))
						transitions.add(incomingTransition);
				}
			}
			// An edge leaving the task gets the task as the source of its transition.
			for (GJaxbEdge outgoing : outgoings) {
				Transition outgoingTransition = (Transition) outgoing.getDOMNode().getUserData("transition");
				if (outgoingTransition != null) {
					scope = findProcess(outgoing);
					outgoingTransition.setScope(scope);
					outgoingTransition.setIncomingNode(task);
					if (!transitions.contains(outgoingTransition))
						transitions.add(outgoingTransition);
				}
			}
		}

		for (GJaxbNode startEvent : startEvents) {
			scope = findProcess(startEvent);
			Node n = (Node) startEvent.getDOMNode().getUserData("node");
			if (n != null) {
				// The synthetic initial transition has no source and targets the start node; the
				// verification loop below accepts it only because it is flagged as initial.
				Transition initTransition = processFactory.createTransition(true, scope, "defaultInitialTranstion_For_"
						+ n.getName(), null, n);
				n.addIncomingTransitions(initTransition);
				transitions.add(initTransition);
			}
		}

		for (GJaxbNode endEvent : endEvents) {
			scope = findProcess(endEvent);
			Node n = (Node) endEvent.getDOMNode().getUserData("node");
			if (n != null) {
				// The final transition has no target; the verification loop accepts a null target
				// only when the source is an EndEvent.
				Transition endTransition = processFactory.createTransition(false, scope, "defaultEndedTranstion_For_"
						+ n.getName(), n, null);
				n.addOutgoingTransitions(endTransition);
				transitions.add(endTransition);
			}
		}

		// The transitions each node already holds, including the synthetic ones, are pointed back
		// at that node.
		for (Node n : nodes) {
			for (Transition incoming : n.getIncomingTransitions()) {
				incoming.setOutgoingNode(n);
			}

			for (Transition outgoing : n.getOutgoingTransitions()) {
				outgoing.setIncomingNode(n);
			}
		}

		// Puis on les inverse
		for (Transition t : transitions) {
			// The endpoints are then mirrored, so each source lists t as outgoing and each target
			// lists t as incoming.
			if (t.getIncomingNode() != null)
				t.getIncomingNode().addOutgoingTransitions(t);
			if (t.getOutgoingNode() != null)
				t.getOutgoingNode().addIncomingTransitions(t);
		}

		// 1- parametrage des starts
		URL processWsdl = Thread.currentThread().getContextClassLoader().getResource("wsdl/DefaultProcess.wsdl");
		// The WSDL is loaded from the thread context class loader, so it must be on the classpath
		// under wsdl/DefaultProcess.wsdl.
		GJaxbTDefinitions wsdl = SOAJAXBContext.getInstance().unmarshallDocument(processWsdl, GJaxbTDefinitions.class);

		WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(new GJaxbTDefinitions[] { wsdl });

		// 1 - parametrage des variables
		for (GJaxbNode startEventModel : startEvents) {
			scope = findProcess(startEventModel);
			// Only scopes that are a Process receive definitions; with several start events in one
			// process, the definition is added once per start event.
			if (scope instanceof Process) {
				// Create an viarable labelled with the message name
				scope.getProcess().addInputMessageDefinition("runSyncRequest", new QName(
						"http://www.emac.weltavo.fr/DefaultProcess/", "runSyncRequest"));
				// The variable runSyncRequest is typed by the schema element runSync, while the
				// response variable uses an element of the same name as itself.
				GJaxbElement runSyncRequestElmtDef = wsdlManager.getXSDSchemaManager().getElement(
						new QName("http://www.emac.weltavo.fr/DefaultProcess/", "runSync"));
				((ScopeBehaviour) scope.getBehaviour()).addVariableDefinition(new VariableDefinition("runSyncRequest",
						runSyncRequestElmtDef, wsdlManager.getXSDSchemaManager()));
			}
		}
		// 2 parametrage des End
		for (GJaxbNode eventEventModel : endEvents) {
			scope = findProcess(eventEventModel);
			if (scope instanceof Process) {
				// Create an viarable labelled with the message name
				scope.getProcess().addOutputMessageDefinition("runSyncResponse", new QName(
						"http://www.emac.weltavo.fr/DefaultProcess/", "runSyncResponse"));
				GJaxbElement runSyncResponseElmtDef = wsdlManager.getXSDSchemaManager().getElement(
						new QName("http://www.emac.weltavo.fr/DefaultProcess/", "runSyncResponse"));
				((ScopeBehaviour) scope.getBehaviour()).addVariableDefinition(new VariableDefinition(
						"runSyncResponse", runSyncResponseElmtDef, wsdlManager.getXSDSchemaManager()));
			}
		}

		// les vérifications
		for (Transition t : transitions) {
			// A transition without a source is allowed only if it is initial; e.g. an edge whose
			// source task was not collected fails here with its edge id.
			if ((t.getIncomingNode() == null) && !t.isInitialTransition()) {
				throw new Exception("Error on transition : " + ((GJaxbEdge) t.getModel()).getId()
						+ "\n transition: " + t + "\n source = " + t.getIncomingNode() + "\n target = "
						+ t.getOutgoingNode());
			}
			// A missing target is tolerated only when the source node's model type is EndEvent.
			if ((t.getOutgoingNode() == null)
					&& !((GJaxbNode) t.getIncomingNode().getModel()).getType().getLocalPart().trim()
							.equals("EndEvent"))
				throw new Exception("Error on transition : " + ((GJaxbEdge) t.getModel()).getId()
						+ "\n transition: " + t + "\n source = " + t.getIncomingNode() + "\n target = "
						+ t.getOutgoingNode());
		}
	}

	/**
	 * Returns the first node whose "name" property equals taskName and whose parent's "name"
	 * equals setName. Top-level nodes have a null set name, so they never match a non-null
	 * setName; null is returned when nothing matches.
	 */
	private Node findNodeFromSetAndTaskName(GenericModelManager manager, List<Node> nodes, String setName,
			String taskName) {
		for (Node node : nodes) {
			String nodeTaskName = GenericModelHelper
					.findProperty("name", ((GJaxbNode) node.getModel()).getProperty()).getValue().trim();
			String nodeSetName = null;

			if (((GJaxbNode) node.getModel()).getParentNode() != null) {
				nodeSetName = GenericModelHelper
						.findProperty("name", ((GJaxbNode) node.getModel()).getParentNode().getProperty()).getValue()
						.trim();
			}
			if (setName.equals(nodeSetName) && taskName.equals(nodeTaskName)) {
				return node;
			}
		}
		return null;
	}

	public static Process findProcess(AbstractJaxbObject naturalParent) {
		// Climbs to the top model element and returns the Process attached to it, or null if none
		// was attached.
		return (Process) naturalParent.findTopParent().getDOMNode().getUserData("process");
	}

	@Override
	public AbstractDeployer getDeployer() {
		return deployer;
	}

}
