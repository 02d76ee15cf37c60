/*
 * Binds the getRelationResponse element, which returns a relation together with its source and
 * target concepts, each wrapped in its own nested element. The two nested classes have the same
 * shape but remain separate types, so they bind to distinct sourceConcept and targetConcept
 * elements, each holding one effective concept in the metamodel namespace. Any of the three parts
 * may be null, in which case it is omitted when marshalling and its isSet method returns false.
 */
package fr.belmerix.gind.gov.meta_core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbRelation;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "relation", "sourceConcept", "targetConcept" })
@XmlRootElement(name = "getRelationResponse")
public class GJaxbGetRelationResponse extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
    protected GJaxbRelation relation;
    // This field is unannotated, so JAXB uses the field name as the element name with this
    // package's default settings. Only the effectiveConcept inside it is qualified in the
    // metamodel namespace.
    protected SourceConcept sourceConcept;
    protected TargetConcept targetConcept;

    public GJaxbRelation getRelation() {
        return relation;
    }

    public void setRelation(GJaxbRelation value) {
        this.relation = value;
    }

    public boolean isSetRelation() {
        return (this.relation != null);
    }

    public SourceConcept getSourceConcept() {
        return sourceConcept;
    }

    public void setSourceConcept(SourceConcept value) {
        this.sourceConcept = value;
    }

    public boolean isSetSourceConcept() {
        return (this.sourceConcept != null);
    }

    public TargetConcept getTargetConcept() {
        return targetConcept;
    }

    public void setTargetConcept(TargetConcept value) {
        this.targetConcept = value;
    }

    public boolean isSetTargetConcept() {
        return (this.targetConcept != null);
    }

    // An empty type name makes this an anonymous type, and without XmlRootElement it is marshalled
    // only as the sourceConcept child of this response.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "effectiveConcept" })
    public static class SourceConcept extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
        protected GJaxbEffectiveConceptType effectiveConcept;

        // The returned value is the stored object itself, so changes made to it are seen by this
        // wrapper.
        public GJaxbEffectiveConceptType getEffectiveConcept() {
            return effectiveConcept;
        }

        public void setEffectiveConcept(GJaxbEffectiveConceptType value) {
            this.effectiveConcept = value;
        }

        public boolean isSetEffectiveConcept() {
            return (this.effectiveConcept != null);
        }
    }

    // This class is identical in structure to SourceConcept but remains a separate class, so the
    // target side binds to its own targetConcept element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "effectiveConcept" })
    public static class TargetConcept extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
        protected GJaxbEffectiveConceptType effectiveConcept;

        public GJaxbEffectiveConceptType getEffectiveConcept() {
            return effectiveConcept;
        }

        public void setEffectiveConcept(GJaxbEffectiveConceptType value) {
            this.effectiveConcept = value;
        }

        public boolean isSetEffectiveConcept() {
            return (this.effectiveConcept != null);
        }
    }
}
