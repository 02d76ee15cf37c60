/*
 * One stake with an area, text attributes and a person count as int.
 */
package fr.belmerix.gind.crizinnov.to.cea;

public record StakeRecord(
        String stakeId,
        AreaRecord area,
String nature,
String name,
int NumberOfPersons,
String priority
) {
}
