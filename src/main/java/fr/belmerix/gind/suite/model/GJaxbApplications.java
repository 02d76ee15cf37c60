/*
 * JAXB binding of the applications root element: a list of application entries kept in document
 * order.
 */
package fr.belmerix.gind.suite.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The applications a suite serves.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"application"})
@XmlRootElement(name = "applications")
public class GJaxbApplications extends AbstractJaxbObject {

	protected List<GJaxbApplication> application;

	// Lazily created and returned live; with no setter, callers add GJaxbApplication entries
	// directly to this list.
	public List<GJaxbApplication> getApplication() {
		if (application == null) {
			application = new ArrayList<GJaxbApplication>();
		}
		return this.application;
	}

	// An empty list and a null list both read as unset.
	public boolean isSetApplication() {
		return ((this.application != null) && (!this.application.isEmpty()));
	}

	public void unsetApplication() {
		this.application = null;
	}
}
