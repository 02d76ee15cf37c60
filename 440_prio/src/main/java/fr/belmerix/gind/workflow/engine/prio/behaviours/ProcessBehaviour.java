/*
 * Runs a process as a whole, and splits on the execution type of the runSync request that started
 * it. The request is unmarshalled once and cached in the top execution's context. On start, the
 * parent scope logic runs except for calculation runs. Generator extensions whose deduction
 * strategy matches the configured name are notified, and a runSyncResponse variable is ensured. A
 * simulate or calculate sub-behaviour is then built from the risk, function and resource models
 * and started, and selected opportunity/threat impacts are applied to objective quantity
 * variables. On end, the same sub-behaviour created at start is finished, so executeOnStarted must
 * precede executeOnEnded for those types. Input and output runSync elements are bound to variable
 * definitions by local name.
 */
package fr.belmerix.gind.workflow.engine.prio.behaviours;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.impedances.plugin.ImpedancesPluginManager;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.schema10.XSD2XMLImpl;
import fr.belmerix.gind.schema10.XSDSchemaManager;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.interfaces.ProcessBehaviourItf;
import fr.belmerix.gind.workflow.engine.interfaces.SimulateProcessBehaviourItf;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.belmerix.gind.workflow.engine.prio.behaviours.calculate.CalculateProcessBehaviour;
import fr.belmerix.gind.workflow.engine.prio.behaviours.simulate.SimulateProcessBehaviour;
import fr.belmerix.gind.workflow.engine.prio.compiler.UnmarshallCompilerListener;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.weltavo.emac.defaultprocess.data.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;

import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.w3._2001.xmlschema.GJaxbFormChoice;
import gind.org.w3._2001.xmlschema.GJaxbSchema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Process-level behaviour that delegates simulation and calculation work to dedicated
 * sub-behaviours while keeping the ordinary scope lifecycle for other runs.
 */
public class ProcessBehaviour extends ScopeBehaviour implements ProcessBehaviourItf {
	/**
	 * Created anew in each executeOnStarted for SIMULATION or CALCULATION and reused by
	 * executeOnEnded; null before the first matching start.
	 */
	private SimulateProcessBehaviour simulateProcessBehaviour = null;
	private CalculateProcessBehaviour calculateProcessBehaviour = null;
	/**
	 * Filled by initProcessGenerator from the ServiceLoader; the getter exposes this same list.
	 */
	private List<AbstractProcessGenerator> processGenerators = new ArrayList<AbstractProcessGenerator>();

	/**
	 * Matched as a substring of each generator's deduction strategy simple class name; while null,
	 * no generator extension is notified.
	 */
	private String deductionStrategy = null;

	/**
	 * Handed to the sub-behaviours on start; riskModel is also searched by manageRiskOnObjectives
	 * whenever an opportunityThreats parameter is present.
	 */
	private GJaxbGenericModel riskModel = null;
	private GJaxbGenericModel functionModel = null;
	private GJaxbGenericModel resourceModel = null;

	/**
	 * Built lazily by getImpedanceManager and then shared by every sub-behaviour this instance
	 * creates.
	 */
	private ImpedancesPluginManager impedanceManager = null;

	/**
	 * Generators are discovered at construction, so they are available before the first execution
	 * starts.
	 */
	public ProcessBehaviour() throws Exception {
		this.initProcessGenerator();
	}

	/**
	 * The first call creates the manager and later calls return that same instance.
	 */
	public ImpedancesPluginManager getImpedanceManager() throws Exception  {
		if (this.impedanceManager == null) {
			this.impedanceManager = new ImpedancesPluginManager();
		}
		return this.impedanceManager;
	}

	/**
	 * Clearing before loading means a second call replaces the generator list instead of appending
	 * duplicates; reload drops the loader's provider cache so providers are instantiated again.
	 */
	public void initProcessGenerator() {
		ServiceLoader<AbstractProcessGenerator> processGeneratorLoader = ServiceLoader.load(AbstractProcessGenerator.class);

		this.processGenerators.clear();
		processGeneratorLoader.reload();
		Iterator<AbstractProcessGenerator> processGeneratorsIterator = processGeneratorLoader.iterator();
		while (processGeneratorsIterator.hasNext()) {
			AbstractProcessGenerator processGenerator = processGeneratorsIterator.next();
			this.processGenerators.add(processGenerator);
		}
	}

	@Override
	public void executeOnStarted(Execution execution) throws Exception {
		// Read from the shared context cache, so repeated calls within one run cost one
		// unmarshalling.
		GJaxbRunSync request = this.getRequest(execution);

		// Calculation runs skip the scope's own start and leave the work to
		// CalculateProcessBehaviour below.
		if (!GJaxbExecType.CALCULATION.equals(request.getExecutionType())) {
			super.executeOnStarted(execution);
		}

		// A generator is notified only if it has a runner extension and its strategy class name
		// contains the configured name, e.g. name "Risk" matches a class named "RiskDeduction".
		for (AbstractProcessGenerator gen : processGenerators) {
			if (gen.getWorkflowRunnerExtension() != null && this.getDeductionStrategyName() != null
					&& gen.getDeductionStrategy().getClass().getSimpleName().contains(this.getDeductionStrategyName())) {
				gen.getWorkflowRunnerExtension().onProcessStarted(execution, (fr.belmerix.gind.workflow.engine.Process) this.getNode());
			}
		}

		// Created only when absent, so a response variable set earlier in the run is kept;
		// otherwise it starts as an empty marshalled GJaxbRunSyncResponse element.
		if (execution.getVariableValue("runSyncResponse") == null) {
			execution.initializeVariable(new VariableDefinition("runSyncResponse", null, null),
					XMLJAXBContext.getInstance().marshallAnyElement(new GJaxbRunSyncResponse()).getDocumentElement());
		}

		// The models and impedance manager must be set on the sub-behaviour before its
		// executeOnStarted, which is why setters come first; any other execution type creates no
		// sub-behaviour.
		if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)) {
			this.simulateProcessBehaviour = new SimulateProcessBehaviour();
			this.simulateProcessBehaviour.setRiskModel(this.riskModel);
			this.simulateProcessBehaviour.setFunctionModel(this.functionModel);
			this.simulateProcessBehaviour.setResourceModel(this.resourceModel);
			this.simulateProcessBehaviour.setImpedanceManager(this.getImpedanceManager());
			this.simulateProcessBehaviour.setNode(this.getNode());
			this.simulateProcessBehaviour.executeOnStarted(execution);
		} else if (request.getExecutionType().equals(GJaxbExecType.CALCULATION)) {
			this.calculateProcessBehaviour = new CalculateProcessBehaviour();
			this.calculateProcessBehaviour.setRiskModel(this.riskModel);
			this.calculateProcessBehaviour.setFunctionModel(this.functionModel);
			this.calculateProcessBehaviour.setResourceModel(this.resourceModel);
			this.calculateProcessBehaviour.setImpedanceManager(this.getImpedanceManager());
			this.calculateProcessBehaviour.setNode(this.getNode());
			this.calculateProcessBehaviour.executeOnStarted(execution);		
		}
		
		// Risk impacts are applied after the sub-behaviour has started, and only for simulation or
		// calculation.
		if (request.getExecutionType().equals(GJaxbExecType.SIMULATION) || request.getExecutionType().equals(GJaxbExecType.CALCULATION)) {
			//LOOK FOR RISKS (OPPORTUNITY AND/OR THREAT)
			this.manageRiskOnObjectives(request, execution);
		}
	}
	
	/**
	 * Parses the opportunityThreats parameter into risk names, finds each in the risk model and
	 * rewrites objective quantity variables. For example '["B","A"]' loses its brackets, yields
	 * tokens B and A, and is sorted to A then B. Sorting matters because each impact modifies the
	 * value left by the previous one.
	 */
	private void manageRiskOnObjectives(GJaxbRunSync request, Execution execution) throws Exception {	
		//LOOK FOR RISKS (OPPORTUNITY AND/OR THREAT)
	    if (ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats") != null) {
	    	String risksString = ParametersUtil.getParameterByName(request.getParameter(), "opportunityThreats").getValue();
			
	    	//GET SELECTED RISKS
	    	String risksStringList = risksString.replace("[", "").replace("]", "");
			// A value that is empty or only brackets applies nothing.
			if (risksStringList != null && risksStringList.trim().isEmpty() == false) {
		    	Pattern p = null;
		    	// When any double quote is present only double-quoted tokens are taken, otherwise
		    	// only single-quoted ones; unquoted names are never matched.
		    	if (risksStringList.contains("\"")) {
		    		p = java.util.regex.Pattern.compile("\"[^\"]*\"");
		    	} else {
		    		p = java.util.regex.Pattern.compile("'[^']*'");
		    	}
		    	Matcher m =  p.matcher(risksStringList);
		    	List<String> risks = new ArrayList<String>();
		    	while (m.find()) {
		    		risks.add(m.group().replace("'","").replace("\"","").trim());
		    	}
		    	//SORT TO BE SURE RISKS ARE APPLIED IN THE SAME ORDER
		    	Collections.sort(risks, new Comparator<String>() {
	                @Override
	                public int compare(String o1, String o2) {
	                    return o1.compareTo(o2);
	                }
	            });
		    	
		    	//LOOK FOR RISKS IN RISK MODEL
		    	GenericModelManager riskManager = new GenericModelManager(riskModel);
		    	// Candidate risks are the risk model nodes with the opportunity_threat role.
		    	List<GJaxbNode> risksModel = riskManager.getNodesByRoles("opportunity_threat");
		    		    	
		    	for (String risk : risks) {
		    		// A risk matches on its trimmed name property and the first match wins; a
		    		// selected risk with no match throws and aborts the process start.
		    		Optional<GJaxbNode> riskFoundOpt = risksModel.stream().filter(r -> GenericModelHelper.findProperty("name", r.getProperty()).getValue().trim().equals(risk.trim())).findFirst();
		    		if (riskFoundOpt.isPresent() == false) {
		    			throw new Exception("Impossible to find risk '"+risk+"' in risk model");
		    		}
		    		GJaxbNode riskFound = riskFoundOpt.get();
		    		
		    		// The property holds a JSON array whose entries each carry an objective array,
		    		// of which only the first element is read.
		    		GJaxbProperty prop = GenericModelHelper.findProperty("Impacts on objectives", riskFound.getProperty());
		    		if (prop != null && prop.getValue() != null && prop.getValue().trim().isEmpty() == false) {
		    	    	JSONArray json = new JSONArray(prop.getValue());
		    	    	for (int i = 0; i < json.length(); i++) {
		    	    		JSONObject obj = json.getJSONObject(i);
		    	    		JSONObject objective = obj.getJSONArray("objective").getJSONObject(0);
		    	    		JSONArray impactableProperties = objective.getJSONArray("impactable properties");
		    	    		for (int j = 0; j < impactableProperties.length(); j++) {
		    	    			JSONObject impactableProperty = impactableProperties.getJSONObject(j);
		    	    			String name = impactableProperty.getString("name");
		    	    			// Only names shaped as consumes::resource::property are handled,
		    	    			// e.g. consumes::Water Tank::utilization quantity gives resource
		    	    			// "Water Tank"; other names are ignored.
		    	    			if (name.startsWith("consumes::")) {
		    	    				String rsc = name.split("::")[1];
		    	    				String propVal = name.split("::")[2];
		    	    				if (propVal.contains("utilization quantity")) {
		    	    					// Maps the resource to its variable name, e.g. "Water
		    	    					// Tank" becomes water_tank_objective_quantity; that
		    	    					// variable must already exist in the execution.
		    	    					String inputData = new String(rsc.toLowerCase()+"_objective_quantity").replace(" ", "_");
		    	    					// The variable's element text must be a non-empty number,
		    	    					// otherwise an exception is thrown.
		    	    					Element quantityElmt = (Element)execution.getVariableValue(inputData).getValue(new Execution[] {execution});
				    	    			//TODO MANAGE QUALITATIVE VALUES
		    	    					if (quantityElmt.getTextContent().trim().isEmpty()) {
		    	    						throw new Exception("This variable '"+inputData+"' is not initialized");
		    	    					}
		    	    					Double quantityValue = Double.parseDouble(quantityElmt.getTextContent());
		    	    					
		    	    					//TODO MANAGE OTHER MODES
		    	    					if (impactableProperty.getString("uncertainlyMode").trim().equals("PRECISE") == false) {
		    	    						// Only the PRECISE mode is handled; any other mode
		    	    						// throws an unchecked exception.
		    	    						throw new UncheckedException("Not implemented for mode: "+impactableProperty.getString("uncertainlyMode"));
		    	    					}
		    	    					// Starting at 0 means an operator other than *, /, + or -
		    	    					// sets the quantity to 0.0.
		    	    					Double newValue = 0D;
		    	    					// Read via toString so the JSON value may be a number or a
		    	    					// numeric string.
		    	    					Double impactValue = Double.parseDouble(impactableProperty.get("value").toString());
		    	    					
		    	    					// Example: quantity 10 with operator * and value 1.5 gives
		    	    					// 15.0; with / and value 0 Java double division gives
		    	    					// Infinity.
		    	    					String operator = impactableProperty.getString("operator").trim();
		    	    					if (operator.equals("*")) {
		    	    						newValue = quantityValue * impactValue;
		    	    					} else if (operator.equals("/")) {
		    	    						newValue = quantityValue / impactValue;
		    	    					} else if (operator.equals("+")) {
		    	    						newValue = quantityValue + impactValue;
		    	    					} else if (operator.equals("-")) {
		    	    						newValue = quantityValue - impactValue;
		    	    					}
		    	    					// The result is stored as Double text such as "15.0" and
		    	    					// reassigned, so later impacts in this loop see the
		    	    					// updated value.
		    	    					quantityElmt.setTextContent(newValue.toString());
		    	    					execution.assignVariableValue(inputData, quantityElmt);
		    	    				}
		    	    			}
		    	    		}
		    	    	}
		    		}
		    	}
			}
	    }
	}

	/**
	 * Extensions are told of the end before the scope's own end, mirroring start where they are
	 * told after it.
	 */
	@Override
	public void executeOnEnded(Execution execution) throws Exception {
		for (AbstractProcessGenerator gen : this.processGenerators) {
			if (gen.getWorkflowRunnerExtension() != null && this.getDeductionStrategyName() != null
					&& gen.getDeductionStrategy().getClass().getSimpleName().contains(this.getDeductionStrategyName())) {
				gen.getWorkflowRunnerExtension().onProcessEnded(execution, (fr.belmerix.gind.workflow.engine.Process) this.getNode());
			}
		}

		GJaxbRunSync request = this.getRequest(execution);
		// As on start, calculation runs skip the scope's end handling.
		if (!request.getExecutionType().equals(GJaxbExecType.CALCULATION)) {
			super.executeOnEnded(execution);
		}

		// Relies on the sub-behaviour created by executeOnStarted for the same execution type; the
		// node is set again before ending it.
		if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)) {
			this.simulateProcessBehaviour.setNode(this.getNode());
			this.simulateProcessBehaviour.executeOnEnded(execution);
		} else if (request.getExecutionType().equals(GJaxbExecType.CALCULATION)) {
			this.calculateProcessBehaviour.setNode(this.getNode());
			this.calculateProcessBehaviour.executeOnEnded(execution);			
		}
	}

	/**
	 * The runSync request that started the execution, read once from the runSyncRequest variable
	 * and kept in the top execution's context.
	 */
	public static GJaxbRunSync getRequest(Execution execution) throws Exception {
		// Cached under inputRequest in the top parent's context, so nested executions of one run
		// share a single request object.
		if (execution.getTopParent().getContext().get("inputRequest") == null) {
			Document document = DOMUtil.getInstance()
					.createDocumentFromElement((Element) execution.getVariableValue("runSyncRequest").getValue(execution));
			GJaxbRunSync inputRequest = XMLJAXBContext.getInstance().unmarshallDocument(document, GJaxbRunSync.class);
			execution.getTopParent().getContext().put("inputRequest", inputRequest);
		}
		return (GJaxbRunSync) execution.getTopParent().getContext().get("inputRequest");
	}

	/**
	 * Returns null unless a simulation run has started on this instance.
	 */
	public SimulateProcessBehaviourItf getSimulateProcessBehaviour() {
		return simulateProcessBehaviour;
	}

	/**
	 * Runs the parent's payload handling first, then binds each element of the request's input
	 * data to the variable definition with the same local name; an element with no definition
	 * throws.
	 */
	@Override
	public void addSpecificInputVariableFromPayload(Object payload, Execution exec) throws Exception {
		super.addSpecificInputVariableFromPayload(payload,exec);
		
		Element elmt = (Element)payload;
		GJaxbRunSync request = XMLJAXBContext.getInstance().unmarshallDocument(
				DOMUtil.getInstance().createDocumentFromElement(elmt), GJaxbRunSync.class);

		if (request.getInputData() != null && request.getInputData().getAny() != null) {
			for (Object obj : request.getInputData().getAny()) {
				Element e = (Element) obj;
				String variableName = e.getLocalName();
				VariableDefinition def = this.findVariableDefinition(variableName);
				if (def != null) {
					exec.putVariableValue(def, e);
				} else {
					throw new Exception("Impossible to find variable definition corresponding to: " + variableName);
				}
			}
		}
	}


	/**
	 * Builds the output section of a runSync response from each endEvent's Output Properties,
	 * generates an element per property from its default value, and binds each one to a variable.
	 * Returns the root of the marshalled response document.
	 */
	public Element createSpecificOutputVariableFromModel(fr.belmerix.gind.workflow.engine.Process process, Execution execution, Element outputMessageDocument) throws Exception {
		GJaxbRunSyncResponse response = XMLJAXBContext.getInstance().unmarshallDocument(
				outputMessageDocument.getOwnerDocument(), GJaxbRunSyncResponse.class);

		GJaxbGenericModel model = (GJaxbGenericModel) process.getModel();
		GenericModelManager mm = new GenericModelManager(model);
		List<GJaxbNode> endEvents = mm.getNodesByRoles("endEvent");
		
		GJaxbSchema dataSchema = new GJaxbSchema();
		dataSchema.setElementFormDefault(GJaxbFormChoice.QUALIFIED);
		dataSchema.setTargetNamespace(process.getWsdl().getTargetNamespace());
		for (GJaxbNode endEvent : endEvents) {
			GJaxbProperty prop = GenericModelHelper.findProperty("Output Properties", endEvent.getProperty());
			if (prop != null && prop.getValue() != null && prop.getValue().trim().isEmpty() == false) {
				JSONArray propArray = new JSONArray(prop.getValue());
				for (int i = 0; i < propArray.length(); i++) {
					JSONObject obj = propArray.getJSONObject(i);
					// Each JSON entry is wrapped under a property key so it unmarshals as a
					// metamodel property type.
					GJaxbMetaModelPropertyType outputVar = JSONJAXBContext.getInstance().unmarshall("{ \"property\" : "+obj.toString()+"}", GJaxbMetaModelPropertyType.class);
					// Spaces become underscores, e.g. "total cost" becomes total_cost, so the
					// element name can match a variable definition.
					outputVar.setName(outputVar.getName().replaceAll(" ", "_"));
					
					// The schema accumulates one element per output property across all end
					// events.
					GJaxbElement elmt = UnmarshallCompilerListener.convertPropertyToElement(outputVar);
					dataSchema.getSimpleTypeOrComplexTypeOrGroup().add(elmt);
					
					// The schema is round-tripped through XML on every property so
					// XSDSchemaManager can resolve the element just added.
					Document doc = XMLJAXBContext.getInstance().marshallAnyElement(dataSchema);
					dataSchema = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbSchema.class);
					XSDSchemaManager xsdManager = new XSDSchemaManager(dataSchema);
					
					elmt =  xsdManager.getElement(new QName(process.getWsdl().getTargetNamespace(),outputVar.getName()));
					Element e = XSD2XMLImpl.getInstance().generateElement(elmt,outputVar.getDefaultValue(),null, xsdManager);				
					response.getOutputData().getAny().add(e);
				}
			}
		}
					
		//refresh
		Document resp = XMLJAXBContext.getInstance().marshallAnyElement(response);
		// Only the unmarshalled copy is used to bind variables; the returned element comes from
		// the marshalled document resp.
		response = XMLJAXBContext.getInstance().unmarshallDocument(resp, GJaxbRunSyncResponse.class);
		
		for (Object obj : response.getOutputData().getAny()) {
			Element e = (Element) obj;
			String variableName = e.getLocalName();
			VariableDefinition def = this.findVariableDefinition(variableName);
			if (def != null) {
				// Each output element must have a variable definition with its local name,
				// otherwise the whole call fails.
				execution.putVariableValue(def, e);			} else {
				throw new Exception("Impossible to find variable definition corresponding to: " + variableName);
			}
		}

		return resp.getDocumentElement();
	}

	/**
	 * Sets the name that executeOnStarted and executeOnEnded match against generator strategy
	 * class names.
	 */
	public void setDeductionStrategyName(String strategy) {
		this.deductionStrategy = strategy;
	}

	public String getDeductionStrategyName() {
		return this.deductionStrategy;
	}

	/**
	 * Returns the live list, so changes made by callers affect which generators are notified.
	 */
	public List<AbstractProcessGenerator> getProcessGenerators() {
		return processGenerators;
	}

	public void setRiskModel(GJaxbGenericModel riskModel) {
		this.riskModel = riskModel;
	}

	public GJaxbGenericModel getRiskModel() {
		return riskModel;
	}

	public GJaxbGenericModel getFunctionModel() {
		return functionModel;
	}

	public void setFunctionModel(GJaxbGenericModel functionModel) {
		this.functionModel = functionModel;
	}

	public GJaxbGenericModel getResourceModel() {
		return resourceModel;
	}

	public void setResourceModel(GJaxbGenericModel resourceModel) {
		this.resourceModel = resourceModel;
	}


}
