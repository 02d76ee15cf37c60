/*
 * Root-element request for freezing a model. It carries an auth string, a generic model and a
 * selected knowledge space, in that element order, all under the explicit models_gov namespace.
 * Each field is optional here: isSet tests null, and nothing is marked required. The type has no
 * behaviour beyond get, set and isSet.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request element freezeModel: the nodes of the model are given the freeze status in the knowledge space.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "freezeModel", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "authInfo", "genericModel", "selectedKnowledgeSpace" })
@XmlRootElement(name = "freezeModel", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbFreezeModel extends AbstractJaxbObject {

    protected String authInfo;
    // Only the model element is requalified, into the genericModel namespace; authInfo and
    // selectedKnowledgeSpace stay in the type's namespace.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbGenericModel genericModel;
    // No import names this type, so it resolves to GJaxbSelectedKnowledgeSpace in this package,
    // not the sharedOptions class used by the extract and publish requests.
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public GJaxbGenericModel getGenericModel() {
        return genericModel;
    }

    public void setGenericModel(GJaxbGenericModel value) {
        this.genericModel = value;
    }

    public boolean isSetGenericModel() {
        return (this.genericModel != null);
    }

    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
        return selectedKnowledgeSpace;
    }

    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace != null);
    }
}
