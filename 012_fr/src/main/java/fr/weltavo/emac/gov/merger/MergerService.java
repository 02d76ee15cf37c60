/*
 * Client-side JAX-WS Service for mergerService that resolves the WSDL from the classpath once at
 * class load and returns Merge proxies for the mergerSOAPEndpoint port. Constructors either reuse
 * that cached WSDL URL with the SERVICE QName or take caller-supplied values, and the getters then
 * ask Service.getPort for the port bound to the Merge interface.
 */
package fr.weltavo.emac.gov.merger;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceFeature;

@WebServiceClient(name = "mergerService", wsdlLocation = "classpath:wsdl/merger.wsdl", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/")
public class MergerService
    extends Service
{

    /**
     * Null when wsdl/merger.wsdl is not on the classpath; the static block only logs this and does
     * not stop class loading.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://www.emac.weltavo.fr/gov/merger/", "mergerService");
    /**
     * Despite its type-like name, this is the port QName passed to getPort, matching portName on
     * MergerSOAPEndpointImpl.
     */
    public final static QName MergerSOAPEndpoint = new QName("http://www.emac.weltavo.fr/gov/merger/", "mergerSOAPEndpoint");
    static {
        // The lookup uses this class's own loader, so the WSDL must be visible to the loader that
        // loaded MergerService.
        URL url = MergerService.class.getClassLoader().getResource("wsdl/merger.wsdl");
        if (url == null) {
            Logger.getLogger(MergerService.class.getName())
                .log(Level.INFO, "Can not initialize the default wsdl from {0}", "classpath:wsdl/merger.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Useful when the WSDL lives outside the classpath; the service name stays fixed to SERVICE.
     */
    public MergerService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public MergerService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * This and the features-only constructor depend on WSDL_LOCATION, so they pass null to Service
     * when the classpath lookup failed.
     */
    public MergerService() {
        super(WSDL_LOCATION, SERVICE);
    }

    public MergerService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public MergerService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public MergerService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns Merge
     */
    @WebEndpoint(name = "mergerSOAPEndpoint")
    public Merge getMergerSOAPEndpoint() {
        // Each call obtains a proxy from the Service, typed to Merge and bound to the
        // mergerSOAPEndpoint port.
        return super.getPort(MergerSOAPEndpoint, Merge.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns Merge
     */
    @WebEndpoint(name = "mergerSOAPEndpoint")
    public Merge getMergerSOAPEndpoint(WebServiceFeature... features) {
        return super.getPort(MergerSOAPEndpoint, Merge.class, features);
    }

}
