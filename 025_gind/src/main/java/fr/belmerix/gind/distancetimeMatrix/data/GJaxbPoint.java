/*
 * Holds one geographic point as three optional float attributes, latitude, longitude and altitude,
 * of a root point element bound by JAXB. Each value sits in a boxed Float so that null marks an
 * attribute absent from the XML, while the float getters hide that by returning 0.0 and the isSet
 * methods expose it. The toString, equals, hashCode and copy methods all walk the same three
 * fields in the same order. They hand each field's value and set flag to a jaxb2-basics strategy
 * object, and the no-argument forms use that library's default instance.
 */
package fr.belmerix.gind.distancetimeMatrix.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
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
 * Field access means JAXB reads and writes the protected fields directly, bypassing the float
 * getters and setters, so an absent attribute stays null rather than turning into 0.0.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "point")
public class GJaxbPoint
    extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    /**
     * Null means the latitude attribute is absent; any non-null value, including 0.0, counts as
     * set.
     */
    @XmlAttribute(name = "latitude")
    protected Float latitude;
    @XmlAttribute(name = "longitude")
    protected Float longitude;
    @XmlAttribute(name = "altitude")
    protected Float altitude;

    /**
     * 获取latitude属性的值。
     * 
     */
    public float getLatitude() {
        // An unset latitude reads as 0.0, the same as an explicit zero, so callers that must tell
        // them apart check isSetLatitude first.
        if (latitude == null) {
            return  0.0F;
        } else {
            return latitude;
        }
    }

    /**
     * 设置latitude属性的值。
     * 
     */
    public void setLatitude(float value) {
        // Autoboxing stores a non-null Float, so after any call, even with 0.0, isSetLatitude is
        // true until unsetLatitude runs.
        this.latitude = value;
    }

    public boolean isSetLatitude() {
        return (this.latitude!= null);
    }

    public void unsetLatitude() {
        this.latitude = null;
    }

    /**
     * 获取longitude属性的值。
     * 
     */
    public float getLongitude() {
        if (longitude == null) {
            return  0.0F;
        } else {
            return longitude;
        }
    }

    /**
     * 设置longitude属性的值。
     * 
     */
    public void setLongitude(float value) {
        this.longitude = value;
    }

    public boolean isSetLongitude() {
        return (this.longitude!= null);
    }

    public void unsetLongitude() {
        this.longitude = null;
    }

    /**
     * 获取altitude属性的值。
     * 
     */
    public float getAltitude() {
        // Same rule as latitude: a point parsed with only latitude 45.5 and longitude 4.8 gives
        // getAltitude 0.0 while isSetAltitude stays false.
        if (altitude == null) {
            return  0.0F;
        } else {
            return altitude;
        }
    }

    /**
     * 设置altitude属性的值。
     * 
     */
    public void setAltitude(float value) {
        this.altitude = value;
    }

    public boolean isSetAltitude() {
        return (this.altitude!= null);
    }

    public void unsetAltitude() {
        this.altitude = null;
    }

    /**
     * Builds the text through the shared append path with the default JAXB strategy and no
     * locator, so the output format is whatever that strategy produces.
     */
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
            float theLatitude;
            // The ternary repeats the null guard already in the getter; the set flag passed
            // alongside lets the strategy tell an absent value from a real 0.0.
            theLatitude = (this.isSetLatitude()?this.getLatitude(): 0.0F);
            strategy.appendField(locator, this, "latitude", buffer, theLatitude, this.isSetLatitude());
        }
        {
            float theLongitude;
            theLongitude = (this.isSetLongitude()?this.getLongitude(): 0.0F);
            strategy.appendField(locator, this, "longitude", buffer, theLongitude, this.isSetLongitude());
        }
        {
            float theAltitude;
            theAltitude = (this.isSetAltitude()?this.getAltitude(): 0.0F);
            strategy.appendField(locator, this, "altitude", buffer, theAltitude, this.isSetAltitude());
        }
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // The class check comes first, so null or any other class, including a subclass, is
        // unequal before identity is even tested.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbPoint that = ((GJaxbPoint) object);
        {
            float lhsLatitude;
            // Both sides collapse an unset value to 0.0, so it is the set flags passed to the
            // strategy that decide whether absent and zero differ.
            lhsLatitude = (this.isSetLatitude()?this.getLatitude(): 0.0F);
            float rhsLatitude;
            rhsLatitude = (that.isSetLatitude()?that.getLatitude(): 0.0F);
            // The first differing field ends the comparison; latitude is checked before longitude
            // and altitude.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "latitude", lhsLatitude), LocatorUtils.property(thatLocator, "latitude", rhsLatitude), lhsLatitude, rhsLatitude, this.isSetLatitude(), that.isSetLatitude())) {
                return false;
            }
        }
        {
            float lhsLongitude;
            lhsLongitude = (this.isSetLongitude()?this.getLongitude(): 0.0F);
            float rhsLongitude;
            rhsLongitude = (that.isSetLongitude()?that.getLongitude(): 0.0F);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "longitude", lhsLongitude), LocatorUtils.property(thatLocator, "longitude", rhsLongitude), lhsLongitude, rhsLongitude, this.isSetLongitude(), that.isSetLongitude())) {
                return false;
            }
        }
        {
            float lhsAltitude;
            lhsAltitude = (this.isSetAltitude()?this.getAltitude(): 0.0F);
            float rhsAltitude;
            rhsAltitude = (that.isSetAltitude()?that.getAltitude(): 0.0F);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "altitude", lhsAltitude), LocatorUtils.property(thatLocator, "altitude", rhsAltitude), lhsAltitude, rhsAltitude, this.isSetAltitude(), that.isSetAltitude())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Delegates with null locators and the default JAXB equality strategy; hashCode uses the
     * matching default hash strategy in the same way.
     */
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // Starts at 1, and each field folds its value and set flag into the running code in
        // latitude, longitude, altitude order; reordering the blocks changes the result.
        int currentHashCode = 1;
        {
            float theLatitude;
            theLatitude = (this.isSetLatitude()?this.getLatitude(): 0.0F);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "latitude", theLatitude), currentHashCode, theLatitude, this.isSetLatitude());
        }
        {
            float theLongitude;
            theLongitude = (this.isSetLongitude()?this.getLongitude(): 0.0F);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "longitude", theLongitude), currentHashCode, theLongitude, this.isSetLongitude());
        }
        {
            float theAltitude;
            theAltitude = (this.isSetAltitude()?this.getAltitude(): 0.0F);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "altitude", theAltitude), currentHashCode, theAltitude, this.isSetAltitude());
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    /**
     * Cloning never calls Object.clone; it builds a fresh instance via createNewInstance and
     * copies the fields into it, so a subclass overriding createNewInstance gets its own type
     * back.
     */
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A null target means a new point is created; a caller-supplied target is filled in place
        // and returned.
        final Object draftCopy = ((target == null)?createNewInstance(): target);
        // A target of any other type is returned untouched, with nothing copied into it.
        if (draftCopy instanceof GJaxbPoint) {
            final GJaxbPoint copy = ((GJaxbPoint) draftCopy);
            {
                Boolean latitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetLatitude());
                // The strategy answers with a tri-state Boolean: TRUE copies the value and marks
                // it set on the target, FALSE clears it, and null leaves the target's existing
                // latitude as it was.
                if (latitudeShouldBeCopiedAndSet == Boolean.TRUE) {
                    float sourceLatitude;
                    sourceLatitude = (this.isSetLatitude()?this.getLatitude(): 0.0F);
                    float copyLatitude = strategy.copy(LocatorUtils.property(locator, "latitude", sourceLatitude), sourceLatitude, this.isSetLatitude());
                    copy.setLatitude(copyLatitude);
                } else {
                    if (latitudeShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.unsetLatitude();
                    }
                }
            }
            {
                Boolean longitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetLongitude());
                if (longitudeShouldBeCopiedAndSet == Boolean.TRUE) {
                    float sourceLongitude;
                    sourceLongitude = (this.isSetLongitude()?this.getLongitude(): 0.0F);
                    float copyLongitude = strategy.copy(LocatorUtils.property(locator, "longitude", sourceLongitude), sourceLongitude, this.isSetLongitude());
                    copy.setLongitude(copyLongitude);
                } else {
                    if (longitudeShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.unsetLongitude();
                    }
                }
            }
            {
                // Altitude follows the same tri-state rule, so when the strategy returns null a
                // target's preset altitude survives the copy.
                Boolean altitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetAltitude());
                if (altitudeShouldBeCopiedAndSet == Boolean.TRUE) {
                    float sourceAltitude;
                    sourceAltitude = (this.isSetAltitude()?this.getAltitude(): 0.0F);
                    float copyAltitude = strategy.copy(LocatorUtils.property(locator, "altitude", sourceAltitude), sourceAltitude, this.isSetAltitude());
                    copy.setAltitude(copyAltitude);
                } else {
                    if (altitudeShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.unsetAltitude();
                    }
                }
            }
        }
        return draftCopy;
    }

    /**
     * Used by clone, and by copyTo when no target is given, so it fixes the runtime type of those
     * fresh copies.
     */
    public Object createNewInstance() {
        return new GJaxbPoint();
    }

}
