/*
 * Reply to an extractSyncEffectiveDomain request: the root element
 * extractSyncEffectiveDomainResponse holds at most one effective domain. That domain is a
 * meta-model type, bound in the meta-model namespace named on the field.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveDomain;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "effectiveDomain" })
@XmlRootElement(name = "extractSyncEffectiveDomainResponse")
public class GJaxbExtractSyncEffectiveDomainResponse extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
    protected GJaxbEffectiveDomain effectiveDomain;

    public GJaxbEffectiveDomain getEffectiveDomain() {
        return effectiveDomain;
    }

    public void setEffectiveDomain(GJaxbEffectiveDomain value) {
        this.effectiveDomain = value;
    }

    // False while the field is null, which is also the state of a reply unmarshalled without an
    // effectiveDomain element.
    public boolean isSetEffectiveDomain() {
        return (this.effectiveDomain != null);
    }
}
