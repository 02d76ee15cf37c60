/*
 * Response body listing GJaxbUser entries, held in a lazily created list. getUser never returns
 * null: it creates an empty list on the first call, and callers add users to that list directly.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "user" })
@XmlRootElement(name = "getUsersResponse")
public class GJaxbGetUsersResponse extends AbstractJaxbObject {

	protected List<GJaxbUser> user;

	public List<GJaxbUser> getUser() {
		if (user == null) {
			user = new ArrayList<GJaxbUser>();
		}
		return this.user;
	}

	// True only when the list exists and holds at least one user.
	public boolean isSetUser() {
		return ((this.user != null) && (!this.user.isEmpty()));
	}

	public void unsetUser() {
		this.user = null;
	}

}
