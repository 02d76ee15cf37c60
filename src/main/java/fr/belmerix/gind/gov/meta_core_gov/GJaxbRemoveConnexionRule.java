/*
 * Binds the removeConnexionRule request, which identifies a rule by a qualified relation type plus
 * from and to strings, together with credentials and the knowledge space to act on. Unlike the get
 * request, the rule is selected by three values rather than a single type.
 */
package fr.belmerix.gind.gov.meta_core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * propOrder emits authInfo, relationType, from, to and selectedKnowledgeSpace in that order, and a
 * strict schema reader expects the same sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "relationType", "from", "to", "selectedKnowledgeSpace" })
@XmlRootElement(name = "removeConnexionRule")
public class GJaxbRemoveConnexionRule extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String authInfo;
    @XmlElement(required = true)
    protected QName relationType;
    // from and to are plain strings rather than QNames like relationType, so no namespace prefix
    // is resolved for them. All five elements are marked required only for schema generation, and
    // the setters accept null.
    @XmlElement(required = true)
    protected String from;
    @XmlElement(required = true)
    protected String to;
    @XmlElement(required = true)
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public QName getRelationType() {
        return relationType;
    }

    public void setRelationType(QName value) {
        this.relationType = value;
    }

    public boolean isSetRelationType() {
        return (this.relationType != null);
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String value) {
        this.from = value;
    }

    public boolean isSetFrom() {
        return (this.from != null);
    }

    public String getTo() {
        return to;
    }

    public void setTo(String value) {
        this.to = value;
    }

    public boolean isSetTo() {
        return (this.to != null);
    }

    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
        return selectedKnowledgeSpace;
    }

    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace != null);
    }
}
