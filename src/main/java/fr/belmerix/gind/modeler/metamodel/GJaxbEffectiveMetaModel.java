package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "targetNamespace",
    "category",
    "mergedMetaModel",
    "node",
    "edge",
    "effectiveConcept",
    "rules",
    "extensions"
})
@XmlRootElement(name = "effectiveMetaModel")
public class GJaxbEffectiveMetaModel
    extends AbstractJaxbObject
    implements Cloneable
{

    protected String name;
    protected String targetNamespace;
    protected String category;
    protected List<QName> mergedMetaModel;
    protected List<GJaxbNode> node;
    protected List<GJaxbEdge> edge;
    protected List<GJaxbEffectiveConceptType> effectiveConcept;
    protected GJaxbRules rules;
    protected Extensions extensions;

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
     * Gets the value of the targetNamespace property.
     */
    public String getTargetNamespace() {
        return targetNamespace;
    }

    /**
     * Sets the value of the targetNamespace property.
     */
    public void setTargetNamespace(String value) {
        this.targetNamespace = value;
    }

    public boolean isSetTargetNamespace() {
        return (this.targetNamespace!= null);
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
     * Gets the value of the mergedMetaModel property.
     * The live list is returned: add to it to set the value.
     */
    public List<QName> getMergedMetaModel() {
        if (mergedMetaModel == null) {
            mergedMetaModel = new ArrayList<QName>();
        }
        return this.mergedMetaModel;
    }

    public boolean isSetMergedMetaModel() {
        return ((this.mergedMetaModel!= null)&&(!this.mergedMetaModel.isEmpty()));
    }

    public void unsetMergedMetaModel() {
        this.mergedMetaModel = null;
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
     * Gets the value of the effectiveConcept property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbEffectiveConceptType> getEffectiveConcept() {
        if (effectiveConcept == null) {
            effectiveConcept = new ArrayList<GJaxbEffectiveConceptType>();
        }
        return this.effectiveConcept;
    }

    public boolean isSetEffectiveConcept() {
        return ((this.effectiveConcept!= null)&&(!this.effectiveConcept.isEmpty()));
    }

    public void unsetEffectiveConcept() {
        this.effectiveConcept = null;
    }

    /**
     * Gets the value of the rules property.
     */
    public GJaxbRules getRules() {
        return rules;
    }

    /**
     * Sets the value of the rules property.
     */
    public void setRules(GJaxbRules value) {
        this.rules = value;
    }

    public boolean isSetRules() {
        return (this.rules!= null);
    }

    /**
     * Gets the value of the extensions property.
     */
    public Extensions getExtensions() {
        return extensions;
    }

    /**
     * Sets the value of the extensions property.
     */
    public void setExtensions(Extensions value) {
        this.extensions = value;
    }

    public boolean isSetExtensions() {
        return (this.extensions!= null);
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbEffectiveMetaModel copy;
        try {
            copy = ((GJaxbEffectiveMetaModel) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.mergedMetaModel = (this.mergedMetaModel == null) ? null : new ArrayList<QName>(this.mergedMetaModel);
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
        if (this.effectiveConcept!= null) {
            copy.effectiveConcept = new ArrayList<GJaxbEffectiveConceptType>();
            for (GJaxbEffectiveConceptType item: this.effectiveConcept) {
                copy.effectiveConcept.add((item == null) ? null : ((GJaxbEffectiveConceptType) item.clone()));
            }
        }
        copy.rules = (this.rules == null) ? null : ((GJaxbRules) this.rules.clone());
        copy.extensions = (this.extensions == null) ? null : ((Extensions) this.extensions.clone());
        return copy;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Extensions
        extends AbstractJaxbObject
        implements Cloneable
    {

        @XmlAnyElement(lax = true)
        protected List<Object> any;

        /**
         * Gets the value of the any property.
         * The live list is returned: add to it to set the value.
         */
        public List<Object> getAny() {
            if (any == null) {
                any = new ArrayList<Object>();
            }
            return this.any;
        }

        public boolean isSetAny() {
            return ((this.any!= null)&&(!this.any.isEmpty()));
        }

        public void unsetAny() {
            this.any = null;
        }

        /**
         * Copies this object: contained objects and lists are copied, values are shared.
         */
        @Override
        public Object clone() {
            final Extensions copy;
            try {
                copy = ((Extensions) super.clone());
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
            copy.any = (this.any == null) ? null : new ArrayList<Object>(this.any);
            return copy;
        }

    }

}
