/*
 * Pairs any number of sources with one required target; sources are written first and the target
 * after them.
 */
package fr.belmerix.gind.gis.mappingmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a property of the concept comes from: a column of the row, or a constant.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "source", "target" })
@XmlRootElement(name = "propertiesMapping")
public class GJaxbPropertiesMapping extends AbstractJaxbObject {

    protected List<GJaxbSource> source;
    @XmlElement(required = true)
    protected GJaxbTarget target;

    // Never null, since the list is created on first use; zero sources is allowed by the type and
    // reads as unset in isSetSource.
    public List<GJaxbSource> getSource() {
        if (source == null) {
            source = new ArrayList<GJaxbSource>();
        }
        return this.source;
    }

    public boolean isSetSource() {
        return ((this.source != null) && (!this.source.isEmpty()));
    }

    public GJaxbTarget getTarget() {
        return target;
    }

    // Accepts null even though the target is marked required; isSetTarget then answers false.
    public void setTarget(GJaxbTarget value) {
        this.target = value;
    }

    public boolean isSetTarget() {
        return (this.target != null);
    }
}
