/*
 * JAX-WS client factory for the deployer service. A static initializer looks up the WSDL on the
 * classpath once, and the constructors that take no URL pass that location to the base Service,
 * which parses it. If the resource is missing, the error is kept and thrown again by
 * __getWsdlLocation each time such a constructor runs. Constructors given an explicit URL skip the
 * lookup. Proxies are then obtained through getDeploymentServiceSOAPport.
 */
package fr.weltavo.emac.we.deployer;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(
		name = "DeploymentService", 
		wsdlLocation = "/wsdl/DeploymentService.wsdl", 
		targetNamespace = "http://www.emac.weltavo.fr/we/deployer"
	)
public class DeploymentService extends Service {

	private static final URL DEPLOYMENTSERVICE_WSDL_LOCATION;
	private static final WebServiceException DEPLOYMENTSERVICE_EXCEPTION;
	/**
	 * Must equal the service name in the WSDL, or the base Service cannot find the service to
	 * bind.
	 */
	private static final QName DEPLOYMENTSERVICE_QNAME = new QName("http://www.emac.weltavo.fr/we/deployer", "DeploymentService");

	static {
		// A leading slash resolves from the classpath root, and getResource returns null when
		// nothing is found there.
		DEPLOYMENTSERVICE_WSDL_LOCATION = DeploymentService.class.getResource("/wsdl/DeploymentService.wsdl");
		WebServiceException e = null;
		if (DEPLOYMENTSERVICE_WSDL_LOCATION == null) {
			e = new WebServiceException("Cannot find '/wsdl/DeploymentService.wsdl' wsdl. Place the resource correctly in the classpath.");
		}
		// Storing the error rather than throwing it keeps the class loadable, so callers that pass
		// their own URL are not affected by a missing resource.
		DEPLOYMENTSERVICE_EXCEPTION = e;
	}

	public DeploymentService() {
		super(__getWsdlLocation(), DEPLOYMENTSERVICE_QNAME);
	}

	public DeploymentService(WebServiceFeature... features) {
		super(__getWsdlLocation(), DEPLOYMENTSERVICE_QNAME, features);
	}

	public DeploymentService(URL wsdlLocation) {
		super(wsdlLocation, DEPLOYMENTSERVICE_QNAME);
	}

	public DeploymentService(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, DEPLOYMENTSERVICE_QNAME, features);
	}

	public DeploymentService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public DeploymentService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 *
	 * @return
	 *     returns DeploymentServicePortType
	 */
	@WebEndpoint(name = "DeploymentServiceSOAPport")
	public DeploymentServicePortType getDeploymentServiceSOAPport() {
		// The port QName must match a port in the WSDL. The returned proxy sends each interface
		// call as a SOAP request to that port's address.
		return super.getPort(new QName("http://www.emac.weltavo.fr/we/deployer", "DeploymentServiceSOAPport"), DeploymentServicePortType.class);
	}

	/**
	 *
	 * @param features
	 *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
	 * @return
	 *     returns DeploymentServicePortType
	 */
	@WebEndpoint(name = "DeploymentServiceSOAPport")
	public DeploymentServicePortType getDeploymentServiceSOAPport(WebServiceFeature... features) {
		return super.getPort(new QName("http://www.emac.weltavo.fr/we/deployer", "DeploymentServiceSOAPport"), DeploymentServicePortType.class, features);
	}

	private static URL __getWsdlLocation() {
		if (DEPLOYMENTSERVICE_EXCEPTION!= null) {
			throw DEPLOYMENTSERVICE_EXCEPTION;
		}
		return DEPLOYMENTSERVICE_WSDL_LOCATION;
	}
}
