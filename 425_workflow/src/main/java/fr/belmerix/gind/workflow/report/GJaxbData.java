/*
 * Binds the data XML element to a list of GJaxbEntry; DataHelper reads entries from this list by
 * key.
 */
package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"entry"})
@XmlRootElement(name = "data")
public class GJaxbData extends AbstractJaxbObject {

	protected List<GJaxbEntry> entry;

	
	// Creates the list on first access and returns the live list, so callers add entries by
	// mutating it directly.
	public List<GJaxbEntry> getEntry() {
		if (entry == null) {
			entry = new ArrayList<GJaxbEntry>();
		}
		return this.entry;
	}

	
	// False both when the list was never created and when it is empty.
	public boolean isSetEntry() {
		return ((this.entry!= null)&&(!this.entry.isEmpty()));
	}

	
	// After this call, the next getEntry returns a new empty list.
	public void unsetEntry() {
		this.entry = null;
	}

}
