/*
 * Holds a required function name and an optional module name as the named XML type
 * pythonFunctionType.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A named XML type with no root element, so it serves as the type of elements declared elsewhere
 * and is not marshalled on its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pythonFunctionType", propOrder = {"name", "module"})
public class GJaxbPythonFunctionType extends AbstractJaxbObject {

    // Required in the XML contract, but the setter accepts null anyway.
    @XmlElement(required = true)
    protected String name;
    // Optional; when it is null, only the name is written.
    protected String module;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public String getModule() {
        return module;
    }

    public void setModule(String value) {
        this.module = value;
    }

    public boolean isSetModule() {
        return (this.module != null);
    }
}
