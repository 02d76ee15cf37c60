/*
 * Sends each process-monitoring operation to a remote SOAP endpoint and turns the reply back into
 * its typed response object. A static factory first asks a local registry for an in-process
 * implementation of the same interface, and falls back to this remote client only when none is
 * registered. Every operation runs the same steps: marshal the request object to a DOM document,
 * post it with its SOAP action to the stored address through one shared sender, reject a SOAP
 * fault reply, then unmarshal the extracted payload. Any exception along the way is rethrown as
 * that operation's own declared fault, with the original exception as its cause.
 */
package fr.belmerix.gind.monitoring.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddExchange;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddExchangeResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddProcessInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteExchanges;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteExchangesResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteProcessInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchange;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchangeResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchanges;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchangesResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInformation;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInformationResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstances;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstancesResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchange;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchangeResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateProcessInstanceResponse;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.weltavo.emac.processmonitoring.AddExchangeFault;
import fr.weltavo.emac.processmonitoring.AddProcessInstanceFault;
import fr.weltavo.emac.processmonitoring.DeleteExchangesFault;
import fr.weltavo.emac.processmonitoring.DeleteProcessInstanceFault;
import fr.weltavo.emac.processmonitoring.GetExchangeFault;
import fr.weltavo.emac.processmonitoring.GetExchangesMessageFault;
import fr.weltavo.emac.processmonitoring.GetProcessInformationFault;
import fr.weltavo.emac.processmonitoring.GetProcessInstanceFault;
import fr.weltavo.emac.processmonitoring.GetProcessInstancesMessageFault;
import fr.weltavo.emac.processmonitoring.ProcessMonitoringItf;
import fr.weltavo.emac.processmonitoring.SubscribeOnExchangesOfInstanceFault;
import fr.weltavo.emac.processmonitoring.UpdateExchangeFault;
import fr.weltavo.emac.processmonitoring.UpdateProcessInstanceFault;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;

import org.w3c.dom.Document;

/**
 * The class is final and its constructor is private, so instances come only from createClient.
 * Callers see it through the interface type, which lets a local implementation stand in without
 * any change on their side.
 */
public final class ProcessMonitoringClient implements ProcessMonitoringItf {

    /**
     * One sender is built per client and reused by every operation. No method replaces it after
     * construction.
     */
    private SOAPSender sender = null;
    /**
     * Endpoint every request is posted to. It is set once in the constructor and never reassigned,
     * so a client targets one server for its whole life.
     */
    private String serverAddress = null;

    private ProcessMonitoringClient(String serverAddress) throws Exception {
        // Runs only when the JVM has assertions enabled. Otherwise the address is stored without
        // any check.
        assert serverAddress != null;
        this.serverAddress = serverAddress;
        // The constructor declares throws Exception, so a failure while building the sender
        // propagates out of createClient to its caller.
        this.sender = new SOAPSender();
    }

    public static ProcessMonitoringItf createClient(String remoteAddress) throws Exception {
        // The registry is consulted before anything else. When it holds an implementation of the
        // interface, that object is returned and remoteAddress is not used at all, so the address
        // argument has no effect on the result in that case.
        ProcessMonitoringItf client = LocalRegistry.getInstance().findWSImplementation(ProcessMonitoringItf.class);
        // Only a null lookup result leads to a remote client. Each such call builds a fresh client
        // with its own sender instead of reusing an earlier one.
        if (client == null)
            client = new ProcessMonitoringClient(remoteAddress);
        return client;
    }

    @Override
    @WebResult(name = "getExchangesResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/getExchanges")
    public GJaxbGetExchangesResponse getExchanges(
            @WebParam(name = "getExchanges", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
            GJaxbGetExchanges parameters) throws GetExchangesMessageFault {
        // The whole exchange sits in one try block. Marshalling, transport, fault and
        // unmarshalling errors therefore all leave as the single checked fault this operation
        // declares.
        try {
            // Turns the request object into a DOM document, because the sender works on documents
            // rather than JAXB objects.
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The action string passed here is the one the request actually carries. It repeats
            // the value in the @WebMethod annotation above, so the two must be edited together:
            // changing only the annotation leaves the sent action as it was.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/getExchanges");
            // Checked before extracting and unmarshalling the payload. This way a server-side
            // error is reported as an error, instead of being handed to the unmarshaller as if it
            // were a normal reply.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                // The catch below in this same method catches this generic exception. The
                // pretty-printed fault XML therefore becomes the message of
                // GetExchangesMessageFault. For example, a fault reply reaches the caller as a
                // message that starts with Ws Error, a newline, then the indented fault document.
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            // Only the payload pulled out of the SOAP envelope is unmarshalled. The target class
            // is passed explicitly, so the result comes back typed and needs no cast.
            GJaxbGetExchangesResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbGetExchangesResponse.class);
            return response;
        } catch (Exception e) {
            // Catching Exception also converts unchecked exceptions thrown in the try block into
            // this declared fault, though Errors still pass through. The fault-info argument is
            // null, so callers get a message and a cause but no structured fault detail.
            throw new GetExchangesMessageFault(e.getMessage(), null, e);
        }
    }

    @Override
    @WebResult(name = "getProcessInstancesResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/getProcessInstances")
    public GJaxbGetProcessInstancesResponse getProcessInstances(
            @WebParam(name = "getProcessInstances", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
            GJaxbGetProcessInstances parameters) throws GetProcessInstancesMessageFault {
        // Same flow as getExchanges, bound to the getProcessInstances action and response class.
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // Keep this literal in step with the @WebMethod action above; the literal is what goes
            // on the wire.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/getProcessInstances");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbGetProcessInstancesResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbGetProcessInstancesResponse.class);
            return response;
        } catch (Exception e) {
            // Any failure, including the fault reply detected above, surfaces as
            // GetProcessInstancesMessageFault with the original exception as its cause.
            throw new GetProcessInstancesMessageFault(e.getMessage(), null, e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/subscribeOnExchangesOfInstance")
    @WebResult(name = "subscribeOnExchangesOfInstanceResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbSubscribeOnExchangesOfInstanceResponse subscribeOnExchangesOfInstance(
            @WebParam(name = "subscribeOnExchangesOfInstance", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
            GJaxbSubscribeOnExchangesOfInstance parameters) throws SubscribeOnExchangesOfInstanceFault {
        // Subscribing uses the same single request-reply call as the queries. The client keeps no
        // subscription state of its own; its only fields are the sender and the address.
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The action literal must match the annotation above for the subscription request to
            // carry the intended action.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/subscribeOnExchangesOfInstance");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbSubscribeOnExchangesOfInstanceResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbSubscribeOnExchangesOfInstanceResponse.class);
            return response;
        } catch (Exception e) {
            // The message is whatever the caught exception carried. For a SOAP fault, that is the
            // Ws Error text built a few lines up.
            throw new SubscribeOnExchangesOfInstanceFault(e.getMessage(), null, e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/getProcessInstance")
    @WebResult(name = "getProcessInstanceResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbGetProcessInstanceResponse getProcessInstance(
            @WebParam(name = "getProcessInstance", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters") GJaxbGetProcessInstance parameters)
            throws GetProcessInstanceFault {
        // Identical flow to the other lookups. The only things that differ are the action, the
        // response class and the fault type.
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/getProcessInstance");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            // The payload must map to GJaxbGetProcessInstanceResponse. A reply whose body is a
            // different element fails here and is wrapped below.
            GJaxbGetProcessInstanceResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbGetProcessInstanceResponse.class);
            return response;
        } catch (Exception e) {
            throw new GetProcessInstanceFault(e.getMessage(), null, e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/updateProcessInstance")
    @WebResult(name = "updateProcessInstanceResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbUpdateProcessInstanceResponse updateProcessInstance(
            @WebParam(name = "updateProcessInstance", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
            GJaxbUpdateProcessInstance parameters) throws UpdateProcessInstanceFault {
        // Writes go through the same path as reads. The client checks nothing in the request
        // before marshalling it, so any content rule lives outside this method.
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // Keep this action literal aligned with the @WebMethod value when renaming the
            // operation.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/updateProcessInstance");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbUpdateProcessInstanceResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbUpdateProcessInstanceResponse.class);
            return response;
        } catch (Exception e) {
            // A failed update, whether from transport or from a fault reply, is reported only
            // through this exception; nothing is returned in that case.
            throw new UpdateProcessInstanceFault(e.getMessage(), null, e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/addProcessInstance")
    @WebResult(name = "addProcessInstanceResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbAddProcessInstanceResponse addProcessInstance(
            @WebParam(name = "addProcessInstance", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
            GJaxbAddProcessInstance parameters) throws AddProcessInstanceFault {
        // Same sequence as the other operations. The response object is returned exactly as
        // unmarshalled, and none of its fields are inspected here.
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/addProcessInstance");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbAddProcessInstanceResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbAddProcessInstanceResponse.class);
            return response;
        } catch (Exception e) {
            // The cause keeps the original exception, so transport errors and fault replies can
            // still be told apart by inspecting it.
            throw new AddProcessInstanceFault(e.getMessage(), null, e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/getProcessInformation")
    @WebResult(name = "getProcessInformationResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbGetProcessInformationResponse getProcessInformation(
            @WebParam(name = "getProcessInformation", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
            GJaxbGetProcessInformation parameters) throws GetProcessInformationFault {
        // Same marshal, send, fault-check and unmarshal sequence, bound to the
        // getProcessInformation action.
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/getProcessInformation");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbGetProcessInformationResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbGetProcessInformationResponse.class);
            return response;
        } catch (Exception e) {
            // Wraps every failure, including the generic exception thrown for a fault reply, into
            // GetProcessInformationFault.
            throw new GetProcessInformationFault(e.getMessage(), null, e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/updateExchange")
    @WebResult(name = "updateExchangeResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbUpdateExchangeResponse updateExchange(
            @WebParam(name = "updateExchange", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
            GJaxbUpdateExchange parameters) throws UpdateExchangeFault {
        // Exchange updates follow the same flow as process-instance updates, with the
        // exchange-specific action, response class and fault.
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/updateExchange");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbUpdateExchangeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbUpdateExchangeResponse.class);
            return response;
        } catch (Exception e) {
            // As in every operation here, the fault-info slot is null and the detail is only in
            // the message and cause.
            throw new UpdateExchangeFault(e.getMessage(), null, e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/getExchange")
    @WebResult(name = "getExchangeResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbGetExchangeResponse getExchange(
            @WebParam(name = "getExchange", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters") GJaxbGetExchange parameters)
            throws GetExchangeFault {
        // Single-exchange lookup. The flow is the same as getExchanges, but the response class and
        // fault type differ.
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/getExchange");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbGetExchangeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbGetExchangeResponse.class);
            return response;
        } catch (Exception e) {
            // Callers catch GetExchangeFault for every failure mode of this call. No other checked
            // exception leaves the method.
            throw new GetExchangeFault(e.getMessage(), null, e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/addExchange")
    @WebResult(name = "addExchangeResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbAddExchangeResponse addExchange(
            @WebParam(name = "addExchange", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters") GJaxbAddExchange parameters)
            throws AddExchangeFault {
        // Adding an exchange sends the request once. A failure is reported, and the same sender
        // stays in use for later calls.
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/addExchange");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            // Unlike the other methods, the unmarshal call sits on one line. The behaviour is the
            // same: only the extracted payload is mapped, to GJaxbAddExchangeResponse.
            GJaxbAddExchangeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbAddExchangeResponse.class);
            return response;
        } catch (Exception e) {
            // Any exception from the steps above ends up here as AddExchangeFault carrying the
            // original as its cause.
            throw new AddExchangeFault(e.getMessage(), null, e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/deleteExchanges")
    @WebResult(name = "deleteExchangesResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbDeleteExchangesResponse deleteExchanges(GJaxbDeleteExchanges parameters) throws DeleteExchangesFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // Bulk deletion goes through the same single call. Keep this literal matching the
            // annotation above.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/deleteExchanges");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbDeleteExchangesResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbDeleteExchangesResponse.class);
            return response;
        } catch (Exception e) {
            // A fault reply or any other error reaches the caller only as DeleteExchangesFault; no
            // partial response is returned.
            throw new DeleteExchangesFault(e.getMessage(), null, e);
        }
    }

    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/ProcessMonitoring/deleteProcessInstance")
    @WebResult(name = "deleteProcessInstanceResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbDeleteProcessInstanceResponse deleteProcessInstance(GJaxbDeleteProcessInstance parameters) throws DeleteProcessInstanceFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // Last operation, with the same flow: the action literal here must stay aligned with
            // the @WebMethod action above.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/ProcessMonitoring/deleteProcessInstance");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbDeleteProcessInstanceResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbDeleteProcessInstanceResponse.class);
            return response;
        } catch (Exception e) {
            // Closes the shared pattern. Every failure inside the try block leaves as
            // DeleteProcessInstanceFault with a null fault-info argument.
            throw new DeleteProcessInstanceFault(e.getMessage(), null, e);
        }
    }

}
