/*
 * JAXB binding for the request payload that ServiceStatClient marshals and sends: authentication
 * text, the qualified name of a service and its endpoint address. With no namespace on the root
 * annotation, the root element getBasicWorkflowInformation takes the package default namespace.
 */
package fr.belmerix.gind.gov.service_stat;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "serviceQName", "endpointAddress" })
@XmlRootElement(name = "getBasicWorkflowInformation")
public class GJaxbGetBasicWorkflowInformation  extends AbstractJaxbObject {

    // With no namespace override, authInfo is qualified with the package namespace, unlike the two
    // elements below, which are written unqualified.
    @XmlElement(required = true)
    protected String authInfo;
    // Marshalled as a QName, so its namespace is written alongside the local part.
    @XmlElement(namespace = "", required = true)
    protected QName serviceQName;
    @XmlElement(namespace = "", required = true)
    protected String endpointAddress;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return ((this.authInfo!= null)?true:false);
    }

    public QName getServiceQName() {
        return serviceQName;
    }

    public void setServiceQName(QName value) {
        this.serviceQName = value;
    }

    public boolean isSetServiceQName() {
        return ((this.serviceQName!= null)?true:false);
    }

    public String getEndpointAddress() {
        return endpointAddress;
    }

    public void setEndpointAddress(String value) {
        this.endpointAddress = value;
    }

    public boolean isSetEndpointAddress() {
        return ((this.endpointAddress!= null)?true:false);
    }

}
