/*
 * Binds a model action to XML as repeated node definitions followed by repeated relation
 * definitions, each list mapped straight from its field.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cepModelActionDefinitionType", propOrder = {"node", "relation"})
public class GJaxbCepModelActionDefinitionType extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected List<GJaxbCepModelNodeDefinitionType> node;
    protected List<GJaxbCepModelRelationDefinitionType> relation;

    // Creates the list on first call and returns the live list. There is no setter, so callers add
    // nodes by changing the returned list.
    public List<GJaxbCepModelNodeDefinitionType> getNode() {
        if (node == null) {
            node = new ArrayList<GJaxbCepModelNodeDefinitionType>();
        }
        return this.node;
    }

    // True only for a non-empty list, so a list created by getNode but left empty counts as unset.
    public boolean isSetNode() {
        return ((this.node != null) && (!this.node.isEmpty()));
    }

    // Dropping the list makes the next getNode start with a fresh empty one; relation follows the
    // same pattern.
    public void unsetNode() {
        this.node = null;
    }

    public List<GJaxbCepModelRelationDefinitionType> getRelation() {
        if (relation == null) {
            relation = new ArrayList<GJaxbCepModelRelationDefinitionType>();
        }
        return this.relation;
    }

    public boolean isSetRelation() {
        return ((this.relation != null) && (!this.relation.isEmpty()));
    }

    public void unsetRelation() {
        this.relation = null;
    }

}
