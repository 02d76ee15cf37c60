/*
 * Request of deleteGameScenario holding the single required id. isSetId tells whether an id was
 * given.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A game scenario removed, by its mongoDBId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id" })
@XmlRootElement(name = "deleteGameScenario")
public class GJaxbDeleteGameScenario extends AbstractJaxbObject {

	// The element is named id, as in getGameScenario's request, unlike the scenarioId of
	// findGameScenarioById.
	@XmlElement(required = true)
	protected String id;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public boolean isSetId() {
		return (this.id != null);
	}

}
