package fr.belmerix.gind.we.deployer;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The list of deployed processes.
 *
 * <p>Java class for anonymous complex type with a single component of the following form:
 *  <sequence>
 *    <element name="processQName" type="{http://www.w3.org/2001/XMLSchema}QName" maxOccurs="unbounded"/>
 *  </sequence>
 * </p>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "processQName" })
@XmlRootElement(name = "listProcessesResponse")
public class GJaxbListProcessesResponse extends AbstractJaxbObject {

    // With FIELD access and no annotation, this maps to one repeated processQName element per
    // entry. It stays null until first read.
    protected List<QName> processQName;

    /**
     * Gets the value of the processQName property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the processQName property.
     *
     * <p>For example, to add a new item, do as follows:
     * 
     * <pre>
     * getProcessQName().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link QName }
     *
     *
     */
    public List<QName> getProcessQName() {
        // Created on first read so callers can add items without a setter. After this call the
        // field is never null, even if nothing is added.
        if (processQName == null) {
            processQName = new ArrayList<QName>();
        }
        return this.processQName;
    }

    /**
     * Returns true if the processQName property is not null and not empty.
     *
     */
    public boolean isSetProcessQName() {
        // An empty list counts as unset, unlike the null-only checks on single-valued properties.
        return ((this.processQName != null) && (!this.processQName.isEmpty()));
    }

    // Later calls to getProcessQName build a fresh list, so lists handed out earlier no longer
    // affect this object.
    public void unsetProcessQName() {
        this.processQName = null;
    }

}
