/*
 * Behaviour of the process scope. At construction it discovers AbstractProcessGenerator providers
 * through ServiceLoader. On start and end it notifies their workflow-runner extensions when the
 * process's deduction strategy name matches, and forwards to the simulation behaviour in
 * simulation mode. The static getRequest parses the incoming run request once and caches it on the
 * top-level context; the task behaviours use it to choose their mode. Input payload elements are
 * bound to declared variables by local name. Output is built from the end events' "Output
 * Properties" JSON by generating a schema element and an instance element with its default value
 * for each entry.
 */
package fr.belmerix.gind.workflow.engine.proc.behaviours;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.schema10.XSD2XML;
import fr.belmerix.gind.schema10.XSDSchemaManager;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.proc.behaviours.simulate.SimulateProcessBehaviour;
import fr.belmerix.gind.workflow.engine.proc.compiler.UnmarshallCompilerListener;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.weltavo.emac.defaultprocess.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;

import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.w3._2001.xmlschema.GJaxbFormChoice;
import gind.org.w3._2001.xmlschema.GJaxbSchema;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ProcessBehaviour extends ScopeBehaviour {
	private SimulateProcessBehaviour simulateProcessBehaviour = new SimulateProcessBehaviour();
	/**
	 * Refilled by initProcessGenerator and handed out without copying, so task behaviours iterate
	 * this same list.
	 */
	private List<AbstractProcessGenerator> processGenerators = new ArrayList<>();
	/**
	 * While null, no extension callback is made at start or end, and none from task nodes either.
	 */
	private String deductionStrategy = null;

	public ProcessBehaviour() {
		super();
		initProcessGenerator();
	}

	public void initProcessGenerator() {
		ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader
				.load(AbstractProcessGenerator.class);
		// Clearing first makes a repeated call replace the list instead of appending duplicates.
		processGenerators.clear();
		processGeneratorLoader.reload();
		Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
		// Providers are instantiated lazily during iteration, so a provider that cannot be created
		// fails here.
		while (processGeneratorsIterator.hasNext()) {
			AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
			processGenerators.add(processGenerator);
		}

	}

	@Override
	public void executeOnStarted(Execution execution) throws Exception {
		// The scope's own start handling runs before extensions or the simulator see the process.
		super.executeOnStarted(execution);
		System.out.println("enter in process");
		for (AbstractProcessGenerator gen : processGenerators) {
			if (gen.getWorkflowRunnerExtension() != null && getDeductionStrategyName() != null && gen.getDeductionStrategy().getClass().getSimpleName()
					.contains(getDeductionStrategyName())) {
				gen.getWorkflowRunnerExtension().onProcessStarted(execution, (fr.belmerix.gind.workflow.engine.Process) getNode());
			}
		}
		GJaxbRunSync request = getRequest(execution);
		// Only simulation has process-level start work; orchestration relies on the task
		// behaviours.
		if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)) {
			simulateProcessBehaviour.setNode(getNode());
			simulateProcessBehaviour.executeOnStarted(execution);
		}

	}

	@Override
	public void executeOnEnded(Execution execution) throws Exception {
		System.out.println("777777777777777777777777777777 PROCESS BEHAVIOUR ENDED !!!!!!!!!!!!!!!!!!!!!!!");
		// On end the order is reversed: scope end, then simulation end, then extensions.
		super.executeOnEnded(execution);
		GJaxbRunSync request = getRequest(execution);
		if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)) {
			simulateProcessBehaviour.setNode(getNode());
			simulateProcessBehaviour.executeOnEnded(execution);
		}
		for (AbstractProcessGenerator gen : processGenerators) {
			if (gen.getWorkflowRunnerExtension() != null && getDeductionStrategyName() != null && gen.getDeductionStrategy().getClass().getSimpleName()
					.contains(getDeductionStrategyName())) {
				gen.getWorkflowRunnerExtension().onProcessEnded(execution, (fr.belmerix.gind.workflow.engine.Process) getNode());
			}
		}
	}

	public SimulateProcessBehaviour getSimulateProcessBehaviour() {
		return this.simulateProcessBehaviour;
	}

	/**
	 * The first call anywhere in the execution tree unmarshals the "runSyncRequest" variable,
	 * which must hold a DOM Element, and stores it under "inputRequest". Every later call, from
	 * any nested execution, returns that same object.
	 */
	public static GJaxbRunSync getRequest(Execution execution) throws Exception {
		if (execution.getTopParent().getContext().get("inputRequest") == null) {
			Document document = DOMUtil.getInstance()
					.createDocumentFromElement((Element) execution.getVariableValue("runSyncRequest").getValue(execution));
			GJaxbRunSync inputRequest = SOAJAXBContext.getInstance().unmarshallDocument(document, GJaxbRunSync.class);
			execution.getTopParent().getContext().put("inputRequest", inputRequest);
		}

		return  (GJaxbRunSync) execution.getTopParent().getContext().get("inputRequest");
	}

	@Override
	public void addSpecificInputVariableFromPayload(Object payload, Execution exec) throws Exception {
		super.addSpecificInputVariableFromPayload(payload, exec);
		Element elmt = (Element) payload;
		System.out.println("elmt: " + XMLPrettyPrinter.print(elmt));
		GJaxbRunSync request = SOAJAXBContext.getInstance().unmarshallDocument(
				DOMUtil.getInstance().createDocumentFromElement(elmt), GJaxbRunSync.class);
		for (Object obj : request.getInputData().getAny()) {
			Element e = (Element) obj;
			String variableName = e.getLocalName();
			VariableDefinition def = findVariableDefinition(variableName);
			if (def == null) {
				throw new Exception("Impossible to find variable definition corresponding to: " + variableName);
			}
			exec.putVariableValue(def, e);
		}
	}

	/**
	 * Collects output declarations from every node with the "endEvent" role into one schema under
	 * the WSDL target namespace. It generates an instance element for each declaration and appends
	 * it to the response parsed from the output message. The whole response is then bound back to
	 * variables, and the root of the marshalled response is returned.
	 */
	public Element createSpecificOutputVariableFromModel(fr.belmerix.gind.workflow.engine.Process process, Execution execution, Element outputMessageDocument)
			throws Exception {
		GJaxbRunSyncResponse response = SOAJAXBContext.getInstance()
				.unmarshallDocument(outputMessageDocument.getOwnerDocument(), GJaxbRunSyncResponse.class);
		GJaxbGenericModel model = (GJaxbGenericModel) process.getModel();
		GenericModelManager mm = new GenericModelManager(model);
		List<GJaxbNode> endEvents = mm.getNodesByRoles("endEvent");
		GJaxbSchema dataSchema = new GJaxbSchema();
		dataSchema.setElementFormDefault(GJaxbFormChoice.QUALIFIED);
		dataSchema.setTargetNamespace(process.getWsdl().getTargetNamespace());
		for (GJaxbNode endEvent : endEvents) {
			GJaxbProperty prop = GenericModelHelper.findProperty("Output Properties", endEvent.getProperty());
			// Missing, null or blank properties are skipped; any other value must be a JSON array
			// of property objects.
			if (prop != null && prop.getValue() != null && !prop.getValue().trim().isEmpty()) {
				JSONArray propArray = new JSONArray(prop.getValue());
				for (int i = 0; i < propArray.length(); i++) {
					JSONObject obj = propArray.getJSONObject(i);
					GJaxbMetaModelPropertyType outputVar = JSONJAXBContext.getInstance()
							.unmarshall("{ \"property\" : " + obj.toString() + "}", GJaxbMetaModelPropertyType.class);
					// Spaces are not allowed in element names, so "Total cost" becomes
					// "Total_cost". That sanitized name is also the one looked up below and bound
					// to a variable.
					outputVar.setName(outputVar.getName().replaceAll(" ", "_"));
					GJaxbElement elmt = UnmarshallCompilerListener.convertPropertyToElement(outputVar);
					dataSchema.getSimpleTypeOrComplexTypeOrGroup().add(elmt);
					// The schema is marshalled and unmarshalled after every addition, so the
					// manager built next works on a document-backed schema that holds all elements
					// added so far.
					org.w3c.dom.Document doc = SOAJAXBContext.getInstance().marshallAnyElement(dataSchema);
					dataSchema = SOAJAXBContext.getInstance().unmarshallDocument(doc, GJaxbSchema.class);
					XSDSchemaManager xsdManager = new XSDSchemaManager(dataSchema);
					elmt = xsdManager.getElement(new QName(process.getWsdl().getTargetNamespace(), outputVar.getName()));
					// The generated element carries the property's default value, not a computed
					// result.
					org.w3c.dom.Element e = XSD2XML.newInstance().generateElement(elmt, outputVar.getDefaultValue(), null, xsdManager);
					response.getOutputData().getAny().add(e);
				}
			}
		}

		Document resp = SOAJAXBContext.getInstance().marshallAnyElement(response);
		System.out.println("resp : " + XMLPrettyPrinter.print(resp));

		// Parsing the marshalled document again means the binding loop reads exactly what will be
		// returned. This includes any output elements already present in the incoming message.
		response = SOAJAXBContext.getInstance().unmarshallDocument(resp,
				GJaxbRunSyncResponse.class);
		for (Object obj : response.getOutputData().getAny()) {
			Element e = (Element) obj;
			String variableName = e.getLocalName();
			VariableDefinition def = findVariableDefinition(variableName);
			// Every output element must match a declared variable by local name. The first
			// unmatched one throws, leaving the earlier ones bound.
			if (def == null) {
				throw new Exception("Impossible to find variable definition corresponding to: " + variableName);
			}
			execution.putVariableValue(def, e);
		}
		System.out.println("resp : \n" + XMLPrettyPrinter.print(resp));
		return resp.getDocumentElement();
	}

	public void setDeductionStrategyName(String strategy) {
		this.deductionStrategy = strategy;
	}
	
	public String getDeductionStrategyName(){
		return this.deductionStrategy;
	}

	/**
	 * The live list is returned, so callers see and can change the loaded generators.
	 */
	public List<AbstractProcessGenerator> getProcessGenerators() {
		return processGenerators;
	}
}
