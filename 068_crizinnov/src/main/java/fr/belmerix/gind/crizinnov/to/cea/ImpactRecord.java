/*
 * Links a stake to a risk, with priority, severity and certainty as text.
 */
package fr.belmerix.gind.crizinnov.to.cea;

public record ImpactRecord(
        String stakeType,
String stakeId,
String riskID,
String priority,
String severity,
String certainty
) {
}
