/*
 * Response element listing the tasks found for a process instance, as zero or more task elements.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "task" })
@XmlRootElement(name = "findTasksByProcessInstanceIdResponse")
public class GJaxbFindTasksByProcessInstanceIdResponse extends AbstractJaxbObject {

	// Created on the first getTask call and returned live. Callers fill it through that reference,
	// since no setter exists.
	protected List<GJaxbTask> task;

	public List<GJaxbTask> getTask() {
		if (task == null) {
			task = new ArrayList<GJaxbTask>();
		}
		return this.task;
	}

	// False for both a null list and an empty list.
	public boolean isSetTask() {
		return ((this.task != null) && (!this.task.isEmpty()));
	}

}
