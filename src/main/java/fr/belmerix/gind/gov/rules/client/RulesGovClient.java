/*
 * Implements RulesGov by marshalling each request, posting it through one shared SOAPSender, and
 * unmarshalling the reply payload into the expected response class. Each of the five public
 * operations calls the private send with its operation name and response class. It then rewraps
 * whatever send throws into its own fault type, keeping the message and the original exception as
 * cause.
 */
package fr.belmerix.gind.gov.rules.client;

import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.rules_gov.GJaxbApply;
import fr.belmerix.gind.gov.rules_gov.GJaxbApplyResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRulesGames;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRulesGamesResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRulesResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbPublishRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbPublishRulesResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbUnpublishRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbUnpublishRulesResponse;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.rules_gov.ApplyFault;
import fr.weltavo.emac.gov.rules_gov.GetRulesFault;
import fr.weltavo.emac.gov.rules_gov.GetRulesGamesFault;
import fr.weltavo.emac.gov.rules_gov.PublishRulesFault;
import fr.weltavo.emac.gov.rules_gov.UnpublishRulesFault;
import fr.weltavo.emac.gov.rules_gov.RulesGov;

import org.w3c.dom.Document;

/**
 * SOAP client of the rules governance service: each request is posted to serverAddress with its
 * operation's SOAPAction, a SOAP fault or any other failure coming back as the operation's fault.
 */
public class RulesGovClient implements RulesGov {

    /**
     * Prefix of every SOAPAction. send appends the operation name, so apply is sent with this
     * namespace followed by apply.
     */
    private static final String NAMESPACE = "http://www.emac.weltavo.fr/gov/rules_gov/";

    private SOAPSender sender = null;
    private String serverAddress = null;

    public RulesGovClient(String serverAddress) throws Exception {
        this.serverAddress = serverAddress;
        // The sender is given an empty interceptor array, so no interceptors are configured.
        this.sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * Marshals parameters as an element, posts it to serverAddress and returns the SOAP body
     * payload unmarshalled as responseClass. The fault check comes before unmarshalling, so a
     * fault reply never reaches the unmarshaller.
     */
    private <T extends AbstractJaxbObject> T send(AbstractJaxbObject parameters, String operation, Class<T> responseClass) throws Exception {
        Document responseDOM = sender.sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(parameters), serverAddress, NAMESPACE + operation);
        if (SOAPHandler.isSoapFault(responseDOM)) {
            // The message carries the whole pretty-printed reply, and the public methods copy that
            // message into their fault.
            throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
        }
        return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), responseClass);
    }

    @Override
    public GJaxbPublishRulesResponse publishRules(GJaxbPublishRules parameters) throws PublishRulesFault {
        try {
            return send(parameters, "publishRules", GJaxbPublishRulesResponse.class);
        } catch (Exception e) {
            // Catching Exception also covers marshalling, transport and unmarshalling errors,
            // which reach the caller as PublishRulesFault with the cause kept.
            throw new PublishRulesFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbUnpublishRulesResponse unpublishRules(GJaxbUnpublishRules parameters) throws UnpublishRulesFault {
        try {
            return send(parameters, "unpublishRules", GJaxbUnpublishRulesResponse.class);
        } catch (Exception e) {
            // Same wrapping as publishRules, here into UnpublishRulesFault.
            throw new UnpublishRulesFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbApplyResponse apply(GJaxbApply parameters) throws ApplyFault {
        try {
            return send(parameters, "apply", GJaxbApplyResponse.class);
        } catch (Exception e) {
            // Same wrapping as publishRules, here into ApplyFault.
            throw new ApplyFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbGetRulesResponse getRules(GJaxbGetRules parameters) throws GetRulesFault {
        try {
            return send(parameters, "getRules", GJaxbGetRulesResponse.class);
        } catch (Exception e) {
            // Same wrapping as publishRules, here into GetRulesFault.
            throw new GetRulesFault(e.getMessage(), e);
        }
    }

    @Override
    public GJaxbGetRulesGamesResponse getRulesGames(GJaxbGetRulesGames parameters) throws GetRulesGamesFault {
        try {
            return send(parameters, "getRulesGames", GJaxbGetRulesGamesResponse.class);
        } catch (Exception e) {
            // Same wrapping as publishRules, here into GetRulesGamesFault.
            throw new GetRulesGamesFault(e.getMessage(), e);
        }
    }
}
