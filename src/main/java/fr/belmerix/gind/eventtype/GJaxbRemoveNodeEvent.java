/*
 * Describes a removeNodeEvent holding the collaboration name, the knowledge space name and the
 * removed node, written in that order as propOrder requires. Every field may stay null. The isSet
 * methods report whether a value is present, and the getters return null when it is not.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Published by the core governance when a node is removed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationName", "knowledgeSpaceName", "node" })
@XmlRootElement(name = "removeNodeEvent")
public class GJaxbRemoveNodeEvent extends AbstractJaxbObject {

    // Plain string elements with no explicit namespace, so they fall under the package's qualified
    // EventType namespace.
    protected String collaborationName;
    protected String knowledgeSpaceName;
    // Unlike the two names, the node is emitted in the genericModel namespace. Changing this
    // annotation changes the XML that consumers parse.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbNode node;

    public String getCollaborationName() {
        return collaborationName;
    }

    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    public boolean isSetCollaborationName() {
        return (this.collaborationName != null);
    }

    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    public boolean isSetKnowledgeSpaceName() {
        return (this.knowledgeSpaceName != null);
    }

    public GJaxbNode getNode() {
        return node;
    }

    public void setNode(GJaxbNode value) {
        this.node = value;
    }

    public boolean isSetNode() {
        return (this.node != null);
    }
}
