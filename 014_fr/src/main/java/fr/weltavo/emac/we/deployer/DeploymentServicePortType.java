/*
 * Service endpoint interface shared by the client proxy and the server implementation, describing
 * four deployer operations. With the BARE parameter style, each method takes one argument that is
 * the whole request body element and returns the whole response element. WebParam and WebResult
 * supply the names and namespace of these elements, so both ends of the call must agree on them.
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
import fr.belmerix.gind.we.deployer.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(
		targetNamespace = "http://www.emac.weltavo.fr/we/deployer", 
		name = "DeploymentServicePortType"
	)
@XmlSeeAlso({
	// Listing the factory lets JAXB discover the element types it creates, including fault detail
	// types that no method signature names.
	ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface DeploymentServicePortType {
	
	// The action value is sent as the SOAPAction for this operation, and an undeployFault detail
	// in a reply surfaces to the caller as UndeployFault.
	@WebResult(
			name = "undeployResponse", 
			targetNamespace = "http://www.emac.weltavo.fr/we/deployer", 
			partName = "parameters"
	)
	@WebMethod(action = "http://www.emac.weltavo.fr/we/deployer/undeploy")
	public GJaxbUndeployResponse undeploy(
			@WebParam(
					name = "undeploy", 
					targetNamespace = "http://www.emac.weltavo.fr/we/deployer", 
					partName = "parameters")
			GJaxbUndeploy parameters
		) throws UndeployFault;

	// As with undeploy, a deployFault detail in a reply is raised to the caller as DeployFault.
	@WebResult(
			name = "deployResponse", 
			targetNamespace = "http://www.emac.weltavo.fr/we/deployer", 
			partName = "parameters"
	)
	@WebMethod(action = "http://www.emac.weltavo.fr/we/deployer/deploy")
	public GJaxbDeployResponse deploy(
			@WebParam(
					name = "deploy", 
					targetNamespace = "http://www.emac.weltavo.fr/we/deployer", 
					partName = "parameters")
			GJaxbDeploy parameters
		) throws DeployFault;

	// No checked exception is declared here or on getProcess, so only unchecked exceptions from
	// the runtime can reach callers of these two operations.
	@WebResult(
			name = "listProcessesResponse", 
			targetNamespace = "http://www.emac.weltavo.fr/we/deployer", 
			partName = "parameters"
	)
	@WebMethod(action = "http://www.emac.weltavo.fr/we/deployer/listProcesses")
	public GJaxbListProcessesResponse listProcesses(
			@WebParam(
					name = "listProcesses", 
					targetNamespace = "http://www.emac.weltavo.fr/we/deployer", 
					partName = "parameters")
			GJaxbListProcesses parameters
		);

	@WebResult(
			name = "getProcessResponse", 
			targetNamespace = "http://www.emac.weltavo.fr/we/deployer", 
			partName = "parameters"
	)
	@WebMethod(action = "http://www.emac.weltavo.fr/we/deployer/getProcess")
	public GJaxbGetProcessResponse getProcess(
			@WebParam(
					name = "getProcess", 
					targetNamespace = "http://www.emac.weltavo.fr/we/deployer", 
					partName = "parameters")
			GJaxbGetProcess parameters
		);
}
