/*
 * Reply to a load, holding a single long count that is always present.
 */
package fr.belmerix.gind.gis.store_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "count" })
@XmlRootElement(name = "loadGeoJSONFileResponse")
public class GJaxbLoadGeoJSONFileResponse extends AbstractJaxbObject {

    // Starts at 0; as a primitive long it has no unset state, so isSetCount always answers true.
    protected long count;

    public long getCount() {
        return count;
    }

    public void setCount(long value) {
        this.count = value;
    }

    public boolean isSetCount() {
        return true;
    }
}
