/*
 * Request of updateGameScenario: the scenario to rewrite and the collaboration and knowledge space
 * it is filed under. Unlike saveGameScenario it never inserts. A scenario without a mongoDBId is
 * refused once its timeline has been validated.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A stored game scenario (found by its mongoDBId) replaced; its timeline is validated first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationName", "knowledgeSpaceName", "gameScenario" })
@XmlRootElement(name = "updateGameScenario")
public class GJaxbUpdateGameScenario extends AbstractJaxbObject {

	// Written into the stored document together with knowledgeSpaceName, so an update also sets
	// which knowledge space the scenario is filed under.
	@XmlElement(required = true)
	protected String collaborationName;
	@XmlElement(required = true)
	protected String knowledgeSpaceName;
	// Must carry the mongoDBId of the document to rewrite. The whole scenario is sent again, not
	// only the fields that changed.
	@XmlElement(required = true)
	protected GJaxbGameScenario gameScenario;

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
