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
 *         &lt;element name="getTopologyFault" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "getTopologyFault"
})
@XmlRootElement(name = "getTopologyFault")
public class GJaxbGetTopologyFault extends AbstractJaxbObject {

    // The fault detail is a single string element sharing the root's name, getTopologyFault, hence
    // the getter name getGetTopologyFault. Required in the schema, but the field may stay null.
    @XmlElement(required = true)
    protected String getTopologyFault;

    /**
     * Gets the value of the getTopologyFault property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetTopologyFault() {
        return getTopologyFault;
    }

    /**
     * Sets the value of the getTopologyFault property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetTopologyFault(String value) {
        this.getTopologyFault = value;
    }

    /**
     * Returns a value that indicates whether the getTopologyFault is set.
     * 
     * @return
     *     <tt>true</tt> if the getTopologyFault is set; otherwise <tt>false</tt>
     */
    public boolean isSetGetTopologyFault() {
    	// Empty text still counts as set; only null returns false.
    	return(this.getTopologyFault != null);
    }

}
