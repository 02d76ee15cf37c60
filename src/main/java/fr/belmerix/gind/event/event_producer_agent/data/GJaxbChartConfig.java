/*
 * Binds a chart configuration made of an id, a title and an optional map section that holds a list
 * of map events. Each map event names an event type by qualified name and carries a preview flag
 * and a string of default coordinates in JSON. JAXB binds the fields directly and writes them in
 * the order id, title, map. The nested classes are anonymous types, so they appear only inside
 * their parent element.
 */
package fr.belmerix.gind.event.event_producer_agent.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

/**
 * A chart of an agent's events; a map chart shows the positions of its events.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChartConfig", propOrder = { "id", "title", "map" })
public class GJaxbChartConfig extends AbstractJaxbObject {

    protected String id;
    protected String title;
    protected Map map;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id != null);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public boolean isSetTitle() {
        return (this.title != null);
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map value) {
        this.map = value;
    }

    public boolean isSetMap() {
        return (this.map != null);
    }

    // Anonymous nested type. A null map field means the map element is absent, which differs from
    // a map element that has no events.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "mapEvent" })
    public static class Map extends AbstractJaxbObject {

        protected List<MapEvent> mapEvent;

        // Creates the list on the first call and returns the live list; there is no setter, so
        // events are added through this list. After unsetMapEvent, the next call returns a new
        // empty list.
        public List<MapEvent> getMapEvent() {
            if (mapEvent == null) {
                mapEvent = new ArrayList<MapEvent>();
            }
            return this.mapEvent;
        }

        // Returns false both when the list was never created and when it exists but is empty, so
        // an empty map reads as unset.
        public boolean isSetMapEvent() {
            return ((this.mapEvent != null) && (!this.mapEvent.isEmpty()));
        }

        public void unsetMapEvent() {
            this.mapEvent = null;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "id", "eventType", "preview", "jsonDefaultLatLngs" })
        public static class MapEvent extends AbstractJaxbObject {

            protected String id;
            protected QName eventType;
            protected Boolean preview;
            // Kept as plain JSON text; it is not parsed here.
            protected String jsonDefaultLatLngs;

            public String getId() {
                return id;
            }

            public void setId(String value) {
                this.id = value;
            }

            public boolean isSetId() {
                return (this.id != null);
            }

            public QName getEventType() {
                return eventType;
            }

            public void setEventType(QName value) {
                this.eventType = value;
            }

            public boolean isSetEventType() {
                return (this.eventType != null);
            }

            // The field is a wrapper Boolean, so this returns false when the flag is absent; use
            // isSetPreview to tell an absent flag from an explicit false.
            public boolean isPreview() {
                return ((preview != null) && preview);
            }

            public void setPreview(boolean value) {
                this.preview = value;
            }

            public boolean isSetPreview() {
                return (this.preview != null);
            }

            public String getJsonDefaultLatLngs() {
                return jsonDefaultLatLngs;
            }

            public void setJsonDefaultLatLngs(String value) {
                this.jsonDefaultLatLngs = value;
            }

            public boolean isSetJsonDefaultLatLngs() {
                return (this.jsonDefaultLatLngs != null);
            }
        }
    }
}
