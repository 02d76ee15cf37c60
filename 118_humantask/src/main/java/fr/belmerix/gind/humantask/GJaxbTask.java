package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder fixes the order of child elements on the wire: node first, then userIds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "node", "userIds" })
@XmlRootElement(name = "task")
public class GJaxbTask extends AbstractJaxbObject {

	@XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
	protected GJaxbNode node;
	protected List<String> userIds;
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

	
	// Creates the list on first call and returns the live list, not a copy. There is no setter, so
	// callers add user ids through this list.
	public List<String> getUserIds() {
		if (userIds == null) {
			userIds = new ArrayList<String>();
		}
		return this.userIds;
	}

	
	// An empty list counts as unset, the same as null.
	public boolean isSetUserIds() {
		return ((this.userIds!= null)&&(!this.userIds.isEmpty()));
	}

	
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

}
