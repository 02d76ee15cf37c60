/*
 * Stores users in one collection of the storage service and reads them back. Each user is
 * marshalled to JSON and sent as the text of a json element; each result is parsed back, its
 * "user" part unmarshalled and its id taken from the document's "_id". The static block registers
 * the user model with the JSON JAXB context once, before any of this runs.
 */
package fr.belmerix.gind.users.backend;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbGetResponse;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.users.model.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * The users, kept as JSON documents ({"user": {...}}) in a collection of the storage service; a
 * user's id is the id the storage gives its document.
 */
public class UsersManagerClient {

	static {
		try {
			// Without this the JSON context cannot marshal GJaxbUser; a failure here makes loading
			// the class fail.
			JSONJAXBContext.getInstance().addOtherObjectFactory(ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private String collection = null;
	private StorageClient storage = null;

	public UsersManagerClient(String collection, String storageAddress) throws Exception {
		this.collection = collection;
		this.storage = new StorageClient(storageAddress);
	}

	private Element toJson(GJaxbUser user) throws Exception {
		Element json = DOMUtil.getInstance().newDocument().createElementNS("http://www.gind.belmerix.fr/json", "json");
		json.setTextContent(JSONJAXBContext.getInstance().marshallAnyElement(user));
		return json;
	}

	private static GJaxbUser toUser(Object result) throws Exception {
		Document doc = Document.parse(((Element) result).getTextContent());
		// Only the "user" part is rewrapped, so other fields of the stored document, such as
		// "_id", stay out of the unmarshalled user.
		GJaxbUser user = JSONJAXBContext.getInstance().unmarshall("{ \"user\" : " + ((Document) doc.get("user")).toJson() + " }", GJaxbUser.class);
		user.setId(doc.get("_id").toString());
		return user;
	}

	/**
	 * Stores a new user, or the new state of a user that has an id; answers it with its id.
	 */
	public GJaxbUser putUser(GJaxbUser user) throws Exception {
		// A new user is put first to get its id, then updated so the stored JSON carries that id
		// too; a user that already has an id is only updated.
		if (user.getId() == null) {
			GJaxbPut put = new GJaxbPut();
			put.setCollection(collection);
			put.setAny(toJson(user));
			user.setId(storage.put(put).getId());
		}
		GJaxbUpdate update = new GJaxbUpdate();
		update.setCollection(collection);
		update.setId(user.getId());
		update.setAny(toJson(user));
		storage.update(update);
		return user;
	}

	public GJaxbUser getUser(String id) throws Exception {
		GJaxbGet get = new GJaxbGet();
		get.setCollection(collection);
		get.setId(id);
		GJaxbGetResponse response = storage.get(get);
		// Null when the storage answers with no document for that id.
		return response.getAny() == null ? null : toUser(response.getAny());
	}

	public GJaxbUser getUserByEmail(String email) throws Exception {
		// Matches on the nested field user.email; when several users share an email the first one
		// returned wins, and no match gives null.
		List<GJaxbUser> users = query(new JSONObject().put("user.email", email).toString());
		return users.isEmpty() ? null : users.get(0);
	}

	public List<GJaxbUser> getUsers() throws Exception {
		return query(null);
	}

	private List<GJaxbUser> query(String jsonQuery) throws Exception {
		GJaxbQuery query = new GJaxbQuery();
		query.setCollection(collection);
		query.setQuery(jsonQuery);
		GJaxbQueryResponse response = storage.query(query);
		List<GJaxbUser> users = new ArrayList<GJaxbUser>();
		for (Object result : response.getAny()) {
			users.add(toUser(result));
		}
		return users;
	}
}
