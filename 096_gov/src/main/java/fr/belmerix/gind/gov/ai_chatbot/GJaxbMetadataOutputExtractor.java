package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * 
 *                 The metadata to add on output (traces of prompts, LLM, ...)
 *                 
 *     
 * 
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="providerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="modelName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="startTimeMillis" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="endTimeMillis" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="graphStatAgents" minOccurs="0">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="graphStatAgentNode" maxOccurs="unbounded" minOccurs="0">
 *                     <complexType>
 *                       <complexContent>
 *                         <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           <sequence>
 *                             <element name="agentName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             <element name="agentTypeConcept" type="{http://www.w3.org/2001/XMLSchema}QName"/>
 *                             <element name="providerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             <element name="modelName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             <element name="startTimeMillis" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *                             <element name="endTimeMillis" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *                             <element name="agentSystemPromptUsed" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             <element name="agentUserPromptUsed" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                           </sequence>
 *                         </restriction>
 *                       </complexContent>
 *                     </complexType>
 *                   </element>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "providerName",
    "modelName",
    "startTimeMillis",
    "endTimeMillis",
    "graphStatAgents"
})
@XmlRootElement(name = "metadataOutputExtractor")
public class GJaxbMetadataOutputExtractor
    extends AbstractJaxbObject
{

    // providerName and modelName are required by the schema for the call as a whole, yet their
    // setters accept null; isSetProviderName and isSetModelName report that case. propOrder fixes
    // the marshalled sequence: providerName, modelName, startTimeMillis, endTimeMillis,
    // graphStatAgents.
    @XmlElement(required = true)
    protected String providerName;
    @XmlElement(required = true)
    protected String modelName;
    // Primitive longs default to 0 and can never be null, so an element missing from the XML
    // leaves 0 rather than an unset value. The setters take any long, and nothing here keeps
    // endTimeMillis at or after startTimeMillis.
    protected long startTimeMillis;
    protected long endTimeMillis;
    // Optional, with minOccurs 0. A null value omits the graphStatAgents element entirely, while a
    // holder with an empty node list still marshals as an empty element.
    protected GraphStatAgents graphStatAgents;

    /**
     * Obtient la valeur de la propriété providerName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProviderName() {
        return providerName;
    }

    /**
     * Définit la valeur de la propriété providerName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProviderName(String value) {
        this.providerName = value;
    }

    // Null test only, so an empty provider name counts as set.
    public boolean isSetProviderName() {
        return (this.providerName!= null);
    }

    /**
     * Obtient la valeur de la propriété modelName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * Définit la valeur de la propriété modelName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModelName(String value) {
        this.modelName = value;
    }

    public boolean isSetModelName() {
        return (this.modelName!= null);
    }

    /**
     * Obtient la valeur de la propriété startTimeMillis.
     * 
     */
    public long getStartTimeMillis() {
        // Returns the stored value, which is 0 when it was never set or when the element was
        // absent.
        return startTimeMillis;
    }

    /**
     * Définit la valeur de la propriété startTimeMillis.
     * 
     */
    public void setStartTimeMillis(long value) {
        this.startTimeMillis = value;
    }

    // Always true because a primitive long has no unset state, so it cannot tell a stored 0 from a
    // missing element.
    public boolean isSetStartTimeMillis() {
        return true;
    }

    /**
     * Obtient la valeur de la propriété endTimeMillis.
     * 
     */
    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    /**
     * Définit la valeur de la propriété endTimeMillis.
     * 
     */
    public void setEndTimeMillis(long value) {
        this.endTimeMillis = value;
    }

    // Always true for the same reason as isSetStartTimeMillis, even when the element was absent
    // and the value is 0.
    public boolean isSetEndTimeMillis() {
        return true;
    }

    /**
     * Obtient la valeur de la propriété graphStatAgents.
     * 
     * @return
     *     possible object is
     *     {@link GraphStatAgents }
     *     
     */
    public GraphStatAgents getGraphStatAgents() {
        // May return null because the element is optional, so check it before reading the node
        // list.
        return graphStatAgents;
    }

    /**
     * Définit la valeur de la propriété graphStatAgents.
     * 
     * @param value
     *     allowed object is
     *     {@link GraphStatAgents }
     *     
     */
    public void setGraphStatAgents(GraphStatAgents value) {
        // Replaces the whole holder. Passing null removes the graphStatAgents element from the
        // output.
        this.graphStatAgents = value;
    }

    // True whenever a holder exists, even with no entries. Call isSetGraphStatAgentNode on the
    // holder to know whether any agent was recorded.
    public boolean isSetGraphStatAgents() {
        return (this.graphStatAgents!= null);
    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>{@code
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="graphStatAgentNode" maxOccurs="unbounded" minOccurs="0">
     *           <complexType>
     *             <complexContent>
     *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 <sequence>
     *                   <element name="agentName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   <element name="agentTypeConcept" type="{http://www.w3.org/2001/XMLSchema}QName"/>
     *                   <element name="providerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   <element name="modelName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   <element name="startTimeMillis" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *                   <element name="endTimeMillis" type="{http://www.w3.org/2001/XMLSchema}long"/>
     *                   <element name="agentSystemPromptUsed" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   <element name="agentUserPromptUsed" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                 </sequence>
     *               </restriction>
     *             </complexContent>
     *           </complexType>
     *         </element>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }</pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "graphStatAgentNode"
    })
    public static class GraphStatAgents
        extends AbstractJaxbObject
    {

        // Holder for per-agent statistics: zero or more graphStatAgentNode entries, marshalled in
        // the order they appear in the list. The field stays null until first read or
        // unmarshalled.
        protected List<GraphStatAgentNode> graphStatAgentNode;

        /**
         * Gets the value of the graphStatAgentNode property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the graphStatAgentNode property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getGraphStatAgentNode().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link GraphStatAgents.GraphStatAgentNode }
         * 
         * 
         * @return
         *     The value of the graphStatAgentNode property.
         */
        public List<GraphStatAgentNode> getGraphStatAgentNode() {
            // The list is created on the first call, so the getter never returns null and callers
            // can add straight into this holder.
            if (graphStatAgentNode == null) {
                graphStatAgentNode = new ArrayList<GraphStatAgentNode>();
            }
            return this.graphStatAgentNode;
        }

        // False for both a null and an empty list, so a holder with no entries reports unset.
        public boolean isSetGraphStatAgentNode() {
            return ((this.graphStatAgentNode!= null)&&(!this.graphStatAgentNode.isEmpty()));
        }

        // Sets the list to null. A list returned earlier is detached, and later edits to it are
        // lost.
        public void unsetGraphStatAgentNode() {
            this.graphStatAgentNode = null;
        }


        /**
         * <p>Classe Java pour anonymous complex type.
         * 
         * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
         * 
         * <pre>{@code
         * <complexType>
         *   <complexContent>
         *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       <sequence>
         *         <element name="agentName" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         <element name="agentTypeConcept" type="{http://www.w3.org/2001/XMLSchema}QName"/>
         *         <element name="providerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         <element name="modelName" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         <element name="startTimeMillis" type="{http://www.w3.org/2001/XMLSchema}long"/>
         *         <element name="endTimeMillis" type="{http://www.w3.org/2001/XMLSchema}long"/>
         *         <element name="agentSystemPromptUsed" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         <element name="agentUserPromptUsed" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *       </sequence>
         *     </restriction>
         *   </complexContent>
         * </complexType>
         * }</pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "agentName",
            "agentTypeConcept",
            "providerName",
            "modelName",
            "startTimeMillis",
            "endTimeMillis",
            "agentSystemPromptUsed",
            "agentUserPromptUsed"
        })
        public static class GraphStatAgentNode
            extends AbstractJaxbObject
        {

            // One record per agent. The eight elements must keep this propOrder sequence. Every
            // element except the two timestamps is required, yet the object setters accept null
            // and each isSet method reports it.
            @XmlElement(required = true)
            protected String agentName;
            // Held as a QName rather than a string, so the marshalled value is written as a
            // prefixed name bound to the QName's namespace.
            @XmlElement(required = true)
            protected QName agentTypeConcept;
            // Per-agent provider and model, separate from the outer providerName and modelName, so
            // each agent can record its own.
            @XmlElement(required = true)
            protected String providerName;
            @XmlElement(required = true)
            protected String modelName;
            // Primitive timestamps default to 0, are never null, and their isSet methods always
            // return true. Any long is accepted, and end is not checked against start.
            protected long startTimeMillis;
            protected long endTimeMillis;
            // Prompt texts are stored as given, with no length limit here, so they are written to
            // the marshalled output in full.
            @XmlElement(required = true)
            protected String agentSystemPromptUsed;
            @XmlElement(required = true)
            protected String agentUserPromptUsed;

            /**
             * Obtient la valeur de la propriété agentName.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getAgentName() {
                return agentName;
            }

            /**
             * Définit la valeur de la propriété agentName.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setAgentName(String value) {
                this.agentName = value;
            }

            // Null test only, so an empty agent name still counts as set.
            public boolean isSetAgentName() {
                return (this.agentName!= null);
            }

            /**
             * Obtient la valeur de la propriété agentTypeConcept.
             * 
             * @return
             *     possible object is
             *     {@link QName }
             *     
             */
            public QName getAgentTypeConcept() {
                return agentTypeConcept;
            }

            /**
             * Définit la valeur de la propriété agentTypeConcept.
             * 
             * @param value
             *     allowed object is
             *     {@link QName }
             *     
             */
            public void setAgentTypeConcept(QName value) {
                this.agentTypeConcept = value;
            }

            // Null test only; any non-null QName counts as set, whatever its namespace.
            public boolean isSetAgentTypeConcept() {
                return (this.agentTypeConcept!= null);
            }

            /**
             * Obtient la valeur de la propriété providerName.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getProviderName() {
                return providerName;
            }

            /**
             * Définit la valeur de la propriété providerName.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setProviderName(String value) {
                this.providerName = value;
            }

            public boolean isSetProviderName() {
                return (this.providerName!= null);
            }

            /**
             * Obtient la valeur de la propriété modelName.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getModelName() {
                return modelName;
            }

            /**
             * Définit la valeur de la propriété modelName.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setModelName(String value) {
                this.modelName = value;
            }

            public boolean isSetModelName() {
                return (this.modelName!= null);
            }

            /**
             * Obtient la valeur de la propriété startTimeMillis.
             * 
             */
            public long getStartTimeMillis() {
                return startTimeMillis;
            }

            /**
             * Définit la valeur de la propriété startTimeMillis.
             * 
             */
            public void setStartTimeMillis(long value) {
                this.startTimeMillis = value;
            }

            // Always true because a primitive long cannot be unset, so 0 may be a real value or an
            // absent element.
            public boolean isSetStartTimeMillis() {
                return true;
            }

            /**
             * Obtient la valeur de la propriété endTimeMillis.
             * 
             */
            public long getEndTimeMillis() {
                return endTimeMillis;
            }

            /**
             * Définit la valeur de la propriété endTimeMillis.
             * 
             */
            public void setEndTimeMillis(long value) {
                this.endTimeMillis = value;
            }

            // Always true, like isSetStartTimeMillis in this record.
            public boolean isSetEndTimeMillis() {
                return true;
            }

            /**
             * Obtient la valeur de la propriété agentSystemPromptUsed.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getAgentSystemPromptUsed() {
                return agentSystemPromptUsed;
            }

            /**
             * Définit la valeur de la propriété agentSystemPromptUsed.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setAgentSystemPromptUsed(String value) {
                this.agentSystemPromptUsed = value;
            }

            // Null test only, so an empty prompt string still counts as set.
            public boolean isSetAgentSystemPromptUsed() {
                return (this.agentSystemPromptUsed!= null);
            }

            /**
             * Obtient la valeur de la propriété agentUserPromptUsed.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getAgentUserPromptUsed() {
                return agentUserPromptUsed;
            }

            /**
             * Définit la valeur de la propriété agentUserPromptUsed.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setAgentUserPromptUsed(String value) {
                this.agentUserPromptUsed = value;
            }

            // Same null test as isSetAgentSystemPromptUsed.
            public boolean isSetAgentUserPromptUsed() {
                return (this.agentUserPromptUsed!= null);
            }

        }

    }

}
