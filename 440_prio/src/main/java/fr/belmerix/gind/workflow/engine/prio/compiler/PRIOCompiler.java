/*
 * Compiles a PRIO process model into an engine Process. compile unmarshals the WSDL and then the
 * generic model through a shared PRIOJAXBContext, and reads the engine objects (the process,
 * nodes, transitions and a model manager) back from user data on the model's DOM nodes. It then
 * attaches optional risk, function and resource models and detaches engine objects nested in
 * SequenceTask elements. completeLinks wires each engine Node to its parent Scope and its
 * Transitions, adds synthetic start and end transitions and the runSync message definitions, and
 * checks the transitions it collected. The WSDL is stored on the shared context for each call, so
 * compile is synchronized.
 */
package fr.belmerix.gind.workflow.engine.prio.compiler;

import fr.belmerix.gind.marshaller.XMLJAXBContext;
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
import fr.belmerix.gind.workflow.engine.prio.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.prio.deployer.PRIODeployer;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class PRIOCompiler extends AbstractCompiler {

	private ProcessFactory processFactory = null;
	/**
	 * Created once per compiler and returned by getDeployer.
	 */
	private PRIODeployer deployer = null;
	/**
	 * Shared across calls; compile sets its WSDL before each unmarshal.
	 */
	private PRIOJAXBContext context = null;

	/**
	 * The context receives the evaluator, partner evaluator and adapter classes as they are when
	 * this constructor runs; assigning these fields later, as initByDefault does, does not change
	 * what the context holds.
	 */
	public PRIOCompiler() throws Exception {
		this.deployer = new PRIODeployer();
		this.processFactory = new ProcessFactory();
		this.context = new PRIOJAXBContext(processFactory, this.expressionEvaluator, this.partnerEvaluator, this.inputMessageAdapterClass, this.outputMessageAdapterClass);
	}

	/**
	 * Selects XPath expressions and SOAP binding adapters with no partner evaluator.
	 */
	@Override
	public void initByDefault() throws Exception {
		this.partnerEvaluator = null;
		this.expressionEvaluator = new XPathExpressionEvaluator();
		this.inputMessageAdapterClass = SoapBindingInputMessageAdapter.class;
		this.outputMessageAdapterClass = SoapBindingOutputMessageAdapter.class;
	}

	@Override
	public synchronized fr.belmerix.gind.workflow.engine.Process[] compile(URL processUrl, URL wsdlUrl, URL[] otherFiles) throws Exception {
		// The WSDL must be on the context before the process model is unmarshalled, because
		// newBinder passes it to the listener it builds.
		GJaxbTDefinitions wsdl = XMLJAXBContext.getInstance().unmarshallDocument(wsdlUrl, GJaxbTDefinitions.class);
		this.context.setWsdl(wsdl);

		GJaxbGenericModel def = this.context.unmarshallDocument(processUrl, GJaxbGenericModel.class);
		// The manager, and below it the process, are read from user data on the root DOM node of
		// the unmarshalled model.
		GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");

		// get process
		List<fr.belmerix.gind.workflow.engine.Process> procs = new ArrayList<>();
		fr.belmerix.gind.workflow.engine.Process process = (fr.belmerix.gind.workflow.engine.Process) def.getDOMNode().getUserData("process");
		GJaxbGenericModel riskModel = null;
		GJaxbGenericModel functionModel = null;
		GJaxbGenericModel resourceModel = null;
		// Companion models are chosen by URL suffix: for example, .../case1-risks.xml becomes the
		// risk model. Other files are ignored, a later file with the same suffix replaces an
		// earlier one, and a file that fails to unmarshal is printed and leaves its model null.
		for (URL file : otherFiles) {
			try {
				if (file.toString().endsWith("risks.xml")) {
					GJaxbGenericModel model = XMLJAXBContext.getInstance().unmarshallDocument(file, GJaxbGenericModel.class);
					riskModel = model;
				} else if (file.toString().endsWith("functions.xml")) {
					GJaxbGenericModel model = XMLJAXBContext.getInstance().unmarshallDocument(file, GJaxbGenericModel.class);
					functionModel = model;
				} else if (file.toString().endsWith("resources.xml")) {
					GJaxbGenericModel model = XMLJAXBContext.getInstance().unmarshallDocument(file, GJaxbGenericModel.class);
					resourceModel = model;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		((ProcessBehaviour) process.getBehaviour()).setRiskModel(riskModel);
		((ProcessBehaviour) process.getBehaviour()).setFunctionModel(functionModel);
		((ProcessBehaviour) process.getBehaviour()).setResourceModel(resourceModel);

		// Only this one process is ever added, so the returned array has length one.
		procs.add(process);

		// create transition and complete node
		List<Node> nodes = getValidNodes(def, manager);
		// Runs after getValidNodes, so nodes under a SequenceTask are already in nodes even though
		// their user data is cleared here.
		this.cleanUnusedTransitionsAndTasks(def, manager);

		// Both lists come from the manager by type, so they hold every StartEvent and EndEvent in
		// the model, not only those in nodes.
		List<GJaxbNode> startEvents = findStartEvents(nodes, manager);
		List<GJaxbNode> endEvents = findEndEvents(nodes, manager);

		// A model without any StartEvent cannot be compiled.
		if (startEvents.isEmpty()) {
			throw new Exception("Any startEvent found to run a process");
		}

		// complete nodes based on model
		this.completeLinks(manager, process, wsdl, nodes, startEvents, endEvents);

		return procs.toArray(new fr.belmerix.gind.workflow.engine.Process[procs.size()]);
	}

	/**
	 * Clears the engine Node from each model node whose parent type has the local part
	 * SequenceTask. It also clears the Transition from each edge whose source has such a parent.
	 * Later user-data lookups in completeLinks then find null and skip them.
	 */
	private void cleanUnusedTransitionsAndTasks(GJaxbGenericModel def, GenericModelManager manager) {
		for (GJaxbNode node : def.getNode()) {
			Node n = (Node) node.getDOMNode().getUserData("node");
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
		return manager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "EndEvent"));
	}

	private List<GJaxbNode> findStartEvents(List<Node> nodes, GenericModelManager manager) {
		return manager.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "StartEvent"));
	}

	/**
	 * Keeps model nodes that carry an engine Node and have neither the remove_tag role nor the
	 * process role, in the order of def.getNode().
	 */
	private List<Node> getValidNodes(GJaxbGenericModel def, GenericModelManager manager) {
		List<Node> nodes = new ArrayList<>();
		for (GJaxbNode node : def.getNode()) {
			Node n = (Node) node.getDOMNode().getUserData("node");
			if (n != null && !PRIOCompiler.containsRole(node.getRole(), "remove_tag") && !PRIOCompiler.containsRole(node.getRole(), "process"))
				nodes.add(n);
		}
		return nodes;
	}

	/**
	 * Both sides are trimmed, so " start " matches "start". An empty list gives false, and roles
	 * must not be null.
	 */
	public static boolean containsRole(List<String> roles, String role) {
		for (String r : roles) {
			if (r.trim().equals(role.trim())) {
				return true;
			}
		}
		return false;
	}

	private void completeLinks(GenericModelManager manager, fr.belmerix.gind.workflow.engine.Process process, GJaxbTDefinitions wsdl, List<Node> nodes, List<GJaxbNode> startEvents,
			List<GJaxbNode> endEvents) throws Exception {

		List<Transition> transitions = new ArrayList<>();

		// complete nodes
		for (Node task : nodes) {
			// A node's scope is the engine object stored on its parent model node.
			Scope scope = findParentScope((GJaxbNode) task.getModel());
			task.setParent(scope);

			// Find incoming edges
			GJaxbNode taskNode = (GJaxbNode) task.getModel();
			List<GJaxbEdge> incomings = manager.findInputEdgesOfNode(taskNode);

			// Find outgoing edges
			List<GJaxbEdge> outgoings = manager.findOutputEdgesOfNode(taskNode);

			// Complete transition
			for (GJaxbEdge incoming : incomings) {
				// The edge's transition gets this task as its target and the scope of the edge
				// source's parent. Edges without a transition are skipped, and the contains check
				// keeps a transition reached from both of its ends in the list once.
				Transition incomingTransition = (Transition) incoming.getDOMNode().getUserData("transition");
				if (incomingTransition != null) {
					scope = findParentScope(incoming);
					incomingTransition.setScope(scope);
					incomingTransition.setOutgoingNode(task);
					if (!transitions.contains(incomingTransition)) {
						transitions.add(incomingTransition);
					}
				}
			}
			for (GJaxbEdge outgoing : outgoings) {
				Transition outgoingTransition = (Transition) outgoing.getDOMNode().getUserData("transition");
				if (outgoingTransition != null) {

					scope = findParentScope(outgoing);
					outgoingTransition.setScope(scope);
					outgoingTransition.setIncomingNode(task);
					if (!transitions.contains(outgoingTransition)) {
						transitions.add(outgoingTransition);
					}
				}
			}
		}

		// complete startevent
		for (GJaxbNode startEvent : startEvents) {
			Scope scope = findParentScope(startEvent);
			Node n = (Node) startEvent.getDOMNode().getUserData("node");
			if (n != null) {
				// Each start event gets a synthetic transition with no source, registered as an
				// initial transition of its scope.
				Transition initTransition = this.processFactory.createTransition(true, scope, "defaultInitialTranstionOnStartEvent_For_" + n.getName(), null, n);
				n.addIncomingTransitions(initTransition);
				((ScopeBehaviour) scope.getBehaviour()).addInitialTransition(initTransition);
				transitions.add(initTransition);
			}
		}

		// complete endevent
		for (GJaxbNode endEvent : endEvents) {
			Scope scope = findParentScope(endEvent);
			Node n = (Node) endEvent.getDOMNode().getUserData("node");
			if (n != null) {
				// Each end event gets a synthetic outgoing transition with no target.
				Transition endTransition = this.processFactory.createTransition(false, scope, "defaultEndedTranstionOnEndEvent_For_" + n.getName(), n, null);
				n.addOutgoingTransitions(endTransition);
				transitions.add(endTransition);
			}
		}

		// complete transitions
		for (Node n : nodes) {
			// Two passes make both sides agree: first each node's own transitions are pointed back
			// at it, then each collected transition is added to the lists of its source node and
			// its target node.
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

		// Built from the compiled WSDL so that the runSync elements can be looked up in its
		// schemas.
		WSDLDefinitionsManager wsdlManager = new WSDLDefinitionsManager(new GJaxbTDefinitions[] { wsdl });

		// complete Scope
		for (GJaxbNode startEventModel : startEvents) {
			Scope scope = findParentScope(startEventModel);

			// Only start events directly under the process declare the runSyncRequest input
			// message and variable, typed by the schema element runSync; nested scopes get
			// neither. These calls run once for each such start event.
			if (scope instanceof fr.belmerix.gind.workflow.engine.Process) {

				scope.getProcess().addInputMessageDefinition("runSyncRequest", new QName("http://www.emac.weltavo.fr/DefaultProcess/data", "runSyncRequest"));
				GJaxbElement runSyncRequestElmtDef = wsdlManager.getXSDSchemaManager().getElement(new QName("http://www.emac.weltavo.fr/DefaultProcess/data", "runSync"));
				((ScopeBehaviour) scope.getBehaviour()).addVariableDefinition(
						new VariableDefinition("runSyncRequest", runSyncRequestElmtDef, wsdlManager.getXSDSchemaManager()));
			}
		}
		for (GJaxbNode eventEventModel : endEvents) {
			Scope scope = findParentScope(eventEventModel);

			// Likewise, each end event directly under the process declares the runSyncResponse
			// output message and a variable typed by the runSyncResponse element.
			if (scope instanceof fr.belmerix.gind.workflow.engine.Process) {

				scope.getProcess().addOutputMessageDefinition("runSyncResponse", new QName("http://www.emac.weltavo.fr/DefaultProcess/data", "runSyncResponse"));
				GJaxbElement runSyncResponseElmtDef = wsdlManager.getXSDSchemaManager().getElement(new QName("http://www.emac.weltavo.fr/DefaultProcess/data", "runSyncResponse"));

				((ScopeBehaviour) scope.getBehaviour()).addVariableDefinition(
						new VariableDefinition("runSyncResponse", runSyncResponseElmtDef, wsdlManager.getXSDSchemaManager()));
			}
		}

		// verify links
		for (Transition t : transitions) {
			// Only a transition that targets a StartEvent may lack a source, and only one that
			// leaves an EndEvent may lack a target. Any other dangling transition aborts
			// compilation, with the edge id and both ends in the message.
			if (t.getIncomingNode() == null && !((GJaxbNode) t.getOutgoingNode().getModel()).getType().getLocalPart().equals("StartEvent")) {
				throw new Exception("Error on transition : " + ((GJaxbEdge) t.getModel()).getId() + "\n transition: " + t + "\n source = " + t.getIncomingNode() + "\n target = " + t.getOutgoingNode());
			}
			if (t.getOutgoingNode() == null && !((GJaxbNode) t.getIncomingNode().getModel()).getType().getLocalPart().equals("EndEvent")) {
				throw new Exception("Error on transition : " + ((GJaxbEdge) t.getModel()).getId() + "\n transition: " + t + "\n source = " + t.getIncomingNode() + "\n target = " + t.getOutgoingNode());
			}
		}

		// generate defaults transitions for the main process (started)
		Transition startTransition = this.processFactory.createTransition(false, process, "defaultStartedTranstionOnProcess_For_" + process.getName(), null, process);
		// These process-level transitions are created after the verification, so their null source
		// and null target are never checked above.
		process.addIncomingTransitions(startTransition);
		transitions.add(startTransition);

		// generate defaults transitions for the main process (ended)
		Transition endTransition = this.processFactory.createTransition(false, process, "defaultEndedTranstionOnProcess_For_" + process.getName(), process, null);
		process.addOutgoingTransitions(endTransition);
		transitions.add(endTransition);
	}

	/**
	 * Casts the engine object on the parent model node to Scope; a parent that carries a non-Scope
	 * object fails with a ClassCastException.
	 */
	public static Scope findParentScope(GJaxbNode child) {
		return (Scope) child.getParentNode().getDOMNode().getUserData("node");
	}

	/**
	 * An edge belongs to the scope of its source node's parent, whatever the target's parent is.
	 */
	public static Scope findParentScope(GJaxbEdge child) {
		return (Scope) child.getSource().getParentNode().getDOMNode().getUserData("node");
	}

	/**
	 * Returns the PRIODeployer created in the constructor.
	 */
	public AbstractDeployer getDeployer() {
		return deployer;
	}
}
