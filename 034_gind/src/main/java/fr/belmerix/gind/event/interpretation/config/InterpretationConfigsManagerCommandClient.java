/*
 * Each InterpretationCommand operation is sent as a SOAP request to one fixed endpoint, and
 * createClient can instead return an in-process implementation found in LocalRegistry. All seven
 * operations do the same steps: marshal the JAXB request to a DOM document through the shared
 * XMLJAXBContext singleton, send it with the SOAPSender built in the constructor under that
 * operation's SOAP action, turn a fault response into an exception, and unmarshal the extracted
 * payload into the typed response. The sender and the address are the only state, and every
 * operation reads both. Any failure reaches callers as that operation's own fault type.
 */
package fr.belmerix.gind.event.interpretation.config;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.interpretationconfigs.DeployFault;
import fr.belmerix.gind.interpretationconfigs.GetInterpretationConfigFault;
import fr.belmerix.gind.interpretationconfigs.GetInterpretationConfigsFault;
import fr.belmerix.gind.interpretationconfigs.InterpretationCommand;
import fr.belmerix.gind.interpretationconfigs.UndeployFault;
import fr.belmerix.gind.interpretationconfigs.UpdateInterpretationConfigFault;
import fr.belmerix.gind.interpretationconfigs.ApplyPredefinedLabelMethodFault;
import fr.belmerix.gind.interpretationconfigs.GetAllPredefinedLabelMethodsFault;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigsResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfigResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethod;
import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethodResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetAllPredefinedLabelMethods;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetAllPredefinedLabelMethodsResponse;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;

import org.w3c.dom.Document;

/**
 * Client-side implementation of InterpretationCommand that forwards each operation as a SOAP
 * request to serverAddress. Every method follows the same steps: marshal the request, send it,
 * reject a SOAP fault, then unmarshal the payload.
 */
public class InterpretationConfigsManagerCommandClient implements InterpretationCommand {

    /**
     * Assigned only in the constructor, so each instance keeps one sender for its whole life, and
     * every operation method goes through it.
     */
    private SOAPSender sender = null;
    /**
     * Never reassigned after construction; every request from this instance goes to this one
     * endpoint.
     */
    private String serverAddress = null;

    /**
     * serverAddress is the endpoint used by every call. The sender is created once here and reused
     * by all four operations.
     */
    public InterpretationConfigsManagerCommandClient(String serverAddress) throws Exception {
        // This check runs only when assertions are enabled. Without them, a null address is stored
        // and the failure appears only on the first call.
        assert serverAddress != null;
        // The address is stored as given, with no parsing or reachability check, so a bad endpoint
        // shows up only when the first operation fails.
        this.serverAddress = serverAddress;
        // The empty array means requests pass through no interceptors.
        this.sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    /**
     * A service published in this program is called directly; remoteAddress is then ignored.
     */
    public static InterpretationCommand createClient(String remoteAddress) throws Exception {
        // The lookup is keyed by the interface class; a non-null result means an implementation is
        // registered in this program and is used in place of a SOAP client.
        InterpretationCommand client = LocalRegistry.getInstance().findWSImplementation(InterpretationCommand.class);
        // Null means nothing is registered for the interface, so the method falls back to a remote
        // client.
        if (client == null) {
            // Each call that reaches this line builds a new client and a new SOAPSender; nothing
            // is cached between calls.
            client = new InterpretationConfigsManagerCommandClient(remoteAddress);
        }
        // The result may be the registry's object rather than this class, so callers should rely
        // only on the InterpretationCommand interface.
        return client;
    }

    /**
     * Returns the value stored by the constructor, even when createClient chose a registered
     * implementation for other callers.
     */
    public String getServerAddress() {
        return serverAddress;
    }

    @Override
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/getInterpretationConfig")
    @WebResult(name = "getInterpretationConfigResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbGetInterpretationConfigResponse getInterpretationConfig(
            @WebParam(partName = "parameters", name = "getInterpretationConfig", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
                    GJaxbGetInterpretationConfig parameters)
            throws GetInterpretationConfigFault {
        try {
            // The JAXB request object becomes a standalone DOM document, which is the form
            // sendSoapRequest takes as the request body.
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The SOAP action passed here must stay identical to the action in this method's
            // @WebMethod annotation. The same pairing holds in the other three methods.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
                    "http://www.gind.belmerix.fr/InterpretationConfigs/getInterpretationConfig");
            // A fault comes back as a normal response document, not as an exception. It must be
            // rejected before unmarshalling, or the fault body would be read as the response type.
            // The pretty-printed fault XML becomes the exception message.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            // The payload must unmarshal to exactly this response class. Any other root element
            // ends in an exception here.
            GJaxbGetInterpretationConfigResponse response = XMLJAXBContext.getInstance()
                    .unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetInterpretationConfigResponse.class);
            // The typed response is returned as unmarshalled, with no further check of its
            // content.
            return response;
        } catch (Exception e) {
            // Every failure is wrapped in this operation's declared fault, with the original
            // exception kept as the cause. That includes marshalling, transport, the fault check
            // above and the cast. Callers therefore see only GetInterpretationConfigFault.
            throw new GetInterpretationConfigFault(e.getMessage(), e);
        }
    }

    /**
     * The same steps as getInterpretationConfig. Only the SOAP action, the response class and the
     * fault type change, and those three must belong to the same operation.
     */
    @Override
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/undeploy")
    @WebResult(name = "undeployResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbUndeployResponse undeploy(
            @WebParam(partName = "parameters", name = "undeploy", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
                    GJaxbUndeploy parameters)
            throws UndeployFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The action sent here names the undeploy operation and must match the @WebMethod
            // action above.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/InterpretationConfigs/undeploy");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            // If the server answers with another operation's payload, unmarshalling to
            // GJaxbUndeployResponse fails and the catch turns that into UndeployFault.
            GJaxbUndeployResponse response = XMLJAXBContext.getInstance()
                    .unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbUndeployResponse.class);
            return response;
        } catch (Exception e) {
            // The same wrapping applies here, so every failure reaches callers as UndeployFault.
            throw new UndeployFault(e.getMessage(), e);
        }
    }

    /**
     * Deploy follows the same marshal, send, fault-check and unmarshal steps, tied to the deploy
     * action and to DeployFault.
     */
    @Override
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/deploy")
    @WebResult(name = "deployResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbDeployResponse deploy(@WebParam(partName = "parameters", name = "deploy", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data") GJaxbDeploy parameters)
            throws DeployFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The deploy action string must stay paired with the @WebMethod action of this method.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/InterpretationConfigs/deploy");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            // The payload is read only as GJaxbDeployResponse; any other root element raises an
            // exception that is wrapped below.
            GJaxbDeployResponse response = XMLJAXBContext.getInstance()
                    .unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbDeployResponse.class);
            return response;
        } catch (Exception e) {
            // The same wrapping applies here, so every failure reaches callers as DeployFault.
            throw new DeployFault(e.getMessage(), e);
        }
    }

    /**
     * This plural operation differs from getInterpretationConfig only by the trailing s in its
     * action, request, response and fault names, so a mix-up between the two is easy to miss.
     */
    @Override
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/getInterpretationConfigs")
    @WebResult(name = "getInterpretationConfigsResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbGetInterpretationConfigsResponse getInterpretationConfigs(
            @WebParam(partName = "parameters", name = "getInterpretationConfigs", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
                    GJaxbGetInterpretationConfigs parameters)
            throws GetInterpretationConfigsFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The action ends in getInterpretationConfigs; using the singular action here would
            // send this request under the other operation.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
                    "http://www.gind.belmerix.fr/InterpretationConfigs/getInterpretationConfigs");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            // The payload must unmarshal to GJaxbGetInterpretationConfigsResponse, not the
            // singular response class.
            GJaxbGetInterpretationConfigsResponse response = XMLJAXBContext.getInstance()
                    .unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetInterpretationConfigsResponse.class);
            return response;
        } catch (Exception e) {
            // The same wrapping applies here, so every failure reaches callers as
            // GetInterpretationConfigsFault.
            throw new GetInterpretationConfigsFault(e.getMessage(), e);
        }
    }

    /**
     * Here and in the two operations after it, the unmarshalled object is returned directly
     * instead of through a local variable, with the same effect.
     */
    @Override
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/updateInterpretationConfig")
    @WebResult(name = "updateInterpretationConfigResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbUpdateInterpretationConfigResponse updateInterpretationConfig(
            @WebParam(partName = "parameters", name = "updateInterpretationConfig", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
                    GJaxbUpdateInterpretationConfig parameters)
            throws UpdateInterpretationConfigFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The action must match this method's @WebMethod action for
            // updateInterpretationConfig.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/InterpretationConfigs/updateInterpretationConfig");
            // As in the other operations, the fault check must come before unmarshalling, or the
            // fault body would be read as an update response.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbUpdateInterpretationConfigResponse.class);
        } catch (Exception e) {
            // getMessage can return null for some exceptions, in which case the fault message is
            // null while the original exception is still kept as the cause.
            throw new UpdateInterpretationConfigFault(e.getMessage(), e);
        }
    }

    /**
     * The same request steps again, tied to the applyPredefinedLabelMethod action, response class
     * and fault type.
     */
    @Override
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/applyPredefinedLabelMethod")
    @WebResult(name = "applyPredefinedLabelMethodResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbApplyPredefinedLabelMethodResponse applyPredefinedLabelMethod(
            @WebParam(partName = "parameters", name = "applyPredefinedLabelMethod", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
                    GJaxbApplyPredefinedLabelMethod parameters)
            throws ApplyPredefinedLabelMethodFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The action must match this method's @WebMethod action for
            // applyPredefinedLabelMethod.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/InterpretationConfigs/applyPredefinedLabelMethod");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbApplyPredefinedLabelMethodResponse.class);
        } catch (Exception e) {
            // Every failure in the try block, including a SOAP fault, reaches callers as
            // ApplyPredefinedLabelMethodFault.
            throw new ApplyPredefinedLabelMethodFault(e.getMessage(), e);
        }
    }

    /**
     * The same request steps, tied to the getAllPredefinedLabelMethods action, response class and
     * fault type.
     */
    @Override
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/getAllPredefinedLabelMethods")
    @WebResult(name = "getAllPredefinedLabelMethodsResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbGetAllPredefinedLabelMethodsResponse getAllPredefinedLabelMethods(
            @WebParam(partName = "parameters", name = "getAllPredefinedLabelMethods", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
                    GJaxbGetAllPredefinedLabelMethods parameters)
            throws GetAllPredefinedLabelMethodsFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The action must match this method's @WebMethod action for
            // getAllPredefinedLabelMethods.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/InterpretationConfigs/getAllPredefinedLabelMethods");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetAllPredefinedLabelMethodsResponse.class);
        } catch (Exception e) {
            // Every failure in the try block, including a SOAP fault, reaches callers as
            // GetAllPredefinedLabelMethodsFault.
            throw new GetAllPredefinedLabelMethodsFault(e.getMessage(), e);
        }
    }

}
