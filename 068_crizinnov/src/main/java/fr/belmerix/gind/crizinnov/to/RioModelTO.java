package fr.belmerix.gind.crizinnov.to;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

/**
 * Accessor names mirror the field names, including rio_model, so renaming a field changes its bean
 * property name.
 */
public class RioModelTO {
    GJaxbGenericModel rio_model;
    String collaborationName;
    String knowledgeSpaceName;

    public GJaxbGenericModel getRio_model() {
        return rio_model;
    }

    public void setRio_model(GJaxbGenericModel rio_model) {
        this.rio_model = rio_model;
    }

    public String getCollaborationName() {
        return collaborationName;
    }

    public void setCollaborationName(String collaborationName) {
        this.collaborationName = collaborationName;
    }

    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    public void setKnowledgeSpaceName(String knowledgeSpaceName) {
        this.knowledgeSpaceName = knowledgeSpaceName;
    }
}
