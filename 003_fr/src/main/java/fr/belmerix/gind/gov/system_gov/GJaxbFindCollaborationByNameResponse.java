package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fields rather than getters are bound, so renaming node renames the XML element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "node" })
@XmlRootElement(name = "findCollaborationByNameResponse")
public class GJaxbFindCollaborationByNameResponse extends AbstractJaxbObject {

	// Required only in the schema; without validation a response lacking this element unmarshals
	// with node null, which isSetNode reports.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
	protected GJaxbNode node;

	/**
	 * Gets the value of the node property.
	 * 
	 * @return possible object is {@link GJaxbNode }
	 * 
	 */
	public GJaxbNode getNode() {
		return node;
	}

	/**
	 * Sets the value of the node property.
	 * 
	 * @param value allowed object is {@link GJaxbNode }
	 * 
	 */
	public void setNode(GJaxbNode value) {
		this.node = value;
	}

	/**
	 * Checks if node is set.
	 * 
	 * @return true if node is set.
	 * 
	 */
	public boolean isSetNode() {
		return (this.node != null);
	}

}
