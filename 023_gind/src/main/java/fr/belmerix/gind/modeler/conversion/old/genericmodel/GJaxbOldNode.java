/*
 * Binds one node element of an XML model document to Java objects through JAXB. A node has an ID,
 * a qualified type, roles, statuses, an optional reference to a parent node, properties, and
 * optional view, geolocation and modeling blocks that hold further nested shape and category
 * objects. With field access, JAXB fills the fields directly during unmarshalling and reads them
 * in propOrder sequence when marshalling; the accessors only get, set, test or clear them. List
 * children are created lazily by their getters and have no setters, so callers edit the returned
 * live list. Numeric attributes are boxed, so an absent attribute stays null and the isSet methods
 * can tell it apart from zero.
 */
package fr.belmerix.gind.modeler.conversion.old.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.CollapsedStringAdapter;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Field access means JAXB reads and writes the protected fields directly and bypasses the getters,
 * so the lazy list creation and the 0.0F fallbacks below affect only Java callers. propOrder fixes
 * the order of child elements on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "type", "role", "status", "parentNode", "isARefOf", "view", "property", "geolocation", "modeling"})
@XmlRootElement(name = "node")
public class GJaxbOldNode
    extends AbstractJaxbObject {

    // The collapsed-string adapter trims the value and folds inner whitespace on unmarshal, so "
    // n1  " is read as "n1". As the XmlID, this value is the key that parentNode references from
    // other nodes in the same document resolve against, so it needs to be unique within that
    // document.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // A QName holds both a namespace URI and a local part, so two types with the same local name
    // in different namespaces are not equal.
    @XmlElement(required = true)
    protected QName type;
    // Repeated role elements; the field stays null until getRole is called or JAXB adds an entry.
    protected List<String> role;
    // Repeated status elements, each typed as xs:string in the schema; the list is created lazily
    // in the same way as role.
    @XmlSchemaType(name = "string")
    protected List<GJaxbOldStatusType> status;
    // The field is written as the id text of the referenced node, not as a nested copy of it. On
    // unmarshal, JAXB replaces that text with the node object in the same document that carries
    // the matching id.
    @XmlElement(required = true, type = Object.class)
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected GJaxbOldNode parentNode;
    // Unlike parentNode, this is a plain string with no ID handling, so JAXB neither checks nor
    // resolves what it names.
    protected String isARefOf;
    protected GJaxbOldNode.View view;
    // Repeated property children, kept in document order and created lazily like role.
    protected List<GJaxbOldProperty> property;
    protected GJaxbOldNode.Geolocation geolocation;
    protected GJaxbOldNode.Modeling modeling;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    public QName getType() {
        return type;
    }

    public void setType(QName value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    // Returns the live list rather than a copy and creates it on the first call. Since there is no
    // setter, adding to this list is how roles are set. After this call the field is non-null, but
    // isSetRole still returns false until an entry is added.
    public List<String> getRole() {
        if (role == null) {
            role = new ArrayList<>();
        }
        return this.role;
    }

    // An empty list counts as unset, so a list that getRole created and left empty reports false,
    // just like a list that was never touched.
    public boolean isSetRole() {
        return ((this.role!= null)&&(!this.role.isEmpty()));
    }

    // Drops the list. A reference obtained earlier from getRole still works but is no longer
    // attached to this node, and the next getRole call creates a fresh empty list.
    public void unsetRole() {
        this.role = null;
    }

    // Same lazy live-list contract as getRole: no copy, and no setter.
    public List<GJaxbOldStatusType> getStatus() {
        if (status == null) {
            status = new ArrayList<>();
        }
        return this.status;
    }

    public boolean isSetStatus() {
        return ((this.status!= null)&&(!this.status.isEmpty()));
    }

    public void unsetStatus() {
        this.status = null;
    }

    // Returns the resolved node object, not its id. After unmarshalling it is the same instance as
    // the parent node held elsewhere in the tree, so changes made through it show up there too.
    public GJaxbOldNode getParentNode() {
        return parentNode;
    }

    // Marshalling writes the given node's id as the reference, so that node's id should be set
    // before the tree is written.
    public void setParentNode(GJaxbOldNode value) {
        this.parentNode = value;
    }

    public boolean isSetParentNode() {
        return (this.parentNode!= null);
    }

    public String getIsARefOf() {
        return isARefOf;
    }

    public void setIsARefOf(String value) {
        this.isARefOf = value;
    }

    public boolean isSetIsARefOf() {
        return (this.isARefOf!= null);
    }

    public GJaxbOldNode.View getView() {
        return view;
    }

    public void setView(GJaxbOldNode.View value) {
        this.view = value;
    }

    public boolean isSetView() {
        return (this.view!= null);
    }

    // Live list, as with getRole. Each entry becomes its own property element, and entries with
    // the same name are all kept because nothing here checks for duplicates.
    public List<GJaxbOldProperty> getProperty() {
        if (property == null) {
            property = new ArrayList<>();
        }
        return this.property;
    }

    public boolean isSetProperty() {
        return ((this.property!= null)&&(!this.property.isEmpty()));
    }

    public void unsetProperty() {
        this.property = null;
    }

    public GJaxbOldNode.Geolocation getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(GJaxbOldNode.Geolocation value) {
        this.geolocation = value;
    }

    public boolean isSetGeolocation() {
        return (this.geolocation!= null);
    }

    public GJaxbOldNode.Modeling getModeling() {
        return modeling;
    }

    public void setModeling(GJaxbOldNode.Modeling value) {
        this.modeling = value;
    }

    public boolean isSetModeling() {
        return (this.modeling!= null);
    }

    // Holds a node's map placement: a redesign flag plus four optional shape forms, which are a
    // single point, a polyline, an area and a predefined shape. Each form has its own field and
    // setter, and nothing here makes them exclusive, so several can be set at once.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"redesign", "point", "polyline", "area", "predefinedShape"})
    public static class Geolocation
        extends AbstractJaxbObject {

        // The element is required but nillable, so when this field is null JAXB still writes it,
        // marked as nil, instead of leaving it out. The Boolean wrapper keeps that null distinct
        // from false.
        @XmlElement(required = true, type = Boolean.class, defaultValue = "true", nillable = true)
        protected Boolean redesign;
        protected GJaxbOldNode.Geolocation.Point point;
        protected GJaxbOldNode.Geolocation.Polyline polyline;
        protected GJaxbOldNode.Geolocation.Area area;
        protected GJaxbOldNode.Geolocation.PredefinedShape predefinedShape;

        // Returns the wrapper, which may be null, so callers must check for null before unboxing
        // it to boolean.
        public Boolean isRedesign() {
            return redesign;
        }

        public void setRedesign(Boolean value) {
            this.redesign = value;
        }

        public boolean isSetRedesign() {
            return (this.redesign!= null);
        }

        public GJaxbOldNode.Geolocation.Point getPoint() {
            return point;
        }

        public void setPoint(GJaxbOldNode.Geolocation.Point value) {
            this.point = value;
        }

        public boolean isSetPoint() {
            return (this.point!= null);
        }

        public GJaxbOldNode.Geolocation.Polyline getPolyline() {
            return polyline;
        }

        public void setPolyline(GJaxbOldNode.Geolocation.Polyline value) {
            this.polyline = value;
        }

        public boolean isSetPolyline() {
            return (this.polyline!= null);
        }

        public GJaxbOldNode.Geolocation.Area getArea() {
            return area;
        }

        public void setArea(GJaxbOldNode.Geolocation.Area value) {
            this.area = value;
        }

        public boolean isSetArea() {
            return (this.area!= null);
        }

        public GJaxbOldNode.Geolocation.PredefinedShape getPredefinedShape() {
            return predefinedShape;
        }

        public void setPredefinedShape(GJaxbOldNode.Geolocation.PredefinedShape value) {
            this.predefinedShape = value;
        }

        public boolean isSetPredefinedShape() {
            return (this.predefinedShape!= null);
        }

        // An area shape given as an ordered list of its own point elements, plus the same stroke
        // and fill attributes that Polyline and PredefinedShape carry.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"point"})
        public static class Area
            extends AbstractJaxbObject {

            // Element order in the document is the order of this list, and marshalling writes the
            // points back in list order.
            protected List<GJaxbOldNode.Geolocation.Area.Point> point;
            @XmlAttribute(name = "strokeColor")
            protected String strokeColor;
            // Boxed, so an absent attribute is null; see getStrokeWidth for what that means for
            // readers.
            @XmlAttribute(name = "strokeWidth")
            protected Double strokeWidth;
            @XmlAttribute(name = "strokeDashArray")
            protected String strokeDashArray;
            @XmlAttribute(name = "strokeOpacity")
            protected Double strokeOpacity;
            @XmlAttribute(name = "fillColor")
            protected String fillColor;
            @XmlAttribute(name = "fillOpacity")
            protected Double fillOpacity;

            // Live list, created on first use; clearing it makes isSetPoint false, and so does
            // unsetPoint.
            public List<GJaxbOldNode.Geolocation.Area.Point> getPoint() {
                if (point == null) {
                    point = new ArrayList<>();
                }
                return this.point;
            }

            public boolean isSetPoint() {
                return ((this.point!= null)&&(!this.point.isEmpty()));
            }

            public void unsetPoint() {
                this.point = null;
            }

            public String getStrokeColor() {
                return strokeColor;
            }

            public void setStrokeColor(String value) {
                this.strokeColor = value;
            }

            public boolean isSetStrokeColor() {
                return (this.strokeColor!= null);
            }

            // Unlike the coordinate getters, this has no 0.0 fallback: the Double is unboxed
            // directly, so calling it while isSetStrokeWidth is false throws NullPointerException.
            // Check isSetStrokeWidth first.
            public double getStrokeWidth() {
                return strokeWidth;
            }

            // Takes a primitive, so this setter can never store null; unsetStrokeWidth is the only
            // way to clear the attribute.
            public void setStrokeWidth(double value) {
                this.strokeWidth = value;
            }

            public boolean isSetStrokeWidth() {
                return (this.strokeWidth!= null);
            }

            public void unsetStrokeWidth() {
                this.strokeWidth = null;
            }

            public String getStrokeDashArray() {
                return strokeDashArray;
            }

            public void setStrokeDashArray(String value) {
                this.strokeDashArray = value;
            }

            public boolean isSetStrokeDashArray() {
                return (this.strokeDashArray!= null);
            }

            // Unboxes directly with no fallback, so check isSetStrokeOpacity before calling it.
            public double getStrokeOpacity() {
                return strokeOpacity;
            }

            public void setStrokeOpacity(double value) {
                this.strokeOpacity = value;
            }

            public boolean isSetStrokeOpacity() {
                return (this.strokeOpacity!= null);
            }

            public void unsetStrokeOpacity() {
                this.strokeOpacity = null;
            }

            public String getFillColor() {
                return fillColor;
            }

            public void setFillColor(String value) {
                this.fillColor = value;
            }

            public boolean isSetFillColor() {
                return (this.fillColor!= null);
            }

            // Unboxes directly with no fallback, so check isSetFillOpacity before calling it.
            public double getFillOpacity() {
                return fillOpacity;
            }

            public void setFillOpacity(double value) {
                this.fillOpacity = value;
            }

            public boolean isSetFillOpacity() {
                return (this.fillOpacity!= null);
            }

            public void unsetFillOpacity() {
                this.fillOpacity = null;
            }

            // A vertex that carries only attribute data; each coordinate is optional and can be
            // unset on its own.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Point
                extends AbstractJaxbObject {

                @XmlAttribute(name = "latitude")
                protected Float latitude;
                @XmlAttribute(name = "longitude")
                protected Float longitude;
                @XmlAttribute(name = "altitude")
                protected Float altitude;

                /**
                 * Falls back to 0.0F when the attribute is absent, so a missing latitude and an
                 * explicit 0 read the same; isSetLatitude tells them apart. Example: a point
                 * written with only longitude="2.35" gives latitude 0.0F while isSetLatitude is
                 * false.
                 */
                public float getLatitude() {
                    if (latitude == null) {
                        return  0.0F;
                    } else {
                        return latitude;
                    }
                }

                /**
                 * The parameter is a primitive, so after this call isSetLatitude is true even when
                 * the value is 0.0F.
                 */
                public void setLatitude(float value) {
                    this.latitude = value;
                }

                public boolean isSetLatitude() {
                    return (this.latitude!= null);
                }

                /**
                 * Sets the field back to null, so the getter returns 0.0F again and the attribute
                 * is left out on output.
                 */
                public void unsetLatitude() {
                    this.latitude = null;
                }

                public float getLongitude() {
                    if (longitude == null) {
                        return  0.0F;
                    } else {
                        return longitude;
                    }
                }

                public void setLongitude(float value) {
                    this.longitude = value;
                }

                public boolean isSetLongitude() {
                    return (this.longitude!= null);
                }

                public void unsetLongitude() {
                    this.longitude = null;
                }

                public float getAltitude() {
                    if (altitude == null) {
                        return  0.0F;
                    } else {
                        return altitude;
                    }
                }

                public void setAltitude(float value) {
                    this.altitude = value;
                }

                public boolean isSetAltitude() {
                    return (this.altitude!= null);
                }

                public void unsetAltitude() {
                    this.altitude = null;
                }

            }

        }


        // A single located point. Unlike the vertex Point classes in Area and Polyline, it also
        // has an image child element; its coordinate attributes use the same 0.0F fallback.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"image"})
        public static class Point
            extends AbstractJaxbObject {

            // A plain string child element; nothing here checks its content.
            protected String image;
            @XmlAttribute(name = "latitude")
            protected Float latitude;
            @XmlAttribute(name = "longitude")
            protected Float longitude;
            @XmlAttribute(name = "altitude")
            protected Float altitude;

            public String getImage() {
                return image;
            }

            public void setImage(String value) {
                this.image = value;
            }

            public boolean isSetImage() {
                return (this.image!= null);
            }

            // Returns 0.0F when the attribute is absent; use isSetLatitude to tell that apart from
            // a real zero.
            public float getLatitude() {
                if (latitude == null) {
                    return  0.0F;
                } else {
                    return latitude;
                }
            }

            public void setLatitude(float value) {
                this.latitude = value;
            }

            public boolean isSetLatitude() {
                return (this.latitude!= null);
            }

            public void unsetLatitude() {
                this.latitude = null;
            }

            public float getLongitude() {
                if (longitude == null) {
                    return  0.0F;
                } else {
                    return longitude;
                }
            }

            public void setLongitude(float value) {
                this.longitude = value;
            }

            public boolean isSetLongitude() {
                return (this.longitude!= null);
            }

            public void unsetLongitude() {
                this.longitude = null;
            }

            public float getAltitude() {
                if (altitude == null) {
                    return  0.0F;
                } else {
                    return altitude;
                }
            }

            public void setAltitude(float value) {
                this.altitude = value;
            }

            public boolean isSetAltitude() {
                return (this.altitude!= null);
            }

            public void unsetAltitude() {
                this.altitude = null;
            }

        }


        // A line shape with the same styling attributes and point-list structure as Area, but with
        // its own Point type, so points cannot be moved between an Area list and a Polyline list
        // without copying them.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"point"})
        public static class Polyline
            extends AbstractJaxbObject {

            protected List<GJaxbOldNode.Geolocation.Polyline.Point> point;
            @XmlAttribute(name = "strokeColor")
            protected String strokeColor;
            @XmlAttribute(name = "strokeWidth")
            protected Double strokeWidth;
            @XmlAttribute(name = "strokeDashArray")
            protected String strokeDashArray;
            @XmlAttribute(name = "strokeOpacity")
            protected Double strokeOpacity;
            @XmlAttribute(name = "fillColor")
            protected String fillColor;
            @XmlAttribute(name = "fillOpacity")
            protected Double fillOpacity;

            // Live list, created lazily; list order is the order in which the vertices are
            // written.
            public List<GJaxbOldNode.Geolocation.Polyline.Point> getPoint() {
                if (point == null) {
                    point = new ArrayList<>();
                }
                return this.point;
            }

            public boolean isSetPoint() {
                return ((this.point!= null)&&(!this.point.isEmpty()));
            }

            public void unsetPoint() {
                this.point = null;
            }

            public String getStrokeColor() {
                return strokeColor;
            }

            public void setStrokeColor(String value) {
                this.strokeColor = value;
            }

            public boolean isSetStrokeColor() {
                return (this.strokeColor!= null);
            }

            // No fallback: unboxing a null Double throws NullPointerException, so check
            // isSetStrokeWidth first.
            public double getStrokeWidth() {
                return strokeWidth;
            }

            public void setStrokeWidth(double value) {
                this.strokeWidth = value;
            }

            public boolean isSetStrokeWidth() {
                return (this.strokeWidth!= null);
            }

            public void unsetStrokeWidth() {
                this.strokeWidth = null;
            }

            public String getStrokeDashArray() {
                return strokeDashArray;
            }

            public void setStrokeDashArray(String value) {
                this.strokeDashArray = value;
            }

            public boolean isSetStrokeDashArray() {
                return (this.strokeDashArray!= null);
            }

            public double getStrokeOpacity() {
                return strokeOpacity;
            }

            public void setStrokeOpacity(double value) {
                this.strokeOpacity = value;
            }

            public boolean isSetStrokeOpacity() {
                return (this.strokeOpacity!= null);
            }

            public void unsetStrokeOpacity() {
                this.strokeOpacity = null;
            }

            public String getFillColor() {
                return fillColor;
            }

            public void setFillColor(String value) {
                this.fillColor = value;
            }

            public boolean isSetFillColor() {
                return (this.fillColor!= null);
            }

            public double getFillOpacity() {
                return fillOpacity;
            }

            public void setFillOpacity(double value) {
                this.fillOpacity = value;
            }

            public boolean isSetFillOpacity() {
                return (this.fillOpacity!= null);
            }

            public void unsetFillOpacity() {
                this.fillOpacity = null;
            }


            // Vertex type for Polyline only; it is structurally the same as Area.Point but is a
            // separate class.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Point
                extends AbstractJaxbObject {

                @XmlAttribute(name = "latitude")
                protected Float latitude;
                @XmlAttribute(name = "longitude")
                protected Float longitude;
                @XmlAttribute(name = "altitude")
                protected Float altitude;

                public float getLatitude() {
                    if (latitude == null) {
                        return  0.0F;
                    } else {
                        return latitude;
                    }
                }

                public void setLatitude(float value) {
                    this.latitude = value;
                }

                public boolean isSetLatitude() {
                    return (this.latitude!= null);
                }

                public void unsetLatitude() {
                    this.latitude = null;
                }

                public float getLongitude() {
                    if (longitude == null) {
                        return  0.0F;
                    } else {
                        return longitude;
                    }
                }

                public void setLongitude(float value) {
                    this.longitude = value;
                }

                public boolean isSetLongitude() {
                    return (this.longitude!= null);
                }

                public void unsetLongitude() {
                    this.longitude = null;
                }

                public float getAltitude() {
                    if (altitude == null) {
                        return  0.0F;
                    } else {
                        return altitude;
                    }
                }

                public void setAltitude(float value) {
                    this.altitude = value;
                }

                public boolean isSetAltitude() {
                    return (this.altitude!= null);
                }

                public void unsetAltitude() {
                    this.altitude = null;
                }

            }

        }


        // Carries its own coordinate attributes and the same stroke and fill attributes as Area
        // and Polyline, with its geometry in a circle or rect child. Both children have their own
        // field, so both may be present at once.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"circle", "rect"})
        public static class PredefinedShape
            extends AbstractJaxbObject {

            // Optional and independent of rect; a null field means no circle element is written.
            protected GJaxbOldNode.Geolocation.PredefinedShape.Circle circle;
            protected GJaxbOldNode.Geolocation.PredefinedShape.Rect rect;
            @XmlAttribute(name = "latitude")
            protected Float latitude;
            @XmlAttribute(name = "longitude")
            protected Float longitude;
            @XmlAttribute(name = "altitude")
            protected Float altitude;
            @XmlAttribute(name = "strokeColor")
            protected String strokeColor;
            @XmlAttribute(name = "strokeWidth")
            protected Double strokeWidth;
            @XmlAttribute(name = "strokeDashArray")
            protected String strokeDashArray;
            @XmlAttribute(name = "strokeOpacity")
            protected Double strokeOpacity;
            @XmlAttribute(name = "fillColor")
            protected String fillColor;
            @XmlAttribute(name = "fillOpacity")
            protected Double fillOpacity;

            public GJaxbOldNode.Geolocation.PredefinedShape.Circle getCircle() {
                return circle;
            }

            public void setCircle(GJaxbOldNode.Geolocation.PredefinedShape.Circle value) {
                this.circle = value;
            }

            public boolean isSetCircle() {
                return (this.circle!= null);
            }

            public GJaxbOldNode.Geolocation.PredefinedShape.Rect getRect() {
                return rect;
            }

            public void setRect(GJaxbOldNode.Geolocation.PredefinedShape.Rect value) {
                this.rect = value;
            }

            public boolean isSetRect() {
                return (this.rect!= null);
            }

            // Returns 0.0F when the attribute is absent; isSetLatitude tells the two cases apart.
            public float getLatitude() {
                if (latitude == null) {
                    return  0.0F;
                } else {
                    return latitude;
                }
            }

            public void setLatitude(float value) {
                this.latitude = value;
            }

            public boolean isSetLatitude() {
                return (this.latitude!= null);
            }

            public void unsetLatitude() {
                this.latitude = null;
            }

            public float getLongitude() {
                if (longitude == null) {
                    return  0.0F;
                } else {
                    return longitude;
                }
            }

            public void setLongitude(float value) {
                this.longitude = value;
            }

            public boolean isSetLongitude() {
                return (this.longitude!= null);
            }

            public void unsetLongitude() {
                this.longitude = null;
            }

            public float getAltitude() {
                if (altitude == null) {
                    return  0.0F;
                } else {
                    return altitude;
                }
            }

            public void setAltitude(float value) {
                this.altitude = value;
            }

            public boolean isSetAltitude() {
                return (this.altitude!= null);
            }

            public void unsetAltitude() {
                this.altitude = null;
            }

            public String getStrokeColor() {
                return strokeColor;
            }

            public void setStrokeColor(String value) {
                this.strokeColor = value;
            }

            public boolean isSetStrokeColor() {
                return (this.strokeColor!= null);
            }

            // Throws NullPointerException when isSetStrokeWidth is false, because the Double is
            // unboxed with no fallback.
            public double getStrokeWidth() {
                return strokeWidth;
            }

            public void setStrokeWidth(double value) {
                this.strokeWidth = value;
            }

            public boolean isSetStrokeWidth() {
                return (this.strokeWidth!= null);
            }

            public void unsetStrokeWidth() {
                this.strokeWidth = null;
            }

            public String getStrokeDashArray() {
                return strokeDashArray;
            }

            public void setStrokeDashArray(String value) {
                this.strokeDashArray = value;
            }

            public boolean isSetStrokeDashArray() {
                return (this.strokeDashArray!= null);
            }

            public double getStrokeOpacity() {
                return strokeOpacity;
            }

            public void setStrokeOpacity(double value) {
                this.strokeOpacity = value;
            }

            public boolean isSetStrokeOpacity() {
                return (this.strokeOpacity!= null);
            }

            public void unsetStrokeOpacity() {
                this.strokeOpacity = null;
            }

            public String getFillColor() {
                return fillColor;
            }

            public void setFillColor(String value) {
                this.fillColor = value;
            }

            public boolean isSetFillColor() {
                return (this.fillColor!= null);
            }

            public double getFillOpacity() {
                return fillOpacity;
            }

            public void setFillOpacity(double value) {
                this.fillOpacity = value;
            }

            public boolean isSetFillOpacity() {
                return (this.fillOpacity!= null);
            }

            public void unsetFillOpacity() {
                this.fillOpacity = null;
            }


            // Has only a radius attribute; this class does not fix its unit.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Circle
                extends AbstractJaxbObject {

                @XmlAttribute(name = "radius")
                protected Float radius;

                /**
                 * No 0.0F fallback here: the Float is unboxed directly, so this throws
                 * NullPointerException when isSetRadius is false.
                 */
                public float getRadius() {
                    return radius;
                }

                public void setRadius(float value) {
                    this.radius = value;
                }

                public boolean isSetRadius() {
                    return (this.radius!= null);
                }

                public void unsetRadius() {
                    this.radius = null;
                }

            }


            // Has width and height attributes, each optional and unset on its own.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Rect
                extends AbstractJaxbObject {

                @XmlAttribute(name = "width")
                protected Float width;
                @XmlAttribute(name = "height")
                protected Float height;

                /**
                 * Unboxes directly, so calling this while isSetWidth is false throws
                 * NullPointerException.
                 */
                public float getWidth() {
                    return width;
                }

                public void setWidth(float value) {
                    this.width = value;
                }

                public boolean isSetWidth() {
                    return (this.width!= null);
                }

                public void unsetWidth() {
                    this.width = null;
                }

                /**
                 * Same rule as getWidth: check isSetHeight first.
                 */
                public float getHeight() {
                    return height;
                }

                public void setHeight(float value) {
                    this.height = value;
                }

                public boolean isSetHeight() {
                    return (this.height!= null);
                }

                public void unsetHeight() {
                    this.height = null;
                }

            }

        }

    }


    // Groups category entries, each of which gives a named position, dimension and color.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"category"})
    public static class Modeling
        extends AbstractJaxbObject {

        // Repeated category children in document order; the list is created lazily by getCategory.
        protected List<GJaxbOldNode.Modeling.Category> category;

        // Returns the live list and creates it on first call; since there is no setter, categories
        // are added through it.
        public List<GJaxbOldNode.Modeling.Category> getCategory() {
            if (category == null) {
                category = new ArrayList<>();
            }
            return this.category;
        }

        public boolean isSetCategory() {
            return ((this.category!= null)&&(!this.category.isEmpty()));
        }

        public void unsetCategory() {
            this.category = null;
        }


        // The schema requires position, dimension and color, but the fields start null and the
        // setters accept null, so callers must set all three before marshalling. name is an
        // optional attribute.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"position", "dimension", "color"})
        public static class Category
            extends AbstractJaxbObject {

            @XmlElement(required = true)
            protected GJaxbOldPosition position;
            @XmlElement(required = true)
            protected GJaxbOldDimension dimension;
            @XmlElement(required = true)
            protected String color;
            // An XML attribute, not a child element, so it is not part of propOrder.
            @XmlAttribute(name = "name")
            protected String name;

            public GJaxbOldPosition getPosition() {
                return position;
            }

            public void setPosition(GJaxbOldPosition value) {
                this.position = value;
            }

            public boolean isSetPosition() {
                return (this.position!= null);
            }

            public GJaxbOldDimension getDimension() {
                return dimension;
            }

            public void setDimension(GJaxbOldDimension value) {
                this.dimension = value;
            }

            public boolean isSetDimension() {
                return (this.dimension!= null);
            }

            public String getColor() {
                return color;
            }

            public void setColor(String value) {
                this.color = value;
            }

            public boolean isSetColor() {
                return (this.color!= null);
            }

            public String getName() {
                return name;
            }

            public void setName(String value) {
                this.name = value;
            }

            public boolean isSetName() {
                return (this.name!= null);
            }

        }

    }


    // A view reference made of a required url element plus optional default width and height
    // attributes.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"url"})
    public static class View
        extends AbstractJaxbObject {

        // A required element held as a plain string; nothing here checks its format.
        @XmlElement(required = true)
        protected String url;
        @XmlAttribute(name = "defaultWidth")
        protected Float defaultWidth;
        @XmlAttribute(name = "defaultHeight")
        protected Float defaultHeight;

        public String getUrl() {
            return url;
        }

        public void setUrl(String value) {
            this.url = value;
        }

        public boolean isSetUrl() {
            return (this.url!= null);
        }

        // Returns 0.0F when the attribute is absent, so a missing width and an explicit 0 read the
        // same; isSetDefaultWidth tells them apart.
        public float getDefaultWidth() {
            if (defaultWidth == null) {
                return  0.0F;
            } else {
                return defaultWidth;
            }
        }

        public void setDefaultWidth(float value) {
            this.defaultWidth = value;
        }

        public boolean isSetDefaultWidth() {
            return (this.defaultWidth!= null);
        }

        // Sets the field back to null, so getDefaultWidth returns 0.0F again and the attribute is
        // left out on output.
        public void unsetDefaultWidth() {
            this.defaultWidth = null;
        }

        public float getDefaultHeight() {
            if (defaultHeight == null) {
                return  0.0F;
            } else {
                return defaultHeight;
            }
        }

        public void setDefaultHeight(float value) {
            this.defaultHeight = value;
        }

        public boolean isSetDefaultHeight() {
            return (this.defaultHeight!= null);
        }

        public void unsetDefaultHeight() {
            this.defaultHeight = null;
        }

    }

}
