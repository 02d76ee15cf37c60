/*
 * Request element removeTask naming a task by id, with optional collaboration and knowledge space
 * names after it.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "removeTask")
public class GJaxbRemoveTask extends AbstractJaxbObject {

	// Mandatory in the generated schema, yet this class accepts null. An unvalidated request
	// missing the id leaves it null and isSetId false.
	@XmlElement(required = true)
	protected String id;
	// These two names stay null when their elements are absent.
	protected String collaborationName;
	protected String knowledgeSpaceName;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public boolean isSetId() {
		return (this.id != null);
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
