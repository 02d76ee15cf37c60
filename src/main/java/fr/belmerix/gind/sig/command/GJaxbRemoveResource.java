/*
 * JAXB binding of the removeResource request, which carries the single node to take off the SIG
 * pages. With FIELD access, the item field itself is what gets marshalled.
 */
package fr.belmerix.gind.sig.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Removes an item from the SIG pages.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"item"})
@XmlRootElement(name = "removeResource")
public class GJaxbRemoveResource extends AbstractJaxbObject {

	protected GJaxbNode item;

	public GJaxbNode getItem() {
		return item;
	}

	public void setItem(GJaxbNode value) {
		this.item = value;
	}

	// False when the request arrived without an item element.
	public boolean isSetItem() {
		return (this.item != null);
	}
}
