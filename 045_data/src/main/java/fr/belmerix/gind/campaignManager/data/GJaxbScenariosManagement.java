/*
 * Holds an XML document element that carries a list of risk scenarios. Each scenario lists, as
 * plain strings, the risks, opportunities, preventive strategies and corrective strategies it
 * switches on. JAXB reads and writes the lists directly through the fields, in the order given by
 * the propOrder settings, and the outer element is the document root. Both classes keep the same
 * list rule: a list field stays null until its getter creates it, and every method that prints,
 * compares, hashes or copies first asks the matching isSet method, so a null list and an empty
 * list behave alike. The value methods that take no locator delegate to their strategy-taking
 * forms with the jaxb2-basics singleton strategies, and clone goes through createNewInstance and
 * copyTo.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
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
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="predefinedRiskScenario" maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element name="activatedRisks" maxOccurs="unbounded" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *                   &lt;element name="activatedOpportunities" maxOccurs="unbounded" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *                   &lt;element name="activatedPreventiveStrategies" maxOccurs="unbounded" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *                   &lt;element name="activatedCorrectiveStrategies" maxOccurs="unbounded" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "predefinedRiskScenario"
})
@XmlRootElement(name = "scenariosManagement")
public class GJaxbScenariosManagement
    extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // Null until unmarshalling fills it or getPredefinedRiskScenario first runs.
    // isSetPredefinedRiskScenario reports both null and empty as unset, so code must not rely on
    // telling the two apart. Elements are nested PredefinedRiskScenario objects held by reference.
    protected List<GJaxbScenariosManagement.PredefinedRiskScenario> predefinedRiskScenario;

    /**
     * Gets the value of the predefinedRiskScenario property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the predefinedRiskScenario property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPredefinedRiskScenario().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbScenariosManagement.PredefinedRiskScenario }
     * 
     * 
     */
    public List<GJaxbScenariosManagement.PredefinedRiskScenario> getPredefinedRiskScenario() {
        // Lazy creation means a freshly built object holds no list until it is touched. After this
        // call the field is not null again unless unsetPredefinedRiskScenario runs.
        if (predefinedRiskScenario == null) {
            predefinedRiskScenario = new ArrayList<GJaxbScenariosManagement.PredefinedRiskScenario>();
        }
        // Returns the field itself, so two callers share one list and see each other's changes.
        return this.predefinedRiskScenario;
    }

    // True only for a non-null, non-empty list. A list created by the getter and left empty still
    // gives false, so printing, equality, hashing and copying all treat an empty list as absent.
    public boolean isSetPredefinedRiskScenario() {
        return ((this.predefinedRiskScenario!= null)&&(!this.predefinedRiskScenario.isEmpty()));
    }

    // Drops the reference rather than clearing the list. A list a caller got earlier from the
    // getter keeps its items but is no longer attached to this object, and the next getter call
    // makes a new empty list.
    public void unsetPredefinedRiskScenario() {
        this.predefinedRiskScenario = null;
    }

    // Builds the text through the shared JAXB to-string strategy with a null locator, so this
    // object is printed as a root with no property path.
    public String toString() {
        ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        StringBuilder buffer = new StringBuilder();
        // The buffer is filled in place, and the builder returned is the same one, so its return
        // value is not needed here.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Wraps the field text in the strategy's start and end markers. The three calls must stay in
    // this order, or the field text lands outside the object's markers.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            List<GJaxbScenariosManagement.PredefinedRiskScenario> thePredefinedRiskScenario;
            // Passing null when unset keeps toString from calling the getter, and so from creating
            // an empty list on the object just to print it.
            thePredefinedRiskScenario = (this.isSetPredefinedRiskScenario()?this.getPredefinedRiskScenario():null);
            // The isSet flag travels with the value so the strategy can tell a missing list from a
            // present one.
            strategy.appendField(locator, this, "predefinedRiskScenario", buffer, thePredefinedRiskScenario, this.isSetPredefinedRiskScenario());
        }
        return buffer;
    }

    // Compares field by field through the given strategy. The locators only name the property
    // path, which the strategy may use when deciding or reporting.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // Uses getClass equality, not instanceof, so an instance of a subclass never equals an
        // instance of this class, which keeps equals symmetric across the hierarchy.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // The identity shortcut comes after the class check, so a null argument has already
        // returned false.
        if (this == object) {
            return true;
        }
        final GJaxbScenariosManagement that = ((GJaxbScenariosManagement) object);
        {
            List<GJaxbScenariosManagement.PredefinedRiskScenario> lhsPredefinedRiskScenario;
            // Both sides are turned into null when unset. An object whose list the getter created
            // empty therefore equals a new object that never touched the list: both pass null with
            // isSet false.
            lhsPredefinedRiskScenario = (this.isSetPredefinedRiskScenario()?this.getPredefinedRiskScenario():null);
            List<GJaxbScenariosManagement.PredefinedRiskScenario> rhsPredefinedRiskScenario;
            rhsPredefinedRiskScenario = (that.isSetPredefinedRiskScenario()?that.getPredefinedRiskScenario():null);
            // The first differing property ends the comparison with false.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "predefinedRiskScenario", lhsPredefinedRiskScenario), LocatorUtils.property(thatLocator, "predefinedRiskScenario", rhsPredefinedRiskScenario), lhsPredefinedRiskScenario, rhsPredefinedRiskScenario, this.isSetPredefinedRiskScenario(), that.isSetPredefinedRiskScenario())) {
                return false;
            }
        }
        return true;
    }

    // Uses the shared JAXB equals strategy with null locators. hashCode uses the matching strategy
    // so that equal objects give equal hashes.
    public boolean equals(Object object) {
        EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts from 1 and lets the strategy fold in the property. An unset list is passed as null,
    // so null and empty lists hash the same, in line with equals.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        int currentHashCode = 1;
        {
            List<GJaxbScenariosManagement.PredefinedRiskScenario> thePredefinedRiskScenario;
            thePredefinedRiskScenario = (this.isSetPredefinedRiskScenario()?this.getPredefinedRiskScenario():null);
            // The strategy combines the running value with the list's hash. Changing the starting
            // value or the property order would change every hash produced.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "predefinedRiskScenario", thePredefinedRiskScenario), currentHashCode, thePredefinedRiskScenario, this.isSetPredefinedRiskScenario());
        }
        return currentHashCode;
    }

    // The value depends on the live list, so an object stored as a map key or set member must not
    // have its list changed while it is stored.
    public int hashCode() {
        HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds the clone by copying into a fresh instance from createNewInstance rather than through
    // Object.clone. A subclass that overrides createNewInstance gets clones of its own type.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    // Uses the shared JAXB copy strategy with a null locator, which marks this object as the root
    // of the copy.
    public Object copyTo(Object target) {
        CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // A null target makes a new instance. A target of another type is returned untouched, because
    // the instanceof test below skips all copying.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbScenariosManagement) {
            final GJaxbScenariosManagement copy = ((GJaxbScenariosManagement) draftCopy);
            // The strategy decides from the source's isSet flag what happens to the list. TRUE
            // copies it, FALSE clears it on the target, and any other result, such as null, leaves
            // the target's list as it was.
            Boolean predefinedRiskScenarioShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetPredefinedRiskScenario());
            if (predefinedRiskScenarioShouldBeCopiedAndSet == Boolean.TRUE) {
                List<GJaxbScenariosManagement.PredefinedRiskScenario> sourcePredefinedRiskScenario;
                // An unset source is passed as null, so the strategy never sees an empty list
                // created only for copying.
                sourcePredefinedRiskScenario = (this.isSetPredefinedRiskScenario()?this.getPredefinedRiskScenario():null);
                @SuppressWarnings("unchecked")
                List<GJaxbScenariosManagement.PredefinedRiskScenario> copyPredefinedRiskScenario = ((List<GJaxbScenariosManagement.PredefinedRiskScenario> ) strategy.copy(LocatorUtils.property(locator, "predefinedRiskScenario", sourcePredefinedRiskScenario), sourcePredefinedRiskScenario, this.isSetPredefinedRiskScenario()));
                // Clearing first means items already on the target are replaced rather than
                // appended to. Without this step, a reused target would collect duplicates.
                copy.unsetPredefinedRiskScenario();
                if (copyPredefinedRiskScenario != null) {
                	// Goes through the getter so the target holds its own new ArrayList and not
                	// the list object the strategy returned. A null copy leaves the target unset.
                	List<GJaxbScenariosManagement.PredefinedRiskScenario> uniquePredefinedRiskScenariol = copy.getPredefinedRiskScenario();
                    uniquePredefinedRiskScenariol.addAll(copyPredefinedRiskScenario);
                }
            } else if (predefinedRiskScenarioShouldBeCopiedAndSet == Boolean.FALSE) {
                // A FALSE decision leaves the target with no list, so it compares equal to the
                // unset source.
                copy.unsetPredefinedRiskScenario();
            }
        }
        // Returns the target that was passed in, or the new instance, typed as Object, so callers
        // cast it.
        return draftCopy;
    }

    // Used by clone and by copyTo with a null target. A subclass overrides it to make both produce
    // its own type.
    public Object createNewInstance() {
        return new GJaxbScenariosManagement();
    }


    /**
     * <p>Classe Java pour anonymous complex type.
     * 
     * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element name="activatedRisks" maxOccurs="unbounded" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
     *         &lt;element name="activatedOpportunities" maxOccurs="unbounded" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
     *         &lt;element name="activatedPreventiveStrategies" maxOccurs="unbounded" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
     *         &lt;element name="activatedCorrectiveStrategies" maxOccurs="unbounded" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "activatedRisks",
        "activatedOpportunities",
        "activatedPreventiveStrategies",
        "activatedCorrectiveStrategies"
    })
    public static class PredefinedRiskScenario
        extends AbstractJaxbObject
        implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
    {

        // One scenario holds four independent string lists. Each list is null until its getter
        // runs or unmarshalling fills it, and each is treated as unset when null or empty. Strings
        // are kept as given: no method here checks for duplicates or for a string appearing in
        // more than one list.
        protected List<String> activatedRisks;
        protected List<String> activatedOpportunities;
        protected List<String> activatedPreventiveStrategies;
        protected List<String> activatedCorrectiveStrategies;

        /**
         * Gets the value of the activatedRisks property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the activatedRisks property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getActivatedRisks().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getActivatedRisks() {
            // Same lazy creation as the outer list: the first call allocates, and later calls
            // return that same list.
            if (activatedRisks == null) {
                activatedRisks = new ArrayList<String>();
            }
            // The live field is returned, so adding here changes what is marshalled and what
            // equals and hashCode see.
            return this.activatedRisks;
        }

        // Empty counts as unset, so a scenario whose activatedRisks list was fetched but left
        // empty prints, compares and hashes as if the list were absent.
        public boolean isSetActivatedRisks() {
            return ((this.activatedRisks!= null)&&(!this.activatedRisks.isEmpty()));
        }

        // Detaches the list rather than emptying it, so a reference fetched earlier keeps its
        // strings.
        public void unsetActivatedRisks() {
            this.activatedRisks = null;
        }

        /**
         * Gets the value of the activatedOpportunities property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the activatedOpportunities property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getActivatedOpportunities().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getActivatedOpportunities() {
            // Creates only this list; the other three stay null until their own getters run.
            if (activatedOpportunities == null) {
                activatedOpportunities = new ArrayList<String>();
            }
            return this.activatedOpportunities;
        }

        public boolean isSetActivatedOpportunities() {
            // Same null-or-empty rule as the other lists.
            return ((this.activatedOpportunities!= null)&&(!this.activatedOpportunities.isEmpty()));
        }

        public void unsetActivatedOpportunities() {
            // Detaches rather than clears, as with the other unset methods.
            this.activatedOpportunities = null;
        }

        /**
         * Gets the value of the activatedPreventiveStrategies property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the activatedPreventiveStrategies property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getActivatedPreventiveStrategies().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getActivatedPreventiveStrategies() {
            // Lazy creation on first call; afterwards the same list is returned each time.
            if (activatedPreventiveStrategies == null) {
                activatedPreventiveStrategies = new ArrayList<String>();
            }
            return this.activatedPreventiveStrategies;
        }

        public boolean isSetActivatedPreventiveStrategies() {
            // False for a null list and for one the getter created but nobody filled.
            return ((this.activatedPreventiveStrategies!= null)&&(!this.activatedPreventiveStrategies.isEmpty()));
        }

        public void unsetActivatedPreventiveStrategies() {
            this.activatedPreventiveStrategies = null;
        }

        /**
         * Gets the value of the activatedCorrectiveStrategies property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the activatedCorrectiveStrategies property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getActivatedCorrectiveStrategies().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getActivatedCorrectiveStrategies() {
            // Lazy creation on first call; afterwards the same list is returned each time.
            if (activatedCorrectiveStrategies == null) {
                activatedCorrectiveStrategies = new ArrayList<String>();
            }
            return this.activatedCorrectiveStrategies;
        }

        public boolean isSetActivatedCorrectiveStrategies() {
            // False for a null list and for one the getter created but nobody filled.
            return ((this.activatedCorrectiveStrategies!= null)&&(!this.activatedCorrectiveStrategies.isEmpty()));
        }

        public void unsetActivatedCorrectiveStrategies() {
            this.activatedCorrectiveStrategies = null;
        }

        // Prints through the shared JAXB strategy with a null locator, as the outer class does.
        public String toString() {
            ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
            StringBuilder buffer = new StringBuilder();
            append(null, buffer, strategy);
            return buffer.toString();
        }

        // The order is start marker, fields, then end marker, the same as in the outer class.
        public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            strategy.appendStart(locator, this, buffer);
            appendFields(locator, buffer, strategy);
            strategy.appendEnd(locator, this, buffer);
            return buffer;
        }

        // The four properties are appended in the same order as the XML propOrder. Each unset list
        // is passed as null together with false, so printing never creates lists on the object.
        public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            {
                List<String> theActivatedRisks;
                theActivatedRisks = (this.isSetActivatedRisks()?this.getActivatedRisks():null);
                strategy.appendField(locator, this, "activatedRisks", buffer, theActivatedRisks, this.isSetActivatedRisks());
            }
            {
                List<String> theActivatedOpportunities;
                theActivatedOpportunities = (this.isSetActivatedOpportunities()?this.getActivatedOpportunities():null);
                strategy.appendField(locator, this, "activatedOpportunities", buffer, theActivatedOpportunities, this.isSetActivatedOpportunities());
            }
            {
                List<String> theActivatedPreventiveStrategies;
                theActivatedPreventiveStrategies = (this.isSetActivatedPreventiveStrategies()?this.getActivatedPreventiveStrategies():null);
                strategy.appendField(locator, this, "activatedPreventiveStrategies", buffer, theActivatedPreventiveStrategies, this.isSetActivatedPreventiveStrategies());
            }
            {
                List<String> theActivatedCorrectiveStrategies;
                theActivatedCorrectiveStrategies = (this.isSetActivatedCorrectiveStrategies()?this.getActivatedCorrectiveStrategies():null);
                strategy.appendField(locator, this, "activatedCorrectiveStrategies", buffer, theActivatedCorrectiveStrategies, this.isSetActivatedCorrectiveStrategies());
            }
            return buffer;
        }

        // Has the same shape as the outer equals: a class check, an identity check, then the four
        // lists in order, stopping at the first difference. For example, two scenarios with
        // activatedRisks ["a"] on both, and activatedOpportunities empty on one and null on the
        // other, are equal, because the second pair both pass as unset.
        public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
            if ((object == null)||(this.getClass()!= object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            // The cast cannot fail here, because the classes were compared just above.
            final GJaxbScenariosManagement.PredefinedRiskScenario that = ((GJaxbScenariosManagement.PredefinedRiskScenario) object);
            {
                List<String> lhsActivatedRisks;
                // Turning an unset list into null on both sides is what makes empty and missing
                // lists compare equal.
                lhsActivatedRisks = (this.isSetActivatedRisks()?this.getActivatedRisks():null);
                List<String> rhsActivatedRisks;
                rhsActivatedRisks = (that.isSetActivatedRisks()?that.getActivatedRisks():null);
                if (!strategy.equals(LocatorUtils.property(thisLocator, "activatedRisks", lhsActivatedRisks), LocatorUtils.property(thatLocator, "activatedRisks", rhsActivatedRisks), lhsActivatedRisks, rhsActivatedRisks, this.isSetActivatedRisks(), that.isSetActivatedRisks())) {
                    return false;
                }
            }
            {
                List<String> lhsActivatedOpportunities;
                lhsActivatedOpportunities = (this.isSetActivatedOpportunities()?this.getActivatedOpportunities():null);
                List<String> rhsActivatedOpportunities;
                rhsActivatedOpportunities = (that.isSetActivatedOpportunities()?that.getActivatedOpportunities():null);
                if (!strategy.equals(LocatorUtils.property(thisLocator, "activatedOpportunities", lhsActivatedOpportunities), LocatorUtils.property(thatLocator, "activatedOpportunities", rhsActivatedOpportunities), lhsActivatedOpportunities, rhsActivatedOpportunities, this.isSetActivatedOpportunities(), that.isSetActivatedOpportunities())) {
                    return false;
                }
            }
            {
                List<String> lhsActivatedPreventiveStrategies;
                lhsActivatedPreventiveStrategies = (this.isSetActivatedPreventiveStrategies()?this.getActivatedPreventiveStrategies():null);
                List<String> rhsActivatedPreventiveStrategies;
                rhsActivatedPreventiveStrategies = (that.isSetActivatedPreventiveStrategies()?that.getActivatedPreventiveStrategies():null);
                if (!strategy.equals(LocatorUtils.property(thisLocator, "activatedPreventiveStrategies", lhsActivatedPreventiveStrategies), LocatorUtils.property(thatLocator, "activatedPreventiveStrategies", rhsActivatedPreventiveStrategies), lhsActivatedPreventiveStrategies, rhsActivatedPreventiveStrategies, this.isSetActivatedPreventiveStrategies(), that.isSetActivatedPreventiveStrategies())) {
                    return false;
                }
            }
            {
                List<String> lhsActivatedCorrectiveStrategies;
                lhsActivatedCorrectiveStrategies = (this.isSetActivatedCorrectiveStrategies()?this.getActivatedCorrectiveStrategies():null);
                List<String> rhsActivatedCorrectiveStrategies;
                rhsActivatedCorrectiveStrategies = (that.isSetActivatedCorrectiveStrategies()?that.getActivatedCorrectiveStrategies():null);
                if (!strategy.equals(LocatorUtils.property(thisLocator, "activatedCorrectiveStrategies", lhsActivatedCorrectiveStrategies), LocatorUtils.property(thatLocator, "activatedCorrectiveStrategies", rhsActivatedCorrectiveStrategies), lhsActivatedCorrectiveStrategies, rhsActivatedCorrectiveStrategies, this.isSetActivatedCorrectiveStrategies(), that.isSetActivatedCorrectiveStrategies())) {
                    return false;
                }
            }
            return true;
        }

        public boolean equals(Object object) {
            EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
            return equals(null, null, object, strategy);
        }

        // Folds the four lists into the running value in propOrder order, starting from 1. Null
        // and empty lists both go in as null, so they hash alike, as equals requires.
        public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
            int currentHashCode = 1;
            {
                List<String> theActivatedRisks;
                theActivatedRisks = (this.isSetActivatedRisks()?this.getActivatedRisks():null);
                // Each step feeds the previous result forward, so reordering these blocks would
                // change the hash values.
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "activatedRisks", theActivatedRisks), currentHashCode, theActivatedRisks, this.isSetActivatedRisks());
            }
            {
                List<String> theActivatedOpportunities;
                theActivatedOpportunities = (this.isSetActivatedOpportunities()?this.getActivatedOpportunities():null);
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "activatedOpportunities", theActivatedOpportunities), currentHashCode, theActivatedOpportunities, this.isSetActivatedOpportunities());
            }
            {
                List<String> theActivatedPreventiveStrategies;
                theActivatedPreventiveStrategies = (this.isSetActivatedPreventiveStrategies()?this.getActivatedPreventiveStrategies():null);
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "activatedPreventiveStrategies", theActivatedPreventiveStrategies), currentHashCode, theActivatedPreventiveStrategies, this.isSetActivatedPreventiveStrategies());
            }
            {
                List<String> theActivatedCorrectiveStrategies;
                theActivatedCorrectiveStrategies = (this.isSetActivatedCorrectiveStrategies()?this.getActivatedCorrectiveStrategies():null);
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "activatedCorrectiveStrategies", theActivatedCorrectiveStrategies), currentHashCode, theActivatedCorrectiveStrategies, this.isSetActivatedCorrectiveStrategies());
            }
            return currentHashCode;
        }

        // Uses the shared JAXB hash strategy with no locator, in line with the equals form above.
        public int hashCode() {
            HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
            return this.hashCode(null, strategy);
        }

        // Copies into a fresh instance from createNewInstance rather than using Object.clone.
        public Object clone() {
            return copyTo(createNewInstance());
        }

        public Object copyTo(Object target) {
            CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
            return copyTo(null, target, strategy);
        }

        // Applies the same per-property decision as the outer copyTo four times in turn. Each list
        // is decided on its own, so a strategy can copy some lists and leave others on the target
        // as they were.
        public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
            final Object draftCopy = ((target == null)?createNewInstance():target);
            if (draftCopy instanceof GJaxbScenariosManagement.PredefinedRiskScenario) {
                final GJaxbScenariosManagement.PredefinedRiskScenario copy = ((GJaxbScenariosManagement.PredefinedRiskScenario) draftCopy);
                // The decision depends only on whether the source list is set, that is, non-null
                // and non-empty.
                Boolean activatedRisksShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetActivatedRisks());
                if (activatedRisksShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<String> sourceActivatedRisks;
                    sourceActivatedRisks = (this.isSetActivatedRisks()?this.getActivatedRisks():null);
                    @SuppressWarnings("unchecked")
                    List<String> copyActivatedRisks = ((List<String> ) strategy.copy(LocatorUtils.property(locator, "activatedRisks", sourceActivatedRisks), sourceActivatedRisks, this.isSetActivatedRisks()));
                    // Clears first so the target's old strings are replaced rather than extended.
                    copy.unsetActivatedRisks();
                    if (copyActivatedRisks != null) {
                        // The getter gives the target a fresh list of its own, and the copied
                        // strings are added to it.
                        List<String> uniqueActivatedRisksl = copy.getActivatedRisks();
                        uniqueActivatedRisksl.addAll(copyActivatedRisks);
                    }
                } else if (activatedRisksShouldBeCopiedAndSet == Boolean.FALSE) {
                    // A FALSE decision leaves the target with no risks list.
                    copy.unsetActivatedRisks();
                }
                // The opportunities list is handled the same way as the risks list, independently
                // of the outcome for risks.
                Boolean activatedOpportunitiesShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetActivatedOpportunities());
                if (activatedOpportunitiesShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<String> sourceActivatedOpportunities;
                    sourceActivatedOpportunities = (this.isSetActivatedOpportunities()?this.getActivatedOpportunities():null);
                    @SuppressWarnings("unchecked")
                    List<String> copyActivatedOpportunities = ((List<String> ) strategy.copy(LocatorUtils.property(locator, "activatedOpportunities", sourceActivatedOpportunities), sourceActivatedOpportunities, this.isSetActivatedOpportunities()));
                    // Clears first so strings already on a reused target are not kept alongside
                    // the copied ones.
                    copy.unsetActivatedOpportunities();
                    if (copyActivatedOpportunities != null) {
                        List<String> uniqueActivatedOpportunitiesl = copy.getActivatedOpportunities();
                        uniqueActivatedOpportunitiesl.addAll(copyActivatedOpportunities);
                    }
                } else if (activatedOpportunitiesShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.unsetActivatedOpportunities();
                }
                // The preventive strategies list follows the same three-way decision: TRUE copies,
                // FALSE clears, and any other result leaves the target alone.
                Boolean activatedPreventiveStrategiesShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetActivatedPreventiveStrategies());
                if (activatedPreventiveStrategiesShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<String> sourceActivatedPreventiveStrategies;
                    sourceActivatedPreventiveStrategies = (this.isSetActivatedPreventiveStrategies()?this.getActivatedPreventiveStrategies():null);
                    @SuppressWarnings("unchecked")
                    List<String> copyActivatedPreventiveStrategies = ((List<String> ) strategy.copy(LocatorUtils.property(locator, "activatedPreventiveStrategies", sourceActivatedPreventiveStrategies), sourceActivatedPreventiveStrategies, this.isSetActivatedPreventiveStrategies()));
                    // Clears first; a null copy then leaves this list unset on the target.
                    copy.unsetActivatedPreventiveStrategies();
                    if (copyActivatedPreventiveStrategies != null) {
                        List<String> uniqueActivatedPreventiveStrategiesl = copy.getActivatedPreventiveStrategies();
                        uniqueActivatedPreventiveStrategiesl.addAll(copyActivatedPreventiveStrategies);
                    }
                } else if (activatedPreventiveStrategiesShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.unsetActivatedPreventiveStrategies();
                }
                // The corrective strategies list comes last, again decided from its own isSet flag
                // only.
                Boolean activatedCorrectiveStrategiesShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetActivatedCorrectiveStrategies());
                if (activatedCorrectiveStrategiesShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<String> sourceActivatedCorrectiveStrategies;
                    sourceActivatedCorrectiveStrategies = (this.isSetActivatedCorrectiveStrategies()?this.getActivatedCorrectiveStrategies():null);
                    @SuppressWarnings("unchecked")
                    List<String> copyActivatedCorrectiveStrategies = ((List<String> ) strategy.copy(LocatorUtils.property(locator, "activatedCorrectiveStrategies", sourceActivatedCorrectiveStrategies), sourceActivatedCorrectiveStrategies, this.isSetActivatedCorrectiveStrategies()));
                    // Clears first, then refills through the getter only when the strategy
                    // returned a list.
                    copy.unsetActivatedCorrectiveStrategies();
                    if (copyActivatedCorrectiveStrategies != null) {
                        List<String> uniqueActivatedCorrectiveStrategiesl = copy.getActivatedCorrectiveStrategies();
                        uniqueActivatedCorrectiveStrategiesl.addAll(copyActivatedCorrectiveStrategies);
                    }
                } else if (activatedCorrectiveStrategiesShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.unsetActivatedCorrectiveStrategies();
                }
            }
            // Returns the filled target, or a non-scenario target unchanged, typed as Object.
            return draftCopy;
        }

        // Used by clone and by copyTo with a null target to make the empty scenario that the copy
        // fills.
        public Object createNewInstance() {
            return new GJaxbScenariosManagement.PredefinedRiskScenario();
        }

    }

}
