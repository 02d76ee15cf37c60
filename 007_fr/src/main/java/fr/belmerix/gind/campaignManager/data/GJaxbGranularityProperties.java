/*
 * Wraps a repeatable list of GJaxbGranularityType entries as the granularityProperties XML
 * element, with each entry written as a granularityProperty child.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = "granularityProperty")
@XmlRootElement(name = "granularityProperties")
public class GJaxbGranularityProperties extends AbstractJaxbObject {

    protected List<GJaxbGranularityType> granularityProperty;

    /**
     * Creates the list lazily so it is never null for callers. Adding to the returned list is the
     * only way to fill it.
     */
    public List<GJaxbGranularityType> getGranularityProperty() {
        if (granularityProperty == null) {
            granularityProperty = new ArrayList<GJaxbGranularityType>();
        }
        return this.granularityProperty;
    }

    public boolean isSetGranularityProperty() {
        return ((this.granularityProperty!= null)&&(!this.granularityProperty.isEmpty()));
    }

    public void unsetGranularityProperty() {
        this.granularityProperty = null;
    }

}
