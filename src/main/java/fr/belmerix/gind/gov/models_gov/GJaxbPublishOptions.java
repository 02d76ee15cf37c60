/*
 * Named, non-root type grouping publish options: labels, a publish mode, a notification and
 * pre/post treatment. It is embedded in GJaxbPublishSyncModel.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.sharedOptions.GJaxbNotification;
import fr.belmerix.gind.sharedOptions.GJaxbPreAndPostTreatment;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "publishOptions", propOrder = { "label", "publishMode", "notification", "preAndPostTreatment" })
public class GJaxbPublishOptions extends AbstractJaxbObject {

    // The publish labels.
    protected List<String> label;
    // Null leaves the mode out. COMPLETE_TRANSACTION is the only value GJaxbPublishMode allows.
    protected GJaxbPublishMode publishMode;
    // Both sharedOptions-typed elements are requalified into the sharedOptions namespace, while
    // label and publishMode keep this type's namespace.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/sharedOptions")
    protected GJaxbNotification notification;
    @XmlElement(namespace = "http://www.gind.belmerix.fr/sharedOptions")
    protected GJaxbPreAndPostTreatment preAndPostTreatment;

    // The live label list, created empty on first call; labels are added to it directly, and
    // isSetLabel stays false while it is empty.
    public List<String> getLabel() {
        if (label == null) {
            label = new ArrayList<String>();
        }
        return this.label;
    }

    public boolean isSetLabel() {
        return ((this.label != null) && (!this.label.isEmpty()));
    }

    public GJaxbPublishMode getPublishMode() {
        return publishMode;
    }

    public void setPublishMode(GJaxbPublishMode value) {
        this.publishMode = value;
    }

    public boolean isSetPublishMode() {
        return (this.publishMode != null);
    }

    public GJaxbNotification getNotification() {
        return notification;
    }

    public void setNotification(GJaxbNotification value) {
        this.notification = value;
    }

    public boolean isSetNotification() {
        return (this.notification != null);
    }

    public GJaxbPreAndPostTreatment getPreAndPostTreatment() {
        return preAndPostTreatment;
    }

    public void setPreAndPostTreatment(GJaxbPreAndPostTreatment value) {
        this.preAndPostTreatment = value;
    }

    public boolean isSetPreAndPostTreatment() {
        return (this.preAndPostTreatment != null);
    }
}
