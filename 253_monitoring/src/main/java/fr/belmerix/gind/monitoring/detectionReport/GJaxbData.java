/*
 * Maps a root XML element named data to a lazily created list of entries, which JAXB reads and
 * writes through the field.
 */
package fr.belmerix.gind.monitoring.detectionReport;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "entry" })
@XmlRootElement(name = "data")
public class GJaxbData extends AbstractJaxbObject {
	protected List<GJaxbEntry> entry;

	public List<GJaxbEntry> getEntry() {
		// Creates the list on first call and returns that same live list, so callers add entries
		// by changing it.
		if (entry == null) {
			entry = new ArrayList<GJaxbEntry>();
		}
		return this.entry;
	}

	public boolean isSetEntry() {
		// False both when the list is null and when it is empty.
		return ((this.entry == null) || this.entry.isEmpty()) == false;
	}

	public void unsetEntry() {
		this.entry = null;
	}

}
