/*
 * Named-type response element for a model extraction. It carries a generic model and, optionally,
 * a wrapper of parent relationship ids. The model is marshalled first, then the id wrapper, which
 * holds one id element per entry.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extractModelResponse", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "genericModel", "parentRelationshipsId" })
@XmlRootElement(name = "extractModelResponse", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbExtractModelResponse extends AbstractJaxbObject {

    // Qualified with the generic-model namespace, so this child is matched in that namespace
    // rather than in the root's.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbGenericModel genericModel;
    protected ParentRelationshipsId parentRelationshipsId;

    public GJaxbGenericModel getGenericModel() {
        return genericModel;
    }

    public void setGenericModel(GJaxbGenericModel value) {
        this.genericModel = value;
    }

    public boolean isSetGenericModel() {
        return (this.genericModel != null);
    }

    public ParentRelationshipsId getParentRelationshipsId() {
        return parentRelationshipsId;
    }

    public void setParentRelationshipsId(ParentRelationshipsId value) {
        this.parentRelationshipsId = value;
    }

    public boolean isSetParentRelationshipsId() {
        return (this.parentRelationshipsId != null);
    }

    // Wrapper for repeated id elements. Keeping it as a separate object lets an absent wrapper,
    // which is null, be told apart from a present one with no ids.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "extractModelResponseParentRelationshipsId", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "id" })
    public static class ParentRelationshipsId extends AbstractJaxbObject {
        protected List<String> id;

        // Creates the list on first access and returns the live list itself, so callers add ids to
        // it directly; there is no setter for it.
        public List<String> getId() {
            if (id == null) {
                id = new ArrayList<String>();
            }
            return this.id;
        }

        // Returns false both when the list was never created and when it is empty, so a wrapper
        // with no ids reports nothing set.
        public boolean isSetId() {
            return ((this.id != null) && (!this.id.isEmpty()));
        }
    }
}
