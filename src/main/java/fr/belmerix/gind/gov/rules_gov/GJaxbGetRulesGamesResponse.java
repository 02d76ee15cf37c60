/*
 * Reply that lists rules game names as repeated ruleGames string elements, written in list order.
 */
package fr.belmerix.gind.gov.rules_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ruleGames" })
@XmlRootElement(name = "getRulesGamesResponse")
public class GJaxbGetRulesGamesResponse extends AbstractJaxbObject {

    protected List<String> ruleGames;

    // Builds the list on first call and returns that same list, so callers add names to it
    // directly; there is no setter. After this call isSetRuleGames is still false until an item is
    // added.
    public List<String> getRuleGames() {
        if (ruleGames == null) {
            ruleGames = new ArrayList<String>();
        }
        return this.ruleGames;
    }

    public boolean isSetRuleGames() {
        return ((this.ruleGames != null) && (!this.ruleGames.isEmpty()));
    }
}
