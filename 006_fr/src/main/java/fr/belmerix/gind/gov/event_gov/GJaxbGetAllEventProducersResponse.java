package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "epr"
})
@XmlRootElement(name = "getAllEventProducersResponse")
public class GJaxbGetAllEventProducersResponse
    extends AbstractJaxbObject
{

    // anyURI only describes the schema type; the strings are stored and written unchecked.
    @XmlSchemaType(name = "anyURI")
    protected List<String> epr;

    /**
     * Gets the value of the epr property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the epr property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEpr().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getEpr() {
        // Created lazily so callers can add without a null check.
        if (epr == null) {
            epr = new ArrayList<String>();
        }
        return this.epr;
    }

    /**
     * Returns true if epr is set
     */
    public boolean isSetEpr() {
        // An empty list counts as unset, the same as null.
        return ((this.epr!= null)&&(!this.epr.isEmpty()));
    }

    // Lists returned earlier by getEpr stay detached from the object after this.
    public void unsetEpr() {
        this.epr = null;
    }

}
