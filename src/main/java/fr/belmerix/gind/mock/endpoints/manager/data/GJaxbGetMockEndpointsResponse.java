/*
 * Binds getMockEndpointsResponse to a repeated mockEndpoint element, held in a list that is
 * created only when first asked for.
 */
package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The mock endpoints of the collaboration and knowledge space.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mockEndpoint" })
@XmlRootElement(name = "getMockEndpointsResponse")
public class GJaxbGetMockEndpointsResponse extends AbstractJaxbObject {

	protected List<GJaxbMockEndpoint> mockEndpoint;

	// Returns the live list, so callers fill the response by adding to it. After two adds, for
	// example, the XML has two mockEndpoint elements in the order added, and isSetMockEndpoint
	// returns true.
	public List<GJaxbMockEndpoint> getMockEndpoint() {
		if (mockEndpoint == null) {
			mockEndpoint = new ArrayList<GJaxbMockEndpoint>();
		}
		return this.mockEndpoint;
	}

	public boolean isSetMockEndpoint() {
		return ((this.mockEndpoint != null) && (!this.mockEndpoint.isEmpty()));
	}

	// Drops the list, so a later getMockEndpoint starts a new empty one.
	public void unsetMockEndpoint() {
		this.mockEndpoint = null;
	}

}
