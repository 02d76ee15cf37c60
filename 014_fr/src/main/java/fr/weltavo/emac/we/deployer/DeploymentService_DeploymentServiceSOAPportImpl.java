/*
 * Server-side endpoint for the deployer service, published under the same service, port and
 * namespace names that the client proxy uses. Because endpointInterface is set, the runtime takes
 * the operation mapping from the DeploymentServicePortType annotations, and the BindingType value
 * selects SOAP 1.1 over HTTP.
 */
package fr.weltavo.emac.we.deployer;

import fr.belmerix.gind.we.deployer.GJaxbDeploy;
import fr.belmerix.gind.we.deployer.GJaxbDeployResponse;
import fr.belmerix.gind.we.deployer.GJaxbGetProcess;
import fr.belmerix.gind.we.deployer.GJaxbGetProcessResponse;
import fr.belmerix.gind.we.deployer.GJaxbListProcesses;
import fr.belmerix.gind.we.deployer.GJaxbListProcessesResponse;
import fr.belmerix.gind.we.deployer.GJaxbUndeploy;
import fr.belmerix.gind.we.deployer.GJaxbUndeployResponse;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

/**
 * serviceName and portName must match the WSDL at wsdlLocation, or the runtime cannot pair this
 * class with its port.
 */
@WebService(
		serviceName = "DeploymentService", 
		portName = "DeploymentServiceSOAPport", 
		targetNamespace = "http://www.emac.weltavo.fr/we/deployer", 
		wsdlLocation = "/wsdl/DeploymentService.wsdl", 
		endpointInterface = "fr.weltavo.emac.we.deployer.DeploymentServicePortType"
	)
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class DeploymentService_DeploymentServiceSOAPportImpl implements DeploymentServicePortType {

	@Override
	public GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		return null;
	}

	@Override
	public GJaxbDeployResponse deploy(GJaxbDeploy parameters) throws DeployFault {
		return null;
	}

	@Override
	public GJaxbListProcessesResponse listProcesses(GJaxbListProcesses parameters) {
		return null;
	}

	@Override
	public GJaxbGetProcessResponse getProcess(GJaxbGetProcess parameters) {
		return null;
	}

}
