/*
 * An area given by a type text and boxed float coordinates.
 */
package fr.belmerix.gind.crizinnov.to.cea;

public record AreaRecord(String type,Float[] coordinates) {
}
