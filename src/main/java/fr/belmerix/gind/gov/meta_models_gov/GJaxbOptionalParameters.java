/*
 * JAXB root element holding two optional, empty sub-elements, extraction first and then
 * publication. Each is represented by a nested class with no content, so the only information it
 * carries is whether the element is present, which the isSet methods report as a non-null field.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "extraction", "publication" })
@XmlRootElement(name = "optionalParameters")
public class GJaxbOptionalParameters extends AbstractJaxbObject {

    protected Extraction extraction;
    protected Publication publication;

    public Extraction getExtraction() {
        return extraction;
    }

    public void setExtraction(Extraction value) {
        this.extraction = value;
    }

    public boolean isSetExtraction() {
        return (this.extraction != null);
    }

    public Publication getPublication() {
        return publication;
    }

    public void setPublication(Publication value) {
        this.publication = value;
    }

    public boolean isSetPublication() {
        return (this.publication != null);
    }

    // Empty anonymous type: a non-null value marshals as an empty element, and a null value leaves
    // the element out.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Extraction extends AbstractJaxbObject {
    }

    // Empty like Extraction, so presence is the only thing it conveys.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Publication extends AbstractJaxbObject {
    }
}
