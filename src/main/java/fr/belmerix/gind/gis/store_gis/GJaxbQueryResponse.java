/*
 * Answer to a query in one of two shapes: Single wraps exactly one required generic model, and
 * Multiple wraps a lazily created list of them. Both fields are plain nullable references set
 * independently, so nothing here stops a reply from carrying both shapes or neither. Readers must
 * therefore test isSetSingle and isSetMultiple. Each nested generic model is qualified in the
 * generic model namespace, not in this package's.
 */
package fr.belmerix.gind.gis.store_gis;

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
@XmlType(name = "", propOrder = { "single", "multiple" })
@XmlRootElement(name = "queryResponse")
public class GJaxbQueryResponse extends AbstractJaxbObject {

    // Per propOrder, single is written before multiple when both are set.
    protected Single single;
    protected Multiple multiple;

    public Single getSingle() {
        return single;
    }

    public void setSingle(Single value) {
        this.single = value;
    }

    public boolean isSetSingle() {
        return (this.single != null);
    }

    public Multiple getMultiple() {
        return multiple;
    }

    public void setMultiple(Multiple value) {
        this.multiple = value;
    }

    public boolean isSetMultiple() {
        return (this.multiple != null);
    }

    /**
     * The concepts of the rows found, as one generic model.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "genericModel" })
    public static class Single extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
        protected GJaxbGenericModel genericModel;

        public GJaxbGenericModel getGenericModel() {
            return genericModel;
        }

        public void setGenericModel(GJaxbGenericModel value) {
            this.genericModel = value;
        }

        public boolean isSetGenericModel() {
            return (this.genericModel != null);
        }
    }

    /**
     * The concepts found, as several generic models.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "genericModel" })
    public static class Multiple extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected List<GJaxbGenericModel> genericModel;

        // Creates the list on the first call; models are appended to the returned live list.
        public List<GJaxbGenericModel> getGenericModel() {
            if (genericModel == null) {
                genericModel = new ArrayList<GJaxbGenericModel>();
            }
            return this.genericModel;
        }

        // An empty Multiple reads as unset here, although the outer isSetMultiple still answers
        // true as long as the Multiple wrapper itself is set.
        public boolean isSetGenericModel() {
            return ((this.genericModel != null) && (!this.genericModel.isEmpty()));
        }
    }
}
