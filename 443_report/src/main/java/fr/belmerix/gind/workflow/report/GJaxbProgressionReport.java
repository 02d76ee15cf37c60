package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the progressionReport root element. Fields are written in propOrder order, and every bound
 * field must be listed there or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
  "solutionProcessed",
  "numberOfSolutionsToProcess",
  "deductionCampaignStatus",
  "error",
  "reportMessage",
  "knowledgeConsolidation",
  "globalProgression",
  "currentScenarioProgression"
})
@XmlRootElement(name = "progressionReport")
public class GJaxbProgressionReport
    extends AbstractJaxbObject
{

    // These counts are primitive ints, so they are always written, even if never set, and an
    // absent element unmarshals to 0. Nothing here keeps solutionProcessed within 0 to
    // numberOfSolutionsToProcess.
    protected int solutionProcessed;
    // Both counts can be 0, so a ratio of solutionProcessed to this total needs a zero check
    // first. Integer division also truncates: 3 / 4 gives 0, while 3.0 / 4 gives 0.75.
    protected int numberOfSolutionsToProcess;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbDeductionCampaignStatusType deductionCampaignStatus;
    // This is required in the schema only. A report with no error leaves the field null, and the
    // element is omitted rather than rejected.
    @XmlElement(required = true)
    protected GJaxbError error;
    // Holds zero or more reportMessage elements, each written directly under progressionReport.
    protected List<GJaxbMessageType> reportMessage;
    // This is a single optional message, unlike reportMessage, which is a list. It is written
    // after every reportMessage entry.
    protected GJaxbMessageType knowledgeConsolidation;
    // Both progression blocks are required in the schema only, so either may be null after
    // unmarshalling.
    @XmlElement(required = true)
    protected GlobalProgression globalProgression;
    @XmlElement(required = true)
    protected CurrentScenarioProgression currentScenarioProgression;

    /**
     * Obtient la valeur de la propriété solutionProcessed.
     * 
     */
    public int getSolutionProcessed() {
        return solutionProcessed;
    }

    /**
     * Définit la valeur de la propriété solutionProcessed.
     * 
     */
    public void setSolutionProcessed(int value) {
        this.solutionProcessed = value;
    }

    // This always returns true because an int has no unset state. It cannot tell a default 0 from
    // a value that was set.
    public boolean isSetSolutionProcessed() {
        return true;
    }

    /**
     * Obtient la valeur de la propriété numberOfSolutionsToProcess.
     * 
     */
    public int getNumberOfSolutionsToProcess() {
        return numberOfSolutionsToProcess;
    }

    /**
     * Définit la valeur de la propriété numberOfSolutionsToProcess.
     * 
     */
    public void setNumberOfSolutionsToProcess(int value) {
        this.numberOfSolutionsToProcess = value;
    }

    public boolean isSetNumberOfSolutionsToProcess() {
        return true;
    }

    /**
     * Obtient la valeur de la propriété deductionCampaignStatus.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbDeductionCampaignStatusType }
     *     
     */
    public GJaxbDeductionCampaignStatusType getDeductionCampaignStatus() {
        return deductionCampaignStatus;
    }

    /**
     * Définit la valeur de la propriété deductionCampaignStatus.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbDeductionCampaignStatusType }
     *     
     */
    public void setDeductionCampaignStatus(GJaxbDeductionCampaignStatusType value) {
        this.deductionCampaignStatus = value;
    }

    public boolean isSetDeductionCampaignStatus() {
        return (this.deductionCampaignStatus!= null);
    }

    /**
     * Obtient la valeur de la propriété error.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbError }
     *     
     */
    public GJaxbError getError() {
        return error;
    }

    /**
     * Définit la valeur de la propriété error.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbError }
     *     
     */
    public void setError(GJaxbError value) {
        this.error = value;
    }

    public boolean isSetError() {
        return (this.error!= null);
    }

    /**
     * Gets the value of the reportMessage property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the reportMessage property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReportMessage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbMessageType }
     * 
     * 
     */
    public List<GJaxbMessageType> getReportMessage() {
        // The list is created on first access. There is no setter, and the returned list is the
        // field itself.
        if (reportMessage == null) {
            reportMessage = new ArrayList<GJaxbMessageType>();
        }
        return this.reportMessage;
    }

    public boolean isSetReportMessage() {
        // An empty list counts as unset, and neither an empty nor a null list writes any element.
        return ((this.reportMessage!= null)&&(!this.reportMessage.isEmpty()));
    }

    public void unsetReportMessage() {
        // This detaches any list already handed out. The next getter call creates a new empty
        // list.
        this.reportMessage = null;
    }

    /**
     * Obtient la valeur de la propriété knowledgeConsolidation.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbMessageType }
     *     
     */
    public GJaxbMessageType getKnowledgeConsolidation() {
        return knowledgeConsolidation;
    }

    /**
     * Définit la valeur de la propriété knowledgeConsolidation.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbMessageType }
     *     
     */
    public void setKnowledgeConsolidation(GJaxbMessageType value) {
        this.knowledgeConsolidation = value;
    }

    public boolean isSetKnowledgeConsolidation() {
        return (this.knowledgeConsolidation!= null);
    }

    /**
     * Obtient la valeur de la propriété globalProgression.
     * 
     * @return
     *     possible object is
     *     {@link GlobalProgression }
     *     
     */
    public GlobalProgression getGlobalProgression() {
        return globalProgression;
    }

    /**
     * Définit la valeur de la propriété globalProgression.
     * 
     * @param value
     *     allowed object is
     *     {@link GlobalProgression }
     *     
     */
    public void setGlobalProgression(GlobalProgression value) {
        this.globalProgression = value;
    }

    public boolean isSetGlobalProgression() {
        return (this.globalProgression!= null);
    }

    /**
     * Obtient la valeur de la propriété currentScenarioProgression.
     * 
     * @return
     *     possible object is
     *     {@link CurrentScenarioProgression }
     *     
     */
    public CurrentScenarioProgression getCurrentScenarioProgression() {
        return currentScenarioProgression;
    }

    /**
     * Définit la valeur de la propriété currentScenarioProgression.
     * 
     * @param value
     *     allowed object is
     *     {@link CurrentScenarioProgression }
     *     
     */
    public void setCurrentScenarioProgression(CurrentScenarioProgression value) {
        this.currentScenarioProgression = value;
    }

    public boolean isSetCurrentScenarioProgression() {
        return (this.currentScenarioProgression!= null);
    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="numberOfStepsForOneScenario" type="{http://www.w3.org/2001/XMLSchema}int"/>
     *         &lt;element name="step" type="stepType" maxOccurs="unbounded" minOccurs="0"/>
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
      "numberOfStepsForOneScenario",
      "step"
    })
    public static class CurrentScenarioProgression
        extends AbstractJaxbObject
    {

        // This is a primitive int: it is always written, and it reads as 0 when the element is
        // absent.
        protected int numberOfStepsForOneScenario;
        // Holds zero or more step elements. No check ties their count to
        // numberOfStepsForOneScenario.
        protected List<GJaxbStepType> step;

        /**
         * Obtient la valeur de la propriété numberOfStepsForOneScenario.
         * 
         */
        public int getNumberOfStepsForOneScenario() {
            return numberOfStepsForOneScenario;
        }

        /**
         * Définit la valeur de la propriété numberOfStepsForOneScenario.
         * 
         */
        public void setNumberOfStepsForOneScenario(int value) {
            this.numberOfStepsForOneScenario = value;
        }

        // This always returns true, because the int field has no unset state.
        public boolean isSetNumberOfStepsForOneScenario() {
            return true;
        }

        /**
         * Gets the value of the step property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the step property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getStep().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbStepType }
         * 
         * 
         */
        public List<GJaxbStepType> getStep() {
            // The list is created on first access. The returned list is the live field.
            if (step == null) {
                step = new ArrayList<GJaxbStepType>();
            }
            return this.step;
        }

        public boolean isSetStep() {
            // An empty list counts as unset.
            return ((this.step!= null)&&(!this.step.isEmpty()));
        }

        public void unsetStep() {
            // A list obtained earlier is detached by this call.
            this.step = null;
        }

    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="numberOfStepsForOneStrategy" type="{http://www.w3.org/2001/XMLSchema}int"/>
     *         &lt;element name="step" type="stepType" maxOccurs="unbounded" minOccurs="0"/>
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
      "numberOfStepsForOneStrategy",
      "step"
    })
    public static class GlobalProgression
        extends AbstractJaxbObject
    {

        // This is a primitive int: it is always written, and it reads as 0 when the element is
        // absent.
        protected int numberOfStepsForOneStrategy;
        // Holds zero or more step elements. No check ties their count to
        // numberOfStepsForOneStrategy.
        protected List<GJaxbStepType> step;

        /**
         * Obtient la valeur de la propriété numberOfStepsForOneStrategy.
         * 
         */
        public int getNumberOfStepsForOneStrategy() {
            return numberOfStepsForOneStrategy;
        }

        /**
         * Définit la valeur de la propriété numberOfStepsForOneStrategy.
         * 
         */
        public void setNumberOfStepsForOneStrategy(int value) {
            this.numberOfStepsForOneStrategy = value;
        }

        // This always returns true, because an int cannot be unset.
        public boolean isSetNumberOfStepsForOneStrategy() {
            return true;
        }

        /**
         * Gets the value of the step property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the step property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getStep().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GJaxbStepType }
         * 
         * 
         */
        public List<GJaxbStepType> getStep() {
            // The list is created on first access. The returned list is the live field, and there
            // is no setter.
            if (step == null) {
                step = new ArrayList<GJaxbStepType>();
            }
            return this.step;
        }

        public boolean isSetStep() {
            // An empty list counts as unset, the same as null.
            return ((this.step!= null)&&(!this.step.isEmpty()));
        }

        public void unsetStep() {
            // A list fetched before this call stays detached from this object.
            this.step = null;
        }

    }

}
