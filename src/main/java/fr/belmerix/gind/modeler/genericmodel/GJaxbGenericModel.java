package fr.belmerix.gind.modeler.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "title",
    "category",
    "instanceId",
    "fromMetaModel",
    "edgeType",
    "node",
    "edge",
    "globalProperties"
})
@XmlRootElement(name = "genericModel")
public class GJaxbGenericModel
    extends AbstractJaxbObject
    implements Cloneable
{

    protected String name;
    protected String title;
    protected String category;
    protected String instanceId;
    protected QName fromMetaModel;
    protected String edgeType;
    protected List<GJaxbNode> node;
    protected List<GJaxbEdge> edge;
    protected GlobalProperties globalProperties;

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
     * Gets the value of the title property.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     */
    public void setTitle(String value) {
        this.title = value;
    }

    public boolean isSetTitle() {
        return (this.title!= null);
    }

    /**
     * Gets the value of the category property.
     */
    public String getCategory() {
        return category;
    }

    /**
     * Sets the value of the category property.
     */
    public void setCategory(String value) {
        this.category = value;
    }

    public boolean isSetCategory() {
        return (this.category!= null);
    }

    /**
     * Gets the value of the instanceId property.
     */
    public String getInstanceId() {
        return instanceId;
    }

    /**
     * Sets the value of the instanceId property.
     */
    public void setInstanceId(String value) {
        this.instanceId = value;
    }

    public boolean isSetInstanceId() {
        return (this.instanceId!= null);
    }

    /**
     * Gets the value of the fromMetaModel property.
     */
    public QName getFromMetaModel() {
        return fromMetaModel;
    }

    /**
     * Sets the value of the fromMetaModel property.
     */
    public void setFromMetaModel(QName value) {
        this.fromMetaModel = value;
    }

    public boolean isSetFromMetaModel() {
        return (this.fromMetaModel!= null);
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
     * Gets the value of the node property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbNode> getNode() {
        if (node == null) {
            node = new ArrayList<GJaxbNode>();
        }
        return this.node;
    }

    public boolean isSetNode() {
        return ((this.node!= null)&&(!this.node.isEmpty()));
    }

    public void unsetNode() {
        this.node = null;
    }

    /**
     * Gets the value of the edge property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbEdge> getEdge() {
        if (edge == null) {
            edge = new ArrayList<GJaxbEdge>();
        }
        return this.edge;
    }

    public boolean isSetEdge() {
        return ((this.edge!= null)&&(!this.edge.isEmpty()));
    }

    public void unsetEdge() {
        this.edge = null;
    }

    /**
     * Gets the value of the globalProperties property.
     */
    public GlobalProperties getGlobalProperties() {
        return globalProperties;
    }

    /**
     * Sets the value of the globalProperties property.
     */
    public void setGlobalProperties(GlobalProperties value) {
        this.globalProperties = value;
    }

    public boolean isSetGlobalProperties() {
        return (this.globalProperties!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbGenericModel copy;
        try {
            copy = ((GJaxbGenericModel) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.node!= null) {
            copy.node = new ArrayList<GJaxbNode>();
            for (GJaxbNode item: this.node) {
                copy.node.add((item == null) ? null : ((GJaxbNode) item.clone()));
            }
        }
        if (this.edge!= null) {
            copy.edge = new ArrayList<GJaxbEdge>();
            for (GJaxbEdge item: this.edge) {
                copy.edge.add((item == null) ? null : ((GJaxbEdge) item.clone()));
            }
        }
        copy.globalProperties = (this.globalProperties == null) ? null : ((GlobalProperties) this.globalProperties.clone());
        return copy;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "property"
    })
    public static class GlobalProperties
        extends AbstractJaxbObject
        implements Cloneable
    {

        protected List<GJaxbProperty> property;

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
            final GlobalProperties copy;
            try {
                copy = ((GlobalProperties) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            if (this.property!= null) {
                copy.property = new ArrayList<GJaxbProperty>();
                for (GJaxbProperty item: this.property) {
                    copy.property.add((item == null) ? null : ((GJaxbProperty) item.clone()));
                }
            }
            return copy;
        }

    }

}
