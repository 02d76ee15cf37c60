/*
 * Named, non-root type that identifies a knowledge space by collaboration name and knowledge name,
 * in that order. GJaxbFreezeModel uses this class, while the extract and publish requests import a
 * sharedOptions class of the same name.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "selectedKnowledgeSpace", propOrder = { "collaborationName", "knowledgeName" })
public class GJaxbSelectedKnowledgeSpace extends AbstractJaxbObject {

    protected String collaborationName;
    protected String knowledgeName;

    public String getCollaborationName() {
        return collaborationName;
    }

    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    // Null check only: an empty collaboration name counts as set.
    public boolean isSetCollaborationName() {
        return (this.collaborationName != null);
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String value) {
        this.knowledgeName = value;
    }

    public boolean isSetKnowledgeName() {
        return (this.knowledgeName != null);
    }
}
