/*
 * JAX-WS client-side service factory for the campaignManager service. The bundled WSDL is resolved
 * once, when the class loads. Each constructor hands a WSDL URL and a service QName to Service,
 * and those without a URL argument use WSDL_LOCATION. getCampaignManagerSOAP then returns a
 * CampaignManagerItf proxy bound to the campaignManagerSOAP port.
 */
package fr.weltavo.emac.campaignmanager;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "campaignManager",
                  wsdlLocation = "classpath:wsdl/campaignManager.wsdl",
                  targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
public class CampaignManager extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/campaignManager", "campaignManager");
    public final static QName CampaignManagerSOAP = new QName("http://www.emac.weltavo.fr/campaignManager", "campaignManagerSOAP");
    static {
        // The lookup goes through this class's class loader, so the WSDL must sit at
        // wsdl/campaignManager.wsdl on that loader's classpath.
        URL url = CampaignManager.class.getClassLoader().getResource("wsdl/campaignManager.wsdl");
        if (url == null) {
            Logger.getLogger(CampaignManager.class.getName())
                .log(Level.INFO,
                     "Can not initialize the default wsdl from {0}", "classpath:wsdl/campaignManager.wsdl");
        }
        // A missing resource is only logged at INFO, not thrown. WSDL_LOCATION is then null, and
        // the constructors without a URL pass that null on to Service.
        WSDL_LOCATION = url;
    }

    public CampaignManager(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public CampaignManager(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CampaignManager() {
        super(WSDL_LOCATION, SERVICE);
    }

    public CampaignManager(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public CampaignManager(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public CampaignManager(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns CampaignManagerItf
     */
    @WebEndpoint(name = "campaignManagerSOAP")
    public CampaignManagerItf getCampaignManagerSOAP() {
        // The port QName and the interface must match a port and binding in the loaded WSDL,
        // otherwise getPort throws instead of returning a proxy.
        return super.getPort(CampaignManagerSOAP, CampaignManagerItf.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CampaignManagerItf
     */
    @WebEndpoint(name = "campaignManagerSOAP")
    public CampaignManagerItf getCampaignManagerSOAP(WebServiceFeature... features) {
        return super.getPort(CampaignManagerSOAP, CampaignManagerItf.class, features);
    }

}
