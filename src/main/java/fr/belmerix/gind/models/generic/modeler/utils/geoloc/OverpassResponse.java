package fr.belmerix.gind.models.generic.modeler.utils.geoloc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The JSON answer of an Overpass query ("out geom"): its elements, each way with its geometry and
 * its tags. Fields the network loading does not read are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OverpassResponse {

    private List<Element> elements;

    public List<Element> getElements() {
        return elements;
    }

    public void setElements(List<Element> elements) {
        this.elements = elements;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Element {

        private String type;

        private long id;

        private List<Geometry> geometry;

        private Tags tags;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public List<Geometry> getGeometry() {
            return geometry;
        }

        public void setGeometry(List<Geometry> geometry) {
            this.geometry = geometry;
        }

        public Tags getTags() {
            return tags;
        }

        public void setTags(Tags tags) {
            this.tags = tags;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Geometry {

        private double lat;

        private double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Tags {

        private String highway;

        private String name;

        private String ref;

        private String maxspeed;

        private String surface;

        private String oneway;

        public String getHighway() {
            return highway;
        }

        public void setHighway(String highway) {
            this.highway = highway;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRef() {
            return ref;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }

        public String getMaxspeed() {
            return maxspeed;
        }

        public void setMaxspeed(String maxspeed) {
            this.maxspeed = maxspeed;
        }

        public String getSurface() {
            return surface;
        }

        public void setSurface(String surface) {
            this.surface = surface;
        }

        public String getOneway() {
            return oneway;
        }

        public void setOneway(String oneway) {
            this.oneway = oneway;
        }
    }
}
