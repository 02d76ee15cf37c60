/*
 * Response of deleteGameScenarios holding a repeated gameScenario element, one list entry per
 * element, filled by JAXB through the field.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The scenarios removed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "gameScenario" })
@XmlRootElement(name = "deleteGameScenariosResponse")
public class GJaxbDeleteGameScenariosResponse extends AbstractJaxbObject {

	protected List<GJaxbGameScenario> gameScenario;

	// Creates the list on first call and returns the list itself, not a copy; with no setter,
	// entries are added through it. On an empty response this makes the field non-null, yet
	// isSetGameScenario stays false.
	public List<GJaxbGameScenario> getGameScenario() {
		if (gameScenario == null) {
			gameScenario = new ArrayList<GJaxbGameScenario>();
		}
		return this.gameScenario;
	}

	public boolean isSetGameScenario() {
		return ((this.gameScenario != null) && (!this.gameScenario.isEmpty()));
	}

	public void unsetGameScenario() {
		this.gameScenario = null;
	}

}
