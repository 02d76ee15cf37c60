package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.process.simulation.results.GJaxbSimulationResults;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are bound directly, so marshalling reads and writes the fields below without calling
 * these accessors. propOrder fixes the element order in the XML, and every name in it must match a
 * field, or creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "status",
        "simulationResults",
        "pertinenceIndice",
        "expertiseIndice",
        "reportMessage",
        "repair"
})
@XmlRootElement(name = "deductionAnalyticReport")
public class GJaxbDeductionAnalyticReport extends AbstractJaxbObject {

    // The enum is written as its schema string value. A null status leaves the element out even
    // though it is declared required, because required is not checked when marshalling without a
    // schema.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbDeductionStatusType status;
    // This element belongs to the simulation results namespace, not the report's own. Documents
    // must use that namespace for it to bind to this field.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/models/process/simulation/results", required = true)
    protected GJaxbSimulationResults simulationResults;
    // A primitive is always marshalled, and 0.0 is both the default and a real value, so absence
    // cannot be expressed here.
    protected double pertinenceIndice;
    // Same rule as pertinenceIndice: always written, 0.0 by default.
    protected double expertiseIndice;
    // Stays null until getReportMessage or the unmarshaller fills it. There is no setter, so
    // callers change the list that the getter returns.
    protected List<GJaxbMessageType> reportMessage;
    @XmlElement(required = true)
    protected Repair repair;

    /**
     * Obtient la valeur de la propriété status.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbDeductionStatusType }
     *     
     */
    public GJaxbDeductionStatusType getStatus() {
        return status;
    }

    /**
     * Définit la valeur de la propriété status.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbDeductionStatusType }
     *     
     */
    public void setStatus(GJaxbDeductionStatusType value) {
        this.status = value;
    }

    /**
     * Vérifie si la propriété status est définie.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSetStatus() {
        // Null is the only unset state.
        return (this.status!= null);
    }

    /**
     * Obtient la valeur de la propriété simulationResults.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbSimulationResults }
     *     
     */
    public GJaxbSimulationResults getSimulationResults() {
        return simulationResults;
    }

    /**
     * Définit la valeur de la propriété simulationResults.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbSimulationResults }
     *     
     */
    public void setSimulationResults(GJaxbSimulationResults value) {
        this.simulationResults = value;
    }

    /**
     * Vérifie si la propriété simulationResults est définie.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSetSimulationResults() {
        return (this.simulationResults!= null);
    }

    /**
     * Obtient la valeur de la propriété pertinenceIndice.
     * 
     */
    public double getPertinenceIndice() {
        return pertinenceIndice;
    }

    /**
     * Définit la valeur de la propriété pertinenceIndice.
     * 
     */
    public void setPertinenceIndice(double value) {
        this.pertinenceIndice = value;
    }

    /**
     * Vérifie si la propriété pertinenceIndice est définie.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSetPertinenceIndice() {
        // Always true because a double cannot be null. An object never given a value still reports
        // its 0.0 as set.
        return true;
    }

    /**
     * Obtient la valeur de la propriété expertiseIndice.
     * 
     */
    public double getExpertiseIndice() {
        return expertiseIndice;
    }

    /**
     * Définit la valeur de la propriété expertiseIndice.
     * 
     */
    public void setExpertiseIndice(double value) {
        this.expertiseIndice = value;
    }

    /**
     * Vérifie si la propriété expertiseIndice est définie.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSetExpertiseIndice() {
        // Always true for the same reason as isSetPertinenceIndice.
        return true;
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
     * @return
     *     The value of the reportMessage property.
     */
    public List<GJaxbMessageType> getReportMessage() {
        // Creating the list on first access means this getter never returns null, and callers may
        // add to the result directly.
        if (reportMessage == null) {
            reportMessage = new ArrayList<GJaxbMessageType>();
        }
        return this.reportMessage;
    }

    /**
     * Vérifie si la propriété reportMessage est définie.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSetReportMessage() {
        // A list that exists but is empty counts as unset, so calling getReportMessage alone does
        // not change this result.
        return ((this.reportMessage!= null)&&(!this.reportMessage.isEmpty()));
    }

    // The field is dropped rather than cleared. A list obtained earlier keeps its items but is no
    // longer attached, so later additions to it are not marshalled. The next getReportMessage call
    // returns a new empty list.
    public void unsetReportMessage() {
        this.reportMessage = null;
    }

    /**
     * Obtient la valeur de la propriété repair.
     * 
     * @return
     *     possible object is
     *     {@link Repair }
     *     
     */
    public Repair getRepair() {
        return repair;
    }

    /**
     * Définit la valeur de la propriété repair.
     * 
     * @param value
     *     allowed object is
     *     {@link Repair }
     *     
     */
    public void setRepair(Repair value) {
        this.repair = value;
    }

    /**
     * Vérifie si la propriété repair est définie.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSetRepair() {
        return (this.repair!= null);
    }


    // Nested type for the repair element, with its two children written in propOrder order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "noneActorForFunction",
            "noneFunctionForObjective"
    })
    public static class Repair extends AbstractJaxbObject {

        // Declared required, but a null value is simply omitted when marshalling.
        @XmlElement(required = true)
        protected NoneActorForFunction noneActorForFunction;
        // Same as noneActorForFunction: a null value leaves the element out.
        @XmlElement(required = true)
        protected NoneFunctionForObjective noneFunctionForObjective;

        /**
         * Obtient la valeur de la propriété noneActorForFunction.
         * 
         * @return
         *     possible object is
         *     {@link NoneActorForFunction }
         *     
         */
        public NoneActorForFunction getNoneActorForFunction() {
            return noneActorForFunction;
        }

        /**
         * Définit la valeur de la propriété noneActorForFunction.
         * 
         * @param value
         *     allowed object is
         *     {@link NoneActorForFunction }
         *     
         */
        public void setNoneActorForFunction(NoneActorForFunction value) {
            this.noneActorForFunction = value;
        }

        /**
         * Vérifie si la propriété noneActorForFunction est définie.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public boolean isSetNoneActorForFunction() {
            return (this.noneActorForFunction!= null);
        }

        /**
         * Obtient la valeur de la propriété noneFunctionForObjective.
         * 
         * @return
         *     possible object is
         *     {@link NoneFunctionForObjective }
         *     
         */
        public NoneFunctionForObjective getNoneFunctionForObjective() {
            return noneFunctionForObjective;
        }

        /**
         * Définit la valeur de la propriété noneFunctionForObjective.
         * 
         * @param value
         *     allowed object is
         *     {@link NoneFunctionForObjective }
         *     
         */
        public void setNoneFunctionForObjective(NoneFunctionForObjective value) {
            this.noneFunctionForObjective = value;
        }

        /**
         * Vérifie si la propriété noneFunctionForObjective est définie.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public boolean isSetNoneFunctionForObjective() {
            return (this.noneFunctionForObjective!= null);
        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "function"
        })
        public static class NoneActorForFunction extends AbstractJaxbObject {

            // Null until getFunction or the unmarshaller fills it. Null and empty both read as
            // unset.
            protected List<Function> function;

            /**
             * Gets the value of the function property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the function property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getFunction().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Function }
             * 
             * 
             * @return
             *     The value of the function property.
             */
            public List<Function> getFunction() {
                // Lazy creation guarantees a non-null list, and additions to it are kept in this
                // object.
                if (function == null) {
                    function = new ArrayList<Function>();
                }
                return this.function;
            }

            /**
             * Vérifie si la propriété function est définie.
             * 
             * @return
             *     possible object is
             *     {@link Boolean }
             *     
             */
            public boolean isSetFunction() {
                return ((this.function!= null)&&(!this.function.isEmpty()));
            }

            // Detaches any list handed out before. The next getFunction call starts a new empty
            // list.
            public void unsetFunction() {
                this.function = null;
            }


            // Each entry wraps a single node.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                    "node"
            })
            public static class Function extends AbstractJaxbObject {

                // The node element uses the generic model namespace rather than the report's.
                @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
                protected GJaxbNode node;

                /**
                 * Obtient la valeur de la propriété node.
                 * 
                 * @return
                 *     possible object is
                 *     {@link GJaxbNode }
                 *     
                 */
                public GJaxbNode getNode() {
                    return node;
                }

                /**
                 * Définit la valeur de la propriété node.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link GJaxbNode }
                 *     
                 */
                public void setNode(GJaxbNode value) {
                    this.node = value;
                }

                /**
                 * Vérifie si la propriété node est définie.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Boolean }
                 *     
                 */
                public boolean isSetNode() {
                    return (this.node!= null);
                }

            }

        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "objective"
        })
        public static class NoneFunctionForObjective extends AbstractJaxbObject {

            // Null until getObjective or the unmarshaller fills it. Null and empty both read as
            // unset.
            protected List<Objective> objective;

            /**
             * Gets the value of the objective property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the objective property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getObjective().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Objective }
             * 
             * 
             * @return
             *     The value of the objective property.
             */
            public List<Objective> getObjective() {
                // Lazy creation guarantees a non-null list, and additions to it are kept in this
                // object.
                if (objective == null) {
                    objective = new ArrayList<Objective>();
                }
                return this.objective;
            }

            /**
             * Vérifie si la propriété objective est définie.
             * 
             * @return
             *     possible object is
             *     {@link Boolean }
             *     
             */
            public boolean isSetObjective() {
                return ((this.objective!= null)&&(!this.objective.isEmpty()));
            }

            // Detaches any list handed out before. The next getObjective call starts a new empty
            // list.
            public void unsetObjective() {
                this.objective = null;
            }


            // Each entry wraps a single node, the same shape as Function.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                    "node"
            })
            public static class Objective extends AbstractJaxbObject {

                // The node element uses the generic model namespace rather than the report's.
                @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
                protected GJaxbNode node;

                /**
                 * Obtient la valeur de la propriété node.
                 * 
                 * @return
                 *     possible object is
                 *     {@link GJaxbNode }
                 *     
                 */
                public GJaxbNode getNode() {
                    return node;
                }

                /**
                 * Définit la valeur de la propriété node.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link GJaxbNode }
                 *     
                 */
                public void setNode(GJaxbNode value) {
                    this.node = value;
                }

                /**
                 * Vérifie si la propriété node est définie.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Boolean }
                 *     
                 */
                public boolean isSetNode() {
                    return (this.node!= null);
                }

            }

        }

    }

}
