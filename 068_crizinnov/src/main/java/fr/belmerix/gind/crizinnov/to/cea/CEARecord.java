/*
 * One CEA entry with its id, effective date, stakes, problems and impacts.
 */
package fr.belmerix.gind.crizinnov.to.cea;

import java.util.List;

public record CEARecord(String _id, String effectiveDate,StakesRecord stakes,List<ProblemRecord> problems,List<ImpactRecord> impacted) {
}
