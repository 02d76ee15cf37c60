/*
 * Holds what a deployer gathered about one resource: the process file, its main directory, the
 * process QName, the endpoint name, a manager and a logo file. Fields are set only in the
 * constructor, and none of the arguments is checked, so any getter may return null.
 */
package fr.belmerix.gind.workflow.deployer.server;

import fr.belmerix.gind.marshaller.AbstractManager;

import java.io.File;

import javax.xml.namespace.QName;

public class Resource {

    private File bpmnCPResource = null;
    private File mainDirectory = null;
    private QName processQName = null;
    private String endpointName = null;
    private AbstractManager<?> manager = null;
    private File logoURL = null;

    public Resource(File bpmnCPResource, File mainDirectory, QName processQName, String endpointName, AbstractManager<?> manager, File logoURL) {
	this.bpmnCPResource = bpmnCPResource;
	this.mainDirectory = mainDirectory;
	this.processQName = processQName;
	this.endpointName  = endpointName;
	this.manager = manager;
	this.logoURL = logoURL;
    }

    /**
     * Returns the file passed as bpmnCPResource, even though the getter's name differs from the
     * field's.
     */
    public File getBpmnOrGemCPResource() {
	return bpmnCPResource;
    }

    public File getMainDirectory() {
	return mainDirectory;
    }

    public QName getProcessQName() {
	return processQName;
    }

    public AbstractManager<?> getManager() {
        return manager;
    }

    public File getLogoURL() {
        return logoURL;
    }
    
    public String getEndpointName() {
	return endpointName;
    }
}
