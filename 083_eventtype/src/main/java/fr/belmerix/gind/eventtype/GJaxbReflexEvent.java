/*
 * Carries a reflex event as a JAXB-bound XML element: a list of IoT entries plus the collaboration
 * and knowledge space names. Each nested Iot entry holds four strings: id, name, type and the
 * function to play. There is no list setter, so callers fill the list through the live list that
 * getIot returns.
 */
package fr.belmerix.gind.eventtype;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "iot",
    "collaborationName",
    "knowledgeSpaceName"
})
@XmlRootElement(name = "reflexEvent")
public class GJaxbReflexEvent extends AbstractJaxbObject {

    // Although it has no annotation, field access still binds this list as one repeated iot
    // element per entry; it stays null until getIot first creates it.
    protected List<Iot> iot;

    @XmlElement(required = true)
    protected String collaborationName;

    @XmlElement(required = true)
    protected String knowledgeSpaceName;

    // Creates the list on the first call, so the result is never null, and adding to it changes
    // this event directly.
    public List<Iot> getIot() {
        if (iot == null) {
            iot = new ArrayList<Iot>();
        }
        return this.iot;
    }
    // Returns false for an empty list as well as a null one, so an event whose list was fetched
    // but never filled counts as unset.
    public boolean isSetIot() { return ((this.iot!= null)&&(!this.iot.isEmpty())); }
    // Drops the list, so the next getIot call starts from a fresh empty one.
    public void unsetIot() { this.iot = null; }

    public String getCollaborationName() { return collaborationName; }
    public void setCollaborationName(String value) { this.collaborationName = value; }
    public boolean isSetCollaborationName() { return (this.collaborationName!= null); }

    public String getKnowledgeSpaceName() { return knowledgeSpaceName; }
    public void setKnowledgeSpaceName(String value) { this.knowledgeSpaceName= value; }
    public boolean isSetKnowledgeSpaceName() { return (this.knowledgeSpaceName!= null); }

    // Anonymous nested type for one iot entry, whose four elements are all marked required and
    // appear in this order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "iotId",
        "iotName",
        "iotType",
        "functionToPlay"
    })
    public static class Iot extends AbstractJaxbObject {

        @XmlElement(required = true)
        protected String iotId;

        @XmlElement(required = true)
        protected String iotName;

        @XmlElement(required = true)
        protected String iotType;

        @XmlElement(required = true)
        protected String functionToPlay;

        public String getIotId() { return iotId; }
        public void setIotId(String value) { this.iotId = value; }
        public boolean isSetIotId() { return (this.iotId!= null); }

        public String getIotName() { return iotName; }
        public void setIotName(String value) { this.iotName = value; }
        public boolean isSetIotName() { return (this.iotName!= null); }

        public String getIotType() { return iotType; }
        public void setIotType(String value) { this.iotType = value; }
        public boolean isSetIotType() { return (this.iotType!= null); }

        public String getFunctionToPlay() { return functionToPlay; }
        public void setFunctionToPlay(String value) { this.functionToPlay = value; }
        public boolean isSetFunctionToPlay() { return (this.functionToPlay!= null); }
    }
}
