package fr.belmerix.gind.we.deployer;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>
 * Java class for deployResult complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deployResult", propOrder = { "processQNname", "serviceQNname", "processEndpointAddress", "mainDirectory", "bpmnResourceUrl", "logo" })
public class GJaxbDeployResult extends AbstractJaxbObject {

    // propOrder lists these exact field names, including the QNname spelling, so renaming a field
    // means renaming it there too or the JAXB context fails to build. All six fields are required
    // in the schema, but no setter enforces it.
    @XmlElement(required = true)
    protected QName processQNname;
    
    // WorkflowClientDeployer.undeploy sends this whole object back as the undeploy request, so
    // every field filled by deploy should be kept intact.
    @XmlElement(required = true)
    protected QName serviceQNname;
    
    @XmlElement(required = true)
    protected String processEndpointAddress;

    @XmlElement(required = true)
    protected String mainDirectory;

    @XmlElement(required = true)
    protected String bpmnResourceUrl;

    // Bound to xs:anyURI but held as a plain String, so nothing checks the URI syntax when it is
    // set.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String logo;

    /**
     * Gets the value of the processQNname property.
     *
     * @return possible object is {@link QName }
     *
     */
    public QName getProcessQNname() {
        return processQNname;
    }
    
    /**
     * Sets the value of the processQNname property.
     *
     * @param value allowed object is {@link QName }
     *
     */
    public void setProcessQNname(QName value) {
        this.processQNname = value;
    }

    /**
     * Returns true if the processQNname property is not null.
     *
     */
    public boolean isSetProcessQNname() {
        // Each isSet method here checks only for null: an empty string counts as set.
        return (this.processQNname != null);
    }

    /**
     * Gets the value of the serviceQNname property.
     *
     * @return possible object is {@link QName }
     *
     */
    public QName getServiceQNname() {
        return serviceQNname;
    }
    
    /**
     * Sets the value of the serviceQNname property.
     *
     * @param value allowed object is {@link QName }
     *
     */
    public void setServiceQNname(QName value) {
        this.serviceQNname = value;
    }

    /**
     * Returns true if the serviceQNname property is not null.
     *
     */
    public boolean isSetServiceQNname() {
        return (this.serviceQNname != null);
    }

    /**
     * Gets the value of the processEndpointAddress property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getProcessEndpointAddress() {
        return processEndpointAddress;
    }

    /**
     * Sets the value of the processEndpointAddress property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setProcessEndpointAddress(String value) {
        this.processEndpointAddress = value;
    }

    /**
     * Returns true if the processEndpointAddress property is not null.
     *
     */
    public boolean isSetProcessEndpointAddress() {
        return (this.processEndpointAddress != null);
    }

    /**
     * Gets the value of the mainDirectory property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMainDirectory() {
        return mainDirectory;
    }

    /**
     * Sets the value of the mainDirectory property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMainDirectory(String value) {
        this.mainDirectory = value;
    }

    /**
     * Returns true if the mainDirectory property is not null.
     *
     */
    public boolean isSetMainDirectory() {
        return (this.mainDirectory != null);
    }

    /**
     * Gets the value of the bpmnResourceUrl property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getBpmnResourceUrl() {
        return bpmnResourceUrl;
    }

    /**
     * Sets the value of the bpmnResourceUrl property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setBpmnResourceUrl(String value) {
        this.bpmnResourceUrl = value;
    }

    /**
     * Returns true if the bpmnResourceUrl property is not null.
     *
     */
    public boolean isSetBpmnResourceUrl() {
        return (this.bpmnResourceUrl != null);
    }

    /**
     * Gets the value of the logo property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLogo() {
        return logo;
    }

    /**
     * Sets the value of the logo property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLogo(String value) {
        this.logo = value;
    }

    /**
     * Returns true if the logo property is not null.
     *
     */
    public boolean isSetLogo() {
        return (this.logo != null);
    }

}
