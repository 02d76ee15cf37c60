package fr.belmerix.gind.event.producer;

/**
 * A service whose resources a notification producer serves; the producer keeps the ones it is
 * given.
 */
public interface ResourcesManager {
}
