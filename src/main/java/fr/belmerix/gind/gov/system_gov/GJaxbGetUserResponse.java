/*
 * JAXB response body for getUserResponse, wrapping at most one GJaxbNode in the generic-model
 * namespace set by its annotation.
 */
package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "node" })
@XmlRootElement(name = "getUserResponse")
public class GJaxbGetUserResponse extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbNode node;

    public GJaxbNode getNode() {
        return node;
    }

    public void setNode(GJaxbNode value) {
        this.node = value;
    }

    // False when no node is present, so callers can tell a missing user from a returned one.
    public boolean isSetNode() {
        return (this.node != null);
    }
}
