/*
 * Named fault element for model extraction that holds a single string, with its type and root
 * element in an explicitly qualified namespace.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extractModelFault", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "extractModelFault" })
@XmlRootElement(name = "extractModelFault", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbExtractModelFault extends AbstractJaxbObject {

    // The field maps to a child element with the same name as the root, so the text nests inside
    // an element of that name; a null value leaves the child out.
    protected String extractModelFault;

    public String getExtractModelFault() {
        return extractModelFault;
    }

    public void setExtractModelFault(String value) {
        this.extractModelFault = value;
    }

    public boolean isSetExtractModelFault() {
        return (this.extractModelFault != null);
    }
}
