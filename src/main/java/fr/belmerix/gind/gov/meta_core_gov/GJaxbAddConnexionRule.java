/*
 * Request body of addConnexionRule. It carries a connection rule from the meta model, a list of
 * labels, the selected knowledge space, a required auth string and two primitive flags. The isSet
 * checks cover only the object fields; the flags read false until set.
 */
package fr.belmerix.gind.gov.meta_core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbConnectionRule;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "connectionRule", "label", "selectedKnowledgeSpace", "desactivatePreAndPostTreament", "desactivateNotification" })
@XmlRootElement(name = "addConnexionRule")
public class GJaxbAddConnexionRule extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String authInfo;
    // connectionRule is the one element placed in the meta model namespace, and the derived schema
    // marks it required.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel", required = true)
    protected GJaxbConnectionRule connectionRule;
    // label has no setter. Entries are added through the list that getLabel returns, and each one
    // is marshalled as its own label element.
    protected List<String> label;
    @XmlElement(required = true)
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    // These flags are primitives, always written and false by default. Their XML order follows
    // propOrder, with desactivatePreAndPostTreament before desactivateNotification.
    protected boolean desactivatePreAndPostTreament;
    protected boolean desactivateNotification;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public GJaxbConnectionRule getConnectionRule() {
        return connectionRule;
    }

    public void setConnectionRule(GJaxbConnectionRule value) {
        this.connectionRule = value;
    }

    public boolean isSetConnectionRule() {
        return (this.connectionRule != null);
    }

    public List<String> getLabel() {
        // Reading the labels allocates an empty list if none exists, so callers can add to the
        // result directly. isSetLabel treats that empty list as unset.
        if (label == null) {
            label = new ArrayList<String>();
        }
        return this.label;
    }

    public boolean isSetLabel() {
        return ((this.label != null) && (!this.label.isEmpty()));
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

    public boolean isDesactivatePreAndPostTreament() {
        return desactivatePreAndPostTreament;
    }

    public void setDesactivatePreAndPostTreament(boolean value) {
        this.desactivatePreAndPostTreament = value;
    }

    public boolean isDesactivateNotification() {
        return desactivateNotification;
    }

    public void setDesactivateNotification(boolean value) {
        this.desactivateNotification = value;
    }
}
