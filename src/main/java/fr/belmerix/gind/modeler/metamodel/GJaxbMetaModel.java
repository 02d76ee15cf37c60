package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "title",
    "targetNamespace",
    "category",
    "domain",
    "icon",
    "_import",
    "node",
    "edge",
    "rules"
})
@XmlRootElement(name = "metaModel")
public class GJaxbMetaModel
    extends AbstractJaxbObject
    implements Cloneable
{

    protected String name;
    protected QName title;
    protected String targetNamespace;
    protected String category;
    protected List<String> domain;
    protected String icon;
    @XmlElement(name = "import")
    protected List<GJaxbImport> _import;
    protected List<GJaxbNode> node;
    protected List<GJaxbEdge> edge;
    protected GJaxbRules rules;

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
    public QName getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     */
    public void setTitle(QName value) {
        this.title = value;
    }

    public boolean isSetTitle() {
        return (this.title!= null);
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
     * Gets the value of the domain property.
     * The live list is returned: add to it to set the value.
     */
    public List<String> getDomain() {
        if (domain == null) {
            domain = new ArrayList<String>();
        }
        return this.domain;
    }

    public boolean isSetDomain() {
        return ((this.domain!= null)&&(!this.domain.isEmpty()));
    }

    public void unsetDomain() {
        this.domain = null;
    }

    /**
     * Gets the value of the icon property.
     */
    public String getIcon() {
        return icon;
    }

    /**
     * Sets the value of the icon property.
     */
    public void setIcon(String value) {
        this.icon = value;
    }

    public boolean isSetIcon() {
        return (this.icon!= null);
    }

    /**
     * Gets the value of the import property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbImport> getImport() {
        if (_import == null) {
            _import = new ArrayList<GJaxbImport>();
        }
        return this._import;
    }

    public boolean isSetImport() {
        return ((this._import!= null)&&(!this._import.isEmpty()));
    }

    public void unsetImport() {
        this._import = null;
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
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbMetaModel copy;
        try {
            copy = ((GJaxbMetaModel) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.domain = (this.domain == null) ? null : new ArrayList<String>(this.domain);
        if (this._import!= null) {
            copy._import = new ArrayList<GJaxbImport>();
            for (GJaxbImport item: this._import) {
                copy._import.add((item == null) ? null : ((GJaxbImport) item.clone()));
            }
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
        copy.rules = (this.rules == null) ? null : ((GJaxbRules) this.rules.clone());
        return copy;
    }

}
