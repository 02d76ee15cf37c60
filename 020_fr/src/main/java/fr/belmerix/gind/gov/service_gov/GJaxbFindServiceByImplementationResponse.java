package fr.belmerix.gind.gov.service_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id"
})
@XmlRootElement(name = "findServiceByImplementationResponse")
public class GJaxbFindServiceByImplementationResponse
    extends AbstractJaxbObject
{

    // No annotation, so each entry becomes a repeated "id" element. A null or empty list writes
    // none.
    protected List<String> id;

    /**
     * Gets the value of the id property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the id property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getId() {
        // The list is created lazily so callers can add entries without checking for null.
        if (id == null) {
            id = new ArrayList<String>();
        }
        return this.id;
    }

    // Returns false for an empty list, so calling getId on its own does not make the property set.
    public boolean isSetId() {
        return ((this.id!= null)&&(!this.id.isEmpty()));
    }

    // The next getId returns a fresh empty list. Lists handed out earlier no longer affect this
    // object.
    public void unsetId() {
        this.id = null;
    }

}
