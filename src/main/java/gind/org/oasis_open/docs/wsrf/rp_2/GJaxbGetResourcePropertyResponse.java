/*
 * Binds the response body as one lazily created list of child elements in document order, with the
 * rp-2 namespace given directly on the root element.
 */
package gind.org.oasis_open.docs.wsrf.rp_2;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * WS-ResourceProperties GetResourcePropertyResponse: the property elements asked for.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "any" })
@XmlRootElement(name = "GetResourcePropertyResponse", namespace = "http://docs.oasis-open.org/wsrf/rp-2")
public class GJaxbGetResourcePropertyResponse extends AbstractJaxbObject {

	// Lax wildcard: property elements known to the JAXB context become bound objects, and all
	// others stay DOM elements.
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	// Returns the live list and creates it if it is null, so callers add properties to it
	// directly.
	public List<Object> getAny() {
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}
}
