/*
 * Holds agent settings bound to an XML agentConfiguration element: a listening port, a supervisor
 * address and trap port, a native library name, an OIDs URL string and a nested GJaxbTraps. JAXB
 * reads and writes the fields directly, in the order given by propOrder. toString, equals,
 * hashCode and copyTo each have a short form that picks the library's shared JAXB strategy with a
 * null locator and then calls a long form. Each long form walks the same six fields in that same
 * order. The isSet methods decide what copyTo carries over: reference fields count as set only
 * when non-null, and int fields always count as set.
 */
package fr.belmerix.gind.agent;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy;
import org.jvnet.jaxb2_commons.lang.CopyTo;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * 
 *                 This is the configuration class  for GSnmpAgent services
 * 
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="agentPort" type="{http://www.w3.org/2001/XMLSchema}int" default="161"/>
 *         &lt;element name="supervisorAddress" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="supervisorTrapPort" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="nativeSigarOSLibrary" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="oidsURL" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Traps" type="{}Traps"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "agentPort",
    "supervisorAddress",
    "supervisorTrapPort",
    "nativeSigarOSLibrary",
    "oidsURL",
    "traps"
})
@XmlRootElement(name = "agentConfiguration")
public class GJaxbAgentConfiguration
    extends AbstractJaxbObject
    implements Cloneable, CopyTo, Equals, HashCode, ToString
{

    // The schema default of 161 lives only in the annotation; the field has no initializer, so a
    // freshly constructed object holds 0 until a setter or unmarshalling gives it a value.
    @XmlElement(defaultValue = "161")
    protected int agentPort;
    // Kept as a plain String even though the schema type is anyURI, so nothing here checks that
    // the text is a valid URI.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String supervisorAddress;
    // No annotation here, so JAXB maps it by field name under the class-level FIELD access; being
    // a primitive it can never be absent and reads 0 when never set.
    protected int supervisorTrapPort;
    @XmlElement(required = true)
    protected String nativeSigarOSLibrary;
    @XmlElement(required = true)
    protected String oidsURL;
    // The Java field is traps, but the XML element is named Traps with a capital T; renaming
    // either side breaks the mapping.
    @XmlElement(name = "Traps", required = true)
    protected GJaxbTraps traps;

    /**
     * Gets the value of the agentPort property.
     * 
     */
    public int getAgentPort() {
        return agentPort;
    }

    /**
     * Sets the value of the agentPort property.
     * 
     */
    public void setAgentPort(int value) {
        this.agentPort = value;
    }

    /**
     * Gets the value of the supervisorAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSupervisorAddress() {
        return supervisorAddress;
    }

    /**
     * Sets the value of the supervisorAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSupervisorAddress(String value) {
        this.supervisorAddress = value;
    }

    /**
     * Gets the value of the supervisorTrapPort property.
     * 
     */
    public int getSupervisorTrapPort() {
        return supervisorTrapPort;
    }

    /**
     * Sets the value of the supervisorTrapPort property.
     * 
     */
    public void setSupervisorTrapPort(int value) {
        this.supervisorTrapPort = value;
    }

    /**
     * Gets the value of the nativeSigarOSLibrary property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNativeSigarOSLibrary() {
        return nativeSigarOSLibrary;
    }

    /**
     * Sets the value of the nativeSigarOSLibrary property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNativeSigarOSLibrary(String value) {
        this.nativeSigarOSLibrary = value;
    }

    /**
     * Gets the value of the oidsURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOidsURL() {
        return oidsURL;
    }

    /**
     * Sets the value of the oidsURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOidsURL(String value) {
        this.oidsURL = value;
    }

    /**
     * Gets the value of the traps property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbTraps }
     *     
     */
    public GJaxbTraps getTraps() {
        return traps;
    }

    /**
     * Sets the value of the traps property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbTraps }
     *     
     */
    public void setTraps(GJaxbTraps value) {
        this.traps = value;
    }

    // A primitive int has no unset state, so this always reports true; copyTo therefore always
    // copies agentPort, even when it is 0.
    public boolean isSetAgentPort() {
        return true;
    }

    // Null means unset for every reference field, so an empty string still counts as set.
    public boolean isSetSupervisorAddress() {
        return (this.supervisorAddress!= null);
    }

    public boolean isSetSupervisorTrapPort() {
        return true;
    }

    public boolean isSetNativeSigarOSLibrary() {
        return (this.nativeSigarOSLibrary!= null);
    }

    public boolean isSetOidsURL() {
        return (this.oidsURL!= null);
    }

    public boolean isSetTraps() {
        return (this.traps!= null);
    }

    // Builds the text in a fresh buffer, starting with a null locator because this object is the
    // root of the walk.
    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Wraps the field list in the strategy's start and end markers; a parent object can call this
    // with its own locator and buffer to nest this object's text inside its own.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends the fields in schema order; null reference fields are still passed to the strategy,
    // which decides how a null is shown.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            int theAgentPort;
            // isSetAgentPort is always true, so the 0 fallback is never taken; the same holds for
            // the other int fields.
            theAgentPort = (isSetAgentPort()?this.getAgentPort(): 0);
            strategy.appendField(locator, this, "agentPort", buffer, theAgentPort);
        }
        {
            String theSupervisorAddress;
            theSupervisorAddress = this.getSupervisorAddress();
            strategy.appendField(locator, this, "supervisorAddress", buffer, theSupervisorAddress);
        }
        {
            int theSupervisorTrapPort;
            theSupervisorTrapPort = (isSetSupervisorTrapPort()?this.getSupervisorTrapPort(): 0);
            strategy.appendField(locator, this, "supervisorTrapPort", buffer, theSupervisorTrapPort);
        }
        {
            String theNativeSigarOSLibrary;
            theNativeSigarOSLibrary = this.getNativeSigarOSLibrary();
            strategy.appendField(locator, this, "nativeSigarOSLibrary", buffer, theNativeSigarOSLibrary);
        }
        {
            String theOidsURL;
            theOidsURL = this.getOidsURL();
            strategy.appendField(locator, this, "oidsURL", buffer, theOidsURL);
        }
        {
            GJaxbTraps theTraps;
            theTraps = this.getTraps();
            strategy.appendField(locator, this, "traps", buffer, theTraps);
        }
        return buffer;
    }

    // Compares the fields one by one in schema order and stops at the first difference. For
    // example, two configurations with agentPort 161 and 162 return false at the first block, and
    // the later fields are never examined.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // Rejects null and every other type before anything else, so a null argument gives false
        // rather than an exception.
        if (!(object instanceof GJaxbAgentConfiguration)) {
            return false;
        }
        // Same instance: skip the field walk.
        if (this == object) {
            return true;
        }
        final GJaxbAgentConfiguration that = ((GJaxbAgentConfiguration) object);
        {
            int lhsAgentPort;
            lhsAgentPort = (isSetAgentPort()?this.getAgentPort(): 0);
            int rhsAgentPort;
            rhsAgentPort = (that.isSetAgentPort()?that.getAgentPort(): 0);
            // Each side gets its own child locator naming the property, so the strategy can report
            // which field differed.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "agentPort", lhsAgentPort), LocatorUtils.property(thatLocator, "agentPort", rhsAgentPort), lhsAgentPort, rhsAgentPort)) {
                return false;
            }
        }
        {
            String lhsSupervisorAddress;
            lhsSupervisorAddress = this.getSupervisorAddress();
            String rhsSupervisorAddress;
            rhsSupervisorAddress = that.getSupervisorAddress();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "supervisorAddress", lhsSupervisorAddress), LocatorUtils.property(thatLocator, "supervisorAddress", rhsSupervisorAddress), lhsSupervisorAddress, rhsSupervisorAddress)) {
                return false;
            }
        }
        {
            int lhsSupervisorTrapPort;
            lhsSupervisorTrapPort = (isSetSupervisorTrapPort()?this.getSupervisorTrapPort(): 0);
            int rhsSupervisorTrapPort;
            rhsSupervisorTrapPort = (that.isSetSupervisorTrapPort()?that.getSupervisorTrapPort(): 0);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "supervisorTrapPort", lhsSupervisorTrapPort), LocatorUtils.property(thatLocator, "supervisorTrapPort", rhsSupervisorTrapPort), lhsSupervisorTrapPort, rhsSupervisorTrapPort)) {
                return false;
            }
        }
        {
            String lhsNativeSigarOSLibrary;
            lhsNativeSigarOSLibrary = this.getNativeSigarOSLibrary();
            String rhsNativeSigarOSLibrary;
            rhsNativeSigarOSLibrary = that.getNativeSigarOSLibrary();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "nativeSigarOSLibrary", lhsNativeSigarOSLibrary), LocatorUtils.property(thatLocator, "nativeSigarOSLibrary", rhsNativeSigarOSLibrary), lhsNativeSigarOSLibrary, rhsNativeSigarOSLibrary)) {
                return false;
            }
        }
        {
            String lhsOidsURL;
            lhsOidsURL = this.getOidsURL();
            String rhsOidsURL;
            rhsOidsURL = that.getOidsURL();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "oidsURL", lhsOidsURL), LocatorUtils.property(thatLocator, "oidsURL", rhsOidsURL), lhsOidsURL, rhsOidsURL)) {
                return false;
            }
        }
        {
            GJaxbTraps lhsTraps;
            lhsTraps = this.getTraps();
            GJaxbTraps rhsTraps;
            rhsTraps = that.getTraps();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "traps", lhsTraps), LocatorUtils.property(thatLocator, "traps", rhsTraps), lhsTraps, rhsTraps)) {
                return false;
            }
        }
        return true;
    }

    // Uses the shared JAXB equality strategy; hashCode must stay based on the same six fields so
    // that equal objects hash equally.
    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Folds each field into a running value through the strategy, so changing the field order
    // changes the result even for the same data.
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // Seed for the fold; every field contributes, including null references, which the
        // strategy handles.
        int currentHashCode = 1;
        {
            int theAgentPort;
            theAgentPort = (isSetAgentPort()?this.getAgentPort(): 0);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "agentPort", theAgentPort), currentHashCode, theAgentPort);
        }
        {
            String theSupervisorAddress;
            theSupervisorAddress = this.getSupervisorAddress();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "supervisorAddress", theSupervisorAddress), currentHashCode, theSupervisorAddress);
        }
        {
            int theSupervisorTrapPort;
            theSupervisorTrapPort = (isSetSupervisorTrapPort()?this.getSupervisorTrapPort(): 0);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "supervisorTrapPort", theSupervisorTrapPort), currentHashCode, theSupervisorTrapPort);
        }
        {
            String theNativeSigarOSLibrary;
            theNativeSigarOSLibrary = this.getNativeSigarOSLibrary();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "nativeSigarOSLibrary", theNativeSigarOSLibrary), currentHashCode, theNativeSigarOSLibrary);
        }
        {
            String theOidsURL;
            theOidsURL = this.getOidsURL();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "oidsURL", theOidsURL), currentHashCode, theOidsURL);
        }
        {
            GJaxbTraps theTraps;
            theTraps = this.getTraps();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "traps", theTraps), currentHashCode, theTraps);
        }
        return currentHashCode;
    }

    // Uses the shared JAXB hash strategy with a null root locator, matching equals(Object).
    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Creates a blank instance and fills it through copyTo, so clone never relies on Object.clone.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    // Copies into the given target using the shared JAXB copy strategy; a null target makes copyTo
    // create a new instance.
    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // Fills target field by field with values produced by strategy and returns it. If target is an
    // object of some other type, no field is touched and it is returned unchanged.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target means copy into a new instance from createNewInstance.
        final Object draftCopy = ((target == null)?createNewInstance(): target);
        if (draftCopy instanceof GJaxbAgentConfiguration) {
            final GJaxbAgentConfiguration copy = ((GJaxbAgentConfiguration) draftCopy);
            // Always true for int fields, so a reused target always has its ports overwritten.
            if (this.isSetAgentPort()) {
                int sourceAgentPort;
                sourceAgentPort = (isSetAgentPort()?this.getAgentPort(): 0);
                int copyAgentPort = strategy.copy(LocatorUtils.property(locator, "agentPort", sourceAgentPort), sourceAgentPort);
                copy.setAgentPort(copyAgentPort);
            }
            if (this.isSetSupervisorAddress()) {
                String sourceSupervisorAddress;
                sourceSupervisorAddress = this.getSupervisorAddress();
                String copySupervisorAddress = ((String) strategy.copy(LocatorUtils.property(locator, "supervisorAddress", sourceSupervisorAddress), sourceSupervisorAddress));
                copy.setSupervisorAddress(copySupervisorAddress);
            } else {
                // Clears the target's field when the source has none, so a reused target ends up
                // matching the source rather than keeping its old value.
                copy.supervisorAddress = null;
            }
            if (this.isSetSupervisorTrapPort()) {
                int sourceSupervisorTrapPort;
                sourceSupervisorTrapPort = (isSetSupervisorTrapPort()?this.getSupervisorTrapPort(): 0);
                int copySupervisorTrapPort = strategy.copy(LocatorUtils.property(locator, "supervisorTrapPort", sourceSupervisorTrapPort), sourceSupervisorTrapPort);
                copy.setSupervisorTrapPort(copySupervisorTrapPort);
            }
            if (this.isSetNativeSigarOSLibrary()) {
                String sourceNativeSigarOSLibrary;
                sourceNativeSigarOSLibrary = this.getNativeSigarOSLibrary();
                String copyNativeSigarOSLibrary = ((String) strategy.copy(LocatorUtils.property(locator, "nativeSigarOSLibrary", sourceNativeSigarOSLibrary), sourceNativeSigarOSLibrary));
                copy.setNativeSigarOSLibrary(copyNativeSigarOSLibrary);
            } else {
                copy.nativeSigarOSLibrary = null;
            }
            if (this.isSetOidsURL()) {
                String sourceOidsURL;
                sourceOidsURL = this.getOidsURL();
                String copyOidsURL = ((String) strategy.copy(LocatorUtils.property(locator, "oidsURL", sourceOidsURL), sourceOidsURL));
                copy.setOidsURL(copyOidsURL);
            } else {
                copy.oidsURL = null;
            }
            if (this.isSetTraps()) {
                GJaxbTraps sourceTraps;
                sourceTraps = this.getTraps();
                GJaxbTraps copyTraps = ((GJaxbTraps) strategy.copy(LocatorUtils.property(locator, "traps", sourceTraps), sourceTraps));
                copy.setTraps(copyTraps);
            } else {
                copy.traps = null;
            }
        }
        // Returns the object that was filled, which is the caller's target when one was given.
        return draftCopy;
    }

    // Used by clone and by copyTo when no target is given; it must return this exact type, or
    // copyTo would skip every field.
    public Object createNewInstance() {
        return new GJaxbAgentConfiguration();
    }

}
