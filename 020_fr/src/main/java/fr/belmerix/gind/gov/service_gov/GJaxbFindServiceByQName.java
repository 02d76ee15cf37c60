package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Root element "findServiceByQName".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "serviceQName"
})
@XmlRootElement(name = "findServiceByQName")
public class GJaxbFindServiceByQName
    extends AbstractJaxbObject
{

    // Written as prefix:localPart with its namespace declared. The reader resolves the prefix from
    // the declarations in scope.
    @XmlElement(required = true)
    protected QName serviceQName;

    /**
     * Gets the value of the serviceQName property.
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
     * Sets the value of the serviceQName property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setServiceQName(QName value) {
        this.serviceQName = value;
    }

    // This checks for null only.
    public boolean isSetServiceQName() {
        return (this.serviceQName!= null);
    }

}
