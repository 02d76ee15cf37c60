/*
 * Reports the connection state of a data source as XML: its id and name, the provider, a state and
 * a message, two timestamps, and the collaboration and knowledge space. Fields are written in
 * propOrder order, and each has a getter, a setter and an isSet method that tests for null. State
 * is free text rather than an enum, so any value a sender writes is accepted on reading.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Published by the sensor manager when the connection of a data source to an outside provider changes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSourceId", "dataSourceName", "provider", "state", "message", "lastValueDate", "since", "collaborationName", "knowledgeSpaceName" })
@XmlRootElement(name = "dataSourceConnectionEvent")
public class GJaxbDataSourceConnectionEvent extends AbstractJaxbObject {

  protected String dataSourceId;
  protected String dataSourceName;
  protected String provider;
  // Held as a string, so this class enforces no set of allowed states.
  protected String state;
  protected String message;
  // Written as an xs:dateTime value, keeping whatever time zone the calendar carries.
  @XmlSchemaType(name = "dateTime")
  protected XMLGregorianCalendar lastValueDate;
  // Second timestamp, also an xs:dateTime, and nothing here orders it relative to lastValueDate.
  @XmlSchemaType(name = "dateTime")
  protected XMLGregorianCalendar since;
  protected String collaborationName;
  protected String knowledgeSpaceName;

  public String getDataSourceId() {
    return dataSourceId;
  }

  public void setDataSourceId(String value) {
    this.dataSourceId = value;
  }

  public boolean isSetDataSourceId() {
    return (this.dataSourceId != null);
  }

  public String getDataSourceName() {
    return dataSourceName;
  }

  public void setDataSourceName(String value) {
    this.dataSourceName = value;
  }

  public boolean isSetDataSourceName() {
    return (this.dataSourceName != null);
  }

  public String getProvider() {
    return provider;
  }

  public void setProvider(String value) {
    this.provider = value;
  }

  public boolean isSetProvider() {
    return (this.provider != null);
  }

  public String getState() {
    return state;
  }

  public void setState(String value) {
    this.state = value;
  }

  public boolean isSetState() {
    return (this.state != null);
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String value) {
    this.message = value;
  }

  public boolean isSetMessage() {
    return (this.message != null);
  }

  public XMLGregorianCalendar getLastValueDate() {
    return lastValueDate;
  }

  // Stores the calendar object itself, so later changes to it by the caller show up in this event.
  public void setLastValueDate(XMLGregorianCalendar value) {
    this.lastValueDate = value;
  }

  public boolean isSetLastValueDate() {
    return (this.lastValueDate != null);
  }

  public XMLGregorianCalendar getSince() {
    return since;
  }

  public void setSince(XMLGregorianCalendar value) {
    this.since = value;
  }

  // True only for a non-null calendar, and a received event that lacks the element leaves both
  // timestamps null until they are set.
  public boolean isSetSince() {
    return (this.since != null);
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
