/*
 * JAX-WS client entry point for the ProcessMonitoring service: it looks up the bundled WSDL on the
 * classpath once, at class load, and each constructor passes that location or a caller-supplied
 * one, with the service QName, to Service. Callers then obtain a ProcessMonitoringItf proxy for
 * the ProcessMonitoringSOAP port through getProcessMonitoringSOAP. A missing bundled WSDL is
 * recorded rather than thrown, so the error only surfaces when a constructor that depends on it
 * runs.
 */
package fr.weltavo.emac.processmonitoring;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Client service for the ProcessMonitoring web service.
 *
 * @see fr.weltavo.emac.processmonitoring.ProcessMonitoringItf
 */
@WebServiceClient(name = "ProcessMonitoring", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", wsdlLocation = "/wsdl/ProcessMonitoring.wsdl")
public class ProcessMonitoring
    extends Service
{

    private final static URL PROCESSMONITORING_WSDL_LOCATION;
    private final static WebServiceException PROCESSMONITORING_EXCEPTION;
    private final static QName PROCESSMONITORING_QNAME = new QName("http://www.emac.weltavo.fr/ProcessMonitoring", "ProcessMonitoring");

    static {
        // The leading slash makes the path absolute on the classpath rather than relative to this
        // class's package; a null result means the resource was not found.
        PROCESSMONITORING_WSDL_LOCATION = ProcessMonitoring.class.getResource("/wsdl/ProcessMonitoring.wsdl");
        WebServiceException e = null;
        if (PROCESSMONITORING_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find '" + "/wsdl/ProcessMonitoring" + ".wsdl" + "' wsdl. Place the resource correctly in the classpath.");
        }
        // Storing the exception instead of throwing it keeps class initialization from failing, so
        // constructors given an explicit URL still work when the resource is absent.
        PROCESSMONITORING_EXCEPTION = e;
    }

    public ProcessMonitoring() {
        super(__getWsdlLocation(), PROCESSMONITORING_QNAME);
    }

    public ProcessMonitoring(WebServiceFeature... features) {
        super(__getWsdlLocation(), PROCESSMONITORING_QNAME, features);
    }

    /**
     * A caller-supplied WSDL URL skips the classpath lookup entirely, and the service QName stays
     * fixed to ProcessMonitoring.
     */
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
     * 
     * @return returns ProcessMonitoringItf
     */
    @WebEndpoint(name = "ProcessMonitoringSOAP")
    public ProcessMonitoringItf getProcessMonitoringSOAP() {
        // Asks Service for a proxy that implements ProcessMonitoringItf and is bound to the
        // ProcessMonitoringSOAP port named in the WSDL.
        return super.getPort(new QName("http://www.emac.weltavo.fr/ProcessMonitoring", "ProcessMonitoringSOAP"), ProcessMonitoringItf.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns ProcessMonitoringItf
     */
    @WebEndpoint(name = "ProcessMonitoringSOAP")
    public ProcessMonitoringItf getProcessMonitoringSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.emac.weltavo.fr/ProcessMonitoring", "ProcessMonitoringSOAP"), ProcessMonitoringItf.class, features);
    }

    /**
     * Throws the same stored exception object on every call made after the bundled WSDL was not
     * found.
     */
    private static URL __getWsdlLocation() {
        if (PROCESSMONITORING_EXCEPTION!= null) {
            throw PROCESSMONITORING_EXCEPTION;
        }
        return PROCESSMONITORING_WSDL_LOCATION;
    }

}
