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
 *         &lt;element name="topologyURL" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "topologyURL"
})
@XmlRootElement(name = "deployFromURL")
public class GJaxbDeployFromURL extends AbstractJaxbObject {

    // Field access binds topologyURL directly to the element of the same name listed in propOrder.
    // The value is a plain string and is not checked here as a URL.
    @XmlElement(required = true)
    protected String topologyURL;

    /**
     * Gets the value of the topologyURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTopologyURL() {
        return topologyURL;
    }

    /**
     * Sets the value of the topologyURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTopologyURL(String value) {
        this.topologyURL = value;
    }

    /**
     * Returns a value that indicates whether the topologyURL is set.
     * 
     * @return
     *     <tt>true</tt> if the topologyURL is set; otherwise <tt>false</tt>
     */
    public boolean isSetTopologyURL() {
    	// An empty string counts as set; only null reports false.
    	return(this.topologyURL != null);
    }

}
