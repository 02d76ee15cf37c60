/*
 * Holds the XML data of a dataset as a nested XmlData wrapper of string events, plus the dataset
 * handler those events belong to. The wrapper adds an xmlData element between the root and the
 * events, so an absent wrapper and a wrapper with no events marshal differently.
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
@XmlType(name = "", propOrder = { "xmlData", "datasetHandler" })
@XmlRootElement(name = "getXMLDataOfDatasetResponse")
public class GJaxbGetXMLDataOfDatasetResponse extends AbstractJaxbObject {

    // Null until set; isSetXmlData says nothing about whether the wrapper holds events, which is
    // what isSetAnyXMLEvent checks.
    protected XmlData xmlData;
    protected GJaxbDatasetHandler datasetHandler;

    public XmlData getXmlData() {
        return xmlData;
    }

    public void setXmlData(XmlData value) {
        this.xmlData = value;
    }

    public boolean isSetXmlData() {
        return (this.xmlData != null);
    }

    public GJaxbDatasetHandler getDatasetHandler() {
        return datasetHandler;
    }

    public void setDatasetHandler(GJaxbDatasetHandler value) {
        this.datasetHandler = value;
    }

    public boolean isSetDatasetHandler() {
        return (this.datasetHandler != null);
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "anyXMLEvent" })
    public static class XmlData extends AbstractJaxbObject {

        // Each event is held as a string, not as parsed XML, so any markup in it is escaped as
        // text when marshalled.
        protected List<String> anyXMLEvent;

        // Creates the list lazily and returns the live list that callers append events to.
        public List<String> getAnyXMLEvent() {
            if (anyXMLEvent == null) {
                anyXMLEvent = new ArrayList<String>();
            }
            return this.anyXMLEvent;
        }

        public boolean isSetAnyXMLEvent() {
            return ((this.anyXMLEvent != null) && (!this.anyXMLEvent.isEmpty()));
        }

        public void unsetAnyXMLEvent() {
            this.anyXMLEvent = null;
        }
    }
}
