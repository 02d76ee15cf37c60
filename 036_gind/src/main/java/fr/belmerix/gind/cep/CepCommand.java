/*
 * Declares the SOAP contract for five operations that deploy, undeploy, list and read topologies.
 * Each method takes one JAXB request bean and returns one response bean. A failure is reported by
 * throwing that operation's own checked fault. The server implementation and the client proxy are
 * both typed by this interface, so changing it changes the messages on both sides.
 */
package fr.belmerix.gind.cep;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.gind.belmerix.fr/Cep/", name = "CepCommand")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ObjectFactory.class})
public interface CepCommand {

    // The WebResult and WebParam names must match the element names in the WSDL namespace, and the
    // action is the SOAPAction value that selects this operation.
    @WebResult(name = "deployFromURLResponse", targetNamespace = "http://www.gind.belmerix.fr/Cep/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/Cep/deployFromURL")
    public GJaxbDeployFromURLResponse deployFromURL(
        @WebParam(partName = "parameters", name = "deployFromURL", targetNamespace = "http://www.gind.belmerix.fr/Cep/")
        GJaxbDeployFromURL parameters
    ) throws DeployFromURLFault;

    @WebResult(name = "getTopologiesResponse", targetNamespace = "http://www.gind.belmerix.fr/Cep/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/Cep/getTopologies")
    public GJaxbGetTopologiesResponse getTopologies(
        @WebParam(partName = "parameters", name = "getTopologies", targetNamespace = "http://www.gind.belmerix.fr/Cep/")
        GJaxbGetTopologies parameters
    ) throws GetTopologiesFault;

    @WebResult(name = "getTopologyResponse", targetNamespace = "http://www.gind.belmerix.fr/Cep/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/Cep/getTopology")
    public GJaxbGetTopologyResponse getTopology(
        @WebParam(partName = "parameters", name = "getTopology", targetNamespace = "http://www.gind.belmerix.fr/Cep/")
        GJaxbGetTopology parameters
    ) throws GetTopologyFault;

    @WebResult(name = "undeployResponse", targetNamespace = "http://www.gind.belmerix.fr/Cep/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/Cep/undeploy")
    public GJaxbUndeployResponse undeploy(
        @WebParam(partName = "parameters", name = "undeploy", targetNamespace = "http://www.gind.belmerix.fr/Cep/")
        GJaxbUndeploy parameters
    ) throws UndeployFault;

    @WebResult(name = "deployResponse", targetNamespace = "http://www.gind.belmerix.fr/Cep/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/Cep/deploy")
    public GJaxbDeployResponse deploy(
        @WebParam(partName = "parameters", name = "deploy", targetNamespace = "http://www.gind.belmerix.fr/Cep/")
        GJaxbDeploy parameters
    ) throws DeployFault;
}
