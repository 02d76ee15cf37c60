/*
 * Holds a list of detection reports as the root element of a JAXB-bound XML document, and gives
 * that list value-style equality, hashing, text rendering and copying through jaxb2-commons
 * strategy objects. The getter creates the list lazily. Every other method reads the list through
 * isSetDetectionReport, so an absent list and an empty list behave the same. The overloads without
 * a locator fix the default JAXB strategy and a null locator, then delegate to the locator-taking
 * versions.
 */
package fr.belmerix.gind.monitoring.detectionReport;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "detectionReport"
})
@XmlRootElement(name = "detectionReports")
public class GJaxbDetectionReports
    extends AbstractJaxbObject
    implements Cloneable, CopyTo, Equals, HashCode, ToString
{

    // Bound directly by field access. It stays null until getDetectionReport is first called or
    // unmarshalling fills it.
    protected List<GJaxbDetectionReport> detectionReport;

    
    // Returns the live list, creating an empty one on first call. There is no setter, so callers
    // add or remove reports by changing the returned list.
    public List<GJaxbDetectionReport> getDetectionReport() {
        if (detectionReport == null) {
            detectionReport = new ArrayList<GJaxbDetectionReport>();
        }
        return this.detectionReport;
    }
    
    // True only when the list exists and has at least one element. A list the getter created but
    // nobody filled still counts as unset.
    public boolean isSetDetectionReport() {
        return ((this.detectionReport!= null)&&(!this.detectionReport.isEmpty()));
    }

    // Drops the list entirely, so the next getDetectionReport call starts from a fresh empty list.
    public void unsetDetectionReport() {
        this.detectionReport = null;
    }

    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        List<GJaxbDetectionReport> theDetectionReport;
        // An empty list is passed as null, so an empty list and an absent list print the same way.
        theDetectionReport = (this.isSetDetectionReport()?this.getDetectionReport():null);
        strategy.appendField(locator, this, "detectionReport", buffer, theDetectionReport);
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // A null argument fails this instanceof test, so equals(null) returns false before the
        // identity check is reached.
        if (!(object instanceof GJaxbDetectionReports)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbDetectionReports that = ((GJaxbDetectionReports) object);
        {
            List<GJaxbDetectionReport> lhsDetectionReport;
            // Both sides are normalised from empty to null. An instance whose list was never
            // touched therefore equals one whose list was created but left empty.
            lhsDetectionReport = (this.isSetDetectionReport()?this.getDetectionReport():null);
            List<GJaxbDetectionReport> rhsDetectionReport;
            rhsDetectionReport = (that.isSetDetectionReport()?that.getDetectionReport():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "detectionReport", lhsDetectionReport), LocatorUtils.property(thatLocator, "detectionReport", rhsDetectionReport), lhsDetectionReport, rhsDetectionReport)) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // Starts from 1 and folds in the list, with an empty list hashed as null. This keeps the
        // hash consistent with the empty-equals-absent rule used by equals.
        int currentHashCode = 1;
        {
            List<GJaxbDetectionReport> theDetectionReport;
            theDetectionReport = (this.isSetDetectionReport()?this.getDetectionReport():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "detectionReport", theDetectionReport), currentHashCode, theDetectionReport);
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds a fresh instance and fills it through the full strategy copy; Object.clone is not
    // used.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target gets a new instance. A target of any other type fails the instanceof test
        // below and is returned untouched.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbDetectionReports) {
            final GJaxbDetectionReports copy = ((GJaxbDetectionReports) draftCopy);
            if (this.isSetDetectionReport()) {
                List<GJaxbDetectionReport> sourceDetectionReport;
                sourceDetectionReport = (this.isSetDetectionReport()?this.getDetectionReport():null);
                @SuppressWarnings("unchecked")
                List<GJaxbDetectionReport> copyDetectionReport = ((List<GJaxbDetectionReport> ) strategy.copy(LocatorUtils.property(locator, "detectionReport", sourceDetectionReport), sourceDetectionReport));
                // The target's list is cleared before copying, so the target's old reports are
                // replaced rather than appended to. The getter then recreates an empty list to
                // receive the copies.
                copy.unsetDetectionReport();
                if (copyDetectionReport!= null) {
                    List<GJaxbDetectionReport> uniqueDetectionReportl = copy.getDetectionReport();
                    uniqueDetectionReportl.addAll(copyDetectionReport);
                }
            } else {
                // When the source has no reports, any reports the target held are discarded too,
                // so the two end up equal.
                copy.unsetDetectionReport();
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new GJaxbDetectionReports();
    }

}
