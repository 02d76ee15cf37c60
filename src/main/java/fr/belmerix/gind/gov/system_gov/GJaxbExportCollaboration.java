/*
 * JAXB request body for the exportCollaboration element, carrying one collaborationId string that
 * is marshalled as a child element through direct field access.
 */
package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "collaborationId" })
@XmlRootElement(name = "exportCollaboration")
public class GJaxbExportCollaboration extends AbstractJaxbObject {

    protected String collaborationId;

    public String getCollaborationId() {
        return collaborationId;
    }

    public void setCollaborationId(String value) {
        this.collaborationId = value;
    }

    // Only null counts as absent, so an empty string set here still reports true.
    public boolean isSetCollaborationId() {
        return (this.collaborationId != null);
    }
}
