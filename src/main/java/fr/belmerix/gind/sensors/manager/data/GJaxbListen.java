/*
 * Carries a listen request that names a data source with its collaboration and knowledge space,
 * lists topic QNames, may carry an event index, and holds arbitrary XML content in a payload
 * wrapper. The fields are written as child elements in propOrder order. Topics repeat as one
 * element per QName, while the payload wraps a single element of any kind. Of the six fields, only
 * payload is marked required.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSourceId", "collaborationName", "knowledgeSpaceName", "topic", "eventIndex", "payload" })
@XmlRootElement(name = "listen")
public class GJaxbListen extends AbstractJaxbObject {

  protected String dataSourceId;
  protected String collaborationName;
  protected String knowledgeSpaceName;
  // Written as one element per topic; for each QName, JAXB declares the namespace and writes the
  // value as prefix:localPart.
  protected List<QName> topic;
  // Boxed, so an index that is absent stays null and is not read as 0.
  protected Integer eventIndex;
  // Marked required for schema binding; the setter below still accepts null.
  @XmlElement(required = true)
  protected Payload payload;

  public String getDataSourceId() {
    return dataSourceId;
  }

  public void setDataSourceId(String value) {
    this.dataSourceId = value;
  }

  public boolean isSetDataSourceId() {
    return (this.dataSourceId != null);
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

  // Returns the live topic list, creating it on first call; callers add QNames to it directly.
  public List<QName> getTopic() {
    if (topic == null) {
      topic = new ArrayList<QName>();
    }
    return this.topic;
  }

  public boolean isSetTopic() {
    return ((this.topic != null) && (!this.topic.isEmpty()));
  }

  public void unsetTopic() {
    this.topic = null;
  }

  public Integer getEventIndex() {
    return eventIndex;
  }

  public void setEventIndex(Integer value) {
    this.eventIndex = value;
  }

  public boolean isSetEventIndex() {
    return (this.eventIndex != null);
  }

  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload value) {
    this.payload = value;
  }

  public boolean isSetPayload() {
    return (this.payload != null);
  }

  // Wrapper element with an anonymous type whose only content is one element of any kind.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "any" })
  public static class Payload extends AbstractJaxbObject {

    // Because lax is set, an element whose name is bound in the JAXBContext is unmarshalled into
    // its class, and any other element is kept as a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;

    public Object getAny() {
      return any;
    }

    public void setAny(Object value) {
      this.any = value;
    }

    public boolean isSetAny() {
      return (this.any != null);
    }

  }

}
