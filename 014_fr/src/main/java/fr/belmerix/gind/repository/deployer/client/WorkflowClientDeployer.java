/*
 * Wraps a JAX-WS proxy for the remote deployment service and implements the same port interface,
 * so it can stand in for the proxy. The constructor builds the proxy and points it at the given
 * address. deploy(File) turns a zip file into a GJaxbDeploy request. undeploy(GJaxbDeployResult)
 * sends a result from an earlier deploy back as an undeploy request. The interface methods forward
 * to the proxy, and deploy and undeploy rewrap any failure as the matching service fault after
 * printing its stack trace.
 */
package fr.belmerix.gind.repository.deployer.client;

import fr.belmerix.gind.we.deployer.GJaxbDeploy;
import fr.belmerix.gind.we.deployer.GJaxbDeployResponse;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbGetProcess;
import fr.belmerix.gind.we.deployer.GJaxbGetProcessResponse;
import fr.belmerix.gind.we.deployer.GJaxbListProcesses;
import fr.belmerix.gind.we.deployer.GJaxbListProcessesResponse;
import fr.belmerix.gind.we.deployer.GJaxbPackage;
import fr.belmerix.gind.we.deployer.GJaxbProperty;
import fr.belmerix.gind.we.deployer.GJaxbUndeploy;
import fr.belmerix.gind.we.deployer.GJaxbUndeployResponse;
import fr.weltavo.emac.we.deployer.DeployFault;
import fr.weltavo.emac.we.deployer.DeploymentService;
import fr.weltavo.emac.we.deployer.DeploymentServicePortType;
import fr.weltavo.emac.we.deployer.UndeployFault;

import jakarta.activation.DataHandler;
import jakarta.activation.FileDataSource;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.ws.BindingProvider;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(name = "DeploymentServicePortType", targetNamespace = "http://www.emac.weltavo.fr/we/deployer")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public class WorkflowClientDeployer implements DeploymentServicePortType {
    private static Logger LOG = LoggerFactory.getLogger(WorkflowClientDeployer.class.getName());
    /**
     * The proxy that every call in this class goes through; it is created once in the constructor.
     */
    private DeploymentServicePortType port;

    private String serverAddress = null;

    /**
     * The assert only runs when assertions are enabled with -ea, so otherwise a null address is
     * stored and passed to the proxy as is.
     */
    public WorkflowClientDeployer(String serverAddress) throws Exception {
        assert (serverAddress != null);
        this.serverAddress = serverAddress;
        DeploymentService ws = new DeploymentService();
        port = ws.getPort(DeploymentServicePortType.class);
        BindingProvider bp = (BindingProvider) port;
        /**
         * Set the endpoint address of the service
         */
        Map<String, Object> rc = bp.getRequestContext();
        // Every call made through this port goes to serverAddress instead of the address declared
        // in the service's WSDL.
        rc.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, serverAddress);
        /**
         * Avoid the timeout
         */
        rc.put("com.sun.xml.ws.connect.timeout", 0);

    }

    public String getServerAddress() {
        return this.serverAddress;
    }

    /**
     * Same as deploy(parent, null), so the request carries no extra properties.
     */
    public GJaxbDeployResult deploy(File parent) throws Exception {
        return deploy(parent, null);
    }

    public GJaxbDeployResult deploy(File parent, List<GJaxbProperty> parameters) throws Exception {
        assert (parent != null);

        String name = null;
        GJaxbPackage _package = new GJaxbPackage();

        DataHandler bin = null;

        // The check is case-sensitive and looks at the whole path, so "proc.zip" is sent while
        // "proc.ZIP" or a directory falls through to the exception below.
        if (parent.toString().endsWith(".zip")) {
            // The deployment name is the file name with its extension, e.g. "order.zip" for
            // /tmp/order.zip.
            name = parent.getName();
            bin = new DataHandler(new FileDataSource(parent));

            if (bin != null) {
                _package.setZip(bin);
            }

            GJaxbDeploy request = new GJaxbDeploy();
            request.setName(name);
            request.setPackage(_package);
            // A null list leaves the request's property list empty.
            if (parameters != null)
                request.getProperty().addAll(parameters);

            GJaxbDeployResponse response = this.port.deploy(request);

            // Returns the inner result, which is what undeploy(GJaxbDeployResult) later expects
            // back.
            return response.getResponse();
        }

        throw new Exception("This resource must be a zip file: " + parent);
    }

    /**
     * Calls the proxy directly, so unlike the interface undeploy nothing is logged and non-fault
     * exceptions reach the caller unwrapped; the response is discarded.
     */
    public void undeploy(GJaxbDeployResult result) throws UndeployFault {
        GJaxbUndeploy request = new GJaxbUndeploy();
        request.setRequest(result);

        this.port.undeploy(request);
    }

    /**
     * Any failure, including a fault raised by the server, is printed and rethrown as a new
     * UndeployFault carrying the message and the original exception as cause.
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
     * The caught exception is rethrown unchanged, and since no checked exception is declared only
     * unchecked ones can reach this block.
     */
    @Override
    public GJaxbGetProcessResponse getProcess(GJaxbGetProcess parameters) {
        try {
            return port.getProcess(parameters);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Passes straight through, with no logging or exception handling.
     */
    @Override
    public GJaxbListProcessesResponse listProcesses(GJaxbListProcesses parameters) {
        return port.listProcesses(parameters);
    }

    /**
     * Mirrors undeploy: any exception is printed and wrapped in a DeployFault with the original as
     * cause.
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
