package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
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
    "edgeType",
    "role",
    "source",
    "target",
    "property",
    "mode",
    "pathType",
    "specificExportPackage",
    "breakpoint",
    "sourcePosition",
    "targetPosition",
    "modeling"
})
@XmlRootElement(name = "edge")
public class GJaxbEdge
    extends AbstractJaxbObject
    implements Cloneable
{

    @XmlID
    protected String id;
    protected QName type;
    protected String edgeType;
    protected List<String> role;
    @XmlIDREF
    protected GJaxbNode source;
    @XmlIDREF
    protected GJaxbNode target;
    protected List<GJaxbProperty> property;
    protected GJaxbRelationModeType mode;
    protected GJaxbPathEdgeType pathType;
    protected String specificExportPackage;
    protected List<GJaxbBreakpoint> breakpoint;
    protected SourcePosition sourcePosition;
    protected TargetPosition targetPosition;
    protected Modeling modeling;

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
     * Gets the value of the edgeType property.
     */
    public String getEdgeType() {
        return edgeType;
    }

    /**
     * Sets the value of the edgeType property.
     */
    public void setEdgeType(String value) {
        this.edgeType = value;
    }

    public boolean isSetEdgeType() {
        return (this.edgeType!= null);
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
     * Gets the value of the source property.
     */
    public GJaxbNode getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     */
    public void setSource(GJaxbNode value) {
        this.source = value;
    }

    public boolean isSetSource() {
        return (this.source!= null);
    }

    /**
     * Gets the value of the target property.
     */
    public GJaxbNode getTarget() {
        return target;
    }

    /**
     * Sets the value of the target property.
     */
    public void setTarget(GJaxbNode value) {
        this.target = value;
    }

    public boolean isSetTarget() {
        return (this.target!= null);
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
     * Gets the value of the mode property.
     */
    public GJaxbRelationModeType getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     */
    public void setMode(GJaxbRelationModeType value) {
        this.mode = value;
    }

    public boolean isSetMode() {
        return (this.mode!= null);
    }

    /**
     * Gets the value of the pathType property.
     */
    public GJaxbPathEdgeType getPathType() {
        return pathType;
    }

    /**
     * Sets the value of the pathType property.
     */
    public void setPathType(GJaxbPathEdgeType value) {
        this.pathType = value;
    }

    public boolean isSetPathType() {
        return (this.pathType!= null);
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
     * Gets the value of the breakpoint property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbBreakpoint> getBreakpoint() {
        if (breakpoint == null) {
            breakpoint = new ArrayList<GJaxbBreakpoint>();
        }
        return this.breakpoint;
    }

    public boolean isSetBreakpoint() {
        return ((this.breakpoint!= null)&&(!this.breakpoint.isEmpty()));
    }

    public void unsetBreakpoint() {
        this.breakpoint = null;
    }

    /**
     * Gets the value of the sourcePosition property.
     */
    public SourcePosition getSourcePosition() {
        return sourcePosition;
    }

    /**
     * Sets the value of the sourcePosition property.
     */
    public void setSourcePosition(SourcePosition value) {
        this.sourcePosition = value;
    }

    public boolean isSetSourcePosition() {
        return (this.sourcePosition!= null);
    }

    /**
     * Gets the value of the targetPosition property.
     */
    public TargetPosition getTargetPosition() {
        return targetPosition;
    }

    /**
     * Sets the value of the targetPosition property.
     */
    public void setTargetPosition(TargetPosition value) {
        this.targetPosition = value;
    }

    public boolean isSetTargetPosition() {
        return (this.targetPosition!= null);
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
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbEdge copy;
        try {
            copy = ((GJaxbEdge) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.role = (this.role == null) ? null : new ArrayList<String>(this.role);
        if (this.property!= null) {
            copy.property = new ArrayList<GJaxbProperty>();
            for (GJaxbProperty item: this.property) {
                copy.property.add((item == null) ? null : ((GJaxbProperty) item.clone()));
            }
        }
        if (this.breakpoint!= null) {
            copy.breakpoint = new ArrayList<GJaxbBreakpoint>();
            for (GJaxbBreakpoint item: this.breakpoint) {
                copy.breakpoint.add((item == null) ? null : ((GJaxbBreakpoint) item.clone()));
            }
        }
        copy.sourcePosition = (this.sourcePosition == null) ? null : ((SourcePosition) this.sourcePosition.clone());
        copy.targetPosition = (this.targetPosition == null) ? null : ((TargetPosition) this.targetPosition.clone());
        copy.modeling = (this.modeling == null) ? null : ((Modeling) this.modeling.clone());
        return copy;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "position"
    })
    public static class SourcePosition
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected GJaxbPosition position;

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
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final SourcePosition copy;
            try {
                copy = ((SourcePosition) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            copy.position = (this.position == null) ? null : ((GJaxbPosition) this.position.clone());
            return copy;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "position"
    })
    public static class TargetPosition
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected GJaxbPosition position;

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
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final TargetPosition copy;
            try {
                copy = ((TargetPosition) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            copy.position = (this.position == null) ? null : ((GJaxbPosition) this.position.clone());
            return copy;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "itemView"
    })
    public static class Modeling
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
            final Modeling copy;
            try {
                copy = ((Modeling) super.clone());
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
            "sourcePosition",
            "targetPosition",
            "breakpoint"
        })
        public static class ItemView
            extends AbstractJaxbObject
            implements Cloneable
        {

            protected String id;
            protected SourcePosition sourcePosition;
            protected TargetPosition targetPosition;
            protected List<GJaxbBreakpoint> breakpoint;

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
             * Gets the value of the sourcePosition property.
             */
            public SourcePosition getSourcePosition() {
                return sourcePosition;
            }

            /**
             * Sets the value of the sourcePosition property.
             */
            public void setSourcePosition(SourcePosition value) {
                this.sourcePosition = value;
            }

            public boolean isSetSourcePosition() {
                return (this.sourcePosition!= null);
            }

            /**
             * Gets the value of the targetPosition property.
             */
            public TargetPosition getTargetPosition() {
                return targetPosition;
            }

            /**
             * Sets the value of the targetPosition property.
             */
            public void setTargetPosition(TargetPosition value) {
                this.targetPosition = value;
            }

            public boolean isSetTargetPosition() {
                return (this.targetPosition!= null);
            }

            /**
             * Gets the value of the breakpoint property.
             * The live list is returned: add to it to set the value.
             */
            public List<GJaxbBreakpoint> getBreakpoint() {
                if (breakpoint == null) {
                    breakpoint = new ArrayList<GJaxbBreakpoint>();
                }
                return this.breakpoint;
            }

            public boolean isSetBreakpoint() {
                return ((this.breakpoint!= null)&&(!this.breakpoint.isEmpty()));
            }

            public void unsetBreakpoint() {
                this.breakpoint = null;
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
                copy.sourcePosition = (this.sourcePosition == null) ? null : ((SourcePosition) this.sourcePosition.clone());
                copy.targetPosition = (this.targetPosition == null) ? null : ((TargetPosition) this.targetPosition.clone());
                if (this.breakpoint!= null) {
                    copy.breakpoint = new ArrayList<GJaxbBreakpoint>();
                    for (GJaxbBreakpoint item: this.breakpoint) {
                        copy.breakpoint.add((item == null) ? null : ((GJaxbBreakpoint) item.clone()));
                    }
                }
                return copy;
            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "position"
            })
            public static class SourcePosition
                extends AbstractJaxbObject
                implements Cloneable
            {

                protected GJaxbPosition position;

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
                 * Copies this object: contained objects and lists are copied, values are shared.
                 */
                @Override
                public Object clone() {
                    final SourcePosition copy;
                    try {
                        copy = ((SourcePosition) super.clone());
                    } catch (CloneNotSupportedException e) {
                        throw new IllegalStateException(e);
                    }
                    copy.position = (this.position == null) ? null : ((GJaxbPosition) this.position.clone());
                    return copy;
                }

            }

            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "position"
            })
            public static class TargetPosition
                extends AbstractJaxbObject
                implements Cloneable
            {

                protected GJaxbPosition position;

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
                 * Copies this object: contained objects and lists are copied, values are shared.
                 */
                @Override
                public Object clone() {
                    final TargetPosition copy;
                    try {
                        copy = ((TargetPosition) super.clone());
                    } catch (CloneNotSupportedException e) {
                        throw new IllegalStateException(e);
                    }
                    copy.position = (this.position == null) ? null : ((GJaxbPosition) this.position.clone());
                    return copy;
                }

            }

        }

    }

}
