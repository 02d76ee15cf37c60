/*
 * Represents the globalCampaign root XML element as a JAXB bean pairing one required campaign with
 * a list of scenarios. The campaign is a plain reference, while the scenario list is created
 * lazily on first access and counts as set only when it holds at least one entry. The toString,
 * equals, hashCode and copy methods walk campaign then scenario, handing each value and its isSet
 * flag to a jaxb2-basics strategy. Whenever the list is unset they pass null in its place, so a
 * null list and an empty list are treated alike.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.Equals2;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy2;
import org.jvnet.jaxb2_commons.lang.HashCode2;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Holds a required campaign followed by any number of scenarios.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "campaign",
    "scenario"
})
@XmlRootElement(name = "globalCampaign")
public class GJaxbGlobalCampaign extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // Null until assigned; the required flag describes the XML schema and is not checked by the
    // setter.
    @XmlElement(required = true)
    protected GJaxbCampaign campaign;
    // Left null until getScenario is called or a copy fills it, so code that reads the field
    // directly must handle null.
    protected List<GJaxbScenario> scenario;

    /**
     * Obtient la valeur de la propriété campaign.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbCampaign }
     *     
     */
    public GJaxbCampaign getCampaign() {
        return campaign;
    }

    /**
     * Définit la valeur de la propriété campaign.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbCampaign }
     *     
     */
    public void setCampaign(GJaxbCampaign value) {
        this.campaign = value;
    }

    public boolean isSetCampaign() {
        return (this.campaign!= null);
    }

    /**
     * Gets the value of the scenario property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the scenario property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getScenario().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbScenario }
     * 
     * 
     */
    public List<GJaxbScenario> getScenario() {
        // Because the getter creates and stores an empty list, merely calling it makes the field
        // non-null, yet isSetScenario still reports false until an element is added.
        if (scenario == null) {
            scenario = new ArrayList<GJaxbScenario>();
        }
        return this.scenario;
    }

    public boolean isSetScenario() {
        // Emptiness counts as unset, so getScenario().clear() and unsetScenario() leave the object
        // in states that compare, hash and print the same way.
        return ((this.scenario!= null)&&(!this.scenario.isEmpty()));
    }

    public void unsetScenario() {
        // Drops the list reference; a later getScenario call builds a new empty list rather than
        // reviving the old one.
        this.scenario = null;
    }

    @Override
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            GJaxbCampaign theCampaign;
            theCampaign = this.getCampaign();
            strategy.appendField(locator, this, "campaign", buffer, theCampaign, this.isSetCampaign());
        }
        {
            List<GJaxbScenario> theScenario;
            // The ternary avoids calling getScenario when the field is null, which would otherwise
            // allocate an empty list as a side effect of printing.
            theScenario = (this.isSetScenario()?this.getScenario():null);
            strategy.appendField(locator, this, "scenario", buffer, theScenario, this.isSetScenario());
        }
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // Exact class comparison means subclass instances are never equal to this class, and the
        // identity shortcut runs only after that check.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbGlobalCampaign that = ((GJaxbGlobalCampaign) object);
        {
            GJaxbCampaign lhsCampaign;
            lhsCampaign = this.getCampaign();
            GJaxbCampaign rhsCampaign;
            rhsCampaign = that.getCampaign();
            // The campaign is compared first; a difference there returns false without looking at
            // the scenario lists.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "campaign", lhsCampaign), LocatorUtils.property(thatLocator, "campaign", rhsCampaign), lhsCampaign, rhsCampaign, this.isSetCampaign(), that.isSetCampaign())) {
                return false;
            }
        }
        {
            List<GJaxbScenario> lhsScenario;
            // For example, one object with a null field and another holding an empty ArrayList
            // both supply null and false here, so the strategy sees identical inputs and they
            // compare equal.
            lhsScenario = (this.isSetScenario()?this.getScenario():null);
            List<GJaxbScenario> rhsScenario;
            rhsScenario = (that.isSetScenario()?that.getScenario():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "scenario", lhsScenario), LocatorUtils.property(thatLocator, "scenario", rhsScenario), lhsScenario, rhsScenario, this.isSetScenario(), that.isSetScenario())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // Starts from 1 and folds campaign then scenario into the running value; because an unset
        // list is hashed as null, the hash agrees with equals in the null-versus-empty case.
        int currentHashCode = 1;
        {
            GJaxbCampaign theCampaign;
            theCampaign = this.getCampaign();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "campaign", theCampaign), currentHashCode, theCampaign, this.isSetCampaign());
        }
        {
            List<GJaxbScenario> theScenario;
            theScenario = (this.isSetScenario()?this.getScenario():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "scenario", theScenario), currentHashCode, theScenario, this.isSetScenario());
        }
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return hashCode(null, strategy);
    }

    @Override
    public Object clone() {
        // Clones by copying onto a fresh instance with the default strategy; the clone never
        // shares this object's scenario list.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A null target is replaced with a fresh instance; a target that is not a
        // GJaxbGlobalCampaign comes back untouched.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbGlobalCampaign) {
            final GJaxbGlobalCampaign copy = ((GJaxbGlobalCampaign) draftCopy);
            {
                Boolean campaignShouldBeCopiedAndSet;
                // Only the exact Boolean.TRUE and Boolean.FALSE instances are acted on; any other
                // answer leaves the target's campaign as it was.
                campaignShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetCampaign());
                if (campaignShouldBeCopiedAndSet == Boolean.TRUE) {
                    GJaxbCampaign sourceCampaign;
                    sourceCampaign = this.getCampaign();
                    GJaxbCampaign copyCampaign = ((GJaxbCampaign) strategy.copy(LocatorUtils.property(locator, "campaign", sourceCampaign), sourceCampaign, this.isSetCampaign()));
                    copy.setCampaign(copyCampaign);
                } else {
                    if (campaignShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.campaign = null;
                    }
                }
            }
            {
                Boolean scenarioShouldBeCopiedAndSet;
                scenarioShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetScenario());
                if (scenarioShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<GJaxbScenario> sourceScenario;
                    sourceScenario = (this.isSetScenario()?this.getScenario():null);
                    List<GJaxbScenario> copyScenario = ((List<GJaxbScenario> ) strategy.copy(LocatorUtils.property(locator, "scenario", sourceScenario), sourceScenario, this.isSetScenario()));
                    // The target's old list is dropped before adding, so scenarios already in the
                    // target are replaced rather than merged; getScenario then allocates a new
                    // list and the strategy's result is poured into it. For example, a target
                    // holding 3 scenarios copied from a source holding 2 ends with exactly the 2
                    // copied entries in a new ArrayList.
                    copy.unsetScenario();
                    // A null result from the strategy leaves the target's list unset after the
                    // unsetScenario call above.
                    if (copyScenario!= null) {
                        List<GJaxbScenario> uniqueScenariol = copy.getScenario();
                        uniqueScenariol.addAll(copyScenario);
                    }
                } else {
                    if (scenarioShouldBeCopiedAndSet == Boolean.FALSE) {
                        // On FALSE the target's list is removed entirely, so isSetScenario is
                        // false on the copy.
                        copy.unsetScenario();
                    }
                }
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new GJaxbGlobalCampaign();
    }

}
