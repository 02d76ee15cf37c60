/*
 * SOAP contract of the sigCommand port type with two operations, addResource and removeResource.
 * Each operation takes one command bean and returns one response bean. A failed call raises its
 * matching checked fault, whose bean carries the SOAP fault detail.
 */
package fr.weltavo.emac.sig.command;

import fr.belmerix.gind.sig.command.GJaxbAddResource;
import fr.belmerix.gind.sig.command.GJaxbAddResourceResponse;
import fr.belmerix.gind.sig.command.GJaxbRemoveResource;
import fr.belmerix.gind.sig.command.GJaxbRemoveResourceResponse;
import fr.belmerix.gind.sig.command.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/sig/command", name = "sigCommand")
@XmlSeeAlso({ ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface SigCommand {

    // The response bean is the body element addResourceResponse, and the SOAP action must match
    // the one in the WSDL.
    @WebResult(name = "addResourceResponse", targetNamespace = "http://www.emac.weltavo.fr/sig/command", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/sig/command/addResource")
    public GJaxbAddResourceResponse addResource(@WebParam(partName = "parameters", name = "addResource", targetNamespace = "http://www.emac.weltavo.fr/sig/command") GJaxbAddResource parameters)
            throws AddResourceFault;

    // Mirrors addResource: the removeResource element goes in and the removeResourceResponse
    // element comes back.
    @WebResult(name = "removeResourceResponse", targetNamespace = "http://www.emac.weltavo.fr/sig/command", partName = "parameters")
    @WebMethod(action = "http://www.emac.weltavo.fr/sig/command/removeResource")
    public GJaxbRemoveResourceResponse removeResource(@WebParam(partName = "parameters", name = "removeResource", targetNamespace = "http://www.emac.weltavo.fr/sig/command") GJaxbRemoveResource parameters)
            throws RemoveResourceFault;
}
