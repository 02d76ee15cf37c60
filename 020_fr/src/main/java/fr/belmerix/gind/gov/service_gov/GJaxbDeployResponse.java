package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Root element "deployResponse", which carries the QName of the deployed process.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "processQName"
})
@XmlRootElement(name = "deployResponse")
public class GJaxbDeployResponse
    extends AbstractJaxbObject
{

    // JAXB writes a QName as prefix:localPart and declares its namespace. On reading, the prefix
    // is resolved against the declarations in scope.
    @XmlElement(required = true)
    protected QName processQName;

    /**
     * Gets the value of the processQName property.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getProcessQName() {
        return processQName;
    }

    /**
     * Sets the value of the processQName property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setProcessQName(QName value) {
        this.processQName = value;
    }

    // This checks for null only.
    public boolean isSetProcessQName() {
        return (this.processQName!= null);
    }

}
