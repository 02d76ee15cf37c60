package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the errorReport root element. Field access plus propOrder fix both the element names and
 * their order: solutionName, error, any number of reportMessage entries, then repair.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
  "solutionName",
  "error",
  "reportMessage",
  "repair"
})
@XmlRootElement(name = "errorReport")
public class GJaxbErrorReport
    extends AbstractJaxbObject
{

    @XmlElement(required = true)
    protected String solutionName;
    // error and repair are required in the schema only. A null value for either is omitted on
    // output rather than rejected.
    @XmlElement(required = true)
    protected GJaxbError error;
    // There is no @XmlElement here, so the list is optional and may hold zero or more entries.
    // Each entry is written as its own reportMessage element directly under errorReport, with no
    // wrapper element.
    protected List<GJaxbMessageType> reportMessage;
    @XmlElement(required = true)
    protected Repair repair;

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
        // The list is created on first access so callers can add to it directly. There is no
        // setter, and the list returned is the field itself, not a copy, so any change to it
        // changes this object.
        if (reportMessage == null) {
            reportMessage = new ArrayList<GJaxbMessageType>();
        }
        return this.reportMessage;
    }

    public boolean isSetReportMessage() {
        // An empty list reports as unset, the same as null. The two cannot be told apart here, and
        // both produce no reportMessage elements.
        return ((this.reportMessage!= null)&&(!this.reportMessage.isEmpty()));
    }

    public void unsetReportMessage() {
        // This drops the list. A list obtained earlier from the getter is no longer attached to
        // this object, and the next getter call creates a new empty list.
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

    public boolean isSetRepair() {
        return (this.repair!= null);
    }


    /**
     * <p>
     * 
     * 
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="noneActorForFunction">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="function" maxOccurs="unbounded" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element ref="node"/>
     *                           &lt;/sequence>
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="noneActorAuthorizedToActOnTheGoodImpactedByTheObjective">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="impactedGood" maxOccurs="unbounded" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element name="good">
     *                               &lt;complexType>
     *                                 &lt;complexContent>
     *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                                     &lt;sequence>
     *                                       &lt;element ref="node"/>
     *                                     &lt;/sequence>
     *                                   &lt;/restriction>
     *                                 &lt;/complexContent>
     *                               &lt;/complexType>
     *                             &lt;/element>
     *                             &lt;element name="function">
     *                               &lt;complexType>
     *                                 &lt;complexContent>
     *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                                     &lt;sequence>
     *                                       &lt;element ref="node"/>
     *                                     &lt;/sequence>
     *                                   &lt;/restriction>
     *                                 &lt;/complexContent>
     *                               &lt;/complexType>
     *                             &lt;/element>
     *                           &lt;/sequence>
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="noneFunctionForObjective">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="objective" maxOccurs="unbounded" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element ref="node"/>
     *                           &lt;/sequence>
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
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
      "noneActorForFunction",
      "noneActorAuthorizedToActOnTheGoodImpactedByTheObjective",
      "noneFunctionForObjective"
    })
    public static class Repair
        extends AbstractJaxbObject
    {

        // Repair holds three wrapper elements, always in this order: noneActorForFunction with
        // function entries, noneActorAuthorizedToActOnTheGoodImpactedByTheObjective with
        // impactedGood entries, and noneFunctionForObjective with objective entries. Each wrapper
        // is required in the schema only, and each of its lists may be empty.
        @XmlElement(required = true)
        protected NoneActorForFunction noneActorForFunction;
        // Each entry in this wrapper pairs a good node with a function node, unlike the other two
        // wrappers, whose entries hold a single node.
        @XmlElement(required = true)
        protected NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective noneActorAuthorizedToActOnTheGoodImpactedByTheObjective;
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

        // This checks only that the wrapper object exists. A wrapper whose function list is empty
        // still counts as set and is written as an empty element. The same holds for the other two
        // wrappers.
        public boolean isSetNoneActorForFunction() {
            return (this.noneActorForFunction!= null);
        }

        /**
         * Obtient la valeur de la propriété noneActorAuthorizedToActOnTheGoodImpactedByTheObjective.
         * 
         * @return
         *     possible object is
         *     {@link NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective }
         *     
         */
        public NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective getNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective() {
            return noneActorAuthorizedToActOnTheGoodImpactedByTheObjective;
        }

        /**
         * Définit la valeur de la propriété noneActorAuthorizedToActOnTheGoodImpactedByTheObjective.
         * 
         * @param value
         *     allowed object is
         *     {@link NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective }
         *     
         */
        public void setNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective(NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective value) {
            this.noneActorAuthorizedToActOnTheGoodImpactedByTheObjective = value;
        }

        public boolean isSetNoneActorAuthorizedToActOnTheGoodImpactedByTheObjective() {
            return (this.noneActorAuthorizedToActOnTheGoodImpactedByTheObjective!= null);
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

        public boolean isSetNoneFunctionForObjective() {
            return (this.noneFunctionForObjective!= null);
        }


        /**
         * <p>
         * 
         * 
         * <p>Classe Java pour anonymous complex type.
         * 
         * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="impactedGood" maxOccurs="unbounded" minOccurs="0">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element name="good">
         *                     &lt;complexType>
         *                       &lt;complexContent>
         *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                           &lt;sequence>
         *                             &lt;element ref="node"/>
         *                           &lt;/sequence>
         *                         &lt;/restriction>
         *                       &lt;/complexContent>
         *                     &lt;/complexType>
         *                   &lt;/element>
         *                   &lt;element name="function">
         *                     &lt;complexType>
         *                       &lt;complexContent>
         *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                           &lt;sequence>
         *                             &lt;element ref="node"/>
         *                           &lt;/sequence>
         *                         &lt;/restriction>
         *                       &lt;/complexContent>
         *                     &lt;/complexType>
         *                   &lt;/element>
         *                 &lt;/sequence>
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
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
          "impactedGood"
        })
        public static class NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective
            extends AbstractJaxbObject
        {

            // Holds zero or more impactedGood elements. There is no setter; change the list
            // through the getter.
            protected List<ImpactedGood> impactedGood;

            /**
             * Gets the value of the impactedGood property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the impactedGood property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getImpactedGood().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link NoneActorAuthorizedToActOnTheGoodImpactedByTheObjective.ImpactedGood }
             * 
             * 
             */
            public List<ImpactedGood> getImpactedGood() {
                // The list is created on first access. The returned list is the field itself, so
                // an item added to it is marshalled with this wrapper.
                if (impactedGood == null) {
                    impactedGood = new ArrayList<ImpactedGood>();
                }
                return this.impactedGood;
            }

            public boolean isSetImpactedGood() {
                // An empty list counts as unset, just like null.
                return ((this.impactedGood!= null)&&(!this.impactedGood.isEmpty()));
            }

            public void unsetImpactedGood() {
                // A list fetched before this call is detached from this object. The next
                // getImpactedGood call starts a new empty list.
                this.impactedGood = null;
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
             *         &lt;element name="good">
             *           &lt;complexType>
             *             &lt;complexContent>
             *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *                 &lt;sequence>
             *                   &lt;element ref="node"/>
             *                 &lt;/sequence>
             *               &lt;/restriction>
             *             &lt;/complexContent>
             *           &lt;/complexType>
             *         &lt;/element>
             *         &lt;element name="function">
             *           &lt;complexType>
             *             &lt;complexContent>
             *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *                 &lt;sequence>
             *                   &lt;element ref="node"/>
             *                 &lt;/sequence>
             *               &lt;/restriction>
             *             &lt;/complexContent>
             *           &lt;/complexType>
             *         &lt;/element>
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
              "good",
              "function"
            })
            public static class ImpactedGood
                extends AbstractJaxbObject
            {

                // Each impactedGood holds exactly one good followed by one function, in that
                // order. Both are required in the schema only, so either may be null after
                // unmarshalling.
                @XmlElement(required = true)
                protected Good good;
                // This Function is ImpactedGood.Function. It is a different class from
                // NoneActorForFunction.Function, even though both wrap a single node, so an
                // instance of one cannot be put in a list typed for the other. Qualify the name
                // when importing either.
                @XmlElement(required = true)
                protected Function function;

                /**
                 * Obtient la valeur de la propriété good.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Good }
                 *     
                 */
                public Good getGood() {
                    return good;
                }

                /**
                 * Définit la valeur de la propriété good.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Good }
                 *     
                 */
                public void setGood(Good value) {
                    this.good = value;
                }

                public boolean isSetGood() {
                    return (this.good!= null);
                }

                /**
                 * Obtient la valeur de la propriété function.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Function }
                 *     
                 */
                public Function getFunction() {
                    return function;
                }

                /**
                 * Définit la valeur de la propriété function.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Function }
                 *     
                 */
                public void setFunction(Function value) {
                    this.function = value;
                }

                public boolean isSetFunction() {
                    return (this.function!= null);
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
                 *         &lt;element ref="node"/>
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
                  "node"
                })
                public static class Function
                    extends AbstractJaxbObject
                {

                    // The node element is qualified by the genericModel namespace, as are all the
                    // node references in this report. The element name comes from the field name.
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

                    public boolean isSetNode() {
                        return (this.node!= null);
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
                 *         &lt;element ref="node"/>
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
                  "node"
                })
                public static class Good
                    extends AbstractJaxbObject
                {

                    // This uses the same namespace rule as Function.node. Good and Function have
                    // the same shape but remain separate types, and their order inside
                    // impactedGood is fixed by propOrder.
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

                    public boolean isSetNode() {
                        return (this.node!= null);
                    }

                }

            }

        }


        /**
         * <p>
         * 
         * 
         * <p>Classe Java pour anonymous complex type.
         * 
         * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="function" maxOccurs="unbounded" minOccurs="0">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element ref="node"/>
         *                 &lt;/sequence>
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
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
          "function"
        })
        public static class NoneActorForFunction
            extends AbstractJaxbObject
        {

            // Holds zero or more function elements, written directly inside noneActorForFunction.
            // The element type is NoneActorForFunction.Function, not ImpactedGood.Function.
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
             * {@link NoneActorForFunction.Function }
             * 
             * 
             */
            public List<Function> getFunction() {
                // The list is created on first access. The returned list is the live field, and
                // there is no setter.
                if (function == null) {
                    function = new ArrayList<Function>();
                }
                return this.function;
            }

            public boolean isSetFunction() {
                // An empty list counts as unset. The wrapper element itself is still written if it
                // exists.
                return ((this.function!= null)&&(!this.function.isEmpty()));
            }

            public void unsetFunction() {
                // This detaches any list already handed out. The next getter call creates a new
                // empty list.
                this.function = null;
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
             *         &lt;element ref="node"/>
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
              "node"
            })
            public static class Function
                extends AbstractJaxbObject
            {

                // The node element is qualified by the genericModel namespace. Without that
                // namespace, a node in an incoming document would not bind and this field would
                // stay null.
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

                public boolean isSetNode() {
                    return (this.node!= null);
                }

            }

        }


        /**
         * <p>
         * 
         * 
         * <p>Classe Java pour anonymous complex type.
         * 
         * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="objective" maxOccurs="unbounded" minOccurs="0">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element ref="node"/>
         *                 &lt;/sequence>
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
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
          "objective"
        })
        public static class NoneFunctionForObjective
            extends AbstractJaxbObject
        {

            // Holds zero or more objective elements, each wrapping one node.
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
             * {@link NoneFunctionForObjective.Objective }
             * 
             * 
             */
            public List<Objective> getObjective() {
                // The list is created on first access. The returned list is the live field, so
                // adding to it changes this object.
                if (objective == null) {
                    objective = new ArrayList<Objective>();
                }
                return this.objective;
            }

            public boolean isSetObjective() {
                // An empty list counts as unset, the same as null.
                return ((this.objective!= null)&&(!this.objective.isEmpty()));
            }

            public void unsetObjective() {
                // A list obtained earlier is detached. The next getObjective call creates a new
                // one.
                this.objective = null;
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
             *         &lt;element ref="node"/>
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
              "node"
            })
            public static class Objective
                extends AbstractJaxbObject
            {

                // The node element is qualified by the genericModel namespace and is required in
                // the schema only.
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

                public boolean isSetNode() {
                    return (this.node!= null);
                }

            }

        }

    }

}
