package fr.belmerix.gind.vsm.report.generation;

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

/**
 * A report maps to the root element "report" and holds four repeated sections. propOrder fixes
 * their order when marshalling, so all generalParametersReport entries are written before any
 * articleReport entry, and so on.
 */
@XmlRootElement(name = "report")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "generalParametersReport",
    "articleReport",
    "machineReport",
    "stockReport"
})
public class GJaxbReport
    extends AbstractJaxbObject
    implements Cloneable, CopyTo, Equals, HashCode, ToString
{

    // Each list stays null until its getter first runs. Throughout this class, null and empty
    // count as the same unset state.
    protected List<GJaxbGeneralParametersReport> generalParametersReport;
    protected List<GJaxbArticleReport> articleReport;
    protected List<GJaxbMachineReport> machineReport;
    protected List<GJaxbStockReport> stockReport;

    /**
     * Gets the value of the generalParametersReport property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the generalParametersReport property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGeneralParametersReport().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbGeneralParametersReport }
     * 
     * 
     */
    public List<GJaxbGeneralParametersReport> getGeneralParametersReport() {
        // Creating the list on first access means the getter never returns null, and callers can
        // add to it directly. The returned list is the one held by this report.
        if (generalParametersReport == null) {
            generalParametersReport = new ArrayList<GJaxbGeneralParametersReport>();
        }
        return this.generalParametersReport;
    }

    // An empty list counts as unset. A report whose getter was called but never filled therefore
    // looks the same as one whose getter was never called.
    public boolean isSetGeneralParametersReport() {
        return ((this.generalParametersReport!= null)&&(!this.generalParametersReport.isEmpty()));
    }

    // Dropping the list to null discards its contents. The next getter call starts a new empty
    // list, and a reference to the old list no longer affects this report.
    public void unsetGeneralParametersReport() {
        this.generalParametersReport = null;
    }

    /**
     * Gets the value of the articleReport property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the articleReport property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArticleReport().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbArticleReport }
     * 
     * 
     */
    public List<GJaxbArticleReport> getArticleReport() {
        if (articleReport == null) {
            articleReport = new ArrayList<GJaxbArticleReport>();
        }
        return this.articleReport;
    }

    public boolean isSetArticleReport() {
        return ((this.articleReport!= null)&&(!this.articleReport.isEmpty()));
    }

    public void unsetArticleReport() {
        this.articleReport = null;
    }

    /**
     * Gets the value of the machineReport property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the machineReport property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMachineReport().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbMachineReport }
     * 
     * 
     */
    public List<GJaxbMachineReport> getMachineReport() {
        if (machineReport == null) {
            machineReport = new ArrayList<GJaxbMachineReport>();
        }
        return this.machineReport;
    }

    public boolean isSetMachineReport() {
        return ((this.machineReport!= null)&&(!this.machineReport.isEmpty()));
    }

    public void unsetMachineReport() {
        this.machineReport = null;
    }

    /**
     * Gets the value of the stockReport property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the stockReport property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStockReport().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbStockReport }
     * 
     * 
     */
    public List<GJaxbStockReport> getStockReport() {
        if (stockReport == null) {
            stockReport = new ArrayList<GJaxbStockReport>();
        }
        return this.stockReport;
    }

    public boolean isSetStockReport() {
        return ((this.stockReport!= null)&&(!this.stockReport.isEmpty()));
    }

    public void unsetStockReport() {
        this.stockReport = null;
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

    // Each list is passed as null when unset, so an empty list and a missing one print
    // identically. Checking isSet first also keeps the getter from creating a list just to print
    // it.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            List<GJaxbGeneralParametersReport> theGeneralParametersReport;
            theGeneralParametersReport = (this.isSetGeneralParametersReport()?this.getGeneralParametersReport():null);
            strategy.appendField(locator, this, "generalParametersReport", buffer, theGeneralParametersReport);
        }
        {
            List<GJaxbArticleReport> theArticleReport;
            theArticleReport = (this.isSetArticleReport()?this.getArticleReport():null);
            strategy.appendField(locator, this, "articleReport", buffer, theArticleReport);
        }
        {
            List<GJaxbMachineReport> theMachineReport;
            theMachineReport = (this.isSetMachineReport()?this.getMachineReport():null);
            strategy.appendField(locator, this, "machineReport", buffer, theMachineReport);
        }
        {
            List<GJaxbStockReport> theStockReport;
            theStockReport = (this.isSetStockReport()?this.getStockReport():null);
            strategy.appendField(locator, this, "stockReport", buffer, theStockReport);
        }
        return buffer;
    }

    // Sections compare with empty treated as null. For example, a report whose machineReport list
    // was created empty equals a fresh report with no list at all. Null or another type returns
    // false first, then sections are compared in propOrder, stopping at the first difference.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        if (!(object instanceof GJaxbReport)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbReport that = ((GJaxbReport) object);
        {
            List<GJaxbGeneralParametersReport> lhsGeneralParametersReport;
            lhsGeneralParametersReport = (this.isSetGeneralParametersReport()?this.getGeneralParametersReport():null);
            List<GJaxbGeneralParametersReport> rhsGeneralParametersReport;
            rhsGeneralParametersReport = (that.isSetGeneralParametersReport()?that.getGeneralParametersReport():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "generalParametersReport", lhsGeneralParametersReport), LocatorUtils.property(thatLocator, "generalParametersReport", rhsGeneralParametersReport), lhsGeneralParametersReport, rhsGeneralParametersReport)) {
                return false;
            }
        }
        {
            List<GJaxbArticleReport> lhsArticleReport;
            lhsArticleReport = (this.isSetArticleReport()?this.getArticleReport():null);
            List<GJaxbArticleReport> rhsArticleReport;
            rhsArticleReport = (that.isSetArticleReport()?that.getArticleReport():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "articleReport", lhsArticleReport), LocatorUtils.property(thatLocator, "articleReport", rhsArticleReport), lhsArticleReport, rhsArticleReport)) {
                return false;
            }
        }
        {
            List<GJaxbMachineReport> lhsMachineReport;
            lhsMachineReport = (this.isSetMachineReport()?this.getMachineReport():null);
            List<GJaxbMachineReport> rhsMachineReport;
            rhsMachineReport = (that.isSetMachineReport()?that.getMachineReport():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "machineReport", lhsMachineReport), LocatorUtils.property(thatLocator, "machineReport", rhsMachineReport), lhsMachineReport, rhsMachineReport)) {
                return false;
            }
        }
        {
            List<GJaxbStockReport> lhsStockReport;
            lhsStockReport = (this.isSetStockReport()?this.getStockReport():null);
            List<GJaxbStockReport> rhsStockReport;
            rhsStockReport = (that.isSetStockReport()?that.getStockReport():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "stockReport", lhsStockReport), LocatorUtils.property(thatLocator, "stockReport", rhsStockReport), lhsStockReport, rhsStockReport)) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Uses the same empty-as-null mapping as equals, so the two reports in that example also hash
    // alike. The hash starts at 1 and folds in the sections in a fixed order.
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            List<GJaxbGeneralParametersReport> theGeneralParametersReport;
            theGeneralParametersReport = (this.isSetGeneralParametersReport()?this.getGeneralParametersReport():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "generalParametersReport", theGeneralParametersReport), currentHashCode, theGeneralParametersReport);
        }
        {
            List<GJaxbArticleReport> theArticleReport;
            theArticleReport = (this.isSetArticleReport()?this.getArticleReport():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "articleReport", theArticleReport), currentHashCode, theArticleReport);
        }
        {
            List<GJaxbMachineReport> theMachineReport;
            theMachineReport = (this.isSetMachineReport()?this.getMachineReport():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "machineReport", theMachineReport), currentHashCode, theMachineReport);
        }
        {
            List<GJaxbStockReport> theStockReport;
            theStockReport = (this.isSetStockReport()?this.getStockReport():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "stockReport", theStockReport), currentHashCode, theStockReport);
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Copies through createNewInstance and copyTo rather than Object.clone, so a subclass
    // overriding createNewInstance would get a copy of its own type.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    // A null target makes copyTo allocate a fresh report.
    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // A target that is not a GJaxbReport is returned untouched. Each section of a reused target is
    // replaced, not merged, and an unset source section leaves the target section unset too.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbReport) {
            final GJaxbReport copy = ((GJaxbReport) draftCopy);
            if (this.isSetGeneralParametersReport()) {
                List<GJaxbGeneralParametersReport> sourceGeneralParametersReport;
                sourceGeneralParametersReport = (this.isSetGeneralParametersReport()?this.getGeneralParametersReport():null);
                @SuppressWarnings("unchecked")
                List<GJaxbGeneralParametersReport> copyGeneralParametersReport = ((List<GJaxbGeneralParametersReport> ) strategy.copy(LocatorUtils.property(locator, "generalParametersReport", sourceGeneralParametersReport), sourceGeneralParametersReport));
                // Clearing the target before adding drops entries already in a reused target
                // instead of keeping them alongside the copies. The target ends up with a new list
                // object, so a reference to its old list no longer changes it.
                copy.unsetGeneralParametersReport();
                // A null result from the strategy leaves the target section unset. Otherwise the
                // copied entries go into the new list made by the getter.
                if (copyGeneralParametersReport!= null) {
                    List<GJaxbGeneralParametersReport> uniqueGeneralParametersReportl = copy.getGeneralParametersReport();
                    uniqueGeneralParametersReportl.addAll(copyGeneralParametersReport);
                }
            } else {
                // Clearing here keeps a reused target from holding entries of an earlier report.
                // The other three sections follow the same steps.
                copy.unsetGeneralParametersReport();
            }
            if (this.isSetArticleReport()) {
                List<GJaxbArticleReport> sourceArticleReport;
                sourceArticleReport = (this.isSetArticleReport()?this.getArticleReport():null);
                @SuppressWarnings("unchecked")
                List<GJaxbArticleReport> copyArticleReport = ((List<GJaxbArticleReport> ) strategy.copy(LocatorUtils.property(locator, "articleReport", sourceArticleReport), sourceArticleReport));
                copy.unsetArticleReport();
                if (copyArticleReport!= null) {
                    List<GJaxbArticleReport> uniqueArticleReportl = copy.getArticleReport();
                    uniqueArticleReportl.addAll(copyArticleReport);
                }
            } else {
                copy.unsetArticleReport();
            }
            if (this.isSetMachineReport()) {
                List<GJaxbMachineReport> sourceMachineReport;
                sourceMachineReport = (this.isSetMachineReport()?this.getMachineReport():null);
                @SuppressWarnings("unchecked")
                List<GJaxbMachineReport> copyMachineReport = ((List<GJaxbMachineReport> ) strategy.copy(LocatorUtils.property(locator, "machineReport", sourceMachineReport), sourceMachineReport));
                copy.unsetMachineReport();
                if (copyMachineReport!= null) {
                    List<GJaxbMachineReport> uniqueMachineReportl = copy.getMachineReport();
                    uniqueMachineReportl.addAll(copyMachineReport);
                }
            } else {
                copy.unsetMachineReport();
            }
            if (this.isSetStockReport()) {
                List<GJaxbStockReport> sourceStockReport;
                sourceStockReport = (this.isSetStockReport()?this.getStockReport():null);
                @SuppressWarnings("unchecked")
                List<GJaxbStockReport> copyStockReport = ((List<GJaxbStockReport> ) strategy.copy(LocatorUtils.property(locator, "stockReport", sourceStockReport), sourceStockReport));
                copy.unsetStockReport();
                if (copyStockReport!= null) {
                    List<GJaxbStockReport> uniqueStockReportl = copy.getStockReport();
                    uniqueStockReportl.addAll(copyStockReport);
                }
            } else {
                copy.unsetStockReport();
            }
        }
        return draftCopy;
    }

    // clone and copyTo obtain new instances here.
    public Object createNewInstance() {
        return new GJaxbReport();
    }

}
