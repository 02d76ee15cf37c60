/*
 * Response of findGameScenarioByName with one optional gameScenario element, filled by JAXB
 * through the field.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The scenario, none when no scenario has that name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "gameScenario" })
@XmlRootElement(name = "findGameScenarioByNameResponse")
public class GJaxbFindGameScenarioByNameResponse extends AbstractJaxbObject {

	// Null when the element was absent, so isSetGameScenario returns false and the getter returns
	// null.
	protected GJaxbGameScenario gameScenario;

	public GJaxbGameScenario getGameScenario() {
		return gameScenario;
	}

	public void setGameScenario(GJaxbGameScenario value) {
		this.gameScenario = value;
	}

	public boolean isSetGameScenario() {
		return (this.gameScenario != null);
	}

}
