/*
 * One problem, where every field, area and properties included, is plain text.
 */
package fr.belmerix.gind.crizinnov.to.cea;

public record ProblemRecord(
        String description,
String id,
String type,
String effectiveDate,
String certainty,
String severity,
String category,
String priority,
String area,
String properties

) {
}
