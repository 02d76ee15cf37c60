/*
 * Stakes split into three lists: organisations, life and safety threats, and infrastructures.
 */
package fr.belmerix.gind.crizinnov.to.cea;

import java.util.List;

public record StakesRecord(List<StakeRecord> organisations,
List<StakeRecord> lifeAndSafetyThreat,
List<StakeRecord> infrastructures

) {
}
