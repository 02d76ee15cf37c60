/*
 * Client-side implementation of the deployment SOAP service that forwards each operation to one
 * remote port, created in the constructor from the server address. deploy(File) wraps a zip file
 * in a package named after the file and returns the deploy result. undeploy(GJaxbDeployResult)
 * later sends that result back. The overridden deploy and undeploy log and turn failures into the
 * service's fault types, while getProcess and listProcesses pass calls through unchanged.
 */
package fr.belmerix.gind.workflow.deployer.client;

import fr.belmerix.gind.commons.utils.cxf.CXFClientHelper;
import fr.belmerix.gind.we.deployer.GJaxbDeploy;
import fr.belmerix.gind.we.deployer.GJaxbDeployResponse;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbGetProcess;
import fr.belmerix.gind.we.deployer.GJaxbGetProcessResponse;
import fr.belmerix.gind.we.deployer.GJaxbListProcesses;
import fr.belmerix.gind.we.deployer.GJaxbListProcessesResponse;
import fr.belmerix.gind.we.deployer.GJaxbPackage;
import fr.belmerix.gind.we.deployer.GJaxbUndeploy;
import fr.belmerix.gind.we.deployer.GJaxbUndeployResponse;
import fr.weltavo.emac.we.deployer.DeployFault;
import fr.weltavo.emac.we.deployer.DeploymentServicePortType;
import fr.weltavo.emac.we.deployer.UndeployFault;

import java.io.File;
import java.util.logging.Logger;

import jakarta.activation.DataHandler;
import jakarta.activation.FileDataSource;
import jakarta.jws.WebService;
import jakarta.xml.bind.JAXBContext;

@WebService(serviceName = "DeploymentService", portName = "DeploymentServiceSOAPport", targetNamespace = "http://www.emac.weltavo.fr/we/deployer", wsdlLocation = "classpath:wsdl/DeploymentService.wsdl", endpointInterface = "fr.weltavo.emac.we.deployer.DeploymentServicePortType")
public class WorkflowClientDeployer implements DeploymentServicePortType {

    private static Logger LOG = Logger.getLogger(WorkflowClientDeployer.class.getName());

    /**
     * Remote proxy built once in the constructor; every operation of this class, the overrides
     * included, forwards to it.
     */
    private DeploymentServicePortType port;

    private String serverAddress = null;

    public WorkflowClientDeployer(String serverAddress) {
	assert (serverAddress != null);
	this.serverAddress = serverAddress;

	port = CXFClientHelper.getClient(serverAddress, DeploymentServicePortType.class, new JAXBContext[0]);
	CXFClientHelper.setTimeout(0, port);
    }
    
    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * Accepts only a path ending in .zip: /tmp/order.zip is sent under the name order.zip. Any
     * other path throws before the server is contacted.
     */
    public GJaxbDeployResult deploy(File parent) throws Exception {
	assert (parent != null);

	String name = null;
	GJaxbPackage _package = new GJaxbPackage();
	
	DataHandler bin = null;
	if (parent.toString().endsWith(".zip")) {
	    name = parent.getName();
	    bin = new DataHandler(new FileDataSource(parent));
	    if (bin != null) {
		_package.setZip(bin);
	    }

	    GJaxbDeploy request = new GJaxbDeploy();
	    request.setName(name);
	    request.setPackage(_package);
	    GJaxbDeployResponse response = port.deploy(request);
	    return response.getResponse();

	} else {
	    throw new Exception("This resource must be a zip file: " + parent);
	}
    }

    /**
     * Wraps the result from an earlier deploy in an undeploy request. It calls the port directly,
     * so neither the logging nor the fault wrapping of the override applies here.
     */
    public void undeploy(GJaxbDeployResult result) throws UndeployFault {
	GJaxbUndeploy request = new GJaxbUndeploy();
	request.setRequest(result);
	port.undeploy(request);
    }

    /**
     * Logs, then turns any exception from the port into an UndeployFault that carries the original
     * message and cause.
     */
    @Override
    public GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
	LOG.info("Executing operation undeploy");
	try {
	    return port.undeploy(parameters);
	} catch (Exception ex) {
	    ex.printStackTrace();
	    throw new UndeployFault(ex.getMessage(), null, ex);
	}
    }

    /**
     * Passes straight through with no logging or wrapping, as listProcesses below also does.
     */
    @Override
    public GJaxbGetProcessResponse getProcess(GJaxbGetProcess parameters) {
	return port.getProcess(parameters);
    }

    @Override
    public GJaxbListProcessesResponse listProcesses(GJaxbListProcesses parameters) {
	return port.listProcesses(parameters);
    }

    /**
     * Same pattern as the undeploy override, but the wrapping fault is a DeployFault.
     */
    @Override
    public GJaxbDeployResponse deploy(GJaxbDeploy parameters) throws DeployFault {
	LOG.info("Executing operation deploy");
	try {
	    return port.deploy(parameters);
	} catch (Exception ex) {
	    ex.printStackTrace();
	    throw new DeployFault(ex.getMessage(), null, ex);
	}
    }

}
