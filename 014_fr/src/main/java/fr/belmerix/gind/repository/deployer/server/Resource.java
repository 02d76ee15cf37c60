/*
 * Holds what is known about one deployed process: its process and WSDL files, a main directory,
 * the service QName, endpoint name and URL, optional ownership data (user, collaboration,
 * knowledge space, deployment id and date), and a logo file. The short constructor sets the logo
 * but leaves the ownership fields null. The full constructor sets everything except the logo. Each
 * field other than the logo has a plain getter and setter; the logo is exposed only as a URL.
 */
package fr.belmerix.gind.repository.deployer.server;

import java.io.File;
import java.net.URL;
import java.util.Date;

import javax.xml.namespace.QName;

public class Resource {

    private File processResource = null;

    private File wsdlResource = null;

    private File mainDirectory = null;

    private QName serviceQName = null;

    private String endpointName = null;

    private URL endpointURL = null;

    private String userId = null;

    private String collaborationName = null;
    private String knowledgeSpaceName = null;
    private String deploymentId = null;
    /**
     * Stored and returned as the same Date instance, with no copy made, so changes by a caller are
     * seen here.
     */
    private Date deploymentDate = null;
    /**
     * Only the short constructor sets this, and no setter exists.
     */
    private File logo = null;

    /**
     * A resource found by a process deployer, with the logo image of its endpoint (null when none).
     */
    public Resource(File processResource, File wsdlResource, File mainDirectory, QName serviceQName, String endpointName, URL endpointURL, File logo) {
        // The full constructor has no logo parameter, so the logo is assigned after delegating;
        // this(...) has to come first.
        this(processResource, wsdlResource, mainDirectory, serviceQName, endpointName, endpointURL, null, null, null, null, null);
        this.logo = logo;
    }

    /**
     * Converts the logo through toURI into a file URL, e.g. /tmp/a.png gives file:/tmp/a.png. A
     * null logo gives null, and a MalformedURLException is wrapped as IllegalStateException.
     */
    public URL getLogoURL() {
        try {
            return logo == null ? null : logo.toURI().toURL();
        } catch (java.net.MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Leaves the logo null, so getLogoURL returns null for any resource built this way.
     */
    public Resource(File processResource, File wsdlResource, File mainDirectory, QName serviceQName, String endpointName, URL endpointURL, String userId, String collaborationName, String knowledgeSpaceName,String deploymentId, Date deploymentDate) {
        this.processResource = processResource;
        this.wsdlResource = wsdlResource;
        this.mainDirectory = mainDirectory;
        this.serviceQName = serviceQName;
        this.endpointName = endpointName;
        this.endpointURL = endpointURL;
        this.userId = userId;
        this.collaborationName = collaborationName;
        this.knowledgeSpaceName = knowledgeSpaceName;
        this.deploymentId = deploymentId;
        this.deploymentDate = deploymentDate;
    }

    public File getWsdlResource() {
        return wsdlResource;
    }

    public void setWsdlResource(File wsdlResource) {
        this.wsdlResource = wsdlResource;
    }

    public File getMainDirectory() {
        return mainDirectory;
    }

    public QName getServiceQName() {
        return serviceQName;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public File getProcessResource() {
        return processResource;
    }

    public URL getEndpointURL() {
        return endpointURL;
    }

    public void setProcessResource(File processResource) {
        this.processResource = processResource;
    }

    public void setMainDirectory(File mainDirectory) {
        this.mainDirectory = mainDirectory;
    }

    public void setServiceQName(QName serviceQName) {
        this.serviceQName = serviceQName;
    }

    public void setEndpointName(String endpointName) {
        this.endpointName = endpointName;
    }

    public void setEndpointURL(URL endpointURL) {
        this.endpointURL = endpointURL;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCollaborationName() {
        return collaborationName;
    }

    public void setCollaborationName(String collaborationName) {
        this.collaborationName = collaborationName;
    }

    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    public void setKnowledgeSpaceName(String knowledgeSpaceName) {
        this.knowledgeSpaceName = knowledgeSpaceName;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }

    public Date getDeploymentDate() {
        return deploymentDate;
    }

    public void setDeploymentDate(Date deploymentDate) {
        this.deploymentDate = deploymentDate;
    }
}
