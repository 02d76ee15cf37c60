/*
 * Request of setCurrentGameScenario: which stored scenario a collaboration's knowledge space plays
 * next, named by its scenarioId rather than its mongoDBId. The service keeps that choice in memory
 * under "collaborationName:knowledgeSpaceName" and answers with the scenario's backups.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The game scenario (by its scenarioId) a collaboration's knowledge space plays from now on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "gameScenarioId", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "setCurrentGameScenario")
public class GJaxbSetCurrentGameScenario extends AbstractJaxbObject {

	// Matched against gameScenario.scenarioId in storage. When no stored scenario has it, the
	// service answers with a fault and leaves the current choice unchanged.
	@XmlElement(required = true)
	protected String gameScenarioId;
	// Joined with knowledgeSpaceName to form the key of the in-memory choice; for example, "c1"
	// and "ks1" give "c1:ks1".
	@XmlElement(required = true)
	protected String collaborationName;
	@XmlElement(required = true)
	protected String knowledgeSpaceName;

	public String getGameScenarioId() {
		return gameScenarioId;
	}

	public void setGameScenarioId(String value) {
		this.gameScenarioId = value;
	}

	public boolean isSetGameScenarioId() {
		return (this.gameScenarioId != null);
	}

	public String getCollaborationName() {
		return collaborationName;
	}

	public void setCollaborationName(String value) {
		this.collaborationName = value;
	}

	public boolean isSetCollaborationName() {
		return (this.collaborationName != null);
	}

	public String getKnowledgeSpaceName() {
		return knowledgeSpaceName;
	}

	public void setKnowledgeSpaceName(String value) {
		this.knowledgeSpaceName = value;
	}

	public boolean isSetKnowledgeSpaceName() {
		return (this.knowledgeSpaceName != null);
	}

}
