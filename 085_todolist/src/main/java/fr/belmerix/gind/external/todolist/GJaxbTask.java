/*
 * Holds one task as a JAXB-bound XML element named task, carrying its id, the ids of its users, a
 * process instance id, a name, a description, indicators and an optional generic-model node. JAXB
 * reads and writes the fields directly and emits them in the propOrder sequence, while callers use
 * the getters, setters and isSet checks.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * With field access, JAXB binds the fields themselves rather than the accessors, so each name in
 * propOrder must match a field declared below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "taskId", "userIds", "processInstanceId", "name", "description", "indicators", "node" })
@XmlRootElement(name = "task")
public class GJaxbTask extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String taskId;
	// Not marked required and has no setter; callers add ids through the list that getUserIds
	// returns.
	protected List<String> userIds;
	@XmlElement(required = true)
	protected String processInstanceId;
	@XmlElement(required = true)
	protected String name;
	@XmlElement(required = true)
	protected String description;
	@XmlElement(required = true)
	protected GJaxbIndicators indicators;
	// This element is bound to the generic-model namespace given here.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
	protected GJaxbNode node;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String value) {
		this.taskId = value;
	}

	public boolean isSetTaskId() {
		return (this.taskId != null);
	}

	// Creates an empty list on the first call and returns the field itself, so additions made
	// through the returned list change this task.
	public List<String> getUserIds() {
		if (userIds == null) {
			userIds = new ArrayList<String>();
		}
		return this.userIds;
	}

	// Gives false for an empty list as well as a null one, unlike the other isSet checks, which
	// test only for null.
	public boolean isSetUserIds() {
		return ((this.userIds != null) && (!this.userIds.isEmpty()));
	}

	// After this, the next getUserIds call starts a new empty list.
	public void unsetUserIds() {
		this.userIds = null;
	}

	public String getProcessInstanceId() {
		return processInstanceId;
	}

	public void setProcessInstanceId(String value) {
		this.processInstanceId = value;
	}

	public boolean isSetProcessInstanceId() {
		return (this.processInstanceId != null);
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public boolean isSetName() {
		return (this.name != null);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public boolean isSetDescription() {
		return (this.description != null);
	}

	public GJaxbIndicators getIndicators() {
		return indicators;
	}

	public void setIndicators(GJaxbIndicators value) {
		this.indicators = value;
	}

	public boolean isSetIndicators() {
		return (this.indicators != null);
	}

	public GJaxbNode getNode() {
		return node;
	}

	public void setNode(GJaxbNode value) {
		this.node = value;
	}

	public boolean isSetNode() {
		return (this.node != null);
	}

}
