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
 *         &lt;element name="fault" type="{http://www.gind.belmerix.fr/Cep/}fault"/>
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
    "fault"
})
@XmlRootElement(name = "deployFault")
public class GJaxbDeployFault extends AbstractJaxbObject {

    // The namespace is set explicitly so fault is written in the Cep namespace. Required holds for
    // the schema, not for this field, which starts out null.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/Cep/", required = true)
    protected GJaxbFault fault;

    /**
     * Gets the value of the fault property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbFault }
     *     
     */
    public GJaxbFault getFault() {
        return fault;
    }

    /**
     * Sets the value of the fault property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbFault }
     *     
     */
    public void setFault(GJaxbFault value) {
        this.fault = value;
    }

    /**
     * Returns a value that indicates whether the fault is set.
     * 
     * @return
     *     <tt>true</tt> if the fault is set; otherwise <tt>false</tt>
     */
    public boolean isSetFault() {
    	// Only null counts as unset, so this returns false until setFault receives a value.
    	return(this.fault != null);
    }

}
