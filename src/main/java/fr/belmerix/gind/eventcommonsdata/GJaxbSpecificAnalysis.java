/*
 * Field-mapped element holding an optional strategyUsed string and a repeated jsonResult string
 * element. The list is live: getJsonResult creates it empty on first call and callers add to it
 * directly. isSetJsonResult is false for null and empty alike, and unsetJsonResult drops the list.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The analysis of a scenario made by the strategy that deduced its process.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"strategyUsed", "jsonResult"})
@XmlRootElement(name = "specificAnalysis")
public class GJaxbSpecificAnalysis extends AbstractJaxbObject {

    protected String strategyUsed;
    protected List<String> jsonResult;

    public String getStrategyUsed() {
        return strategyUsed;
    }

    public void setStrategyUsed(String value) {
        this.strategyUsed = value;
    }

    public boolean isSetStrategyUsed() {
        return (this.strategyUsed != null);
    }

    // For example, after unsetJsonResult a call here returns a new empty list, and additions to an
    // older list reference are no longer seen.
    public List<String> getJsonResult() {
        if (jsonResult == null) {
            jsonResult = new ArrayList<String>();
        }
        return this.jsonResult;
    }

    public boolean isSetJsonResult() {
        return ((this.jsonResult != null) && (!this.jsonResult.isEmpty()));
    }

    public void unsetJsonResult() {
        this.jsonResult = null;
    }
}
