/*
 * Request element findConceptsInsideArea: a required polygon and callback address, then any number
 * of param elements, written in that order.
 */
package fr.belmerix.gind.gis.core_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "polygon", "callbackAddress", "param" })
@XmlRootElement(name = "findConceptsInsideArea")
public class GJaxbFindConceptsInsideArea extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected GJaxbPolygon polygon;
    @XmlElement(required = true)
    protected String callbackAddress;
    // With no XmlElement, param is optional and may repeat; each occurrence becomes one list
    // entry.
    protected List<GJaxbParam> param;

    public GJaxbPolygon getPolygon() {
        return polygon;
    }

    public void setPolygon(GJaxbPolygon value) {
        this.polygon = value;
    }

    public boolean isSetPolygon() {
        return (this.polygon != null);
    }

    public String getCallbackAddress() {
        return callbackAddress;
    }

    public void setCallbackAddress(String value) {
        this.callbackAddress = value;
    }

    public boolean isSetCallbackAddress() {
        return (this.callbackAddress != null);
    }

    // Creates the list on first access and returns the live list; there is no setter, so params
    // are added through this list.
    public List<GJaxbParam> getParam() {
        if (param == null) {
            param = new ArrayList<GJaxbParam>();
        }
        return this.param;
    }

    // An empty list counts as unset, just like one that was never created.
    public boolean isSetParam() {
        return ((this.param != null) && (!this.param.isEmpty()));
    }
}
