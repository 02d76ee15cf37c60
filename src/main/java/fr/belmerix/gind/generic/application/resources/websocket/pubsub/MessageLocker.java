package fr.belmerix.gind.generic.application.resources.websocket.pubsub;

/**
 * The lock that the messages of one topic are sent under, kept by TopicManager per topic.
 */
public class MessageLocker {
}
