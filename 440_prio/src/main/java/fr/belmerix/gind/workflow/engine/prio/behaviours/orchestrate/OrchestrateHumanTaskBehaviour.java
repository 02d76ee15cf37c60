/*
 * Sends a human task to its service over SOAP when the node executes. It reads the task name from
 * the node's "name" property and builds a monitoring context from the execution's service,
 * endpoint and operation entries. It recovers the current user from an encrypted SOAP header of
 * the top execution, and builds the request, endpoint and action with a human function generator.
 * It sends these through the thread-local sender with monitoring turned on. A SOAP fault becomes
 * an exception; with no sender, only a warning is logged.
 */
package fr.belmerix.gind.workflow.engine.prio.behaviours.orchestrate;

import fr.belmerix.gind.commons.utils.crypt.AES;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.monitoring.interceptor.SOAPSenderMonitoringThreadLocal;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHeader;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;
import fr.belmerix.gind.workflow.engine.proc.function.AbstractFunctionGenerator;
import fr.belmerix.gind.workflow.engine.prio.function.HumanFunctionGenerator;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class OrchestrateHumanTaskBehaviour extends AbstractSimpleBehaviour {

    private static Logger LOG = LoggerFactory.getLogger(OrchestrateHumanTaskBehaviour.class.getName());
    protected String websocketCommandSOAPEndpoint = null;

    public OrchestrateHumanTaskBehaviour() {

    }

    public void init(String websocketCommandSOAPEndpoint) {
        this.websocketCommandSOAPEndpoint = websocketCommandSOAPEndpoint;
    }

    @Override
    public void onExecute(Execution execution) throws Exception {
        invokeWS(execution);
    }

    /**
     * Invoke the WS method
     */
    private void invokeWS(Execution execution) throws Exception {
        // Retrieve the infos
        GJaxbNode jaxbNode = (GJaxbNode) this.getNode().getModel();
        // The task name goes into the monitoring context.
        String taskName = GenericModelHelper.findProperty("name", jaxbNode.getProperty()).getValue();

        GJaxbGenericModel model = (GJaxbGenericModel) jaxbNode.findTopParent();
        Map<String, Object> monitoringContext = new HashMap<>();
        // The context entry "serviceQName" must be a QName; its local part serves as the process
        // instance id.
        monitoringContext.put("processInstanceId", ((QName) execution.getContext().get("serviceQName")).getLocalPart());
        monitoringContext.put("service", execution.getContext().get("serviceQName"));
        monitoringContext.put("endpoint", execution.getContext().get("endpointName"));
        monitoringContext.put("address", execution.getContext().get("endpointURL"));
        monitoringContext.put("interface", execution.getContext().get("interfaceQName"));
        monitoringContext.put("operation", execution.getContext().get("operation"));
        monitoringContext.put("taskId", jaxbNode.getId());
        monitoringContext.put("taskName", taskName);
        monitoringContext.put("processStatus", GJaxbProcessStatusType.RUNNING);
        monitoringContext.put("map", new HashMap<>());

        String invokedFunctionString = null;

        JSONArray array = null;
        // The header comes from the top parent's context, so nested executions use the caller's
        // header.
        SOAPHeader header = (SOAPHeader) execution.getTopParent().getContext().get("soapHeader");
        GJaxbUser currentUser = null;
        if (header != null) {
            // The header value is AES-encrypted JSON of a user; with no header or no entry the
            // user stays null and the generator gets null.
            String currentUserCryptedJSON = header.getHeaders().get(new QName("http://fr.belmerix.gind/", "currentUser"));
            if (currentUserCryptedJSON != null) {
                currentUser = JSONJAXBContext.getInstance().unmarshall(new AES().decrypt(currentUserCryptedJSON),
                        GJaxbUser.class);
            }
        }

        AbstractFunctionGenerator functionGen = null;

        // Only nodes whose role includes "human_task" are supported; any other node throws with
        // its type in the message.
        if (jaxbNode.getRole().contains("human_task")) {
            functionGen = new HumanFunctionGenerator(execution, this.getNode(), currentUser);
        } else {
            throw new Exception("This kind of function is not implemented for now: " + jaxbNode.getType());
        }

        SOAPSenderMonitoringThreadLocal sender = (SOAPSenderMonitoringThreadLocal) execution.getContext().get("sender");
        if (sender != null) {
            // A header map holding the single entry that turns on monitoring for this call.
            SOAPHeader soapheader = new SOAPHeader(new HashMap<QName, String>() {
                {
                    put(new QName("http://fr.belmerix.gind/", "activateMonitoring"), "true");
                }
            });

            Document responseDOM = sender.get().sendSoapRequest(functionGen.getRequest(), functionGen.getEndpointAddress(),
                    functionGen.getSoapAction(), monitoringContext, soapheader);
            // Only faults are checked; a normal response is otherwise ignored.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
        } else {
            LOG.warn("Impossible to find sender!!!");
        }
    }
}
