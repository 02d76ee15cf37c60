/*
 * Carries the ordered task list of a process instance as a JAXB-bound XML element, and each entry
 * holds an id, a name and a status. Fields are bound directly, so the getters do nothing during
 * marshalling. Callers fill the list by adding to the list that getTask returns.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of a process instance in the order they were reached.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "task"
})
@XmlRootElement(name = "tasksOrdering")
public class GJaxbTasksOrdering extends AbstractJaxbObject {

    // Stays null until getTask or unmarshalling creates it, and the list order follows the order
    // of the task elements in the XML.
    protected List<Task> task;

    public List<Task> getTask() {
        if (task == null) {
            task = new ArrayList<Task>();
        }
        return this.task;
    }
    // False both when the list was never created and when it is empty, so an emptied list counts
    // as unset.
    public boolean isSetTask() { return ((this.task!= null)&&(!this.task.isEmpty())); }
    public void unsetTask() { this.task = null; }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "taskId",
        "taskName",
        "status"
    })
    public static class Task extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected String taskId;

        @XmlElement(required = true)
        protected String taskName;

        // The enum is written as its xs:string value.
        @XmlElement(required = true)
        @XmlSchemaType(name = "string")
        protected GJaxbTaskStatusType status;

        public String getTaskId() { return taskId; }
        public void setTaskId(String value) { this.taskId = value; }
        public boolean isSetTaskId() { return (this.taskId!= null); }

        public String getTaskName() { return taskName; }
        public void setTaskName(String value) { this.taskName = value; }
        public boolean isSetTaskName() { return (this.taskName!= null); }

        public GJaxbTaskStatusType getStatus() { return status; }
        public void setStatus(GJaxbTaskStatusType value) { this.status = value; }
        public boolean isSetStatus() { return (this.status!= null); }
    }
}
