/*
 * JAXB response body for getAllUsersResponse, holding any number of GJaxbNode entries as repeated
 * node elements in the generic-model namespace. Callers reach the list only through getNode.
 */
package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "node" })
@XmlRootElement(name = "getAllUsersResponse")
public class GJaxbGetAllUsersResponse extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected List<GJaxbNode> node;

    // Lazily creates an ArrayList, so this never returns null, and edits to the returned list are
    // kept on the object.
    public List<GJaxbNode> getNode() {
        if (node == null) {
            node = new ArrayList<GJaxbNode>();
        }
        return this.node;
    }

    // False when the list is null or holds no entries.
    public boolean isSetNode() {
        return ((this.node != null) && (!this.node.isEmpty()));
    }

    // Clears the reference rather than emptying the list, so a list obtained earlier keeps its
    // contents.
    public void unsetNode() {
        this.node = null;
    }
}
