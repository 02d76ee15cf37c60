/*
 * Response of exportGameScenarios carrying the export as one required json string element, not as
 * structured scenario elements.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The JSON document: {"gameScenario": [ the scenarios ]}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "json" })
@XmlRootElement(name = "exportGameScenariosResponse")
public class GJaxbExportGameScenariosResponse extends AbstractJaxbObject {

	// Kept as opaque text that JAXB does not parse, so the caller parses the JSON itself. An empty
	// string still counts as set.
	@XmlElement(required = true)
	protected String json;

	public String getJson() {
		return json;
	}

	public void setJson(String value) {
		this.json = value;
	}

	public boolean isSetJson() {
		return (this.json != null);
	}

}
