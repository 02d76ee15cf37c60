package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Binds the deductionReport root element. With field access each element is named after its field
 * and written in propOrder order, so field names and this list must change together.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
  "deductionReportId",
  "solutionName",
  "genericModel",
  "deductionAnalyticReport"
})
@XmlRootElement(name = "deductionReport")
public class GJaxbDeductionReport
    extends AbstractJaxbObject
{

    // All four elements are marked required, but this is not checked at runtime. A null field is
    // silently omitted when marshalling.
    @XmlElement(required = true)
    protected String deductionReportId;
    @XmlElement(required = true)
    protected String solutionName;
    // This element is qualified by the genericModel namespace, not by this class's namespace.
    // Changing or dropping the namespace attribute stops existing documents from binding here, and
    // the field would be left null.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbGenericModel genericModel;
    @XmlElement(required = true)
    protected GJaxbDeductionAnalyticReport deductionAnalyticReport;

    /**
     * Obtient la valeur de la propriété deductionReportId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeductionReportId() {
        return deductionReportId;
    }

    /**
     * Définit la valeur de la propriété deductionReportId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeductionReportId(String value) {
        this.deductionReportId = value;
    }

    public boolean isSetDeductionReportId() {
        return (this.deductionReportId!= null);
    }

    /**
     * Obtient la valeur de la propriété solutionName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSolutionName() {
        return solutionName;
    }

    /**
     * Définit la valeur de la propriété solutionName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSolutionName(String value) {
        this.solutionName = value;
    }

    public boolean isSetSolutionName() {
        return (this.solutionName!= null);
    }

    /**
     * Obtient la valeur de la propriété genericModel.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbGenericModel }
     *     
     */
    public GJaxbGenericModel getGenericModel() {
        return genericModel;
    }

    /**
     * Définit la valeur de la propriété genericModel.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbGenericModel }
     *     
     */
    public void setGenericModel(GJaxbGenericModel value) {
        this.genericModel = value;
    }

    public boolean isSetGenericModel() {
        return (this.genericModel!= null);
    }

    /**
     * Obtient la valeur de la propriété deductionAnalyticReport.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbDeductionAnalyticReport }
     *     
     */
    public GJaxbDeductionAnalyticReport getDeductionAnalyticReport() {
        return deductionAnalyticReport;
    }

    /**
     * Définit la valeur de la propriété deductionAnalyticReport.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbDeductionAnalyticReport }
     *     
     */
    public void setDeductionAnalyticReport(GJaxbDeductionAnalyticReport value) {
        this.deductionAnalyticReport = value;
    }

    public boolean isSetDeductionAnalyticReport() {
        return (this.deductionAnalyticReport!= null);
    }

}
