/*
 * Event element updateHumanTaskEvent carrying an updated task with the collaboration and
 * knowledge-space names it belongs to; none of the three is marked required, so any may be null.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "task", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "updateHumanTaskEvent")
public class GJaxbUpdateHumanTaskEvent extends AbstractJaxbObject {

	// Holds the task object itself: setTask stores the reference given, so later changes to that
	// object show here.
	protected GJaxbTask task;
	// Both names are plain strings, written after task in the propOrder sequence.
	protected String collaborationName;
	protected String knowledgeSpaceName;

	public GJaxbTask getTask() {
		return task;
	}

	public void setTask(GJaxbTask value) {
		this.task = value;
	}

	public boolean isSetTask() {
		return (this.task != null);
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
