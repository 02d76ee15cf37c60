/*
 * JAXB response element that carries the effective meta-model produced by a synchronous meta-model
 * extraction. Access is by field, so the single child element is read and written directly into
 * the field without calling the accessors.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "effectiveMetaModel" })
@XmlRootElement(name = "extractSyncMetaModelResponse")
public class GJaxbExtractSyncMetaModelResponse extends AbstractJaxbObject {

    // Qualified with the meta-model namespace rather than the root's own, so a document must use
    // that namespace on this child or the field stays null.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
    protected GJaxbEffectiveMetaModel effectiveMetaModel;

    public GJaxbEffectiveMetaModel getEffectiveMetaModel() {
        return effectiveMetaModel;
    }

    public void setEffectiveMetaModel(GJaxbEffectiveMetaModel value) {
        this.effectiveMetaModel = value;
    }

    public boolean isSetEffectiveMetaModel() {
        return (this.effectiveMetaModel != null);
    }
}
