package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Bound by field, so when the XML holds no node elements the list stays null until getNode is
 * first called.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "node" })
@XmlRootElement(name = "findKnowledgeSpacesOfUserResponse")
public class GJaxbFindKnowledgeSpacesOfUserResponse extends AbstractJaxbObject {

	@XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
	protected List<GJaxbNode> node;

	/**
	 * Gets the value of the node property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the node property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getNode().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link GJaxbNode }
	 * 
	 * 
	 */
	public List<GJaxbNode> getNode() {
		// Lazy creation means getNode never returns null, and callers add to this same list.
		if (node == null) {
			node = new ArrayList<GJaxbNode>();
		}
		return this.node;
	}

	/**
	 * Checks if node is set.
	 * 
	 * @return true if node is set.
	 * 
	 */
	public boolean isSetNode() {
		// An empty list counts as unset, so calling getNode alone does not make isSetNode true.
		return ((this.node != null) && (!this.node.isEmpty()));
	}

	// Drops the list; a list obtained earlier from getNode no longer affects this object.
	public void unsetNode() {
		this.node = null;
	}

}
