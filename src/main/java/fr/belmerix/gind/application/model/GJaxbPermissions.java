/*
 * Binds a permissions element to a list of role strings, each written as its own role child
 * element.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The roles a menu item is shown to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"role"})
@XmlRootElement(name = "permissions")
public class GJaxbPermissions extends AbstractJaxbObject {

	protected List<String> role;

	public List<String> getRole() {
		if (role == null) {
			role = new ArrayList<String>();
		}
		return this.role;
	}

	// An empty role list reads as unset, just like a null one; calling getRole alone never makes
	// it set.
	public boolean isSetRole() {
		return ((this.role != null) && (!this.role.isEmpty()));
	}

	public void unsetRole() {
		this.role = null;
	}
}
