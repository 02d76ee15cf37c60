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
 *         &lt;element name="topologyBuffer" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "topologyBuffer"
})
@XmlRootElement(name = "getTopologyResponse")
public class GJaxbGetTopologyResponse extends AbstractJaxbObject {

    // The topology travels as one string, not as structured XML or an attachment. Any markup
    // inside it is escaped when marshalled.
    @XmlElement(required = true)
    protected String topologyBuffer;

    /**
     * Gets the value of the topologyBuffer property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTopologyBuffer() {
        return topologyBuffer;
    }

    /**
     * Sets the value of the topologyBuffer property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTopologyBuffer(String value) {
        this.topologyBuffer = value;
    }

    /**
     * Returns a value that indicates whether the topologyBuffer is set.
     * 
     * @return
     *     <tt>true</tt> if the topologyBuffer is set; otherwise <tt>false</tt>
     */
    public boolean isSetTopologyBuffer() {
    	// Returns true for any non-null string, including an empty buffer.
    	return(this.topologyBuffer != null);
    }

}
