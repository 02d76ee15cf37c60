/*
 * Maps one human task to and from an XML task element through JAXB field access, so the annotated
 * fields, not the accessors, decide what is read and written. A task carries a required node from
 * the generic model namespace, the ids of its users, descriptive and scheduling values, and two
 * wrappers holding its input and output properties. Scalar fields use null to mean absent, which
 * each isSet method tests. The lists are created on first read and count as set only when they
 * hold at least one entry.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder fixes the order of child elements on output and must name every element-bound field.
 * taskId and processInstanceId are left out because they are written as attributes. A new element
 * field that is not added here makes JAXB reject the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "node", "userIds", "id", "uuid", "name", "userFirstname", "userLastname", "userEmail", "creationOrReceptionDate", "earliestStartDate", "latestStartDate", "priority", "cost", "duration", "achieved", "inputs", "outputs" })
@XmlRootElement(name = "task")
public class GJaxbTask extends AbstractJaxbObject {

	// Serialized in the generic model namespace rather than the task's own namespace. required
	// only shapes the schema view: the field can still be null, which isSetNode reports.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
	protected GJaxbNode node;
	// Each entry becomes its own repeated userId element. There is no setter, so callers change
	// the list returned by getUserIds.
	@XmlElement(name = "userId")
	protected List<String> userIds;
	protected String id;
	protected String uuid;
	protected String name;
	protected String userFirstname;
	protected String userLastname;
	protected String userEmail;
	// Mapped to xs:dateTime; a null value leaves the element out of the output.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar creationOrReceptionDate;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar earliestStartDate;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar latestStartDate;
	protected GJaxbPriorityType priority;
	// Boxed so that null can mean absent: a cost of 0.0 still counts as set in isSetCost, and only
	// null does not. duration below follows the same rule.
	protected Double cost;
	protected Double duration;
	protected GJaxbAchievedType achieved;
	// Properties sit one level down: the task element holds an inputs or outputs element, and that
	// element holds the repeated property elements.
	protected GJaxbTask.Inputs inputs;
	protected GJaxbTask.Outputs outputs;
	// Written as an attribute of the task element, separate from the id child element held in the
	// id field.
	@XmlAttribute(name = "taskId")
	protected String taskId;
	@XmlAttribute(name = "processInstanceId")
	protected String processInstanceId;

	
	public GJaxbNode getNode() {
		return node;
	}

	
	public void setNode(GJaxbNode value) {
		this.node = value;
	}

	
	public boolean isSetNode() {
		return (this.node!= null);
	}

	
	// Returns the live field, not a copy, so additions made by the caller are marshalled with the
	// task.
	public List<String> getUserIds() {
		if (userIds == null) {
			// Created lazily so the result is never null and callers can add to it straight away.
			userIds = new ArrayList<String>();
		}
		return this.userIds;
	}

	
	// Returns false for both null and an empty list, so a list that was read but never filled
	// still reports no user ids.
	public boolean isSetUserIds() {
		return ((this.userIds!= null)&&(!this.userIds.isEmpty()));
	}

	
	// Setting null instead of clearing means the next getUserIds call builds a fresh list. Any
	// list obtained earlier is then detached from this task.
	public void unsetUserIds() {
		this.userIds = null;
	}

	
	public String getTaskId() {
		return taskId;
	}

	
	public void setTaskId(String value) {
		this.taskId = value;
	}

	
	public boolean isSetTaskId() {
		return (this.taskId!= null);
	}

	
	public String getProcessInstanceId() {
		return processInstanceId;
	}

	
	public void setProcessInstanceId(String value) {
		this.processInstanceId = value;
	}

	
	public boolean isSetProcessInstanceId() {
		return (this.processInstanceId!= null);
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public boolean isSetId() {
		return (this.id != null);
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String value) {
		this.uuid = value;
	}

	public boolean isSetUuid() {
		return (this.uuid != null);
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

	public String getUserFirstname() {
		return userFirstname;
	}

	public void setUserFirstname(String value) {
		this.userFirstname = value;
	}

	public boolean isSetUserFirstname() {
		return (this.userFirstname != null);
	}

	public String getUserLastname() {
		return userLastname;
	}

	public void setUserLastname(String value) {
		this.userLastname = value;
	}

	public boolean isSetUserLastname() {
		return (this.userLastname != null);
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String value) {
		this.userEmail = value;
	}

	public boolean isSetUserEmail() {
		return (this.userEmail != null);
	}

	public XMLGregorianCalendar getCreationOrReceptionDate() {
		return creationOrReceptionDate;
	}

	public void setCreationOrReceptionDate(XMLGregorianCalendar value) {
		this.creationOrReceptionDate = value;
	}

	public boolean isSetCreationOrReceptionDate() {
		return (this.creationOrReceptionDate != null);
	}

	public XMLGregorianCalendar getEarliestStartDate() {
		return earliestStartDate;
	}

	public void setEarliestStartDate(XMLGregorianCalendar value) {
		this.earliestStartDate = value;
	}

	public boolean isSetEarliestStartDate() {
		return (this.earliestStartDate != null);
	}

	public XMLGregorianCalendar getLatestStartDate() {
		return latestStartDate;
	}

	public void setLatestStartDate(XMLGregorianCalendar value) {
		this.latestStartDate = value;
	}

	public boolean isSetLatestStartDate() {
		return (this.latestStartDate != null);
	}

	public GJaxbPriorityType getPriority() {
		return priority;
	}

	public void setPriority(GJaxbPriorityType value) {
		this.priority = value;
	}

	public boolean isSetPriority() {
		return (this.priority != null);
	}

	public Double getCost() {
		return cost;
	}

	public void setCost(Double value) {
		this.cost = value;
	}

	public boolean isSetCost() {
		return (this.cost != null);
	}

	public Double getDuration() {
		return duration;
	}

	public void setDuration(Double value) {
		this.duration = value;
	}

	public boolean isSetDuration() {
		return (this.duration != null);
	}

	public GJaxbAchievedType getAchieved() {
		return achieved;
	}

	public void setAchieved(GJaxbAchievedType value) {
		this.achieved = value;
	}

	public boolean isSetAchieved() {
		return (this.achieved != null);
	}

	public GJaxbTask.Inputs getInputs() {
		return inputs;
	}

	public void setInputs(GJaxbTask.Inputs value) {
		this.inputs = value;
	}

	public boolean isSetInputs() {
		return (this.inputs != null);
	}

	public GJaxbTask.Outputs getOutputs() {
		return outputs;
	}

	public void setOutputs(GJaxbTask.Outputs value) {
		this.outputs = value;
	}

	public boolean isSetOutputs() {
		return (this.outputs != null);
	}

	/**
	 * The inputs of the task, each a property with its value and its form.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "property" })
	public static class Inputs extends AbstractJaxbObject {

		// Holds the repeated property elements of the inputs wrapper, in document order.
		protected List<GJaxbProperty> property;

		// Same lazy pattern as getUserIds: never returns null and hands back the live list.
		public List<GJaxbProperty> getProperty() {
			if (property == null) {
				property = new ArrayList<GJaxbProperty>();
			}
			return this.property;
		}

		public boolean isSetProperty() {
			return ((this.property != null) && (!this.property.isEmpty()));
		}

	}

	/**
	 * The outputs of the task, each a property with its value and its form.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "property" })
	public static class Outputs extends AbstractJaxbObject {

		protected List<GJaxbProperty> property;

		// Mirrors Inputs.getProperty, so both wrappers are filled the same way.
		public List<GJaxbProperty> getProperty() {
			if (property == null) {
				property = new ArrayList<GJaxbProperty>();
			}
			return this.property;
		}

		public boolean isSetProperty() {
			return ((this.property != null) && (!this.property.isEmpty()));
		}

	}

}
