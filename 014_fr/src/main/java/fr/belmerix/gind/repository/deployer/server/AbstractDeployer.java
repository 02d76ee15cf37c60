/*
 * Abstract deployer hooks: a file extension, checking a file within a directory to yield a
 * Resource, and naming an output variable.
 */
package fr.belmerix.gind.repository.deployer.server;

import fr.belmerix.gind.marshaller.AbstractManager;

import java.io.File;

import javax.xml.namespace.QName;

/** Base class to override in order to manage deployment
 *
 */
public abstract class AbstractDeployer {

	public abstract String getExtension();
	
	/**
	 * Declared to throw any Exception, so callers must handle checked failures.
	 */
	public abstract Resource validResource(File f, File dir) throws Exception;

	public abstract String findOutputVariable(Resource resource, AbstractManager<?> proxy, QName processDefinitionId);
}
