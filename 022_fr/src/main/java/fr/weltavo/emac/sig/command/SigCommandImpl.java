/*
 * Server-side implementation of SigCommand, tied to the interface and the classpath WSDL through
 * its WebService annotation. Each operation logs its name and prints the request bean to standard
 * output. It then returns null as the response and never throws its declared fault.
 */
package fr.weltavo.emac.sig.command;

import fr.belmerix.gind.sig.command.GJaxbAddResource;
import fr.belmerix.gind.sig.command.GJaxbAddResourceResponse;
import fr.belmerix.gind.sig.command.GJaxbRemoveResource;
import fr.belmerix.gind.sig.command.GJaxbRemoveResourceResponse;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * serviceName and portName must match the service and port names in wsdl/sigCommand.wsdl, which is
 * loaded from the classpath.
 */
@WebService(serviceName = "sigCommandService", portName = "sigCommandSOAPEndpoint", targetNamespace = "http://www.emac.weltavo.fr/sig/command", wsdlLocation = "classpath:wsdl/sigCommand.wsdl", endpointInterface = "fr.weltavo.emac.sig.command.SigCommand")
public class SigCommandImpl implements SigCommand {

    private static final Logger LOG = Logger.getLogger(SigCommandImpl.class.getName());

    public GJaxbAddResourceResponse addResource(GJaxbAddResource parameters) throws AddResourceFault {
        LOG.info("Executing operation addResource");
        // Printing uses the request bean's own toString.
        System.out.println(parameters);
        GJaxbAddResourceResponse _return = null;
        return _return;
    }

    public GJaxbRemoveResourceResponse removeResource(GJaxbRemoveResource parameters) throws RemoveResourceFault {
        LOG.info("Executing operation removeResource");
        System.out.println(parameters);
        GJaxbRemoveResourceResponse _return = null;
        return _return;
    }

}
