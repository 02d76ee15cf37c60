/*
 * Carries a CEA model as raw text together with the names of its collaboration and knowledge
 * space, through plain getters and setters.
 */
package fr.belmerix.gind.crizinnov.to;

public class CeaModelTO {
    /**
     * Kept as an unparsed string, whereas RioModelTO turns its model into a GJaxbGenericModel.
     */
    String cea_model;
    String collaborationName;
    String knowledgeSpaceName;

    public String getCea_model() {
        return cea_model;
    }

    public void setCea_model(String cea_model) {
        this.cea_model = cea_model;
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
