/*
 * Links JAXB-unmarshalled generic-model objects to the workflow engine while the XML is read. Each
 * unmarshalled AbstractJaxbObject gets the shared binder and its natural parent. JAXBElement
 * wrappers are resolved through parentsByJAXBElement. When the root GJaxbGenericModel starts,
 * beforeUnmarshal stores a report, a model manager, new message adapters, a fork/join list and a
 * new Process as user data on its DOM node. afterUnmarshal reads these back for the model's nodes
 * and edges, creates engine Nodes and Transitions, and stores them on each element's DOM node.
 * This relies on JAXB calling beforeUnmarshal on the model before the afterUnmarshal calls of its
 * children.
 */
package fr.belmerix.gind.workflow.engine.prk.compiler;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.engine.ProcessFactory;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.EmptyBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.compiler.CompilationReport;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;
import fr.belmerix.gind.workflow.engine.prk.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.prk.behaviours.TaskBehaviour;
import fr.belmerix.gind.workflow.engine.prk.controller.ProRiskTransitionController;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jakarta.xml.bind.Binder;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.Unmarshaller;

import org.w3c.dom.Node;

/**
 * Holds per-run state: parentsByJAXBElement gains one entry for each JAXBElement unmarshalled and
 * has no removal.
 */
public class UnmarshallCompilerListener extends Unmarshaller.Listener {

	protected Binder<Node> binder = null;
	/**
	 * Maps each JAXBElement wrapper to the AbstractJaxbObject that contained it. The value inside
	 * the wrapper gets the wrapper as its callback parent, so this map is what gives it its real
	 * parent.
	 */
	protected final Map<JAXBElement<?>, AbstractJaxbObject> parentsByJAXBElement;
	/**
	 * Creates the Process, Nodes and Transitions for every model this listener sees.
	 */
	protected ProcessFactory processFactory = null;

	/**
	 * Expression evaluator used to create Process.
	 */
	private ExpressionEvaluator expressionEvaluator;
	/**
	 * Handed to each process behaviour alongside the expression evaluator.
	 */
	private PartnerEvaluator partnerEvaluator;

	/**
	 * Adapters used to bind messages.
	 */
	private Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass;
	/**
	 * Both classes need a public no-argument constructor, because a new instance of each is made
	 * for every model.
	 */
	private Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass;

	/**
	 * Construct a listener for a particular model.
	 * 
	 * @param binder
	 *            binder that can navigate from a unmarshalled JAXBElement to a w3c element and vice versa
	 */
	public UnmarshallCompilerListener(ProcessFactory processFactory, Binder<Node> binder,
			ExpressionEvaluator expressionEvaluator, PartnerEvaluator partnerEvaluator,
			Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass,
			Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass) {

		this.binder = binder;
		this.parentsByJAXBElement = new HashMap<JAXBElement<?>, AbstractJaxbObject>();
		this.processFactory = processFactory;
		this.expressionEvaluator = expressionEvaluator;
		this.partnerEvaluator = partnerEvaluator;
		this.inputMessageAdapterClass = inputMessageAdapterClass;
		this.outputMessageAdapterClass = outputMessageAdapterClass;
	}

	@Override
	public void beforeUnmarshal(Object target, Object parent) {
		// Stays null for JAXBElement targets, so none of the model branches below apply to them.
		AbstractJaxbObject jaxbTarget = null;

		AbstractJaxbObject jaxbParent = null;
		// A wrapper parent is looked up in the entry made when that wrapper was itself
		// unmarshalled; an unknown wrapper yields a null parent.
		if (parent instanceof JAXBElement<?>) {
			jaxbParent = parentsByJAXBElement.get(parent);
		} else {
			// At the root the parent is null and the cast keeps it null. Any other parent must be
			// an AbstractJaxbObject, or the cast throws ClassCastException.
			jaxbParent = (AbstractJaxbObject) parent;
		}

		if (target instanceof JAXBElement<?>) {
			// Records the enclosing object, so the wrapped value, seen next with this wrapper as
			// its parent, resolves to it.
			parentsByJAXBElement.put((JAXBElement<?>) target, jaxbParent);

		} else {
			jaxbTarget = (AbstractJaxbObject) target;
			jaxbTarget.setBinder(binder);
			jaxbTarget.setNaturalParent(jaxbParent);
			// the parent is read from the DOM parent's "jaxb" user data, which the marshaller sets once the
			// unmarshalling is over: set it now so that the nodes read below find their model
			if (jaxbTarget.getDOMNode() != null) {
				jaxbTarget.getDOMNode().setUserData("jaxb", jaxbTarget, null);
			}
			// Keeps the link from the value back to its JAXBElement wrapper.
			if (parent instanceof JAXBElement<?>) {
				jaxbTarget.setJaxbElement((JAXBElement<?>) parent);
			}
		}

		try {
			if (jaxbTarget instanceof GJaxbGenericModel) {

				GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget;
				// The base URI is copied only when the DOM has one. URI.create throws
				// IllegalArgumentException on a malformed value, and that is rethrown below as
				// UncheckedException.
				if (def.getDOMNode() != null && def.getDOMNode().getBaseURI() != null) {
					def.setBaseURI(URI.create(def.getDOMNode().getBaseURI()));
				}

				// Create a new compilation report for this model
				CompilationReport report = new CompilationReport();
				((GJaxbGenericModel) jaxbTarget).getDOMNode().setUserData("report", report, null);

				// The manager is built in lazy mode over this model alone. afterUnmarshal and
				// ProRiskTransitionController fetch it back from the model's DOM node under the
				// "manager" key.
				GenericModelManager manager = new GenericModelManager(AbstractManager.Mode.LAZY,
						new GJaxbGenericModel[] { def });
				def.getDOMNode().setUserData("manager", manager, null);
				// Each model gets its own adapter instances, built from the configured classes.
				def.getDOMNode().setUserData("inputMessageAdapter", createInputMessageAdapter(), null);
				def.getDOMNode().setUserData("outputMessageAdapter", createOutputMessageAdapter(), null);
				def.getDOMNode().setUserData("forkAndJoinNodes", new ArrayList<>(), null);
				// The process is first named after the model's name. afterUnmarshal replaces that
				// name with the trimmed instance id once the model's content has been read.
				fr.belmerix.gind.workflow.engine.Process process = this.processFactory.createProcess(
						((GJaxbGenericModel) jaxbTarget).getName(), this.expressionEvaluator);
				process.setBehaviour(new ProcessBehaviour());
				process.setModel((GJaxbGenericModel) jaxbTarget);
				process.getBehaviour().setExpressionEvaluator(expressionEvaluator);
				process.getBehaviour().setPartnerEvaluator(partnerEvaluator);
				// afterUnmarshal of the model reads the process back from this key, so it has to
				// be set here, before the children are unmarshalled.
				jaxbTarget.getDOMNode().setUserData("process", process, null);
			}
		} catch (Exception e) {
			// Checked failures, such as reflective adapter construction errors, reach the JAXB
			// caller wrapped as unchecked, since the listener callback declares no exceptions.
			throw new UncheckedException(e);
		}
	}

	@Override
	public void afterUnmarshal(Object target, Object parent) {

		AbstractJaxbObject jaxbTarget = null;
		AbstractJaxbObject jaxbParent = null;

		// Repeats the wiring done in beforeUnmarshal, without touching DOM user data.
		if (parent instanceof JAXBElement<?>) {
			jaxbParent = parentsByJAXBElement.get(parent);
		} else {
			jaxbParent = (AbstractJaxbObject) parent;
		}

		if (target instanceof JAXBElement<?>) {
			parentsByJAXBElement.put((JAXBElement<?>) target, jaxbParent);
		} else {
			jaxbTarget = (AbstractJaxbObject) target;
			jaxbTarget.setBinder(binder);
			jaxbTarget.setNaturalParent(jaxbParent);
			if (parent instanceof JAXBElement<?>) {
				jaxbTarget.setJaxbElement((JAXBElement<?>) parent);
			}
		}

		try {
			if (jaxbTarget instanceof GJaxbGenericModel) {
				fr.belmerix.gind.workflow.engine.Process process = (fr.belmerix.gind.workflow.engine.Process) jaxbTarget
						.getDOMNode().getUserData("process");

				GJaxbGenericModel def = (GJaxbGenericModel) process.getModel();
				// A model without an instance id fails here with a NullPointerException, which is
				// reported as UncheckedException.
				process.setName(def.getInstanceId().trim());
			} else if (jaxbTarget instanceof GJaxbNode) {
				// The top of the parent chain is cast to the generic model; beforeUnmarshal
				// already gave that model's DOM node its "manager" entry.
				GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget.findTopParent();
				GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");

				GJaxbNode node = (GJaxbNode) jaxbTarget;
				// Node kinds are matched by the trimmed local part of the type QName. SimpleTask,
				// SequenceTask and AdjustmentTask build identical task nodes, and types not listed
				// here get no engine node.
				if ("SimpleTask".equals(node.getType().getLocalPart().trim())) {
					GJaxbNode task = (GJaxbNode) jaxbTarget;
					AbstractSimpleBehaviour behaviour = new TaskBehaviour();
					behaviour.setTransitionController(new ProRiskTransitionController());
					// The engine node name is the "name" property value, an underscore and the
					// node id, e.g. name Check and id n3 give "Check_n3".
					fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null, GenericModelHelper
							.findProperty("name", task.getProperty()).getValue() + "_" + task.getId(),
							behaviour);
					// Node and model point at each other. The DOM user data gives the engine node,
					// and setModel gives the back link that ProRiskTransitionController reads
					// through getModel.
					jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
					taskNode.setModel(task);
				} else if ("SequenceTask".equals(node.getType().getLocalPart().trim())) {
					GJaxbNode task = (GJaxbNode) jaxbTarget;
					AbstractSimpleBehaviour behaviour = new TaskBehaviour();
					behaviour.setTransitionController(new ProRiskTransitionController());
					fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null, GenericModelHelper
							.findProperty("name", task.getProperty()).getValue() + "_" + task.getId(),
							behaviour);
					jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
					taskNode.setModel(task);
				} else if ("AdjustmentTask".equals(node.getType().getLocalPart().trim())) {
					GJaxbNode task = (GJaxbNode) jaxbTarget;
					AbstractSimpleBehaviour behaviour = new TaskBehaviour();
					behaviour.setTransitionController(new ProRiskTransitionController());
					fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null, GenericModelHelper
							.findProperty("name", task.getProperty()).getValue() + "_" + task.getId(),
							behaviour);
					jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
					taskNode.setModel(task);
				} else if ("StartEvent".equals(node.getType().getLocalPart().trim())) {
					GJaxbNode startEvent = (GJaxbNode) jaxbTarget;
					AbstractSimpleBehaviour behaviour = new EmptyBehaviour();
					behaviour.setTransitionController(new ProRiskTransitionController());
					fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null,
							"StartEvent_" + startEvent.getId(), behaviour);
					jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
					taskNode.setModel(startEvent);
				} else if ("EndEvent".equals(node.getType().getLocalPart().trim())) {
					GJaxbNode endEvent = (GJaxbNode) jaxbTarget;
					AbstractSimpleBehaviour behaviour = new EmptyBehaviour();
					behaviour.setTransitionController(new ProRiskTransitionController());
					fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null,
							"EndEvent_" + endEvent.getId(), behaviour);
					jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
					taskNode.setModel(endEvent);
				}
			} else if (jaxbTarget instanceof GJaxbEdge) {
				GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget.findTopParent();
				GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");

				GJaxbEdge edge = (GJaxbEdge) jaxbTarget;
				// Only edges typed "transition" or "adjustment transition" become engine
				// transitions. ProRiskTransitionController later tells them apart by the same
				// local part, read through getModel.
				if ("transition".equals(edge.getType().getLocalPart().trim())) {
					GJaxbEdge sequenceFlow = (GJaxbEdge) jaxbTarget;
					// Built from the edge id alone; the other arguments are passed as false or
					// null.
					Transition transition = processFactory.createTransition(false, null, sequenceFlow.getId(), null,
							null);
					jaxbTarget.getDOMNode().setUserData("transition", transition, null);
					transition.setModel(sequenceFlow);
				} else if ("adjustment transition".equals(edge.getType().getLocalPart().trim())) {
					GJaxbEdge sequenceFlow = (GJaxbEdge) jaxbTarget;
					Transition transition = processFactory.createTransition(false, null, sequenceFlow.getId(), null,
							null);
					jaxbTarget.getDOMNode().setUserData("transition", transition, null);
					transition.setModel(sequenceFlow);
				}
			}
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}
	

	/**
	 * Uses the class's public no-argument constructor, so each call returns a new adapter. A
	 * missing or throwing constructor surfaces as UncheckedException.
	 */
	private BindingInputMessageAdapter createInputMessageAdapter() {
		try {
			Constructor<? extends BindingInputMessageAdapter> constructor = inputMessageAdapterClass
					.getConstructor(new Class<?>[] {});
			return (BindingInputMessageAdapter) constructor.newInstance(new Object[] {});
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	/**
	 * Same reflective construction as for the input adapter, using the output adapter class.
	 */
	private BindingOutputMessageAdapter createOutputMessageAdapter() {
		try {
			Constructor<? extends BindingOutputMessageAdapter> constructor = outputMessageAdapterClass
					.getConstructor(new Class<?>[] {});
			return (BindingOutputMessageAdapter) constructor.newInstance(new Object[] {});
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}
}
