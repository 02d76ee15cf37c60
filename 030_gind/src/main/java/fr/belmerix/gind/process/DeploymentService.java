/*
 * Creates JAX-WS client proxies for the process deployment service, whose port type is
 * DeploymentServicePortType from another package. A static initializer resolves Process.wsdl next
 * to this class once. Any failure is held in a static exception rather than raised. The URL-less
 * constructors rethrow that exception through __getWsdlLocation. Constructors given an explicit
 * URL never consult the bundled lookup. After construction, getDeploymentServiceSOAPport hands
 * back a typed proxy for the SOAP port, optionally configured with WebServiceFeature instances.
 */
package fr.belmerix.gind.process;

import fr.weltavo.emac.we.deployer.DeploymentServicePortType;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "DeploymentService", targetNamespace = "http://www.gind.belmerix.fr/process", wsdlLocation = "wsdl/Process.wsdl")
public class DeploymentService extends Service {

    /**
     * Set once during class initialization; null means the WSDL resource could not be found.
     */
    private final static URL DEPLOYMENTSERVICE_WSDL_LOCATION;
    /**
     * Holds the lookup failure so that it surfaces when a default-location constructor is called,
     * not at class load.
     */
    private final static WebServiceException DEPLOYMENTSERVICE_EXCEPTION;
    /**
     * Has to agree with the service name in Process.wsdl; the constructors without a QName
     * argument rely on it.
     */
    private final static QName DEPLOYMENTSERVICE_QNAME = new QName("http://www.gind.belmerix.fr/process",
            "DeploymentService");

    static {
        // This is resolved relative to this class's package, so the file must be at
        // fr/belmerix/gind/process/wsdl/Process.wsdl on the classpath.
        DEPLOYMENTSERVICE_WSDL_LOCATION = DeploymentService.class.getResource("wsdl/Process.wsdl");
        // Stays null on success, which __getWsdlLocation reads as "location is usable".
        WebServiceException e = null;
        if (DEPLOYMENTSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException(
                    "Cannot find 'wsdl/Process.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        DEPLOYMENTSERVICE_EXCEPTION = e;
    }

    /**
     * Depends on the bundled WSDL, so it throws WebServiceException if Process.wsdl was not
     * packaged.
     */
    public DeploymentService() {
        super(__getWsdlLocation(), DEPLOYMENTSERVICE_QNAME);
    }

    public DeploymentService(WebServiceFeature... features) {
        super(__getWsdlLocation(), DEPLOYMENTSERVICE_QNAME, features);
    }

    /**
     * Avoids the bundled WSDL and its stored exception by reading the contract from the given URL.
     */
    public DeploymentService(URL wsdlLocation) {
        super(wsdlLocation, DEPLOYMENTSERVICE_QNAME);
    }

    public DeploymentService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, DEPLOYMENTSERVICE_QNAME, features);
    }

    /**
     * Both the WSDL and the service name come from the caller, so nothing declared in this class
     * is used.
     */
    public DeploymentService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DeploymentService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return returns DeploymentServicePortType
     */
    @WebEndpoint(name = "DeploymentServiceSOAPport")
    public DeploymentServicePortType getDeploymentServiceSOAPport() {
        // The port name must match DeploymentServiceSOAPport in the WSDL's namespace for the proxy
        // to bind.
        return super.getPort(new QName("http://www.gind.belmerix.fr/process", "DeploymentServiceSOAPport"),
                DeploymentServicePortType.class);
    }

    /**
     *
     * @param features A list of {@link jakarta.xml.ws.WebServiceFeature} to
     *                 configure on the proxy. Supported features not in the
     *                 <code>features</code> parameter will have their default
     *                 values.
     * @return returns DeploymentServicePortType
     */
    @WebEndpoint(name = "DeploymentServiceSOAPport")
    public DeploymentServicePortType getDeploymentServiceSOAPport(WebServiceFeature... features) {
        // The features apply only to this proxy; each call builds a new port name and requests a
        // fresh proxy.
        return super.getPort(new QName("http://www.gind.belmerix.fr/process", "DeploymentServiceSOAPport"),
                DeploymentServicePortType.class, features);
    }

    /**
     * Throws the same stored exception instance on every call when the resource was missing.
     */
    private static URL __getWsdlLocation() {
        if (DEPLOYMENTSERVICE_EXCEPTION != null) {
            throw DEPLOYMENTSERVICE_EXCEPTION;
        }
        return DEPLOYMENTSERVICE_WSDL_LOCATION;
    }

}
