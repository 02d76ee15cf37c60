/*
 * Root element publishGraphCompletedEvent, which wraps a completed-event payload together with a
 * request id and the collaboration and knowledge space names. JAXB reads and writes the fields
 * directly and emits them in the propOrder sequence.
 */
package fr.belmerix.gind.gov.ai_chatbot_llm_graph_event;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"requestId", "collaborationName", "knowledgeSpaceName", "graphCompletedEvent"})
@XmlRootElement(name = "publishGraphCompletedEvent")
public class GJaxbPublishGraphCompletedEvent extends AbstractJaxbObject {

	// All four fields are marked required for the schema, but the setters still accept null, so
	// check them with the isSet methods before marshalling.
	@XmlElement(required = true)
    protected String requestId;
    @XmlElement(required = true)
    protected String collaborationName;
    @XmlElement(required = true)
    protected String knowledgeSpaceName;
    // The getter and setter hand over this same reference without copying, so later changes to the
    // payload show up in this object.
    @XmlElement(required = true)
    protected GJaxbGraphCompletedEventType graphCompletedEvent;

    public String getRequestId() {
        return this.requestId;
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }

    // True only when the field is non-null; an empty string still counts as set.
    public boolean isSetRequestId() {
        return (this.requestId!= null);
    }

    public String getCollaborationName() {
        return this.collaborationName;
    }

    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    public boolean isSetCollaborationName() {
        return(this.collaborationName!= null);
    }

    public String getKnowledgeSpaceName() {
        return this.knowledgeSpaceName;
    }

    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

	public boolean isSetKnowledgeSpaceName() {
        return(this.knowledgeSpaceName!= null);
    }

    public GJaxbGraphCompletedEventType getGraphCompletedEvent() {
        return this.graphCompletedEvent;
    }

    public void setGraphCompletedEvent(GJaxbGraphCompletedEventType value) {
        this.graphCompletedEvent = value;
    }

	public boolean isSetGraphCompletedEvent() {
        return(this.graphCompletedEvent!= null);
    }
}
