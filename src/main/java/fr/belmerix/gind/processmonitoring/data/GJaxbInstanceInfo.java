/*
 * JAXB-bound record of one monitored process instance, marshalled with its elements in the
 * propOrder sequence. Each scalar field has a getter, a setter and a null-based isSet check. Three
 * nested classes wrap the parts with open or list content: Request and Response hold arbitrary XML
 * elements, and History pairs a task ordering with per-task information. Nothing here links the
 * fields to each other, so keeping status, times and history consistent is up to the code that
 * fills them.
 */
package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * A process instance followed by the process monitoring: its storage id, the instance id given by the
 * workflow engine, its process, status and times, and its progression and history (the tasks and
 * the order in which they reached a final status).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "processInstanceId", "processQName", "status", "startAt", "endAt", "supervisedAt", "time", "request", "response", "monitoringInstanceProgression", "history"})
@XmlRootElement(name = "instanceInfo")
public class GJaxbInstanceInfo extends AbstractJaxbObject {

    // Optional, unlike processInstanceId; left null, it produces no id element.
    protected String id;
    // Required in the derived schema, together with processQName. These two name the engine's
    // instance and the process it runs.
    @XmlElement(required = true)
    protected String processInstanceId;
    @XmlElement(required = true)
    protected QName processQName;
    // Null means no status has been recorded, and isSetStatus reports exactly that.
    protected fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType status;
    // All three timestamps map to xs:dateTime. XMLGregorianCalendar keeps the time zone offset
    // given in the XML, or none when the XML had none.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startAt;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endAt;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar supervisedAt;
    // Boxed Long so that absence (null, no element) differs from a value of zero.
    protected Long time;
    // Request and Response are the nested wrappers below, each holding arbitrary XML elements.
    protected Request request;
    protected Response response;
    // Placed explicitly in the event commons namespace, so the element is qualified there rather
    // than in this class's own namespace.
    @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData")
    protected fr.belmerix.gind.eventcommonsdata.GJaxbMonitoringInstanceProgression monitoringInstanceProgression;
    // Null when no history is attached. See History for how the ordering and the task details are
    // split.
    protected History history;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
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

    public QName getProcessQName() {
        return processQName;
    }

    public void setProcessQName(QName value) {
        this.processQName = value;
    }

    public boolean isSetProcessQName() {
        return (this.processQName != null);
    }

    public fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType getStatus() {
        return status;
    }

    public void setStatus(fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType value) {
        this.status = value;
    }

    public boolean isSetStatus() {
        return (this.status != null);
    }

    public XMLGregorianCalendar getStartAt() {
        return startAt;
    }

    public void setStartAt(XMLGregorianCalendar value) {
        this.startAt = value;
    }

    public boolean isSetStartAt() {
        return (this.startAt != null);
    }

    public XMLGregorianCalendar getEndAt() {
        return endAt;
    }

    public void setEndAt(XMLGregorianCalendar value) {
        this.endAt = value;
    }

    public boolean isSetEndAt() {
        return (this.endAt != null);
    }

    public XMLGregorianCalendar getSupervisedAt() {
        return supervisedAt;
    }

    public void setSupervisedAt(XMLGregorianCalendar value) {
        this.supervisedAt = value;
    }

    public boolean isSetSupervisedAt() {
        return (this.supervisedAt != null);
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long value) {
        this.time = value;
    }

    // Because time is boxed, this is false only on null; a value of zero counts as set.
    public boolean isSetTime() {
        return (this.time != null);
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request value) {
        this.request = value;
    }

    public boolean isSetRequest() {
        return (this.request != null);
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response value) {
        this.response = value;
    }

    public boolean isSetResponse() {
        return (this.response != null);
    }

    public fr.belmerix.gind.eventcommonsdata.GJaxbMonitoringInstanceProgression getMonitoringInstanceProgression() {
        return monitoringInstanceProgression;
    }

    public void setMonitoringInstanceProgression(fr.belmerix.gind.eventcommonsdata.GJaxbMonitoringInstanceProgression value) {
        this.monitoringInstanceProgression = value;
    }

    public boolean isSetMonitoringInstanceProgression() {
        return (this.monitoringInstanceProgression != null);
    }

    public History getHistory() {
        return history;
    }

    public void setHistory(History value) {
        this.history = value;
    }

    public boolean isSetHistory() {
        return (this.history != null);
    }

    // Holds the request content as a list of arbitrary elements. With lax set, an element whose
    // name matches a class known to the JAXB context is unmarshalled to that class, and any other
    // element stays a DOM element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"any"})
    public static class Request extends AbstractJaxbObject {

        @XmlAnyElement(lax = true)
        protected List<Object> any;

        // Creates the list lazily so callers append content directly; there is no setter.
        public List<Object> getAny() {
            if (any == null) {
                any = new ArrayList<Object>();
            }
            return this.any;
        }

        // Both an empty list and null report unset.
        public boolean isSetAny() {
            return ((this.any != null) && (!this.any.isEmpty()));
        }

        // Nulls the field, so the next getAny starts a fresh list.
        public void unsetAny() {
            this.any = null;
        }
    }

    // Same shape and behaviour as Request, used for the response content of the instance.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"any"})
    public static class Response extends AbstractJaxbObject {

        @XmlAnyElement(lax = true)
        protected List<Object> any;

        // Never returns null; content is added through the returned list.
        public List<Object> getAny() {
            if (any == null) {
                any = new ArrayList<Object>();
            }
            return this.any;
        }

        public boolean isSetAny() {
            return ((this.any != null) && (!this.any.isEmpty()));
        }

        public void unsetAny() {
            this.any = null;
        }
    }

    // Pairs one tasks-ordering value with a list of task information entries, both in the event
    // commons namespace. The two are independent fields, so nothing checks that the list matches
    // the ordering.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"tasksOrdering", "taskInformation"})
    public static class History extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData")
        protected fr.belmerix.gind.eventcommonsdata.GJaxbTasksOrdering tasksOrdering;
        @XmlElement(namespace = "http://www.emac.weltavo.fr/EventCommonsData")
        protected List<fr.belmerix.gind.eventcommonsdata.GJaxbTaskInformation> taskInformation;

        public fr.belmerix.gind.eventcommonsdata.GJaxbTasksOrdering getTasksOrdering() {
            return tasksOrdering;
        }

        public void setTasksOrdering(fr.belmerix.gind.eventcommonsdata.GJaxbTasksOrdering value) {
            this.tasksOrdering = value;
        }

        public boolean isSetTasksOrdering() {
            return (this.tasksOrdering != null);
        }

        // Lazy like the other lists: it never returns null, and entries are added to the returned
        // list.
        public List<fr.belmerix.gind.eventcommonsdata.GJaxbTaskInformation> getTaskInformation() {
            if (taskInformation == null) {
                taskInformation = new ArrayList<fr.belmerix.gind.eventcommonsdata.GJaxbTaskInformation>();
            }
            return this.taskInformation;
        }

        public boolean isSetTaskInformation() {
            return ((this.taskInformation != null) && (!this.taskInformation.isEmpty()));
        }

        // Afterwards isSetTaskInformation is false, and the next getter call creates a new empty
        // list.
        public void unsetTaskInformation() {
            this.taskInformation = null;
        }
    }
}
