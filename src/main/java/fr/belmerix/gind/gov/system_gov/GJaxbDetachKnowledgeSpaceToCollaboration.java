/*
 * Request that removes a link between a knowledge space and a collaboration, given as two id
 * strings in the order knowledge space id, collaboration id. It has the same shape as the attach
 * request but a different root element, detachKnowledgeSpaceToCollaboration.
 */
package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "knowledgeSpaceId", "collaborationId" })
@XmlRootElement(name = "detachKnowledgeSpaceToCollaboration")
public class GJaxbDetachKnowledgeSpaceToCollaboration extends AbstractJaxbObject {

    // Same id form as in the attach request. A null value makes isSetKnowledgeSpaceId false and
    // leaves the element out.
    protected String knowledgeSpaceId;
    protected String collaborationId;

    public String getKnowledgeSpaceId() {
        return knowledgeSpaceId;
    }

    public void setKnowledgeSpaceId(String value) {
        this.knowledgeSpaceId = value;
    }

    public boolean isSetKnowledgeSpaceId() {
        return (this.knowledgeSpaceId != null);
    }

    public String getCollaborationId() {
        return collaborationId;
    }

    public void setCollaborationId(String value) {
        this.collaborationId = value;
    }

    public boolean isSetCollaborationId() {
        return (this.collaborationId != null);
    }
}
