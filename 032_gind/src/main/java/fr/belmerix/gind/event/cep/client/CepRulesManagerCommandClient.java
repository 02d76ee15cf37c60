/*
 * Implements the CEP rules command interface on the client side: each call becomes a SOAP exchange
 * with a remote server. Every operation takes the same path. It marshals the JAXB request into a
 * DOM and sends it through the shared sender to the stored address with an operation-specific SOAP
 * action. It then rejects fault replies and unmarshals the extracted payload into the matching
 * response class. Any failure is rethrown as the operation's declared fault, or as an unchecked
 * exception when none is declared.
 */
package fr.belmerix.gind.event.cep.client;

import fr.belmerix.gind.cep.GJaxbDeploy;
import fr.belmerix.gind.cep.GJaxbDeployResponse;
import fr.belmerix.gind.cep.GJaxbGetRule;
import fr.belmerix.gind.cep.GJaxbGetRuleResponse;
import fr.belmerix.gind.cep.GJaxbGetRules;
import fr.belmerix.gind.cep.GJaxbGetRulesResponse;
import fr.belmerix.gind.cep.GJaxbListRules;
import fr.belmerix.gind.cep.GJaxbListRulesResponse;
import fr.belmerix.gind.cep.GJaxbUndeploy;
import fr.belmerix.gind.cep.GJaxbUndeployResponse;
import fr.belmerix.gind.ceprules.CepRulesCommand;
import fr.belmerix.gind.ceprules.DeployFault;
import fr.belmerix.gind.ceprules.GetRulesFault;
import fr.belmerix.gind.ceprules.UndeployFault;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;

import org.w3c.dom.Document;

public class CepRulesManagerCommandClient implements CepRulesCommand {

    /**
     * Created once in the constructor and reused by every operation; it is built with an empty
     * interceptor array, so no interceptors are registered on it.
     */
    private SOAPSender sender = null;
    /**
     * Target of every request; it is set only in the constructor.
     */
    private String serverAddress = null;

    public CepRulesManagerCommandClient(String serverAddress) throws Exception {

        // This check runs only when assertions are enabled, so otherwise a null address is
        // accepted and stored.
        assert (serverAddress != null);
        this.serverAddress = serverAddress;
        sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    public String getServerAddress() {
        return serverAddress;
    }

    @WebResult(name = "listRulesResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/CepRules/listRules")
    public GJaxbListRulesResponse listRules(
            @WebParam(partName = "parameters", name = "listRules", targetNamespace = "http://www.gind.belmerix.fr/CepRules/") GJaxbListRules parameters) {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/CepRules/listRules");
            // A fault reply becomes an exception carrying the pretty-printed fault document, so
            // the catch below handles it like a transport or marshalling failure.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            // Only the payload inside the SOAP envelope is unmarshalled; if the result is not a
            // list-rules response, the cast throws and the catch wraps it.
            GJaxbListRulesResponse response = (GJaxbListRulesResponse) XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbListRulesResponse.class);
            return response;
        } catch (Exception e) {
            // listRules declares no checked fault, so every failure, including a server fault,
            // reaches the caller unchecked, keeping the original message and cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @WebResult(name = "deployResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/CepRules/deploy")
    public GJaxbDeployResponse deploy(@WebParam(partName = "parameters", name = "deploy", targetNamespace = "http://www.gind.belmerix.fr/CepRules/") GJaxbDeploy parameters)
            throws DeployFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // The action string here must match the deploy operation, since the SOAP action
            // travels with the request.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/CepRules/deploy");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbDeployResponse response = (GJaxbDeployResponse) XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbDeployResponse.class);
            return response;
        } catch (Exception e) {
            // Every failure in the block, whether marshalling, sending, a fault reply or
            // unmarshalling, surfaces as DeployFault with the original message and cause.
            throw new DeployFault(e.getMessage(), e);
        }
    }

    @WebResult(name = "getRuleResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/CepRules/getRule")
    public GJaxbGetRuleResponse getRule(@WebParam(partName = "parameters", name = "getRule", targetNamespace = "http://www.gind.belmerix.fr/CepRules/") GJaxbGetRule parameters) {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/CepRules/getRule");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbGetRuleResponse response = (GJaxbGetRuleResponse) XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbGetRuleResponse.class);
            return response;
        } catch (Exception e) {
            // Like listRules, getRule has no declared fault, so failures are wrapped in a
            // RuntimeException.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @WebResult(name = "undeployResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/CepRules/undeploy")
    public GJaxbUndeployResponse undeploy(@WebParam(partName = "parameters", name = "undeploy", targetNamespace = "http://www.gind.belmerix.fr/CepRules/") GJaxbUndeploy parameters)
            throws UndeployFault {
        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/CepRules/undeploy");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbUndeployResponse response = (GJaxbUndeployResponse) XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbUndeployResponse.class);
            return response;
        } catch (Exception e) {
            // All failures in undeploy, including server fault replies, are reported as
            // UndeployFault with the original cause attached.
            throw new UndeployFault(e.getMessage(), e);
        }
    }

    @WebMethod
    @WebResult(name = "getRulesResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    public GJaxbGetRulesResponse getRules(
            @WebParam(partName = "parameters", name = "getRules", targetNamespace = "http://www.gind.belmerix.fr/CepRules/") GJaxbGetRules parameters)
            throws GetRulesFault {

        try {
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
            // This method's @WebMethod annotation names no action, and this code does not read the
            // annotation, so this literal alone sets the SOAP action sent for getRules.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.gind.belmerix.fr/CepRules/getRules");
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            GJaxbGetRulesResponse response = (GJaxbGetRulesResponse) XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
                    GJaxbGetRulesResponse.class);
            return response;
        } catch (Exception e) {
            // Wraps every failure as GetRulesFault, so callers of getRules see one checked
            // exception type whatever step failed.
            throw new GetRulesFault(e.getMessage(), e);
        }
    }
}
