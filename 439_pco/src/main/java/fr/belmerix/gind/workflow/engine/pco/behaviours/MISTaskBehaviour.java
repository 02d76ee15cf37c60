/*
 * Runs one task of a collaborative process by sending a SOAP request built from the task model.
 * onExecute first makes sure the top-level execution holds the shared runSync output variable,
 * then invokeWS reads the task's serviceInformation property and splits it into an XML payload
 * template and a JSON array of service details. It fills the template's placeholders from the
 * task, the model instance, the clock, the current user and the target of the task's message flow,
 * then parses the result into a DOM request. For a human task added through addTaskSync, the
 * request goes to the human task address from the execution context. When a current user is known,
 * a background thread also polls the human task service for the stored task and reports it to the
 * SOAP command endpoint named in the header.
 */
package fr.belmerix.gind.workflow.engine.pco.behaviours;

import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.humantask.GJaxbAddTaskSync;
import fr.belmerix.gind.humantask.GJaxbFindTask;
import fr.belmerix.gind.humantask.GJaxbFindTaskResponse;
import fr.belmerix.gind.humantask.GJaxbTask;
import fr.belmerix.gind.humantask.client.HumanTaskClient;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.command.GJaxbGetResult;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.monitoring.interceptor.SOAPSenderMonitoringThreadLocal;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;

import java.io.ByteArrayInputStream;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;

/**
 * Keeps no state of its own besides the shared logger, so everything a run needs comes from the
 * node model, the execution and the execution's context.
 */
public class MISTaskBehaviour extends AbstractSimpleBehaviour {

    private static Logger LOG = Logger.getLogger(MISTaskBehaviour.class.getName());

    public MISTaskBehaviour() {
        super();
    }

    @Override
    public void onExecute(Execution execution) throws Exception {
        // Locks on the top-level execution so that concurrent branches of one process instance
        // check and create the shared output variable together; without the lock two tasks could
        // both see null and both initialise it.
        synchronized (execution.getTopParent()) {
            if (execution.getTopParent().getVariableValue("defaultProcessRunSyncOutputId") == null) {
                // The variable starts as an empty runSync response marshalled to a DOM element, so
                // it exists before any later step reads it.
                execution.getTopParent().initializeVariable(new VariableDefinition("defaultProcessRunSyncOutputId", null), SOAJAXBContext.getInstance().marshallAnyElement(new GJaxbRunSyncResponse()).getDocumentElement());
            }
        }

        System.out.println("execute SIMTask: " + GenericModelHelper.findProperty("name", ((GJaxbNode) getNode().getModel()).getProperty()).getValue());
        invokeWS(execution);
    }

    /**
     * Builds and sends the request for this task, returning without sending when the node has no
     * serviceInformation property, and throwing when the main call answers with a SOAP fault.
     */
    private void invokeWS(Execution execution) throws Exception {

        final GJaxbNode jaxbNode = (GJaxbNode) getNode().getModel();
        String taskName = GenericModelHelper.findProperty("name", jaxbNode.getProperty()).getValue();

        GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();

        // Monitoring data passed with the main SOAP call; most values come from the execution
        // context, and the nested map carries the id of the task node's parent node.
        Map<String, Object> monitoringContext = new HashMap<>();
        monitoringContext.put("modelInstanceId", model.getInstanceId());
        monitoringContext.put("processInstanceId", execution.getTopParent().getName());
        monitoringContext.put("service", execution.getContext().get("serviceQName"));
        monitoringContext.put("endpoint", execution.getContext().get("endpointName"));
        monitoringContext.put("address", execution.getContext().get("endpointURL"));
        monitoringContext.put("interface", execution.getContext().get("interfaceQName"));
        monitoringContext.put("operation", execution.getContext().get("operation"));
        monitoringContext.put("taskId", jaxbNode.getId());
        monitoringContext.put("taskName", taskName);
        monitoringContext.put("processStatus", GJaxbProcessStatusType.RUNNING);

        monitoringContext.put("map", new HashMap<>());
        ((Map<String, Object>) monitoringContext.get("map")).put("misPoolId", jaxbNode.getParentNode().getId());

        String payload = null;

        String endpointAddress = null;
        String soapAction = null;

        JSONArray array = null;

        // The SOAP header may be absent; it supplies both the encrypted current user and the
        // command endpoint used further down.
        SOAPHeader header = (SOAPHeader) execution.getTopParent().getContext().get("soapHeader");

        if (GenericModelHelper.findProperty("serviceInformation", jaxbNode.getProperty()) != null) {
            String serviceInformationString = GenericModelHelper.findProperty("serviceInformation", jaxbNode.getProperty()).getValue();

            // The payload is everything from the first '<' to the last '>' inclusive, and removing
            // it leaves the JSON text; for example "[{…}]<a>x</a>" gives payload "<a>x</a>" and
            // JSON "[{…}]". A value with no '<' makes indexOf return -1, so substring throws.
            payload = serviceInformationString.substring(serviceInformationString.indexOf("<"), serviceInformationString.lastIndexOf(">") + 1);
            serviceInformationString = serviceInformationString.replace(payload, "");

            array = new JSONArray(serviceInformationString);

        }

        SOAPSenderMonitoringThreadLocal sender = (SOAPSenderMonitoringThreadLocal) execution.getContext().get("sender");

        String serviceType = null;
        String operationName = null;
        String interfaceName = null;

        if (array != null && array.length() > 0) {

            // Only the first object of the array is read, and getString throws when any of the
            // four keys is missing.
            JSONObject obj = array.getJSONObject(0);

            serviceType = obj.getString("serviceType");
            operationName = obj.getString("operationName");
            soapAction = obj.getString("soapAction");
            interfaceName = obj.getString("interfaceName");

        }

        // Decide which endpoint by service information
        if (serviceType != null) {
            // Only the Human Task, addTaskSync, humantask combination yields an endpoint; for any
            // other service endpointAddress stays null.
            if (serviceType.equals("Human Task")) {
                if (operationName.equals("addTaskSync")) {
                    if (interfaceName.equals("humantask")) {
                        System.out.println("get humantask address");
                        endpointAddress = (String) execution.getContext().get("humantask-address");
                    }
                }
            }

        }

        GJaxbUser currentUser= null;
        if (header != null) {
            // The current user travels in the header as AES-encrypted JSON; it is decrypted and
            // unmarshalled into a GJaxbUser, and stays null when the header or that entry is
            // missing.
            String currentUserCryptedJSON = header.getHeaders().get(new QName("http://fr.belmerix.gind/", "currentUser"));
            if(currentUserCryptedJSON != null) {
                currentUser = JSONJAXBContext.getInstance().unmarshall(new AES().decrypt(currentUserCryptedJSON), GJaxbUser.class);
            }
            
        }

        // Nothing is sent when no XML template was found, even if a current user was decoded
        // above.
        if (payload == null) {
            return;
        }
        //clean payload
        payload = payload.replaceAll("/+'", "'");
        
        // replace in payload
        payload = payload.replace("${taskName}", escapeXml(taskName));
        // Each placeholder is replaced at every occurrence; ${taskUuid} gets one fresh random UUID
        // shared by all its occurrences in this call, and ${currentDateTime} the current local
        // time in xsd:dateTime form.
        payload = payload.replace("${taskUuid}", UUID.randomUUID().toString());
        payload = payload.replace("${modelInstanceId}", model.getInstanceId());
        payload = payload.replace("${currentDateTime}", DatatypeFactory.newInstance().newXMLGregorianCalendar((GregorianCalendar) GregorianCalendar.getInstance()).toXMLFormat());
        
        // With no current user these placeholders are left as they are, so the raw
        // ${currentUser}.firstname text reaches the XML parser.
        if(currentUser != null){
        payload = payload.replace("${currentUser}.firstname", escapeXml(currentUser.getFirstname()));
        payload = payload.replace("${currentUser}.lastname", escapeXml(currentUser.getLastname()));
        payload = payload.replace("${currentUser}.email", escapeXml(currentUser.getEmail()));
        }

        // find the process edge
        GenericModelManager manager = (GenericModelManager) model.getDOMNode().getUserData("manager");

        // Takes the first outgoing MessageFlow edge; the objective property of its target node
        // fills ${objectives}, which otherwise stays in the payload unchanged.
        GJaxbEdge messageFlow = findMessageFlow(manager.findOutputEdgesOfNode(jaxbNode));

        if (messageFlow != null && messageFlow.getTarget() != null) {
            payload = payload.replace("${objectives}", escapeXml(GenericModelHelper.findProperty("objective", messageFlow.getTarget().getProperty()).getValue()));
        }
        // Turns each backslash followed by an apostrophe into a double quote; it runs after all
        // substitutions, so it acts on the whole filled payload.
        payload = payload.replace("\\'", "\"");
        System.out.println("payload: \n" + payload);

        // Parsing throws when the filled template is not well-formed XML, so the task fails before
        // any call is made.
        Document request = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(payload.getBytes()));

        System.out.println("request: \n" + XMLPrettyPrinter.print(request));

        if (serviceType != null) {

            // Same test as the endpoint choice above, so inside this branch endpointAddress holds
            // the humantask-address value from the execution context.
            if (serviceType.equals("Human Task") && operationName != null && operationName.equals("addTaskSync") && interfaceName.equals("humantask")) {

                // The background lookup runs only when a current user was found; the main call
                // further down is made either way.
                if (currentUser != null) {
                    final String humanTaskAddress = endpointAddress;
                    
                    String soapCommandEndpoint = null;
                    if (header != null) {
                        soapCommandEndpoint = header.getHeaders().get(new QName("http://fr.belmerix.gind/", "soapCommandEndpoint"));
                    }
                    final String soapCommandEndpointAddress = soapCommandEndpoint;
                    final GJaxbUser user = currentUser;
                    // The worker gets its own deep copy of the request, because this thread sends
                    // the original document at the same time.
                    final Document taskRequest = (Document) request.cloneNode(true);

                    // The executor is started before the main call, so its lookup polls while the
                    // addTaskSync request is being handled.
                    ExecutorService executor = Executors.newSingleThreadExecutor();

                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Any failure in the worker, including the SOAP fault thrown below, is
                            // only printed, since an exception on this thread cannot reach the
                            // caller of invokeWS.
                            try {
                                HumanTaskClient htClient = new HumanTaskClient(humanTaskAddress);

                                // Reads the task back out of the addTaskSync request and uses it
                                // as the search criteria for findTask.
                                GJaxbAddTaskSync taskStored = SOAJAXBContext.getInstance().unmarshallDocument(taskRequest, GJaxbAddTaskSync.class);
                                GJaxbFindTask htRequest = new GJaxbFindTask();
                                htRequest.setTask(taskStored.getTask());

                                GJaxbFindTaskResponse htResponse = htClient.findTask(htRequest);
                                GJaxbTask taskFound = htResponse.getTask();

                                // After the first lookup it retries at most five times, 500 ms
                                // apart, giving the task about 2.5 seconds to appear; if it never
                                // does, nothing is reported.
                                int cpt = 0;
                                while (taskFound == null && cpt < 5) {
                                    System.out.println("Wait task is stored in database");
                                    Thread.sleep(500);
                                    htResponse = htClient.findTask(htRequest);
                                    taskFound = htResponse.getTask();

                                    cpt++;
                                }

                                if (taskFound != null) {
                            
                                    // Wraps the found task, marshalled as JSON, in a getResult
                                    // command tied to this model instance.
                                    GJaxbGetResult result = new GJaxbGetResult();
                                    result.setInstanceModelId(model.getInstanceId());
                                    result.setJsonResult(JSONJAXBContext.getInstance().marshallAnyElement(taskFound));

                                    Document request = SOAJAXBContext.getInstance().marshallAnyElement(result);

                                    System.out.println("request: \n" + XMLPrettyPrinter.print(request));

                                    if (sender != null) {
                                        Document responseDOM = sender.get().sendSoapRequest(request, soapCommandEndpointAddress,
                                                "http://www.emac.weltavo.fr/modeler/command/getResult");
                                        if (SOAPHandler.isSoapFault(responseDOM)) {
                                            throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
                                        }
                                    } else {
                                        LOG.warning("Impossible to find sender!!!");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    });
                    // let the worker thread end once the task is done
                    executor.shutdown();
                    
                }

                // The main call runs in this thread and carries the monitoring context; a SOAP
                // fault becomes an exception that fails this task.
                if (sender != null) {
                    Document responseDOM = sender.get().sendSoapRequest(request, endpointAddress, soapAction, monitoringContext, null);
                    if (SOAPHandler.isSoapFault(responseDOM)) {
                        throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
                    }
                } else {
                    LOG.warning("Impossible to find sender!!!");
                }

            }

        }

    }

    /**
     * Escapes the five XML special characters so substituted text cannot break the markup; for
     * example Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;. A null value is returned as null.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the first edge whose type local name is MessageFlow, ignoring the namespace, or null
     * when none matches or the list is empty.
     */
    private GJaxbEdge findMessageFlow(List<GJaxbEdge> outputEdgesOfNode) {
        for (GJaxbEdge edge : outputEdgesOfNode) {
            if (edge.getType().getLocalPart().equals("MessageFlow"))
                return edge;
        }
        return null;
    }

}
