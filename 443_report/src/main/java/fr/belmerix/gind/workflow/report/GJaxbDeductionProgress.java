package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Binds the deductionProgress root element. Field access means JAXB reads and writes the fields
 * directly, so each element takes its field's name and the getters and setters play no part in
 * binding. Every bound field must appear in propOrder, and elements are written in that order.
 * Adding or renaming a field without updating the list makes the JAXB context fail to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
  "campaignId",
  "campaignName",
  "deductionMode",
  "collaborationName",
  "knowledgeSpaceName",
  "prospective",
  "projectionSpaceId",
  "projectionKnowledgeSpaceName",
  "deductionReport",
  "errorReport",
  "progressionReport"
})
@XmlRootElement(name = "deductionProgress")
public class GJaxbDeductionProgress
    extends AbstractJaxbObject
{

    // required only marks the element as mandatory in the schema view of this type. JAXB does not
    // check it when marshalling: a null field is left out of the output rather than rejected, so
    // any of these five may be null after unmarshalling.
    @XmlElement(required = true)
    protected String campaignId;
    @XmlElement(required = true)
    protected String campaignName;
    // The enum is declared as xs:string, so it travels as text rather than as a nested element. A
    // null mode is simply omitted.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbDeductionModeType deductionMode;
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;
    // This is a Boolean wrapper, so an absent element stays null rather than becoming false.
    // isProspective can therefore return null, and unboxing that result straight into a boolean
    // throws a NullPointerException.
    protected Boolean prospective;
    // This is optional, like projectionKnowledgeSpaceName below. Nothing here requires the two to
    // be set together or ties either of them to prospective.
    protected String projectionSpaceId;
    protected String projectionKnowledgeSpaceName;
    // The three reports are optional and independent of each other. Nothing here stops more than
    // one of them from being set at once, or all of them from being null.
    protected GJaxbDeductionReport deductionReport;
    protected GJaxbErrorReport errorReport;
    protected GJaxbProgressionReport progressionReport;

    /**
     * Obtient la valeur de la propriété campaignId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCampaignId() {
        return campaignId;
    }

    /**
     * Définit la valeur de la propriété campaignId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCampaignId(String value) {
        this.campaignId = value;
    }

    // Any non-null value counts as set. There is no unset method for single values, so clear one
    // by passing null to its setter.
    public boolean isSetCampaignId() {
        return (this.campaignId!= null);
    }

    /**
     * Obtient la valeur de la propriété campaignName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCampaignName() {
        return campaignName;
    }

    /**
     * Définit la valeur de la propriété campaignName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCampaignName(String value) {
        this.campaignName = value;
    }

    public boolean isSetCampaignName() {
        return (this.campaignName!= null);
    }

    /**
     * Obtient la valeur de la propriété deductionMode.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbDeductionModeType }
     *     
     */
    public GJaxbDeductionModeType getDeductionMode() {
        return deductionMode;
    }

    /**
     * Définit la valeur de la propriété deductionMode.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbDeductionModeType }
     *     
     */
    public void setDeductionMode(GJaxbDeductionModeType value) {
        this.deductionMode = value;
    }

    public boolean isSetDeductionMode() {
        return (this.deductionMode!= null);
    }

    /**
     * Obtient la valeur de la propriété collaborationName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCollaborationName() {
        return collaborationName;
    }

    /**
     * Définit la valeur de la propriété collaborationName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    public boolean isSetCollaborationName() {
        return (this.collaborationName!= null);
    }

    /**
     * Obtient la valeur de la propriété knowledgeSpaceName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    /**
     * Définit la valeur de la propriété knowledgeSpaceName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName!= null);
    }

    /**
     * Obtient la valeur de la propriété prospective.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isProspective() {
        return prospective;
    }

    /**
     * Définit la valeur de la propriété prospective.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setProspective(Boolean value) {
        this.prospective = value;
    }

    // This is the only way to tell an absent prospective element from an explicit false. Check it
    // before unboxing isProspective.
    public boolean isSetProspective() {
        return (this.prospective!= null);
    }

    /**
     * Obtient la valeur de la propriété projectionSpaceId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProjectionSpaceId() {
        return projectionSpaceId;
    }

    /**
     * Définit la valeur de la propriété projectionSpaceId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProjectionSpaceId(String value) {
        this.projectionSpaceId = value;
    }

    public boolean isSetProjectionSpaceId() {
        return (this.projectionSpaceId!= null);
    }

    /**
     * Obtient la valeur de la propriété projectionKnowledgeSpaceName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProjectionKnowledgeSpaceName() {
        return projectionKnowledgeSpaceName;
    }

    /**
     * Définit la valeur de la propriété projectionKnowledgeSpaceName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProjectionKnowledgeSpaceName(String value) {
        this.projectionKnowledgeSpaceName = value;
    }

    public boolean isSetProjectionKnowledgeSpaceName() {
        return (this.projectionKnowledgeSpaceName!= null);
    }

    /**
     * Obtient la valeur de la propriété deductionReport.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbDeductionReport }
     *     
     */
    public GJaxbDeductionReport getDeductionReport() {
        return deductionReport;
    }

    /**
     * Définit la valeur de la propriété deductionReport.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbDeductionReport }
     *     
     */
    public void setDeductionReport(GJaxbDeductionReport value) {
        this.deductionReport = value;
    }

    public boolean isSetDeductionReport() {
        return (this.deductionReport!= null);
    }

    /**
     * Obtient la valeur de la propriété errorReport.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbErrorReport }
     *     
     */
    public GJaxbErrorReport getErrorReport() {
        return errorReport;
    }

    /**
     * Définit la valeur de la propriété errorReport.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbErrorReport }
     *     
     */
    public void setErrorReport(GJaxbErrorReport value) {
        this.errorReport = value;
    }

    public boolean isSetErrorReport() {
        return (this.errorReport!= null);
    }

    /**
     * Obtient la valeur de la propriété progressionReport.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbProgressionReport }
     *     
     */
    public GJaxbProgressionReport getProgressionReport() {
        return progressionReport;
    }

    /**
     * Définit la valeur de la propriété progressionReport.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbProgressionReport }
     *     
     */
    public void setProgressionReport(GJaxbProgressionReport value) {
        this.progressionReport = value;
    }

    public boolean isSetProgressionReport() {
        return (this.progressionReport!= null);
    }

}
