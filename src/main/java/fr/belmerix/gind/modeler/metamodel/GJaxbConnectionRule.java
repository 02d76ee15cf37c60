package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "role",
    "mode",
    "relationType",
    "from",
    "to",
    "connect"
})
public class GJaxbConnectionRule
    extends AbstractJaxbObject
    implements Cloneable
{

    protected String role;
    protected GJaxbRelationModeType mode;
    protected QName relationType;
    protected String from;
    protected String to;
    protected List<GJaxbConnect> connect;

    /**
     * Gets the value of the role property.
     */
    public String getRole() {
        return role;
    }

    /**
     * Sets the value of the role property.
     */
    public void setRole(String value) {
        this.role = value;
    }

    public boolean isSetRole() {
        return (this.role!= null);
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
     * Gets the value of the relationType property.
     */
    public QName getRelationType() {
        return relationType;
    }

    /**
     * Sets the value of the relationType property.
     */
    public void setRelationType(QName value) {
        this.relationType = value;
    }

    public boolean isSetRelationType() {
        return (this.relationType!= null);
    }

    /**
     * Gets the value of the from property.
     */
    public String getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     */
    public void setFrom(String value) {
        this.from = value;
    }

    public boolean isSetFrom() {
        return (this.from!= null);
    }

    /**
     * Gets the value of the to property.
     */
    public String getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     */
    public void setTo(String value) {
        this.to = value;
    }

    public boolean isSetTo() {
        return (this.to!= null);
    }

    /**
     * Gets the value of the connect property.
     * The live list is returned: add to it to set the value.
     */
    public List<GJaxbConnect> getConnect() {
        if (connect == null) {
            connect = new ArrayList<GJaxbConnect>();
        }
        return this.connect;
    }

    public boolean isSetConnect() {
        return ((this.connect!= null)&&(!this.connect.isEmpty()));
    }

    public void unsetConnect() {
        this.connect = null;
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbConnectionRule copy;
        try {
            copy = ((GJaxbConnectionRule) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.connect!= null) {
            copy.connect = new ArrayList<GJaxbConnect>();
            for (GJaxbConnect item: this.connect) {
                copy.connect.add((item == null) ? null : ((GJaxbConnect) item.clone()));
            }
        }
        return copy;
    }

}
