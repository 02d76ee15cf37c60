/*
 * Root element executionUpdate, holding only a list of property settings. The getter creates the
 * list on the first call and returns it live, and callers fill it because there is no setter.
 */
package fr.belmerix.gind.ontology.rules;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Property values to change.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "setProperty" })
@XmlRootElement(name = "executionUpdate")
public class GJaxbExecutionUpdate {

    protected List<GJaxbSetProperty> setProperty;

    public List<GJaxbSetProperty> getSetProperty() {
        if (setProperty == null) {
            setProperty = new ArrayList<GJaxbSetProperty>();
        }
        return this.setProperty;
    }
}
