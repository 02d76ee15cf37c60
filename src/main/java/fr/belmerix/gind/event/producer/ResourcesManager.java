package fr.belmerix.gind.event.producer;

/**
 * A service whose resources a notification producer serves.
 */
public interface ResourcesManager {
}
