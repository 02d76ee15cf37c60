package fr.belmerix.gind.gov.event_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "element"
})
@XmlRootElement(name = "findEventProducersByElements")
public class GJaxbFindEventProducersByElements
    extends AbstractJaxbObject
{

    // With no @XmlElement, each QName is written as a repeated element named after the field.
    protected List<QName> element;

    /**
     * Gets the value of the element property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the element property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getElement().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QName }
     * 
     * 
     */
    public List<QName> getElement() {
        // Created lazily so callers can add to the result without a null check.
        if (element == null) {
            element = new ArrayList<QName>();
        }
        return this.element;
    }

    /**
     * Returns true if element is set
     */
    public boolean isSetElement() {
        // An empty list counts as unset, the same as null.
        return ((this.element!= null)&&(!this.element.isEmpty()));
    }

    // Lists returned earlier by getElement stay detached from the object after this.
    public void unsetElement() {
        this.element = null;
    }

}
