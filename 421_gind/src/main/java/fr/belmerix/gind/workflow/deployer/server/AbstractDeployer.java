/*
 * Contract for a deployer tied to one file extension. It turns a resource file and an extraction
 * directory into a Resource, then finds a process output variable and a WSDL definitions manager
 * from it.
 */
package fr.belmerix.gind.workflow.deployer.server;

import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import java.io.File;

import javax.xml.namespace.QName;

public abstract class AbstractDeployer {

    public abstract String getExtension();
    
    public abstract Resource validResource(File resource, File extractDirectory) throws Exception;
    
    public abstract String findOutputVariable(Resource resource, AbstractManager value, QName processName);
    
    public abstract WSDLDefinitionsManager getWSDLDefinitionsManager(Resource resource);
}
