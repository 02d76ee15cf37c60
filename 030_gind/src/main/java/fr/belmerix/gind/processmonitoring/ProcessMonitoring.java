/*
 * Supplies JAX-WS client proxies for the process monitoring service, typed as
 * ProcessMonitoringItf. ProcessMonitoring.wsdl is resolved relative to this class once during
 * static initialization. A missing resource is captured as a WebServiceException and not thrown
 * right away. The no-URL constructors rethrow it via __getWsdlLocation. The URL-based constructors
 * take their contract from the caller. getProcessMonitoringSOAP then yields the port proxy, with
 * or without extra WebServiceFeature settings.
 */
package fr.belmerix.gind.processmonitoring;

import fr.weltavo.emac.processmonitoring.ProcessMonitoringItf;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "ProcessMonitoring", targetNamespace = "http://www.gind.belmerix.fr/ProcessMonitoring", wsdlLocation = "wsdl/ProcessMonitoring.wsdl")
public class ProcessMonitoring extends Service {

    /**
     * Null if the classpath lookup failed, which is the case the exception field records.
     */
    private static final URL PROCESSMONITORING_WSDL_LOCATION;
    /**
     * Deferred error, rethrown by each constructor that relies on the bundled WSDL.
     */
    private static final WebServiceException PROCESSMONITORING_EXCEPTION;
    /**
     * Service name that the default constructors look up in the WSDL; its namespace matches the
     * port QName used below.
     */
    private static final QName PROCESSMONITORING_QNAME = new QName("http://www.gind.belmerix.fr/ProcessMonitoring",
            "ProcessMonitoring");

    static {
        // The WSDL is looked up relative to fr/belmerix/gind/processmonitoring, so it must be packaged
        // in that package's wsdl folder.
        PROCESSMONITORING_WSDL_LOCATION = ProcessMonitoring.class.getResource("wsdl/ProcessMonitoring.wsdl");
        // Null signals success; a non-null value marks the bundled WSDL as unusable for this
        // class's lifetime.
        WebServiceException e = null;
        if (PROCESSMONITORING_WSDL_LOCATION == null) {
            e = new WebServiceException(
                    "Cannot find 'wsdl/ProcessMonitoring.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        PROCESSMONITORING_EXCEPTION = e;
    }

    /**
     * Throws WebServiceException here when ProcessMonitoring.wsdl is not on the classpath.
     */
    public ProcessMonitoring() {
        super(__getWsdlLocation(), PROCESSMONITORING_QNAME);
    }

    public ProcessMonitoring(WebServiceFeature... features) {
        super(__getWsdlLocation(), PROCESSMONITORING_QNAME, features);
    }

    /**
     * Reads the contract from the caller's URL, so it works whether or not the bundled resource
     * exists.
     */
    public ProcessMonitoring(URL wsdlLocation) {
        super(wsdlLocation, PROCESSMONITORING_QNAME);
    }

    public ProcessMonitoring(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PROCESSMONITORING_QNAME, features);
    }

    /**
     * The caller picks both the WSDL and the service name; the class constant is ignored.
     */
    public ProcessMonitoring(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ProcessMonitoring(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return returns ProcessMonitoringItf
     */
    @WebEndpoint(name = "ProcessMonitoringSOAP")
    public ProcessMonitoringItf getProcessMonitoringSOAP() {
        // The QName must name the ProcessMonitoringSOAP port in the WSDL, or no
        // ProcessMonitoringItf proxy can be created.
        return super.getPort(new QName("http://www.gind.belmerix.fr/ProcessMonitoring", "ProcessMonitoringSOAP"),
                ProcessMonitoringItf.class);
    }

    /**
     *
     * @param features A list of {@link jakarta.xml.ws.WebServiceFeature} to
     *                 configure on the proxy. Supported features not in the
     *                 <code>features</code> parameter will have their default
     *                 values.
     * @return returns ProcessMonitoringItf
     */
    @WebEndpoint(name = "ProcessMonitoringSOAP")
    public ProcessMonitoringItf getProcessMonitoringSOAP(WebServiceFeature... features) {
        // The features set here configure only the returned proxy; features not listed keep their
        // defaults.
        return super.getPort(new QName("http://www.gind.belmerix.fr/ProcessMonitoring", "ProcessMonitoringSOAP"),
                ProcessMonitoringItf.class, features);
    }

    /**
     * Evaluated before the superclass constructor, so no Service instance is created when the WSDL
     * is missing.
     */
    private static URL __getWsdlLocation() {
        if (PROCESSMONITORING_EXCEPTION != null) {
            throw PROCESSMONITORING_EXCEPTION;
        }
        return PROCESSMONITORING_WSDL_LOCATION;
    }

}
