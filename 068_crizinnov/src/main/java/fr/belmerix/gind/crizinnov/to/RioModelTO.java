package fr.belmerix.gind.crizinnov.to;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.JsonNode;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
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

    /**
     * The model read from a request, as the design application's CEAResource sends it: the JSON of
     * the JAXB marshaller (enumerations by their XML values, edges naming their nodes by id).
     */
    @JsonSetter("rio_model")
    public void setRio_model(JsonNode rio_model) throws Exception {
        this.rio_model = JSONJAXBContext.getInstance().unmarshall("{\"genericModel\":" + rio_model + "}", GJaxbGenericModel.class);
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
