package fr.weltavo.emac.defaultprocess;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * With FIELD access, JAXB reads and writes the fields directly, so the lazy list creation in
 * getTaskDetail is bypassed during marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "startDate",
    "endDate",
    "longestPath",
    "taskDetail"
})
@XmlRootElement(name = "details")
public class GJaxbDetails
    extends AbstractJaxbObject
{

    // Required only in the schema: the setter still accepts null, and isSetStartDate reports that.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDate;
    @XmlElement(required = true)
    protected GJaxbLongestPath longestPath;
    // Null until first accessed or unmarshalled; a null list and an empty list both marshal to no
    // taskDetail elements.
    protected List<GJaxbTaskDetail> taskDetail;

    /**
     * Gets the value of the startDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    /**
     * Sets the value of the startDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    /**
     * Verifica se o atributo startDate est치 configurado.
     * 
     * @return
     *     true se o atributo startDate foi inicializado.
     *     
     */
    public boolean isSetStartDate() {
        return (this.startDate!= null);
    }

    /**
     * Gets the value of the endDate property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getEndDate() {
        return endDate;
    }

    /**
     * Sets the value of the endDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setEndDate(XMLGregorianCalendar value) {
        this.endDate = value;
    }

    /**
     * Verifica se o atributo endDate est치 configurado.
     * 
     * @return
     *     true se o atributo endDate foi inicializado.
     *     
     */
    public boolean isSetEndDate() {
        return (this.endDate!= null);
    }

    /**
     * Gets the value of the longestPath property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbLongestPath }
     *     
     */
    public GJaxbLongestPath getLongestPath() {
        return longestPath;
    }

    /**
     * Sets the value of the longestPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbLongestPath }
     *     
     */
    public void setLongestPath(GJaxbLongestPath value) {
        this.longestPath = value;
    }

    /**
     * Verifica se o atributo longestPath est치 configurado.
     * 
     * @return
     *     true se o atributo longestPath foi inicializado.
     *     
     */
    public boolean isSetLongestPath() {
        return (this.longestPath!= null);
    }

    /**
     * Gets the value of the taskDetail property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the taskDetail property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTaskDetail().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbTaskDetail }
     * 
     * 
     */
    public List<GJaxbTaskDetail> getTaskDetail() {
        // Lazy creation means this getter never returns null, but calling it leaves the field
        // non-null as a side effect.
        if (taskDetail == null) {
            taskDetail = new ArrayList<GJaxbTaskDetail>();
        }
        return taskDetail;
    }

    /**
     * Verifica se o atributo taskDetail est치 configurado.
     * 
     * @return
     *     true se o atributo taskDetail foi inicializado.
     *     
     */
    public boolean isSetTaskDetail() {
        // An empty list counts as unset, so after getTaskDetail() alone this still returns false.
        return ((this.taskDetail!= null)&&(!this.taskDetail.isEmpty()));
    }

    public void unsetTaskDetail() {
        // Drops the list instead of clearing it, so a list taken earlier from getTaskDetail no
        // longer changes this object.
        this.taskDetail = null;
    }

}
