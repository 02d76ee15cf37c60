/*
 * JAXB root element that wraps the result of a deploy operation in a single child element.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"result"})
@XmlRootElement(name = "deployResponse")
public class GJaxbDeployResponse extends AbstractJaxbObject {

    // Declared required in the mapping, but the setter accepts null, so isSetResult tells whether
    // a result is actually present.
    @XmlElement(required = true)
    protected GJaxbDeployResult result;

    public GJaxbDeployResult getResult() {
        return result;
    }

    public void setResult(GJaxbDeployResult value) {
        this.result = value;
    }

    public boolean isSetResult() {
        return (this.result != null);
    }
}
