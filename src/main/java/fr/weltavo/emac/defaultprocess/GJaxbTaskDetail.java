/*
 * Binds a taskDetail element to a task id, required in the schema, followed by an optional task
 * name. Both are plain strings with null-testing isSet methods.
 */
package fr.weltavo.emac.defaultprocess;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A task of a process run.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "taskDetail", propOrder = {
    "taskId",
    "taskName"
})
public class GJaxbTaskDetail extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String taskId;
    // May be null even when taskId is set. isSetTaskName tells the two cases apart.
    protected String taskName;

    public String getTaskId() { return taskId; }
    public void setTaskId(String value) { this.taskId = value; }
    public boolean isSetTaskId() { return (this.taskId!= null); }

    public String getTaskName() { return taskName; }
    public void setTaskName(String value) { this.taskName = value; }
    public boolean isSetTaskName() { return (this.taskName!= null); }
}
