/*
 * Carries one id string as the addResourceResponse root element, its only child.
 */
package fr.belmerix.gind.sig.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The id of the item added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id"})
@XmlRootElement(name = "addResourceResponse")
public class GJaxbAddResourceResponse extends AbstractJaxbObject {

	protected String id;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	// Only a null id counts as unset; the id element is then left out of the marshalled response.
	public boolean isSetId() {
		return (this.id != null);
	}
}
