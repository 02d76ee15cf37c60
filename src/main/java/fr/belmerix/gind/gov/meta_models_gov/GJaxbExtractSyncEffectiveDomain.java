/*
 * Binds the extractSyncEffectiveDomain request, which names a domain by qualified name and adds
 * optional labels, credentials, a knowledge space and a reload flag. Its knowledge space type
 * comes from the sharedOptions package, not from the class of the same name in meta_core_gov, so
 * the two are not interchangeable.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "domain", "label", "selectedKnowledgeSpace", "reload" })
@XmlRootElement(name = "extractSyncEffectiveDomain")
public class GJaxbExtractSyncEffectiveDomain extends AbstractJaxbObject {

    // authInfo is qualified in the models_gov namespace, unlike the unannotated domain, label and
    // reload fields.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/gov/models_gov/")
    protected String authInfo;
    protected QName domain;
    protected List<String> label;
    // The namespace here must match the sharedOptions type imported above, otherwise the element
    // would not unmarshal into this field.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/sharedOptions")
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    // As a primitive boolean, this field defaults to false, is written on every marshal and has no
    // isSet method.
    protected boolean reload;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public QName getDomain() {
        return domain;
    }

    public void setDomain(QName value) {
        this.domain = value;
    }

    public boolean isSetDomain() {
        return (this.domain != null);
    }

    // Returns the live list and creates it on the first call. There is no setter, so labels are
    // added through this list, and isSetLabel stays false while the list is empty.
    public List<String> getLabel() {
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

    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean value) {
        this.reload = value;
    }
}
