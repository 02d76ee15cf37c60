package fr.belmerix.gind.processgeneratorinstance;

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
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.gind.belmerix.fr/ProcessGeneratorInstance}processGeneratorInstance" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "processGeneratorInstance" })
@XmlRootElement(name = "processGeneratorInstances")
public class GJaxbProcessGeneratorInstances extends AbstractJaxbObject {

    // The list stays null until first requested, so an instance with no items carries no list.
    protected List<GJaxbProcessGeneratorInstance> processGeneratorInstance;

    /**
     * Gets the value of the processGeneratorInstance property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the processGeneratorInstance property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getProcessGeneratorInstance().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbProcessGeneratorInstance }
     * 
     * 
     */
    public List<GJaxbProcessGeneratorInstance> getProcessGeneratorInstance() {
        // Lazy creation means the getter never returns null. Callers add items to the live list
        // directly, since there is no setter.
        if (processGeneratorInstance == null) {
            processGeneratorInstance = new ArrayList<GJaxbProcessGeneratorInstance>();
        }
        return this.processGeneratorInstance;
    }

    public boolean isSetProcessGeneratorInstance() {
        // An existing but empty list counts as unset, as does a null one.
        return ((this.processGeneratorInstance != null) && (!this.processGeneratorInstance.isEmpty()));
    }

    // This drops the list, so a list obtained earlier from the getter is detached and later
    // additions to it are not kept.
    public void unsetProcessGeneratorInstance() {
        this.processGeneratorInstance = null;
    }

}
