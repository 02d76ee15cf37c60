/*
 * Builds a runtime workflow process alongside the JAXB tree while a generic model document is
 * unmarshalled. beforeUnmarshal and afterUnmarshal both link each unmarshalled object to the
 * binder and to its natural parent. A map lets objects wrapped in a JAXBElement skip over the
 * wrapper and reach the object above it. When the generic model root starts, its DOM node receives
 * user data: a report, a manager, message adapters, a fork/join list and a new Process. As each
 * child node and edge finishes, afterUnmarshal reaches the root through findTopParent, reads that
 * user data and stores the engine node or transition it creates on the child's own DOM node. The
 * root's beforeUnmarshal therefore has to run before any child's afterUnmarshal, which JAXB's
 * depth-first order provides.
 */
package fr.belmerix.gind.workflow.engine.proc.compiler;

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
import fr.belmerix.gind.workflow.engine.compiler.CompilationReport;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;
import fr.belmerix.gind.workflow.engine.prio.compiler.ElementVariableValueCloner;
import fr.belmerix.gind.workflow.engine.proc.behaviours.HumanTaskBehaviour;
import fr.belmerix.gind.workflow.engine.proc.behaviours.MediationTaskBehaviour;
import fr.belmerix.gind.workflow.engine.proc.behaviours.ProcessBehaviour;
import fr.belmerix.gind.workflow.engine.proc.behaviours.skill.mediation.AssignerSkill;
import fr.belmerix.gind.workflow.engine.proc.controller.PROCTransitionController;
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
     * Set on every non-wrapper object seen by either callback.
     */
    protected Binder<Node> binder;

    /**
     * Maps each JAXBElement wrapper that was seen as a target to the object above it. A wrapper
     * seen later as a parent resolves to that object. If no entry was recorded for the wrapper,
     * the lookup gives null.
     */
    protected final Map<JAXBElement<?>, AbstractJaxbObject> parentsByJAXBElement;

    protected ProcessFactory processFactory = null;

    private ExpressionEvaluator expressionEvaluator;

    private PartnerEvaluator partnerEvaluator;

    /**
     * One controller, built on the same expression evaluator, is given to every behaviour this
     * listener creates.
     */
    private PROCTransitionController transitionController;

    private Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass;

    private Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass;

    /**
     * Attached to the created process. Its target namespace is also the namespace of every data
     * schema built in addVariableDefinitionFromDataModel.
     */
    private GJaxbTDefinitions wsdl = null;

    public UnmarshallCompilerListener(ProcessFactory processFactory, Binder<Node> binder, ExpressionEvaluator expressionEvaluator, PartnerEvaluator partnerEvaluator,
            Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass, Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass,
            GJaxbTDefinitions wsdl) {
        this.binder = binder;
        this.parentsByJAXBElement = new HashMap<JAXBElement<?>, AbstractJaxbObject>();
        this.processFactory = processFactory;
        this.expressionEvaluator = expressionEvaluator;
        this.partnerEvaluator = partnerEvaluator;
        this.inputMessageAdapterClass = inputMessageAdapterClass;
        this.outputMessageAdapterClass = outputMessageAdapterClass;
        this.transitionController = new PROCTransitionController(expressionEvaluator);
        this.wsdl = wsdl;
    }

    /**
     * JAXB calls this before the target's content is read, so children are not yet available. Only
     * the parent link and the root's shared state can be prepared here.
     */
    public void beforeUnmarshal(Object target, Object parent) {
        AbstractJaxbObject jaxbTarget = null;
        AbstractJaxbObject jaxbParent = null;

        // A wrapper parent carries no model data, so the real parent is the object recorded for
        // that wrapper when the wrapper itself was a target.
        if (parent instanceof JAXBElement<?>) {
            jaxbParent = this.parentsByJAXBElement.get(parent);
        } else {
            jaxbParent = (AbstractJaxbObject) parent;
        }
        if (target instanceof JAXBElement<?>) {
            // A wrapper target gets no binder or parent of its own. Its parent is only remembered
            // so that the value inside it can be linked past the wrapper.
            this.parentsByJAXBElement.put((JAXBElement<?>) target, jaxbParent);
        } else {
            jaxbTarget = (AbstractJaxbObject) target;
            jaxbTarget.setBinder(this.binder);
            jaxbTarget.setNaturalParent(jaxbParent);
            // the parent is read from the DOM parent's "jaxb" user data, which the marshaller sets once the
            // unmarshalling is over: set it now so that the nodes read below find their model
            if (jaxbTarget.getDOMNode() != null) {
                jaxbTarget.getDOMNode().setUserData("jaxb", jaxbTarget, null);
            }
            if (parent instanceof JAXBElement<?>) {
                // Keeps the wrapper on the object it wraps.
                jaxbTarget.setJaxbElement((JAXBElement<?>) parent);
            }
        }
        try {
            // Only the generic model root sets up shared state. Every other type only gets the
            // linking above.
            if (jaxbTarget instanceof GJaxbGenericModel) {
                // Uri
                GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget;
                // The base URI is copied only when the DOM node exists and reports one.
                if (def.getDOMNode() != null && def.getDOMNode().getBaseURI() != null) {
                    def.setBaseURI(URI.create(def.getDOMNode().getBaseURI()));
                }
                // Report
                CompilationReport report = new CompilationReport();
                // Everything stored as user data on the root DOM node is how afterUnmarshal, for
                // nodes and edges deeper in the tree, finds the state of this model.
                def.getDOMNode().setUserData("report", report, null);
                // Manager for the generic model
                GenericModelManager manager = new GenericModelManager(AbstractManager.Mode.LAZY, new GJaxbGenericModel[] { def });
                def.getDOMNode().setUserData("manager", manager, null);
                // Adapters
                def.getDOMNode().setUserData("inputMessageAdapter", createInputMessageAdapter(), null);
                def.getDOMNode().setUserData("outputMessageAdapter", createOutputMessageAdapter(), null);
                // Fork and join aggregator
                def.getDOMNode().setUserData("forkAndJoinNodes", new ArrayList<fr.belmerix.gind.workflow.engine.Node>(), null);
                // Process Instance
                fr.belmerix.gind.workflow.engine.Process process = processFactory.createProcess(def.getName(), expressionEvaluator);
                // The evaluator is shared by the listener, so it is pointed at the model currently
                // being read.
                this.expressionEvaluator.setDefinition(def);
                process.setBehaviour(new ProcessBehaviour());
                process.setModel(def);
                process.setWsdl(wsdl);
                process.getBehaviour().setExpressionEvaluator(this.expressionEvaluator);
                process.getBehaviour().setPartnerEvaluator(this.partnerEvaluator);
                jaxbTarget.getDOMNode().setUserData("process", process, null);
            }
        } catch (Exception e) {
            // The listener callbacks cannot throw checked exceptions, so every failure is rethrown
            // unchecked and surfaces from the unmarshal call.
            throw new UncheckedException(e);
        }
    }

    /**
     * JAXB calls this after the target's content is read, so all child nodes and edges have
     * already passed through here. The same parent linking as in beforeUnmarshal is repeated, but
     * no DOM user data is set.
     */
    public void afterUnmarshal(Object target, Object parent) {
        AbstractJaxbObject jaxbTarget = null;
        AbstractJaxbObject jaxbParent = null;

        if (parent instanceof JAXBElement<?>) {
            jaxbParent = this.parentsByJAXBElement.get(parent);
        } else {
            jaxbParent = (AbstractJaxbObject) parent;
        }
        if (target instanceof JAXBElement<?>) {
            this.parentsByJAXBElement.put((JAXBElement<?>) target, jaxbParent);
        } else {
            jaxbTarget = (AbstractJaxbObject) target;
            jaxbTarget.setBinder(this.binder);
            jaxbTarget.setNaturalParent(jaxbParent);
            if (parent instanceof JAXBElement<?>) {
                jaxbTarget.setJaxbElement((JAXBElement<?>) parent);
            }
        }
        try {
            if (jaxbTarget instanceof GJaxbGenericModel) {
                // Process
                fr.belmerix.gind.workflow.engine.Process process = (fr.belmerix.gind.workflow.engine.Process) jaxbTarget.getDOMNode().getUserData("process");
                GJaxbGenericModel def = (GJaxbGenericModel) process.getModel();
                process.setName(def.getInstanceId().trim());
            } else if (jaxbTarget instanceof GJaxbNode) {
                // Parent
                GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget.findTopParent();
                fr.belmerix.gind.workflow.engine.Process process = (fr.belmerix.gind.workflow.engine.Process) def.getDOMNode().getUserData("process");
                GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");
                List<fr.belmerix.gind.workflow.engine.Node> forkAndJoinNodes = (List<fr.belmerix.gind.workflow.engine.Node>) def.getDOMNode().getUserData("forkAndJoinNodes");

                GJaxbNode node = (GJaxbNode) jaxbTarget;
                // Branches are tested in order and the first match wins. Any role containing
                // "task", including "human_task" and "mediation_task", is handled here before the
                // later role checks.
                if (node.getRole().contains("task")) {
                    GJaxbNode task = node;
                    AbstractSimpleBehaviour behaviour = null;

                    // Human tasks and any other task roles get a HumanTaskBehaviour. A mediation
                    // task is accepted only with a "type" property equal to "Assigner", which
                    // gives it an AssignerSkill.
                    if (task.getRole().contains("human_task")) {
                        behaviour = new HumanTaskBehaviour();
                    } else if (task.getRole().contains("mediation_task")) {
                        behaviour = new MediationTaskBehaviour();
                        GJaxbProperty type = GenericModelHelper.findProperty("type", task.getProperty());
                        // For example, a mediation task whose "type" property is "Router", or that
                        // has no "type" property, stops compilation with this exception.
                        if (type == null || !type.getValue().equals("Assigner")) {
                            throw new Exception("Mediation task is unknown: " + task.getType());
                        }
                        ((MediationTaskBehaviour) behaviour).setSkill(new AssignerSkill());
                    } else {
                        behaviour = new HumanTaskBehaviour();
                    }
                    behaviour.setTransitionController(transitionController);

                    // The engine node name joins the "name" property and the model id. For
                    // example, name "Check" and id "n1" give "Check_n1". The node is stored on the
                    // task's own DOM node under "node".
                    fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null,
                            GenericModelHelper.findProperty("name", task.getProperty()).getValue() + "_" + task.getId(), behaviour);
                    jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
                    taskNode.setModel(task);
                    // Append data variables
                    GJaxbProperty dataInputs = GenericModelHelper.findProperty("Input Properties", task.getProperty());
                    addVariableDefinitionFromDataModel(process, dataInputs, VariableDefinition.Mode.CLONED);
                    GJaxbProperty dataOutputs = GenericModelHelper.findProperty("Output Properties", task.getProperty());
                    addVariableDefinitionFromDataModel(process, dataOutputs, VariableDefinition.Mode.CLONED);
                } else if ("SequenceTask".equals(node.getType().getLocalPart().trim())) {
                    GJaxbNode task = node;
                    AbstractSimpleBehaviour behaviour = new HumanTaskBehaviour();
                    behaviour.setTransitionController(transitionController);

                    fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null,
                            GenericModelHelper.findProperty("name", task.getProperty()).getValue() + "_" + task.getId(), behaviour);
                    jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
                    taskNode.setModel(task);
                } else if (node.getRole().contains("adjustment_task")) {
                    GJaxbNode task = node;
                    AbstractSimpleBehaviour behaviour = new HumanTaskBehaviour();
                    behaviour.setTransitionController(transitionController);

                    fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null,
                            GenericModelHelper.findProperty("name", task.getProperty()).getValue() + "_" + task.getId(), behaviour);
                    jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
                    taskNode.setModel(task);
                } else if (node.getRole().contains("startEvent")) {
                    GJaxbNode startEvent = node;
                    AbstractSimpleBehaviour behaviour = new EmptyBehaviour();
                    behaviour.setTransitionController(transitionController);

                    // The optional "process deduced by" property sets the process's deduction
                    // strategy. The cast relies on beforeUnmarshal having given the process a
                    // ProcessBehaviour.
                    if (GenericModelHelper.findProperty("process deduced by", startEvent.getProperty()) != null) {
                        String strategy = GenericModelHelper.findProperty("process deduced by", startEvent.getProperty()).getValue();
                        ((ProcessBehaviour) process.getBehaviour()).setDeductionStrategyName(strategy);
                    }

                    fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null, "StartEvent_" + startEvent.getId(), behaviour);
                    jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
                    taskNode.setModel(startEvent);
                    // Append data variables
                    GJaxbProperty dataInputs = GenericModelHelper.findProperty("Input Properties", startEvent.getProperty());
                    // Start event inputs are SHARED variables, so no cloner is attached.
                    addVariableDefinitionFromDataModel(process, dataInputs, VariableDefinition.Mode.SHARED);

                } else if (node.getRole().contains("endEvent")) {
                    GJaxbNode endEvent = node;
                    AbstractSimpleBehaviour behaviour = new EmptyBehaviour();
                    behaviour.setTransitionController(transitionController);

                    fr.belmerix.gind.workflow.engine.Node taskNode = processFactory.createNode(null, "EndEvent_" + endEvent.getId(), behaviour);
                    jaxbTarget.getDOMNode().setUserData("node", taskNode, null);
                    taskNode.setModel(endEvent);
                    // Append data variables
                    GJaxbProperty dataInputs = GenericModelHelper.findProperty("Output Properties", endEvent.getProperty());
                    addVariableDefinitionFromDataModel(process, dataInputs, VariableDefinition.Mode.SHARED);

                } else if (node.getRole().contains("gateway+")) {
                    AbstractBehaviour behaviour = new EmptyBehaviour();
                    behaviour.setTransitionController(transitionController);
                    fr.belmerix.gind.workflow.engine.Node forkNode = processFactory.createNode(null, node.getId(), behaviour);
                    jaxbTarget.getDOMNode().setUserData("node", forkNode, null);
                    forkNode.setModel(node);
                    forkAndJoinNodes.add(forkNode);
                } else if (node.getRole().contains("gatewayO")) {
                    AbstractBehaviour behaviour = new EmptyBehaviour();
                    behaviour.setTransitionController(transitionController);

                    fr.belmerix.gind.workflow.engine.Node forkNode = processFactory.createNode(null, node.getId(), behaviour);
                    jaxbTarget.getDOMNode().setUserData("node", forkNode, null);
                    forkNode.setModel(node);
                    forkAndJoinNodes.add(forkNode);
                }
            } else if (jaxbTarget instanceof GJaxbEdge) {
                // Parent
                GJaxbGenericModel def = (GJaxbGenericModel) jaxbTarget.findTopParent();
                GenericModelManager manager = (GenericModelManager) def.getDOMNode().getUserData("manager");

                GJaxbEdge edge = (GJaxbEdge) jaxbTarget;
                if (edge.getRole().contains("sequence_flow")) {
                    GJaxbEdge sequenceFlow = edge;
                    Transition transition = processFactory.createTransition(false, null, sequenceFlow.getId(), null, null);
                    jaxbTarget.getDOMNode().setUserData("transition", transition, null);
                    transition.setModel(sequenceFlow);
                } else if ("adjustment transition".equals(edge.getType().getLocalPart().trim())) {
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
     * Each call builds a new schema in the WSDL's target namespace and a manager over it. Every
     * property in the JSON array adds its element to that schema, and every variable definition
     * from this call shares that manager. A null, empty or blank value adds nothing.
     */
    private void addVariableDefinitionFromDataModel(fr.belmerix.gind.workflow.engine.Process process, GJaxbProperty dataInputs, VariableDefinition.Mode mode) throws SOAException, Exception {
        GJaxbSchema dataSchema = new GJaxbSchema();
        dataSchema.setTargetNamespace(process.getWsdl().getTargetNamespace());
        XSDSchemaManager dataSchemaManager = new XSDSchemaManager(new GJaxbSchema[] { dataSchema });

        if (dataInputs != null && dataInputs.getValue() != null && !dataInputs.getValue().trim().isEmpty()) {
            // The property value is expected to hold a JSON array of property objects.
            JSONArray arrayData = new JSONArray(dataInputs.getValue());
            for (int i = 0; i < arrayData.length(); i++) {
                JSONObject jobj = arrayData.getJSONObject(i);
                // A JSON null default value becomes an empty string before the object is bound.
                if (jobj.has("defaultValue")) {
                    if (jobj.isNull("defaultValue")) {
                        jobj.put("defaultValue", "");
                    }
                }
                // Wrapping the object as {"property": …} lets JSONJAXBContext bind it as a
                // GJaxbMetaModelPropertyType.
                GJaxbMetaModelPropertyType prop = JSONJAXBContext.getInstance()
                        .unmarshall("{ \"property\" : " + jobj.toString() + "}", GJaxbMetaModelPropertyType.class);
                // Spaces become underscores, so a property "due date" yields the element and
                // variable name "due_date".
                prop.setName(prop.getName().replace(" ", "_"));
                GJaxbElement elmtDef = convertPropertyToElement(prop);

                dataSchema.getSimpleTypeOrComplexTypeOrGroup().add(elmtDef);

                VariableDefinition currentVarDef = null;
                // Only CLONED variables get an ElementVariableValueCloner; SHARED ones are created
                // without a cloner.
                if (VariableDefinition.Mode.CLONED.equals(mode)) {
                    currentVarDef = new VariableDefinition(prop.getName(), elmtDef, dataSchemaManager, mode, null, new ElementVariableValueCloner());
                } else {
                    currentVarDef = new VariableDefinition(prop.getName(), elmtDef, dataSchemaManager, mode, null, null);
                }
                process.getBehaviour().addVariableDefinition(currentVarDef);
            }
        }
    }

    /**
     * Maps a form property type to an XML Schema type. TEXT and TABLE map to string,
     * DATETIME_LOCAL maps to dateTime, and NUMBER maps to float when decimal is set, otherwise to
     * int. For example, a NUMBER property without decimal becomes xs:int. Any other type throws.
     */
    public static GJaxbElement convertPropertyToElement(GJaxbMetaModelPropertyType prop) throws Exception {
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

    /**
     * Needs a public no-argument constructor on the configured class. Any reflection failure is
     * rethrown unchecked.
     */
    private BindingInputMessageAdapter createInputMessageAdapter() {
        try {
            Constructor<? extends BindingInputMessageAdapter> constructor = this.inputMessageAdapterClass.getConstructor();
            return constructor.newInstance();
        } catch (Exception e) {
            throw new UncheckedException(e);
        }
    }

    /**
     * Same reflective creation as the input adapter, using the output adapter class.
     */
    private BindingOutputMessageAdapter createOutputMessageAdapter() {
        try {
            Constructor<? extends BindingOutputMessageAdapter> constructor = this.outputMessageAdapterClass.getConstructor();
            return constructor.newInstance();
        } catch (Exception e) {
            throw new UncheckedException(e);
        }
    }

}
