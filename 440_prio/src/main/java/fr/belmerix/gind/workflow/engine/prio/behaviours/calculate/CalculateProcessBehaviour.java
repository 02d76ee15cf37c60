/*
 * Runs a calculation request as a scope: on start it settles the calculation start date, lets each
 * impedance plugin named in the request's "selectedImpedances" parameter set up its process
 * variables, then runs the child nodes of the first scope. It then builds the run response and
 * marks the behaviour, the node's behaviour and the execution as ended. The end step reads the
 * "runSyncResponse" variable, attaches the process model as JSON and lets each selected plugin
 * complete the response with the risk model before writing the variable back. The impedance
 * manager and risk model are state set through setters and read during execution, so they must be
 * in place before a run that selects impedances.
 */
package fr.belmerix.gind.workflow.engine.prio.behaviours.calculate;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.uri.URIHelper;
import fr.belmerix.gind.commons.utils.xml.DatatypeFactoryHelper;
import fr.belmerix.gind.impedances.plugin.AbstractImpedancePlugin;
import fr.belmerix.gind.impedances.plugin.ImpedancesPluginManager;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractBehaviour;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.interfaces.CalculateProcessBehaviourItf;
import fr.belmerix.gind.workflow.engine.message.ParametersUtil;
import fr.belmerix.gind.workflow.engine.prio.behaviours.ProcessBehaviour;
import fr.weltavo.emac.defaultprocess.data.GJaxbDetails;
import fr.weltavo.emac.defaultprocess.data.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@SuppressWarnings("unchecked")
public class CalculateProcessBehaviour extends ScopeBehaviour implements CalculateProcessBehaviourItf {

    /**
     * The pattern takes only the date part, which matches what the begin-date parsing below keeps.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Handed to every selected impedance plugin in executeOnEnded; the function and resource
     * models are only stored and exposed here.
     */
    private GJaxbGenericModel riskModel = null;
    private GJaxbGenericModel functionModel = null;
    private GJaxbGenericModel resourceModel = null;
    /**
     * Looked up by impedance name in both execution steps, so it must be set before a request
     * carrying "selectedImpedances" runs.
     */
    private ImpedancesPluginManager impedanceManager = null;

    public CalculateProcessBehaviour() throws Exception {
    }

    public ImpedancesPluginManager getImpedanceManager() {
        return impedanceManager;
    }

    @Override
    public void executeOnStarted(Execution execution) throws Exception {
        GJaxbRunSync request = ProcessBehaviour.getRequest(execution);

        // Only calculation runs settle a date and run impedances; any other type goes straight to
        // the end step.
        if (request.getExecutionType().equals(GJaxbExecType.CALCULATION)) {
            /*Date for calculation*/
            if (request.getStartDate() == null) {
                // Start date order: the request's own date, else the "begin date" of the first
                // node in project.xml next to the model, else the current time.
                URI projectURI = URIHelper.resolve(this.getNode().getModel().getBaseURI(), "project.xml");
                if (new File(projectURI).exists()) {
                    GJaxbGenericModel projectModel = XMLJAXBContext.getInstance().unmarshallDocument(projectURI.toURL(), GJaxbGenericModel.class);
                    // Only the first node of the project model is consulted; no node or no such
                    // property falls back to now.
                    if (!projectModel.getNode().isEmpty() && GenericModelHelper.findProperty("begin date", projectModel.getNode().get(0).getProperty()) != null) {
                        GJaxbNode project = projectModel.getNode().get(0);
                        String startDateProp = GenericModelHelper.findProperty("begin date", project.getProperty()).getValue();
                        // Keeps the part before "T" and drops quote characters, so a value like
                        // 'YYYY-MM-DDThh:mm:ss' becomes YYYY-MM-DD for the formatter. A value
                        // without "T" is kept whole.
                        int timeIndex = startDateProp.indexOf("T");
                        String startDateString = (timeIndex >= 0 ? startDateProp.substring(0, timeIndex) : startDateProp).replace("\"", "").replace("'", "");
                        // A value the pattern cannot parse throws here and aborts the start step.
                        Date startDate = dateFormatter.parse(startDateString);
                        GregorianCalendar startCal = (GregorianCalendar) GregorianCalendar.getInstance();
                        startCal.setTime(startDate);
                        // The parsed date is set on the request as well as stored in the context,
                        // each as its own calendar built from startCal.
                        request.setStartDate(DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(startCal));
                        execution.getContext().put("startDate", DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(startCal));
                    } else {
                        // In both fallback branches the request's start date stays null; only the
                        // context gets the current time.
                        execution.getContext().put("startDate", DatatypeFactoryHelper.getInstance().getDatatypeFactory()
                                .newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
                    }
                } else {
                    execution.getContext().put("startDate", DatatypeFactoryHelper.getInstance().getDatatypeFactory()
                            .newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()));
                }
            } else {
                execution.getContext().put("startDate", request.getStartDate());
            }

            /*Initialize the process variables of the selected impedances, then run the child nodes*/
            if (ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances") != null) {
                // The value is a JSON array of objects, each read by its "name" key; an array of
                // two objects triggers two plugin lookups.
                JSONArray selectedImpedances = new JSONArray(ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances").getValue());
                for (int i = 0; i < selectedImpedances.length(); i++) {
                    JSONObject impedanceSelected = selectedImpedances.getJSONObject(i);
                    // All plugins are initialized before any child runs, so the variables exist
                    // when the children execute.
                    this.impedanceManager.getMetaImpedances().get(impedanceSelected.getString("name")).initializeProcessVariable(this, execution);
                }
                // The child nodes of the first scope run once: each run adds to every selected impedance.
                List<Node> child = new ArrayList<Node>(this.getNode().getFirstScope().childNodes.values());
                child.stream().forEach((Node node) -> {
                            try {
                                // The lambda cannot throw checked exceptions, so failures are
                                // wrapped; the first failure stops the remaining children and
                                // leaves executeOnStarted before the end step.
                                node.execute(execution);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                throw new RuntimeException(ex);
                            }
                        }
                );
            }
        }

        // Reached for every request type, so a response is built even when no calculation was run.
        this.executeOnEnded(execution);

        execution.setStatusActivity(this, AbstractBehaviour.Status.ENDED);
        // Both this behaviour and the one the node reports are set to ended before the whole
        // execution is.
        execution.setStatusActivity(this.getNode().getBehaviour(), AbstractBehaviour.Status.ENDED);

        execution.setStatus(Execution.Status.ENDED);
    }

    @Override
    public void executeOnEnded(Execution execution) throws Exception {
        // The variable must already hold an Element; the whole owner document is unmarshalled into
        // the response.
        Element responseElmt = (Element) execution.getVariableValue("runSyncResponse").getValue(execution);
        GJaxbRunSyncResponse response = XMLJAXBContext.getInstance().unmarshallDocument(responseElmt.getOwnerDocument(), GJaxbRunSyncResponse.class);
        // Details must exist because the model and the plugins write into them.
        if (response.getDetails() == null) {
            response.setDetails(new GJaxbDetails());
        }

        /*Add model*/
        String jsonModel = (String) this.getNode().getProcess().getModel().getUserData("jsonModel");
        if (jsonModel == null) {
            jsonModel = JSONJAXBContext.getInstance().marshallAnyElement(this.getNode().getProcess().getModel()).toString();
            this.getNode().getProcess().getModel().setUserData("jsonModel", jsonModel);
        }
        response.getDetails().setModel(jsonModel);

        GJaxbRunSync request = ProcessBehaviour.getRequest(execution);
        /*Let each selected impedance complete the response at the end of the process*/
        if (ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances") != null) {
            JSONArray selectedImpedances = new JSONArray(ParametersUtil.getParameterByName(request.getParameter(), "selectedImpedances").getValue());
            for (int i = 0; i < selectedImpedances.length(); i++) {
                JSONObject impedanceSelected = selectedImpedances.getJSONObject(i);
                AbstractImpedancePlugin risk = this.impedanceManager.getMetaImpedances().get(impedanceSelected.getString("name"));
                // Each plugin receives the same response object and mutates it in array order
                // before it is marshalled.
                risk.setImpedanceAtEndOfProcess(execution, request, response, this.riskModel);
            }
        }

        // A new document is marshalled and its root element replaces the variable's value.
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

    public void setImpedanceManager(ImpedancesPluginManager impedanceManager) {
        this.impedanceManager = impedanceManager;
    }

}
