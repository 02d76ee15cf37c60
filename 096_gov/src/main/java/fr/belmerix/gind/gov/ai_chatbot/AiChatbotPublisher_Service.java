/*
 * Builds JAX-WS proxies for the ai_chatbot_publisher service from a WSDL file bundled next to this
 * class. The static block resolves the WSDL once at class load and stores either its URL or a
 * WebServiceException. The constructors without a URL rethrow that exception, while those taking a
 * URL bypass the bundled file. getAiChatbotPublisherSOAP returns an AiChatbotPublisher proxy for
 * the ai_chatbotPublisherSOAP port.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "ai_chatbot_publisher", 
                  wsdlLocation = "wsdl/ai-chatbot.wsdl",
                  targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/") 
public class AiChatbotPublisher_Service extends Service {

    private final static URL AICHATBOTPUBLISHER_WSDL_LOCATION;
    private final static WebServiceException AICHATBOTPUBLISHER_EXCEPTION;
    private final static QName AICHATBOTPUBLISHER_QNAME = new QName("http://www.gind.belmerix.fr/gov/ai_chatbot/", "ai_chatbot_publisher");

    static {
        // Class.getResource with a relative name resolves inside this class's package, so the file
        // must sit at fr/belmerix/gind/gov/ai_chatbot/wsdl/ai-chatbot.wsdl on the classpath.
        AICHATBOTPUBLISHER_WSDL_LOCATION = AiChatbotPublisher_Service.class.getResource("wsdl/ai-chatbot.wsdl");
        WebServiceException e = null;
        // A missing file does not fail class loading; the error is kept and raised only when a
        // no-URL constructor runs.
        if (AICHATBOTPUBLISHER_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/ai-chatbot.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        AICHATBOTPUBLISHER_EXCEPTION = e;
    }

    public AiChatbotPublisher_Service() {
        super(__getWsdlLocation(), AICHATBOTPUBLISHER_QNAME);
    }

    public AiChatbotPublisher_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), AICHATBOTPUBLISHER_QNAME, features);
    }

    /**
     * Constructors taking a URL never read the bundled location, so they work even when the
     * resource is absent.
     */
    public AiChatbotPublisher_Service(URL wsdlLocation) {
        super(wsdlLocation, AICHATBOTPUBLISHER_QNAME);
    }

    public AiChatbotPublisher_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, AICHATBOTPUBLISHER_QNAME, features);
    }

    public AiChatbotPublisher_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public AiChatbotPublisher_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns AiChatbotPublisher
     */
    @WebEndpoint(name = "ai_chatbotPublisherSOAP")
    public AiChatbotPublisher getAiChatbotPublisherSOAP() {
        // The port QName must name a port in the loaded WSDL's service; the returned proxy
        // implements AiChatbotPublisher.
        return super.getPort(new QName("http://www.gind.belmerix.fr/gov/ai_chatbot/", "ai_chatbotPublisherSOAP"), AiChatbotPublisher.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AiChatbotPublisher
     */
    @WebEndpoint(name = "ai_chatbotPublisherSOAP")
    public AiChatbotPublisher getAiChatbotPublisherSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.gind.belmerix.fr/gov/ai_chatbot/", "ai_chatbotPublisherSOAP"), AiChatbotPublisher.class, features);
    }

    // Fails with the exception recorded at class load when the bundled wsdl is missing
    private static URL __getWsdlLocation() {
        if (AICHATBOTPUBLISHER_EXCEPTION != null) {
            // The same exception instance is thrown on every failing call.
            throw AICHATBOTPUBLISHER_EXCEPTION;
        }
        return AICHATBOTPUBLISHER_WSDL_LOCATION;
    }

}
