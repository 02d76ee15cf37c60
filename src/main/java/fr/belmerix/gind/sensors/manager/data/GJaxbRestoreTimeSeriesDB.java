/*
 * Carries a restore request for one collaboration and knowledge space together with archive
 * content held as a list of byte arrays. The two names come first and the zip entries last, as
 * propOrder fixes. Each byte array is written as its own zip element.
 */
package fr.belmerix.gind.sensors.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationName", "knowledgeSpaceName", "zip" })
@XmlRootElement(name = "restoreTimeSeriesDB")
public class GJaxbRestoreTimeSeriesDB extends AbstractJaxbObject {

  protected String collaborationName;
  protected String knowledgeSpaceName;
  // Each byte array maps to xs:base64Binary, so a 3-byte array is written as 4 Base64 characters;
  // all of the content is held in memory.
  protected List<byte[]> zip;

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

  public List<byte[]> getZip() {
    if (zip == null) {
      zip = new ArrayList<byte[]>();
    }
    return this.zip;
  }

  // Returns false for a null list and for an empty one, so a request whose zip list was fetched
  // but never filled still reads as having no archive.
  public boolean isSetZip() {
    return ((this.zip != null) && (!this.zip.isEmpty()));
  }

  public void unsetZip() {
    this.zip = null;
  }

}
