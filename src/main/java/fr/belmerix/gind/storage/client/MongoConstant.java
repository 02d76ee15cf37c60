package fr.belmerix.gind.storage.client;

/**
 * Settings shared by the storage services and their MongoDB database.
 */
public class MongoConstant {

	/**
	 * The port a MongoDB server listens on unless told otherwise.
	 */
	public static final int DEFAULT_MONGODB_PORT = 27017;

}
