/*
 * Maps the findConceptsInsideBBox request: a box given by two corner points, a callback address,
 * an optional selected knowledge space and a list of generic-model properties, written in that
 * order. The corners are wrapped in the nested LeftBottom and RightTop types, each holding one
 * point, so the XML has a leftBottom and a rightTop element that each contain a point element.
 * Nothing here compares the two corners, so any pair of points is accepted.
 */
package fr.belmerix.gind.gis.find_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "leftBottom", "rightTop", "callbackAddress", "selectedKnowledgeSpace", "property" })
@XmlRootElement(name = "findConceptsInsideBBox")
public class GJaxbFindConceptsInsideBBox extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected LeftBottom leftBottom;
    @XmlElement(required = true)
    protected RightTop rightTop;
    // Required in the schema and stored as given, with no format check here.
    @XmlElement(required = true)
    protected String callbackAddress;
    // Optional; null leaves the element out of the XML.
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    // Properties are bound in the generic-model namespace, unlike the other elements of this
    // request.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected List<GJaxbProperty> property;

    public LeftBottom getLeftBottom() {
        return leftBottom;
    }

    public void setLeftBottom(LeftBottom value) {
        this.leftBottom = value;
    }

    public boolean isSetLeftBottom() {
        return (this.leftBottom != null);
    }

    public RightTop getRightTop() {
        return rightTop;
    }

    public void setRightTop(RightTop value) {
        this.rightTop = value;
    }

    public boolean isSetRightTop() {
        return (this.rightTop != null);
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

    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
        return selectedKnowledgeSpace;
    }

    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace != null);
    }

    // Creates the list on the first call and returns the live list; since there is no setter,
    // callers add properties to it.
    public List<GJaxbProperty> getProperty() {
        if (property == null) {
            property = new ArrayList<GJaxbProperty>();
        }
        return this.property;
    }

    // False for a null or empty list, so a request with no properties counts as unset.
    public boolean isSetProperty() {
        return ((this.property != null) && (!this.property.isEmpty()));
    }

    /**
     * The south-west corner of the box.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "point" })
    public static class LeftBottom extends AbstractJaxbObject {

        // Required in the schema; the point's coordinates are doubles, so a coordinate missing
        // from the XML reads as 0.0.
        @XmlElement(required = true)
        protected GJaxbPoint point;

        public GJaxbPoint getPoint() {
            return point;
        }

        public void setPoint(GJaxbPoint value) {
            this.point = value;
        }

        public boolean isSetPoint() {
            return (this.point != null);
        }
    }

    /**
     * The north-east corner of the box.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "point" })
    public static class RightTop extends AbstractJaxbObject {

        // As in LeftBottom, one required point; getPoint returns null until a point is set.
        @XmlElement(required = true)
        protected GJaxbPoint point;

        public GJaxbPoint getPoint() {
            return point;
        }

        public void setPoint(GJaxbPoint value) {
            this.point = value;
        }

        public boolean isSetPoint() {
            return (this.point != null);
        }
    }
}
