package fr.belmerix.gind.cep;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="topologyName" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlRootElement(name = "getTopologiesResponse")
public class GJaxbGetTopologiesResponse extends AbstractJaxbObject {

    // This field has no element annotation. With field access the list maps to zero or more
    // repeated topologyName elements, and a null or empty list writes none.
    protected List<String> topologyName;

    /**
     * Gets the value of the topologyName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the topologyName property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTopologyName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getTopologyName() {
        // Created on first read, so this getter never returns null, even after unsetTopologyName.
        if (topologyName == null) {
            topologyName = new ArrayList<String>();
        }
        return this.topologyName;
    }

    /**
     * Returns a value that indicates whether the topologyName is set.
     * 
     * @return
     *     <tt>true</tt> if the topologyName is set; otherwise <tt>false</tt>
     */
    public boolean isSetTopologyName() {
    	// Unlike the single-value classes, an empty list also counts as unset here.
    	return(this.topologyName != null && !this.topologyName.isEmpty());
    }

    /**
     * Unsets the topologyName by making its value null.
     * 
     */
    public void unsetTopologyName() {
    	// Drops the list. A later getTopologyName builds a new empty one, while references
    	// obtained earlier keep the old list.
    	this.topologyName = null;
    }

}
