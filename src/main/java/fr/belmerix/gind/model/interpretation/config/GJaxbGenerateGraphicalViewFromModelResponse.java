/*
 * JAXB root element that answers a graphical view call with a single optional generic model.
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
@XmlType(name = "", propOrder = {"genericModel"})
@XmlRootElement(name = "generateGraphicalViewFromModelResponse")
public class GJaxbGenerateGraphicalViewFromModelResponse extends AbstractJaxbObject {

    // Bound in the generic model namespace rather than this package's, the same as the model
    // element of the request.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected GJaxbGenericModel genericModel;

    public GJaxbGenericModel getGenericModel() {
        return genericModel;
    }

    public void setGenericModel(GJaxbGenericModel value) {
        this.genericModel = value;
    }

    // False when the answer carries no model, so check it before reading.
    public boolean isSetGenericModel() {
        return (this.genericModel != null);
    }
}
