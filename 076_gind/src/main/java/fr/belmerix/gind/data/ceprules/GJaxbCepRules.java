package fr.belmerix.gind.data.ceprules;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="cepRule" maxOccurs="unbounded" minOccurs="0"/>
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
    "cepRule"
})
@XmlRootElement(name = "cepRules")
public class GJaxbCepRules
    extends AbstractJaxbObject
{

    // Holds zero or more cepRule elements. The field stays null until getCepRule or unmarshalling
    // fills it.
    protected List<GJaxbCepRule> cepRule;

    /**
     * Gets the value of the cepRule property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the cepRule property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getCepRule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link GJaxbCepRule }
     * 
     * 
     */
    public List<GJaxbCepRule> getCepRule() {
        // The list is created on first read, so the result is never null. Changes to it are
        // marshalled with this object.
        if (cepRule == null) {
            cepRule = new ArrayList<GJaxbCepRule>();
        }
        return this.cepRule;
    }

    // Returns false for a list that is null or empty, so a read through getCepRule alone does not
    // make it set.
    public boolean isSetCepRule() {
        return ((this.cepRule!= null)&&(!this.cepRule.isEmpty()));
    }

    public void unsetCepRule() {
        // Lists obtained earlier are detached by this call.
        this.cepRule = null;
    }

}
