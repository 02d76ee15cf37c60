/*
 * Names a knowledge space by two strings, a collaboration name and then a knowledge name,
 * marshalled as selectedKnowledgeSpace. The bounding-box receive message embeds it to say which
 * space was searched.
 */
package fr.belmerix.gind.gis.find_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationName", "knowledgeName" })
@XmlRootElement(name = "selectedKnowledgeSpace")
public class GJaxbSelectedKnowledgeSpace extends AbstractJaxbObject {

    // Both names are marked required in the schema, but the setters accept null, and the matching
    // isSet method then reports false.
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeName;

    public String getCollaborationName() {
        return collaborationName;
    }

    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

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
