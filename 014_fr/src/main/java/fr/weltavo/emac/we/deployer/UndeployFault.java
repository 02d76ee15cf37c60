/*
 * Checked exception that carries a GJaxbUndeployFault as the SOAP fault detail. The WebFault
 * annotation binds it to the undeployFault element, so JAX-WS maps it to and from a fault message.
 */
package fr.weltavo.emac.we.deployer;

import fr.belmerix.gind.we.deployer.GJaxbUndeployFault;

import jakarta.xml.ws.WebFault;

@WebFault(
		name = "undeployFault", 
		targetNamespace = "http://www.emac.weltavo.fr/we/deployer"
	)
public class UndeployFault extends Exception {

	private GJaxbUndeployFault faultInfo;

	public UndeployFault(String message, GJaxbUndeployFault faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public UndeployFault(String message, GJaxbUndeployFault faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	public GJaxbUndeployFault getFaultInfo() {
		return faultInfo;
	}
}
