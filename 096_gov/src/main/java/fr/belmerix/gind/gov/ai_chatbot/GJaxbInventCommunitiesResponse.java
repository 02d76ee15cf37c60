/*
 * Carries the reply to an inventCommunities request: one required generic model from the
 * genericModel namespace, followed in document order by any number of external resources. The
 * resource list is created lazily, so callers add to it through the getter rather than a setter.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"genericModel","externalResource"})
@XmlRootElement(name = "inventCommunitiesResponse")
public class GJaxbInventCommunitiesResponse
        extends AbstractJaxbObject
{

    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
    protected GJaxbGenericModel genericModel;
    protected List<GJaxbExternalResourceType> externalResource;

    public GJaxbGenericModel getGenericModel() {
        return genericModel;
    }

    public void setGenericModel(GJaxbGenericModel value) {
        this.genericModel = value;
    }

    public boolean isSetGenericModel() {
        return (this.genericModel!= null);
    }

    // Returns the live list, creating it on first call; additions to it are what gets marshalled.
    public List<GJaxbExternalResourceType> getExternalResource() {
        if (externalResource == null) {
            externalResource = new ArrayList<GJaxbExternalResourceType>();
        }
        return this.externalResource;
    }

    // An empty list counts as unset, the same as null.
    public boolean isSetExternalResource() {
        return ((this.externalResource!= null)&&(!this.externalResource.isEmpty()));
    }

    // Drops the list so the next getter call starts a fresh empty one.
    public void unsetExternalResource() {
        this.externalResource = null;
    }

}
