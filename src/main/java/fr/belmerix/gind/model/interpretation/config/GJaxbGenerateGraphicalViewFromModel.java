/*
 * JAXB root element that asks for a graphical view of a generic model. An optional collaboration
 * name and knowledge space name come before the model in the marshalled order, and all three
 * children are optional and bound through their fields.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"collaborationName", "knowledgeSpaceName", "genericModel"})
@XmlRootElement(name = "generateGraphicalViewFromModel")
public class GJaxbGenerateGraphicalViewFromModel extends AbstractJaxbObject {

    protected String collaborationName;
    protected String knowledgeSpaceName;
    // The model element is qualified by the generic model namespace, so an incoming request must
    // use that namespace for it to bind here.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbGenericModel genericModel;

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

    public GJaxbGenericModel getGenericModel() {
        return genericModel;
    }

    public void setGenericModel(GJaxbGenericModel value) {
        this.genericModel = value;
    }

    // Callers can test this before generating, since nothing in this class requires a model to be
    // present.
    public boolean isSetGenericModel() {
        return (this.genericModel != null);
    }
}
