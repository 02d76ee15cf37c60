/*
 * Maps the storeDatasetOfEventProducerResponse element to an object that holds at most one
 * GJaxbRealDatasource, where the all-producers response holds a list.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "realDatasource" })
@XmlRootElement(name = "storeDatasetOfEventProducerResponse")
public class GJaxbStoreDatasetOfEventProducerResponse extends AbstractJaxbObject {

    protected GJaxbRealDatasource realDatasource;

    public GJaxbRealDatasource getRealDatasource() {
        return realDatasource;
    }

    public void setRealDatasource(GJaxbRealDatasource value) {
        this.realDatasource = value;
    }

    // False both before any value is set and after null is set, so callers can tell a missing
    // datasource from a present one.
    public boolean isSetRealDatasource() {
        return (this.realDatasource != null);
    }
}
