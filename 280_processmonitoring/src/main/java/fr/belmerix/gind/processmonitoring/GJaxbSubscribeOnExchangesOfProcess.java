package fr.belmerix.gind.processmonitoring;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Root element with four mandatory children, written in propOrder order. A renamed field must be
 * renamed in propOrder too, or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "processInstanceId",
    "serviceQName",
    "endpointAddress",
    "consumerAddress"
})
@XmlRootElement(name = "subscribeOnExchangesOfProcess")
public class GJaxbSubscribeOnExchangesOfProcess
    extends AbstractJaxbObject
{

    // These children name no namespace, and the package schema does not make local elements
    // qualified. So they are written without a namespace, unlike the fault elements of this
    // package.
    @XmlElement(required = true)
    protected String processInstanceId;
    // A QName holds a namespace URI and a local part. It is written as a prefixed name, with its
    // namespace declared in the output.
    @XmlElement(required = true)
    protected QName serviceQName;
    @XmlElement(required = true)
    protected String endpointAddress;
    @XmlElement(required = true)
    protected String consumerAddress;

    /**
     * Récupère la valeur de la propriété processInstanceId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcessInstanceId() {
        return processInstanceId;
    }

    /**
     * Définit la valeur de la propriété processInstanceId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcessInstanceId(String value) {
        this.processInstanceId = value;
    }

    /**
     * Renvoie true si processInstanceId a été défini.
     * 
     */
    public boolean isSetProcessInstanceId() {
        // The isSet methods compare with null only, so an empty string still counts as set.
        return (this.processInstanceId!= null);
    }

    /**
     * Récupère la valeur de la propriété serviceQName.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getServiceQName() {
        return serviceQName;
    }

    /**
     * Définit la valeur de la propriété serviceQName.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setServiceQName(QName value) {
        this.serviceQName = value;
    }

    /**
     * Renvoie true si serviceQName a été défini.
     * 
     */
    public boolean isSetServiceQName() {
        return (this.serviceQName!= null);
    }

    /**
     * Récupère la valeur de la propriété endpointAddress.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEndpointAddress() {
        return endpointAddress;
    }

    /**
     * Définit la valeur de la propriété endpointAddress.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEndpointAddress(String value) {
        this.endpointAddress = value;
    }

    /**
     * Renvoie true si endpointAddress a été défini.
     * 
     */
    public boolean isSetEndpointAddress() {
        return (this.endpointAddress!= null);
    }

    /**
     * Récupère la valeur de la propriété consumerAddress.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConsumerAddress() {
        return consumerAddress;
    }

    /**
     * Définit la valeur de la propriété consumerAddress.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConsumerAddress(String value) {
        this.consumerAddress = value;
    }

    /**
     * Renvoie true si consumerAddress a été défini.
     * 
     */
    public boolean isSetConsumerAddress() {
        return (this.consumerAddress!= null);
    }

}
