/*
 * Describes a user by identifier and display name, plus zero or more ManagedOrganisation entries,
 * each pairing an organisation identifier with its name. GJaxbGetUsersResponse carries a list of
 * these users. The organisation list is created lazily by its getter and edited in place; there is
 * no setter for it.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userId", "userName", "managedOrganisation" })
@XmlRootElement(name = "user")
public class GJaxbUser extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String userId;

	@XmlElement(required = true)
	protected String userName;

	// Not marked required, so a user with no organisations has no managedOrganisation elements in
	// the XML.
	protected List<GJaxbUser.ManagedOrganisation> managedOrganisation;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

	public boolean isSetUserId() {
		return (this.userId != null);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String value) {
		this.userName = value;
	}

	public boolean isSetUserName() {
		return (this.userName != null);
	}

	// Never returns null: the first call creates and keeps an empty list, so later calls and JAXB
	// share the same instance.
	public List<GJaxbUser.ManagedOrganisation> getManagedOrganisation() {
		if (managedOrganisation == null) {
			managedOrganisation = new ArrayList<GJaxbUser.ManagedOrganisation>();
		}
		return this.managedOrganisation;
	}

	// Returns false for both a null list and an empty one.
	public boolean isSetManagedOrganisation() {
		return ((this.managedOrganisation != null) && (!this.managedOrganisation.isEmpty()));
	}

	// Drops the list, so the next getManagedOrganisation call starts a fresh empty one.
	public void unsetManagedOrganisation() {
		this.managedOrganisation = null;
	}

	// Nested type with no root element of its own, so it only appears inside a user.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "organisationId", "organisationName" })
	public static class ManagedOrganisation extends AbstractJaxbObject {

		@XmlElement(required = true)
		protected String organisationId;

		@XmlElement(required = true)
		protected String organisationName;

		public String getOrganisationId() {
			return organisationId;
		}

		public void setOrganisationId(String value) {
			this.organisationId = value;
		}

		public boolean isSetOrganisationId() {
			return (this.organisationId != null);
		}

		public String getOrganisationName() {
			return organisationName;
		}

		public void setOrganisationName(String value) {
			this.organisationName = value;
		}

		public boolean isSetOrganisationName() {
			return (this.organisationName != null);
		}

	}

}
