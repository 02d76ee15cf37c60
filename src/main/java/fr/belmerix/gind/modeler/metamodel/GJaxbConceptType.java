package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "conceptType", propOrder = {
    "type",
    "nodeMetaModeling",
    "modeling",
    "geolocation",
    "events"
})
public class GJaxbConceptType
    extends AbstractJaxbObject
    implements Cloneable
{

    protected QName type;
    protected NodeMetaModeling nodeMetaModeling;
    protected Modeling modeling;
    protected Geolocation geolocation;
    protected Events events;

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
     * Gets the value of the nodeMetaModeling property.
     */
    public NodeMetaModeling getNodeMetaModeling() {
        return nodeMetaModeling;
    }

    /**
     * Sets the value of the nodeMetaModeling property.
     */
    public void setNodeMetaModeling(NodeMetaModeling value) {
        this.nodeMetaModeling = value;
    }

    public boolean isSetNodeMetaModeling() {
        return (this.nodeMetaModeling!= null);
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
     * Gets the value of the events property.
     */
    public Events getEvents() {
        return events;
    }

    /**
     * Sets the value of the events property.
     */
    public void setEvents(Events value) {
        this.events = value;
    }

    public boolean isSetEvents() {
        return (this.events!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbConceptType copy;
        try {
            copy = ((GJaxbConceptType) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.nodeMetaModeling = (this.nodeMetaModeling == null) ? null : ((NodeMetaModeling) this.nodeMetaModeling.clone());
        copy.modeling = (this.modeling == null) ? null : ((Modeling) this.modeling.clone());
        copy.geolocation = (this.geolocation == null) ? null : ((Geolocation) this.geolocation.clone());
        copy.events = (this.events == null) ? null : ((Events) this.events.clone());
        return copy;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "modelingViewDefinition"
    })
    public static class NodeMetaModeling
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected ModelingViewDefinition modelingViewDefinition;

        /**
         * Gets the value of the modelingViewDefinition property.
         */
        public ModelingViewDefinition getModelingViewDefinition() {
            return modelingViewDefinition;
        }

        /**
         * Sets the value of the modelingViewDefinition property.
         */
        public void setModelingViewDefinition(ModelingViewDefinition value) {
            this.modelingViewDefinition = value;
        }

        public boolean isSetModelingViewDefinition() {
            return (this.modelingViewDefinition!= null);
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final NodeMetaModeling copy;
            try {
                copy = ((NodeMetaModeling) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            copy.modelingViewDefinition = (this.modelingViewDefinition == null) ? null : ((ModelingViewDefinition) this.modelingViewDefinition.clone());
            return copy;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "view"
        })
        public static class ModelingViewDefinition
            extends AbstractJaxbObject
            implements Cloneable
        {

            protected View view;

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
                final ModelingViewDefinition copy;
                try {
                    copy = ((ModelingViewDefinition) super.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                copy.view = (this.view == null) ? null : ((View) this.view.clone());
                return copy;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "url",
                "dimension"
            })
            public static class View
                extends AbstractJaxbObject
                implements Cloneable
            {

                protected String url;
                protected fr.belmerix.gind.modeler.genericmodel.GJaxbDimension dimension;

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
                 * Gets the value of the dimension property.
                 */
                public fr.belmerix.gind.modeler.genericmodel.GJaxbDimension getDimension() {
                    return dimension;
                }

                /**
                 * Sets the value of the dimension property.
                 */
                public void setDimension(fr.belmerix.gind.modeler.genericmodel.GJaxbDimension value) {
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

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "category",
        "global"
    })
    public static class Modeling
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected List<String> category;
        protected Global global;

        /**
         * Gets the value of the category property.
         * The live list is returned: add to it to set the value.
         */
        public List<String> getCategory() {
            if (category == null) {
                category = new ArrayList<String>();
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
         * Gets the value of the global property.
         */
        public Global getGlobal() {
            return global;
        }

        /**
         * Sets the value of the global property.
         */
        public void setGlobal(Global value) {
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
            copy.category = (this.category == null) ? null : new ArrayList<String>(this.category);
            copy.global = (this.global == null) ? null : ((Global) this.global.clone());
            return copy;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "defaultView"
        })
        public static class Global
            extends AbstractJaxbObject
            implements Cloneable
        {

            protected DefaultView defaultView;

            /**
             * Gets the value of the defaultView property.
             */
            public DefaultView getDefaultView() {
                return defaultView;
            }

            /**
             * Sets the value of the defaultView property.
             */
            public void setDefaultView(DefaultView value) {
                this.defaultView = value;
            }

            public boolean isSetDefaultView() {
                return (this.defaultView!= null);
            }

            /**
             * Copies this object: contained objects and lists are copied, values are shared.
             */
            @Override
            public Object clone() {
                final Global copy;
                try {
                    copy = ((Global) super.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                copy.defaultView = (this.defaultView == null) ? null : ((DefaultView) this.defaultView.clone());
                return copy;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "url"
            })
            public static class DefaultView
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
                    final DefaultView copy;
                    try {
                        copy = ((DefaultView) super.clone());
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
        "point"
    })
    public static class Geolocation
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected Point point;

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
            copy.point = (this.point == null) ? null : ((Point) this.point.clone());
            return copy;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "image"
        })
        public static class Point
            extends AbstractJaxbObject
            implements Cloneable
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

            /**
             * Copies this object: contained objects and lists are copied, values are shared.
             */
            @Override
            public Object clone() {
                final Point copy;
                try {
                    copy = ((Point) super.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                return copy;
            }

        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "event"
    })
    public static class Events
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected List<QName> event;

        /**
         * Gets the value of the event property.
         * The live list is returned: add to it to set the value.
         */
        public List<QName> getEvent() {
            if (event == null) {
                event = new ArrayList<QName>();
            }
            return this.event;
        }

        public boolean isSetEvent() {
            return ((this.event!= null)&&(!this.event.isEmpty()));
        }

        public void unsetEvent() {
            this.event = null;
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final Events copy;
            try {
                copy = ((Events) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            copy.event = (this.event == null) ? null : new ArrayList<QName>(this.event);
            return copy;
        }

    }

}
