package fr.belmerix.gind.cep;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="deployFromURLFault" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "deployFromURLFault"
})
@XmlRootElement(name = "deployFromURLFault")
public class GJaxbDeployFromURLFault extends AbstractJaxbObject {

    // The element and field share the root element's name, deployFromURLFault. The whole fault
    // detail is this one string, so renaming the field also means updating propOrder and the
    // schema.
    @XmlElement(required = true)
    protected String deployFromURLFault;

    /**
     * Gets the value of the deployFromURLFault property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeployFromURLFault() {
        return deployFromURLFault;
    }

    /**
     * Sets the value of the deployFromURLFault property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeployFromURLFault(String value) {
        this.deployFromURLFault = value;
    }

    /**
     * Returns a value that indicates whether the deployFromURLFault is set.
     * 
     * @return
     *     <tt>true</tt> if the deployFromURLFault is set; otherwise <tt>false</tt>
     */
    public boolean isSetDeployFromURLFault() {
    	// Empty text still counts as set; only null returns false.
    	return(this.deployFromURLFault != null);
    }

}
