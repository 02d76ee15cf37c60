/*
 * Client-side implementation of the command service port type that forwards each operation to a
 * remote SOAP endpoint instead of executing it locally. Every operation follows the same path. The
 * request object is marshalled to a DOM document through the shared XMLJAXBContext instance and
 * sent by the single SOAPSender to serverAddress with an operation-specific SOAP action. Then
 * either a SOAP fault is turned into the operation's checked fault, or the payload is unmarshalled
 * into the matching response class. The only state is the address and the sender, both set in the
 * constructor and used by every call.
 */
package fr.belmerix.gind.workflow.command.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.belmerix.gind.we.command.GJaxbCancel;
import fr.belmerix.gind.we.command.GJaxbCancelResponse;
import fr.belmerix.gind.we.command.GJaxbDelete;
import fr.belmerix.gind.we.command.GJaxbDeleteResponse;
import fr.belmerix.gind.we.command.GJaxbGetProcessModels;
import fr.belmerix.gind.we.command.GJaxbGetProcessModelsResponse;
import fr.belmerix.gind.we.command.GJaxbPause;
import fr.belmerix.gind.we.command.GJaxbPauseResponse;
import fr.belmerix.gind.we.command.GJaxbResume;
import fr.belmerix.gind.we.command.GJaxbResumeResponse;
import fr.belmerix.gind.we.command.GJaxbStop;
import fr.belmerix.gind.we.command.GJaxbStopResponse;
import fr.weltavo.emac.we.command.CancelFault;
import fr.weltavo.emac.we.command.CommandServicePortType;
import fr.weltavo.emac.we.command.DeleteFault;
import fr.weltavo.emac.we.command.GetProcessModelsFault;
import fr.weltavo.emac.we.command.PauseFault;
import fr.weltavo.emac.we.command.ResumeFault;
import fr.weltavo.emac.we.command.StopFault;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * The annotation ties this class to the service name, port, namespace and WSDL of the port type it
 * implements.
 */
@WebService(serviceName = "CommandService", portName="CommandServiceSOAPport", targetNamespace = "http://www.emac.weltavo.fr/we/command", wsdlLocation = "wsdl/CommandService.wsdl", endpointInterface = "fr.weltavo.emac.we.command.CommandServicePortType")
public class ProcessClientCommand implements CommandServicePortType {

    private static Logger LOG = LoggerFactory.getLogger(ProcessClientCommand.class.getName());

    /**
     * One sender serves every operation of this instance; it is built with an empty interceptor
     * array, so no interceptors are passed to it.
     */
    private SOAPSender sender;

    /**
     * Endpoint address for every request; it is assigned only in the constructor.
     */
    private String serverAddress = null;

    /**
     * The null check is an assert, so it runs only when assertions are enabled; otherwise a null
     * address is stored as is. The throws clause covers building the sender.
     */
    public ProcessClientCommand(String serverAddress) throws Exception {
        assert serverAddress != null;
        this.serverAddress = serverAddress;
        sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    public String getServerAddress() {
        return serverAddress;
    }

    @Override
    @WebResult(name = "stopResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/we/command/stop")
    public GJaxbStopResponse stop(
        @WebParam(partName = "parameters", name = "stop", targetNamespace = "http://www.emac.weltavo.fr/we/command")
        GJaxbStop parameters)
        throws StopFault {
        // Every failure inside this block, whether from marshalling, sending, unmarshalling or the
        // fault check, ends in the same catch and is rethrown as StopFault.
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The SOAP action passed here is the stop action, the same value as in the WebMethod
            // annotation above, so the two must be changed together.
            Document responseDOM = sender.sendSoapRequest(requestDOM, this.serverAddress,
                    "http://www.emac.weltavo.fr/we/command/stop");

            // A fault response is not unmarshalled. The whole response document is pretty-printed
            // into the message of a plain Exception, which the catch below wraps straight away, so
            // a caller sees the server's fault XML as the StopFault message text.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                // Only the body payload extracted from the envelope is unmarshalled, and the class
                // argument fixes which response type is expected.
                GJaxbStopResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                        GJaxbStopResponse.class);
                return response;
            }
        } catch (Exception e) {
            // The caught exception's message becomes the fault message, and the exception itself
            // is passed as the last argument; null is passed for the middle argument.
            throw new StopFault(e.getMessage(), null, e);
        }
    }

    /**
     * Same marshal, send, fault-check and unmarshal sequence as stop, with the resume action and
     * ResumeFault wrapping any failure.
     */
    @Override
    @WebResult(name = "resumeResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/we/command/resume")
    public GJaxbResumeResponse resume(
        @WebParam(partName = "parameters", name = "resume", targetNamespace = "http://www.emac.weltavo.fr/we/command")
        GJaxbResume parameters)
        throws ResumeFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, this.serverAddress,
                    "http://www.emac.weltavo.fr/we/command/resume");

            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbResumeResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                        GJaxbResumeResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new ResumeFault(e.getMessage(), null, e);
        }
    }

    /**
     * Same sequence as stop, using the pause action and GJaxbPauseResponse as the expected payload
     * type; any failure becomes a PauseFault.
     */
    @Override
    @WebResult(name = "pauseResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/we/command/pause")
    public GJaxbPauseResponse pause(
        @WebParam(partName = "parameters", name = "pause", targetNamespace = "http://www.emac.weltavo.fr/we/command")
        GJaxbPause parameters)
        throws PauseFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, this.serverAddress,
                    "http://www.emac.weltavo.fr/we/command/pause");

            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbPauseResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                        GJaxbPauseResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new PauseFault(e.getMessage(), null, e);
        }
    }

    /**
     * Same sequence as stop; the SOAP action for this operation appears only in the send call,
     * since this method carries no WebMethod annotation.
     */
    @Override
    public GJaxbGetProcessModelsResponse getProcessModels(GJaxbGetProcessModels parameters)
        throws GetProcessModelsFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, this.serverAddress,
                    "http://www.emac.weltavo.fr/we/command/getProcessModels");

            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbGetProcessModelsResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetProcessModelsResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new GetProcessModelsFault(e.getMessage(), null, e);
        }
    }

    /**
     * Same sequence as stop, sending the delete action and unmarshalling a GJaxbDeleteResponse,
     * with DeleteFault wrapping any failure, including a SOAP fault from the server.
     */
    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/we/command/delete")
    @WebResult(name = "deleteResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
    public GJaxbDeleteResponse delete(GJaxbDelete parameters)
        throws DeleteFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, this.serverAddress,
                    "http://www.emac.weltavo.fr/we/command/delete");

            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbDeleteResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbDeleteResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new DeleteFault(e.getMessage(), null, e);
        }
    }

    /**
     * Same sequence as stop for the cancel action; a SOAP fault from the server reaches the caller
     * as a CancelFault whose message holds the printed fault document.
     */
    @Override
    @WebMethod(action = "http://www.emac.weltavo.fr/we/command/cancel")
    @WebResult(name = "cancelResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
    public GJaxbCancelResponse cancel(
            GJaxbCancel parameters)
            throws CancelFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, this.serverAddress,
                    "http://www.emac.weltavo.fr/we/command/cancel");

            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            } else {
                GJaxbCancelResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                        GJaxbCancelResponse.class);
                return response;
            }
        } catch (Exception e) {
            throw new CancelFault(e.getMessage(), null, e);
        }
    }

}
