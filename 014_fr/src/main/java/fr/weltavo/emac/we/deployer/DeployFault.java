/*
 * Checked exception that carries a GJaxbDeployFault as the SOAP fault detail. The WebFault
 * annotation binds it to the deployFault element, so JAX-WS maps it to and from a fault message.
 */
package fr.weltavo.emac.we.deployer;

import fr.belmerix.gind.we.deployer.GJaxbDeployFault;

import jakarta.xml.ws.WebFault;

@WebFault(
		name = "deployFault", 
		targetNamespace = "http://www.emac.weltavo.fr/we/deployer"
	)
public class DeployFault extends Exception {

	private GJaxbDeployFault faultInfo;

	public DeployFault(String message, GJaxbDeployFault faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public DeployFault(String message, GJaxbDeployFault faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	public GJaxbDeployFault getFaultInfo() {
		return faultInfo;
	}
}
