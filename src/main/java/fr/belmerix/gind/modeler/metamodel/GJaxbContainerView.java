package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "targetNamespace",
    "_import",
    "importedNode",
    "rules"
})
@XmlRootElement(name = "containerView")
public class GJaxbContainerView
    extends AbstractJaxbObject
    implements Cloneable
{

    protected String name;
    protected String targetNamespace;
    @XmlElement(name = "import")
    protected List<GJaxbImport> _import;
    protected List<GJaxbImportedNode> importedNode;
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
     * Gets the value of the importedNode property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbImportedNode> getImportedNode() {
        if (importedNode == null) {
            importedNode = new ArrayList<GJaxbImportedNode>();
        }
        return this.importedNode;
    }

    public boolean isSetImportedNode() {
        return ((this.importedNode!= null)&&(!this.importedNode.isEmpty()));
    }

    public void unsetImportedNode() {
        this.importedNode = null;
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
        final GJaxbContainerView copy;
        try {
            copy = ((GJaxbContainerView) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this._import!= null) {
            copy._import = new ArrayList<GJaxbImport>();
            for (GJaxbImport item: this._import) {
                copy._import.add((item == null) ? null : ((GJaxbImport) item.clone()));
            }
        }
        if (this.importedNode!= null) {
            copy.importedNode = new ArrayList<GJaxbImportedNode>();
            for (GJaxbImportedNode item: this.importedNode) {
                copy.importedNode.add((item == null) ? null : ((GJaxbImportedNode) item.clone()));
            }
        }
        copy.rules = (this.rules == null) ? null : ((GJaxbRules) this.rules.clone());
        return copy;
    }

}
