/*
 * Maps the storeAllDatasetsOfAllEventProducersResponse element to an object that holds a repeated
 * realDatasource child as a list of GJaxbRealDatasource. The list is created lazily and exposed
 * live, with no setter, so callers add to or clear the list that the getter returns.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "realDatasource" })
@XmlRootElement(name = "storeAllDatasetsOfAllEventProducersResponse")
public class GJaxbStoreAllDatasetsOfAllEventProducersResponse extends AbstractJaxbObject {

    protected List<GJaxbRealDatasource> realDatasource;

    public List<GJaxbRealDatasource> getRealDatasource() {
        if (realDatasource == null) {
            realDatasource = new ArrayList<GJaxbRealDatasource>();
        }
        return this.realDatasource;
    }

    // A list that has been allocated but is empty counts as unset, the same as null.
    public boolean isSetRealDatasource() {
        return ((this.realDatasource != null) && (!this.realDatasource.isEmpty()));
    }

    public void unsetRealDatasource() {
        this.realDatasource = null;
    }
}
