/*
 * Request of findGameScenarioById holding one required scenarioId. isSetScenarioId reports whether
 * it was given.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A game scenario by its scenarioId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "scenarioId" })
@XmlRootElement(name = "findGameScenarioById")
public class GJaxbFindGameScenarioById extends AbstractJaxbObject {

	// The element is scenarioId, not the id element of getGameScenario and deleteGameScenario, so
	// a value reaches this operation only under this name.
	@XmlElement(required = true)
	protected String scenarioId;

	public String getScenarioId() {
		return scenarioId;
	}

	public void setScenarioId(String value) {
		this.scenarioId = value;
	}

	public boolean isSetScenarioId() {
		return (this.scenarioId != null);
	}

}
