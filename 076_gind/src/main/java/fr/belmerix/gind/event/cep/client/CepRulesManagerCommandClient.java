/*
 * Acts as a remote SOAP client for the CEP rules command interface. Each of the four operations
 * marshals its JAXB request into a DOM document, posts it through one shared SOAPSender to the
 * fixed server address with that operation's SOAP action, and unmarshals the reply's payload into
 * the matching response type. A SOAP fault reply is turned into an exception that carries the
 * pretty-printed reply. Both fields are set once in the constructor, so no call order is required
 * after construction.
 */
package fr.belmerix.gind.event.cep.client;

import fr.belmerix.gind.ceprules.CepRulesCommand;
import fr.belmerix.gind.ceprules.DeployFault;
import fr.belmerix.gind.ceprules.UndeployFault;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;

import org.w3c.dom.Document;

public class CepRulesManagerCommandClient implements CepRulesCommand {

    /**
     * Built once in the constructor and reused by every operation.
     */
    private SOAPSender sender = null;
    /**
     * Endpoint that every request is posted to, also returned unchanged by getServerAddress.
     */
    private String serverAddress = null;

    public CepRulesManagerCommandClient(String serverAddress) throws Exception {
        // The assert runs only when assertions are enabled; otherwise a null address is stored as
        // is.
        assert (serverAddress != null);
        this.serverAddress = serverAddress;
        // The empty array registers no interceptors on the sender.
        sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    public String getServerAddress() {
        return this.serverAddress;
    }

    @Override
    @WebResult(name = "listRulesResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/listRules")
    public fr.belmerix.gind.cep.GJaxbListRulesResponse listRules(@WebParam(partName = "parameters", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", name = "listRules") fr.belmerix.gind.cep.GJaxbListRules parameters) {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The third argument is the SOAP action and is kept identical to the @WebMethod action
            // declared above.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/listRules");
            // The fault check comes before extractPayload, so a fault body is never unmarshalled
            // as a listRules response.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                // This exception is caught by the catch below, so the pretty-printed fault text
                // becomes the message of the wrapping exception.
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            fr.belmerix.gind.cep.GJaxbListRulesResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), fr.belmerix.gind.cep.GJaxbListRulesResponse.class);
            return response;
        } catch (Exception e) {
            // listRules declares no checked exception, so every marshalling, transport, fault or
            // unmarshalling failure surfaces as an unchecked RuntimeException with the original
            // cause kept.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    @WebResult(name = "deployResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/deploy")
    public fr.belmerix.gind.cep.GJaxbDeployResponse deploy(@WebParam(partName = "parameters", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", name = "deploy") fr.belmerix.gind.cep.GJaxbDeploy parameters) throws DeployFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // Same request path as listRules, only with the deploy SOAP action.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/deploy");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            // Any exception raised while extracting or unmarshalling the payload is also reported
            // through the DeployFault below.
            fr.belmerix.gind.cep.GJaxbDeployResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), fr.belmerix.gind.cep.GJaxbDeployResponse.class);
            return response;
        } catch (Exception e) {
            // Unlike listRules, failures here become the checked DeployFault declared by the
            // interface, keeping the message and the original exception as cause.
            throw new DeployFault(e.getMessage(), e);
        }
    }

    @Override
    @WebResult(name = "getRuleResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/getRule")
    public fr.belmerix.gind.cep.GJaxbGetRuleResponse getRule(@WebParam(partName = "parameters", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", name = "getRule") fr.belmerix.gind.cep.GJaxbGetRule parameters) {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // Posts with the getRule action; the fault check and unmarshalling follow the same
            // steps as listRules.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/getRule");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            fr.belmerix.gind.cep.GJaxbGetRuleResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), fr.belmerix.gind.cep.GJaxbGetRuleResponse.class);
            return response;
        } catch (Exception e) {
            // Like listRules, getRule declares no checked fault, so failures are wrapped in a
            // RuntimeException.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    @WebResult(name = "undeployResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/undeploy")
    public fr.belmerix.gind.cep.GJaxbUndeployResponse undeploy(@WebParam(partName = "parameters", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", name = "undeploy") fr.belmerix.gind.cep.GJaxbUndeploy parameters) throws UndeployFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // Posts with the undeploy action and otherwise follows the same path as deploy.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/undeploy");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            fr.belmerix.gind.cep.GJaxbUndeployResponse response = XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), fr.belmerix.gind.cep.GJaxbUndeployResponse.class);
            return response;
        } catch (Exception e) {
            // Mirrors deploy, reporting every failure, including a SOAP fault reply, as the
            // checked UndeployFault.
            throw new UndeployFault(e.getMessage(), e);
        }
    }
}
