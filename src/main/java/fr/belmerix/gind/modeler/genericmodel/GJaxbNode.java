package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id",
    "type",
    "_extends",
    "role",
    "status",
    "property",
    "parentNode",
    "position",
    "dimension",
    "color",
    "specificExportPackage",
    "view",
    "modeling",
    "geoLocalisation",
    "geolocation",
    "brokenEdges"
})
@XmlRootElement(name = "node")
public class GJaxbNode
    extends AbstractJaxbObject
    implements Cloneable
{

    @XmlID
    protected String id;
    protected QName type;
    @XmlElement(name = "extends")
    protected List<QName> _extends;
    protected List<String> role;
    protected List<GJaxbStatusType> status;
    protected List<GJaxbProperty> property;
    @XmlIDREF
    protected GJaxbNode parentNode;
    protected GJaxbPosition position;
    protected GJaxbDimension dimension;
    protected String color;
    protected String specificExportPackage;
    protected View view;
    protected Modeling modeling;
    protected GeoLocalisation geoLocalisation;
    protected Geolocation geolocation;
    protected BrokenEdges brokenEdges;

    /**
     * Gets the value of the id property.
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     */
    public void setId(String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    /**
     * Gets the value of the type property.
     */
    public QName getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     */
    public void setType(QName value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    /**
     * Gets the value of the extends property.
     * The live list is returned: add to it to set the value.
     */
    public List<QName> getExtends() {
        if (_extends == null) {
            _extends = new ArrayList<QName>();
        }
        return this._extends;
    }

    public boolean isSetExtends() {
        return ((this._extends!= null)&&(!this._extends.isEmpty()));
    }

    public void unsetExtends() {
        this._extends = null;
    }

    /**
     * Gets the value of the role property.
     * The live list is returned: add to it to set the value.
     */
    public List<String> getRole() {
        if (role == null) {
            role = new ArrayList<String>();
        }
        return this.role;
    }

    public boolean isSetRole() {
        return ((this.role!= null)&&(!this.role.isEmpty()));
    }

    public void unsetRole() {
        this.role = null;
    }

    /**
     * Gets the value of the status property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbStatusType> getStatus() {
        if (status == null) {
            status = new ArrayList<GJaxbStatusType>();
        }
        return this.status;
    }

    public boolean isSetStatus() {
        return ((this.status!= null)&&(!this.status.isEmpty()));
    }

    public void unsetStatus() {
        this.status = null;
    }

    /**
     * Gets the value of the property property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbProperty> getProperty() {
        if (property == null) {
            property = new ArrayList<GJaxbProperty>();
        }
        return this.property;
    }

    public boolean isSetProperty() {
        return ((this.property!= null)&&(!this.property.isEmpty()));
    }

    public void unsetProperty() {
        this.property = null;
    }

    /**
     * Gets the value of the parentNode property.
     */
    public GJaxbNode getParentNode() {
        return parentNode;
    }

    /**
     * Sets the value of the parentNode property.
     */
    public void setParentNode(GJaxbNode value) {
        this.parentNode = value;
    }

    public boolean isSetParentNode() {
        return (this.parentNode!= null);
    }

    /**
     * Gets the value of the position property.
     */
    public GJaxbPosition getPosition() {
        return position;
    }

    /**
     * Sets the value of the position property.
     */
    public void setPosition(GJaxbPosition value) {
        this.position = value;
    }

    public boolean isSetPosition() {
        return (this.position!= null);
    }

    /**
     * Gets the value of the dimension property.
     */
    public GJaxbDimension getDimension() {
        return dimension;
    }

    /**
     * Sets the value of the dimension property.
     */
    public void setDimension(GJaxbDimension value) {
        this.dimension = value;
    }

    public boolean isSetDimension() {
        return (this.dimension!= null);
    }

    /**
     * Gets the value of the color property.
     */
    public String getColor() {
        return color;
    }

    /**
     * Sets the value of the color property.
     */
    public void setColor(String value) {
        this.color = value;
    }

    public boolean isSetColor() {
        return (this.color!= null);
    }

    /**
     * Gets the value of the specificExportPackage property.
     */
    public String getSpecificExportPackage() {
        return specificExportPackage;
    }

    /**
     * Sets the value of the specificExportPackage property.
     */
    public void setSpecificExportPackage(String value) {
        this.specificExportPackage = value;
    }

    public boolean isSetSpecificExportPackage() {
        return (this.specificExportPackage!= null);
    }

    /**
     * Gets the value of the view property.
     */
    public View getView() {
        return view;
    }

    /**
     * Sets the value of the view property.
     */
    public void setView(View value) {
        this.view = value;
    }

    public boolean isSetView() {
        return (this.view!= null);
    }

    /**
     * Gets the value of the modeling property.
     */
    public Modeling getModeling() {
        return modeling;
    }

    /**
     * Sets the value of the modeling property.
     */
    public void setModeling(Modeling value) {
        this.modeling = value;
    }

    public boolean isSetModeling() {
        return (this.modeling!= null);
    }

    /**
     * Gets the value of the geoLocalisation property.
     */
    public GeoLocalisation getGeoLocalisation() {
        return geoLocalisation;
    }

    /**
     * Sets the value of the geoLocalisation property.
     */
    public void setGeoLocalisation(GeoLocalisation value) {
        this.geoLocalisation = value;
    }

    public boolean isSetGeoLocalisation() {
        return (this.geoLocalisation!= null);
    }

    /**
     * Gets the value of the geolocation property.
     */
    public Geolocation getGeolocation() {
        return geolocation;
    }

    /**
     * Sets the value of the geolocation property.
     */
    public void setGeolocation(Geolocation value) {
        this.geolocation = value;
    }

    public boolean isSetGeolocation() {
        return (this.geolocation!= null);
    }

    /**
     * Gets the value of the brokenEdges property.
     */
    public BrokenEdges getBrokenEdges() {
        return brokenEdges;
    }

    /**
     * Sets the value of the brokenEdges property.
     */
    public void setBrokenEdges(BrokenEdges value) {
        this.brokenEdges = value;
    }

    public boolean isSetBrokenEdges() {
        return (this.brokenEdges!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbNode copy;
        try {
            copy = ((GJaxbNode) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy._extends = (this._extends == null) ? null : new ArrayList<QName>(this._extends);
        copy.role = (this.role == null) ? null : new ArrayList<String>(this.role);
        copy.status = (this.status == null) ? null : new ArrayList<GJaxbStatusType>(this.status);
        if (this.property!= null) {
            copy.property = new ArrayList<GJaxbProperty>();
            for (GJaxbProperty item: this.property) {
                copy.property.add((item == null) ? null : ((GJaxbProperty) item.clone()));
            }
        }
        copy.position = (this.position == null) ? null : ((GJaxbPosition) this.position.clone());
        copy.dimension = (this.dimension == null) ? null : ((GJaxbDimension) this.dimension.clone());
        copy.view = (this.view == null) ? null : ((View) this.view.clone());
        copy.modeling = (this.modeling == null) ? null : ((Modeling) this.modeling.clone());
        copy.geoLocalisation = (this.geoLocalisation == null) ? null : ((GeoLocalisation) this.geoLocalisation.clone());
        copy.geolocation = (this.geolocation == null) ? null : ((Geolocation) this.geolocation.clone());
        copy.brokenEdges = (this.brokenEdges == null) ? null : ((BrokenEdges) this.brokenEdges.clone());
        return copy;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "url",
        "width",
        "height",
        "defaultWidth",
        "defaultHeight",
        "dimension",
        "property"
    })
    public static class View
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected String url;
        protected Float width;
        protected Float height;
        protected Float defaultWidth;
        protected Float defaultHeight;
        protected GJaxbDimension dimension;
        protected List<GJaxbProperty> property;

        /**
         * Gets the value of the url property.
         */
        public String getUrl() {
            return url;
        }

        /**
         * Sets the value of the url property.
         */
        public void setUrl(String value) {
            this.url = value;
        }

        public boolean isSetUrl() {
            return (this.url!= null);
        }

        /**
         * Gets the value of the width property.
         */
        public float getWidth() {
            if (width == null) {
                return 0.0F;
            }
            return width;
        }

        /**
         * Sets the value of the width property.
         */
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
         * Gets the value of the height property.
         */
        public float getHeight() {
            if (height == null) {
                return 0.0F;
            }
            return height;
        }

        /**
         * Sets the value of the height property.
         */
        public void setHeight(float value) {
            this.height = value;
        }

        public boolean isSetHeight() {
            return (this.height!= null);
        }

        public void unsetHeight() {
            this.height = null;
        }

        /**
         * Gets the value of the defaultWidth property.
         */
        public float getDefaultWidth() {
            if (defaultWidth == null) {
                return 0.0F;
            }
            return defaultWidth;
        }

        /**
         * Sets the value of the defaultWidth property.
         */
        public void setDefaultWidth(float value) {
            this.defaultWidth = value;
        }

        public boolean isSetDefaultWidth() {
            return (this.defaultWidth!= null);
        }

        public void unsetDefaultWidth() {
            this.defaultWidth = null;
        }

        /**
         * Gets the value of the defaultHeight property.
         */
        public float getDefaultHeight() {
            if (defaultHeight == null) {
                return 0.0F;
            }
            return defaultHeight;
        }

        /**
         * Sets the value of the defaultHeight property.
         */
        public void setDefaultHeight(float value) {
            this.defaultHeight = value;
        }

        public boolean isSetDefaultHeight() {
            return (this.defaultHeight!= null);
        }

        public void unsetDefaultHeight() {
            this.defaultHeight = null;
        }

        /**
         * Gets the value of the dimension property.
         */
        public GJaxbDimension getDimension() {
            return dimension;
        }

        /**
         * Sets the value of the dimension property.
         */
        public void setDimension(GJaxbDimension value) {
            this.dimension = value;
        }

        public boolean isSetDimension() {
            return (this.dimension!= null);
        }

        /**
         * Gets the value of the property property.
         * The live list is returned: add to it to set the value.
         */
        public List<GJaxbProperty> getProperty() {
            if (property == null) {
                property = new ArrayList<GJaxbProperty>();
            }
            return this.property;
        }

        public boolean isSetProperty() {
            return ((this.property!= null)&&(!this.property.isEmpty()));
        }

        public void unsetProperty() {
            this.property = null;
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final View copy;
            try {
                copy = ((View) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            copy.dimension = (this.dimension == null) ? null : ((GJaxbDimension) this.dimension.clone());
            if (this.property!= null) {
                copy.property = new ArrayList<GJaxbProperty>();
                for (GJaxbProperty item: this.property) {
                    copy.property.add((item == null) ? null : ((GJaxbProperty) item.clone()));
                }
            }
            return copy;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "category",
        "_package",
        "global"
    })
    public static class Modeling
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected List<Category> category;
        @XmlElement(name = "package")
        protected List<Package> _package;
        protected Boolean global;

        /**
         * Gets the value of the category property.
         * The live list is returned: add to it to set the value.
         */
        public List<Category> getCategory() {
            if (category == null) {
                category = new ArrayList<Category>();
            }
            return this.category;
        }

        public boolean isSetCategory() {
            return ((this.category!= null)&&(!this.category.isEmpty()));
        }

        public void unsetCategory() {
            this.category = null;
        }

        /**
         * Gets the value of the package property.
         * The live list is returned: add to it to set the value.
         */
        public List<Package> getPackage() {
            if (_package == null) {
                _package = new ArrayList<Package>();
            }
            return this._package;
        }

        public boolean isSetPackage() {
            return ((this._package!= null)&&(!this._package.isEmpty()));
        }

        public void unsetPackage() {
            this._package = null;
        }

        /**
         * Gets the value of the global property.
         */
        public Boolean isGlobal() {
            return global;
        }

        /**
         * Sets the value of the global property.
         */
        public void setGlobal(Boolean value) {
            this.global = value;
        }

        public boolean isSetGlobal() {
            return (this.global!= null);
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final Modeling copy;
            try {
                copy = ((Modeling) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            if (this.category!= null) {
                copy.category = new ArrayList<Category>();
                for (Category item: this.category) {
                    copy.category.add((item == null) ? null : ((Category) item.clone()));
                }
            }
            if (this._package!= null) {
                copy._package = new ArrayList<Package>();
                for (Package item: this._package) {
                    copy._package.add((item == null) ? null : ((Package) item.clone()));
                }
            }
            return copy;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "name",
            "color",
            "position",
            "dimension"
        })
        public static class Category
            extends AbstractJaxbObject
            implements Cloneable
        {

            protected String name;
            protected String color;
            protected GJaxbPosition position;
            protected GJaxbDimension dimension;

            /**
             * Gets the value of the name property.
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             */
            public void setName(String value) {
                this.name = value;
            }

            public boolean isSetName() {
                return (this.name!= null);
            }

            /**
             * Gets the value of the color property.
             */
            public String getColor() {
                return color;
            }

            /**
             * Sets the value of the color property.
             */
            public void setColor(String value) {
                this.color = value;
            }

            public boolean isSetColor() {
                return (this.color!= null);
            }

            /**
             * Gets the value of the position property.
             */
            public GJaxbPosition getPosition() {
                return position;
            }

            /**
             * Sets the value of the position property.
             */
            public void setPosition(GJaxbPosition value) {
                this.position = value;
            }

            public boolean isSetPosition() {
                return (this.position!= null);
            }

            /**
             * Gets the value of the dimension property.
             */
            public GJaxbDimension getDimension() {
                return dimension;
            }

            /**
             * Sets the value of the dimension property.
             */
            public void setDimension(GJaxbDimension value) {
                this.dimension = value;
            }

            public boolean isSetDimension() {
                return (this.dimension!= null);
            }

            /**
             * Copies this object: contained objects and lists are copied, values are shared.
             */
            @Override
            public Object clone() {
                final Category copy;
                try {
                    copy = ((Category) super.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                copy.position = (this.position == null) ? null : ((GJaxbPosition) this.position.clone());
                copy.dimension = (this.dimension == null) ? null : ((GJaxbDimension) this.dimension.clone());
                return copy;
            }

        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "id",
            "position",
            "dimension"
        })
        public static class ItemView
            extends AbstractJaxbObject
            implements Cloneable
        {

            protected String id;
            protected GJaxbPosition position;
            protected GJaxbDimension dimension;

            /**
             * Gets the value of the id property.
             */
            public String getId() {
                return id;
            }

            /**
             * Sets the value of the id property.
             */
            public void setId(String value) {
                this.id = value;
            }

            public boolean isSetId() {
                return (this.id!= null);
            }

            /**
             * Gets the value of the position property.
             */
            public GJaxbPosition getPosition() {
                return position;
            }

            /**
             * Sets the value of the position property.
             */
            public void setPosition(GJaxbPosition value) {
                this.position = value;
            }

            public boolean isSetPosition() {
                return (this.position!= null);
            }

            /**
             * Gets the value of the dimension property.
             */
            public GJaxbDimension getDimension() {
                return dimension;
            }

            /**
             * Sets the value of the dimension property.
             */
            public void setDimension(GJaxbDimension value) {
                this.dimension = value;
            }

            public boolean isSetDimension() {
                return (this.dimension!= null);
            }

            /**
             * Copies this object: contained objects and lists are copied, values are shared.
             */
            @Override
            public Object clone() {
                final ItemView copy;
                try {
                    copy = ((ItemView) super.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                copy.position = (this.position == null) ? null : ((GJaxbPosition) this.position.clone());
                copy.dimension = (this.dimension == null) ? null : ((GJaxbDimension) this.dimension.clone());
                return copy;
            }

        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "name",
            "itemView"
        })
        public static class Package
            extends AbstractJaxbObject
            implements Cloneable
        {

            protected String name;
            protected List<ItemView> itemView;

            /**
             * Gets the value of the name property.
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             */
            public void setName(String value) {
                this.name = value;
            }

            public boolean isSetName() {
                return (this.name!= null);
            }

            /**
             * Gets the value of the itemView property.
             * The live list is returned: add to it to set the value.
             */
            public List<ItemView> getItemView() {
                if (itemView == null) {
                    itemView = new ArrayList<ItemView>();
                }
                return this.itemView;
            }

            public boolean isSetItemView() {
                return ((this.itemView!= null)&&(!this.itemView.isEmpty()));
            }

            public void unsetItemView() {
                this.itemView = null;
            }

            /**
             * Copies this object: contained objects and lists are copied, values are shared.
             */
            @Override
            public Object clone() {
                final Package copy;
                try {
                    copy = ((Package) super.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                if (this.itemView!= null) {
                    copy.itemView = new ArrayList<ItemView>();
                    for (ItemView item: this.itemView) {
                        copy.itemView.add((item == null) ? null : ((ItemView) item.clone()));
                    }
                }
                return copy;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "id",
                "position",
                "dimension",
                "view"
            })
            public static class ItemView
                extends AbstractJaxbObject
                implements Cloneable
            {

                protected String id;
                protected GJaxbPosition position;
                protected GJaxbDimension dimension;
                protected View view;

                /**
                 * Gets the value of the id property.
                 */
                public String getId() {
                    return id;
                }

                /**
                 * Sets the value of the id property.
                 */
                public void setId(String value) {
                    this.id = value;
                }

                public boolean isSetId() {
                    return (this.id!= null);
                }

                /**
                 * Gets the value of the position property.
                 */
                public GJaxbPosition getPosition() {
                    return position;
                }

                /**
                 * Sets the value of the position property.
                 */
                public void setPosition(GJaxbPosition value) {
                    this.position = value;
                }

                public boolean isSetPosition() {
                    return (this.position!= null);
                }

                /**
                 * Gets the value of the dimension property.
                 */
                public GJaxbDimension getDimension() {
                    return dimension;
                }

                /**
                 * Sets the value of the dimension property.
                 */
                public void setDimension(GJaxbDimension value) {
                    this.dimension = value;
                }

                public boolean isSetDimension() {
                    return (this.dimension!= null);
                }

                /**
                 * Gets the value of the view property.
                 */
                public View getView() {
                    return view;
                }

                /**
                 * Sets the value of the view property.
                 */
                public void setView(View value) {
                    this.view = value;
                }

                public boolean isSetView() {
                    return (this.view!= null);
                }

                /**
                 * Copies this object: contained objects and lists are copied, values are shared.
                 */
                @Override
                public Object clone() {
                    final ItemView copy;
                    try {
                        copy = ((ItemView) super.clone());
                    } catch (CloneNotSupportedException e) {
                        throw new IllegalStateException(e);
                    }
                    copy.position = (this.position == null) ? null : ((GJaxbPosition) this.position.clone());
                    copy.dimension = (this.dimension == null) ? null : ((GJaxbDimension) this.dimension.clone());
                    copy.view = (this.view == null) ? null : ((View) this.view.clone());
                    return copy;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "url"
                })
                public static class View
                    extends AbstractJaxbObject
                    implements Cloneable
                {

                    protected String url;

                    /**
                     * Gets the value of the url property.
                     */
                    public String getUrl() {
                        return url;
                    }

                    /**
                     * Sets the value of the url property.
                     */
                    public void setUrl(String value) {
                        this.url = value;
                    }

                    public boolean isSetUrl() {
                        return (this.url!= null);
                    }

                    /**
                     * Copies this object: contained objects and lists are copied, values are shared.
                     */
                    @Override
                    public Object clone() {
                        final View copy;
                        try {
                            copy = ((View) super.clone());
                        } catch (CloneNotSupportedException e) {
                            throw new IllegalStateException(e);
                        }
                        return copy;
                    }

                }

            }

        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "point",
        "polyline",
        "area",
        "predefinedShape",
        "redesign"
    })
    public static class GeoLocalisation
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected Point point;
        protected Polyline polyline;
        protected Area area;
        protected PredefinedShape predefinedShape;
        protected Boolean redesign;

        /**
         * Gets the value of the point property.
         */
        public Point getPoint() {
            return point;
        }

        /**
         * Sets the value of the point property.
         */
        public void setPoint(Point value) {
            this.point = value;
        }

        public boolean isSetPoint() {
            return (this.point!= null);
        }

        /**
         * Gets the value of the polyline property.
         */
        public Polyline getPolyline() {
            return polyline;
        }

        /**
         * Sets the value of the polyline property.
         */
        public void setPolyline(Polyline value) {
            this.polyline = value;
        }

        public boolean isSetPolyline() {
            return (this.polyline!= null);
        }

        /**
         * Gets the value of the area property.
         */
        public Area getArea() {
            return area;
        }

        /**
         * Sets the value of the area property.
         */
        public void setArea(Area value) {
            this.area = value;
        }

        public boolean isSetArea() {
            return (this.area!= null);
        }

        /**
         * Gets the value of the predefinedShape property.
         */
        public PredefinedShape getPredefinedShape() {
            return predefinedShape;
        }

        /**
         * Sets the value of the predefinedShape property.
         */
        public void setPredefinedShape(PredefinedShape value) {
            this.predefinedShape = value;
        }

        public boolean isSetPredefinedShape() {
            return (this.predefinedShape!= null);
        }

        /**
         * Gets the value of the redesign property.
         */
        public Boolean isRedesign() {
            return redesign;
        }

        /**
         * Sets the value of the redesign property.
         */
        public void setRedesign(Boolean value) {
            this.redesign = value;
        }

        public boolean isSetRedesign() {
            return (this.redesign!= null);
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final GeoLocalisation copy;
            try {
                copy = ((GeoLocalisation) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            copy.point = (this.point == null) ? null : ((Point) this.point.clone());
            copy.polyline = (this.polyline == null) ? null : ((Polyline) this.polyline.clone());
            copy.area = (this.area == null) ? null : ((Area) this.area.clone());
            copy.predefinedShape = (this.predefinedShape == null) ? null : ((PredefinedShape) this.predefinedShape.clone());
            return copy;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "image"
        })
        public static class Point
            extends GJaxbPointType
        {

            protected String image;

            /**
             * Gets the value of the image property.
             */
            public String getImage() {
                return image;
            }

            /**
             * Sets the value of the image property.
             */
            public void setImage(String value) {
                this.image = value;
            }

            public boolean isSetImage() {
                return (this.image!= null);
            }

            @Override
            public Object clone() {
                final Point copy = ((Point) super.clone());
                return copy;
            }

        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "point",
            "strokeColor",
            "strokeWidth",
            "strokeOpacity",
            "fillColor",
            "fillOpacity"
        })
        public static class Polyline
            extends AbstractJaxbObject
            implements Cloneable
        {

            protected List<Point> point;
            protected String strokeColor;
            protected Double strokeWidth;
            protected Double strokeOpacity;
            protected String fillColor;
            protected Double fillOpacity;

            /**
             * Gets the value of the point property.
             * The live list is returned: add to it to set the value.
             */
            public List<Point> getPoint() {
                if (point == null) {
                    point = new ArrayList<Point>();
                }
                return this.point;
            }

            public boolean isSetPoint() {
                return ((this.point!= null)&&(!this.point.isEmpty()));
            }

            public void unsetPoint() {
                this.point = null;
            }

            /**
             * Gets the value of the strokeColor property.
             */
            public String getStrokeColor() {
                return strokeColor;
            }

            /**
             * Sets the value of the strokeColor property.
             */
            public void setStrokeColor(String value) {
                this.strokeColor = value;
            }

            public boolean isSetStrokeColor() {
                return (this.strokeColor!= null);
            }

            /**
             * Gets the value of the strokeWidth property.
             */
            public Double getStrokeWidth() {
                return strokeWidth;
            }

            /**
             * Sets the value of the strokeWidth property.
             */
            public void setStrokeWidth(Double value) {
                this.strokeWidth = value;
            }

            public boolean isSetStrokeWidth() {
                return (this.strokeWidth!= null);
            }

            /**
             * Gets the value of the strokeOpacity property.
             */
            public Double getStrokeOpacity() {
                return strokeOpacity;
            }

            /**
             * Sets the value of the strokeOpacity property.
             */
            public void setStrokeOpacity(Double value) {
                this.strokeOpacity = value;
            }

            public boolean isSetStrokeOpacity() {
                return (this.strokeOpacity!= null);
            }

            /**
             * Gets the value of the fillColor property.
             */
            public String getFillColor() {
                return fillColor;
            }

            /**
             * Sets the value of the fillColor property.
             */
            public void setFillColor(String value) {
                this.fillColor = value;
            }

            public boolean isSetFillColor() {
                return (this.fillColor!= null);
            }

            /**
             * Gets the value of the fillOpacity property.
             */
            public Double getFillOpacity() {
                return fillOpacity;
            }

            /**
             * Sets the value of the fillOpacity property.
             */
            public void setFillOpacity(Double value) {
                this.fillOpacity = value;
            }

            public boolean isSetFillOpacity() {
                return (this.fillOpacity!= null);
            }

            /**
             * Copies this object: contained objects and lists are copied, values are shared.
             */
            @Override
            public Object clone() {
                final Polyline copy;
                try {
                    copy = ((Polyline) super.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                if (this.point!= null) {
                    copy.point = new ArrayList<Point>();
                    for (Point item: this.point) {
                        copy.point.add((item == null) ? null : ((Point) item.clone()));
                    }
                }
                return copy;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Point
                extends GJaxbPointType
            {


                @Override
                public Object clone() {
                    final Point copy = ((Point) super.clone());
                    return copy;
                }

            }

        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "point",
            "strokeColor",
            "strokeWidth",
            "strokeOpacity",
            "fillColor",
            "fillOpacity"
        })
        public static class Area
            extends AbstractJaxbObject
            implements Cloneable
        {

            protected List<Point> point;
            protected String strokeColor;
            protected Double strokeWidth;
            protected Double strokeOpacity;
            protected String fillColor;
            protected Double fillOpacity;

            /**
             * Gets the value of the point property.
             * The live list is returned: add to it to set the value.
             */
            public List<Point> getPoint() {
                if (point == null) {
                    point = new ArrayList<Point>();
                }
                return this.point;
            }

            public boolean isSetPoint() {
                return ((this.point!= null)&&(!this.point.isEmpty()));
            }

            public void unsetPoint() {
                this.point = null;
            }

            /**
             * Gets the value of the strokeColor property.
             */
            public String getStrokeColor() {
                return strokeColor;
            }

            /**
             * Sets the value of the strokeColor property.
             */
            public void setStrokeColor(String value) {
                this.strokeColor = value;
            }

            public boolean isSetStrokeColor() {
                return (this.strokeColor!= null);
            }

            /**
             * Gets the value of the strokeWidth property.
             */
            public Double getStrokeWidth() {
                return strokeWidth;
            }

            /**
             * Sets the value of the strokeWidth property.
             */
            public void setStrokeWidth(Double value) {
                this.strokeWidth = value;
            }

            public boolean isSetStrokeWidth() {
                return (this.strokeWidth!= null);
            }

            /**
             * Gets the value of the strokeOpacity property.
             */
            public Double getStrokeOpacity() {
                return strokeOpacity;
            }

            /**
             * Sets the value of the strokeOpacity property.
             */
            public void setStrokeOpacity(Double value) {
                this.strokeOpacity = value;
            }

            public boolean isSetStrokeOpacity() {
                return (this.strokeOpacity!= null);
            }

            /**
             * Gets the value of the fillColor property.
             */
            public String getFillColor() {
                return fillColor;
            }

            /**
             * Sets the value of the fillColor property.
             */
            public void setFillColor(String value) {
                this.fillColor = value;
            }

            public boolean isSetFillColor() {
                return (this.fillColor!= null);
            }

            /**
             * Gets the value of the fillOpacity property.
             */
            public Double getFillOpacity() {
                return fillOpacity;
            }

            /**
             * Sets the value of the fillOpacity property.
             */
            public void setFillOpacity(Double value) {
                this.fillOpacity = value;
            }

            public boolean isSetFillOpacity() {
                return (this.fillOpacity!= null);
            }

            /**
             * Copies this object: contained objects and lists are copied, values are shared.
             */
            @Override
            public Object clone() {
                final Area copy;
                try {
                    copy = ((Area) super.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                if (this.point!= null) {
                    copy.point = new ArrayList<Point>();
                    for (Point item: this.point) {
                        copy.point.add((item == null) ? null : ((Point) item.clone()));
                    }
                }
                return copy;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Point
                extends GJaxbPointType
            {


                @Override
                public Object clone() {
                    final Point copy = ((Point) super.clone());
                    return copy;
                }

            }

        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "circle",
            "rect",
            "strokeColor",
            "strokeWidth",
            "strokeOpacity",
            "fillColor",
            "fillOpacity"
        })
        public static class PredefinedShape
            extends GJaxbPointType
        {

            protected Circle circle;
            protected Rect rect;
            protected String strokeColor;
            protected Double strokeWidth;
            protected Double strokeOpacity;
            protected String fillColor;
            protected Double fillOpacity;

            /**
             * Gets the value of the circle property.
             */
            public Circle getCircle() {
                return circle;
            }

            /**
             * Sets the value of the circle property.
             */
            public void setCircle(Circle value) {
                this.circle = value;
            }

            public boolean isSetCircle() {
                return (this.circle!= null);
            }

            /**
             * Gets the value of the rect property.
             */
            public Rect getRect() {
                return rect;
            }

            /**
             * Sets the value of the rect property.
             */
            public void setRect(Rect value) {
                this.rect = value;
            }

            public boolean isSetRect() {
                return (this.rect!= null);
            }

            /**
             * Gets the value of the strokeColor property.
             */
            public String getStrokeColor() {
                return strokeColor;
            }

            /**
             * Sets the value of the strokeColor property.
             */
            public void setStrokeColor(String value) {
                this.strokeColor = value;
            }

            public boolean isSetStrokeColor() {
                return (this.strokeColor!= null);
            }

            /**
             * Gets the value of the strokeWidth property.
             */
            public Double getStrokeWidth() {
                return strokeWidth;
            }

            /**
             * Sets the value of the strokeWidth property.
             */
            public void setStrokeWidth(Double value) {
                this.strokeWidth = value;
            }

            public boolean isSetStrokeWidth() {
                return (this.strokeWidth!= null);
            }

            /**
             * Gets the value of the strokeOpacity property.
             */
            public Double getStrokeOpacity() {
                return strokeOpacity;
            }

            /**
             * Sets the value of the strokeOpacity property.
             */
            public void setStrokeOpacity(Double value) {
                this.strokeOpacity = value;
            }

            public boolean isSetStrokeOpacity() {
                return (this.strokeOpacity!= null);
            }

            /**
             * Gets the value of the fillColor property.
             */
            public String getFillColor() {
                return fillColor;
            }

            /**
             * Sets the value of the fillColor property.
             */
            public void setFillColor(String value) {
                this.fillColor = value;
            }

            public boolean isSetFillColor() {
                return (this.fillColor!= null);
            }

            /**
             * Gets the value of the fillOpacity property.
             */
            public Double getFillOpacity() {
                return fillOpacity;
            }

            /**
             * Sets the value of the fillOpacity property.
             */
            public void setFillOpacity(Double value) {
                this.fillOpacity = value;
            }

            public boolean isSetFillOpacity() {
                return (this.fillOpacity!= null);
            }

            @Override
            public Object clone() {
                final PredefinedShape copy = ((PredefinedShape) super.clone());
                copy.circle = (this.circle == null) ? null : ((Circle) this.circle.clone());
                copy.rect = (this.rect == null) ? null : ((Rect) this.rect.clone());
                return copy;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "radius"
            })
            public static class Circle
                extends AbstractJaxbObject
                implements Cloneable
            {

                protected Float radius;

                /**
                 * Gets the value of the radius property.
                 */
                public Float getRadius() {
                    return radius;
                }

                /**
                 * Sets the value of the radius property.
                 */
                public void setRadius(Float value) {
                    this.radius = value;
                }

                public boolean isSetRadius() {
                    return (this.radius!= null);
                }

                /**
                 * Copies this object: contained objects and lists are copied, values are shared.
                 */
                @Override
                public Object clone() {
                    final Circle copy;
                    try {
                        copy = ((Circle) super.clone());
                    } catch (CloneNotSupportedException e) {
                        throw new IllegalStateException(e);
                    }
                    return copy;
                }

            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "width",
                "height"
            })
            public static class Rect
                extends AbstractJaxbObject
                implements Cloneable
            {

                protected Float width;
                protected Float height;

                /**
                 * Gets the value of the width property.
                 */
                public Float getWidth() {
                    return width;
                }

                /**
                 * Sets the value of the width property.
                 */
                public void setWidth(Float value) {
                    this.width = value;
                }

                public boolean isSetWidth() {
                    return (this.width!= null);
                }

                /**
                 * Gets the value of the height property.
                 */
                public Float getHeight() {
                    return height;
                }

                /**
                 * Sets the value of the height property.
                 */
                public void setHeight(Float value) {
                    this.height = value;
                }

                public boolean isSetHeight() {
                    return (this.height!= null);
                }

                /**
                 * Copies this object: contained objects and lists are copied, values are shared.
                 */
                @Override
                public Object clone() {
                    final Rect copy;
                    try {
                        copy = ((Rect) super.clone());
                    } catch (CloneNotSupportedException e) {
                        throw new IllegalStateException(e);
                    }
                    return copy;
                }

            }

        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "itemView"
    })
    public static class Geolocation
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected List<ItemView> itemView;

        /**
         * Gets the value of the itemView property.
         * The live list is returned: add to it to set the value.
         */
        public List<ItemView> getItemView() {
            if (itemView == null) {
                itemView = new ArrayList<ItemView>();
            }
            return this.itemView;
        }

        public boolean isSetItemView() {
            return ((this.itemView!= null)&&(!this.itemView.isEmpty()));
        }

        public void unsetItemView() {
            this.itemView = null;
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final Geolocation copy;
            try {
                copy = ((Geolocation) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            if (this.itemView!= null) {
                copy.itemView = new ArrayList<ItemView>();
                for (ItemView item: this.itemView) {
                    copy.itemView.add((item == null) ? null : ((ItemView) item.clone()));
                }
            }
            return copy;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "id",
            "show",
            "point",
            "circle",
            "multiLines",
            "multiPolygons",
            "polyline",
            "area",
            "predefinedShape"
        })
        public static class ItemView
            extends AbstractJaxbObject
            implements Cloneable
        {

            protected String id;
            protected Boolean show;
            protected GJaxbPointType point;
            protected GJaxbCircle circle;
            protected GJaxbMultiLines multiLines;
            protected GJaxbMultiPolygons multiPolygons;
            protected Polyline polyline;
            protected Area area;
            protected PredefinedShape predefinedShape;

            /**
             * Gets the value of the id property.
             */
            public String getId() {
                return id;
            }

            /**
             * Sets the value of the id property.
             */
            public void setId(String value) {
                this.id = value;
            }

            public boolean isSetId() {
                return (this.id!= null);
            }

            /**
             * Gets the value of the show property.
             */
            public Boolean isShow() {
                return show;
            }

            /**
             * Sets the value of the show property.
             */
            public void setShow(Boolean value) {
                this.show = value;
            }

            public boolean isSetShow() {
                return (this.show!= null);
            }

            /**
             * Gets the value of the point property.
             */
            public GJaxbPointType getPoint() {
                return point;
            }

            /**
             * Sets the value of the point property.
             */
            public void setPoint(GJaxbPointType value) {
                this.point = value;
            }

            public boolean isSetPoint() {
                return (this.point!= null);
            }

            /**
             * Gets the value of the circle property.
             */
            public GJaxbCircle getCircle() {
                return circle;
            }

            /**
             * Sets the value of the circle property.
             */
            public void setCircle(GJaxbCircle value) {
                this.circle = value;
            }

            public boolean isSetCircle() {
                return (this.circle!= null);
            }

            /**
             * Gets the value of the multiLines property.
             */
            public GJaxbMultiLines getMultiLines() {
                return multiLines;
            }

            /**
             * Sets the value of the multiLines property.
             */
            public void setMultiLines(GJaxbMultiLines value) {
                this.multiLines = value;
            }

            public boolean isSetMultiLines() {
                return (this.multiLines!= null);
            }

            /**
             * Gets the value of the multiPolygons property.
             */
            public GJaxbMultiPolygons getMultiPolygons() {
                return multiPolygons;
            }

            /**
             * Sets the value of the multiPolygons property.
             */
            public void setMultiPolygons(GJaxbMultiPolygons value) {
                this.multiPolygons = value;
            }

            public boolean isSetMultiPolygons() {
                return (this.multiPolygons!= null);
            }

            /**
             * Gets the value of the polyline property.
             */
            public Polyline getPolyline() {
                return polyline;
            }

            /**
             * Sets the value of the polyline property.
             */
            public void setPolyline(Polyline value) {
                this.polyline = value;
            }

            public boolean isSetPolyline() {
                return (this.polyline!= null);
            }

            /**
             * Gets the value of the area property.
             */
            public Area getArea() {
                return area;
            }

            /**
             * Sets the value of the area property.
             */
            public void setArea(Area value) {
                this.area = value;
            }

            public boolean isSetArea() {
                return (this.area!= null);
            }

            /**
             * Gets the value of the predefinedShape property.
             */
            public PredefinedShape getPredefinedShape() {
                return predefinedShape;
            }

            /**
             * Sets the value of the predefinedShape property.
             */
            public void setPredefinedShape(PredefinedShape value) {
                this.predefinedShape = value;
            }

            public boolean isSetPredefinedShape() {
                return (this.predefinedShape!= null);
            }

            /**
             * Copies this object: contained objects and lists are copied, values are shared.
             */
            @Override
            public Object clone() {
                final ItemView copy;
                try {
                    copy = ((ItemView) super.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                copy.point = (this.point == null) ? null : ((GJaxbPointType) this.point.clone());
                copy.polyline = (this.polyline == null) ? null : ((Polyline) this.polyline.clone());
                copy.area = (this.area == null) ? null : ((Area) this.area.clone());
                copy.predefinedShape = (this.predefinedShape == null) ? null : ((PredefinedShape) this.predefinedShape.clone());
                return copy;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "point"
            })
            public static class Polyline
                extends AbstractJaxbObject
                implements Cloneable
            {

                protected List<GeoLocalisation.Polyline.Point> point;

                /**
                 * Gets the value of the point property.
                 * The live list is returned: add to it to set the value.
                 */
                public List<GeoLocalisation.Polyline.Point> getPoint() {
                    if (point == null) {
                        point = new ArrayList<GeoLocalisation.Polyline.Point>();
                    }
                    return this.point;
                }

                public boolean isSetPoint() {
                    return ((this.point!= null)&&(!this.point.isEmpty()));
                }

                public void unsetPoint() {
                    this.point = null;
                }

                /**
                 * Copies this object: contained objects and lists are copied, values are shared.
                 */
                @Override
                public Object clone() {
                    final Polyline copy;
                    try {
                        copy = ((Polyline) super.clone());
                    } catch (CloneNotSupportedException e) {
                        throw new IllegalStateException(e);
                    }
                    if (this.point!= null) {
                        copy.point = new ArrayList<GeoLocalisation.Polyline.Point>();
                        for (GeoLocalisation.Polyline.Point item: this.point) {
                            copy.point.add((item == null) ? null : ((GeoLocalisation.Polyline.Point) item.clone()));
                        }
                    }
                    return copy;
                }

            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "point"
            })
            public static class Area
                extends AbstractJaxbObject
                implements Cloneable
            {

                protected List<GeoLocalisation.Area.Point> point;

                /**
                 * Gets the value of the point property.
                 * The live list is returned: add to it to set the value.
                 */
                public List<GeoLocalisation.Area.Point> getPoint() {
                    if (point == null) {
                        point = new ArrayList<GeoLocalisation.Area.Point>();
                    }
                    return this.point;
                }

                public boolean isSetPoint() {
                    return ((this.point!= null)&&(!this.point.isEmpty()));
                }

                public void unsetPoint() {
                    this.point = null;
                }

                /**
                 * Copies this object: contained objects and lists are copied, values are shared.
                 */
                @Override
                public Object clone() {
                    final Area copy;
                    try {
                        copy = ((Area) super.clone());
                    } catch (CloneNotSupportedException e) {
                        throw new IllegalStateException(e);
                    }
                    if (this.point!= null) {
                        copy.point = new ArrayList<GeoLocalisation.Area.Point>();
                        for (GeoLocalisation.Area.Point item: this.point) {
                            copy.point.add((item == null) ? null : ((GeoLocalisation.Area.Point) item.clone()));
                        }
                    }
                    return copy;
                }

            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "point",
                "circle",
                "rect"
            })
            public static class PredefinedShape
                extends AbstractJaxbObject
                implements Cloneable
            {

                protected GeoLocalisation.Point point;
                protected Circle circle;
                protected Rect rect;

                /**
                 * Gets the value of the point property.
                 */
                public GeoLocalisation.Point getPoint() {
                    return point;
                }

                /**
                 * Sets the value of the point property.
                 */
                public void setPoint(GeoLocalisation.Point value) {
                    this.point = value;
                }

                public boolean isSetPoint() {
                    return (this.point!= null);
                }

                /**
                 * Gets the value of the circle property.
                 */
                public Circle getCircle() {
                    return circle;
                }

                /**
                 * Sets the value of the circle property.
                 */
                public void setCircle(Circle value) {
                    this.circle = value;
                }

                public boolean isSetCircle() {
                    return (this.circle!= null);
                }

                /**
                 * Gets the value of the rect property.
                 */
                public Rect getRect() {
                    return rect;
                }

                /**
                 * Sets the value of the rect property.
                 */
                public void setRect(Rect value) {
                    this.rect = value;
                }

                public boolean isSetRect() {
                    return (this.rect!= null);
                }

                /**
                 * Copies this object: contained objects and lists are copied, values are shared.
                 */
                @Override
                public Object clone() {
                    final PredefinedShape copy;
                    try {
                        copy = ((PredefinedShape) super.clone());
                    } catch (CloneNotSupportedException e) {
                        throw new IllegalStateException(e);
                    }
                    copy.point = (this.point == null) ? null : ((GeoLocalisation.Point) this.point.clone());
                    copy.circle = (this.circle == null) ? null : ((Circle) this.circle.clone());
                    copy.rect = (this.rect == null) ? null : ((Rect) this.rect.clone());
                    return copy;
                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "radius"
                })
                public static class Circle
                    extends AbstractJaxbObject
                    implements Cloneable
                {

                    protected Float radius;

                    /**
                     * Gets the value of the radius property.
                     */
                    public Float getRadius() {
                        return radius;
                    }

                    /**
                     * Sets the value of the radius property.
                     */
                    public void setRadius(Float value) {
                        this.radius = value;
                    }

                    public boolean isSetRadius() {
                        return (this.radius!= null);
                    }

                    /**
                     * Copies this object: contained objects and lists are copied, values are shared.
                     */
                    @Override
                    public Object clone() {
                        final Circle copy;
                        try {
                            copy = ((Circle) super.clone());
                        } catch (CloneNotSupportedException e) {
                            throw new IllegalStateException(e);
                        }
                        return copy;
                    }

                }

                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "width",
                    "height"
                })
                public static class Rect
                    extends AbstractJaxbObject
                    implements Cloneable
                {

                    protected Float width;
                    protected Float height;

                    /**
                     * Gets the value of the width property.
                     */
                    public Float getWidth() {
                        return width;
                    }

                    /**
                     * Sets the value of the width property.
                     */
                    public void setWidth(Float value) {
                        this.width = value;
                    }

                    public boolean isSetWidth() {
                        return (this.width!= null);
                    }

                    /**
                     * Gets the value of the height property.
                     */
                    public Float getHeight() {
                        return height;
                    }

                    /**
                     * Sets the value of the height property.
                     */
                    public void setHeight(Float value) {
                        this.height = value;
                    }

                    public boolean isSetHeight() {
                        return (this.height!= null);
                    }

                    /**
                     * Copies this object: contained objects and lists are copied, values are shared.
                     */
                    @Override
                    public Object clone() {
                        final Rect copy;
                        try {
                            copy = ((Rect) super.clone());
                        } catch (CloneNotSupportedException e) {
                            throw new IllegalStateException(e);
                        }
                        return copy;
                    }

                }

            }

        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "brokenEdge"
    })
    public static class BrokenEdges
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected List<BrokenEdge> brokenEdge;

        /**
         * Gets the value of the brokenEdge property.
         * The live list is returned: add to it to set the value.
         */
        public List<BrokenEdge> getBrokenEdge() {
            if (brokenEdge == null) {
                brokenEdge = new ArrayList<BrokenEdge>();
            }
            return this.brokenEdge;
        }

        public boolean isSetBrokenEdge() {
            return ((this.brokenEdge!= null)&&(!this.brokenEdge.isEmpty()));
        }

        public void unsetBrokenEdge() {
            this.brokenEdge = null;
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final BrokenEdges copy;
            try {
                copy = ((BrokenEdges) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            if (this.brokenEdge!= null) {
                copy.brokenEdge = new ArrayList<BrokenEdge>();
                for (BrokenEdge item: this.brokenEdge) {
                    copy.brokenEdge.add((item == null) ? null : ((BrokenEdge) item.clone()));
                }
            }
            return copy;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "edge",
            "sourceId",
            "targetId"
        })
        public static class BrokenEdge
            extends AbstractJaxbObject
            implements Cloneable
        {

            protected GJaxbEdge edge;
            protected String sourceId;
            protected String targetId;

            /**
             * Gets the value of the edge property.
             */
            public GJaxbEdge getEdge() {
                return edge;
            }

            /**
             * Sets the value of the edge property.
             */
            public void setEdge(GJaxbEdge value) {
                this.edge = value;
            }

            public boolean isSetEdge() {
                return (this.edge!= null);
            }

            /**
             * Gets the value of the sourceId property.
             */
            public String getSourceId() {
                return sourceId;
            }

            /**
             * Sets the value of the sourceId property.
             */
            public void setSourceId(String value) {
                this.sourceId = value;
            }

            public boolean isSetSourceId() {
                return (this.sourceId!= null);
            }

            /**
             * Gets the value of the targetId property.
             */
            public String getTargetId() {
                return targetId;
            }

            /**
             * Sets the value of the targetId property.
             */
            public void setTargetId(String value) {
                this.targetId = value;
            }

            public boolean isSetTargetId() {
                return (this.targetId!= null);
            }

            /**
             * Copies this object: contained objects and lists are copied, values are shared.
             */
            @Override
            public Object clone() {
                final BrokenEdge copy;
                try {
                    copy = ((BrokenEdge) super.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                copy.edge = (this.edge == null) ? null : ((GJaxbEdge) this.edge.clone());
                return copy;
            }

        }

    }

}
