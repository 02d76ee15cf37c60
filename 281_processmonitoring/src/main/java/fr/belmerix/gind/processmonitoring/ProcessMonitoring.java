/*
 * Builds a JAX-WS client for the ProcessMonitoring SOAP service and hands out typed proxies for
 * its ProcessMonitoringSOAP port. The WSDL is looked up on the classpath once, when the class
 * loads. If it is missing, the failure is stored rather than thrown, so only the constructors that
 * take no URL fail. Constructors that take a URL skip that lookup, and two of them also let the
 * caller name a different service. Callers then call getProcessMonitoringSOAP to get a
 * ProcessMonitoringItf proxy, with or without features.
 */
package fr.belmerix.gind.processmonitoring;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "ProcessMonitoring", targetNamespace = "http://www.gind.belmerix.fr/ProcessMonitoring", wsdlLocation = "wsdl/ProcessMonitoring.wsdl")
public class ProcessMonitoring extends Service {

    private static final URL PROCESSMONITORING_WSDL_LOCATION;
    /**
     * Holds the lookup failure, or null when the WSDL was found; it is set only in the static
     * block.
     */
    private static final WebServiceException PROCESSMONITORING_EXCEPTION;
    /**
     * The name and namespace must match a service element in the WSDL for the Service constructors
     * that use this QName.
     */
    private static final QName PROCESSMONITORING_QNAME = new QName("http://www.gind.belmerix.fr/ProcessMonitoring", "ProcessMonitoring");

    static {
        // With no leading slash, getResource resolves the path against this class's package, so
        // the file must be on the classpath at
        // fr/belmerix/gind/processmonitoring/wsdl/ProcessMonitoring.wsdl.
        PROCESSMONITORING_WSDL_LOCATION = ProcessMonitoring.class.getResource("wsdl/ProcessMonitoring.wsdl");
        // Storing the failure instead of throwing keeps a missing resource from becoming an
        // ExceptionInInitializerError. That error would block even the constructors that supply
        // their own URL.
        WebServiceException e = null;
        if (PROCESSMONITORING_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'wsdl/ProcessMonitoring.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        PROCESSMONITORING_EXCEPTION = e;
    }

    public ProcessMonitoring() {
        super(__getWsdlLocation(), PROCESSMONITORING_QNAME);
    }

    public ProcessMonitoring(WebServiceFeature... features) {
        super(__getWsdlLocation(), PROCESSMONITORING_QNAME, features);
    }

    public ProcessMonitoring(URL wsdlLocation) {
        super(wsdlLocation, PROCESSMONITORING_QNAME);
    }

    public ProcessMonitoring(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PROCESSMONITORING_QNAME, features);
    }

    public ProcessMonitoring(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ProcessMonitoring(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * @return
     *     returns ProcessMonitoringItf
     */
    @WebEndpoint(name = "ProcessMonitoringSOAP")
    public ProcessMonitoringItf getProcessMonitoringSOAP() {
        // The port QName must match a port of the service in the WSDL. The returned proxy turns
        // each ProcessMonitoringItf call into a SOAP request.
        return super.getPort(new QName("http://www.gind.belmerix.fr/ProcessMonitoring", "ProcessMonitoringSOAP"), ProcessMonitoringItf.class);
    }

    /**
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ProcessMonitoringItf
     */
    @WebEndpoint(name = "ProcessMonitoringSOAP")
    public ProcessMonitoringItf getProcessMonitoringSOAP(WebServiceFeature... features) {
        // This builds the same port QName as the overload without features, so both return proxies
        // for the same endpoint.
        return super.getPort(new QName("http://www.gind.belmerix.fr/ProcessMonitoring", "ProcessMonitoringSOAP"), ProcessMonitoringItf.class, features);
    }

    /**
     * Rethrows the single stored exception instance on each call, so every no-URL construction
     * fails with the same message while the WSDL is missing.
     */
    private static URL __getWsdlLocation() {
        if (PROCESSMONITORING_EXCEPTION!= null) {
            throw PROCESSMONITORING_EXCEPTION;
        }
        return PROCESSMONITORING_WSDL_LOCATION;
    }

}
