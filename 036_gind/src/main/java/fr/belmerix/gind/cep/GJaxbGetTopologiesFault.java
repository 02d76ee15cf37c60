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
 *         &lt;element name="getTopologiesFault" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "getTopologiesFault"
})
@XmlRootElement(name = "getTopologiesFault")
public class GJaxbGetTopologiesFault extends AbstractJaxbObject {

    // The fault detail is one string element named like its root, getTopologiesFault, which is why
    // the getter reads getGetTopologiesFault. Field access binds the element directly to this
    // field.
    @XmlElement(required = true)
    protected String getTopologiesFault;

    /**
     * Gets the value of the getTopologiesFault property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetTopologiesFault() {
        return getTopologiesFault;
    }

    /**
     * Sets the value of the getTopologiesFault property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetTopologiesFault(String value) {
        this.getTopologiesFault = value;
    }

    /**
     * Returns a value that indicates whether the getTopologiesFault is set.
     * 
     * @return
     *     <tt>true</tt> if the getTopologiesFault is set; otherwise <tt>false</tt>
     */
    public boolean isSetGetTopologiesFault() {
    	// An empty message counts as set; only null returns false.
    	return(this.getTopologiesFault != null);
    }

}
