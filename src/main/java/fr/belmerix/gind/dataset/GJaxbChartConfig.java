/*
 * JAXB binding of the chartConfig element, with an optional line chart and an optional map; the
 * nested types become local elements in the dataset namespace, in propOrder. Each single property
 * has a getter, a setter and an isSet test that holds when the field is not null. Each list has a
 * lazily created live getter, an isSet test that holds only when the list is not empty, and an
 * unset method. The preview flags are stored as Boolean, so an absent element stays distinct from
 * false, while isPreview reads absent as false.
 */
package fr.belmerix.gind.dataset;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

/**
 * A chart of a dataset's events: a line chart (x and y values read from event elements) or a map of event positions; a preview chart is filled with the dataset's own events.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "title", "lineChart", "map" })
@XmlRootElement(name = "chartConfig")
public class GJaxbChartConfig extends AbstractJaxbObject {

    protected String id;
    protected String title;
    protected LineChart lineChart;
    // This Map is the nested GJaxbChartConfig.Map type, not java.util.Map, which this file does
    // not import.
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

    public LineChart getLineChart() {
        return lineChart;
    }

    public void setLineChart(LineChart value) {
        this.lineChart = value;
    }

    public boolean isSetLineChart() {
        return (this.lineChart != null);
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

    // A line chart plots the events of one type, with one x axis and any number of y axes. Each
    // axis names the event element its values come from.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "eventType", "preview", "jsonDefaultSeries", "axisX", "axisY" })
    public static class LineChart extends AbstractJaxbObject {

        // JAXB writes a QName as prefixed text, such as "ns:Temp", and declares that prefix on
        // output; XMLNSCleaner keeps such declarations because the value matches its prefix:name
        // pattern.
        protected QName eventType;
        // Null when the element is absent; isSetPreview tells this apart from an explicit false.
        protected Boolean preview;
        // Kept as unparsed JSON text; no code in this class parses or checks it.
        protected String jsonDefaultSeries;
        protected AxisX axisX;
        // Stays null until getAxisY is first called.
        protected List<AxisY> axisY;

        public QName getEventType() {
            return eventType;
        }

        public void setEventType(QName value) {
            this.eventType = value;
        }

        public boolean isSetEventType() {
            return (this.eventType != null);
        }

        // A null flag gives false, and Boolean.TRUE gives true.
        public boolean isPreview() {
            return ((preview != null) && preview);
        }

        // The setter takes a primitive, and there is no unset method, so once the flag is set it
        // cannot return to absent.
        public void setPreview(boolean value) {
            this.preview = value;
        }

        public boolean isSetPreview() {
            return (this.preview != null);
        }

        public String getJsonDefaultSeries() {
            return jsonDefaultSeries;
        }

        public void setJsonDefaultSeries(String value) {
            this.jsonDefaultSeries = value;
        }

        public boolean isSetJsonDefaultSeries() {
            return (this.jsonDefaultSeries != null);
        }

        public AxisX getAxisX() {
            return axisX;
        }

        public void setAxisX(AxisX value) {
            this.axisX = value;
        }

        public boolean isSetAxisX() {
            return (this.axisX != null);
        }

        // Returns the field itself and not a copy, so adding to the result changes this chart.
        // There is no setter for the list.
        public List<AxisY> getAxisY() {
            if (axisY == null) {
                axisY = new ArrayList<AxisY>();
            }
            return this.axisY;
        }

        // An empty list counts as unset, e.g. after a bare getAxisY() call, isSetAxisY() is still
        // false.
        public boolean isSetAxisY() {
            return ((this.axisY != null) && (!this.axisY.isEmpty()));
        }

        // Setting the field to null, rather than clearing the list, leaves any list handed out
        // earlier unchanged; the next getAxisY creates a fresh list.
        public void unsetAxisY() {
            this.axisY = null;
        }

        // The x axis has a title, the event element that gives each point's x value, and a format
        // text for showing that value.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "title", "mappingEventElement", "formatValue" })
        public static class AxisX extends AbstractJaxbObject {

            protected String title;
            // The qualified name of the element read from each event for this axis.
            protected QName mappingEventElement;
            protected String formatValue;

            public String getTitle() {
                return title;
            }

            public void setTitle(String value) {
                this.title = value;
            }

            public boolean isSetTitle() {
                return (this.title != null);
            }

            public QName getMappingEventElement() {
                return mappingEventElement;
            }

            public void setMappingEventElement(QName value) {
                this.mappingEventElement = value;
            }

            public boolean isSetMappingEventElement() {
                return (this.mappingEventElement != null);
            }

            public String getFormatValue() {
                return formatValue;
            }

            public void setFormatValue(String value) {
                this.formatValue = value;
            }

            public boolean isSetFormatValue() {
                return (this.formatValue != null);
            }
        }

        // Has the same fields as AxisX but is a separate type, used once per entry of the axisY
        // list.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "title", "mappingEventElement", "formatValue" })
        public static class AxisY extends AbstractJaxbObject {

            protected String title;
            protected QName mappingEventElement;
            protected String formatValue;

            public String getTitle() {
                return title;
            }

            public void setTitle(String value) {
                this.title = value;
            }

            public boolean isSetTitle() {
                return (this.title != null);
            }

            public QName getMappingEventElement() {
                return mappingEventElement;
            }

            public void setMappingEventElement(QName value) {
                this.mappingEventElement = value;
            }

            public boolean isSetMappingEventElement() {
                return (this.mappingEventElement != null);
            }

            public String getFormatValue() {
                return formatValue;
            }

            public void setFormatValue(String value) {
                this.formatValue = value;
            }

            public boolean isSetFormatValue() {
                return (this.formatValue != null);
            }
        }
    }

    // Event positions on a map, with one MapEvent entry per layer; not java.util.Map.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "mapEvent" })
    public static class Map extends AbstractJaxbObject {

        // Stays null until getMapEvent is first called, and that call returns the live list.
        protected List<MapEvent> mapEvent;

        public List<MapEvent> getMapEvent() {
            if (mapEvent == null) {
                mapEvent = new ArrayList<MapEvent>();
            }
            return this.mapEvent;
        }

        // An empty list counts as unset, as for axisY.
        public boolean isSetMapEvent() {
            return ((this.mapEvent != null) && (!this.mapEvent.isEmpty()));
        }

        // The next getMapEvent call creates a fresh list, and any list handed out earlier is left
        // unchanged.
        public void unsetMapEvent() {
            this.mapEvent = null;
        }

        // One layer of positions: the events of eventType, with latitude and longitude each read
        // from a named event element.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "id", "eventType", "preview", "jsonDefaultLatLngs", "latitudeMappingEventElement", "longitudeMappingEventElement" })
        public static class MapEvent extends AbstractJaxbObject {

            protected String id;
            protected QName eventType;
            // Null when absent, following the same rules as LineChart.preview.
            protected Boolean preview;
            // Default positions kept as unparsed JSON text.
            protected String jsonDefaultLatLngs;
            protected QName latitudeMappingEventElement;
            protected QName longitudeMappingEventElement;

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

            // Absent reads as false, as in LineChart.isPreview.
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

            public QName getLatitudeMappingEventElement() {
                return latitudeMappingEventElement;
            }

            public void setLatitudeMappingEventElement(QName value) {
                this.latitudeMappingEventElement = value;
            }

            public boolean isSetLatitudeMappingEventElement() {
                return (this.latitudeMappingEventElement != null);
            }

            // A separate field from latitudeMappingEventElement; this class does not require both
            // to be set.
            public QName getLongitudeMappingEventElement() {
                return longitudeMappingEventElement;
            }

            public void setLongitudeMappingEventElement(QName value) {
                this.longitudeMappingEventElement = value;
            }

            public boolean isSetLongitudeMappingEventElement() {
                return (this.longitudeMappingEventElement != null);
            }
        }
    }
}
