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
 *         &lt;element name="topologyName" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "topologyName"
})
@XmlRootElement(name = "undeploy")
public class GJaxbUndeploy extends AbstractJaxbObject {

    // Names the topology to remove. Field access binds the element straight to this field, so the
    // field name, propOrder and schema must change together.
    @XmlElement(required = true)
    protected String topologyName;

    /**
     * Gets the value of the topologyName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTopologyName() {
        return topologyName;
    }

    /**
     * Sets the value of the topologyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTopologyName(String value) {
        this.topologyName = value;
    }

    /**
     * Returns a value that indicates whether the topologyName is set.
     * 
     * @return
     *     <tt>true</tt> if the topologyName is set; otherwise <tt>false</tt>
     */
    public boolean isSetTopologyName() {
    	// An empty name counts as set; only null returns false.
    	return(this.topologyName != null);
    }

}
