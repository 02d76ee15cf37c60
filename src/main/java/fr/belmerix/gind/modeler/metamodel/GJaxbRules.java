package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "containmentRule",
    "connectionRule"
})
public class GJaxbRules
    extends AbstractJaxbObject
    implements Cloneable
{

    protected List<GJaxbContainmentRule> containmentRule;
    protected List<GJaxbConnectionRule> connectionRule;

    /**
     * Gets the value of the containmentRule property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbContainmentRule> getContainmentRule() {
        if (containmentRule == null) {
            containmentRule = new ArrayList<GJaxbContainmentRule>();
        }
        return this.containmentRule;
    }

    public boolean isSetContainmentRule() {
        return ((this.containmentRule!= null)&&(!this.containmentRule.isEmpty()));
    }

    public void unsetContainmentRule() {
        this.containmentRule = null;
    }

    /**
     * Gets the value of the connectionRule property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbConnectionRule> getConnectionRule() {
        if (connectionRule == null) {
            connectionRule = new ArrayList<GJaxbConnectionRule>();
        }
        return this.connectionRule;
    }

    public boolean isSetConnectionRule() {
        return ((this.connectionRule!= null)&&(!this.connectionRule.isEmpty()));
    }

    public void unsetConnectionRule() {
        this.connectionRule = null;
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbRules copy;
        try {
            copy = ((GJaxbRules) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.containmentRule!= null) {
            copy.containmentRule = new ArrayList<GJaxbContainmentRule>();
            for (GJaxbContainmentRule item: this.containmentRule) {
                copy.containmentRule.add((item == null) ? null : ((GJaxbContainmentRule) item.clone()));
            }
        }
        if (this.connectionRule!= null) {
            copy.connectionRule = new ArrayList<GJaxbConnectionRule>();
            for (GJaxbConnectionRule item: this.connectionRule) {
                copy.connectionRule.add((item == null) ? null : ((GJaxbConnectionRule) item.clone()));
            }
        }
        return copy;
    }

}
