/*
 * Holds a named resource both as its raw content string and as an optional parsed generic model.
 * It is mapped as the ResourceType XML type and is nested in other elements, such as the process
 * and otherResources of GJaxbInputDeploymentInformation. The generic model element uses its own
 * namespace rather than this package's. The clone method gives callers a copy whose model can be
 * changed without touching the original.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceType", propOrder = {
        "name",
        "content",
        "genericModel"
})
public class GJaxbResourceType extends AbstractJaxbObject implements Cloneable {

    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String content;
    // The content read as a generic model, once the campaign manager has parsed it.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbGenericModel genericModel;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public boolean isSetContent() {
        return (this.content!= null);
    }

    public GJaxbGenericModel getGenericModel() {
        return genericModel;
    }

    public void setGenericModel(GJaxbGenericModel value) {
        this.genericModel = value;
    }

    public boolean isSetGenericModel() {
        return (this.genericModel!= null);
    }

    /**
     * A copy of its own: the generic model is cloned too.
     */
    public Object clone() {
        // Builds the copy with new rather than super.clone, so the result is always a plain
        // GJaxbResourceType.
        GJaxbResourceType copy = new GJaxbResourceType();
        copy.name = name;
        copy.content = content;
        // Name and content are Strings and are shared between the two objects. Only the model is
        // cloned, and a null model stays null.
        copy.genericModel = (genericModel == null ? null : (GJaxbGenericModel) genericModel.clone());
        return copy;
    }

}
