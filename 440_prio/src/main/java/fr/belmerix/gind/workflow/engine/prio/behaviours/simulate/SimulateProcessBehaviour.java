/*
 * Prepares and finishes a simulation run of a process scope. On start, it puts a start date in the
 * execution context, taken from the request, from the "begin date" of the project model stored
 * beside the process model, or from the current time. It then lets each impedance named in the
 * request's "selectedImpedances" parameter set up its process variables. On end, it reads the
 * "runSyncResponse" variable as an object, lets the same impedances write their results into it
 * using the risk model, and stores it back. The impedance manager and the models are injected
 * through setters before the run.
 */
package fr.belmerix.gind.workflow.engine.prio.behaviours.simulate;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.commons.utils.xml.DatatypeFactoryHelper;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.impedances.plugin.ImpedancesPluginManager;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.interfaces.SimulateProcessBehaviourItf;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.belmerix.gind.workflow.engine.prio.behaviours.ProcessBehaviour;
import fr.weltavo.emac.defaultprocess.data.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SimulateProcessBehaviour extends ScopeBehaviour implements SimulateProcessBehaviourItf {

	private static final Logger LOG = LoggerFactory.getLogger(SimulateProcessBehaviour.class.getName());

	private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Handed to every selected impedance at the end of the run; the function and resource models
	 * are only held here for callers through their getters.
	 */
	private GJaxbGenericModel riskModel = null;
	private GJaxbGenericModel functionModel = null;
	private GJaxbGenericModel resourceModel = null;
	/**
	 * Both callbacks dereference this when "selectedImpedances" is present, so it must be set
	 * before such a run.
	 */
	private ImpedancesPluginManager impedanceManager = null;

	static {
		// Registers the generic model's object factory with the shared JSON context when the class
		// loads; a failure is rethrown unchecked, so the class fails to initialise.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public SimulateProcessBehaviour() throws Exception {

	}

	public void setImpedanceManager(ImpedancesPluginManager impedanceManager) {
		this.impedanceManager = impedanceManager;
	}

	@Override
	public void executeOnStarted(Execution execution) throws Exception {
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);
		// Only simulation runs are handled; other execution types leave the context untouched.
		if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)) {
			if (request.getStartDate() == null) {
				// project.xml is resolved against the process model's base URI, so it must sit
				// beside the model.
				URI projectURI = URIHelper.resolve(getNode().getModel().getBaseURI(), "project.xml");
				if (new File(projectURI).exists()) {
					GJaxbGenericModel projectModel = XMLJAXBContext.getInstance().unmarshallDocument(projectURI.toURL(), GJaxbGenericModel.class);
					// Only the first node of the project model is consulted, and only if it
					// carries a "begin date" property.
					if (!projectModel.getNode().isEmpty() && GenericModelHelper.findProperty("begin date", projectModel.getNode().get(0).getProperty()) != null) {
						GJaxbNode project = projectModel.getNode().get(0);
						String startDateProp = GenericModelHelper.findProperty("begin date", project.getProperty()).getValue();
						// Keeps the text before any "T", so a date-time reduces to its yyyy-MM-dd
						// day, and drops wrapping double or single quotes; the next parse throws
						// if the rest does not match that pattern.
						String startDateString = (startDateProp.indexOf("T") >= 0 ? startDateProp.substring(0, startDateProp.indexOf("T")) : startDateProp).replace("\"", "").replace("'", "");
						Date startDate = dateFormatter.parse(startDateString);
						GregorianCalendar startCal = (GregorianCalendar) GregorianCalendar.getInstance();
						startCal.setTime(startDate);
						// Only this branch writes the date into the request too; the fallbacks
						// below fill only the context and leave the request's start date empty.
						request.setStartDate(DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(startCal));
						execution.getContext().put("startDate", DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(startCal));
					} else {
						execution.getContext().put("startDate", DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
					}
				} else {
					execution.getContext().put("startDate", DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
				}
			} else {
				execution.getContext().put("startDate", request.getStartDate());
			}
			// The parameter is a JSON array of objects whose "name" picks an entry in the
			// manager's meta-impedances.
			if (ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances") != null) {
				JSONArray selectedImpedances = new JSONArray(ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances").getValue());
				for (int i = 0; i < selectedImpedances.length(); i++) {
					JSONObject impedanceSelected = selectedImpedances.getJSONObject(i);
					impedanceManager.getMetaImpedances().get(impedanceSelected.getString("name")).initializeProcessVariable(this, execution);
				}
			}
		}
	}

	@Override
	public void executeOnEnded(Execution execution) throws Exception {
		Element responseElmt = (Element) execution.getVariableValue("runSyncResponse").getValue(execution);
		LOG.debug("Print Response Element: " + XMLCompactPrinter.print(responseElmt));
		// Unmarshalling through the owner document gives an object the impedances can modify.
		GJaxbRunSyncResponse response = XMLJAXBContext.getInstance().unmarshallDocument(responseElmt.getOwnerDocument(), GJaxbRunSyncResponse.class);
		GJaxbRunSync request = ProcessBehaviour.getRequest(execution);
		if (ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances") != null) {
			JSONArray selectedImpedances = new JSONArray(ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances").getValue());
			for (int i = 0; i < selectedImpedances.length(); i++) {
				JSONObject impedanceSelected = selectedImpedances.getJSONObject(i);
				impedanceManager.getMetaImpedances().get(impedanceSelected.getString("name")).setImpedanceAtEndOfProcess(execution, request, response, riskModel);
			}
		}
		// The modified response is marshalled into a new document and assigned back, so the
		// variable holds whatever the impedances left in the object.
		Document respDoc = XMLJAXBContext.getInstance().marshallAnyElement(response);
		execution.assignVariableValue("runSyncResponse", respDoc.getDocumentElement());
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
