/*
 * Compiles a generic process model into workflow-engine objects while JAXB reads the model's XML,
 * acting as the unmarshaller's listener. beforeUnmarshal links each unmarshalled object to the
 * binder and to its nearest model parent. When the root GJaxbGenericModel starts, it creates the
 * engine process, a compilation report, a model manager, message adapters and a fork/join list,
 * and stores them all as user data on the root's DOM node. afterUnmarshal then turns each finished
 * GJaxbNode into an engine node chosen by its role, and each flow GJaxbEdge into a transition,
 * storing the result on that element's own DOM node; task and event nodes also add variable
 * definitions to the process from JSON property lists. Nodes and edges read the root's user data,
 * so the root's beforeUnmarshal must run before any child's afterUnmarshal, which JAXB's
 * depth-first callback order provides.
 */
package fr.belmerix.gind.workflow.engine.prio.compiler;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.schema10.XSDSchemaManager;
import fr.belmerix.gind.workflow.engine.ProcessFactory;
import fr.belmerix.gind.workflow.engine.Transition;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.EmptyBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ExclusiveConditionalBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.compiler.CompilationReport;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;
import fr.belmerix.gind.workflow.engine.prio.behaviours.HumanTaskBehaviour;
import fr.belmerix.gind.workflow.engine.prio.behaviours.MediationTaskBehaviour;
import fr.belmerix.gind.workflow.engine.prio.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.prio.behaviours.skill.mediation.AssignerSkill;
import fr.belmerix.gind.workflow.engine.prio.behaviours.skill.mediation.GovernanceQuerySkill;
import fr.belmerix.gind.workflow.engine.prio.controller.PRIOTransitionController;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;

import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.w3._2001.xmlschema.GJaxbSchema;
import gind.org.w3._2001.xmlschema.GJaxbTopLevelElement;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jakarta.xml.bind.Binder;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Node;

public class UnmarshallCompilerListener extends Unmarshaller.Listener {

	/**
	 * Binder handed to every unmarshalled model object so each one can reach its DOM node.
	 */
	protected Binder<Node> binder;
	/**
	 * JAXBElement wrappers are not AbstractJaxbObject, so this map records, for each wrapper, the
	 * nearest real model object above it; a child whose parent is a wrapper looks its parent up
	 * here. Entries are only added, so the map lives as long as the listener.
	 */
	protected final Map<JAXBElement<?>, AbstractJaxbObject> parentsByJAXBElement;

	protected ProcessFactory processFactory = null;

	private ExpressionEvaluator expressionEvaluator;

	private PartnerEvaluator partnerEvaluator;
	/**
	 * One controller, built in the constructor from the same expression evaluator, is given to
	 * every node behaviour this listener creates.
	 */
	private PRIOTransitionController transitionController;

	/**
	 * Instantiated through its public no-argument constructor once per root model in
	 * beforeUnmarshal.
	 */
	private Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass;

	private Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass;

	/**
	 * Attached to the process; its target namespace becomes the namespace of every variable
	 * schema. It is read before the data property is checked, so it must be non-null as soon as
	 * any task, start event or end event is compiled.
	 */
	private GJaxbTDefinitions wsdl = null;

	public UnmarshallCompilerListener(ProcessFactory processFactory, Binder<Node> binder, ExpressionEvaluator expressionEvaluator,
			PartnerEvaluator partnerEvaluator, Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass,
			Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass, GJaxbTDefinitions wsdl) {
		this.binder = binder;
		this.parentsByJAXBElement = new HashMap<>();
		this.processFactory = processFactory;
		this.expressionEvaluator = expressionEvaluator;
		this.partnerEvaluator = partnerEvaluator;
		this.inputMessageAdapterClass = inputMessageAdapterClass;
		this.outputMessageAdapterClass = outputMessageAdapterClass;
		this.transitionController = new PRIOTransitionController(expressionEvaluator);
		this.wsdl = wsdl;
	}

	@Override
	public void beforeUnmarshal(Object target, Object parent) {
		// Resolves the parent to a model object: a wrapper parent is looked up in the map, and
		// anything else is cast directly, so the parent must be an AbstractJaxbObject or null.
		AbstractJaxbObject jaxbTarget = null;
		AbstractJaxbObject jaxbParent = null;

		if (parent instanceof JAXBElement<?>) {
			jaxbParent = parentsByJAXBElement.get(parent);
		} else {
			jaxbParent = (AbstractJaxbObject) parent;
		}

		if (target instanceof JAXBElement<?>) {
			// A wrapper target gets no setup of its own; it only records the parent so that its
			// content can find it later.
			parentsByJAXBElement.put((JAXBElement<?>) target, jaxbParent);
		} else {
			jaxbTarget = (AbstractJaxbObject) target;

			jaxbTarget.setBinder(binder);

			// Set natural parent
			jaxbTarget.setNaturalParent(jaxbParent);
			// the parent is read from the DOM parent's "jaxb" user data, which the marshaller sets once the
			// unmarshalling is over: set it now so that the nodes read below find their model
			if (jaxbTarget.getDOMNode() != null) {
				jaxbTarget.getDOMNode().setUserData("jaxb", jaxbTarget, null);
			}

			if (parent instanceof JAXBElement<?>) {
				// Keeps the wrapper that holds this object when it was read through a JAXBElement.
				jaxbTarget.setJaxbElement((JAXBElement<?>) parent);
			}
		}

		try {
			if (jaxbTarget instanceof GJaxbGenericModel) {
				GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget;

				// The base URI is set only when the DOM node has one; a malformed value makes
				// URI.create throw, and the catch below wraps that exception.
				if (def.getDOMNode() != null && def.getDOMNode().getBaseURI() != null) {
					def.setBaseURI(URI.create(def.getDOMNode().getBaseURI()));
				}

				// Report
				CompilationReport report = new CompilationReport();
				// The report is kept as user data under "report", alongside the other per-model
				// objects stored below.
				def.getDOMNode().setUserData("report", report, null);

				// Prepare manager
				GenericModelManager manager = new GenericModelManager(AbstractManager.Mode.LAZY, new GJaxbGenericModel[] { def });
				def.getDOMNode().setUserData("manager", manager, null);

				// Message adapters
				def.getDOMNode().setUserData("inputMessageAdapter", createInputMessageAdapter(), null);
				def.getDOMNode().setUserData("outputMessageAdapter", createOutputMessageAdapter(), null);

				// Fork and join nodes collected while compiling
				def.getDOMNode().setUserData("forkAndJoinNodes", new ArrayList<fr.belmerix.gind.workflow.engine.Node>(), null);

				// Create process regarding definition and set it
				fr.belmerix.gind.workflow.engine.Process process;
				// Newlines are removed and the result is trimmed, e.g. "  Order\nflow " becomes "
				// Orderflow " and then "Orderflow". Because JAXB calls beforeUnmarshal before the
				// content is read, the name may still be null here; afterUnmarshal sets it again.
				process = processFactory.createProcess(def.getName() != null ? def.getName().replaceAll("\n", "").trim() : null, expressionEvaluator);

				expressionEvaluator.setDefinition(def);
				// The behaviour must be a ProcessBehaviour, because the start-event branch casts
				// it back to set the deduction strategy.
				process.setBehaviour(new ProcessBehaviour());

				process.setModel(def);
				process.setWsdl(this.wsdl);
				process.getBehaviour().setExpressionEvaluator(expressionEvaluator);
				process.getBehaviour().setPartnerEvaluator(partnerEvaluator);
				// Stored under "process"; afterUnmarshal fetches it for the root and, through
				// findTopParent, for every node.
				jaxbTarget.getDOMNode().setUserData("process", process, null);
			}
		} catch (Exception e) {
			// Listener callbacks cannot throw checked exceptions, so every compile failure
			// surfaces wrapped as unchecked and stops unmarshalling.
			throw new UncheckedException(e);
		}
	}

	@Override
	public void afterUnmarshal(Object target, Object parent) {
		AbstractJaxbObject jaxbTarget = null;
		AbstractJaxbObject jaxbParent = null;

		// Same resolution as in beforeUnmarshal, repeated so that the natural parent and wrapper
		// are set again once the object's content has been read.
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

			// Set natural parent
			jaxbTarget.setNaturalParent(jaxbParent);

			if (parent instanceof JAXBElement<?>) {
				jaxbTarget.setJaxbElement((JAXBElement<?>) parent);
			}
		}

		try {
			if (jaxbTarget instanceof GJaxbGenericModel) {
				// The root is now fully read, so its real name is available to the process created
				// in beforeUnmarshal.
				fr.belmerix.gind.workflow.engine.Process process = (fr.belmerix.gind.workflow.engine.Process) jaxbTarget.getDOMNode().getUserData("process");

				GJaxbGenericModel def = (GJaxbGenericModel) process.getModel();
				process.setName(def.getName() != null ? def.getName().replaceAll("\n", "").trim() : null);
				// A non-null instance id replaces the name with the same cleanup, e.g. name
				// "Claims" and instance id "c-42\n" give "c-42".
				if (def.getInstanceId() != null) {
					process.setName(def.getInstanceId() != null ? def.getInstanceId().replaceAll("\n", "").trim() : null);
				}
			} else if (jaxbTarget instanceof GJaxbNode) {
				// Retrieve info about manager, process and its definition
				GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget.findTopParent();
				fr.belmerix.gind.workflow.engine.Process process = (fr.belmerix.gind.workflow.engine.Process) def.getDOMNode().getUserData("process");
				GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");
				List<fr.belmerix.gind.workflow.engine.Node> forkAndJoinNodes = (List<fr.belmerix.gind.workflow.engine.Node>) def.getDOMNode()
						.getUserData("forkAndJoinNodes");

				GJaxbNode node = (GJaxbNode) jaxbTarget;

				// Prepare node
				if (containsRole(node.getRole(), "process")) {
					// A "process" node creates no engine node; its user data points at the
					// existing process.
					jaxbTarget.getDOMNode().setUserData("node", process, null);
				} else if (containsRole(node.getRole(), "task")) {
					GJaxbNode task = node;

					fr.belmerix.gind.workflow.engine.Node taskNode;

					// Scope and task names join the "name" property with "_" and the id, e.g.
					// "Review" and "n3" give "Review_n3"; that property is read without a null
					// check, so tasks need one.
					if (containsRole(task.getRole(), "scope")) {
						taskNode = processFactory.createScope(null, GenericModelHelper.findProperty("name", task.getProperty()).getValue() + "_" + task.getId(),
								expressionEvaluator);
						taskNode.getBehaviour().setTransitionController(transitionController);
						jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
						taskNode.setModel(task);
					} else {
						// A task with neither a human nor a mediation role keeps this empty
						// behaviour.
						AbstractSimpleBehaviour behaviour = new EmptyBehaviour();

						if (containsRole(task.getRole(), "human_task") || containsRole(task.getRole(), "human_adjustment_task")) {
							behaviour = new HumanTaskBehaviour();
						} else if (containsRole(task.getRole(), "mediation_task") || containsRole(task.getRole(), "mediation_adjustment_task")) {
							behaviour = new MediationTaskBehaviour();

							// The skill is chosen by the exact "type" value: "Assigner" or
							// "Governance Query"; any other value, or no type property, throws,
							// and the catch below wraps the exception.
							GJaxbProperty type = GenericModelHelper.findProperty("type", task.getProperty());
							if (type != null && type.getValue().equals("Assigner")) {
								((MediationTaskBehaviour) behaviour).setSkill(new AssignerSkill());
							} else if (type != null && type.getValue().equals("Governance Query")) {
								((MediationTaskBehaviour) behaviour).setSkill(new GovernanceQuerySkill());
							} else {
								throw new Exception("Mediation task is unknown: " + task.getType());
							}
						}

						behaviour.setTransitionController(transitionController);
						taskNode = processFactory.createNode(null,
								GenericModelHelper.findProperty("name", task.getProperty()).getValue() + "_" + task.getId(), behaviour);
						jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
						taskNode.setModel(task);

					}

					// Add to process all the variables from Data Input and
					// Output
					GJaxbProperty dataInputs = GenericModelHelper.findProperty("Input Properties", task.getProperty());
					addVariableDefinitionFromDataModel(process, dataInputs, VariableDefinition.Mode.CLONED);

					GJaxbProperty dataOutputs = GenericModelHelper.findProperty("Output Properties", task.getProperty());
					addVariableDefinitionFromDataModel(process, dataOutputs, VariableDefinition.Mode.CLONED);

				} else if (containsRole(node.getRole(), "startEvent")) {
					GJaxbNode startEvent = node;

					AbstractSimpleBehaviour behaviour = new EmptyBehaviour();
					behaviour.setTransitionController(transitionController);

					if (GenericModelHelper.findProperty("process deduced by", startEvent.getProperty()) != null) {
						// The cast holds because beforeUnmarshal always gives the process a
						// ProcessBehaviour.
						String strategy = GenericModelHelper.findProperty("process deduced by", startEvent.getProperty()).getValue();
						((ProcessBehaviour) process.getBehaviour()).setDeductionStrategyName(strategy);
					}

					// Event nodes are named from a prefix and the id, e.g. "StartEvent_s1".
					fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null, "StartEvent_" + startEvent.getId(), behaviour);
					jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
					taskNode.setModel(startEvent);

					GJaxbProperty dataInputs = GenericModelHelper.findProperty("Input Properties", startEvent.getProperty());
					// Start-event inputs become SHARED variables, with no cloner.
					addVariableDefinitionFromDataModel(process, dataInputs, VariableDefinition.Mode.SHARED);

				} else if (containsRole(node.getRole(), "endEvent")) {
					GJaxbNode endEvent = node;

					AbstractSimpleBehaviour behaviour = new EmptyBehaviour();
					behaviour.setTransitionController(transitionController);

					fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null, "EndEvent_" + endEvent.getId(), behaviour);
					jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
					taskNode.setModel(endEvent);

					// Define the end data
					GJaxbProperty dataInputs = GenericModelHelper.findProperty("Output Properties", endEvent.getProperty());
					addVariableDefinitionFromDataModel(process, dataInputs, VariableDefinition.Mode.SHARED);

				} else if (containsRole(node.getRole(), "gateway+")) {
					// Gateways are named only by their id and are added to the root's fork/join
					// list.
					AbstractBehaviour behaviour = new EmptyBehaviour();
					behaviour.setTransitionController(transitionController);
					fr.belmerix.gind.workflow.engine.Node forkNode = processFactory.createNode(null, node.getId(), behaviour);
					jaxbTarget.getDOMNode().setUserData("node", forkNode, null);
					forkNode.setModel(node);

					// This is the list created on the root DOM node in beforeUnmarshal.
					forkAndJoinNodes.add(forkNode);
				} else if (containsRole(node.getRole(), "gatewayO")) {
					AbstractBehaviour behaviour = new EmptyBehaviour();
					behaviour.setTransitionController(transitionController);
					fr.belmerix.gind.workflow.engine.Node forkNode = processFactory.createNode(null, node.getId(), behaviour);
					jaxbTarget.getDOMNode().setUserData("node", forkNode, null);
					forkNode.setModel(node);

					forkAndJoinNodes.add(forkNode);
				} else if (containsRole(node.getRole(), "gatewayX")) {
					// Exclusive gateway uses a conditional behaviour
					AbstractBehaviour behaviour = new ExclusiveConditionalBehaviour();
					behaviour.setTransitionController(transitionController);
					fr.belmerix.gind.workflow.engine.Node forkNode = processFactory.createNode(null, node.getId(), behaviour);
					jaxbTarget.getDOMNode().setUserData("node", forkNode, null);
					forkNode.setModel(node);

					forkAndJoinNodes.add(forkNode);
				}

			} else if (jaxbTarget instanceof GJaxbEdge) {
				GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget.findTopParent();
				GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");
				GJaxbEdge edge = (GJaxbEdge) jaxbTarget;

				// Plain and adjustment sequence flows both produce a transition built the same way
				// and stored under "transition"; edges with other roles produce none.
				if (containsRole(edge.getRole(), "sequence_flow")) {
					GJaxbEdge sequenceFlow = edge;

					Transition transition = processFactory.createTransition(false, null, sequenceFlow.getId(), null, null);
					jaxbTarget.getDOMNode().setUserData("transition", transition, null);
					transition.setModel(sequenceFlow);
				} else if (containsRole(edge.getRole(), "adjustment_sequence_flow")) {
					GJaxbEdge sequenceFlow = edge;

					Transition transition = processFactory.createTransition(false, null, sequenceFlow.getId(), null, null);
					jaxbTarget.getDOMNode().setUserData("transition", transition, null);
					transition.setModel(sequenceFlow);
				}
			}

		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	/**
	 * Compares trimmed strings, case-sensitively: " task " matches "task", "Task" does not; an
	 * empty role list gives false.
	 */
	public static boolean containsRole(List<String> roles, String role) {
		for (String r : roles) {
			if (r.trim().equals(role.trim())) {
				return true;
			}
		}
		return false;
	}

	private void addVariableDefinitionFromDataModel(fr.belmerix.gind.workflow.engine.Process process, GJaxbProperty dataInputs, VariableDefinition.Mode mode)
			throws SOAException, Exception {
		// Create the Schema containing all the Variables from Data Input and
		// Output
		GJaxbSchema dataSchema = new GJaxbSchema();
		// Each call builds one fresh schema and manager, which all variables from this property
		// list share.
		dataSchema.setTargetNamespace(process.getWsdl().getTargetNamespace());
		XSDSchemaManager dataSchemaManager = new XSDSchemaManager(new GJaxbSchema[] { dataSchema });

		// A null property, a null value or a blank value adds no variables, though the schema is
		// still built.
		if (dataInputs != null && dataInputs.getValue() != null && !dataInputs.getValue().trim().isEmpty()) {

			// The value must be a JSON array of objects; otherwise the JSON parser throws.
			JSONArray arrayData = new JSONArray(dataInputs.getValue());

			for (int i = 0; i < arrayData.length(); i++) {
				JSONObject jobj = arrayData.getJSONObject(i);

				// Replace a null default value by an empty string before
				// unmarshalling
				if (jobj.has("defaultValue") && jobj.isNull("defaultValue")) {
					jobj.put("defaultValue", "");
				}

				// Each array entry is wrapped as {"property": ...} so that JSONJAXBContext reads
				// it as one GJaxbMetaModelPropertyType.
				GJaxbMetaModelPropertyType prop = JSONJAXBContext.getInstance()
						.unmarshall("{ \"property\" : " + jobj.toString() + "}", GJaxbMetaModelPropertyType.class);

				// Spaces are replaced so the name can be used as element name
				prop.setName(prop.getName().replace(" ", "_"));

				// Create an element for each property and add them to the
				// Schema and Variables declared
				GJaxbElement elmtDef = convertPropertyToElement(prop);
				// The element's name is the name with spaces replaced, e.g. "due date" becomes
				// "due_date", and the variable uses the same name.
				dataSchema.getSimpleTypeOrComplexTypeOrGroup().add(elmtDef);

				VariableDefinition currentVarDef = null;
				// Only CLONED variables get an ElementVariableValueCloner; SHARED ones pass null.
				if (VariableDefinition.Mode.CLONED.equals(mode)) {
					currentVarDef = new VariableDefinition(prop.getName(), elmtDef, dataSchemaManager, mode, null, new ElementVariableValueCloner());
				} else {
					currentVarDef = new VariableDefinition(prop.getName(), elmtDef, dataSchemaManager, mode, null, null);
				}

				process.getBehaviour().addVariableDefinition(currentVarDef);
			}
		}
	}

	// Maps the form type of a property to an XML Schema element type
	public static GJaxbElement convertPropertyToElement(GJaxbMetaModelPropertyType prop) throws Exception {
		// TEXT and TABLE map to xs:string, NUMBER to xs:float when decimal is set and to xs:int
		// otherwise, and DATETIME_LOCAL to xs:dateTime; any other type throws.
		GJaxbTopLevelElement elmtDef = new GJaxbTopLevelElement();
		elmtDef.setName(prop.getName());
		if (GJaxbFormtypeType.TEXT.equals(prop.getType())) {
			elmtDef.setType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		} else if (GJaxbFormtypeType.NUMBER.equals(prop.getType())) {
			if (prop.isSetDecimal()) {
				elmtDef.setType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
			} else {
				elmtDef.setType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
			}
		} else if (GJaxbFormtypeType.TABLE.equals(prop.getType())) {
			elmtDef.setType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		} else if (GJaxbFormtypeType.DATETIME_LOCAL.equals(prop.getType())) {
			elmtDef.setType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
		} else {
			throw new Exception("Not implemented !!!: " + prop.getType());
		}

		return elmtDef;
	}

	private BindingInputMessageAdapter createInputMessageAdapter() {
		try {
			// The class needs a public no-argument constructor; reflection failures are rethrown
			// unchecked.
			Constructor<? extends BindingInputMessageAdapter> constructor = inputMessageAdapterClass.getConstructor();
			return constructor.newInstance();
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	private BindingOutputMessageAdapter createOutputMessageAdapter() {
		try {

			// Same reflective creation as for the input adapter, using the output adapter class.
			Constructor<? extends BindingOutputMessageAdapter> constructor = outputMessageAdapterClass.getConstructor();
			return constructor.newInstance();
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}
}
