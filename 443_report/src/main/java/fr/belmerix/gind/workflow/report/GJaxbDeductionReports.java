package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The id comes before the report list in the XML. Names in propOrder must match fields, or
 * creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "id",
        "deductionReport"
})
@XmlRootElement(name = "deductionReports")
public class GJaxbDeductionReports extends AbstractJaxbObject {

    // Declared required, but a null id is simply omitted when marshalling.
    @XmlElement(required = true)
    protected String id;
    // Null until getDeductionReport or the unmarshaller fills it. There is no setter, so the
    // returned list is changed in place.
    protected List<GJaxbDeductionReport> deductionReport;

    /**
     * Obtient la valeur de la propriété id.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Définit la valeur de la propriété id.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Vérifie si la propriété id est définie.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSetId() {
        return (this.id!= null);
    }

    /**
     * Gets the value of the deductionReport property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the deductionReport property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDeductionReport().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbDeductionReport }
     * 
     * 
     * @return
     *     The value of the deductionReport property.
     */
    public List<GJaxbDeductionReport> getDeductionReport() {
        // This getter never returns null, so reports can be added to the returned list directly.
        if (deductionReport == null) {
            deductionReport = new ArrayList<GJaxbDeductionReport>();
        }
        return this.deductionReport;
    }

    /**
     * Vérifie si la propriété deductionReport est définie.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSetDeductionReport() {
        // An existing but empty list counts as unset.
        return ((this.deductionReport!= null)&&(!this.deductionReport.isEmpty()));
    }

    // Detaches any list handed out before. The next getter call starts a new empty list.
    public void unsetDeductionReport() {
        this.deductionReport = null;
    }

}
