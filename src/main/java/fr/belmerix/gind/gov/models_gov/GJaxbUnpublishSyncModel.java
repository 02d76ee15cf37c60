/*
 * Request to unpublish a generic model, mapped to root element unpublishSyncModel. Its nameless
 * type places it and its unannotated fields in the package's namespace. Beyond the authInfo, model
 * and knowledge space that GJaxbUnpublishModel carries, it adds publish options. Its knowledge
 * space type is the one imported from shared options, not this package's own.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "genericModel", "selectedKnowledgeSpace", "publishOptions" })
@XmlRootElement(name = "unpublishSyncModel")
public class GJaxbUnpublishSyncModel extends AbstractJaxbObject {

    protected String authInfo;
    // Marked required in the mapping and qualified by the generic model schema's namespace. The
    // setter still accepts null, which isSetGenericModel reports as false.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbGenericModel genericModel;
    // Qualified by the shared options namespace instead of this package's, matching the imported
    // type.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/sharedOptions")
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    // Optional and last in element order; null leaves the element out.
    protected GJaxbPublishOptions publishOptions;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public GJaxbGenericModel getGenericModel() {
        return genericModel;
    }

    public void setGenericModel(GJaxbGenericModel value) {
        this.genericModel = value;
    }

    public boolean isSetGenericModel() {
        return (this.genericModel != null);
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

    public GJaxbPublishOptions getPublishOptions() {
        return publishOptions;
    }

    public void setPublishOptions(GJaxbPublishOptions value) {
        this.publishOptions = value;
    }

    public boolean isSetPublishOptions() {
        return (this.publishOptions != null);
    }
}
