/*
 * Binds the getConceptResponse element, which carries at most one effective concept. When that
 * field is null, the element is left out of the marshalled XML and isSetEffectiveConcept returns
 * false.
 */
package fr.belmerix.gind.gov.meta_core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "effectiveConcept" })
@XmlRootElement(name = "getConceptResponse")
public class GJaxbGetConceptResponse extends AbstractJaxbObject {

    // The element is qualified in the metamodel namespace rather than this package's namespace, so
    // it validates against that schema's definition.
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
