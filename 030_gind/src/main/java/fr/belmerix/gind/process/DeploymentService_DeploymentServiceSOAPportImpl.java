/*
 * Server side of the DeploymentService SOAP port. The annotation publishes this class under the
 * same namespace, service name and port name that the client class DeploymentService requests. Its
 * operation signatures are fixed by DeploymentServicePortType in this package.
 */
package fr.belmerix.gind.process;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

/**
 * The portName, serviceName and targetNamespace values must stay in step with Process.wsdl and
 * with the QNames in the client class, or clients will not reach this endpoint.
 */
@WebService(portName = "DeploymentServiceSOAPport", serviceName = "DeploymentService", targetNamespace = "http://www.gind.belmerix.fr/process", wsdlLocation = "wsdl/Process.wsdl", endpointInterface = "fr.belmerix.gind.process.DeploymentServicePortType")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class DeploymentService_DeploymentServiceSOAPportImpl implements DeploymentServicePortType {
    @Override
    public GJaxbUndeployResponse undeploy(final GJaxbUndeploy parameters) throws UndeployFault {
        return null;
    }

    @Override
    public GJaxbDeployResponse deploy(final GJaxbDeploy parameters) throws DeployFault {
        return null;
    }

    @Override
    public GJaxbListProcessesResponse listProcesses(final GJaxbListProcesses parameters) {
        return null;
    }

    @Override
    public GJaxbGetProcessResponse getProcess(final GJaxbGetProcess parameters) {
        return null;
    }

    @Override
    public GJaxbSubscribeOnDeploymentServiceResponse subscribeOnDeploymentService(final GJaxbSubscribeOnDeploymentService parameters) throws SubscribeOnDeploymentServiceFault {
        return null;
    }

}
